/*
 * Bridges a Unity game to two SsjjEVDEVAN video-ad functions. Each method first checks that the
 * function is supported, then invokes it with a listener. The listener's code is reported to the
 * Unity object "_SDKCenter" as a string: "1" when the callback code is 0, "2" for any other code,
 * and "3" when the function is unsupported. In the supported case the reply arrives later, from
 * the callback, not during the call.
 */
package com.synoren.tymylib;

import android.app.Activity;
import android.util.Log;

import com.lanvelor.evdevan.core.SsjjFNListener;
import com.lanvelor.evdevan.core.SsjjFNParams;
import com.lanvelor.evdevan.core.SsjjEVDEVAN;
import com.unity3d.player.UnityPlayer;

public class advertisement  {

	public static void CanShowAdvertisement(final Activity appactivity){
		
		boolean isSurport = SsjjEVDEVAN.getInstance().isSurportFunc("fnadv_hasLoadedVideo");
		if (isSurport){
			// The null argument means no parameters are passed; the answer comes only through
			// onCallback.
			SsjjEVDEVAN.getInstance().invoke(appactivity, "fnadv_hasLoadedVideo", null, new SsjjFNListener() {
				public void onCallback(int code, String msg, SsjjFNParams params) {
					String isLoadFinish;
					if(code==0){
						isLoadFinish = "1";
					}else
					{
						isLoadFinish = "2";
					}
					// The SDK message is logged at error level whatever the outcome.
					Log.e("AdvertisementMsg", msg);
					UnityPlayer.UnitySendMessage("_SDKCenter", "OnCanShowAdvertisement", isLoadFinish);
				}
			});
		}else{
			UnityPlayer.UnitySendMessage("_SDKCenter", "OnCanShowAdvertisement", "3");
		}
	}
	
	public static void ShowAdvertisement(final Activity appactivity){
		
		boolean isSurport = SsjjEVDEVAN.getInstance().isSurportFunc("fnadv_showVideoAD");
		if (isSurport){
			SsjjEVDEVAN.getInstance().invoke(appactivity, "fnadv_showVideoAD", null, new SsjjFNListener() {
				public void onCallback(int code, String msg, SsjjFNParams params) {
					String isFinish;
					if(code==0){
						isFinish = "1";
					}else
					{
						isFinish = "2";
					}
					UnityPlayer.UnitySendMessage("_SDKCenter", "OnFinishAdvertisement", isFinish);
				}
			});
		}else{
			// "3" is sent straight away, so Unity gets an answer even when no ad function is
			// available.
			UnityPlayer.UnitySendMessage("_SDKCenter", "OnFinishAdvertisement", "3");
		}
	}
}
