package cn.velmeno.shipper.common.net;

import org.junit.Test;

import cn.velmeno.shipper.AppCase;
import cn.velmeno.shipper.lib.net.parse.ResponseJsonBean;
import cn.velmeno.shipper.lib.utils.MD5Util;

import com.alibaba.fastjson.JSONObject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The client's own API code reaches the backend stand-in through the shipper.server setting. */
public class ClientAPITest extends AppCase {

    @Test
    public void loginThroughClientApiGetsTheSessionFromTheStandIn() {
        final String mobile = registerAndStart();
        assertTrue(ClientAPIAbstract.REQUEST_SERVER.startsWith("http://127.0.0.1:"));

        ResponseJsonBean reply = call(new Request() {
            public void send(ClientAPIAbstract.MyHttpRequestCallback callback) {
                ClientAPIPersonalRelated.newInstance(phone.top()).login(mobile, MD5Util.getMD5Str(PASSWORD), callback);
            }
        });

        JSONObject user = backend.user(mobile);
        assertEquals(user.getString("token"), reply.getToken());
        assertEquals(user.getString("user_alias"), reply.getData(JSONObject.class).getString("user_alias"));
        // every reply's token is stored as the session token
        assertEquals(reply.getToken(), token());
    }
}
