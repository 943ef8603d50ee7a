package com.mirifen.app.bean;

/**
 * Answer of other/getBottomButton; its content is not read.
 */
public class BottomButtonBean {
}
