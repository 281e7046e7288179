/*
 * Covers three tool screens: the community card stack, the stored hearts list, and photo release
 * with an image picked through Matisse. Each test signs in against the test server, clicks views,
 * and polls for asynchronous results. Chat launches are checked with MatchFragmentTest's helpers.
 * PickerProvider and picture write real image files and serve them under content Uris, so the
 * GET_CONTENT result that Matisse receives can be opened through a file descriptor like a platform
 * picker's.
 */
package com.yy.tool;

import static com.yy.tool.MatchFragmentTest.assertChatWith;
import static com.yy.tool.MatchFragmentTest.chatOpened;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.miriria.base_self_innovate.entity.TotalCircleEntity;
import com.miriria.base_self_innovate.util.AppUtil;
import com.miriria.base_self_innovate.util.GsonUtil;
import com.vd.video.ServerTestCase;
import com.yy.tool.activity.HeartActivity;
import com.yy.tool.activity.ReleasePhotoActivity;
import com.yy.tool.fragment.CommunityFragment;
import com.zhihu.matisse.ui.MatisseActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToolScreensTest extends ServerTestCase {

    private static String text(RecyclerView list, int row, int id) {
        // row is a laid-out child index, not an adapter position.
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void communityLikesMessagesAndAsksForTheNextPageAtFive() {
        signIn(PHONE);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new CommunityFragment()).commitNow();
        RecyclerView cards = activity.findViewById(R.id.rlv);
        // Before the first page arrives there is no card to like or write to.
        activity.findViewById(R.id.img_like).performClick();
        activity.findViewById(R.id.img_send_msg).performClick();
        assertEquals(0, cards.getAdapter().getItemCount());
        // Page 1 holds 10 of the 13 photo posts; the top card is the last.
        waitFor(() -> cards.getAdapter().getItemCount() == 10 && cards.getChildCount() > 0);
        // The stack draws its top card as the last child, so that index is the visible card.
        String top = text(cards, cards.getChildCount() - 1, R.id.tv_sign);
        activity.findViewById(R.id.img_like).performClick();
        waitForToast("点赞成功");
        // Liked posts are stored as JSON through AppUtil, and the first like sits at index 0.
        List<TotalCircleEntity> liked = GsonUtil.GsonToList(AppUtil.getFabulousData(), TotalCircleEntity.class);
        assertEquals(top, liked.get(0).getCircleVo().getContent());
        // Each like removes the top card. After the first like 9 remain; the loop waits for 9, 8,
        // 7 and 6 and likes each, five likes in all, leaving 5.
        for (int left = 9; left > 5; left--) {
            int count = left;
            waitFor(() -> cards.getAdapter().getItemCount() == count && cards.getChildCount() > 0);
            activity.findViewById(R.id.img_like).performClick();
        }
        // At five left page 2 (three posts) goes under the stack; the top card stays on top.
        waitFor(() -> cards.getAdapter().getItemCount() == 8 && cards.getChildCount() > 0);
        String nick = text(cards, cards.getChildCount() - 1, R.id.tv_name);
        // All five likes were stored.
        assertEquals(5, GsonUtil.GsonToList(AppUtil.getFabulousData(), TotalCircleEntity.class).size());

        activity.findViewById(R.id.img_send_msg).performClick();
        // The message button opens a chat with the nick on the current top card.
        assertChatWith(chatOpened(), nick);
        activity.findViewById(R.id.img_add).performClick();
        // img_add starts ReleasePhotoActivity from the host activity, so its own shadow holds the
        // Intent.
        assertEquals(ReleasePhotoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void heartListShowsStoredUsersAndOpensDialogAndChats() {
        signIn(PHONE);
        // Seeds two hearted users; the list shows them in stored order.
        AppUtil.saveHeartData("[{\"userId\":10004,\"nick\":\"晓晓\",\"sex\":2},{\"userId\":10003,\"nick\":\"大伟\",\"sex\":1}]");
        HeartActivity activity = Robolectric.buildActivity(HeartActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rlv);
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("晓晓", text(list, 0, R.id.tv_name));
        assertEquals("大伟", text(list, 1, R.id.tv_name));
        list.getChildAt(0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("晓晓", ((TextView) dialog.findViewById(R.id.tv_name)).getText().toString());
        dialog.findViewById(R.id.ll_heart).performClick();
        // Every listed user is already hearted, so hearting again gives the already-listed toast.
        waitForToast("对方已在心动列表中");
        list.getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_msg).performClick();
        assertChatWith(chatOpened(), "晓晓");
        // The row's own chat button opens a chat without the dialog.
        list.getChildAt(1).findViewById(R.id.btn_chat).performClick();
        assertChatWith(chatOpened(), "大伟");
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }

    /** Serves files as the platform picker does: content://picker/path, opened as a file descriptor. */
    public static class PickerProvider extends ContentProvider {
        /**
         * Returning true marks the provider as ready.
         */
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) { return null; }
        /**
         * The MIME type comes from the extension; a path ending ".png" gives "image/png".
         */
        @Override public String getType(Uri uri) { return "image/" + uri.getPath().substring(uri.getPath().lastIndexOf('.') + 1); }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(new File(uri.getPath()), ParcelFileDescriptor.MODE_READ_ONLY);
        }
    }

    /** A size x size picture of this format, as the picker's content Uri. */
    private static Uri picture(int size, String format) throws IOException {
        // format is both the file suffix and the ImageIO writer name, such as "gif" or "png".
        File file = File.createTempFile("pick", "." + format);
        // A blank, fully opaque RGB image of size x size pixels.
        ImageIO.write(new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB), format, file);
        // The temp path starts with "/", so the result has authority picker followed by the file
        // path.
        return Uri.parse("content://picker" + file.getPath());
    }

    /** Opens the album's picker and answers it with uri; the picker's result comes back. */
    private static ShadowActivity pick(Intent album, Uri uri) {
        // Matisse is built from the album Intent that the release screen started, and on setup it
        // launches a GET_CONTENT request.
        MatisseActivity matisse = Robolectric.buildActivity(MatisseActivity.class, album).setup().get();
        Intent pick = shadowOf(matisse).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Answering that request makes Matisse read uri through PickerProvider and then set its
        // own result.
        shadowOf(matisse).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        return shadowOf(matisse);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void releasePhotoRefusesThenPicksARoundedImageAndReleases() throws IOException {
        signIn(PHONE);
        ReleasePhotoActivity activity = Robolectric.buildActivity(ReleasePhotoActivity.class).setup().get();
        activity.findViewById(R.id.tv_release).performClick();
        // Content is checked first: an empty text gives the content toast, and only with text
        // present is the missing image reported.
        waitForToast("请输入内容");
        ((EditText) activity.findViewById(R.id.edt_content)).setText("周末去看海");
        activity.findViewById(R.id.tv_release).performClick();
        waitForToast("请选择一张图片");

        activity.findViewById(R.id.img_content).performClick();
        // Tapping the image asks for permissions with request code 2; the test grants them and
        // delivers the result by hand, and that opens the album.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(2, request.requestCode);
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        activity.onRequestPermissionsResult(2, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Intent album = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The platform picker answers with content Uris, read through a file descriptor.
        Robolectric.setupContentProvider(PickerProvider.class, "picker");
        // A 100x100 GIF is under the 320x320 minimum, so Matisse cancels and shows the size toast.
        assertEquals(Activity.RESULT_CANCELED, pick(album, picture(100, "gif")).getResultCode());
        assertEquals("GIF图片需不小于320x320，且不大于5M", ShadowToast.getTextOfLatestToast());
        ShadowActivity matisse = pick(album, picture(100, "png"));
        // Hand the PNG pick back to the release screen as the album's result.
        shadowOf(activity).receiveResult(album, matisse.getResultCode(), matisse.getResultIntent());
        ImageView image = activity.findViewById(R.id.img_content);
        waitFor(() -> image.getDrawable() instanceof BitmapDrawable);
        Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // getPixel returns ARGB, so >>> 24 gives alpha: a transparent corner shows the image is
        // rounded, and an opaque centre shows it was drawn.
        assertEquals(0, shown.getPixel(0, 0) >>> 24);
        assertEquals(0xFF, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2) >>> 24);

        activity.findViewById(R.id.tv_release).performClick();
        // With text and an image, release succeeds and the screen finishes.
        waitForToast("发布成功，正在审核中…");
        assertTrue(activity.isFinishing());
    }
}
