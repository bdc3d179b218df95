/*
 * Walks the order jobs end to end. Each test registers and publishes through the shared helpers,
 * then drives the backend with quotes, advance and reportException, and checks the screens the app
 * shows in response. After each backend change the details are opened again from a fresh list
 * through details(), so each assertion reads a newly loaded screen. Expected names, phone numbers,
 * coordinates and image paths are read back from order(sn), the backend's copy of the order,
 * rather than hard-coded.
 */
package cn.velmeno.shipper.logic.order;

import android.widget.ListView;

import org.junit.Test;

import cn.velmeno.shipper.common.net.ClientAPIAbstract;
import cn.velmeno.shipper.common.ui.helper.ImgBrowserActivity;
import cn.velmeno.shipper.logic.main.MainActivity;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.alibaba.fastjson.JSONObject;

import external.slidinguppanel.SlidingUpPanelLayout;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J21 search, J22 details in each state, J23 cancel, J24 quotes and deal, J25 evaluate, J26 monitoring, J27 calls, J38 images. */
public class OrderJobsTest extends OrderCase {

    /**
     * Four-digit year, then two-digit month, day, hour and minute, in the form yyyy-MM-dd HH:mm;
     * String.matches needs the whole text to fit, so it is always embedded in the full expected
     * sentence.
     */
    private static final String TIME = "\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d";

    @Test
    public void anOrderGoesFromQuotesThroughTheDealAndTransportToItsEvaluation() {
        mobile = registerAndStart();
        String sn = publishOrder("钢材");
        assertEquals("运单等待报价中", details().text("tv_statusHint"));
        // The quotes are 1400 to 1403, so the fourth one, index 3, can be recognised later by its
        // price of 1403.
        for (int i = 0; i < 4; i++) backend.addQuote(sn, String.valueOf(1400 + i));

        // J24: three quotes in the details, all four in MoreQuoteActivity, the fourth accepted there
        assertEquals("4", details().text("tv_quoteNum"));
        // The details list shows three of the quotes, while tv_quoteNum counts all four.
        assertEquals(3, ((ListView) phone.view("lv_quoteNum")).getCount());
        phone.tap("btn_moreQuote").top(MoreQuoteActivity.class);
        assertEquals(4, ((ListView) phone.view("fragment_moreQuote")).getCount());
        // The confirmation names the broker by the first character of real_name followed by 先生;
        // the expected name is built the same way from the backend's fourth quote.
        String broker = order(sn).getJSONArray("quote_list").getJSONObject(3).getString("real_name").substring(0, 1) + "先生";
        // Taps the deal button in row 3 of the more-quotes list, which is the 1403 quote.
        phone.tap("fbtn_dealQuote", 3);
        assertEquals(broker + "报价1403元，要确定成交吗？", phone.text("tv_downloadVersion_description"));
        phone.tap("btn_ok").top(MainActivity.class);
        assertEquals("运单成交成功", phone.lastToast());
        assertTrue(phone.show().contains("等待派车"));
        // The backend records the deal as status 3.0, with the accepted price as the total.
        assertEquals("3.0", order(sn).getString("order_status"));
        assertEquals("1403", order(sn).getString("total"));

        // J22: each state as the broker and the driver move the order on
        assertEquals("合伙人正在为您安排司机，请耐心等待", details().text("tv_arriveTime"));
        // Before a driver is assigned, neither the driver's name nor the monitor button is shown.
        assertFalse(phone.has("tv_driverName") || phone.has("fbtn_go_monitor"));
        assertEquals(broker, phone.text("tv_brokerName"));
        // Each advance moves the order one step on, and details() opens a fresh screen to show the
        // new state.
        backend.advance(sn);
        assertEquals("合伙人正在为您安排装货……", details().text("tv_arriveTime"));
        String driver = order(sn).getString("driver_name").substring(0, 1) + "司机";
        assertEquals(driver, phone.text("tv_driverName"));
        backend.advance(sn);
        // The time has to sit exactly between 已于 and the place text, because matches checks the
        // whole string.
        assertTrue(details().text("tv_arriveTime").matches(driver + "已于 " + TIME + " 到达发货地"));
        assertFalse(phone.has("fbtn_go_monitor"));
        backend.advance(sn);
        assertEquals("货物已经装车完毕，正在运往途中……", details().text("tv_arriveTime"));
        // The monitor button is present from this state on, after being absent in the state
        // before.
        assertTrue(phone.has("fbtn_go_monitor"));
        backend.advance(sn);
        assertEquals("当前位置：" + order(sn).getString("driver_current_address"), details().text("tv_currentLocation"));
        backend.advance(sn);
        assertTrue(details().text("tv_arriveTime").matches(driver + "已于 " + TIME + " 抵达收货地"));
        backend.advance(sn);
        assertTrue(details().text("tv_arriveTime").matches("运单已于 " + TIME + " 抵运"));
        // the receipt once in the image browser, also after the details load again (as their retry does)
        phone.top(OrderDetailsActivity.class).getOrderDetails();
        // getOrderDetails loads the screen again, and settle lets that load finish before the tap,
        // so the receipt must still open the image browser after a reload.
        phone.settle().tap("img_billPic01");
        // The browser receives the full URL: the server prefix plus the receipt's relative path
        // stored by the backend.
        assertArrayEquals(new String[]{ClientAPIAbstract.REQUEST_SERVER + order(sn).getJSONArray("receipt_image").getString(0)},
                phone.top(ImgBrowserActivity.class).getIntent().getStringArrayExtra(ImgBrowserActivity.IMG_URLS));
        phone.back();

        // J25 from the details: the evaluation closes both screens
        phone.tap("btn_goEvaluate").top(OrderEvaluateActivity.class);
        assertEquals(driver, phone.text("tv_driverName"));
        phone.type("ratBar_carryLevel", "4").type("ratBar_arriveLevel", "5").type("edt_driverContent", "准时")
                .type("ratBar_attitudeLevel", "2").type("ratBar_priceLevel", "3").type("edt_brokerContent", "价格公道")
                .tap("fbtn_submit").top(MainActivity.class);
        // A single submit closes both the evaluation and the details, landing on MainActivity with
        // the thanks toast.
        assertEquals("感谢您的评价！", phone.lastToast());
        assertTrue(phone.show().contains("运单已完成"));
        JSONObject rated = order(sn).getJSONArray("driver_assess").getJSONObject(0);
        // The driver rating's item_2 carries the 4 given for carrying, and the broker rating's
        // item_1 carries the 2 given for attitude; the backend returns both as decimals.
        assertEquals("4.0", rated.getString("item_2"));
        assertEquals("2.0", order(sn).getJSONArray("broker_assess").getJSONObject(0).getString("item_1"));
        // Once the order is rated, its details show the end time and both written evaluations.
        assertTrue(details().text("tv_statusHint").matches("运单已经结束： " + TIME));
        assertEquals("准时", phone.text("tv_evaluateContent"));
        assertEquals("价格公道", phone.text("tv_brokerEvaluateContent"));
    }

    @Test
    public void anExpiredOrderIsCancelledOnlyAfterConfirming() {
        mobile = registerAndStart();
        // now() is in seconds, so subtracting 3600 puts the load time an hour in the past, and the
        // list marks the order expired.
        String sn = publishOrder("钢材", now() - 3600);
        assertTrue(reopen().show().contains("已过期"));
        assertEquals("运单已过装车时间，请修改后重新发布!！", details().text("tv_statusHint"));

        phone.tap("fbtn_pub_cancle");
        assertEquals("您确定要撤销运单吗？", phone.text("tv_downloadVersion_description"));
        // Cancelling the confirmation leaves the details open and the order still at status 2.0.
        phone.tap("btn_cancel").top(OrderDetailsActivity.class);
        assertEquals("2.0", order(sn).getString("order_status"));

        phone.tap("fbtn_pub_cancle").tap("btn_ok").top(MainActivity.class);
        assertEquals("撤销运单成功", phone.lastToast());
        assertEquals("1.0", order(sn).getString("order_status"));
        assertTrue(phone.show().contains("运单已撤销"));   // the list refreshed on the cancel event
        // Opening the cancelled row shows its cancel time and a re-publish button.
        phone.item("lv_addmore", 0);
        assertTrue(phone.text("tv_cancelTime").matches("运单于 " + TIME + " 取消"));
        assertEquals("重新发布", phone.text("fbtn_order_rePub"));
    }

    @Test
    public void anExceptionShowsItsReportPhotosAndCallButtons() {
        mobile = registerAndStart();
        String sn = publishOrder("煤");
        deal(sn);
        backend.advance(sn);
        // After one advance the backend adds an exception report to the order, and the list row
        // and details then show its type and description.
        backend.reportException(sn);
        // The order is fetched once after the report, so the call and image checks compare against
        // the same data.
        JSONObject o = order(sn);
        assertTrue(reopen().show().contains("车辆故障"));
        details();
        assertEquals("故障类型：车辆故障-车辆抛锚", phone.text("tv_errorState"));
        assertEquals("故障详情：司机正在处理", phone.text("tv_errorDes"));
        // In this state the driver is shown with 先生, not with the 司机 form the details use in
        // normal states.
        assertEquals(o.getString("driver_name").substring(0, 1) + "先生", phone.text("tv_driverName"));

        // J27: customer service, driver and broker open the dialer with their numbers
        phone.tap("abActionTextBtn");
        // dialed() reads only the last outside intent, so each check sees the number of the latest
        // tap: first a fixed service number from the action bar, then the driver's, then the
        // broker's.
        assertEquals("4000000000", dialed());
        phone.tap("fbtn_call_driver");
        assertEquals(o.getString("driver_tel"), dialed());
        phone.tap("fbtn_call_broker");
        assertEquals(o.getString("broker_tel"), dialed());

        // J38: the exception photo and the driver's portrait, from the stand-in's paths
        phone.tap("img_errorReportPic01");
        // The first image of the first exception entry, a relative path that the browser prefixes
        // with the server address.
        String photo = o.getJSONArray("exception").getJSONObject(0).getJSONArray("image").getString(0);
        assertArrayEquals(new String[]{ClientAPIAbstract.REQUEST_SERVER + photo},
                phone.top(ImgBrowserActivity.class).getIntent().getStringArrayExtra(ImgBrowserActivity.IMG_URLS));
        // back() returns from the image browser to the details before the next tap.
        phone.back().tap("img_driver_head");
        assertArrayEquals(new String[]{ClientAPIAbstract.REQUEST_SERVER + o.getString("driver_portrait")},
                phone.top(ImgBrowserActivity.class).getIntent().getStringArrayExtra(ImgBrowserActivity.IMG_URLS));

        phone.back().tap("btn_errorDetails").top(OrderMonitoringActivity.class);
        // The monitor's status line joins the exception description and its time with no space
        // between them.
        assertTrue(phone.text("tv_error").matches("运单异常：车辆抛锚" + TIME));
    }

    @Test
    public void searchByNumberFindsTheOrderAndOpensIt() {
        mobile = registerAndStart();
        String sn = publishOrder("钢材");
        publishOrder("木材");
        reopen().tap("btn_main_search").top(SearchOrderByNumberActivity.class);
        // With the field empty, the button reads 取消; it changes to 搜索 once text is typed.
        assertEquals("取消", phone.text("btn_search"));
        phone.type("mEdt_orderSearchNumber", sn);
        assertEquals("搜索", phone.text("btn_search"));
        phone.tap("btn_search");
        // Only the order with the searched number is listed, not the second one published.
        assertEquals(1, ((ListView) phone.view("listView")).getCount());
        assertTrue(phone.show().contains("运单号：" + sn));
        // After the search runs, the field is cleared and the button reads 取消 again, while the
        // results stay on screen.
        assertEquals("", phone.text("mEdt_orderSearchNumber"));
        assertEquals("取消", phone.text("btn_search"));

        phone.item("listView", 0).top(OrderDetailsActivity.class);
        assertEquals("运单号：" + sn, phone.text("tv_orderNum"));
        // Back from the details, the button with an empty field cancels the search and returns to
        // MainActivity.
        phone.back().tap("btn_search").top(MainActivity.class);
    }

    @Test
    public void monitoringShowsTheTimelineAndTheDriverOnTheMap() {
        mobile = registerAndStart();
        String sn = publishOrder("钢材");
        deal(sn);
        for (int i = 0; i < 4; i++) backend.advance(sn);   // 7.0 in transit
        JSONObject o = order(sn);

        // For an order in transit, the row's button opens monitoring directly.
        reopen().tap("fbtn_orderStatus").top(OrderMonitoringActivity.class);   // the row's 进入监控
        // The timeline panel starts expanded.
        assertEquals(SlidingUpPanelLayout.PanelState.EXPANDED, ((SlidingUpPanelLayout) phone.view("sliding_layout")).getPanelState());
        assertTrue(phone.text("tv_arriveSendAdrTime").matches(TIME));
        assertTrue(phone.text("tv_goTheWayTime").matches(TIME));
        // Times for steps the order has not reached yet are left empty.
        assertEquals("", phone.text("tv_arriveRecAdrTime"));
        assertEquals("", phone.text("tv_arriveCompleteTime"));
        assertEquals("正在运输途中", phone.text("tv_error"));
        assertEquals(o.getString("driver_current_address"), phone.text("tv_currentLocation"));
        // the marker and the camera at the driver's position, found by reverse geocoding
        LatLng at = new LatLng(o.getDoubleValue("current_lat"), o.getDoubleValue("current_lng"));
        MapView map = phone.view("map");
        // The marker and the camera target must equal the backend's coordinates within 1e-9.
        assertEquals(at.latitude, map.getMap().getMarkers().get(0).getPosition().latitude, 1e-9);
        assertEquals(at.longitude, map.getMap().getMarkers().get(0).getPosition().longitude, 1e-9);
        assertEquals(at.latitude, map.getMap().getCameraTarget().latitude, 1e-9);
        // On the monitoring screen the action-bar button dials the driver, while on the details it
        // dials the service number.
        phone.tap("abActionTextBtn");
        assertEquals(o.getString("driver_tel"), dialed());

        // arrived: the status line says so, no longer "in transit"
        backend.advance(sn);
        // The monitor is opened again from a fresh list to read the next state.
        reopen().tap("fbtn_orderStatus").top(OrderMonitoringActivity.class);
        assertTrue(phone.text("tv_arriveRecAdrTime").matches(TIME));
        assertEquals("司机已达收货地", phone.text("tv_error"));
    }
}
