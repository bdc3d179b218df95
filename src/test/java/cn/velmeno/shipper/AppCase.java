/*
 * Gives each Robolectric test a fresh Phone and its BackendStub, and closes every screen after the
 * test. The helpers drive the real app. registerAndStart goes through the register screen using
 * the SMS code the backend recorded. call runs one API request, settles the phone and returns the
 * success reply. createAddress and publishOrder build their parameters with the current session
 * token and go through call, so they need a logged-in user, normally from registerAndStart.
 */
package cn.velmeno.shipper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.velmeno.shipper.common.app.MyApplication;
import cn.velmeno.shipper.common.net.ClientAPIAbstract;
import cn.velmeno.shipper.common.net.ClientAPIAdrRelated;
import cn.velmeno.shipper.common.net.ClientAPIOrderRelated;
import cn.velmeno.shipper.common.vo.params.AddAdrParam;
import cn.velmeno.shipper.common.vo.params.PubGoodsParam;
import cn.velmeno.shipper.lib.net.parse.ResponseJsonBean;
import cn.velmeno.shipper.logic.main.MainActivity;

import com.alibaba.fastjson.JSONObject;

import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import stubs.phone.Phone;
import stubs.server.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Base of the job tests: the app on the Robolectric phone against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {

    /**
     * Password given to every registered test user; tests log in again with it.
     */
    protected static final String PASSWORD = "abc123";

    protected Phone phone;
    protected BackendStub backend;

    @Before
    public void startPhone() {
        phone = new Phone();
        // Phone.backend() is static, so tests that replace phone keep using this same backend
        // field.
        backend = Phone.backend();
    }

    @After
    public void closePhone() {
        phone.closeAll();
    }

    /** Starts the app logged out and registers a new user through the register screen; returns its phone number. */
    protected String registerAndStart() {
        // A new number on each call, so each test registers its own user.
        String mobile = Phone.newPhoneNumber();
        // The auth code typed is the last SMS the backend recorded for this number, so the
        // get-code tap must come before it is read.
        phone.start().tap("fbtn_login_goRegisiter")
                .type("edt_register_mobile", mobile).tap("btn_register_getAuthCode")
                .type("edt_register_authCode", backend.lastSmsCode(mobile))
                .type("edt_register_password", PASSWORD).tap("checkBox").tap("fbtn_register_submit");
        assertEquals("注册成功", phone.lastToast());
        phone.top(MainActivity.class);
        return mobile;
    }

    protected String token() {
        // Read at call time from the Application object, so it gives the token stored by the most
        // recent login or registration.
        return ((MyApplication) RuntimeEnvironment.getApplication()).getToken();
    }

    /** Runs one of the app's API requests to its reply and returns the reply; failure replies fail the test. */
    protected ResponseJsonBean call(Request request) {
        // A one-element array lets the anonymous callback store the reply, since it can only
        // capture effectively final locals.
        final ResponseJsonBean[] reply = new ResponseJsonBean[1];
        request.send(new ClientAPIAbstract.MyHttpRequestCallback() {
            public void onStart() {
            }

            public void onSuccess(int statusCode, ResponseJsonBean response) {
                reply[0] = response;
            }

            public void onFailure(int statusCode, ResponseJsonBean response) {
                // Throwing inside the callback fails the test as soon as a failure reply is
                // delivered.
                throw new AssertionError("request failed: " + response.getMessage());
            }

            public void onFinish() {
            }

            public void notOpenLocalNet() {
                throw new AssertionError("no network");
            }
        });
        // Requests complete asynchronously; settle runs the pending work so the callback has fired
        // before the reply is checked. A null reply means no success callback ran.
        phone.settle();
        assertTrue("no reply", reply[0] != null);
        return reply[0];
    }

    /**
     * Lets each helper supply the API call while call() supplies the callback.
     */
    protected interface Request {
        void send(ClientAPIAbstract.MyHttpRequestCallback callback);
    }

    /** Saves an address through the app's API (the logged-in user's book); returns its id. */
    protected String createAddress(String name, String detail) {
        return createAddress(name, detail, "", "");
    }

    /** The same, with the coordinates the app's geocoding stores. */
    protected String createAddress(String name, String detail, String lat, String lng) {
        // The contact phone and the three region codes are fixed; only the name, the detail and
        // the coordinates vary.
        final AddAdrParam param = new AddAdrParam();
        param.token = token();
        param.name = name;
        param.tel = "13912345678";
        param.province = "440000";
        param.city = "440100";
        param.district = "440106";
        param.address = detail;
        param.lat = lat;
        param.lng = lng;
        return call(new Request() {
            public void send(ClientAPIAbstract.MyHttpRequestCallback callback) {
                // The API instance is built on whichever activity is on top at the time; the id is
                // read from address_id in the reply's data.
                ClientAPIAdrRelated.newInstance(phone.top()).createAddress(param, callback);
            }
        }).getData(JSONObject.class).getString("address_id");
    }

    /** Publishes an order through the app's API, loading tomorrow, between two new addresses; returns its number. */
    protected String publishOrder(String goodsName) {
        // The load time is now plus 24 × 3600 = 86400 seconds, one day ahead.
        return publishOrder(goodsName, System.currentTimeMillis() / 1000 + 24 * 3600);
    }

    /** The same, loading at loadTime (Unix seconds). */
    protected String publishOrder(String goodsName, long loadTime) {
        final PubGoodsParam param = new PubGoodsParam();
        param.token = token();
        // Each order creates two new addresses, so every publishOrder call adds two entries to the
        // user's address book.
        param.consignorAddressId = createAddress("张三", "天河路1号", "23.13", "113.32");
        param.consigneeAddressId = createAddress("李四", "中山路8号", "22.54", "114.06");
        param.uploadTime = String.valueOf(loadTime);
        // Arrival is two days (2 × 24 × 3600 = 172800 seconds) after loading.
        param.arriveTime = String.valueOf(loadTime + 2 * 24 * 3600);
        param.goodsName = goodsName;
        param.goodsAttr = "1";
        param.goodsWeight = "5";
        param.goodsVolume = "10";
        param.quote = "1500";
        param.carTypeCodes = "1";
        param.carLenght = "4.2米";
        param.cart_length_id = "1";
        param.needCarry = "2";
        param.needInsurance = "2";
        param.includeTax = "2";
        param.remark = "无";
        param.formToken = java.util.UUID.randomUUID().toString();
        return call(new Request() {
            public void send(ClientAPIAbstract.MyHttpRequestCallback callback) {
                // No images are attached; the order number comes from order_sn in the reply.
                ClientAPIOrderRelated.newInstance(phone.top()).createOrder(param, Collections.<String>emptyList(), callback);
            }
        }).getData(JSONObject.class).getString("order_sn");
    }
}
