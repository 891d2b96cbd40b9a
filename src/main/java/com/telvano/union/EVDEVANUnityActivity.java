/*
 * Bridges a Unity game to a channel SDK reached through the singletons SsjjEVDEVAN, SsjjFNSpecial
 * and FNShare. Public methods are entry points for game scripts. Results go back through
 * AndroidCallUnity.Call, addressed to the GameObject held in mGameObjectName and tagged with an
 * action name such as LoginSuccess or PickImageError; most payloads are plain text or hand-built
 * JSON. onCreate starts SDK initialisation, and only a successful init installs the user listener,
 * runs the update check and starts crash reporting. Login state is mirrored into mUid, mName, mExt
 * and the static fields of EVDEVANUnityConfig, which other code can read. Most SDK calls are
 * posted to the UI thread, while the voice, image, phone and share-link calls run on whatever
 * thread the caller uses.
 */
package com.telvano.union;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.iflytek.SpeechIat;
import com.lanvelor.evdevan.core.FNInfo;
import com.lanvelor.evdevan.core.SsjjFNListener;
import com.lanvelor.evdevan.core.SsjjFNParams;
import com.lanvelor.evdevan.core.SsjjEVDEVAN;
import com.lanvelor.evdevan.core.SsjjFNSpecial;
import com.lanvelor.evdevan.core.SsjjFNSpecialAdapter;
import com.lanvelor.evdevan.core.entity.SsjjFNProduct;
import com.lanvelor.evdevan.core.entity.SsjjFNTag;
import com.lanvelor.evdevan.core.entity.SsjjFNUser;
import com.lanvelor.evdevan.core.listener.SsjjFNExitDialogListener;
import com.lanvelor.evdevan.core.listener.SsjjFNExitListener;
import com.lanvelor.evdevan.core.listener.SsjjFNInitListener;
import com.lanvelor.evdevan.core.listener.SsjjFNPayListener;
import com.lanvelor.evdevan.core.listener.SsjjFNUpdateListener;
import com.lanvelor.evdevan.core.listener.SsjjFNUserListener;
import com.lanvelor.evdevan.core.share.FNShare;
import com.lanvelor.evdevan.core.share.FNShareFactory;
import com.lanvelor.evdevan.core.share.FNShareItem;
import com.lanvelor.evdevan.core.share.FNShareListener;
import com.lanvelor.evdevan.platform.FNConfig;
import com.tencent.bugly.crashreport.CrashReport;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import com.utils.AndroidCallUnity;
import com.utils.AndroidCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends UnityPlayerActivity, so the Unity player runs inside this activity and
 * UnityPlayer.currentActivity normally refers to it; many calls below pass that reference rather
 * than this.
 */
public class EVDEVANUnityActivity extends UnityPlayerActivity {

	/**
	 * Log tag used by log() and initSpeech; log() also adds its own prefix to every message.
	 */
	private static final String TAG = "EVDEVANUnity";

	/**
	 * Field separator made from the control character with code 1, which is unlikely to occur in
	 * names or flags; login messages and the support list are joined with it so the Unity side can
	 * split them unambiguously.
	 */
	private static final String Separator = Character.toString((char)1);
	
    /**
     * 调试，默认为false
     */
    private Boolean mIsDebug = false;

    /**
     * 回调方法对象所在GameObject的名字，默认为"EVDEVANObj"
     */
    private String mGameObjectName = "EVDEVANObj";
    /**
     * 当前用户uid
     */
    public String mUid;
    /**
     * 当前用户name
     */
    public String mName;
    /**
     * 当前用户ext
     */
    public String mExt;

    /**
     * Speech对象
     */
    private SpeechIat mSpeechIat = new SpeechIat();

    /**
     * 回调方法对象
     */
    private AndroidCallback _callback = new AndroidCallback() {
        // Reads mGameObjectName at call time rather than capturing it, so a later
        // setGameObjectName redirects responses sent after that point.
        @Override
        public void Response(String action, String content) {
            AndroidCallUnity.Call(mGameObjectName, action, content);
        }
    };

    /**
     * SDK是否已初始化
     */
    Boolean bHadInitSdk = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // initState is set to "2" before init starts; the init listener later overwrites it with
        // "1" on success or "0" on failure, so "2" means init has not finished (or
        // SsjjEVDEVAN.getInstance() was null).
        super.onCreate(savedInstanceState);

        //初始化状态
        EVDEVANUnityConfig.initState = "2";

	    // 初始化SDK
		initEVDEVAN();
		// onCreate runs on the UI thread, so the runOnUiThread inside initEVDEVAN runs its body at
		// once, and SDK init is started before sharing is set up.
		initShare();
		initSpeech();
    }

    /**
     * 初始化分享
     */
    private void initShare(){
        // Sharing must be initialised with this activity before ShareItem or GetSurportList use
        // FNShare.getInstance().
        FNShare.getInstance().init(this);
    }

	/**
	 * 初始化Bugly
	 */
	private void initBugly(){
		// Crash reporting starts only from the SDK init success callback; the last argument is the
		// library's debug flag, here off.
		CrashReport.initCrashReport(getApplicationContext(), "855299739f", false);
	}

    /**
     * 初始语音
     */
    private Boolean bInitSpeech = false;
    /**
     * Reads the app_id string resource only to log it; bInitSpeech makes repeated calls do nothing
     * once a read has succeeded.
     */
    private void initSpeech(){
        try {

            // The flag is set after the resource read, so a failing getString leaves it false and
            // a later call would try again.
            if(!bInitSpeech){
                Log.i(TAG, "Initialize Speech");

                String appid = getString(R.string.app_id);
                Log.i(TAG, "appid:" + appid);

                bInitSpeech = true;
            }

        } catch (Exception e) {
            // Any exception, including a missing resource, resets the flag and is otherwise
            // swallowed; no callback reaches Unity.
            bInitSpeech = false;
        }
    }

    /*
	 * 开始录音
	 */
	public void startTalk(String _path) {
	}

	/*
	 * 停止录音
	 */
	public void stopTalk() {
	}

	/*
	 * 取消录音
	 */
	public void cancelTalk() {
	}

	/**
	 * 设置是否为Debug模式
	 */
	public void setDebug(String isDebug) {
		// Comparison ignores case, so "TRUE" and "True" enable debug; every other string, such as
		// "1" or "yes", disables it, and a null argument throws NullPointerException. Debug mode
		// gates toasts and the login verification request.
		if(isDebug.equalsIgnoreCase("true")) mIsDebug = true;
		else mIsDebug = false;
	}

	/**
	 * 设置要调用回调的GameObject的Name，默认为"EVDEVANObj"
	 *
	 * @param gameObjectName
	 *            GameObject的Name
	 */
	public void setGameObjectName(String gameObjectName) {
		// No check is made, so a null or unknown name makes every later AndroidCallUnity.Call
		// target that name.
		this.mGameObjectName = gameObjectName;
	}

	/**
	 * 初始化SDK
	 */
	public void initEVDEVAN() {

		// Work is posted to the UI thread because SDK calls take the current activity and may show
		// UI; from onCreate it runs immediately.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {

				log("[Run Init] -> 初始化蜂鸟SDK");

				// Without an SDK instance the method returns silently, no callback reaches Unity
				// and initState stays "2".
				if (SsjjEVDEVAN.getInstance() == null) {
					return;
				}

				//防止重复初始化
				if (bHadInitSdk == true) {
					// bHadInitSdk is set only in onSucceed, so calling this again after a failure
					// retries init, while calls after a success return here without any callback.
					return;
				}

				// The order inside onSucceed matters: the flag is set first so re-entry is
				// blocked, then the user listener is installed before Unity hears InitSuccess, so
				// a login started in response to that callback already has a listener.
				SsjjEVDEVAN.getInstance().init(UnityPlayer.currentActivity, new SsjjFNInitListener() {

					@Override
					public void onSucceed() {

						//标记SDK初始化成功
						bHadInitSdk = true;

						// 设置用户监听
						setUserListener();

						// 检查更新
						checkUpdate();

						//保存SDK初始化信息
						EVDEVANUnityConfig.initState = "1";
						// Platform ids and channel are copied from FNConfig and FNInfo into
						// EVDEVANUnityConfig only after success, so on failure these fields keep
						// whatever values they had before.
						EVDEVANUnityConfig.platformId = FNConfig.fn_platformId;
						EVDEVANUnityConfig.platformTag = FNConfig.fn_platformTag;
						EVDEVANUnityConfig.platformRawId = FNInfo.getRawFNPid();
						EVDEVANUnityConfig.syChannel = FNInfo.getSYChannel();

						// 回调
						AndroidCallUnity.Call(mGameObjectName, "InitSuccess", "初始化成功");

						// Both log lines and the toast are diagnostics; toast() shows nothing
						// unless debug mode is on.
						log("初始化成功");
						toast("初始化成功");

						log("[Run Init] -> initBugly");
						// Crash reporting starts last, after Unity has been told init succeeded.
						initBugly();

					}

					// Failure sets initState to "0" and passes the SDK's message unchanged as the
					// InitFailed payload; bHadInitSdk stays false so initEVDEVAN can be called
					// again.
					@Override
					public void onFailed(String msg) {

						//保存SDK初始化信息
						EVDEVANUnityConfig.initState = "0";

						// 回调
						AndroidCallUnity.Call(mGameObjectName, "InitFailed", msg);
						log("初始化失败");
						toast("初始化失败");

					}
				});

			}

		});

	}

	/**
	 * 检查更新包
	 */
	public void checkUpdate() {

		// Called from the init success path; each outcome of the version check is logged and
		// toasted only, and no result is sent to Unity.
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				// The anonymous listener methods carry no @Override, so a renamed method in
				// SsjjFNUpdateListener would not be reported by the compiler here.
				SsjjEVDEVAN.getInstance().checkAndUpdateVersion(UnityPlayer.currentActivity,new SsjjFNUpdateListener() {
	                public void onNormalUpdateLoading(){
						String msg = "普通更新加载中...";
						log(msg);
						toast(msg);
	                }

	                public void onNotNewVersion(){
						String msg = "未发现新版本";
						log(msg);
						toast(msg);
	                }

	                public void onCheckVersionFailure(){
						String msg = "检测版本失败";
						log(msg);
						toast(msg);
	                }

	                public void onForceUpdateLoading(){
						String msg = "强制更新加载中...";
						log(msg);
						toast(msg);
	                }

	                public void onCancelNormalUpdate(){
						String msg = "用户取消普通更新";
						log(msg);
						toast(msg);
	                }

	                public void onNetWorkError(){
						String msg = "检查更新网络错误";
						log(msg);
						toast(msg);
	                }

	                public void onCancelForceUpdate(){
						String msg = "用户取消强制更新";
						// Cancelling a forced update is the one outcome that ends the app:
						// releaseSDKAndExitApp asks the SDK to exit and then kills the process.
						releaseSDKAndExitApp();
						log(msg);
						toast(msg);
	                }

	                public void onNotSDCard(){
						String msg = "未发现SD卡";
						log(msg);
						toast(msg);
	                }
	                
	                public void onException(String exception){
						String msg = "更新异常";
						log(msg);
						toast(msg);
	                }
				});
			}
		});
	}

	/**
	 * 设置用户监听
	 */
	public void setUserListener() {

		// Installed once per successful init; each handler updates the cached user fields and
		// EVDEVANUnityConfig, then notifies Unity.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {

				// Returns silently if the SDK instance is missing, leaving no user listener
				// installed and so no login callbacks.
				if (SsjjEVDEVAN.getInstance() == null) {
					return;
				}
				SsjjEVDEVAN.getInstance().setUserListener(new SsjjFNUserListener() {

					@Override
					public void onLoginSucceed(SsjjFNUser user) {
						// Fields are joined with Separator and ext is appended last, so the log
						// call below can cut the string just before the ext part and keep the
						// credential out of the log. For name A and uid 7, Unity receives "name =
						// A", U+0001, "uid = 7", U+0001, "ext = …" followed by the verifying note,
						// while the log shows only "name = A" and the uid part.
						String msg = "";
						msg += "name = " + user.name;
						msg += Separator + "uid = " + user.uid;
						msg += Separator + "ext = " + user.ext;
						msg += "\n\n 正在进行登录验证...";

						// 记录 uid name ext
						mUid = user.uid;
						mName = user.name;
						// The cached fields are written before Unity is notified, so a script
						// reacting to LoginSuccess can already read them from the activity or from
						// EVDEVANUnityConfig.
						mExt = user.ext;

						//同步保持SDK数据
						EVDEVANUnityConfig.name = mName;
						EVDEVANUnityConfig.uid = mUid;
						EVDEVANUnityConfig.ext = mExt;

						// 界面上显示成功信息
						setMsgText(msg);

						// 回调
						AndroidCallUnity.Call(mGameObjectName, "LoginSuccess", msg);
						
						// ext为登录凭证，不写入日志
						log(msg.substring(0, msg.indexOf(Separator + "ext = ")));

						// 是调试模式时，进行登录验证
						if (mIsDebug) {
							// Only in debug mode does a successful login trigger the HTTP
							// verification in verifyLogin0; the result of that check is logged and
							// never sent to Unity.
							testVerifyLogin(user);
						}
					}

					// Login failure forwards the SDK's message as the LoginError payload without
					// touching the cached user fields.
					@Override
					public void onLoginFailed(String msg) {
						// 回调
						AndroidCallUnity.Call(mGameObjectName, "LoginError", msg);

						// 界面上显示失败信息
						setMsgText("登录失败");
					}

					@Override
					public void onLoginCancel() {
						// 回调
						AndroidCallUnity.Call(mGameObjectName, "LoginCancel", "登录取消");

						// 界面上显示取消信息
						setMsgText("登录取消");
						// Cancel is the only login outcome handled here that also toasts (debug
						// mode only).
						toast("登录取消");
					}

					@Override
					public void onSwitchUser(SsjjFNUser user) {
						// A switched account is reported to Unity under the same LoginSuccess
						// action as a fresh login.
						log("切换账号成功");
						
						String msg = "";
						msg += "name = " + user.name;
						// Unlike onLoginSucceed, the fields here are joined with "@" rather than
						// Separator, so the string Unity splits differs between the two paths; the
						// log cut below looks for "@ext = " to match.
						msg += "@uid = " + user.uid;
						msg += "@ext = " + user.ext;
						msg += "\n\n 正在进行登录验证...";

						// 记录 uid name ext
						mUid = user.uid;
						// As on login, the cache is updated before the LoginSuccess callback so
						// Unity sees the new account immediately.
						mName = user.name;
						mExt = user.ext;

						//同步保存SDK数据
						EVDEVANUnityConfig.name = mName;
						EVDEVANUnityConfig.uid = mUid;
						EVDEVANUnityConfig.ext = mExt;

						// 回调
						AndroidCallUnity.Call(mGameObjectName, "LoginSuccess", msg);

						// 界面上显示成功信息
						setMsgText(msg);

						// ext为登录凭证，不写入日志
						log(msg.substring(0, msg.indexOf("@ext = ")));

						// 是调试模式时，进行登录验证
						if (mIsDebug) {
							// Same debug-only server verification as on first login, run with the
							// switched user.
							testVerifyLogin(user);
						}
					}

					@Override
					public void onLogout() {
						// 清空name、uid、ext
						EVDEVANUnityConfig.name = "";
						// Logout clears only the EVDEVANUnityConfig copies; mUid, mName and mExt
						// on the activity keep the last user's values.
						EVDEVANUnityConfig.uid = "";
						EVDEVANUnityConfig.ext = "";

						// 回调
						AndroidCallUnity.Call(mGameObjectName, "LoginOutSuccess", "注销成功");

						// 界面上显示注销成功信息
						setMsgText("注销成功");

						// 弹出注销成功信息
						toast("注销成功");
					}
					
					@Override
					public void onLogoutException(String msg){
						// A logout exception is only logged; Unity receives no callback for this
						// case.
						log("注销异常");
					}
				});
			}
		});

	}

	/**
	 * 检查支持的功能
	 */
	public void checkSupportFunc() {
		// Queries the SDK for each feature flag and reports all results in one
		// CheckSupportFuncBack message.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// The order of this array is the order of the pairs in the reply, so the Unity
				// side must parse with the same order if it reads by position.
				String[] funcs = {
						SsjjFNTag.FUNC_hideFloatBar,
						SsjjFNTag.FUNC_logout,
						SsjjFNTag.FUNC_showBBS,
						SsjjFNTag.FUNC_showFloatBar,
						SsjjFNTag.FUNC_showGameCenter,
						SsjjFNTag.FUNC_showPlatformExitDialog,
						SsjjFNTag.FUNC_showUserCenter,
						SsjjFNTag.FUNC_switchUser
							};
				String msg = "";
				// The loop stops one short of the end so every pair but the last is followed by
				// Separator; the last is appended below without one. For two flags f1 supported
				// and f2 not, the result is "f1", U+0001, "true", U+0001, "f2", U+0001, "false",
				// with no trailing separator.
				for (int i = 0;i < funcs.length - 1;i++) {
					boolean result = SsjjEVDEVAN.getInstance().isSurportFunc(funcs[i]);
					if (result) {
						msg += funcs[i] + Separator + "true" + Separator;
					} else {
						msg += funcs[i] + Separator + "false" + Separator;
					}
				}
				// Handles the final entry separately; with the eight flags above the message has
				// sixteen fields and fifteen separators.
				boolean result = SsjjEVDEVAN.getInstance().isSurportFunc(funcs[funcs.length - 1]);
				if (result) {
					msg += funcs[funcs.length - 1] + Separator + "true";
				} else {
					msg += funcs[funcs.length - 1] + Separator + "false";
				}

				// 回调
				AndroidCallUnity.Call(mGameObjectName, "CheckSupportFuncBack", msg);

				log(msg);
			}
		});
	}
	
	/**
	 * 登录
	 */
	public void login() {
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				// login only starts the SDK flow; its outcome arrives later through the listener
				// installed in setUserListener, not through a return value.
				SsjjEVDEVAN.getInstance().login(UnityPlayer.currentActivity);
			}
		});
	}
	
	/**
	 * 显示用户中心
	 */
	public void showUserCenter() {
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				// Thin wrappers like this one post to the UI thread and return at once; they do
				// not check isSurportFunc, so checkSupportFunc is the way to ask first.
				SsjjEVDEVAN.getInstance().showUserCenter(UnityPlayer.currentActivity);
			}
		});
	}
	
	/**
	 * 显示论坛
	 */
	public void showBBS() {
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				SsjjEVDEVAN.getInstance().showBBS(UnityPlayer.currentActivity);
			}
		});
	}
	
	/**
	 * 显示游戏中心
	 */
	public void showGameCenter() {
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				SsjjEVDEVAN.getInstance().showGameCenter(UnityPlayer.currentActivity);
			}
		});
	}
	
	/**
	 * 显示浮标
	 */
	public void showFloatBar() {
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				SsjjEVDEVAN.getInstance().showFloatBar(UnityPlayer.currentActivity);
			}
		});
	}
	
	/**
	 * 隐藏浮标
	 */
	public void hideFloatBar() {
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				// Showing and hiding the float bar both use the current Unity activity, so they
				// should be called while it is in the foreground.
				SsjjEVDEVAN.getInstance().hideFloatBar(UnityPlayer.currentActivity);
			}
		});
	}
	
	/**
	 * 注销
	 */
	public void logout() {
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				// The outcome of logout arrives through onLogout or onLogoutException in the user
				// listener.
				SsjjEVDEVAN.getInstance().logout(UnityPlayer.currentActivity);
			}
		});
	}
	
	/**
	 * 切换账号
	 */
	public void switchUser() {
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				// A completed switch arrives through onSwitchUser, which reports LoginSuccess with
				// the new account.
				SsjjEVDEVAN.getInstance().switchUser(UnityPlayer.currentActivity);
			}
		});
	}
	
	/**
	 * 退出SDK
	 */
	public void releaseSDKAndExitApp() {
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				// The SDK is given the chance to release itself first; only when it reports
				// completion does the activity finish and the process end.
				SsjjEVDEVAN.getInstance().exit(new SsjjFNExitListener() {
					
					@Override
					public void onCompleted() {
						finish();
						// Killing the process ends everything in it, so no Unity callback is sent
						// for exit.
						android.os.Process.killProcess(android.os.Process.myPid());
					}
				});
			}
		});
	}
	
	/**
	 * 重启应用
	 */
	public void restartApplication() {
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				// Same SDK exit path as releaseSDKAndExitApp, but a relaunch of this activity is
				// scheduled before the process is killed.
				SsjjEVDEVAN.getInstance().exit(new SsjjFNExitListener() {
					
					@Override
					public void onCompleted() {
						finish();

						log("杀进程前");
		
						// The activity is addressed by package and class name strings, so renaming
						// or moving this class requires updating the string on the next line.
						String packageName = getBaseContext().getPackageName();
				        Intent mStartActivity = new Intent();
				        mStartActivity.setClassName(packageName, "com.telvano.union.EVDEVANUnityActivity");
				        // CLEAR_TOP removes activities above an existing instance of this one, and
				        // NO_ANIMATION suppresses the transition.
				        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);

				        // FLAG_CANCEL_CURRENT drops any earlier pending intent with the same
				        // request code 0 before creating this one, so a second restart request
				        // replaces the first.
				        PendingIntent mPendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, mStartActivity, PendingIntent.FLAG_CANCEL_CURRENT);

				        // 100毫秒后由系统重新拉起Activity
				        AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
				        // The alarm fires 100 ms after now on the wall clock; RTC does not wake a
				        // sleeping device, so the relaunch can be delayed until it wakes.
				        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, mPendingIntent);
				        // The process is killed after the alarm is set, so the system, not this
				        // process, starts the new instance.
				        android.os.Process.killProcess(android.os.Process.myPid());
				        log("杀进程后");

					}
				});
			}
		});
	}
	
	/**
	 * 显示退出对话框
	 */
	public void showExitDialog() {
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				// 平台支持退出对话框时使用平台的退出对话框
				if (SsjjEVDEVAN.getInstance().isSurportFunc(SsjjFNTag.FUNC_showPlatformExitDialog)) {
					
					SsjjEVDEVAN.getInstance().showPlatformExitDialog(new SsjjFNExitDialogListener() {
						
						@Override
						public void onExit() {
							releaseSDKAndExitApp();
						}

						// Cancelling the SDK dialog does nothing, so the game keeps running with
						// no callback to Unity.
						@Override
						public void onCancel() {

						}
					});

				} else { // 其它渠道可直接弹出退出对话框
					// Fallback dialog built here on the current Unity activity; only the positive
					// button leads to exit.
					AlertDialog.Builder builder = new AlertDialog.Builder(UnityPlayer.currentActivity);
					builder.setMessage("确定退出吗？");
					builder.setPositiveButton("退出", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							releaseSDKAndExitApp();
						}
					});

					builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});

					builder.show();
				}
			}
		});
	}

	//请求分享配置
	public void getSharePriceConfig(String uid, String roleId, String roleName, String roleLevel, String serverId, String serverName, String callbackInfo, String action, String savePath) {

		// Parameters are collected on the calling thread; the SDK call itself is posted to the UI
		// thread below.
		final SsjjFNParams params = new SsjjFNParams();
		params.add("uid", uid);
		params.add("roleId", roleId);
		params.add("roleName", roleName);
		params.add("roleLevel", roleLevel);
		params.add("serverId", serverId);
		params.add("serverName", serverName);
		params.add("callbackInfo", callbackInfo);
		params.add("action", action);
		params.add("savePath", savePath);

        Runnable runnable = new Runnable() {
            @Override
            public void run() {

				// The action name "getSharePriceConfig" selects the SDK operation; the reply
				// arrives asynchronously in onCallback.
				SsjjEVDEVAN.getInstance().invoke(UnityPlayer.currentActivity, "getSharePriceConfig", params, new SsjjFNListener() {

					@Override
					public void onCallback(int code, String msg, SsjjFNParams data) {

						// Code 0 is treated as success. Missing fields in data are written by
						// ToJsonParam as the quoted text null, so with no qrcode the reply
						// contains "qrcode":"null".
						if (code == 0) {

							String path = data.get("savePath");
							String url = data.get("url");
							String iconurl = data.get("iconurl");
							String title = data.get("title");
							String desc = data.get("desc");
							String qrcode = data.get("qrcode");
							// All fields are reported to Unity under the single action
							// SharePriceConfig; the code field is a JSON number and the others are
							// strings.
							AndroidCallUnity.Call(mGameObjectName, "SharePriceConfig", "{" + ToJsonParam("code", code) + "," + ToJsonParam("msg", msg) + "," + ToJsonParam("path", path) + ","+ ToJsonParam("url", url) + "," + ToJsonParam("iconurl", iconurl) + "," + ToJsonParam("title", title) + "," + ToJsonParam("desc", desc) + "," + ToJsonParam("qrcode", qrcode) + "}");

						} else {

							// 获取opSharePrice配置参数失败
							AndroidCallUnity.Call(mGameObjectName, "SharePriceConfig", "{" + ToJsonParam("code", code) + "," + ToJsonParam("msg", msg) + "}");

						}
					}
				});

			}

		};
		// Posted through UnityPlayer.currentActivity rather than this, which is the same object
		// while the Unity player runs in this activity.
		UnityPlayer.currentActivity.runOnUiThread(runnable);

	}

	//显示
	public void opSharePrice(String uid, String roleId, String roleName, String roleLevel, String serverId, String serverName, String tp, String callbackInfo) {

		final SsjjFNParams params = new SsjjFNParams();
		params.add("uid", uid);
		params.add("roleId", roleId);
		params.add("roleName", roleName);
		params.add("roleLevel", roleLevel);
		params.add("serverId", serverId);
		params.add("serverName", serverName);
		// The tp argument is sent to the SDK under the key "type".
		params.add("type", tp);
		params.add("callbackInfo", callbackInfo);

		Runnable runnable = new Runnable() {
			@Override
			public void run() {

				SsjjEVDEVAN.getInstance().invoke(UnityPlayer.currentActivity, "opSharePrice", params, new SsjjFNListener() {

					@Override
					public void onCallback(int code, String msg, SsjjFNParams data) {

						// Success and failure both arrive as InitSharePrice with only code and
						// msg; Unity must test the code to tell them apart.
						AndroidCallUnity.Call(mGameObjectName, "InitSharePrice", "{" + ToJsonParam("code", code) + "," + ToJsonParam("msg", msg) + "}");

					}
				});

			}

		};
		UnityPlayer.currentActivity.runOnUiThread(runnable);
	}

	/**
	 * 请求支付
	 * 
	 * @param uid
	 *            用户UID
	 * @param productName
	 * 			商品名称
	 * @param productDesc
	 * 			商品描述
	 * @param price
	 * 			价格
	 * @param productCount
	 * 			商品数量
	 * @param rate
	 * 			比例
	 * @param productId
	 * 			商品ID
	 * @param coinName
	 * 			游戏货币名称
	 * @param serverid
	 * 			服务器ID
	 * @param roleName
	 * 			角色名字
	 * @param roleId
	 * 			角色ID
	 * @param level
	 * 			角色等级
	 * @param callbackInfo
	 * 			回调信息
	 */
	public void requestPay(final String uid, final String productName, final String productDesc, final String price, final String productCount, final int rate, final String productId, final String coinName, final String serverid, final String roleName, final String roleId, final String level, final String callbackInfo) {

		// Builds the order on the UI thread and hands it to the SDK's pay flow.
		Runnable runnable = new Runnable() {

			@Override
			public void run() {

				SsjjFNProduct productInfo = new SsjjFNProduct();

				productInfo.uid = uid;
				productInfo.price = price;
				productInfo.serverId = serverid;
				productInfo.productId = productId;
				productInfo.productName = productName;
				productInfo.productCount = productCount;
				productInfo.productDesc = productDesc;
				// rate is the only numeric field; every other product value is passed as a String
				// exactly as Unity supplied it.
				productInfo.rate = rate;
				productInfo.coinName = coinName;
				productInfo.callbackInfo = callbackInfo;
				productInfo.roleName = roleName;
				productInfo.roleId = roleId;
				productInfo.level = level;

				// Payment results are written to the log with an empty tag; this listener sends
				// nothing to Unity.
				SsjjFNPayListener listener = new SsjjFNPayListener() {

					@Override
					public void onSucceed() {
						Log.i("", "订单成功");
					}

					@Override
					public void onFailed(String reason) {
						Log.i("", "订单失败" + reason);
					}

					@Override
					public void onCancel() {
						Log.i("", "订单取消");
					}
				};

				// pay returns immediately; the listener above is notified later.
				SsjjEVDEVAN.getInstance().pay(UnityPlayer.currentActivity, productInfo, listener);

			}
			
		};
		UnityPlayer.currentActivity.runOnUiThread(runnable);
	}
	
	// -------------------------------------------生命周期start-----------------------------------------
	@Override
	protected void onNewIntent(Intent intent) {
		// Each lifecycle override calls super first and then forwards the same event to the SDK,
		// which may need it for its own activities, dialogs or returned results.
		super.onNewIntent(intent);
		SsjjEVDEVAN.getInstance().onNewIntent(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Activity results are forwarded so SDK-started screens, such as login or payment, can
		// receive their replies.
		SsjjEVDEVAN.getInstance().onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onStart() {
		super.onStart();
		SsjjEVDEVAN.getInstance().onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		SsjjEVDEVAN.getInstance().onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
		SsjjEVDEVAN.getInstance().onStop();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		SsjjEVDEVAN.getInstance().onRestart();
	}

	@Override
	protected void onPause() {
		super.onPause();
		SsjjEVDEVAN.getInstance().onPause();
	}

	@Override
	protected void onDestroy() {
		// The SDK's onDestroy runs after the activity's own teardown.
		super.onDestroy();
		SsjjEVDEVAN.getInstance().onDestroy();
	}
	// -------------------------------------------生命周期end---------------------------------------------

	/**
	 * 记录登录完成日志
	 */
	public void logLoginFinish(final String uid) {

		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// The report calls below only relay their arguments to the SDK on the UI thread
				// and give Unity no reply.
				SsjjEVDEVAN.getInstance().logLoginFinish(uid);
			}
		});

	}

	/**
	 * 记录选择服务器日志
	 */
	public void logSelectServer(final String roleLevel, final String userName, final String serverId) {

		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// Arguments are passed to the SDK in the order roleLevel, userName, serverId,
				// matching this method's own order.
				SsjjEVDEVAN.getInstance().logSelectServer(roleLevel, userName, serverId);
			}
		});

	}

	/**
	 * 记录创建角色日志
	 */
	public void logCreateRole(final String roleId, final String roleName, final String serverId, final String serverName) {

		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				SsjjEVDEVAN.getInstance().logCreateRole(roleId, roleName, serverId, serverName);
			}
		});

	}

	/**
	 * 记录进入游戏日志
	 */
	public void logEnterGame(final String roleId, final String roleName, final String roleLevel, final String serverId, final String serverName) {

		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// Argument order here is roleId, roleName, roleLevel, serverId, serverName.
				SsjjEVDEVAN.getInstance().logEnterGame(roleId, roleName, roleLevel, serverId, serverName);
			}
		});

	}

	/**
	 * 记录角色等级日志
	 */
	public void logRoleLevel(final String roleLevel, final String serverId) {

		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				SsjjEVDEVAN.getInstance().logRoleLevel(roleLevel, serverId);
			}
		});

	}

	// -------------------------------------------奇虎相关start--------------------------------------
	/**
	 * 奇虎实名注册
	 */
	public void qihooRegRealName() {

		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// 判断是否支持奇虎实名注册
				if (SsjjFNSpecial.getInstance().isSurportApi(SsjjFNTag.API_qihooRegRealName)) {

					// Runs only when the SDK reports the API as supported; otherwise the call does
					// nothing, and the completion value is ignored either way.
					SsjjFNSpecial.getInstance().qihooRegRealName(UnityPlayer.currentActivity, new SsjjFNSpecialAdapter.QihooRegRealNameListener() {

						@Override
						public void onCompleted(String value) {
						}
					});

				}
			}
		});

	}

	/**
	 * 奇虎防沉迷查询
	 */
	public void qihooQueryAntiAddiction() {

		runOnUiThread(new Runnable() {

			@Override
			public void run() {

				// Unsupported channels make this a no-op with no callback.
				if (SsjjFNSpecial.getInstance().isSurportApi(SsjjFNTag.API_qihooQueryAntiAddiction)) {

					SsjjFNSpecial.getInstance().qihooQueryAntiAddiction(UnityPlayer.currentActivity, new SsjjFNSpecialAdapter.QihooQueryAntiAddictionListener() {

						@Override
						public void onCompleted(String value) {

							// Per the inline notes, "0" means no user information, "1"
							// anti-addiction on and "2" off; all three branches are empty and
							// other values fall through.
							if ("0".equals(value)) {
								// 没有用户信息
							} else if ("1".equals(value)) {
								// 防沉迷已开启
							} else if ("2".equals(value)) {
								// 防沉迷未开启
							}
						}
					});

				}

			}

		});

	}

	// -------------------------------------------奇虎相关end-----------------------------------------

	// -------------------------------------------UC相关Start-----------------------------------------

	/**
	 * 展示VIP页
	 */
	public void ucShowVipPage() {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// Only on supported channels; both listener outcomes are ignored.
				if (SsjjFNSpecial.getInstance().isSurportApi(SsjjFNTag.API_ucShowVipPage)) {

					SsjjFNSpecial.getInstance().ucShowVipPage(UnityPlayer.currentActivity, new SsjjFNSpecialAdapter.UCShowVipPageListener() {

						@Override
						public void onFailed() {
							// 失败了
						}

						@Override
						public void onExitPage() {
							// 退出了vip页面
						}
					});
				}
			}
		});
	}

	// -------------------------------------------UC相关End-------------------------------------------

	// -------------------------------------------MOMO相关Start---------------------------------------
	private String momoOtherUid;

	/**
	 * 获取好友列表
	 */
	public void momoGetFriendList() {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// This block of methods returns early, with no callback, whenever the SDK does not
				// report the API as supported.
				if (!SsjjFNSpecial.getInstance().isSurportApi(SsjjFNTag.API_momoGetFriendList)) {
					return;
				}

				// Indeterminate and not cancelable by the user, so every listener path must
				// dismiss it or the dialog stays on screen.
				final ProgressDialog dialog = ProgressDialog.show(UnityPlayer.currentActivity, "朋友信息", "正在获取朋友信息，请稍后...", true, false);

				// authType 0 is passed as-is to the SDK.
				int authType = 0;

				SsjjFNSpecial.getInstance().momoGetFriendList(authType, new SsjjFNSpecialAdapter.MomoFriendListListener() {

					@Override
					public void onFriendListSuccess(ArrayList<SsjjFNSpecialAdapter.MomoUserInfo> friendList) {
						StringBuffer sb = new StringBuffer();
						for (SsjjFNSpecialAdapter.MomoUserInfo info : friendList) {
							sb.append(info.name).append("\n");
							// After the loop momoOtherUid holds the id of the last friend in the
							// list; with an empty list it keeps its previous value, which is null
							// until a list has been fetched.
							momoOtherUid = info.userId;
						}

						// The friend names are shown in a local dialog and not sent to Unity.
						new AlertDialog.Builder(UnityPlayer.currentActivity).setTitle("朋友资料").setMessage(sb.toString())
								.show();
						dialog.dismiss();
					}

					@Override
					public void onFriendListFailed() {
						dialog.dismiss();
					}

				});
			}
		});

	}

	/**
	 * 获取个人玩家信息
	 */
	public void momoGetUserInfo() {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (!SsjjFNSpecial.getInstance().isSurportApi(SsjjFNTag.API_momoGetUserInfo)) {
					return;
				}
				// Same blocking progress dialog pattern: both outcomes dismiss it.
				final ProgressDialog dialog = ProgressDialog.show(UnityPlayer.currentActivity, "信息", "正在获取信息，请稍后...", true, false);

				SsjjFNSpecial.getInstance().momoGetUserInfo(new SsjjFNSpecialAdapter.MomoGetUserInfoListener() {

					@Override
					public void onGetInfoSuccess(SsjjFNSpecialAdapter.MomoUserInfo userInfo) {
						// The user info is shown through its toString in a local dialog; nothing
						// reaches Unity.
						new AlertDialog.Builder(UnityPlayer.currentActivity).setTitle("个人资料").setMessage(userInfo.toString())
								.show();
						dialog.dismiss();
					}

					@Override
					public void onGetInfoFailed() {
						toast("获取用户信息失败");
						dialog.dismiss();
					}

				});
			}
		});

	}

	/**
	 * 获取自己及好友的玩家信息
	 *
	 * @param otherUserId
	 */
	public void momoGetUserInfo(final String otherUserId) {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (!SsjjFNSpecial.getInstance().isSurportApi(SsjjFNTag.API_momoGetUserInfo)) {
					return;
				}
				// Null is rejected with a toast before the progress dialog is created, so no
				// dialog is left open on this path.
				if (otherUserId == null) {
					toast("请先获取好友列表资料。");
					return;
				}
				final ProgressDialog dialog = ProgressDialog.show(UnityPlayer.currentActivity, "信息", "正在获取信息，请稍后...", true, false);

				SsjjFNSpecial.getInstance().momoGetUserInfo(otherUserId, new SsjjFNSpecialAdapter.MomoGetUserInfoListener() {

					@Override
					public void onGetInfoSuccess(SsjjFNSpecialAdapter.MomoUserInfo userInfo) {
						new AlertDialog.Builder(UnityPlayer.currentActivity).setTitle("他人资料").setMessage(userInfo.toString())
								.show();
						dialog.dismiss();
					}

					@Override
					public void onGetInfoFailed() {
						toast("获取用户信息失败");
						dialog.dismiss();
					}

				});
			}
		});

	}

	/**
	 * 分享
	 */
	public void momoGetShareWithUiItent() {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (!SsjjFNSpecial.getInstance().isSurportApi(SsjjFNTag.API_momoGetShareWithUiItent)) {
					return;
				}
				final ProgressDialog dialog = ProgressDialog.show(UnityPlayer.currentActivity, "分享", "正在分享，请稍后...", true, false);
				// Type, content, image path and callback id are fixed in code; the Unity caller
				// supplies none of them.
				int type = 2;
				String content = "分享内容";
				String imageUrl = "/mnt/sdcard/test.png";
				String callbackId = "U678";

				SsjjFNSpecial.getInstance().momoGetShareWithUiItent(UnityPlayer.currentActivity, type, content, imageUrl, callbackId, new SsjjFNSpecialAdapter.MomoShareListener() {

					@Override
					public void onShareSuccess() {
						toast("分享成功");
						dialog.dismiss();
					}

					@Override
					public void onShareFailed() {
						toast("分享失败");
						dialog.dismiss();
					}

					@Override
					public void onShareCancel() {
						toast("分享取消");
						dialog.dismiss();
					}

				});
			}
		});

	}

	/**
	 * 分享到留言板
	 */
	public void momoShareToFeed() {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (!SsjjFNSpecial.getInstance().isSurportApi(SsjjFNTag.API_momoShareToFeed)) {
					return;
				}
				final ProgressDialog dialog = ProgressDialog.show(UnityPlayer.currentActivity, "分享到留言板", "正在分享，请稍后...", true, false);

				String content = "分享内容";
				// A null image file is passed, so the feed post carries text only as far as this
				// code is concerned.
				File imageFile = null;
				String callbackId = "U678";
				SsjjFNSpecial.getInstance().momoShareToFeed(UnityPlayer.currentActivity, content, imageFile, callbackId, new SsjjFNSpecialAdapter.MomoShareListener() {

					@Override
					public void onShareSuccess() {
						toast("分享成功");
						dialog.dismiss();
					}

					@Override
					public void onShareFailed() {
						toast("分享失败");
						dialog.dismiss();
					}

					@Override
					public void onShareCancel() {
						toast("分享取消");
						dialog.dismiss();
					}

				});
			}
		});

	}

	/**
	 * 分享给好友
	 */
	public void momoShareToFriend() {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (!SsjjFNSpecial.getInstance().isSurportApi(SsjjFNTag.API_momoShareToFriend)) {
					return;
				}
				final ProgressDialog dialog = ProgressDialog.show(UnityPlayer.currentActivity, "分享到好友", "正在分享，请稍后...", true, false);

				// Uses the id remembered by momoGetFriendList, which is null if no friend list has
				// been fetched.
				String friendId = momoOtherUid;
				String content = "分享内容";
				String callbackId = "U678";

				SsjjFNSpecial.getInstance().momoShareToFriend(UnityPlayer.currentActivity, friendId, content, callbackId, new SsjjFNSpecialAdapter.MomoShareListener() {

					@Override
					public void onShareSuccess() {
						toast("分享成功");
						dialog.dismiss();
					}

					@Override
					public void onShareFailed() {
						toast("分享失败");
						dialog.dismiss();
					}

					@Override
					public void onShareCancel() {
						toast("分享取消");
						dialog.dismiss();
					}

				});
			}
		});

	}

	/**
	 * 显示用户中心时显示FeedBack的图标
	 */
	public void momoShowUserCenterLogo() {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (!SsjjFNSpecial.getInstance().isSurportApi(SsjjFNTag.API_momoShowUserCenterLogo)) {
					return;
				}
				// Position 2 is passed unchanged to the SDK.
				int position = 2;
				SsjjFNSpecial.getInstance().momoShowUserCenterLogo(UnityPlayer.currentActivity, position);

			}
		});

	}

	/**
	 * 隐藏用户中心时的FeedBack图标
	 */
	public void momoHideUserCenterLogo() {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (!SsjjFNSpecial.getInstance().isSurportApi(SsjjFNTag.API_momoHideUserCenterLogo)) {
					return;
				}

				SsjjFNSpecial.getInstance().momoHideUserCenterLogo(UnityPlayer.currentActivity);

			}
		});

	}

	/**
	 * 显示用户中心
	 */
	public void momoShowUserCenter() {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (!SsjjFNSpecial.getInstance().isSurportApi(SsjjFNTag.API_momoShowUserCenter)) {
					return;
				}

				SsjjFNSpecial.getInstance().momoShowUserCenter(UnityPlayer.currentActivity);

			}
		});

	}

	/**
	 * 显示意见反馈
	 */
	public void momoFeedback() {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (!SsjjFNSpecial.getInstance().isSurportApi(SsjjFNTag.API_momoFeedback)) {
					return;
				}

				SsjjFNSpecial.getInstance().momoFeedback(UnityPlayer.currentActivity);

			}
		});

	}
	// -------------------------------------------MOMO相关End-----------------------------------------

	public void specialApiShowOCS() {

		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				SsjjFNParams params = new SsjjFNParams();
				// Each specialApi method differs only in the integer sent under this key; the
				// callback is empty, so Unity never hears the result.
				params.addObj("4399_api_assi_funcs", 2003);
				SsjjFNSpecial.getInstance().invoke(UnityPlayer.currentActivity, "4399AssiSupportFunc", params, new SsjjFNListener() {

					@Override
					public void onCallback(int code, String msg, SsjjFNParams data) {

					}
				});
			}
		});
	}

	public void specialApiShowUser() {

		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				SsjjFNParams params = new SsjjFNParams();
				// Same call as above with a different function code.
				params.addObj("4399_api_assi_funcs", 3001);
				SsjjFNSpecial.getInstance().invoke(UnityPlayer.currentActivity, "4399AssiSupportFunc", params, new SsjjFNListener() {

					@Override
					public void onCallback(int code, String msg, SsjjFNParams data) {

					}
				});
			}
		});
	}

	public void specialApiShowBBS() {

		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				SsjjFNParams params = new SsjjFNParams();
				// Same call as above with a different function code.
				params.addObj("4399_api_assi_funcs", 3002);
				SsjjFNSpecial.getInstance().invoke(UnityPlayer.currentActivity, "4399AssiSupportFunc", params, new SsjjFNListener() {

					@Override
					public void onCallback(int code, String msg, SsjjFNParams data) {

					}
				});
			}
		});
	}

	public void specialApiShowHome() {

		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				SsjjFNParams params = new SsjjFNParams();
				// Same call as above with a different function code.
				params.addObj("4399_api_assi_funcs", 3004);
				SsjjFNSpecial.getInstance().invoke(UnityPlayer.currentActivity, "4399AssiSupportFunc", params, new SsjjFNListener() {

					@Override
					public void onCallback(int code, String msg, SsjjFNParams data) {

					}
				});
			}
		});
	}

	public void specialApiShowGift() {

		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				SsjjFNParams params = new SsjjFNParams();
				// Same call as above with a different function code.
				params.addObj("4399_api_assi_funcs", 3006);
				SsjjFNSpecial.getInstance().invoke(UnityPlayer.currentActivity, "4399AssiSupportFunc", params, new SsjjFNListener() {

					@Override
					public void onCallback(int code, String msg, SsjjFNParams data) {

					}
				});
			}
		});
	}

	public void specialApiShowSociety() {

		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				SsjjFNParams params = new SsjjFNParams();
				// Same call as above with a different function code.
				params.addObj("4399_api_assi_funcs", 5001);
				SsjjFNSpecial.getInstance().invoke(UnityPlayer.currentActivity, "4399AssiSupportFunc", params, new SsjjFNListener() {

					@Override
					public void onCallback(int code, String msg, SsjjFNParams data) {

					}
				});
			}
		});
	}

	/**
	 * Writes one log entry at info level and repeats the prefix after each newline so multi-line
	 * text stays labelled; "a\nb" becomes "evdevan: [demo]: a" and "evdevan: [demo]: b" inside one
	 * entry.
	 */
	private void log(String msg) {
		String out = msg;
		// A null message is logged as the text null instead of throwing.
		if (out == null) {
			out = "null";
		} else {
			out = out.replace("\n", "\nevdevan: [demo]: ");
		}
		Log.i(TAG, "evdevan: [demo]: " + out);
	}

	private void toast(final String msg) {
		// The Thread object is only used as a Runnable; runOnUiThread calls its run method and no
		// new thread is started.
		runOnUiThread(new Thread() {
			public void run() {
				// The debug flag is read when the runnable executes, so a setDebug call just
				// before can still change whether this toast appears.
				if (mIsDebug) Toast.makeText(EVDEVANUnityActivity.this, msg, Toast.LENGTH_SHORT).show();
			}
		});
	}

    // -------------------------------------------Demo相关start--------------------------------------
	private void setMsgText(final String msg) {
		runOnUiThread(new Thread() {
			public void run() {
			}
		});
	}

	private String getCurMsg() {
		// Always returns an empty string, so the verification text built in verifyLogin0 starts
		// with the blank-line status line.
		String msg = "";
		return msg;
	}

	private void testVerifyLogin(SsjjFNUser user) {
		// Posted to the UI thread because the AsyncTask in verifyLogin0 must be created and
		// executed there; login callbacks are not guaranteed to run on it.
		runOnUiThread(new Thread() {
			public void run() {
				verifyLogin0(user);
			}
		});
	}

	private void verifyLogin0(final SsjjFNUser user) {
		// The GET request runs in doInBackground off the UI thread, and the result is handled in
		// onPostExecute back on the UI thread.
		new AsyncTask<String, String, String>() {
			@Override
			protected String doInBackground(String... params) {
				String url = "https://evdevan.4399sy.com/sdk/api/login.php";
				url += "?";
				// Each query value is URL-encoded with the single-argument URLEncoder.encode,
				// which uses the platform default charset; ext is appended last so the log line
				// below can cut the URL before it.
				url += "name=" + URLEncoder.encode(user.name);
				url += "&uid=" + URLEncoder.encode(user.uid);
				url += "&ext=" + URLEncoder.encode(user.ext);
				// ext为登录凭证，不写入日志
				log(url.substring(0, url.indexOf("&ext=")));
				String ret = "";
				try {
					HttpGet httpGet = new HttpGet(url);
					HttpClient httpclient = new DefaultHttpClient();

					// 发送GET请求并得到返回
					HttpResponse httpResponse = httpclient.execute(httpGet);
					// Only a 200 response body is read; any other status leaves ret as an empty
					// string, which is then treated as failure.
					if (httpResponse.getStatusLine().getStatusCode() == 200) {
						ret = EntityUtils.toString(httpResponse.getEntity());
					}
				} catch (Exception e) {
					// Network and I/O errors are printed and swallowed, so the caller sees the
					// same empty result as a non-200 reply.
					e.printStackTrace();
				}
				return ret;
			}

			@Override
			protected void onPostExecute(String result) {
				log("" + result);
				boolean isLoginOk = false;
				String msg = "";
				// Blank results skip parsing and produce the failure text with an empty detail.
				if (result != null && result.trim().length() > 0) {
					try {
						JSONObject json = new JSONObject(result);
						int code = json.getInt("code");
						// A response code of 1 means success; content is itself a JSON string and
						// is parsed a second time to read uid and name.
						if (code == 1) {
							JSONObject content = new JSONObject(json.getString("content"));
							String uid = content.getString("uid");
							//更新uid
			                mUid = uid;
			                
			                String name = content.getString("name");
							msg = "\nname = " + name;
							msg += "\nuid = " + uid;
							isLoginOk = true;
						} else {
							// For any other code the detail combines the code and the server's
							// msg, for example code 0 and msg "bad" gives "code = 0" and "bad" on
							// two lines.
							msg = "code = " + code + "\n" + json.getString("msg");
						}
					} catch (JSONException e) {
						// Malformed JSON or a missing key leaves isLoginOk false, so the failure
						// text is shown with whatever msg had reached.
						e.printStackTrace();
					}
				}
				String text;
				if (isLoginOk) {
					text = getCurMsg() + "\n\n登录验证成功！\n" + msg;
				} else {
					text = getCurMsg() + "\n\n登录验证失败！\n" + msg;
				}
				setMsgText(text);
				log(msg);
			}
		}.execute();
	}
    // -------------------------------------------Demo相关end-----------------------------------------


    // -------------------------------------------新增Start--------------------------------------
    public void SetOauthData(String strJson)
    {
        // Runs on the caller's thread without a runOnUiThread hop and sends no reply to Unity.
        SsjjEVDEVAN.getInstance().setOauthData(UnityPlayer.currentActivity, strJson);
    }

	/**
	 * 上传语音
	 *
	 * @param strRoleID
	 *            玩家ID
	 * @param strServerID
	 *            区服ID
	 * @param strVoicePath
	 *            语音文件路径
	 */
	public void UploadVoice(String strRoleID, String strServerID, String strVoicePath) {
		// Checked before any work: unsupported SDKs get an immediate UploadVoiceError; like the
		// other methods in this section it runs on the caller's thread.
		if (!SsjjEVDEVAN.getInstance().isSurportFunc("uploadVoice")) {
			AndroidCallUnity.Call(mGameObjectName, "UploadVoiceError", "SDK不支持上传声音");
			return;
		}

		// The path is kept in a final local so the callback can echo it back, letting Unity match
		// a reply to the file it uploaded.
		final String strFilePath = strVoicePath;
		SsjjFNParams arrParams = new SsjjFNParams();
		arrParams.add("roleId", strRoleID);
		arrParams.add("serverId", strServerID);
		arrParams.add("voicePath", strFilePath);
		SsjjEVDEVAN.getInstance().invoke(UnityPlayer.currentActivity, "uploadVoice", arrParams, new SsjjFNListener() {

			@Override
			public void onCallback(int code, String msg, SsjjFNParams data) {
				if (code == 0) {
					// On success the SDK returns the voice code under "vcode", which Unity needs
					// for a later DownloadVoice call.
					String strRetCode = data.get("vcode"); // 返回code
					AndroidCallUnity.Call(mGameObjectName, "UploadVoiceSuccess", "{" + ToJsonParam("code", strRetCode) + "," + ToJsonParam("path", strFilePath) + "}");
				}
				else{
					// Errors are formatted as the code in brackets followed by the message, for
					// example code 3 with "timeout" gives "[3]timeout".
					AndroidCallUnity.Call(mGameObjectName, "UploadVoiceError", "[" + code + "]" + msg);
				}
			}

		});
	}

	/**
	 * 下载语音
	 *
	 * @param strServerID
	 *            区服ID
	 * @param strCode
	 *            声音CODE
	 * @param strVoicePath
	 *            语音文件保存路径, 存储的完整路径，包含文件名和后缀
	 */
	public void DownloadVoice(String strServerID, String strCode, String strVoicePath) {
		// 检测支持下载语音
		if (!SsjjEVDEVAN.getInstance().isSurportFunc("downloadVoice")) {
			// The support check mirrors UploadVoice, under the key downloadVoice.
			AndroidCallUnity.Call(mGameObjectName, "DownloadVoiceError", "SDK不支持下载声音");
			return;
		}
		// 下载语音
		SsjjFNParams arrParams = new SsjjFNParams();
		arrParams.add("serverId", strServerID);
		// The code from UploadVoiceSuccess goes here as vcode; the file is written to savePath,
		// which must be a full path including file name.
		arrParams.add("vcode", strCode);
		arrParams.add("savePath", strVoicePath);
		SsjjEVDEVAN.getInstance().invoke(UnityPlayer.currentActivity, "downloadVoice", arrParams, new SsjjFNListener() {

			@Override
			public void onCallback(int code, String msg, SsjjFNParams data) {
				if (code == 0) {
					String strRetCode = data.get("vcode");
					// Success reports only the returned vcode, not the save path, so Unity must
					// remember which path it asked for.
					AndroidCallUnity.Call(mGameObjectName, "DownloadVoiceSuccess", strRetCode);
				}
				else {
					AndroidCallUnity.Call(mGameObjectName, "DownloadVoiceError", "[" + code + "]" + msg);
				}

			}

		});
	}

	/**
	 * 简单PCM转MP3，只提供必要的参数
	 *
	 * @param strVoicePath
	 *            语音文件保存路径,存储的完整路径，包含文件名和后缀
	 * @param strOutPath
	 * 			  生成MP3文件保存的完整路径，包含文件名和后缀
	 * @param strChannel
	 *            音轨数
	 * @param strRate
	 *            采样率
	 */
	public void PcmToMp3Simple(String strVoicePath, String strOutPath, String strChannel, String strRate) {
		// 检测支持PCM转MP3
		if (!SsjjEVDEVAN.getInstance().isSurportFunc("pcmToMp3"))
		{
			// Both PCM conversion methods share this support check, error message and Unity action
			// names.
			AndroidCallUnity.Call(mGameObjectName, "PcmToMp3Error", "SDK不支持转MP3");
			return;
		}
		// 转MP3
		SsjjFNParams arrParams = new SsjjFNParams();
		arrParams.add("voicePath", strVoicePath);		//必选
		// Channel count and sample rate are passed as the strings given; the inline notes mark all
		// four keys as required.
		arrParams.add("channelCount", strChannel);//必选
		arrParams.add("sampleRate", strRate);//必选
		arrParams.add("outputPath", strOutPath);		//必选
		SsjjEVDEVAN.getInstance().invoke(UnityPlayer.currentActivity, "pcmToMp3", arrParams, new SsjjFNListener()
		{

			@Override
			public void onCallback(int code, String msg, SsjjFNParams data)
			{
				if (code == 0)
				{
					String strOutputPath = data.get("outputPath");	//生成MP3文件保存的完整路径，包含文件名和后缀
					// On success the output path returned by the SDK is sent, which may differ
					// from the one requested.
					AndroidCallUnity.Call(mGameObjectName, "PcmToMp3Success", strOutputPath);
				}
				else{
					AndroidCallUnity.Call(mGameObjectName, "PcmToMp3Error", "[" + code + "]" + msg);
				}

			}

		});
	}

	/**
	 * 扩展PCM转MP3，可提供其它参数
	 *
	 * @param strVoicePath
	 *            语音文件保存路径,存储的完整路径，包含文件名和后缀
	 * @param strOutPath
	 * 			  生成MP3文件保存的完整路径，包含文件名和后缀
	 * @param strChannel
	 *            音轨数
	 * @param strRate
	 *            采样率
	 */
	public void PcmToMp3Advance(String strVoicePath, String strOutPath, String strChannel, String strRate,  String strBrate, String strMode, String strQuality) {
		// 检测支持PCM转MP3
		if (!SsjjEVDEVAN.getInstance().isSurportFunc("pcmToMp3"))
		{
			AndroidCallUnity.Call(mGameObjectName, "PcmToMp3Error", "SDK不支持转MP3");
			return;
		}
		// 转MP3
		SsjjFNParams params = new SsjjFNParams();
		params.add("voicePath", strVoicePath);
		params.add("outputPath", strOutPath);
		params.add("channelCount", strChannel);
		params.add("sampleRate", strRate);
		params.add("brate", strBrate);
		params.add("mode", strMode);
		params.add("quality", strQuality);
		// The advanced variant calls the SDK action "pcmToMp3Adv" with bit rate, mode and quality
		// added, and reports through the same PcmToMp3Success and PcmToMp3Error actions as the
		// simple one.
		SsjjEVDEVAN.getInstance().invoke(UnityPlayer.currentActivity, "pcmToMp3Adv", params, new SsjjFNListener()
		{

			@Override
			public void onCallback(int code, String msg, SsjjFNParams data)
			{
				if (code == 0)
				{
					String strOutputPath = data.get("outputPath");
					AndroidCallUnity.Call(mGameObjectName, "PcmToMp3Success", strOutputPath);
				}
				else{
					AndroidCallUnity.Call(mGameObjectName, "PcmToMp3Error", "[" + code + "]" + msg);
				}

			}

		});
	}

	/**
	 * 更换绑定手机
	 */
	public void BindPhone() {
		// 更换绑定手机
		SsjjFNSpecial.getInstance().invoke(UnityPlayer.currentActivity, "4399SenselessAccountSetFunc", null, new SsjjFNListener() {

			// Only code 5 is forwarded, with the bound number read from the data object; every
			// other code produces no callback, so Unity must not wait on one.
			@Override
			public void onCallback(int code, String msg, SsjjFNParams data) {
				if (code == 5) {
					// The value is cast to String; a non-string object under this key would throw
					// ClassCastException inside the callback.
					String phoneNumber = (String) data.getObj("4399_param_get_bindinfo");
					AndroidCallUnity.Call(mGameObjectName, "BindPhoneSuccess", phoneNumber);
				}
			}
		});
	}

	/**
	 * 获取绑定手机
	 */
	public void GetPhoneInfo() {
		// 获取绑定手机
		SsjjFNSpecial.getInstance().invoke(UnityPlayer.currentActivity, "4399SenselessGetBindInfo", null, new SsjjFNListener() {

			@Override
			public void onCallback(int code, String msg, SsjjFNParams data) {
				// Code 5 carries a number, code 4 is reported as success with an empty string, and
				// code 0 is treated as an error here; any other code sends nothing.
				if (code == 5) {
					String phoneNumber = (String) data.getObj("4399_param_get_bindinfo");
					AndroidCallUnity.Call(mGameObjectName, "GetPhoneSuccess", phoneNumber);
				}
				else if (code == 4)
				{
					AndroidCallUnity.Call(mGameObjectName, "GetPhoneSuccess", "");
				}
				else if (code == 0)
				{
					AndroidCallUnity.Call(mGameObjectName, "GetPhoneError", msg);
				}
			}
		});
	}

	/**
	 * 检查图片状态
	 *
	 * @param imageUrl		裁剪后的图片Url路径，图片上传后获得
	 */
	public void CheckImage(final String imageUrl)
	{
		// 检测是否支持查询图片状态
		if (!SsjjEVDEVAN.getInstance().isSurportFunc("checkImage")) {
			AndroidCallUnity.Call(mGameObjectName, "CheckImageError", "SDK不支持检查图片状态");
			return;
		}
		// The url is kept final so the callback can echo it back in every reply.
		final String url = imageUrl;
		// 检查图片状态
		SsjjFNParams arrParams = new SsjjFNParams();
		arrParams.add("imageUrl", imageUrl);		//必选
		SsjjEVDEVAN.getInstance().invoke(UnityPlayer.currentActivity, "checkImage", arrParams, new SsjjFNListener()
		{

			@Override
			public void onCallback(int code, String msg, SsjjFNParams data)
			{
				if (code == 0)
				{
					String state = data.get("state");
					// A success code without a state is turned into CheckImageError with the text
					// "state null" in the code field.
					if (state != null){
						AndroidCallUnity.Call(mGameObjectName, "CheckImageSuccess", "{" + ToJsonParam("code", state) + "," + ToJsonParam("path", url) + "}");
					}
					else{
						AndroidCallUnity.Call(mGameObjectName, "CheckImageError", "{" + ToJsonParam("code", "state null") + "," + ToJsonParam("path", url) + "}");
					}
				}
				else{
					// On failure the SDK message, not the numeric code, is put into the code field
					// of the JSON.
					AndroidCallUnity.Call(mGameObjectName, "CheckImageError", "{" + ToJsonParam("code", msg) + "," + ToJsonParam("path", url) + "}");
				}

			}

		});
	}

	/**
	 * 上传图片
	 *
	 * @param imagePath		裁剪后的图片路径
	 * @param imageType		图片类型
	 */
	public void UploadImage(String imagePath, String imageType)
	{
		// 检测上传图片
		if (!SsjjEVDEVAN.getInstance().isSurportFunc("uploadImage"))
		{
			AndroidCallUnity.Call(mGameObjectName, "UploadImageError", "SDK不支持上传图片");
			return;
		}
		// The input path is echoed in the reply so Unity can match the uploaded URL to its local
		// file.
		final String strFilePath = imagePath;
		// 上传图片
		SsjjFNParams arrParams = new SsjjFNParams();
		arrParams.add("imagePath", imagePath);		//必选
		arrParams.add("imageType", imageType);		//必选
		SsjjEVDEVAN.getInstance().invoke(UnityPlayer.currentActivity, "uploadImage", arrParams, new SsjjFNListener()
		{

			@Override
			public void onCallback(int code, String msg, SsjjFNParams data)
			{
				if (code == 0)
				{
					String url = data.get("url");
					// On success the code field carries the uploaded image URL, which is the value
					// later passed to CheckImage.
					AndroidCallUnity.Call(mGameObjectName, "UploadImageSuccess", "{" + ToJsonParam("code", url) + "," + ToJsonParam("path", strFilePath) + "}");
				}
				else{
					AndroidCallUnity.Call(mGameObjectName, "UploadImageError", msg);
				}

			}

		});
	}

	/**
	 * 相机拍照
	 */
	public void PickImageFromCamera()
	{
		// 检测支持拍照
		if (!SsjjEVDEVAN.getInstance().isSurportFunc("pickImageFromCamera"))
		{
			AndroidCallUnity.Call(mGameObjectName, "PickImageError", "SDK不支持拍照");
			return;
		}
		// 创建目录
		File outputFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/Camera");
		// The DCIM/Camera folder is created if missing; the result of mkdirs is not checked, so a
		// failure shows up only when the SDK tries to write the photo.
		if (!outputFile.exists()) outputFile.mkdirs();
		// 拍照
		String outputPath = outputFile + "/" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpg";
		// The file name is a second-resolution timestamp, so two photos taken within the same
		// second get the same path.
		SsjjFNParams arrParams = new SsjjFNParams();
		arrParams.add("outputPath", outputPath);
		SsjjEVDEVAN.getInstance().invoke(UnityPlayer.currentActivity, "pickImageFromCamera", arrParams, new SsjjFNListener()
		{

			@Override
			public void onCallback(int code, String msg, SsjjFNParams data)
			{
				if (code == 0)
				{
					String path = data.get("outputPath");
					AndroidCallUnity.Call(mGameObjectName, "PickImageSuccess", path);
				}
				else{
					AndroidCallUnity.Call(mGameObjectName, "PickImageError", "[" + code + "]" + msg);
				}

			}

		});
	}

	/**
	 * 相册选择
	 */
	public void PickImageFromLocal() {
		// 检测支持相册选择
		if (!SsjjEVDEVAN.getInstance().isSurportFunc("pickImageFromLocal")) {
			AndroidCallUnity.Call(mGameObjectName, "PickImageError", "SDK不支持选照片");
			return;
		}
		// 相册选择
		SsjjFNParams arrParams = new SsjjFNParams();
		// No parameters are passed; the chosen image's path comes back under outputPath.
		SsjjEVDEVAN.getInstance().invoke(UnityPlayer.currentActivity, "pickImageFromLocal", arrParams, new SsjjFNListener() {

			@Override
			public void onCallback(int code, String msg, SsjjFNParams data) {
				if (code == 0) {
					String path = data.get("outputPath");
					AndroidCallUnity.Call(mGameObjectName, "PickImageSuccess", path);
				} else {
					AndroidCallUnity.Call(mGameObjectName, "PickImageError", "[" + code + "]" + msg);
				}

			}

		});
	}

	/**
	 * 裁剪照片
	 *
	 * @param imagePath		图片路径
	 * @param size			裁剪大小
	 */
	public void PickImageFromCrop(String imagePath, String size)
	{
		// 检测支持裁剪照片
		if (!SsjjEVDEVAN.getInstance().isSurportFunc("pickImageFromCrop")) {
			AndroidCallUnity.Call(mGameObjectName, "CropImageError", "SDK不支持裁剪照片");
			return;
		}
		// 选取图片后截图比例固定为1:1：
		final String inputPath = imagePath;
		// The output name is the input path with "_crop.jpg" appended, so "/a/b.png" becomes
		// "/a/b.png_crop.jpg" and sits next to the source.
		final String outputPath = inputPath + "_crop.jpg";
		// 截图
		SsjjFNParams arrParams = new SsjjFNParams();
		arrParams.add("inputPath", inputPath);
		arrParams.add("outputPath", outputPath);
		// Aspect is fixed at 1:1 and the same size string is used for width and height, so size
		// "200" asks for a 200 by 200 crop.
		arrParams.add("aspectW", "1");
		arrParams.add("aspectH", "1");
		arrParams.add("outputW", size);
		arrParams.add("outputH", size);
		SsjjEVDEVAN.getInstance().invoke(UnityPlayer.currentActivity, "pickImageFromCrop", arrParams, new SsjjFNListener() {

			@Override
			public void onCallback(int code, String msg, SsjjFNParams data) {
				if (code == 0) {
					String path = data.get("outputPath");
					AndroidCallUnity.Call(mGameObjectName, "CropImageSuccess", path);
				} else {
					AndroidCallUnity.Call(mGameObjectName, "CropImageError", "[" + code + "]" + msg);
				}

			}

		});
	}

	/**
	 * 获取分享链接
	 *
	 * @param uid
	 * @param roleId
	 * @param roleName
	 * @param roleLevel
	 * @param serverId
	 * @param serverName
	 */
	public void RequireShareUrl(final String uid, final String roleId, final String roleName, final String roleLevel, final String serverId, final String serverName, final String callbackInfo) {
		// The share, invite and puzzle URL requests build the same parameters and differ only in
		// the SDK action, the Unity action and, for puzzles, an extra puzzleType.
		final SsjjFNParams params = new SsjjFNParams();
		params.add("uid", uid);
		params.add("roleId", roleId);
		params.add("roleName", roleName);
		params.add("roleLevel", roleLevel);
		params.add("serverId", serverId);
		params.add("serverName", serverName);
		params.add("callbackInfo", callbackInfo);

		SsjjEVDEVAN.getInstance().invoke(UnityPlayer.currentActivity, "getShareUrl", params, new SsjjFNListener() {

			@Override
			public void onCallback(int code, String msg, SsjjFNParams data) {
				if (code == 0) {
					String url = data.get("url");
					String qrdata = data.get("qrdata");
					String fullurl = data.get("fullurl");
					String iconurl = data.get("iconurl");
					String title = data.get("title");
					String desc = data.get("desc");
					// On success code is sent as 0 together with msg and six link fields; missing
					// fields appear as the quoted text null.
					AndroidCallUnity.Call(mGameObjectName, "OnGetShareUrl", "{" + ToJsonParam("code", 0) + "," +
							ToJsonParam("msg", msg) + "," +
							ToJsonParam("url", url) + "," +
							ToJsonParam("qrdata", qrdata) + "," +
							ToJsonParam("fullurl", fullurl) + "," +
							ToJsonParam("iconurl", iconurl) + "," +
							ToJsonParam("title", title) + "," +
							ToJsonParam("desc", desc) + "}");
				}
				else {
					// Failure replies carry only the numeric code; the SDK's message is dropped.
					AndroidCallUnity.Call(mGameObjectName, "OnGetShareUrl", "{" + ToJsonParam("code", code) + "}");
				}

			}

		});
	}
	/**
	 * 获取邀请链接
	 *
	 * @param uid
	 * @param roleId
	 * @param roleName
	 * @param roleLevel
	 * @param serverId
	 * @param serverName
	 */
	public void RequireInviteUrl(final String uid, final String roleId, final String roleName, final String roleLevel, final String serverId, final String serverName, final String callbackInfo) {
		final SsjjFNParams params = new SsjjFNParams();
		params.add("uid", uid);
		params.add("roleId", roleId);
		params.add("roleName", roleName);
		params.add("roleLevel", roleLevel);
		params.add("serverId", serverId);
		params.add("serverName", serverName);
		params.add("callbackInfo", callbackInfo);

		SsjjEVDEVAN.getInstance().invoke(UnityPlayer.currentActivity, "getInviteUrl", params, new SsjjFNListener() {

			@Override
			public void onCallback(int code, String msg, SsjjFNParams data) {
				if (code == 0) {
					String url = data.get("url");
					String qrdata = data.get("qrdata");
					String fullurl = data.get("fullurl");
					String iconurl = data.get("iconurl");
					String title = data.get("title");
					String desc = data.get("desc");
					// Same reply layout as RequireShareUrl, sent under OnGetInviteUrl.
					AndroidCallUnity.Call(mGameObjectName, "OnGetInviteUrl", "{" + ToJsonParam("code", 0) + "," +
							ToJsonParam("msg", msg) + "," +
							ToJsonParam("url", url) + "," +
							ToJsonParam("qrdata", qrdata) + "," +
							ToJsonParam("fullurl", fullurl) + "," +
							ToJsonParam("iconurl", iconurl) + "," +
							ToJsonParam("title", title) + "," +
							ToJsonParam("desc", desc) + "}");
				}
				else {
					AndroidCallUnity.Call(mGameObjectName, "OnGetInviteUrl", "{" + ToJsonParam("code", code) + "}");
				}

			}

		});
	}
	/**
	 * 获取截图链接
	 *
	 * @param uid
	 * @param roleId
	 * @param roleName
	 * @param roleLevel
	 * @param serverId
	 * @param serverName
	 */
	public void RequirePuzzleUrl(final String uid, final String roleId, final String roleName, final String roleLevel, final String serverId, final String serverName, final String callbackInfo, final String puzzleType) {
		final SsjjFNParams params = new SsjjFNParams();
		params.add("uid", uid);
		params.add("roleId", roleId);
		params.add("roleName", roleName);
		params.add("roleLevel", roleLevel);
		params.add("serverId", serverId);
		params.add("serverName", serverName);
		params.add("callbackInfo", callbackInfo);
		// puzzleType is the one extra parameter compared with the share and invite requests.
		params.add("puzzleType", puzzleType);

		SsjjEVDEVAN.getInstance().invoke(UnityPlayer.currentActivity, "getPuzzleUrl", params, new SsjjFNListener() {

			@Override
			public void onCallback(int code, String msg, SsjjFNParams data) {
				if (code == 0) {
					String url = data.get("url");
					String qrdata = data.get("qrdata");
					String fullurl = data.get("fullurl");
					String iconurl = data.get("iconurl");
					String title = data.get("title");
					String desc = data.get("desc");
					AndroidCallUnity.Call(mGameObjectName, "OnGetPuzzleUrl", "{" + ToJsonParam("code", 0) + "," +
							ToJsonParam("msg", msg) + "," +
							ToJsonParam("url", url) + "," +
							ToJsonParam("qrdata", qrdata) + "," +
							ToJsonParam("fullurl", fullurl) + "," +
							ToJsonParam("iconurl", iconurl) + "," +
							ToJsonParam("title", title) + "," +
							ToJsonParam("desc", desc) + "}");
				}
				else {
					// Failure again sends only the code.
					AndroidCallUnity.Call(mGameObjectName, "OnGetPuzzleUrl", "{" + ToJsonParam("code", code) + "}");
				}

			}

		});
	}
	/**
	 * 获取分享资料
	 *
	 * @param uid
	 * @param roleId
	 * @param roleName
	 * @param roleLevel
	 * @param serverId
	 * @param serverName
	 */
	public void RequieShareData(final String uid, final String roleId, final String roleName, final String roleLevel, final String serverId, final String serverName, final String callbackInfo) {
		final SsjjFNParams params = new SsjjFNParams();
		params.add("uid", uid);
		params.add("roleId", roleId);
		params.add("roleName", roleName);
		params.add("roleLevel", roleLevel);
		params.add("serverId", serverId);
		params.add("serverName", serverName);
		// The share type is fixed to "season" regardless of what Unity passes.
		params.add("type", "season");
		params.add("callbackInfo", callbackInfo);//自定义回调
		// The placeholder values below are sent as written.
		params.add("headImage", "[头像url]");
		params.add("seasonType", "[赛季标识]");
		params.add("seasonData", "[结算数据]");

		SsjjEVDEVAN.getInstance().invoke(UnityPlayer.currentActivity, "getShareData", params, new SsjjFNListener() {

			@Override
			public void onCallback(int code, String msg, SsjjFNParams data) {
				// Unlike the other link requests this one also checks that data is present; a code
				// 0 reply with null data is reported as a failure carrying code 0.
				if (code == 0 && data != null) {
					String url = data.get("url");
					String qrdata = data.get("qrdata");
					String fullurl = data.get("fullurl");
					String iconurl = data.get("iconurl");
					String title = data.get("title");
					String desc = data.get("desc");
					AndroidCallUnity.Call(mGameObjectName, "OnGetShareData", "{" + ToJsonParam("code", 0) + "," +
							ToJsonParam("msg", msg) + "," +
							ToJsonParam("url", url) + "," +
							ToJsonParam("qrdata", qrdata) + "," +
							ToJsonParam("fullurl", fullurl) + "," +
							ToJsonParam("iconurl", iconurl) + "," +
							ToJsonParam("title", title) + "," +
							ToJsonParam("desc", desc) + "}");
				}
				else {
					AndroidCallUnity.Call(mGameObjectName, "OnGetShareData", "{" + ToJsonParam("code", code) + "}");
				}

			}

		});
	}
	/**
	 * 分享链接
	 *
	 * @param shareTo   分享渠道
	 * @param title     分享标题
	 * @param desc      分享描述
	 * @param link      分享链接
	 * @param thumbPath 缩略图路径
	 */
	public void ShareLink(String shareTo, String title, String desc, String link, String thumbPath) {
		// Builds a link item and hands it to ShareItem, which decides between one channel and all
		// supported ones.
		FNShareItem item = FNShareFactory.createLink(title, desc, link, thumbPath);
		ShareItem(item, shareTo);
	}

	/**
	 * 分享图片
	 *
	 * @param shareTo   分享渠道
	 * @param imagePath 图片路径
	 */
	public void ShareImage(String shareTo, String imagePath) {
		// Image-only share through the same ShareItem path.
		FNShareItem item = FNShareFactory.createImage(imagePath);
		ShareItem(item, shareTo);
	}
	/**
	 * 分享图片和文字
	 *
	 * @param shareTo   分享渠道
	 * @param imagePath 图片路径
	 * @param text		文字
	 */
	public void ShareImageWithText(String shareTo, String imagePath, String text) {
		// Image plus text share through the same ShareItem path.
		FNShareItem item = FNShareFactory.createImageWithText(imagePath, text);
		ShareItem(item, shareTo);
	}

	/**
	 * 获取外部存储卡路径
	 */
	public String GetExternalStorageDirectory () {

		// String concatenation turns the File into its path, and a null return would become the
		// text null.
		return "" + Environment.getExternalStorageDirectory();

	}

	/**
	 * 获取支持那些渠道分享
	 */
	public List<String> GetSurportList () {

		// The list comes from FNShare, which must have been initialised in onCreate.
		return FNShare.getInstance().getSurportList();

	}

	/**
	 * 分享
	 *
	 * @param item    分享item
	 * @param shareTo 分享渠道
	 */
	public void ShareItem(FNShareItem item, String shareTo) {

		// 初始化分享回调
		FNShareListener shareListener = new FNShareListener() {

			@Override
			public void onSucceed(FNShareItem item) {
				// Results use code 0 for success, -2 for failure with the error text and -1 for
				// cancel, all under OnAndroidShareFinish, with the channel taken from the item the
				// callback received.
				AndroidCallUnity.Call(mGameObjectName, "OnAndroidShareFinish", "{" + ToJsonParam("code", 0) + "," +
						ToJsonParam("msg", "") + "," +
						ToJsonParam("shareTo", item.shareTo) + "}");
			}

			@Override
			public void onFail(FNShareItem item, String errMsg) {
				AndroidCallUnity.Call(mGameObjectName, "OnAndroidShareFinish", "{" + ToJsonParam("code", -2) + "," +
						ToJsonParam("msg", errMsg) + "," +
						ToJsonParam("shareTo", item.shareTo) + "}");
			}

			@Override
			public void onCancel(FNShareItem item) {
				AndroidCallUnity.Call(mGameObjectName, "OnAndroidShareFinish", "{" + ToJsonParam("code", -1) + "," +
						ToJsonParam("msg", "") + "," +
						ToJsonParam("shareTo", item.shareTo) + "}");
			}
		};

		// 执行分享
		if (shareTo != null && shareTo.length() != 0) {
			// A null or empty shareTo shares to every channel in the supported list instead of one
			// channel.
			FNShare.getInstance().share(EVDEVANUnityActivity.this, shareTo, item, shareListener);
		} else {
			List<String> shareToList = FNShare.getInstance().getSurportList();
			FNShare.getInstance().share(EVDEVANUnityActivity.this, shareToList, item, shareListener);
		}
	}

	/**
	 * Copies an asset to a file path; failures are printed and swallowed, so Unity gets no signal
	 * and a partly written file can remain.
	 */
	public void CopyFileFromAssets(String srcPath, String desPath)
	{
		AssetManager am = getApplicationContext().getAssets();

		// try-with-resources closes both streams even when a read or write throws;
		// FileOutputStream replaces any existing file at desPath.
		try (InputStream in = am.open(srcPath);
			OutputStream out = new FileOutputStream(new File(desPath)))
		{
			int len;
			byte[] buff = new byte[1024];
			while ((len = in.read(buff)) != -1) out.write(buff, 0, len);
			out.flush();
		} catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * 在二维码中心添加Icon
	 *
	 * @param qrcode 二维码Bitmap
	 * @param icon   Icon
	 * @return 带Icon的二维码Bitmap
	 */
	public static Bitmap addQRCodeIcon(Bitmap qrcode, Bitmap icon) {
		// Uses an icon size of a quarter of the code's width and height.
		return addQRCodeIcon(qrcode, icon, 0.25f);
	}

	/**
	 * 在二维码中心添加Icon
	 *
	 * @param qrcode 2维码Bitmap
	 * @param icon   Icon
	 * @param scale  比例： 0< scale <= 1.0
	 * @return 带Icon的二维码Bitmap
	 */
	public static Bitmap addQRCodeIcon(Bitmap qrcode, Bitmap icon, float scale) {
		// Returns null for a null code and the original bitmap itself, not a copy, when the icon
		// is null or the scale is outside (0, 1].
		Bitmap ret = qrcode;
		if (qrcode == null) {
			return null;
		}
		if (icon == null || scale <= 0 || scale > 1.0f) {// 不合法的参数，返回原始二维码图
			return qrcode;
		}
		// Draws on a mutable ARGB_8888 copy so the caller's bitmap is left unchanged.
		Bitmap bg = qrcode.copy(Bitmap.Config.ARGB_8888, true);
		Canvas canvas = new Canvas(bg);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		int bgW = bg.getWidth();
		int bgH = bg.getHeight();
		// Sizes are truncated toward zero: a 400 by 300 code at 0.25 gives a 100 by 75 icon area.
		int scaleW = (int) (bgW * scale);
		int scaleH = (int) (bgH * scale);
		Rect src = new Rect();
		src.left = 0;
		src.right = icon.getWidth();
		src.top = 0;
		src.bottom = icon.getHeight();
		Rect dst = new Rect();
		// Centres the icon area; for the 400 by 300 example left is (400-100)/2 = 150 and top is
		// (300-75)/2 = 112, so the rectangle spans 150 to 250 across and 112 to 187 down.
		dst.left = (bgW-scaleW)/2;
		dst.right = dst.left + scaleW;
		dst.top = (bgH-scaleH)/2;
		dst.bottom = dst.top + scaleH;

		// The whole icon is stretched into the destination rectangle, so its aspect ratio is not
		// kept when it differs from the code's.
		canvas.drawBitmap(icon, src, dst, paint);
		canvas.save();
		canvas.restore();
		ret = bg;
		return ret;
	}

	/**
	 * With key "msg" and value a"b the result is "msg":"a\"b"; each key is inserted as given,
	 * without escaping.
	 */
	private static String ToJsonParam(String key, String value) {
		// The string overload escapes backslashes and quotes and wraps the value in quotes; a null
		// value becomes the text null inside the quotes.
		return "\"" + key + "\"" + ":" + "\"" + String.valueOf(value).replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}

	private static String ToJsonParam(String key, int value) {
		// Integer values are written without quotes, for example "code":-2, which is how codes
		// reach Unity as JSON numbers.
		return "\"" + key + "\"" + ":" + value;
	}

	/**
	 * Decodes with Base64.DEFAULT; malformed base64 makes decode throw IllegalArgumentException,
	 * and bytes that are not an image make decodeByteArray return null.
	 */
	public static Bitmap base64ToBitmap(String base64Data) {
		byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
		return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
	}
}
