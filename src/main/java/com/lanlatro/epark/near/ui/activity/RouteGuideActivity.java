/*
 * Shows a read-only list of route steps that the caller hands over in the "data" extra, one text
 * row per entry. The list sits under a titled header whose back action closes the screen with a
 * slide-right animation.
 */
package com.lanlatro.epark.near.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.lanlatro.epark.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppUiUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RouteGuideActivity extends BasisActivity {


    @Override
    public int getLayoutId() {
        return R.layout.activity_route_guide;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView() {

        AppUiUtil.initTitleLayout(getString(R.string.route_planning), this, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RouteGuideActivity.this.finish();
                RouteGuideActivity.this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            }
        });

        List<CharSequence> list;
        Intent intent = getIntent();
        // The extra must be present, because getData calls size() on it.
        list = (List<CharSequence>) intent.getCharSequenceArrayListExtra("data");

        ListView listView = (ListView) findViewById(R.id.listview);
        SimpleAdapter simpleAdapter =
                new SimpleAdapter(this, getData(list), R.layout.item_route_list, new String[]{"str"},
                        new int[]{R.id.list_item_tx});
        listView.setAdapter(simpleAdapter);
    }

    /**
     * Wraps each entry in its own map under the key "str", which is the key the SimpleAdapter in
     * initView binds to list_item_tx. Order is kept, so a two-item list gives two rows in the same
     * order.
     */
    private List<Map<String, Object>> getData(List<CharSequence> list2) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < list2.size(); i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("str", list2.get(i));
            list.add(map);
        }

        return list;
    }
}
