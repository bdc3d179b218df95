/*
 * Shows the hosting MoreQuoteActivity's quote list in a ListView through OrderQuoteListAllAdapter.
 * The list is read from the activity once the views are injected.
 */
package cn.velmeno.shipper.logic.order;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.Bind;

import cn.velmeno.shipper.R;
import cn.velmeno.shipper.common.base.BaseFragment;
import cn.velmeno.shipper.lib.antonations.BindLayout;
import cn.velmeno.shipper.logic.order.adapter.OrderQuoteListAllAdapter;

@BindLayout(layoutResId = R.layout.fragment_more_quote)
public class MoreQuoteActivityFragment extends BaseFragment<MoreQuoteActivity, MoreQuoteActivityFragment> {

    @Bind(R.id.listView)
    ListView listView;

    /**
     * The index is stored in the argument Bundle under "index", so it survives when Android
     * re-creates the fragment.
     */
    public static MoreQuoteActivityFragment newInstance(int index){
        MoreQuoteActivityFragment fragment = new MoreQuoteActivityFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override public boolean isRegisterOtto() {return false;}
    @Override public boolean isUnregister() {return false;}

    @Override
    public void afterInjectView(Bundle savedInstanceState) {
        // Reads quoteList from the activity, so it only holds data if the activity's
        // afterInjectView has already run; the same list goes to the adapter's constructor and its
        // notifyDataSetChanged call.
        OrderQuoteListAllAdapter adapter = new OrderQuoteListAllAdapter(instance, act.quoteList);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged(act.quoteList);
    }
}
