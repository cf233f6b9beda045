package braneto.com.sighome.sigguanjia.zxing.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.OverScroller;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * List row whose menu (e.g. a delete button) is revealed by swiping the row to the left. The
 * first child is the row content and fills the width; the other children are the menu, laid out
 * side by side to the right of it at their own widths. Swiping is driven by
 * {@link OnSwipeItemTouchListener}, added to the RecyclerView that holds the rows.
 */
public class SwipeItemLayout extends ViewGroup {

    private static final int ANIMATION_MS = 250;

    private final OverScroller scroller;

    public SwipeItemLayout(Context context) {
        this(context, null);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new OverScroller(context);
    }

    // ---------------------------------------------------------------- layout

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getChildCount() == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        View main = getChildAt(0);
        measureChildWithMargins(main, widthMeasureSpec, 0, heightMeasureSpec, 0);
        MarginLayoutParams mainParams = (MarginLayoutParams) main.getLayoutParams();
        int width = resolveSize(main.getMeasuredWidth() + mainParams.leftMargin + mainParams.rightMargin + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(main.getMeasuredHeight() + mainParams.topMargin + mainParams.bottomMargin + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        int menuHeight = MeasureSpec.makeMeasureSpec(main.getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            if (menu.getVisibility() == GONE) {
                continue;
            }
            LayoutParams params = menu.getLayoutParams();
            int widthSpec = params.width > 0
                    ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            menu.measure(widthSpec, menuHeight);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() == 0) {
            return;
        }
        View main = getChildAt(0);
        MarginLayoutParams params = (MarginLayoutParams) main.getLayoutParams();
        int left = getPaddingLeft() + params.leftMargin;
        int top = getPaddingTop() + params.topMargin;
        main.layout(left, top, left + main.getMeasuredWidth(), top + main.getMeasuredHeight());
        int x = main.getRight() + params.rightMargin;
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            if (menu.getVisibility() == GONE) {
                continue;
            }
            menu.layout(x, main.getTop(), x + menu.getMeasuredWidth(), main.getTop() + menu.getMeasuredHeight());
            x += menu.getMeasuredWidth();
        }
        if (getScrollX() > getMenuWidth()) {
            scrollTo(getMenuWidth(), 0);
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    // ---------------------------------------------------------------- state

    /**
     * Total width of the menu children.
     */
    public int getMenuWidth() {
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            if (menu.getVisibility() != GONE) {
                width += menu.getMeasuredWidth();
            }
        }
        return width;
    }

    /**
     * Whether the menu is (partly) showing.
     */
    public boolean isOpen() {
        return getScrollX() > 0;
    }

    /**
     * Slides the menu fully into view.
     */
    public void open() {
        smoothTo(getMenuWidth());
    }

    /**
     * Slides the menu out of view.
     */
    public void close() {
        smoothTo(0);
    }

    /**
     * Hides the menu at once, e.g. when the row is bound to other data.
     */
    public void closeNow() {
        scroller.abortAnimation();
        scrollTo(0, 0);
    }

    void dragBy(int dx) {
        scroller.abortAnimation();
        int target = Math.max(0, Math.min(getMenuWidth(), getScrollX() + dx));
        scrollTo(target, 0);
    }

    private void smoothTo(int x) {
        scroller.abortAnimation();
        int dx = x - getScrollX();
        if (dx == 0) {
            return;
        }
        scroller.startScroll(getScrollX(), 0, dx, 0, ANIMATION_MS);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        closeNow();
        super.onDetachedFromWindow();
    }

    /**
     * Whether the point (in this layout's coordinates, without the swipe) lies on the visible
     * menu.
     */
    boolean isOnMenu(float x) {
        return isOpen() && x >= getWidth() - getScrollX();
    }

    // ---------------------------------------------------------------- touch handling in a list

    /**
     * Lets the rows of a RecyclerView be swiped open and closed: a sideways drag on a row moves
     * its menu, releasing opens it fully when it is more than half out (or flung left) and closes
     * it otherwise. Only one row is open at a time; touching anything else while a row is open
     * closes it (and that touch does nothing more), while taps on the open menu reach its
     * buttons.
     */
    public static class OnSwipeItemTouchListener implements RecyclerView.OnItemTouchListener {

        private final int touchSlop;
        private final int minFlingVelocity;
        private SwipeItemLayout target;
        private SwipeItemLayout openItem;
        private VelocityTracker velocityTracker;
        private float downX;
        private float downY;
        private float lastX;
        private boolean dragging;
        private boolean swallowing;

        public OnSwipeItemTouchListener(Context context) {
            ViewConfiguration configuration = ViewConfiguration.get(context);
            touchSlop = configuration.getScaledTouchSlop();
            minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        }

        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            trackVelocity(e);
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN: {
                    downX = lastX = e.getX();
                    downY = e.getY();
                    dragging = false;
                    swallowing = false;
                    target = findSwipeItem(rv, e.getX(), e.getY());
                    if (openItem != null && openItem.isOpen()) {
                        boolean onOpenMenu = target == openItem
                                && openItem.isOnMenu(e.getX() - openItem.getLeft() - offsetLeft(rv, openItem));
                        if (!onOpenMenu) {
                            // A touch beside the open menu only closes it.
                            openItem.close();
                            openItem = null;
                            swallowing = true;
                            return true;
                        }
                    }
                    return false;
                }
                case MotionEvent.ACTION_MOVE:
                    if (target != null && !dragging) {
                        float dx = e.getX() - downX;
                        float dy = e.getY() - downY;
                        if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                            dragging = true;
                            lastX = e.getX();
                            if (rv.getParent() != null) {
                                rv.getParent().requestDisallowInterceptTouchEvent(true);
                            }
                            return true;
                        }
                    }
                    return dragging;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    recycleVelocity();
                    return false;
                default:
                    return dragging || swallowing;
            }
        }

        @Override
        public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            trackVelocity(e);
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    if (dragging && target != null) {
                        target.dragBy((int) (lastX - e.getX()));
                        lastX = e.getX();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (dragging && target != null) {
                        float velocity = 0;
                        if (velocityTracker != null) {
                            velocityTracker.computeCurrentVelocity(1000);
                            velocity = velocityTracker.getXVelocity();
                        }
                        boolean open;
                        if (Math.abs(velocity) > minFlingVelocity) {
                            open = velocity < 0;
                        } else {
                            open = target.getScrollX() > target.getMenuWidth() / 2;
                        }
                        if (open) {
                            target.open();
                            openItem = target;
                        } else {
                            target.close();
                            if (openItem == target) {
                                openItem = null;
                            }
                        }
                    }
                    dragging = false;
                    swallowing = false;
                    recycleVelocity();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }

        private static SwipeItemLayout findSwipeItem(RecyclerView rv, float x, float y) {
            View child = rv.findChildViewUnder(x, y);
            if (child == null) {
                return null;
            }
            if (child instanceof SwipeItemLayout) {
                return (SwipeItemLayout) child;
            }
            return findIn(child);
        }

        private static SwipeItemLayout findIn(View view) {
            if (view instanceof SwipeItemLayout) {
                return (SwipeItemLayout) view;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    SwipeItemLayout found = findIn(group.getChildAt(i));
                    if (found != null) {
                        return found;
                    }
                }
            }
            return null;
        }

        /**
         * Left edge of the item's list row relative to the list, for items nested in a row.
         */
        private static int offsetLeft(RecyclerView rv, View item) {
            int offset = 0;
            View view = item;
            while (view.getParent() instanceof View && view.getParent() != rv) {
                view = (View) view.getParent();
                offset += view.getLeft();
            }
            return offset;
        }

        private void trackVelocity(MotionEvent e) {
            if (velocityTracker == null) {
                velocityTracker = VelocityTracker.obtain();
            }
            velocityTracker.addMovement(e);
        }

        private void recycleVelocity() {
            if (velocityTracker != null) {
                velocityTracker.recycle();
                velocityTracker = null;
            }
        }
    }
}
