package cn.obterel.scard.util;

/**
 * 对话框的回调，同 AlertDialogHelper.DialogCallback。
 */
public class DialogUtil {
	public interface DialogCallback extends AlertDialogHelper.DialogCallback {
	}
}
