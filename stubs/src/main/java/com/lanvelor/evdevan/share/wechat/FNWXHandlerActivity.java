/*
 * Stand-in for the game SDK's WeChat callback activity. WeChat is not here: the activity
 * finishes at once.
 */
package com.lanvelor.evdevan.share.wechat;

import android.app.Activity;
import android.os.Bundle;

public class FNWXHandlerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
