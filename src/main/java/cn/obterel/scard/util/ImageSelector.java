/*
 * Holds the image picker's selection state: single or multiple choice, the chosen paths, the limit
 * on how many may be chosen and the send-quality flag. addItem and removeItem change the one list
 * that isChecked, isAvaliable and getSelectedFile all read.
 */
package cn.obterel.scard.util;

import java.util.ArrayList;

/**
 * 图片选择器的选择状态：多选或单选、已选图片的路径（按选择顺序）、最多可选张数和是否发送高清图。
 */
public class ImageSelector {

	private final boolean mult;
	private final int maxCount;
	/**
	 * Keeps each path once, in the order it was first added; addItem itself does not look at
	 * maxCount.
	 */
	private final ArrayList<String> selectedFiles = new ArrayList<String>();
	private boolean highQuality;

	public ImageSelector(boolean mult, int maxCount) {
		this.mult = mult;
		this.maxCount = maxCount;
	}

	public boolean isMult() {
		return mult;
	}

	public boolean isChecked(String path) {
		return selectedFiles.contains(path);
	}

	public void addItem(String path) {
		if (!selectedFiles.contains(path)) {
			selectedFiles.add(path);
		}
	}

	public void removeItem(String path) {
		selectedFiles.remove(path);
	}

	/** 还能再选一张 */
	public boolean isAvaliable() {
		// True while fewer than maxCount paths are chosen: with maxCount 9 it turns false once the
		// ninth path is added.
		return selectedFiles.size() < maxCount;
	}

	public int getMaxCount() {
		return maxCount;
	}

	public void setHighQulity(boolean highQuality) {
		this.highQuality = highQuality;
	}

	public boolean isHighQuality() {
		return highQuality;
	}

	/** 画质按钮上显示的文字 */
	public String getQuality() {
		return highQuality ? "高清" : "标清";
	}

	/** 已选图片的路径；返回的就是内部列表，网格据此显示勾选状态 */
	public ArrayList<String> getSelectedFile() {
		return selectedFiles;
	}
}
