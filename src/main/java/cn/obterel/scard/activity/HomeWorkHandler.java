package cn.obterel.scard.activity;

import android.os.Handler;
import android.os.Message;

class HomeWorkHandler extends Handler {
  
  final NewHomeWorkActivity activity;

  HomeWorkHandler(NewHomeWorkActivity activity) {
    this.activity = activity;
  }

  /**
   * Any message other than 0x1112 is treated as a removal, including what 0 from the delete
   * clicks.
   */
  @Override
  public void handleMessage(Message msg) {
    // 0x1112: every image has been handled; any other message removes the image at arg1
    if (msg.what == 0x1112) {
      activity.submitHomeWork();
    } else {
      // Both lists are indexed alike, so the same index is removed from each.
      activity.selectedImages.remove(msg.arg1);
      activity.uploadImages.remove(msg.arg1);
      activity.imageAdapter.notifyDataSetChanged();
    }
  }
}
