// Stand-in for the Brightcove player's DeliveryType (how a video's source is streamed).
package com.brightcove.player.model;

/**
 * There is only HLS here, while the real enum also names other delivery types.
 */
public enum DeliveryType {
    HLS
}
