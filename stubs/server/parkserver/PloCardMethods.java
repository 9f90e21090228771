// Replacement for the app's server, written for this project: month cards of car parks (service PloCard)
// and the prepaid parking cards of the third-party card service. The car parks that sell cards (the
// seed's ploCardTypes, by car park and company), applying, paying (the orders are CardMethods'), the
// account's cards and sealing one; the parking cards of a phone, those usable now, and giving one away.
package parkserver;

import com.lanlatro.epark.entity.PloCardInfo;
import com.lanlatro.epark.entity.PloCardTypeInfo;
import com.lanlatro.epark.entity.PloSearchInfo;
import com.lanlatro.epark.http.entity.CardEntity;
import com.lanlatro.epark.http.entity.CardListEntity;
import com.lanlatro.epark.http.entity.zhenjiangBase;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.synedex.ecarnetwork.bean.ResBase;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import static parkserver.ParkServer.ok;
import static parkserver.ParkServer.set;

class PloCardMethods {
    /** A month card of a car park; cardstatus 0 unpaid, 1 in use, 2 sealed, 9 expired. */
    static class PloCard {
        String id, code, memberId, ploid, cid, cardtypeid, carnumber, realname, tel;
        int count;
        LocalDate begin, end;
        boolean sealed;
        String updatetime;
    }

    /** Who holds a parking card of the seed now (by card id), after it was given away. */
    static class CardHolder {
        String cardId, mobile;
    }

    PloCardMethods(ParkServer server) {
        server.on("PloCard.getPloList", this::getPloList);
        server.on("PloCard.getCardTypeList", this::getCardTypeList);
        server.on("PloCard.addCard", this::addCard);
        server.on("PloCard.getCardList", this::getCardList);
        server.on("PloCard.getCardInfo", this::getCardInfo);
        server.on("PloCard.disableCardById", this::disableCardById);
        server.on("PloCard.payPloCardOrder", this::payPloCardOrder);
        server.on("PloCard.payPloCardOrderOnlineConsume", this::payPloCardOrder);
        server.on("getParkcardList", this::getParkcardList);
        server.on("transferParkcard", this::transferParkcard);
        server.on("getUsableCards", this::getUsableCards);
    }

    /** The car parks selling cards near a point (radius in metres), by distance, with the account's cards there. */
    private Object getPloList(Request req) {
        State.Account account = req.account();
        double lng = parse(req.get("longitude")), lat = parse(req.get("latitude"));
        double radius = parse(req.get("radius"));
        String keyword = req.get("keyword").trim();
        List<PloSearchInfo> all = new ArrayList<>();
        for (State.Park park : req.state.seed.parks) {
            State.CardType type = firstType(req.state, park.id);
            if (type == null) continue;
            if (!keyword.isEmpty() && !park.name.contains(keyword) && !park.address.contains(keyword)) continue;
            double distance = ParkingMethods.distance(lng, lat, park.longitude, park.latitude);
            if (radius > 0 && distance > radius) continue;
            int cards = 0;
            for (PloCard card : req.state.table(PloCard.class)) {
                if (card.memberId.equals(account.id) && card.ploid.equals(park.id) && normal(card)) cards++;
            }
            PloSearchInfo info = new PloSearchInfo();
            set(info, "id", park.id);
            set(info, "ploid", park.id);
            set(info, "name", park.name);
            info.setAddress(park.address);
            set(info, "comid", type.cid);
            set(info, "areaid", park.cityid);
            State.Canton canton = CardMethods.cantonOfPark(req.state, park.id);
            if (canton != null) set(info, "cantonid", canton.cantonid);
            set(info, "longitude", String.valueOf(park.longitude));
            set(info, "latitude", String.valueOf(park.latitude));
            set(info, "total", String.valueOf(park.total));
            set(info, "rest", String.valueOf(park.total - Parking.taken(req.state, Parking.LOT, park.id)));
            info.setCaldistance(distance);
            info.setDistance(String.valueOf(Math.round(distance)));
            info.setCardcount(String.valueOf(cards));
            all.add(info);
        }
        all.sort((a, b) -> Double.compare(a.getCaldistance(), b.getCaldistance()));
        ResBaseList<PloSearchInfo> res = ok(new ResBaseList<>());
        res.data = new ArrayList<>(req.page(all));
        return res;
    }

    /** The card types of a company's car parks (cid). */
    private Object getCardTypeList(Request req) {
        String cid = req.need("cid", "缺少停车场");
        ResBaseList<PloCardTypeInfo> res = ok(new ResBaseList<>());
        res.data = new ArrayList<>();
        for (State.CardType type : req.state.seed.ploCardTypes) {
            if (!cid.equals(type.cid)) continue;
            PloCardTypeInfo info = new PloCardTypeInfo();
            info.setCardtypeid(type.cardtypeid);
            set(info, "cid", type.cid);
            info.setTypename(type.typename);
            info.setUnitprice(State.money(type.unitprice));
            info.setNumber(String.valueOf(type.number));
            info.setMinNum(String.valueOf(type.minNum));
            info.setMaxNum(String.valueOf(type.maxNum));
            res.data.add(info);
        }
        return res;
    }

    /** Applies for number cards of a type (itemtype) at a car park, or changes an unpaid card (cardid). */
    private Object addCard(Request req) {
        State.Account account = req.account();
        PloCard card = req.get("cardid").isEmpty() ? null : own(req, account, req.get("cardid"));
        if (card != null && card.begin != null) throw new Fail("月卡已支付，不能修改");
        String realname = req.need("realname", "请输入姓名");
        String tel = req.need("tel", "请输入手机号码");
        if (!tel.matches("1\\d{10}")) throw new Fail("手机号码格式错误");
        String ploid = req.need("ploid", "请选择停车场");
        String carnumber = req.need("carnumber", "请选择车牌");
        State.CardType type = type(req.state, req.need("itemtype", "请选择月卡类型"));
        if (!type.ploid.equals(ploid)) throw new Fail("该停车场没有此月卡类型");
        int count = req.getInt("number", 0);
        if (count < type.minNum || count > type.maxNum) throw new Fail("办理数量应为" + type.minNum + "~" + type.maxNum + "张");
        if (Parking.plate(req.state, account.id, carnumber) == null) throw new Fail("请先绑定车牌");
        for (PloCard other : req.state.table(PloCard.class)) {
            if (other != card && other.carnumber.equals(carnumber) && other.ploid.equals(ploid) && normal(other)) {
                throw new Fail("该车辆在此停车场已有月卡");
            }
        }
        if (card == null) {
            card = new PloCard();
            card.id = req.state.newId();
            card.code = "PC" + card.id;
            card.memberId = account.id;
            req.state.table(PloCard.class).add(card);
        }
        card.ploid = ploid;
        card.cid = type.cid;
        card.cardtypeid = type.cardtypeid;
        card.carnumber = carnumber;
        card.realname = realname;
        card.tel = tel;
        card.count = count;
        card.updatetime = State.time(System.currentTimeMillis());
        CardMethods.order(req.state, card.id, "plo", account.id, carnumber, type, count, null);
        return ok(cardInfo(req.state, card), "月卡申请成功，请支付");
    }

    private Object getCardList(Request req) {
        State.Account account = req.account();
        List<PloCardInfo> all = new ArrayList<>();
        for (PloCard card : req.state.table(PloCard.class)) {
            if (card.memberId.equals(account.id)) all.add(0, cardInfo(req.state, card));
        }
        ResBaseList<PloCardInfo> res = ok(new ResBaseList<>());
        res.data = new ArrayList<>(req.page(all));
        return res;
    }

    /** A card; with ishandle, its renewal: the next term of the same cards, which payPloCardOrder then pays. */
    private Object getCardInfo(Request req) {
        PloCard card = own(req, req.account(), req.need("cardid", "缺少月卡"));
        PloCardInfo info = cardInfo(req.state, card);
        if ("1".equals(req.get("ishandle")) && card.begin != null && !card.sealed) {
            CardMethods.CardOrder order = CardMethods.pending(req.state, card.id);
            if (order == null) {
                order = CardMethods.order(req.state, card.id, "plo", card.memberId, card.carnumber,
                        type(req.state, card.cardtypeid), card.count, CardMethods.termEnd(req.state, card.id));
            }
            info.setBegintime(order.begin.toString());
            info.setFinaltime(order.end.toString());
            info.setTotalprice(State.money(order.amount));
        }
        return ok(info);
    }

    /** Seals a card, sent back as it was loaded: a card changed since (updatetime) is refused. */
    private Object disableCardById(Request req) {
        PloCard card = own(req, req.account(), req.need("cardid", "缺少月卡"));
        if (!card.updatetime.equals(req.get("updatetime"))) throw new Fail("月卡信息已变更，请刷新后重试");
        if (card.sealed) throw new Fail("月卡已封存");
        card.sealed = true;
        card.updatetime = State.time(System.currentTimeMillis());
        req.state.table(CardMethods.CardOrder.class).removeIf(o -> o.cardId.equals(card.id) && !o.paid);
        return ok(new ResBase(), "月卡已封存");
    }

    /** Pays a card: paycase 1 its first term, 2 a renewal of the same cards after its term. */
    private Object payPloCardOrder(Request req) {
        State.Account account = req.account();
        PloCard card = own(req, account, req.need("cardid", "缺少月卡"));
        if (card.sealed) throw new Fail("月卡已封存");
        CardMethods.CardOrder order = CardMethods.pending(req.state, card.id);
        if ("2".equals(req.get("paycase"))) {
            if (card.begin == null) throw new Fail("月卡未支付，不能续费");
            if (order == null) {
                order = CardMethods.order(req.state, card.id, "plo", account.id, card.carnumber,
                        type(req.state, card.cardtypeid), card.count, CardMethods.termEnd(req.state, card.id));
            }
        } else if (card.begin != null) {
            throw new Fail("月卡已支付");
        }
        return CardMethods.pay(req, account, order, "车场月卡-" + Parking.park(req.state, card.ploid).name + card.carnumber);
    }

    // ---- parking cards (service ThirdpartyParkcard) ----

    /** The parking cards of the account's phone. */
    private Object getParkcardList(Request req) {
        State.Account account = req.account();
        CardListEntity<CardEntity> list = ok(new CardListEntity<>());
        List<CardEntity> cards = new ArrayList<>();
        for (State.ParkCard seed : req.state.seed.parkcards) {
            if (account.phone.equals(holder(req.state, seed))) cards.add(parkCard(req.state, seed));
        }
        set(list, "cards", cards);
        zhenjiangBase<CardListEntity<CardEntity>> res = ok(new zhenjiangBase<>());
        res.data = list;
        return res;
    }

    /** The parking cards of the account's phone that parking may use now: not run out, not expired. */
    private Object getUsableCards(Request req) {
        State.Account account = req.account();
        List<CardEntity> cards = new ArrayList<>();
        for (State.ParkCard seed : req.state.seed.parkcards) {
            CardEntity card = parkCard(req.state, seed);
            if (account.phone.equals(holder(req.state, seed)) && card.getBalance() > 0 && card.getIsExpired() == 0) cards.add(card);
        }
        CardListEntity<CardEntity> res = ok(new CardListEntity<>());
        set(res, "cards", cards);
        return res;
    }

    /** Gives a parking card of the account to another registered phone. */
    private Object transferParkcard(Request req) {
        State.Account account = req.account();
        String id = req.need("cardId", "请选择停车卡");
        String to = req.need("toMobile", "请输入手机号码");
        if (!to.matches("1\\d{10}")) throw new Fail("手机号码格式错误");
        if (to.equals(account.phone)) throw new Fail("不能转赠给自己");
        State.Account other = req.state.accountByPhone(to);
        if (other == null || other.regstatus != State.Account.ACTIVE) throw new Fail("该手机号未注册");
        for (State.ParkCard seed : req.state.seed.parkcards) {
            if (seed.id.equals(id) && account.phone.equals(holder(req.state, seed))) {
                if (seed.balance <= 0) throw new Fail("停车卡余额为零，不能转赠");
                CardHolder holder = new CardHolder();
                holder.cardId = id;
                holder.mobile = to;
                req.state.table(CardHolder.class).add(holder);
                return ok(new ResBase(), "转赠成功");
            }
        }
        throw new Fail("停车卡不存在");
    }

    private static String holder(State state, State.ParkCard card) {
        String mobile = card.mobile;
        for (CardHolder holder : state.table(CardHolder.class)) {
            if (holder.cardId.equals(card.id)) mobile = holder.mobile;
        }
        return mobile;
    }

    private static CardEntity parkCard(State state, State.ParkCard seed) {
        CardEntity card = new CardEntity();
        card.setId(seed.id);
        card.setNo(seed.no);
        card.setType(seed.type);
        card.setName(seed.name);
        card.setIssuer(seed.issuer);
        card.setRuleDesc(seed.ruleDesc);
        card.setValue(seed.value);
        card.setBalance(seed.balance);
        card.setRestValue(seed.balance);
        card.setUseStatus(1);
        card.setUseLimit(seed.useLimit);
        card.setIsF(1);
        // Issued when the server laid its seed, valid for its days from then.
        long start = state.seeded;
        card.setCreateTime(start);
        card.setExpiryStart(start);
        card.setExpiryEnd(start + seed.days * 24L * 3600 * 1000);
        card.setIsExpired(System.currentTimeMillis() > card.getExpiryEnd() ? 1 : 0);
        return card;
    }

    // ---- helpers ----

    private static String status(PloCard card) {
        if (card.sealed) return "2";
        if (card.begin == null) return "0";
        return card.end.isBefore(LocalDate.now()) ? "9" : "1";
    }

    private static boolean normal(PloCard card) {
        String status = status(card);
        return "0".equals(status) || "1".equals(status);
    }

    /** A card as the screens read it: the amount of its waiting order, or of renewing the same cards. */
    private static PloCardInfo cardInfo(State state, PloCard card) {
        State.CardType type = type(state, card.cardtypeid);
        CardMethods.CardOrder order = CardMethods.pending(state, card.id);
        PloCardInfo info = new PloCardInfo();
        info.setId(card.id);
        info.setCardcode(card.code);
        info.setCid(card.cid);
        info.setPloid(card.ploid);
        info.setPloname(Parking.park(state, card.ploid).name);
        info.setCardtypeid(type.cardtypeid);
        info.setTypename(type.typename);
        info.setUnitname(type.unit);
        info.setUnitprice(State.money(type.unitprice));
        info.setNumber(String.valueOf(card.count));
        info.setCarnumber(card.carnumber);
        info.setRealname(card.realname);
        info.setMebtel(card.tel);
        info.setCardstatus(status(card));
        String status = status(card);
        info.setCardstatusname("0".equals(status) ? "未支付" : "1".equals(status) ? "使用中" : "2".equals(status) ? "已封存" : "已过期");
        info.setIshandle("1");
        if (card.begin != null || order != null) {
            info.setBegintime((card.begin != null ? card.begin : order.begin).toString());
            info.setFinaltime((card.begin != null ? card.end : order.end).toString());
        }
        info.setTotalprice(State.money(order != null ? order.amount : card.count * type.unitprice));
        info.setExpireinfo(card.sealed ? "" : CardMethods.expireinfo(card.end));
        info.setUpdatetime(card.updatetime);
        return info;
    }

    private static PloCard own(Request req, State.Account account, String id) {
        for (PloCard card : req.state.table(PloCard.class)) {
            if (card.id.equals(id) && card.memberId.equals(account.id)) return card;
        }
        throw new Fail("月卡不存在");
    }

    private static State.CardType type(State state, String cardtypeid) {
        for (State.CardType type : state.seed.ploCardTypes) {
            if (type.cardtypeid.equals(cardtypeid)) return type;
        }
        throw new Fail("月卡类型不存在");
    }

    private static State.CardType firstType(State state, String ploid) {
        for (State.CardType type : state.seed.ploCardTypes) {
            if (ploid.equals(type.ploid)) return type;
        }
        return null;
    }

    private static double parse(String value) {
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
