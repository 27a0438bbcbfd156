package com.quavalia.golf.bean;

/**
 * 高尔夫学院栏目弹窗的一项（CollegeActivity只声明了它的列表，弹窗未接上）
 */
public class CollegePopBean {
}
