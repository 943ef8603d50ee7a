/*
 * Wraps one row of a multi-type group list, returning the constructor's itemType from getItemType
 * alongside a header string and one GroupItemBean. ITEM_TYPE_1 and ITEM_TYPE_2 are defined but not
 * enforced.
 */
package com.mirifen.app.bean.choose;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ChooseGroupEntity  implements MultiItemEntity {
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
     * Takes header before itemType, the reverse of the other entity classes; a swapped call fails
     * to compile because the types differ. The item argument is stored in children.
     */
    public ChooseGroupEntity(String header, int itemType, ChooseCarTypeBean.ListBeanX.ListBean.GroupItemBean item) {
        this.header = header;
        this.itemType = itemType;
        this.children = item;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    /**
     * Despite the plural name, it holds a single GroupItemBean, not a collection.
     */
    private ChooseCarTypeBean.ListBeanX.ListBean.GroupItemBean children;

    public ChooseCarTypeBean.ListBeanX.ListBean.GroupItemBean getChildren() {
        return children;
    }

    public void setChildren(ChooseCarTypeBean.ListBeanX.ListBean.GroupItemBean children) {
        this.children = children;
    }
}
