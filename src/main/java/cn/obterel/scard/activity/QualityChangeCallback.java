package cn.obterel.scard.activity;

import cn.obterel.scard.widget.LoadingDialog;

/**
 * Receives the quality picked in the loading dialog, closes the dialog and applies the choice.
 */
class QualityChangeCallback implements LoadingDialog.ValueListener<Integer> {

    final AlbumActivity activity;
    final LoadingDialog dialog;
    QualityChangeCallback(AlbumActivity activity,LoadingDialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public void onSelected(Integer val) {
        dialog.dismiss();
        // Only the value 1 turns on high quality; any other value turns it off.
        activity.selector.setHighQulity(val == 1);
        activity.qualityText.setText(activity.selector.getQuality());
    }
}
