package braneto.com.sighome.sigguanjia.utils;

import android.content.Context;
import android.util.AttributeSet;

import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;

/**
 * The app's pull-to-refresh layout: the jwenfeng layout, plus its own record of whether a refresh
 * or a load-more is running. Screens read the private fields isRefresh and isLoadMore of this
 * class by reflection (CommonVerifyFragment.onPause) to undo a page request that was interrupted,
 * so the names must stay as they are.
 */
public class PullToRefreshLayout extends com.jwenfeng.library.pulltorefresh.PullToRefreshLayout {

    /**
     * A refresh was started (by a pull or autoRefresh) and finishRefresh was not called yet.
     */
    private boolean isRefresh;
    /**
     * A load-more was started by a pull and finishLoadMore was not called yet.
     */
    private boolean isLoadMore;

    public PullToRefreshLayout(Context context) {
        super(context);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setRefreshListener(BaseRefreshListener listener) {
        if (listener == null) {
            super.setRefreshListener(null);
            return;
        }
        super.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                isRefresh = true;
                isLoadMore = false;
                listener.refresh();
            }

            @Override
            public void loadMore() {
                isLoadMore = true;
                listener.loadMore();
            }
        });
    }

    @Override
    public void finishRefresh() {
        isRefresh = false;
        super.finishRefresh();
    }

    @Override
    public void finishLoadMore() {
        isLoadMore = false;
        super.finishLoadMore();
    }
}
