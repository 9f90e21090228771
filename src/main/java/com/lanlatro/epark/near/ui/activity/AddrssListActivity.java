/*
 * Shows a list of road sections passed in by the caller and opens the detail screen for the one
 * tapped. initView reads a ResRoadList under "data" and a GpointInfo under "point" from the
 * launching intent, and feeds the road items to AddrssAdapter. On a tap it forwards the chosen
 * RoadInfo, plus the unchanged point, to BerthRoadDetailsActivitySub.
 */
package com.lanlatro.epark.near.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.activity.adapter.AddrssAdapter;
import com.lanlatro.epark.http.mode.GpointInfo;
import com.lanlatro.epark.http.mode.ResRoadList;
import com.lanlatro.epark.http.mode.RoadInfo;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppUiUtil;

import java.io.Serializable;
import java.util.List;

public class AddrssListActivity extends BasisActivity {


    /**
     * Road items drawn by the adapter; the click handler indexes this same list, so position i
     * maps to the row the adapter drew.
     */
    private List<RoadInfo> list;
    private GpointInfo point=null;
    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_addrss_list;
    }

    @Override
    protected void initData() {


    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("路段列表",AddrssListActivity.this, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                // Runs after finish so the back arrow leaves with the right-slide animation rather
                // than the default transition.
                overridePendingTransition(R.anim.push_right_in,R.anim.push_right_out);
            }
        });
        point = (GpointInfo)getIntent().getSerializableExtra("point");
        ListView list_view = (ListView) findViewById(R.id.list_view);
        // The caller must supply the "data" extra, because roadList.items is read without a null
        // check.
        ResRoadList roadList=(ResRoadList) this.getIntent().getSerializableExtra("data");
        list = roadList.items;
        AddrssAdapter adapter = new AddrssAdapter(this, list);
        list_view.setAdapter(adapter);
        list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(AddrssListActivity.this,BerthRoadDetailsActivitySub.class);
                intent.putExtra("data",(Serializable) list.get(i));
                intent.putExtra("point",point);
                startActivity(intent);
            }
        });
    }
}
