/*
 * Item decoration that reserves one pixel under every row and paints a one-pixel rectangle in that
 * gap. The rectangle spans the list width inside its left and right padding.
 */
package com.sydelia.wifix.ui.connect2;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class ResultDividerDecoration extends RecyclerView.ItemDecoration {

    final ResultPage owner;

    private int dividerWidth = 1;
    private int dividerHeight = 1;
    private Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    ResultDividerDecoration(ResultPage owner) {
        this.owner = owner;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        drawDividers(c, parent);
    }


    /**
     * Only children currently attached are drawn, so off-screen rows get no divider until they are
     * laid out.
     */
    private void drawDividers(Canvas canvas, RecyclerView parent) {
        int offSet = parent.getPaddingLeft();
        int right = parent.getMeasuredWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // Each divider starts at the child's bottom plus its bottom margin, which places it in
            // the gap reserved below; a child ending at 120 with no margin fills 120 to 121.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + dividerHeight;

            canvas.drawRect(offSet, top, right, bottom, dividerPaint);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The bottom offset equals dividerHeight, so the reserved gap and the drawn rectangle stay
        // the same size. If only one of them changes, the divider would overlap the next row or
        // leave a gap.
        outRect.set(0, 0, 0, dividerHeight);

    }
}
