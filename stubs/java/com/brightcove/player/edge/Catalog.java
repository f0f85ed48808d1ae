// Stand-in for the Brightcove catalog client (com.brightcove.player.edge.Catalog). The Brightcove
// video service is not reachable here, so every look-up is answered with onError; no video is made
// up.
package com.brightcove.player.edge;

import com.brightcove.player.event.EventEmitter;

public class Catalog {

    public Catalog(EventEmitter eventEmitter, String account, String policy) {
    }

    /**
     * This stub calls onError before findVideoByID returns, and it ignores the emitter, account
     * and policy passed to the constructor; the real catalog answers only after its network
     * request to the Brightcove service.
     */
    public void findVideoByID(String videoId, VideoListener listener) {
        listener.onError("Brightcove catalog unavailable: video " + videoId + " not found");
    }
}
