/*
 * Screen that lists all the quotes for an order, titled "报价列表". During setup it reads the
 * parcelable list passed under the "quote_list" intent extra into the public quoteList field.
 * MoreQuoteActivityFragment reads that field to fill its ListView.
 */
package cn.velmeno.shipper.logic.order;

import android.os.Bundle;
import android.view.View;

import cn.velmeno.shipper.R;
import cn.velmeno.shipper.common.base.BaseActivity;
import cn.velmeno.shipper.common.vo.OrderDetailsQuoteItemVo;
import cn.velmeno.shipper.lib.antonations.BindLayout;
import cn.velmeno.shipper.lib.base.IBaseActivity;
import cn.velmeno.shipper.lib.utils.Timber;

import java.util.ArrayList;

/**
 * 更多报价页面
 */
@BindLayout(layoutResId = R.layout.activity_more_quote)
public class MoreQuoteActivity extends BaseActivity<MoreQuoteActivity> {

    public ArrayList<OrderDetailsQuoteItemVo> quoteList; // 报价列表

    @Override
    public void initCustomABar() {
        abTitleTV.setText("报价列表");
    }

    @Override
    public void afterInjectView(Bundle savedInstanceState) {
        // 获取传递数据
        quoteList = getIntent().getParcelableArrayListExtra("quote_list");
        Timber.d("---------------" + quoteList);
    }

    @Override public boolean isRegisterOtto() { return false; }
    @Override public boolean isUnregister() { return false; }
    @Override public IBaseActivity.ActivityTransitionMode getActivitytransitionMode() { return null; }
    @Override public boolean isScreenVertical() { return true; }

    /**
     * Action-bar clicks are ignored on this screen.
     */
    @Override
    public void customABarOnclick(View view) {}


}
