/*
 * Lists grades with the suffix 级. The row at selectedPosition is drawn in blue text on white, and
 * the others in dark grey on light grey.
 */
package cn.obterel.scard.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenlatix.Scard.R;

import java.util.List;

/**
 * The filter's grade list: shows the list it was given (later additions show after
 * notifyDataSetChanged) and marks the selected grade.
 */
public class GradeAdapter extends BaseAdapter {
    private Context context;
    private List<String> grades;
    private Handler handler;
    /**
     * -1 marks no grade as selected, since no row position equals it.
     */
    private int selectedPosition = -1;

    public GradeAdapter(Context context, List<String> grades, Handler handler) {
        this.context = context;
        this.grades = grades;
        this.handler = handler;
    }

    /**
     * Only stores the index; rows change colour when they are next drawn, e.g. after
     * notifyDataSetChanged.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public int getCount() {
        return grades.size();
    }

    @Override
    public Object getItem(int position) {
        return grades.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_filter_grade, null);
        }
        TextView text = (TextView) convertView.findViewById(R.id.grade_text);
        text.setText(grades.get(position) + "级");
        // Text colour and background are both set on every call, so a recycled row loses an
        // earlier highlight. With selectedPosition 2, only row 2 gets the #00abec text and the
        // white background.
        boolean selected = position == selectedPosition;
        text.setTextColor(selected ? Color.parseColor("#00abec") : Color.parseColor("#333333"));
        convertView.setBackgroundColor(selected ? Color.WHITE : Color.parseColor("#f2f2f2"));
        return convertView;
    }
}
