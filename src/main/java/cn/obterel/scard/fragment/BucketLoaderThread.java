package cn.obterel.scard.fragment;

import cn.obterel.scard.meta.Bucket;
import cn.obterel.scard.util.AlbumUtil;

import java.util.ArrayList;

class BucketLoaderThread extends Thread {

    // Loads the album data off the UI thread, then hands the result back to the UI thread
    @Override
    public void run() {
        // currentAlbum is written here and read later by the posted updater, so it must be set
        // before the post.
        fragment.currentAlbum = AlbumUtil.getAllImages(fragment.getActivity());
        ArrayList<Bucket> bks = AlbumUtil.getBuckets(fragment.getActivity());
        // Album and bucket list are read on this worker thread; only the view updates are posted
        // to the UI thread.
        fragment.activity.runOnUiThread(new BucketListUiUpdater(this,bks));
    }

    final DefaultFragment fragment;

    BucketLoaderThread(DefaultFragment fragment) {
        this.fragment = fragment;
    }
}
