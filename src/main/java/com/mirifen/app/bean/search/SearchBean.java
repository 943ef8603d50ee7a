/*
 * Holds a list of strings read from the JSON key data, an ad object, and the search-bar ad text.
 */
package com.mirifen.app.bean.search;

import com.mirifen.app.bean.ShortVideoDetailBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchBean {


    /**
     * Because of the annotation, Gson fills this field from the JSON key data. Renaming the Java
     * field leaves that mapping unchanged.
     */
    @SerializedName("data")
    public List<String> data2;

    public List<String> getData2() {
        return data2;
    }

    public void setData2(List<String> data2) {
        this.data2 = data2;
    }

    private ShortVideoDetailBean.ListBean.AdDicBean ad;
    /**
     * 搜索栏 广告词
     */
    private String adSearchText;


    public ShortVideoDetailBean.ListBean.AdDicBean getAd() {
        return ad;
    }

    public void setAd(ShortVideoDetailBean.ListBean.AdDicBean ad) {
        this.ad = ad;
    }

    public String getAdSearchText() {
        return adSearchText;
    }

    public void setAdSearchText(String adSearchText) {
        this.adSearchText = adSearchText;
    }
}
