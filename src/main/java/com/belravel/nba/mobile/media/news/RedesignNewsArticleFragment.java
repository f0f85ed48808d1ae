/*
 * A separate static size from ArticleFragment's, so the two pages can differ; both start at 16.
 */
package com.belravel.nba.mobile.media.news;

import androidx.fragment.app.Fragment;

/** The redesigned news article page; its text size in points is set by the application settings screen. */
public class RedesignNewsArticleFragment extends Fragment {
    public static int ARTICLE_TEXT_SIZE = 16;
}
