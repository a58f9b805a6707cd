package com.braviza.haifit.views.recycler;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing of a grid of spanCount columns: spacing between neighbouring items, and left, top,
 * right and bottom around the whole grid.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;
    private final int left;
    private final int top;
    private final int right;
    private final int bottom;
    private final int spanCount;

    public GridSpacingItemDecoration(int spacing, int left, int top, int right, int bottom, int spanCount) {
        this.spacing = spacing;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int count = state.getItemCount();
        int column = position % spanCount;
        int row = position / spanCount;
        int lastRow = (count - 1) / spanCount;
        // The gap between two columns is shared by both, so every column keeps the same width.
        outRect.left = column == 0 ? left : spacing * column / spanCount;
        outRect.right = column == spanCount - 1 ? right : spacing - spacing * (column + 1) / spanCount;
        outRect.top = row == 0 ? top : spacing;
        outRect.bottom = row == lastRow ? bottom : 0;
    }
}
