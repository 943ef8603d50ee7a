package com.mirifen.app.bean.live;

/**
 * 展示方式设置类
 */
public class SetShowModeBean {
}
