package com.lanlatro.epark.trinity.mine.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.lanlatro.epark.AppHost;
import com.lanlatro.epark.R;
import com.lanlatro.epark.publics.model.PubModel;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import static com.lanlatro.epark.card.ui.activity.RoadCardTest.bindPlate;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Month cards of road sections from the home's 月卡办理: choose the section, details, pay; the card list. */
@Config(qualifiers = "w360dp-h1400dp-xhdpi")
public class MonthCardTest extends AppHost {

    /** The first request of a sandbox is slow (the network stack loads); logIn's settle would not wait for it. */
    @Before
    public void warmUp() {
        // Only the wait for the reply matters here; the result is not used.
        new PubModel().reqLimitRecharge().toBlocking().first();
    }

    /** The home's 月卡办理: plate, district, section, details, paid from the wallet; the card is listed, its section offered no more. */
    @Test
    public void applyAndPayFromHome() throws Exception {
        String phone = logIn();
        String plate = bindPlate();
        // 500 covers the 150 card and leaves 350.
        server.state.accountByPhone(phone).balance = 500;
        Activity section = open(new Intent(RuntimeEnvironment.getApplication(), MonthCardSectionActivity.class));
        // The plate is picked first, because the districts offered depend on the plate.
        pick(section, R.id.month_card_plate_layout, R.id.month_card_plate_list_view, plate);
        pick(section, R.id.month_card_area_layout, R.id.month_card_area_list_view, "京口区");
        pick(section, R.id.month_card_section_layout, R.id.month_card_section_list_view, "解放路");
        click(section.getWindow().getDecorView(), R.id.btn_month_card);

        Activity detail = next(section);
        View root = detail.getWindow().getDecorView();
        LocalDate today = LocalDate.now();
        assertNotNull(withText(root, "150.00元/月"));
        assertNotNull(withText(root, today.toString()));
        // The card ends the day before the same date next month. plusMonths falls back to the
        // month's last day when that date does not exist.
        assertNotNull(withText(root, today.plusMonths(1).minusDays(1).toString()));
        click(root, R.id.btn_month_card);
        Activity pay = next(detail);
        click(pay.getWindow().getDecorView(), "确认支付");
        // The pay screen finishes with result 801 once it is paid.
        assertEquals(801, shadowOf(pay).getResultCode());
        // 500 less 150 leaves 350.
        assertEquals(350, server.state.accountByPhone(phone).balance, 0.001);

        Activity cards = open(new Intent(RuntimeEnvironment.getApplication(), MonthCardActivity.class));
        View list = cards.findViewById(R.id.month_card_recycler_view);
        assertNotNull(withText(list, plate));
        assertNotNull(withText(list, "使用中"));
        // LocalDate prints as yyyy-MM-dd, and the list joins the two dates with " 至 ".
        assertNotNull(withText(list, today + " 至 " + today.plusMonths(1).minusDays(1)));

        // 解放路 was 京口区's only section: the plate is offered 润州区 alone now.
        section = open(new Intent(RuntimeEnvironment.getApplication(), MonthCardSectionActivity.class));
        pick(section, R.id.month_card_plate_layout, R.id.month_card_plate_list_view, plate);
        ListView areas = section.findViewById(R.id.month_card_area_list_view);
        assertEquals(1, areas.getAdapter().getCount());
        // Each area item is a ReCardSectionList, and its name is in canname.
        assertEquals("润州区", ((com.lanlatro.epark.trinity.mine.entity.ReCardSectionList) areas.getAdapter().getItem(0)).canname);
    }

    /** Without a bound plate the section screen sends the person to bind one. */
    @Test
    public void noBoundPlate() throws Exception {
        logIn();
        Activity section = open(new Intent(RuntimeEnvironment.getApplication(), MonthCardSectionActivity.class));
        // The toast appears on opening, and the button still stays clickable.
        assertEquals("请前往先绑定车牌", ShadowToast.getTextOfLatestToast());
        click(section.getWindow().getDecorView(), R.id.btn_month_card);
        assertEquals("请选择车辆", ShadowToast.getTextOfLatestToast());
    }

    /** Opens a drop-down list and clicks its item that shows the text. */
    private static void pick(Activity activity, int header, int list, String text) throws InterruptedException {
        click(activity.getWindow().getDecorView(), header);
        ListView view = activity.findViewById(list);
        // Only rows laid out as children are searched, which is why the tall screen qualifier
        // matters here.
        for (int i = 0; i < view.getChildCount(); i++) {
            if (withText(view.getChildAt(i), text) != null) {
                // The position and the id given are both the row's index.
                view.performItemClick(view.getChildAt(i), i, i);
                settle();
                return;
            }
        }
        throw new AssertionError("no \"" + text + "\" in the list");
    }
}
