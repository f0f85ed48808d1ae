// Stand-in for the Brightcove player's BaseVideoView: an empty view with the player's event
// emitter. It holds the videos added to it and tracks full screen through the ENTER_FULL_SCREEN /
// EXIT_FULL_SCREEN events, but renders and plays nothing.
package com.brightcove.player.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.event.EventType;
import com.brightcove.player.model.Video;

import java.util.ArrayList;
import java.util.List;

public class BaseVideoView extends FrameLayout {

    private final EventEmitter eventEmitter = new EventEmitter();
    private final List<Video> videos = new ArrayList<>();
    private boolean fullScreen;

    public BaseVideoView(Context context) {
        this(context, null);
    }

    public BaseVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        eventEmitter.on(EventType.ENTER_FULL_SCREEN, event -> fullScreen = true);
        eventEmitter.on(EventType.EXIT_FULL_SCREEN, event -> fullScreen = false);
    }

    public EventEmitter getEventEmitter() {
        return eventEmitter;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public void add(Video video) {
        if (video != null) {
            videos.add(video);
        }
    }

    /**
     * This does nothing, while the real view starts playback of the added video.
     */
    public void start() {
    }
}
