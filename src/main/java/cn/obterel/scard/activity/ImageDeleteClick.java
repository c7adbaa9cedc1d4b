/*
 * Click listener for one image in NewHomeWorkActivity's adapter that asks the activity's handler
 * to remove the image at its index.
 */
package cn.obterel.scard.activity;

import android.os.Message;
import android.view.View;

class ImageDeleteClick implements View.OnClickListener {

  final NewHomeWorkActivity.ImageAdapter owner;
  final int index;

  ImageDeleteClick(NewHomeWorkActivity.ImageAdapter owner, int index) {
    this.owner = owner;
    this.index = index;
  }

  @Override public void onClick(View view) {
    // what stays 0, so the handler reads this as a removal of arg1 and not as the
    // all-images-handled message.
    Message msg = new Message();
    msg.arg1 = index;
    owner.activity.handler.sendMessage(msg);
  }
}
