/*
 * A fixed lookup table from file suffix to MIME type; it holds only data and has no lookup code of
 * its own.
 */
package cn.obterel.scard.util;

/**
 * 文件后缀（小写，带点）与 MIME 类型的对照表，供 MediaFileUtils.getMimeType 查找。
 */
public class MimeTypes {

	/**
	 * Each row is {suffix, type}. The rows are not in suffix order (.xls follows .docx), so a
	 * lookup has to scan them in turn. Suffixes are matched exactly as written, so a name like
	 * photo.JPG needs its suffix lower-cased to .jpg first. Several suffixes share one type, for
	 * example .htm and .html, or .jpeg and .jpg.
	 */
	public static final String[][] MIME_TABLE = {
			{".3gp", "video/3gpp"},
			{".apk", "application/vnd.android.package-archive"},
			{".avi", "video/x-msvideo"},
			{".bmp", "image/bmp"},
			{".c", "text/plain"},
			{".doc", "application/msword"},
			{".docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document"},
			{".xls", "application/vnd.ms-excel"},
			{".xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"},
			{".gif", "image/gif"},
			{".gz", "application/x-gzip"},
			{".htm", "text/html"},
			{".html", "text/html"},
			{".jar", "application/java-archive"},
			{".java", "text/plain"},
			{".jpeg", "image/jpeg"},
			{".jpg", "image/jpeg"},
			{".js", "application/x-javascript"},
			{".log", "text/plain"},
			{".m4a", "audio/mp4a-latm"},
			{".mov", "video/quicktime"},
			{".mp3", "audio/x-mpeg"},
			{".mp4", "video/mp4"},
			{".mpeg", "video/mpeg"},
			{".mpg", "video/mpeg"},
			{".ogg", "audio/ogg"},
			{".pdf", "application/pdf"},
			{".png", "image/png"},
			{".ppt", "application/vnd.ms-powerpoint"},
			{".pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation"},
			{".rar", "application/x-rar-compressed"},
			{".rtf", "application/rtf"},
			{".txt", "text/plain"},
			{".wav", "audio/x-wav"},
			{".wma", "audio/x-ms-wma"},
			{".wmv", "audio/x-ms-wmv"},
			{".xml", "text/plain"},
			{".zip", "application/zip"},
			{"", "*/*"}
	};
}
