/*
 * Drives the address book screens end to end: listing, adding through the three-level region
 * picker, editing, deleting, field checks with geocoding failures, paging and offline behaviour.
 * The helpers wrap common steps. pick walks the region picker, fill types the three text fields
 * and footer reads the list's last row. network swaps Robolectric's active network and returns the
 * previous one so a test can restore it. Results are checked both on screen and against the
 * addresses BackendStub saved.
 */
package cn.velmeno.shipper.logic.address;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import cn.velmeno.shipper.AppCase;
import cn.velmeno.shipper.common.net.ClientAPIAbstract;
import cn.velmeno.shipper.common.net.ClientAPIAdrRelated;
import cn.velmeno.shipper.common.ui.helper.CitySelectActivity;
import cn.velmeno.shipper.logic.main.MainActivity;
import cn.velmeno.shipper.logic.pub.PubGoodsActivity;
import stubs.phone.Phone;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J28 address list, J29 add, J30 edit, J31 delete, J32 region picker, J39 list panels. */
public class AddressBookTest extends AppCase {

    /**
     * Toast the app shows when a request or lookup is tried without a network.
     */
    private static final String OFFLINE = "请确认是否已经打开WiFi或者流量网络";

    /** Picks province, city and county rows in the region picker opened from the address screen. */
    private Phone pick(int province, int city, int county) {
        // Opens the picker from the region row; each item tap moves to the next level, and the
        // county tap returns to the address screen.
        phone.tap("rLayout_addAdr_select").top(CitySelectActivity.class);
        return phone.item("lv_region", province).item("lv_region", city).item("lv_region", county);
    }

    private Phone fill(String detail, String name, String mobile) {
        return phone.type("edt_addAdr_adr", detail).type("edt_addAdr_linkName", name).type("edt_addAdr_linkMobile", mobile);
    }

    private ListView list() {
        return phone.view("lv_addmore");
    }

    /**
     * Once a footer is added, ListView.getAdapter() wraps it, so the last position is the footer
     * view, built here to read its text.
     */
    private String footer() {
        ListView list = list();
        return ((TextView) list.getAdapter().getView(list.getCount() - 1, null, list)).getText().toString();
    }

    private void scrollToBottom() {
        // Selecting the last row scrolls to the bottom, which triggers load-more once settled.
        list().setSelection(list().getCount() - 1);
        phone.settle();
    }

    /**
     * Passing null makes the app see no active network; the previous info is returned so the
     * caller can put it back.
     */
    private NetworkInfo network(NetworkInfo info) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo was = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(info);
        return was;
    }

    /** A new user with count saved addresses, the app started afresh. */
    private void myAddresses(int count) {
        // Addresses are created through the API, then the app is restarted so the list's first
        // load sees all of them.
        registerAndStart();
        for (int i = 1; i <= count; i++) createAddress("张三", "天河路" + i + "号");
        phone.closeAll();
        phone = new Phone().start();
    }

    @Test
    public void addTwoAddressesAndSeeBothListed() {
        String mobile = registerAndStart();
        phone.tap("tab_address");
        assertEquals("你没有添加任何地址!", phone.text("tv_noData"));
        phone.tap("btn_noData").top(AddOrEditeAddressActivity.class);
        assertEquals("新增地址", phone.text("abTitleTV"));
        assertEquals("保存", phone.text("abActionTextBtn"));

        // the region picker: province, then its cities, then the city's counties
        phone.tap("rLayout_addAdr_select").item("lv_region", 10);
        assertEquals("选择地区：浙江省", phone.text("abTitleTV"));
        // The chosen province lists 11 cities in the picker.
        assertEquals(11, ((ListView) phone.view("lv_region")).getCount());
        phone.item("lv_region", 0);
        assertEquals("选择地区：浙江省 杭州市", phone.text("abTitleTV"));
        phone.item("lv_region", 2).top(AddOrEditeAddressActivity.class);
        assertEquals("浙江省杭州市西湖区", phone.text("tv_adrToCounty"));
        fill("文三路1号", "张三", "13912345678").tap("abActionTextBtn");
        assertEquals("添加地址成功", phone.lastToast());
        phone.top(MainActivity.class);
        assertEquals(1, list().getCount());

        // The second add starts from the main screen's add button rather than the empty-list
        // panel.
        phone.tap("btn_main_addAdr");
        pick(22, 0, 3);
        fill("长安街2号", "李四", "13712345678").tap("abActionTextBtn");
        assertEquals("添加地址成功", phone.lastToast());
        assertEquals(2, list().getCount());
        String screen = phone.show();
        assertTrue(screen, screen.contains("四川省成都市武侯区长安街2号") && screen.contains("浙江省杭州市西湖区文三路1号"));

        JSONArray saved = backend.addresses(mobile);
        assertEquals(2, saved.size());
        JSONObject first = saved.getJSONObject(0);
        // The backend stores codes, not names, for the picked region, and geocoding filled both
        // coordinates.
        assertEquals("330000/330100/330106", first.getString("province") + "/" + first.getString("city") + "/" + first.getString("district"));
        assertFalse(first.getString("lng").isEmpty() || first.getString("lat").isEmpty());

        // the row's two halves open a new order with the address as sender or receiver
        phone.tap("lLayout_start", 1).top(PubGoodsActivity.class);
        assertEquals("浙江省杭州市西湖区 张三 13912345678", phone.text("tv_start"));
        // back() returns to the list before the other half of a row is tapped.
        phone.back().tap("lLayout_end", 0).top(PubGoodsActivity.class);
        assertEquals("四川省成都市武侯区 李四 13712345678", phone.text("tv_end"));
    }

    @Test
    public void editOneAddressAndPickAnotherRegion() {
        String mobile = registerAndStart();
        createAddress("张三", "天河路1号");
        String id = createAddress("李四", "中山路8号");
        // Row 0 is the newest address, the one created second.
        phone.tap("tab_address").item("lv_addmore", 0).top(AddOrEditeAddressActivity.class);
        assertEquals("编辑地址", phone.text("abTitleTV"));
        assertEquals("删除", phone.text("abActionTextBtn"));
        // The fixed region codes createAddress sends are shown as this region name.
        assertEquals("广东省广州市天河区", phone.text("tv_adrToCounty"));
        assertEquals("中山路8号", phone.text("edt_addAdr_adr"));
        assertEquals("李四", phone.text("edt_addAdr_linkName"));

        // Clearing the detail address blocks the update before the region is changed.
        phone.type("edt_addAdr_adr", "").tap("fbtn_modify");
        assertEquals("请补填详细地址", phone.lastToast());
        pick(18, 2, 2);
        assertEquals("广东省深圳市南山区", phone.text("tv_adrToCounty"));
        fill("科技路9号", "王五", "15012345678").tap("fbtn_modify");
        assertEquals("更新成功", phone.lastToast());
        phone.top(MainActivity.class);
        assertEquals(2, list().getCount());
        assertTrue(phone.show().contains("王五 | 15012345678 | 广东省深圳市南山区科技路9号"));

        // The backend keeps creation order, so index 1 is the edited address; its id is unchanged
        // while its region codes and names change.
        JSONObject edited = backend.addresses(mobile).getJSONObject(1);
        assertEquals(id, edited.getString("address_id"));
        assertEquals("440305", edited.getString("district"));
        assertEquals("南山区", edited.getString("district_name"));
    }

    @Test
    public void deleteOneAddressAfterConfirming() {
        String mobile = registerAndStart();
        createAddress("张三", "天河路1号");
        createAddress("李四", "中山路8号");
        phone.tap("tab_address").item("lv_addmore", 0).tap("abActionTextBtn");
        assertEquals("确定要删除地址吗", phone.text("tv_downloadVersion_description"));
        // Cancel keeps the edit screen open and the address on the backend.
        phone.tap("btn_cancel").top(AddOrEditeAddressActivity.class);
        assertEquals(2, backend.addresses(mobile).size());

        phone.tap("abActionTextBtn").tap("btn_ok");
        assertEquals("删除成功", phone.lastToast());
        phone.top(MainActivity.class);
        assertEquals(1, list().getCount());
        assertEquals("张三", backend.addresses(mobile).getJSONObject(0).getString("name"));

        // removed elsewhere while its edit screen is open: the server refuses both
        phone.item("lv_addmore", 0);
        // The id is read after tapping row 0, so it is the address the open screen shows.
        final String id = backend.addresses(mobile).getJSONObject(0).getString("address_id");
        call(new Request() {
            public void send(ClientAPIAbstract.MyHttpRequestCallback callback) {
                ClientAPIAdrRelated.newInstance(phone.top()).deleteAddress(id, token(), callback);
            }
        });
        phone.tap("fbtn_modify");
        // Both the update and the delete then fail on the server, and the edit screen stays open.
        assertEquals("更新失败", phone.lastToast());
        phone.tap("abActionTextBtn").tap("btn_ok");
        assertEquals("删除失败", phone.lastToast());
        phone.top(AddOrEditeAddressActivity.class);
    }

    @Test
    public void addChecksItsFieldsInOrderAndGeocodingFailures() {
        String mobile = registerAndStart();
        // Each tap of save reports only the first failing check, in this order: region, detail,
        // name, name format, phone, phone format.
        phone.tap("tab_address").tap("btn_noData").tap("abActionTextBtn");
        assertEquals("请选择地址", phone.lastToast());
        pick(18, 0, 3).tap("abActionTextBtn");
        assertEquals("请补填详细地址", phone.lastToast());
        // A detail of only spaces counts as empty.
        phone.type("edt_addAdr_adr", "  ").tap("abActionTextBtn");
        assertEquals("请补填详细地址", phone.lastToast());
        phone.type("edt_addAdr_adr", "天河路1号").tap("abActionTextBtn");
        assertEquals("请输入联系人姓名", phone.lastToast());
        phone.type("edt_addAdr_linkName", "Tom").tap("abActionTextBtn");
        // The name must be 2 to 15 Chinese characters, so Tom fails.
        assertEquals("真实姓名必须是2到15个汉字!", phone.lastToast());
        phone.type("edt_addAdr_linkName", "张三").tap("abActionTextBtn");
        assertEquals("请输入联系人电话", phone.lastToast());
        // An 11-digit number can still be refused by the phone format check.
        phone.type("edt_addAdr_linkMobile", "12012345678").tap("abActionTextBtn");
        assertEquals("请输入正确的手机号码!", phone.lastToast());

        // a detail address the geocoder cannot place, then no network for the geocoder
        fill("123", "张三", "13912345678").tap("abActionTextBtn");
        assertEquals("请填写正确的详细地址！", phone.lastToast());
        phone.type("edt_addAdr_adr", "天河路1号");
        // With no network the coordinate lookup fails; the loading dialog must be gone and nothing
        // saved.
        NetworkInfo was = network(null);
        phone.tap("abActionTextBtn");
        assertEquals("获取地址经纬度失败", phone.lastToast());
        phone.top(AddOrEditeAddressActivity.class);
        assertTrue(phone.topDialog() == null);
        assertEquals(0, backend.addresses(mobile).size());

        // Restoring the network lets the same form save.
        network(was);
        phone.tap("abActionTextBtn");
        assertEquals("添加地址成功", phone.lastToast());
        assertEquals(1, backend.addresses(mobile).size());
    }

    @Test
    public void listRefreshesLoadsMoreAndRetriesAfterServerFailures() throws Exception {
        // With 12 addresses, page one holds 10 and page two the other 2.
        myAddresses(12);
        phone.tap("tab_address");
        assertEquals(10, list().getCount());
        phone.pull("swiperefresh");
        assertEquals("刷新成功", phone.lastToast());

        // page 2 fails; tapping the footer asks for page 2 again
        backend.outage(true);
        try {
            // With the backend down, the refresh fails and so does the load-more for page 2,
            // leaving the retry footer.
            phone.pull("swiperefresh");
            assertEquals("下拉刷新失败", phone.lastToast());
            scrollToBottom();
            assertEquals("加载更多失败,点击重新加载", footer());
        } finally {
            backend.outage(false);
        }
        ListView list = list();
        // Clicking the footer after the backend is back retries page 2, bringing the rows to 12.
        list.getAdapter().getView(list.getCount() - 1, null, list).performClick();
        phone.settle();
        // getCount includes footer rows, so they are subtracted.
        assertEquals(12, list().getCount() - list().getFooterViewsCount());
        scrollToBottom();
        assertEquals("已经加载完，没有更多数据", footer());

        // the first load fails: the load-fail panel's button loads again
        phone.closeAll();
        backend.outage(true);
        try {
            phone = new Phone().start().tap("tab_address");
            // The fail panel replaces the list view.
            assertTrue(phone.has("btn_loadFail") && !phone.has("lv_addmore"));
        } finally {
            backend.outage(false);
        }
        phone.tap("btn_loadFail");
        assertEquals(10, list().getCount());
    }

    @Test
    public void withoutNetworkTheListWaitsAndTheAddressScreensSay() throws Exception {
        myAddresses(11);
        // The network is off before the tab opens, so the first load shows the no-network panel.
        NetworkInfo was = network(null);
        phone.tap("tab_address");
        assertEquals(RuntimeEnvironment.getApplication().getString(cn.velmeno.shipper.R.string.net_local_no_hint), phone.text("tv_notOpenNet"));
        phone.tap("btn_notOpenNet");
        // Its button opens the system settings; phone.outside records the intents sent outside the
        // app.
        assertEquals("android.settings.SETTINGS", phone.outside.get(phone.outside.size() - 1).getAction());

        // the network comes back: the panel notices within its 500 ms check and the button reloads
        network(was);
        // 600 ms on the main looper is past one 500 ms check.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertEquals("重新加载", phone.text("btn_notOpenNet"));
        phone.tap("btn_notOpenNet");
        assertEquals(10, list().getCount());

        network(null);
        // Offline, both refresh and load-more only show a toast, and no footer is added.
        phone.pull("swiperefresh");
        assertEquals(OFFLINE, phone.lastToast());
        scrollToBottom();
        assertEquals(OFFLINE, phone.lastToast());
        assertEquals(0, list().getFooterViewsCount());
        // back online, the next load-more still asks for page 2
        network(was);
        // Going back to the top first lets the next scroll to the bottom fire load-more again,
        // which brings in the 11th row.
        list().setSelection(0);
        scrollToBottom();
        assertEquals(11, list().getCount() - list().getFooterViewsCount());

        // The edit screen's update and delete also check the network before sending.
        network(null);
        phone.item("lv_addmore", 0).tap("fbtn_modify");
        assertEquals(OFFLINE, phone.lastToast());
        phone.tap("abActionTextBtn").tap("btn_ok");
        assertEquals(OFFLINE, phone.lastToast());
        phone.top(AddOrEditeAddressActivity.class);
    }
}
