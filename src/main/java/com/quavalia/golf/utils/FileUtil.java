/*
 * Tells whether anything exists at a path, treating a null path as absent.
 */
package com.quavalia.golf.utils;

import java.io.File;

/**
 * 文件工具
 */
public class FileUtil {

	/** 路径上是否有这个文件 */
	public static boolean fileIsExists(String path) {
		if (path == null) {
			return false;
		}
		return new File(path).exists();
	}
}
