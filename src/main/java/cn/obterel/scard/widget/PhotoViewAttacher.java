/*
 * Subclasses the library's PhotoViewAttacher without changes, passing the ImageView to the library
 * constructor.
 */
package cn.obterel.scard.widget;

import android.widget.ImageView;

/**
 * 库里的 PhotoViewAttacher；ZoomController 和点击监听用的是它的监听接口。
 */
public class PhotoViewAttacher extends uk.co.senab.photoview.PhotoViewAttacher {

	public PhotoViewAttacher(ImageView imageView) {
		super(imageView);
	}
}
