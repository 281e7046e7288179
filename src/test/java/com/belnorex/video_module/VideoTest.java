/*
 * Robolectric tests for the video feed fragment and the publish screen, run against the test
 * server from ServerTestCase. Each feed test hosts a VideoFragment in a bare FragmentActivity,
 * waits for its list to fill, and checks paging, failure reporting and the add button. The publish
 * test drives ReleaseVideoActivity's checks and its video-capture intent. Some tests point
 * Constant.PROXY_SERVER_URL at an unreachable port and set RESET_URL alongside, so that requests
 * fail.
 */
package com.belnorex.video_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belnorex.video_module.activity.ReleaseVideoActivity;
import com.belnorex.video_module.fragment.VideoFragment;
import com.belnorex.video_module.vo.VideoListResponse;
import com.belnorex.video_module.vo.VideoVo;
import com.miriria.base_self_innovate.base_.Constant;
import com.vd.video.ServerTestCase;

import java.util.ArrayList;
import java.util.Collections;

import cn.jzvd.JzvdStd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VideoTest extends ServerTestCase {
    /**
     * The activity last created by show, read when checking which screen the add button starts.
     */
    private FragmentActivity host;

    /**
     * Builds and resumes a fresh host on each call and commits the fragment synchronously, so its
     * view exists when this returns.
     */
    private <F extends VideoFragment> F show(F fragment) {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private static int count(RecyclerView rcv) {
        return rcv.getAdapter().getItemCount();
    }

    @Test
    public void feedShowsAPageOfVideosAndOpensRecording() {
        VideoFragment fragment = show(new VideoFragment());
        RecyclerView rcv = fragment.getView().findViewById(R.id.videoRCV);
        // The first page holds ten videos, and the row must also be bound before its player is
        // read.
        waitFor(() -> count(rcv) == 10 && rcv.findViewHolderForAdapterPosition(0) != null);
        JzvdStd player = (JzvdStd) rcv.findViewHolderForAdapterPosition(0).itemView;
        // The first row's source is a numbered mp4 file under the server's files path.
        assertTrue(player.jzDataSource.getCurrentUrl().toString().matches(server.url() + "files/video_\\d+\\.mp4"));
        waitFor(() -> player.posterImageView.getDrawable() != null);
        assertEquals(1, rcv.getItemDecorationCount());

        fragment.getView().findViewById(R.id.img_add).performClick();
        assertEquals(ReleaseVideoActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loadMoreAppendsEndsAndRejectsNull() {
        VideoFragment fragment = show(new VideoFragment());
        RecyclerView rcv = fragment.getView().findViewById(R.id.videoRCV);
        waitFor(() -> count(rcv) == 10);
        // With no server the last row's request fails: its message shows, and the row asks again.
        String url = Constant.PROXY_SERVER_URL;
        Constant.PROXY_SERVER_URL = "http://127.0.0.1:1/";
        Constant.RESET_URL = true;
        rcv.scrollToPosition(9);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        // Restoring the URL with RESET_URL and then rebinding row 9 makes the row request again,
        // this time reaching the server.
        Constant.PROXY_SERVER_URL = url;
        Constant.RESET_URL = true;
        rcv.getAdapter().notifyItemChanged(9);
        // The next page is asked for: a full one is appended, page 10 is past the end.
        waitFor(() -> count(rcv) == 20 || "没有更多了".equals(ShadowToast.getTextOfLatestToast()));

        // shown is 20 if the next page arrived, or 10 if the end toast came first.
        int shown = count(rcv);
        // getVideoSuccess is then called directly in three cases: a one-item page is appended, an
        // empty page toasts the end, and null toasts a parse error.
        VideoListResponse item = new VideoListResponse();
        item.setVideoVo(new VideoVo());
        fragment.getVideoSuccess(Collections.singletonList(item));
        assertEquals(shown + 1, count(rcv));
        fragment.getVideoSuccess(new ArrayList<>());
        assertEquals("没有更多了", ShadowToast.getTextOfLatestToast());
        fragment.getVideoSuccess(null);
        assertEquals("数据解析错误", ShadowToast.getTextOfLatestToast());
        // Neither the empty list nor null added rows.
        assertEquals(shown + 1, count(rcv));
    }

    /**
     * Overrides only the failure callback, capturing its message so the test can wait on it.
     */
    public static class FailingFeed extends VideoFragment {
        String failed;

        @Override
        public void getVideoFailed(String msg) {
            failed = msg;
        }
    }

    @Test
    public void failedRequestReachesGetVideoFailed() {
        // Pointing at an unreachable port before the fragment opens makes its first request fail.
        Constant.PROXY_SERVER_URL = "http://127.0.0.1:1/";
        Constant.RESET_URL = true;
        FailingFeed fragment = show(new FailingFeed());
        waitFor(() -> fragment.failed != null);
    }

    @Test
    public void recordingAClipAndPublishing() {
        ReleaseVideoActivity activity = Robolectric.buildActivity(ReleaseVideoActivity.class).setup().get();
        activity.findViewById(R.id.tv_release).performClick();
        assertEquals("请录制一段视频", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.img_video).performClick();
        activity.findViewById(R.id.img_record).performClick();
        // Both clicks start a capture intent; the first one started is the one whose quality and
        // ten-second limit are checked, and the one answered below.
        Intent capture = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, capture.getAction());
        assertEquals(1, capture.getIntExtra(MediaStore.EXTRA_VIDEO_QUALITY, -1));
        assertEquals(10, capture.getIntExtra(MediaStore.EXTRA_DURATION_LIMIT, -1));
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, shadowOf(activity).getNextStartedActivity().getAction());

        // Returning a video uri for that capture shows the player and hides both record buttons.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, new Intent().setData(Uri.parse(server.url() + "files/video_1.mp4")));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.video).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.img_record).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.img_video).getVisibility());

        EditText content = activity.findViewById(R.id.edt_content);
        content.setText("  ");
        activity.findViewById(R.id.tv_release).performClick();
        assertEquals("请填写视频简介", ShadowToast.getTextOfLatestToast());
        content.setText("周末去爬山");
        // With both a clip and a non-blank description, the release succeeds and the activity
        // finishes.
        activity.findViewById(R.id.tv_release).performClick();
        assertEquals("发布成功，正在审核中…", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
