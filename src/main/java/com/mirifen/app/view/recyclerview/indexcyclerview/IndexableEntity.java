package com.mirifen.app.view.recyclerview.indexcyclerview;

/**
 * An entry of an indexable list. The list groups and indexes entries by the first letter of the
 * field this returns (A–Z; anything else goes under "#").
 */
public interface IndexableEntity {

    /**
     * The field the entry is indexed by, for example its initial letter or its name.
     */
    String getFieldIndexBy();

    /**
     * The layout reads this field again at every regroup, so a change shows after
     * notifyDataSetChanged.
     */
    void setFieldIndexBy(String indexField);

    /**
     * Receives the sort key the list computed for the entry (the upper-cased index field).
     */
    void setFieldPinyinIndexBy(String pinyin);
}
