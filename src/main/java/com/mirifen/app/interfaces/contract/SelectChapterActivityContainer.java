/*
 * Declares presenter, model and view roles for loading a category list. The model's only method
 * returns void and delivers its result through a DefaultModelListener, and the view receives a
 * List of M.
 */
package com.mirifen.app.interfaces.contract;

import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

import java.util.List;

public interface SelectChapterActivityContainer {


    interface ISelectChapterActivityPresenter{
        void handleGetCategoryList();

    }
    interface ISelectChapterActivityModel{
        void getCategoryList(DefaultModelListener defaultModelListener);
    }
    interface ISelectChapterActivityView<M> extends IBaseView {

         void getCategoryListSuc(List<M> data);
    }
}
