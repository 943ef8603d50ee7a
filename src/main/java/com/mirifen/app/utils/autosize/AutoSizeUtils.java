/*
 * Configures the AndroidAutoSize library once for the application. Multi-process initialisation
 * runs first, then the global settings are chained on the singleton config. The final custom
 * strategy has an empty applyAdapt, so the library changes no page density on its own. Pages get
 * scaled only when code calls AutoSize.autoConvertDensity, as BaseAutoActivity and
 * BaseAutoFragment do.
 */
package com.mirifen.app.utils.autosize;

import android.app.Activity;
import android.app.Application;

import java.util.Locale;

import me.jessyan.autosize.AutoAdaptStrategy;
import me.jessyan.autosize.AutoSize;
import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.onAdaptListener;
import me.jessyan.autosize.utils.AutoSizeLog;

public class AutoSizeUtils {
    /**
     * 自动适配工具插件android-Autosize初始化配置方法
     */
    public static void init(Application application) {
        // Any exception is printed and swallowed, so startup continues with whatever settings were
        // applied before the failure.
        try {
            AutoSize.initCompatMultiProcess(application);
            AutoSizeConfig.getInstance()
                    //是否让框架支持自定义 Fragment 的适配参数
                    .setCustomFragment(true)
                    //是否打印 AutoSize 的内部日志
                    .setLog(false)//发布后去掉日志
                    //是否使用设备的实际尺寸做适配
                    .setUseDeviceSize(false)
                    //监听每个页面适配前后的回调
                    .setOnAdaptListener(new onAdaptListener() {
                        @Override
                        public void onAdaptBefore(Object target, Activity activity) {
                            // The listener writes only the target's class name, before and after
                            // each page is adapted.
                            AutoSizeLog.d(String.format(Locale.ENGLISH, "%s onAdaptBefore!", target.getClass().getName()));
                        }

                        @Override
                        public void onAdaptAfter(Object target, Activity activity) {
                            AutoSizeLog.d(String.format(Locale.ENGLISH, "%s onAdaptAfter!", target.getClass().getName()));
                        }
                    })
                    //以宽度为基准进行适配
                    .setBaseOnWidth(true)
                    //自定义适配策略，此处不做任何适配
                    .setAutoAdaptStrategy(new AutoAdaptStrategy() {
                        // The empty body replaces the library's default work for every activity
                        // and fragment it would otherwise adapt.
                        @Override
                        public void applyAdapt(Object target, Activity activity) {
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private static void customAdaptForExternal() {
        AutoSizeConfig.getInstance().getExternalAdaptManager();
    }
}
