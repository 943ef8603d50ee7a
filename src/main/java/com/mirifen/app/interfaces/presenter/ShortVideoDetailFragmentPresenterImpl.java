/*
 * Presenter for a short-video detail fragment. It reads request parameters and ids from the view,
 * passes them to ShortVideoDetailFragmentModelImpl, and reports results back through view
 * callbacks. Every feed source (home index list, author works, generic play list, and the video,
 * home-page and topic show lists) is turned into a ShortVideoDetailBean and delivered through
 * videoGetPlayList1Successfully, so the view renders each feed the same way. Other methods send
 * viewed, like, comment, content-follow, seller-follow and delete requests. The view is read once
 * in the constructor into fragmentView, while several callbacks call getView() again instead.
 */
package com.mirifen.app.interfaces.presenter;

import com.wellevio.networklib.network.LogUtils;
import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.AttSellerBean;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.LikeVideoBean;
import com.mirifen.app.bean.ShortVideoDetailBean;
import com.mirifen.app.bean.author.AuthorInfoBean;
import com.mirifen.app.bean.index.IndexIndexBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.ShortVideoDetailFragmentContainer;
import com.mirifen.app.interfaces.model.ShortVideoDetailFragmentModelImpl;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ShortVideoDetailFragmentPresenterImpl extends BasePresenter<ShortVideoDetailFragmentContainer.IShortVideoDetailFragmentView> implements ShortVideoDetailFragmentContainer.IShortVideoDetailFragmentPresenter {
    /**
     * View reference taken once in the constructor; the null checks inside callbacks test this
     * cached value, not a fresh getView() result.
     */
    private ShortVideoDetailFragmentContainer.IShortVideoDetailFragmentView<ShortVideoDetailBean> fragmentView;
    /**
     * Created in the constructor and never reassigned, so the null checks on it only matter if
     * construction is changed.
     */
    private ShortVideoDetailFragmentContainer.IShortVideoDetailFragmentModel fragmentModel;

    public ShortVideoDetailFragmentPresenterImpl(WeakReference<ShortVideoDetailFragmentContainer.IShortVideoDetailFragmentView> weakReferenceView) {
        super(weakReferenceView);
        // Must run after super(weakReferenceView) so that getView() can return the view passed in.
        fragmentView = getView();
        fragmentModel = new ShortVideoDetailFragmentModelImpl();
    }

    @Override
    public void handleVideoGetPlayList1() {
        if (fragmentView == null){
            return;
        }
        // The view builds the request map; its "fromType" entry chooses which endpoint is called
        // below.
        Map<String , String> videoGetPLayList = fragmentView.getVideoGetPLayList(1);
        if (fragmentModel != null){
            // fromType 为 1 时加载首页列表数据
            if ("1".equals(videoGetPLayList.get("fromType"))){
                // This branch ignores the rest of the map and takes the category id and page
                // straight from the view.
                fragmentModel.getIndexChildData(fragmentView.getCategory_id(), fragmentView.getPage(), new DefaultModelListener<ShortVideoDetailFragmentContainer.IShortVideoDetailFragmentView, BaseResponse<IndexIndexBean>>(fragmentView) {

                    @Override
                    public void onSuccess(BaseResponse<IndexIndexBean> response) {
                        if (response != null && response.getData() != null){
                            // Both the response and its data are null-checked before getCurPage
                            // is read below.
                            IndexIndexBean indexIndexBean = response.getData();
                            // Converts the home index response into the shared bean, for example
                            // curPage 2, nextPage 3, total 40 gives a page of current 2, nextPage
                            // 3, total 40; pageSize is left unset here, unlike the author branch.
                            ShortVideoDetailBean data = new ShortVideoDetailBean();
                            ShortVideoDetailBean.PageBean page = new ShortVideoDetailBean.PageBean();
                            page.setCurrent(indexIndexBean.getCurPage());
                            page.setNextPage(indexIndexBean.getNextPage());
                            page.setTotal(indexIndexBean.getTotal());
                            data.setPage(page);
                            // The list comes from getList2 and the last visit time is carried over
                            // as well.
                            data.setList(indexIndexBean.getList2());
                            data.setLastVisitTime(indexIndexBean.getLastVisitTime());
                            if (fragmentView != null){
                                fragmentView.videoGetPlayList1Successfully(data);
                            }
                        }
                    }
                    @Override
                    public void onFailure(String errorMsg) {
                        if (fragmentView != null){
                            fragmentView.showError(errorMsg);
                        }
                    }
                });
            }else {
                // Any other fromType, including a missing key (since "1".equals(null) is false),
                // sends the whole map to the generic play-list endpoint.
                fragmentModel.videoGetPlayList(videoGetPLayList, new DefaultModelListener<ShortVideoDetailFragmentContainer.IShortVideoDetailFragmentView, BaseResponse<ShortVideoDetailBean>>(fragmentView) {

                    @Override
                    public void onSuccess(BaseResponse<ShortVideoDetailBean> response) {
                        if (fragmentView != null){
                            // The response data is forwarded unchanged because it is already a
                            // ShortVideoDetailBean; the response itself is not null-checked here.
                            fragmentView.videoGetPlayList1Successfully(response.getData());
                        }
                    }
                    @Override
                    public void onFailure(String errorMsg) {
                        if (fragmentView != null){
                            fragmentView.showError(errorMsg);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void handleAuthorPageList() {
        if (fragmentView == null) return;
        if (fragmentModel != null){
            // Uses the same parameter map as the play-list request, but calls the author index
            // endpoint.
            fragmentModel.getAuthorIndex(fragmentView.getVideoGetPLayList(1), new DefaultModelListener<ShortVideoDetailFragmentContainer.IShortVideoDetailFragmentView, BaseResponse<AuthorInfoBean>>(fragmentView) {

                @Override
                public void onSuccess(BaseResponse<AuthorInfoBean> response) {
                    if (fragmentView != null){
                        // If the response, its data or its work data is null, nothing reaches the
                        // view and no error is shown.
                        if (response != null && response.getData() != null && response.getData().getWorkData() != null ) {
                            // The raw cast assumes the work list is an ArrayList whose elements
                            // can be used as ShortVideoDetailBean.ListBean; a different list type
                            // would throw ClassCastException here.
                            ArrayList<ShortVideoDetailBean.ListBean> list = (ArrayList) response.getData().getWorkData().getList();
                            if (list != null){
                                ShortVideoDetailBean data1 = new ShortVideoDetailBean();
                                data1.setList(list);
                                // Paging is attached only when the author response has it;
                                // otherwise the view gets the list with no page object.
                                if (response.getData().getWorkData().getPage() != null){
                                    AuthorInfoBean.WorkDataBean.PageBean page1 = response.getData().getWorkData().getPage();
                                    if (page1 != null){
                                        // Copies current, nextPage, pageSize and total from the
                                        // author page into the shared page type.
                                        ShortVideoDetailBean.PageBean page = new ShortVideoDetailBean.PageBean();
                                        page.setCurrent(page1.getCurrent());
                                        page.setNextPage(page1.getNextPage());
                                        page.setPageSize(page1.getPageSize());
                                        page.setTotal(page1.getTotal());
                                        data1.setPage(page);
                                    }
                                }
                                fragmentView.videoGetPlayList1Successfully(data1);
                            }
                        }
                    }
                }
                @Override
                public void onFailure(String errorMsg) {
                    if (fragmentView != null){
                        fragmentView.showError(errorMsg);
                    }
                }
            });
        }
    }
    @Override
    public void shortVideoShowList(String videoId ,String videoType) {
        // The listener is built with getView() rather than the cached fragmentView.
        fragmentModel.shortVideoShowList(videoId,videoType, new DefaultModelListener<ShortVideoDetailFragmentContainer.IShortVideoDetailFragmentView, BaseResponse<ShortVideoDetailBean>>(getView()) {
            @Override
            public void onSuccess(BaseResponse<ShortVideoDetailBean> response) {
                // Only the response is checked, so a null data payload is still passed to the
                // view.
                if (response != null) {
                    ShortVideoDetailBean data = response.getData();
                    getView().videoGetPlayList1Successfully(data);
                }
            }
            @Override
            public void onFailure(String errorMsg) {
                fragmentView.showError(errorMsg);
            }
        });

    }


    /**
     * Same flow as shortVideoShowList, but the list is scoped by video id, file type and category
     * id.
     */
    @Override
    public void homepageShortVideoShowList(String vid, String fileType, String cateId) {

        fragmentModel.homePageShortVideoShowList(vid, fileType, cateId,
                new DefaultModelListener<ShortVideoDetailFragmentContainer.IShortVideoDetailFragmentView, BaseResponse<ShortVideoDetailBean>>(getView()) {

                    @Override
                    public void onSuccess(BaseResponse<ShortVideoDetailBean> response) {
                        if (response != null) {
                            ShortVideoDetailBean data = response.getData();
                            getView().videoGetPlayList1Successfully(data);
                        }

                    }


                    @Override
                    public void onFailure(String errorMsg) {
                        fragmentView.showError(errorMsg);
                    }
                });

    }
    /**
     * Same flow again, scoped by video id and file type for a topic list.
     */
    @Override
    public void topicShortVideoList(String vid, String fileType) {
        fragmentModel.topicShortVideoList(vid, fileType, new DefaultModelListener<ShortVideoDetailFragmentContainer.IShortVideoDetailFragmentView, BaseResponse<ShortVideoDetailBean>>(getView()) {

            @Override
            public void onSuccess(BaseResponse<ShortVideoDetailBean> response) {
                if (response != null) {
                    ShortVideoDetailBean data = response.getData();
                    getView().videoGetPlayList1Successfully(data);
                }

            }

            @Override
            public void onFailure(String errorMsg) {
                fragmentView.showError(errorMsg);
            }
        });

    }

    @Override
    public void handleVideoSetViewed() {
        if (fragmentView == null) return;
        String vId = fragmentView.getVid();
        // Logs the video id before the request is sent.
        LogUtils.i("TTTTT2","vId = " +vId);
        int video_type = fragmentView.getVideo_type();
        // Without braces this if covers only the model call; both callbacks are empty, so the
        // result and any error are ignored.
        if (fragmentModel != null)
            fragmentModel.videoSetViewed(vId, video_type, new DefaultModelListener<ShortVideoDetailFragmentContainer.IShortVideoDetailFragmentView, BaseResponse>(fragmentView) {

                @Override
                public void onSuccess(BaseResponse response) {
                }

                @Override
                public void onFailure(String errorMsg) {
                }
            });
    }

    @Override
    public void handleAttentionLikeVideo() {
        if (fragmentView == null) return;
        String vId = fragmentView.getVid();
        int video_type = fragmentView.getVideo_type();
        // Sends the current video id and type; the view is updated only on success, with the
        // returned like state.
        if (fragmentModel != null)
            fragmentModel.attentionLikeVideo(vId, video_type, new DefaultModelListener<ShortVideoDetailFragmentContainer.IShortVideoDetailFragmentView, BaseResponse<LikeVideoBean>>(fragmentView) {

                @Override
                public void onSuccess(BaseResponse<LikeVideoBean> response) {
                    if (fragmentView != null){
                        if (response != null && response.getData() != null) {
                            // getIs_like comes from the server, so the view shows the state the
                            // server returned rather than flipping its own.
                            fragmentView.attentionLikeVideoSuccessfully(response.getData().getIs_like());
                        }
                    }
                }

                @Override
                public void onFailure(String errorMsg) {
                }
            });
    }

    @Override
    public void handleAddComment() {
        if (fragmentView == null) return;

        Map<String, String> addCommentParams = fragmentView.getAddCommentParams();
        // The comment parameters come entirely from the view; success calls addCommentSuc without
        // reading the response body.
        if (fragmentModel != null)
            fragmentModel.addComment(addCommentParams, new DefaultModelListener<ShortVideoDetailFragmentContainer.IShortVideoDetailFragmentView, BaseResponse>(fragmentView) {
                @Override
                public void onSuccess(BaseResponse response) {
                    if (fragmentView != null){
                        fragmentView.addCommentSuc();
                    }
                }
                @Override
                public void onFailure(String errorMsg) {
                }
            });
    }

    @Override
    public void handleAttContent() {
        if (fragmentView == null) return;
        String cid = fragmentView.getCid();
        int video_type = fragmentView.getVideo_type();
        // The view's current follow state is sent together with the content id and video type; the
        // success callback does not read the response.
        String isAtt = fragmentView.getIsAtt();
        if (fragmentModel != null)
            fragmentModel.attContent(cid, video_type, isAtt, new DefaultModelListener<ShortVideoDetailFragmentContainer.IShortVideoDetailFragmentView, BaseResponse>(fragmentView) {

                @Override
                public void onSuccess(BaseResponse response) {
                    if (fragmentView != null){
                        fragmentView.attContentSuc();
                    }
                }
                @Override
                public void onFailure(String errorMsg) {
                }
            });
    }

    @Override
    public void handleAttentionAttSeller(final String author_id) {
        if (fragmentView == null) return;
        // The request itself uses the seller id and type read from the view.
        String smid = fragmentView.getSmid();
        int smType = fragmentView.getSmType();
        if (fragmentModel != null)
            fragmentModel.attentionAttSeller(smid, smType, new DefaultModelListener<ShortVideoDetailFragmentContainer.IShortVideoDetailFragmentView, BaseResponse<AttSellerBean>>(fragmentView) {

                @Override
                public void onSuccess(BaseResponse<AttSellerBean> response) {
                    // Only the data is null-checked here, not the response.
                    if (fragmentView != null && response.getData() != null) {
                        int is_att = response.getData().getIs_att();
                        fragmentView.attentionAttSellerSuc(is_att,author_id);
                    }
                }
                @Override
                public void onFailure(String errorMsg) {
                }
            });
    }

    /**
     * 删除他人文章
     * @param cid 内容ID
     * @param position
     */
    public void delOther(String cid, final int position) {
        Map<String, String> params = new HashMap<>();
        // The content id is sent under the key "id".
        params.put("id", cid);

        fragmentModel.authorArticleDel(params, new DefaultModelListener<ShortVideoDetailFragmentContainer.IShortVideoDetailFragmentView, BaseResponse>(getView()) {
            @Override
            public void onSuccess(BaseResponse response) {
                // The position passed by the caller is returned unchanged so the view knows which
                // item was deleted.
                getView().delFinish(position);
            }

            // Both failure paths only log; the view is not told that deletion failed.
            @Override
            public void onFailure(String errorMsg) {
                LogUtils.v("Hailan", "删除失败了");
            }


            @Override
            public void onAnOtherFailure(String errorMsg) {
                // The base handling runs first, then the same log line as onFailure.
                super.onAnOtherFailure(errorMsg);
                LogUtils.v("Hailan", "删除失败了");
            }
        });
    }

}
