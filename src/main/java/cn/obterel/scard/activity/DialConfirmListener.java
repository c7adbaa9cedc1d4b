/*
 * Confirm callback for the dial dialog: when the user accepts, it starts a direct ACTION_CALL to
 * the stored number through the owning web client's activity.
 */
package cn.obterel.scard.activity;

import android.content.Intent;
import android.net.Uri;

import cn.obterel.scard.util.AlertDialogHelper;

class DialConfirmListener implements AlertDialogHelper.DialogCallback {

  final CallWebViewClient owner;
  final String number;

  DialConfirmListener(CallWebViewClient owner, String number) {
    this.owner = owner;
    this.number = number;
  }

  @Override
  public void onConfirm(String... values) {
    //弹出dialog中返回参数
    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(number));
    // The dialog's values are ignored; the URI comes from the tel: URL fixed at construction.
    owner.activity.startActivity(intent);
  }
}
