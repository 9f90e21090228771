/*
 * Runs the screen where a user either binds a car plate to the account or, when opened for a
 * violation inquiry, types a plate to look it up. Plate text is built in GroupCarNumView from a
 * popup CarKeyboardView. After each edit, setSubBtnBg copies the text into carNums and sets the
 * submit button state. Requests go through BindCarPlatePresenter, which calls back showListView,
 * setAdapter, initBindView and hideAddBtn to switch between the bound-plate list and the add
 * panel. The first window focus picks the mode. The back key, the title back button and the skip
 * button all leave through toBack, which returns the presenter's plate list as the result.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.activity.adapter.CarNumAdpater;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.http.mode.ResCarPlate;
import com.lanlatro.epark.parking.interfaces.BindCarPlateContract;
import com.lanlatro.epark.parking.model.BindCarPlateModel;
import com.lanlatro.epark.parking.presenter.BindCarPlatePresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.PopupWindowHelper;
import com.lanlatro.epark.publics.helper.mvp.functionutil.BottomPopViewUtil;
import com.lanlatro.epark.publics.helper.mvp.functionutil.utilimpl.BottomPopViewUtilImpl;
import com.lanlatro.epark.trinity.home.ui.activity.BindPlatesActivity;
import com.lanlatro.epark.trinity.main.ui.activity.MainActivity;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.view.CarKeyboardView;
import com.lanlatro.epark.view.GroupCarNumView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 绑定车牌
 * type 0 默认其他地方跳入
 * type 1 引导流程注册完成之后跳入
 */
public class BindCarPlateActivityNew extends BasisActivity<BindCarPlatePresenter> implements BindCarPlateContract.IViewSub, View.OnClickListener {

    /**
     * Created lazily by showKeyboard; while it is null the keyboard has never been shown, so
     * hidePopcity and the back key test for null first.
     */
    private PopupWindowHelper mHelper;
    private View mRootView;
    /**
     * Created together with mHelper in showKeyboard, so it stays null until the keyboard is first
     * shown.
     */
    private CarKeyboardView carKeyboardView;
    @BindView(R.id.tx_plate_tips)
    TextView txPlateTips;
    @BindView(R.id.bind_car_add_view)
    View viewAddCarParent;
    @BindView(R.id.group_car_num)
    GroupCarNumView groupCarNumView;
    @BindView(R.id.item_cb_energy)
    CheckBox cbEnergy;
    @BindView(R.id.btn_add_car)
    Button btnSubmit;

    @BindView(R.id.view_bind_car_list)
    View viewListCarParent;
    @BindView(R.id.view_car_list_add)
    TextView viewAdd;
    @BindView(R.id.lv_bind_car_plate)
    ListView listView;
    @BindView(R.id.back_btn)
    View backButton;
    @BindView(R.id.head_right_tv)
    TextView txPass;
    /**
     * Set on the first window focus so that distinguishBusiness runs once, not on every later
     * focus change.
     */
    private boolean hasReq;

    /**
     * 用来区分是否引导注册完成之后跳入
     */
    private static final int FROM_REGISTER_TO_MAIN = 1;
    /**
     *  type 区分跳入主界面类型
     *  默认从其他正常地方跳入    0
     *  注册完成后跳入  FROM_REGISTER_TO_MAIN
     */
    private int state = 0;

    /**
     * carNums holds the latest text from groupCarNumView, refreshed by setSubBtnBg on every edit;
     * the submit click sends this value.
     */
    private String carNums, provincesFuName[] = {"北京", "上海", "浙江", "苏州", "广东", "山东", "山西", "河北", "河南", "四川", "重庆",
            "辽宁", "吉林", "黑龙", "安徽", "湖北", "湖南", "江西", "福建", "陕西", "甘肃", "宁夏", "内蒙", "天津",
            "贵州", "云南", "广西", "海南", "青海", "新疆", "西藏"};
    /**
     * Built with Arrays.asList, so it is a fixed-size list backed by provincesFuName.
     */
    private List<String> listProFuName;

    private CarNumAdpater adpater;
    private String[] provinces = {"京", "沪", "浙", "苏", "粤", "鲁", "晋", "冀", "豫", "川", "渝", "辽", "吉", "黑", "皖",
            "鄂", "湘", "赣", "闽", "陕", "甘", "宁", "蒙", "津", "贵", "云", "桂", "琼", "青", "新", "藏"};
    private BottomPopViewUtil utilBottomPop;

    /**
     * Read from the intent in initData; when true, initView changes the title, tip and button
     * text, the list request is skipped, and submit opens the inquiry record instead of binding.
     */
    private boolean isViolationInquiry;


    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_car_num_new;
    }

    @Override
    public void initPresenter() {
        mPresenter = new BindCarPlatePresenter(this, this, new BindCarPlateModel());
    }

    @Override
    public void initData() {
        // Missing extra gives 0; only the value 1 (FROM_REGISTER_TO_MAIN) shows the skip button
        // and opens MainActivity on exit.
        state = getIntent().getIntExtra("type", 0);
        // Tells setFirstContent whether the add panel is visible in the layout at this point.
        boolean first = viewAddCarParent.getVisibility() == View.VISIBLE;
        groupCarNumView.setFirstContent("苏", first);
        listProFuName = Arrays.asList(provincesFuName);
        SettingPreferences pres = SettingPreferences.getInstance();
        String province = pres.getProvince();
        listProFuName.indexOf(province);
        //是否是违章查询
        isViolationInquiry = getIntent().getBooleanExtra("isViolationInquiry", false);
    }

    @Override
    public void initView() {
        // Binding-mode texts by default; violation mode replaces all three before they are
        // applied.
        String title = "绑定车牌", tip = "请绑定真实有效车牌", btnTip = "确认";
        if (isViolationInquiry) {
            title = "违规违停查询";
            tip = "请输入需要查询的有效车牌号";
            btnTip = "开始查询";
        }
        txPlateTips.setText(tip);
        btnSubmit.setText(btnTip);

        // In the register flow the title back button first opens MainActivity, then finishes
        // through toBack like every other exit.
        AppUiUtil.initTitleLayout(title, this, true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (state == FROM_REGISTER_TO_MAIN) {
                    AppFunctionUtil.openActivity(BindCarPlateActivityNew.this,
                            MainActivity.class);
                }
                toBack();
            }
        });

        btnSubmit.setOnClickListener(this);
        viewAdd.setOnClickListener(this);

        // Tapping a plate cell opens the keyboard and switches the keyboard layout to match that
        // cell position.
        groupCarNumView.setCarNumClick(new GroupCarNumView.IGroupCarNumClick() {
            @Override
            public void onClickNum(int postion) {
                showKeyboard();
                carKeyboardView.setKeyboard(postion);
            }
        });
        //能源
        cbEnergy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean b) {
                groupCarNumView.setOnChecked(b);
                setSubBtnBg();
            }
        });
        setBackLocation();
        // Sets the initial button state from whatever the plate cells hold before any input.
        setSubBtnBg();
    }

    /**
     * The business setup waits for the first focus, so the keyboard popup that showListView(false)
     * opens is anchored to a view whose window is already shown.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        //只在首次获得焦点时处理
        if (!hasReq) {
            hasReq = true;
            //区分页面业务
            distinguishBusiness();
        }
    }

    //区分页面业务
    private void distinguishBusiness() {
        // Violation mode goes straight to the add panel with the keyboard. Otherwise the bound
        // list is requested, and the presenter's callbacks decide which panel shows.
        if (isViolationInquiry) {
            //不显示列表，显示添加页面
            showListView(false);
        } else {
            refreshCarPlateData();
        }
    }

    /**
     * 设置跳过按钮
     */
    private void setBackLocation() {
        //当state=1时，为注册完成后过来的页面
        if (state == FROM_REGISTER_TO_MAIN) {
            // Register flow only: the header's right text becomes a skip action and the back arrow
            // is hidden, so the user leaves through skip or the system back key.
            txPass.setText("跳过");
            txPass.setOnClickListener(this);
            txPass.setVisibility(View.VISIBLE);
            backButton.setVisibility(View.GONE);
        }
    }

    /**
     * 设置解绑选项
     */
    private void setBottomView() {
        // The popup is built once and reused; its callback passes the item position to unBindCar
        // (0 unbinds, 1 cancels).
        if (utilBottomPop == null) {
            List<String> items = new ArrayList<>();
            items.add("解绑");
            items.add("取消");
            utilBottomPop = new BottomPopViewUtilImpl(BindCarPlateActivityNew.this, items);
            utilBottomPop.setCallBack(new BottomPopViewUtil.CallBack() {
                @Override
                public void onClickItem(Object tag, int postion) {
                    unBindCar(postion);
                }
            });
        }
        utilBottomPop.showBottomPop();
    }

    /**
     * 解绑
     * 0  解绑
     * 1  取消
     */
    private void unBindCar(int postion) {
        // Unbinding acts on the row stored in indexCar by the last list click; positions other
        // than 0 and 1 do nothing.
        if (postion == 0) {
            reqUnBindCar();
        } else if (postion == 1) {
            utilBottomPop.hideBottomPop();
        }
    }

    //设置确定按钮背景
    private void setSubBtnBg() {
        // The button is shown as enabled only when isFull reports every plate cell filled.
        carNums = groupCarNumView.getAllNums();
        AppUiUtil.setBtnEnableBg(btnSubmit, groupCarNumView.isFull());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key order: an open keyboard is closed first and nothing else happens. Otherwise the
        // register flow also opens MainActivity. Every back press is consumed here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mHelper != null && mHelper.isShowing()) {
                hidePopcity();
                return true;
            }
            if (state == FROM_REGISTER_TO_MAIN) {
                AppFunctionUtil.openActivity(this, MainActivity.class);
                toBack();
                return true;
            }
            toBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        // Handles three clicks: skip in the header, the list's add entry, and the submit button.
        switch (v.getId()) {
            case R.id.head_right_tv:
                if (state == FROM_REGISTER_TO_MAIN) {
                    AppFunctionUtil.openActivity(BindCarPlateActivityNew.this,
                            MainActivity.class);
                }
                toBack();
                break;

            case R.id.view_car_list_add:
                showListView(false);
                break;
            case R.id.btn_add_car:
                // Violation mode passes carNums to the inquiry record screen and closes the
                // keyboard; binding mode sends a verify request with the new-energy flag.
                if (isViolationInquiry) {
                    //违章查询页面
                    AppFunctionUtil.toViolationInquiryRecord(this, carNums);
                    hidePopcity();
                } else {
                    //添加车牌页面
                    reqBindCar(carNums);
                }
                break;
        }
    }

    private void hidePopcity() {
        if (mHelper != null) mHelper.dismissPopupWindow();
    }

    /**
     * The popup helper and keyboard are built once, and their callbacks write into groupCarNumView
     * and then refresh the button. Later calls only show the existing popup.
     */
    private void showKeyboard() {
        if (mHelper == null) {
            mHelper = new PopupWindowHelper(this);
            mHelper.setFocusableTouch(false, false);

            carKeyboardView = new CarKeyboardView(this);
            mRootView = findViewById(R.id.carnum_root);
            carKeyboardView
                    .setOnTextItemOnClickListener(new CarKeyboardView.OnTextListener() {
                        @Override
                        public void onText(String number) {
                            groupCarNumView.setContent(number);
                            setSubBtnBg();
                        }

                        @Override
                        public void onSure() {
                            hidePopcity();
                            setSubBtnBg();
                        }

                        @Override
                        public void onDelete() {
                            groupCarNumView.delete();
                            setSubBtnBg();
                        }
                    });
        }
        //弹出键盘防止多次加载View
        if (!mHelper.isShowing()) {
            mHelper.showPopupWindow(carKeyboardView, mRootView, 1f);
        }
    }

    /**
     * 是否显示
     */
    @Override
    public void showListView(boolean show) {
        // The list panel and the add panel are exclusive; showing the add panel also opens the
        // keyboard.
        if (show) {
            viewAddCarParent.setVisibility(View.GONE);
            viewListCarParent.setVisibility(View.VISIBLE);
        } else {
            viewListCarParent.setVisibility(View.GONE);
            viewAddCarParent.setVisibility(View.VISIBLE);

            //默认键盘
            showKeyboard();
        }
    }

    /**
     * 设置列表
     */
    @Override
    public void setAdapter(List<ResCarPlate> al_carinfo) {
        // The first call creates the adapter over mCarPlateList and attaches the row click. Later
        // calls replace that same list's contents in place and notify the adapter, so it sees the
        // new rows without being rebuilt.
        if (adpater == null) {
            mCarPlateList.clear();
            mCarPlateList.addAll(al_carinfo);
            adpater = new CarNumAdpater(this, mCarPlateList);
            listView.setAdapter(adpater);
            //点击
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Stores the tapped row so that reqUnBindCar knows which plate to unbind.
                    indexCar = i;
                    setBottomView();
                }
            });
        } else {
            mCarPlateList.clear();
            mCarPlateList.addAll(al_carinfo);
            adpater.notifyDataSetChanged();
        }
    }

    /**
     * 初始化
     */
    @Override
    public void initBindView() {
        // Clears the cells, then sets the first cell again from the first character getAllNums
        // returns after clearing. This needs getAllNums to return at least one character, or
        // substring throws.
        groupCarNumView.clear();
        groupCarNumView.setFirstContent(groupCarNumView.getAllNums().substring(0, 1), false);
        if (viewAddCarParent.getVisibility() == View.VISIBLE) {
            // When the add panel is visible, the keyboard goes back to the layout for position 1,
            // the cell after the first.
            carKeyboardView.setKeyboard(1);
        }
        hidePopcity();
        setSubBtnBg();
    }

    /**
     * 设置按钮
     *
     */
    @Override
    public void hideAddBtn(int size, boolean show) {
        // With show true the add entry is disabled and reads the limit text; for example, size 3
        // gives "最多只能绑定3个车牌". With show false it is enabled again and reads "绑定车牌".
        String content = show ? "最多只能绑定" + size + "个车牌" : "绑定车牌";
        viewAdd.setEnabled(!show);
        viewAdd.setText(content);
    }


    ////////////////////////////      request        ////////////////////////////
    /**
     * 刷新车牌
     */
    private void refreshCarPlateData() {
        mPresenter.reqCarList();
    }

    /**
     * 解绑车牌
     */
    private void reqUnBindCar() {
        // Takes the plate number from the row at indexCar in the list the adapter shows.
        mPresenter.reqUnBindCar(mCarPlateList.get(indexCar).carnumber);
    }

    /**
     * 添加车牌
     */
    private void reqBindCar(String carnum) {
        //是否新能源
        boolean isNew = cbEnergy.isChecked();
        // Verification goes first, with the plate text and the new-energy flag passed together.
        mPresenter.reqVeriCar(carnum, isNew);
    }

    /**
     * 返回成功后刷新
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 7 with RESULT_OK reloads the plate list and resets the plate entry.
        if (resultCode == RESULT_OK && requestCode == 7) {
            //刷新车牌
            mPresenter.reqCarList();
            //重置
            initBindView();
        }
    }

    /**
     * Shared with the adapter; setAdapter fills it in place, and indexCar indexes into it.
     */
    private List<ResCarPlate> mCarPlateList = new ArrayList<>();
    private int indexCar;

    public void toBack() {
        // The presenter's list is cast to Serializable, so it must be a serializable list at run
        // time or the cast throws.
        Intent intent = new Intent();
        intent.putExtra(BindPlatesActivity.EXTRA_PLATE_LIST,
                (Serializable) mPresenter.getCarPlateList());
        setResult(RESULT_OK, intent);
        finish();
    }
}
