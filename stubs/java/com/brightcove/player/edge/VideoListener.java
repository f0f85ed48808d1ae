// Stand-in for the Brightcove catalog's VideoListener: the answer to a video look-up.
package com.brightcove.player.edge;

import com.brightcove.player.model.Video;

public abstract class VideoListener {

    public abstract void onVideo(Video video);

    public void onError(String error) {
    }
}
