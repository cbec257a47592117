/*
 * Offsets each staggered-grid item by its column index, so the inner gaps between columns are
 * equal and the outer edges get none.
 */
package defaultpackage;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * Leaves a gap of the given size between the columns and between the rows of a staggered grid.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final StaggeredGridLayoutManager manager;

    public SpaceItemDecoration(int space, StaggeredGridLayoutManager manager) {
        this.space = space;
        this.manager = manager;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spanIndex = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        int spanCount = manager.getSpanCount();
        // Each column gives its share of the gaps beside it, so every gap between two columns is space.
        outRect.left = spanIndex * space / spanCount;
        outRect.right = space - (spanIndex + 1) * space / spanCount;
        // Every item gets space below it, the last row included.
        outRect.bottom = space;
    }
}
