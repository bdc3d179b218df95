package cn.velmeno.shipper.logic.order;

import android.content.Intent;

import cn.velmeno.shipper.AppCase;
import cn.velmeno.shipper.logic.main.MainActivity;
import stubs.phone.Phone;

import com.alibaba.fastjson.JSONObject;

import static org.junit.Assert.assertEquals;

/** The order tests' own steps: the list from the app's start, the deal, the dialer, what the stand-in holds. */
abstract class OrderCase extends AppCase {

    protected String mobile;

    /** The app from its start again: the order list as it stands now. */
    protected Phone reopen() {
        phone.closeAll();
        phone = new Phone().start();
        phone.top(MainActivity.class);
        return phone;
    }

    /** The details of the newest order, opened from a fresh list. */
    protected Phone details() {
        reopen().item("lv_addmore", 0).top(OrderDetailsActivity.class);
        return phone;
    }

    /** A broker quotes and the user accepts the quote in the details of the newest order. */
    protected void deal(String sn) {
        backend.addQuote(sn, "1200");
        details().tap("fbtn_dealQuote").tap("btn_ok");
        assertEquals("运单成交成功", phone.lastToast());
    }

    protected JSONObject order(String sn) {
        for (Object o : backend.orders(mobile)) if (((JSONObject) o).getString("order_sn").equals(sn)) return (JSONObject) o;
        throw new AssertionError("no order " + sn);
    }

    /** The number the app last handed to the dialer. */
    protected String dialed() {
        Intent dial = phone.outside.get(phone.outside.size() - 1);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        return dial.getData().getSchemeSpecificPart();
    }

    protected static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
