/*
 * Builds the app's custom-styled dialogs: loading spinners with or without text, and tip, ask and
 * edit dialogs whose buttons report back through a Handler. Each builder inflates a layout, fills
 * in its text and wires listeners from this package. It returns the dialog unshown, so the caller
 * decides when to show it. Tip, ask and edit dialogs can't be closed by the back key, so their
 * button messages are the way out. The loading builders come in cancellable and NoCancel pairs
 * that share one private method.
 */
package cn.obterel.scard.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenlatix.Scard.R;

public class DialogFactory {
	
	public static Dialog createLoadingDialog(Context context, String msg) {
		return buildLoadingDialog(context,msg,true);
	}
	public static Dialog createLoadingDialogNoCancel(Context context, String msg) {
		return buildLoadingDialog(context,msg,false);
	}
	
	/**
	 * The rotate animation is attached to the image here, before the dialog is created.
	 */
	private static Dialog buildLoadingDialog(Context context, String msg,boolean bCancelable) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.dialog_loading_withmsg, null);//得到加载view
		// The view found by this id, cast to LinearLayout, becomes the dialog content; if the
		// layout lacks any of these ids, the later calls throw.
		LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_loading_withmsg_layout);//加载布局
		// 显示动画的ImageView
		ImageView spaceshipImage = (ImageView) v.findViewById(R.id.dialog_loading_withmsg_image);
		TextView tipTextView = (TextView) v.findViewById(R.id.dialog_loading_withmsg_text);// 提示文字
		// 加载动画
		Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate);
		// 使用ImageView显示动画
		spaceshipImage.startAnimation(hyperspaceJumpAnimation);
		tipTextView.setText(msg);// 设置加载信息

		Dialog loadingDialog = new Dialog(context, R.style.customdialog);// 创建自定义样式dialog
		loadingDialog.setCancelable(bCancelable);// 是否可以用“返回键”取消
		// FILL_PARENT makes this version span the window, while the simple version below wraps its
		// content.
		loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.FILL_PARENT));// 设置布局
		return loadingDialog;

	}
	public static Dialog createSimpleLoadingDialog(Context context) {
		return buildSimpleLoadingDialog(context,true);
	}
	public static Dialog createSimpleLoadingDialogNoCancel(Context context) {
		return buildSimpleLoadingDialog(context,false);
	}
	private static Dialog buildSimpleLoadingDialog(Context context,boolean bCancelable) {
		LayoutInflater inflater = LayoutInflater.from(context);
		// Uses the layout without message text, so no TextView is looked up or filled.
		View v = inflater.inflate(R.layout.dialog_loading_withoutmsg, null);// 得到加载view
		LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_loading_withoutmsg_layout);// 加载布局
		// 显示动画的ImageView
		ImageView spaceshipImage = (ImageView) v.findViewById(R.id.dialog_loading_withoutmsg_image);
		// 加载动画
		Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate);
		// 使用ImageView显示动画
		spaceshipImage.startAnimation(hyperspaceJumpAnimation);
		Dialog loadingDialog = new Dialog(context, R.style.customdialog);// 创建自定义样式dialog
		loadingDialog.setCancelable(bCancelable);// 是否可以用“返回键”取消
		loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));// 设置布局
		return loadingDialog;
	}

	public static Dialog createTipDialog(Context context, Handler handler,
			String tipStr) {
		
		Dialog dialog = new Dialog(context, R.style.customdialog);// 创建自定义样式dialog
		RelativeLayout layout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.dialog_normal_tip,null);
		TextView textview = (TextView) layout.findViewById(R.id.dialog_normal_tip_textview);
		textview.setText(tipStr);

		Button ok_button = (Button) layout.findViewById(R.id.dialog_normal_tip_ok_button);
		// OK posts what 17 with the dialog as obj, then hides it.
		ok_button.setOnClickListener(new OkMessageListener(dialog,handler));

		// Without this, the back key could close the tip without any message reaching the handler.
		dialog.setCancelable(false);
		dialog.setContentView(layout, new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT));// 设置布局
		return dialog;
	}
	public static Dialog createAskDialog(Context context,Handler handler,String tipStr) {
		Dialog dialog = new Dialog(context, R.style.customdialog);// 创建自定义样式dialog
		RelativeLayout layout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.dialog_normal_ask,null);
		
		TextView textview = (TextView) layout.findViewById(R.id.dialog_normal_ask_textview);
		textview.setText(tipStr);

		Button cancle_button = (Button) layout.findViewById(R.id.dialog_normal_ask_cancle_button);
		Button ok_button = (Button) layout.findViewById(R.id.dialog_normal_ask_ok_button);

		// Cancel posts 18 and hides the dialog. OK posts 17 but leaves it showing, so the handler
		// must close it through msg.obj.
		cancle_button.setOnClickListener(new CancelMessageListener(dialog,handler));
		ok_button.setOnClickListener(new OkNoDismissListener(dialog,handler));
		dialog.setCancelable(false);
		dialog.setContentView(layout, new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT));// 设置布局
		return dialog;
	}
	/**
	 * Cancel and OK handling live in CancelMessageListener and SubmitTextClickListener; the EditText is passed
	 * to the OK listener.
	 */
	public static Dialog createEditDialog(Context context, Handler handler,String tipStr,String editStr) {
		Dialog dialog = new Dialog(context, R.style.customdialog);// 创建自定义样式dialog
		RelativeLayout layout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.dialog_normal_edit,null);
		TextView textview = (TextView) layout.findViewById(R.id.dialog_normal_edit_textview);
		textview.setText(tipStr);
		EditText edittext= (EditText) layout.findViewById(R.id.dialog_normal_edit_edittext);
		// The box starts with editStr. The OK listener holds the EditText, so it reads the text at
		// click time.
		edittext.setText(editStr);
		Button cancle_button = (Button) layout.findViewById(R.id.dialog_normal_edit_cancle_button);
		Button ok_button = (Button) layout.findViewById(R.id.dialog_normal_edit_ok_button);
		cancle_button.setOnClickListener(new CancelMessageListener(dialog,handler));
		ok_button.setOnClickListener(new SubmitTextClickListener(edittext,dialog,handler));
		dialog.setCancelable(false);
		dialog.setContentView(layout, new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT));// 设置布局
		return dialog;
	}
	
	
}
