package com.lanlatro.epark.parking.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.AppHost;
import com.lanlatro.epark.R;
import com.lanlatro.epark.publics.helper.mvp.manager.EFailResultManager;
import com.lanlatro.epark.publics.interfaces.IView;
import com.lanlatro.epark.publics.model.PubModel;
import com.lanlatro.epark.trinity.home.ui.activity.BindPlatesActivity;
import com.synedex.ecarnetwork.bean.ResBase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import parkserver.ReserveMethods;

import static com.lanlatro.epark.card.ui.activity.RoadCardTest.bindPlate;
import static com.lanlatro.epark.card.ui.activity.RoadCardTest.clickItem;
import static com.lanlatro.epark.card.ui.activity.RoadCardTest.lastStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Reserved parking: a road's free berth booked for a bound plate, the count-down, the records. */
@Config(qualifiers = "w360dp-h1400dp-xhdpi")
public class ReservedParkingTest extends AppHost {

    @Before
    public void warmUp() {
        new PubModel().reqLimitRecharge().toBlocking().first();
    }

    /** A free berth booked for the bound plate: its count-down, the record, and ending it there. */
    @Test
    public void bookCountDownAndEnd() throws Exception {
        logIn();
        String plate = bindPlate();
        Activity apply = applyScreen();
        String berth = berth(apply);
        book(apply);
        assertEquals("预约成功，泊位" + berth + "为您保留15分钟", dialogText());
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
        Activity count = lastStarted();
        View root = count.getWindow().getDecorView();
        assertNotNull(withText(root, berth));
        assertNotNull(withText(root, plate));
        String left = find(root, cn.iwgang.countdownview.CountdownView.class).getText().toString();
        assertTrue(left, left.matches("00:1[45]:\\d\\d"));

        // The records list the bookings that ended.
        Activity records = open(new Intent(RuntimeEnvironment.getApplication(), RefreshReservedRecordActivity.class));
        assertNull(withText(records.getWindow().getDecorView(), "解放路(" + berth + ")"));

        // Ended after 8 minutes: the record shows them.
        ReserveMethods.bookedEarlier(server, berth, 8);
        click(root, R.id.btn_end_reserved);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
        assertEquals("预约已结束", dialogText());
        records = open(new Intent(RuntimeEnvironment.getApplication(), RefreshReservedRecordActivity.class));
        assertNotNull(withText(records.getWindow().getDecorView(), "解放路(" + berth + ")"));
        String length = ((TextView) records.findViewById(R.id.reserved_record_time)).getText().toString();
        assertTrue(length, length.startsWith("预约时长： 8分"));
    }

    /** A booked berth is offered to no one else, and a plate (or account) books one berth at a time. */
    @Test
    public void bookedBerthIsNotOfferedTwice() throws Exception {
        logIn();
        bindPlate();
        Activity stop = open(new Intent(RuntimeEnvironment.getApplication(), ReservedStopActivity.class));
        clickItem(stop.getWindow().getDecorView(), "京口区");
        assertNull("the collapsed districts show nothing", withText(stop.getWindow().getDecorView(), "暂无数据"));
        String free = ((TextView) stop.findViewById(R.id.tx_reservable_num)).getText().toString();
        click(stop.getWindow().getDecorView(), R.id.tx_to_apply_reserved);
        Activity apply = lastStarted();
        String booked = berth(apply);
        book(apply);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");

        Activity again = applyScreen();
        assertNotEquals(booked, berth(again));
        click(again.getWindow().getDecorView(), R.id.rb_small);
        click(again.getWindow().getDecorView(), R.id.btn_to_apply);
        assertEquals("您已有进行中的预约", dialogText());

        // Another account is offered one berth fewer, and not the booked one.
        logIn();
        bindPlate();
        stop = open(new Intent(RuntimeEnvironment.getApplication(), ReservedStopActivity.class));
        clickItem(stop.getWindow().getDecorView(), "京口区");
        int before = Integer.parseInt(free.replace("可预约车位：", ""));
        assertEquals("可预约车位：" + (before - 1), ((TextView) stop.findViewById(R.id.tx_reservable_num)).getText().toString());
        click(stop.getWindow().getDecorView(), R.id.tx_to_apply_reserved);
        assertNotEquals(booked, berth(lastStarted()));
    }

    /** A booking refused for want of a plate offers "去绑车牌", and that button opens the plate binding page. */
    @Test
    public void refusalForWantOfAPlateOpensPlateBinding() throws Exception {
        logIn();
        Activity apply = applyScreen();
        ResBase refused = new ResBase();
        refused.code = "5";
        refused.msg = "请先绑定车牌";
        EFailResultManager manager = new EFailResultManager();
        manager.handleFailInfo(apply, (IView) apply, refused, manager.RESERVED_APPLY_TYPE);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去绑车牌");
        Activity started = lastStarted();
        assertTrue(started.getClass().getName(), started instanceof BindPlatesActivity);
    }

    /** The booking screen of 解放路, opened from the reserve screen's 京口区. */
    private static Activity applyScreen() throws InterruptedException {
        Activity stop = open(new Intent(RuntimeEnvironment.getApplication(), ReservedStopActivity.class));
        clickItem(stop.getWindow().getDecorView(), "京口区");
        click(stop.getWindow().getDecorView(), R.id.tx_to_apply_reserved);
        return lastStarted();
    }

    /** The berth the booking screen offers. */
    private static String berth(Activity apply) {
        return ((TextView) apply.findViewById(R.id.tx_reserved_berth)).getText().toString().replace("泊位编号：", "").replace(" ", "");
    }

    /** Books for a small car with the only plate, confirming the daily limit. */
    private static void book(Activity apply) throws InterruptedException {
        click(apply.getWindow().getDecorView(), R.id.rb_small);
        click(apply.getWindow().getDecorView(), R.id.btn_to_apply);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertNotNull(withText(ask.getWindow().getDecorView(), "每天可预约3次，确认要预约吗？"));
        click(ask.getWindow().getDecorView(), "确定");
    }

    /** The message of the dialog shown last. */
    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(R.id.prompt_text);
        return message.getText().toString();
    }
}
