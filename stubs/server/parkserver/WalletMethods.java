// Replacement for the app's server, written for this project: paying and the wallet. Payments from the
// wallet (paytype 1) take the balance down at once and are refused when it is short; payments by WeChat
// (paytype or channel 3) or Alipay (paytype 4, channel 1) answer what the app hands to the payment SDK
// and wait for the payment's notice (paid(), which no payment stand-in sends: they answer unpaid).
// Recharge, the wallet's water, recharge activities and coupons, the member discount, automatic payment.
package parkserver;

import com.lanlatro.epark.http.mode.ResLimitRecharge;
import com.lanlatro.epark.mine.entity.ResAutoPay;
import com.lanlatro.epark.mine.entity.ResCouponEntity;
import com.lanlatro.epark.mine.entity.ResCouponList;
import com.lanlatro.epark.mine.entity.ResDiscount;
import com.lanlatro.epark.mine.entity.ResDiscountDataEntity;
import com.lanlatro.epark.http.entity.WalletHistoryEntity;
import com.lanlatro.epark.parking.entity.RechargeCouponEntity;
import com.lanlatro.epark.parking.entity.ResRechargeRecord;
import com.lanlatro.epark.parking.entity.ResRechargeSubMoney;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;

import static parkserver.ParkServer.ok;
import static parkserver.ParkServer.set;

public class WalletMethods {
    private static final long DAY = 24L * 3600 * 1000;

    WalletMethods(ParkServer server) {
        server.on("recharge", this::recharge);
        server.on("getLimitRecharge", this::getLimitRecharge);
        server.on("queryCouponForRecharge", this::queryCouponForRecharge);
        server.on("getWalletWaterList", this::getWalletWaterList);
        server.on("getMebCouponList", this::getMebCouponList);
        server.on("getMebDiscount", this::getMebDiscount);
        server.on("setAutoDeduction", this::setAutoDeduction);
        server.on("getAutoDeduction", req -> autoPay(req.account()));
        server.fill(com.lanlatro.epark.http.mode.UserModel.class, (req, res) -> {
            State.Account account = req.accountOrNull();
            if (account == null) return;
            List<Parking.Coupon> coupons = usable(req.state, account);
            double amount = 0;
            for (Parking.Coupon coupon : coupons) amount += coupon.value;
            res.couponCount = String.valueOf(coupons.size());
            res.couponAmount = State.money(amount);
        });
    }

    /** The notice of a payment by WeChat or Alipay (the payment's own server sends it): runs what was paid for. */
    public static boolean paid(ParkServer server, String payno) {
        synchronized (server.state) {
            for (Parking.Payment payment : server.state.table(Parking.Payment.class)) {
                if (payment.payno.equals(payno) && !payment.paid) {
                    payment.paid = true;
                    payment.onPaid.run();
                    return true;
                }
            }
            return false;
        }
    }

    /** The payments waiting for their notice, newest last. */
    public static List<String> waiting(ParkServer server) {
        synchronized (server.state) {
            List<String> list = new ArrayList<>();
            for (Parking.Payment payment : server.state.table(Parking.Payment.class)) {
                if (!payment.paid) list.add(payment.payno);
            }
            return list;
        }
    }

    /**
     * Pays an amount as the request says: from the wallet at once, or by WeChat or Alipay when the
     * payment's notice comes. The action gets the paymentway (1 wallet, 9 WeChat, 10 Alipay).
     */
    static ResRechargeSubMoney pay(Request req, State.Account account, double amount, String subject, Consumer<String> action) {
        String paytype = req.get("paytype"), channel = req.get("channel");
        amount = Parking.round(amount);
        if ("1".equals(paytype) || amount <= 0) {
            Parking.spend(req.state, account, amount, subject);
            action.accept("1");
            return ok(new ResRechargeSubMoney(), "支付成功");
        }
        boolean wechat = "3".equals(paytype) || paytype.isEmpty() && "3".equals(channel);
        boolean alipay = "4".equals(paytype) || paytype.isEmpty() && "1".equals(channel);
        if (!wechat && !alipay) throw new Fail("暂不支持该支付方式");
        Parking.Payment payment = new Parking.Payment();
        payment.payno = "P" + req.state.newId();
        payment.memberId = account.id;
        payment.channel = wechat ? "3" : "1";
        payment.subject = subject;
        payment.amount = amount;
        payment.time = System.currentTimeMillis();
        payment.onPaid = () -> action.accept(wechat ? "9" : "10");
        req.state.table(Parking.Payment.class).add(payment);

        Parking.PaymentSeed seed = Parking.seed(req.state, "payment", Parking.PaymentSeed.class);
        ResRechargeSubMoney res = ok(new ResRechargeSubMoney(), "订单已生成");
        res.payno = res.rechargeid = res.rechargeno = payment.payno;
        if (wechat) {
            res.appid = seed.wechatAppid;
            res.partnerid = seed.wechatPartnerid;
            // The prepayid is built here from the payment number, whereas WeChat's app payment
            // uses one that WeChat's own order call returns.
            res.prepayid = "wx" + payment.payno;
            res.packagestr = "Sign=WXPay";
            res.noncestr = UUID.randomUUID().toString().replace("-", "");
            res.timestamp = String.valueOf(payment.time / 1000);
            // The sign of WeChat's app payment: MD5 of the sorted fields and the key, upper case.
            res.wx_sign = md5("appid=" + res.appid + "&noncestr=" + res.noncestr + "&package=" + res.packagestr
                    + "&partnerid=" + res.partnerid + "&prepayid=" + res.prepayid + "&timestamp=" + res.timestamp
                    + "&key=" + seed.wechatKey).toUpperCase();
        } else {
            // The order string carries no sign or sign_type and its values are not URL-encoded,
            // while Alipay's app payment expects a signed, encoded string.
            res.payparams = "app_id=" + seed.alipayAppid + "&method=alipay.trade.app.pay&charset=utf-8&version=1.0"
                    + "&timestamp=" + State.time(payment.time) + "&biz_content={\"out_trade_no\":\"" + payment.payno
                    + "\",\"total_amount\":\"" + State.money(amount) + "\",\"subject\":\"" + subject + "\"}";
        }
        return res;
    }

    private Object recharge(Request req) {
        State.Account account = req.account();
        Parking.PaymentSeed seed = Parking.seed(req.state, "payment", Parking.PaymentSeed.class);
        double money = money(req, "rechargemoney");
        if (money < seed.rechargeMin || money > seed.rechargeMax) {
            throw new Fail("单次充值金额为" + State.money(seed.rechargeMin) + "~" + State.money(seed.rechargeMax) + "元");
        }
        if (!"3".equals(req.get("channel")) && !"1".equals(req.get("channel"))) throw new Fail("暂不支持该支付方式");
        return pay(req, account, money, "钱包充值", way -> {
            account.balance = Parking.round(account.balance + money);
            Parking.water(req.state, account, "1", money, "钱包充值(" + Parking.channelName(way) + ")");
            for (Parking.RechargeActivity activity : activities(req.state, money)) {
                for (int i = 0; i < activity.couponnum; i++) {
                    Parking.Coupon coupon = new Parking.Coupon();
                    coupon.no = "C" + req.state.newId();
                    coupon.memberId = account.id;
                    coupon.title = "充值赠送停车券";
                    coupon.value = activity.couponValue;
                    coupon.start = System.currentTimeMillis();
                    coupon.end = coupon.start + activity.days * DAY;
                    req.state.table(Parking.Coupon.class).add(coupon);
                }
            }
        });
    }

    private Object getLimitRecharge(Request req) {
        State.Account account = req.account();
        Parking.PaymentSeed seed = Parking.seed(req.state, "payment", Parking.PaymentSeed.class);
        ResLimitRecharge res = ok(new ResLimitRecharge());
        res.SingleMinPrice = seed.rechargeMin;
        res.SingleMaxPrice = seed.rechargeMax;
        res.IsRecharge = true;
        res.RechargeTip = seed.rechargeTip;
        res.balance = account.balance;
        return res;
    }

    private static List<Parking.RechargeActivity> activities(State state, double money) {
        List<Parking.RechargeActivity> list = new ArrayList<>();
        Parking.RechargeActivity best = null;
        for (Parking.RechargeActivity activity : Parking.seedList(state, "rechargeActivities", Parking.RechargeActivity[].class)) {
            if (money >= activity.min && (best == null || activity.min > best.min)) best = activity;
        }
        if (best != null) list.add(best);
        return list;
    }

    private Object queryCouponForRecharge(Request req) {
        req.account();
        List<RechargeCouponEntity.JoinactivitylistBean> list = new ArrayList<>();
        for (Parking.RechargeActivity activity : activities(req.state, money(req, "rechargemoney"))) {
            RechargeCouponEntity.JoinactivitylistBean bean = new RechargeCouponEntity.JoinactivitylistBean();
            bean.setCouponValue(activity.couponValue);
            bean.setCouponnum(activity.couponnum);
            bean.setEndTime(System.currentTimeMillis() + activity.days * DAY);
            list.add(bean);
        }
        RechargeCouponEntity res = ok(new RechargeCouponEntity());
        res.setJoinactivitylist(list);
        return res;
    }

    private Object getWalletWaterList(Request req) {
        State.Account account = req.account();
        List<WalletHistoryEntity> all = new ArrayList<>();
        double recharged = 0, spent = 0;
        for (Parking.Water water : req.state.table(Parking.Water.class)) {
            if (!water.memberId.equals(account.id)) continue;
            WalletHistoryEntity item = new WalletHistoryEntity();
            item.createtime = water.time;
            item.changeamount = water.amount;
            item.changetype = water.changetype;
            item.changetypename = "1".equals(water.changetype) ? "充值" : "消费";
            item.changedesc = water.desc;
            all.add(0, item);
            if ("1".equals(water.changetype)) recharged += water.amount; else spent -= water.amount;
        }
        ResRechargeRecord res = ok(new ResRechargeRecord());
        res.data = req.page(all);
        res.totalCount = String.valueOf(all.size());
        res.rechargetotal = State.money(recharged);
        res.consumetotal = State.money(spent);
        return res;
    }

    private static List<Parking.Coupon> usable(State state, State.Account account) {
        List<Parking.Coupon> list = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (Parking.Coupon coupon : state.table(Parking.Coupon.class)) {
            if (coupon.memberId.equals(account.id) && !coupon.used && now <= coupon.end) list.add(coupon);
        }
        return list;
    }

    /** The coupons: typestatus 2 usable (for the price, if given), 3 used, 5 expired; all without it. */
    private Object getMebCouponList(Request req) {
        State.Account account = req.account();
        String status = req.get("typestatus");
        double price = req.get("price").isEmpty() ? -1 : money(req, "price");
        long now = System.currentTimeMillis();
        List<ResCouponEntity> all = new ArrayList<>();
        int usableCount = 0;
        for (Parking.Coupon coupon : req.state.table(Parking.Coupon.class)) {
            if (!coupon.memberId.equals(account.id)) continue;
            int state = coupon.used ? ResCouponEntity.COUPON_USED : now > coupon.end ? ResCouponEntity.COUPON_OVERDUE : ResCouponEntity.COUPON_ENABLE;
            if (!status.isEmpty() && !status.equals(String.valueOf(state))) continue;
            // The coupon's row shows title as its money, consumelimit and timelimit as its terms.
            ResCouponEntity item = new ResCouponEntity("1", "", "无门槛", state, coupon.end);
            item.couponno = coupon.no;
            item.title = State.money(coupon.value) + "元";
            item.deductname = coupon.title;
            item.timelimit = "有效期至" + State.time(coupon.end).substring(0, 10);
            item.couponvalue = State.money(coupon.value);
            item.starttime = coupon.start;
            item.createtime = coupon.start;
            item.usable = state == ResCouponEntity.COUPON_ENABLE;
            item.statusdesc = state == ResCouponEntity.COUPON_USED ? "已使用" : state == ResCouponEntity.COUPON_OVERDUE ? "已过期" : "未使用";
            item.useway = "2";
            item.isCoupon = true;
            if (item.usable) usableCount++;
            all.add(item);
        }
        ResCouponList res = ok(new ResCouponList());
        res.data = req.page(all);
        res.totalCount = String.valueOf(all.size());
        res.usablecount = usableCount;
        res.price = price < 0 ? null : State.money(price);
        return res;
    }

    private Object getMebDiscount(Request req) {
        State.Account account = req.account();
        Parking.Discount discount = Parking.seed(req.state, "discount", Parking.Discount.class);
        ResDiscount res = ok(new ResDiscount());
        if (discount == null) return res;
        boolean newEnergy = false;
        for (Parking.Plate plate : Parking.plates(req.state, account.id)) newEnergy |= plate.newEnergy;
        ResDiscountDataEntity data = new ResDiscountDataEntity();
        data.actid = discount.actid;
        data.actname = discount.actname;
        // in tenths of the fee, as the discount screen shows it (8 is 20% off)
        data.discountrate = String.valueOf(discount.discountrate / 10.0);
        data.endtime = discount.endtime;
        data.label = discount.label;
        data.isdiscountvalid = newEnergy;
        res.data = data;
        // the app shows the offer only when totalCount is above 0
        res.totalCount = "1";
        return res;
    }

    private Object setAutoDeduction(Request req) {
        State.Account account = req.account();
        int isautopay = req.getInt("isautopay", -1);
        // The app sends 1 to turn it on, 2 to turn it off.
        if (isautopay != 1 && isautopay != 2) throw new Fail("参数错误");
        account.isautopay = isautopay;
        return autoPay(account);
    }

    private static ResAutoPay autoPay(State.Account account) {
        ResAutoPay res = ok(new ResAutoPay(), account.isautopay == 1 ? "已开启自动扣费" : "已关闭自动扣费");
        res.isautopay = account.isautopay;
        return res;
    }

    static double money(Request req, String name) {
        try {
            double money = Double.parseDouble(req.need(name, "请输入金额"));
            if (money < 0) throw new Fail("金额有误");
            return Parking.round(money);
        } catch (NumberFormatException e) {
            throw new Fail("金额有误");
        }
    }

    private static String md5(String text) {
        try {
            StringBuilder out = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                out.append(String.format("%02x", b));
            }
            return out.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
