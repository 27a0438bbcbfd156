package com.quavalia.golf.domain;

/**
 * Plain holder for one local video; duration and size are ints.
 */
public class VideoEntity {

	/**
	 * ID
	 */
	public int ID;
	/**
	 * 标题
	 */
	public String title;
	/**
	 * 文件路径
	 */
	public String filePath;
	/**
	 * 时长
	 */
	public int duration;
	/**
	 * 大小
	 */
	public int size;
	
}
