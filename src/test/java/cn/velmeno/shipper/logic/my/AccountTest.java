/*
 * Covers the account screens end to end: password recovery, the return to login once the session
 * is gone, logging out, changing the password and rebinding the mobile number. Each test registers
 * a user with registerAndStart, walks the screens through the phone and checks three places: the
 * toast or field text, the backend's user record, and the is_login preference. The backend stores
 * each password as an MD5 hash. Tests that must begin on the login screen first close every screen
 * and remove is_login before starting a new phone.
 */
package cn.velmeno.shipper.logic.my;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.velmeno.shipper.AppCase;
import cn.velmeno.shipper.lib.utils.MD5Util;
import cn.velmeno.shipper.lib.utils.PreferencesUtils;
import cn.velmeno.shipper.logic.main.MainActivity;
import stubs.phone.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** J04 get back password, J05 forced re-login, J06 log out, J07 modify password, J08 rebind mobile. */
public class AccountTest extends AppCase {

    /**
     * Six letters and digits, so it passes the 6 to 12 character letters-and-digits rule that the
     * password screens enforce.
     */
    private static final String NEW_PASSWORD = "xyz789";

    /**
     * Reads the is_login flag from the app's shared preferences, giving false when the key was
     * never written.
     */
    private boolean loggedIn() {
        return PreferencesUtils.getBoolean(RuntimeEnvironment.getApplication(), "is_login", false);
    }

    /**
     * The backend keeps the MD5 of the password, so callers compare it with MD5Util.getMD5Str of
     * the plain text.
     */
    private String password(String mobile) {
        return backend.user(mobile).getString("pwd");
    }

    /** Logs in on the login screen and lands on the home screen. */
    private void logIn(String mobile, String password) {
        phone.top(LoginActivity.class);
        phone.type("edt_login_mobile", mobile).type("edt_login_password", password).tap("fbtn_login_submit");
        phone.top(MainActivity.class);
    }

    @Test
    public void getBackPasswordSetsANewPasswordAndReturnsToLogin() {
        String mobile = registerAndStart();
        phone.closeAll();
        // Without is_login the new phone opens on the login screen instead of home, so the
        // recovery link can be tapped.
        PreferencesUtils.remove(RuntimeEnvironment.getApplication(), "is_login");
        phone = new Phone().start().tap("tv_login_getPassword");
        assertEquals("找回密码", phone.text("abTitleTV"));

        phone.type("edt_register_mobile", mobile).tap("btn_register_getAuthCode");
        assertEquals("验证码已发送，注意查收", phone.lastToast());
        // The code button switches to its 60-second countdown as soon as the code is sent.
        assertEquals("60秒后重发", phone.text("btn_register_getAuthCode"));
        // The backend records the code it sent, so the test can type the real one.
        phone.type("edt_register_authCode", backend.lastSmsCode(mobile))
                .type("edt_register_password", NEW_PASSWORD).tap("fbtn_getBackPassword");
        assertEquals("重置密码成功", phone.lastToast());
        assertEquals(MD5Util.getMD5Str(NEW_PASSWORD), password(mobile));
        logIn(mobile, NEW_PASSWORD);
    }

    @Test
    public void getBackPasswordChecksItsFieldsAndNamesEachFailure() {
        String mobile = registerAndStart();
        phone.closeAll();
        PreferencesUtils.remove(RuntimeEnvironment.getApplication(), "is_login");
        phone = new Phone().start().tap("tv_login_getPassword");

        // Each tap supplies one more field, so the checks fire in order: mobile missing, mobile
        // malformed, code missing, password missing, password too short, then a space in the
        // password.
        phone.tap("btn_register_getAuthCode");
        assertEquals("请输入手机号码", phone.lastToast());
        phone.tap("fbtn_getBackPassword");
        assertEquals("请输入手机号码", phone.lastToast());
        phone.type("edt_register_mobile", "12912345678").tap("fbtn_getBackPassword");
        assertEquals("请输入正确的手机号码!", phone.lastToast());
        phone.type("edt_register_mobile", mobile).tap("fbtn_getBackPassword");
        assertEquals("请输入验证码", phone.lastToast());
        phone.type("edt_register_authCode", "123456").tap("fbtn_getBackPassword");
        assertEquals("请输入密码", phone.lastToast());
        phone.type("edt_register_password", "abc").tap("fbtn_getBackPassword");
        assertEquals("注意，密码为6-12位的数字、字母", phone.lastToast());
        phone.type("edt_register_password", "abc 123").tap("fbtn_getBackPassword");
        assertEquals("只能是数字，字母组成！", phone.lastToast());

        // the stand-in's answers: unknown user, wrong code, expired code; the password stays
        phone.type("edt_register_mobile", Phone.newPhoneNumber()).type("edt_register_password", NEW_PASSWORD)
                .tap("fbtn_getBackPassword");
        assertEquals("没有该用户", phone.lastToast());
        phone.type("edt_register_mobile", mobile).tap("btn_register_getAuthCode")
                .type("edt_register_authCode", backend.lastSmsCode(mobile) + "0").tap("fbtn_getBackPassword");
        assertEquals("验证码错误", phone.lastToast());
        // Expiring the codes on the backend makes the same correct code fail as expired.
        backend.expireCodes();
        phone.type("edt_register_authCode", backend.lastSmsCode(mobile)).tap("fbtn_getBackPassword");
        assertEquals("验证码过期，请重新获取", phone.lastToast());
        // PASSWORD is what registerAndStart set, and none of the failed attempts changed it.
        assertEquals(MD5Util.getMD5Str(PASSWORD), password(mobile));
        phone.top(GetBackPasswordActivity.class);
    }

    @Test
    public void anExpiredSessionSendsTheUserBackToLogin() {
        String mobile = registerAndStart();
        phone.tap("btn_main_info").top(PersonalInfoActivity.class);
        // Ends the user's session on the backend while the app still believes it is logged in.
        backend.expireSession(mobile);
        // the save carries no token: the stand-in names the caller by the session cookie, now gone
        phone.type("edt_myFax", "020-1234567").tap("abActionTextBtn");
        assertEquals("登录失效", phone.lastToast());
        phone.top(LoginActivity.class);
        assertFalse(loggedIn());
        // The fax is still empty, so the rejected save wrote nothing.
        assertEquals("", backend.user(mobile).getString("fax"));
        phone.back();   // the screens behind were closed
        // A null top screen means the app has no screen left.
        assertNull(phone.top());

        phone = new Phone().start();
        // Logging in again restores a working session, and the info screen shows the same mobile.
        logIn(mobile, PASSWORD);
        phone.tap("btn_main_info");
        assertEquals(mobile, phone.text("edt_myMobile"));
    }

    @Test
    public void logOutAsksFirstAndKeepsLoginUnderItsOtherScreens() {
        String mobile = registerAndStart();
        phone.tap("btn_main_setting").tap("fbtn_logout");
        // The confirm dialog uses the same description view id as the update dialog, so its
        // question is read from there.
        assertEquals("您确定要退出吗？", phone.text("tv_downloadVersion_description"));
        phone.tap("btn_cancel").top(SettingActivity.class);
        // Cancel closes the dialog and stays on settings, still logged in.
        assertFalse(phone.has("btn_ok"));

        phone.tap("fbtn_logout").recreate();   // the font size changes: the dialog is built again with the screen
        assertEquals("您确定要退出吗？", phone.text("tv_downloadVersion_description"));
        phone.tap("btn_ok").top(LoginActivity.class);
        assertFalse(loggedIn());
        // After logging out, the login screen comes up with the last mobile already filled in.
        assertEquals(mobile, phone.text("edt_login_mobile"));
        // login stays below the screens it opens (it used to be dropped, so the app closed)
        phone.tap("tv_login_getPassword").back().top(LoginActivity.class);
        // Leaving login closes the app, because no other screen remains.
        phone.back();
        assertNull(phone.top());
    }

    @Test
    public void modifyPasswordChecksItsFieldsThenLogsInAgain() {
        String mobile = registerAndStart();
        phone.tap("btn_main_setting").tap("rLayout_modityPassword");
        assertEquals("修改密码", phone.text("abTitleTV"));

        // Each tap corrects the previous fault, so the checks fire in order: old password missing,
        // too short, bad character; new password missing, too short, bad character; new equal to
        // old; and finally the old password rejected by the backend.
        phone.tap("fbtn_submit");
        assertEquals("请输入旧密码", phone.lastToast());
        phone.type("edt_oldPwd", "abc12").tap("fbtn_submit");
        assertEquals("注意，密码为6-12位的数字、字母", phone.lastToast());
        phone.type("edt_oldPwd", "abc12#").tap("fbtn_submit");
        assertEquals("只能是数字，字母组成！", phone.lastToast());
        phone.type("edt_oldPwd", "abc124").tap("fbtn_submit");
        assertEquals("请输入新的密码", phone.lastToast());
        phone.type("edt_newPwd", "xyz").tap("fbtn_submit");
        assertEquals("注意，密码为6-12位的数字、字母", phone.lastToast());
        phone.type("edt_newPwd", "xyz78-9").tap("fbtn_submit");
        assertEquals("只能是数字，字母组成！", phone.lastToast());
        phone.type("edt_newPwd", "abc124").tap("fbtn_submit");
        assertEquals("新密码和旧密码不能一样哦", phone.lastToast());
        phone.type("edt_newPwd", NEW_PASSWORD).tap("fbtn_submit");
        assertEquals("旧密码输入错误", phone.lastToast());
        phone.top(ModifyPasswordActivity.class);

        phone.type("edt_oldPwd", PASSWORD).tap("fbtn_submit");
        assertEquals("密码更新成功", phone.lastToast());
        assertEquals(MD5Util.getMD5Str(NEW_PASSWORD), password(mobile));
        // A successful change logs the user out and lands on login, where the old password now
        // fails.
        assertFalse(loggedIn());
        phone.type("edt_login_password", PASSWORD).tap("fbtn_login_submit");
        assertEquals("密码错误", phone.lastToast());
        logIn(mobile, NEW_PASSWORD);
    }

    @Test
    public void rebindMobileChecksTheNumberAndCodeThenLogsInWithTheNewNumber() {
        // The first user exists only to hold a number that the second user will try to take.
        String taken = registerAndStart();
        phone.closeAll();
        PreferencesUtils.remove(RuntimeEnvironment.getApplication(), "is_login");
        // fresh is a number with no user yet, and it is the target of the rebind.
        String mobile = registerAndStart(), fresh = Phone.newPhoneNumber();
        phone.tap("btn_main_setting").tap("rLayout_bindMobile");
        assertEquals(mobile, phone.text("tv_bindMb"));

        phone.tap("btn_getAuthCode");
        assertEquals("请输入手机号码", phone.lastToast());
        // Ten digits fail the format check, here through the voice-call link.
        phone.type("edt_bindMobile", "1381234567").tap("tv_callAuthCode");
        assertEquals("请输入正确的手机号码!", phone.lastToast());
        phone.type("edt_bindMobile", mobile).tap("btn_getAuthCode");
        // Rebinding to the current number is refused.
        assertEquals("新输入新的手机号码才能重新绑定", phone.lastToast());
        phone.type("edt_bindMobile", fresh).tap("fbtn_submit");
        assertEquals("请输入验证码", phone.lastToast());

        phone.tap("btn_getAuthCode");
        assertEquals("验证码已发送，注意查收", phone.lastToast());
        assertEquals("60秒后重发", phone.text("btn_getAuthCode"));
        // On this screen a wrong code gives only a general binding failure.
        phone.type("edtr_authCode", backend.lastSmsCode(fresh) + "0").tap("fbtn_submit");
        assertEquals("绑定失败", phone.lastToast());
        backend.expireCodes();
        phone.type("edtr_authCode", backend.lastSmsCode(fresh)).tap("fbtn_submit");
        assertEquals("验证码过期", phone.lastToast());
        // taken has its own valid code, so the only thing that fails is that the number is already
        // in use.
        phone.type("edt_bindMobile", taken).tap("tv_callAuthCode")
                .type("edtr_authCode", backend.lastSmsCode(taken)).tap("fbtn_submit");
        assertEquals("要绑定号码已使用", phone.lastToast());
        phone.top(UpdateBindMobile.class);

        // a new code by voice call
        phone.type("edt_bindMobile", fresh).tap("tv_callAuthCode");
        assertEquals("注意接听电话，收听验证码！", phone.lastToast());
        // The backend records the voice-call code the same way as an SMS code.
        phone.type("edtr_authCode", backend.lastSmsCode(fresh)).tap("fbtn_submit");
        assertEquals("绑定新号码成功", phone.lastToast());
        phone.top(LoginActivity.class);
        assertEquals(fresh, phone.text("edt_login_mobile"));
        // The user record moves to the new number, so nothing is left under the old one.
        assertNull(backend.user(mobile));
        logIn(fresh, PASSWORD);
        phone.tap("btn_main_setting");
        assertEquals(fresh, phone.text("tv_bindMobile"));
    }
}
