/*
 * A dialog callback interface whose default methods hand each result down to a narrower hook, plus
 * a multi-choice dialog that reports through it.
 */
package cn.obterel.scard.util;

import android.app.AlertDialog;
import android.content.Context;

/**
 * 对话框的回调，以及多选对话框。
 */
public class AlertDialogHelper {

	/**
	 * 对话框的结果。确定按钮调用 onConfirm()，它转给 onConfirm(String...)，再转给
	 * onPhoneNumbers(String...)；多选的结果 onItemsSelected(String) 转给 onSelected(String...)。
	 */
	public interface DialogCallback {
		default void onConfirm() {
			// Passes an empty array, so a bare confirm reaches onPhoneNumbers with zero numbers.
			onConfirm(new String[0]);
		}

		default void onConfirm(String... values) {
			onPhoneNumbers(values);
		}

		default void onPhoneNumbers(String... numbers) {
		}

		default void onItemsSelected(String items) {
			// The comma-joined string arrives as a single element; nothing splits it.
			onSelected(items);
		}

		default void onSelected(String... values) {
		}
	}

	/**
	 * 多选对话框：确定时以逗号连接选中的项交给回调；checkedItems 记录当前的选择。
	 */
	public static AlertDialog showMultiChoiceDialog(Context context, String title, String[] items,
			boolean[] checkedItems, DialogCallback callback) {
		// One array goes to the dialog, which marks taps in it, and to both listeners. The
		// returned dialog is already shown.
		return new AlertDialog.Builder(context).setTitle(title)
				.setMultiChoiceItems(items, checkedItems, new MultiChoiceListener(checkedItems))
				.setPositiveButton(android.R.string.ok, new SelectionConfirmListener(checkedItems, items, callback))
				.setNegativeButton(android.R.string.cancel, new NoOpClickListener()).show();
	}
}
