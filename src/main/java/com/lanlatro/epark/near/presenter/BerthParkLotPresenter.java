/*
 * Loads one parking lot's details by id and pushes images, pricing and activity info to the sub
 * view. It also keeps the lot id and the charge rule text so callers can read them later through
 * the getters. The getters return their initial values until a search succeeds with state 1 and
 * non-null data. After that they reflect the latest successful response.
 */
package com.lanlatro.epark.near.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.http.entity.ParkInfoModel;
import com.lanlatro.epark.near.interfaces.BerthParkLotContract;
import com.lanlatro.epark.near.model.BerthParkLotModel;
import com.lanlatro.epark.publics.base.BasePresenter;

import rx.Subscription;

public class BerthParkLotPresenter extends BasePresenter<BerthParkLotContract.IViewSub, BerthParkLotModel> {
    //默认缴费说明
    private String mCurrentCost = "暂无收费详情";
    //是否是收藏
    private boolean isSave;
    //保存停车场请求的详情id
    private String detailPloid;

    public BerthParkLotPresenter(Activity context, BerthParkLotContract.IViewSub iView, BerthParkLotModel iModel) {
        super(context, iView, iModel);
    }

    /**
     * 返回收费说明。
     *
     * @return 收费说明。
     */
    public String getCostRule() {
        return mCurrentCost;
    }

    /**
     * 当前的停车场是否被收藏。
     *
     * @return
     */
    public boolean isSave() {
        return isSave;
    }

    /**
     * 返回详情页请求的停车场id
     *
     * @return
     */
    public String getDetailPloid() {
        return detailPloid;
    }

    /**
     * The outcome is chosen by the response state: 0 and 2 show the fail UI, 1 fills the view, and
     * any other value leaves the view untouched. A null response or null data also shows the fail
     * UI.
     */
    public void searchParkDetailById(String ploid) {
        Subscription subscribe = mModel.searchParkDetailById(ploid)
                .compose(RxUtils.getScheduler(false, mView))
                .subscribe(new BaseSubscriber<ParkInfoModel>(mContext,mView) {
                    @Override
                    protected void onUserSuccess(ParkInfoModel res) {
                        ParkInfoModel resEntity = res;
                        if (resEntity == null) {
                            mView.setFailUI();
                            return;
                        }
                        switch (resEntity.state) {
                            case 0://产品定义的返回  0失败
                                mView.setFailUI();
                                break;
                            case 1://产品定义的返回  1成功

                                ParkInfoModel.DataEntity data = resEntity.getData();
                                if (data == null) {
                                    mView.setFailUI();
                                    return;
                                }
                                // The id and charge rule are stored before any view call, so the
                                // getters already match this response while the view is being
                                // filled.
                                detailPloid = data.getId();

                                mCurrentCost = data.getChargerule();

                                // The response-level parking picture and the data-level picture
                                // are passed to the view in one call.
                                mView.displayBenthImg(res.getParkbeepic(), data.getPicture());

                                // Reform status "2" replaces the charge rule just read with the
                                // placeholder and shows it as plain text. Any other status hands
                                // the whole data to setPriceData, leaving mCurrentCost as the
                                // server's charge rule.
                                if (data.getReformstatus().equals("2")) {
                                    mCurrentCost = "暂无收费详情";
                                    mView.setCostRuleUI(mCurrentCost);
                                } else {
                                    mView.setPriceData(data);
                                }

                                /**
                                 * 活动的显示
                                 */
                                mView.setBerthDiscount(data.activitydetails);

                                break;

                            case 2:
                                mView.setFailUI();
                                break;

                            default:
                                break;
                        }
                    }

                });
        rxManage.add(subscribe);
    }


}
