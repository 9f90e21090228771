/*
 * Drives one page of the home header pager: by parking mode it shows either a placeholder (a
 * prompt to park or a notice that service is not open) or a running order card, and fills that
 * card from order updates. reqPostRun is queued on the page view and creates a Handler and a
 * MsgReceiver keyed by the page index, then registers with RxBus. Messages with arg1 3 or 4 reach
 * handlePosiData, which sets parkType from the order, toggles widgets in setViewVisible and
 * refreshes the timer, place and berth/plate text. Clicks lead to parking, renewal or the lazily
 * built HomePagePresenter.
 */
package com.lanlatro.epark.activity.manage.home;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.Configurator;
import com.lanlatro.epark.http.mode.trinity.ParkingOrderInfo;
import com.lanlatro.epark.parking.presenter.HomePagePresenter;
import com.lanlatro.epark.parking.ui.activity.FastParkActivity;
import com.lanlatro.epark.publics.helper.CitySelectHelper;
import com.lanlatro.epark.service.MsgReceiver;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.MathsUtil;
import com.lanlatro.epark.util.TagUtil;
import com.lanlatro.epark.view.time.ECountTimeView;
import com.lanlatro.epark.view.tx.AutoTextView2;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBus;
import rxbus.ecaray.com.rxbuslib.rxbus.RxBusReact;

public class HomeRoadSideView extends AbstractHomeViewControl implements View.OnClickListener {
    private View rlToPark;
    private View rlNoPark;
    private View rlNoParent;
    private View rlMoney;
    private TextView txLock;
    private TextView txRenew;
    private TextView txMonCard;
    private TextView txParkType;
    private TextView txBerthPlate;
    private TextView txPlace;
    private View llTimeRoot;
    private AutoTextView2 txNeedMoney;
    private ECountTimeView ectTime;
    private MsgReceiver msgReceiver;
    private View viewRoot;
    private HomePagePresenter homePresenter;
    private TextView tx_stub_park_detail;
    /**
     * Receiver tag built in regMsgReceiver from a fixed prefix plus the page index, so pages with
     * different indexes register different tags.
     */
    private String rxTag;
    @Override
    protected void initHandler() {
        // The Handler is created only once, so a MsgReceiver that is registered again still
        // delivers to the same handler.
        if (handler != null)
            return;
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // arg1 3 passes isOuttime false to the timer and 4 passes true; obj must be a
                // ParkingOrderInfo, and any other arg1 value is dropped.
                if (msg.arg1 == 3) {
                    handlePosiData(msg.obj, false);
                } else if (msg.arg1 == 4) {
                    handlePosiData(msg.obj, true);
                }
            }
        };
    }
    private ParkingOrderInfo fieldTimeInfo;

    private void handlePosiData(Object obj, boolean isOuttime ) {
        ParkingOrderInfo timeInfo = (ParkingOrderInfo) obj;
        // The latest order is kept for the renew, lock and contribute clicks and for the
        // comparison in setLock.
        this.fieldTimeInfo = timeInfo;
        boolean isUnPayed=timeInfo.isPostPaid();
        // Only parktype "1" counts as roadside; any other value, null included, is treated as a
        // parking lot. This can turn a page created as NO_PARK into an order card.
        if("1".equals(timeInfo.parktype))
        {
            parkType = CONSTANT_PARK_STYLE_ROAD_PARK;
        }else {
            parkType = CONSTANT_PARK_STYLE_LOT_PARK ;
        }
        setViewVisible(isUnPayed,timeInfo);
        // ectTime exists only once the order stub has been inflated by initView; without it, the
        // timer and text updates are skipped.
        if (ectTime == null) return;
        ectTime.setTime(timeInfo.time, isOuttime, isUnPayed);
        // The section name goes to the place label unless it is empty or equals the current
        // berth/plate text; in those cases the label is cleared.
        if (!TextUtils.isEmpty(timeInfo.sectionname) && !txBerthPlate.getText().equals(timeInfo.sectionname)) {
            txPlace.setText(timeInfo.sectionname);
        } else {
            txPlace.setText("");
        }

        String berthCarNum = "";
        // e.g. berthcode "A12" gives the prefix "泊位A12 "; with no code the prefix stays empty.
        if (!TextUtils.isEmpty(timeInfo.berthcode)) {
            berthCarNum = "泊位".concat(timeInfo.berthcode).concat(" ");
        }
        setConactVehicle(berthCarNum, timeInfo);
    }

    public void setViewVisible(boolean isUnPayed, ParkingOrderInfo timeInfo) {

        // Both branches first make sure the order stub is inflated; if txParkType is still null,
        // nothing is changed, including the contribute setting below.
        if (CONSTANT_PARK_STYLE_ROAD_PARK == parkType) {
            initView(viewRoot);
            if(txParkType==null)
                return;
            txParkType.setText("路边停车");
            // An unpaid (post-paid) roadside order shows the amount and hides renewal; a paid one
            // offers renewal instead. The month card is hidden for every roadside order.
            if(isUnPayed)
            {
                rlMoney.setVisibility(View.VISIBLE);
                txRenew.setVisibility(View.GONE);
                if(!txNeedMoney.getText().equals(timeInfo.payprice))
                {
                    txNeedMoney.setText(MathsUtil.formatMoneyData(String.valueOf(timeInfo.payprice)));
                }
            }else {
                rlMoney.setVisibility(View.GONE);
                txRenew.setVisibility(View.VISIBLE);
                tx_stub_park_detail.setVisibility(View.GONE);//路边不显示详情入口
            }
            txMonCard.setVisibility(View.GONE);
            txLock.setVisibility(View.GONE);//路边不用锁车
        } else if (CONSTANT_PARK_STYLE_LOT_PARK == parkType) {
            initView(viewRoot);
            if(txParkType==null)
                return;
            txParkType.setText("路外停车场");
            // iscard "1" marks a month-card order, which shows the card badge instead of the
            // amount. Lots always show the lock button and never renewal, and the lock's selected
            // state follows orderlock.
            if("1".equals(timeInfo.iscard))
            {
                rlMoney.setVisibility(View.GONE);
                txMonCard.setVisibility(View.VISIBLE);
            }else {
                rlMoney.setVisibility(View.VISIBLE);
                txMonCard.setVisibility(View.GONE);
                if(!txNeedMoney.getText().equals(timeInfo.payprice))
                {
                    txNeedMoney.setText(MathsUtil.formatMoneyData(String.valueOf(timeInfo.payprice)));
                }
            }
            txRenew.setVisibility(View.GONE);
            txLock.setVisibility(View.VISIBLE);
            tx_stub_park_detail.setVisibility(View.GONE);
            setLock(true,timeInfo.orderlock);
        }
        // Runs for both types, so the time area's click handling follows isForward on every
        // update.
        setContribute(timeInfo.isForward());
    }

    private void setContribute(boolean openRungCount) {

        // When forwarding is on and Configurator allows contribution, the time area becomes
        // clickable and onClick sends the order to reqSwithContribut; otherwise its listener is
        // removed. Nothing changes while llTimeRoot is not inflated.
        if (openRungCount) {
            boolean isCanContribute = Configurator.support().isNeedContribute();
            if (isCanContribute && llTimeRoot != null) {
                llTimeRoot.setOnClickListener(this);
                if ("hefei".equals("zhenjiang") || "深圳".equals("镇江市")) {
                    tx_stub_park_detail.setVisibility(View.VISIBLE);
                } else {
                    tx_stub_park_detail.setVisibility(View.GONE);
                }
            }
        } else
        {
            if (llTimeRoot != null) {
                llTimeRoot.setOnClickListener(null);
                tx_stub_park_detail.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Appends the car number to the berth prefix, e.g. "泊位A12 " plus "X123" gives "泊位A12 X123".
     * The text is set only when it differs from what is shown, and the composed string is
     * returned.
     */
    private String setConactVehicle(String berthCarNum, ParkingOrderInfo timeInfo) {
        if (!TextUtils.isEmpty(timeInfo.carnumber)) {
            if (TextUtils.isEmpty(String.valueOf(timeInfo.vehicletype)))
                timeInfo.vehicletype = "1";
            if ("1" == timeInfo.vehicletype) {

            }
            berthCarNum = berthCarNum.concat(timeInfo.carnumber);
        }
        if(!txBerthPlate.getText().equals(berthCarNum))
        {
            txBerthPlate.setText(berthCarNum);
        }

        return berthCarNum;
    }

    /**
     * The parkType given here decides which stub initView inflates first; handlePosiData may
     * change it later.
     */
    public HomeRoadSideView(Activity context, int index, int parkType) {
        super(context, index);
        this.parkType = parkType;
    }

    /**
     * Park styles: 0 shows a placeholder, 1 a parking-lot order card and 2 a roadside order card.
     */
    static int CONSTANT_PARK_STYLE_NO_PARK = 0;
    static int CONSTANT_PARK_STYLE_LOT_PARK = 1;
    static int CONSTANT_PARK_STYLE_ROAD_PARK = 2;
    private int parkType;


    @Override
    public View getControlView() {

        // The layout is inflated once and reused; reqPostRun posts on viewRoot, so it needs this
        // to have run first.
        if (viewRoot == null) {
            viewRoot = context.getLayoutInflater().inflate(R.layout.view_count_home_road_side, null);
            initView(viewRoot);
        }
        return viewRoot;
    }

    /**
     * Fired over RxBus after a city selection. The value is unused: initView simply reruns, and
     * views already inflated are kept because of its null checks.
     */
    @RxBusReact(clazz = Boolean.class, tag = "CONSTANT_CITY_SELECT")
    public void isCitySelect(boolean citySelect) {
        initView(viewRoot);
    }

    /**
     * Each stub is inflated at most once, guarded by its field being null, because an inflated
     * ViewStub leaves the hierarchy and cannot be found again. Every call ends with
     * closeCountText(false).
     */
    private synchronized void initView(View view) {
        if (rlNoParent == null) {
            rlNoParent = view.findViewById(R.id.rl_no_park_parent);
        }
        if (parkType == CONSTANT_PARK_STYLE_NO_PARK) {

            // If CitySelectHelper reports a selection, the service-not-opened notice is shown;
            // otherwise the go-to-park prompt is shown. Each hides the other if it exists.
            if (CitySelectHelper.getDefault().isSelect()) {
                if (rlNoPark == null)
                    initCanNotPark(view, false);
            } else if (rlToPark == null) {
                inflateLayout(view, R.id.stub_to_parking);
                rlToPark = view.findViewById(R.id.rl_to_park);
                rlToPark.setOnClickListener(this);
                if (rlNoPark != null) {
                    rlNoPark.setVisibility(View.GONE);
                }
                rlToPark.setVisibility(View.VISIBLE);
            }
        } else {
            // All card widgets are looked up together right after the single inflation, so a
            // non-null txParkType means the others are set as well.
            if (txParkType == null) {
                inflateLayout(view, R.id.stub_piece_parking);
                llTimeRoot = view.findViewById(R.id.ll_time_root);
                txParkType = (TextView) view.findViewById(R.id.tx_stub_park_type);
                rlMoney = view.findViewById(R.id.rl_road_money);
                txNeedMoney = (AutoTextView2) view.findViewById(R.id.tx_stub_money);
                txMonCard = (TextView) view.findViewById(R.id.tx_stub_mon_card);
                txRenew = (TextView) view.findViewById(R.id.tx_stub_renew);
                txLock = (TextView) view.findViewById(R.id.tx_stub_park_lock);
                tx_stub_park_detail = (TextView) view.findViewById(R.id.tx_stub_park_detail);
                txRenew.setOnClickListener(this);
                txLock.setOnClickListener(this);

                txBerthPlate = (TextView) view.findViewById(R.id.tx_stub_park_num);
                txPlace = (TextView) view.findViewById(R.id.tx_stub_park_place);
                ectTime = (ECountTimeView) view.findViewById(R.id.ect_stub_time);
            }

        }
        closeCountText(false);
    }




    /**
     * isNoGeni chooses between the no-record text and icon and the service-not-opened text and
     * icon; initView passes false. A click on the notice goes to toContributeNoData.
     */
    private void initCanNotPark(View view, boolean isNoGeni) {
        inflateLayout(view, R.id.stub_no_geni);
        rlNoPark = view.findViewById(R.id.rl_head_no_park_record);
        ImageView ivNoPark = (ImageView) view.findViewById(R.id.img_home_no_park);
        TextView txNoPark = (TextView) view.findViewById(R.id.tx_home_no_park);
        rlNoPark.setOnClickListener(this);
        String noParkStr = "";
        if (isNoGeni) {
            noParkStr = "暂无停车计时";
        } else {
            noParkStr = "当前城市暂未开通停车服务";
        }
        int noParkImg = R.drawable.parking_home_ic_not_record;
        if (!isNoGeni) {
            noParkImg = R.drawable.parking_home_ic_not_openparking;
        }
        ivNoPark.setImageResource(noParkImg);
        txNoPark.setText(noParkStr);
        if (rlToPark != null) {
            rlToPark.setVisibility(View.GONE);
        }
        rlNoPark.setVisibility(View.VISIBLE);
    }

    @Override
    public void closeCountText(boolean notTime) {
        // 0 and 8 are View.VISIBLE and View.GONE. notTime true hides the time area and shows the
        // no-park parent; false does the reverse. Each visibility is set only when it differs from
        // the current one.
        int timeVid = 0, noParkVid = 0;
        if (notTime) {
            timeVid = 8;
            noParkVid = 0;
        } else {
            timeVid = 0;
            noParkVid = 8;
        }

        if (llTimeRoot != null && timeVid != llTimeRoot.getVisibility()) {
            llTimeRoot.setVisibility(timeVid);
        }
        if (rlNoParent != null ) {
            // The first page in NO_PARK mode always keeps its no-park parent visible, whatever
            // notTime says.
            if(index==0&& parkType == CONSTANT_PARK_STYLE_NO_PARK)
                rlNoParent.setVisibility(View.VISIBLE);
            else
            if (noParkVid != rlNoParent.getVisibility())
                rlNoParent.setVisibility(noParkVid);

        }
    }

    private void inflateLayout(View view, int viewStubLayout) {
        // The id must still refer to an uninflated ViewStub inside view; otherwise this throws.
        ViewStub stub = (ViewStub) view.findViewById(viewStubLayout);
        stub.inflate();
    }

    @Override
    public void reqPostRun(final int index) {
        // Runs later on viewRoot's queue, so getView must already have set viewRoot.
        viewRoot.post(new Runnable() {
            @Override
            public void run() {
                regMsgReceiver(index);
            }
        });

    }

    /**
     * May run more than once: an existing MsgReceiver is shut down and registered again under the
     * new tag rather than recreated. The index is stored first so that the tag matches it.
     */
    public void regMsgReceiver(int index) {
        this.index = index;
        initHandler();
        TagUtil.showLogError(rxTag = "com.lanlatro.epark.pub.times.acition.one.all.roadzhenjiang" + index);
        if (msgReceiver != null) {
            msgReceiver.onDestroy();
        } else
            msgReceiver = new MsgReceiver(handler);
        msgReceiver.resisterCountReceiver(context, rxTag);
        RxBus.getDefault().register(this);

    }



    @Override
    public void onDestroy() {
        // Releases the receiver, the presenter if one was made, and the RxBus registration made in
        // regMsgReceiver.
        if(msgReceiver!=null)
        msgReceiver.onDestroy();
        if (homePresenter != null)
            homePresenter.onDestroy();
        RxBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        // Renewal opens FastParkActivity with type 1 and the last order's berth code and order id,
        // passing nulls if no order has arrived yet. Lock and contribute clicks do nothing until
        // an order is known.
        if (v.getId() == R.id.rl_to_park) {
            AppFunctionUtil.toPark(context, "");
        } else if (v.getId() == R.id.tx_stub_renew) {
            String berthcode = null ;
            String orderid = null ;
            if(fieldTimeInfo!=null){
                berthcode = fieldTimeInfo.berthcode ;
                orderid = fieldTimeInfo.orderid ;
            }
            FastParkActivity .build().setBerthCode(berthcode).setType(1).setOrderId(orderid).to(context);
        } else if (v.getId() == R.id.tx_stub_park_lock) {
            if(fieldTimeInfo!=null)
            getHomePresenter().reqLockCar(fieldTimeInfo.orderid,fieldTimeInfo.orderlock);
        } else if (v.getId() == R.id.ll_time_root) {
            if (fieldTimeInfo != null) {
                getHomePresenter().reqSwithContribut(fieldTimeInfo);
            }
        } else if (v.getId() == R.id.rl_head_no_park_record) {
            getHomePresenter().toContributeNoData("暂无停车计时");
        }

    }

    /**
     * Created on the first click that needs it; onDestroy releases it only if it was created.
     */
    private HomePagePresenter getHomePresenter() {
        if (homePresenter == null)
            homePresenter = new HomePagePresenter(context, this);
        return homePresenter;
    }

    /**
     * isHome true just mirrors orderlock ("1" means locked) on the lock button. With false, the
     * cached order is updated only when the value changed: cached "0" and a new "1" stores "1" and
     * selects the button, while a repeated "1" does nothing.
     */
    public void setLock(boolean isHome,String orderlock) {
        boolean lock = "1".equals(orderlock);
        if (isHome) {
            txLock.setSelected(lock);
        } else if (fieldTimeInfo != null && !fieldTimeInfo.orderlock.equals(orderlock)) {
            fieldTimeInfo.orderlock = orderlock;
            txLock.setSelected(lock);
        }
    }
}
