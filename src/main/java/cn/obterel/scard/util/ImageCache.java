/*
 * Process-wide LRU of decoded bitmaps keyed by string, with its size counted in bytes.
 */
package cn.obterel.scard.util;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * 图片内存缓存：按路径保存解码后的 Bitmap，占用最多八分之一的可用内存。
 */
public class ImageCache {

	private static ImageCache instance;

	private final LruCache<String, Bitmap> cache;

	private ImageCache() {
		// Example: a 64 MB heap limit gives 8 MB. The min keeps the int cast from overflowing.
		int maxSize = (int) Math.min(Runtime.getRuntime().maxMemory() / 8, Integer.MAX_VALUE);
		cache = new LruCache<String, Bitmap>(maxSize) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				// Row bytes times height is the bitmap's pixel memory, in the same unit as
				// maxSize.
				return value.getRowBytes() * value.getHeight();
			}
		};
	}

	public static synchronized ImageCache getInstance() {
		if (instance == null) {
			instance = new ImageCache();
		}
		return instance;
	}

	public Bitmap get(String key) {
		// A null key returns null instead of reaching LruCache, which rejects null keys.
		return key == null ? null : cache.get(key);
	}

	public Bitmap put(String key, Bitmap bitmap) {
		if (key == null || bitmap == null) {
			return null;
		}
		// Returns the bitmap that was previously under key, or null.
		return cache.put(key, bitmap);
	}
}
