/*
 * Builds a title-less Android Dialog whose window fills the screen and hosts a subclass-supplied
 * layout inside a FrameLayout. The constructor caches the resources, package name and orientation,
 * then creates the dialog and its view at once, calling the subclass hooks getResId and inflate in
 * that order. Because this runs inside the base constructor, subclass fields set in the subclass
 * constructor are not yet assigned when the hooks run. Back presses go to onBackPressed, and
 * dismissing runs release, which drops the context. After dismiss the dialog reference is null, so
 * show does nothing.
 */
package com.lanvelor.evdevan.tool.fnpopweb;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * 全屏弹窗基类，内容布局由子类提供<br>
 */
@SuppressLint("InflateParams")
public abstract class FNDialog {

	protected Dialog dialog;
	protected FrameLayout layoutAll;
	protected int orientation;
	protected Resources resources;
	protected String packageName;
	protected Context context;
	protected View view;
	/**
	 * When true the content fills the whole window; otherwise getContentLayoutParams sizes it to a
	 * share of the screen.
	 */
	protected boolean mIsDialogFullScreen = false;

	public FNDialog(Context context) {
		this.context = context;
		this.orientation = context.getResources().getConfiguration().orientation;
		resources = context.getResources();
		packageName = context.getPackageName();
		init();
	}
	
	public FNDialog(Context context,boolean isDialogFullScreen){
		this.context = context;
		this.orientation = context.getResources().getConfiguration().orientation;
		resources = context.getResources();
		packageName = context.getPackageName();
		mIsDialogFullScreen = isDialogFullScreen;
		init();
	}

	private void init() {
		dialog = getDialog(context);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				release();
			}
		});
		initView();
	}

	private void initView() {
		layoutAll = new FrameLayout(context) {
			@Override
			public void onWindowFocusChanged(boolean hasWindowFocus) {
				super.onWindowFocusChanged(hasWindowFocus);
				// Reapplies full width and height each time the window gains focus; dialog is null
				// after dismiss, hence the check.
				if (hasWindowFocus && dialog != null) {
					android.view.WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值  
					p.width = LayoutParams.MATCH_PARENT; // 宽度设置为全屏  
					p.height = LayoutParams.MATCH_PARENT;
					dialog.getWindow().setAttributes(p); // 设置生效
				}
			}
		};
		int resId = getResId();
		// A zero id means no layout: view stays null, findViewById returns null, and nothing is
		// added to layoutAll.
		if (resId != 0) {
			view = LayoutInflater.from(context).inflate(resId, null);
		}

		// Runs after the layout is inflated, so the subclass can look up child views with
		// findViewById.
		inflate();

		if (view != null) {

			FrameLayout.LayoutParams fParam;
			if(mIsDialogFullScreen){
				fParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
			}else{
				fParam = getContentLayoutParams(context);
			}
			
			layoutAll.addView(view, fParam);
		}

		dialog.setContentView(layoutAll);
	}
	
	private Dialog getDialog(Context context) {
		int defStyle = 0;
		int gravity = Gravity.CENTER;
		Dialog dialog = new Dialog(context, defStyle) {
			@Override
			public void onBackPressed() {
				FNDialog.this.onBackPressed();
			}
		};
		Window window = dialog.getWindow();
		// Must be requested before setContentView, which initView calls later.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    // 设置窗口为全屏  
	    dialog.getWindow().setFlags(
	            WindowManager.LayoutParams.FLAG_FULLSCREEN ,
	            WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    
		if (defStyle > 0) {
			dialog.getContext().setTheme(defStyle);
		}
		android.view.WindowManager.LayoutParams wmlp = window.getAttributes();

		wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
		wmlp.height = WindowManager.LayoutParams.MATCH_PARENT;
		wmlp.gravity = gravity;
		wmlp.horizontalMargin = 0;
		wmlp.verticalMargin = 0;
		wmlp.horizontalWeight = 0;
		wmlp.verticalWeight = 0;
		wmlp.alpha = 1.0f;

		window.setAttributes(wmlp);
		// No window background plus a transparent, unpadded decor view leaves only the content
		// layout visible.
		window.setBackgroundDrawable(null);
		dialog.onWindowAttributesChanged(wmlp);
		dialog.setCanceledOnTouchOutside(true);

		View v = window.getDecorView();
		v.setBackgroundColor(Color.TRANSPARENT);
		v.setPadding(0, 0, 0, 0);

		return dialog;
	}

	private static FrameLayout.LayoutParams getContentLayoutParams(Context context) {
		FrameLayout.LayoutParams fParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);

		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		int screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels;
		int densityDpi = dm.densityDpi;
		float density = dm.density;

		// A 1920x1080 landscape screen gives 1536x864; a 1080x1920 portrait screen gives 972x1536.
		if (screenWidth > screenHeight/* 横屏 */) {
			fParam.width = (int) (screenWidth * 0.8);
			fParam.height = (int) (screenHeight * 0.8);
		} else { // 竖屏
			fParam.width = (int) (screenWidth * 0.9);
			fParam.height = (int) (screenHeight * 0.8);
		}
		fParam.gravity = Gravity.CENTER;

		return fParam;
	}

	/**
	 * The cast is unchecked, so a wrong expected type fails with ClassCastException where the
	 * result is used.
	 */
	protected <T extends View> T findViewById(int id) {
		T view = null;
		if (this.view != null) {
			view = (T) this.view.findViewById(id);
		}
		return view;
	}

	protected abstract int getResId();

	protected abstract void onBackPressed();

	protected abstract void inflate();

	public void show() {
		if (dialog != null && !dialog.isShowing()) {
			dialog.show();
		}
	}

	public void dismiss() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		// Cleared even when not showing, so later show and dismiss calls do nothing.
		dialog = null;
	}

	protected void release() {
		this.context = null;
	}

}
