// Replacement for the app's server, written for this project: finding parking and parking. Car parks and
// roads near a point, their prices and berths (a berth taken by a going order is not free), the berth's
// state and the price of a time, parking at a road berth (paid in advance from the wallet or by
// WeChat/Alipay, or paid when leaving), renewing, paying the going order, locking it, the going orders.
// The car leaving and a car entering a car park are the berth sensor's and the gate's part: leave(), enterLot().
package parkserver;

import com.lanlatro.epark.http.entity.ParkInfoModel;
import com.lanlatro.epark.http.entity.PrepaymentEntity;
import com.lanlatro.epark.http.entity.RoadDataModel;
import com.lanlatro.epark.http.mode.ResCarPlate;
import com.lanlatro.epark.http.mode.ResPark;
import com.lanlatro.epark.http.mode.ResParkPrice;
import com.lanlatro.epark.http.mode.trinity.NearInfo;
import com.lanlatro.epark.http.mode.trinity.NearInfoData;
import com.lanlatro.epark.http.mode.trinity.ParkingLotOrderInfo;
import com.lanlatro.epark.http.mode.trinity.ParkingLotOrderInfoModel;
import com.lanlatro.epark.http.mode.trinity.ParkingOrderInfo;
import com.lanlatro.epark.http.mode.trinity.ParkingOrderInfoModel;
import com.lanlatro.epark.near.entity.BerthMonitorBean;
import com.lanlatro.epark.near.entity.ResBerthRecord;
import com.lanlatro.epark.parking.entity.ResReservedApplyInfo;
import com.lanlatro.epark.parking.entity.ScanDetailEntity;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.synedex.ecarnetwork.bean.ResBase;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static parkserver.ParkServer.ok;
import static parkserver.ParkServer.set;

public class ParkingMethods {
    /** The answer of a berth's state (berthusestatus / berthcarstatus of BerthListBean). */
    private static final int FREE = 1, PARKED = 4, OVERTIME = 5;

    private final State state;

    ParkingMethods(ParkServer server) {
        state = server.state;
        server.on("getParkingLocationByR", this::getParkingLocationByR);
        server.on("getParkingInfoByR", this::getParkingInfoByR);
        server.on("getParkingLotInfoById", this::getParkingLotInfoById);
        server.on("getSectionDetailById", this::getSectionDetailById);
        server.on("getBerthDetailList", this::getBerthDetailList);
        server.on("getBerthNowStatus", this::getBerthNowStatus);
        server.on("getAvailableBerth", this::getAvailableBerth);
        server.on("prepaidParkTime", this::prepaidParkTime);
        server.on("getPrepayment", this::getPrepayment);
        server.on("parkApply", this::parkApply);
        server.on("parkApplyRenew", this::parkApplyRenew);
        server.on("prepaymentParkingPay", this::prepaymentParkingPay);
        server.on("prepaymentParkingPayOnline", this::prepaymentParkingPay);
        server.on("payOrderUnderway", req -> payGoing(req, 0));
        server.on("parkFreePay", req -> payGoing(req, 0));
        server.on("parkFreePayGov", req -> payGoing(req, WalletMethods.money(req, "deductionfee")));
        server.on("prepaymentParkFreePayOnline", req -> payGoing(req, 0));
        server.on("lockOrder", this::lockOrder);
        server.on("getMebParkingState", this::roadOrders);
        server.on("getMebRoadParkingOrder", this::roadOrders);
        server.on("getMebPloParkingOrder", this::lotOrders);
        server.on("getTobePayiedOrderDetailById", this::orderDetail);
        server.on("getFreePayOrderDetail", this::orderDetail);
        server.on("getUploadPic", req -> {
            Parking.order(req.state, req.need("id", "缺少订单"));
            throw new Fail("该订单暂无取证照片");
        });
        server.state.parkApply = this::parkApply;
        server.state.berthTaken.add((berthcode, account) -> Parking.going(server.state, berthcode) != null);
        server.state.invoiceSources.add(this::paidOrders);
        server.state.logoffChecks.add((account, out) -> {
            for (Parking.Order order : Parking.orders(server.state, account.id, null)) {
                if (order.going()) out.add(new String[]{Parking.ROAD.equals(order.kind) ? "1" : "2", order.carplate + "正在停车中"});
            }
        });
    }

    /** The car of an order leaves: the berth is free again, what is not paid is owed. */
    public static void leave(ParkServer server, String orderId) {
        synchronized (server.state) {
            Parking.leave(server.state, Parking.order(server.state, orderId));
        }
    }

    /** The car of an order came so many minutes earlier than the order says (the sensor's time of arrival). */
    public static void arrivedEarlier(ParkServer server, String orderId, int minutes) {
        synchronized (server.state) {
            Parking.order(server.state, orderId).intime -= minutes * 60000L;
        }
    }

    /** A car enters a car park (its plate bound to an account); gives the order's id. */
    public static String enterLot(ParkServer server, String parkId, String carplate) {
        synchronized (server.state) {
            State state = server.state;
            State.Park park = Parking.park(state, parkId);
            if (Parking.taken(state, Parking.LOT, parkId) >= park.total) throw new Fail("车位已满");
            for (Parking.Plate plate : state.table(Parking.Plate.class)) {
                if (plate.carnumber.equals(carplate)) {
                    Parking.Order order = Parking.newOrder(state, plate.memberId, Parking.LOT, park.id, park.name, null, carplate, park.priceId);
                    order.vehicletype = plate.vehicletype;
                    return order.id;
                }
            }
            throw new Fail("车牌未绑定");
        }
    }

    // ---- finding parking ----

    private Object getParkingLocationByR(Request req) {
        double lng = coordinate(req, "cenlongitude", "longitude"), lat = coordinate(req, "cenlatitude", "latitude");
        double userLng = coordinate(req, "longitude", "cenlongitude"), userLat = coordinate(req, "latitude", "cenlatitude");
        List<NearInfo> all = near(req, lng, lat, userLng, userLat, req.getInt("onlytype", 0), req.get("keyword").trim());
        NearInfoData res = ok(new NearInfoData());
        res.setData(new ArrayList<>(req.page(all)));
        return res;
    }

    private Object getParkingInfoByR(Request req) {
        double lng = coordinate(req, "longitude", null), lat = coordinate(req, "latitude", null);
        ResBaseList<NearInfo> res = ok(new ResBaseList<>());
        res.data = near(req, lng, lat, lng, lat, 0, "");
        res.totalCount = String.valueOf(res.data.size());
        return res;
    }

    private static double coordinate(Request req, String name, String other) {
        String value = req.get(name);
        if (value.isEmpty() && other != null) value = req.get(other);
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            throw new Fail("定位失败，请稍后再试");
        }
    }

    /** Roads (systype 1), car parks (2) and charging stations (3) within radius metres of a point, nearest first. */
    private List<NearInfo> near(Request req, double lng, double lat, double userLng, double userLat, int onlytype, String keyword) {
        State state = req.state;
        double radius = req.getInt("radius", 5000);
        List<NearInfo> all = new ArrayList<>();
        if (onlytype == 0 || onlytype == 1) {
            for (State.Road road : state.seed.roads) {
                int total = road.berths.size();
                all.add(nearInfo(road.id, road.name, road.address, road.cityid, road.longitude, road.latitude, 1,
                        total, total - Parking.takenOfRoad(state, road), road.priceId, state));
            }
        }
        if (onlytype == 0 || onlytype == 2) {
            for (State.Park park : state.seed.parks) {
                NearInfo info = nearInfo(park.id, park.name, park.address, park.cityid, park.longitude, park.latitude, 2,
                        park.total, park.total - Parking.taken(state, Parking.LOT, park.id), park.priceId, state);
                info.setPloid(park.id);
                all.add(info);
            }
        }
        if (onlytype == 0 || onlytype == 3) {
            for (Parking.Station station : Parking.seedList(state, "chargeStations", Parking.Station[].class)) {
                int busy = ChargeMethods.busy(state, station);
                NearInfo info = nearInfo(station.id, station.name, station.address, station.cityid, station.longitude, station.latitude, 3,
                        station.piles.size(), station.piles.size() - busy, null, state);
                info.haschargesta = "1";
                info.chargeNumber = String.valueOf(station.piles.size());
                all.add(info);
            }
        }
        List<NearInfo> list = new ArrayList<>();
        for (NearInfo info : all) {
            double lngi = Double.parseDouble(info.getLongitude()), lati = Double.parseDouble(info.getLatitude());
            if (distance(lng, lat, lngi, lati) > radius) continue;
            if (!keyword.isEmpty() && !info.getName().contains(keyword) && !info.getAddress().contains(keyword)) continue;
            double distance = distance(userLng, userLat, lngi, lati);
            info.setCaldistance(distance);
            info.setDistance(String.valueOf(Math.round(distance)));
            list.add(info);
        }
        list.sort((a, b) -> Double.compare(a.getCaldistance(), b.getCaldistance()));
        for (int i = 0; i < list.size(); i++) set(list.get(i), "virtualdistance", i);
        return list;
    }

    private static NearInfo nearInfo(String id, String name, String address, String cityid, double lng, double lat,
                                     int systype, int total, int rest, String priceId, State state) {
        NearInfo info = new NearInfo();
        set(info, "id", id);
        set(info, "name", name);
        info.setAddress(address);
        set(info, "areaid", cityid);
        set(info, "longitude", String.valueOf(lng));
        set(info, "latitude", String.valueOf(lat));
        set(info, "systype", systype);
        set(info, "total", String.valueOf(total));
        set(info, "rest", String.valueOf(rest));
        set(info, "reformstatus", "1");
        set(info, "isorder", "0");
        if (priceId != null) set(info, "firstprice", Parking.price(state, priceId).text);
        return info;
    }

    /** Metres between two points (haversine). */
    static double distance(double lng1, double lat1, double lng2, double lat2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private Object getParkingLotInfoById(Request req) {
        State.Park park = Parking.park(req.state, req.need("ploid", "缺少停车场"));
        State.Price price = Parking.price(req.state, park.priceId);
        ParkInfoModel.DataEntity data = new ParkInfoModel.DataEntity();
        set(data, "id", park.id);
        set(data, "address", park.address);
        set(data, "total", String.valueOf(park.total));
        set(data, "rest", String.valueOf(park.total - Parking.taken(req.state, Parking.LOT, park.id)));
        set(data, "chargerule", price.text);
        set(data, "reformstatus", "1");
        data.plosourcetype = "1";
        List<ParkInfoModel.DataEntity.TimepriceEntity> times = new ArrayList<>();
        times.add(new ParkInfoModel.DataEntity.TimepriceEntity("免费", price.freeMinutes + "分钟内"));
        times.add(new ParkInfoModel.DataEntity.TimepriceEntity(State.money(price.unitFee) + "元/" + price.unitMinutes + "分钟",
                "超过" + price.freeMinutes + "分钟"));
        times.add(new ParkInfoModel.DataEntity.TimepriceEntity(State.money(price.dayCap) + "元", "每日封顶"));
        set(data, "timeprice", times);
        data.activitydetails = discounts(req.state);
        ParkInfoModel res = ok(new ParkInfoModel());
        set(res, "data", data);
        return res;
    }

    private Object getSectionDetailById(Request req) {
        State.Road road = Parking.road(req.state, req.need("sectionid", "缺少路段"));
        State.Price price = Parking.price(req.state, road.priceId);
        RoadDataModel.DataEntity.TimepriceEntity period = new RoadDataModel.DataEntity.TimepriceEntity();
        set(period, "methodname", price.name);
        set(period, "timeperiod", "00:00-24:00");
        set(period, "limit", "每日最高" + State.money(price.dayCap) + "元");
        List<RoadDataModel.DataEntity.TimepriceEntity.RatesEntity> rates = new ArrayList<>();
        rates.add(rate(price.freeMinutes + "分钟内", "免费"));
        rates.add(rate("每" + price.unitMinutes + "分钟", State.money(price.unitFee) + "元"));
        set(period, "rates", rates);
        List<RoadDataModel.DataEntity.TimepriceEntity> periods = new ArrayList<>();
        periods.add(period);
        RoadDataModel.DataEntity data = new RoadDataModel.DataEntity();
        set(data, "total", String.valueOf(road.berths.size()));
        set(data, "rest", String.valueOf(road.berths.size() - Parking.takenOfRoad(req.state, road)));
        set(data, "timeprice", periods);
        data.activitydetails = discounts(req.state);
        RoadDataModel res = ok(new RoadDataModel());
        set(res, "data", data);
        return res;
    }

    private static RoadDataModel.DataEntity.TimepriceEntity.RatesEntity rate(String time, String price) {
        RoadDataModel.DataEntity.TimepriceEntity.RatesEntity rate = new RoadDataModel.DataEntity.TimepriceEntity.RatesEntity();
        set(rate, "time", time);
        set(rate, "price", price);
        return rate;
    }

    private static List<RoadDataModel.DataEntity.DiscountInfo> discounts(State state) {
        List<RoadDataModel.DataEntity.DiscountInfo> list = new ArrayList<>();
        Parking.Discount discount = Parking.seed(state, "discount", Parking.Discount.class);
        if (discount != null) {
            RoadDataModel.DataEntity.DiscountInfo info = new RoadDataModel.DataEntity.DiscountInfo();
            info.discountdesc = discount.actname;
            list.add(info);
        }
        return list;
    }

    private Object getBerthDetailList(Request req) {
        State.Road road = Parking.road(req.state, req.need("sectionid", "缺少路段"));
        ResBerthRecord res = ok(new ResBerthRecord());
        res.data = new ArrayList<>();
        for (State.Berth berth : road.berths) {
            BerthMonitorBean.BerthListBean bean = new BerthMonitorBean.BerthListBean();
            bean.berthcode = berth.code;
            Parking.Order order = Parking.going(req.state, berth.code);
            int status = order != null ? (overtime(order) ? OVERTIME : PARKED) : Parking.berthTaken(req.state, berth.code, null) ? PARKED : FREE;
            bean.berthcarstatus = bean.berthusestatus = status;
            bean.berthusestatusname = status == FREE ? "空闲" : status == OVERTIME ? "超时" : "正常";
            bean.arrearstate = BerthMonitorBean.NOT_ARREAR;
            bean.linedirection = 1;
            if (order != null) {
                bean.orderid = order.id;
                bean.carplate = order.carplate.substring(0, 2) + "***" + order.carplate.substring(order.carplate.length() - 2);
                bean.channeltype = BerthMonitorBean.CHANNEL_APP;
                bean.channeltypename = "APP";
                bean.vehicletype = Integer.parseInt(order.vehicletype);
                bean.vehicletypename = "2".equals(order.vehicletype) ? "大型车" : "小型车";
                bean.changetime = bean.parkTime = order.intime;
            }
            res.data.add(bean);
        }
        res.totalCount = String.valueOf(res.data.size());
        return res;
    }

    private static boolean overtime(Parking.Order order) {
        return order.prepaid > 0 && System.currentTimeMillis() > order.intime + order.prepaid * 60000L;
    }

    /** A berth's state: free to park (allowPark 1), or taken; a berth the account's own car is on can be renewed. */
    private Object getBerthNowStatus(Request req) {
        State.Account account = req.account();
        String berthcode = req.need("berthcode", "请输入泊位编号");
        State.Road road = Parking.roadOfBerth(req.state, berthcode);
        if (road == null) throw new Fail("泊位不存在");
        State.Price price = Parking.price(req.state, road.priceId);
        Parking.Order order = Parking.going(req.state, berthcode);
        boolean free = !Parking.berthTaken(req.state, berthcode, account);
        ResPark res = ok(new ResPark(), free ? "泊位可用" : "该泊位已被占用");
        res.sectionname = road.name;
        res.berthtypename = "路内泊位";
        res.comid = req.get("comid");
        res.chargerule = price.text;
        res.chargeTip = price.text;
        res.chargetime = String.valueOf(price.unitMinutes);
        res.times = String.valueOf(price.unitMinutes);
        res.endtype = "0";
        res.allowPark = free ? 1 : 0;
        if (order != null && order.memberId.equals(account.id)) {
            res.orderid = order.id;
            res.ordercode = order.code;
            res.intime = Long.parseLong(new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(order.intime)));
            res.parktime = String.valueOf(order.prepaid);
        }
        res.paymethodsupport = new ArrayList<>();
        res.paymethodsupport.add(selectType(res, "1", "预付费"));
        res.paymethodsupport.add(selectType(res, "2", "后付费"));
        res.vehicletypesupport = new ArrayList<>();
        res.vehicletypesupport.add(selectType(res, "1", "小型车"));
        res.vehicletypesupport.add(selectType(res, "2", "大型车"));
        return res;
    }

    private static ResPark.SelectTypeInfo selectType(ResPark res, String type, String name) {
        ResPark.SelectTypeInfo info = res.new SelectTypeInfo();
        info.type = type;
        info.name = name;
        return info;
    }

    /** The free berths of a road to reserve, and the account's plates. */
    private Object getAvailableBerth(Request req) {
        State.Account account = req.account();
        State.Road road = Parking.road(req.state, req.need("sectionid", "缺少路段"));
        ResReservedApplyInfo res = ok(new ResReservedApplyInfo());
        for (State.Berth berth : road.berths) {
            if (!Parking.berthTaken(req.state, berth.code, null)) {
                res.berthcode = berth.code;
                break;
            }
        }
        if (res.berthcode == null) throw new Fail("该路段暂无空闲泊位");
        for (State.City city : req.state.seed.cities) {
            if (city.cityid.equals(road.cityid)) res.cityname = city.cityname;
        }
        res.sectionname = res.areaname = road.name;
        res.canname = road.address;
        res.hint = Parking.price(req.state, road.priceId).text;
        res.carnumList = new ArrayList<>();
        for (Parking.Plate plate : Parking.plates(req.state, account.id)) {
            ResCarPlate item = new ResCarPlate();
            item.carnumber = plate.carnumber;
            item.carnumtype = plate.color;
            item.isbooking = ReserveMethods.plateBooked(req.state, plate.carnumber) ? 1 : 0;
            res.carnumList.add(item);
        }
        return res;
    }

    /** The price of parking so many minutes (or of adding them to the going order, orderid). */
    private Object prepaidParkTime(Request req) {
        State.Account account = req.account();
        String berthcode = req.need("berthcode", "请输入泊位编号");
        State.Road road = Parking.roadOfBerth(req.state, berthcode);
        if (road == null) throw new Fail("泊位不存在");
        int minutes = req.getInt("parktime", 0);
        if (minutes <= 0) throw new Fail("请选择停车时长");
        Parking.Order order = req.get("orderid").isEmpty() ? null : Parking.ownOrder(req, req.get("orderid"));
        String carplate = order != null ? order.carplate : req.get("carnumber");
        double full = price(req.state, road, order, minutes, account, null);
        double rate = Parking.rate(req.state, account.id, carplate);
        double price = Parking.round(full * rate);
        ResParkPrice res = ok(new ResParkPrice());
        res.parktime = String.valueOf(minutes);
        res.price = price;
        res.shouldpay = State.money(full);
        res.isbuy = "1";
        res.isdiscount = rate < 1 ? "1" : "0";
        res.discountprice = State.money(full - price);
        // in tenths of the fee, as the app shows it with "折" (8 is 20% off)
        res.discountrate = String.valueOf(Math.round(rate * 100) / 10.0);
        res.tip = (order != null ? "续费" : "停车") + hours(minutes) + "，应付" + State.money(price) + "元";
        if (rate < 1) res.newenergytip = Parking.seed(req.state, "discount", Parking.Discount.class).actname;
        return res;
    }

    private Object getPrepayment(Request req) {
        State.Account account = req.account();
        State.Road road = Parking.roadOfBerth(req.state, req.need("berthcode", "请输入泊位编号"));
        if (road == null) throw new Fail("泊位不存在");
        int minutes = req.getInt("applyduration", 0);
        double price = price(req.state, road, null, minutes, account, req.get("carplate"));
        PrepaymentEntity res = ok(new PrepaymentEntity());
        set(res, "shouldpay", State.money(price));
        set(res, "deAmount", "0.00");
        set(res, "runtime", String.valueOf(minutes));
        return res;
    }

    private static String hours(int minutes) {
        return minutes % 60 == 0 ? minutes / 60 + "小时" : minutes + "分钟";
    }

    /** The price of so many minutes on a road, or of adding them to a going order; with the plate's discount when one is given. */
    private static double price(State state, State.Road road, Parking.Order order, int minutes, State.Account account, String carplate) {
        State.Price price = Parking.price(state, road.priceId);
        double fee = order == null ? Parking.fee(price, minutes)
                : Parking.fee(price, order.prepaid + minutes) - Parking.fee(price, order.prepaid);
        return Parking.round(fee * (carplate == null ? 1 : Parking.rate(state, account.id, carplate)));
    }

    // ---- parking ----

    /** Parks at a road berth: prepaid minutes (paid from the wallet here), or 0 to pay when leaving. */
    private Object parkApply(Request req) {
        State.Account account = req.account();
        Apply apply = new Apply(req, account, "platenumber");
        double amount = apply.amount(req);
        Parking.spend(req.state, account, amount, "停车费-" + apply.road.name + apply.berthcode);
        Parking.Order order = apply.park(req, amount, "1");
        ResPark res = ok(new ResPark(), "停车成功");
        res.orderid = order.id;
        res.ordercode = order.code;
        res.sectionname = apply.road.name;
        res.parktime = String.valueOf(order.prepaid);
        res.price = State.money(amount);
        res.intime = Long.parseLong(new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(order.intime)));
        res.comid = req.get("comid");
        return res;
    }

    /** What parking asks, checked before anything is paid. */
    private static class Apply {
        final String berthcode, carplate, vehicletype, couponno;
        final State.Road road;
        final int minutes;

        Apply(Request req, State.Account account, String plateName) {
            berthcode = req.need("berthcode", "请输入泊位编号");
            road = Parking.roadOfBerth(req.state, berthcode);
            if (road == null) throw new Fail("泊位不存在");
            if (Parking.berthTaken(req.state, berthcode, account)) throw new Fail("该泊位已被占用");
            carplate = req.need(plateName, "请选择车牌");
            if (Parking.plate(req.state, account.id, carplate) == null) throw new Fail("请先绑定车牌");
            for (Parking.Order order : req.state.table(Parking.Order.class)) {
                if (order.going() && order.carplate.equals(carplate)) throw new Fail("该车辆正在停车中");
            }
            if (Parking.plateInArrears(req.state, carplate)) throw new Fail("该车辆有欠费未缴，请先补缴");
            minutes = req.getInt("applyduration", -1);
            if (minutes < 0) throw new Fail("请选择停车时长");
            vehicletype = req.get("vehicletype").isEmpty() ? "1" : req.get("vehicletype");
            couponno = req.get("couponno");
        }

        double amount(Request req) {
            double fee = price(req.state, road, null, minutes, req.account(), carplate);
            return Math.max(0, Parking.round(fee - Parking.couponValue(req.state, req.account(), couponno)));
        }

        Parking.Order park(Request req, double paid, String paymentway) {
            State.Account account = req.account();
            double coupon = Parking.useCoupon(req.state, account, couponno);
            Parking.Order order = Parking.newOrder(req.state, account.id, Parking.ROAD, road.id, road.name, berthcode, carplate, road.priceId);
            order.prepaid = minutes;
            order.vehicletype = vehicletype;
            order.paid = paid;
            order.discount = coupon;
            order.paymentway = paymentway;
            return order;
        }
    }

    /** Adds prepaid minutes to the account's going order on the berth, paid from the wallet. */
    private Object parkApplyRenew(Request req) {
        State.Account account = req.account();
        Parking.Order order = ownGoing(req, account);
        int minutes = req.getInt("applyduration", 0);
        if (minutes <= 0) throw new Fail("请选择续费时长");
        double amount = price(req.state, Parking.road(req.state, order.placeId), order, minutes, account, order.carplate);
        Parking.spend(req.state, account, amount, "停车续费-" + order.placeName + order.berthcode);
        order.prepaid += minutes;
        order.paid = Parking.round(order.paid + amount);
        ResPark res = ok(new ResPark(), "续费成功");
        res.orderid = order.id;
        res.parktime = String.valueOf(order.prepaid);
        res.price = State.money(amount);
        return res;
    }

    private static Parking.Order ownGoing(Request req, State.Account account) {
        Parking.Order order = Parking.going(req.state, req.need("berthcode", "请输入泊位编号"));
        if (order == null || !order.memberId.equals(account.id)) throw new Fail("该泊位没有您的停车订单");
        return order;
    }

    /** Parking (applytype 1) or renewing (2) paid by the pay type sent; by WeChat/Alipay it happens on the payment's notice. */
    private Object prepaymentParkingPay(Request req) {
        State.Account account = req.account();
        if ("2".equals(req.get("applytype"))) {
            Parking.Order order = ownGoing(req, account);
            int minutes = req.getInt("applyduration", 0);
            if (minutes <= 0) throw new Fail("请选择续费时长");
            double amount = price(req.state, Parking.road(req.state, order.placeId), order, minutes, account, order.carplate);
            return WalletMethods.pay(req, account, amount, "停车续费-" + order.placeName + order.berthcode, way -> {
                order.prepaid += minutes;
                order.paid = Parking.round(order.paid + amount);
                order.paymentway = way;
            });
        }
        Apply apply = new Apply(req, account, "carplate");
        if (apply.minutes == 0) throw new Fail("请选择停车时长");
        double amount = apply.amount(req);
        return WalletMethods.pay(req, account, amount, "停车费-" + apply.road.name + apply.berthcode, way -> {
            if (Parking.berthTaken(req.state, apply.berthcode, account)) {
                // Taken while the payment went on: the money goes to the wallet.
                account.balance = Parking.round(account.balance + amount);
                Parking.water(req.state, account, "1", amount, "停车费退回(泊位已被占用)");
            } else {
                apply.park(req, amount, way);
            }
        });
    }

    /** Pays what a going order owes (less a deduction) and ends it: the car leaves. Others may pay it (issubstitute 1). */
    private Object payGoing(Request req, double deduction) {
        State.Account account = req.account();
        Parking.Order order = Parking.order(req.state, req.need("orderid", "缺少订单"));
        boolean substitute = "1".equals(req.get("issubstitute"));
        if (!substitute && !order.memberId.equals(account.id)) throw new Fail("订单不存在");
        if (!order.going()) throw new Fail("订单已结束");
        double amount = Math.max(0, Parking.round(Parking.owed(req.state, order) - deduction));
        return WalletMethods.pay(req, account, amount, "停车费-" + order.placeName + (order.berthcode != null ? order.berthcode : ""), way -> {
            order.fee = Parking.round(Parking.fee(req.state, order));
            order.paid = Parking.round(order.paid + amount);
            order.discount = Parking.round(order.discount + deduction);
            order.paymentway = way;
            if (!order.memberId.equals(account.id)) {
                order.substituteId = account.id;
                order.substituteTime = System.currentTimeMillis();
            }
            order.outtime = System.currentTimeMillis();
        });
    }

    /** The account's ended parking orders that were paid, for the invoice screens. */
    private void paidOrders(State.Account account, List<State.PaidOrder> out) {
        for (Parking.Order order : Parking.orders(state, account.id, null)) {
            if (order.going() || order.arrear() || order.paid <= 0) continue;
            State.PaidOrder paid = new State.PaidOrder();
            paid.payid = order.id;
            paid.ordertype = "1";
            paid.parktype = Parking.ROAD.equals(order.kind) ? "1" : "2";
            paid.sectionid = order.placeId;
            paid.sectionname = order.placeName;
            paid.berthcode = order.berthcode;
            paid.carnumber = order.carplate;
            paid.paytime = order.outtime;
            paid.amount = order.paid;
            for (State.Canton canton : state.seed.cantons) {
                if (canton.roads.contains(order.placeId) || canton.parks.contains(order.placeId)) {
                    paid.cantonid = canton.cantonid;
                    paid.cantonname = canton.canname;
                }
            }
            for (State.CardType type : state.seed.ploCardTypes) {
                if (Parking.LOT.equals(order.kind) && order.placeId.equals(type.ploid)) paid.cid = type.cid;
            }
            out.add(paid);
        }
    }

    private Object lockOrder(Request req) {
        Parking.Order order = Parking.ownOrder(req, req.need("orderid", "缺少订单"));
        if (!order.going()) throw new Fail("订单已结束");
        order.locked = "1".equals(req.get("lock"));
        return ok(new ResBase(), order.locked ? "锁车成功" : "解锁成功");
    }

    private Object roadOrders(Request req) {
        State.Account account = req.account();
        ParkingOrderInfoModel res = ok(new ParkingOrderInfoModel());
        res.parkdata = new ArrayList<>();
        for (Parking.Order order : Parking.orders(req.state, account.id, Parking.ROAD)) {
            if (!order.going()) continue;
            long now = System.currentTimeMillis();
            double fee = Parking.fee(req.state, order);
            ParkingOrderInfo info = new ParkingOrderInfo();
            info.orderid = order.id;
            info.ordercode = order.code;
            info.berthcode = order.berthcode;
            info.sectionname = info.secname = info.parkName = order.placeName;
            info.carnumber = info.carnum = order.carplate;
            info.vehicletype = order.vehicletype;
            info.intime = info.startTime = order.intime;
            info.paymethod = order.prepaid > 0 ? "1" : "2";
            // Prepaid: seconds left (negative when over); else seconds parked.
            info.parktime = order.prepaid > 0 ? (order.intime + order.prepaid * 60000L - now) / 1000 : (now - order.intime) / 1000;
            info.serviceTime = (now - order.intime) / 1000;
            info.orderlock = order.locked ? "1" : "0";
            info.shouldpay = info.shouldpayfee = info.totalFee = info.orderprice = info.payprice = State.money(fee);
            info.actualpay = info.totalpayamount = State.money(order.paid);
            info.parktype = "1";
            info.isPark = true;
            info.isforward = "2";
            info.isfreeze = "1";
            info.parkingstatus = "0";
            info.isPayEnough = order.paid >= fee ? "1" : "0";
            info.isdiscount = Parking.rate(req.state, account.id, order.carplate) < 1 ? "1" : "0";
            info.canfreepay = "0";
            res.parkdata.add(info);
        }
        res.isparking = res.parkdata.isEmpty() ? 0 : 1;
        return res;
    }

    private Object lotOrders(Request req) {
        State.Account account = req.account();
        ParkingLotOrderInfoModel res = ok(new ParkingLotOrderInfoModel());
        res.parkdata = new ArrayList<>();
        for (Parking.Order order : Parking.orders(req.state, account.id, Parking.LOT)) {
            if (!order.going()) continue;
            ParkingLotOrderInfo info = new ParkingLotOrderInfo();
            info.orderid = order.id;
            info.ploid = info.parkinglotid = order.placeId;
            info.ploname = order.placeName;
            info.carnumber = order.carplate;
            info.intime = State.time(order.intime);
            info.parktime = (System.currentTimeMillis() - order.intime) / 1000;
            info.payprice = State.money(Parking.owed(req.state, order));
            info.orderstatus = "1";
            info.parktype = 2;
            info.orderlock = order.locked ? "1" : "0";
            info.isPayEnough = Parking.owed(req.state, order) <= 0 ? "1" : "0";
            res.parkdata.add(info);
        }
        res.isparking = res.parkdata.isEmpty() ? 0 : 1;
        return res;
    }

    /** An order to pay (scanned, or paid for others when issubstitute is 1). */
    private Object orderDetail(Request req) {
        State.Account account = req.account();
        Parking.Order order = Parking.order(req.state, req.need("orderid", "缺少订单"));
        if (!order.memberId.equals(account.id) && !"1".equals(req.get("issubstitute"))) throw new Fail("订单不存在");
        ScanDetailEntity res = ok(new ScanDetailEntity());
        res.orderInfo = OrderMethods.orderInfo(req, order);
        return res;
    }
}
