/*
 * Full-screen image pager built from fragment arguments. newInstance packs three optional sources
 * and a start index, and onCreateView picks one source and builds a ViewPager whose pages are
 * plain ImageViews. Picasso loads URLs and files asynchronously, while resource ids are set
 * directly. Pages are created on demand and removed when the pager discards them.
 */
package cn.velmeno.shipper.lib.uihelper;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.io.File;

/**
 * 图片浏览：网络地址、资源id或本地文件，从指定位置开始左右翻页
 */
public class ImgBrowseFragment extends Fragment {

    private static final String URLS = "urls";
    private static final String RES_IDS = "resIds";
    private static final String FILE_PATHS = "filePaths";
    private static final String POSITION = "position";

    /**
     * Only one of urls, resIds and filePaths is used, and the others may be null; the fragment
     * expects these arguments, so create it through this method.
     */
    public static ImgBrowseFragment newInstance(String[] urls, int[] resIds, String[] filePaths, int position) {
        Bundle args = new Bundle();
        args.putStringArray(URLS, urls);
        args.putIntArray(RES_IDS, resIds);
        args.putStringArray(FILE_PATHS, filePaths);
        args.putInt(POSITION, position);
        ImgBrowseFragment fragment = new ImgBrowseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final String[] urls = getArguments().getStringArray(URLS);
        final int[] resIds = getArguments().getIntArray(RES_IDS);
        final String[] filePaths = getArguments().getStringArray(FILE_PATHS);
        // Precedence is urls, then resIds, then filePaths; e.g. null urls and three resIds give 3
        // pages, and instantiateItem follows the same order, so indexes stay in range.
        final int count = urls != null ? urls.length : resIds != null ? resIds.length : filePaths != null ? filePaths.length : 0;

        ViewPager pager = new ViewPager(getActivity());
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return count;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page object is the ImageView itself, so identity comparison is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                if (urls != null) {
                    Picasso.with(container.getContext()).load(urls[position]).into(imageView);
                } else if (resIds != null) {
                    imageView.setImageResource(resIds[position]);
                } else {
                    Picasso.with(container.getContext()).load(new File(filePaths[position])).into(imageView);
                }
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Set after the adapter, since ViewPager ignores the item while it has no adapter; an
        // out-of-range position is clamped to the last page.
        pager.setCurrentItem(getArguments().getInt(POSITION));
        return pager;
    }
}
