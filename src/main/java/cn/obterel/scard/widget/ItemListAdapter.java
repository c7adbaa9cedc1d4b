/*
 * A base list adapter that keeps its rows in items; addMoreItems appends one page and clear
 * empties the list, and both redraw the list at once.
 */
package cn.obterel.scard.widget;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页列表的适配器：PagingListView 每加载一页就把这一页的数据追加进来。
 */
public abstract class ItemListAdapter<T> extends BaseAdapter {

	protected List<T> items = new ArrayList<T>();

	public void addMoreItems(List<T> newItems) {
		items.addAll(newItems);
		notifyDataSetChanged();
	}

	public void clear() {
		items.clear();
		notifyDataSetChanged();
	}
}
