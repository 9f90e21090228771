/*
 * Finds CardRoadFragment's views by id in the root view, assigns them to its fields, and sends
 * clicks on card_ok to onViewClick through a debouncing listener. unbind clears those fields and
 * the listener. It works only once, and a second call throws IllegalStateException.
 */
package com.lanlatro.epark.card.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;

public class CardRoadFragment_ViewBinding implements Unbinder {
	private CardRoadFragment target;
	/**
	 * Kept separately so that unbind can still detach the click listener after target.mBtn has
	 * been set to null.
	 */
	private View viewCardOk;

	public CardRoadFragment_ViewBinding(final CardRoadFragment target, View source) {
		this.target = target;

		target.mPtrRecyclerView = Utils.findRequiredViewAsType(source, R.id.card_recycler_view, "field 'mPtrRecyclerView'", PullToRefreshRecyclerView.class);
		target.mNoDataView = Utils.findRequiredViewAsType(source, R.id.card_no_data, "field 'mNoDataView'", ListNoDataView.class);
		View view;
		// The findRequired calls throw if the layout lacks the id.
		view = Utils.findRequiredView(source, R.id.card_ok, "field 'mBtn' and method 'onViewClick'");
		target.mBtn = view;
		viewCardOk = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {target.onViewClick(p0); }
		});
	}

	@Override public void unbind() {
		CardRoadFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mPtrRecyclerView = null;
		target.mNoDataView = null;
		target.mBtn = null;

		viewCardOk.setOnClickListener(null);
		viewCardOk = null;
	}
}
