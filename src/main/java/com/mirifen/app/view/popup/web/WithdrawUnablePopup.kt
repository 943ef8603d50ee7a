/*
 * A centered popup that shows a QR code image and a coupon number, and lets the user share a
 * generated coupon image to WeChat. onCreate binds shareData to the layout and wires the close and
 * share views. Tapping share runs toShare, which has ShareCouponCodeView render shareData into a
 * bitmap and, in its callback, passes that bitmap to ShareHelper before dismissing the popup.
 */
package com.mirifen.app.view.popup.web

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.mirifen.app.R
import com.mirifen.app.utils.glide.utils.GlideImageUtils
import com.mirifen.app.view.dialog.ViewLoading
import com.mirifen.app.view.share.ShareCallBack
import com.mirifen.app.view.share.ShareCouponCodeView
import com.mirifen.app.view.share.ShareHelper
import com.lxj.xpopup.core.CenterPopupView
import com.umeng.socialize.media.UMImage

/**
 * 无法提现提示弹窗
 *
 */
class WithdrawUnablePopup(
    context: Context,
    val shareData: ShareDataBean,
) : CenterPopupView(context) {


    /**
     * 分享数据
     */
    data class ShareDataBean(
        val qrCode: String,
        val img: String?,
        val phone: String?,
        val couponNo: String?,
        val activityTitle: String?
    )


    /**
     * The QR code comes from the shareData.qrCode URL through GlideImageUtils; a null couponNo
     * leaves the coupon TextView empty.
     */
    override fun onCreate() {
        super.onCreate()
        val qrCodeIv: ImageView = findViewById(R.id.qr_code_iv)
        val shareView: View = findViewById(R.id.share_view)
        val closeIv: View = findViewById(R.id.close_iv)
        val couponNum: TextView = findViewById(R.id.coupon_num)


        GlideImageUtils.loadImageNet(context, shareData.qrCode, qrCodeIv)
        couponNum.text = shareData.couponNo
        closeIv.setOnClickListener { dismiss() }
        shareView.setOnClickListener { toShare() }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.can_not_withdraw_cash_layout
    }


    /**
     * Each tap builds a new ShareCouponCodeView. The callback dismisses the loading indicator
     * first, so it closes whether or not a bitmap arrives; a null bitmap returns early and leaves
     * the popup open.
     */
    private fun toShare() {
        ViewLoading.show(context, "图片生成中....", true, true)
        val shareCouponCodeView = ShareCouponCodeView(context)
        shareCouponCodeView.setDataChange(shareData, object : ShareCallBack {
            override fun getScoll(bitmap: Bitmap?) {
                ViewLoading.dismiss(context)
                if (bitmap == null) {
                    return
                }
                // The same bitmap is used as both image and thumbnail. The context must be an
                // Activity for the cast; otherwise the exception is printed and the popup stays
                // open.
                try {
                    val umImage = UMImage(context, bitmap)
                    umImage.thumb = UMImage(context, bitmap)
                    val shareHelper: ShareHelper = ShareHelper.getInstance()
                    shareHelper.ShareActionWx(context as Activity, umImage)
                    dismiss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }


}
