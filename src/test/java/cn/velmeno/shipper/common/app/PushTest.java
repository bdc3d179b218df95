/*
 * Checks how the app handles Umeng push messages on the Robolectric phone. Custom messages of the
 * reminder types raise one notification that opens the message tab, and builder 1 notifications
 * use the app's own layout. Clicking a notification while logged out goes through login. Speech
 * plays only with the voice setting on, and Timber passes errors but not debug lines to the log.
 * Messages are injected through PushAgent's deliver and click methods, and the results are read
 * back from Robolectric's notification manager shadow and ShadowLog.
 */
package cn.velmeno.shipper.common.app;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.util.Log;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import cn.velmeno.shipper.AppCase;
import cn.velmeno.shipper.R;
import cn.velmeno.shipper.lib.utils.PreferencesUtils;
import cn.velmeno.shipper.lib.utils.Timber;
import cn.velmeno.shipper.logic.main.MainActivity;
import cn.velmeno.shipper.logic.my.LoginActivity;
import stubs.phone.Phone;

import com.iflytek.cloud.SpeechSynthesizer;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J36 push messages and notifications, J37 speech, and Timber's warnings reaching the crash log. */
public class PushTest extends AppCase {

    private final Context app = RuntimeEnvironment.getApplication();

    private PushAgent push() {
        return PushAgent.getInstance(app);
    }

    private List<Notification> notifications() {
        // Reads every notification currently posted, through Robolectric's shadow of the
        // notification service.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /**
     * Builds a custom push payload. msgtype selects the reminder kind, text becomes the body under
     * data.data, and the order source fields are fixed. Both arguments are spliced in unescaped,
     * so they must not contain quotes or backslashes.
     */
    private static String custom(String msgtype, String text) {
        return "{\"data\":{\"msgtype\":\"" + msgtype + "\",\"dtype\":\"1\",\"cmd\":\"1\",\"msgid\":\"9\",\"source\":{\"src\":"
                + "{\"order_sn\":\"2026121700001\",\"order_status\":\"9.0\"},\"data\":\"" + text + "\"}},\"time\":\"0\",\"sign\":\"\"}";
    }

    @Test
    public void customMessagesOfTheReminderTypesNotifyAndOpenTheMessageCentre() throws Exception {
        String mobile = registerAndStart();
        // Each pair is a msgtype and the notification title it must produce.
        String[][] types = {{"5", "运单评价"}, {"8", "未报价提醒"}, {"10", "走空申告提醒"}, {"11", "异常提醒（在途）"}, {"12", "拒签申告"}};
        for (String[] type : types) {
            push().deliverCustomMessage(custom(type[0], "内容" + type[0]));
            phone.settle();
            Notification shown = notifications().get(0);   // id 0: each replaces the one before
            assertEquals(type[1], shadowOf(shown).getContentTitle());
            assertEquals("内容" + type[0], shadowOf(shown).getContentText());
        }
        assertEquals(1, notifications().size());

        ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        // Type 1 is not among the reminder types above and must not notify.
        push().deliverCustomMessage(custom("1", "不提醒"));
        // empty content, content that is not JSON or has no data object: no notification, no crash
        for (String content : new String[]{"", "不是JSON", "{\"time\":\"0\"}"}) push().deliverCustomMessage(content);
        phone.settle();
        assertTrue(notifications().isEmpty());

        push().deliverCustomMessage(custom("5", "去评价"));
        phone.settle();
        // Sending the content intent acts as tapping the notification; the type 5 reminder then
        // brings MainActivity up with the message tab selected.
        notifications().get(0).contentIntent.send();
        phone.settle();
        phone.top(MainActivity.class);
        assertTrue(phone.view("tab_msg").isSelected());

        // logged out, a reminder opens login, and the message centre after it
        phone.tap("btn_main_setting").tap("fbtn_logout").tap("btn_ok");
        push().deliverCustomMessage(custom("8", "去看看"));
        phone.settle();
        notifications().get(0).contentIntent.send();
        phone.settle();
        phone.type("edt_login_mobile", mobile).type("edt_login_password", PASSWORD).tap("fbtn_login_submit");
        phone.top(MainActivity.class);
        assertTrue(phone.view("tab_msg").isSelected());
    }

    @Test
    public void notificationMessagesUseTheCustomLayoutForBuilderOne() {
        registerAndStart();
        // deliverNotification returns the built Notification, so its contentView can be checked
        // directly: builder 1 gets notification_view and builder 0 does not.
        Notification custom = push().deliverNotification(new UMessage(1, "新运单", "有一条新的报价", "{}"));
        assertEquals(R.layout.notification_view, custom.contentView.getLayoutId());
        Notification plain = push().deliverNotification(new UMessage(0, "系统", "欢迎使用", "{}"));
        // Builder 0 may have no custom view at all, hence the null check.
        assertTrue(plain.contentView == null || plain.contentView.getLayoutId() != R.layout.notification_view);
        // Both notifications stay posted, since neither replaces the other.
        assertEquals(2, notifications().size());
    }

    @Test
    public void clickingANotificationOpensHomeWhenLoggedInElseLoginWhichPassesItOn() {
        String mobile = registerAndStart();
        // The message's custom field must reach the opened activity intact under
        // notification_custom_msg.
        UMessage msg = new UMessage(1, "提醒", "运单异常", "{\"data\":{}}");
        push().clickNotification(msg);
        phone.settle();
        MainActivity main = phone.top(MainActivity.class);
        assertEquals(msg.custom, main.getIntent().getStringExtra("notification_custom_msg"));
        assertTrue(phone.view("tab_msg").isSelected());

        phone.closeAll();
        // Removing is_login and building a new Phone gives a logged-out start while the user stays
        // registered.
        PreferencesUtils.remove(app, "is_login");
        phone = new Phone();
        push().clickNotification(msg);
        phone.settle();
        // LoginActivity holds the custom message and passes it on to MainActivity after a
        // successful login.
        assertEquals(msg.custom, phone.top(LoginActivity.class).getIntent().getStringExtra("notification_custom_msg"));
        phone.type("edt_login_mobile", mobile).type("edt_login_password", PASSWORD).tap("fbtn_login_submit");
        assertEquals(msg.custom, phone.top(MainActivity.class).getIntent().getStringExtra("notification_custom_msg"));
        assertTrue(phone.view("tab_msg").isSelected());
    }

    @Test
    public void notificationsAreSpokenOnlyWithTheVoiceReminderOn() {
        registerAndStart();
        // Clears the synthesizer's record, so the first check sees only this test's speech.
        SpeechSynthesizer.reset();
        push().deliverNotification(new UMessage(1, "提醒", "运单异常", "{}"));
        phone.settle();
        // With is_open_voice unset, delivery must not speak.
        assertNull(SpeechSynthesizer.lastSpokenText());

        PreferencesUtils.putBoolean(app, "is_open_voice", true);
        push().deliverNotification(new UMessage(1, "提醒", "运单异常", "{}"));
        phone.settle();
        // With it on, a fixed phrase is spoken rather than the message text, using the voice,
        // speed and volume parameters checked below.
        assertEquals("网车货主信息提醒！", SpeechSynthesizer.lastSpokenText());
        assertEquals("xiaoyan", SpeechSynthesizer.lastSpokenParameters().get("voice_name"));
        assertEquals("50", SpeechSynthesizer.lastSpokenParameters().get("speed"));
        assertEquals("80", SpeechSynthesizer.lastSpokenParameters().get("volume"));
    }

    @Test
    public void warningsAndErrorsLoggedThroughTimberReachTheCrashLog() {
        // Debug lines must not reach the log at all, while errors must arrive at Log.ERROR level.
        Timber.d("调试信息");
        Timber.e("请求服务端失败");
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        boolean error = false;
        for (ShadowLog.LogItem item : logs) {
            assertTrue(!"调试信息".equals(item.msg));
            // |= keeps the flag set once any matching error item has been seen.
            error |= item.type == Log.ERROR && "请求服务端失败".equals(item.msg);
        }
        assertTrue(error);
    }
}
