/*
 * Declares the contracts for loading a category list with no inputs. The view's success callback
 * takes a List of M, so M is the element type, not the whole result.
 */
package com.mirifen.app.interfaces;

import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

import java.util.List;

/**
 * 投稿 选择 分类
 */
public interface SelectChapterActivityContainer {

    interface ISelectChapterActivityModel {
        void getCategoryList(DefaultModelListener listener);
    }

    interface ISelectChapterActivityPresenter {
        void handleGetCategoryList();
    }

    interface ISelectChapterActivityView<M> extends IBaseView {
        void getCategoryListSuc(List<M> m);
    }
}
