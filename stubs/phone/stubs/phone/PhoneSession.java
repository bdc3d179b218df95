/*
 * The start command's session (stand-in for a person at the phone): starts the app under
 * Robolectric and reads commands from standard input, one a line, printing the screen after each.
 * Not a surefire test (its name does not end in Test); run it with RunUnderRobolectric.
 *   tap ID [N]          tap the N-th visible view with that id (default 0)
 *   type ID TEXT        put TEXT into a text field (a rating bar: the number of stars)
 *   item LIST ROW       tap a row of a list or grid
 *   pull ID             pull a list down to refresh it (ID: its swiperefresh)
 *   scroll LIST         scroll a list to its end (its load-more runs)
 *   back | wait | show  back key; let replies and the looper settle; print the screen
 *   recreate            a configuration change (font size, language): the top screen is recreated from its saved state
 *   restart             close the app's screens and start it again from the launcher (stored data kept)
 *   network off|on      the phone's network goes away, or comes back
 * The other parties, through the stand-ins:
 *   sms PHONE           last verify code sent to PHONE
 *   quote ORDER PRICE   a broker quotes on an order
 *   advance ORDER       the order moves to its next state
 *   exception ORDER     the driver reports an exception
 *   message TEXT        a system message to every user
 *   push JSON           the push service delivers a custom message
 *   notify BUILDER TITLE TEXT  the push service delivers a notification message
 *   open                tap the notification posted last in the status bar
 *   version CODE NAME FORCE   a newer app version is published (FORCE 2 = forced)
 *   location LAT LNG    the location device's fix
 *   photo NAME          a small picture NAME (.png) in the phone's Pictures folder, for the photo picker
 *   download [PERCENT]  the phone's download service: the app's pending download gets PERCENT (default 100) of its file
 *   expire PHONE        the server ends that user's session (the next call answers token_error)
 */
package stubs.phone;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.service.notification.StatusBarNotification;
import android.widget.AbsListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import stubs.server.BackendStub;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhoneSession {

    private static UMessage notified;
    private static NetworkInfo network;

    @Test
    public void session() throws Exception {
        Phone phone = new Phone().start();
        System.out.println(phone.show());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            System.out.println("> " + line);
            try {
                String said = run(phone, line.split("\\s+", 2));
                if (said != null) System.out.println(said);
            } catch (AssertionError | RuntimeException e) {
                System.out.println("! " + e.getMessage());
            }
            System.out.println(phone.show());
        }
    }

    private static String run(Phone phone, String[] cmd) {
        String rest = cmd.length > 1 ? cmd[1] : "";
        String[] a = rest.split("\\s+");
        BackendStub backend = Phone.backend();
        Application app = RuntimeEnvironment.getApplication();
        switch (cmd[0]) {
            case "tap":
                phone.tap(a[0], a.length > 1 ? Integer.parseInt(a[1]) : 0);
                return null;
            case "type":
                String[] idText = rest.split("\\s+", 2);
                phone.type(idText[0], idText.length > 1 ? idText[1] : "");
                return null;
            case "item":
                phone.item(a[0], Integer.parseInt(a[1]));
                return null;
            case "pull":
                phone.pull(a[0]);
                return null;
            case "scroll":
                AbsListView list = phone.view(a[0]);
                list.setSelection(list.getCount() - 1);
                break;
            case "restart":
                phone.closeAll();
                phone.start();
                return null;
            case "network":
                ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (cm.getActiveNetworkInfo() != null) network = cm.getActiveNetworkInfo();
                shadowOf(cm).setActiveNetworkInfo("off".equals(a[0]) ? null : network);
                break;
            case "back":
                phone.back();
                return null;
            case "recreate":
                phone.recreate();
                return null;
            case "wait":
            case "show":
                phone.settle();
                return null;
            case "sms":
                return "code: " + backend.lastSmsCode(a[0]);
            case "quote":
                backend.addQuote(a[0], a[1]);
                break;
            case "advance":
                return "status: " + backend.advance(a[0]);
            case "exception":
                backend.reportException(a[0]);
                break;
            case "message":
                backend.sendMessage(null, rest);
                break;
            case "push":
                PushAgent.getInstance(app).deliverCustomMessage(rest);
                break;
            case "notify":
                String[] n = rest.split("\\s+", 3);
                notified = new UMessage(Integer.parseInt(n[0]), n[1], n[2], n[2]);
                PushAgent.getInstance(app).deliverNotification(notified);
                break;
            case "open":
                android.app.Notification newest = null;
                long postTime = Long.MIN_VALUE;
                for (StatusBarNotification posted : ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getActiveNotifications()) {
                    if (posted.getPostTime() >= postTime) {
                        postTime = posted.getPostTime();
                        newest = posted.getNotification();
                    }
                }
                if (newest.contentIntent != null) {
                    try {
                        newest.contentIntent.send();
                    } catch (android.app.PendingIntent.CanceledException e) {
                        throw new IllegalStateException(e);
                    }
                } else {
                    PushAgent.getInstance(app).clickNotification(notified);
                }
                break;
            case "version":
                backend.publishVersion(Integer.parseInt(a[0]), a[1], a[2]);
                break;
            case "photo":
                return "photo: " + Phone.photo(a[0]);
            case "location":
                System.setProperty("stub.location.lat", a[0]);
                System.setProperty("stub.location.lng", a[1]);
                break;
            case "download":
                phone.download(rest.isEmpty() ? 100 : Integer.parseInt(a[0]));
                return null;
            case "expire":
                backend.expireSession(a[0]);
                break;
            default:
                throw new IllegalArgumentException("unknown command " + cmd[0]);
        }
        phone.settle();
        return null;
    }
}
