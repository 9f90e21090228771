// Replacement for the app's server, written for this project: month cards of roads. The districts and
// sections they are sold for, the seed's card types and prices, applying (a card waits unpaid with its
// order), paying from the wallet or by WeChat/Alipay (the card's term starts on payment, or follows the
// term it renews), the card lists of the card screens (Std) and of the mine screens (service MonthCard).
// The card orders (also those of car-park cards, PloCardMethods) are kept here for the invoices.
package parkserver;

import com.lanlatro.epark.entity.CardInfo;
import com.lanlatro.epark.entity.CardSectionInfo;
import com.lanlatro.epark.entity.CardTypeInfo;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.trinity.mine.entity.ReCardSectionInfo;
import com.lanlatro.epark.trinity.mine.entity.ReCardSectionList;
import com.lanlatro.epark.trinity.mine.entity.ResCardApplyResult;
import com.lanlatro.epark.trinity.mine.entity.ResCardSectionModel;
import com.lanlatro.epark.trinity.mine.entity.ResMonthCardInfo;
import com.lanlatro.epark.trinity.mine.entity.ResMonthCardList;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import static parkserver.ParkServer.ok;
import static parkserver.ParkServer.set;

class CardMethods {
    /** Days before the end of a term from which a card asks to be renewed. */
    static final int RENEW_DAYS = 7;

    /** A month card of a road section; road cards: 1 unpaid, 2 in use, 3 expired. */
    static class RoadCard {
        String id, memberId, carnumber, realname, mebtel, cantonid, sectionid, cardtypeid;
        /** Cards bought at once (each of the type's number of months). */
        int count;
        /** The paid term, null until the first payment. */
        LocalDate begin, end;
        String updatetime;
    }

    /** An order of a card (road or car park): paid, it adds its months to the card's term. */
    static class CardOrder {
        String id, cardId, kind, memberId, carnumber;
        int months;
        double amount;
        LocalDate begin, end;
        long paytime;
        boolean paid;
    }

    CardMethods(ParkServer server) {
        server.on("getAreainfoByComid", this::getAreainfoByComid);
        server.on("getSectionListByCantonid", this::getSectionListByCantonid);
        server.on("getMonthCardTypeList", this::getMonthCardTypeList);
        server.on("addMonthCard", this::addMonthCard);
        server.on("getMonthCardListByMebid", this::getMonthCardListByMebid);
        server.on("getMonthCardPayInfo", this::getMonthCardPayInfo);
        server.on("payMonthCardOrder", this::payMonthCardOrder);
        server.on("payMonthCardOrderOnline", this::payMonthCardOrder);
        server.on("payMonthCardOrderRenew", this::payMonthCardOrderRenew);
        server.on("MonthCard.getMonthCardList", this::getMonthCardList);
        server.on("MonthCard.getAvaliableStation", this::getAvaliableStation);
        server.on("MonthCard.getChargeInfo", this::getChargeInfo);
        server.on("MonthCard.addMonthCard", this::applyByMonths);
    }

    // ---- districts, sections, types ----

    private Object getAreainfoByComid(Request req) {
        ResBaseList<CardSectionInfo> res = ok(new ResBaseList<>());
        res.data = new ArrayList<>();
        for (State.Canton canton : req.state.seed.cantons) {
            if (canton.roads.isEmpty()) continue;
            CardSectionInfo info = new CardSectionInfo();
            info.setAreaid(canton.cityid);
            info.setCantonid(canton.cantonid);
            info.setCanname(canton.canname);
            res.data.add(info);
        }
        return res;
    }

    /** The sections that card types are sold for, of one district or all. */
    private Object getSectionListByCantonid(Request req) {
        List<CardSectionInfo> all = new ArrayList<>();
        for (State.Canton canton : req.state.seed.cantons) {
            if (!req.get("cantonid").isEmpty() && !canton.cantonid.equals(req.get("cantonid"))) continue;
            for (String roadId : canton.roads) {
                if (types(req.state, roadId).isEmpty()) continue;
                all.add(section(req.state, Parking.road(req.state, roadId)));
            }
        }
        ResBaseList<CardSectionInfo> res = ok(new ResBaseList<>());
        res.data = new ArrayList<>(req.page(all));
        return res;
    }

    private Object getMonthCardTypeList(Request req) {
        String sectionid = req.need("sectionid", "请选择路段");
        ResBaseList<CardTypeInfo> res = ok(new ResBaseList<>());
        res.data = new ArrayList<>();
        for (State.CardType type : types(req.state, sectionid)) {
            CardTypeInfo info = new CardTypeInfo();
            set(info, "cardtypeid", type.cardtypeid);
            set(info, "typename", type.typename);
            set(info, "unitprice", State.money(type.unitprice));
            set(info, "number", String.valueOf(type.number));
            set(info, "minNum", String.valueOf(type.minNum));
            set(info, "maxNum", String.valueOf(type.maxNum));
            res.data.add(info);
        }
        return res;
    }

    // ---- applying ----

    /** Applies for a card (cardNum cards of the type), or changes an unpaid one (monthcardid). */
    private Object addMonthCard(Request req) {
        State.Account account = req.account();
        RoadCard card = req.get("monthcardid").isEmpty() ? null : own(req, account, req.get("monthcardid"));
        if (card != null && card.begin != null) throw new Fail("月卡已支付，不能修改");
        String realname = req.need("realname", "请输入姓名");
        String mebtel = req.need("mebtel", "请输入手机号码");
        if (!mebtel.matches("1\\d{10}")) throw new Fail("手机号码格式错误");
        card = apply(req, account, card, req.need("carnumber", "请选择车牌"), req.need("sectionid", "请选择路段"),
                req.need("cardtypeid", "请选择月卡类型"), req.getInt("cardNum", 0));
        card.realname = realname;
        card.mebtel = mebtel;
        return ok(cardInfo(req.state, card, false), "月卡申请成功，请支付");
    }

    /** The mine screens' apply: cardnum cards of the type for a bound plate, the name and phone of the account. */
    private Object applyByMonths(Request req) {
        State.Account account = req.account();
        RoadCard card = apply(req, account, null, req.need("carnumber", "请选择车牌"), req.need("sectionid", "请选择站点"),
                req.need("cardtypeid", "请选择月卡类型"), req.getInt("cardnum", 0));
        card.realname = account.realname != null ? account.realname : account.nickname;
        card.mebtel = account.phone;
        CardOrder order = pending(req.state, card.id);
        ResCardApplyResult res = ok(new ResCardApplyResult(), "月卡申请成功");
        res.monthcardid = card.id;
        res.monthcardorderid = order.id;
        res.shouldpay = State.money(order.amount);
        return res;
    }

    private RoadCard apply(Request req, State.Account account, RoadCard card, String carnumber, String sectionid,
                           String cardtypeid, int count) {
        State.CardType type = type(req.state, sectionid, cardtypeid);
        if (count < type.minNum || count > type.maxNum) {
            throw new Fail("办理数量应为" + type.minNum + "~" + type.maxNum + "张");
        }
        if (Parking.plate(req.state, account.id, carnumber) == null) throw new Fail("请先绑定车牌");
        for (RoadCard other : req.state.table(RoadCard.class)) {
            if (other != card && other.carnumber.equals(carnumber) && other.sectionid.equals(sectionid)
                    && !"3".equals(status(other))) {
                throw new Fail("该车辆在此路段已有月卡");
            }
        }
        if (card == null) {
            card = new RoadCard();
            card.id = req.state.newId();
            card.memberId = account.id;
            req.state.table(RoadCard.class).add(card);
        }
        card.carnumber = carnumber;
        card.sectionid = sectionid;
        card.cantonid = cantonOfRoad(req.state, sectionid).cantonid;
        card.cardtypeid = cardtypeid;
        card.count = count;
        card.updatetime = State.time(System.currentTimeMillis());
        order(req.state, card.id, "road", account.id, carnumber, type, count, null);
        return card;
    }

    // ---- the card lists and details ----

    private Object getMonthCardListByMebid(Request req) {
        List<CardInfo> all = new ArrayList<>();
        for (RoadCard card : cards(req)) all.add(cardInfo(req.state, card, false));
        ResBaseList<CardInfo> res = ok(new ResBaseList<>());
        res.data = new ArrayList<>(req.page(all));
        return res;
    }

    /** A card's details; isRenew "1" asks for a renewal of it (the same cards again), shown as its next term. */
    private Object getMonthCardPayInfo(Request req) {
        RoadCard card = own(req, req.account(), req.need("monthcardid", "缺少月卡"));
        boolean renew = "1".equals(req.get("isRenew"));
        if (renew) renewal(req.state, card, card.count);
        return ok(cardInfo(req.state, card, renew));
    }

    private Object getMonthCardList(Request req) {
        ResMonthCardList res = ok(new ResMonthCardList());
        res.data = new ArrayList<>();
        for (RoadCard card : cards(req)) res.data.add(monthCardInfo(req.state, card));
        return res;
    }

    /** The sections the plate can have a card for (none where it has one), by district, and the types sold there. */
    private Object getAvaliableStation(Request req) {
        State.Account account = req.account();
        String carnumber = req.need("carnumber", "请选择车牌");
        if (Parking.plate(req.state, account.id, carnumber) == null) throw new Fail("请先绑定车牌");
        ResCardSectionModel res = ok(new ResCardSectionModel());
        res.data = new ArrayList<>();
        res.typelist = new ArrayList<>();
        List<String> typeIds = new ArrayList<>();
        for (State.Canton canton : req.state.seed.cantons) {
            ReCardSectionList list = new ReCardSectionList();
            list.cantonid = canton.cantonid;
            list.canname = canton.canname;
            list.sectionlist = new ArrayList<>();
            for (String roadId : canton.roads) {
                if (hasCard(req.state, carnumber, roadId)) continue;
                for (State.CardType type : types(req.state, roadId)) {
                    ReCardSectionInfo info = new ReCardSectionInfo();
                    info.sectionid = roadId;
                    info.sectionname = Parking.road(req.state, roadId).name;
                    info.cardtypeid = type.cardtypeid;
                    list.sectionlist.add(info);
                    if (!typeIds.contains(type.cardtypeid)) {
                        typeIds.add(type.cardtypeid);
                        res.typelist.add(charge(type, type.minNum, LocalDate.now()));
                    }
                }
            }
            if (!list.sectionlist.isEmpty()) res.data.add(list);
        }
        return res;
    }

    /** The price and term of num cards of a type; for a card (cardid), its renewal, which payMonthCardOrder then pays. */
    private Object getChargeInfo(Request req) {
        String typeid = req.need("typeid", "缺少月卡类型");
        int num = req.getInt("num", 1);
        if (!req.get("cardid").isEmpty()) {
            RoadCard card = own(req, req.account(), req.get("cardid"));
            if (!card.cardtypeid.equals(typeid)) throw new Fail("月卡类型不符");
            CardOrder order = card.begin == null ? pending(req.state, card.id) : renewal(req.state, card, num);
            ResMonthCardInfo res = ok(monthCardInfo(req.state, card));
            res.stime = order.begin.toString();
            res.etime = order.end.toString();
            res.number = order.months / type(req.state, card.sectionid, typeid).number;
            res.shouldpay = State.money(order.amount);
            return res;
        }
        for (State.CardType type : req.state.seed.monthCardTypes) {
            if (type.cardtypeid.equals(typeid)) {
                if (num < type.minNum || num > type.maxNum) throw new Fail("办理数量应为" + type.minNum + "~" + type.maxNum);
                return ok(charge(type, num, LocalDate.now()));
            }
        }
        throw new Fail("月卡类型不存在");
    }

    // ---- paying ----

    /** Pays the card's waiting order (its first term, or the renewal asked for last) with shouldpay. */
    private Object payMonthCardOrder(Request req) {
        State.Account account = req.account();
        RoadCard card = own(req, account, req.need("monthcardid", "缺少月卡"));
        CardOrder order = pending(req.state, card.id);
        if (order == null && card.begin != null) order = renewal(req.state, card, card.count);
        return pay(req, account, order, "月卡-" + Parking.road(req.state, card.sectionid).name + card.carnumber);
    }

    /** Renews a card (orderid: the renewal order asked for before, or a new one of the same cards). */
    private Object payMonthCardOrderRenew(Request req) {
        State.Account account = req.account();
        RoadCard card = own(req, account, req.need("monthcardid", "缺少月卡"));
        if (card.begin == null) throw new Fail("月卡未支付，不能续费");
        CardOrder order = pending(req.state, card.id);
        if (order == null || !order.id.equals(req.get("orderid"))) order = renewal(req.state, card, card.count);
        return pay(req, account, order, "月卡续费-" + Parking.road(req.state, card.sectionid).name + card.carnumber);
    }

    /** Pays an order from the wallet or by WeChat/Alipay (WalletMethods); once paid it gives the card its term. */
    static Object pay(Request req, State.Account account, CardOrder order, String subject) {
        if (order == null) throw new Fail("没有待支付的订单");
        double shouldpay = WalletMethods.money(req, "shouldpay");
        if (Math.abs(shouldpay - order.amount) > 0.005) throw new Fail("支付金额有误，请刷新后重试");
        return WalletMethods.pay(req, account, order.amount, subject, way -> paid(req.state, order));
    }

    /** The order is paid: its term starts today, or the day after the card's term ends. */
    static void paid(State state, CardOrder order) {
        if (order.paid) return;
        // A waiting order replaced while its payment went on still counts once paid.
        if (!state.table(CardOrder.class).contains(order)) state.table(CardOrder.class).add(order);
        LocalDate after = termEnd(state, order.cardId);
        order.begin = after != null && !after.isBefore(LocalDate.now()) ? after.plusDays(1) : LocalDate.now();
        order.end = order.begin.plusMonths(order.months).minusDays(1);
        order.paid = true;
        order.paytime = System.currentTimeMillis();
        for (RoadCard card : state.table(RoadCard.class)) {
            if (card.id.equals(order.cardId)) {
                if (card.begin == null) card.begin = order.begin;
                card.end = order.end;
                card.updatetime = State.time(order.paytime);
            }
        }
        for (PloCardMethods.PloCard card : state.table(PloCardMethods.PloCard.class)) {
            if (card.id.equals(order.cardId)) {
                if (card.begin == null) card.begin = order.begin;
                card.end = order.end;
                card.updatetime = State.time(order.paytime);
            }
        }
    }

    // ---- orders ----

    /** A new waiting order for count cards of the type, replacing the card's waiting one. */
    static CardOrder order(State state, String cardId, String kind, String memberId, String carnumber,
                           State.CardType type, int count, LocalDate after) {
        state.table(CardOrder.class).removeIf(o -> o.cardId.equals(cardId) && !o.paid);
        CardOrder order = new CardOrder();
        order.id = state.newId();
        order.cardId = cardId;
        order.kind = kind;
        order.memberId = memberId;
        order.carnumber = carnumber;
        order.months = count * type.number;
        order.amount = Parking.round(count * type.unitprice);
        order.begin = after != null && !after.isBefore(LocalDate.now()) ? after.plusDays(1) : LocalDate.now();
        order.end = order.begin.plusMonths(order.months).minusDays(1);
        state.table(CardOrder.class).add(order);
        return order;
    }

    static CardOrder pending(State state, String cardId) {
        for (CardOrder order : state.table(CardOrder.class)) {
            if (order.cardId.equals(cardId) && !order.paid) return order;
        }
        return null;
    }

    /** The end of the card's paid term, or null. */
    static LocalDate termEnd(State state, String cardId) {
        LocalDate end = null;
        for (CardOrder order : state.table(CardOrder.class)) {
            if (order.cardId.equals(cardId) && order.paid && (end == null || order.end.isAfter(end))) end = order.end;
        }
        return end;
    }

    private static CardOrder renewal(State state, RoadCard card, int count) {
        if (card.begin == null) throw new Fail("月卡未支付，不能续费");
        State.CardType type = type(state, card.sectionid, card.cardtypeid);
        if (count < type.minNum || count > type.maxNum) throw new Fail("续费数量应为" + type.minNum + "~" + type.maxNum);
        CardOrder order = pending(state, card.id);
        if (order != null && order.months == count * type.number) return order;
        return order(state, card.id, "road", card.memberId, card.carnumber, type, count, termEnd(state, card.id));
    }

    // ---- helpers ----

    static String status(RoadCard card) {
        if (card.begin == null) return "1";
        return card.end.isBefore(LocalDate.now()) ? "3" : "2";
    }

    private static String statusName(String status) {
        return "1".equals(status) ? "未支付" : "2".equals(status) ? "使用中" : "已过期";
    }

    /** Expiry text: the end of the term, and a reminder when it is near or past. */
    static String expireinfo(LocalDate end) {
        if (end == null) return "";
        long days = LocalDate.now().until(end, java.time.temporal.ChronoUnit.DAYS);
        if (days < 0) return "月卡已于" + end + "到期，请及时续费";
        if (days <= RENEW_DAYS) return "月卡将于" + end + "到期(剩余" + days + "天)，请及时续费";
        return "有效期至" + end;
    }

    private List<RoadCard> cards(Request req) {
        State.Account account = req.account();
        List<RoadCard> list = new ArrayList<>();
        for (RoadCard card : req.state.table(RoadCard.class)) {
            if (card.memberId.equals(account.id)) list.add(0, card);
        }
        return list;
    }

    private static RoadCard own(Request req, State.Account account, String id) {
        for (RoadCard card : req.state.table(RoadCard.class)) {
            if (card.id.equals(id) && card.memberId.equals(account.id)) return card;
        }
        throw new Fail("月卡不存在");
    }

    private static boolean hasCard(State state, String carnumber, String sectionid) {
        for (RoadCard card : state.table(RoadCard.class)) {
            if (card.carnumber.equals(carnumber) && card.sectionid.equals(sectionid) && !"3".equals(status(card))) return true;
        }
        return false;
    }

    static List<State.CardType> types(State state, String sectionid) {
        List<State.CardType> list = new ArrayList<>();
        for (State.CardType type : state.seed.monthCardTypes) {
            if (type.sections.contains(sectionid)) list.add(type);
        }
        return list;
    }

    private static State.CardType type(State state, String sectionid, String cardtypeid) {
        for (State.CardType type : types(state, sectionid)) {
            if (type.cardtypeid.equals(cardtypeid)) return type;
        }
        throw new Fail("该路段没有此月卡类型");
    }

    static State.Canton cantonOfRoad(State state, String roadId) {
        for (State.Canton canton : state.seed.cantons) {
            if (canton.roads.contains(roadId)) return canton;
        }
        throw new Fail("路段不存在");
    }

    static State.Canton cantonOfPark(State state, String parkId) {
        for (State.Canton canton : state.seed.cantons) {
            if (canton.parks.contains(parkId)) return canton;
        }
        return null;
    }

    private static <T extends CardSectionInfo> T section(State state, State.Road road, T info) {
        State.Canton canton = cantonOfRoad(state, road.id);
        info.setAreaid(canton.cityid);
        info.setCantonid(canton.cantonid);
        info.setCanname(canton.canname);
        info.setSectionid(road.id);
        info.setSectionname(road.name);
        return info;
    }

    private static CardSectionInfo section(State state, State.Road road) {
        return section(state, road, new CardSectionInfo());
    }

    /** A card as the card screens read it; unpaid, or asked to renew, with the term and amount of its waiting order. */
    private static CardInfo cardInfo(State state, RoadCard card, boolean renew) {
        CardInfo info = section(state, Parking.road(state, card.sectionid), new CardInfo());
        State.CardType type = type(state, card.sectionid, card.cardtypeid);
        CardOrder order = card.begin == null || renew ? pending(state, card.id) : null;
        info.setId(card.id);
        info.setMonthcardorderid(order != null ? order.id : null);
        info.setRealname(card.realname);
        info.setMebtel(card.mebtel);
        info.setCarnumber(card.carnumber);
        info.setCardtypeid(type.cardtypeid);
        info.setTypename(type.typename);
        info.setUnitname(type.unit);
        info.setUnitprice(State.money(type.unitprice));
        info.setCardstatus(status(card));
        info.setCardstatusname(statusName(status(card)));
        info.setIshandle("1");
        info.setBegintime(order != null ? order.begin.toString() : card.begin.toString());
        info.setFinaltime(order != null ? order.end.toString() : card.end.toString());
        info.setTotalprice(State.money(order != null ? order.amount : card.count * type.unitprice));
        info.setExpireinfo(expireinfo(card.end));
        return info;
    }

    /** A card as the mine screens read it; isrenew "1" when its term ends within RENEW_DAYS or has ended. */
    private static ResMonthCardInfo monthCardInfo(State state, RoadCard card) {
        State.CardType type = type(state, card.sectionid, card.cardtypeid);
        ResMonthCardInfo info = charge(type, card.count, LocalDate.now());
        CardOrder order = pending(state, card.id);
        info.monthcardid = card.id;
        info.carnumber = card.carnumber;
        info.sectionid = card.sectionid;
        info.sectionname = Parking.road(state, card.sectionid).name;
        info.cardstatus = status(card);
        info.cardstatusname = statusName(info.cardstatus);
        if (card.begin != null) {
            info.stime = card.begin.toString();
            info.etime = card.end.toString();
            info.isrenew = LocalDate.now().plusDays(RENEW_DAYS).isBefore(card.end) ? "0" : "1";
        } else {
            info.stime = order.begin.toString();
            info.etime = order.end.toString();
            info.isrenew = "0";
        }
        if (order != null) info.shouldpay = State.money(order.amount);
        return info;
    }

    /** The price of count cards of a type, with the term they would have from a day on. */
    private static ResMonthCardInfo charge(State.CardType type, int count, LocalDate from) {
        ResMonthCardInfo info = new ResMonthCardInfo();
        info.cardtypeid = type.cardtypeid;
        info.typename = type.typename;
        info.unit = type.unit;
        info.unitprice = State.money(type.unitprice);
        info.charge = State.money(type.unitprice) + "元/" + type.unit;
        info.number = count;
        info.stime = from.toString();
        info.etime = from.plusMonths((long) count * type.number).minusDays(1).toString();
        info.shouldpay = State.money(count * type.unitprice);
        return info;
    }
}
