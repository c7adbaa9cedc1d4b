/*
 * UI-thread task posted by UnbindTokenCallback on error; it only shows a short toast.
 */
package cn.obterel.scard.activity;

import android.widget.Toast;

class UnbindFailureTask implements Runnable {

  final UnbindTokenCallback owner;

  UnbindFailureTask(UnbindTokenCallback owner) {
    this.owner = owner;
  }

  @Override public void run() {
    Toast.makeText(owner.activity, "unbind devicetokens failed", Toast.LENGTH_SHORT).show();
  }
}
