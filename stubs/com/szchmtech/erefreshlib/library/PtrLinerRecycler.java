// Stand-in for the erefreshlib pull-to-refresh library's PtrLinerRecycler, written for this project:
// a PullToRefreshBase around a vertical LinearLayout that holds a RecyclerView (getPtrRecyclerView);
// children from a layout file are added to the LinearLayout after it.
package com.szchmtech.erefreshlib.library;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class PtrLinerRecycler extends PullToRefreshBase<LinearLayout> {

    private RecyclerView mRecyclerView;

    public PtrLinerRecycler(Context context) {
        super(context);
    }

    public PtrLinerRecycler(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected LinearLayout createRefreshableView(Context context, AttributeSet attrs) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        mRecyclerView = new RecyclerView(context);
        layout.addView(mRecyclerView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        return layout;
    }

    public RecyclerView getPtrRecyclerView() {
        return mRecyclerView;
    }

    @Override
    protected boolean isReadyForPullStart() {
        return !mRecyclerView.canScrollVertically(-1);
    }

    @Override
    protected boolean isReadyForPullEnd() {
        return !mRecyclerView.canScrollVertically(1);
    }
}
