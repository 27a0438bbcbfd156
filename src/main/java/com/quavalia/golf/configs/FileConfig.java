/*
 * Keeps the paths of the app's local files under one golf folder on external storage, and creates
 * the folders once, when the class is first loaded.
 */
package com.quavalia.golf.configs;

import android.os.Environment;

import java.io.File;

/**
 * 本地文件的位置，都在外部存储的golf目录下；目录在第一次用到时创建
 */
public class FileConfig {

	private static final String PATH_ROOT = Environment.getExternalStorageDirectory().getAbsolutePath() + "/golf/";

	/** 压缩后上传的图片目录 */
	public static final String PATH_USER_IMAGE = PATH_ROOT + "image/";

	/** 压缩图片的缩略图目录，文件名与PATH_USER_IMAGE中的相同 */
	public static final String PATH_USER_THUMBNAIL = PATH_ROOT + "thumbnail/";

	/** 下载保存的目录 */
	public static final String PATH_DOWNLOAD = PATH_ROOT + "download/";

	/** 拍照时照片先写到这个文件 */
	public static final String PATH_IMAGE_TEMP = PATH_ROOT + "temp/image_temp.jpg";

	/** 当前要上传的图片文件名，拍照或选图时重新取名 */
	public static String UPLOAD_FILE_NAME = System.currentTimeMillis() + ".jpg";

	static {
		// The static block runs before any of these paths can be read, so the first user finds the
		// folders in place; mkdirs only returns false when they already exist.
		new File(PATH_USER_IMAGE).mkdirs();
		new File(PATH_USER_THUMBNAIL).mkdirs();
		new File(PATH_DOWNLOAD).mkdirs();
		// The temp photo path names a file, so only its parent folder is made.
		new File(PATH_IMAGE_TEMP).getParentFile().mkdirs();
	}
}
