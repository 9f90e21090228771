// Replacement for the app's server, written for this project: electronic invoices. The paid orders of
// the last year that no invoice covers yet (what the areas give through State.invoiceSources: parking
// orders, and the card orders, given here), by district and month; applying for an invoice of chosen
// orders (issued at once: its orders are offered no more), the account's invoices by month and one's details.
package parkserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanlatro.epark.entity.MonthCardInvoiceInfo;
import com.lanlatro.epark.entity.MonthCardInvoiceList;
import com.lanlatro.epark.mine.entity.ResEleInvoiceRecordEntity;
import com.lanlatro.epark.mine.entity.ResEleInvoiceRecordList;
import com.lanlatro.epark.mine.entity.ResElectronicInvoiceEntity;
import com.lanlatro.epark.mine.entity.ResElectronicInvoiceList;
import com.lanlatro.epark.mine.entity.ResInvoiceDetailEntity;
import com.synedex.ecarnetwork.bean.ResBase;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static parkserver.ParkServer.ok;

class InvoiceMethods {
    private static final long YEAR_MS = 365L * 24 * 3600 * 1000;
    /** ordertype of a parking order and of a card order. */
    private static final String PARKING = "1", CARD = "2";
    /** parktype of an order of a road and of a car park. */
    private static final String ROAD = "1", LOT = "2";

    /** An invoice: the orders it covers (payids), issued when applied for; invoicestate 3 issued. */
    static class Invoice {
        String id, memberId, title, email, content, taxpayernum, ordertype;
        /** 0 a person, 1 a company. */
        int titletype;
        double amount;
        long applytime;
        List<String> payids = new ArrayList<>();
        int invoicestate = 3;
    }

    InvoiceMethods(ParkServer server) {
        server.on("getInvoicingPlans", req -> plans(req, ROAD, null));
        server.on("getInvoicingPlansByCantonid", req -> plans(req, ROAD, req.get("cantonid")));
        server.on("getPloInvoicingPlans", req -> plans(req, LOT, null));
        server.on("getInvoicingPlansGroupByCanton", this::getInvoicingPlansGroupByCanton);
        server.on("applyInvoice", this::applyInvoice);
        server.on("applyInvoiceByInterface", this::applyInvoice);
        server.on("getMebInvoiceList", this::getMebInvoiceList);
        server.on("getMebInvoiceDetail", this::getMebInvoiceDetail);
        server.on("ZJMonthCard.getNoInvoiceCardOrder", this::getNoInvoiceCardOrder);
        server.on("ZJMonthCard.invoiceCardOrder", this::invoiceCardOrder);
        server.state.invoiceSources.add((account, out) -> cardOrders(server.state, account, out));
    }

    // ---- what may be invoiced ----

    /** The orders of roads (or car parks) not invoiced yet, of one district or all, by month, newest first. */
    private Object plans(Request req, String parktype, String cantonid) {
        ResElectronicInvoiceList res = ok(new ResElectronicInvoiceList());
        res.description = req.state.seed.invoice.description;
        res.data = new ArrayList<>();
        Map<String, ResElectronicInvoiceEntity> months = new LinkedHashMap<>();
        for (State.PaidOrder paid : open(req)) {
            if (!paid.parktype.equals(parktype) || cantonid != null && !cantonid.equals(paid.cantonid)) continue;
            String month = new SimpleDateFormat("yyyy年MM月").format(new Date(paid.paytime));
            ResElectronicInvoiceEntity group = months.get(month);
            if (group == null) {
                group = new ResElectronicInvoiceEntity();
                group.monthdesc = month;
                group.records = new ArrayList<>();
                months.put(month, group);
                res.data.add(group);
            }
            group.records.add(entity(paid));
        }
        if (cantonid != null) {
            for (State.Canton canton : req.state.seed.cantons) {
                if (canton.cantonid.equals(cantonid)) {
                    res.cantonid = canton.cantonid;
                    res.cantonname = canton.canname;
                }
            }
        }
        return res;
    }

    /** The districts with the number of their road orders not invoiced yet. */
    private Object getInvoicingPlansGroupByCanton(Request req) {
        List<State.PaidOrder> open = open(req);
        ResElectronicInvoiceList res = ok(new ResElectronicInvoiceList());
        res.description = req.state.seed.invoice.description;
        res.data = new ArrayList<>();
        for (State.Canton canton : req.state.seed.cantons) {
            int size = 0;
            for (State.PaidOrder paid : open) {
                if (ROAD.equals(paid.parktype) && canton.cantonid.equals(paid.cantonid)) size++;
            }
            ResElectronicInvoiceEntity entity = new ResElectronicInvoiceEntity();
            entity.cantonid = canton.cantonid;
            entity.cantonname = canton.canname;
            entity.size = String.valueOf(size);
            res.data.add(entity);
        }
        return res;
    }

    /** The card orders not invoiced yet: road cards and car-park cards. */
    private Object getNoInvoiceCardOrder(Request req) {
        MonthCardInvoiceList res = ok(new MonthCardInvoiceList());
        res.description = req.state.seed.invoice.monthCardDescription;
        res.road = new ArrayList<>();
        res.park = new ArrayList<>();
        for (State.PaidOrder paid : open(req)) {
            CardMethods.CardOrder order = cardOrder(req.state, paid.payid);
            if (order == null || !CARD.equals(paid.ordertype)) continue;
            MonthCardInvoiceInfo info = new MonthCardInvoiceInfo();
            info.id = paid.payid;
            info.carnumber = paid.carnumber;
            info.startdate = order.begin.toString();
            info.enddate = order.end.toString();
            info.paytime = String.valueOf(paid.paytime);
            info.amount = State.money(paid.amount);
            if (ROAD.equals(paid.parktype)) {
                info.sectionname = paid.sectionname;
                for (CardMethods.RoadCard card : req.state.table(CardMethods.RoadCard.class)) {
                    if (card.id.equals(order.cardId)) info.cardtypeid = card.cardtypeid;
                }
                res.road.add(info);
            } else {
                info.parkname = paid.sectionname;
                for (PloCardMethods.PloCard card : req.state.table(PloCardMethods.PloCard.class)) {
                    if (card.id.equals(order.cardId)) {
                        info.parkid = card.ploid;
                        info.cardcode = card.code;
                        info.cardtypeid = card.cardtypeid;
                    }
                }
                res.park.add(info);
            }
        }
        return res;
    }

    // ---- applying ----

    /** An invoice of the orders named in payorders, monorders (comma lists) and ploOrders (JSON of id and cid). */
    private Object applyInvoice(Request req) {
        List<String> ids = new ArrayList<>();
        ids.addAll(split(req.get("payorders")));
        ids.addAll(split(req.get("monorders")));
        String plo = req.get("ploOrders");
        if (!plo.trim().isEmpty()) {
            for (Object item : JSON.parseArray(plo)) {
                String id = ((JSONObject) item).getString("id");
                if (!ids.contains(id)) ids.add(id);
            }
        }
        return issue(req, ids, "开票申请已提交，电子发票将发送到您的邮箱");
    }

    private Object invoiceCardOrder(Request req) {
        List<String> ids = new ArrayList<>(split(req.get("roadcardorderid")));
        ids.addAll(split(req.get("parkcardorderid")));
        return issue(req, ids, "开票申请已提交，电子发票将发送到您的邮箱");
    }

    private static Object issue(Request req, List<String> ids, String msg) {
        State.Account account = req.account();
        if (ids.isEmpty()) throw new Fail("请选择开票订单");
        String title = req.need("title", "请输入发票抬头");
        String email = req.need("email", "请输入邮箱");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail("邮箱格式错误");
        int titletype = req.getInt("invoicetype", 0);
        if (titletype == 1 && req.get("taxpayernum").trim().isEmpty()) throw new Fail("请输入纳税人识别号");
        Map<String, State.PaidOrder> open = new LinkedHashMap<>();
        for (State.PaidOrder paid : open(req)) open.put(paid.payid, paid);
        Invoice invoice = new Invoice();
        boolean cards = true;
        for (String id : ids) {
            State.PaidOrder paid = open.get(id);
            if (paid == null) throw new Fail("订单" + id + "不能开票(已开票或不存在)");
            invoice.amount += paid.amount;
            cards &= CARD.equals(paid.ordertype);
        }
        invoice.amount = Parking.round(invoice.amount);
        double amount = WalletMethods.money(req, "amount");
        if (Math.abs(amount - invoice.amount) > 0.005) throw new Fail("开票金额有误，请刷新后重试");
        invoice.id = req.state.newId();
        invoice.memberId = account.id;
        invoice.title = title;
        invoice.email = email;
        invoice.content = req.get("content").isEmpty() ? "停车服务费" : req.get("content");
        invoice.taxpayernum = req.get("taxpayernum").trim();
        invoice.titletype = titletype;
        invoice.ordertype = cards ? CARD : PARKING;
        invoice.applytime = System.currentTimeMillis();
        invoice.payids.addAll(ids);
        req.state.table(Invoice.class).add(invoice);
        return ok(new ResBase(), msg);
    }

    // ---- the account's invoices ----

    private Object getMebInvoiceList(Request req) {
        State.Account account = req.account();
        ResEleInvoiceRecordList res = ok(new ResEleInvoiceRecordList());
        res.data = new ArrayList<>();
        Map<String, ResEleInvoiceRecordEntity> months = new LinkedHashMap<>();
        List<Invoice> invoices = req.state.table(Invoice.class);
        for (int i = invoices.size() - 1; i >= 0; i--) {
            Invoice invoice = invoices.get(i);
            if (!invoice.memberId.equals(account.id)) continue;
            String month = new SimpleDateFormat("yyyy年MM月").format(new Date(invoice.applytime));
            ResEleInvoiceRecordEntity group = months.get(month);
            if (group == null) {
                group = new ResEleInvoiceRecordEntity();
                group.month = month;
                group.records = new ArrayList<>();
                months.put(month, group);
                res.data.add(group);
            }
            ResEleInvoiceRecordEntity item = new ResEleInvoiceRecordEntity();
            item.id = item.invoiceid = invoice.id;
            item.invoicetype = Integer.parseInt(invoice.ordertype);
            item.ordertype = invoice.ordertype;
            item.ordertypename = typeName(invoice.ordertype);
            item.invoicestate = invoice.invoicestate;
            item.invoicestatename = "已开票";
            item.amount = State.money(invoice.amount);
            item.content = invoice.content;
            item.createtime = State.time(invoice.applytime);
            group.records.add(item);
        }
        return res;
    }

    private Object getMebInvoiceDetail(Request req) {
        State.Account account = req.account();
        String id = req.need("invoiceid", "缺少发票");
        for (Invoice invoice : req.state.table(Invoice.class)) {
            if (invoice.id.equals(id) && invoice.memberId.equals(account.id)) {
                ResInvoiceDetailEntity detail = new ResInvoiceDetailEntity();
                detail.invoiceid = invoice.id;
                detail.amount = State.money(invoice.amount);
                detail.applytime = State.time(invoice.applytime);
                detail.suretime = State.time(invoice.applytime);
                detail.content = invoice.content;
                detail.email = invoice.email;
                detail.title = invoice.title;
                detail.taxpayernum = invoice.taxpayernum;
                detail.ordertype = invoice.ordertype;
                detail.ordertypename = typeName(invoice.ordertype);
                detail.invoicestate = invoice.invoicestate;
                detail.invoicestatename = "已开票";
                ResInvoiceDetailEntity res = ok(new ResInvoiceDetailEntity());
                res.ordertype = invoice.ordertype;
                res.data = detail;
                return res;
            }
        }
        throw new Fail("发票不存在");
    }

    // ---- helpers ----

    /** The account's paid orders of the last year that no invoice covers, newest first. */
    private static List<State.PaidOrder> open(Request req) {
        State.Account account = req.account();
        List<String> invoiced = new ArrayList<>();
        for (Invoice invoice : req.state.table(Invoice.class)) invoiced.addAll(invoice.payids);
        long since = System.currentTimeMillis() - YEAR_MS;
        List<State.PaidOrder> list = new ArrayList<>();
        for (State.InvoiceSource source : req.state.invoiceSources) source.paidOrders(account, list);
        list.removeIf(paid -> paid.paytime < since || invoiced.contains(paid.payid));
        list.sort((a, b) -> Long.compare(b.paytime, a.paytime));
        return list;
    }

    /** The paid card orders (CardMethods') of the account, with their district, and the company of a car park's. */
    private static void cardOrders(State state, State.Account account, List<State.PaidOrder> out) {
        for (CardMethods.CardOrder order : state.table(CardMethods.CardOrder.class)) {
            if (!order.memberId.equals(account.id) || !order.paid) continue;
            State.PaidOrder paid = new State.PaidOrder();
            paid.payid = order.id;
            paid.ordertype = CARD;
            paid.carnumber = order.carnumber;
            paid.paytime = order.paytime;
            paid.amount = order.amount;
            State.Canton canton = null;
            for (CardMethods.RoadCard card : state.table(CardMethods.RoadCard.class)) {
                if (!card.id.equals(order.cardId)) continue;
                paid.parktype = ROAD;
                paid.sectionid = card.sectionid;
                paid.sectionname = Parking.road(state, card.sectionid).name;
                canton = CardMethods.cantonOfRoad(state, card.sectionid);
            }
            for (PloCardMethods.PloCard card : state.table(PloCardMethods.PloCard.class)) {
                if (!card.id.equals(order.cardId)) continue;
                paid.parktype = LOT;
                paid.sectionid = card.ploid;
                paid.sectionname = Parking.park(state, card.ploid).name;
                paid.cid = card.cid;
                canton = CardMethods.cantonOfPark(state, card.ploid);
            }
            if (canton != null) {
                paid.cantonid = canton.cantonid;
                paid.cantonname = canton.canname;
            }
            out.add(paid);
        }
    }

    private static CardMethods.CardOrder cardOrder(State state, String id) {
        for (CardMethods.CardOrder order : state.table(CardMethods.CardOrder.class)) {
            if (order.id.equals(id)) return order;
        }
        return null;
    }

    private static ResElectronicInvoiceEntity entity(State.PaidOrder paid) {
        ResElectronicInvoiceEntity entity = new ResElectronicInvoiceEntity();
        entity.id = entity.orderid = entity.payid = paid.payid;
        entity.ordertype = paid.ordertype;
        entity.parktype = CARD.equals(paid.ordertype) ? "月卡" : ROAD.equals(paid.parktype) ? "路内停车" : "停车场";
        entity.cid = paid.cid;
        entity.cantonid = paid.cantonid;
        entity.cantonname = paid.cantonname;
        entity.sectionid = paid.sectionid;
        entity.sectionname = paid.sectionname;
        entity.berthcode = paid.berthcode;
        entity.carnumber = paid.carnumber;
        entity.paytime = entity.time = State.time(paid.paytime);
        entity.month = new SimpleDateFormat("yyyy-MM").format(new Date(paid.paytime));
        entity.actualpay = State.money(paid.amount);
        return entity;
    }

    private static String typeName(String ordertype) {
        return CARD.equals(ordertype) ? "月卡" : "停车费";
    }

    private static List<String> split(String ids) {
        List<String> list = new ArrayList<>();
        for (String id : ids.split(",")) {
            if (!id.trim().isEmpty() && !"null".equals(id.trim()) && !list.contains(id.trim())) list.add(id.trim());
        }
        return list;
    }
}
