/*
 * Covers the screens under the home menu: personal info with region picking and saving, feedback,
 * the settings page and its voice toggle, the agreement and about pages, and app update. Tests
 * drive the phone and read results back from several places: the backend's user record, shared
 * preferences, Robolectric shadows of the connectivity and download services, and phone.outside,
 * which holds the intents the app sent outside itself. The update test changes the backend's
 * published version and APK file, and puts both back in a finally block.
 */
package cn.velmeno.shipper.logic.my;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import cn.velmeno.shipper.AppCase;
import cn.velmeno.shipper.R;
import cn.velmeno.shipper.common.ui.helper.CitySelectActivity;
import cn.velmeno.shipper.common.ui.helper.DownloadApkActivityDialog;
import cn.velmeno.shipper.common.ui.helper.WebBrowerActivity;
import cn.velmeno.shipper.lib.utils.PreferencesUtils;
import cn.velmeno.shipper.logic.main.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J09 personal info, J10 feedback, J11 settings, J12 app update, J13 web pages. */
public class SettingsTest extends AppCase {

    /** The "新" badge BadgeView lays over the version text, or null. */
    private String badge() {
        // Returns the last child's text only when that child is a visible TextView other than
        // tv_version itself.
        ViewGroup box = (ViewGroup) phone.view("tv_version").getParent();
        View last = box.getChildAt(box.getChildCount() - 1);
        return last instanceof TextView && last.getId() != R.id.tv_version && last.isShown() ? ((TextView) last).getText().toString() : null;
    }

    /** The installer the app opened for the downloaded APK, or null. */
    private Intent installer() {
        // Picks the first outside intent whose type is the APK MIME type.
        for (Intent i : phone.outside) if ("application/vnd.android.package-archive".equals(i.getType())) return i;
        return null;
    }

    @Test
    public void personalInfoPicksARegionChecksTheEmailAndSaves() {
        String mobile = registerAndStart();
        phone.tap("btn_main_info");
        assertEquals("我的资料", phone.text("abTitleTV"));
        assertEquals(mobile, phone.text("edt_myMobile"));
        // A new user has no region, so the region text starts empty.
        assertEquals("", phone.text("tv_adrToCounty"));

        phone.type("edt_myAdr", "天河路1号").tap("abActionTextBtn");
        assertEquals("请选择省市区", phone.lastToast());
        phone.tap("rLayout_addAdr_select").top(CitySelectActivity.class);
        // Picks province, city and district in turn (first row, first row, second row); the screen
        // shows them as one joined name.
        phone.item("lv_region", 0).item("lv_region", 0).item("lv_region", 1).top(PersonalInfoActivity.class);
        assertEquals("北京市市辖区西城区", phone.text("tv_adrToCounty"));
        phone.type("edt_myEmail", "li@mail").tap("abActionTextBtn");
        assertEquals("请输入正确的电子邮箱!", phone.lastToast());
        phone.type("edt_myEmail", "li@mail.com").type("edt_myFax", "020-1234567").tap("abActionTextBtn");
        assertEquals("更新成功", phone.lastToast());
        phone.top(MainActivity.class);
        JSONObject user = backend.user(mobile);
        // The region is saved as codes, here 110000, 110100 and 110102 for the three picks.
        assertEquals("li@mail.com|020-1234567|天河路1号|110000|110100|110102", user.getString("email") + "|" + user.getString("fax")
                + "|" + user.getString("address") + "|" + user.getString("province") + "|" + user.getString("city") + "|" + user.getString("district"));

        phone.tap("btn_main_info");
        assertEquals("li@mail.com", phone.text("edt_myEmail"));
        assertEquals("天河路1号", phone.text("edt_myAdr"));
        assertEquals("北京市市辖区西城区", phone.text("tv_adrToCounty"));

        // the profile cannot be loaded: the screen says so and closes, and nothing blank is saved over it
        phone.back();
        // With the backend down, opening info must fail and close; the finally block brings the
        // backend back even when the assertion fails.
        backend.outage(true);
        try {
            phone.tap("btn_main_info");
            assertEquals("获取资料失败", phone.lastToast());
        } finally {
            backend.outage(false);
        }
        phone.top(MainActivity.class);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo net = cm.getActiveNetworkInfo();
        // Removing the active network makes the app's connectivity check fail; the saved
        // NetworkInfo is put back right after the tap.
        shadowOf(cm).setActiveNetworkInfo(null);
        phone.tap("btn_main_info");
        shadowOf(cm).setActiveNetworkInfo(net);
        assertEquals("请确认是否已经打开WiFi或者流量网络", phone.lastToast());
        phone.top(MainActivity.class);
        // Neither failed open saved anything over the stored email.
        assertEquals("li@mail.com", backend.user(mobile).getString("email"));
    }

    @Test
    public void feedbackCountsTheTextAndReportsItWithTheVersion() {
        String mobile = registerAndStart();
        phone.tap("btn_main_feedback");
        assertEquals("建议反馈", phone.text("abTitleTV"));
        phone.type("edt_feedback", "司机很准时");
        assertEquals("5", phone.text("tv_inputCount"));
        StringBuilder longText = new StringBuilder();
        // Twelve copies of ten characters make 120, the limit: the counter reads 120 and the toast
        // warns.
        for (int i = 0; i < 12; i++) longText.append("一二三四五六七八九十");
        phone.type("edt_feedback", longText.toString());
        assertEquals("120", phone.text("tv_inputCount"));
        assertEquals("不能超过120个字", phone.lastToast());

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo net = cm.getActiveNetworkInfo();
        // With no network, the submit is refused.
        shadowOf(cm).setActiveNetworkInfo(null);
        phone.tap("fbtn_submit");
        assertEquals("请确认是否已经打开WiFi或者流量网络", phone.lastToast());
        shadowOf(cm).setActiveNetworkInfo(net);

        phone.type("edt_feedback", "司机很准时").tap("fbtn_submit");
        assertEquals("感谢您的反馈！", phone.lastToast());
        phone.top(MainActivity.class);
        JSONObject report = backend.user(mobile).getJSONArray("feedback").getJSONObject(0);
        // The report carries the text along with version name 1.0, version code 1, os 2 and
        // channel 0.
        assertEquals("司机很准时|1.0|1|2|0", report.getString("content") + "|" + report.getString("version_name") + "|"
                + report.getString("version_code") + "|" + report.getString("os") + "|" + report.getString("channel"));
    }

    @Test
    public void settingsShowTheMobileStoreTheVoiceToggleAndOpenTheirScreens() {
        String mobile = registerAndStart();
        // The home screen is locked to portrait.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, phone.top().getRequestedOrientation());
        phone.tap("btn_main_setting");
        assertEquals("系统设置", phone.text("abTitleTV"));
        // isScreenVertical() is false here: the screen turns with the phone
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, phone.top().getRequestedOrientation());
        assertEquals(mobile, phone.text("tv_bindMobile"));
        // The toggle's state is read from its drawable name in the screen dump.
        assertTrue(phone.show().contains("tgbtn_voiceHint: \"\" (toggle_btn_off)"));
        phone.tap("tgbtn_voiceHint");
        // The default passed is the opposite of the expected value, so the check passes only if
        // the tap wrote the key.
        assertTrue(PreferencesUtils.getBoolean(RuntimeEnvironment.getApplication(), "is_open_voice", false));
        phone.back().tap("btn_main_setting");   // read back on resume
        assertTrue(phone.show().contains("tgbtn_voiceHint: \"\" (toggle_btn_on)"));
        phone.tap("tgbtn_voiceHint");
        assertFalse(PreferencesUtils.getBoolean(RuntimeEnvironment.getApplication(), "is_open_voice", true));

        phone.tap("rLayout_modityPassword").top(ModifyPasswordActivity.class);
        phone.back().tap("rLayout_bindMobile").top(UpdateBindMobile.class);
        phone.back().top(SettingActivity.class);
        // Coming back from the child screens leaves the toggle off.
        assertTrue(phone.show().contains("tgbtn_voiceHint: \"\" (toggle_btn_off)"));
    }

    @Test
    public void webPagesShowTheAgreementAndAboutUsFromTheAssets() {
        registerAndStart();
        phone.tap("btn_main_setting").tap("rLayout_protocol").top(WebBrowerActivity.class);
        assertEquals("用户协议", phone.text("abTitleTV"));
        // Pages load from the app's HTML assets, and the dump shows the URL followed by the page
        // text.
        assertTrue(phone.show().contains("web: file:///android_asset/html/agree.html\n  用户协议 欢迎使用网车货主。"));
        phone.back().tap("rLayout_aboutUs");
        assertEquals("关于我们", phone.text("abTitleTV"));
        assertTrue(phone.show().contains("web: file:///android_asset/html/aboutUs.html\n  关于我们 网车货主是一款面向货主的手机应用"));
    }

    @Test
    public void appUpdateShowsTheNewVersionDownloadsAndInstallsOnlyAMatchingApk() {
        registerAndStart();
        phone.tap("btn_main_setting");
        // Version 1.0 is current on the backend, so the label says latest and no badge shows.
        assertEquals("已经是最新版本(V1.0)", phone.text("tv_version"));
        phone.tap("rLayout_updateApk");
        assertEquals("已经是最新版本", phone.lastToast());
        assertNull(badge());

        try {
            // With version code 2 published, opening settings finds the update and marks it,
            // without asking anything.
            backend.publishVersion(2, "1.1", "1");
            phone.back().tap("btn_main_setting");
            assertEquals("1.1", phone.text("tv_version"));
            assertEquals("新", badge());
            assertFalse(phone.has("titleTv"));   // the check on opening asks nothing
            phone.tap("rLayout_updateApk");
            assertEquals("温馨提示", phone.text("titleTv"));
            assertEquals("V1.1", phone.text("tv_downloadVersion_description"));
            phone.tap("btn_cancel").top(SettingActivity.class);
            assertFalse(phone.has("titleTv"));

            phone.tap("rLayout_updateApk").tap("btn_ok").top(DownloadApkActivityDialog.class);
            // Moves the download to half. The percent and size texts are compared with the
            // dialog's own formatters applied to half the real APK size.
            phone.download(50);
            long size = new File("target/apk/shipper.apk").length();
            assertEquals(DownloadApkActivityDialog.getNotiPercent(size / 2, size), phone.text("tv_download_precent"));
            assertEquals(DownloadApkActivityDialog.getAppSize(size / 2) + "/" + DownloadApkActivityDialog.getAppSize(size), phone.text("tv_download_size"));
            // Back is ignored while the download dialog is up.
            phone.back().top(DownloadApkActivityDialog.class);   // keys are swallowed
            // Leaves the dialog; when the download finishes, the app sends the install intent.
            phone.tap("btn_download_back").download(100);
            phone.top(SettingActivity.class);
            Intent install = installer();
            assertTrue(install.getData().getPath().endsWith("/Download/hzdwc/cn.velmeno.shipper/apk/网车货主.apk"));
            assertTrue(new File(install.getData().getPath()).length() > 0);

            // cancelled: the download is removed
            phone.tap("rLayout_updateApk").tap("btn_ok").tap("btn_download_cancel").top(SettingActivity.class);
            DownloadManager dm = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
            // Two downloads were queued and one was removed, which leaves one.
            assertEquals(1, shadowOf(dm).getRequestCount());

            // forced, and signed by someone else: no way out, and nothing installed (nor the first download, still in the folder)
            phone.outside.clear();
            // Published as forced: the dialog offers no cancel, and back leaves it open.
            backend.publishVersion(3, "1.2", "2");
            // The APK is signed differently, so the app must not hand it to the installer.
            backend.setApkFile(new File("target/apk/other.apk"));
            phone.tap("rLayout_updateApk");
            assertFalse(phone.has("btn_cancel"));
            phone.back();
            assertEquals("V1.2", phone.text("tv_downloadVersion_description"));
            phone.tap("btn_ok");
            assertFalse(phone.has("btn_download_cancel"));
            phone.download(100).top(SettingActivity.class);
            assertNull(installer());
        } finally {
            // Puts the shipped APK back so the backend serves the matching file again.
            backend.setApkFile(new File("target/apk/shipper.apk"));
            backend.publishVersion(1, "1.0", "1");   // no newer version for later tests
        }
    }
}
