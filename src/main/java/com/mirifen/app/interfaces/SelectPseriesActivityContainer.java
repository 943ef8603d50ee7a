/*
 * Declares the contracts for loading all brands with no inputs. The model takes only a
 * DefaultModelListener, and getAllPbrandSuc receives a List of M, which makes M the element type.
 */
package com.mirifen.app.interfaces;

import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

import java.util.List;

/**
 * 投稿 选择 车型
 */
public interface SelectPseriesActivityContainer {

    interface ISelectPseriesActivityModel {
        void getAllPbrand(DefaultModelListener listener);
    }

    interface ISelectPseriesActivityPresenter {
        void handleGetAllPbrand();
    }

    interface ISelectPseriesActivityView<M> extends IBaseView {
        void getAllPbrandSuc(List<M> m);
    }
}
