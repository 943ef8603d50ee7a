/*
 * Holds one entry for a list that mixes several layouts. MineBean carries profile data, two lists
 * of works and paging info, and reports its dataType as its item type so the list's adapter can
 * pick a layout for it.
 */
package com.mirifen.app.business.mine.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.mirifen.app.bean.index.IndexBigVBean
import com.mirifen.app.bean.index.IndexIndexNewBean

data class MineBean(

    var dataType: Int = 0,
    var isMy: Int = 0,
    var isShield: Int = 0,
    var releasedCount: Int = 0,
    var draftCount: Int = 0,
    var isShowShare: Int = 0,
    var userInfo: UserInfo,
    var opusInfo: List<IndexIndexNewBean.ListBean>?,
    var opusList: List<IndexIndexNewBean.ListBean>?,
    var page: IndexBigVBean.PageBean


) : MultiItemEntity {

    /**
     * Item type codes compared against dataType; nothing here checks that dataType stays between 0
     * and 2.
     */
    companion object {
        const val ITEM_TYPE_0 = 0
        const val ITEM_TYPE_1 = 1
        const val ITEM_TYPE_2 = 2
    }

    /**
     * The counts are nullable strings. Only banStatus defaults to 1; the other Int flags default
     * to 0.
     */
    data class UserInfo(
        var uid: String?,
        var author_id: String?,
        var nickname: String?,
        var avatar: String?,
        var description: String?,
        var attentionCount: String?,
        var followersCount: String?,
        var wonPraiseCount: String?,
        var isLogin: Int = 0,
        var isV: Int = 0,
        var isBroker: Int = 0,
        var shopName: String?,
        var vDesc: String?,
        var weixin: String?,
        var phone: String?,
        var blurAvatar: String?,
        var isFollow: Int = 0,
        var banStatus: Int = 1,
        var isShowPub: Int = 0,
        var vip_level: Int = 0,
        var shop_labels: List<ShopLabels>?,
    )

    /**
     * Returns dataType unchanged, so an item built with the default 0 reports ITEM_TYPE_0.
     */
    override fun getItemType(): Int {
        return dataType
    }
}
