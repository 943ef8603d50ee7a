package com.mirifen.app.bean;

import java.util.List;

/**
 * A group with a title and child rows, shown by ExpansionBaseAdapter.
 */
public interface ExpandbleEntiry {
    /**
     * Returns the group's header text; implementations return the same value as their own title
     * getter.
     */
    String getT();

    /**
     * The wildcard lets each implementation narrow the row type, as GetPseriesBean.OnsaleBean
     * does.
     */
    List<?> getList();
}
