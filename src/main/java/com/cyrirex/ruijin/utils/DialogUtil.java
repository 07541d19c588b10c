/*
 * Builds and shows AlertDialogs with fixed titles and button texts: a login prompt, a network
 * failure notice, and two confirm dialogs. The two confirm variants differ only in their texts and
 * in taking a string or a resource id. Both go through createDialog, which forwards each button to
 * a TipAlertDialogCallBack. Every call shows a new dialog at once, and nothing is kept between
 * calls.
 */
package com.cyrirex.ruijin.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.cyrirex.ruijin.activity.LoginActivity;

public class DialogUtil {

	/**
	 * The confirm dialogs pass the dialog and the button id through here unchanged.
	 */
	public interface TipAlertDialogCallBack {
		void onPositiveButtonClick(DialogInterface dialog, int which);

		void onNegativeButtonClick(DialogInterface dialog, int which);
	}

	/**
	 * Asks a visitor to log in; the positive button opens LoginActivity.
	 */
	public static void createUserLoginDialog(final Activity activity, int msgResId) {
		new AlertDialog.Builder(activity)
				.setTitle("提示")
				.setMessage(msgResId)
				.setPositiveButton("去登录", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The login screen starts on top, and the calling activity stays
						// underneath.
						dialog.dismiss();
						activity.startActivity(new Intent(activity, LoginActivity.class));
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).show();
	}

	public static void showNoNetWork(Activity activity) {
		new AlertDialog.Builder(activity)
				.setTitle("提示")
				.setMessage("网络连接失败，请检查网络设置")
				.setPositiveButton("确定", null).show();
	}

	public static void createDownloadAlertDialog(Context context, String message,
			TipAlertDialogCallBack callBack) {
		createDialog(context, "发现新版本", message, "立即更新", "以后再说", callBack);
	}

	public static void createTipAlertDialog(Context context, int msgResId,
			TipAlertDialogCallBack callBack) {
		createDialog(context, "提示", context.getString(msgResId), "确定", "取消", callBack);
	}

	private static void createDialog(Context context, String title, String message,
			String positive, String negative, final TipAlertDialogCallBack callBack) {
		new AlertDialog.Builder(context)
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton(positive, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// callBack is used without a null check, so callers must pass one or the
						// click throws.
						callBack.onPositiveButtonClick(dialog, which);
					}
				})
				.setNegativeButton(negative, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callBack.onNegativeButtonClick(dialog, which);
					}
				}).show();
	}
}
