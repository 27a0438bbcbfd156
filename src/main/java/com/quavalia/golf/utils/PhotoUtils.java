/*
 * Starts the camera or the gallery picker for a result on the calling activity. The two request
 * codes from Mcontact let onActivityResult tell the two apart.
 */
package com.quavalia.golf.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.quavalia.golf.configs.FileConfig;

import java.io.File;

/**
 * 拍照和从相册选图：结果回到调用的Activity，拍照为请求码10，相册为11
 */
public class PhotoUtils {

	/** 拍照，照片写到FileConfig.PATH_IMAGE_TEMP */
	public static void openCameraImage(Activity activity) {
		// With EXTRA_OUTPUT the camera writes the photo to this fixed temp file, so the caller
		// reads the file afterwards and each capture overwrites the last.
		Uri imageUri = Uri.fromFile(new File(FileConfig.PATH_IMAGE_TEMP));
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
		activity.startActivityForResult(intent, Mcontact.REQUEST_CODE_SELECT_PHOTOGRAPH);
	}

	/** 从相册选一张图片，结果在data.getData() */
	public static void openLocalImage(Activity activity) {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		// Limits the pick to image MIME types.
		intent.setType("image/*");
		activity.startActivityForResult(intent, Mcontact.REQUEST_CODE_SELECT_LOCAL);
	}
}
