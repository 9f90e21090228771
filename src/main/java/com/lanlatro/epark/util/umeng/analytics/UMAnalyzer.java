/*
 * A thin layer over Umeng's MobclickAgent for page, event and account statistics. init chooses the
 * normal scenario and turns off automatic activity page tracking and crash capture. Pages are then
 * counted only through the onActivity and onFragment pairs, where each page start is closed by an
 * end with the same page name.
 */
package com.lanlatro.epark.util.umeng.analytics;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 友盟统计：页面、事件和账号
 * 应用的AppKey和渠道由清单的UMENG_APPKEY、UMENG_CHANNEL给出
 */
public class UMAnalyzer {

    /**
     * 初始化：普通统计场景，页面由onActivity*、onFragment*手动统计
     */
    public static void init(Context context) {
        MobclickAgent.setScenarioType(context.getApplicationContext(), MobclickAgent.EScenarioType.E_UM_NORMAL);
        // Turned off because pages are named by hand through onPageStart and onPageEnd.
        MobclickAgent.openActivityDurationTrack(false);
        // Uncaught exceptions are not reported to Umeng.
        MobclickAgent.setCatchUncaughtExceptions(false);
    }

    public static void onEvent(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }

    /**
     * 计算事件，value为时长等数值
     */
    public static void onEvent(Context context, String eventId, int value) {
        Map<String, String> map = new HashMap<>();
        // The attribute map is empty, so only the event id and the numeric value are sent.
        MobclickAgent.onEventValue(context, eventId, map, value);
    }

    public static void onActivityResume(Activity activity, String pageName) {
        MobclickAgent.onPageStart(pageName);
        // Session timing still goes through the activity's onResume and onPause, besides the named
        // page.
        MobclickAgent.onResume(activity);
    }

    public static void onActivityPause(Activity activity, String pageName) {
        MobclickAgent.onPageEnd(pageName);
        MobclickAgent.onPause(activity);
    }

    public static void onFragmentResume(Fragment fragment, String pageName) {
        // Fragments only mark their page, since their host activity already reports the session.
        MobclickAgent.onPageStart(pageName);
    }

    public static void onFragmentPause(Fragment fragment, String pageName) {
        MobclickAgent.onPageEnd(pageName);
    }

    public static void onSignIn(String userId) {
        // Null or empty ids are skipped, so no blank account is signed in.
        if (userId != null && !userId.isEmpty()) {
            MobclickAgent.onProfileSignIn(userId);
        }
    }

    public static void onSignOff() {
        MobclickAgent.onProfileSignOff();
    }
}
