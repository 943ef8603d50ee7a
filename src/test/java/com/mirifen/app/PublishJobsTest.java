/*
 * Robolectric tests for publishing: writing and saving articles, the drafts and works lists, and
 * uploading, previewing and publishing short and long videos. Each test logs a user in, opens a
 * screen by route and taps views by id or text. The upload helper singleton is stopped after every
 * test. Screens launched along the way are taken with started(null), and list rows are read after
 * a forced layout pass. Checks compare the texts shown, the latest toast and the fields of the
 * last request recorded for a server path; assertSame on a request captured before a tap proves
 * that the tap sent nothing.
 */
package com.mirifen.app;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.mirifen.app.activity.video.LongVideoPreviewActivity;
import com.mirifen.app.fragment.article.WorksSmallVideoFragment;
import com.mirifen.app.fragment.article.WorksVideoFragment;
import com.mirifen.app.utils.SPEncryptUtils;
import com.mirifen.app.utils.video.UploadShortVideoHelper;
import com.mirifen.app.view.hyper.view.HyperTextEditor;
import com.mirifen.standin.ApiStandIn;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The publishing jobs (E5) other than the image post: writing an article, the drafts and works
 * lists, and uploading and publishing short and long videos.
 */
public class PublishJobsTest extends AppTest {

    /** The upload helper is a process-wide singleton that the upload screens release on destroy. */
    @After
    public void releaseUploader() {
        // Without this, upload state from one test could carry into the next through the shared
        // helper.
        UploadShortVideoHelper.getInstance(null).stop();
    }

    /** E5: a new article is written, checked, previewed and saved to the drafts (no cover yet, so no publish). */
    @Test
    public void writingAnArticleAndSavingItAsADraft() throws Exception {
        // "试驾宝马3系" is 6 characters, below the 8-50 title range, so tapping next only shows the
        // toast.
        Activity editor = writeArticle("试驾宝马3系", "转向精准，底盘扎实，高速变道非常稳，后排空间比上一代宽敞不少。");
        assertEquals("标题应为8-50字", toast());
        ((HyperTextEditor) editor.findViewById(R.id.hte_content)).etTitle.setText("周末试驾宝马3系的真实感受");
        editor.findViewById(R.id.tv_next).performClick();
        // The info screen opened by the second, valid tap on next.
        Activity info = started(null);

        // The right title button opens a preview that shows the title, the topic passed in the
        // extras and the body.
        info.findViewById(R.id.rightText).performClick();
        String preview = String.join("|", texts(started(null)));
        assertTrue(preview, preview.contains("周末试驾宝马3系的真实感受") && preview.contains("用车经验")
                && preview.contains("后排空间比上一代宽敞不少"));

        // Captured so the assertSame below can prove that the refused publish sent no request.
        ApiStandIn.Request before = lastRequest("authorArticle/publish");
        info.findViewById(R.id.tv_publish).performClick();
        assertEquals("封面图需上传一张大图", toast());
        assertSame(before, lastRequest("authorArticle/publish"));
        info.findViewById(R.id.tv_save).performClick();
        confirm(info);
        idle(1500);
        // The saved draft keeps the topic 972 from the editor's extras and is marked is_draft 1.
        assertEquals("周末试驾宝马3系的真实感受|972|1", field("authorArticle/publish", "title") + "|"
                + field("authorArticle/publish", "topic_id") + "|" + field("authorArticle/publish", "is_draft"));
        assertTrue(field("authorArticle/publish", "content").contains("后排空间"));
        // After saving, the drafts screen opens and the info screen closes.
        assertEquals("DraftManagementActivity", started(null).getClass().getSimpleName());
        assertTrue(info.isFinishing());
    }

    /** E5: an article whose cover is picked on its info screen is uploaded and published with it. */
    @Test
    public void publishingAnArticleWithACoverPickedOnItsInfoScreen() throws Exception {
        writeArticle("奥迪A4L一周通勤的真实感受", "早晚高峰走走停停，油耗比想象中低，座椅久坐也不累。");
        Activity info = started(null);

        // The cover picker needs storage permissions before it will open the gallery.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        info.findViewById(R.id.llAdd).performClick();
        Activity gallery = started(info);
        // A real 40x30 PNG is written so the picked file can be decoded as a picture.
        File cover = new File(info.getCacheDir(), "cover.png");
        try (FileOutputStream out = new FileOutputStream(cover)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The gallery's own pick is completed by hand with the file's Uri. Its result is then
        // passed on to the info screen.
        shadowOf(gallery).receiveResult(shadowOf(gallery).peekNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(cover)));
        shadowOf(info).receiveResult(gallery.getIntent(), shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
        // Leaves time for the cover to upload before publishing.
        idle(2000);
        info.findViewById(R.id.tv_publish).performClick();
        idle(1500);
        // The cover is sent as the server's upload path in a JSON array, and is_draft 0 marks a
        // real publish.
        assertEquals("奥迪A4L一周通勤的真实感受|0|[\"upload/701-photo.jpg\"]", field("authorArticle/publish", "title") + "|"
                + field("authorArticle/publish", "is_draft") + "|" + field("authorArticle/publish", "covers"));
        assertEquals("发布成功，正在审核中", toast());
        assertTrue(info.isFinishing());
    }

    /** E5: the drafts list; a draft is opened, finished and published; the others are deleted together. */
    @Test
    public void publishingAndDeletingDrafts() throws Exception {
        consent();
        login("tok-701", "701");
        Activity drafts = open("/my/draft", new Bundle());
        idle(1000);
        // Rows are read through row(), which lays the list out first so the view holders exist.
        RecyclerView list = drafts.findViewById(R.id.recycler_view);
        String shown = String.join("|", texts(row(list, 0))) + "|" + String.join("|", texts(row(list, 1)));
        assertTrue(shown, shown.contains("宝马3系试驾：操控依旧是标杆") && shown.contains("比亚迪汉冬季续航实测记录"));

        row(list, 0).performClick();
        Activity editor = started(null);
        idle(1500);
        assertEquals("宝马3系试驾：操控依旧是标杆", ((HyperTextEditor) editor.findViewById(R.id.hte_content)).etTitle.getText().toString());
        editor.findViewById(R.id.tv_next).performClick();
        Activity info = started(null);
        info.findViewById(R.id.tv_publish).performClick();
        idle(1500);
        // The reopened draft publishes under its own id 912 with its stored cover and topic.
        assertEquals("912|0|[\"upload/701-cover.jpg\"]|972", field("authorArticle/publish", "id") + "|"
                + field("authorArticle/publish", "is_draft") + "|" + field("authorArticle/publish", "covers") + "|"
                + field("authorArticle/publish", "topic_id"));
        assertEquals("发布成功，正在审核中", toast());

        // The right title button switches the list into edit mode, where the select and delete
        // controls work.
        drafts.findViewById(R.id.rightText).performClick();
        drafts.findViewById(R.id.tv_del).performClick();
        // Deleting with nothing selected only shows a toast.
        assertEquals("请选择要删除的内容", toast());
        drafts.findViewById(R.id.tv_select).performClick();
        drafts.findViewById(R.id.tv_del).performClick();
        confirm(drafts);
        idle(1500);
        // The selected ids are sent joined by commas in one request.
        assertEquals("912,914|0", field("authorArticle/del", "id") + "|" + field("authorArticle/del", "is_draft"));
        assertTrue(texts(drafts).contains("暂无文章数据"));

        View shorts = smallVideoTab(drafts);
        RecyclerView videos = shorts.findViewById(R.id.recycler_view);
        assertTrue(texts(row(videos, 1)).contains("比亚迪汉快充半小时实录"));
        row(videos, 0).performClick();
        Activity shortEditor = started(null);
        idle(1000);
        assertEquals("奥迪Q5L周末露营随手拍", ((EditText) shortEditor.findViewById(R.id.edit_content_edit)).getText().toString());
        shortEditor.findViewById(R.id.submit_btn).performClick();
        idle(1500);
        // The short-video draft is saved with its own id, its upload id and status 0.
        assertEquals("956|vod-956|0", field("publishVideo/SaveVideo", "id") + "|"
                + field("publishVideo/SaveVideo", "video_id") + "|" + field("publishVideo/SaveVideo", "status"));
        drafts.findViewById(R.id.rightText).performClick();
        shorts.findViewById(R.id.tv_select).performClick();
        shorts.findViewById(R.id.tv_del).performClick();
        confirm(drafts);
        idle(1500);
        // Draft videos are deleted with type 1, while the works list below deletes with type 0.
        assertEquals("956,957|1", field("publishVideo/DelVideo", "id") + "|" + field("publishVideo/DelVideo", "type"));
        assertTrue(texts(drafts).contains("暂无视频内容"));
    }

    /** E5: a drafts box whose count comes back without data still shows its tabs. */
    @Test
    public void theDraftsShowWhenTheirCountHasNoData() throws Exception {
        consent();
        // This token's drafts count response comes back without data, and the tabs must still
        // appear.
        login("tok-newauthor", "701");
        Activity drafts = open("/my/draft", new Bundle());
        idle(1000);
        assertTrue(texts(drafts).containsAll(java.util.Arrays.asList("文章", "视频", "小视频")));
    }

    /**
     * E5: in works management an article under review opens in the preview with the server's text;
     * its drafts box ("/draft/management") lists the video drafts, and one reopens and is published.
     */
    @Test
    public void worksManagementOpensAnArticleUnderReview() throws Exception {
        consent();
        login("tok-701", "701");
        Activity works = open("/article/management", new Bundle());
        idle(1000);
        RecyclerView list = works.findViewById(R.id.recycler_view);
        String shown = String.join("|", texts(row(list, 0))) + "|" + String.join("|", texts(row(list, 1)));
        // Joined texts check that the date and review status follow the title directly.
        assertTrue(shown, shown.contains("奥迪A4L用车半年的真实感受|2024-06-02|审核中") && shown.contains("浏览320"));
        row(list, 0).performClick();
        Activity preview = started(null);
        idle(1000);
        // The preview loads the article 913 from the server rather than using the list row.
        assertEquals("913", field("authorArticle/getArticleData", "id"));
        String text = String.join("|", texts(preview));
        assertTrue(text, text.contains("审核中") && text.contains("奥迪A4L用车半年的真实感受") && text.contains("八个油"));

        RecyclerView shorts = smallVideoTab(works).findViewById(R.id.recycler_view);
        String listed = String.join("|", texts(row(shorts, 0))) + "|" + String.join("|", texts(row(shorts, 1)));
        assertTrue(listed, listed.contains("1280|宝马3系雨夜通勤实拍") && listed.contains("审核未通过"));
        row(shorts, 0).performClick();
        Activity player = started(null);
        idle(1500);
        assertEquals("ShortVideoDetailActivity", player.getClass().getSimpleName());
        assertTrue(texts(player).contains("宝马3系雨夜通勤实拍"));
        // The delete icon inside the second row asks for confirmation first.
        row(shorts, 1).findViewById(R.id.iv_del).performClick();
        confirm(works);
        idle(1500);
        assertEquals("959|0", field("publishVideo/DelVideo", "id") + "|" + field("publishVideo/DelVideo", "type"));

        works.findViewById(R.id.rightText).performClick();
        FragmentActivity drafts = (FragmentActivity) started(null);
        idle(1000);
        assertEquals("WorksDraftManagementActivity", drafts.getClass().getSimpleName());
        ((ViewPager) drafts.findViewById(R.id.view_pager)).setCurrentItem(1);
        idle(1000);
        RecyclerView videos = null;
        for (Fragment tab : drafts.getSupportFragmentManager().getFragments()) {
            if (tab instanceof WorksVideoFragment) videos = tab.getView().findViewById(R.id.recycler_view);
        }
        assertTrue(texts(row(videos, 0)).contains("奥迪Q5L长途自驾全记录"));
        row(videos, 0).performClick();
        Activity editor = started(null);
        idle(1000);
        assertEquals("奥迪Q5L长途自驾全记录", ((EditText) editor.findViewById(R.id.edit_content_edit)).getText().toString());
        editor.findViewById(R.id.submit_btn).performClick();
        idle(1500);
        // A long-video draft is published through the article endpoint with its upload id.
        assertEquals("952|vod-952|0", field("authorArticle/publish", "id") + "|"
                + field("authorArticle/publish", "video_id") + "|" + field("authorArticle/publish", "is_draft"));
    }

    /** E5: a short video uploads (progress, then done), is previewed and published. */
    @Test
    public void uploadingAndPublishingAShortVideo() throws Exception {
        consent();
        login("tok-701", "701");
        // The file is 300,000 zero bytes, enough for the upload path without a real video.
        Activity upload = open("/upload/short_video", extras("videoUri", Uri.fromFile(video("commute.mp4", 300_000)).toString()));
        idle(2000);
        // Once the upload is done, the progress text is hidden and the play icon is shown.
        assertEquals(View.GONE, upload.findViewById(R.id.progressbar_tv).getVisibility());
        assertEquals(View.VISIBLE, upload.findViewById(R.id.play_iv).getVisibility());

        ((EditText) upload.findViewById(R.id.edit_content_edit)).setText("上班路上");
        upload.findViewById(R.id.submit_btn).performClick();
        // "上班路上" is 4 characters, below the 8-50 range.
        assertEquals("标题为 8-50 字", toast());
        ((EditText) upload.findViewById(R.id.edit_content_edit)).setText("奥迪A4L早高峰通勤实拍");
        upload.findViewById(R.id.rightText).performClick();
        Activity preview = started(null);
        assertTrue(texts(preview).toString(), texts(preview).contains("奥迪A4L早高峰通勤实拍"));
        preview.findViewById(R.id.tv_like).performClick();
        // Actions in the preview are refused while it is only a preview.
        assertEquals("小视频处于预览状态", toast());

        upload.findViewById(R.id.submit_btn).performClick();
        idle(1500);
        assertEquals("vod-955|奥迪A4L早高峰通勤实拍|0", field("publishVideo/SaveVideo", "video_id") + "|"
                + field("publishVideo/SaveVideo", "title") + "|" + field("publishVideo/SaveVideo", "status"));
        assertEquals("发布成功，正在审核中", toast());
        assertTrue(upload.isFinishing());
    }

    /** E5: a long video uploads and opens in its preview (player, title, date, author); then it is published. */
    @Test
    public void uploadingALongVideoAndPreviewingIt() throws Exception {
        consent();
        login("tok-701", "701");
        // The preview shows the author name from this stored value as "@车友小王".
        SPEncryptUtils.getInstance("USER").put("USER_AUTHOR_NICK_NAME", "车友小王"); // as login stores it
        File file = video("road-trip.mp4", 300_000);
        Activity upload = open("/upload/long_video", extras("videoUri", Uri.fromFile(file).toString()));
        idle(2000);
        ((EditText) upload.findViewById(R.id.edit_content_edit)).setText("奥迪Q5L川西自驾全记录");
        upload.findViewById(R.id.rightText).performClick();
        LongVideoPreviewActivity preview = (LongVideoPreviewActivity) started(null);
        String shown = String.join("|", texts(preview));
        assertTrue(shown, shown.contains("@车友小王") && shown.contains("奥迪Q5L川西自驾全记录")
                && shown.matches(".*\\d{4}年\\d{2}月\\d{2}日.*"));
        preview.findViewById(R.id.tv_share).performClick();
        assertEquals("视频处于预览状态", toast());
        preview.findViewById(R.id.leftButton1).performClick();
        assertTrue(preview.isFinishing());

        upload.findViewById(R.id.submit_btn).performClick();
        idle(1500);
        // long_video 1 separates this from an article publish on the same endpoint.
        assertEquals("vod-955|1|0|奥迪Q5L川西自驾全记录", field("authorArticle/publish", "video_id") + "|"
                + field("authorArticle/publish", "long_video") + "|" + field("authorArticle/publish", "is_draft") + "|"
                + field("authorArticle/publish", "title"));
        assertEquals("发布成功，正在审核中", toast());
    }

    /** A video that can't be read fails to upload: the screen says so and refuses to publish. */
    @Test
    public void aFailedUploadCannotBePublished() throws Exception {
        consent();
        login("tok-701", "701");
        // gone.mp4 is never written, so the upload has no file to read.
        Activity upload = open("/upload/short_video",
                extras("videoUri", Uri.fromFile(new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.mp4")).toString()));
        idle(2000);
        // The failed upload leaves the progress text at -1%.
        assertEquals("正在上传-1%", ((TextView) upload.findViewById(R.id.progressbar_tv)).getText().toString());
        ((EditText) upload.findViewById(R.id.edit_content_edit)).setText("奥迪A4L早高峰通勤实拍");
        ApiStandIn.Request before = lastRequest("publishVideo/SaveVideo");
        upload.findViewById(R.id.submit_btn).performClick();
        assertEquals("视频暂未上传完成", toast());
        assertSame(before, lastRequest("publishVideo/SaveVideo"));
    }

    /** A logged-in user writes an article under a topic and taps next; returns the editor. */
    private static Activity writeArticle(String title, String body) throws Exception {
        consent();
        login("tok-701", "701");
        // Topic 972 and its name come in as extras and are later sent with the article.
        Activity editor = open("/article/new", extras("topicName", "用车经验", "topicId", "972"));
        HyperTextEditor text = editor.findViewById(R.id.hte_content);
        text.etTitle.setText(title);
        // Index 1 is the first body block; index 0 is the title.
        editText(text, 1).setText(body);
        editor.findViewById(R.id.tv_next).performClick();
        return editor;
    }

    /**
     * Reads the arguments as key, value pairs into string extras. An odd count fails on the last
     * key.
     */
    private static Bundle extras(String... keysAndValues) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            bundle.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        return bundle;
    }

    /** A video file of the given size in the cache, as the gallery would hand it over. */
    private static File video(String name, int size) throws Exception {
        // The file holds only zero bytes of the given size.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    /** The n-th EditText in a view tree (the article editor's title is 0, its first text block 1). */
    private static EditText editText(View view, int n) {
        java.util.List<EditText> found = new java.util.ArrayList<>();
        collect(view, found);
        return found.get(n);
    }

    private static void collect(View view, java.util.List<EditText> found) {
        if (view instanceof EditText) found.add((EditText) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), found);
        }
    }

    /** Taps the "小视频" tab title, as the user does; the short-video tab's view. */
    private static View smallVideoTab(Activity activity) throws InterruptedException {
        // The tab title is matched without a visibility check, unlike a search through visible
        // views only. Returns null when no short-video fragment is attached.
        titled(activity.getWindow().getDecorView(), "小视频").performClick();
        idle(1000);
        for (Fragment tab : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (tab instanceof WorksSmallVideoFragment) return tab.getView();
        }
        return null;
    }

    /**
     * Depth-first, returns the first TextView whose text equals the title exactly, whether visible
     * or not.
     */
    private static View titled(View view, String title) {
        if (view instanceof TextView && title.equals(((TextView) view).getText().toString())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = titled(((ViewGroup) view).getChildAt(i), title);
            if (found != null) return found;
        }
        return null;
    }

    /** A list row after a layout pass. */
    private static View row(RecyclerView list, int position) {
        // Without an exact 1080x1920 measure and layout, no view holders are bound. A position not
        // laid out gives a null holder and fails here.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the confirm button of the popup shown over an activity. */
    private static void confirm(Activity activity) throws InterruptedException {
        // The popup needs a moment to appear before its confirm button is looked up in the
        // activity's window.
        idle(200);
        activity.getWindow().getDecorView().findViewById(R.id.tv_confirm).performClick();
    }

    /**
     * Returns null when no toast has been shown. A custom toast view is read from its texts joined
     * without separators.
     */
    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        return toast.getView() != null ? String.join("", texts(toast.getView())) : ShadowToast.getTextOfLatestToast();
    }

    /**
     * Takes the named field from the last request recorded for the path.
     */
    private static String field(String path, String name) {
        return lastRequest(path).fields.get(name);
    }

    /** E5: an image post's pictures and add tile show the move controls where a move can go. */
    @Test
    public void theImagePostsPicturesShowTheirMoveControls() throws Exception {
        consent();
        login("tok-701", "701");
        java.util.ArrayList<String> paths = new java.util.ArrayList<>();
        for (String name : new String[]{"front.png", "back.png"}) {
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            paths.add(file.getPath());
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("imgUriList", paths);
        RecyclerView pics = open("/create/post", bundle).findViewById(R.id.rl_pics);
        idle(2000);
        // Two pictures give three items: the two pictures and, at position 2, the add tile.
        assertEquals(3, pics.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, visibility(pics, 2, R.id.left));
        // The first picture shows no left control, while the second shows one.
        assertEquals(View.GONE + "," + View.VISIBLE, visibility(pics, 0, R.id.left) + "," + visibility(pics, 1, R.id.left));
        // Only the first picture carries the change-cover label.
        assertEquals(View.VISIBLE + "," + View.GONE, visibility(pics, 0, R.id.change_cover_tv) + "," + visibility(pics, 1, R.id.change_cover_tv));
        assertEquals(View.VISIBLE + "," + View.VISIBLE, visibility(pics, 0, R.id.right) + "," + visibility(pics, 1, R.id.right));
    }

    /** A control's visibility in a list row, scrolled to as the user does. */
    private static int visibility(RecyclerView list, int position, int id) {
        // Scrolls first so the row is bound before row() lays the list out.
        list.scrollToPosition(position);
        return row(list, position).findViewById(id).getVisibility();
    }

    /** E5: the column picked for a long video shows on its page and is offered again when the picker reopens. */
    @Test
    public void aLongVideoKeepsTheColumnPickedForIt() throws Exception {
        consent();
        login("tok-701", "701");
        Activity upload = open("/upload/long_video", extras("videoUri", Uri.fromFile(video("trip.mp4", 1000)).toString()));
        upload.findViewById(R.id.section_layout).performClick();
        Activity picker = started(upload);
        RecyclerView list = picker.findViewById(R.id.m_recycler_view);
        // Tapping the first column opens its sub-columns, and "自驾" is tapped inside the second
        // row.
        row(list, 0).performClick();
        titled(row(list, 1), "自驾").performClick();
        shadowOf(upload).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The picked column shows as parent and child joined by "-".
        assertEquals("用车-自驾", ((TextView) upload.findViewById(R.id.chapter_name_tv)).getText().toString());
        upload.findViewById(R.id.section_layout).performClick();
        Intent again = shadowOf(upload).getNextStartedActivity();
        // Reopening the picker passes the picked ids, 3 and 32, back to it.
        assertEquals("3|32", again.getStringExtra("cid") + "|" + again.getStringExtra("columnId"));
    }

    /** The long video's cover picker, open while its page is recreated, closes: it could hand no picture back. */
    @Test
    public void theCoverPickerClosesWhenTheLongVideoPageIsRecreated() throws Exception {
        consent();
        login("tok-701", "701");
        // The route is resolved through ARouter so the screen receives the intent built from its
        // extras.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/upload/long_video").with(extras("videoUri", Uri.fromFile(video("trip.mp4", 1000)).toString()))
                .navigation(RuntimeEnvironment.getApplication());
        // The captured intent is handed to an ActivityController so the test can recreate the
        // screen.
        org.robolectric.android.controller.ActivityController<com.mirifen.app.activity.video.UploadLongVideoActivity> page =
                org.robolectric.Robolectric.buildActivity(com.mirifen.app.activity.video.UploadLongVideoActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        page.get().findViewById(R.id.change_cover_tv).performClick();
        idle(300);
        // The cover picker is a bottom sheet fragment found by its tag.
        assertTrue(null != page.get().getSupportFragmentManager().findFragmentByTag("TedBottomSheetDialogFragment"));
        page.recreate();
        idle(300);
        // After recreation no picker fragment remains under that tag.
        assertSame(null, page.get().getSupportFragmentManager().findFragmentByTag("TedBottomSheetDialogFragment"));
    }
}
