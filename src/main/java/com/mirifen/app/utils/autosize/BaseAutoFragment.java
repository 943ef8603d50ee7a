/*
 * Fragment counterpart of BaseAutoActivity: it declares a 667 dp width design and applies, stops
 * or restarts scaling through the host activity. Each activity-based call is skipped when the
 * fragment has no activity.
 */
package com.mirifen.app.utils.autosize;

import com.mirifen.app.utils.fragmentation.MyRxFragment;

import me.jessyan.autosize.AutoSize;
import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.internal.CustomAdapt;

public class BaseAutoFragment extends MyRxFragment implements CustomAdapt {
    @Override
    public float getSizeInDp() {
        return 667;
    }

    @Override
    public boolean isBaseOnWidth() {
        return true;
    }
    public void setConvertDensity() {
        // getActivity() is null when the fragment is not attached, and then no conversion happens.
        if (getActivity()!=null){
            AutoSize.autoConvertDensity(getActivity(),667, true);
        }

    }

    public void stop(){
        if (getActivity()!=null){
            AutoSizeConfig.getInstance().stop(getActivity());
        }
    }

    public void restart(){
        // No guard is needed here because restart takes no activity.
        AutoSizeConfig.getInstance().restart();
    }
}
