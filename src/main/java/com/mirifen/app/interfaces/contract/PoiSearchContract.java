/*
 * Contract for saving an address. The presenter takes a string map, and the view gets a map back
 * or an error string. Model declares no methods.
 */
package com.mirifen.app.interfaces.contract;

import com.mirifen.app.common.interfaces.IBaseView;

import java.util.Map;

public interface PoiSearchContract {

    interface Presenter {

        void saveAddress(Map<String, String> map);
    }

    interface View extends IBaseView {

        void showPoiSuccess(Map<String, String> map);

        void showPoiError(String error);
    }

    interface Model {

    }
}
