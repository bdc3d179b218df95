/*
 * Drives the publish form, PubGoodsActivity, through a full publish, the date wheels, starting
 * from an address-book row, re-publishing a cancelled order, editing a waiting one, the submit
 * checks with reset, and failed photo uploads. The private helpers build on one another. publish()
 * uses address() for the sender, a saved address as the receiver and times() for the first load
 * and arrival times offered, and returns the load-time text so a test can compare it with what the
 * backend stored. submit() taps submit and checks the toast naming the first missing field. drag()
 * feeds raw touch events to a WheelView until it reaches a target item.
 */
package cn.velmeno.shipper.logic.pub;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.widget.CheckBox;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import cn.velmeno.shipper.AppCase;
import cn.velmeno.shipper.common.net.ClientAPIAbstract;
import cn.velmeno.shipper.common.net.ClientAPIOrderRelated;
import cn.velmeno.shipper.logic.main.MainActivity;
import external.wheelview.WheelView;
import stubs.phone.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J14 publish, J15 addresses, J16 photos, J17 from the address book, J18 re-publish, J19 edit. */
public class PubGoodsTest extends AppCase {

    /**
     * Pattern of the times the form shows, used to parse them back into epoch milliseconds.
     */
    private static final SimpleDateFormat TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    @Test
    public void publishesAnOrderThroughTheForm() throws Exception {
        String mobile = registerAndStart();
        String loadTime = publish();

        phone.top(MainActivity.class);
        // The first and only order this user has, as the backend stores it.
        JSONObject o = backend.orders(mobile).getJSONObject(0);
        assertTrue(phone.show().contains("运单号：" + o.getString("order_sn")));
        assertEquals("张三", o.getString("consignor_name"));
        assertEquals("王五", o.getString("consignee_name"));
        // A non-empty latitude shows that the typed sender address was geocoded before the order
        // was sent.
        assertFalse(o.getJSONObject("consignor").getString("lat").isEmpty());   // geocoded
        // The backend keeps the load time in seconds, so the form's minute text is parsed and
        // divided by 1000; for example, a parsed 1700000000000 ms must match a stored 1700000000.
        assertEquals(TIME.parse(loadTime).getTime() / 1000, o.getLongValue("goods_delivery_date"));
        // The two car types chosen in publish() are joined with a comma: the listed 平板 and the
        // typed 钢架车.
        assertEquals("平板,钢架车", o.getString("cart"));
        assertEquals("6.8米", o.getString("cart_length"));
        assertEquals("重货", o.getString("goods_attr_desc"));
        // The fields are joined with | so a single assertion covers them all; need_insurance is 1
        // because publish() ticks the insurance box.
        assertEquals("钢材|5|10|1500|1|2|易碎", o.getString("goods_name") + "|" + o.getString("weight") + "|" + o.getString("volume")
                + "|" + o.getString("consignor_quote") + "|" + o.getString("need_insurance") + "|" + o.getString("include_tax") + "|" + o.getString("remark"));
        assertEquals(1, o.getJSONArray("goods_image").size());
    }

    @Test
    public void wheelsPickTheLoadTimeAndBoundTheArrival() throws Exception {
        // The form is started directly, without registering, since only the wheels and their
        // bounds are checked.
        phone.start(new Intent(RuntimeEnvironment.getApplication(), PubGoodsActivity.class).putExtra("pub_normal", true));
        // The arrival date cannot be picked until a load time has been chosen.
        phone.tap("rLayout_pub_arriveDate");
        assertEquals("请选择装车时间", phone.lastToast());

        // the first time offered is the earliest allowed, now + 12 h, on a quarter hour
        long earliest = System.currentTimeMillis() + 12 * 3600 * 1000L;
        // Accepting the wheels' initial values gives the earliest load time, which must fall after
        // now plus 12 h (less a minute of slack) and within the next 15 minutes, the rounding to a
        // quarter hour.
        phone.tap("rLayout_pub_loadTime").tap("okBtn");
        long offered = TIME.parse(phone.text("tv_loadUpTime")).getTime();
        assertTrue(phone.text("tv_loadUpTime"), offered > earliest - 60000 && offered <= earliest + 15 * 60000);

        phone.tap("rLayout_pub_arriveDate").tap("okBtn");
        phone.tap("rLayout_pub_loadTime");
        assertEquals("", phone.text("tv_arriveTime"));   // a new load time clears the arrival
        // base is used only for its year; in a later year the month, day, hour and minute wheels
        // start at their first items, so moves of 2, 4, 7 and 2 give March, the 5th, 07 and :30,
        // the minute wheel stepping in quarter hours.
        Calendar base = Calendar.getInstance();
        base.setTimeInMillis(offered);
        drag("year", 1);
        drag("month", 2);
        drag("day", 4);
        drag("whv_hour", 7);
        drag("whv_minute", 2);
        phone.tap("okBtn");
        int year = base.get(Calendar.YEAR) + 1;
        assertEquals(year + "-03-05 07:30", phone.text("tv_loadUpTime"));

        phone.tap("rLayout_pub_arriveDate").tap("okBtn");   // the earliest arrival is load + 24 h
        assertEquals(year + "-03-06 07:30", phone.text("tv_arriveTime"));

        // the screen is recreated (a configuration change) while the picker is open: the picker shown again closes on cancel
        phone.tap("rLayout_pub_arriveDate").recreate().tap("cancelBtn");
        // recreate rebuilds the activity while the picker is open; cancelling the picker shown
        // again must leave no cancel button behind.
        assertFalse(phone.has("cancelBtn"));
    }

    @Test
    public void publishesFromAnAddressBookRow() {
        String mobile = registerAndStart();
        createAddress("张三", "天河路1号");
        // Tapping the end side of the first saved address opens the form with that address as the
        // receiver.
        phone.tap("tab_address").tap("lLayout_end", 0);

        assertEquals("", phone.text("tv_start"));
        assertEquals("广东省广州市天河区 张三 13912345678", phone.text("tv_end"));
        phone.tap("fbtn_pub_submit");
        assertEquals("请选择并填写发货人信息", phone.lastToast());   // the receiver has its id
        phone.tap("rLayout_pub_senderAdr");
        assertEquals(0, phone.<android.widget.ListView>view("lv_addmore").getCount());   // the receiver's address is left out
        // Nothing was published, and the address book still holds only the one address created
        // above.
        assertEquals(1, backend.addresses(mobile).size());
    }

    @Test
    public void rePublishesACancelledOrder() {
        String mobile = registerAndStart();
        publish();
        final JSONObject first = backend.orders(mobile).getJSONObject(0);
        // The order is cancelled through the order API directly, with the callback passed in by
        // call(), instead of through the screens.
        call(new Request() {
            public void send(ClientAPIAbstract.MyHttpRequestCallback callback) {
                ClientAPIOrderRelated.newInstance(phone.top()).cancelOrder(first.getString("order_sn"), token(), callback);
            }
        });
        phone.closeAll();
        // A new Phone starts the app afresh so the list shows the cancelled order, whose row
        // button re-publishes it.
        phone = new Phone().start().tap("fbtn_orderStatus", 0);   // 重新发布

        assertEquals("广东省广州市天河区 张三 13912345678", phone.text("tv_start"));
        assertEquals("平板,钢架车|6.8米|钢材|重货|5|10|1500|易碎", phone.text("tv_needCarType") + "|" + phone.text("tv_needCarLength") + "|"
                + phone.text("edt_pub_goodsName") + "|" + phone.text("tv_goodsType") + "|" + phone.text("edt_pub_goodsWeight") + "|"
                + phone.text("edt_pub_goodsVolume") + "|" + phone.text("edt_pub_price") + "|" + phone.text("edt_pub_rmark"));
        // The insurance choice is copied along with the text fields.
        assertTrue(phone.<CheckBox>view("cBox_pub_buyInsure").isChecked());
        // The photo is carried over as the server path held in the view's tag, and the backend
        // stores the same goods_image for the new order.
        assertEquals(first.getJSONArray("goods_image").get(0), phone.view("img_pub_goodsPic01").getTag());
        // New load and arrival times are picked; the rest of the copied form is submitted
        // unchanged.
        times();
        phone.tap("fbtn_pub_submit");

        assertEquals("添加运单成功", phone.lastToast());
        JSONArray orders = backend.orders(mobile);
        // Re-publishing adds a second order instead of reviving the first, and the new one starts
        // at status 2.0.
        assertEquals(2, orders.size());
        JSONObject again = orders.getJSONObject(1);
        assertEquals("2.0", again.getString("order_status"));
        assertEquals(first.getString("consignee_address"), again.getString("consignee_address"));
        assertEquals(first.get("goods_image"), again.get("goods_image"));
    }

    @Test
    public void editsAWaitingOrder() {
        String mobile = registerAndStart();
        publish();
        String sn = backend.orders(mobile).getJSONObject(0).getString("order_sn");
        // On a waiting order, the same row button edits the order instead of re-publishing it.
        phone.item("lv_addmore", 0).tap("fbtn_order_rePub");   // 修改运单

        assertEquals("钢材", phone.text("edt_pub_goodsName"));
        phone.type("edt_pub_goodsName", "铁块").type("edt_pub_goodsWeight", "8");
        times();
        phone.tap("fbtn_pub_submit");

        assertEquals("更新运单成功", phone.lastToast());
        phone.top(MainActivity.class);
        JSONArray orders = backend.orders(mobile);
        // Editing updates the order in place: there is still a single order, under the same sn.
        assertEquals(1, orders.size());
        assertEquals(sn + "|铁块|8", orders.getJSONObject(0).getString("order_sn") + "|" + orders.getJSONObject(0).getString("goods_name")
                + "|" + orders.getJSONObject(0).getString("weight"));
    }

    @Test
    public void submitChecksTheFormInOrderAndResetClearsIt() {
        String mobile = registerAndStart();
        phone.tap("btn_main_pub");
        // On a blank form, the sender is the first field checked.
        submit("请选择并填写发货人信息");
        address("rLayout_pub_senderAdr", "天河路1号", "张三");
        submit("请选择并填写收货人信息");
        address("rLayout_pub_receiverAdr", "天河路1号", "张三");
        // The same address on both sides is refused; changing only the receiver's contact name is
        // enough to get past this check.
        submit("发货方和收货方地址信息一致了");
        phone.tap("rLayout_pub_receiverAdr").type("edt_addAdr_linkName", "李四").tap("abActionTextBtn");
        // each side's picker opens with its own address
        phone.tap("rLayout_pub_senderAdr");
        assertEquals("张三", phone.text("edt_addAdr_linkName"));
        phone.back();
        submit("请选择装车时间");
        phone.tap("rLayout_pub_loadTime").tap("okBtn");
        submit("请选择车型");
        phone.tap("rLayout_pub_needCarType").tap("text", 0).type("edt_content", "钢架车").tap("okBtn").tap("okBtn");
        submit("请选择车长");
        phone.tap("rLayout_pub_needCarLength").item("search_dialog_msg", 0);
        submit("请选择到货日期");
        phone.tap("rLayout_pub_arriveDate").tap("okBtn");
        submit("请填写货物名称");
        phone.type("edt_pub_goodsName", "钢材");
        submit("请选择货物类型");
        // A picked goods type can be replaced with typed text, which the form then shows.
        phone.tap("rLayout_pub_goodsType").item("search_dialog_msg", 0).type("edt_content", "钢卷").tap("okBtn");
        assertEquals("钢卷", phone.text("tv_goodsType"));
        submit("请填写货物重量（吨）");
        phone.type("edt_pub_goodsWeight", "200.5");
        // Weight is checked against 200 tons: 200.5 is refused and 200 passes; volume is checked
        // the same way, where 201 is refused and 200 passes.
        submit("不能超过200吨");
        phone.type("edt_pub_goodsWeight", "200");
        submit("请填写货物体积（立方）");
        phone.type("edt_pub_goodsVolume", "201");
        submit("不能超过200方");
        phone.type("edt_pub_goodsVolume", "200");
        submit("请添加货物照片");
        // Phone.photo stages goods.png so that row 0 of the photo list picks it; here it goes into
        // the third slot.
        Phone.photo("goods.png");
        phone.tap("img_pub_goodsPic03").item("lv_photos", 0);
        submit("请填写货物报价");
        // A remark of thirty characters already brings the limit toast.
        phone.type("edt_pub_rmark", "一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十");
        assertEquals("不能超过30个字", phone.lastToast());
        // After all these steps, no order has reached the backend.
        assertEquals(0, backend.orders(mobile).size());

        phone.tap("cBox_pub_buyInsure").tap("cBox_pub_getBill").tap("abActionTextBtn");   // 重新填写
        // The concatenation is empty only if every one of these fields was cleared by the reset.
        assertEquals("", phone.text("tv_start") + phone.text("tv_needCarType") + phone.text("tv_goodsType") + phone.text("edt_pub_rmark"));
        assertFalse(phone.<CheckBox>view("cBox_pub_buyInsure").isChecked() || phone.<CheckBox>view("cBox_pub_getBill").isChecked());
        assertTrue(TextUtils.isEmpty((String) phone.view("img_pub_goodsPic03").getTag()));
        phone.tap("rLayout_pub_senderAdr");
        // The sender picker also opens empty, so the reset dropped the entered sender as well.
        assertEquals("", phone.text("edt_addAdr_linkName"));
        phone.back();
        address("rLayout_pub_senderAdr", "天河路1号", "张三");
        address("rLayout_pub_receiverAdr", "中山路8号", "李四");
        phone.tap("rLayout_pub_loadTime").tap("okBtn");
        submit("请选择车型");   // the typed car type went with the reset
        phone.tap("rLayout_pub_needCarType").tap("text", 2).tap("okBtn");
        phone.tap("rLayout_pub_needCarLength").item("search_dialog_msg", 0);
        phone.tap("rLayout_pub_arriveDate").tap("okBtn");
        phone.type("edt_pub_goodsName", "钢材");
        submit("请选择货物类型");   // and so did the typed goods type
    }

    @Test
    public void photoUploadFailsOfflineAndWhenRefused() {
        // The photo is staged before the screen starts, so the picker's row 0 is available at
        // once.
        Phone.photo("goods.png");
        phone.start(new Intent(RuntimeEnvironment.getApplication(), PubGoodsActivity.class).putExtra("pub_normal", true));
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        phone.tap("img_pub_goodsPic01").item("lv_photos", 0);
        // With no active network, the upload is refused before any request is sent.
        assertEquals("没有可用的网络", phone.lastToast());

        // not logged in: the stand-in refuses the upload
        shadowOf(cm).setActiveNetworkInfo(network);
        phone.tap("img_pub_goodsPic01").item("lv_photos", 0);
        // Back online but never registered, the upload is refused by the backend, and the slot's
        // tag stays empty.
        assertEquals("照片上传失败", phone.lastToast());
        assertTrue(TextUtils.isEmpty((String) phone.view("img_pub_goodsPic01").getTag()));
    }

    /**
     * Publishes from the home screen's button: a typed sender, a receiver from the saved list, the
     * first times offered, car types 平板 and a typed one, 6.8米, 重货, a photo; returns the load time.
     */
    private String publish() {
        // The receiver is taken from this saved address, as row 0 of the list.
        createAddress("王五", "环城路2号");
        Phone.photo("goods.png");
        phone.tap("btn_main_pub");
        address("rLayout_pub_senderAdr", "天河路1号", "张三");
        phone.tap("rLayout_pub_receiverAdr").item("lv_addmore", 0).tap("abActionTextBtn");
        times();
        phone.tap("rLayout_pub_needCarType").tap("text", 0).type("edt_content", "钢架车").tap("okBtn")
                .tap("text", 2).tap("okBtn");
        phone.tap("rLayout_pub_needCarLength").item("search_dialog_msg", 1);
        phone.tap("rLayout_pub_goodsType").item("search_dialog_msg", 2);
        phone.type("edt_pub_goodsName", "钢材").type("edt_pub_goodsWeight", "5").type("edt_pub_goodsVolume", "10")
                .type("edt_pub_price", "1500").tap("cBox_pub_buyInsure").type("edt_pub_rmark", "易碎");
        phone.tap("img_pub_goodsPic01").item("lv_photos", 0);
        // A successful upload leaves the photo's server path in the view's tag, starting with
        // /upload/.
        assertTrue(((String) phone.view("img_pub_goodsPic01").getTag()).startsWith("/upload/"));
        // The load-time text is kept so the caller can compare it with the seconds stored by the
        // backend.
        String loadTime = phone.text("tv_loadUpTime");
        phone.tap("fbtn_pub_submit");
        assertEquals("添加运单成功", phone.lastToast());
        return loadTime;
    }

    /** Enters an address in 广东省广州市天河区 on one side. */
    private void address(String side, String detail, String name) {
        // Regions are picked by list position on three levels, then the street, contact name and a
        // fixed mobile number are typed, and the address is saved with the action-bar button.
        phone.tap(side).tap("rLayout_addAdr_select").item("lv_region", 18).item("lv_region", 0).item("lv_region", 3)
                .type("edt_addAdr_adr", detail).type("edt_addAdr_linkName", name).type("edt_addAdr_linkMobile", "13912345678")
                .tap("abActionTextBtn");
    }

    private void times() {
        // Accepts the first load time offered and then the first arrival offered, which the wheels
        // put at least 24 h after the load.
        phone.tap("rLayout_pub_loadTime").tap("okBtn").tap("rLayout_pub_arriveDate").tap("okBtn");
    }

    private void submit(String toast) {
        phone.tap("fbtn_pub_submit");
        assertEquals(toast, phone.lastToast());
    }

    /** Drags a wheel up (later items) or down by whole items, as a finger does. */
    private void drag(String wheel, int items) {
        WheelView w = phone.view(wheel);
        // target is an absolute item index, and the loop below stops as soon as the wheel reaches
        // it.
        int target = w.getCurrentItem() + items;
        float y = w.getHeight() / 2f;
        // One DOWN at the vertical centre, then MOVEs of 2 px each; for positive items the finger
        // moves up (y decreasing), which scrolls to later items.
        w.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
        // The cap bounds the drag at 2000 moves, 4000 px, in case the wheel never reaches target.
        for (int i = 0; i < 2000 && w.getCurrentItem() != target; i++) {
            y -= Math.signum(items) * 2;
            w.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, y, 0));
        }
        // UP ends the gesture, and phone.settle() follows so the wheel's reaction to the release
        // is processed before the next step reads it.
        w.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, y, 0));
        phone.settle();
    }
}
