/*
 * Decides whether to show the unlock-exception red dot by comparing the newest times the server
 * reports per code with the times saved locally, then posts the result as an event. The server
 * list is held in a static field that only updateServiceDataChangeTimeNew sets. Local times are a
 * JSON list of code/time beans kept in SPUtils store "yi_lu_yc" and rebuilt into a map keyed by
 * code on each read. Every public method ends by recomputing the answer and posting it, and
 * updateServiceDataChangeTime ignores its argument and re-checks against the last stored server
 * list.
 */
package com.mirifen.app.utils;

import com.blankj.utilcode.util.SPUtils;
import com.mirifen.app.bean.EventMessage;
import com.mirifen.app.bean.index.IndexIndexBean;
import com.mirifen.app.bean.index.IndexIndexNewBean;
import com.mirifen.app.utils.eventbus.EventBusUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 解锁异常 红点|展示判断
 */
public class YiLuYcRedPointUtil {

    /**
     * Server-side code/time list shared by all callers; it stays null until
     * updateServiceDataChangeTimeNew runs, and until then isShowRedPoint always answers false.
     */
    private static List<IndexIndexNewBean.OwnNewestTimeBean> mOwnNewestTimeBeans;

    /**
     * 存储更新时间--新接口
     */
    public static void updateServiceDataChangeTimeNew(List<IndexIndexNewBean.OwnNewestTimeBean> mOwnNewestTimeBeans) {
        // The caller's list reference is stored as is, and the red dot is re-evaluated at once
        // against it.
        YiLuYcRedPointUtil.mOwnNewestTimeBeans = mOwnNewestTimeBeans;
        showOrHideRedPoint();
    }


    /**
     * 旧接口：不存储数据，只重新判断红点
     */
    public static void updateServiceDataChangeTime(List<IndexIndexBean.OwnNewestTimeBean> ownNewestTimeBeanList) {
        showOrHideRedPoint();
    }

    /**
     * 存储数据更新时间--本地时间（判断是否展示红点）
     */
    public static void updateLocalRefreshTime(String code, long newTime) {
        // Read-modify-write of the whole local list: load the map, update or insert the bean for
        // this code, and serialize every value back under the same key.
        Map<String, IndexIndexNewBean.OwnNewestTimeBean> cacheTimeBeanMap = getLocalRefreshTime();
        IndexIndexNewBean.OwnNewestTimeBean localCacheBean = cacheTimeBeanMap.get(code);
        if (localCacheBean == null) {
            localCacheBean = new IndexIndexNewBean.OwnNewestTimeBean();
            cacheTimeBeanMap.put(code, localCacheBean);
        }
        localCacheBean.setCode(code);
        localCacheBean.setLastTime(newTime);
        // The map's values are saved, not the original list, so a code that appeared more than
        // once collapses to a single entry.
        ArrayList<IndexIndexNewBean.OwnNewestTimeBean> values = new ArrayList<>(cacheTimeBeanMap.values());
        String result = new Gson().toJson(values);
        SPUtils.getInstance("yi_lu_yc").put("yi_lu_yc_code_and_time", result);
        // The in-memory map is passed on directly, so the store is not read again. For example, if
        // the server reports code "a" at 100 and the local time is 90, the dot shows; after
        // updateLocalRefreshTime("a", 100) it hides, unless another code is still newer on the
        // server.
        showOrHideRedPoint(cacheTimeBeanMap);
    }

    /**
     * 判断是否需要展示异常数据红点
     */
    public static void showOrHideRedPoint() {
        Map<String, IndexIndexNewBean.OwnNewestTimeBean> localBeanMap = getLocalRefreshTime();
        showOrHideRedPoint(localBeanMap);
    }

    private static void showOrHideRedPoint(Map<String, IndexIndexNewBean.OwnNewestTimeBean> localBeanMap) {
        boolean isShow = isShowRedPoint(localBeanMap);
        sendEventBus(isShow);
    }

    /**
     * 从本地获取上一次刷新列表的时间
     */
    private static Map<String, IndexIndexNewBean.OwnNewestTimeBean> getLocalRefreshTime() {
        // The "[]" default makes the first run parse to an empty list rather than failing.
        String cache = SPUtils.getInstance("yi_lu_yc").getString("yi_lu_yc_code_and_time", "[]");
        List<IndexIndexNewBean.OwnNewestTimeBean> beans;
        try {
            beans = new Gson().fromJson(cache,
                    new TypeToken<List<IndexIndexNewBean.OwnNewestTimeBean>>() {
                    }.getType());
        } catch (JsonSyntaxException e) {
            // A corrupt stored value is treated as having no local times, which shows the dot
            // whenever the server list is non-empty.
            beans = new ArrayList<>();
        }
        Map<String, IndexIndexNewBean.OwnNewestTimeBean> cacheTimeBeanMap = new HashMap<>();
        if (beans.size() > 0) {
            for (IndexIndexNewBean.OwnNewestTimeBean bean : beans) {
                // If codes repeat, the later bean overwrites the earlier one.
                cacheTimeBeanMap.put(bean.getCode(), bean);
            }
        }
        return cacheTimeBeanMap;
    }

    /**
     * 是否要展示红点
     */
    private static boolean isShowRedPoint(Map<String, IndexIndexNewBean.OwnNewestTimeBean> localBeanMap) {
        // The checks run in order: no server data means hide, no local data means show, and
        // otherwise each server code is compared with its local entry.
        if (mOwnNewestTimeBeans == null || mOwnNewestTimeBeans.size() <= 0) {
            //没有解锁异常列表数据，不展示红点
            return false;
        }
        if (localBeanMap == null || localBeanMap.size() == 0) {
            //解锁异常有数据，本地没有时间，展示红点
            return true;
        }
        //是否有内容更新++，判断本地时间是否小于服务器返回时间
        for (IndexIndexNewBean.OwnNewestTimeBean serviceBean : mOwnNewestTimeBeans) {
            IndexIndexNewBean.OwnNewestTimeBean localBean = localBeanMap.get(serviceBean.getCode());
            if (localBean == null) {
                // A server code that has never been recorded locally counts as new content.
                return true;
            }
            // The comparison is strict, so equal times do not show the dot: local 100 against
            // server 100 stays hidden.
            if (localBean.getLastTime() < serviceBean.getLastTime()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 发送红点显示/隐藏事件
     */
    private static void sendEventBus(boolean isShowRedPoint) {
        // Event code 49 with flag "mes_success" carries the boolean as its payload for whatever
        // subscriber listens for it.
        EventBusUtils.post(new EventMessage.Builder()
                .setCode(49)
                .setFlag("mes_success")
                .setEvent(isShowRedPoint)
                .create());
    }
}
