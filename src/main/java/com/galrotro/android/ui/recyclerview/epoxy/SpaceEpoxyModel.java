/*
 * A list model that sizes a Space on bind. Each dimension comes from its dp value when that is
 * set, and otherwise from the pixel value, and is written into the view's layout params.
 */
package com.galrotro.android.ui.recyclerview.epoxy;

import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.Space;

import com.airbnb.epoxy.EpoxyModel;
import com.galrotro.android.ui.R;

/**
 * An empty gap in a list. A size given in dp wins over the one given in pixels.
 */
public abstract class SpaceEpoxyModel extends EpoxyModel<Space> {

    private int width;

    private int height;

    private Integer widthDp;

    private Integer heightDp;

    @Override
    protected int getDefaultLayout() {
        return R.layout.sg_view_space;
    }

    @Override
    public void bind(Space view) {
        super.bind(view);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // When the view has no layout params, fresh zero-size ones are created so the sizes below
        // still apply.
        if (params == null) {
            params = new ViewGroup.MarginLayoutParams(0, 0);
        }
        // Example: widthDp 8 at density 2 gives 16 px whatever width holds; with widthDp null, a
        // width of 40 is used as 40 px.
        params.width = widthDp != null ? toPx(view, widthDp) : width;
        params.height = heightDp != null ? toPx(view, heightDp) : height;
        view.setLayoutParams(params);
    }

    /**
     * Rounds to the nearest pixel, so 1 dp at density 1.5 becomes 2 px.
     */
    private static int toPx(Space view, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                view.getResources().getDisplayMetrics()));
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public Integer getWidthDp() {
        return widthDp;
    }

    public void setWidthDp(Integer widthDp) {
        this.widthDp = widthDp;
    }

    public Integer getHeightDp() {
        return heightDp;
    }

    public void setHeightDp(Integer heightDp) {
        this.heightDp = heightDp;
    }
}
