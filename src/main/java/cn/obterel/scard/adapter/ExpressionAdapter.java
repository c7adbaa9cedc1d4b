/*
 * Draws each expression name as the drawable resource of the same name, reusing the row view when
 * one is given.
 */
package cn.obterel.scard.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.fenlatix.Scard.R;

import java.util.List;

/**
 * 表情面板：每项是 SmileUtils 的字段名（同名的图片），最后一项 "delete_expression" 是删除键。
 */
public class ExpressionAdapter extends ArrayAdapter<String> {

	public ExpressionAdapter(Context context, int textViewResourceId, List<String> objects) {
		super(context, textViewResourceId, objects);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(getContext(), R.layout.row_expression, null);
		}
		ImageView imageView = (ImageView) convertView.findViewById(R.id.iv_expression);
		String filename = getItem(position);
		try {
			// The name is looked up by reflection as a static field of R.drawable. A missing name
			// or any other failure clears the image, so a recycled row shows nothing stale.
			imageView.setImageResource(R.drawable.class.getField(filename).getInt(null));
		} catch (Exception e) {
			imageView.setImageDrawable(null);
		}
		return convertView;
	}
}
