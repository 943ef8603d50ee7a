/*
 * Groups filter entries into a map keyed by getT(), joining the getV() values that share a key
 * with "|" in list order.
 */
package com.mirifen.app.utils.other;

import com.mirifen.app.bean.select.LBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetSelectCarNumUtils {
    /**
     * 获取筛选条件，同一键的值用"|"拼成字符串
     */
    public static Map<String, String> getParametersData(List<LBean> lBeanList) {
        Map<String, String> map = new HashMap<>();
        if (null != lBeanList && lBeanList.size() > 0) {
            for (int i = 0; i < lBeanList.size(); i++) {
                // For example, entries (a,1), (b,2), (a,3) give {a="1|3", b="2"}. A null or empty
                // list returns an empty map, and HashMap keeps no key order.
                if (map.containsKey(lBeanList.get(i).getT())) {
                    String v = map.get(lBeanList.get(i).getT()) + "|" + lBeanList.get(i).getV();
                    // 将键值对添加到Map中
                    map.put(lBeanList.get(i).getT(), v);
                } else {
                    // 将键值对添加到Map中
                    map.put(lBeanList.get(i).getT(), lBeanList.get(i).getV());
                }
            }
        }
        return map;
    }

}
