/*
 * Cancel button of the upload-failed dialog. It counts the skipped image as handled; once the
 * count reaches the number of images, the all-handled message is sent so the homework is still
 * submitted.
 */
package cn.obterel.scard.activity;

import android.content.DialogInterface;
import android.os.Message;

class ImageRetryCancelListener implements DialogInterface.OnClickListener {
  final ImageUploadHandler owner;

  ImageRetryCancelListener(ImageUploadHandler owner) {
    this.owner = owner;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    owner.activity.uploadCount += 1;
    // Example: with 3 images, 2 uploaded and the third cancelled, the count becomes 3 and
    // submitHomeWork runs.
    if (owner.activity.uploadCount == owner.activity.uploadImages.size()) {
      Message msg = new Message();
      msg.what = 0x1112;
      owner.activity.handler.sendMessage(msg);
    }
  }
}
