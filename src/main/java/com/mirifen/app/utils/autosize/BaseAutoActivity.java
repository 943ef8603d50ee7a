/*
 * Base activity that declares a 667 dp width design for AndroidAutoSize and lets subclasses apply
 * that scaling, stop it for this activity, or restart it globally.
 */
package com.mirifen.app.utils.autosize;

import com.mirifen.app.utils.fragmentation.MyRxActivity;

import me.jessyan.autosize.AutoSize;
import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.internal.CustomAdapt;

public class BaseAutoActivity extends MyRxActivity implements CustomAdapt {
    @Override
    public float getSizeInDp() {
        // Paired with isBaseOnWidth true, this means the screen width is treated as 667 dp.
        return 667;
    }

    @Override
    public boolean isBaseOnWidth() {
        return true;
    }
    public void setConvertDensity() {
        // Applies the same 667 dp width scaling by hand, which is needed because the global
        // strategy does nothing.
        AutoSize.autoConvertDensity(this,667, true);
    }

    public void stop(){
        AutoSizeConfig.getInstance().stop(this);
    }

    public void restart(){
        // The restart is global, not limited to this activity.
        AutoSizeConfig.getInstance().restart();
    }
}
