/*
 * The constructor reads the divider drawable from the theme once. getItemOffsets reserves
 * getDividerHeight() pixels under every row, and onDraw paints the drawable into that strip,
 * spanning the list's width inside its padding. Because both use the same height, the drawn
 * divider fills exactly the reserved gap. When the theme has no divider, nothing is reserved or
 * drawn.
 */
package hCue.doctorLite.Utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws the theme's list divider (android:listDivider) below each row of a vertical list and
 * leaves room for it under the row.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    private final Drawable mDivider;

    public DividerDecoration(Context context) {
        // The TypedArray holds only the index-0 attribute from ATTRS; it is recycled right away,
        // and only the drawable is kept.
        TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = a.getDrawable(0);
        a.recycle();
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            return;
        }
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            // Adding the bottom margin and the translation keeps the divider attached to a row
            // that an item animation is moving. For example, bottom 200, margin 8 and translationY
            // 3.6 give top 212, and a 2 px divider ends at 214.
            final int top = child.getBottom() + params.bottomMargin
                    + Math.round(child.getTranslationY());
            final int bottom = top + getDividerHeight();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            outRect.set(0, 0, 0, 0);
        } else {
            outRect.set(0, 0, 0, getDividerHeight());
        }
    }

    /**
     * A divider without its own height (a plain colour) is drawn one pixel high.
     */
    private int getDividerHeight() {
        return mDivider.getIntrinsicHeight() > 0 ? mDivider.getIntrinsicHeight() : 1;
    }
}
