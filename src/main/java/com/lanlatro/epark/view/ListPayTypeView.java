package com.lanlatro.epark.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ListView;

/**
 * Folding option list of the road parking form (plates, car types, pay ways): a list that the
 * form sizes to its rows, so it does not scroll by itself.
 */
public class ListPayTypeView extends LinearLayout {

    private ListView mListView;

    public ListPayTypeView(Context context) {
        this(context, null);
    }

    public ListPayTypeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ListPayTypeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        mListView = new ListView(context);
        // No scroll bar, since the form gives the list the height of its rows.
        mListView.setVerticalScrollBarEnabled(false);
        addView(mListView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * The inner list, for the caller's adapter and listeners.
     */
    public ListView getListView() {
        return mListView;
    }
}
