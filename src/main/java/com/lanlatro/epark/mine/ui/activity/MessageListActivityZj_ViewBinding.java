/*
 * Assigns MessageListActivityZj's no-data view and pull-to-refresh list, found by id in a root
 * view. It sets no click handlers, so unbind only clears those two fields and the stored target.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;

public class MessageListActivityZj_ViewBinding implements Unbinder {
  private MessageListActivityZj target;

  public MessageListActivityZj_ViewBinding(MessageListActivityZj target) {
    // The one-argument form searches the activity's decor view, so its content layout must already
    // be inflated.
    this(target, target.getWindow().getDecorView());
  }

  public MessageListActivityZj_ViewBinding(MessageListActivityZj target, View source) {
    this.target = target;

    target.mNoData = Utils.findRequiredViewAsType(source, R.id.mine_message_no_data, "field 'mNoData'", ListNoDataView.class);
    target.mPtr = Utils.findRequiredViewAsType(source, R.id.mine_message_recycler_view, "field 'mPtr'", PullToRefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    MessageListActivityZj target = this.target;
    // Calling unbind again throws, since target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNoData = null;
    target.mPtr = null;
  }
}
