/*
 * Declares the contracts for a live detail: loading it by id, adding a reservation with an id, a
 * user id, an int type and a time string, and following the author.
 */
package com.mirifen.app.interfaces;

import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

public interface UserLiveDetailContract {

    interface IUserLiveDetailModel {
        void getDetail(String id, DefaultModelListener listener);

        void addReservation(String id, String userId, int smType, String time, DefaultModelListener listener);

        void attentionLiveAuthor(String userId, DefaultModelListener listener);

    }

    interface IUserLiveDetailPresenter {
        void getDetail(String id);

        void addReservation(String id, String userId, int smType, String time);

        void attentionLiveAuthor(String userId);
    }

    interface IUserLiveDetailView<M> extends IBaseView {
        void getDetailSuc(M m);

        /**
         * The reservation and follow callbacks pass back an int state, isOrder or isAtt, instead
         * of the result object M that getDetailSuc receives.
         */
        void addReservationSuc(int isOrder);

        void attentionLiveAuthorSuc(int isAtt);

        void showNetWorkFailedStatus(String text);
    }
}
