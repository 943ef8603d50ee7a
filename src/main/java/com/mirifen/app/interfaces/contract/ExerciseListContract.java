/*
 * Declares roles for loading an article list by channel_id, p and type. The view takes a fixed
 * ExerciseListBean on success, and the model adds a DefaultModelListener to the same three
 * arguments.
 */
package com.mirifen.app.interfaces.contract;

import com.mirifen.app.bean.ExerciseListBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

public interface ExerciseListContract {

    interface IExerciseListView<M> extends IBaseView {

        void setSuccessDataView(ExerciseListBean bean);//加载成功

        void setEmptyView(); //空样式（数据为空）

        void showNetWorkFailedStatus(String msg); //网络连接异常
    }

    interface IExerciseListPresenter {

        void getArticleList(int channel_id, String p,String type);

    }

    interface IExerciseListModel {

        void getArticleList(int channel_id, String p,String type,DefaultModelListener listener);
  }
}
