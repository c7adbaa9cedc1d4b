/*
 * Background thread that reads all images and the folder list. It stores the images on the album
 * screen and hands the folders to a BucketsUiUpdater on the UI thread.
 */
package cn.obterel.scard.activity;

import cn.obterel.scard.meta.Bucket;
import cn.obterel.scard.util.AlbumUtil;

import java.util.ArrayList;

class LoadBucketsThread extends Thread {
    final AlbumActivity activity;
    LoadBucketsThread(AlbumActivity activity){this.activity = activity;}
    @Override
    public void run() {
        activity.images = AlbumUtil.getAllImages(activity);
        final ArrayList<Bucket> buckets = AlbumUtil.getBuckets(activity);
        activity.runOnUiThread(new BucketsUiUpdater(this,buckets));
    }
}
