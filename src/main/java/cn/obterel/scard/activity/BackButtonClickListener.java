/*
 * Click handler that passes a tap on its view to the album screen's onBackPressed, so the tap acts
 * like the back key.
 */
package cn.obterel.scard.activity;

import android.view.View;

class BackButtonClickListener implements View.OnClickListener {
    final AlbumActivity activity;
    BackButtonClickListener(AlbumActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }

}
