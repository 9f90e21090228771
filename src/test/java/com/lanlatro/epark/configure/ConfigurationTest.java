/*
 * Checks the values the Application reads from configure.json through Configurator, then the
 * lookup and counting rules of ItemConfigure and TrinityConfigure on lists built by hand, then
 * which class Subclass returns. Only the first test depends on the file's content: its counts,
 * flags and names must change with the file. The second test builds its items with item(), so it
 * holds whatever the file says. The third test depends on which screen classes have a public final
 * subclass.
 */
package com.lanlatro.epark.configure;

import com.lanlatro.epark.AppHost;
import com.lanlatro.epark.configure.model.HomeConfigure;
import com.lanlatro.epark.configure.model.ItemConfigure;
import com.lanlatro.epark.configure.model.SupportConfigure;
import com.lanlatro.epark.configure.model.TrinityConfigure;
import com.lanlatro.epark.configure.utils.Subclass;
import com.lanlatro.epark.login.ui.activity.LoginActivity;
import com.lanlatro.epark.login.ui.activity.LoginActivitySub;
import com.lanlatro.epark.near.ui.activity.BerthRoadDetailsActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The configuration the Application reads from res/raw/configure.json (tabs, home, mine, pay,
 * push, the parking services and the support switches), the lookups the screens make in it, and
 * Subclass, which picks the screen class that opens.
 */
public class ConfigurationTest extends AppHost {

    @Test
    public void readsTheConfigurationFile() {
        Configure configure = Configurator.getConfigure();
        assertEquals("TAB_MAIN_HOME", configure.getMain().getDefaultTab());
        // The file lists two main tabs and two pay ways; editing either list breaks these counts.
        assertEquals(2, configure.getMain().getList().size());
        HomeConfigure home = configure.getHome();
        assertEquals(4, home.getItemSpanCount());
        assertTrue(home.getItemConfigure("ITEM_HOME_BANNER").isShow());
        assertFalse(home.getItemConfigure("ITEM_HOME_NEWSFLASH").isShow());
        // The two-argument lookup searches the list it is given, here the shortcuts rather than
        // the home items.
        assertEquals("预约停车", home.getItemConfigure(home.getShortcutList(), "ITEM_HOME_PARK_RESERVED").getName());
        assertEquals("设置", configure.getMine().getItemConfigure("ITEM_MINE_SETTING").getName());
        assertEquals("ITEM_PAY_WECHAT", configure.getPay().getDefaultPay());
        assertEquals(2, configure.getPay().getList().size());
        assertTrue(configure.getPush().isEnable());
        assertEquals(7000, configure.getPush().getRelease().getPort());

        SupportConfigure support = Configurator.support();
        assertTrue(support.isSupportLogoff());
        assertTrue(support.isSupportParkingLotInvoice());
        assertTrue(support.isSupportRoadParkingPlate());
        assertFalse(support.isNeedContribute());
        // the switches read from the home and mine lists
        assertTrue(support.isParkReserved());
        assertTrue(support.isCoupon());
        assertTrue(support.isSupportRecharge());
        // all three parking services, so the near-you screens show their tabs
        TrinityConfigure trinity = Configurator.trinity();
        assertTrue(trinity.isSupportAndOpenRoadParking());
        assertTrue(trinity.isSupportAndOpenParkingLot());
        assertTrue(trinity.isSupportAndOpenCharging());
        // With all three services shown and open, neither the only-single check for shown services
        // nor the one for open services holds.
        assertFalse(trinity.isNoSupportOrOnlySingle());
        assertFalse(trinity.isNoOpenOrOnlySingle());
    }

    @Test
    public void itemLookupsAndServiceCountsFollowTheList() {
        // The list puts the flagless item first, then two items flagged "A", so the lookup has to
        // skip a null flag and stop at the first match.
        ItemConfigure first = item("A", true, true), second = item("A", false, true), noFlag = item(null, true, true);
        List<ItemConfigure> list = Arrays.asList(noFlag, first, second);
        assertSame("the first of a flag wins", first, ItemConfigure.getItemConfigure(list, "A"));
        assertNull(ItemConfigure.getItemConfigure(list, "B"));
        // An empty flag matches nothing, not even the item whose flag is null.
        assertNull(ItemConfigure.getItemConfigure(list, ""));
        // A null list answers null instead of throwing.
        assertNull(ItemConfigure.getItemConfigure(null, "A"));

        // one service shown and open, one shown but closed, one hidden
        TrinityConfigure trinity = new TrinityConfigure();
        // isSupport* follows show alone, while isSupportAndOpen* needs both show and open; road is
        // shown and open, lot is shown but closed, charge is hidden.
        trinity.setList(new ArrayList<>(Arrays.asList(item("TYPE_PARK_ROAD", true, true),
                item("TYPE_PARKING_LOT", true, false), item("TYPE_PARK_CHARGE", false, true))));
        assertTrue(trinity.isSupportAndOpenRoadParking());
        assertTrue(trinity.isSupportParkingLot());
        assertFalse(trinity.isSupportAndOpenParkingLot());
        assertFalse(trinity.isSupportCharging());
        // Two services are shown (road and lot), so this is not the single case; only road is
        // open, so the open check is.
        assertFalse("two shown", trinity.isNoSupportOrOnlySingle());
        assertTrue("one open", trinity.isNoOpenOrOnlySingle());
        // without a list the support switches answer (none of them on here)
        assertTrue(new TrinityConfigure().isNoSupportOrOnlySingle());
    }

    @Test
    public void subclassTakesOnlyAPublicFinalSubclass() {
        // LoginActivity has a public final subclass, LoginActivitySub, and that is the class
        // returned.
        assertEquals(LoginActivitySub.class, Subclass.getClass(LoginActivity.class));
        // BerthRoadDetailsActivitySub is not final: the screen itself opens
        assertEquals(BerthRoadDetailsActivity.class, Subclass.getClass(BerthRoadDetailsActivity.class));
        // A class without such a subclass maps to itself.
        assertEquals(Configure.class, Subclass.getClass(Configure.class));
    }

    /**
     * Builds an item with setters alone; the flag may be null, to test the lookups.
     */
    private static ItemConfigure item(String flag, boolean show, boolean open) {
        ItemConfigure item = new ItemConfigure();
        item.setFlag(flag);
        item.setShow(show);
        item.setOpen(open);
        return item;
    }
}
