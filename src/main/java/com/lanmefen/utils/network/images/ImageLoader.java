/*
 * load only stores the URL; into starts a Glide request tied to the view's lifecycle, and every
 * into call starts a new one.
 */
package com.lanmefen.utils.network.images;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** Loads an image URL into a view: ImageLoader.load(url).into(view). */
public class ImageLoader {

    private final String url;

    private ImageLoader(String url) {
        this.url = url;
    }

    public static ImageLoader load(String url) {
        return new ImageLoader(url);
    }

    public void into(ImageView view) {
        Glide.with(view).load(url).into(view);
    }
}
