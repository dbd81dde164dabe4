/*
 * Groups string constants for cache folder names, file names and a properties file name, with
 * SD_ROOT as the shared root path fragment.
 */
package com.ixderen.module.lib.utils;

public class CacheFile {
	public final static String SD_ROOT = "/OneToOne/";
	public static final String CROP = "crop";
	public static final String GIFT = "gift";
	public static final String UPDATE = "update";
	public static final String SKIN = "skin";
	public static final String BIG_SKIN = "skin_gift";
	public static final String GIFT_HEAD = "gift_head";
	public static final String XML_NAME = "OneToOneProperties";// 配置的文件名称
	public static final String FRESCO = "fresco";

	public static final String BIG_GIFT = "big_gift";
	public static final String SKIN_ZIP = "skin.zip";// 皮肤包

	public static final String CRASH = "crash";

	/**
	 * UUID, APK_NAME and APK_UPDATE are not final, so any code can reassign them at runtime; UUID
	 * also starts with a slash, unlike the folder names above.
	 */
	public static String UUID = "/uuid.text";
	public static String APK_NAME = "apk_name";
	public static String APK_UPDATE = "apk_update";

	public static final String FRESCO_SMALL = "fresco_small";
	public static final String VIDEO = "video";
	public static final String VIDEO_CACHE = "VideoCache";
}
