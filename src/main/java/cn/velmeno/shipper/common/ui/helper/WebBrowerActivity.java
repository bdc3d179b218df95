/*
 * Hosts a MyWebViewFragment to show a web page: the TITLE extra becomes the action-bar title and
 * the URL extra goes to the fragment. Callers start this activity with both extras set.
 */
package cn.velmeno.shipper.common.ui.helper;

import android.os.Bundle;
import android.view.View;

import cn.velmeno.shipper.R;
import cn.velmeno.shipper.common.base.BaseActivity;
import cn.velmeno.shipper.lib.antonations.BindLayout;
import cn.velmeno.shipper.lib.base.IBaseActivity;
import cn.velmeno.shipper.lib.uihelper.webview.MyWebViewFragment;

@BindLayout(layoutResId = R.layout.activity_web_brower)
public class WebBrowerActivity extends BaseActivity<WebBrowerActivity> {

    public static final String TITLE="title";
    public static final String URL="url";

    @Override
    public void initCustomABar() {
        abTitleTV.setText(getStringExtra(TITLE));
    }

    @Override
    public void customABarOnclick(View view) {

    }

    @Override
    public void afterInjectView(Bundle savedInstanceState) {
        // Adds the fragment only on first creation. After recreation the fragment manager restores
        // the existing fragment, and adding again would stack a second copy.
        if(savedInstanceState==null){
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_webContainer, MyWebViewFragment.newInstance(getStringExtra(URL))).commit();
        }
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
    public boolean isScreenVertical() {
        return true;
    }

    @Override
    public IBaseActivity.ActivityTransitionMode getActivitytransitionMode() {
        return null;
    }
}
