/*
 * ListView that asks its listener for the next page when scrolled to the last row and shows a
 * footer while that load runs. A failed load can be retried by tapping the footer. Two flags drive
 * it. canLoadMore is set from page size and total, or cleared by setFooterViewText. loading blocks
 * a second request until the caller reports back through setFooterViewText or
 * removeListFooterView.
 */
package cn.velmeno.shipper.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 滚动到底部时加载更多的ListView，底部显示加载状态
 */
public class AddMoreListView extends ListView implements AbsListView.OnScrollListener {

    private OnBottonListener onBottonListener;
    private final TextView footerView;
    /**
     * Also re-enabled by a retry tap; removeListFooterView leaves it as is, so the next bottom
     * scroll loads again.
     */
    private boolean canLoadMore;
    private boolean loading;

    public AddMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        footerView = new TextView(context);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        footerView.setPadding(padding, padding, padding, padding);
        footerView.setGravity(Gravity.CENTER);
        footerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 加载失败后点击重新加载
                if (!loading && !canLoadMore && "2".equals(footerView.getTag())) {
                    canLoadMore = true;
                    startLoadMore();
                }
            }
        });
        setOnScrollListener(this);
    }

    public void setOnBottonListener(OnBottonListener onBottonListener) {
        this.onBottonListener = onBottonListener;
    }

    /**
     * 根据每页条数和总数决定是否可以加载更多
     */
    public void setIsAddFooterView(int pageSize, long total) {
        // For example pageSize 20 and total 45 allow loading, while total 20 does not.
        canLoadMore = total > pageSize;
    }

    /**
     * 底部文字：1 已全部加载，2 加载失败（点击重新加载）
     */
    public void setFooterViewText(int type, String text) {
        loading = false;
        canLoadMore = false;
        footerView.setTag(String.valueOf(type));
        footerView.setText(text);
        // Added non-selectable with no data, and only when no footer is attached yet.
        if (getFooterViewsCount() == 0) addFooterView(footerView, null, false);
    }

    public void removeListFooterView() {
        loading = false;
        if (getFooterViewsCount() > 0) removeFooterView(footerView);
    }

    private void startLoadMore() {
        loading = true;
        footerView.setTag(null);
        footerView.setText("正在加载更多…");
        if (getFooterViewsCount() == 0) addFooterView(footerView, null, false);
        if (onBottonListener != null) onBottonListener.loadMore();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // For example, with 10 rows visible from row 10 of 20, 10 + 10 >= 20 triggers a load;
        // loading is set at once, so later scroll callbacks start nothing before the posted run.
        if (canLoadMore && !loading && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
            loading = true;
            // 布局过程中回调，底部视图在布局之后添加
            post(new Runnable() {
                @Override
                public void run() {
                    startLoadMore();
                }
            });
        }
    }

    /**
     * 滚动到底部的回调
     */
    public interface OnBottonListener {
        void loadMore();
    }
}
