/*
 * Scale falls linearly with the distance in items, and the distance is capped at 1: fraction 0.5
 * gives 1 − 0.3 × 0.5 = 0.85, while 1 and −2 both give 0.7.
 */
package com.alnovex.emvenue.tickets.thirdparty.paciolan.widget;

import android.view.View;

/**
 * Shrinks the strip's items the farther they are from its centre (full size in the centre, down
 * to 70% from one item away).
 */
public class ScaleTransformer implements GalleryLayoutManager.ItemTransformer {

    @Override
    public void transformItem(GalleryLayoutManager layoutManager, View item, float fraction) {
        float scale = 1f - 0.3f * Math.min(1f, Math.abs(fraction));
        item.setScaleX(scale);
        item.setScaleY(scale);
    }
}
