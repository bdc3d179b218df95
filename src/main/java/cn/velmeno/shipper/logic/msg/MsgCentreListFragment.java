package cn.velmeno.shipper.logic.msg;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import cn.velmeno.shipper.R;
import cn.velmeno.shipper.common.app.Constants;
import cn.velmeno.shipper.common.base.MBaseListFragment;
import cn.velmeno.shipper.common.net.ClientAPIAbstract;
import cn.velmeno.shipper.common.net.ClientAPIOthers;
import cn.velmeno.shipper.common.vo.MsgListItemVo;
import cn.velmeno.shipper.common.vo.MsgListVo;
import cn.velmeno.shipper.lib.antonations.BindLayout;
import cn.velmeno.shipper.lib.net.parse.ResponseJsonBean;
import cn.velmeno.shipper.lib.utils.FastJsonUtils;
import cn.velmeno.shipper.logic.main.MainActivity;
import cn.velmeno.shipper.logic.msg.adapter.MsgListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心：用户消息和系统消息
 */
@BindLayout(layoutResId = R.layout.fragment_msg_centre_list)
public class MsgCentreListFragment extends MBaseListFragment<MainActivity, MsgCentreListFragment> {

    private int page = 1;
    private List<MsgListItemVo> listData = new ArrayList<MsgListItemVo>();
    private MsgListAdapter adapter;

    public static MsgCentreListFragment newInstance(int index) {
        MsgCentreListFragment fragment = new MsgCentreListFragment();
        Bundle args = new Bundle();
        args.putInt(INDEX, index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean isRegisterOtto() {
        return false;
    }

    @Override
    public boolean isUnregister() {
        return false;
    }

    @Override
    public void afterInjectView(Bundle savedInstanceState) {
        adapter = new MsgListAdapter(instance, listData);
        lvAddmore.setAdapter(adapter);
        lvAddmore.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openMsg(listData.get(position));
            }
        });
        getMsgList(Constants.LoadNetListDataType.EMPTY);
    }

    @Override
    public void pullToRefresh() {
        getMsgList(Constants.LoadNetListDataType.REFRESH);
    }

    @Override
    public void onBottomLoadMore() {
        getMsgList(Constants.LoadNetListDataType.MORE);
    }

    @Override
    public void dealWifiOrNetOpen() {
        getMsgList(Constants.LoadNetListDataType.EMPTY);
    }

    @Override
    public void dealLoadFailure() {
        getMsgList(Constants.LoadNetListDataType.EMPTY);
    }

    @Override
    public void dealLoadNoData() {
        getMsgList(Constants.LoadNetListDataType.EMPTY);
    }

    /**
     * 打开消息：系统消息有链接时打开网页；未读的消息标为已读
     */
    private void openMsg(final MsgListItemVo item) {
        boolean system = item.getMsgType() == 1;
        if (system && !TextUtils.isEmpty(item.getSys_url())) act.jumpToWebBrower("系统消息", item.getSys_url());
        if ("2".equals(item.getIs_viewed())) return;
        ClientAPIOthers.newInstance(act).msgView(system ? item.getSys_id() : item.getUserMsg_id(), act.mApplication.getToken(),
                new ClientAPIAbstract.MyHttpRequestCallback() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(int statusCode, ResponseJsonBean response) {
                        item.setIs_viewed("2");
                        adapter.notifyDataSetChanged();
                        act.getUnReadNum();
                    }

                    @Override
                    public void onFailure(int statusCode, ResponseJsonBean response) {
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void notOpenLocalNet() {
                        act.toastShowShort(Constants.NetHint.NO_LOCAL_NET);
                    }
                });
    }

    /** 用户消息与系统消息合并为列表项 */
    private List<MsgListItemVo> toItems(MsgListVo msgList) {
        List<MsgListItemVo> items = new ArrayList<MsgListItemVo>();
        if (msgList.getUser_message() != null) {
            for (MsgListVo.UserMessageEntity msg : msgList.getUser_message()) {
                MsgListItemVo item = new MsgListItemVo();
                item.setMsgType(2);
                item.setUserMsg_id(msg.getId());
                item.setMtype(msg.getMtype());
                item.setMessage(msg.getMessage());
                item.setCreate_time(msg.getCreate_time());
                item.setIs_viewed(msg.getIs_viewed());
                item.setOrder_sn(msg.getOrder_sn());
                item.setOrder_status(msg.getOrder_status());
                item.setIs_exception(msg.getIs_exception());
                items.add(item);
            }
        }
        if (msgList.getSys_message() != null) {
            for (MsgListVo.SysMessageEntity msg : msgList.getSys_message()) {
                MsgListItemVo item = new MsgListItemVo();
                item.setMsgType(1);
                item.setSys_id(msg.getId());
                item.setMtype(msg.getMtype());
                item.setMessage(msg.getContent());
                item.setCreate_time(msg.getCreate_time());
                item.setSys_url(msg.getUrl());
                item.setExpire_time(msg.getExpire_time());
                items.add(item);
            }
        }
        return items;
    }

    private void getMsgList(final Constants.LoadNetListDataType loadNetDataType) {
        final int loadPage = loadNetDataType == Constants.LoadNetListDataType.MORE ? page + 1 : 1;
        ClientAPIOthers.newInstance(act).getUserMessage(loadPage, Constants.pageSize, act.mApplication.getToken(),
                new PageCallback<MsgListItemVo>(loadNetDataType, listData, adapter, "暂时没有消息") {
                    @Override
                    public void onSuccess(int statusCode, ResponseJsonBean response) {
                        MsgListVo msgList = FastJsonUtils.parseToJavaObject(response.getData(), MsgListVo.class);
                        page = loadPage;
                        showPage(toItems(msgList), msgList.getTotal());
                    }
                });
    }
}
