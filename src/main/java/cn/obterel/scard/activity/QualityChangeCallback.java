/*
 * Receives the choice from the quality dialog, closes the dialog, sets high quality only when the
 * chosen value is 1 and shows the resulting quality label.
 */
package cn.obterel.scard.activity;

import cn.obterel.scard.widget.OptionDialog;

class QualityChangeCallback implements OptionDialog.ValueListener<Integer> {

    final AlbumActivity activity;
    final OptionDialog dialog;
    QualityChangeCallback(AlbumActivity activity,OptionDialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public void onSelected(Integer val) {
        dialog.dismiss();
        // Any value other than 1, including 0, selects the non-high setting; a null value throws
        // on unboxing here.
        activity.selector.setHighQulity(val == 1);
        activity.qualityText.setText(activity.selector.getQuality());
    }
}
