// Replacement for the app's server, written for this project: the account's car plates. Bind (at most
// the seed's maxbind), verify a plate that another account holds (its frame and engine numbers move it
// to this account), unbind, the driving-licence photos; and the plates in the home's and member's info.
package parkserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanlatro.epark.http.mode.ResCarPlate;
import com.lanlatro.epark.http.mode.ResCarPlateList;
import com.lanlatro.epark.http.mode.UserModel;
import com.lanlatro.epark.http.mode.trinity.BaseInfoModel;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.http.mode.trinity.BindCarModel;
import com.lanlatro.epark.parking.entity.ResCarVeri;
import com.synedex.ecarnetwork.bean.ResBase;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static parkserver.ParkServer.ok;
import static parkserver.ParkServer.set;

public class PlateMethods {
    /** A plate: the province, a letter, five characters (six for new-energy cars). */
    private static final String PLATE = "[\u4e00-\u9fa5][A-Z][A-Z0-9]{5,6}";
    /** Lengths of the frame number (its last digits) and the engine number asked for a verification. */
    private static final int CODE_LEN = 6, ENGINE_LEN = 6;

    PlateMethods(ParkServer server) {
        server.on("getBindedCarnumList", this::getBindedCarnumList);
        server.on("checkCarnumVeri", this::checkCarnumVeri);
        server.on("bindCarnum", this::bindCarnum);
        server.on("unBindCarnum", req -> unbind(req, req.need("carnum", "请选择车牌")));
        server.on("cancelBind", req -> unbind(req, req.need("id", "请选择车牌")));
        server.on("upLoadDrivingLicense", this::upLoadDrivingLicense);
        server.on("recognizeDrivingLicense", req -> {
            State.Account account = req.account();
            for (Licence licence : req.state.table(Licence.class)) {
                if (licence.memberId.equals(account.id)) return licence.answer();
            }
            throw new Fail("暂时无法识别行驶证，请手动填写");
        });
        server.fill(BaseInfoModel.class, (req, res) -> {
            State.Account account = req.accountOrNull();
            if (account == null) return;
            res.carinfo = carInfos(req, account);
            res.isbind = res.carinfo.isEmpty() ? "0" : "1";
        });
        server.fill(UserModel.class, (req, res) -> {
            res.bindcount = Parking.plates(req.state, req.account().id).size();
            res.isbind = res.bindcount > 0 ? 1 : 0;
        });
        server.state.logoffChecks.add((account, out) -> {
            if (!Parking.plates(server.state, account.id).isEmpty()) out.add(new String[]{"5", "账户仍绑定有车辆"});
        });
    }

    /** What the licence-recognition service (no OCR here) reads from an account's photos: a test plays its part. */
    static class Licence {
        String memberId, plate;

        JsonObject answer() {
            JsonObject item = new JsonObject(), data = new JsonObject(), res = new JsonObject();
            item.addProperty("lp_number", plate);
            com.google.gson.JsonArray result = new com.google.gson.JsonArray();
            result.add(item);
            data.addProperty("statusCode", "success");
            data.add("result", result);
            res.addProperty("code", 1000);
            res.addProperty("msg", "识别成功");
            res.add("data", data);
            return res;
        }
    }

    /** A vehicle of the seed: its plate and its frame (VIN) and engine numbers. */
    static class Vehicle {
        String carnumber, carid, engineid;
    }

    /** The licence photos of the account of this phone read as this plate. */
    public static void licenceReads(ParkServer server, String phone, String plate) {
        synchronized (server.state) {
            Licence licence = new Licence();
            licence.memberId = server.state.accountByPhone(phone).id;
            licence.plate = plate;
            server.state.table(Licence.class).add(0, licence);
        }
    }

    /** Answers both shapes the app reads: BindCarModel (data, bindcount) and ResCarPlateList (items, Count). */
    private Object getBindedCarnumList(Request req) {
        State.Account account = req.account();
        List<BindCarInfo> infos = carInfos(req, account);
        BindCarModel model = ok(new BindCarModel());
        model.setBindcount(infos.size());
        model.setMaxcount(req.state.seed.service.maxbind);
        set(model, "data", infos);
        ResCarPlateList list = ok(new ResCarPlateList());
        list.Count = infos.size();
        list.maxcount = req.state.seed.service.maxbind;
        list.items = new ArrayList<>();
        for (Parking.Plate plate : Parking.plates(req.state, account.id)) {
            ResCarPlate item = new ResCarPlate();
            item.carnumber = plate.carnumber;
            item.carnumtype = plate.newEnergy ? "1" : "0";
            item.bindtime = String.valueOf(plate.bindtime / 1000);
            list.items.add(item);
        }
        Gson gson = new Gson();
        JsonObject json = gson.toJsonTree(model).getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : gson.toJsonTree(list).getAsJsonObject().entrySet()) {
            if (!json.has(entry.getKey())) json.add(entry.getKey(), entry.getValue());
        }
        json.addProperty("ts", System.currentTimeMillis());
        return json;
    }

    /** The plates, with what each is parked for now (home cards). */
    static List<BindCarInfo> carInfos(Request req, State.Account account) {
        List<BindCarInfo> infos = new ArrayList<>();
        for (Parking.Plate plate : Parking.plates(req.state, account.id)) {
            BindCarInfo info = new BindCarInfo();
            info.id = plate.id;
            info.carnumber = plate.carnumber;
            info.carplatecolor = plate.color;
            info.carplatecolorname = colorName(plate.color);
            info.isOwnerflag = "1";
            info.isverifyflag = "1";
            info.verifyflagname = "已认证";
            info.certifiedstatus = "6";
            info.parktype = "1";
            info.vehicletypestr = "2".equals(plate.vehicletype) ? "大型车" : "小型车";
            set(info, "vehicletype", plate.vehicletype);
            set(info, "carnumtype", plate.newEnergy ? "1" : "0");
            set(info, "isverified", "1");
            set(info, "bindtime", String.valueOf(plate.bindtime / 1000));
            for (Parking.Order order : Parking.orders(req.state, account.id, null)) {
                if (order.going() && order.carplate.equals(plate.carnumber)) {
                    info.parktime = String.valueOf((System.currentTimeMillis() - order.intime) / 1000);
                    info.parkamount = State.money(Parking.fee(req.state, order));
                }
            }
            infos.add(info);
        }
        return infos;
    }

    private static String colorName(String color) {
        return "2".equals(color) ? "黄牌" : "6".equals(color) ? "绿牌" : "蓝牌";
    }

    private static String plateNumber(Request req) {
        String carnumber = req.need("carnumber", "请输入车牌号").toUpperCase();
        if (!carnumber.matches(PLATE)) throw new Fail("车牌号格式错误");
        return carnumber;
    }

    private static Parking.Plate heldByOther(Request req, State.Account account, String carnumber) {
        for (Parking.Plate plate : req.state.table(Parking.Plate.class)) {
            if (plate.carnumber.equals(carnumber) && !plate.memberId.equals(account.id)) return plate;
        }
        return null;
    }

    /** A plate that another account holds needs its frame and engine numbers (isveri 1). */
    private Object checkCarnumVeri(Request req) {
        State.Account account = req.account();
        String carnumber = plateNumber(req);
        if (Parking.plate(req.state, account.id, carnumber) != null) throw new Fail("该车牌已绑定");
        ResCarVeri res = ok(new ResCarVeri());
        res.platenum = carnumber;
        if (heldByOther(req, account, carnumber) != null) {
            res.isveri = 1;
            res.data = new ResCarVeri.DataBean();
            res.data.precarnum = carnumber.substring(0, 2);
            res.data.province = carnumber.substring(0, 1);
            res.data.isengine = 1;
            res.data.enginelen = ENGINE_LEN;
            res.data.iscode = 1;
            res.data.codelen = CODE_LEN;
            res.data.tipcode = "请输入车架号后" + CODE_LEN + "位";
            res.data.tipengine = "请输入发动机号后" + ENGINE_LEN + "位";
            res.data.hasrule = true;
        }
        return res;
    }

    private Object bindCarnum(Request req) {
        State.Account account = req.account();
        String carnumber = plateNumber(req);
        boolean newEnergy = "1".equals(req.get("isnewenergy"));
        if (newEnergy != (carnumber.length() == 8)) throw new Fail(newEnergy ? "新能源车牌应为8位" : "车牌号格式错误");
        if (Parking.plate(req.state, account.id, carnumber) != null) throw new Fail("该车牌已绑定");
        if (Parking.plates(req.state, account.id).size() >= req.state.seed.service.maxbind) {
            throw new Fail("最多绑定" + req.state.seed.service.maxbind + "个车牌");
        }
        Parking.Plate other = heldByOther(req, account, carnumber);
        if (other != null) {
            // The verification: the last digits of the vehicle's own frame and engine numbers (the seed's vehicles).
            String carid = req.get("carid").toUpperCase(), engineid = req.get("engineid").toUpperCase();
            if (carid.length() != CODE_LEN || engineid.length() != ENGINE_LEN) throw new Fail("该车牌已被绑定，请验证车辆信息");
            Vehicle vehicle = null;
            for (Vehicle known : Parking.seedList(req.state, "vehicles", Vehicle[].class)) {
                if (known.carnumber.equals(carnumber)) vehicle = known;
            }
            if (vehicle == null || !vehicle.carid.endsWith(carid) || !vehicle.engineid.endsWith(engineid)) {
                throw new Fail("车架号或发动机号不正确");
            }
            for (Parking.Order order : Parking.orders(req.state, other.memberId, null)) {
                if (order.going() && order.carplate.equals(carnumber)) throw new Fail("该车辆正在停车中，暂不能验证");
            }
            req.state.table(Parking.Plate.class).remove(other);
        }
        Parking.Plate plate = new Parking.Plate();
        plate.id = req.state.newId();
        plate.memberId = account.id;
        plate.carnumber = carnumber;
        plate.newEnergy = newEnergy;
        plate.color = newEnergy ? "6" : "2".equals(req.get("vehicletype")) ? "2" : "1";
        if (!req.get("vehicletype").isEmpty()) plate.vehicletype = req.get("vehicletype");
        plate.bindtime = System.currentTimeMillis();
        req.state.table(Parking.Plate.class).add(plate);
        return ok(new ResBase(), "绑定成功");
    }

    /** Unbinds a plate, by its number or its id; not while it is parked. */
    private Object unbind(Request req, String plateOrId) {
        State.Account account = req.account();
        for (Parking.Plate plate : Parking.plates(req.state, account.id)) {
            if (plate.carnumber.equals(plateOrId) || plate.id.equals(plateOrId)) {
                for (Parking.Order order : Parking.orders(req.state, account.id, null)) {
                    if (order.going() && order.carplate.equals(plate.carnumber)) throw new Fail("该车辆正在停车中，暂不能解绑");
                }
                req.state.table(Parking.Plate.class).remove(plate);
                return ok(new ResBase(), "解绑成功");
            }
        }
        throw new Fail("车牌未绑定");
    }

    /** Keeps the driving-licence photos of the account (drivinghome, drivingside, driverhome). */
    private Object upLoadDrivingLicense(Request req) {
        State.Account account = req.account();
        if (req.files.isEmpty()) throw new Fail("文件不存在");
        for (Map.Entry<String, byte[]> file : req.files.entrySet()) {
            req.state.files.put("driving/" + account.id + "_" + file.getKey() + ".png", file.getValue());
        }
        return ok(new ResBase(), "上传成功");
    }
}
