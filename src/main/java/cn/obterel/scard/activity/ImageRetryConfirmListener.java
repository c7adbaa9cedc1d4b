/*
 * Confirm button of the upload-failed dialog. It shows progress again and uploads the same index
 * again, leaving uploadCount untouched until that retry succeeds or is cancelled.
 */
package cn.obterel.scard.activity;

import android.content.DialogInterface;

class ImageRetryConfirmListener implements DialogInterface.OnClickListener {
  final ImageUploadHandler owner;

  ImageRetryConfirmListener(ImageUploadHandler owner) {
    this.owner = owner;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    owner.activity.showProgress();
    owner.activity.uploadImage(owner.index);
  }
}
