/*
 * A bottom-sheet dialog that offers up to eight share and moderation buttons, chosen by the type
 * list passed in. onCreate inflates the binding. initView then sizes the two rows, fills the
 * buttons from buttonResId and routes each tap through dispatchItemClick to a WeChat, Moments,
 * Weibo, poster, shield or report action. The Weibo and poster actions share the isFirst flag.
 * While the dialog is shown, the owning activity is dimmed.
 */
package com.mirifen.app.view.share

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.Group

import com.blankj.utilcode.util.LogUtils
import com.mirifen.app.R
import com.mirifen.app.databinding.CommonShareDialogBinding
import com.mirifen.app.utils.ModelStorage
import com.mirifen.app.utils.dialog.DialogUtils
import com.mirifen.app.utils.router.ARouterUtils
import com.mirifen.app.view.dialog.ViewLoading
import com.umeng.socialize.media.UMImage

/**
 * Each entry in type selects one button, using the codes in the companion object. The list size is
 * the button count, and more than eight entries make initView throw IllegalArgumentException.
 */
class CommonShareDialog @JvmOverloads constructor(
    private var activity: Activity,
    private var shareType: String? = null,
    private var shareId: String? = null,
    private var type: MutableList<Int>, //Button个数 1、微信 2、朋友圈 3、新浪 4、海报 5、屏蔽 6、举报
    private var shareExtraParam: Map<String, String>? = null
) : DialogFromBottom(activity, R.style.AppTheme_BottomSheet_BaseActionDialog_ShortVideoNotice) {

    /**
     * Holds the drawable drawn above a button's text, the button label, and the type code that
     * dispatchItemClick receives on tap.
     */
    data class ItemInfo(var resId: Int, var name: String, var type: Int)


    interface OnShieldReportListener {
        // 屏蔽
        fun shield(isShield: Boolean)

        // 举报
        fun report()
    }


    companion object {
        const val MODE = 0
        const val WEIXIN = 1
        const val FRIEND_CIRCLE = 2
        const val SINA = 3
        const val POSTER = 4
        const val SHIELD = 5
        const val REPORT = 6
        /**
         * Total button slots across two rows of four; a count above half of it shows the second
         * row and the divider.
         */
        const val BUTTON_COUNT = 8
    }


    /**
     * Set true before each bitmap request and cleared in its callback, so only the first callback
     * after a request shares the bitmap or opens the poster.
     */
    private var isFirst: Boolean = false


    private lateinit var viewBinding: CommonShareDialogBinding
    var shieldReportListener: OnShieldReportListener? = null
    /**
     * Until initView runs, shieldTv is null, so setting this only stores the value; initView
     * applies it at its end through setShieldText.
     */
    var shielded = false
        //是否屏蔽
        set(value) {
            field = value
            if (value) {
                setShieldText(true)
            } else {
                setShieldText(false)
            }
        }

    private var shieldTv: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = CommonShareDialogBinding.inflate(LayoutInflater.from(context)).apply {
            setContentView(root)
        }
        initView()
    }

    /**
     * Dims the activity to half alpha while the dialog is visible; onStop restores full alpha.
     */
    override fun onStart() {
        super.onStart()
        DialogUtils.setBackgroundAlpha(activity, 0.5f)
    }

    override fun onStop() {
        super.onStop()
        DialogUtils.setBackgroundAlpha(activity, 1f)
    }


    private fun initView() {
        viewBinding.cancelTv.setOnClickListener(View.OnClickListener { dismiss() })
        val buttonCount: Int = buttonCount
        require(buttonCount <= BUTTON_COUNT) { "type 参数错误" }
        viewBinding.secondRow.visibility =
            if (buttonCount > BUTTON_COUNT / 2) View.VISIBLE else View.GONE
        viewBinding.viewLine.visibility =
            if (buttonCount > BUTTON_COUNT / 2) View.VISIBLE else View.GONE

        val buttons = arrayOf<TextView>(
            viewBinding.item0,
            viewBinding.item1,
            viewBinding.item2,
            viewBinding.item3,
            viewBinding.item10,
            viewBinding.item11,
            viewBinding.item12,
            viewBinding.item13
        )


        //显示多余档位
        for (i in 0 until BUTTON_COUNT / 2) {
            // Only the four first-row buttons are toggled here: the first buttonCount of them are
            // shown and the rest hidden. Second-row buttons keep their layout visibility.
            if (i < buttonCount) {
                buttons[i].visibility = View.VISIBLE
            } else {
                buttons[i].visibility = View.GONE
            }
        }

        // Example: type = [4, 1] gives buttonCount 2, so item0 and item1 show, item2 and item3
        // hide, and the second row is gone. buttonResId puts WeChat in item0 and poster in item1,
        // because its order is fixed and not taken from type.
        val buttonResId: ArrayList<ItemInfo> = buttonResId

        for (i in 0 until buttonResId.size) {

            buttons[i].setCompoundDrawablesWithIntrinsicBounds(0, buttonResId[i].resId, 0, 0)

            buttons[i].text = buttonResId[i].name

            if (buttonResId[i].type == SHIELD) {
                //记录屏蔽 TextView
                shieldTv = buttons[i]
            }

            // The lambda captures i, so each button dispatches its own item's type.
            buttons[i].setOnClickListener(View.OnClickListener { dispatchItemClick(buttonResId[i].type) })
        }

        setShieldText(shielded)
    }


    //文本 1、屏蔽 2、取消屏蔽
    private fun setShieldText(shielded: Boolean) {
        shieldTv?.apply {
            text = if (shielded) "取消屏蔽" else "屏蔽"
        }
    }


    //Button个数 [0,8]
    private val buttonCount: Int
        get() {
            return type.size
        }

    //Button资源
    private val buttonResId: ArrayList<ItemInfo>
        get() {

            // Builds items in the fixed order WeChat, Moments, Weibo, poster, shield, report,
            // adding each code at most once however often it appears in type; codes outside 1 to 6
            // add nothing.
            val itemInfo = ArrayList<ItemInfo>()
            if (type.contains(WEIXIN)) {
                itemInfo.add(ItemInfo(R.drawable.wx_icon, "微信", WEIXIN))
            }

            if (type.contains(FRIEND_CIRCLE)) {
                itemInfo.add(ItemInfo(R.drawable.pyq_icon, "朋友圈", FRIEND_CIRCLE))
            }

            if (type.contains(SINA)) {
                itemInfo.add(ItemInfo(R.drawable.sina_icon, "新浪", SINA))
            }

            if (type.contains(POSTER)) {
                itemInfo.add(ItemInfo(R.drawable.icon_share_poster, "海报图片", POSTER))
            }

            if (type.contains(SHIELD)) {
                itemInfo.add(ItemInfo(R.drawable.shield_icon, "屏蔽", SHIELD))
            }

            if (type.contains(REPORT)) {
                itemInfo.add(ItemInfo(R.drawable.report_icon, "举报", REPORT))
            }

            return itemInfo
        }


    /**
     * 分发Item击事件
     *
     * @param type [Button] 的资源类型
     * *
     */
    private fun dispatchItemClick(type: Int) {
        when (type) {
            WEIXIN -> {
                shareToWxMini()
            }
            FRIEND_CIRCLE -> {
                shareToWxFriendCircle()
            }
            SINA -> {
                shareToSina()
            }
            POSTER -> {
                generatePoster()
            }
            SHIELD -> {
                // The listener receives the current state, not a toggled one, and decides what to
                // do with it.
                dismiss()
                shieldReportListener?.shield(shielded)
            }
            REPORT -> {
                dismiss()
                shieldReportListener?.report()
            }
            else -> {

            }
        }
    }

    /*
        生成海报
     */
    private fun generatePoster() {
        try {

            val mShareHelper = ShareHelper.getInstance()
            isFirst=true
            ViewLoading.show(activity, "图片生成中....", true, true)
            mShareHelper.getBitmapFromView(activity, shareType, shareId, object : ShareCallBack {
                override fun getScoll(bitmap: Bitmap?) {
                    ViewLoading.dismiss(activity)
                    dismiss()
                    // The loading view and the dialog close on every callback, even when the
                    // bitmap is null. Only the first non-null bitmap per request is stored in
                    // ModelStorage before the poster route opens. The bundle is empty, so the
                    // bitmap is passed only through ModelStorage.
                    if (isFirst && bitmap!=null) {
                        val bundle = Bundle()
                        ModelStorage.getInstance().apply {
                            setBitmap(bitmap)
                        }
                        ARouterUtils.navigation("/share/activity_poster", bundle)
                    }
                    isFirst = false
                }
            })

        } catch (e: java.lang.Exception) {
            LogUtils.e("生成海报图出错--$e")
        }
    }



    /**
     * 触发分享到新浪微博
     */
    private fun shareToSina() {
        try {
            val mShareHelper = ShareHelper.getInstance()
            isFirst=true
            ViewLoading.show(activity, "图片生成中....", true, true)
            mShareHelper.getBitmapFromView(activity, shareType, shareId, object : ShareCallBack {
                override fun getScoll(bitmap: Bitmap?) {
                    ViewLoading.dismiss(activity)
                    dismiss()
                    // Uses the same once-per-request guard as the poster action; the bitmap is
                    // shared to Weibo wrapped in a UMImage.
                    if (isFirst&& bitmap != null) {
                        val image = UMImage(activity, bitmap)
                        mShareHelper.ShareActionSina(activity, image)
                    }
                    isFirst = false
                }
            })

        } catch (e: java.lang.Exception) {
            LogUtils.e("分享微博出错--$e")
        }
    }

    /**
     * 触发分享到微信朋友圈
     */
    private fun shareToWxFriendCircle() {
        val mShareHelper = ShareHelper.getInstance()
        // Shares a web page built from shareType, shareId and shareExtraParam; the dialog closes
        // as soon as the call returns.
        mShareHelper.shareWebPage(activity, shareType, shareId, 2, shareExtraParam)
        dismiss()
    }

    /**
     * 触发分享到微信好友
     */
    private fun shareToWxMini() {
        val mShareHelper = ShareHelper.getInstance()
        // WEIXIN taps go to shareWxApp with the same inputs; the dialog closes as soon as it
        // returns.
        mShareHelper.shareWxApp(activity, shareType, shareId, shareExtraParam)
        dismiss()
    }


}
