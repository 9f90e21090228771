/*
 * Manages the offline map package for one fixed city: finding its id, starting or pausing the
 * download, showing progress and deleting it. initData creates the offline map engine, resolves
 * the city name from getCity2Search into cityidStr and sets the button state to START. initView
 * uses mOffline and cityidStr, so initData must have run first. It takes the expected size from
 * the hot city list and restores progress from any local update record. Later progress arrives in
 * onGetOfflineMapState, which writes to the same label, bar and size text. While cityidStr is
 * null, start, stop, remove and the pause in onPause change nothing.
 */
package com.lanlatro.epark.near.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.mapapi.map.offline.MKOLSearchRecord;
import com.baidu.mapapi.map.offline.MKOLUpdateElement;
import com.baidu.mapapi.map.offline.MKOfflineMap;
import com.baidu.mapapi.map.offline.MKOfflineMapListener;
import com.lanlatro.epark.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.Environments;
import com.lanlatro.epark.util.TagUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;
import com.lanlatro.epark.view.PromptDialog;

import java.util.ArrayList;

/**
 * 离线地图
 */

public class OfflineMapActivity extends BasisActivity implements View.OnClickListener,
        MKOfflineMapListener {

    /**
     * Serves as both start and pause control; its label and mCurBtnType change together in
     * onClick.
     */
    private TextView startBtn;
    private TextView deleteBtn;
    private TextView updateBtn;

    /**
     * Shows "( downloaded/total )" as built by setTextSize.
     */
    private TextView sizeTx;
    private TextView progressTx2;
    private ProgressBar progressBar;

    private MKOfflineMap mOffline;


    /**
     * 城市ID，用于查询离线地图
     */
    private String cityidStr = null;

    /**
     * 城市离线地图总大小
     */
    private String citySize=null;

    /*Update data info*/
    private ArrayList<MKOLUpdateElement> localMapList = null;

    /**
     * START means the next tap on startBtn starts the download, PAUSE means it pauses it.
     */
    private E_BUTTON_TYPE mCurBtnType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_offline_map;
    }

    @Override
    public void initPresenter() {
    }


    @Override
    protected void initData() {
        // sizeTx is found before searchCityForId runs, because that method hides it when the
        // lookup fails.
        sizeTx=(TextView) findViewById(R.id.download_size_tx);

        mOffline = new MKOfflineMap();
        mOffline.init(this);

        // searchCityForId also fills citySize when exactly one record matches.
        String cityName=getCity2Search();
        cityidStr = searchCityForId(cityName);

        mCurBtnType = E_BUTTON_TYPE.START;
    }


    @Override
    public void initView() {
        //标题、城市名称
        AppUiUtil.initTitleLayout("离线地图下载", this, true, null);
        TextView txCityName = (TextView) findViewById(R.id.tx_offline_city_name);
        txCityName.setText(getCity2Show());
        //进度、大小文本、进度条
        progressTx2 = (TextView) findViewById(R.id.progress_details);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        // Max 100 because the ratio values fed to the bar are percentages.
        progressBar.setMax(100);
        //开始、删除、更新按钮
        startBtn = (TextView) findViewById(R.id.start_btn);
        startBtn.setOnClickListener(this);
        deleteBtn = (TextView) findViewById(R.id.button_delete);
        deleteBtn.setOnClickListener(this);
        updateBtn = (TextView) findViewById(R.id.button_update);
        updateBtn.setOnClickListener(this);

        // If the city is in the hot list, its size overwrites citySize as the expected total.
        ArrayList<MKOLSearchRecord> records1 = mOffline.getHotCityList();
        mOffline.getOfflineCityList();
        if (records1 != null) {
            for (MKOLSearchRecord r : records1) {
                // cityID is an int, so it is compared as text with cityidStr; a null or empty id
                // matches no record.
                if(!TextUtils.isEmpty(cityidStr)&&cityidStr.equals(String.valueOf(r.cityID))){
                    citySize=formatDataSize(r.size);
                }
            }
        }

        // Starts the label at "( 0K/total )", with total from citySize or the fallback text,
        // before any local record is checked.
        setTextSize(0,0);

        // Local update records; one whose cityName contains the search name restores progress,
        // e.g. ratio 40 shows "40%" with the bar at 40.
        localMapList = mOffline.getAllUpdateInfo();
        if (localMapList != null) {
            MKOLUpdateElement el;
            for (int i = 0; i < localMapList.size(); i++) {
                el = localMapList.get(i);
                String cityName=getCity2Search();
                if(el.cityName.contains(cityName)){
                    setTextSize(el.size, el.serversize);
                    progressTx2.setText(String.valueOf(el.ratio) + "%");
                    progressBar.setProgress(el.ratio);
                    // At 100 the start button is hidden and the delete/update area shown, as when
                    // a download completes in onGetOfflineMapState.
                    if (el.ratio == 100) {
                        startBtn.setVisibility(View.INVISIBLE);
                        findViewById(R.id.remove_view).setVisibility(View.VISIBLE);
                        progressTx2.setText("已完成!");
                    }
                }
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_delete:
                showRemoveDialog();
                break;
            case R.id.button_update:
                showUpdateDialog();
                break;
            case R.id.start_btn:
                // Starting and pausing both need the SD card check to pass first.
                if (!Environments.isSDEnable()) {
                    showMsg("请检查SD卡是否可用!");
                    return;
                }

                // The state flips only when start or stop returns true, which happens whenever
                // cityidStr is set.
                if (mCurBtnType == E_BUTTON_TYPE.START) {
                    if (start()) {
                        UMAnalyzer.onEvent(mContext, "Me_offlinemap_start");
                        startBtn.setText("暂停");
                        mCurBtnType = E_BUTTON_TYPE.PAUSE;
                    }
                } else if (mCurBtnType == E_BUTTON_TYPE.PAUSE) {
                    if (stop()) {
                        startBtn.setText("继续");
                        mCurBtnType = E_BUTTON_TYPE.START;
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * For TYPE_DOWNLOAD_UPDATE, state is used as the city id to fetch that city's progress record,
     * as onPause does with cityid.
     */
    @Override
    public void onGetOfflineMapState(int type, int state) {
        switch (type) {
            case MKOfflineMap.TYPE_NEW_OFFLINE:
                // 有新离线地图安装
                TagUtil.showLogDebug(String.format("add offlinemap num:%d", state));
                break;
            case MKOfflineMap.TYPE_DOWNLOAD_UPDATE:
                // 下载进度更新
                MKOLUpdateElement temp = mOffline.getUpdateInfo(state);
                if (temp != null) {
                    TagUtil.showLogDebug(temp.cityName + " : " + temp.ratio);

                    progressTx2.setText(String.valueOf(temp.ratio) + "%");
                    progressBar.setProgress(temp.ratio);
                    setTextSize(temp.size, temp.serversize);
                    // A finished download swaps the start button for the delete/update area and
                    // replaces the percentage with a done message.
                    if (temp.ratio == 100) {
                        startBtn.setVisibility(View.INVISIBLE);
                        findViewById(R.id.remove_view).setVisibility(View.VISIBLE);
                        progressTx2.setText("已完成!");
                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * Returns the id as text only when searchCity gives exactly one record, storing its formatted
     * size in citySize; a null result, no match or several matches hide the size label and return
     * null.
     */
    private String searchCityForId(String city) {
        ArrayList<MKOLSearchRecord> records2 = mOffline.searchCity(city);
        if (records2 != null && records2.size() == 1) {
            citySize=formatDataSize(records2.get(0).size);
            return String.valueOf(records2.get(0).cityID);

        } else {
            sizeTx.setVisibility(View.GONE);
            return null;
        }
    }


    /**
     * 开始下载离线地图
     */
    public boolean start() {

        // Without an id nothing is downloaded, and returning false keeps the button in START.
        if (cityidStr == null) {
            showMsg("离线地图开发中");
            return false;
        }
        sizeTx.setVisibility(View.VISIBLE);
        int cityid = 0;
        // cityidStr is built by String.valueOf from an int id, so parseInt gets a valid number.
        cityid = Integer.parseInt(cityidStr);

        // 开始下载离线地图
        mOffline.start(cityid);
        showMsg("开始下载离线地图");
        return true;
    }

    /**
     * 暂停下载离线地图
     */
    public boolean stop() {
        // Returns false when no id is known, so the button stays in PAUSE.
        if (cityidStr == null) {
            return false;
        }
        int cityid = Integer.parseInt(cityidStr);
        mOffline.pause(cityid);
        showMsg("暂停下载离线地图");
        return true;
    }

    /**
     * 删除
     */
    public void remove() {
        // With no id nothing is removed and no message is shown.
        if (cityidStr == null) {
            return;
        }
        int cityid = Integer.parseInt(cityidStr);
        mOffline.remove(cityid);
        showMsg("您已删除离线地图");
    }

    /**
     * 导入离线地图
     */
    public void importFromSDCard() {
        // importOfflineData returns how many packages were imported; zero selects the
        // nothing-imported message.
        int num = mOffline.importOfflineData();
        String msg;
        if (num == 0) {
            msg = "没有导入离线包，这可能是离线包放置位置不正确，或离线包已经导入过";
        } else {
            msg = String.format("成功导入 %d 个离线包，可以在下载管理查看", num);
        }
        showMsg(msg);
    }

    @Override
    protected void onPause() {
        // 获取已下载离线地图信息
        if (cityidStr != null) {
            // Only a download whose status is DOWNLOADING is paused when the screen is paused; the
            // button label and mCurBtnType are left as they are.
            int cityid = Integer.parseInt(cityidStr);
            MKOLUpdateElement temp = mOffline.getUpdateInfo(cityid);
            // 下载中的城市停止下载
            if (temp != null && temp.status == MKOLUpdateElement.DOWNLOADING) {
                mOffline.pause(cityid);
            }
        }
        super.onPause();
    }

    /**
     * Below 1 MiB the size shows as whole KiB by integer division, e.g. 524288 gives "512K" and
     * 1000 gives "0K"; larger sizes show MiB with one decimal, e.g. 1572864 gives "1.5M".
     */
    public String formatDataSize(int size) {
        String ret = "";
        if (size < (1024 * 1024)) {
            ret = String.format("%dK", size / 1024);
        } else {
            ret = String.format("%.1fM", size / (1024 * 1024.0));
        }
        return ret;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check skips release when initData never created the engine.
        if (mOffline != null) {
            mOffline.destroy();
        }
    }

    /**
     * Only says the data is current: the cancel button is hidden and the submit button just closes
     * the dialog.
     */
    private void showUpdateDialog() {
        final PromptDialog promptdialog = new PromptDialog(this);
        promptdialog.show();
        promptdialog.setButtonOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                promptdialog.dismiss();
            }
        });
        Button dialogCal = (Button) promptdialog.findViewById(R.id.prompt_cal);
        ((Button) promptdialog.findViewById(R.id.prompt_sub))
                .setBackgroundResource(R.drawable.pub_btn_submit_selector);
        dialogCal.setVisibility(View.GONE);
        ((TextView) promptdialog.findViewById(R.id.prompt_text)).setText("您的地图数据已是最新!");
    }

    /**
     * Confirming deletes the package and puts the screen back in the not-downloaded state;
     * cancelling only closes the dialog.
     */
    private void showRemoveDialog() {
        final PromptDialog promptdialog = new PromptDialog(this);
        promptdialog.show();
        promptdialog.setButtonOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The button state is reset before remove(), so it returns to START even when no
                // id is known and remove does nothing.
                mCurBtnType = E_BUTTON_TYPE.START;
                startBtn.setText("开始");
                remove();
                setTextSize(0, 0);
                findViewById(R.id.remove_view).setVisibility(View.GONE);
                startBtn.setVisibility(View.VISIBLE);
                progressTx2.setText("0%");
                progressBar.setProgress(0);
                promptdialog.dismiss();
            }
        });
        Button dialogCal = (Button) promptdialog.findViewById(R.id.prompt_cal);
        dialogCal.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                promptdialog.dismiss();
            }
        });
        ((TextView) promptdialog.findViewById(R.id.prompt_text)).setText("确定删除离线地图数据？");
    }

    /**
     * Builds "( downloaded/total )". A server size of 0 is treated as unknown, so the total falls
     * back to citySize, or to a fixed text when that is null; e.g. setTextSize(0, 0) with citySize
     * "12.3M" shows "( 0K/12.3M )".
     */
    private void setTextSize(int size, int serversize) {
        String downSize = formatDataSize(size);
        String serverSize;
        if(serversize==0){
            serverSize=(citySize!=null)?citySize:"11.7M";
        }else{
            serverSize = String.valueOf(formatDataSize(serversize));
        }
        sizeTx.setText("( " + downSize + "/" + serverSize + " )");
    }

    private enum E_BUTTON_TYPE {
        START, PAUSE, FINISH
    }

    /**
     * City name fixed in code; both the search name and the display name start from it.
     */
    private String getCityName(){
        return "镇江市";
    }

    //获取默认该地区的城市名称 可以作为传入[searchCity]参数
    private String getCity2Search(){
        // The result is the name searchCityForId looks up and the text initView looks for, with
        // contains, in local record names.
        String cityName=getCityName();
        if(!TextUtils.isEmpty(cityName)){
            if("renqiu".equals("zhenjiang")&&cityName.equals("镇江市")){
                cityName="沧州";
            }else if("mengzi".equals("zhenjiang")&&cityName.equals("镇江市")){
                cityName="红河哈尼族彝族自治州";
            }
        }
        return cityName;
    }

    //获取默认该地区的城市名称 可以显示在app的界面
    private String getCity2Show(){
        // The display name only feeds the city label in initView and is kept separate from the
        // search name.
        String cityName=getCityName();
        if(!TextUtils.isEmpty(cityName)){
            if("xiangyang".equals("zhenjiang")&&cityName.equals("镇江市")){
                cityName="襄阳";
            }
        }
        return cityName;
    }

}
