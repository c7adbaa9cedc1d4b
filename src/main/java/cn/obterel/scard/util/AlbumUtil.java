/*
 * Queries MediaStore's external images for id, path, bucket id and bucket name, highest id first.
 * getBuckets walks that single cursor to build the album list with counts. getImagesByBucket maps
 * the ALL_BUCKET_ID string back to the full query.
 */
package cn.obterel.scard.util;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import cn.obterel.scard.meta.Bucket;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * 相册查询：从 MediaStore 读取全部图片、按相册（bucket）分组、按相册取图片。
 * 相册列表的第一项是"全部图片"，它的 id 是 ALL_BUCKET_ID，按这个 id 查询返回全部图片。
 */
public class AlbumUtil {

	public static final int ALL_BUCKET_ID = 0;

	static final String[] PROJECTION = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
			MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};

	static final String ORDER = MediaStore.Images.Media._ID + " DESC";

	/** 全部图片，新的在前 */
	public static Cursor getAllImages(Context context) {
		return context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				PROJECTION, null, null, ORDER);
	}

	/** 一个相册的图片；ALL_BUCKET_ID 返回全部图片 */
	public static Cursor getImagesByBucket(Context context, String bucketId) {
		// Compares against the string "0", so the all-images entry's id can be passed through as
		// text.
		if (String.valueOf(ALL_BUCKET_ID).equals(bucketId)) {
			return getAllImages(context);
		}
		return context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				PROJECTION, MediaStore.Images.Media.BUCKET_ID + "=?", new String[]{bucketId}, ORDER);
	}

	/** 相册列表：第一项是全部图片，其余按最新图片的顺序，封面是相册里最新的图片 */
	public static ArrayList<Bucket> getBuckets(Context context) {
		ArrayList<Bucket> buckets = new ArrayList<Bucket>();
		Cursor cursor = getAllImages(context);
		// A null cursor gives an empty list rather than null.
		if (cursor == null) {
			return buckets;
		}
		// LinkedHashMap keeps albums in the order of their first row. With newest-first rows, that
		// is the order of each album's newest image.
		LinkedHashMap<Integer, Bucket> map = new LinkedHashMap<Integer, Bucket>();
		Bucket all = null;
		try {
			int dataCol = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			int idCol = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID);
			int nameCol = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
			while (cursor.moveToNext()) {
				String path = cursor.getString(dataCol);
				if (all == null) {
					// The first row is the newest image overall, so it becomes the all-images
					// cover.
					all = new Bucket(ALL_BUCKET_ID, "全部图片", path);
				}
				all.count++;
				int id = cursor.getInt(idCol);
				Bucket bucket = map.get(id);
				if (bucket == null) {
					// Example: rows A/3, B/2, A/1 give all=3 with cover 3, A=2 with cover 3 and
					// B=1 with cover 2, listed as [all, A, B].
					bucket = new Bucket(id, cursor.getString(nameCol), path);
					map.put(id, bucket);
				}
				bucket.count++;
			}
		} finally {
			// Closed in finally even when getColumnIndexOrThrow throws for a missing column.
			cursor.close();
		}
		// With no images there is no all-images entry, and the list is empty.
		if (all != null) {
			buckets.add(all);
		}
		buckets.addAll(map.values());
		return buckets;
	}
}
