/*
 * Declares the roles behind the index feed's child lists: channel, same-city, follow, big V, hot
 * column, likes, drafts, collections, Pser news and activity areas. Each model method issues one
 * request and reports through a DefaultModelListener. The view receives lists through
 * setSuccessDataView overloads chosen by bean type, plus follow and delete results, a failure
 * signal and an empty state. The presenter mirrors every model call and adds topicDetail,
 * delShortVideo and delOther, which have no model counterpart here.
 */
package com.mirifen.app.interfaces.contract;

import com.mirifen.app.bean.index.IndexBigVBean;
import com.mirifen.app.bean.index.IndexIndexBean;
import com.mirifen.app.bean.index.IndexIndexNewBean;
import com.mirifen.app.bean.my.FocusBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

public interface IndexChildContract {
    interface IIndexChildModel {
        void getIndexChildData(String channelId, int page, DefaultModelListener listener);

        void getIndexChildSameCityData(int page, DefaultModelListener listener);

        void getIndexChildFollowData(int page, DefaultModelListener listener);
        void getIndexChildBigVData(int page, DefaultModelListener listener);
/**
 * The like and collection lists are scoped by a uid, while the draft list takes only a page.
 */
void getMyLikeList(int page, String uid, DefaultModelListener listener);
    public void myDraftList(int page, DefaultModelListener listener);
    public void getMyCollectionList(int page, String uid, DefaultModelListener listener);

    void getIndexChildHotColumnData(String channelId, int page, DefaultModelListener listener);
/**
 * Takes the smid as an int; the view's focusFinish carries the resulting FocusBean.
 */
void addFocus(int smid, int type,    DefaultModelListener listener);

        void indexListLike(String like, String uid, DefaultModelListener listener);
        void yiluNewsV5(int p, String pserId,DefaultModelListener listener);
        /**
         * The only model call here that takes both a page (p) and a limit, so the caller sets the
         * page size.
         */
        void getMainPageData(String smid,String uid,int p, int limit,DefaultModelListener listener);

        void bigVList(  int page, DefaultModelListener listener);
        void PserNewsList(  String pserId, int page,DefaultModelListener listener);
        void activityArea(  int article_id,DefaultModelListener listener);




    }
    /**
     * M is unused; the overloads let one view accept the standard index bean, the big V bean and
     * the channel list's older index bean.
     */
    interface IIndexChildView<M> extends IBaseView {

        void setSuccessDataView(IndexIndexNewBean m);
        /**
         * Java picks the overload by static argument type, so passing an IndexBigVBean selects
         * this method rather than the IndexIndexNewBean one.
         */
        void setSuccessDataView(IndexBigVBean m);
        /**
         * The channel list (getIndexChildData) comes as the older index bean; only its views take it.
         */
        default void setSuccessDataView(IndexIndexBean m) {
        }
        void focusFinish(FocusBean focusBean);

        /**
         * Takes no arguments, so the view must already hold which item was removed.
         */
        void delFinish();
        /**
         * Carries no message, unlike the failure callbacks in several sibling contracts.
         */
        void showNetWorkFailedStatus();

        void setEmptyView();


    }

    interface IIndexChildPresenter {
        void getIndexChildData(String channelId, int type);

        void getIndexChildSameCityData(int type);

        void getIndexChildFollowData(int type);

        void getIndexChildBigVData(int type);
        public void getMyLikeList(int page, String uid);

        public void myDraftList(int page);

        public void getMyCollectionList(int page, String uid);

        /**
         * Takes a topic id and a page and has no model counterpart in this contract.
         */
        public void topicDetail( int topicId, int page);

        /**
         * Both delete methods take the channelId and type as Strings; delFinish is the view's only
         * delete callback.
         */
        void delShortVideo(String channelId,String type);
    void delOther(String channelId,String type);
        void getIndexChildHotColumnData(String channelId, int type);
void addFocus(int fromSmid, int type);

        void indexListLike(String id, String from);
        void yiluNewsV5(String p, int pserId);
        /**
         * Takes smid, uid, page and limit directly from the caller rather than from view getters.
         */
        void getMainPageData(String smid, String uid,int p, int limit);

        void bigVList( int page);
        void PserNewsList( String pserId,int page);
        void activityArea( int article_id);


    }
}
