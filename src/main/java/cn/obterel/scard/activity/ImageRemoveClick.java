package cn.obterel.scard.activity;

import android.os.Message;
import android.view.View;

/**
 * Same removal message as ImageDeleteClick, sent for this index.
 */
class ImageRemoveClick implements View.OnClickListener {

  final NewHomeWorkActivity.ImageAdapter owner;
  final int index;

  ImageRemoveClick(NewHomeWorkActivity.ImageAdapter owner, int index) {
    this.owner = owner;
    this.index = index;
  }

  @Override public void onClick(View view) {
    Message msg = new Message();
    msg.arg1 = index;
    owner.activity.handler.sendMessage(msg);
  }
}
