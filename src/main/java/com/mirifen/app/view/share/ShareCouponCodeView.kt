/*
 * Builds a fixed-width white share card showing a phone number, coupon number, activity title,
 * cover image and QR image, then passes a bitmap of the card to a callback. setDataChange fills
 * the text and starts two Glide bitmap loads. Each load, whether it succeeds or fails, sets its
 * own flag and calls toCreateImage. That method renders the card only once both flags are true, so
 * the callback waits for whichever image finishes last.
 */
package com.mirifen.app.view.share

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.mirifen.app.databinding.ShareCouponCodeViewBinding
import com.mirifen.app.view.popup.web.WithdrawUnablePopup
import com.mirifen.commonlibs.appupdate.utils.DensityUtil

class ShareCouponCodeView : ConstraintLayout {
    /**
     * Set to true when the cover load finishes, on success and on failure alike.
     */
    var coverLoaded = false
    var qrCodeImageLoaded = false
    /**
     * Each constructor inflates the layout, then sets a width of 375 dp converted to pixels, a
     * wrap-content height and a white background.
     */
    constructor(context: Context) : super(context) {
        initView(this.context)
        layoutParams = LayoutParams(DensityUtil.dip2px(this.context, 375f), LayoutParams.WRAP_CONTENT)
        setBackgroundColor(Color.WHITE)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(this.context)
        layoutParams = LayoutParams(DensityUtil.dip2px(this.context, 375f), LayoutParams.WRAP_CONTENT)
        setBackgroundColor(Color.WHITE)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(this.context)
        layoutParams =
            LayoutParams(DensityUtil.dip2px(this.context, 375f), LayoutParams.WRAP_CONTENT)
        setBackgroundColor(Color.WHITE)
    }

    lateinit var binding: ShareCouponCodeViewBinding
    /**
     * Returns false while either load is still pending; for example, a finished cover with the QR
     * image still loading gives false.
     */
    fun allImageLoaded():Boolean{
        return coverLoaded&&qrCodeImageLoaded
    }
    private fun initView(context: Context) {
        // Passing this as the parent attaches the inflated layout as this view's children.
        binding = ShareCouponCodeViewBinding.inflate(LayoutInflater.from(context), this)
    }

    fun setDataChange(bean: WithdrawUnablePopup.ShareDataBean, callBack: ShareCallBack) {
        binding.phoneTv.text = bean.phone + " 分享给您"
        binding.qrCodeTv.text = "券号 " + bean.couponNo
        binding.activityTitleTv.text = "活动：" + bean.activityTitle
        // Loading as a Bitmap into a CustomTarget lets the result be set directly and lets the
        // code see when the load completes.
        Glide.with(context).asBitmap().load(bean.img)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    binding.coverIv.setImageBitmap(resource)
                    coverLoaded = true
                    toCreateImage(callBack)
                }

                // A failed load still counts as finished, so the card is rendered without the
                // cover rather than never being rendered.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    coverLoaded = true
                    toCreateImage(callBack)
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })
        Glide.with(context).asBitmap().load(bean.qrCode).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                binding.qrCodeIv.setImageBitmap(resource)
                qrCodeImageLoaded = true
                toCreateImage(callBack)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                qrCodeImageLoaded = true
                toCreateImage(callBack)

            }

            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }

    // Renders the view to a bitmap once both images have finished loading (or failed).
    private fun toCreateImage(callBack: ShareCallBack) {
        if (allImageLoaded()){
            // The width passed is the pixel width set in the constructor.
            callBack.getScoll(ShareHelper.getInstance().view2Bitmap(this,layoutParams.width))
        }
    }
}
