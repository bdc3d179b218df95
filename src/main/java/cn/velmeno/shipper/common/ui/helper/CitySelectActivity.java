/*
 * Three-step region picker. It parses region.json from assets into a JSON array and lists the
 * province names. On each tap it stores the chosen object and lists its "cities", then that city's
 * "districts". The third tap hands the three name and code pairs to the callback stored by showMe
 * and closes the screen. The fields level, current and selected are shared state: showLevel sets
 * level and current, and the click handler reads them to know which array the tapped position
 * indexes.
 */
package cn.velmeno.shipper.common.ui.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cn.velmeno.shipper.R;
import cn.velmeno.shipper.common.base.BaseActivity;
import cn.velmeno.shipper.lib.antonations.BindLayout;
import cn.velmeno.shipper.lib.base.IBaseActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择省、市、区县（数据来自 assets/region.json）
 */
@BindLayout(layoutResId = R.layout.activity_city_select)
public class CitySelectActivity extends BaseActivity<CitySelectActivity> {

    /** 回调无法放进Intent，静态保存 */
    private static Callback mCallback;

    private ListView lvRegion;
    private JSONArray current;
    /**
     * One slot per level (province, city, district); slot i is written before level i+1 is shown,
     * so the title and the callback only read filled slots.
     */
    private final JSONObject[] selected = new JSONObject[3];
    /**
     * Holds 0, 1 or 2, and is also the index into selected for the next tap.
     */
    private int level = 0;

    /**
     * Stores the callback statically before starting, so each call replaces the previous caller's
     * callback.
     */
    public static void showMe(Context context, Callback callback) {
        mCallback = callback;
        Intent intent = new Intent(context, CitySelectActivity.class);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
        // context such as the application.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void initCustomABar() {
        abTitleTV.setText("选择地区");
    }

    @Override
    public void customABarOnclick(View view) {
    }

    @Override
    public void afterInjectView(Bundle savedInstanceState) {
        lvRegion = (ListView) findViewById(R.id.lv_region);
        lvRegion.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selected[level] = current.getJSONObject(position);
                if (level == 2) {
                    if (mCallback != null) {
                        mCallback.selected(selected[0].getString("name"), selected[0].getString("code"),
                                selected[1].getString("name"), selected[1].getString("code"),
                                selected[2].getString("name"), selected[2].getString("code"));
                    }
                    finish();
                } else {
                    // Arguments are evaluated with the current level, before showLevel changes it:
                    // at 0 the province's "cities" array is shown, at 1 the city's "districts".
                    showLevel(level + 1, selected[level].getJSONArray(level == 0 ? "cities" : "districts"));
                }
            }
        });
        // Parses the whole file before showing the first level; a read failure surfaces as
        // IllegalStateException.
        showLevel(0, JSON.parseArray(readRegionFile()));
    }

    private void showLevel(int level, JSONArray items) {
        this.level = level;
        this.current = items;
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < items.size(); i++) names.add(items.getJSONObject(i).getString("name"));
        lvRegion.setAdapter(new ArrayAdapter<String>(instance, android.R.layout.simple_list_item_1, names));
        StringBuilder title = new StringBuilder("选择地区");
        // The title lists the picks above the shown level; e.g. at level 2 with picks A and B it
        // reads 选择地区：A B, with the first name after "：" and later ones after a space.
        for (int i = 0; i < level; i++) title.append(i == 0 ? "：" : " ").append(selected[i].getString("name"));
        abTitleTV.setText(title);
    }

    private String readRegionFile() {
        try {
            InputStream in = getAssets().open("region.json");
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                // Copies in 4096-byte chunks until read reports end of stream, then decodes the
                // whole buffer as UTF-8.
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
                return out.toString("UTF-8");
            } finally {
                in.close();
            }
        } catch (IOException e) {
            throw new IllegalStateException("region.json", e);
        }
    }

    /**
     * 选择完成的回调：省、市、区县的名称和代码
     */
    public interface Callback {
        void selected(String prvStr, String prvCode, String cityStr, String cityCode, String countyStr, String countyCode);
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
