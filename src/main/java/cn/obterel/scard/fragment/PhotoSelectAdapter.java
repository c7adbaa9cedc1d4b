/*
 * A cursor-backed photo grid whose image taps drive DefaultFragment's selection. In single mode a
 * tap opens a preview. In multiple mode a tap toggles the image's check mark and keeps selection
 * and selectedCount in step, then tells the fragment through onSelectionChanged.
 */
package cn.obterel.scard.fragment;

import android.content.Context;
import android.database.Cursor;
import android.widget.Toast;

import cn.obterel.scard.adapter.CursorListAdapter;
import cn.obterel.scard.widget.CheckableImageView;

import java.util.ArrayList;

class PhotoSelectAdapter extends CursorListAdapter {

    PhotoSelectAdapter(final DefaultFragment fragment, final Context context, final Cursor album, final ArrayList checkedIds) {
        super(context, album, checkedIds);
        this.fragment = fragment;
    }

    @Override
    public void onImageClick(final CheckableImageView view, final String path) {

        if (!this.fragment.selection.isMult()) {
            fragment.openPreview(path);
        } else if (this.fragment.selection.isChecked(path)) {
            view.setChecked(false);
            this.fragment.selection.removeItem(path);
            fragment.selectedCount--;
            fragment.onSelectionChanged();
        } else if (this.fragment.selection.isAvaliable() && fragment.selectedCount < DefaultFragment.MAX_IMAGES) {
            view.setChecked(true);
            this.fragment.selection.addItem(path);
            fragment.selectedCount++;
            fragment.onSelectionChanged();
        } else {
            Toast.makeText(this.context, "最多只能选择9张图片", Toast.LENGTH_SHORT).show();
        }
    }

    final DefaultFragment fragment;

}
