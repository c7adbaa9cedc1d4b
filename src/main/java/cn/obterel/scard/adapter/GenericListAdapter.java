/*
 * Base list adapter that holds items of type T and leaves the row drawing to subclasses. A null
 * list passed to the constructor becomes an empty list. A non-null list is stored by reference, so
 * later changes the caller makes to it show in the adapter. Each item's id is its position.
 */
package cn.obterel.scard.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义泛型适配器
 */
public abstract class GenericListAdapter<T> extends BaseAdapter {

    protected ArrayList<T> items;
    public Context context;

    public GenericListAdapter(Context context, ArrayList<T> list) {
        this.context = context;

        if (list == null) {
            items = new ArrayList<T>();
        } else {
            items = list;
        }
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public abstract View getView(int position, View convertView,
                                 ViewGroup parent);

    /**
     * 对于自定义的适配器，如果需要改变里面所有数据，最好调用这个方法。
     */
    public void replaceItems(List<T> newList) {
        if (newList == null)
            return;

        items.clear();
        for (T i : newList) {
            items.add(i);
        }

        // Called once after the whole copy, so the list redraws a single time rather than once per
        // item.
        notifyDataSetChanged();
    }
}
