/*
 * Adds side gaps and an optional top gap around items in two-column grids. getItemOffsets reads
 * the layout manager's span count and the view's span index, and sets nothing unless the count is
 * two. It then sets outer and middle side gaps by column and chooses the top gap from isTop and
 * the number of attached children.
 */
package com.mirifen.app.view.itemLine;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class SpaceViewItemLine extends RecyclerView.ItemDecoration{
    private int space; //设置间距
    private int midSpace;      //设置中间距
    private int top;         //设置top间距
    private boolean isTop;
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // Views whose layout height is 0 get no offsets at all.
        if (view.getLayoutParams().height==0)
            return;

        int position=parent.getChildAdapterPosition(view);
        // A midSpace of 0 is replaced by space on first use, so the one-argument constructor gives
        // equal outer and middle gaps.
        if (midSpace==0)
            midSpace=space;
         int spanCount=0; //一行多少个
         int viewIndex=0; //当前在一行中的第几个
        RecyclerView.Adapter adapter = parent.getAdapter();
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (adapter==null || layoutManager == null)
            return;

        if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount= ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            viewIndex=layoutParams.getSpanIndex();
        } else if (layoutManager instanceof GridLayoutManager) {
                spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
                GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) view.getLayoutParams();
                viewIndex = layoutParams.getSpanIndex();
        }else if (layoutManager instanceof LinearLayoutManager)
        {
            // A plain linear list gets a span count of 1, which the check below rejects, so it
            // never receives offsets.
            spanCount=1;
            viewIndex=0;
        }



            int itemCount = adapter.getItemCount();
            int size=layoutManager.getChildCount();
            // Only two-column layouts are handled; other span counts, positions past the adapter's
            // count and span index -1 leave outRect unchanged.
            if (position >= itemCount || spanCount != 2 || viewIndex == -1)
                return;

            // Example: space 20 and midSpace 10 give the left column 20 left and 10 right, and the
            // right column 10 left and 20 right, so the middle gap is 20.
            if (viewIndex%2==0)
            {
                outRect.left=space;
                outRect.right=midSpace;
            }else {
                outRect.left=midSpace;
                outRect.right=space;
            }

            if (isTop) //所有item都设置top间距
            {
                outRect.top=top;
            }else {
                // With top 0 and isTop false, outRect.top is left untouched.
                if (top!=0)
                {
                    // size counts the children attached when offsets are measured, not the item's
                    // position, so the gap is dropped whenever only one or two children are
                    // attached.
                    if (size!=1 && size!=2)
                        outRect.top=top;
                    else
                        outRect.top=0;
                }
            }

    }

    public SpaceViewItemLine(int space) {
        this.space = space;
    }

    public SpaceViewItemLine(int space, int midSpace, int top) {
        this.space = space;
        this.midSpace = midSpace;
        this.top = top;
    }

    /**
     *
     * @param space  两侧边距
     * @param midSpace 中间距
     * @param top top边距
     * @param isTop 是否有top边距
     */
    public SpaceViewItemLine(int space, int midSpace, int top, boolean isTop) {
        this(space,midSpace,top);
        this.isTop = isTop;
    }

}
