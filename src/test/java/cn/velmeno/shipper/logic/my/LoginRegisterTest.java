/*
 * Covers starting the app, registering and logging in. It checks each screen's validation order,
 * the backend's error answers, and what a successful session leaves behind: the backend's token as
 * returned by token(), the login_mobile and push alias preferences, and the is_login flag. It also
 * checks that the home screen sends the push registration id to the backend as device_no for
 * whoever is logged in. To reach the login screen, a test closes every screen, removes is_login
 * and starts a new phone.
 */
package cn.velmeno.shipper.logic.my;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.velmeno.shipper.AppCase;
import cn.velmeno.shipper.lib.utils.PreferencesUtils;
import cn.velmeno.shipper.logic.main.MainActivity;
import stubs.phone.Phone;

import com.umeng.message.PushAgent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J01 start, J02 log in, J03 register. */
public class LoginRegisterTest extends AppCase {

    /**
     * Reads a string preference of the application, giving null when the key is absent.
     */
    private String pref(String key) {
        return PreferencesUtils.getString(RuntimeEnvironment.getApplication(), key, null);
    }

    /**
     * A new phone makes the start screen choose again between login and home from the stored
     * state.
     */
    private void restart() {
        phone.closeAll();
        phone = new Phone().start();
    }

    @Test
    public void startRoutesToLoginWhenLoggedOutAndHomeWhenLoggedIn() {
        // Nothing is registered yet, so starting routes to login.
        phone.start().top(LoginActivity.class);
        phone.closeAll();

        String mobile = registerAndStart();
        restart();
        phone.top(MainActivity.class);
        assertEquals("没有相关运单", phone.text("tv_noData"));
        // the home screen registers the push device for the logged-in user, and for the next one after a log out
        String device = PushAgent.getInstance(RuntimeEnvironment.getApplication()).getRegistrationId();
        assertEquals(device, backend.user(mobile).getString("device_no"));
        phone.tap("btn_main_setting").tap("fbtn_logout").tap("btn_ok").closeAll();
        assertEquals(device, backend.user(registerAndStart()).getString("device_no"));
    }

    @Test
    public void registerWithSmsCodeStoresTheSession() {
        String taken = registerAndStart();
        // After registering, the token the app keeps equals the backend's token for that user.
        assertEquals(backend.user(taken).getString("token"), token());
        assertEquals(taken, pref("login_mobile"));
        assertEquals(backend.user(taken).getString("user_alias"), pref("umeng_msg_push_alias"));
        assertTrue(PreferencesUtils.getBoolean(RuntimeEnvironment.getApplication(), "is_login", false));

        phone.closeAll();
        PreferencesUtils.remove(RuntimeEnvironment.getApplication(), "is_login");
        String mobile = Phone.newPhoneNumber();
        phone = new Phone().start().tap("fbtn_login_goRegisiter")
                .type("edt_register_mobile", mobile).tap("btn_register_getAuthCode");
        assertEquals("验证码已发送，注意查收", phone.lastToast());
        assertEquals("60秒后重发", phone.text("btn_register_getAuthCode"));
        // Appending a digit makes the code wrong.
        phone.type("edt_register_authCode", backend.lastSmsCode(mobile) + "1")
                .type("edt_register_password", PASSWORD).tap("checkBox").tap("fbtn_register_submit");
        assertEquals("验证码错误", phone.lastToast());

        // a new register screen: the code button of this one counts down for 60 s
        phone.back().tap("fbtn_login_goRegisiter").type("edt_register_mobile", taken).tap("btn_register_getAuthCode")
                .type("edt_register_password", PASSWORD).tap("checkBox")
                .type("edt_register_authCode", backend.lastSmsCode(taken)).tap("fbtn_register_submit");
        // taken already has a user, so even a correct code is refused by the backend.
        assertEquals("该用户已经存在", phone.lastToast());
        phone.top(RegisterActivity.class);
    }

    @Test
    public void registerChecksItsFieldsInOrder() {
        // Each step fills one more field, so the checks fire in order: mobile, mobile format,
        // code, agreement checkbox, password, password length, password characters.
        phone.start().tap("fbtn_login_goRegisiter").tap("fbtn_register_submit");
        assertEquals("请输入手机号码", phone.lastToast());
        // A number starting with 12 fails the format check, while 13 passes.
        phone.type("edt_register_mobile", "12012345678").tap("fbtn_register_submit");
        assertEquals("请输入正确的手机号码!", phone.lastToast());
        phone.type("edt_register_mobile", "13812345678").tap("fbtn_register_submit");
        assertEquals("请输入验证码", phone.lastToast());
        phone.type("edt_register_authCode", "123456").tap("fbtn_register_submit");
        assertEquals("请同意网车货主使用协议", phone.lastToast());
        phone.tap("checkBox").tap("fbtn_register_submit");
        assertEquals("请输入密码", phone.lastToast());
        phone.type("edt_register_password", "abc").tap("fbtn_register_submit");
        assertEquals("注意，密码为6-12位的数字、字母", phone.lastToast());
        phone.type("edt_register_password", "abc123!").tap("fbtn_register_submit");
        assertEquals("只能是数字，字母组成！", phone.lastToast());
    }

    @Test
    public void numbersFrom17And19RegisterAndLogIn() {
        // Replaces the first two digits of a new number with 17.
        String mobile = "17" + Phone.newPhoneNumber().substring(2);
        phone.start().tap("fbtn_login_goRegisiter").type("edt_register_mobile", mobile).tap("btn_register_getAuthCode")
                .type("edt_register_authCode", backend.lastSmsCode(mobile))
                .type("edt_register_password", PASSWORD).tap("checkBox").tap("fbtn_register_submit");
        assertEquals("注册成功", phone.lastToast());
        phone.tap("btn_main_setting").tap("fbtn_logout").tap("btn_ok").top(LoginActivity.class);

        // A comma in the number fails the format check.
        phone.type("edt_login_mobile", "14,12345678").type("edt_login_password", PASSWORD).tap("fbtn_login_submit");
        assertEquals("请输入正确的手机号码!", phone.lastToast());
        // A number starting with 19 passes the format check and reaches the backend, which has no
        // such user.
        phone.type("edt_login_mobile", "19" + Phone.newPhoneNumber().substring(2)).tap("fbtn_login_submit");
        assertEquals("该用户不存在", phone.lastToast());
        phone.type("edt_login_mobile", mobile).tap("fbtn_login_submit");
        phone.top(MainActivity.class);
    }

    @Test
    public void loginStoresTheSessionAndNamesEachFailure() {
        String mobile = registerAndStart();
        phone.closeAll();
        PreferencesUtils.remove(RuntimeEnvironment.getApplication(), "is_login");
        phone = new Phone().start();

        // The last logged-in mobile is already filled in on the login screen.
        assertEquals(mobile, phone.text("edt_login_mobile"));
        phone.type("edt_login_mobile", "").tap("fbtn_login_submit");
        assertEquals("请输入手机号码", phone.lastToast());
        // A short password is reported before the unknown number, so the length is checked first.
        phone.type("edt_login_mobile", Phone.newPhoneNumber()).type("edt_login_password", "abc").tap("fbtn_login_submit");
        assertEquals("注意，密码为6-12位的数字、字母", phone.lastToast());
        phone.type("edt_login_password", PASSWORD).tap("fbtn_login_submit");
        assertEquals("该用户不存在", phone.lastToast());
        phone.type("edt_login_mobile", mobile).type("edt_login_password", "abc1234").tap("fbtn_login_submit");
        assertEquals("密码错误", phone.lastToast());
        phone.top(LoginActivity.class);

        phone.type("edt_login_password", PASSWORD).tap("fbtn_login_submit");
        phone.top(MainActivity.class);
        assertEquals(backend.user(mobile).getString("token"), token());
        assertEquals(mobile, pref("login_mobile"));
    }
}
