// Stand-in for com.tubb.smrv.SwipeMenuRecyclerView (the SwipeMenu library; no registry serves
// it): a RecyclerView whose rows are SwipeHorizontalMenuLayouts. Starting a scroll of the list
// closes any row whose menu is open.
package com.tubb.smrv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SwipeMenuRecyclerView extends RecyclerView {

    public SwipeMenuRecyclerView(Context context) {
        this(context, null);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_DRAGGING) {
                    for (int i = 0; i < getChildCount(); i++) {
                        View child = getChildAt(i);
                        if (child instanceof SwipeHorizontalMenuLayout) {
                            ((SwipeHorizontalMenuLayout) child).smoothCloseMenu();
                        }
                    }
                }
            }
        });
    }
}
