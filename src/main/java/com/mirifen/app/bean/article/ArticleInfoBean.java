/*
 * Declares an empty class with no fields or methods; it holds no data.
 */
package com.mirifen.app.bean.article;

public class ArticleInfoBean {
}
