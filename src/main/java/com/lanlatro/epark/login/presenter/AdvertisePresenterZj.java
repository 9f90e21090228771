/*
 * Fetches advertise lists and hands one randomly chosen entry with an image to the view, or
 * reports that there is nothing to show. The two public entry points differ only in the sort index
 * they pass to reqPtrListData, which runs the model's request with a 3-second timeout. The
 * anonymous subscriber keeps two flags so that the view gets exactly one outcome per request:
 * onAdvertiseResult on success, and at most one onAdvertiseError when the request fails, times out
 * or yields no usable image.
 */
package com.lanlatro.epark.login.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.entity.AdvertiseData;
import com.lanlatro.epark.entity.AdvertiseInfo;
import com.lanlatro.epark.login.interfaces.AdvertiseContractZj;
import com.lanlatro.epark.login.model.AdvertiseModelZj;
import com.lanlatro.epark.publics.base.BasePresenter;

import java.util.Random;
import java.util.concurrent.TimeUnit;

import rx.Subscription;

public class AdvertisePresenterZj extends BasePresenter<AdvertiseContractZj.IViewSub,AdvertiseModelZj> {

    public AdvertisePresenterZj(Activity context, AdvertiseContractZj.IViewSub view, AdvertiseModelZj model) {
        super(context, view, model);
    }

    public void reqHomeAdvertise(){
        reqPtrListData(2);
    }


    public void reqStartAdvertise(){
        reqPtrListData(3);
    }

    /**
     * Clears rxManage before adding the new subscription, so a repeated call does not leave an
     * earlier advertise request tracked next to the new one.
     */
    private void reqPtrListData(int sortindex) {
        rxManage.clear();

        // If the model emits nothing within 3 seconds, timeout turns the wait into an error and
        // the request ends through onError.
        Subscription subscription = mModel.reqPtrListData(sortindex)
                .timeout(3, TimeUnit.SECONDS)
                .compose(RxUtils.getScheduler(false,null))
                .subscribe(new BaseSubscriber<AdvertiseData>(null,null){
                    // Stays true unless a usable advertise is delivered; onCompleted reads it to
                    // decide whether the view must be told there is no advertise.
                    private boolean error = true;
                    // Guards the error report so onError and onCompleted together call
                    // onAdvertiseError at most once.
                    private boolean runError = false;

                    @Override
                    protected void onUserSuccess(AdvertiseData result) {
                        if (result.data != null && !result.data.isEmpty()) {
                            Random rand = new Random();
                            // Only one random entry is checked, not the whole list. With 4
                            // entries, nextInt(4) picks an index from 0 to 3, and if that entry
                            // has no imgurl, no advertise is shown even when the others have one.
                            AdvertiseInfo adt=result.data.get(rand.nextInt(result.data.size()));
                            if(adt.imgurl!=null&&!adt.imgurl.isEmpty()) {
                                mView.onAdvertiseResult(result, result.data,adt);
                                error=false;
                            }
                        }
                    }



                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        if(!runError) {
                            runError=true;
                            mView.onAdvertiseError();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();

                        if(!runError) {
                            runError=true;
                            //全为全空则表示没有需要显示的广告
                            if(error) mView.onAdvertiseError();
                        }
                    }
                });
        rxManage.add(subscription);
    }
}
