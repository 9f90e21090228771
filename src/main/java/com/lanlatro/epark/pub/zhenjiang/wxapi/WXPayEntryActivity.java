/*
 * Empty subclass giving this package WXPayEntryBaseActivity's behavior unchanged.
 */
package com.lanlatro.epark.pub.zhenjiang.wxapi;

import com.lanlatro.epark.wxapi.WXPayEntryBaseActivity;

public class WXPayEntryActivity extends WXPayEntryBaseActivity {

}
