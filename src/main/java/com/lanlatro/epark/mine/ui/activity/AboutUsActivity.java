package com.lanlatro.epark.mine.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.BMapManager;
import com.synedex.ecarnetwork.db.SettingPreferences;
import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.Configurator;
import com.lanlatro.epark.configure.model.AboutConfigure;
import com.lanlatro.epark.configure.model.ItemConfigure;
import com.lanlatro.epark.http.mode.ResAppUpdate;
import com.lanlatro.epark.http.mode.trinity.BaseInfoModel;
import com.lanlatro.epark.mine.adapter.AboutUsAdapter;
import com.lanlatro.epark.mine.interfaces.AboutUsContract;
import com.lanlatro.epark.mine.model.AboutUsModel;
import com.lanlatro.epark.mine.presenter.AboutUsPresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.PubDialogHelper;
import com.lanlatro.epark.publics.helper.mvp.interfaces.UpdateApkContract;
import com.lanlatro.epark.publics.helper.mvp.model.UpdateApkModel;
import com.lanlatro.epark.publics.helper.mvp.presenter.HtmlPresenter;
import com.lanlatro.epark.publics.helper.mvp.presenter.UpdateApkPresenter;
import com.lanlatro.epark.trinity.base.ItemConfigureAdapter;
import com.lanlatro.epark.trinity.main.presenter.HomePresenter;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;
import com.lanlatro.epark.view.DialogGPS;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.Calendar;
import java.util.List;

import butterknife.BindView;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

public class AboutUsActivity extends BasisActivity<AboutUsPresenter> implements AboutUsContract.IViewSub, UpdateApkContract.IViewSub, MultiItemTypeAdapter.OnItemClickListener {

    /**
     * Created in initPresenter. reqAppUpdate starts the update check through it, and getPermission
     * reads its last ResAppUpdate to fill the update dialog.
     */
    private UpdateApkPresenter downApkPresenter;
    /**
     * Receives page keys such as userprotocol through reqHtmlAddress; it is built with a null
     * model.
     */
    private HtmlPresenter htmlPresenter;

    @BindView(R.id.tx_enterprise_name)
    TextView mTxEnterpriseName;
    @BindView(R.id.tx_copyright_time)
    TextView mTxCopyrightTime;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Set in initView from getAdapter; onItemClick looks up clicked items in it by position.
     */
    private ItemConfigureAdapter mAboutUsAdapter;

    /**
     * Null when the configurator has no About section, which makes initView finish the screen.
     */
    private AboutConfigure mAboutConfigure;//配置信息

    @Override
    public int getLayoutId() {
        return R.layout.trinity_activity_about;
    }

    @Override
    public void initPresenter() {
        mPresenter = new AboutUsPresenter(this, this, new AboutUsModel());
        addOtherPs(downApkPresenter = new UpdateApkPresenter(this, this, new UpdateApkModel()));

        addOtherPs(htmlPresenter = new HtmlPresenter(this,this,null));

    }

    @Override
    protected void initData() {

        mAboutConfigure = Configurator.getConfigure().getAbout();
    }

    @Override
    public void initView() {

        AppUiUtil.initTitleLayout("关于我们", this, true, null);//初始化标题栏

        // Stops before any view is filled, since every later step in this method reads
        // mAboutConfigure.
        if (mAboutConfigure == null) {//无资源

            finish();
            return;
        }
        //设置公司信息
        String name = mAboutConfigure.getEnterpriseName();
        if (!TextUtils.isEmpty(name)) {

            mTxEnterpriseName.setText(name);
        } else {

            // INVISIBLE rather than GONE keeps the text's space in the layout, so the views below
            // it do not shift.
            mTxEnterpriseName.setVisibility(View.INVISIBLE);
        }
        //设置版权信息
        long servicetime = SettingPreferences.getDefault(this).getServersTime();
        Calendar mCalendar = Calendar.getInstance();
        if (servicetime > 0) mCalendar.setTimeInMillis(servicetime);
        mTxCopyrightTime.setText(getString(R.string.about_copyright, String.valueOf(mCalendar.get(Calendar.YEAR))));
        //设置numbers列数
        int numbers = mAboutConfigure.getItemSpanCount();
        // A span count of 0 or below falls back to one column; for example, 3 gives three columns
        // and 0 gives one.
        mRecyclerView.setLayoutManager(new GridLayoutManager(BMapManager.getContext(), (numbers > 0 ? numbers : 1)));

        List<ItemConfigure> mDataList = mAboutConfigure.getList();
        mAboutUsAdapter = getAdapter(this, mDataList);
        mRecyclerView.setAdapter(mAboutUsAdapter);

        mAboutUsAdapter.setOnItemClickListener(this);
    }


    /**
     * Subclasses can override this to supply another ItemConfigureAdapter; here it wraps the
     * configured items in an AboutUsAdapter.
     */
    protected ItemConfigureAdapter getAdapter(Context mContext, List<ItemConfigure> mDataList) {


        return new AboutUsAdapter(mContext, mDataList);
    }

    @Override
    public void onItemClick( View view,  RecyclerView.ViewHolder holder, int position) {


        // Ignores negative positions and any position at or past the adapter's list count, so
        // getListItem only sees 0 to count-1. With 5 items, position 5 is dropped.
        if (position < 0) {

            return;
        }
        int count = this.mAboutUsAdapter.getListCount();
        if (count <= position) {

            return;
        }
        ItemConfigure item = mAboutUsAdapter.getListItem(position);
        // The item's flag string picks the action, and unknown flags do nothing. Because this is a
        // string switch, a null flag throws NullPointerException.
        switch (item.getFlag()) {

            case "ITEM_ABOUT_ENTERPRISE":

                //企业信息
                Intent intentabout = new Intent(this, EnterpriseInfoActivity.class);
                startActivity(intentabout);
                break;

            case "ITEM_ABOUT_WECHAT":

                reqHtmlAddress("aboutwechat");
                UMAnalyzer.onEvent(mContext, "Me_aboutus_follow");
                break;
            case "ITEM_ABOUT_PROTOCOL":

                reqHtmlAddress("userprotocol");
                break;

            case "ITEM_ABOUT_PRIVACY":

                reqHtmlAddress("privacypolicy");
                break;

            case "ITEM_ABOUT_VERSION":

                reqAppUpdate();
                break;
            case "ITEM_ABOUT_BUSINESS":

                reqHtmlAddress("businessscope");
                break;

            case "ITEM_ABOUT_APPLICATION":

                reqHtmlAddress("aboutcompany");
                UMAnalyzer.onEvent(mContext, "Me_aboutus_aboutapp");
                break;

            case "ITEM_ABOUT_PHONE":
                if ("zhongshan".equals("zhenjiang")) {
                    return;
                }
                // Any exception thrown while building or starting the dial intent is caught and
                // ends the click quietly.
                try {

                    String phone;
                    // A non-empty service number from the home base info wins; otherwise the
                    // item's remark is used. With neither, no dialer opens, but the analytics
                    // event is still logged.
                    BaseInfoModel infoModel = HomePresenter.getBaseInfo();
                    if (infoModel != null && infoModel.servicetel != null && !infoModel.servicetel.isEmpty()) {

                        phone = infoModel.servicetel;
                    } else {

                        phone = item.getRemark();
                    }
                    if (!TextUtils.isEmpty(phone)) {

                        // ACTION_DIAL only fills in the dialer, so placing it needs no call
                        // permission.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                    UMAnalyzer.onEvent(mContext, "Me_aboutus_service");
                } catch (Exception e) {
                }
                break;
            case "ITEM_ABOUT_WEBSITE":

                // The remark holds the site URL; an empty remark opens nothing and logs no event.
                String webside = item.getRemark();
                if (!TextUtils.isEmpty(webside)) {

                    Intent intent = new Intent(this, WebViewActivity.class);
                    intent.putExtra("url", webside);
                    intent.putExtra("title", "公司官网");
                    startActivity(intent);
                    UMAnalyzer.onEvent(mContext, "Me_aboutus_web");
                }
                break;
            case "ITEM_ABOUT_MANUAL":

                reqHtmlAddress("operationguide");
                UMAnalyzer.onEvent(mContext, "Me_aboutus_guide");
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Returning false leaves long clicks unconsumed.
        return false;
    }

    /**
     * The dispatcher calls this once both storage permissions are held or have just been granted.
     * It shows the update dialog for the result stored by the update presenter.
     */
    void getPermission() {

        AppUiUtil.showDialog(downApkPresenter.getResAppUpdate(), this);
    }

    /**
     * Confirming calls request.proceed, which asks the system again; declining calls
     * request.cancel, which ends in showDeniedForCallPhone.
     */
    void showRationaleForCallPhone(final PermissionRequest request) {

        AppFunctionUtil.showSelectMsgDialog(this, "需要您授权SD卡权限", new AppFunctionUtil.ParkCallBackListener() {
            @Override
            public void callBackOnly() {

                request.proceed();
            }
        }, new AppFunctionUtil.ParkCallBackListener() {
            @Override
            public void callBackOnly() {

                request.cancel();
            }
        }, false, "", "");
    }

    void showDeniedForCallPhone() {

        showMsg("未授权");
    }

    /**
     * Called when a denial came with don't-ask-again, so only the app settings screen can still
     * grant the permission.
     */
    void showNeverAskForPhoneCall() {

        showGPSDialog();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dispatcher only acts when the request code matches the one it used.
        AboutUsActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Built on first use and then reused, so repeated refusals re-show one dialog instead of
     * stacking new ones.
     */
    DialogGPS dialogGPS;

    private void showGPSDialog() {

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

                    try {
                        // Opens the app's settings page. Any failure is printed, and the dialog
                        // closes either way.
                        AppUiUtil.getAppDetailSettingIntent(AboutUsActivity.this);
                    } catch (Exception e) {

                        e.printStackTrace();

                    }
                    dialogGPS.dismiss();
                }
            });
            dialogGPS.setCancleStr("取消");
            dialogGPS.setOkStr("去设置");
            dialogGPS.setProgressMsg("是否去设置SD卡权限?");
        } else {

            if (!dialogGPS.isShowing()) {

                dialogGPS.show();
            }
        }
    }

    @Override
    public void getUpdateSuc(ResAppUpdate res) {


        // When write-storage permission is missing, an explanatory dialog comes before the system
        // request. Otherwise the dispatcher check runs at once and, with permissions held, goes
        // straight to the update dialog.
        if (("zhenjiang".equals("zhenjiang") ||"jingdezhen".equals("zhenjiang")) && !PermissionUtils.hasSelfPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

            getPermissionBeforeDialog();
        } else {

            AboutUsActivityPermissionsDispatcher.getPermissionWithCheck(this);
        }
    }

    /**
     * Only the confirm button continues to the permission check. Cancel does nothing, so the
     * update flow stops there.
     */
    public void getPermissionBeforeDialog() {

        String message = "您有新的版本需要更新，更新时将会申请你的储存权限用于储存新版本的apk";

        PubDialogHelper.PubDialogListener dialogListener = new PubDialogHelper.PubDialogListener() {
            @Override
            public void callBack() {

                AboutUsActivityPermissionsDispatcher.getPermissionWithCheck(AboutUsActivity.this);
            }
        };

        PubDialogHelper.PubDialogListener cancelListener = new PubDialogHelper.PubDialogListener() {
            @Override
            public void callBack() {

            }
        };

        showSelectDialog(message, dialogListener, cancelListener, false, "确定", "取消");
    }

    @Override
    public void getUpdateFail(ResAppUpdate res) {
        showMsg(res.msg);
    }

    @Override
    public void getUpdateTimeOut() {

        showMsg("请求超时");
    }

    private void reqAppUpdate() {

        downApkPresenter.reqAppUpdate(true);
    }

    private void reqHtmlAddress(String key){

        htmlPresenter.reqHtmlAddress(key);
    }
}
