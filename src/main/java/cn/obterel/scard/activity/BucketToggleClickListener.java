/*
 * Click handler that passes a tap on its view to the album screen's toggleBucketList.
 */
package cn.obterel.scard.activity;

import android.view.View;

class BucketToggleClickListener implements View.OnClickListener {
    final AlbumActivity activity;
    BucketToggleClickListener(AlbumActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
            activity.toggleBucketList();
        }

}
