// Replacement for the app's server, written for this project: the account's methods. Register, log in
// by password or SMS code, SMS codes, passwords, personal info and the head picture, the member info,
// and cancelling the account (the logoff and loginoff screens).
package parkserver;

import com.lanlatro.epark.http.entity.CheckPhoneEntity;
import com.lanlatro.epark.http.entity.LoginRegisterInfo;
import com.lanlatro.epark.http.mode.GetSecurityCodeModel;
import com.lanlatro.epark.http.mode.UserModel;
import com.lanlatro.epark.logoff.entity.LogoffErrorInfo;
import com.synedex.ecarnetwork.bean.ResBase;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import static parkserver.ParkServer.ok;
import static parkserver.ParkServer.set;

/**
 * Handles account requests on the park server: the constructor binds each request name to a
 * handler through server.on, and every handler reads the Request and changes the shared State.
 * Sending a code stores a six-digit SmsCode for the phone and business. checkCode accepts only the
 * newest code of that phone and business, and only if its id matches, it is unused and it is
 * within CODE_LIFE_MS. Registering and resetting a password need a code that compareSecurityCode
 * marked as checked, used within twice that life. Logging in gives the account fresh random v and
 * t keys. Cancelling sets regstatus to CANCELLED and clears the keys, but only when logoffBlockers
 * returns nothing.
 */
class AccountMethods {
    /** Business types of the SMS codes: getSecurityCode sends the app's own ("1", "3"); these are the others. */
    private static final String LOGIN = "login", CANCEL = "cancel";
    private final SecureRandom random = new SecureRandom();

    AccountMethods(ParkServer server) {
        server.on("checkPhoneExist", this::checkPhoneExist);
        server.on("getSecurityCode", req -> sendCode(req, req.get("businesstype")));
        server.on("getLoginSecurityCode", req -> sendCode(req, LOGIN));
        server.on("sendSms", this::sendSms);
        server.on("compareSecurityCode", this::compareSecurityCode);
        server.on("compareLoginCode", this::compareLoginCode);
        server.on("appLogin", this::appLogin);
        server.on("registerMeb", this::registerMeb);
        server.on("resetPassword", this::resetPassword);
        server.on("modifyPassword", this::modifyPassword);
        server.on("modifyNickName", this::modifyNickName);
        server.on("upLoadImgForApp", this::upLoadImgForApp);
        server.on("getMebInfo", this::memberInfo);
        server.on("Std.getBaseInfo", this::memberInfo);
        server.on("getLogOffParamInfo", this::getLogOffParamInfo);
        server.on("checkLogOffCondition", this::checkLogOffCondition);
        server.on("applyLogoff", this::applyLogoff);
        server.on("getCancelDisplay", req -> ok(cancelInfo(req)));
        server.on("checkIsContinue", this::checkIsContinue);
        server.on("cancelMebInfo", this::cancelMebInfo);
    }

    private Object checkPhoneExist(Request req) {
        State.Account account = req.state.accountByPhone(phone(req, "phonenum"));
        CheckPhoneEntity res = ok(new CheckPhoneEntity());
        res.setRegstatus(account == null ? 0 : account.regstatus);
        return res;
    }

    private Object sendCode(Request req, String business) {
        String phone = phone(req, "phonenum");
        State.SmsCode code = new State.SmsCode();
        code.id = req.state.newId();
        code.phone = phone;
        code.business = business;
        code.code = String.format("%06d", random.nextInt(1000000));
        code.time = System.currentTimeMillis();
        req.state.smsCodes.add(code);
        GetSecurityCodeModel res = ok(new GetSecurityCodeModel(), "验证码已发送");
        res.setSecuritycodeid(code.id);
        return res;
    }

    /** The code for cancelling goes to the phone of the logged-in account only. */
    private Object sendSms(Request req) {
        State.Account account = req.account();
        if (!account.phone.equals(phone(req, "phonenum"))) throw new Fail("手机号与当前账户不一致");
        return sendCode(req, CANCEL);
    }

    private Object compareSecurityCode(Request req) {
        State.SmsCode code = checkCode(req, req.get("businesstype"), "phonenum");
        code.checked = true;
        return ok(new ResBase(), "验证成功");
    }

    /** Logs in by SMS code; a phone without an account gets one. */
    private Object compareLoginCode(Request req) {
        State.SmsCode code = checkCode(req, LOGIN, "phonenum");
        State.Account account = req.state.accountByPhone(code.phone);
        if (account != null && account.regstatus == State.Account.CANCELLED) throw new Fail("该手机号已注销");
        code.used = true;
        if (account != null) return login(account, "登录成功");
        // A new member: the app takes the register branch (isMeb "0").
        LoginRegisterInfo res = login(req.state.newAccount(code.phone, null), "注册成功");
        res.setIsMeb("0");
        return res;
    }

    private Object appLogin(Request req) {
        State.Account account = req.state.accountByPhone(phone(req, "userPhoneNum"));
        if (account == null) throw new Fail("该手机号未注册");
        if (account.regstatus == State.Account.CANCELLED) throw new Fail("该手机号已注销");
        if (account.pwd == null || !account.pwd.equalsIgnoreCase(req.get("userPwd"))) throw new Fail("密码错误");
        return login(account, "登录成功");
    }

    /** Registers a phone whose code (business 1) was checked just before. */
    private Object registerMeb(Request req) {
        String phone = phone(req, "userPhoneNum");
        String pwd = req.need("userPwd", "请输入密码");
        State.Account account = req.state.accountByPhone(phone);
        if (account != null && account.regstatus == State.Account.ACTIVE) throw new Fail("该手机号已注册");
        checkedCode(req, phone, "1");
        return login(req.state.newAccount(phone, pwd), "注册成功");
    }

    /** Sets a forgotten password, after the code (business 3) was checked. */
    private Object resetPassword(Request req) {
        String phone = phone(req, "phonenum");
        State.Account account = req.state.accountByPhone(phone);
        if (account == null || account.regstatus != State.Account.ACTIVE) throw new Fail("该手机号未注册");
        checkedCode(req, phone, "3");
        account.pwd = req.need("newpassword", "请输入新密码");
        account.v = account.t = null;
        return ok(new ResBase(), "密码设置成功");
    }

    private Object modifyPassword(Request req) {
        State.Account account = req.account();
        if (account.pwd == null || !account.pwd.equalsIgnoreCase(req.get("oldpassword"))) throw new Fail("原密码错误");
        account.pwd = req.need("newpassword", "请输入新密码");
        return ok(new ResBase(), "密码修改成功");
    }

    /** Sets the nickname, or the real name or identity number, whichever is sent. */
    private Object modifyNickName(Request req) {
        State.Account account = req.account();
        if (req.params.containsKey("realname")) {
            account.realname = req.need("realname", "请输入姓名");
        } else if (req.params.containsKey("identitynum")) {
            String id = req.need("identitynum", "请输入身份证号");
            if (!id.matches("\\d{17}[\\dXx]|\\d{15}")) throw new Fail("身份证号格式错误");
            account.identitynum = id;
        } else {
            String nickname = req.need("nickname", "请输入昵称");
            if (nickname.length() > 20) throw new Fail("昵称不能超过20个字");
            account.nickname = nickname;
        }
        return ok(new ResBase(), "修改成功");
    }

    /** Keeps the head picture where the app's MajorEx.getHeadPic looks: type png_app, "u.png". */
    private Object upLoadImgForApp(Request req) {
        State.Account account = req.account();
        byte[] content = req.files.get("content");
        if (content == null || content.length == 0) throw new Fail("文件不存在");
        req.state.files.put("png_app/" + account.id + ".png", content);
        return ok(new ResBase(), "上传成功");
    }

    private Object memberInfo(Request req) {
        State.Account account = req.account();
        int unread = 0;
        for (State.Message message : req.state.messages) {
            if (message.memberId.equals(account.id) && !message.read) unread++;
        }
        int replies = 0;
        for (State.Complaint complaint : req.state.complaints) {
            if (complaint.memberId.equals(account.id) && !complaint.read) replies++;
        }
        UserModel res = ok(new UserModel());
        set(res, "balance", account.balance);
        set(res, "msgcount", unread);
        set(res, "nickname", account.nickname);
        set(res, "tel", account.phone);
        set(res, "mebid", account.id);
        set(res, "comid", req.get("comid"));
        res.unreadcnt = res.unreadCount = String.valueOf(unread);
        res.replycount = String.valueOf(replies);
        res.realname = account.realname;
        res.identitynum = account.identitynum;
        res.isautopay = account.isautopay;
        return req.server.filled(req, res);
    }

    // ---- cancelling the account: the logoff screens (Std) ----

    private Object getLogOffParamInfo(Request req) {
        com.lanlatro.epark.logoff.entity.LogoffInfo res = ok(new com.lanlatro.epark.logoff.entity.LogoffInfo());
        res.logofftips = req.state.seed.logoff.logofftips;
        res.tips = req.state.seed.logoff.tips;
        return res;
    }

    private Object checkLogOffCondition(Request req) {
        State.Account account = ownAccount(req, "tel");
        com.lanlatro.epark.logoff.entity.LogoffInfo res = (com.lanlatro.epark.logoff.entity.LogoffInfo) getLogOffParamInfo(req);
        res.data = new ArrayList<>();
        for (String[] blocker : req.state.logoffBlockers(account)) {
            LogoffErrorInfo error = new LogoffErrorInfo();
            error.type = blocker[0];
            error.reason = blocker[1];
            res.data.add(error);
        }
        return res;
    }

    private Object applyLogoff(Request req) {
        State.Account account = ownAccount(req, "tel");
        State.SmsCode code = checkCode(req, req.get("businesstype"), "tel");
        List<String[]> blockers = req.state.logoffBlockers(account);
        if (!blockers.isEmpty()) throw new Fail(blockers.get(0)[1]);
        code.used = true;
        cancel(account);
        return ok(new ResBase(), "账户已注销");
    }

    // ---- cancelling the account: the loginoff screens (service CancelMeb) ----

    private com.lanlatro.epark.loginoff.entity.LogoffInfo cancelInfo(Request req) {
        State.Logoff logoff = req.state.seed.logoff;
        com.lanlatro.epark.loginoff.entity.LogoffInfo res = new com.lanlatro.epark.loginoff.entity.LogoffInfo();
        res.logofftips = logoff.logofftips;
        res.cancelcopywriting = logoff.cancelcopywriting;
        res.tips = logoff.tips;
        res.checksms = logoff.checksms;
        res.isApprove = logoff.isApprove;
        res.approveMessage = logoff.approveMessage;
        return res;
    }

    /** The reasons that stop the account, or none (messageArr left out). */
    private com.lanlatro.epark.loginoff.entity.LogoffInfo blockers(Request req, State.Account account) {
        com.lanlatro.epark.loginoff.entity.LogoffInfo res = cancelInfo(req);
        for (String[] blocker : req.state.logoffBlockers(account)) {
            com.lanlatro.epark.loginoff.entity.LogoffInfo.ErrorBean error = new com.lanlatro.epark.loginoff.entity.LogoffInfo.ErrorBean();
            set(error, "type", blocker[0]);
            set(error, "showStr", blocker[1]);
            if (res.messageArr == null) res.messageArr = new ArrayList<>();
            res.messageArr.add(error);
        }
        return res;
    }

    private Object checkIsContinue(Request req) {
        return ok(blockers(req, req.account()));
    }

    private Object cancelMebInfo(Request req) {
        State.Account account = ownAccount(req, "tel");
        State.SmsCode code = req.state.seed.logoff.checksms ? checkCode(req, CANCEL, "tel") : null;
        com.lanlatro.epark.loginoff.entity.LogoffInfo res = blockers(req, account);
        if (res.messageArr != null) return ok(res, "账户暂不能注销: " + res.messageArr.size() + "项未处理");
        if (code != null) code.used = true;
        cancel(account);
        return ok(res, "账户已注销");
    }

    private void cancel(State.Account account) {
        account.regstatus = State.Account.CANCELLED;
        account.v = account.t = null;
    }

    // ---- helpers ----

    /** A new login: new keys (v, t) that the app keeps and sends back with u. */
    private LoginRegisterInfo login(State.Account account, String msg) {
        account.v = UUID.randomUUID().toString().replace("-", "");
        account.t = UUID.randomUUID().toString().replace("-", "");
        LoginRegisterInfo res = ok(new LoginRegisterInfo(), msg);
        res.u = account.id;
        res.v = account.v;
        res.t = account.t;
        res.setNickname(account.nickname);
        res.setUserPhoneNum(account.phone);
        res.setIsMeb("1");
        res.realname = account.realname;
        res.identitynum = account.identitynum;
        return res;
    }

    private static String phone(Request req, String name) {
        String phone = req.need(name, "请输入手机号码");
        if (!phone.matches("1\\d{10}")) throw new Fail("手机号码格式错误");
        return phone;
    }

    /** The logged-in account, which must be the one of the phone sent. */
    private static State.Account ownAccount(Request req, String phoneName) {
        State.Account account = req.account();
        if (!account.phone.equals(req.get(phoneName))) throw new Fail("手机号与当前账户不一致");
        return account;
    }

    /** The code of securitycodeid and securitycode, if it is the newest of its phone and business and still good. */
    private static State.SmsCode checkCode(Request req, String business, String phoneName) {
        String phone = phone(req, phoneName);
        String code = req.need("securitycode", "请输入验证码");
        State.SmsCode newest = newest(req, phone, business);
        if (newest == null) throw new Fail("请先获取验证码");
        if (!newest.id.equals(req.get("securitycodeid")) || newest.used
                || System.currentTimeMillis() - newest.time > State.CODE_LIFE_MS) {
            throw new Fail("验证码已失效，请重新获取");
        }
        if (!newest.code.equals(code)) throw new Fail("验证码错误");
        return newest;
    }

    /** Uses up the code checked for this phone and business (register, reset the password). */
    private static void checkedCode(Request req, String phone, String business) {
        State.SmsCode newest = newest(req, phone, business);
        if (newest == null || !newest.checked || newest.used
                || System.currentTimeMillis() - newest.time > 2 * State.CODE_LIFE_MS) {
            throw new Fail("请先验证手机号");
        }
        newest.used = true;
    }

    private static State.SmsCode newest(Request req, String phone, String business) {
        for (int i = req.state.smsCodes.size() - 1; i >= 0; i--) {
            State.SmsCode code = req.state.smsCodes.get(i);
            if (code.phone.equals(phone) && code.business.equals(business)) return code;
        }
        return null;
    }
}
