/*
 * Shows one CheckableImageView per cursor row, loaded from the row's MediaStore DATA path and
 * checked when that path is in checkedPaths. Every cell's click returns here and is passed, with
 * the cell's path, to the subclass. The adapter owns its current cursor and closes each one it
 * replaces.
 */
package cn.obterel.scard.adapter;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.obterel.scard.widget.CheckableImageView;

import java.util.ArrayList;

/**
 * 相册图片网格的适配器：每格是一张 MediaStore 图片（Cursor 的一行），已在 checkedPaths 里的显示为选中。
 * 点击一格交给子类的 onImageClick。
 */
public abstract class CursorListAdapter extends BaseAdapter implements View.OnClickListener {

	protected Context context;
	private Cursor cursor;
	private final ArrayList<String> checkedPaths;

	public CursorListAdapter(Context context, Cursor cursor, ArrayList<String> checkedPaths) {
		this.context = context;
		this.cursor = cursor;
		// A null list becomes an empty one, so the contains check in getView never meets null.
		this.checkedPaths = checkedPaths == null ? new ArrayList<String>() : checkedPaths;
	}

	/** 点击了一格图片 */
	public abstract void onImageClick(CheckableImageView view, String path);

	/** 换成另一个相册的图片，旧的 Cursor 被关闭 */
	public void changeCursor(Cursor newCursor) {
		// Returning early keeps the cursor still in use from being closed as the "old" one.
		if (cursor == newCursor) {
			return;
		}
		Cursor old = cursor;
		cursor = newCursor;
		if (old != null) {
			old.close();
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return cursor == null || cursor.isClosed() ? 0 : cursor.getCount();
	}

	@Override
	public String getItem(int position) {
		// A null cursor or a position past the last row gives a null path.
		if (cursor == null || !cursor.moveToPosition(position)) {
			return null;
		}
		return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CheckableImageView view = convertView instanceof CheckableImageView
				? (CheckableImageView) convertView : new CheckableImageView(context);
		String path = getItem(position);
		view.setImage(path, checkedPaths.contains(path));
		view.setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		CheckableImageView view = (CheckableImageView) v;
		onImageClick(view, view.getPath());
	}
}
