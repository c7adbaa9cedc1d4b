/*
 * Image grid adapter for the album screen that decides what a tap on an image does. In
 * single-select mode it opens the image; in multi-select mode it toggles the image in the
 * selection and refreshes the bottom bar.
 */
package cn.obterel.scard.activity;

import android.content.Context;
import android.database.Cursor;

import cn.obterel.scard.adapter.CursorListAdapter;
import cn.obterel.scard.widget.CheckableImageView;

import java.util.ArrayList;

class SelectionAdapter extends CursorListAdapter {
     final AlbumActivity activity;

    SelectionAdapter(AlbumActivity activity,Context context,Cursor cursor,ArrayList images){
        super(context,cursor,images);
        this.activity = activity;
    }

    @Override
    public void onImageClick(CheckableImageView checkBox, String path) {
        if (!activity.selector.isMult()) {
            AlbumActivity.openImage(activity, path);
        } else {
            if (activity.selector.isChecked(path)) {
                checkBox.setChecked(false);
                activity.selector.removeItem(path);
                activity.updateBottomBar();
            } else {
                // An unchecked image is added only while isAvaliable allows it; otherwise the tap
                // does nothing and the checkbox stays unchecked.
                if (activity.selector.isAvaliable()) {
                    checkBox.setChecked(true);
                    activity.selector.addItem(path);
                    activity.updateBottomBar();
                }
            }
        }        }
}
