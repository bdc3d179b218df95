/*
 * Drives the home screen's order list and message centre through the phone helper against the test
 * backend. Each test registers a user, seeds orders or messages on the backend, then restarts the
 * phone so the home screen loads them. The order list is checked unfiltered, then under filter
 * entries picked by their position. The message centre is checked for its unread count, its rows,
 * and the read mark the backend records once a row is opened.
 */
package cn.velmeno.shipper.logic.main;

import android.widget.ListView;

import org.junit.Test;

import cn.velmeno.shipper.AppCase;
import cn.velmeno.shipper.logic.order.OrderDetailsActivity;
import stubs.phone.Phone;

import com.alibaba.fastjson.JSONArray;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J20 my orders by state, J33 message centre, J34 unread badge. */
public class HomeListsTest extends AppCase {

    /**
     * Closes every open screen and starts a new phone, so the home screen loads what the backend
     * holds now rather than what it held at registration.
     */
    private void restart() {
        phone.closeAll();
        phone = new Phone().start();
    }

    @Test
    public void orderListShowsTheStandInsOrdersAndFiltersByState() {
        registerAndStart();
        String first = publishOrder("钢材");
        String second = publishOrder("木材");
        backend.reportException(second);
        restart();

        ListView list = phone.view("lv_addmore");
        assertEquals(2, list.getCount());
        assertTrue(phone.show().contains("运单号：" + first));

        // The filter opens as a list and the fifth entry (index 4) is picked; only the second
        // order was reported as an exception, so one row remains.
        phone.tap("cbox_orderFilter").tap("text", 4);   // 异常
        assertEquals("异常", phone.text("cbox_orderFilter"));
        assertEquals(1, list.getCount());
        assertTrue(phone.show().contains("运单号：" + second));

        phone.tap("cbox_orderFilter").tap("text", 5);   // 已取消
        assertEquals("没有相关运单", phone.text("tv_noData"));

        // Entry 0 brings back the full list, and opening row 1 must land on the order details
        // screen.
        phone.tap("cbox_orderFilter").tap("text", 0).item("lv_addmore", 1);
        phone.top(OrderDetailsActivity.class);
    }

    @Test
    public void messageCentreListsMessagesAndMarksThemRead() {
        String mobile = registerAndStart();
        String order = publishOrder("钢材");
        backend.reportException(order);
        backend.sendMessage(mobile, "系统维护通知");
        restart();

        // the unread count polled by the home screen shows on the messages tab
        assertEquals("2", phone.text("tv_unReadNum"));
        phone.tap("tab_msg");
        ListView list = phone.view("lv_addmore", 0);
        assertEquals(2, list.getCount());
        String screen = phone.show();
        assertTrue(screen, screen.contains("异常提醒") && screen.contains("系统消息") && screen.contains("系统维护通知"));

        phone.item("lv_addmore", 0);
        JSONArray messages = backend.messages(mobile);
        int read = 0;
        // Counts messages the backend marks with is_viewed "2"; opening one of the two rows must
        // mark exactly one.
        for (int i = 0; i < messages.size(); i++) if ("2".equals(messages.getJSONObject(i).getString("is_viewed"))) read++;
        assertEquals(1, read);
        assertEquals("1", phone.text("tv_unReadNum"));
        assertFalse(phone.lastToast() != null && phone.lastToast().contains("失败"));
    }
}
