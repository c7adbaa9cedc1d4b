/*
 * Opens the image browser and passes the current selection under the "dataList" extra, so the user
 * can view the chosen files.
 */
package cn.obterel.scard.activity;

import android.content.Intent;
import android.view.View;

class ImageBrowserClickListener implements View.OnClickListener {

    final AlbumActivity activity;
    ImageBrowserClickListener(AlbumActivity ab){
        this.activity =ab;
    }
    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, ImageBrowserActivity.class);
        intent.putExtra("dataList", activity.selector.getSelectedFile());
        activity.startActivity(intent);
    }

}
