/*
 * Names, hashes and cleans up audio files in the app's external files directory. createPcmFile
 * gives RecordTask a timestamped .pcm target, md5Hex turns a remote URL into a stable cache name
 * for downloads, and clearOldPcmFiles walks the directory tree to remove leftover PCM recordings.
 */
package com.mycompany.audio;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

final class AudioFiles {

    private static String tag = AudioFiles.class.getSimpleName();

    private AudioFiles() {
    }

    /**
     * Returns null when external storage is not mounted or context is null; RecordTask then
     * reports -4.
     */
    static File createPcmFile(Context context) {
        boolean isSDCardMounted = Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState());
        Log.d(tag, "isSDCardMounted = " + isSDCardMounted);
        if (!isSDCardMounted || context == null) {
            return null;
        }
        Calendar cal = Calendar.getInstance();
        // Names have one-second resolution, so two calls within the same second return the same
        // file.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        String fileName = dateFormat.format(cal.getTime());
        File dir = context.getExternalFilesDir(null);
        return new File(dir, String.format("%s.%s", fileName, "pcm"));
    }

    private static char[] HEX_CHARS = "0123456789ABCDEF".toCharArray();

    static String md5Hex(String string) {
        try {
            byte[] bytes = MessageDigest.getInstance("MD5").digest(string.getBytes());
            // Each digest byte becomes two uppercase hex characters, high nibble first, so the
            // 16-byte MD5 gives 32 characters; e.g. byte -89 masks to 167 and maps to "A7".
            char[] chars = new char[bytes.length << 1];
            for (int i = 0; i < bytes.length; i++) {
                int b = bytes[i] & 0xff;
                chars[i << 1] = HEX_CHARS[b >>> 4];
                chars[(i << 1) + 1] = HEX_CHARS[b & 0x0f];
            }
            return new String(chars);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Recurses through directories and deletes each existing regular file whose name ends with
     * suffix; a directory whose listing is null is skipped.
     */
    private static void deleteFilesWithSuffix(File root, String suffix) {
        if (root == null || TextUtils.isEmpty(root.getAbsolutePath())) {
            return;
        }
        if (!root.exists()) {
            return;
        }
        if (root.isDirectory()) {
            File[] files = root.listFiles();
            if (files == null) {
                return;
            }
            for (File file : files) {
                deleteFilesWithSuffix(file, suffix);
            }
            return;
        }
        // The suffix has no dot, so any name ending in those letters matches, not only .pcm files.
        if (!root.getName().endsWith(suffix) ||
                root == null || TextUtils.isEmpty(root.getAbsolutePath()) ||
                !root.exists() || root.isDirectory()) {
            return;
        }
        root.delete();
        Log.d(tag, String.format("del: %s", root.getAbsolutePath()));
    }

    /**
     * context must be non-null; AudioInterface.init checks this before calling.
     */
    static void clearOldPcmFiles(Context context) {
        deleteFilesWithSuffix(context.getExternalFilesDir(null), "pcm");
    }
}
