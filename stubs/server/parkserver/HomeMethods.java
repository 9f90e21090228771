// Replacement for the app's server, written for this project: the start and the home screen's methods.
// Adverts and banners, the update check, cities, system parameters and web pages, news, car-life
// services, promotions, and the home's base info; all from the seed and the counters kept in State.
package parkserver;

import com.lanlatro.epark.entity.ADInfo;
import com.lanlatro.epark.entity.AdvertiseData;
import com.lanlatro.epark.entity.AdvertiseInfo;
import com.lanlatro.epark.http.entity.UserProtocolEntity;
import com.lanlatro.epark.http.mode.ParkConsuInfo;
import com.lanlatro.epark.http.mode.ResAppUpdate;
import com.lanlatro.epark.http.mode.trinity.ArticleMapInfo;
import com.lanlatro.epark.http.mode.trinity.BannerMapInfo;
import com.lanlatro.epark.http.mode.trinity.BaseInfoModel;
import com.lanlatro.epark.http.mode.trinity.NewsflashInfo;
import com.lanlatro.epark.parking.entity.JZImageEntity;
import com.lanlatro.epark.parking.entity.SelectCityEntity;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.bean.ResParameterInfo;
import com.lanlatro.epark.publics.helper.mvp.bean.ResPromotionMultiEntity;
import com.lanlatro.epark.trinity.entity.ResCarServicesData;
import com.lanlatro.epark.trinity.entity.ResCarServicesInfo;
import com.synedex.ecarnetwork.bean.ResBase;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import static parkserver.ParkServer.ok;
import static parkserver.ParkServer.set;

class HomeMethods {
    /** The file-view type of advert pictures, as ADInfo builds their address. */
    private static final String ADVERT_FILES = "advertisement";

    HomeMethods(ParkServer server) {
        server.on("getUsingAdvertisement", this::getUsingAdvertisement);
        server.on("updateStatisticsHits", this::updateStatisticsHits);
        server.on("getShowInfo", this::getShowInfo);
        server.on("getAPPParkBannerList", this::getAPPParkBannerList);
        server.on("checkForUpdate", this::checkForUpdate);
        server.on("addUseRecord", req -> {
            req.state.count("useRecord");
            return ok(new ResBase());
        });
        server.on("getCityList", this::getCityList);
        server.on("getParaByParaName", req -> ok(parameter(req, req.need("paraname", "缺少参数名"))));
        server.on("getParaListByParaType", this::getParaListByParaType);
        server.on("getProtocol", this::getProtocol);
        server.on("getParkingConsultation", this::getParkingConsultation);
        server.on("getTzCarLifeShowList", this::getTzCarLifeShowList);
        server.on("sendUpdateClickRate", this::sendUpdateClickRate);
        server.on("getActShowList", req -> ok(new ResPromotionMultiEntity()));
        server.on("addActShowRecord", req -> ok(new ResBase()));
        server.on("Trinity.getBaseInfo", this::getBaseInfo);
    }

    private Object getUsingAdvertisement(Request req) {
        String scene = req.get("advertisingSceneId");
        for (State.Advert advert : req.state.seed.adverts) {
            if (scene.equals(advert.scene)) {
                ADInfo res = ok(new ADInfo());
                set(res, "id", advert.id);
                set(res, "advertisingSceneId", scene);
                set(res, "advertiseName", advert.name);
                set(res, "customerName", advert.customer);
                set(res, "content", advert.content);
                set(res, "turnUrl", advert.url);
                set(res, "clickAction", advert.url == null ? 0 : 2);
                set(res, "advertisetime", advert.seconds);
                res.imageUrl = advert.image;
                return res;
            }
        }
        // No advert: an empty one (no time, no image), which the screens skip.
        ADInfo none = ok(new ADInfo(), "暂无广告");
        set(none, "advertisingSceneId", scene);
        none.imageUrl = "";
        return none;
    }

    /** Counts a show, or a hit when isHits is "1". */
    private Object updateStatisticsHits(Request req) {
        String id = req.need("advertiseId", "缺少广告");
        for (State.Advert advert : req.state.seed.adverts) {
            if (advert.id.equals(id)) {
                req.state.count(("1".equals(req.get("isHits")) ? "advert.hit." : "advert.show.") + id);
                return ok(new ResBase());
            }
        }
        throw new Fail("广告不存在");
    }

    private Object getShowInfo(Request req) {
        AdvertiseData res = ok(new AdvertiseData());
        res.data = new ArrayList<>();
        int seconds = 0;
        for (State.Advert advert : adverts(req, req.get("sortindex"))) {
            AdvertiseInfo info = new AdvertiseInfo();
            fillBanner(req, info, advert);
            res.data.add(info);
            seconds = Math.max(seconds, advert.seconds);
        }
        set(res, "advertisetime", String.valueOf(seconds));
        return res;
    }

    private Object getAPPParkBannerList(Request req) {
        ResBaseList<JZImageEntity> res = ok(new ResBaseList<>());
        res.data = new ArrayList<>();
        for (State.Advert advert : adverts(req, req.get("sortindex"))) {
            JZImageEntity image = new JZImageEntity();
            image.imageurl = req.server.fileUrl(ADVERT_FILES, advert.image);
            image.detailurl = advert.url;
            res.data.add(image);
        }
        return res;
    }

    private Object checkForUpdate(Request req) {
        State.Update update = req.state.seed.update;
        // No update is a refusal with its reason, which the app shows (AboutUsActivity.getUpdateFail).
        if (update.appcode <= req.getInt("appcode", 0)) throw new Fail("当前已是最新版本");
        ResAppUpdate res = ok(new ResAppUpdate());
        res.existupdate = 1;
        res.appcode = String.valueOf(update.appcode);
        res.version_msg = update.appname;
        res.version_msg_content = update.info;
        res.download_url = update.url;
        res.flag = update.isforce;
        return res;
    }

    private Object getCityList(Request req) {
        SelectCityEntity res = ok(new SelectCityEntity());
        res.data = new ArrayList<>();
        for (State.City city : req.state.seed.cities) {
            SelectCityEntity item = new SelectCityEntity();
            item.cityid = city.cityid;
            item.province = city.province;
            item.provinceid = city.provinceid;
            set(item, "cityname", city.cityname);
            res.data.add(item);
        }
        return res;
    }

    private ResParameterInfo parameter(Request req, String paraname) {
        for (State.Param param : req.state.seed.params) {
            if (param.paraname.equals(paraname)) return parameter(param.paraname, param.paravalue);
        }
        throw new Fail("参数不存在");
    }

    private static ResParameterInfo parameter(String paraname, String paravalue) {
        ResParameterInfo info = new ResParameterInfo();
        set(info, "paraname", paraname);
        set(info, "paravalue", paravalue);
        return info;
    }

    private Object getParaListByParaType(Request req) {
        ResBaseList<ResParameterInfo> res = ok(new ResBaseList<>());
        res.data = new ArrayList<>();
        for (State.Param param : req.state.seed.params) {
            if (param.paratype.equals(req.get("paratype"))) res.data.add(parameter(param.paraname, param.paravalue));
        }
        return res;
    }

    /** The address of a web page of the seed (a protocol, about us), which the server itself serves. */
    private Object getProtocol(Request req) {
        String name = req.need("paraname", "缺少页面");
        State.Page page = req.state.seed.pages.get(name);
        if (page == null) throw new Fail("页面不存在");
        UserProtocolEntity res = ok(new UserProtocolEntity());
        set(res, "data", parameter(page.title, req.server.baseUrl() + "/page?name=" + name));
        return res;
    }

    private Object getParkingConsultation(Request req) {
        List<ParkConsuInfo> all = new ArrayList<>();
        for (State.News news : req.state.seed.news) {
            ParkConsuInfo info = new ParkConsuInfo();
            info.id = news.id;
            info.Title = news.title;
            info.TopImgUrl = news.image;
            info.ArticleContent = news.shortcontent;
            info.AppContentUrl = newsUrl(req, news);
            info.ReleaseDate = millis(news.time);
            info.ColumnFullName = news.source;
            all.add(info);
        }
        ResBaseList<ParkConsuInfo> res = ok(new ResBaseList<>());
        res.data = req.page(all);
        res.totalCount = String.valueOf(all.size());
        return res;
    }

    private Object getTzCarLifeShowList(Request req) {
        List<ResCarServicesInfo> adverts = new ArrayList<>(), services = new ArrayList<>();
        for (State.CarLife life : req.state.seed.carlife) {
            ResCarServicesInfo info = new ResCarServicesInfo();
            set(info, "id", life.id);
            set(info, "showtitle", life.showtitle);
            set(info, "description", life.description);
            set(info, "photopath", "carlife");
            set(info, "photoname", life.photoname);
            set(info, "leafletpath", "carlife");
            set(info, "leafletname", life.leafletname);
            set(info, "buttonname", life.buttonname);
            set(info, "url", req.server.baseUrl() + "/page?carlife=" + life.id);
            ("adver".equals(life.list) ? adverts : services).add(info);
        }
        ResCarServicesData res = ok(new ResCarServicesData());
        set(res, "adverlist", adverts);
        set(res, "carlifelist", services);
        return res;
    }

    private Object sendUpdateClickRate(Request req) {
        String id = req.need("id", "缺少服务");
        for (State.CarLife life : req.state.seed.carlife) {
            if (life.id.equals(id)) {
                req.state.count("carlife.click." + id);
                return ok(new ResBase());
            }
        }
        throw new Fail("服务不存在");
    }

    /** The home's info: what is open, banners, news; plates and arrears are filled in by their area. */
    private Object getBaseInfo(Request req) {
        State.Seed seed = req.state.seed;
        State.Account account = req.accountOrNull();
        BaseInfoModel res = ok(new BaseInfoModel());
        // What the account is doing now: parking on a road, in a car park, charging.
        res.isroadparking = res.isploparking = res.ischarging = "0";
        if (account != null) {
            for (Parking.Order order : Parking.orders(req.state, account.id, null)) {
                if (order.going() && Parking.ROAD.equals(order.kind)) res.isroadparking = "1";
                if (order.going() && Parking.LOT.equals(order.kind)) res.isploparking = "1";
            }
            for (Parking.ChargeOrder order : req.state.table(Parking.ChargeOrder.class)) {
                if (order.end == 0 && order.memberId.equals(account.id)) res.ischarging = "1";
            }
        }
        res.isbind = "0";
        res.isarrear = "0";
        res.maxbind = seed.service.maxbind;
        res.carinfo = new ArrayList<>();
        res.isautopay = account != null ? account.isautopay : 0;
        Parking.PaymentSeed payment = Parking.seed(req.state, "payment", Parking.PaymentSeed.class);
        res.weixinappid = payment.wechatAppid;
        res.alipayappid = payment.alipayAppid;
        res.openactivity = "0";
        res.ishasact = "0";
        res.actinfo = new ArrayList<>();
        res.bannerMap = new ArrayList<>();
        for (State.Advert advert : seed.adverts) {
            BannerMapInfo banner = new BannerMapInfo();
            fillBanner(req, banner, advert);
            res.bannerMap.add(banner);
        }
        res.articleMap = new ArrayList<>();
        res.newsinfo = new ArrayList<>();
        for (State.News news : seed.news) {
            ArticleMapInfo article = new ArticleMapInfo();
            set(article, "id", news.id);
            set(article, "title", news.title);
            set(article, "url", news.image);
            set(article, "source", news.source);
            set(article, "shortcontent", news.shortcontent);
            set(article, "detailurl", newsUrl(req, news));
            res.articleMap.add(article);
            NewsflashInfo flash = new NewsflashInfo();
            set(flash, "id", news.id);
            set(flash, "title", news.title);
            set(flash, "time", news.time);
            set(flash, "url", newsUrl(req, news));
            set(flash, "picurl", news.image);
            set(flash, "shortcontent", news.shortcontent);
            res.newsinfo.add(flash);
        }
        res.ishasbanner = res.bannerMap.isEmpty() ? "0" : "1";
        res.ishasarticle = res.articleMap.isEmpty() ? "0" : "1";
        res.ishasnews = res.newsinfo.isEmpty() ? "0" : "1";
        res.servicetel = res.customerPhone = seed.service.servicetel;
        res.servicetime = seed.service.servicetime;
        res.areaTel = seed.service.areaTel;
        res.informEmail = seed.service.informEmail;
        res.supervisEmail = seed.service.supervisEmail;
        return req.server.filled(req, res);
    }

    private static List<State.Advert> adverts(Request req, String sortindex) {
        List<State.Advert> list = new ArrayList<>();
        for (State.Advert advert : req.state.seed.adverts) {
            if (advert.sortindex.contains(sortindex)) list.add(advert);
        }
        return list;
    }

    private static void fillBanner(Request req, BannerMapInfo banner, State.Advert advert) {
        banner.id = advert.id;
        banner.title = advert.name;
        banner.imgurl = req.server.fileUrl(ADVERT_FILES, advert.image);
        banner.imgtype = "png";
        banner.detailurl = advert.url;
        banner.shortcontent = advert.content;
    }

    private static String newsUrl(Request req, State.News news) {
        return req.server.baseUrl() + "/page?news=" + news.id;
    }

    private static long millis(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
