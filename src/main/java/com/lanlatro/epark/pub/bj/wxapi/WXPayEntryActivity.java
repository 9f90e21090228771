/*
 * Empty subclass that exposes WXPayEntryBaseActivity's behavior under this package.
 */
package com.lanlatro.epark.pub.bj.wxapi;

import com.lanlatro.epark.wxapi.WXPayEntryBaseActivity;

public class WXPayEntryActivity extends WXPayEntryBaseActivity {

}
