package cn.obterel.scard.update;

/**
 * Shared key names for bundle arguments, intent extras and the server's version JSON.
 */
public class UpdateKeys {
	public static final String KEY_UPDATE_MESSAGE = "updateMessage";
	public static final String KEY_DOWNLOAD_URL = "downloadUrl";
	public static final String KEY_VERSION = "version";
	public static final String KEY_FORCED_UPGRADE = "forcedUpgrade";
}
