/*
 * Presenter for the child feed screens. Each public method asks one of four models for a list, a
 * follow or like action, or a deletion, and reports the outcome to one view through
 * setSuccessDataView, setEmptyView, showNetWorkFailedStatus, focusFinish or delFinish. Results
 * come back through DefaultModelListener callbacks built around the view. Responses in another
 * shape (IndexBigVBean, TalkBean, MineBean) are rebuilt into an IndexIndexNewBean, so the view
 * gets one list type with a 1/0 next-page flag. IndexIndexBean and bigVList results pass through
 * unchanged. The view is cached once in the constructor and most callbacks write to that cached
 * reference.
 */
package com.mirifen.app.interfaces.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.index.IndexBigVBean;
import com.mirifen.app.bean.index.IndexIndexBean;
import com.mirifen.app.bean.index.IndexIndexNewBean;
import com.mirifen.app.bean.my.FocusBean;
import com.mirifen.app.bean.talk.TalkBean;
import com.mirifen.app.business.mine.bean.MineBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.IndexChildContract;
import com.mirifen.app.interfaces.contract.TalkContract;
import com.mirifen.app.interfaces.model.IndexChildModelImpl;
import com.mirifen.app.interfaces.model.TalkModelImpl;
import com.mirifen.app.interfaces.model.WorksContentModelImpl;
import com.mirifen.app.interfaces.model.WorksSmallVideoModelImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IndexChildPresenterImpl extends BasePresenter<IndexChildContract.IIndexChildView>
        implements IndexChildContract.IIndexChildPresenter {

    /**
     * Model behind the feed, follow, like, draft, personal-page, like-list and collection
     * requests. The other three models serve only topicDetail, delShortVideo and delOther.
     */
    private IndexChildContract.IIndexChildModel indexModel;
    /**
     * Holds the result of getView() taken once in the constructor. The null checks below test this
     * cached value, not a fresh getView() call.
     */
    private IndexChildContract.IIndexChildView<IndexIndexNewBean> indexView;
    private TalkContract.ITalkModel talkModel;
    private WorksContentModelImpl worksContentModel;
    private WorksSmallVideoModelImpl worksSmallVideoModel;

    /**
     * Hands the view to the base presenter, then caches getView() and creates a fresh instance of
     * each model for this presenter.
     */
    public IndexChildPresenterImpl(IndexChildContract.IIndexChildView view) {
        super(view);
        this.indexView = getView();
        this.indexModel = new IndexChildModelImpl();
        this.talkModel = new TalkModelImpl();
        this.worksContentModel = new WorksContentModelImpl();
        this.worksSmallVideoModel = new WorksSmallVideoModelImpl();
    }

    @Override
    public void getIndexChildData(String id, int page) {
        // When no view was cached, the request is skipped entirely, so nothing is fetched and no
        // callback fires.
        if (indexView != null) {
            // This feed returns the IndexIndexBean shape, which goes to the view as is; the
            // methods below deliver IndexIndexNewBean instead.
            indexModel.getIndexChildData(id, page, new DefaultModelListener<IndexChildContract.IIndexChildView, BaseResponse<IndexIndexBean>>(indexView) {
                @Override
                public void onSuccess(BaseResponse<IndexIndexBean> data) {
                    // Only a null response counts as empty. A response whose data is null is still
                    // sent to setSuccessDataView.
                    if (data != null) {
                        IndexIndexBean indexBean = data.getData();
                        indexView.setSuccessDataView(indexBean);
                    } else {
                        indexView.setEmptyView();
                    }
                    LogUtils.d("-----getIndexChildData-成功--");
                }

                @Override
                public void onFailure(String err) {
                    // On failure the error text is only logged, and the view switches to its
                    // network-failure state.
                    LogUtils.d("-----getIndexChildData-失败--" + err);
                    indexView.showNetWorkFailedStatus();
                }
            });
        }
    }

    /**
     * 获取关注数据
     *
     * @param page
     */
    @Override
    public void getIndexChildFollowData(int page) {
        // Uses the same null guard, empty-on-null rule and failure handling as getIndexChildData,
        // but the response already has the IndexIndexNewBean shape and needs no id.
        if (indexView != null) {
            indexModel.getIndexChildFollowData(page, new DefaultModelListener<IndexChildContract.IIndexChildView, BaseResponse<IndexIndexNewBean>>(indexView) {
                @Override
                public void onSuccess(BaseResponse<IndexIndexNewBean> data) {
                    if (data != null) {
                        IndexIndexNewBean indexBean = data.getData();
                        indexView.setSuccessDataView(indexBean);
                    } else {
                        indexView.setEmptyView();
                    }
                    LogUtils.d("-----getIndexChildData-成功--");
                }

                @Override
                public void onFailure(String err) {
                    LogUtils.d("-----getIndexChildData-失败--" + err);
                    indexView.showNetWorkFailedStatus();
                }
            });
        }
    }

    /**
     * 获取栏目热文数据
     *
     * @param page
     */
    @Override
    public void getIndexChildHotColumnData(String uid, int page) {
        // Same flow as above, keyed by a uid string plus the page number.
        if (indexView != null) {
            indexModel.getIndexChildHotColumnData(uid, page, new DefaultModelListener<IndexChildContract.IIndexChildView, BaseResponse<IndexIndexNewBean>>(indexView) {
                @Override
                public void onSuccess(BaseResponse<IndexIndexNewBean> data) {
                    if (data != null) {
                        IndexIndexNewBean indexBean = data.getData();
                        indexView.setSuccessDataView(indexBean);
                    } else {
                        indexView.setEmptyView();
                    }
                    LogUtils.d("-----getIndexChildData-成功--");
                }

                @Override
                public void onFailure(String err) {
                    LogUtils.d("-----getIndexChildData-失败--" + err);
                    indexView.showNetWorkFailedStatus();
                }
            });
        }
    }

    /**
     * 获取本地数据
     *
     * @param page
     */
    @Override
    public void getIndexChildSameCityData(int page) {
        // Same flow as above, taking only a page number.
        if (indexView != null) {
            indexModel.getIndexChildSameCityData(page, new DefaultModelListener<IndexChildContract.IIndexChildView, BaseResponse<IndexIndexNewBean>>(indexView) {
                @Override
                public void onSuccess(BaseResponse<IndexIndexNewBean> data) {
                    if (data != null) {
                        IndexIndexNewBean indexBean = data.getData();
                        indexView.setSuccessDataView(indexBean);
                    } else {
                        indexView.setEmptyView();
                    }
                    LogUtils.d("-----getIndexChildData-成功--");
                }

                @Override
                public void onFailure(String err) {
                    LogUtils.d("-----getIndexChildData-失败--" + err);
                    indexView.showNetWorkFailedStatus();
                }
            });
        }
    }

    /**
     * 获取大V数据
     *
     * @param page
     */
    @Override
    public void getIndexChildBigVData(int page) {
        // Unlike bigVList, this method converts the IndexBigVBean response before the view sees
        // it.
        if (indexView != null) {
            indexModel.getIndexChildBigVData(page, new DefaultModelListener<IndexChildContract.IIndexChildView, BaseResponse<IndexBigVBean>>(indexView) {
                @Override
                public void onSuccess(BaseResponse<IndexBigVBean> data) {
                    if (data != null) {
                        // The response keeps authors and content in separate blocks. Both are
                        // merged into one IndexIndexNewBean so the view receives the same list
                        // type as the other feeds.
                        IndexBigVBean bigVBean = data.getData();
                        IndexIndexNewBean newBean = new IndexIndexNewBean();
                        // Author cards are built only when the author block and its list exist and
                        // the list is non-empty; otherwise childCate stays unset on the merged
                        // bean.
                        if (bigVBean.getAuthor() != null && bigVBean.getAuthor().getList() != null && bigVBean.getAuthor().getList().size() > 0) {
                            List<IndexIndexNewBean.ChildCateBean> childCateBeans = new ArrayList<>();
                            // Builds one ChildCateBean per author, in list order. isShowMore and
                            // count come from the author block, not the entry, so every card
                            // carries the same two values: with three authors and a count of 12,
                            // all three cards get count 12.
                            for (int z = 0; z < bigVBean.getAuthor().getList().size(); z++) {
                                IndexIndexNewBean.ChildCateBean child = new IndexIndexNewBean.ChildCateBean();
                                child.setAvatar(bigVBean.getAuthor().getList().get(z).getAvatar());
                                child.setName(bigVBean.getAuthor().getList().get(z).getName());
                                child.setRecomm_at(bigVBean.getAuthor().getList().get(z).getRecomm_at());
                                child.setAuthor_id(bigVBean.getAuthor().getList().get(z).getAuthor_id());
                                child.setCuid(bigVBean.getAuthor().getList().get(z).getCuid());
                                child.setIsShowMore(bigVBean.getAuthor().getIsShowMore());
                                child.setCount(bigVBean.getAuthor().getCount());
                                child.setIs_v(bigVBean.getAuthor().getList().get(z).getIs_v());
                                childCateBeans.add(child);
                            }
                            newBean.setChildCate(childCateBeans);
                        }
                        // The content list becomes the merged bean's list. hasNextPage and curPage
                        // are filled only when the content carries a page bean; otherwise they
                        // keep the new bean's defaults.
                        newBean.setList(bigVBean.getContent().getList());
                        if (bigVBean.getContent().getPageBean() != null) {
                            newBean.setHasNextPage(bigVBean.getContent().getPageBean().getHasNextPage());
                            newBean.setCurPage(bigVBean.getContent().getPageBean().getPage());
                        }
                        indexView.setSuccessDataView(newBean);
                    } else {
                        indexView.setEmptyView();
                    }
                    LogUtils.d("-----getIndexChildBigVData-成功--");
                }

                @Override
                public void onFailure(String err) {
                    LogUtils.d("-----getIndexChildBigVData-失败--" + err);
                    indexView.showNetWorkFailedStatus();
                }
            });
        }
    }

    @Override
    public void topicDetail(int page, int topicId) {
        // Query values are sent as decimal strings: page 2 and topicId 15 become "2" and "15".
        // This method makes no view null check before requesting.
        Map<String, String> childMap = new HashMap<>();
        childMap.put("page", "" + page);
        childMap.put("topicId", "" + topicId);
        // The listener is built around getView() rather than the cached field, while the success
        // path writes to the cached indexView.
        talkModel.topicDetail(childMap, new DefaultModelListener<IndexChildContract.IIndexChildView, BaseResponse<TalkBean>>(getView()) {
            @Override
            public void onSuccess(BaseResponse<TalkBean> data) {
                if (data != null) {
                    TalkBean talkBean = data.getData();
                    // The topic's opus list is rewrapped as an IndexIndexNewBean. hasNextPage
                    // becomes 1 when the reported next page is positive (nextPage 3 gives 1) and 0
                    // for zero or a negative value.
                    IndexIndexNewBean indexBean = new IndexIndexNewBean();
                    indexBean.setList(talkBean.getOpusList());
                    indexBean.setHasNextPage(talkBean.getPage().getNextPage() > 0 ? 1 : 0);
                    indexView.setSuccessDataView(indexBean);
                } else {
                    indexView.setEmptyView();
                }
            }

            @Override
            public void onFailure(String err) {
            }
        });
    }

    @Override
    public void addFocus(int tag, int id) {
        if (indexView != null) {
            int idd;
            int type;
            // Picks the follow target. A non-zero tag wins and is sent with type 3; otherwise a
            // non-zero id is sent with type 1; otherwise id 0 goes with type 0. So addFocus(5, 9)
            // sends 5 with type 3, and addFocus(0, 9) sends 9 with type 1.
            if (tag != 0) {
                type = 3;
                idd = tag;
            } else if (id != 0) {
                type = 1;
                idd = id;
            } else {
                type = 0;
                idd = 0;
            }
            indexModel.addFocus(idd, type, new DefaultModelListener<IndexChildContract.IIndexChildView, BaseResponse<FocusBean>>(indexView) {
                @Override
                public void onSuccess(BaseResponse<FocusBean> data) {
                    // A follow result goes to focusFinish, while a null response falls back to
                    // setEmptyView.
                    if (data != null) {
                        FocusBean focusBean = data.getData();
                        indexView.focusFinish(focusBean);
                    } else {
                        indexView.setEmptyView();
                    }
                }

                @Override
                public void onFailure(String err) {

                }
            });
        }
    }

    @Override
    public void activityArea(int childId) {
        // Requests the list for childId and passes the IndexIndexNewBean data straight through. No
        // view null check is made first.
        indexModel.activityArea(childId, new DefaultModelListener<IndexChildContract.IIndexChildView, BaseResponse<IndexIndexNewBean>>(indexView) {
            @Override
            public void onSuccess(BaseResponse<IndexIndexNewBean> data) {
                if (data != null) {
                    IndexIndexNewBean indexBean = data.getData();
                    indexView.setSuccessDataView(indexBean);
                } else {
                    indexView.setEmptyView();
                }
            }

            @Override
            public void onFailure(String err) {

            }
        });
    }

    @Override
    public void bigVList(int childId) {
        // Unlike getIndexChildBigVData, the IndexBigVBean goes to the view unconverted, so the
        // view's setSuccessDataView has to accept that type as well.
        indexModel.bigVList(childId, new DefaultModelListener<IndexChildContract.IIndexChildView, BaseResponse<IndexBigVBean>>(indexView) {
            @Override
            public void onSuccess(BaseResponse<IndexBigVBean> data) {
                if (data != null) {
                    IndexBigVBean bigVBean = data.getData();
                    indexView.setSuccessDataView(bigVBean);
                } else {
                    indexView.setEmptyView();
                }
            }

            @Override
            public void onFailure(String err) {

            }
        });
    }

    @Override
    public void myDraftList(int page) {
        // Rewraps the MineBean opus list into an IndexIndexNewBean, using the same next-page rule
        // as topicDetail: a positive nextPage gives 1, anything else gives 0.
        indexModel.myDraftList(page, new DefaultModelListener<IndexChildContract.IIndexChildView, BaseResponse<MineBean>>(indexView) {
            @Override
            public void onSuccess(BaseResponse<MineBean> data) {
                if (data != null) {
                    MineBean mineBean = data.getData();
                    IndexIndexNewBean indexBean = new IndexIndexNewBean();
                    indexBean.setList(mineBean.getOpusList());
                    indexBean.setHasNextPage(mineBean.getPage().getNextPage() > 0 ? 1 : 0);
                    indexView.setSuccessDataView(indexBean);
                } else {
                    indexView.setEmptyView();
                }
            }

            @Override
            public void onFailure(String err) {

            }
        });
    }

    /**
     * 获取地市栏目列表
     *
     * @param cateId
     * @param page
     */
    @Override
    public void PserNewsList(String cateId, int page) {
        // Takes cateId and page, and passes the response data to the view unchanged.
        indexModel.PserNewsList(cateId, page, new DefaultModelListener<IndexChildContract.IIndexChildView, BaseResponse<IndexIndexNewBean>>(indexView) {
            @Override
            public void onSuccess(BaseResponse<IndexIndexNewBean> data) {
                if (data != null) {
                    indexView.setSuccessDataView(data.getData());
                } else {
                    indexView.setEmptyView();
                }
            }

            @Override
            public void onFailure(String err) {

            }
        });
    }

    /**
     * 获取个人主页
     *
     * @param page
     * @param uid
     */
    @Override
    public void getMainPageData(String uid, String userUid, int type, int page) {
        // Forwards both uid strings, the type and the page to the model. The rebuilt bean also
        // carries the response's isMy flag alongside the opus list and the next-page flag.
        indexModel.getMainPageData(uid, userUid, type, page, new DefaultModelListener<IndexChildContract.IIndexChildView, BaseResponse<MineBean>>(getView()) {
            @Override
            public void onSuccess(BaseResponse<MineBean> data) {
                MineBean mineBean = data.getData();
                IndexIndexNewBean indexBean = new IndexIndexNewBean();
                indexBean.setIsMy(mineBean.isMy());
                indexBean.setList(mineBean.getOpusList());
                indexBean.setHasNextPage(mineBean.getPage().getNextPage() > 0 ? 1 : 0);
                indexView.setSuccessDataView(indexBean);
            }

            @Override
            public void onFailure(String err) {
                LogUtils.e(err);
            }
        });
    }

    /**
     * 首页速报数据
     *
     * @param channel
     */
    @Override
    public void yiluNewsV5(String channel, int page) {
        // The model takes page before channel, the reverse of this method's parameter order.
        indexModel.yiluNewsV5(page, channel, new DefaultModelListener<IndexChildContract.IIndexChildView, BaseResponse<IndexIndexNewBean>>(getView()) {
            @Override
            public void onSuccess(BaseResponse<IndexIndexNewBean> data) {
                if (data != null) {
                    indexView.setSuccessDataView(data.getData());
                } else {
                    indexView.setEmptyView();
                }
            }

            @Override
            public void onFailure(String err) {

            }
        });
    }

    @Override
    public void indexListLike(String id, String isLike) {
        // Like results reuse focusFinish, the same view callback as addFocus, so the view handles
        // both through one method. A null response does nothing.
        indexModel.indexListLike(id, isLike, new DefaultModelListener<IndexChildContract.IIndexChildView, BaseResponse<FocusBean>>(getView()) {
            @Override
            public void onSuccess(BaseResponse<FocusBean> data) {
                if (data != null) {
                    indexView.focusFinish(data.getData());
                }
            }

            @Override
            public void onFailure(String err) {

            }
        });
    }

    /**
     * 删除短视频
     *
     * @param id
     * @param is_draft
     */
    @Override
    public void delShortVideo(String id, String is_draft) {
        Map<String, String> childMap = new HashMap<>();
        // The draft flag is sent under the key "type" here, while delOther sends it as "is_draft"
        // to a different model.
        childMap.put("id", id);
        childMap.put("type", is_draft);
        worksSmallVideoModel.publishDelVideo(childMap, new DefaultModelListener<IndexChildContract.IIndexChildView, BaseResponse>(getView()) {
            @Override
            public void onSuccess(BaseResponse data) {
                // The qualified this calls the presenter's getView() at callback time rather than
                // any same-named member of the listener. The response body is ignored, and any
                // success ends in delFinish.
                IndexChildPresenterImpl.this.getView().delFinish();
            }

            @Override
            public void onFailure(String err) {

            }
        });
    }

    /**
     * 删除稿件或草稿
     *
     * @param id
     * @param is_draft
     */
    @Override
    public void delOther(String id, String is_draft) {
        Map<String, String> childMap = new HashMap<>();
        // Goes to the works content model with the keys id and is_draft. Success is reported
        // through delFinish, the same as delShortVideo.
        childMap.put("id", id);
        childMap.put("is_draft", is_draft);
        worksContentModel.authorArticleDel(childMap, new DefaultModelListener<IndexChildContract.IIndexChildView, BaseResponse>(getView()) {
            @Override
            public void onSuccess(BaseResponse data) {
                IndexChildPresenterImpl.this.getView().delFinish();
            }

            @Override
            public void onFailure(String err) {
            }
        });
    }

    @Override
    public void getMyLikeList(int page, String uid) {
        // Applies the same MineBean to IndexIndexNewBean rewrap and next-page rule as myDraftList,
        // for the given page and uid.
        indexModel.getMyLikeList(page, uid, new DefaultModelListener<IndexChildContract.IIndexChildView, BaseResponse<MineBean>>(getView()) {
            @Override
            public void onSuccess(BaseResponse<MineBean> data) {
                MineBean mineBean = data.getData();
                IndexIndexNewBean indexBean = new IndexIndexNewBean();
                indexBean.setList(mineBean.getOpusList());
                indexBean.setHasNextPage(mineBean.getPage().getNextPage() > 0 ? 1 : 0);
                indexView.setSuccessDataView(indexBean);

            }

            @Override
            public void onFailure(String err) {

            }
        });
    }

    @Override
    public void getMyCollectionList(int page, String uid) {
        // Same rewrap as getMyLikeList, but asks the model for the collection list of that uid.
        indexModel.getMyCollectionList(page, uid, new DefaultModelListener<IndexChildContract.IIndexChildView, BaseResponse<MineBean>>(getView()) {
            @Override
            public void onSuccess(BaseResponse<MineBean> data) {
                MineBean mineBean = data.getData();
                IndexIndexNewBean indexBean = new IndexIndexNewBean();
                indexBean.setList(mineBean.getOpusList());
                indexBean.setHasNextPage(mineBean.getPage().getNextPage() > 0 ? 1 : 0);
                indexView.setSuccessDataView(indexBean);
            }

            @Override
            public void onFailure(String err) {

            }
        });
    }
}
