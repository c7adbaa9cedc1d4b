/*
 * Click handler that passes a tap on its view to the album screen's confirmSelection.
 */
package cn.obterel.scard.activity;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final AlbumActivity activity;

    ConfirmClickListener(AlbumActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.confirmSelection();
    }

}
