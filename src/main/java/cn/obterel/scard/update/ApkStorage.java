package cn.obterel.scard.update;

import android.content.Context;

import java.io.File;

/**
 * Where DownloadService writes the downloaded apk: the app's external cache directory when there
 * is one, else its internal cache directory.
 */
public class ApkStorage {

	public static File getDownloadDir(Context context) {
		File dir = context.getExternalCacheDir();
		if (dir == null) {
			dir = context.getCacheDir();
		}
		dir.mkdirs();
		return dir;
	}
}
