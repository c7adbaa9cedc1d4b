/*
 * Runs on the UI thread once BucketLoaderThread has filled the fragment's currentAlbum: reloads
 * images from that album, updates the bucket lists, then shows the bottom bar only when the
 * selection reports isMult.
 */
package cn.obterel.scard.fragment;

import android.view.View;

import com.fenlatix.Scard.R;

import java.util.ArrayList;

class BucketListUiUpdater implements Runnable {

    final BucketLoaderThread loader;
    final ArrayList buckets;

    BucketListUiUpdater(BucketLoaderThread loader, ArrayList bks) {
        this.loader = loader;
        this.buckets = bks;
    }

    public void run() {
        loader.fragment.reloadImages(loader.fragment.currentAlbum);
        loader.fragment.updateBucketLists(buckets);
        // Otherwise the bottom view is made INVISIBLE rather than GONE, so it keeps its layout
        // space.
        if (loader.fragment.selection.isMult()) {
            loader.fragment.findView(R.id.pic_browser_bottom).setVisibility(View.VISIBLE);
            loader.fragment.showBottomBar();
        } else
            loader.fragment.findView(R.id.pic_browser_bottom).setVisibility(View.INVISIBLE);
    }
}
