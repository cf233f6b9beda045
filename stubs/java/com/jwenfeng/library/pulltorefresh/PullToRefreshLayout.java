// Stand-in for jwenfeng PullToRefresh (not served by the registry): only the members this app calls.
package com.jwenfeng.library.pulltorefresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Holds one content view (declared inside it in the layout). Pulling the content down past the
 * header's height, when the content is already at its top, starts a refresh; pulling it up past
 * the footer's height, when it is at its bottom, starts a load-more. The listener is then told,
 * and the header or footer stays out until {@link #finishRefresh()} / {@link #finishLoadMore()}.
 */
public class PullToRefreshLayout extends FrameLayout {

    private static final float DRAG_RATE = 0.5f;
    private static final long SETTLE_DURATION = 200;

    private BaseRefreshListener refreshListener;
    private boolean canRefresh = true;
    private boolean canLoadMore = true;
    /** A refresh was started and not yet finished. */
    private boolean isRefresh;
    /** A load-more was started and not yet finished. */
    private boolean isLoadMore;

    private final int headerHeight;
    private final int footerHeight;
    private final int touchSlop;
    private Indicator header;
    private Indicator footer;
    private View contentView;

    /** Content displacement in pixels: positive shows the header, negative the footer. */
    private float offset;
    private ValueAnimator settleAnimator;

    private float downY;
    private float lastY;
    private int dragDirection;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        headerHeight = dp(60);
        footerHeight = dp(60);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setRefreshListener(BaseRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void setCanRefresh(boolean canRefresh) {
        this.canRefresh = canRefresh;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    /**
     * Shows the header as refreshing and calls the listener's refresh() at once, as a pull would.
     * Any load-more still showing is ended first.
     */
    public void autoRefresh() {
        ensureParts();
        if (isLoadMore) {
            isLoadMore = false;
            footer.setState(Indicator.IDLE);
        }
        startRefresh();
    }

    /**
     * Ends the refresh: the header goes back out of sight.
     */
    public void finishRefresh() {
        if (header != null) {
            header.setState(Indicator.IDLE);
        }
        isRefresh = false;
        settleTo(0);
    }

    /**
     * Ends the load-more: the footer goes back out of sight.
     */
    public void finishLoadMore() {
        if (footer != null) {
            footer.setState(Indicator.IDLE);
        }
        isLoadMore = false;
        settleTo(0);
    }

    private void startRefresh() {
        isRefresh = true;
        header.setState(Indicator.WORKING);
        settleTo(headerHeight);
        if (refreshListener != null) {
            refreshListener.refresh();
        }
    }

    private void startLoadMore() {
        isLoadMore = true;
        footer.setState(Indicator.WORKING);
        settleTo(-footerHeight);
        if (refreshListener != null) {
            refreshListener.loadMore();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ensureParts();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ensureParts();
    }

    /**
     * Adds the header and footer (once) and takes the first other child as the content.
     */
    private void ensureParts() {
        if (header == null) {
            header = new Indicator(getContext(), "下拉刷新", "释放立即刷新", "正在刷新...");
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight, Gravity.TOP);
            addView(header, lp);
            footer = new Indicator(getContext(), "上拉加载更多", "释放立即加载", "正在加载...");
            LayoutParams flp = new LayoutParams(LayoutParams.MATCH_PARENT, footerHeight, Gravity.BOTTOM);
            addView(footer, flp);
        }
        if (contentView == null || contentView.getParent() != this) {
            contentView = null;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != header && child != footer) {
                    contentView = child;
                    break;
                }
            }
        }
        applyOffset();
    }

    private void applyOffset() {
        if (header == null) {
            return;
        }
        header.setTranslationY(offset - headerHeight);
        footer.setTranslationY(offset + footerHeight);
        header.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
        footer.setVisibility(offset < 0 ? VISIBLE : INVISIBLE);
        if (contentView != null) {
            contentView.setTranslationY(offset);
        }
    }

    private void setOffset(float value) {
        offset = value;
        applyOffset();
    }

    private void settleTo(float target) {
        if (settleAnimator != null) {
            settleAnimator.cancel();
            settleAnimator = null;
        }
        if (offset == target) {
            applyOffset();
            return;
        }
        if (!isAttachedToWindow()) {
            setOffset(target);
            return;
        }
        settleAnimator = ValueAnimator.ofFloat(offset, target);
        settleAnimator.setDuration(SETTLE_DURATION);
        settleAnimator.addUpdateListener(a -> setOffset((Float) a.getAnimatedValue()));
        settleAnimator.start();
    }

    private boolean contentCanScrollUp() {
        return contentView != null && contentView.canScrollVertically(-1);
    }

    private boolean contentCanScrollDown() {
        return contentView != null && contentView.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (isRefresh || isLoadMore) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                lastY = downY;
                dragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (startDragIfPulled(ev.getY())) {
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Starts a drag when the finger moved past the touch slop in a direction the content cannot
     * scroll any further and that action is allowed.
     */
    private boolean startDragIfPulled(float y) {
        float dy = y - downY;
        if (dy > touchSlop && canRefresh && !contentCanScrollUp()) {
            dragDirection = 1;
        } else if (dy < -touchSlop && canLoadMore && !contentCanScrollDown()) {
            dragDirection = -1;
        } else {
            return false;
        }
        lastY = y;
        ensureParts();
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isRefresh || isLoadMore) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached when no child took the touch; keep the gesture so a pull can start.
                downY = event.getY();
                lastY = downY;
                dragDirection = 0;
                return canRefresh || canLoadMore || super.onTouchEvent(event);
            case MotionEvent.ACTION_MOVE:
                if (dragDirection == 0 && !startDragIfPulled(event.getY())) {
                    return true;
                }
                float next = offset + (event.getY() - lastY) * DRAG_RATE;
                lastY = event.getY();
                if (dragDirection > 0) {
                    next = Math.max(0, Math.min(next, headerHeight * 2f));
                    header.setState(next >= headerHeight ? Indicator.READY : Indicator.IDLE);
                } else {
                    next = Math.min(0, Math.max(next, -footerHeight * 2f));
                    footer.setState(-next >= footerHeight ? Indicator.READY : Indicator.IDLE);
                }
                setOffset(next);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int direction = dragDirection;
                dragDirection = 0;
                if (direction == 0) {
                    return true;
                }
                boolean released = event.getActionMasked() == MotionEvent.ACTION_UP;
                if (released && direction > 0 && offset >= headerHeight) {
                    startRefresh();
                } else if (released && direction < 0 && -offset >= footerHeight) {
                    startLoadMore();
                } else {
                    header.setState(Indicator.IDLE);
                    footer.setState(Indicator.IDLE);
                    settleTo(0);
                }
                return true;
            default:
                return true;
        }
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }

    /**
     * Header or footer: a spinner (shown while working) and a line of text for each state.
     */
    private static class Indicator extends LinearLayout {
        static final int IDLE = 0;
        static final int READY = 1;
        static final int WORKING = 2;

        private final String[] texts;
        private final ProgressBar progress;
        private final TextView text;

        Indicator(Context context, String idle, String ready, String working) {
            super(context);
            texts = new String[]{idle, ready, working};
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER);
            progress = new ProgressBar(context);
            progress.setIndeterminate(true);
            int size = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                    context.getResources().getDisplayMetrics()));
            LayoutParams plp = new LayoutParams(size, size);
            plp.rightMargin = size / 2;
            addView(progress, plp);
            text = new TextView(context);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            text.setTextColor(0xFF999999);
            addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            setState(IDLE);
        }

        void setState(int state) {
            text.setText(texts[state]);
            progress.setVisibility(state == WORKING ? VISIBLE : GONE);
        }
    }
}
