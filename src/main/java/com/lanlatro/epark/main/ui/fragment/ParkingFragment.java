/*
 * Drives a parking home screen: a pull-to-refresh two-column grid of MainItemInfo entries plus a
 * quick-parking header area handled by HomeViewManager. initRvData fills listData, and that same
 * list is handed to the adapter and read by position in the span lookup and the click handler.
 * Methods tagged with @RxBusReact receive bus events once initData registers the fragment. They
 * insert banner items at index 0 or remove them by item type, and they notify the adapter after
 * each change. Refresh requests and login changes go to the hosting MainActivity, and a bit mask
 * of badge states is reported to it as one on/off park badge.
 */
package com.lanlatro.epark.main.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.activity.manage.home.HomeViewManager;
import com.lanlatro.epark.db.ConfigInfo;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.http.mode.HomeControllSizeInfo;
import com.lanlatro.epark.http.mode.ParkConsuInfo;
import com.lanlatro.epark.main.adapter.rv.parkfrag.DividerGridItemDecoration;
import com.lanlatro.epark.main.adapter.rv.parkfrag.ParkFragItemAdapterForRv;
import com.lanlatro.epark.main.entity.MainItemInfo;
import com.lanlatro.epark.main.ui.activity.MainActivity;
import com.lanlatro.epark.parking.entity.SelectCityEntity;
import com.lanlatro.epark.parking.ui.activity.ScanActivity;
import com.lanlatro.epark.parking.ui.activity.SelectCityActivity;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.base.BasisFragment;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.CitySelectHelper;
import com.lanlatro.epark.publics.helper.listener.ItemClickListenerForRv;
import com.lanlatro.epark.publics.helper.mvp.bean.ResPromotionEntity;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.view.DialogGPS;
import com.lanlatro.epark.view.dialog.ShareRechargeDialog;
import com.szchmtech.erefreshlib.library.PtrLinerRecycler;
import com.szchmtech.erefreshlib.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBus;
import rxbus.ecaray.com.rxbuslib.rxbus.RxBusReact;

public class ParkingFragment extends BasisFragment implements View.OnClickListener {


    public interface Tags{
        String REFRESH_COMPLITE="REFRESH_COMPLITE";
        String OPEN_AUTO_PAY="OPEN_AUTO_PAY";
        String IS_MONEY_ENOUGH="IS_MONEY_ENOUGH";
        String RV_MAIN_ITEM_TO_PARK="RV_MAIN_ITEM_TO_PARK";
        String RX_MAIN_PROMO_DATA ="RX_MAIN_PROMO_DATA";
        String RX_MAIN_RESERVED_COUNTING ="RX_MAIN_RESERVED_COUNTING";
    }

    /**
     * Passed as the second argument of HomeControllSizeInfo when the quick-parking manager is
     * built in initHomeView.
     */
    public static final int FAST_PARK = 0;
    /**
     * Bit values OR'd into redFlag. DEFAULT_RED_FLAG and BACK_RED_FLAG hold the same bit, 0x0100.
     * In setRedImg the BACK branch is tested first, so an id of 0x0100 always takes that path.
     */
    public static int DEFAULT_RED_FLAG = 0x0100;
    public static int BACK_RED_FLAG = 0x0100; // 后台是否要显示红点
    public static int QUESTION_RED_FLAG = 0x0010;
    public static int NEWS_RED_FLAG = 0x0001;

    /**
     * Read by onClick: when true, a tap on the clock area asks the activity to request the park
     * state again.
     */
    public static boolean clockError=false;
    /**
     * Union of the badge bits currently set; any nonzero value turns the activity's park badge on.
     */
    public int redFlag = 0;

    /**
     * The list the adapter displays, since initRvData returns this same instance. Every add or
     * remove here must be followed by an adapter notify, or the span lookup and the rows fall out
     * of step.
     */
    List<MainItemInfo> listData=new ArrayList<>();
    private ShareRechargeDialog shareDialog;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_park;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initData() {
        // Until this registration runs, none of the tagged event methods below receive anything.
        RxBus.getDefault().register(this,true);
    }
    TextView txHeadRight;
    TextView              txHeadLeft;
    TextView              txTitle;
    PtrLinerRecycler ptrLl;



    @Override
    public void initView(View v) {
        txTitle.setText("");
        initScan();
        // A pull only asks MainActivity to reload. The spinner stops later, when REFRESH_COMPLITE
        // arrives at setRefreshComplite, or in onPause.
        ptrLl.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<LinearLayout>() {
            @Override
            public void onRefresh(PullToRefreshBase<LinearLayout> refreshView) {
                // getActivity returns null while the fragment is detached, so the reload is
                // skipped then.
                MainActivity homeActivuty = (MainActivity) getActivity();
                if (homeActivuty != null)
                    homeActivuty.refreshMainData();
            }
        });
        initRecyclerView();

        fastView.setOnClickListener(this);
        initHomeView();
    }

    protected void initHomeView(){
        // onDestroy, onHiddenChanged and closeRoadCountText forward to this manager, and each
        // checks for null first.
        managerHomeView=new HomeViewManager(fastView,getActivity(),new HomeControllSizeInfo(1,FAST_PARK));
    }

    private HomeViewManager managerHomeView;
    private void initScan() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (managerHomeView!=null)
            managerHomeView.onDestroy();
    }

    private ParkFragItemAdapterForRv adapterForRv;

    ViewGroup fastView;

    private void initRecyclerView() {
        RecyclerView ptrRecyclerView = ptrLl.getPtrRecyclerView();
        List<MainItemInfo> list = initRvData();
        adapterForRv=new ParkFragItemAdapterForRv(getActivity(),list);
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        // News, auto-pay, to-park and to-recharge items, and any item whose layoutType equals
        // LayoutZZ, fill both columns; every other item takes one cell. For example, the news row
        // at position 0 spans 2, and the recharge tile after it spans 1.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                MainItemInfo mainItemInfo = listData.get(position);
                if (mainItemInfo.mainItemType == MainItemInfo.MAIN_ITEM_TYPE_NEWS
                        || mainItemInfo.mainItemType == MainItemInfo.MAIN_ITEM_TYPE_AUTO_PAY
                        || mainItemInfo.mainItemType == MainItemInfo.MAIN_ITEM_TYPE_TO_PARK
                        || mainItemInfo.mainItemType == MainItemInfo.MAIN_ITEM_TYPE_TO_RECHARGE
                        || mainItemInfo.layoutType.equals( MainItemInfo.LayoutZZ) )
                    return gridLayoutManager.getSpanCount();
                else
                    return 1;
            }
        });
        ptrRecyclerView.setLayoutManager(gridLayoutManager);
        ptrRecyclerView.setAdapter(adapterForRv);
        ptrRecyclerView.addItemDecoration(new DividerGridItemDecoration(getContext()));
        ptrRecyclerView.setItemAnimator(new DefaultItemAnimator());
        initItemClick();
    }

    private void initItemClick() {
        adapterForRv.setOnItemClickListener(new ItemClickListenerForRv() {
            @Override
            public void onItemClick(View v, RecyclerView.ViewHolder holder, int position) {
                super.onItemClick(v, holder, position);
                // The item's type, not its position, selects the page that AppFunctionUtil opens.
                if (listData==null||listData.get(position) == null) return;
                MainItemInfo mainItemInfo = listData.get(position);
                AppFunctionUtil.swithNativePage(mContext,mainItemInfo.mainItemType);

            }
        });
    }

    /**
     *  加载刷新控件刷新完成
     * @param b fales 为网络不好
     */
    @RxBusReact(clazz = Boolean.class,tag = Tags.REFRESH_COMPLITE)
    public void setRefreshComplite(boolean b) {
        // Passes the flag through to the refresh control; false is the poor-network case named in
        // the Javadoc.
        ptrLl.onRefreshComplete(b);
    }
    /**
     * 监听登录
     */
    @RxBusReact(clazz = Boolean.class,tag = "LOGIN_EXIT_FLAG")
    public void changeLoginState(boolean b){
        // false means logged out: reset the logged-out view and stop. true asks the activity to
        // reload the home data.
        if (!b){
            setLoginView();
            return;
        }
        MainActivity homeActivuty = (MainActivity) getActivity();
        if (homeActivuty!=null)
            homeActivuty.refreshMainData();

    }

    /**
     * 监听代付打开，可以显示"建议开通代付"
     */
    @RxBusReact(clazz = Boolean.class,tag = Tags.OPEN_AUTO_PAY)
    public void setAutoPay(boolean b){
        // The argument is not read; the result comes only from settings, stored config and the
        // activity. The banner is added only when the setting is on, getAutoPay is not 1 and the
        // activity reports a pending post order. For example, setting on, getAutoPay 0 and a
        // pending order with no banner present inserts it at index 0. getAutoPay 1 removes it
        // instead.
        boolean isOpenAutoPayInSetting = SettingPreferences.getInstance().getIsShowRoadAutoPay();
        int positionIndex=getIndexViewOfType(MainItemInfo.MAIN_ITEM_TYPE_AUTO_PAY);
        if (isOpenAutoPayInSetting ){
            int autoPayStateFromLogin = ConfigInfo.getAutoPay(getContext());//代付是否为null，1 开启 0 关闭
            MainActivity homeActivuty = (MainActivity) getActivity();
            boolean hasPostOrder = false;
            if (homeActivuty!=null) {
                hasPostOrder = homeActivuty.hasRoadAppPostOrder();
            }
            if (autoPayStateFromLogin!=1&& hasPostOrder){
                if (positionIndex==-1){
                    String suggestContent = getResources().getString(R.string.park_suggest_open_auto_pay);
                    listData.add(0,new MainItemInfo(MainItemInfo.MAIN_ITEM_TYPE_AUTO_PAY,MainItemInfo.LayoutAboutAutoPayType,suggestContent));
                    adapterForRv.notifyDataSetChanged();
                }
            }else {
                removeMainItem(positionIndex);
            }
        }else {
            removeMainItem(positionIndex);
        }

    }

    /**
     * An index of -1 means the item is absent, so the call does nothing; the method is
     * synchronized on the fragment instance.
     */
    private synchronized void removeMainItem(int position) {
        if (position!=-1){
            listData.remove(position);
            adapterForRv.notifyDataSetChanged();
        }
    }

    /**
     * 余额不足够支付明显提示
     */
    @RxBusReact(clazz = Boolean.class,tag = Tags.IS_MONEY_ENOUGH)
    public void setIsEnough(boolean b) {
        //处理代付开启逻辑在前
        setAutoPay(false);


        // setAutoPay has just run, so the auto-pay banner is already added or removed and the
        // index looked up below reflects it. In this call the recharge banner needs getAutoPay to
        // equal 1, while the auto-pay banner needs it to differ from 1, so the two never both come
        // from one call.
        boolean isLocalShow = SettingPreferences.getInstance().getIsShowRoadToRecharge();
        int autoPayStateFromLogin = ConfigInfo.getAutoPay(getContext());//代付是否为null，1 开启 0 关闭

        int positionIndex=getIndexViewOfType(MainItemInfo.MAIN_ITEM_TYPE_TO_RECHARGE);
        if (autoPayStateFromLogin==1&&isLocalShow){
            if (!b){
                //添加
                if (positionIndex==-1){
                    // The message wraps the formatted balance from SettingPreferences in fixed
                    // leading and trailing text.
                    String content="当前余额";
                    content=content.concat(SettingPreferences.getInstance().getUserBalanceFormat());
                    content=content.concat("元，不足以支付停车费用，立即充值");
                    listData.add(0,new MainItemInfo(MainItemInfo.MAIN_ITEM_TYPE_TO_RECHARGE,MainItemInfo.LayoutToRechargeType,content));
                    adapterForRv.notifyDataSetChanged();
                }else {
                    String content="当前余额";
                    content=content.concat(SettingPreferences.getInstance().getUserBalanceFormat());
                    content=content.concat("元，不足以支付停车费用，立即充值");
                    // The text is refreshed on the item at index 0, and only when that item's
                    // content is longer than 10 characters and differs from the new text. This
                    // avoids redundant row redraws when the balance has not changed.
                    if (!TextUtils.isEmpty(listData.get(0).content)&&listData.get(0).content.length()>10
                            &&!content.equals(listData.get(0).content)){
                        listData.get(0).content=content;
                        adapterForRv.notifyItemChanged(0);
                    }
                }
            }else {
                removeMainItem(positionIndex);
            }

        }else {
            removeMainItem(positionIndex);
        }

    }

    /**
     * 去停车提示框
     */
    @RxBusReact(clazz = Boolean.class,tag = Tags.RV_MAIN_ITEM_TO_PARK)
    public void setToParkItem(boolean b){
        // At most one to-park item is kept, inserted at the top; false removes it if present.
        int positionIndex=getIndexViewOfType(MainItemInfo.MAIN_ITEM_TYPE_TO_PARK);
        if (b){
            if (positionIndex==-1){
                listData.add(0,new MainItemInfo(MainItemInfo.MAIN_ITEM_TYPE_TO_PARK,MainItemInfo.LayoutToParkType));
                adapterForRv.notifyDataSetChanged();
            }
        }else {
            removeMainItem(positionIndex);
        }
    }

    @RxBusReact(clazz = ResPromotionEntity.class,tag = Tags.RX_MAIN_PROMO_DATA)
    public void handlePromoData(ResPromotionEntity data){
        // Null payloads are ignored, so no dialog is created for them.
        if (data==null) return;
        showShareDialog(data);
    }

    @RxBusReact(clazz = String.class,tag = Tags.RX_MAIN_RESERVED_COUNTING)
    public void handleReservedCount(String data){
        // Only toggles the reserved-stop badge when its state flips. For example, data "3" with
        // the badge off turns it on and redraws row psi; the same data again changes nothing, and
        // an empty string turns it off.
        int psi = getIndexViewOfType(MainItemInfo.MAIN_ITEM_TYPE_RESERVED_STOP);
        if (psi==-1) return;
        MainItemInfo mainItemInfo = listData.get(psi);
        if (!TextUtils.isEmpty(data)&&!mainItemInfo.isShowRed){
            mainItemInfo.isShowRed=true;
            adapterForRv.notifyItemChanged(psi);
        }else if (TextUtils.isEmpty(data)&&mainItemInfo.isShowRed){
            mainItemInfo.isShowRed=false;
            adapterForRv.notifyItemChanged(psi);
        }
    }

    public void showShareDialog(ResPromotionEntity parkPromoInfo) {
        // The first call creates the dialog with this data. Later calls only re-show that
        // instance, and their parkPromoInfo is not read.
        if (shareDialog == null) {
            shareDialog = ShareRechargeDialog.createDialog(mContext, parkPromoInfo, "2");
        } else {
            shareDialog.show();
        }
    }

    /**==============================================生命周期==============================================*/

    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public void onPause() {
        super.onPause();
        // Stops any running refresh indicator so it is not left spinning while the fragment is
        // paused.
        if (ptrLl!=null)
            ptrLl.onRefreshComplete();
    }


    /**==============================================内部调用的方法==============================================*/

    /**
     * 退出登录时调用的
     */
    private void setLoginView() {
        setUserMoney();
        setDefaultRed();
    }

    private void setDefaultRed() {
//        查看是否有红点
        MainActivity homeActivuty = (MainActivity) getActivity();
        // Runs only when logged out: clears the back-item badge bit and turns the activity's park
        // badge off.
        boolean isLogin = SettingPreferences.getInstance().isLogin();
        if (!isLogin){
            setRedImg(BACK_RED_FLAG, false);
            if (homeActivuty!=null)
                homeActivuty.setParkRed(false);
        }
    }

    /**
     * 红点处理
     */
    public void setRedImg(int id, boolean flag) {
        // 清空旧的标志，设置新的标志
        if (flag) {
            // OR sets the bit and AND with its complement clears it. For example, redFlag 0x0110
            // cleared with 0x0100 becomes 0x0010, which is still nonzero, so the park badge stays
            // on.
            redFlag = redFlag | id;
        } else {
            redFlag = redFlag & ~id;
        }
        // 判定当前标志是的应该使得哪个控件消失
        if (id == NEWS_RED_FLAG) {
        } else if (id == QUESTION_RED_FLAG) {

        } else if (id == BACK_RED_FLAG) {
            int indexViewOfType = getIndexViewOfType(MainItemInfo.MAIN_ITEM_TYPE_BACK);
            // The back item is redrawn only when its badge is showing or is being turned on, which
            // skips a notify when it is already off.
            if (indexViewOfType!=-1&&(listData.get(indexViewOfType).isShowRed||flag)) {
                listData.get(indexViewOfType).isShowRed=flag;
                adapterForRv.notifyItemChanged(indexViewOfType);
            }
        }else if (id == DEFAULT_RED_FLAG){

        }
        MainActivity homeActivuty = (MainActivity) getActivity();
        //判定停车红点是否显示
        if (homeActivuty!=null){
            // The bits in use are all positive, so any set bit makes redFlag greater than 0.
            homeActivuty.setParkRed(redFlag>0);
        }
    }

    /**
     * Linear scan comparing countRecord with each item's mainItemType. It returns the first
     * matching index, or -1 when no item matches or the list is empty.
     */
    private int getIndexViewOfType(int countRecord) {
        int size = listData.size();
        int index=-1;
        for (int i=0;i<size;i++){
            MainItemInfo item = listData.get(i);
            if (countRecord==item.mainItemType){
                index=i;
                break;
            }
        }
        return index;
    }

    public void setUserMoney() {
    }

    public void setListNews(ResBaseList<ParkConsuInfo> info) {
        int indexViewOfType = getIndexViewOfType(MainItemInfo.MAIN_ITEM_TYPE_NEWS);
        // Without a news item the data is dropped; otherwise it is attached to that item and only
        // that row is redrawn.
        if (indexViewOfType==-1||listData==null||listData.get(indexViewOfType)==null) return;
        listData.get(indexViewOfType).listNews=info;
        if (adapterForRv!=null)adapterForRv.notifyItemChanged(indexViewOfType);
    }

    private void setLeftLoc() {
        txHeadLeft.setOnClickListener(this);
        txHeadLeft.setVisibility(View.VISIBLE);
        SelectCityEntity entityOfcity = CitySelectHelper.getDefault().entityOfcity;
        // With no selected city, or a city with an empty cityid, the label shows the fallback text
        // instead of a name.
        if (entityOfcity == null || TextUtils.isEmpty(entityOfcity.cityid)) {
            txHeadLeft.setText("未选择");
        } else {
            txHeadLeft.setText(entityOfcity.getCitynameClearSuffix());
        }
        Drawable nav_up = AppCompatResources.getDrawable(mContext,R.drawable.vct_selector_parking_home_ic_loc);
        // Sizes the location icon to its minimum width and height before it is placed to the left
        // of the text.
        nav_up.setBounds(0, 0, 1 * nav_up.getMinimumWidth(), 1 * nav_up.getMinimumHeight());
        txHeadLeft.setCompoundDrawablesWithIntrinsicBounds(nav_up, null, null, null);

    }

    DialogGPS dialogLocAsk;

    private void showLocAsk() {
        // Asks only when CitySelectHelper reports a change. The dialog is built once and reused,
        // and later calls re-show it only when it is hidden.
        if (!CitySelectHelper.getDefault().isChanged()) return;
        if (dialogLocAsk == null) {
            dialogLocAsk = new DialogGPS(getActivity());
            dialogLocAsk.setCanceledOnTouchOutside(true);
            dialogLocAsk.show();
            dialogLocAsk.setButtonCancelOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogLocAsk.dismiss();
                }
            });
            dialogLocAsk.setButtonComfomOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirming switches the helper to the real city for BasisActivity.CITY, then
                    // rewrites the header label to match.
                    CitySelectHelper.getDefault().setCity(CitySelectHelper.getDefault().getRealCity(BasisActivity.CITY));
                    setLeftLoc();
                    dialogLocAsk.dismiss();
                }
            });
            dialogLocAsk.setCancleStr("不切换");
            dialogLocAsk.setOkStr("切换");
            dialogLocAsk.setProgressMsg("检测到您目前所在的城市是".concat(BasisActivity.CITY).concat(",是否要切换?"));
        } else if (!dialogLocAsk.isShowing()) {
            dialogLocAsk.show();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Passes the visibility change to the quick-parking manager before the balance method
        // runs.
        if (managerHomeView!=null)
            managerHomeView.onHiddenChanged(hidden);
        setUserMoney();
    }

    @Override
    public void onClick(View v) {
        MainActivity homeActivuty = (MainActivity)getActivity();
        switch (v.getId()) {
            case R.id.head_right_tv:
                // Scanning requires login; the click returns early when AppFunctionUtil reports
                // the user as not logged in.
                if (AppFunctionUtil.isNotLogin(getActivity(),AppFunctionUtil.DEFAULT_LOGIN_REQ_CODE)) return;
                startActivity(new Intent(getActivity(), ScanActivity.class));
                break;
            case R.id.park_clock_Linear_count:
                if (clockError)//刷新
                    homeActivuty.requestParkState(null);
                break;
            case R.id.head_left_tv:
                openCityList();
                break;
            case R.id.rl_main_no_net:
                // Opens the system settings screen through its action string.
                Intent netIntent = new Intent("android.settings.SETTINGS");
                startActivity(netIntent);
                break;
        }
    }

    private void openCityList() {
        Intent intent = new Intent(getContext(), SelectCityActivity.class);
        intent.putExtra("click", true);
        // Request code 6 tags the city-list result when it returns to onActivityResult.
        startActivityForResult(intent, 6);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is never started from this class, and openCityList uses 6.
        if (resultCode == Activity.RESULT_OK && requestCode == 0) {
            ((MainActivity)getActivity()).requestParkState(getActivity());
        }
    }

    /**
     * 隐藏快速停车文字
     */
    public void closeRoadCountText() {
        if (managerHomeView!=null)
            managerHomeView.closeRoadCountText();
    }



    /**
     * 显示或者隐藏当前view的红点
     */
    public void setRedImg(View view, boolean isRed) {
        if (view == null) return;
        // GONE rather than INVISIBLE, so a hidden badge also gives up its layout space.
        view.setVisibility(isRed ? View.VISIBLE : View.GONE);
    }


    /**
     * Appends to listData and returns it; a second call would append the same entries again. The
     * news row comes first, then three fixed tiles, then contribution and reserved tiles when the
     * city function flags for them are set.
     */
    public List<MainItemInfo> initRvData() {
        addNewsItem();
        listData.add(new MainItemInfo(MainItemInfo.MAIN_ITEM_TYPE_RECHARGE, R.drawable.parking_home_ic_recharge,"快速充值","",false,MainItemInfo.LayoutDefaultType));
        listData.add(new MainItemInfo(MainItemInfo.MAIN_ITEM_TYPE_BIND_PLATE, R.drawable.parking_home_ic_bind_plate,"绑定车牌","",false,MainItemInfo.LayoutDefaultType));
        listData.add(new MainItemInfo(MainItemInfo.MAIN_ITEM_TYPE_STOP_RECORD, R.drawable.parking_home_ic_stop_recording,"停车记录","",false,MainItemInfo.LayoutDefaultType));
        boolean open_contribute = SettingPreferences.getInstance().getCityFunResult("contribute");
        if (open_contribute) {
            listData.add(new MainItemInfo(MainItemInfo.MAIN_ITEM_TYPE_CONTRIBUTION_RECORD, R.drawable.parking_home_ic_payment_record,"缴费记录","",false,MainItemInfo.LayoutDefaultType));
        }
        boolean is_reserved = SettingPreferences.getInstance().getCityFunResult("reserved_stop");
        if (is_reserved) {
            listData.add(new MainItemInfo(MainItemInfo.MAIN_ITEM_TYPE_RESERVED_STOP, R.drawable.parking_home_ic_booked,"车位预定","",false,MainItemInfo.LayoutReservd));
        }
        // 补一个空项，使网格项成对
        if ((listData.size()-1)%2!=0){
            // Subtracting one leaves out the full-width news row. News plus the three fixed tiles
            // gives 4, and 4-1=3 is odd, so an empty tile is added. Adding only the contribution
            // tile gives 5, and 4 is even, so no filler is added.
            listData.add(new MainItemInfo(MainItemInfo.MAIN_ITEM_TYPE_EMPTY,MainItemInfo.LayoutEmptyType,""));
        }
        return listData;
    }

    protected void addNewsItem() {
        // The news item starts with placeholder text from resources; setListNews later attaches
        // the actual list to it.
        String content = getResources().getString(R.string.news_info_none);
        listData.add(new MainItemInfo(MainItemInfo.MAIN_ITEM_TYPE_NEWS,MainItemInfo.LayoutNewType,content));
    }
}
