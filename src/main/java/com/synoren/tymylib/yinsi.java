/*
 * Opens a web page through SsjjEVDEVAN's showWebView when it is supported, passing the page kind
 * as "webType".
 */
package com.synoren.tymylib;

import android.app.Activity;
import android.util.Log;

import com.lanvelor.evdevan.core.SsjjFNParams;
import com.lanvelor.evdevan.core.SsjjEVDEVAN;

public class yinsi {

	public static boolean OpenYinsi(final Activity appactivity,String type){
		boolean isCanOpen = SsjjEVDEVAN.getInstance().isSurportFunc("showWebView");
		Log.e("OpenYinsi", isCanOpen+"");
		if (isCanOpen)
		{
	    	SsjjFNParams params = new SsjjFNParams();
	    	String istype = type;
	    	// A null type falls back to "yinsi".
	    	if(istype==null){
	    	  istype = "yinsi";    		
	    	}
            params.put("webType", istype);
            SsjjEVDEVAN.getInstance().invoke(appactivity, "showWebView", params, null);
            // True means only that invoke was issued, since no listener is given.
            return true;
        }
		return false;
	}
}
