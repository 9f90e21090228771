/*
 * Abstract screen for viewing bound licence plates and binding new ones, with network calls
 * delegated to BindPlatesPresenter. It switches between a list mode (recycler visible) and an
 * entry form (mLayoutBindPlates visible with a popup plate keyboard) through notifyBindPlates, and
 * isShowBindPlatesPage reads which mode is current. EXTRA_BIND_GO opens straight into the form on
 * first window focus, and makes back or success leave the screen, returning the change flag and
 * the plate list as the result. The launch helpers start the class that Subclass.getClass resolves
 * for this abstract type.
 */
package com.lanlatro.epark.trinity.home.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.synedex.ecarnetwork.bean.ResBase;
import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.utils.Subclass;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.PopupWindowHelper;
import com.lanlatro.epark.publics.helper.mvp.functionutil.BottomPopViewUtil;
import com.lanlatro.epark.publics.helper.mvp.functionutil.utilimpl.BottomPopViewUtilImpl;
import com.lanlatro.epark.trinity.home.adapter.BindPlatesAdapter;
import com.lanlatro.epark.trinity.home.interfaces.BindPlatesContract;
import com.lanlatro.epark.trinity.home.model.BindPlatesModel;
import com.lanlatro.epark.trinity.home.presenter.BindPlatesPresenter;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;
import com.lanlatro.epark.view.CarKeyboardView;
import com.lanlatro.epark.view.GroupCarNumView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 绑定车牌
 */
public  abstract class BindPlatesActivity extends BasisActivity<BindPlatesPresenter> implements BindPlatesContract.IViewSub, MultiItemTypeAdapter.OnItemClickListener {
    /**
     * Extra keys are prefixed with the class name so they do not collide with other extras on the
     * same intent.
     */
    public static final String EXTRA_BIND_GO =BindPlatesActivity.class.getName().concat("EXTRA_BIND_GO");
    public static final String EXTRA_PLATE_LIST =BindPlatesActivity.class.getName().concat("EXTRA_PLATE_LIST");
    public static final String EXTRA_PLATE_CHANGE =BindPlatesActivity.class.getName().concat("EXTRA_PLATE_CHANGE");

    RecyclerView mRecyclerView;
    View mLayoutBindPlates;
    GroupCarNumView mGroupCarNumView;
    Button btnSubmit;
    CheckBox mEnergyCb;

    //车牌键盘
    private PopupWindowHelper mHelper;
    /**
     * Created together with mHelper on the first showKeyboard call; null before the keyboard has
     * ever been shown.
     */
    private CarKeyboardView carKeyboardView;
    private View mRootView;
    private BindPlatesAdapter mBindPlatesAdapter;

    //输入完整的车牌号
    private String carNums;
    /**
     * Set on the first window-focus event so the bind-go form opens only once.
     */
    private boolean isFirstGo;
    /**
     * Built on the first showUnBindView call and reused after that.
     */
    private BottomPopViewUtil utilBottomPop;

    //province
    private String[] provincesFuName = {"北京", "上海", "浙江", "苏州", "广东", "山东", "山西", "河北", "河南", "四川", "重庆", "辽宁", "吉林", "黑龙", "安徽", "湖北", "湖南", "江西", "福建", "陕西", "甘肃", "宁夏", "内蒙", "天津", "贵州", "云南", "广西", "海南", "青海", "新疆", "西藏"};
    /**
     * One-character abbreviations aligned by index with provincesFuName, e.g. index 3 pairs "苏州"
     * with "苏".
     */
    private String[] provinces = {"京", "沪", "浙", "苏", "粤", "鲁", "晋", "冀", "豫", "川", "渝", "辽", "吉", "黑", "皖", "鄂", "湘", "赣", "闽", "陕", "甘", "宁", "蒙", "津", "贵", "云", "桂", "琼", "青", "新", "藏"};

    /**
     * Opens in list mode, since isBindGo defaults to false.
     */
    public static void to(Context context) {
        to(context, false);
    }

    public static void to(Context context, boolean isBindGo) {
        context.startActivity(new Intent(context, Subclass.getClass(BindPlatesActivity.class)).putExtra(EXTRA_BIND_GO, isBindGo));
    }

    /**
     * The activity and fragment overloads without a flag always pass isBindGo true, so a result is
     * expected straight after binding.
     */
    public static void to(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, Subclass.getClass(BindPlatesActivity.class)).putExtra(EXTRA_BIND_GO, true), requestCode);
    }

    public static void to(Activity activity, boolean isBindGo, int requestCode) {
        activity.startActivityForResult(new Intent(activity, Subclass.getClass(BindPlatesActivity.class)).putExtra(EXTRA_BIND_GO, isBindGo), requestCode);
    }

    public static void to(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(new Intent(fragment.getContext(), Subclass.getClass(BindPlatesActivity.class)).putExtra(EXTRA_BIND_GO, true), requestCode);
    }

    public static void to(Fragment fragment, boolean isBindGo, int requestCode) {
        fragment.startActivityForResult(new Intent(fragment.getContext(), Subclass.getClass(BindPlatesActivity.class)).putExtra(EXTRA_BIND_GO, isBindGo), requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.trinity_activity_bind_plates;
    }

    @Override
    public void initPresenter() {
        mPresenter = new BindPlatesPresenter(this, this, new BindPlatesModel());
    }

    /**
     * Both containers start hidden; outside bind-go the list is shown at once, while bind-go waits
     * for onWindowFocusChanged to open the form.
     */
    @Override
    protected void initData() {
        mRecyclerView.setVisibility(View.GONE);
        mLayoutBindPlates.setVisibility(View.GONE);
        boolean isBindGo = getIntent().getBooleanExtra(EXTRA_BIND_GO, false);
        if (!isBindGo) {
            notifyBindPlates(false);
        }
        boolean showPlates = isShowBindPlatesPage();
        //默认显示苏
        mGroupCarNumView.setFirstContent("苏", showPlates);
        List<String> data = Arrays.asList(provincesFuName);
        //获取当前选择的省
        SettingPreferences mSettingPreferences = SettingPreferences.getInstance();
        String provinceFu = mSettingPreferences.getProvince();
        data.indexOf(provinceFu);
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("绑定车牌", this, true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toBack();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built on the list the presenter returns, and notifyDataSetChanged later
        // redraws from that list.
        mBindPlatesAdapter = getBindPlatesAdapter(this, mPresenter.getBindCarInfoList());
        mRecyclerView.setAdapter(mBindPlatesAdapter);
        mBindPlatesAdapter.setOnItemClickListener(this);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // carNums is refreshed by setSubBtnBg after every key, so the button submits the
                // current plate text.
                reqBindCar(carNums);
            }
        });
        mGroupCarNumView.setCarNumClick(new GroupCarNumView.IGroupCarNumClick() {
            @Override
            public void onClickNum(int typeNum) {
                // showKeyboard must come first because it creates carKeyboardView lazily; typeNum
                // then selects the keyboard layout for the tapped slot.
                showKeyboard();
                carKeyboardView.setKeyboard(typeNum);
            }
        });
        mEnergyCb.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mGroupCarNumView.setOnChecked(isChecked);
                setSubBtnBg();
                if (isChecked){
                    UMAnalyzer.onEvent(mContext, "Bound_ev");
                }else {
                    UMAnalyzer.onEvent(mContext, "Bound_ev_cancel");
                }
            }
        });
        setSubBtnBg();
        UMAnalyzer.onEvent(mContext, "Bound_page");
    }

    protected BindPlatesAdapter getBindPlatesAdapter(Context context, List<BindCarInfo> datas) {
        return new BindPlatesAdapter(context, datas);
    }

    /**
     * Reloads the bound plates on every resume, including the first one after initView.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mPresenter != null) {
            mPresenter.reqCarList();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus can change many times; the flag limits this to the first event, when the window
        // exists for the keyboard popup anchored to root_view.
        if (!isFirstGo) {
            isFirstGo = true;
            boolean isBindGo = getIntent().getBooleanExtra(EXTRA_BIND_GO, false);
            if (isBindGo) {
                notifyBindPlates(true);
            }
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // toBack returns true on every branch, so the back key never reaches the superclass
        // handler.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return toBack();
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // A successful result for request code 7 counts as a bind with null data, so no
            // message is shown and the list is not reloaded here.
            if (requestCode == 7) {
                onBindPlateSuccess(null);
            }
        }
    }

    @Override
    public void onBindPlateSuccess(ResBase data) {
        UMAnalyzer.onEvent(mContext, "Bound_succeed");
        // Marks a change so toBack reports EXTRA_PLATE_CHANGE as true.
        mPresenter.setChange(true);
        if (data != null) {
            showMsg(data.msg);
        }
        if ("zhenjiang".equals("jingdezhen")) {
            if (mHelper != null && mHelper.isShowing()) {
                dismissKeyboard();
            }
            boolean isBindGo = getIntent().getBooleanExtra(EXTRA_BIND_GO, false);
            if (isBindGo || !isShowBindPlatesPage() || mPresenter.getBindCarInfoList().isEmpty()) {
                toBack();
            } else {
                notifyBindPlates(false);
                if (data != null && mPresenter != null) {
                    mPresenter.reqCarList();
                }
            }
        } else {
            // Only a real server response triggers a reload; the null call from onActivityResult
            // just returns to list mode.
            if (data != null) {
                mPresenter.reqCarList();
            }
            notifyBindPlates(false);
        }
    }

    /**
     * Back is handled in order: an open keyboard is closed first, otherwise the screen finishes or
     * returns from the form to the list. For example, with two plates and no bind-go, the first
     * back closes the keyboard, the second returns to the list, and the third finishes.
     */
    public boolean toBack() {
        //键盘显示的时候
        if (mHelper != null && mHelper.isShowing()) {
            dismissKeyboard();
            return true;
        } else {
            boolean isBindGo = getIntent().getBooleanExtra(EXTRA_BIND_GO, false);
            //直接返回
            if (isBindGo || !isShowBindPlatesPage() || mPresenter.getBindCarInfoList().isEmpty()) {
                Intent intent = new Intent();
                intent.putExtra(EXTRA_PLATE_CHANGE, mPresenter.isChange());
                // The cast requires the presenter's list to be a Serializable implementation.
                intent.putExtra(EXTRA_PLATE_LIST, (Serializable) mPresenter.getBindCarInfoList());
                setResult(Activity.RESULT_OK, intent);
                UMAnalyzer.onEvent(mContext, "Bound_return");
                finish();
                return true;
            } else {
                notifyBindPlates(false);
                return true;
            }
        }
    }

    public boolean isShowBindPlatesPage() {
        return mLayoutBindPlates.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Not logged in finishes this screen after the login request is made.
        if (AppFunctionUtil.isNotLogin(this, AppFunctionUtil.DEFAULT_LOGIN_REQ_CODE)) {
            finish();
            return;
        }

        //未初始化就操作
        List<BindCarInfo> bindCarInfoList = mPresenter.getBindCarInfoList();
        if (bindCarInfoList == null) {
            return;
        }
        // The last row is treated as the add entry, e.g. with size 3 position 2 opens the form
        // while positions 0 and 1 open the unbind sheet; adding is skipped once isOverBindPlates
        // is true.
        if (bindCarInfoList.size() - 1 == position) {
            if (!mPresenter.isOverBindPlates()) {
                UMAnalyzer.onEvent(mContext, "Bound_add");
                notifyBindPlates(true);
            }
        } else if (position >= 0 && position < bindCarInfoList.size()) {
            UMAnalyzer.onEvent(mContext, "Bound_clickplate");
            showUnBindView(bindCarInfoList.get(position));
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    @Override
    public void onOverBindPlatesCount(boolean isOverCount, int max, int count) {
        mBindPlatesAdapter.onOverBindPlatesCount(isOverCount, max, count);
        // When the limit is reached while the form is showing, the screen drops back to the list.
        if (isOverCount && isShowBindPlatesPage()) {
            notifyBindPlates(false);
        }
    }

    @Override
    public void notifyDataSetChanged() {
        if (mBindPlatesAdapter != null) {
            mBindPlatesAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void notifyBindPlates(boolean isShowBindPlates) {
        if (isShowBindPlates) {
            mRecyclerView.setVisibility(View.GONE);
            mLayoutBindPlates.setVisibility(View.VISIBLE);
            showKeyboard();
        } else {
            // initBindView runs while the form is still VISIBLE, so its showPlates check sees the
            // form mode before the visibility switch below.
            initBindView();
            mRecyclerView.setVisibility(View.VISIBLE);
            mLayoutBindPlates.setVisibility(View.GONE);
        }

    }

    public void initBindView() {
        mGroupCarNumView.clear();
        // Refills the first slot with the first character getAllNums returns after clear, keeping
        // the province prefix; getAllNums must return at least one character or substring throws.
        mGroupCarNumView.setFirstContent(mGroupCarNumView.getAllNums().substring(0,1), false);
        boolean showPlates = isShowBindPlatesPage();
        if (showPlates) {
            // Resets the keyboard to layout 1 when leaving the form.
            carKeyboardView.setKeyboard(1);
        }
        dismissKeyboard();
        setSubBtnBg();
    }

    protected void reqBindCar(String newCarNumber) {
        // The new-energy checkbox state is sent with the plate for verification.
        boolean isRenCk=mEnergyCb.isChecked();
        if (mPresenter != null) {
            mPresenter.reqVeriCar(newCarNumber,isRenCk);
        }
    }

    protected void reqUnBindCar(BindCarInfo bindCarInfo) {
        if (mPresenter != null && bindCarInfo != null) {
            mPresenter.reqUnBindCar(bindCarInfo);
        }
    }

    //Car Num KeyBoard
    private void showKeyboard() {
        if (mHelper == null) {
            mHelper = new PopupWindowHelper(this);
            // Created once and reused; later calls only show the existing popup.
            mHelper.setFocusableTouch(false,false);
            carKeyboardView = new CarKeyboardView(this);
            mRootView = findViewById(R.id.root_view);
            carKeyboardView.setOnTextItemOnClickListener(new CarKeyboardView.OnTextListener() {
                @Override
                public void onText(String text) {
                    mGroupCarNumView.setContent(text);
                    setSubBtnBg();
                }

                @Override
                public void onSure() {
                    dismissKeyboard();
                    setSubBtnBg();
                }

                @Override
                public void onDelete() {
                    mGroupCarNumView.delete();
                    setSubBtnBg();
                }
            });
        }
        // Skips showing when already visible or when the activity is finishing.
        if (!mHelper.isShowing() && !isFinishing()) {
            mHelper.showPopupWindow(carKeyboardView, mRootView, 1.0f);
        }
    }

    private void dismissKeyboard() {
        if (mHelper != null) {
            mHelper.dismissPopupWindow();
        }
    }

    private void setSubBtnBg() {
        // Caches the plate text for submission and enables the submit button only when every slot
        // is filled.
        carNums = mGroupCarNumView.getAllNums();
        boolean isFull = mGroupCarNumView.isFull();
        AppUiUtil.setBtnEnableBg(btnSubmit, isFull);
    }

    protected void showUnBindView(BindCarInfo bindCarInfo) {
        if (utilBottomPop == null) {
            final List<String> strings = new ArrayList<>();
            handleUnBindContent(strings);
            // Reversal flips display order, e.g. ["取消","解绑"] shows as ["解绑","取消"]; the click maps
            // back with size-1-position, so tapping 0 gives 1 (unbind) and tapping 1 gives 0
            // (cancel).
            Collections.reverse(strings);
            final int size = strings.size();
            utilBottomPop = new BottomPopViewUtilImpl(this, strings);
            utilBottomPop.setCallBack(new BottomPopViewUtil.CallBack() {
                @Override
                public void onClickItem(Object contentTag, int position) {
                    // The tag is the BindCarInfo given to showBottomPop; any other tag just hides
                    // the sheet.
                    if (contentTag instanceof BindCarInfo) {
                        position = size - 1 - position;
                        unBindCar(utilBottomPop, (BindCarInfo) contentTag, position);
                    } else {
                        utilBottomPop.hideBottomPop();
                    }
                }
            });
        }
        utilBottomPop.showBottomPop(bindCarInfo);
    }

    /**
     * Subclasses may add entries; order before reversal defines the positions unBindCar receives.
     */
    protected void handleUnBindContent(List<String> strings) {
        strings.add("取消");
        strings.add("解绑");
    }

    protected void unBindCar(BottomPopViewUtil utilBottomPop, BindCarInfo contentTag, int position) {
        // Position 0 cancels and 1 unbinds; other positions do nothing here.
        if (position == 0) {
            UMAnalyzer.onEvent(mContext, "Bound_unlinkcancel");
            if (utilBottomPop != null) {
                utilBottomPop.hideBottomPop();
            }
        } else if (position == 1) {
            UMAnalyzer.onEvent(mContext, "Bound_unlink");
            reqUnBindCar(contentTag);
        }
    }

    public String getCarNums() {
        return carNums;
    }
}
