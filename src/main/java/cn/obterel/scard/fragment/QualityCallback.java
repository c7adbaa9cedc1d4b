/*
 * Applies the choice from DefaultFragment's quality option dialog. It closes the dialog, sets high
 * quality only when the selected value is 1, and shows the quality label that results.
 */
package cn.obterel.scard.fragment;

import cn.obterel.scard.widget.OptionDialog;

class QualityCallback implements OptionDialog.ValueListener<Integer> {

    QualityCallback(DefaultFragment fragment, OptionDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onSelected(final Integer selectItem) {
        this.dialog.dismiss();
        this.fragment.selection.setHighQulity(selectItem == 1);
        this.fragment.qualityText.setText(fragment.selection.getQuality());

    }

    final DefaultFragment fragment;

    final OptionDialog dialog;
}
