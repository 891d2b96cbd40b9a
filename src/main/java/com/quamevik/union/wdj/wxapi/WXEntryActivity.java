/*
 * Declares a WeChat entry activity whose behaviour comes entirely from FNWXHandlerActivity.
 */
package com.quamevik.union.wdj.wxapi;

import com.lanvelor.evdevan.share.wechat.FNWXHandlerActivity;

public class WXEntryActivity extends FNWXHandlerActivity {
}
