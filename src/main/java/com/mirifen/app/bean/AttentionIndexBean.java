package com.mirifen.app.bean;

/**
 * Answer of the follow page (attention/index); its content is not read.
 */
public class AttentionIndexBean {
}
