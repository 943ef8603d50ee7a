package com.mirifen.app.bean;

/**
 * The article block of a personal home page; used as a type only.
 */
public class HomePageArticleBean {
}
