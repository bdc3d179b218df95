package cn.velmeno.shipper.common.net;

import org.junit.Test;

import cn.velmeno.shipper.AppCase;
import cn.velmeno.shipper.lib.net.parse.ResponseJsonBean;
import cn.velmeno.shipper.lib.utils.MD5Util;

import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The client's own API code reaches the backend stand-in through the shipper.server setting; failure replies reach the caller. */
public class ClientAPITest extends AppCase {

    @Test
    public void loginThroughClientApiGetsTheSessionFromTheStandIn() {
        final String mobile = registerAndStart();
        // The server address must be local, so requests go to a server on this machine.
        assertTrue(ClientAPIAbstract.REQUEST_SERVER.startsWith("http://127.0.0.1:"));

        ResponseJsonBean reply = call(new Request() {
            public void send(ClientAPIAbstract.MyHttpRequestCallback callback) {
                // login takes the password already MD5-hashed, as MD5Util produces it.
                ClientAPIPersonalRelated.newInstance(phone.top()).login(mobile, MD5Util.getMD5Str(PASSWORD), callback);
            }
        });

        JSONObject user = backend.user(mobile);
        assertEquals(user.getString("token"), reply.getToken());
        assertEquals(user.getString("user_alias"), reply.getData(JSONObject.class).getString("user_alias"));
        // every reply's token is stored as the session token
        assertEquals(reply.getToken(), token());
    }

    @Test
    public void aFailureReplyWithoutAMessageReachesTheCallersOnFailure() throws Exception {
        // Port 0 lets the system pick a free port, which is read back through getAddress().
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            public void handle(HttpExchange ex) throws java.io.IOException {
                // Status false and an empty token with no message field: the case under test.
                byte[] body = "{\"status\":false,\"token\":\"\"}".getBytes("UTF-8");
                ex.getResponseHeaders().add("Content-Type", "application/json");
                ex.sendResponseHeaders(200, body.length);
                ex.getResponseBody().write(body);
                ex.close();
            }
        });
        server.start();
        // The counter is held in an array so the anonymous callback can increment it.
        final int[] failures = {0};
        ClientAPIAbstract.MyHttpRequestCallback callback = new ClientAPIAbstract.MyHttpRequestCallback() {
            public void onStart() {
            }

            public void onSuccess(int statusCode, ResponseJsonBean response) {
            }

            public void onFailure(int statusCode, ResponseJsonBean response) {
                failures[0]++;
            }

            public void onFinish() {
            }

            public void notOpenLocalNet() {
            }
        };
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/sysConfLoader/getCartList";
            // phone.start() opens the app so there is an activity to build the API with and pass
            // to each request.
            ClientAPICommon api = ClientAPICommon.newInstance(phone.start().top());
            api.requestServer(phone.top(), url, callback, null, new RequestParams());
            // Both request styles hit the same URL, one with RequestParams and one with a map.
            api.requestServerFirstCache(phone.top(), url, "noMessage", callback, null, new HashMap<String, Object>());
            phone.settle();
        } finally {
            // Stopping in finally frees the port even if a request throws.
            server.stop(0);
        }
        // Exactly one failure per request: two in all, none lost and none doubled.
        assertEquals(2, failures[0]);
    }
}
