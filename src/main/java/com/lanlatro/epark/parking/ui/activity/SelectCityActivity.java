/*
 * Lets the user pick a city from a grid that the presenter fills, or take the city shown in the
 * current-location label, then stores the choice through CitySelectHelper and closes. During setup
 * it reads the intent flags and asks SelectCityActivityPermissionsDispatcher for coarse location;
 * the dispatcher then calls back getPermission or one of the denial hooks. Location runs only
 * while the screen is resumed. startLoc starts it and, after a 7-second timer, writes either CITY
 * or a failure text into the label. getLocCity writes a city name that arrives over the bus. The
 * label's current text decides what a tap on it does in onClick.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.parking.adapter.CitySelectionAdapter;
import com.lanlatro.epark.parking.entity.SelectCityEntity;
import com.lanlatro.epark.parking.interfaces.SelectCityContract;
import com.lanlatro.epark.parking.model.CityListModel;
import com.lanlatro.epark.parking.presenter.SelectCityPresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.CitySelectHelper;
import com.lanlatro.epark.publics.helper.LocationHelper;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.TagUtil;
import com.lanlatro.epark.view.DialogGPS;

import java.util.ArrayList;
import java.util.List;

import permissions.dispatcher.PermissionRequest;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBusReact;

public class SelectCityActivity extends BasisActivity<SelectCityPresenter> implements SelectCityContract.View {

    /**
     * Intent extra keys, both read as booleans that default to false in initData.
     */
    public static final String CITY_TYPE_CLICK = "click", OPEN_FROMREGIST = "from";
    TextView tvCityCurrent;
    GridView gvSelectCity;
    /**
     * Backing list for the grid clicks; setCurrentAdapter replaces this reference, so positions
     * always index the list the presenter supplied last.
     */
    List<SelectCityEntity> cityList;
    public boolean isClick;
    private CitySelectionAdapter cityAdapter;
    private SelectCityEntity currentCity;
    private LinearLayout llay_selected;
    private TextView tv_seleted;
    /**
     * Created lazily on the first findGPS call and reused after that.
     */
    DialogGPS dialogGPS;
    public boolean isFromRegist;


    @Override
    public int getLayoutId() {
        return R.layout.activity_select_city;
    }

    @Override
    public void initPresenter() {
        mPresenter = new SelectCityPresenter(mContext, this, new CityListModel());
    }

    @Override
    public void initData() {
        isClick = getIntent().getBooleanExtra(CITY_TYPE_CLICK, false);
        isFromRegist = getIntent().getBooleanExtra(OPEN_FROMREGIST, false);
        cityList = new ArrayList<>();
        // Seeded from the helper's stored city; initView later overwrites it with
        // getRealCity(CITY).
        currentCity = CitySelectHelper.getDefault().entityOfcity;
        initRxbus();
        // If the permission is already held, this reaches getPermission and startLoc, and startLoc
        // returns early while tvCityCurrent is still unbound.
        SelectCityActivityPermissionsDispatcher.getPermissionWithCheck(SelectCityActivity.this);
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.head_title)).setText("选择城市");
        tvCityCurrent = (TextView) findViewById(R.id.tv_city_current);
        gvSelectCity = (GridView) findViewById(R.id.gv_select_city);
        findViewById(R.id.back_btn).setVisibility(View.VISIBLE);
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishThis();
            }
        });
        currentCity = CitySelectHelper.getDefault().getRealCity(CITY);
        cityAdapter = new CitySelectionAdapter(this, cityList);
        gvSelectCity.setAdapter(cityAdapter);
        gvSelectCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Stores the tapped entry by grid position, which relies on cityList being the
                // same list the adapter shows.
                CitySelectHelper.getDefault().setCity(cityList.get(position));
                finishThis();
            }
        });
        // Shows a known city at once; otherwise the label keeps its layout text until startLoc
        // replaces it.
        if (!TextUtils.isEmpty(CITY)) {
            tvCityCurrent.setText(CITY);
        }
        llay_selected = (LinearLayout) findViewById(R.id.llay_selected);
        tv_seleted = (TextView) findViewById(R.id.tv_seleted);
        setSelected();
        // Asynchronous load; the result arrives in setCurrentAdapter.
        mPresenter.getCityList();


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Location restarts each time the screen returns and is paired with stopLoc in onPause.
        startLoc();

    }

    @Override
    protected void onPause() {
        super.onPause();
        LocationHelper.getInstance().stopLoc();
    }

    private void startLoc() {

        // Guards calls made before initView has bound the label, such as the permission path
        // started from initData.
        if (tvCityCurrent == null) return;
        tvCityCurrent.setText(getString(R.string.current_locationing));
        LocationHelper.getInstance().startLoc();
        // After 7000 ms the label is settled from CITY, which overrides any name written by
        // getLocCity, and location is stopped. Each startLoc call queues its own runnable.
        gvSelectCity.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (TextUtils.isEmpty(CITY)) {

                    tvCityCurrent.setText(getString(R.string.current_location_fail));
                } else {
                   tvCityCurrent.setText(CITY);
                   
                }

                LocationHelper.getInstance().stopLoc();
            }
        }, 7000);
    }


    /**
     * Bus subscriber for the location result. The name it writes is later read back by onClick as
     * a city name.
     */
    @RxBusReact(clazz = String.class, tag = "Helper_REQ_LOC")
    public void getLocCity(String cityname) {
        tvCityCurrent.setText(cityname);
    }

    /**
     * Shows the stored selection; the container is made visible only when a city exists, otherwise
     * only the text is set.
     */
    private void setSelected() {
        if (CitySelectHelper.getDefault().entityOfcity == null) {
            tv_seleted.setText("未选择城市");
        } else {
            llay_selected.setVisibility(View.VISIBLE);
            tv_seleted.setText(CitySelectHelper.getDefault().entityOfcity.getCitynameClearSuffix());
        }

    }

    /**
     * Runs on permission denial. It sets the label to the failure text so that a tap retries the
     * permission, builds the GPS dialog once, and re-shows that same instance on later denials if
     * it was dismissed.
     */
    private void findGPS() {
        if (tvCityCurrent == null) tvCityCurrent = (TextView) findViewById(R.id.tv_city_current);
        tvCityCurrent.setText(getString(R.string.current_location_fail));
        if (dialogGPS == null) {
            dialogGPS = new DialogGPS(this);
            dialogGPS.setCanceledOnTouchOutside(false);
            dialogGPS.show();
            dialogGPS.setButtonCancelOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogGPS.dismiss();
                }
            });

            dialogGPS.setButtonComfomOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog stays open and a toast appears only when opening the app details
                    // screen threw.
                    if (intoGPSsetting()) {
                        dialogGPS.dismiss();
                    } else {
                        TagUtil.showToast("检测到当前GPS已关闭，请到设置页面开启GPS");
                    }
                }
            });
        } else if (!dialogGPS.isShowing()) {
            dialogGPS.show();
        }

    }


    @Override
    public void setCurrentAdapter(List cityList) {

        // Empties the previous list and then adopts the presenter's list, so cityList and the
        // adapter share one instance for click lookups.
        if (this.cityList != null) this.cityList.clear();
        this.cityList = cityList;
        cityAdapter.setData(cityList);
        gvSelectCity.setAdapter(cityAdapter);
        cityAdapter.notifyDataSetChanged();
        int width = cityAdapter.getWidth();
        // Only a positive adapter width is applied as the label's minimum width.
        if (width > 0) tvCityCurrent.setMinWidth(width);

    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_city_current:
                String city = tvCityCurrent.getText().toString().trim();
                // The label text doubles as state. Equal to the failure string means "retry
                // permission"; equal to the locating string is ignored; otherwise the text is
                // treated as a city name.
                if (city.equals(getString(R.string.current_location_fail))) {
                    SelectCityActivityPermissionsDispatcher.getPermissionWithCheck(SelectCityActivity.this);
                } else if (!city.equals(getString(R.string.current_locationing).trim())) {

                    // Looks the label's name up through the helper; null leads to the
                    // not-yet-available toast below.
                    currentCity = CitySelectHelper.getDefault().getRealCity(city);

                    if (currentCity != null) {
                        CitySelectHelper.getDefault().setCity(currentCity);
                        finishThis();
                    } else {
                        // An empty entity is stored rather than nothing. The toast names CITY, or
                        // a generic phrase when CITY is empty.
                        CitySelectHelper.getDefault().setCity(new SelectCityEntity());
                        finishThis();
                        TagUtil.showToast("抱歉，" + (TextUtils.isEmpty(CITY) ? "当前城市" : CITY) + "暂未开通路边停车");
                    }
                }
                break;

        }
    }

    @Override
    public void onBackPressed() {
        finishThis();
    }

    private void finishThis() {
        finish();
    }

    /**
     * Grant callback from the dispatcher.
     */
    void getPermission() {
        TagUtil.showLogDebug("citysgetPermission");
        startLoc();


    }

    /**
     * The rationale step shows nothing and goes straight on to the system request.
     */
    void showRationaleForCallPhone(PermissionRequest request) {

        request.proceed();
        TagUtil.showLogDebug("citysshowRationaleForCallPhone");
    }

    /**
     * Both denial paths end in findGPS.
     */
    void showDeniedForCallPhone() {
        findGPS();
        TagUtil.showLogDebug("citysshowDeniedForCallPhone");
    }

    void showNeverAskForPhoneCall() {
        findGPS();
        TagUtil.showLogDebug("citysshowNeverAskForPhoneCall");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int
            [] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so the dispatcher can route request code 13 to the grant or denial
        // hooks.
        SelectCityActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Returns true when AppUiUtil opened the app details screen without throwing; any exception
     * gives false.
     */
    public boolean intoGPSsetting() {
        try {
            AppUiUtil.getAppDetailSettingIntent(SelectCityActivity.this);//手机跳转到应用详情界面方法
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }
}
