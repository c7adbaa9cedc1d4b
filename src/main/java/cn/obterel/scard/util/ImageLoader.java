package cn.obterel.scard.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 本地图片（相册路径）和网络图片（http 地址）的加载器：按需缩小解码，结果放入 ImageCache，
 * 在线程池里加载、在主线程里显示。网格用缩略图大小，大图浏览用屏幕大小。
 */
public class ImageLoader {

	/** 等待中的任务的执行顺序：LIFO 时最后请求的先加载。 */
	public enum QueueOrder {
		LIFO, FIFO
	}

	/** 加载结果，在主线程回调。 */
	public interface ImageLoadListener {
		void onLoadComplete(String path, Bitmap bitmap);

		void onLoadFailed(String path);
	}

	private static ImageLoader instance;

	private final ThreadPoolExecutor executor;
	private final Handler handler = new Handler(Looper.getMainLooper());
	/** 每个 ImageView 最后请求的路径；复用的格子只显示最后一次请求的图片。只在主线程读写。 */
	private final Map<ImageView, String> requests = new WeakHashMap<ImageView, String>();

	private ImageLoader(int threads, final QueueOrder order) {
		// ThreadPoolExecutor queues work through offer once all core threads are busy. LIFO pushes
		// to the head, where workers take from, so the most recently requested image loads next.
		LinkedBlockingDeque<Runnable> queue = new LinkedBlockingDeque<Runnable>() {
			@Override
			public boolean offer(Runnable r) {
				return order == QueueOrder.LIFO ? super.offerFirst(r) : super.offerLast(r);
			}
		};
		// Core and maximum are equal, so the pool never grows past threads and the unbounded queue
		// holds the rest. Idle threads end after 30 seconds because core timeout is allowed.
		executor = new ThreadPoolExecutor(threads, threads, 30, TimeUnit.SECONDS, queue);
		executor.allowCoreThreadTimeOut(true);
	}

	public static ImageLoader getInstance() {
		return getInstance(3, QueueOrder.LIFO);
	}

	/** 第一次调用决定线程数和顺序，之后返回同一个加载器。 */
	public static synchronized ImageLoader getInstance(int threads, QueueOrder order) {
		if (instance == null) {
			instance = new ImageLoader(threads, order);
		}
		return instance;
	}

	/** 在调用线程上取得缩略图大小的图片，失败时返回 null。 */
	public Bitmap loadImageSync(String path) {
		// Decoding and any download run on the calling thread. On the main thread a remote path
		// throws NetworkOnMainThreadException, which load catches and turns into null.
		return load(path, thumbSize());
	}

	/** 异步显示缩略图大小的图片。 */
	public void displayImage(String path, ImageView imageView) {
		request(path, imageView, thumbSize(), null);
	}

	/** 异步加载屏幕大小的图片，完成或失败时通知 listener。 */
	public void loadImage(String path, ImageView imageView, ImageLoadListener listener) {
		request(path, imageView, screenSize(), listener);
	}

	private void request(final String path, final ImageView imageView, final int size,
			final ImageLoadListener listener) {
		if (imageView != null) {
			// The path is recorded before the cache check, so a cache hit also clears the entry in
			// deliver.
			requests.put(imageView, path);
		}
		Bitmap cached = ImageCache.getInstance().get(key(path, size));
		if (cached != null) {
			// A cache hit is delivered synchronously on the caller's thread.
			deliver(path, imageView, cached, listener);
			return;
		}
		executor.execute(new Runnable() {
			@Override
			public void run() {
				// load returns null on any failure, which deliver turns into onLoadFailed.
				final Bitmap bitmap = load(path, size);
				handler.post(new Runnable() {
					@Override
					public void run() {
						deliver(path, imageView, bitmap, listener);
					}
				});
			}
		});
	}

	private void deliver(String path, ImageView imageView, Bitmap bitmap, ImageLoadListener listener) {
		// Example: a grid cell asks for a, then b. When a's result arrives, b is recorded, so a is
		// not shown, though a's listener is still called.
		if (imageView != null && path != null && path.equals(requests.get(imageView))) {
			// Removing the entry releases the weakly held view and keeps a second delivery for the
			// same path from setting it again.
			requests.remove(imageView);
			if (bitmap != null) {
				imageView.setImageBitmap(bitmap);
			}
		}
		if (listener != null) {
			if (bitmap != null) {
				listener.onLoadComplete(path, bitmap);
			} else {
				listener.onLoadFailed(path);
			}
		}
	}

	private Bitmap load(String path, int size) {
		if (path == null || path.length() == 0) {
			return null;
		}
		String key = key(path, size);
		// Checked again because another worker may have filled this key after request looked.
		Bitmap bitmap = ImageCache.getInstance().get(key);
		if (bitmap != null) {
			return bitmap;
		}
		try {
			bitmap = decode(path, size);
		} catch (Exception e) {
			LogUtil.log("ImageLoader: " + path + " " + e);
			return null;
		} catch (OutOfMemoryError e) {
			return null;
		}
		// ImageCache ignores a null bitmap, which BitmapFactory returns for undecodable data.
		ImageCache.getInstance().put(key, bitmap);
		return bitmap;
	}

	private static Bitmap decode(String path, int size) throws Exception {
		boolean remote = path.startsWith("http://") || path.startsWith("https://");
		// A remote image is downloaded once and decoded twice from the same bytes; a local file is
		// read from disk twice.
		byte[] data = remote ? download(path) : null;
		String file = path.startsWith("file://") ? path.substring(7) : path;
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The bounds-only pass fills outWidth and outHeight without allocating pixels.
		options.inJustDecodeBounds = true;
		if (remote) {
			BitmapFactory.decodeByteArray(data, 0, data.length, options);
		} else {
			BitmapFactory.decodeFile(file, options);
		}
		int sample = 1;
		// Doubles the sample while both halved sides still reach size. Example: 4000x3000 at size
		// 360 gives 8 (500x375), because 16 would give 250. Failed bounds give -1 and keep 1.
		while (options.outWidth / (sample * 2) >= size && options.outHeight / (sample * 2) >= size) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return remote ? BitmapFactory.decodeByteArray(data, 0, data.length, options)
				: BitmapFactory.decodeFile(file, options);
	}

	private static byte[] download(String url) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		// Connect timeout 15 seconds, read timeout 30 seconds; a timeout throws and load returns
		// null.
		conn.setConnectTimeout(15000);
		conn.setReadTimeout(30000);
		try {
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			int n;
			// Copies the whole body into memory in 8 KB chunks until end of stream.
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
			in.close();
			return out.toByteArray();
		} finally {
			// Disconnects in finally, even when reading fails.
			conn.disconnect();
		}
	}

	private static String key(String path, int size) {
		// The same path at two sizes makes two entries, such as "/a.jpg#360" and "/a.jpg#1080".
		return path + "#" + size;
	}

	private static int thumbSize() {
		// At least 1 keeps the sample loop's target positive; a 1080-pixel-wide screen gives 360.
		return Math.max(1, Resources.getSystem().getDisplayMetrics().widthPixels / 3);
	}

	private static int screenSize() {
		// The whole physical screen width, read from the system display metrics.
		return Math.max(1, Resources.getSystem().getDisplayMetrics().widthPixels);
	}
}
