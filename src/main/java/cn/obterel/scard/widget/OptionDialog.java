/*
 * Builds a dialog without a title bar in code, with a blue title row and one row for each item. A
 * click on an item row passes that row's index to the ValueListener, if one is set.
 */
package cn.obterel.scard.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 选项对话框：列出几个选项（图片选择器里是 0 标清、1 高清），点中一项把它的序号交给 ValueListener。
 */
public class OptionDialog extends Dialog implements View.OnClickListener {

	/** 选中一项时回调，value 是选项的序号 */
	public interface ValueListener<T> {
		void onSelected(T value);
	}

	private ValueListener<Integer> listener;

	public OptionDialog(Context context, String title, String[] items, int checked) {
		super(context);
		// This must come before setContentView, because a window feature cannot be requested once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(Color.WHITE);
		// Index -1 gives the title row no tag and no click listener.
		layout.addView(row(context, title, Color.parseColor("#187EF4"), -1));
		for (int i = 0; i < items.length; i++) {
			// Unchecked rows get spaces in place of the tick; a checked value outside the items,
			// such as -1, marks no row.
			layout.addView(row(context, (i == checked ? "✔ " : "    ") + items[i], Color.BLACK, i));
		}
		setContentView(layout);
	}

	private TextView row(Context context, String text, int color, int index) {
		TextView view = new TextView(context);
		view.setText(text);
		view.setTextColor(color);
		view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		view.setGravity(Gravity.CENTER_VERTICAL);
		// 14dp in pixels: at density 2 this gives 28px above and below and 56px at the sides.
		int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
		view.setPadding(pad * 2, pad, pad * 2, pad);
		if (index >= 0) {
			view.setTag(index);
			view.setOnClickListener(this);
		}
		return view;
	}

	public void setValueListener(ValueListener<Integer> listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		if (listener != null) {
			// The dialog stays open after a pick unless the listener closes it.
			listener.onSelected((Integer) v.getTag());
		}
	}
}
