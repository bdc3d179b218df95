/*
 * Test-only stand-in for the publish screen: publishes an order for the logged-in user through the
 * app's own API (two new addresses in the user's book, with the coordinates the app's geocoding
 * would store, then createOrder), for the start command's "publish" and the order tests.
 */
package stubs.phone;

import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.UUID;

import cn.velmeno.shipper.common.app.MyApplication;
import cn.velmeno.shipper.common.net.ClientAPIAbstract;
import cn.velmeno.shipper.common.net.ClientAPIAdrRelated;
import cn.velmeno.shipper.common.net.ClientAPIOrderRelated;
import cn.velmeno.shipper.common.vo.params.AddAdrParam;
import cn.velmeno.shipper.common.vo.params.PubGoodsParam;
import cn.velmeno.shipper.lib.net.parse.ResponseJsonBean;

import com.alibaba.fastjson.JSONObject;

public class QuickOrder {

    /** Steel from Guangzhou to Shenzhen, loading at loadTime (Unix seconds); returns the order number. */
    public static String publish(Phone phone, long loadTime) {
        String token = ((MyApplication) RuntimeEnvironment.getApplication()).getToken();
        PubGoodsParam p = new PubGoodsParam();
        p.token = token;
        p.consignorAddressId = address(phone, token, "张三", "440100", "440106", "天河路1号", "23.13", "113.32");
        p.consigneeAddressId = address(phone, token, "李四", "440300", "440303", "深南大道8号", "22.54", "114.06");
        p.uploadTime = String.valueOf(loadTime);
        p.arriveTime = String.valueOf(loadTime + 2 * 24 * 3600);
        p.goodsName = "钢材";
        p.goodsAttr = p.carTypeCodes = p.cart_length_id = "1";
        p.carLenght = "4.2米";
        p.goodsWeight = "5";
        p.goodsVolume = "10";
        p.quote = "1500";
        p.needCarry = p.needInsurance = p.includeTax = "2";
        p.remark = "无";
        p.formToken = UUID.randomUUID().toString();
        Reply reply = new Reply();
        ClientAPIOrderRelated.newInstance(phone.top()).createOrder(p, Collections.<String>emptyList(), reply);
        return reply.await(phone).getString("order_sn");
    }

    private static String address(Phone phone, String token, String name, String city, String district, String detail, String lat, String lng) {
        AddAdrParam a = new AddAdrParam();
        a.token = token;
        a.name = name;
        a.tel = "13912345678";
        a.province = "440000";
        a.city = city;
        a.district = district;
        a.address = detail;
        a.lat = lat;
        a.lng = lng;
        Reply reply = new Reply();
        ClientAPIAdrRelated.newInstance(phone.top()).createAddress(a, reply);
        return reply.await(phone).getString("address_id");
    }

    private static class Reply implements ClientAPIAbstract.MyHttpRequestCallback {
        JSONObject data;
        String failure = "no reply";

        JSONObject await(Phone phone) {
            phone.settle();
            if (data == null) throw new AssertionError("publish failed: " + failure);
            return data;
        }

        public void onStart() {
        }

        public void onSuccess(int statusCode, ResponseJsonBean response) {
            data = response.getData(JSONObject.class);
        }

        public void onFailure(int statusCode, ResponseJsonBean response) {
            failure = response.getMessage();
        }

        public void onFinish() {
        }

        public void notOpenLocalNet() {
            failure = "no network";
        }
    }
}
