// Replacement for the app's server, written for this project: the records of part 2 (plates, parking
// orders, wallet water, coupons, third-party payments, charging orders), kept in State.table(), and
// what the areas of part 2 share: fees from the seed's prices, berths and their orders, arrears, and
// the seed keys that only part 2 reads (payment, rechargeActivities, discount, providerTypes,
// providers, chargeStations).
package parkserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

class Parking {
    static final String ROAD = "road", LOT = "plo";

    static class Plate {
        String id, memberId, carnumber, vehicletype = "1";
        /** 1 blue, 2 yellow, 6 green (new energy). */
        String color = "1";
        boolean newEnergy;
        long bindtime;
    }

    /** A parking order on a road berth or in a car park; it ends (outtime) when the car leaves. */
    static class Order {
        String id, code, memberId, kind, placeId, placeName, berthcode, carplate, vehicletype = "1", priceId;
        long intime, outtime;
        /** Minutes paid in advance; 0 for an order paid when it ends. */
        int prepaid;
        /** Paid so far, taken off by coupons and deductions, and the fee settled when the order ended. */
        double paid, discount, fee;
        /** 1 wallet, 9 WeChat, 10 Alipay (StopRecodeInfoNew.paymentway) of the last payment. */
        String paymentway;
        /** Who paid the rest for the owner (paying for others), and when. */
        String substituteId;
        long substituteTime;
        /** When its arrears were paid back (0: never). */
        long backpaid;
        boolean locked, deleted;

        boolean going() {
            return outtime == 0;
        }

        boolean arrear() {
            return !going() && fee > paid + discount + 0.001;
        }
    }

    /** One change of a wallet: changetype 1 recharge, 2 consumption. */
    static class Water {
        String id, memberId, changetype, desc;
        double amount;
        long time;
    }

    static class Coupon {
        String no, memberId, title;
        double value;
        long start, end;
        boolean used;
    }

    /** A payment by WeChat or Alipay, waiting for the payment's notice (paid()). */
    static class Payment {
        String payno, memberId, channel, subject;
        double amount;
        long time;
        Runnable onPaid;
        boolean paid;
    }

    static class ChargeOrder {
        String id, code, memberId, stationId, chargeid, carno;
        long start, end;
        double kwh, electric, service;
        boolean paid;
    }

    // ---- seed keys of part 2 ----

    static class PaymentSeed {
        String wechatAppid, wechatPartnerid, wechatKey, alipayAppid, rechargeTip;
        double rechargeMin, rechargeMax;
    }

    static class RechargeActivity {
        double min;
        int couponValue, couponnum, days;
    }

    static class Discount {
        String actid, actname, label, endtime;
        /** Percent of the fee paid by new-energy cars (80 is 20% off). */
        int discountrate;
    }

    static class ProviderType {
        String paraname, memo;
        int paravalue;
    }

    static class Provider {
        String id, name, address, tel, opentime, introduce, photo;
        int type;
        double longitude, latitude;
    }

    static class Station {
        String id, name, address, cityid;
        double longitude, latitude;
        /** Yuan per kWh, electricity and service. */
        double electricFee, serviceFee;
        List<Pile> piles = new ArrayList<>();
    }

    static class Pile {
        String chargeid, chacode, typename;
        double power;
    }

    static <T> T seed(State state, String key, Class<T> type) {
        JsonElement json = state.seedJson.get(key);
        return json == null || json.isJsonNull() ? null : new Gson().fromJson(json, type);
    }

    static <T> List<T> seedList(State state, String key, Class<T[]> type) {
        T[] items = seed(state, key, type);
        List<T> list = new ArrayList<>();
        if (items != null) java.util.Collections.addAll(list, items);
        return list;
    }

    // ---- fees ----

    static State.Price price(State state, String priceId) {
        for (State.Price price : state.seed.prices) {
            if (price.id.equals(priceId)) return price;
        }
        throw new Fail("收费标准不存在");
    }

    /** The fee of so many minutes: free within the free minutes, else by started units, capped per day. */
    static double fee(State.Price price, long minutes) {
        if (minutes <= price.freeMinutes) return 0;
        long days = minutes / (24 * 60), rest = minutes % (24 * 60);
        double day = Math.min(price.dayCap, Math.ceil(rest / (double) price.unitMinutes) * price.unitFee);
        return round(days * price.dayCap + day);
    }

    /**
     * The fee of an order, to now while it goes on: of the time parked, and at least of the time paid in
     * advance; new-energy cars pay the seed's discount rate.
     */
    static double fee(State state, Order order) {
        if (!order.going()) return order.fee;
        long minutes = Math.max(order.prepaid, (System.currentTimeMillis() - order.intime) / 60000);
        return round(fee(price(state, order.priceId), minutes) * rate(state, order.memberId, order.carplate));
    }

    static double rate(State state, String memberId, String carplate) {
        Plate plate = plate(state, memberId, carplate);
        Discount discount = seed(state, "discount", Discount.class);
        return plate != null && plate.newEnergy && discount != null ? discount.discountrate / 100.0 : 1;
    }

    static double round(double yuan) {
        return Math.round(yuan * 100) / 100.0;
    }

    static double owed(State state, Order order) {
        return Math.max(0, round(fee(state, order) - order.paid - order.discount));
    }

    // ---- places, plates, orders ----

    static State.Road roadOfBerth(State state, String berthcode) {
        for (State.Road road : state.seed.roads) {
            for (State.Berth berth : road.berths) {
                if (berth.code.equals(berthcode)) return road;
            }
        }
        return null;
    }

    static State.Road road(State state, String id) {
        for (State.Road road : state.seed.roads) {
            if (road.id.equals(id)) return road;
        }
        throw new Fail("路段不存在");
    }

    static State.Park park(State state, String id) {
        for (State.Park park : state.seed.parks) {
            if (park.id.equals(id)) return park;
        }
        throw new Fail("停车场不存在");
    }

    static Plate plate(State state, String memberId, String carnumber) {
        for (Plate plate : state.table(Plate.class)) {
            if (plate.memberId.equals(memberId) && plate.carnumber.equals(carnumber)) return plate;
        }
        return null;
    }

    static List<Plate> plates(State state, String memberId) {
        List<Plate> list = new ArrayList<>();
        for (Plate plate : state.table(Plate.class)) {
            if (plate.memberId.equals(memberId)) list.add(plate);
        }
        return list;
    }

    /** Whether a road berth is taken for an account (null: for anyone): by a parked car or what other areas add. */
    static boolean berthTaken(State state, String berthcode, State.Account account) {
        for (State.BerthTaken test : state.berthTaken) {
            if (test.taken(berthcode, account)) return true;
        }
        return false;
    }

    static int takenOfRoad(State state, State.Road road) {
        int n = 0;
        for (State.Berth berth : road.berths) {
            if (berthTaken(state, berth.code, null)) n++;
        }
        return n;
    }

    static Order going(State state, String berthcode) {
        for (Order order : state.table(Order.class)) {
            if (order.going() && berthcode.equals(order.berthcode)) return order;
        }
        return null;
    }

    /** The going orders of a road or car park. */
    static int taken(State state, String kind, String placeId) {
        int n = 0;
        for (Order order : state.table(Order.class)) {
            if (order.going() && order.kind.equals(kind) && order.placeId.equals(placeId)) n++;
        }
        return n;
    }

    static Order order(State state, String id) {
        for (Order order : state.table(Order.class)) {
            if (order.id.equals(id)) return order;
        }
        throw new Fail("订单不存在");
    }

    /** An order of the account. */
    static Order ownOrder(Request req, String id) {
        Order order = order(req.state, id);
        if (!order.memberId.equals(req.account().id)) throw new Fail("订单不存在");
        return order;
    }

    static List<Order> orders(State state, String memberId, String kind) {
        List<Order> list = new ArrayList<>();
        for (Order order : state.table(Order.class)) {
            if (order.memberId.equals(memberId) && (kind == null || order.kind.equals(kind))) list.add(order);
        }
        list.sort((a, b) -> Long.compare(b.intime, a.intime));
        return list;
    }

    static List<Order> arrears(State state, String memberId) {
        List<Order> list = new ArrayList<>();
        for (Order order : orders(state, memberId, null)) {
            if (order.arrear()) list.add(order);
        }
        return list;
    }

    static boolean plateInArrears(State state, String carplate) {
        for (Order order : state.table(Order.class)) {
            if (order.arrear() && order.carplate.equals(carplate)) return true;
        }
        return false;
    }

    static Order newOrder(State state, String memberId, String kind, String placeId, String placeName,
                          String berthcode, String carplate, String priceId) {
        Order order = new Order();
        order.id = state.newId();
        order.intime = System.currentTimeMillis();
        order.code = new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date(order.intime)) + order.id;
        order.memberId = memberId;
        order.kind = kind;
        order.placeId = placeId;
        order.placeName = placeName;
        order.berthcode = berthcode;
        order.carplate = carplate;
        order.priceId = priceId;
        state.table(Order.class).add(order);
        return order;
    }

    /** The car leaves (the berth's sensor or the car park's gate): the fee is settled, what is unpaid is owed. */
    static void leave(State state, Order order) {
        if (!order.going()) return;
        order.fee = fee(state, order);
        order.outtime = System.currentTimeMillis();
        // Automatic payment (isautopay 1): what is owed comes from the wallet when it suffices.
        State.Account account = state.accounts.get(order.memberId);
        double owed = owed(state, order);
        if (account != null && account.isautopay == 1 && owed > 0 && account.balance + 0.001 >= owed) {
            spend(state, account, owed, "停车费-" + order.placeName + (order.berthcode != null ? order.berthcode : ""));
            order.paid = round(order.paid + owed);
            order.paymentway = "1";
        }
    }

    // ---- the wallet ----

    /** Takes an amount from the balance, refusing when it is short. */
    static void spend(State state, State.Account account, double amount, String desc) {
        amount = round(amount);
        if (amount <= 0) return;
        if (account.balance + 0.001 < amount) throw new Fail("余额不足，请充值或选择其他支付方式");
        account.balance = round(account.balance - amount);
        water(state, account, "2", -amount, desc);
    }

    static void water(State state, State.Account account, String changetype, double amount, String desc) {
        Water water = new Water();
        water.id = state.newId();
        water.memberId = account.id;
        water.changetype = changetype;
        water.amount = amount;
        water.desc = desc;
        water.time = System.currentTimeMillis();
        state.table(Water.class).add(water);
    }

    /** Uses a coupon of the account (if one is given) and gives back its value. */
    static double useCoupon(State state, State.Account account, String couponno) {
        if (couponno == null || couponno.isEmpty()) return 0;
        for (Coupon coupon : state.table(Coupon.class)) {
            if (coupon.no.equals(couponno) && coupon.memberId.equals(account.id)) {
                long now = System.currentTimeMillis();
                if (coupon.used || now > coupon.end || now < coupon.start) throw new Fail("优惠券不可用");
                coupon.used = true;
                return coupon.value;
            }
        }
        throw new Fail("优惠券不存在");
    }

    static double couponValue(State state, State.Account account, String couponno) {
        if (couponno == null || couponno.isEmpty()) return 0;
        for (Coupon coupon : state.table(Coupon.class)) {
            if (coupon.no.equals(couponno) && coupon.memberId.equals(account.id) && !coupon.used) return coupon.value;
        }
        return 0;
    }

    static String channelName(String paymentway) {
        if ("9".equals(paymentway)) return "微信支付";
        if ("10".equals(paymentway)) return "支付宝";
        if ("1".equals(paymentway)) return "钱包支付";
        return "";
    }
}
