/*
 * Activity that hosts ImgBrowseFragment in its fragment container and passes it the image URLs,
 * resource ids, file paths and start position received as intent extras.
 */
package cn.velmeno.shipper.common.ui.helper;

import android.os.Bundle;
import android.view.View;

import cn.velmeno.shipper.R;
import cn.velmeno.shipper.common.base.BaseActivity;
import cn.velmeno.shipper.lib.antonations.BindLayout;
import cn.velmeno.shipper.lib.base.IBaseActivity;
import cn.velmeno.shipper.lib.uihelper.ImgBrowseFragment;

@BindLayout(layoutResId = R.layout.fragment_container)
public class ImgBrowserActivity
        extends BaseActivity<ImgBrowserActivity> {


    /**
     * Extra keys a caller sets to choose the images and the position shown first.
     */
    public static String IMG_URLS = "imgUrls";
    public static String IMG_RES_IDS = "imgResIds";
    public static String IMG_FILE_PATHS = "imgFilePaths";
    public static String IMG_POSITION = "img_position";


    /**
     * Fixed answers to base activity hooks: no Otto registration, isUnregister and
     * isScreenVertical fixed, empty custom action bar hooks and a null transition mode.
     */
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
    public void initCustomABar() {

    }

    @Override
    public void customABarOnclick(View v) {

    }



    @Override
    public void afterInjectView(Bundle saveInstance) {
        // After recreation the fragment manager restores the fragment itself, so it is added only
        // on a first launch; adding it again would stack a second copy.
        if (saveInstance == null) {

            String[] imgUrls = getStringArrayExtra(IMG_URLS);
            int[] imgResIds = getIntent().getIntArrayExtra(IMG_RES_IDS);
            String[] imgFilePaths = getStringArrayExtra(IMG_FILE_PATHS);
            int position = getIntExtra(IMG_POSITION);

            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, ImgBrowseFragment.newInstance(imgUrls, imgResIds, imgFilePaths, position))
                    .commit();
        }
    }

    @Override
    public IBaseActivity.ActivityTransitionMode getActivitytransitionMode() {
        return null;
    }
}
