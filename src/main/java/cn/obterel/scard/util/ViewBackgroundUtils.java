/*
 * Gives a run of views grouped-list backgrounds. A lone visible view gets backgrounds[0]; of
 * several, the first gets [1], middle ones [2] and the last [3]. Hidden views are skipped, so the
 * ends follow what is visible. The group variants collect a ViewGroup's children and hide the
 * group when none is visible.
 */
package cn.obterel.scard.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class ViewBackgroundUtils {

	public static void setViewsBackgrounds(View[] views, int[] backgrounds) {
		/**
		 * 填充各种背景图背景 4张背景图:只有一个孩子 , top child , middle child , bottom
		 * child
		 */
		setViewsBackgroundsPadded(views, backgrounds, false);

	}

	public static void setViewsBackgroundsPadded(View[] views,
			int[] backgrounds, boolean notClean) {
		/**
		 * 填充各种背景图背景 4张背景图:只有一个孩子 , top child , middle child , bottom
		 * child notClean 是否保留原来的padding
		 */
		List<View> validViews = new ArrayList<View>();
		for (int i = 0; i < views.length; i++) {
			View view = views[i];
			if (view.getVisibility() == View.VISIBLE) {
				validViews.add(view);
			}
		}
		int validViewSize = validViews.size();

		for (int i = 0; i < validViewSize; i++) {
			View currentView = validViews.get(i);
			// Padding is read before setBackgroundResource, which can reset it, and restored only
			// when notClean is true.
			int paddingLeft = currentView.getPaddingLeft();
			int paddingTop = currentView.getPaddingTop();
			int paddingRight = currentView.getPaddingRight();
			int paddingBottom = currentView.getPaddingBottom();
			// With three visible views, indexes 0, 1, 2 get backgrounds 1, 2, 3; with more than
			// one view, the array needs four entries.
			if (validViewSize == 1) {
				currentView.setBackgroundResource(backgrounds[0]);

			} else if (validViewSize >= 2 && i == 0) {
				currentView.setBackgroundResource(backgrounds[1]);

			} else if (validViewSize >= 2 && i == validViewSize - 1) {
				currentView.setBackgroundResource(backgrounds[3]);

			} else {
				currentView.setBackgroundResource(backgrounds[2]);
			}
			if (notClean) {
				currentView.setPadding(paddingLeft, paddingTop, paddingRight,
						paddingBottom);
			}

		}

	}

	public static void setGroupBackgrounds(ViewGroup vg, int[] backgrounds) {
		/**
		 * 填充各种背景图>背景 4张背景图:只有一个孩子 , top child , middle child , bottom child
		 */
		setGroupBackgroundsPadded(vg, backgrounds, false);

	}

	public static void setGroupBackgroundsPadded(ViewGroup vg,
			int[] backgrounds, boolean keepPading) {
		/**
		 * 填充各种背景图>背景 4张背景图:只有一个孩子 , top child , middle child , bottom child
		 * keepPading - 是否保留原来的padding
		 */
		View[] views = new View[vg.getChildCount()];
		int viewCount = views.length;
		boolean needShow = false;
		for (int i = 0; i < viewCount; i++) {
			View view = vg.getChildAt(i);
			views[i] = view;
			needShow = (view.getVisibility() == View.VISIBLE) || needShow;
		}
		setViewsBackgroundsPadded(views, backgrounds, keepPading);
		// GONE, so an all-hidden group takes no space.
		vg.setVisibility(needShow ? View.VISIBLE : View.GONE);

	}

	/**
	 * 取消列表的分隔线和边缘渐隐效果
	 */
	public static void removeDividers(ListView view) {
		view.setDividerHeight(0);
		view.setFadingEdgeLength(0);
	}

	/** 验证字符串是否为空 */
	public static boolean isBlank(String str) {
		// Null, empty or whitespace-only strings count as blank.
		return str == null ? true : str.matches("^\\s*$");
	}

}
