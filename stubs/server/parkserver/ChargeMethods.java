// Replacement for the app's server, written for this project: charging piles and car-life providers.
// The seed's charging stations and their piles (a pile charging an order is busy), starting and ending
// a charge (its energy from the pile's power and the time, paid from the wallet at the end when the
// balance covers it), the charging records; the providers of car-life services by type and distance.
package parkserver;

import com.lanlatro.epark.http.mode.ChargeRecodeInfoNew;
import com.lanlatro.epark.http.mode.trinity.ChargeBerthData;
import com.lanlatro.epark.http.mode.trinity.ChargeBerthModel;
import com.lanlatro.epark.http.mode.trinity.ChargeBerthParam;
import com.lanlatro.epark.http.mode.trinity.ChargeBerthPriceDetail;
import com.lanlatro.epark.http.mode.trinity.ChargingOrderInfo;
import com.lanlatro.epark.parking.entity.ResCarLifeDetailtInfo;
import com.lanlatro.epark.parking.entity.ResCarLifeListInfo;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.trinity.entity.ResChargePileInfo;
import com.synedex.ecarnetwork.bean.ResBase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static parkserver.ParkServer.ok;
import static parkserver.ParkServer.set;

public class ChargeMethods {
    ChargeMethods(ParkServer server) {
        server.on("getChargeStationById", this::getChargeStationById);
        server.on("getChargePileInfo", this::getChargePileInfo);
        server.on("applyCharging", this::applyCharging);
        server.on("getMebChargingOrder", this::getMebChargingOrder);
        server.on("endCharging", this::endCharging);
        server.on("getChargeOrderList", this::getChargeOrderList);
        server.on("getProviderTypeList", this::getProviderTypeList);
        server.on("getProviderList", this::getProviderList);
    }

    /** The running charge of an order started so many minutes earlier. */
    public static void startedEarlier(ParkServer server, String orderId, int minutes) {
        synchronized (server.state) {
            for (Parking.ChargeOrder order : server.state.table(Parking.ChargeOrder.class)) {
                if (order.id.equals(orderId)) order.start -= minutes * 60000L;
            }
        }
    }

    static int busy(State state, Parking.Station station) {
        int n = 0;
        for (Parking.ChargeOrder order : state.table(Parking.ChargeOrder.class)) {
            if (order.end == 0 && order.stationId.equals(station.id)) n++;
        }
        return n;
    }

    private static Parking.Station station(State state, String id) {
        for (Parking.Station station : Parking.seedList(state, "chargeStations", Parking.Station[].class)) {
            if (station.id.equals(id)) return station;
        }
        throw new Fail("充电站不存在");
    }

    /** The station and pile of a pile's device number (chargeid) or gun code (chacode). */
    private static Object[] pile(State state, String code) {
        for (Parking.Station station : Parking.seedList(state, "chargeStations", Parking.Station[].class)) {
            for (Parking.Pile pile : station.piles) {
                if (pile.chargeid.equals(code) || pile.chacode.equals(code)) return new Object[]{station, pile};
            }
        }
        throw new Fail("充电桩不存在");
    }

    private static Parking.ChargeOrder charging(State state, String chargeid) {
        for (Parking.ChargeOrder order : state.table(Parking.ChargeOrder.class)) {
            if (order.end == 0 && order.chargeid.equals(chargeid)) return order;
        }
        return null;
    }

    private Object getChargeStationById(Request req) {
        Parking.Station station = station(req.state, req.need("staid", "缺少充电站"));
        ChargeBerthParam param = new ChargeBerthParam();
        set(param, "modeid", "1");
        set(param, "name", "全天");
        set(param, "price", State.money(station.electricFee + station.serviceFee) + "元/度");
        set(param, "time", Collections.singletonList("00:00-24:00"));
        ChargeBerthPriceDetail detail = new ChargeBerthPriceDetail();
        set(detail, "modestatus", 1);
        set(detail, "rulename", "按充电量计费");
        set(detail, "electricloss", State.money(station.electricFee) + "元/度");
        set(detail, "servicefee", State.money(station.serviceFee) + "元/度");
        set(detail, "param", Collections.singletonList(param));
        ChargeBerthData data = new ChargeBerthData();
        int charged = 0;
        for (Parking.ChargeOrder order : req.state.table(Parking.ChargeOrder.class)) {
            if (order.stationId.equals(station.id)) charged++;
        }
        set(data, "hadcharage", String.valueOf(charged));
        set(data, "stadesc", new ArrayList<String>());
        set(data, "pricedetail", detail);
        ChargeBerthModel res = ok(new ChargeBerthModel());
        res.setData(data);
        return res;
    }

    private Object getChargePileInfo(Request req) {
        req.account();
        Object[] found = pile(req.state, req.need("chargecode", "请输入充电桩编号"));
        Parking.Station station = (Parking.Station) found[0];
        Parking.Pile pile = (Parking.Pile) found[1];
        boolean free = charging(req.state, pile.chargeid) == null;
        ResChargePileInfo data = new ResChargePileInfo();
        data.staid = station.id;
        data.chasn = pile.chargeid;
        data.chargeid = pile.chargeid;
        data.chacode = pile.chacode;
        data.chapower = pile.power + "kW";
        data.typename = data.directtype = pile.typename;
        data.isconnect = free ? "1" : "0";
        data.connmsg = free ? "可以充电" : "充电桩正在使用中";
        data.price = State.money(station.electricFee);
        data.servicefee = State.money(station.serviceFee);
        data.rulename = "按充电量计费";
        data.warmtips = "充电结束后从钱包扣费，请保持余额充足";
        ResChargePileInfo res = ok(new ResChargePileInfo());
        res.data = data;
        return res;
    }

    private Object applyCharging(Request req) {
        State.Account account = req.account();
        Object[] found = pile(req.state, req.need("chargeid", "请输入充电桩编号"));
        Parking.Pile pile = (Parking.Pile) found[1];
        if (charging(req.state, pile.chargeid) != null) throw new Fail("充电桩正在使用中");
        for (Parking.ChargeOrder order : req.state.table(Parking.ChargeOrder.class)) {
            if (order.memberId.equals(account.id) && order.end == 0) throw new Fail("您有正在进行的充电订单");
            if (order.memberId.equals(account.id) && !order.paid) throw new Fail("请先支付未结清的充电费用");
        }
        Parking.Station station = (Parking.Station) found[0];
        Parking.ChargeOrder order = new Parking.ChargeOrder();
        order.id = req.state.newId();
        order.code = "CD" + order.id;
        order.memberId = account.id;
        order.stationId = station.id;
        order.chargeid = pile.chargeid;
        order.carno = req.get("carno");
        order.start = System.currentTimeMillis();
        req.state.table(Parking.ChargeOrder.class).add(order);
        // status 3: the pile is connected and charging (2 would make the app ask again).
        ResBase res = ok(new ResBase(), "已开始充电");
        res.status = 3;
        return res;
    }

    /** The energy so far (or at the end), from the pile's power and the time. */
    private static double kwh(State state, Parking.ChargeOrder order) {
        if (order.end != 0) return order.kwh;
        Parking.Pile pile = (Parking.Pile) pile(state, order.chargeid)[1];
        return Math.round(pile.power * (System.currentTimeMillis() - order.start) / 3600000.0 * 100) / 100.0;
    }

    private Object getMebChargingOrder(Request req) {
        State.Account account = req.account();
        for (Parking.ChargeOrder order : req.state.table(Parking.ChargeOrder.class)) {
            if (order.memberId.equals(account.id) && order.end == 0) {
                Parking.Station station = station(req.state, order.stationId);
                Parking.Pile pile = (Parking.Pile) pile(req.state, order.chargeid)[1];
                double kwh = kwh(req.state, order);
                ChargingOrderInfo res = ok(new ChargingOrderInfo());
                res.orderid = order.id;
                res.chargercode = pile.chacode;
                res.chaid = pile.chargeid;
                res.address = station.address;
                // How long it has charged, in milliseconds (the app counts it on by the second).
                res.chargetime = System.currentTimeMillis() - order.start;
                res.chargeelectric = String.valueOf(kwh);
                res.money = State.money(kwh * (station.electricFee + station.serviceFee));
                res.cargertype = pile.typename;
                res.soc = "0";
                res.iseffective = 1;
                res.paytype = 1;
                return res;
            }
        }
        throw new Fail("暂无充电订单");
    }

    /** Ends the charge; paid from the wallet when the balance covers it, else left to pay. */
    private Object endCharging(Request req) {
        State.Account account = req.account();
        for (Parking.ChargeOrder order : req.state.table(Parking.ChargeOrder.class)) {
            if (order.id.equals(req.get("orderid")) && order.memberId.equals(account.id)) {
                if (order.end != 0) throw new Fail("充电已结束");
                Parking.Station station = station(req.state, order.stationId);
                order.kwh = kwh(req.state, order);
                order.end = System.currentTimeMillis();
                order.electric = Parking.round(order.kwh * station.electricFee);
                order.service = Parking.round(order.kwh * station.serviceFee);
                double amount = Parking.round(order.electric + order.service);
                if (account.balance >= amount) {
                    Parking.spend(req.state, account, amount, "充电费-" + station.name);
                    order.paid = true;
                    return ended(ok(new ResBase(), "充电结束，已从钱包扣费" + State.money(amount) + "元"));
                }
                return ended(ok(new ResBase(), "充电结束，余额不足，请充值后支付" + State.money(amount) + "元"));
            }
        }
        throw new Fail("订单不存在");
    }

    /** status 1: the charge has ended (another status tells the app it is still ending). */
    private static ResBase ended(ResBase res) {
        res.status = 1;
        return res;
    }

    private Object getChargeOrderList(Request req) {
        State.Account account = req.account();
        List<ChargeRecodeInfoNew> all = new ArrayList<>();
        for (Parking.ChargeOrder order : req.state.table(Parking.ChargeOrder.class)) {
            if (!order.memberId.equals(account.id)) continue;
            Parking.Station station = station(req.state, order.stationId);
            double kwh = kwh(req.state, order);
            double amount = order.end != 0 ? order.electric + order.service : kwh * (station.electricFee + station.serviceFee);
            ChargeRecodeInfoNew item = new ChargeRecodeInfoNew();
            item.orderid = order.id;
            item.ordercode = order.code;
            item.staname = station.name;
            item.address = station.address;
            item.chacode = ((Parking.Pile) pile(req.state, order.chargeid)[1]).chacode;
            item.starttime = order.start;
            item.endtime = order.end;
            item.duration = String.valueOf(((order.end != 0 ? order.end : System.currentTimeMillis()) - order.start) / 1000);
            item.power = String.valueOf(kwh);
            item.chargeamount = item.orderamount = State.money(amount);
            item.serviceamount = State.money(order.service);
            item.payamount = State.money(order.paid ? amount : 0);
            item.discounts = "0.00";
            item.orderstatus = order.end == 0 ? "1" : "2";
            item.paystatus = order.paid ? "3" : "1";
            item.ordertype = "2";
            item.carno = order.carno;
            all.add(0, item);
        }
        ResBaseList<ChargeRecodeInfoNew> res = ok(new ResBaseList<>());
        res.data = req.page(all);
        res.totalCount = String.valueOf(all.size());
        return res;
    }

    private Object getProviderTypeList(Request req) {
        List<ResCarLifeListInfo> all = new ArrayList<>();
        for (Parking.ProviderType type : Parking.seedList(req.state, "providerTypes", Parking.ProviderType[].class)) {
            ResCarLifeListInfo item = new ResCarLifeListInfo();
            item.paratype = "providertype";
            item.paraname = type.paraname;
            item.paravalue = type.paravalue;
            item.memo = type.memo;
            item.parastate = 1;
            all.add(item);
        }
        ResCarLifeListInfo res = ok(new ResCarLifeListInfo());
        res.data = all;
        return res;
    }

    /** The providers of a type, nearest first when a position is sent. */
    private Object getProviderList(Request req) {
        int type = req.getInt("providertype", -1);
        double lng = parse(req.get("longitude")), lat = parse(req.get("latitude"));
        List<ResCarLifeDetailtInfo> all = new ArrayList<>();
        for (Parking.Provider provider : Parking.seedList(req.state, "providers", Parking.Provider[].class)) {
            if (type != -1 && provider.type != type) continue;
            ResCarLifeDetailtInfo item = new ResCarLifeDetailtInfo();
            item.id = item.refid = provider.id;
            item.name = provider.name;
            item.address = provider.address;
            item.tel = provider.tel;
            item.opentime = provider.opentime;
            item.introduce = provider.introduce;
            item.longitude = String.valueOf(provider.longitude);
            item.latitude = String.valueOf(provider.latitude);
            // The pictures as the details read them: the answer's picurl, then each photo's name and type.
            ResCarLifeDetailtInfo photo = new ResCarLifeDetailtInfo();
            photo.photoname = item.photoname = provider.photo;
            photo.photopath = item.photopath = "carlife";
            item.photolist = Collections.singletonList(photo);
            if (!Double.isNaN(lng) && !Double.isNaN(lat)) {
                item.distance = String.valueOf(Math.round(ParkingMethods.distance(lng, lat, provider.longitude, provider.latitude)));
            }
            all.add(item);
        }
        if (!Double.isNaN(lng) && !Double.isNaN(lat)) all.sort((a, b) -> Long.compare(Long.parseLong(a.distance), Long.parseLong(b.distance)));
        ResCarLifeDetailtInfo res = ok(new ResCarLifeDetailtInfo());
        res.picurl = req.server.baseUrl() + "/fs/image?module=sys&service=File&method=view&fileName=";
        res.data = req.page(all);
        res.totalCount = String.valueOf(all.size());
        return res;
    }

    private static double parse(String value) {
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }
}
