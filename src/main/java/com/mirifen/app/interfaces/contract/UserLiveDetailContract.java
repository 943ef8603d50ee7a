/*
 * Declares presenter, model and view roles for a user's live show detail, reserving the show and
 * following its author. Every model method repeats the presenter's arguments in the same order and
 * adds a DefaultModelListener.
 */
package com.mirifen.app.interfaces.contract;

import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

public interface UserLiveDetailContract {

    interface IUserLiveDetailPresenter {
        void getDetail(String liveShowId);
        void addReservation(String user_pk,String liveShowId, int reservationType, String smMobile);
        void attentionLiveAuthor(String videoUserId);

    }

    interface IUserLiveDetailModel {
        void getDetail(String liveShowId, DefaultModelListener defaultModelListener);
        void addReservation(String user_pk,String liveShowId, int reservationType, String smMobile, DefaultModelListener defaultModelListener);
        void attentionLiveAuthor(String videoUserId, DefaultModelListener defaultModelListener);
    }

    interface IUserLiveDetailView<M> extends IBaseView {
        void getDetailSuc(M data);
        /**
         * Gets an int type, the same kind of value that addReservation takes as reservationType.
         */
        void addReservationSuc(int type);
        void attentionLiveAuthorSuc(int data);

        void showNetWorkFailedStatus(String msg);
    }

}
