/*
 * Shows centered custom toasts inflated from layouts, using the application context in
 * BaseApplication.mContext. The text and bitmap paths reuse one static Toast, so a new message
 * replaces the view of the current one, while showNew always creates a new Toast. cancel hides the
 * stored Toast and clears the reference. Every path shows its toast for LENGTH_LONG.
 */
package com.ixderen.module.lib.utils;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixderen.module.lib.R;
import com.ixderen.module.lib.base.BaseApplication;

public class ToastUtil {

	@SuppressWarnings("unused")
	private ToastUtil() {

	}

	/**
	 * show toast
	 * 
	 * @param title
	 */
	public static void showToast(String title) {
		showToast(title, Toast.LENGTH_SHORT);
	}

	/**
	 * A null or empty title returns without showing anything; the duration l is not passed on to
	 * show.
	 */
	public static void showToast(String title, int l) {

		if (TextUtils.isEmpty(title)){
			return;
		}
		show(title);
	}

	public static void showToast(int titleId) {
		String title = BaseApplication.mContext.getResources().getString(titleId);
		showToast(title);
	}

	/**
	 * params fill the format placeholders of the string resource; for example, "%1$d items" with 3
	 * gives "3 items".
	 */
	public static void showToast(int titleId, Object... params) {
		String title = BaseApplication.mContext.getResources().getString(titleId, params);
		showToast(title);
	}

	/**
	 * show bitmap
	 * 
	 * @param bt
	 */
	public static void showBitmap(Bitmap bt) {
		// Reuses the shared Toast, so a bitmap toast replaces the view of any text toast shown
		// through show(), and the reverse.
		if (mToast == null) {
			mToast = new Toast(BaseApplication.mContext);
		}
		View layout = LayoutInflater.from(BaseApplication.mContext).inflate(R.layout.toast_xml_pic, null);
		ImageView iv = (ImageView) layout.findViewById(R.id.iv_content);
		iv.getLayoutParams();

		iv.setImageBitmap(bt);
		mToast.setGravity(Gravity.CENTER, 0, 0);
		mToast.setDuration(Toast.LENGTH_LONG);
		mToast.setView(layout);
		mToast.show();
	}

	/**
	 * 
	 * @param content
	 *            toast inner context, content
	 *            
	 */
	@SuppressLint("InflateParams")
	private static void show(String content) {
		if (mToast == null) {
			mToast = new Toast(BaseApplication.mContext);
		}

		View layout = null;
		LayoutInflater inflater = LayoutInflater.from(BaseApplication.mContext);
		layout = inflater.inflate(R.layout.toast_xml, null);

		TextView textView = (TextView) layout.findViewById(R.id.toast_txt);
		textView.setText(content);
		mToast.setGravity(Gravity.CENTER, 0, 0);
		mToast.setDuration(Toast.LENGTH_LONG);
		mToast.setView(layout);
		mToast.show();
	}

	public static void showNew(int titleId){
		String title=BaseApplication.mContext.getResources().getString(titleId);
		showNew(title);
	}

	public static void showNew(String content){
		// Always overwrites mToast with a new instance, so an earlier toast still on screen can no
		// longer be reached by cancel().
		mToast=new Toast(BaseApplication.mContext);
		View layout = null;
		LayoutInflater inflater = LayoutInflater.from(BaseApplication.mContext);
		layout = inflater.inflate(R.layout.toast_xml, null);
		TextView textView = (TextView) layout.findViewById(R.id.toast_txt);
		textView.setText(content);
		mToast.setGravity(Gravity.CENTER, 0, 0);
		mToast.setDuration(Toast.LENGTH_LONG);
		mToast.setView(layout);
		mToast.show();
	}

	/**
	 * cancel
	 */
	public static void cancel() {
		// Cancels any toast on screen and drops the reference.
		if (mToast != null) {
			mToast.cancel();
			mToast = null;
		}
	}

	/**
	 * Declared last but static, so it is initialized before any method of the class can run.
	 */
	private static Toast mToast = null;
}
