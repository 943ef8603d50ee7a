/*
 * Lets any fragment or activity open the photo picker and get the chosen media back through a
 * callback. Each FragmentManager gets one headless helper, which is found again by its tag; the
 * helper's callBack is set and callGallery is started. callGallery asks for write permission and
 * then opens the picker under IMAGE_CODE. onActivityResult passes successful results to
 * onSelectImage, which checks video length and forwards the media to callBack. DefaultCallBack,
 * used when no callback is given, opens the upload screen or the post screen.
 */
package com.mirifen.app.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.mirifen.app.R
import com.mirifen.app.utils.dialog.DialogUtils
import com.mirifen.app.utils.permission.PermissionCallBack
import com.mirifen.app.utils.permission.PermissionUtils
import com.mirifen.app.utils.router.ARouterUtils
import com.mirifen.photo.Matisse
import com.mirifen.photo.MimeType
import com.mirifen.photo.MyGlideEngine
import com.mirifen.photo.SelectionCreator
import com.mirifen.photo.listener.OnCheckedListener
import com.mirifen.photo.listener.OnSelectedListener
import com.lxj.xpopup.interfaces.OnConfirmListener
import java.io.IOException
import java.io.Serializable

class CallGalleryHelperFragment : Fragment() {
    /**
     * Replaced on every call, so only the latest caller receives the next result; while it is
     * null, results are dropped.
     */
    var callBack: CallBack? = null

    companion object {
        /**
         * 调用选择照片，选择必须在fragment中，才能调用此方法。
         */
        @JvmStatic
        @JvmOverloads
        fun call(fragment: Fragment, type: MediaType = MediaType.ALL, callBack: CallBack = DefaultCallBack(fragment.activity!!)) {
            val fragmentManager: FragmentManager = fragment.childFragmentManager
            callInternal(fragmentManager, callBack, type)
        }

        /**
         * 调用选择照片，选择必须在activity中，才能调用此方法。
         */
        @JvmStatic
        @JvmOverloads
        fun call(activity: FragmentActivity, type: MediaType = MediaType.ALL, callBack: CallBack = DefaultCallBack(activity)) {
            val fragmentManager: FragmentManager = activity.supportFragmentManager
            callInternal(fragmentManager, callBack, type)
        }

        /**
         * 创建虚拟fragment
         */
        private fun callInternal(fragmentManager: FragmentManager, callBack: CallBack, type: MediaType) {
            // The tag lookup reuses an existing helper, so a FragmentManager never holds more than
            // one.
            var fragment: CallGalleryHelperFragment? = fragmentManager.findFragmentByTag("CallGalleryHelperFragment") as CallGalleryHelperFragment?
            if (fragment == null) {
                fragment = CallGalleryHelperFragment()
                // commitNow attaches the fragment synchronously, so callGallery can use activity
                // and Matisse.from(this) straight away.
                fragmentManager.beginTransaction().add(fragment, "CallGalleryHelperFragment").commitNow()
            }
            fragment.callBack = callBack
            fragment.callGallery(type)
        }

        /**
         * 选择照片请求码
         */
        const val IMAGE_CODE = 999
    }

    public enum class MediaType {
        VIDEO, IMAGE, ALL
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks and results for any request code other than IMAGE_CODE are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == IMAGE_CODE) {
            onSelectImage(data)
        }
    }

    /**
     * 调用选择照片库
     */
    private fun callGallery(type: MediaType) {
        val mimeTypeSet: MutableSet<MimeType>
        when (type) {
            MediaType.VIDEO -> mimeTypeSet = MimeType.ofVideo()
            MediaType.IMAGE -> mimeTypeSet = MimeType.ofImage()
            MediaType.ALL -> mimeTypeSet = MimeType.ofAll()
        }
        PermissionUtils.checkWritePermissionsRequest(activity, object : PermissionCallBack {
            override fun onPermissionGranted(context: Context) {
                // Each grid cell aims at a quarter of the screen width; for example, a width of
                // 1080 px gives cells of 270 px.
                val screenWidth: Int = ScreenUtils.getScreenWidth()
                val selectionCreator: SelectionCreator = Matisse.from(this@CallGalleryHelperFragment)
                        .choose(mimeTypeSet)
                // With ALL, images and videos are listed together; with a single type, only that
                // type is shown.
                if (type == MediaType.ALL) {
                    selectionCreator.showSingleMediaType(false)
                } else {
                    selectionCreator.showSingleMediaType(true)
                }
                // Passes 9 and 1 as the per-type selection limits, images first and videos second.
                selectionCreator.maxSelectablePerMediaType(9, 1)
                        .capture(false)
                        .theme(R.style.common)
                        .countable(true)
                        .gridExpectedSize(screenWidth / 4)
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .setOnSelectedListener(OnSelectedListener { uriList, pathList ->
                            run { LogUtils.e("onSelected", "onSelected: pathList=" + pathList) }
                        })
                        .setOnCheckedListener(OnCheckedListener { isChecked -> LogUtils.e("isChecked", "onCheck: isChecked=" + isChecked) })
                        .thumbnailScale(0.85f)
                        .maxOriginalSize(1)
                        .originalEnable(false)
                        .theme(R.style.Matisse_Zhihu)
                        .imageEngine(MyGlideEngine())
                        .forResult(IMAGE_CODE)
            }

            // A denial is silent: the picker is never opened and no callback fires.
            override fun onPermissionDenied(context: Context, type: Int) {}
        })
    }

    /** 选择照片回调
     */
    private fun onSelectImage(data: Intent?) {
        if (data == null) return
        val destinationUriList: List<Uri> = Matisse.obtainResult(data) as ArrayList<Uri>
        val pathList: List<String> = Matisse.obtainPathResult(data) as ArrayList<String>
        // The type extra chooses the branch: 2 is handled as video and 1 as image. Any other
        // value, including the default 0 when the extra is absent, gives no callback.
        val type: Int = data.getIntExtra("type", 0)
        if (type == 2) {
            // An empty selection returns before any MediaPlayer is created.
            if (pathList.size < 1) {
                return
            }
            val player = MediaPlayer()
            try {
                player.setDataSource(pathList[0])
                player.prepare()
                val duration: Int = player.duration
                // Duration is in milliseconds, and only lengths above 10000 and up to 300000 pass.
                // So 10000 is rejected, 10001 accepted, 300000 accepted and 300001 rejected.
                if (duration > 5 * 60 * 1000 || duration <= 10 * 1000) {
                    DialogUtils.showChooseVideoDialog(activity, "视频长度为 10s-5min 之间，请选择合理时长视频", OnConfirmListener {
                    }, false)
                    // A rejected video never reaches the callback; the dialog is the only
                    // feedback.
                    return
                }
                callBack?.onResult(MediaType.VIDEO, destinationUriList as ArrayList<Uri>, pathList as ArrayList<String>)
            } catch (e: IOException) {
                e.printStackTrace()
            }
        } else if (type == 1) {
            // Images are forwarded exactly as the picker returned them, with no checks.
            callBack?.onResult(MediaType.IMAGE, destinationUriList as ArrayList<Uri>, pathList as ArrayList<String>)
        }
    }

    /**
     * 选择照片之后的回调监听
     */
    public interface CallBack {
        fun onResult(type: MediaType, list: ArrayList<Uri>, pathList: ArrayList<String>)
    }

    /**
     * 默认的调用行为，如果不传callBack，那就走这个默认行为
     */
    public class DefaultCallBack(var activity: Activity) : CallBack {
        override fun onResult(type: MediaType, list: ArrayList<Uri>, pathList: ArrayList<String>) {
            // Reads list[0], so a VIDEO result must carry at least one URI.
            if (type == MediaType.VIDEO) {
                ARouter.getInstance().build("/upload/short_video").withString("videoUri", list[0].toString()).navigation(activity)
            } else if (type == MediaType.IMAGE) {
                val bundles = Bundle()
                // The file paths, not the URIs, are what the post screen receives under
                // imgUriList.
                bundles.putSerializable("imgUriList", pathList as Serializable)
                ARouterUtils.navigation("/create/post", bundles, activity!!, R.anim.slide_in_bottom, R.anim.hold)
            }
        }
    }
}
