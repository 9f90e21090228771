// Replacement for the app's server, written for this project: the member's messages (by type, read and
// unread) and complaints/feedback (add, list, details). Other areas add messages by State.addMessage.
package parkserver;

import com.lanlatro.epark.entity.ZJMessageInfo;
import com.lanlatro.epark.entity.ZJMessageListInfo;
import com.lanlatro.epark.mine.entity.ResFeedbackInfo;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.synedex.ecarnetwork.bean.ResBase;

import java.util.ArrayList;
import java.util.List;

import static parkserver.ParkServer.ok;

class MessageMethods {

    MessageMethods(ParkServer server) {
        server.on("getMebMessageByMebId", this::getMebMessageByMebId);
        server.on("getMebMessageListByMsgType", this::getMebMessageListByMsgType);
        server.on("updateAllMebMessageStatus", this::updateAllMebMessageStatus);
        server.on("addComplain", this::addComplain);
        server.on("getComplaintList", this::getComplaintList);
        server.on("getComplaintDetail", this::getComplaintDetail);
    }

    /** One line per message type: its unread count and newest message. */
    private Object getMebMessageByMebId(Request req) {
        State.Account account = req.account();
        ResBaseList<ZJMessageInfo> res = ok(new ResBaseList<>());
        res.data = new ArrayList<>();
        for (State.MsgType type : req.state.seed.msgTypes) {
            ZJMessageInfo info = new ZJMessageInfo();
            info.msgType = type.msgType;
            info.name = type.name;
            int unread = 0;
            for (State.Message message : messages(req, account, type.msgType)) {
                if (!message.read) unread++;
                info.content = message.title;
            }
            info.num = String.valueOf(unread);
            res.data.add(info);
        }
        return res;
    }

    /** The messages of a type, newest first; a listed message counts as read from then on. */
    private Object getMebMessageListByMsgType(Request req) {
        List<State.Message> all = messages(req, req.account(), req.get("msgType"));
        java.util.Collections.reverse(all);
        ResBaseList<ZJMessageListInfo> res = ok(new ResBaseList<>());
        res.data = new ArrayList<>();
        for (State.Message message : req.page(all)) {
            ZJMessageListInfo info = new ZJMessageListInfo();
            info.title = message.title;
            info.content = message.content;
            info.isread = message.read ? "1" : "0";
            info.sendtime = message.sendtime;
            info.msgtype = message.msgType;
            res.data.add(info);
            message.read = true;
        }
        res.totalCount = String.valueOf(all.size());
        return res;
    }

    private Object updateAllMebMessageStatus(Request req) {
        State.Account account = req.account();
        for (State.Message message : req.state.messages) {
            if (message.memberId.equals(account.id)) message.read = true;
        }
        return ok(new ResBase(), "已全部标为已读");
    }

    private Object addComplain(Request req) {
        State.Account account = req.account();
        State.Complaint complaint = new State.Complaint();
        complaint.content = req.need("content", "请输入内容");
        if (complaint.content.length() > 500) throw new Fail("内容不能超过500字");
        complaint.id = req.state.newId();
        complaint.memberId = account.id;
        complaint.complainttype = req.params.containsKey("complainttype") ? req.get("complainttype") : req.get("opinionType");
        long now = System.currentTimeMillis();
        // In milliseconds, as the feedback list (FeedbackHistoryAdapter) reads it.
        complaint.time = String.valueOf(now);
        complaint.no = "TS" + new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date(now)) + complaint.id;
        req.state.complaints.add(complaint);
        return ok(new ResBase(), "提交成功，感谢您的反馈");
    }

    private Object getComplaintList(Request req) {
        State.Account account = req.account();
        List<ResFeedbackInfo> all = new ArrayList<>();
        for (int i = req.state.complaints.size() - 1; i >= 0; i--) {
            State.Complaint complaint = req.state.complaints.get(i);
            if (complaint.memberId.equals(account.id)) all.add(info(complaint));
        }
        ResBaseList<ResFeedbackInfo> res = ok(new ResBaseList<>());
        res.data = req.page(all);
        res.totalCount = String.valueOf(all.size());
        return res;
    }

    /** One complaint of the member; its reply counts as read from then on. */
    private Object getComplaintDetail(Request req) {
        State.Account account = req.account();
        String id = req.need("id", "缺少记录");
        for (State.Complaint complaint : req.state.complaints) {
            if (complaint.id.equals(id) && complaint.memberId.equals(account.id)) {
                ResFeedbackInfo res = ok(info(complaint));
                complaint.read = true;
                return res;
            }
        }
        throw new Fail("记录不存在");
    }

    private static ResFeedbackInfo info(State.Complaint complaint) {
        ResFeedbackInfo info = new ResFeedbackInfo();
        info.id = complaint.id;
        info.complaintno = complaint.no;
        info.content = complaint.content;
        info.complainttype = complaint.complainttype;
        info.addcomplainttime = complaint.time;
        info.complaintstate = complaint.state;
        info.complaintstatename = ResFeedbackInfo.STATE_APPLYING.equals(complaint.state) ? "申请中"
                : ResFeedbackInfo.STATE_HANDLING.equals(complaint.state) ? "处理中" : "已关闭";
        info.replystatus = complaint.replystatus;
        info.replystatusname = "2".equals(complaint.replystatus) ? "已回复" : "未回复";
        info.replycontent = complaint.replycontent;
        info.replytime = complaint.replytime;
        info.readstatus = complaint.read ? "2" : "1";
        info.sourcetype = "1";
        info.piclist = new ArrayList<>();
        return info;
    }

    private static List<State.Message> messages(Request req, State.Account account, String msgType) {
        List<State.Message> list = new ArrayList<>();
        for (State.Message message : req.state.messages) {
            if (message.memberId.equals(account.id) && message.msgType.equals(msgType)) list.add(message);
        }
        return list;
    }
}
