/*
 * Handles taps on the emoji grid under a chat input. A normal item appends its emoji text,
 * rendered through SmileUtils.getSmiledText, to the activity's edit box. The delete item removes
 * the whole emoji token or the single character before the cursor. It reads and changes the
 * activity's buttonSetModeKeyboard and mEditTextContent fields directly.
 */
package cn.obterel.scard.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import cn.obterel.scard.adapter.ExpressionAdapter;
import cn.obterel.scard.util.SmileUtils;

import java.lang.reflect.Field;

class EmojiItemClickListener implements AdapterView.OnItemClickListener {

	final ExpressionAdapter adapter;
	final GroupchatActivity activity;

	EmojiItemClickListener(GroupchatActivity activity, ExpressionAdapter adapter) {
		this.activity = activity;
		this.adapter = adapter;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String filename = adapter.getItem(position);
		try {
			// Taps act only while the keyboard-mode button is not visible; otherwise nothing
			// changes.
			if (activity.buttonSetModeKeyboard.getVisibility() != View.VISIBLE) {
				if (filename != "delete_expression") {
					// the item name is a field of SmileUtils holding the emoji text
					Class clz = Class.forName("cn.obterel.scard.util.SmileUtils");
					// getField finds only public fields, so an item name with no matching public
					// field throws and the tap is swallowed by the catch below.
					Field declaredField = clz.getField(filename);
					String emojiText = (String) declaredField.get(null);
					activity.mEditTextContent.append(SmileUtils.getSmiledText(activity, emojiText));
				} else { // delete key: remove the emoji before the cursor, or else one character
					if (!TextUtils.isEmpty(activity.mEditTextContent.getText())) {
						int selectionStart = activity.mEditTextContent.getSelectionStart();
						if (selectionStart > 0) {
							String body = activity.mEditTextContent.getText().toString().substring(0, selectionStart);
							// Example: text "hi[smile]" with the cursor at 9 gives lastIndexOf 2
							// and candidate "[smile]"; if SmileUtils knows that key all seven
							// characters are removed, otherwise only the last one.
							int lastIndexOf = body.lastIndexOf("[");
							if (lastIndexOf != -1) {
								CharSequence subSequence = body.substring(lastIndexOf, selectionStart).toString();
								if (SmileUtils.containsKey(subSequence.toString()))
									activity.mEditTextContent.getEditableText().delete(lastIndexOf, selectionStart);
								else
									activity.mEditTextContent.getEditableText().delete(selectionStart - 1, selectionStart);
							} else {
								activity.mEditTextContent.getEditableText().delete(selectionStart - 1, selectionStart);
								
							}
						}
					}
				}

			}
		} catch (Exception e) {
		}

	}
}
