package com.quavalia.golf.bean;

/**
 * 主页相关数据
 */
public class MainBean {
}
