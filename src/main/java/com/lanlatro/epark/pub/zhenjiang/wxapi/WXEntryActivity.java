/*
 * Empty subclass giving this package WXEntryBaseActivity's behavior unchanged.
 */
package com.lanlatro.epark.pub.zhenjiang.wxapi;

import com.lanlatro.epark.wxapi.WXEntryBaseActivity;

public class WXEntryActivity extends WXEntryBaseActivity {

}
