/*
 * Click handler that MaskView installs on itself. A tap hides the mask only when its canCancel
 * flag is set.
 */
package cn.obterel.scard.widget;

import android.view.View;

class MaskCancelListener implements View.OnClickListener {

    final MaskView mask;

    MaskCancelListener(MaskView mask) {
        this.mask = mask;
    }

    @Override
    public void onClick(View v) {
        if (mask.canCancel) {
            mask.hide();
        }
    }
}
