/*
 * Declares roles for three paged image loads: base info by ids, type_id, int p and trends,
 * shop-head images by seller_id, and give-car images by pser_seller_id. Each presenter call has a
 * model counterpart that also takes a DefaultModelListener. Two view interfaces receive the
 * results, and both take the shop-head and give-car beans as M1 and M2.
 */
package com.mirifen.app.interfaces.contract;

import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

public interface GiveCarPhotoContract {

    interface IGiveCarPhotoPresenter {

        void getModelBaseInfo(String ids, String type_id, int p, String trends);

        void getShopHeadImgs(String seller_id, int p);  //获取店头照

        void getGiveCarImgs(String pser_seller_id, int p);  //获取交车照

    }

    interface IGiveCarPhotoModel {

        void getModelBaseInfo(String ids, String type_id, int p, String trends, DefaultModelListener listener);

        void getShopHeadImgs(String seller_id, int p,DefaultModelListener listener);  //获取店头照

        void getGiveCarImgs(String pser_seller_id, int p,DefaultModelListener listener);  //获取交车照

    }

    /**
     * Unlike IShopHeadAndGiveCarPhotoView, this view has setSuccessDataView with type M and a
     * setErrorView with no message, and no showNetWorkFailedStatus.
     */
    interface IGiveCarPhotoView<M,M1,M2> extends IBaseView {

        void setSuccessDataView(M bean);//加载成功

        void setEmptyView(); //空样式（数据为空）

        void setErrorView(); //加载失败


        void getShopHeadImgsSuccess(M1 bean);  //获取店头照

        void getGiveCarImgsSuccess(M2 bean);  //获取交车照

    }

    interface IShopHeadAndGiveCarPhotoView<M1,M2> extends IBaseView {

        void setEmptyView(); //空样式（数据为空）

        void showNetWorkFailedStatus(String msg); //网络连接异常

        void getShopHeadImgsSuccess(M1 bean);  //获取店头照

        void getGiveCarImgsSuccess(M2 bean);  //获取交车照

    }
}
