/*
 * A static, mutable size shared by every article page; it starts at 16.
 */
package com.belravel.nba.mobile.media.news;

import androidx.fragment.app.Fragment;

/** A news article page; its text size in points is set by the application settings screen. */
public class ArticleFragment extends Fragment {
    public static int ARTICLE_TEXT_SIZE = 16;
}
