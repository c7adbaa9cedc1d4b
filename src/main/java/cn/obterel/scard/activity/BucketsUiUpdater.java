/*
 * Runs on the UI thread after the background load and puts the loaded images and folder list into
 * the album screen. In multi-select mode it then shows and refreshes the bottom bar; otherwise it
 * hides the bar.
 */
package cn.obterel.scard.activity;

import android.view.View;

import com.fenlatix.Scard.R;

import java.util.ArrayList;

class BucketsUiUpdater implements Runnable {

    final LoadBucketsThread thread;
    final ArrayList buckets;

    BucketsUiUpdater(LoadBucketsThread thread, ArrayList buckets){
        this.thread = thread;
        this.buckets = buckets;
    }

    @Override
    public void run() {
        AlbumActivity.setImages(thread.activity, thread.activity.images);
        thread.activity.setBuckets(buckets);
        // INVISIBLE, not GONE, keeps the bar's space in the layout while the bar is hidden in
        // single-select mode.
        if (thread.activity.selector.isMult()) {
            thread.activity.findViewById(R.id.pic_browser_bottom).setVisibility(View.VISIBLE);
            thread.activity.updateBottomBar();
        } else {
            thread.activity.findViewById(R.id.pic_browser_bottom).setVisibility(View.INVISIBLE);
        }
    }

}
