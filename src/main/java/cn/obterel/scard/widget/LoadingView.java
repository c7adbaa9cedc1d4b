/*
 * A LinearLayout that inflates loading_view into itself when created, from either code or XML.
 * Beyond that layout it has no behavior.
 */
package cn.obterel.scard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.fenlatix.Scard.R;

public class LoadingView extends LinearLayout {

	public LoadingView(Context context) {
		super(context);
		initView();
	}

	public LoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}


	private void initView() {
		inflate(getContext(), R.layout.loading_view, this);
	}

}
