// Replacement for the app's server, written for this project: parking records and arrears. The records
// of roads and car parks (deleting and hiding them), orders paid for others, arrears (orders that ended
// with their fee not paid in full) and paying them from the wallet or by WeChat/Alipay, the arrears
// checks of the month-card screens, a plate's arrears and overtime orders for the violation inquiry; and
// the arrears in the home's and member's info.
package parkserver;

import com.lanlatro.epark.entity.ArrearsResultInfo;
import com.lanlatro.epark.http.mode.ResBackDetail;
import com.lanlatro.epark.http.mode.StopRecodeInfoNew;
import com.lanlatro.epark.http.mode.UserModel;
import com.lanlatro.epark.http.mode.trinity.BaseInfoModel;
import com.lanlatro.epark.mine.entity.ResViolationInquiryEntity;
import com.lanlatro.epark.parking.entity.ResBackRecord;
import com.lanlatro.epark.parking.entity.ResContributeRecord;
import com.lanlatro.epark.parking.entity.ResOrderInfo;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.trinity.entity.ResArrearsRecord;
import com.synedex.ecarnetwork.bean.ResBase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static parkserver.ParkServer.ok;
import static parkserver.ParkServer.set;

class OrderMethods {
    OrderMethods(ParkServer server) {
        server.on("getParkingOrderList", req -> {
            String isroad = req.get("isroad");
            return records(req, "1".equals(isroad) ? Parking.ROAD : "0".equals(isroad) || "2".equals(isroad) ? Parking.LOT : null);
        });
        server.on("getRoadOrderList", req -> records(req, Parking.ROAD));
        server.on("getRoadOrderListReal", req -> records(req, Parking.ROAD));
        server.on("getPloOrderList", req -> records(req, Parking.LOT));
        server.on("deleteOrders", req -> hide(req, req.need("orderids", "请选择订单").split(",")));
        server.on("updateOrderShow", req -> hide(req, req.need("orderid", "请选择订单")));
        server.on("getSubstituteOrderList", this::getSubstituteOrderList);
        server.on("getSubstitutePayRecord", this::getSubstitutePayRecord);
        server.on("getPayRecord", this::getPayRecord);
        server.on("isArrears", this::isArrears);
        server.on("isArrearsAndIsLimitRoad", this::isArrears);
        server.on("isArrearsAndIsLimitPlo", this::isArrears);
        server.on("getArrearsStatus", this::getArrearsStatus);
        server.on("getArrearPayList", this::getArrearPayList);
        server.on("getArrearsDetail", this::getArrearsDetail);
        server.on("payArrearOrder", this::payArrears);
        server.on("payArrearOrderOnline", this::payArrears);
        server.on("getPlateArrearOrdersList", req -> plateOrders(req, req.need("carnum", "请输入车牌号"), true));
        server.on("getIllegalList", req -> plateOrders(req, req.need("carnumber", "请输入车牌号"), false));
        server.fill(BaseInfoModel.class, (req, res) -> {
            State.Account account = req.accountOrNull();
            if (account != null) res.isarrear = Parking.arrears(req.state, account.id).isEmpty() ? "0" : "1";
        });
        server.fill(UserModel.class, (req, res) -> {
            State.Account account = req.account();
            List<Parking.Order> arrears = Parking.arrears(req.state, account.id);
            double total = 0;
            for (Parking.Order order : arrears) total += Parking.owed(req.state, order);
            res.ifhasarr = arrears.isEmpty() ? 0 : 1;
            res.totalcount = arrears.size();
            res.totalpay = State.money(total);
            res.ifpark = 0;
            for (Parking.Order order : Parking.orders(req.state, account.id, null)) {
                if (order.going()) res.ifpark = 1;
            }
        });
        server.state.logoffChecks.add((account, out) -> {
            if (!Parking.arrears(server.state, account.id).isEmpty()) out.add(new String[]{"3", "有欠费订单未缴清"});
        });
    }

    /** The order as the pay screens read it. */
    static ResOrderInfo orderInfo(Request req, Parking.Order order) {
        double fee = Parking.fee(req.state, order), owed = Parking.owed(req.state, order);
        ResOrderInfo info = new ResOrderInfo();
        info.orderid = order.id;
        info.mebid = info.userid = order.memberId;
        info.berthcode = order.berthcode;
        info.sectionid = order.placeId;
        info.secname = order.placeName;
        info.carplate = order.carplate;
        info.cartype = order.vehicletype;
        info.intime = order.intime;
        info.outtime = order.outtime;
        info.applytime = order.intime;
        info.applyduration = String.valueOf(order.prepaid);
        info.duration = duration(order);
        info.shouldpay = info.shouldpayfee = State.money(owed);
        info.total = State.money(fee);
        info.actualpay = State.money(order.paid);
        info.delayfee = "0.00";
        info.isdiscount = "0";
        info.discountprice = "0.00";
        info.issubstitute = "1";
        // 1 going, 3 ended still owing (shown with its leave time, payable), 2 done.
        info.billstate = order.going() ? 1 : owed > 0 ? 3 : 2;
        info.billdesc = order.going() ? "停车中" : owed > 0 ? "欠费" : "已完成";
        info.isbind = Parking.plate(req.state, req.account().id, order.carplate) != null ? 1 : 0;
        info.isfreepay = "0";
        return info;
    }

    static String duration(Parking.Order order) {
        long minutes = ((order.going() ? System.currentTimeMillis() : order.outtime) - order.intime) / 60000;
        return minutes >= 60 ? minutes / 60 + "小时" + minutes % 60 + "分钟" : minutes + "分钟";
    }

    private static StopRecodeInfoNew record(Request req, Parking.Order order) {
        StopRecodeInfoNew info = new StopRecodeInfoNew();
        info.orderid = order.id;
        info.ordercode = order.code;
        info.systype = Parking.ROAD.equals(order.kind) ? "1" : "2";
        info.berthcode = order.berthcode;
        info.sectionid = order.placeId;
        if (Parking.LOT.equals(order.kind)) info.ploid = order.placeId;
        info.parkingarea = order.placeName;
        info.carplate = order.carplate;
        info.cartype = order.vehicletype;
        info.intime = info.billstart = info.applytime = order.intime;
        info.outtime = order.outtime;
        info.addtime = State.time(order.intime);
        info.duration = info.billduration = duration(order);
        info.shouldpay = info.total = info.totalFee = State.money(Parking.fee(req.state, order));
        info.actualpay = State.money(order.paid);
        info.state = order.going() ? "1" : "2";
        info.paytype = order.arrear() ? "3" : "1";
        info.paytypename = order.arrear() ? "欠费" : "停车缴费";
        info.paymethod = order.prepaid > 0 ? "1" : "2";
        info.paymentway = order.paymentway;
        info.paymentwayname = Parking.channelName(order.paymentway);
        info.isdiscount = "0";
        info.delayfee = "0.00";
        return info;
    }

    private Object records(Request req, String kind) {
        State.Account account = req.account();
        List<StopRecodeInfoNew> all = new ArrayList<>();
        for (Parking.Order order : Parking.orders(req.state, account.id, kind)) {
            if (!order.deleted) all.add(record(req, order));
        }
        ResBaseList<StopRecodeInfoNew> res = ok(new ResBaseList<>());
        res.data = req.page(all);
        res.totalCount = String.valueOf(all.size());
        return res;
    }

    /** Takes ended orders out of the records (the orders themselves stay, with what they owe). */
    private Object hide(Request req, String... ids) {
        List<Parking.Order> orders = new ArrayList<>();
        for (String id : ids) {
            Parking.Order order = Parking.ownOrder(req, id.trim());
            if (order.going()) throw new Fail("停车中的订单不能删除");
            if (order.arrear()) throw new Fail("欠费订单不能删除");
            orders.add(order);
        }
        for (Parking.Order order : orders) order.deleted = true;
        return ok(new ResBase(), "删除成功");
    }

    /** What a plate (not the account's own) owes, to pay for others. */
    private Object getSubstituteOrderList(Request req) {
        State.Account account = req.account();
        String carplate = req.need("carplate", "请输入车牌号").toUpperCase();
        List<ResOrderInfo> all = new ArrayList<>();
        for (Parking.Order order : req.state.table(Parking.Order.class)) {
            if (order.carplate.equals(carplate) && !order.memberId.equals(account.id) && Parking.owed(req.state, order) > 0) {
                all.add(orderInfo(req, order));
            }
        }
        ResBaseList<ResOrderInfo> res = ok(new ResBaseList<>());
        res.data = req.page(all);
        res.totalCount = String.valueOf(all.size());
        return res;
    }

    private static List<Parking.Order> paidForOthers(Request req, State.Account account) {
        List<Parking.Order> list = new ArrayList<>();
        for (Parking.Order order : req.state.table(Parking.Order.class)) {
            if (account.id.equals(order.substituteId)) list.add(0, order);
        }
        return list;
    }

    private Object getSubstitutePayRecord(Request req) {
        List<StopRecodeInfoNew> all = new ArrayList<>();
        for (Parking.Order order : paidForOthers(req, req.account())) all.add(record(req, order));
        ResBaseList<StopRecodeInfoNew> res = ok(new ResBaseList<>());
        res.data = req.page(all);
        res.totalCount = String.valueOf(all.size());
        return res;
    }

    private Object getPayRecord(Request req) {
        List<ResContributeRecord> all = new ArrayList<>();
        for (Parking.Order order : paidForOthers(req, req.account())) {
            ResContributeRecord item = new ResContributeRecord();
            item.sectionname = order.placeName;
            item.berthcode = order.berthcode;
            item.applytime = State.time(order.substituteTime);
            item.price = State.money(order.paid);
            all.add(item);
        }
        ResContributeRecord res = ok(new ResContributeRecord());
        res.data = req.page(all);
        res.totalCount = String.valueOf(all.size());
        return res;
    }

    /** A plate's arrears (type 0), or its overtime orders (type 1: parked past the time paid in advance), for the violation inquiry. */
    private Object plateOrders(Request req, String carplate, boolean arrears) {
        req.account();
        List<ResViolationInquiryEntity> all = new ArrayList<>();
        for (Parking.Order order : req.state.table(Parking.Order.class)) {
            if (!order.carplate.equalsIgnoreCase(carplate)) continue;
            long end = order.going() ? System.currentTimeMillis() : order.outtime;
            boolean overtime = order.prepaid > 0 && end > order.intime + order.prepaid * 60000L;
            if (arrears ? !order.arrear() : !overtime) continue;
            ResViolationInquiryEntity item = new ResViolationInquiryEntity();
            set(item, "id", order.id);
            set(item, "type", arrears ? 0 : 1);
            set(item, "typename", arrears ? "欠费" : "超时");
            set(item, "carnumber", order.carplate);
            set(item, "cartypename", "2".equals(order.vehicletype) ? "大型车" : "小型车");
            set(item, "sectionname", order.placeName);
            set(item, "berthcode", order.berthcode);
            set(item, "arrearid", order.id);
            set(item, "createtime", end);
            set(item, "parkintime", order.intime);
            set(item, "intime", order.intime);
            set(item, "outtime", order.outtime);
            set(item, "duration", duration(order));
            set(item, "shouldpay", Parking.owed(req.state, order));
            all.add(0, item);
        }
        ResViolationInquiryEntity res = ok(new ResViolationInquiryEntity());
        res.data = req.page(all);
        res.totalCount = String.valueOf(all.size());
        return res;
    }

    /** Whether a plate owes (isarrear 2) before a month card is applied for. */
    private Object isArrears(Request req) {
        req.account();
        String carnumber = req.need("carnumber", "请选择车牌");
        ArrearsResultInfo res = ok(new ArrearsResultInfo());
        set(res, "isarrear", Parking.plateInArrears(req.state, carnumber) ? "2" : "1");
        set(res, "isdatechange", "1");
        return res;
    }

    private static ResBackDetail backDetail(Request req, Parking.Order order) {
        ResBackDetail item = new ResBackDetail();
        double fee = Parking.fee(req.state, order), owed = Parking.owed(req.state, order);
        item.orderid = item.arrearid = order.id;
        item.ordercode = order.code;
        item.secname = order.placeName;
        item.berthcode = order.berthcode;
        item.carplate = order.carplate;
        item.cartype = order.vehicletype;
        item.intime = item.billstarttime = order.intime;
        item.outtime = order.outtime;
        item.arrearstime = State.time(order.outtime);
        item.duration = item.billduration = item.parkTimeStr = duration(order);
        item.applyduration = String.valueOf(order.prepaid);
        item.orderprice = fee;
        item.price = owed;
        item.parkfee = State.money(fee);
        item.total = item.shouldpay = State.money(owed);
        item.discountprice = "0.00";
        item.delayfee = "0.00";
        item.isdiscount = "0";
        return item;
    }

    private Object getArrearsStatus(Request req) {
        State.Account account = req.account();
        List<ResBackDetail> all = new ArrayList<>();
        double total = 0;
        for (Parking.Order order : Parking.arrears(req.state, account.id)) {
            all.add(backDetail(req, order));
            total += Parking.owed(req.state, order);
        }
        ResBackRecord res = ok(new ResBackRecord());
        res.data = req.page(all);
        res.totalCount = String.valueOf(all.size());
        res.ifhasarr = all.isEmpty() ? 0 : 1;
        res.count = res.arrcount = res.totalcount = all.size();
        res.totalpay = res.total = State.money(total);
        res.delayfee = "0.00";
        res.ifpark = 0;
        for (Parking.Order order : Parking.orders(req.state, account.id, null)) {
            if (order.going()) res.ifpark = 1;
        }
        return res;
    }

    /** The back-payment records: the account's orders whose arrears were paid. */
    private Object getArrearPayList(Request req) {
        State.Account account = req.account();
        List<ResArrearsRecord> all = new ArrayList<>();
        for (Parking.Order order : Parking.orders(req.state, account.id, null)) {
            if (order.backpaid == 0) continue;
            ResArrearsRecord item = new ResArrearsRecord();
            item.orderid = order.id;
            item.ordercode = order.code;
            item.intime = order.intime;
            item.outtime = order.outtime;
            item.berthcode = order.berthcode;
            item.cartype = order.vehicletype;
            item.paytype = "1";
            item.isdiscount = "0";
            item.discountrate = "0";
            item.shouldpay = State.money(order.fee);
            item.actualpay = State.money(order.paid);
            item.carplate = order.carplate;
            item.billstart = State.time(order.intime);
            item.duration = item.billduration = duration(order);
            item.parkingarea = order.placeName;
            all.add(item);
        }
        ResArrearsRecord res = ok(new ResArrearsRecord());
        res.data = req.page(all);
        res.totalCount = String.valueOf(all.size());
        return res;
    }

    private Object getArrearsDetail(Request req) {
        Parking.Order order = Parking.ownOrder(req, req.need("arrearid", "缺少欠费订单"));
        if (!order.arrear()) throw new Fail("该订单没有欠费");
        return ok(backDetail(req, order));
    }

    /**
     * Pays arrears: those of rechargeid (or orderid; several joined by commas), else all of the
     * account's; another's when issubstitute is 1. From the wallet (payArrearOrder) or as the pay type says.
     */
    private Object payArrears(Request req) {
        State.Account account = req.account();
        String ids = req.get("rechargeid").isEmpty() ? req.get("orderid") : req.get("rechargeid");
        boolean substitute = "1".equals(req.get("issubstitute"));
        List<Parking.Order> orders = new ArrayList<>();
        if (ids.isEmpty()) {
            orders.addAll(Parking.arrears(req.state, account.id));
        } else {
            for (String id : Arrays.asList(ids.split(","))) {
                Parking.Order order = Parking.order(req.state, id.trim());
                if (!substitute && !order.memberId.equals(account.id)) throw new Fail("订单不存在");
                if (!order.arrear()) throw new Fail("订单" + order.code + "没有欠费");
                orders.add(order);
            }
        }
        if (orders.isEmpty()) throw new Fail("没有需要补缴的欠费");
        double total = 0;
        for (Parking.Order order : orders) total += Parking.owed(req.state, order);
        double coupon = Parking.couponValue(req.state, account, req.get("couponno"));
        double amount = Math.max(0, Parking.round(total - coupon));
        String couponno = req.get("couponno");
        Object res = "payArrearOrder".equals(req.get("method"))
                ? wallet(req, account, amount)
                : WalletMethods.pay(req, account, amount, "欠费补缴", way -> settle(req, account, orders, couponno, way));
        if ("payArrearOrder".equals(req.get("method"))) settle(req, account, orders, couponno, "1");
        return res;
    }

    private static ResBase wallet(Request req, State.Account account, double amount) {
        Parking.spend(req.state, account, amount, "欠费补缴");
        return ok(new ResBase(), "补缴成功");
    }

    private static void settle(Request req, State.Account account, List<Parking.Order> orders, String couponno, String way) {
        Parking.useCoupon(req.state, account, couponno);
        for (Parking.Order order : orders) {
            order.paid = Parking.round(order.fee - order.discount);
            order.paymentway = way;
            order.backpaid = System.currentTimeMillis();
            if (!order.memberId.equals(account.id)) {
                order.substituteId = account.id;
                order.substituteTime = System.currentTimeMillis();
            }
        }
    }
}
