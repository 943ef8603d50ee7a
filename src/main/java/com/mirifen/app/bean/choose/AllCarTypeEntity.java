/*
 * Wraps one row for a multi-type list. getItemType returns the itemType passed in, which a
 * MultiItemEntity-based adapter uses to pick the row kind. The row carries a header and a
 * ChooseQuotationBean.CarModelBean.ListBeanX.ListBean item. ITEM_TYPE_1 and ITEM_TYPE_2 are the
 * defined kinds, but nothing restricts itemType to them.
 */
package com.mirifen.app.bean.choose;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class AllCarTypeEntity implements MultiItemEntity {
    public static final int ITEM_TYPE_1 = 1;
    public static final int ITEM_TYPE_2 = 2;

    private String header;
    private int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Takes itemType before header; ChooseGroupEntity takes them the other way round.
     */
    public AllCarTypeEntity( int itemType,String header, ChooseQuotationBean.CarModelBean.ListBeanX.ListBean item) {
        this.itemType = itemType;
        this.header = header;
        this.item = item;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    private ChooseQuotationBean.CarModelBean.ListBeanX.ListBean item;

    public ChooseQuotationBean.CarModelBean.ListBeanX.ListBean getItem() {
        return item;
    }

    public void setItem(ChooseQuotationBean.CarModelBean.ListBeanX.ListBean item) {
        this.item = item;
    }


}
