/*
 * Checks the order screens' failure paths. Each test registers a user, publishes an order with the
 * OrderCase and AppCase helpers, then reopens the list so the new order is row 0. Loss of network
 * is simulated through Robolectric's ConnectivityManager shadow. A server that cannot be reached
 * is simulated by pointing the shared HTTP client's proxy at a port that was just closed. Both are
 * restored inside the test, so later steps reach the backend again; the assertions read toasts,
 * view texts and the intents the app sent outside.
 */
package cn.velmeno.shipper.logic.order;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.apache.http.conn.params.ConnRoutePNames;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.velmeno.shipper.lib.net.AsyncHttpUtils;
import cn.velmeno.shipper.logic.main.MainActivity;

import java.io.IOException;
import java.net.ServerSocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The failure paths the order jobs rest on: details not loaded, searches that find nothing, a missing rating. */
public class OrderChecksTest extends OrderCase {

    @Test
    public void detailsOfferRetryWithoutNetworkAndAfterAFailedLoad() throws IOException {
        mobile = registerAndStart();
        String sn = publishOrder("钢材");
        reopen();

        // no network: its panel; its button opens the system settings while the network is off
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current active network is kept so it can be put back; setting it to null makes the
        // app see no connection.
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        phone.item("lv_addmore", 0).top(OrderDetailsActivity.class);
        assertEquals("网络未连接，请打开网络设置", phone.text("tv_notOpenNet"));
        phone.tap("btn_notOpenNet");
        // While offline, the panel's button sends a settings intent, captured as the last entry of
        // phone.outside; after the network is restored, the same button reloads the details
        // instead.
        assertEquals("android.settings.SETTINGS", phone.outside.get(phone.outside.size() - 1).getAction());
        shadowOf(cm).setActiveNetworkInfo(network);
        phone.tap("btn_notOpenNet");
        assertEquals("运单号：" + sn, phone.text("tv_orderNum"));

        // the server out of reach: the failure panel, then its retry once it answers again
        ServerSocket closed = new ServerSocket(0);
        // Binding to port 0 gets a free port from the system, and closing it at once leaves a port
        // that refuses connections, so every request sent through that proxy fails.
        closed.close();
        AsyncHttpUtils.getClient().setProxy("127.0.0.1", closed.getLocalPort());
        try {
            phone.back().item("lv_addmore", 0);
            assertTrue(phone.has("btn_loadFail"));
            assertFalse(phone.has("tv_orderNum"));
        } finally {
            // Removing the proxy in finally restores direct connections even if an assertion above
            // fails, because the client is shared by every later request.
            AsyncHttpUtils.getClient().getHttpClient().getParams().removeParameter(ConnRoutePNames.DEFAULT_PROXY);
        }
        phone.tap("btn_loadFail");
        assertEquals("运单号：" + sn, phone.text("tv_orderNum"));
    }

    @Test
    public void searchWantsANumberAndSaysWhenNoneMatches() {
        mobile = registerAndStart();
        publishOrder("钢材");
        reopen().tap("btn_main_search").top(SearchOrderByNumberActivity.class);
        // Input of two spaces counts as empty, so the search is refused with a toast instead of
        // being sent.
        phone.type("mEdt_orderSearchNumber", "  ").tap("btn_search");
        assertEquals("请输入运单号", phone.lastToast());
        phone.type("mEdt_orderSearchNumber", "19000101").tap("btn_search");
        assertEquals("没有你要查找的运单！", phone.text("tv_noData"));
        assertFalse(phone.has("btn_noData") || phone.has("listView"));
        // With the field empty, the button acts as cancel and the test ends back on MainActivity.
        phone.type("mEdt_orderSearchNumber", "").tap("btn_search").top(MainActivity.class);
    }

    @Test
    public void evaluationAsksForEachMissingRatingAndTextInTurn() {
        mobile = registerAndStart();
        String sn = publishOrder("钢材");
        deal(sn);
        // Six advances after the deal bring the order to the state where its list row offers
        // evaluation.
        for (int i = 0; i < 6; i++) backend.advance(sn);
        reopen().tap("fbtn_orderStatus").top(OrderEvaluateActivity.class);   // the row's 去评价
        String[][] steps = {{"ratBar_carryLevel", "3", "请评价运输质量"}, {"ratBar_arriveLevel", "4", "请评价是否准时到达"},
                {"edt_driverContent", "好", "请输入对司机的其他评价"}, {"ratBar_attitudeLevel", "5", "请评价合伙人服务态度"},
                {"ratBar_priceLevel", "2", "请评价价格是否合理"}, {"edt_brokerContent", "  ", "请输入对合伙人的其他评价"}};
        // Each submit is refused with the toast for the first field still unset, and then that
        // field is filled, so the loop proves the checks run in this order: carrying, arrival,
        // driver text, attitude, price, broker text.
        for (String[] step : steps) {
            phone.tap("fbtn_submit");
            assertEquals(step[2], phone.lastToast());
            phone.type(step[0], step[1]);
        }
        // The broker text was typed as two spaces, so it still counts as missing and the submit is
        // refused again.
        phone.tap("fbtn_submit");
        assertEquals("请输入对合伙人的其他评价", phone.lastToast());
        phone.top(OrderEvaluateActivity.class);
        assertEquals("1", order(sn).getString("is_assessed"));
    }
}
