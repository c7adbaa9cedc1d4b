package cn.obterel.scard.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenlatix.Scard.R;

import java.util.List;

/**
 * The filter's class list of the chosen grade. The list is the caller's own: clearing empties it, and the
 * caller then adds the next grade's classes to it.
 */
public class ClassAdapter extends BaseAdapter {
    private Context context;
    private List<String> classes;
    private Handler handler;

    public ClassAdapter(Context context, List<String> classes, Handler handler) {
        this.context = context;
        this.classes = classes;
        this.handler = handler;
    }

    public void clearItems() {
        // Empties the caller's list without notifying. The caller adds the next grade's classes
        // and then calls notifyDataSetChanged.
        classes.clear();
    }

    @Override
    public int getCount() {
        return classes.size();
    }

    @Override
    public Object getItem(int position) {
        return classes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_filter_class, null);
        }
        ((TextView) convertView.findViewById(R.id.class_text)).setText(classes.get(position) + "班");
        return convertView;
    }
}
