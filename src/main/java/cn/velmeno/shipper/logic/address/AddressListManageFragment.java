/*
 * Shows the user's saved addresses as a paged list loaded from the server. It reloads from page
 * one on first display, on retry after a failed or offline load, and whenever an Otto event
 * reports an address added, edited or deleted. Each trigger (first load, pull-to-refresh, bottom
 * load-more) calls getAdrList with a load type. That method adjusts the page counter, and its
 * request callbacks choose the loading, footer, refresh and toast behaviour for that type. The
 * rows are kept in the static listData and adapter, which item clicks read to open the edit
 * screen.
 */
package cn.velmeno.shipper.logic.address;

import android.os.Bundle;

import butterknife.OnItemClick;

import cn.velmeno.shipper.R;
import cn.velmeno.shipper.common.app.Constants;
import cn.velmeno.shipper.common.base.MBaseListFragment;
import cn.velmeno.shipper.common.net.ClientAPIAbstract;
import cn.velmeno.shipper.common.net.ClientAPIAdrRelated;
import cn.velmeno.shipper.common.vo.AdrListVo;
import cn.velmeno.shipper.common.vo.Event.AddAdrEvent;
import cn.velmeno.shipper.lib.antonations.BindLayout;
import cn.velmeno.shipper.lib.net.parse.ResponseJsonBean;
import cn.velmeno.shipper.lib.utils.FastJsonUtils;
import cn.velmeno.shipper.lib.utils.Timber;
import cn.velmeno.shipper.logic.address.adapter.AdrListAdapter;
import cn.velmeno.shipper.logic.main.MainActivity;

import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的地址
 */
@BindLayout(layoutResId = R.layout.fragment_address_list_manage)
public class AddressListManageFragment extends
		MBaseListFragment<MainActivity, AddressListManageFragment> {

	/**
	 * Intent extra keys shared with the edit screen and the adapters; AdrListAdapter puts ADR_TYPE
	 * and ADR_ITEM_INFO_INTENT_KEY when a row layout is clicked.
	 */
	public static final String ADR_SELECT_POSITION = "adr_select_position";
	public static final String ADR_ITEM_INFO_TO_UPDATE_INTENT_KEY = "adr_item_to_update";
	public static final String ADR_ITEM_INFO_INTENT_KEY = "adr_item_info";
	public static final String ADR_TYPE = "adr_type";

	/**
	 * Total row count from the last successful response, kept as the server's string and converted
	 * with Long.valueOf when sizing the footer.
	 */
	private String total;
	/**
	 * One-based number of the last requested page: EMPTY and REFRESH reset it to 1, MORE advances
	 * it, and a failed or offline MORE steps it back.
	 */
	private int page = 1;

	/**
	 * Static, so it is shared beyond this instance; it is replaced whole on EMPTY and REFRESH
	 * success and appended to on MORE success.
	 */
	public static List<AdrListVo.DataEntity> listData = new ArrayList<AdrListVo.DataEntity>();
	public static AdrListAdapter adapter;

	public static AddressListManageFragment newInstance(int index) {
		AddressListManageFragment newFragment = new AddressListManageFragment();
		Bundle args = new Bundle();
		args.putInt("index", index);
		newFragment.setArguments(args);
		return newFragment;
	}

	@Override
	public boolean isRegisterOtto() {
		return true;
	}

	@Override
	public boolean isUnregister() {
		return true;
	}

	@Override
	public void afterInjectView(Bundle savedInstanceState) {

		getAdrList(Constants.LoadNetListDataType.EMPTY);
	}

	/**
	 * 这是 swiperefresh 下拉刷新回调函数
	 */
	@Override
	public void pullToRefresh() {
		getAdrList(Constants.LoadNetListDataType.REFRESH);
	}

	@Override
	public void onBottomLoadMore() {
		getAdrList(Constants.LoadNetListDataType.MORE);
	}

	/**-------------------------------加载数据相关------------------------------------------**/
	@Override
	public void dealWifiOrNetOpen() {
		getAdrList(Constants.LoadNetListDataType.EMPTY);
	}

	@Override
	public void dealLoadFailure() {
		getAdrList(Constants.LoadNetListDataType.EMPTY);
	}

	@Override
	public void dealLoadNoData() {
		// With no addresses yet, the "add_adr" operate type opens the same screen in add mode.
		act.intent.putExtra("operate_type", "add_adr");
		startActivity(AddOrEditeAddressActivity.class);
	}

	/*---------------------------ListView Event---------------------------------*/
	@OnItemClick(R.id.lv_addmore)
	void onClickListItem(int position) {

				// Edit mode: the position and the tapped row's entry go along so the edit screen
				// knows which address to change; position indexes listData and must be within its
				// size.
				act.intent.putExtra("operate_type", "add_edit");
		act.intent.putExtra(ADR_SELECT_POSITION, position);
		act.intent.putExtra(ADR_ITEM_INFO_TO_UPDATE_INTENT_KEY, listData.get(position));
		startActivity(AddOrEditeAddressActivity.class);
	}


	
	/**-------------------------------网络请求处理及其操作----------------------------------**/
	
	/**
	 * @param loadNetDataType type by {@link Constants.LoadNetListDataType}
	 */
	private void getAdrList(final Constants.LoadNetListDataType loadNetDataType){


		Timber.d("======================" + loadNetDataType.toString());
		// Example: with page at 2, MORE requests page 3; if that request fails, onFailure sets
		// page back to 2, so the next MORE asks for page 3 again.
		switch (loadNetDataType) {

		case EMPTY:
			page = 1;
			break;
		case REFRESH:
			page = 1;
			break;
		case MORE:
			page++;
			break;
		default:
			break;
		}
		
		// The page size here must match the one given to setIsAddFooterView in onSuccess.
		ClientAPIAdrRelated.newInstance(act).getAddressList(page, Constants.pageSize, act.mApplication.getToken(), new ClientAPIAbstract.MyHttpRequestCallback() {

			@Override
			public void onStart() {
				// Only the first load shows the full-screen loading state; a refresh keeps the
				// list visible and drops the load-more footer.
				switch (loadNetDataType) {
				case EMPTY:
					showLoading();
					break;
				case REFRESH:
					lvAddmore.removeListFooterView();
				default:
					break;
				}
			}
			
			@Override
			public void onFinish() {
				switch (loadNetDataType) {
				case EMPTY:
					lvAddmore.removeListFooterView();
					break;
				case REFRESH:
					swiperefresh.setRefreshing(false);
					break;
				default:
					break;
				}
			}
			
			@Override
			public void onSuccess(int statusCode, ResponseJsonBean respObj) {

				// total must be a numeric string: Long.valueOf throws NumberFormatException on
				// anything else, before any list update below.
				AdrListVo adrList = FastJsonUtils.parseToJavaObject(respObj.getData().toString(), AdrListVo.class);
				total = adrList.getTotal();
				lvAddmore.setIsAddFooterView(Constants.pageSize, Long.valueOf(total));
				
				switch (loadNetDataType) {
				case EMPTY:
					if(adrList.getData() == null || adrList.getData().isEmpty()){
						tvNoData.setText("你没有添加任何地址!");
						btnNoData.setText("点击我去添加地址");
						showNoData();
					}else{
						// Only this branch creates the adapter, so REFRESH and MORE, which reuse
						// it, depend on an earlier EMPTY load having returned rows.
						listData = adrList.getData();
						adapter = new AdrListAdapter(instance, listData);
						lvAddmore.setAdapter(adapter);
						adapter.notifyDataSetChanged(listData);
						showList();
					}
					break;

				case REFRESH:
					if(adrList.getData() == null || adrList.getData().isEmpty()){
						showNoData();
					}else{
						listData = adrList.getData();
						adapter.notifyDataSetChanged(listData);
						act.toastShowShort("刷新成功");
					}
					break;
				case MORE:
					if(adrList.getData() == null || adrList.getData().isEmpty()){
						// An empty later page means everything is loaded, so the footer says there
						// is nothing more.
						lvAddmore.setFooterViewText(1,"已经加载完，没有更多数据");
					}else{
						// Appends to the list object taken from an earlier response, so rows build
						// up page by page.
						listData.addAll(adrList.getData());
						adapter.notifyDataSetChanged(listData);
						lvAddmore.removeListFooterView();
					}
					break;
				default:
					break;
				}
				
			}

			@Override
			public void onFailure(int statusCode, ResponseJsonBean respObj) {
				
				switch (loadNetDataType) {
				case EMPTY:
					showLoadFail();
					break;
				case REFRESH:
					act.toastShowShort("下拉刷新失败");
					break;
				case MORE:
					// Undoes the increment made before the request, so the failed page is
					// requested again next time.
					page--;
					lvAddmore.setFooterViewText(2,"加载更多失败,点击重新加载");
					break;
				default:
					break;
				}
			}

			@Override
			public void notOpenLocalNet() {

				// With no local network, the first load shows the no-network state, from which
				// dealWifiOrNetOpen later reloads.
				switch (loadNetDataType) {
				case EMPTY:
					showNotOpenNet();
					break;
				case REFRESH:
					act.toastShowShort("请确认是否已经打开WiFi或者流量网络");
					swiperefresh.setRefreshing(false);
					break;
				case MORE:
					page--;
					act.toastShowShort("请确认是否已经打开WiFi或者流量网络");
					lvAddmore.removeListFooterView();
					break;
				default:
					break;
				}
				
			}
		});
	}
	
	
	
	
	
	
	/*-------------------------------Otto相关--------------------------------*/

	/**
	 * 地址信息更改后重新加载地址列表
	 */
	@Subscribe
	public void updateItemOttoEvent(AdrListVo.DataEntity dataEntity) {
		Timber.d("---------更改地址信息" + dataEntity.toString());
		// An edit reloads from page one rather than updating the one row, so pages fetched with
		// MORE are dropped.
		getAdrList(Constants.LoadNetListDataType.EMPTY);
	}
	
	
	@Subscribe
	public void deleteItemOttoEvent(AddOrEditeAddressActivity.AdrDeleteOttoEvent deleteOttoEvent) {
		Timber.d("---------删除地址回调");
		getAdrList(Constants.LoadNetListDataType.EMPTY);
	}
	
	@Subscribe
	public void addAdrOttoEvent(AddAdrEvent event) {
		// Only a successful add reloads the list.
		if(event.isStatus()){
			getAdrList(Constants.LoadNetListDataType.EMPTY);
		}
	}

}
