// Replacement for the app's server, written for this project: sharing. A share of the app (to WeChat
// friends or moments) is recorded with what was shared; the promotions that might reward it are
// HomeMethods' (none run: getActShowList lists none), so the answer carries no activity result.
package parkserver;

import com.lanlatro.epark.http.entity.LoginRegisterInfo;

import static parkserver.ParkServer.ok;

class ShareMethods {
    static class Share {
        String id, memberId, sharetype, sourcetype, refid, shareurl;
        long time;
    }

    ShareMethods(ParkServer server) {
        server.on("addMebShareRecord", this::addMebShareRecord);
    }

    private Object addMebShareRecord(Request req) {
        State.Account account = req.account();
        Share share = new Share();
        share.id = req.state.newId();
        share.memberId = account.id;
        share.sharetype = req.need("sharetype", "缺少分享类型");
        share.sourcetype = req.get("sourcetype");
        share.refid = req.get("refid");
        share.shareurl = req.need("shareurl", "缺少分享地址");
        share.time = System.currentTimeMillis();
        req.state.table(Share.class).add(share);
        return ok(new LoginRegisterInfo(), "分享成功");
    }
}
