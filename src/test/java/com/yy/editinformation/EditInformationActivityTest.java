/*
 * Tests GG_EditInformationActivity against the server started by ServerTestCase. Before each test,
 * the phone's user signs in, the config is fetched synchronously and saved, and storage
 * permissions are granted. Each test taps a row, drives the dialog it opens (text entry, wheel
 * picker, date picker or photo album), then checks up to three things: the screen's text and the
 * latest toast, the stored login, and the user as the server returns it through serverUser. A
 * picker must be the latest dialog when finishPicker runs, and a change to the config or the
 * server URL lasts until the next test's setup resets it.
 */
package com.yy.editinformation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miriria.base_self_innovate.base_.Constant;
import com.miriria.base_self_innovate.base_network.NetWorkStringUtil;
import com.miriria.base_self_innovate.base_network.request.NetWork;
import com.miriria.base_self_innovate.model.ConfigResponse;
import com.miriria.base_self_innovate.model.LoginResponse;
import com.miriria.base_self_innovate.model.vo.UserDetailResponse;
import com.miriria.base_self_innovate.model.vo.UserVo;
import com.miriria.base_self_innovate.util.AppUtil;
import com.miriria.base_self_innovate.util.AppUtils;
import com.miriria.base_self_innovate.util.GsonUtil;
import com.miriria.base_self_innovate.util.PropertiesUtil;
import com.vd.video.ServerTestCase;
import com.yy.editinformation.activity.GG_EditInformationActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class EditInformationActivityTest extends ServerTestCase {
    /**
     * The login signIn saved. The activity works on this same object: edits made to it before
     * launch show there, and the activity's own updates show up in it.
     */
    private LoginResponse login;

    @Before
    public void signInWithConfig() {
        login = signIn(PHONE);
        // Blocks on the first reply of the config request, wrapped under "req" as the app sends
        // it, so AppUtil.config() holds the lists that pickers read before any screen opens.
        AppUtil.saveConfigResponse(GsonUtil.GsonToBean(NetWork.getApi().loadConfigData(Collections.singletonMap("req",
                NetWorkStringUtil.requestString("{}"))).toBlocking().first().getData(), ConfigResponse.class));
        // Granted up front so file and photo steps pass their runtime permission checks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Fetches the user from the server, not local state, so assertions see what other users would
     * read; it blocks until the reply arrives.
     */
    static UserVo serverUser(long id) {
        return GsonUtil.GsonToBean(NetWork.getApi().getUser(Collections.singletonMap("req", NetWorkStringUtil.requestString(
                "{\"toUserId\":" + id + "}"))).toBlocking().first().getData(), UserDetailResponse.class).getUserVo();
    }

    private static Activity launch() {
        return Robolectric.buildActivity(GG_EditInformationActivity.class).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * A wheel of 0 leaves every wheel as it is, as with the date dialog; otherwise the value is
     * set on that wheel before the finish control is tapped.
     */
    private static void finishPicker(int wheel, int value) {
        Dialog picker = ShadowDialog.getLatestDialog();
        if (wheel != 0) {
            ((NumberPicker) picker.findViewById(wheel)).setValue(value);
        }
        picker.findViewById(R.id.tv_finish).performClick();
    }

    @Test
    public void showsTheSignedInUserAndSendsANewNick() {
        // The screen shows the signed-in user's fields as soon as setup returns.
        Activity a = launch();
        assertEquals("阿杰", text(a, R.id.nick));
        assertEquals("男", text(a, R.id.sex));
        assertEquals("175cm", text(a, R.id.height));
        assertEquals("北京市·北京市", text(a, R.id.area));
        assertEquals("旅行,音乐", text(a, R.id.interest));
        a.findViewById(R.id.nick_rl).performClick();
        Dialog dlg = ShadowDialog.getLatestDialog();
        ((EditText) dlg.findViewById(R.id.edit)).setText("小杰");
        dlg.findViewById(R.id.confirm).performClick();
        // The nick changes on screen only after the server reply, so the check waits for the toast
        // first.
        waitForToast("修改成功");
        assertEquals("小杰", text(a, R.id.nick));
        assertEquals("小杰", serverUser(10001).getNick());
    }

    @Test
    public void updateUserInModeOneOnlyRewritesTheStoredLogin() {
        // In user mode 1 the update stays local: the toast and text change with no wait, the
        // stored login holds 50, and the server keeps 68.
        login.getUserVo().setUserMode(1);
        AppUtil.saveLoginResponse(login);
        Activity a = launch();
        a.findViewById(R.id.weight_rl).performClick();
        // Wheel index 2 in the weight picker shows as 50kg.
        finishPicker(R.id.options1, 2);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("50kg", text(a, R.id.weight));
        // Reads the raw JSON saved under "loginResponse" instead of the in-memory object, to prove
        // it was rewritten.
        String stored = PropertiesUtil.getInstance().getString("loginResponse", "");
        assertEquals(50, GsonUtil.GsonToBean(stored, LoginResponse.class).getUserVo().getWeight());
        assertEquals(68, serverUser(10001).getWeight());
    }

    @Test
    public void updateUserOtherwiseShowsTheRepliesMessage() {
        // The token is replaced in the shared login object without saving it, and the activity's
        // request carries it. The server rejects it with a message that is shown as a toast, and
        // the height stays at 175.
        login.getUserTokenVo().setToken("stale");
        Activity a = launch();
        a.findViewById(R.id.height_rl).performClick();
        finishPicker(R.id.options1, 10);
        waitForToast("token无效");
        assertEquals(175, serverUser(10001).getHeight());
    }

    @Test
    public void birthUnderEighteenIsRefused() {
        Activity a = launch();
        String birth = text(a, R.id.birth);
        a.findViewById(R.id.birth_rl).performClick();
        // Finishing the date dialog untouched, on its starting date, is refused as under 18, and
        // the shown birth date stays unchanged.
        finishPicker(0, 0);
        assertEquals("未满18岁哦,请重新选择", ShadowToast.getTextOfLatestToast());
        assertEquals(birth, text(a, R.id.birth));
        a.findViewById(R.id.age_rl).performClick();
        ((DatePicker) ShadowDialog.getLatestDialog().findViewById(R.id.timepicker)).updateDate(2000, 7, 1);
        finishPicker(0, 0);
        waitForToast("修改成功");
        assertEquals("2000-08-01", text(a, R.id.birth));
        assertEquals("狮子座", text(a, R.id.constellation));
        // Others read the age and sign the server derives from the birth: the same as shown here.
        UserVo seen = serverUser(10001);
        // The age label is formatted from the server's age, so the age the server derives must
        // equal the one shown here.
        assertEquals(text(a, R.id.age), a.getString(R.string.age_str, seen.getAge()));
        assertEquals("狮子座", seen.getConstellation());
    }

    @Test
    public void areaSendsItsCodesAndOthersReadTheNames() {
        // Signs in as the second seed user, whose record is read below as user 10002.
        signIn("13800000002");
        Activity a = launch();
        a.findViewById(R.id.area_rl).performClick();
        // The area dialog appears only once its data has loaded, so the check waits for a dialog
        // with a second wheel.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.options2) != null);
        // As a user's turn of the province wheel does, this refills the city wheel.
        ReflectionHelpers.callInstanceMethod(ShadowDialog.getLatestDialog().findViewById(R.id.options1), "setValueInternal",
                ReflectionHelpers.ClassParameter.from(int.class, 2), ReflectionHelpers.ClassParameter.from(boolean.class, true));
        // City index 1 within the province chosen above.
        finishPicker(R.id.options2, 1);
        waitForToast("修改成功");
        assertEquals("广东省,深圳市", text(a, R.id.area));
        UserVo seen = serverUser(10002);
        // The server returns the names, not codes, for others to read.
        assertEquals("广东省深圳市", seen.getPro() + seen.getCity());
        // The names are kept beside the codes, so the screen opened again shows them.
        assertEquals("广东省·深圳市", text(launch(), R.id.area));
    }

    @Test
    public void appearancePicksFromTheConfigsList() {
        Activity a = launch();
        a.findViewById(R.id.appearance_rl).performClick();
        NumberPicker wheel = ShadowDialog.getLatestDialog().findViewById(R.id.options1);
        // The wheel lists the config's appearance names in config order.
        assertArrayEquals(new String[]{"阳光", "清秀", "成熟", "可爱"}, wheel.getDisplayedValues());
        finishPicker(R.id.options1, 2);
        waitForToast("修改成功");
        assertEquals("成熟", text(a, R.id.appearance));
        // Index 2 is the third name, and it is stored as type 3, one more than the wheel index.
        assertEquals(3, login.getUserVo().getAppearanceType());
    }

    @Test
    public void workFileIsDownloadedBeforeThePicker() {
        Activity a = launch();
        // A download that fails closes its progress dialog; the next tap downloads again.
        String workUrl = AppUtil.config().getConfigVo().getWorkDataUrl();
        // Port 1 on localhost refuses the connection, so the download fails at once.
        AppUtil.config().getConfigVo().setWorkDataUrl("http://127.0.0.1:1/work.json");
        a.findViewById(R.id.work_rl).performClick();
        // The progress dialog is showing as soon as the tap returns; the failed download then
        // closes it.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // With the real URL restored, the second tap downloads the file and only then opens the
        // two-level picker.
        AppUtil.config().getConfigVo().setWorkDataUrl(workUrl);
        a.findViewById(R.id.work_rl).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.options2) != null);
        assertTrue(new File(AppUtils.getWorkPath()).isFile());
        NumberPicker jobs = ShadowDialog.getLatestDialog().findViewById(R.id.options2);
        // The second wheel lists jobs read from the downloaded file; index 1 is picked below.
        assertEquals("产品经理", jobs.getDisplayedValues()[1]);
        finishPicker(R.id.options2, 1);
        waitForToast("修改成功");
        // The server stores the chosen industry and job joined by a comma.
        assertEquals("互联网,产品经理", serverUser(10001).getOccupation());
    }

    /**
     * Picks a picture through the photo dialog's album, as the system picker would answer; from
     * downloads, as a newer Android's Downloads provider names a file.
     */
    private static void pickFromAlbum(Activity a, boolean fromDownloads) throws Exception {
        // The album choice must start a request for a result with code 5002, which is answered
        // below.
        ShadowDialog.getLatestDialog().findViewById(R.id.album).performClick();
        ShadowActivity.IntentForResult request = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(5002, request.requestCode);
        // A real 40 by 40 PNG, so decoding and upload of the picked file can succeed.
        File picture = File.createTempFile("pick", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A content URI under an unregistered authority, resolved only through the cursor set in
        // the else branch.
        Uri uri = Uri.parse("content://picker/images/" + picture.getName());
        // A URI counts as a document URI only when its authority belongs to a provider with the
        // DocumentsContract.PROVIDER_INTERFACE filter, so both registrations are needed.
        if (fromDownloads) {
            String authority = "com.android.providers.downloads.documents";
            ProviderInfo provider = new ProviderInfo();
            provider.authority = authority;
            provider.packageName = "com.android.providers.downloads";
            provider.name = "DownloadStorageProvider";
            shadowOf(a.getPackageManager()).addOrUpdateProvider(provider);
            shadowOf(a.getPackageManager()).addIntentFilterForProvider(new ComponentName(provider.packageName, provider.name),
                    new IntentFilter(DocumentsContract.PROVIDER_INTERFACE));
            // The raw id holds the path itself, so nothing is queried.
            uri = DocumentsContract.buildDocumentUri(authority, "raw:" + picture.getPath());
        } else {
            // A single-row cursor: moveToFirst succeeds, and whichever column is asked for returns
            // the file's path.
            shadowOf(a.getContentResolver()).setCursor(uri, new BaseCursor() { // one row: the file's path
                @Override public boolean moveToFirst() { return true; }
                @Override public int getColumnIndex(String columnName) { return 0; }
                @Override public String getString(int columnIndex) { return picture.getPath(); }
                @Override public void close() { }
            });
        }
        // Delivers the picked URI as the result of the recorded request, as the system picker
        // would.
        shadowOf(a).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(uri));
    }

    @Test
    public void headPhotoIsUploadedAndSaved() throws Exception {
        Activity a = launch();
        a.findViewById(R.id.head_rl).performClick();
        pickFromAlbum(a, true);
        // The face URL switches to an uploaded file only after the upload and the user update both
        // finish.
        waitFor(() -> serverUser(10001).getFace().startsWith(server.url() + "files/upload/"));
    }

    @Test
    public void albumAddsBelowFourAndDeletes() throws Exception {
        login.getUserVo().setPhotoList(new ArrayList<>(Arrays.asList(server.url() + "files/a.png", server.url() + "files/b.png",
                server.url() + "files/c.png")));
        Activity a = launch();
        RecyclerView grid = a.findViewById(R.id.photo_album_rcv);
        // Three photos give four items: the photos plus an add slot, whose delete control is
        // hidden.
        assertEquals(4, grid.getAdapter().getItemCount());
        View slot = grid.findViewHolderForAdapterPosition(3).itemView;
        assertFalse(slot.findViewById(R.id.delete).isShown());
        slot.findViewById(R.id.photo).performClick();
        pickFromAlbum(a, false);
        // Adding a fourth photo still gives four items, so no add slot is shown at four; deleting
        // one brings the add slot back, again four.
        waitFor(() -> serverUser(10001).getPhotoList().size() == 4);
        assertTrue(serverUser(10001).getPhotoList().get(3).startsWith(server.url() + "files/upload/"));
        assertEquals(4, grid.getAdapter().getItemCount());
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete).performClick();
        waitFor(() -> serverUser(10001).getPhotoList().size() == 3);
        assertEquals(4, grid.getAdapter().getItemCount());
        // With no server the album update fails, and its progress dialog closes.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // Pointing the app at a refused port, with RESET_URL set as pointAtServer does, makes this
        // delete's request fail.
        Constant.PROXY_SERVER_URL = "http://127.0.0.1:1/";
        Constant.RESET_URL = true;
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete).performClick();
        // The progress dialog shows while the failing request runs and closes after the failure.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }
}
