// Stand-in for the Brightcove player's androidx fragment: a plain Fragment whose subclass puts its
// player view in baseVideoView; leaving full screen is an EXIT_FULL_SCREEN event on that view.
package com.brightcove.player.appcompat;

import androidx.fragment.app.Fragment;

import com.brightcove.player.event.EventType;
import com.brightcove.player.view.BaseVideoView;

public class BrightcovePlayerFragment extends Fragment {

    protected BaseVideoView baseVideoView;

    public void exitFullScreen() {
        if (baseVideoView != null) {
            baseVideoView.getEventEmitter().emit(EventType.EXIT_FULL_SCREEN);
        }
    }
}
