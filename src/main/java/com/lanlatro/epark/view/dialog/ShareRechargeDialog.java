/*
 * Shows a promotion dialog that displays either a text block or a remote picture from a
 * ResPromotionEntity and, when the entity allows sharing, a grid of two WeChat share targets. Each
 * onStart first rebuilds the target list in initData and then binds the views in initView, because
 * initRv reads that list. Tapping a target creates the shared static IWXAPI if needed and starts
 * an asynchronous load of the share picture. The load callback then sends a webpage message and
 * caches promoParams under a fixed key. The dialog hides itself after a target, the picture or the
 * cancel icon is tapped.
 */
package com.lanlatro.epark.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cache.ecar.com.ecarcache.ACache;

import com.lanlatro.epark.ParkApplication;
import com.lanlatro.epark.R;
import com.lanlatro.epark.parking.adapter.rv.recharge.RechargeShareAdapterForRv;
import com.lanlatro.epark.parking.entity.ShareLogoInfo;
import com.lanlatro.epark.publics.helper.listener.ItemClickListenerForRv;
import com.lanlatro.epark.publics.helper.mvp.bean.PromoParams;
import com.lanlatro.epark.publics.helper.mvp.bean.ResPromotionEntity;
import com.lanlatro.epark.publics.http.utils.MajorEx;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.ImageLoaderUtils;
import com.lanlatro.epark.util.TagUtil;
import com.lanlatro.epark.wxapi.WXPayEntryBaseActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import urils.lanlatro.com.ecarutils.Utils.Util;

public class ShareRechargeDialog extends Dialog implements View.OnClickListener {

    /**
     * Kept as an Activity and passed to the sizing helper, the adapter, the image loader and the
     * page-switch helper; onDestroy sets it to null.
     */
    private Activity context;

    private RecyclerView rv;
    private List<ShareLogoInfo> logoInfoList;
    /**
     * Typed as MultiItemTypeAdapter so setItemShareClick can attach the listener; initRv is the
     * only place it is assigned, always with a RechargeShareAdapterForRv.
     */
    private MultiItemTypeAdapter adapterForRv;

    private View llTxRoot;
    private TextView txPromoResult;
    private TextView txShareTipTitle;
    private TextView txShareTipContent;

    private ResPromotionEntity resPromotionEntity;
    private ImageView ivPromo;

    private ImageView ivPromoCancel;
    private View layoutPanel;
    private DisplayImageOptions imageLoaderOption;
    /**
     * Static and shared by every instance: it is created on the first share tap with that entity's
     * app id, and later taps reuse it while it is non-null.
     */
    public static IWXAPI iwxApi;
    /**
     * Set together with iwxApi and holds the id it was registered with.
     */
    public static String APP_ID="";

    /**
     * Collects refid, sharetype, sourcetype and sharUrl, and is written to ACache after each send.
     */
    private PromoParams promoParams;

    public ShareRechargeDialog(Activity context, ResPromotionEntity resPromotionEntity,String sharetype) {
        // Delegates with the fixed dialog style.
        this(context, R.style.CustomProgressDialog,resPromotionEntity,sharetype);
    }

    public ShareRechargeDialog(Activity context, int theme, ResPromotionEntity resPromotionEntity,String sharetype) {
        // The entity is read right away for refid, so it must be non-null when the dialog is
        // constructed.
        super(context, R.style.CustomProgressDialog);
        this.context = context;
        this.resPromotionEntity = resPromotionEntity;
        promoParams=new PromoParams();
        promoParams.sharetype=sharetype;
        promoParams.refid=resPromotionEntity.refid;
    }

    public static ShareRechargeDialog createDialog(Activity context,ResPromotionEntity resPromotionEntity,String sharetype) {
        // Allows dismissal by back or an outside touch and shows the dialog at once, which drives
        // onCreate and onStart.
        ShareRechargeDialog normalDialog = new ShareRechargeDialog(context, resPromotionEntity, sharetype);
        normalDialog.setCanceledOnTouchOutside(true);
        normalDialog.setCancelable(true);
        normalDialog.show();

        return normalDialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_share_recharge);
    }

    @Override
    protected void onStart() {
        // initData must run before initView: initView ends in initRv, which decides from
        // logoInfoList whether to show the grid.
        super.onStart();
        initData();
        initView();
    }

    private void initView() {
        View promptView = findViewById(R.id.ll_dialog_share_recharge_root);
        // Passes the root view and a factor of 0.78 to the sizing helper before any child view is
        // looked up.
        AppUiUtil.setViewsWith(context,0.78,promptView);
        layoutPanel = findViewById(R.id.dialog_share_panel);

        rv = (RecyclerView) findViewById(R.id.rv_share_recharge);
        llTxRoot = findViewById(R.id.ll_tx_root);
        txPromoResult = (TextView) findViewById(R.id.tx_promo_result);
        txShareTipTitle = (TextView) findViewById(R.id.tx_share_tip_title);
        txShareTipContent = (TextView) findViewById(R.id.tx_share_tip_content);

        ivPromo = (ImageView) findViewById(R.id.iv_promo);
        ivPromoCancel = (ImageView) findViewById(R.id.iv_promo_cancel);
        ivPromoCancel.setOnClickListener(this);

        initPicOrTx();
        initRv();

        if ("luoyang".equals("zhenjiang")) {
            verdictOnlyImageView();
        }
    }

    private void verdictOnlyImageView() {
        View oneView = null;
        if (layoutPanel instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) layoutPanel;

            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View childAt = viewGroup.getChildAt(i);
                if (childAt.getVisibility() == View.VISIBLE) {
                    if (oneView == null) {
                        oneView = childAt;
                    } else {
                        oneView = null;
                        break;
                    }
                }
            }
        }

        if (oneView != null && oneView.equals(ivPromo)) {
            layoutPanel.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    //初始化示例
    private void initPicOrTx() {
        // Both content views start hidden, so an entity that is neither text nor picture shows no
        // content block; the title row below is handled in every case.
        ivPromo.setVisibility(View.GONE);
        llTxRoot.setVisibility(View.INVISIBLE);
        // Text content wins when an entity reports both kinds, because the picture branch is an
        // else-if.
        if (resPromotionEntity.isTxContent()) {
            txShareTipContent.setText(MajorEx.getNotEmptyStr(resPromotionEntity.sharedesc));
            txPromoResult.setText(MajorEx.getNotEmptyStr(resPromotionEntity.localPromoresult));
            ivPromo.setVisibility(View.GONE);
            llTxRoot.setVisibility(View.VISIBLE);
        } else if (resPromotionEntity.isPicContent()) {
            // The image loader is initialised and its memory and disk caches are emptied before
            // each display. Because the loader is a singleton, this empties the cache for every
            // image it holds, and picurl is then fetched again rather than served from the cache.
            AppFunctionUtil.initImageLoader(ParkApplication.getInstance());
            ImageLoader.getInstance().clearMemoryCache();
            ImageLoader.getInstance().clearDiskCache();
            imageLoaderOption = AppFunctionUtil.getImageLoaderOption();
            ImageLoader.getInstance().displayImage(resPromotionEntity.picurl, ivPromo, imageLoaderOption);
            ivPromo.setVisibility(View.VISIBLE);
            llTxRoot.setVisibility(View.GONE);
            // Only the picture case registers a click on the image; onClick then routes it to the
            // page-switch helper.
            ivPromo.setOnClickListener(this);
        }
        if (!TextUtils.isEmpty(resPromotionEntity.localPromoShareTitle)) {
            txShareTipTitle.setText(MajorEx.getNotEmptyStr(resPromotionEntity.localPromoShareTitle));
            txShareTipTitle.setVisibility(View.VISIBLE);
        } else {
            txShareTipTitle.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        // Every handled branch ends in hide, which keeps the dialog instance instead of dismissing
        // it.
        switch (v.getId()) {
            case R.id.iv_promo_cancel:
                hide();
                break;
            case R.id.iv_promo:
                AppFunctionUtil.toSwithPage(context, resPromotionEntity);
                hide();
                break;
            default:
                break;
        }
    }

    private void initData() {
        // Reset on each start so that an entity without sharing leaves the list null and the grid
        // hidden; flags 1 and 2 are what onCusItemClick branches on.
        logoInfoList = null;
        if (resPromotionEntity.isCanShare()) {
            logoInfoList = new ArrayList<>();
            logoInfoList.add(new ShareLogoInfo(1, "朋友圈", R.drawable.public_share_ic_circle));
            logoInfoList.add(new ShareLogoInfo(2, "微信好友", R.drawable.public_share_ic_friends));
        }

    }

    private void initRv() {
        // With no targets the grid is hidden and no adapter or click listener is attached, so
        // onCusItemClick cannot be reached.
        if (logoInfoList == null || logoInfoList.isEmpty()) {
            rv.setVisibility(View.GONE);
            return;
        }
        rv.setVisibility(View.VISIBLE);
        // Three columns hold the two targets, so the third cell of the row stays empty.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        rv.setLayoutManager(gridLayoutManager);
        adapterForRv = new RechargeShareAdapterForRv(context, logoInfoList);
        rv.setAdapter((RechargeShareAdapterForRv) adapterForRv);
        setItemShareClick();

    }

    private void setItemShareClick() {
        adapterForRv.setOnItemClickListener(new ItemClickListenerForRv() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                super.onItemClick(view, holder, position);
                // The position indexes logoInfoList directly, which matches the order the adapter
                // was given.
                onCusItemClick(position);
            }
        });
    }

    public void onCusItemClick(int position) {
        // The API must exist before getWxSharePic starts, because its load callbacks send through
        // iwxApi. The chosen target is stored in a static flag on WXPayEntryBaseActivity, and the
        // scene passed to getWxSharePic is WeChat's value for that target: 1 for Moments and 0 for
        // a chat. Any other flag sends nothing, but the dialog still hides.
        initShareObj();
        ShareLogoInfo shareLogoInfo = logoInfoList.get(position);

        if(shareLogoInfo.logo_flag==1){
            WXPayEntryBaseActivity.isShareFriend=false;//标记分享到朋友圈
            getWxSharePic(1,position);
            promoParams.sourcetype="2";//Sourcetype 分享的方式 1-好友分享 2-朋友圈分享
        }else if(shareLogoInfo.logo_flag==2){
            WXPayEntryBaseActivity.isShareFriend=true;//标记分享到好友
            getWxSharePic(0,position);
            promoParams.sourcetype="1";//Sourcetype 分享的方式 1-好友分享 2-朋友圈分享
        }
        // Hiding happens at once, before the image load finishes; the callback still uses this
        // dialog's fields afterwards.
        hide();
    }

    private void initShareObj() {
        // Runs only while the static API is null, so the app id of the first entity that shares is
        // the one that gets registered.
        if (iwxApi==null) {
            APP_ID=resPromotionEntity.getWeixinappid();
            iwxApi = WXAPIFactory.createWXAPI(getContext(), APP_ID,true);
            // 将应用的appId注册到微信
            iwxApi.registerApp(APP_ID);
        }
    }

    private void getWxSharePic(final int shareType,final int postion) {
        // Both outcomes lead to a send: success passes the loaded bitmap, and failure passes null
        // so the launcher icon becomes the thumbnail. A cancelled load sends nothing and only
        // shows a toast.
        ImageLoaderUtils.loadImage(context, resPromotionEntity.sharepic, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                toShareWebPage(null, shareType);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                toShareWebPage(loadedImage, shareType);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                TagUtil.showToast("onLoadingCancelled");

            }
        });
    }

    private void toShareWebPage(Bitmap loadedImage,int shareType) {
        // Builds a message that links to shareurl, uses sharetitle as its title, and sets a
        // description only when sharedesc is non-empty.
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = resPromotionEntity.shareurl;
        promoParams.sharUrl=resPromotionEntity.shareurl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = resPromotionEntity.sharetitle;
        if (!TextUtils.isEmpty(resPromotionEntity.sharedesc)) {
            msg.description = resPromotionEntity.sharedesc;
        }

        Bitmap thumb;
        if (loadedImage != null) {
            thumb = loadedImage;
        } else {
            thumb = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.ic_launcher);
        }

        // The thumbnail is always forced to 150x150 without keeping the aspect ratio; a 600x300
        // picture, for example, becomes square.
        Bitmap resize = Bitmap.createScaledBitmap(thumb, 150, 150, true);
        msg.thumbData = Util.bmpToByteArray(resize, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        // The scene comes straight from getWxSharePic: 1 is Moments and 0 is a WeChat chat.
        req.scene = shareType;
        iwxApi.sendReq(req);

        // Cached only after sendReq returns, using the fixed key and the promoParams that exist at
        // that moment.
        ACache.get(getContext()).put("RX_SHARE_INIt_DATA",promoParams);

    }

    private String buildTransaction(final String type) {
        // The type is followed by the current milliseconds, e.g. "webpage1700000000000"; a null
        // type gives the timestamp alone.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    public void onDestroy() {
        // Hides rather than dismisses, then drops the activity. After this, another start would
        // pass a null context to the view-setup helpers.
        if (isShowing()) {
            hide();
        }
        context = null;
    }

    public void setPromoEntity(ResPromotionEntity promoEntity) {
        // Replaces the entity and its refid but keeps sharetype; the views show the new entity
        // only on a later onStart.
        resPromotionEntity = promoEntity;
        promoParams.refid=promoEntity.refid;
    }



}
