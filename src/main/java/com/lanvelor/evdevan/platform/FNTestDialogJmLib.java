/*
 * Shows a gray, cancelable test dialog with two buttons that call account APIs through the
 * SsjjFNSpecial singleton. Each click first asks isSurportApi about its API name. If the API is
 * unsupported, the click returns and the dialog stays open. Otherwise it invokes the API with the
 * host Activity and a listener that shows a Toast on the expected result code, then dismisses the
 * dialog. The constructor casts its context to Activity, so that context must be an Activity.
 */
package com.lanvelor.evdevan.platform;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.lanvelor.evdevan.core.SsjjFNListener;
import com.lanvelor.evdevan.core.SsjjFNParams;
import com.lanvelor.evdevan.core.SsjjFNSpecial;

public class FNTestDialogJmLib extends Dialog implements android.view.View.OnClickListener {

	private LinearLayout mLlContainer;
	/**
	 * Used for invoke and for the Toasts. It is set by casting the constructor's context, which
	 * throws ClassCastException for any other kind of context.
	 */
	private Activity mAcitivity;
	private Button mBtnSenselessAccountset;
	private Button mBtnGetSenselessAccount;
	
	public FNTestDialogJmLib(Context context) {
		super(context);
		
		mAcitivity = (Activity) context;
		initDialog(context);
	}

	private void initDialog(Context context) {
		ScrollView scrollView = new ScrollView(context);
		scrollView.setBackgroundColor(Color.GRAY);
		LinearLayout ll = new LinearLayout(context);
		ll.setOrientation(LinearLayout.VERTICAL);
		// Fixed 200 by 200 dp size for the button column inside the scroll view, converted to
		// pixels by dip2px.
		ViewGroup.LayoutParams childParam = new ViewGroup.LayoutParams(dip2px(200), dip2px(200));
		LinearLayout.LayoutParams llParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		llParam.gravity = Gravity.CENTER_HORIZONTAL;

		
		mBtnSenselessAccountset = new Button(context);
		mBtnSenselessAccountset.setText("帐号设置");
		mBtnSenselessAccountset.setOnClickListener(this);
		ll.addView(mBtnSenselessAccountset, llParam);
		
		mBtnGetSenselessAccount = new Button(context);
		mBtnGetSenselessAccount.setText("获取静默帐号");
		mBtnGetSenselessAccount.setOnClickListener(this);
		ll.addView(mBtnGetSenselessAccount, llParam);
		

		mLlContainer = new LinearLayout(context);
		mLlContainer.setOrientation(LinearLayout.VERTICAL);
		ll.addView(mLlContainer, llParam);
		
		scrollView.addView(ll, childParam);
		
		setContentView(scrollView);

		setCancelable(true);
		setCanceledOnTouchOutside(true);
	}


	public void onClick(View v) {


		if (mBtnSenselessAccountset == v) {
			// An unsupported API returns before the dismiss at the end, leaving the dialog open.
			if (!SsjjFNSpecial.getInstance().isSurportApi("4399SenselessAccountSetFunc")) {
				return;
			}
			SsjjFNSpecial.getInstance().invoke(mAcitivity, "4399SenselessAccountSetFunc", null, new SsjjFNListener() {
				@Override
				public void onCallback(int ret, String msg, SsjjFNParams params) {
					switch (ret) {
					// Result code 5 carries the bound phone number in params under the bind-info
					// key.
					case 5:
						String phone = (String)params.getObj("4399_param_get_bindinfo");
						Toast.makeText(mAcitivity, "帐号成功手机： " + phone,Toast.LENGTH_SHORT).show();
					default:
						break;
					}
				}
			});
		}else if (mBtnGetSenselessAccount == v) {
			if (!SsjjFNSpecial.getInstance().isSurportApi("4399_getSenselessAccount")) {
				return;
			}
			SsjjFNSpecial.getInstance().invoke(mAcitivity, "4399_getSenselessAccount", null, new SsjjFNListener() {
				@Override
				public void onCallback(int ret, String msg, SsjjFNParams params) {
					switch (ret) {
					case 0:
						// Only a non-null params is read; any other code, or null params, shows
						// nothing.
						if (params != null) {
							params.get("uid");
							params.get("username");
							Toast.makeText(mAcitivity, "静默帐号：" + params.toString(), Toast.LENGTH_SHORT).show();
						}
						break;
					default:
						break;
					}
				}
			});
		}

		// Runs right after invoke starts, so the dialog closes without waiting for the callback,
		// which still uses the Activity for its Toast.
		this.dismiss();
	}

	private int dip2px(float dpValue) {
		// Rounds to the nearest pixel: at density 2.0, 200 dp gives 400.5, truncated to 400.
		final float scale = getContext().getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

}
