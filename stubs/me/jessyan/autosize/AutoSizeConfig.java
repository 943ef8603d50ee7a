// Stand-in for AndroidAutoSize (me.jessyan.autosize), written from the app's callers.
package me.jessyan.autosize;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.DisplayMetrics;

import me.jessyan.autosize.external.ExternalAdaptManager;

/**
 * Settings of the screen adaptation, and its switch: while not stopped, every activity created
 * is handed to the AutoAdaptStrategy (with the listener told before and after). Keeps the
 * system's density to compute from and to restore.
 */
public final class AutoSizeConfig {

    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();

    private Application application;
    private float initDensity;
    private int initDensityDpi;
    private float initScaledDensity;
    private int screenWidth;
    private int screenHeight;
    /**
     * Only stored: this stub registers no fragment lifecycle callbacks, so no fragment is ever
     * adapted. The library, with this on, also adapts fragments that implement CustomAdapt.
     */
    private boolean customFragment;
    private boolean log;
    /**
     * Only stored: the screen size is always the display metrics size read once in init. The
     * library uses this flag to decide whether the system bars count in the screen size.
     */
    private boolean useDeviceSize;
    private boolean baseOnWidth = true;
    private boolean stop;
    private onAdaptListener onAdaptListener;
    private AutoAdaptStrategy autoAdaptStrategy;
    private final ExternalAdaptManager externalAdaptManager = new ExternalAdaptManager();

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    void init(Application application) {
        if (this.application != null) {
            return;
        }
        this.application = application;
        DisplayMetrics metrics = application.getResources().getDisplayMetrics();
        initDensity = metrics.density;
        initDensityDpi = metrics.densityDpi;
        initScaledDensity = metrics.scaledDensity;
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // With no strategy set, this stub adapts no activity, whereas the library falls
                // back to its default strategy.
                if (stop || autoAdaptStrategy == null) {
                    return;
                }
                if (onAdaptListener != null) {
                    onAdaptListener.onAdaptBefore(activity, activity);
                }
                autoAdaptStrategy.applyAdapt(activity, activity);
                if (onAdaptListener != null) {
                    onAdaptListener.onAdaptAfter(activity, activity);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /**
     * Whether fragments may carry their own design size (CustomAdapt).
     */
    public AutoSizeConfig setCustomFragment(boolean customFragment) {
        this.customFragment = customFragment;
        return this;
    }

    public AutoSizeConfig setLog(boolean log) {
        this.log = log;
        return this;
    }

    public boolean isLog() {
        return log;
    }

    /**
     * Whether the screen size counts the system bars.
     */
    public AutoSizeConfig setUseDeviceSize(boolean useDeviceSize) {
        this.useDeviceSize = useDeviceSize;
        return this;
    }

    public AutoSizeConfig setOnAdaptListener(onAdaptListener onAdaptListener) {
        this.onAdaptListener = onAdaptListener;
        return this;
    }

    public AutoSizeConfig setBaseOnWidth(boolean baseOnWidth) {
        this.baseOnWidth = baseOnWidth;
        return this;
    }

    public AutoSizeConfig setAutoAdaptStrategy(AutoAdaptStrategy autoAdaptStrategy) {
        this.autoAdaptStrategy = autoAdaptStrategy;
        return this;
    }

    public ExternalAdaptManager getExternalAdaptManager() {
        return externalAdaptManager;
    }

    /**
     * Stops adapting and gives the activity the system density back.
     */
    public void stop(Activity activity) {
        stop = true;
        if (application != null) {
            apply(activity, initDensity, initDensityDpi, initScaledDensity);
        }
    }

    public void restart() {
        stop = false;
    }

    boolean isStop() {
        return stop;
    }

    /**
     * Sets the density so that sizeInDp dp span the screen width (or height).
     */
    void convertDensity(Activity activity, float sizeInDp, boolean isBaseOnWidth) {
        if (application == null) {
            init(activity.getApplication());
        }
        int screenSize = isBaseOnWidth ? screenWidth : screenHeight;
        float density = screenSize / sizeInDp;
        float scaledDensity = density * (initScaledDensity / initDensity);
        int densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
        apply(activity, density, densityDpi, scaledDensity);
    }

    private void apply(Activity activity, float density, int densityDpi, float scaledDensity) {
        setMetrics(activity.getResources().getDisplayMetrics(), density, densityDpi, scaledDensity);
        setMetrics(application.getResources().getDisplayMetrics(), density, densityDpi, scaledDensity);
    }

    private static void setMetrics(DisplayMetrics metrics, float density, int densityDpi, float scaledDensity) {
        metrics.density = density;
        metrics.densityDpi = densityDpi;
        metrics.scaledDensity = scaledDensity;
    }
}
