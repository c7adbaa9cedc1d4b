/*
 * Click handler that opens the quality choice through the album screen's showQualityDialog.
 */
package cn.obterel.scard.activity;

import android.view.View;

class QualityClickListener implements View.OnClickListener {
    final  AlbumActivity activity;
    QualityClickListener(AlbumActivity ab){
        this.activity = ab;
    }
    @Override
    public void onClick(View v) {
        activity.showQualityDialog();
    }

}
