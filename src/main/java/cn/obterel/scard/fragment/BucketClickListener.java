/*
 * Applies a chosen album bucket to DefaultFragment: it sets whether a filter is active, shows the
 * bucket's name, loads that bucket's images and hides the bucket list.
 */
package cn.obterel.scard.fragment;

import android.view.View;

import cn.obterel.scard.meta.Bucket;
import cn.obterel.scard.util.AlbumUtil;

class BucketClickListener implements View.OnClickListener {

    final BucketAdapter adapter;
    final int position;
    final Bucket bucket;

    BucketClickListener(BucketAdapter adapter, final int position, Bucket bucket) {
        this.adapter = adapter;
        this.position = position;
        this.bucket = bucket;
    }

    @Override
    public void onClick(final View view) {

        // Position 0 counts as no filter; any other row sets the filter flag.
        this.adapter.fragment.filteredByBucket = position != 0;
        this.adapter.fragment.bucketNameText.setText(bucket.bucketName);
        adapter.fragment.loadBucketImages(AlbumUtil.getImagesByBucket(adapter.context, "" + bucket.bucketId));
        adapter.fragment.hideBucketList();
    }
}
