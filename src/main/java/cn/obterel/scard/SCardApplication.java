/*
 * Application singleton that sets up the chat SDK, the preference store, the shared chat account
 * manager and the push SDK when the process starts. It also holds the login session (cookie, user
 * and device list) in memory and mirrors each value to the PreferenceStore, with user and devices
 * stored as Gson JSON strings. Getters reload a value from preferences when the in-memory copy is
 * missing. clearSession wipes both copies. The image loader and the database session are built
 * lazily on first request and then reused.
 */
package cn.obterel.scard;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import cn.obterel.scard.dao.DaoMaster;
import cn.obterel.scard.dao.DaoSession;
import cn.obterel.scard.meta.DeviceVO;
import cn.obterel.scard.meta.UserVO;
import cn.obterel.scard.util.AccountManager;
import cn.obterel.scard.util.PreferenceStore;
import cn.obterel.scard.util.UserInfoCache;
import cn.jpush.android.api.JPushInterface;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChat;
import com.google.gson.Gson;

public class SCardApplication extends Application {
	public static final int FLAG_1 = 1;
	public static final int FLAG_2 = 2;
	public static final int FLAG_4 = 4;
	/**
	 * Not persisted; resetDefaultDevice puts it back to 7.
	 */
	public int defaultDeviceId = 7;
	private String cookie;
	/**
	 * Static and shared by all callers; it is only usable after onCreate has called its init.
	 */
	public static AccountManager chatManager = new AccountManager();
	private DeviceVO[] devices;
	public static final String DEVICE_KEY = "device";
	public static Context appContext;
	/** 登录时保存cookie字符串使用的key */
	public static final String COOKIE_KEY = "cookie";
	/**
	 * Volatile so that a user set or loaded on one thread is visible to others.
	 */
	private volatile UserVO user;
	private PreferenceStore preferences;
	/**
	 * Null until onCreate runs, which is why getInstance throws before then.
	 */
	public static SCardApplication instance;
	/** 登录成功后，保存用户信息对象使用的key */
	public static final String USER_KEY = "user";
	public static int retryLimit = 10;
	private DaoSession daoSession;

	public static SCardApplication getInstance() {
		if (instance == null) {
			throw new NullPointerException("app not created....");
		}
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Must come before initPreferences, which builds the PreferenceStore from this static
		// field.
		instance = this;
		appContext = this;
		EMChat.getInstance().init(appContext);// 初始化环信
		initPreferences();
		SCardApplication.chatManager.init(appContext);
		this.initPreferences();
		JPushInterface.setDebugMode(true); // 设置开启日志,发布时请关闭日志
		JPushInterface.init(appContext); // 初始化 JPush
	}

	/**
	 * Creates the store only once; later calls keep the existing instance.
	 */
	private void initPreferences() {
		if (preferences == null)
			preferences = new PreferenceStore(instance);
	}

	/**
	 * 获取用于存储程序变量的存储类。
	 */
	public PreferenceStore getPreferences() {
		initPreferences();
		return preferences;
	}

	/**
	 * 设置Cookie
	 */
	public void setCookie(String cookie) {
		// A null cookie is ignored, so this cannot clear the session; clearSession does that.
		if (cookie == null)
			return;
		this.cookie = cookie;
		getPreferences().saveString(SCardApplication.COOKIE_KEY, cookie);
	}

	public String getToken() {
		return getCookie();
	}

	public String getCookie() {
		// A null or empty in-memory cookie falls back to the stored value, e.g. after the process
		// is restarted.
		if (TextUtils.isEmpty(cookie)) {
			this.cookie = getPreferences().getString(SCardApplication.COOKIE_KEY);
		}
		return this.cookie;
	}

	/** 将设备Id重置为默认值(7) */
	public void resetDefaultDevice() {
		getInstance().defaultDeviceId = 7;
	}

	/**
	 * Caches in memory and on disk, keeps one size per image in memory, names disk files by MD5,
	 * and caps the disk cache at 50 * 1024 * 1024 = 52,428,800 bytes. LIFO order loads the most
	 * recent requests first.
	 */
	private static void initImageLoader() {
		DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY_STRETCHED).build();
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(instance).threadPriority(3).denyCacheImageMultipleSizesInMemory()
				.diskCacheFileNameGenerator(new Md5FileNameGenerator()).diskCacheSize(50 * 1024 * 1024).tasksProcessingOrder(QueueProcessingType.LIFO)
				.defaultDisplayImageOptions(options).writeDebugLogs().build();
		ImageLoader.getInstance().init(config);
	}

	public static ImageLoader getImageLoader() {
		// Initializes on first use, so callers never need to set up the loader themselves.
		if (!ImageLoader.getInstance().isInited()) {
			initImageLoader();
		}
		return ImageLoader.getInstance();
	}

	/**
	 * 获取登录后用户下的设备信息
	 */
	public DeviceVO[] getDevices() {
		// An empty array counts as absent, so saved JSON is reparsed into the field.
		if (null == devices || devices.length <= 0) {
			devices = new Gson().fromJson(getPreferences().getString(DEVICE_KEY),
					DeviceVO[].class);
		}

		return devices;
	}

	/**
	 * 设置设备信息 ，如果传入为<code>null</code>或空数组，则清除保存的设备信息
	 */
	public void setDevices(DeviceVO[] devices) {
		this.devices = devices;
		// A null or empty array removes the key, so a later getDevices finds nothing to reload.
		if (null != devices && devices.length > 0) {
			getPreferences().saveString(DEVICE_KEY, new Gson().toJson(devices));
		} else {
			getPreferences().remove(DEVICE_KEY);
		}

	}

	public DeviceVO getSelectedDevice() {
		// getDevices stores its result in the field, so the loop below sees the reloaded array.
		if (null == this.devices || this.devices.length < 1)
			this.getDevices();

		DeviceVO device = new DeviceVO();
		if (null != this.devices && this.devices.length > 0) {
			for (DeviceVO tempDev : this.devices) {
				// Ids are compared as strings; a selected id of 12 matches a device whose getId()
				// is "12".
				if (tempDev.getId().equals(getCurrentUser().getSelectedDeviceId() + ""))
					return tempDev;
			}
		}
		// When nothing matches, an empty DeviceVO is returned instead of null.
		return device;
	}

	public UserVO getCurrentUser() {
		if (user == null) {
			user = new Gson().fromJson(getPreferences().getString(
					SCardApplication.USER_KEY), UserVO.class);
		}
		return user;
	}

	/**
	 * 设置用户对象
	 */
	public void setUser(UserVO user) {
		if (user == null)
			return;

		this.user = user;
		getPreferences().saveString(SCardApplication.USER_KEY,
				new Gson().toJson(user));
	}

	public void saveUser(UserVO user) {
		setUser(user);
	}

	public DaoSession getDaoSession() {
		// Opens the "scard-db" database writable once and reuses the same DaoSession for every
		// later call.
		if (daoSession == null) {
			DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this,
					"scard-db", null);
			SQLiteDatabase db = helper.getWritableDatabase();
			DaoMaster daoMaster = new DaoMaster(db);
			daoSession = daoMaster.newSession();
		}
		return daoSession;
	}

	/**
	 * 清除系统用户、cookie以及从服务端获取的设备信息
	 */
	public void clearSession() {
		// Both the fields and the stored keys are cleared; otherwise the lazy getters would reload
		// the old session.
		this.cookie = null;
		this.user = null;
		this.devices = null;
		getInstance().getPreferences().remove(COOKIE_KEY);
		getInstance().getPreferences().remove(DEVICE_KEY);
		getInstance().getPreferences().remove(USER_KEY);
	}

	/** 退出登录：清除本地的登录信息 */
	public void logout() {
		clearSession();
	}

	/**
	 * 群数据：登录后从服务器取得的群（含成员头像），保存在 UserInfoCache 中
	 */
	public UserInfoCache getGroupData() {
		return UserInfoCache.getInstance();
	}

	/**
	 * 删除环信用户
	 */
	public void removeChatUser(String deviceid) {
		chatManager.removeUser(deviceid);
	}

	/**
	 * 登录环信
	 * 
	 * @param call
	 *            回调函数
	 */
	public void loginChat(boolean showToast, EMCallBack call) {
		chatManager.login(showToast, call);
	}

	/**
	 * 获取当前环信配置的用户名
	 */
	public String getChatUsername() {
		return chatManager.getUsername();
	}

	/** 获取当前环信用户密码 */
	public String getChatPassword() {
		return chatManager.getPassword();
	}

	/**
	 * 设置环信用户
	 */
	public void setChatUser(String username) {
		chatManager.setUser(username);
	}
}
