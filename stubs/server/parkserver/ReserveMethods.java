// Replacement for the app's server, written for this project: reserved parking. The roads that take
// bookings (the seed's reserve) by district with their free berths, checking and booking a berth for a
// bound plate (a booked berth is taken for everyone else: State.berthTaken), the bookings and their
// count-down, ending one, and parking on the booked berth (bookParkApply, handed to State.parkApply).
// A booking not used within the seed's minutes ends by itself, and one whose berth another car took is
// cancelled (getBookRecordForHint tells of it).
package parkserver;

import com.lanlatro.epark.parking.entity.ResReservedApplyResultInfo;
import com.lanlatro.epark.parking.entity.ResReservedCancelInfo;
import com.lanlatro.epark.parking.entity.ResReservedCheckInfo;
import com.lanlatro.epark.parking.entity.ResReservedDetailInfo;
import com.lanlatro.epark.parking.entity.ResReservedStopInfo;
import com.synedex.ecarnetwork.bean.ResBase;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

import static parkserver.ParkServer.ok;

public class ReserveMethods {
    /** Booking states as the app shows them: 1 booked, 2 cancelled (or run out), 3 used (parked). */
    private static final int BOOKED = 1, CANCELLED = 2, USED = 3;

    static class Booking {
        String id, memberId, carnumber, berthcode, roadId, vehicletype;
        long start, end, closed;
        int state = BOOKED;
        /** Cancelled by the server: another car took the berth. */
        boolean lost;
        double price;
    }

    ReserveMethods(ParkServer server) {
        server.on("getBookArealist", this::getBookArealist);
        server.on("berthBookChek", this::berthBookChek);
        server.on("berthBook", this::berthBook);
        server.on("endBerthBook", this::endBerthBook);
        server.on("getBookRecords", this::getBookRecords);
        server.on("bookParkApply", this::bookParkApply);
        server.on("getBookRecordForHint", this::getBookRecordForHint);
        server.state.berthTaken.add((berthcode, account) -> {
            Booking booking = booked(server.state, berthcode);
            return booking != null && (account == null || !booking.memberId.equals(account.id));
        });
    }

    /** The running booking of a berth was made so many minutes earlier. */
    public static void bookedEarlier(ParkServer server, String berthcode, int minutes) {
        synchronized (server.state) {
            Booking booking = booked(server.state, berthcode);
            booking.start -= minutes * 60000L;
            booking.end -= minutes * 60000L;
        }
    }

    /** The districts and their roads that take bookings, with the number of berths free to book. */
    private Object getBookArealist(Request req) {
        req.account();
        String keyword = req.get("keyword").trim();
        List<ResReservedStopInfo> groups = new ArrayList<>();
        for (State.Canton canton : req.state.seed.cantons) {
            ResReservedStopInfo group = new ResReservedStopInfo(canton.canname, 1, 0);
            group.areaid = canton.cantonid;
            group.sectionlist = new ArrayList<>();
            for (String roadId : canton.roads) {
                State.Road road = Parking.road(req.state, roadId);
                if (!req.state.seed.reserve.roads.contains(roadId) || !road.name.contains(keyword)) continue;
                ResReservedStopInfo section = new ResReservedStopInfo(canton.canname, 0, 0);
                section.areaid = canton.cantonid;
                section.sectionid = road.id;
                section.sectionname = road.name;
                section.booknum = road.berths.size() - Parking.takenOfRoad(req.state, road);
                group.sectionlist.add(section);
                group.booknum += section.booknum;
            }
            if (!group.sectionlist.isEmpty()) groups.add(group);
        }
        ResReservedStopInfo res = ok(new ResReservedStopInfo(null, 1, 0));
        res.data = new ArrayList<>(req.page(groups));
        return res;
    }

    /** Whether the plate may book: bound, not parked, not booked, within the bookings of a day. */
    private Object berthBookChek(Request req) {
        State.Account account = req.account();
        check(req, account, req.need("carnumber", "请选择车牌"));
        ResReservedCheckInfo res = ok(new ResReservedCheckInfo());
        res.totaltimes = req.state.seed.reserve.timesPerDay;
        return res;
    }

    /** Books a free berth of a road that takes bookings for the seed's minutes, paying its fee from the wallet. */
    private Object berthBook(Request req) {
        State.Account account = req.account();
        String carnumber = req.need("carnumber", "请选择车牌");
        String berthcode = req.need("berthcode", "缺少泊位");
        check(req, account, carnumber);
        State.Road road = Parking.roadOfBerth(req.state, berthcode);
        State.Reserve reserve = req.state.seed.reserve;
        if (road == null || !reserve.roads.contains(road.id)) throw new Fail("该泊位不能预约");
        if (Parking.berthTaken(req.state, berthcode, null)) throw new Fail("该泊位已被占用，请选择其他泊位");
        Parking.spend(req.state, account, reserve.price, "预约车位-" + road.name + berthcode);
        Booking booking = new Booking();
        booking.id = req.state.newId();
        booking.memberId = account.id;
        booking.carnumber = carnumber;
        booking.berthcode = berthcode;
        booking.roadId = road.id;
        booking.vehicletype = req.get("vehicletype").isEmpty() ? "1" : req.get("vehicletype");
        booking.start = System.currentTimeMillis();
        booking.end = booking.start + reserve.minutes * 60000L;
        booking.price = reserve.price;
        req.state.table(Booking.class).add(booking);
        ResReservedApplyResultInfo res = ok(new ResReservedApplyResultInfo(),
                "预约成功，泊位" + berthcode + "为您保留" + reserve.minutes + "分钟");
        res.bookrecordid = booking.id;
        return res;
    }

    private Object endBerthBook(Request req) {
        Booking booking = own(req, req.need("id", "缺少预约"));
        if (run(req.state, booking) != BOOKED) throw new Fail("预约已结束");
        close(booking, CANCELLED);
        return ok(new ResBase(), "预约已结束");
    }

    /** One booking (id), the running ones, or all (the records screen, useCache), newest first. */
    private Object getBookRecords(Request req) {
        State.Account account = req.account();
        List<ResReservedDetailInfo> all = new ArrayList<>();
        List<Booking> bookings = req.state.table(Booking.class);
        for (int i = bookings.size() - 1; i >= 0; i--) {
            Booking booking = bookings.get(i);
            if (!booking.memberId.equals(account.id)) continue;
            if (!req.get("id").isEmpty() ? !booking.id.equals(req.get("id"))
                    : !req.params.containsKey("useCache") && run(req.state, booking) != BOOKED) continue;
            all.add(detail(req.state, booking));
        }
        if (!req.get("id").isEmpty() && all.isEmpty()) throw new Fail("预约不存在");
        ResReservedDetailInfo res = ok(new ResReservedDetailInfo());
        res.data = new ArrayList<>(req.page(all));
        if (!all.isEmpty()) res.hint = req.state.seed.reserve.hint;
        return res;
    }

    /** The running bookings, and those the server cancelled (their berth was taken). */
    private Object getBookRecordForHint(Request req) {
        State.Account account = req.account();
        ResReservedCancelInfo res = ok(new ResReservedCancelInfo());
        res.booklist = new ArrayList<>();
        res.poscancellist = new ArrayList<>();
        for (Booking booking : req.state.table(Booking.class)) {
            if (!booking.memberId.equals(account.id)) continue;
            ResReservedCancelInfo.ReservedId id = new ResReservedCancelInfo.ReservedId();
            id.bookrecordid = booking.id;
            if (run(req.state, booking) == BOOKED) {
                res.booklist.add(id);
                res.bookrecordid = booking.id;
            } else if (booking.lost) {
                res.poscancellist.add(id);
            }
        }
        if (!res.poscancellist.isEmpty()) res.cancelhint = "您预约的泊位已被其他车辆占用，预约已取消";
        return res;
    }

    /** Parks (State.parkApply); the account's booking of the berth is then used. */
    private Object bookParkApply(Request req) throws Exception {
        State.Account account = req.account();
        if (req.state.parkApply == null) throw new Fail("暂不能停车");
        Object res = req.state.parkApply.answer(req);
        Booking booking = booked(req.state, req.get("berthcode"));
        if (booking != null && booking.memberId.equals(account.id)) close(booking, USED);
        return res;
    }

    // ---- helpers ----

    private static void check(Request req, State.Account account, String carnumber) {
        if (Parking.plate(req.state, account.id, carnumber) == null) throw new Fail("请先绑定车牌");
        for (Parking.Order order : req.state.table(Parking.Order.class)) {
            if (order.going() && order.carplate.equals(carnumber)) throw new Fail("该车辆正在停车中");
        }
        if (Parking.plateInArrears(req.state, carnumber)) throw new Fail("该车辆有欠费未缴，请先补缴");
        long today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        int times = 0;
        for (Booking booking : req.state.table(Booking.class)) {
            if (run(req.state, booking) == BOOKED && (booking.memberId.equals(account.id) || booking.carnumber.equals(carnumber))) {
                throw new Fail("您已有进行中的预约");
            }
            if (booking.memberId.equals(account.id) && booking.start >= today) times++;
        }
        if (times >= req.state.seed.reserve.timesPerDay) {
            throw new Fail("每天最多预约" + req.state.seed.reserve.timesPerDay + "次，今日次数已用完");
        }
    }

    /** The booking's state now: it ends (cancelled) when its time is up, or when another car took its berth. */
    private static int run(State state, Booking booking) {
        if (booking.state != BOOKED) return booking.state;
        Parking.Order order = Parking.going(state, booking.berthcode);
        if (order != null && !order.memberId.equals(booking.memberId)) {
            booking.lost = true;
            close(booking, CANCELLED);
        } else if (System.currentTimeMillis() >= booking.end) {
            close(booking, CANCELLED);
        }
        return booking.state;
    }

    private static void close(Booking booking, int state) {
        booking.state = state;
        booking.closed = Math.min(System.currentTimeMillis(), booking.end);
    }

    /** Whether a plate has a running booking (ResCarPlate.isbooking of the apply screen). */
    static boolean plateBooked(State state, String carnumber) {
        for (Booking booking : state.table(Booking.class)) {
            if (booking.carnumber.equals(carnumber) && run(state, booking) == BOOKED) return true;
        }
        return false;
    }

    /** The running booking of a berth, or null. */
    private static Booking booked(State state, String berthcode) {
        for (Booking booking : state.table(Booking.class)) {
            if (booking.berthcode.equals(berthcode) && run(state, booking) == BOOKED) return booking;
        }
        return null;
    }

    private static Booking own(Request req, String id) {
        State.Account account = req.account();
        for (Booking booking : req.state.table(Booking.class)) {
            if (booking.id.equals(id) && booking.memberId.equals(account.id)) return booking;
        }
        throw new Fail("预约不存在");
    }

    private static ResReservedDetailInfo detail(State state, Booking booking) {
        State.Road road = Parking.road(state, booking.roadId);
        State.Canton canton = CardMethods.cantonOfRoad(state, road.id);
        ResReservedDetailInfo info = new ResReservedDetailInfo();
        info.state = run(state, booking);
        info.bookrecordid = booking.id;
        info.berthcode = booking.berthcode;
        info.carnumber = booking.carnumber;
        info.vehicletype = booking.vehicletype;
        info.sectionname = info.areaname = road.name;
        info.canname = canton.canname;
        info.canid = info.areaid = canton.cantonid;
        for (State.City city : state.seed.cities) {
            if (city.cityid.equals(canton.cityid)) info.cityname = city.cityname;
        }
        info.bstime = info.starttime = booking.start;
        info.bookstarttime = State.time(booking.start);
        info.bookendtime = State.time(booking.state == BOOKED ? booking.end : booking.closed);
        info.autoendtime = State.time(booking.end);
        info.totaltimes = info.enabletimes = String.valueOf(state.seed.reserve.minutes);
        info.resttime = booking.state == BOOKED ? booking.end - System.currentTimeMillis() : 0;
        info.bookduration = (booking.state == BOOKED ? System.currentTimeMillis() : booking.closed) - booking.start;
        info.bookprice = info.shouldprice = info.actualprice = State.money(booking.price);
        info.freetime = "0";
        return info;
    }
}
