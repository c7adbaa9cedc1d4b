/*
 * Handles a tap on one album folder. It records whether a folder other than the first was chosen,
 * shows the folder's name, loads that folder's images into the grid and tells the screen the
 * folder changed.
 */
package cn.obterel.scard.activity;

import android.view.View;

import cn.obterel.scard.meta.Bucket;
import cn.obterel.scard.util.AlbumUtil;

 class BucketClickListener implements View.OnClickListener {

    final BucketAdapter adapter;
    final int position;
    final Bucket bucket;
    BucketClickListener(BucketAdapter adapter,int position,Bucket bucket){
        this.adapter = adapter;
        this.position = position;
        this.bucket = bucket;
    }
    @Override
    public void onClick(View v) {
        // Position 0 is the first folder in the list; any other position sets notFirstBucket to
        // true.
        adapter.activity. notFirstBucket = position != 0;
        adapter.activity.bucketText.setText(bucket.bucketName);
        AlbumActivity
                .setImages(adapter.activity,
                        AlbumUtil.getImagesByBucket(adapter.context,bucket.bucketId + ""));
        adapter.activity.onBucketChanged();
    }


}
