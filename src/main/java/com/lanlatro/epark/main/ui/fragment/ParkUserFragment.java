/*
 * Drives the personal-center tab: a header that changes with login state (avatar, phone, balance,
 * settings icon), rows that are shown or hidden by per-city feature flags, and row clicks that
 * open account screens. Most of these clicks first pass an AppFunctionUtil.isNotLogin check.
 * ParkUserPresenter loads account data whenever the tab resumes or is shown again, and reports
 * back through the IViewSub setters. RxBus events tagged LOGIN_EXIT_FLAG and HEAD_UPDATE_FLAG
 * reach changeLoginState and changeHeadState once initData has registered the fragment. The avatar
 * is loaded through ImageLoader using the options that bitmapGetHead builds, so those options must
 * exist before loadHeadImg runs.
 */
package com.lanlatro.epark.main.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.ParkApplication;
import com.lanlatro.epark.R;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.http.mode.UserModel;
import com.lanlatro.epark.login.ui.activity.RegisterActivity;
import com.lanlatro.epark.main.interfaces.ParkUserContract;
import com.lanlatro.epark.main.presenter.ParkUserPresenter;
import com.lanlatro.epark.mine.ui.activity.AboutUsActivity;
import com.lanlatro.epark.mine.ui.activity.AlarmSetActivity;
import com.lanlatro.epark.mine.ui.activity.ComplaintActivity;
import com.lanlatro.epark.mine.ui.activity.CouponSubActivity;
import com.lanlatro.epark.mine.ui.activity.DiscountActivity;
import com.lanlatro.epark.mine.ui.activity.ElectronicInvoiceActivity;
import com.lanlatro.epark.mine.ui.activity.ElectronicInvoiceAreaActivity;
import com.lanlatro.epark.mine.ui.activity.PersonalInfoActivity;
import com.lanlatro.epark.mine.ui.activity.SettingActivity;
import com.lanlatro.epark.near.ui.activity.OfflineMapActivity;
import com.lanlatro.epark.parking.ui.activity.RechargeSubActivity;
import com.lanlatro.epark.parking.ui.activity.RefreshReservedRecordActivity;
import com.lanlatro.epark.publics.base.BasisFragment;
import com.lanlatro.epark.publics.http.utils.MajorEx;
import com.lanlatro.epark.trinity.home.ui.activity.BindPlatesActivity;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.DataFormatUtil;
import com.lanlatro.epark.view.CircleImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import butterknife.BindView;
import rxbus.ecaray.com.rxbuslib.rxbus.RxBus;
import rxbus.ecaray.com.rxbuslib.rxbus.RxBusReact;

/**
 * 功能：个人中心
 */
public class ParkUserFragment extends BasisFragment<ParkUserPresenter> implements View.OnClickListener, ParkUserContract.IViewSub {

    @BindView(R.id.coupon_item)
    View coupon_item;
    @BindView(R.id.discount_item)
    View discount_item;
    @BindView(R.id.integral_item)
    View integral_item;

    @BindView(R.id.line_coupon)
    View line_coupon;

    @BindView(R.id.line_discount)
    View line_discount;
    @BindView(R.id.line_integer)
    View line_integer;

    @BindView(R.id.tx_integral_count)
    TextView txIntegralCount;
    @BindView(R.id.tx_coupon_count)
    TextView txCouponCount;
    @BindView(R.id.tx_discount_count)
    TextView txDiscountCount;

    /**
     * Settings icon; initView and changeLoginState show it only while logged in.
     */
    private View imgSetting;

    private View llLogin;

    /**
     * Account balance text; setUserMoneyText and setNameVisible hide it when logged out.
     */
    private TextView ueseMoney;


    /**
     * Built lazily once by bitmapGetHead; initView checks it for null to decide whether the avatar
     * still needs its first load.
     */
    private DisplayImageOptions displayImageOptions;//加载图片库的设置

    private CircleImageView circleImg;

    private TextView txUserName;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user;
    }

    @Override
    public void initPresenter() {
        // The presenter gets this fragment as its view, so its results come back through
        // setUserMoneyText, setUserName and the count setters below.
        mPresenter = new ParkUserPresenter(getActivity(), this, null);
    }

    @Override
    protected void initData() {
        // Registration lets the @RxBusReact methods in this class receive tagged events.
        RxBus.getDefault().register(this,true);
    }

    @Override
    public void initView(View rootView) {
        rootView.findViewById(R.id.about_item).setOnClickListener(this);
        rootView.findViewById(R.id.conplain_item).setOnClickListener(this);
        rootView.findViewById(R.id.invoice_item).setOnClickListener(this);
        rootView.findViewById(R.id.bank_item).setOnClickListener(this);
        if("yinan".equals("zhenjiang")) {
            rootView.findViewById(R.id.bind_car_plate_item).setVisibility(View.GONE);
        }
        rootView.findViewById(R.id.bind_car_plate_item).setOnClickListener(this);
        rootView.findViewById(R.id.coupon_item).setOnClickListener(this);
        rootView.findViewById(R.id.discount_item).setOnClickListener(this);
        rootView.findViewById(R.id.electronic_invoice_item).setOnClickListener(this);
        rootView.findViewById(R.id.reserved_item).setOnClickListener(this);
        rootView.findViewById(R.id.bind_car_item).setOnClickListener(this);
        rootView.findViewById(R.id.rl_head).setOnClickListener(this);

        txUserName = (TextView) rootView.findViewById(R.id.user_phone);
        imgSetting = rootView.findViewById(R.id.img_setting);
        imgSetting.setOnClickListener(this);
        llLogin = rootView.findViewById(R.id.ll_login);
        ueseMoney = (TextView) rootView.findViewById(R.id.user_money);

        // The stored phone value is passed through DataFormatUtil.getDecodedStr before it is
        // displayed.
        String phone = SettingPreferences.getInstance().getUserPhoneObscure();
        txUserName.setText(DataFormatUtil.getDecodedStr(phone));

        rootView.findViewById(R.id.img_head_arr).setOnClickListener(this);
        circleImg = (CircleImageView) rootView.findViewById(R.id.circle_img);
        circleImg.setOnClickListener(this);
        circleImg.setBorderColor(getActivity().getResources().getColor(R.color.light));

        // On the first initView the options are still null, so bitmapGetHead builds them and
        // starts the avatar load. Later view rebuilds on the same fragment instance skip this.
        if (displayImageOptions == null) {
            bitmapGetHead();
        }
        // The login branch sets the default portrait and marks the view as logged in; the
        // logged-out branch shows the car icon instead.
        if (SettingPreferences.getInstance().isLogin()) {
            circleImg.setImageResource(R.drawable.login_ic_head_portrait);
            circleImg.setLogin(true);

            imgSetting.setVisibility(View.VISIBLE);
        } else {
            circleImg.setImageResource(R.drawable.mine_home_ic_car);

            imgSetting.setVisibility(View.GONE);
        }

        setNameVisible(SettingPreferences.getInstance().isLogin());

        initFunVisible(rootView);
    }

    /**
     * This method only turns rows on; when a flag is false, the row keeps the visibility its
     * layout gives it.
     */
    private void initFunVisible(View rootView){
        if (SettingPreferences.getInstance().getCityFunResult("electronic_invoice")) {
            rootView.findViewById(R.id.electronic_invoice_item).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.line_electronic_invoice).setVisibility(View.VISIBLE);
        }
        if (SettingPreferences.getInstance().getCityFunResult("reserved_stop")) {
            rootView.findViewById(R.id.reserved_item).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.line_reserved).setVisibility(View.VISIBLE);
        }

        handleCouponView();
    }

    /**
     * Unlike initFunVisible, each flag here sets VISIBLE or GONE, so calling this again after the
     * flags change updates the rows both ways. Each row is paired with its divider line.
     */
    public void handleCouponView() {
        boolean couponFun = SettingPreferences.getInstance().getCityFunResult("coupon");
        int visibility = couponFun ? View.VISIBLE : View.GONE;
        coupon_item.setVisibility(visibility);
        line_coupon.setVisibility(visibility);
        boolean discountFun = SettingPreferences.getInstance().getCityFunResult("discount");
        int visibility_dis = discountFun ? View.VISIBLE : View.GONE;
        discount_item.setVisibility(visibility_dis);
        line_discount.setVisibility(visibility_dis);
        boolean integralFun = SettingPreferences.getInstance().getCityFunResult("integration");
        int visibility_int = integralFun ? View.VISIBLE : View.GONE;
        integral_item.setVisibility(visibility_int);
        line_integer.setVisibility(visibility_int);
    }

    @Override
    public void onClick(View v) {
        // Every case except about_item, invoice_item and tx_register first calls isNotLogin with
        // the login request code. That call returns early when the user is not logged in, and
        // onActivityResult later uses the same request code.
        switch (v.getId()) {
            case R.id.about_item:
                startActivity(new Intent(getActivity(), AboutUsActivity.class));
                break;

            case R.id.bank_item:
                // The login request code ties the login screen to onActivityResult; when not logged in
                // the navigation stops and a successful login later refreshes this page instead.
                if (AppFunctionUtil.isNotLogin(getActivity(), AppFunctionUtil.DEFAULT_LOGIN_REQ_CODE)) return;
                RechargeSubActivity.to(getContext());
                break;
            case R.id.bind_car_item:
                if (AppFunctionUtil.isNotLogin(getActivity(), AppFunctionUtil.DEFAULT_LOGIN_REQ_CODE)) return;
                BindPlatesActivity.to(mContext);
                break;
            case R.id.bind_car_plate_item:
                if (AppFunctionUtil.isNotLogin(getActivity(), AppFunctionUtil.DEFAULT_LOGIN_REQ_CODE)) return;
                startActivity(new Intent(getActivity(), AlarmSetActivity.class));
                break;


            case R.id.circle_img:
            case R.id.img_head_arr:
            case R.id.rl_head:
                if (AppFunctionUtil.isNotLogin(getActivity(), AppFunctionUtil.DEFAULT_LOGIN_REQ_CODE)) return;
                // Opens personal info with request code 10. onActivityResult handles only the
                // login and register codes, so this result is not acted on here.
                PersonalInfoActivity.to(getActivity(), 10);
                break;


            case R.id.conplain_item:
                if (AppFunctionUtil.isNotLogin(getActivity(), AppFunctionUtil.DEFAULT_LOGIN_REQ_CODE)) return;
                ComplaintActivity.to(getContext());
                break;

            case R.id.coupon_item:
                if (AppFunctionUtil.isNotLogin(getActivity(), AppFunctionUtil.DEFAULT_LOGIN_REQ_CODE)) return;
                CouponSubActivity.to(getActivity());
                break;

            case R.id.discount_item:
                if (AppFunctionUtil.isNotLogin(getActivity(), AppFunctionUtil.DEFAULT_LOGIN_REQ_CODE)) return;
                startActivity(new Intent(getActivity(), DiscountActivity.class));
                break;

            case R.id.electronic_invoice_item:
                if (AppFunctionUtil.isNotLogin(getActivity(), AppFunctionUtil.DEFAULT_LOGIN_REQ_CODE)) return;

                // A true flag opens ElectronicInvoiceActivity and a false flag opens
                // ElectronicInvoiceAreaActivity.
                boolean invoice = SettingPreferences.getInstance().getCityFunResult("invoice_divide_area");//是否分单区
                if (invoice) {
                    startActivity(new Intent(getActivity(), ElectronicInvoiceActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), ElectronicInvoiceAreaActivity.class));
                }
                break;
            case R.id.img_setting:
                if (AppFunctionUtil.isNotLogin(getActivity(), AppFunctionUtil.DEFAULT_LOGIN_REQ_CODE)) return;
                SettingActivity.to(mContext);
                break;

            case R.id.integral_item:
                if (AppFunctionUtil.isNotLogin(getActivity(), AppFunctionUtil.DEFAULT_LOGIN_REQ_CODE)) return;
                // The integral row opens the same CouponSubActivity screen as the coupon row.
                CouponSubActivity.to(getActivity());
                break;

            case R.id.invoice_item:
                // The offline map opens without a login check.
                Intent it = new Intent(getActivity(), OfflineMapActivity.class);
                startActivity(it);
                break;


            case R.id.ll_login:
                // This case only triggers the login prompt; when the user is already logged in,
                // nothing else happens.
                if (AppFunctionUtil.isNotLogin(getActivity(), AppFunctionUtil.DEFAULT_LOGIN_REQ_CODE)) return;
                break;
            case R.id.reserved_item:
                if (AppFunctionUtil.isNotLogin(getActivity(), AppFunctionUtil.DEFAULT_LOGIN_REQ_CODE)) return;
                startActivity(new Intent(getActivity(), RefreshReservedRecordActivity.class));
                break;


            case R.id.tx_register:
                // The register request code is matched in onActivityResult, so a successful
                // registration switches this page to the logged-in state.
                RegisterActivity.to(getActivity(), AppFunctionUtil.DEFAULT_REGISTER_REQ_CODE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The login prompt and registration both mean the user is now logged in once
        // the result is OK.
        if ((requestCode == AppFunctionUtil.DEFAULT_REGISTER_REQ_CODE || requestCode == AppFunctionUtil.DEFAULT_LOGIN_REQ_CODE)
                && resultCode == Activity.RESULT_OK) {
            changeLoginState(true);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Fragments switched with show and hide do not get onResume, so account data is also
        // refreshed here when the tab becomes visible again.
        if (!hidden) {
            requestUserAccount();//提交个人账号信息请求
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes account data each time the fragment resumes; this relies on mPresenter having
        // been set by initPresenter.
        requestUserAccount();//提交个人账号信息请求
    }

    public void bitmapGetHead() {

        // The ImageLoader is set up with the application context before any displayImage call.
        AppFunctionUtil.initImageLoader(ParkApplication.getInstance());
        if (displayImageOptions == null) {
            // Memory and disk caching are off, so each load fetches the avatar again, and the
            // portrait resource stands in for an empty URI or a failed load.
            displayImageOptions = new DisplayImageOptions.Builder()
                    .imageScaleType(ImageScaleType.EXACTLY)
                    .showImageForEmptyUri(R.drawable.login_ic_head_portrait)
                    .showImageOnFail(R.drawable.login_ic_head_portrait)
                    .cacheInMemory(false)
                    .cacheOnDisk(false)
                    .bitmapConfig(Bitmap.Config.ARGB_8888)
                    .build();
        }

        loadHeadImg();
    }

    /**
     * Receives the logged-in flag from RxBus and from onActivityResult. On login it reloads the
     * avatar and account data. In both states it sets the avatar, name, balance and settings icon,
     * and after a logout it blanks the counts.
     */
    @RxBusReact(clazz = Boolean.class, tag = "LOGIN_EXIT_FLAG")
    public void changeLoginState(boolean isLogin) {
        if (isLogin) {
            bitmapGetHead();//登录成功赋值
            requestUserAccount();
        }
        setHeadImg(isLogin);
        setNameVisible(isLogin);

        imgSetting.setVisibility(isLogin ? View.VISIBLE : View.GONE);

        clearUserData(isLogin);
    }

    /**
     * The flag value is ignored; any event with this tag reloads the avatar.
     */
    @RxBusReact(clazz = Boolean.class, tag = "HEAD_UPDATE_FLAG")
    public void changeHeadState(boolean flag) {
        bitmapGetHead();
    }

    /**
     * Only the logout case is handled here; after a login, loadHeadImg sets the image and the
     * login mark.
     */
    private void setHeadImg(boolean isLogin) {
        if (!isLogin) {
            circleImg.setImageResource(R.drawable.mine_home_ic_car);
            circleImg.setLogin(false);
        }
    }

    private void loadHeadImg() {
        // When logged out there is no avatar to load, so the car icon set elsewhere stays in
        // place.
        if (!SettingPreferences.getInstance().isLogin()) {
            return;
        }
        String timeData = SettingPreferences.getInstance().getHeadImgTime();

        // Appending the stored head-image time to the URL makes it change whenever that time
        // changes, so a new picture is not mistaken for the old one.
        ImageLoader.getInstance().displayImage(MajorEx.getHeadPic() + "&nowtime=" + timeData, circleImg, displayImageOptions);
        circleImg.setLogin(true);
    }

    @Override
    public void onHandleDataStart(UserModel model) {

    }

    @Override
    public void onHandleDataComplete(UserModel model) {

    }

    @Override
    public void setUserMoneyText(String text) {
        // The balance stays hidden while logged out, even though its text is still updated.
        ueseMoney.setVisibility(SettingPreferences.getInstance().isLogin() ? View.VISIBLE : View.GONE);
        ueseMoney.setText(text);
    }

    @Override
    public void setNameVisible(boolean isLogin) {
        txUserName.setVisibility(isLogin ? View.VISIBLE : View.GONE);
        // The login prompt area and the user name are mutually exclusive: logged in shows the name
        // and balance, logged out shows ll_login.
        llLogin.setVisibility(isLogin ? View.GONE : View.VISIBLE);
        ueseMoney.setVisibility(isLogin ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setUserName(String userName) {
        txUserName.setText(userName);
    }

    @Override
    public void setUserIntegral(String integration) {
        // A count of "0" is shown as blank. For example, "0" displays "" and "12" displays "12";
        // an empty string passes through unchanged.
        txIntegralCount.setText("0".equals(integration) ? "" : integration);
    }

    @Override
    public void setUserCouponCount(String couponCount) {
        txCouponCount.setText("0".equals(couponCount) ? "" : couponCount);
    }

    @Override
    public void setDiscountNum(final int num) {
        // Zero or negative counts show as blank, so 0 displays "" and 3 displays "3".
        txDiscountCount.setText(num > 0 ? String.valueOf(num) : "");
    }

    public void requestUserAccount() {
        // Account data is requested through the presenter, whose callbacks then fill in the header
        // and the counts.
        mPresenter.reqUserAccount();
    }

    private void clearUserData(boolean isLogin) {
        // After a logout the coupon, integral and discount counts are blanked through the same
        // setters the presenter uses, so no figures from the previous account remain on screen.
        if (!isLogin) {
            setUserCouponCount("");
            setUserIntegral("");
            setDiscountNum(0);
        }
    }

}
