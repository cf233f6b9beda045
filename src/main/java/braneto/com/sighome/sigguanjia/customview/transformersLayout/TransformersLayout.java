/*
 * Shows function tiles in a horizontal grid of ROWS rows and reports taps on them. load stores the
 * cell creator and then copies the items into an internal list that the adapter reads;
 * notifyDataChanged replaces that list the same way. A scroll listener, plus a call posted after
 * each data change, keeps the bar under the grid in step with the grid's visible share and scroll
 * position. A tap maps the cell's adapter position back to the internal list and tells every added
 * listener. Nothing shows until load has supplied a creator, because the adapter reports no items
 * without one.
 */
package braneto.com.sighome.sigguanjia.customview.transformersLayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.sigguanjia.customview.transformersLayout.holder.Holder;
import braneto.com.sighome.sigguanjia.customview.transformersLayout.holder.TransformersHolderCreator;
import braneto.com.sighome.sigguanjia.service.bean.FunctionItem;

/**
 * The workbench function grid: the function tiles in rows of {@link #COLUMNS}, {@link #ROWS} rows
 * high, scrolling sideways when there are more tiles than fit, with a small bar underneath that
 * shows the scroll position. Cells are built by the TransformersHolderCreator given to load, and a
 * tap on a cell is reported with its item.
 */
public class TransformersLayout extends LinearLayout {

    /**
     * Tiles across the width.
     */
    public static final int COLUMNS = 5;
    /**
     * Rows of tiles.
     */
    public static final int ROWS = 2;

    private final RecyclerView recyclerView;
    private final ScrollBar scrollBar;
    /**
     * Own copy of the items. The adapter and the tap lookup read only this list, so later changes
     * to the caller's list show only after notifyDataChanged.
     */
    private final List<FunctionItem> data = new ArrayList<>();
    /**
     * Listeners are called in the order they were added; a listener added twice is called twice.
     */
    private final List<OnTransformersItemClickListener> listeners = new ArrayList<>();
    /**
     * Null until load. While it is null the adapter reports zero items, so cell inflation never
     * uses it.
     */
    private TransformersHolderCreator<FunctionItem> creator;
    private final CellAdapter adapter = new CellAdapter();

    public TransformersLayout(Context context) {
        this(context, null);
    }

    public TransformersLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TransformersLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        recyclerView = new RecyclerView(context);
        recyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
        // With HORIZONTAL orientation the span count is the row count, so items fill each column
        // top to bottom: items 0 and 1 form the first column, 2 and 3 the second, and ten items
        // fill COLUMNS columns.
        recyclerView.setLayoutManager(new GridLayoutManager(context, ROWS, GridLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        scrollBar = new ScrollBar(context);
        // The bar is a fixed 36 by 3 dp strip, centred under the grid with 6 dp above and below.
        LayoutParams barParams = new LayoutParams(dp(36), dp(3));
        barParams.gravity = android.view.Gravity.CENTER_HORIZONTAL;
        barParams.topMargin = dp(6);
        barParams.bottomMargin = dp(6);
        addView(scrollBar, barParams);
        // Every scroll step, by drag or fling, recomputes the bar.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                updateScrollBar();
            }
        });
    }

    /**
     * Adds a listener told about taps on cells; returns this so load can follow.
     */
    public TransformersLayout addOnTransformersItemClickListener(OnTransformersItemClickListener listener) {
        // Null is ignored rather than stored, so dispatch never meets a null listener.
        if (listener != null) {
            listeners.add(listener);
        }
        return this;
    }

    /**
     * Shows the items, building cells with the creator.
     */
    public TransformersLayout load(List<FunctionItem> items, TransformersHolderCreator<FunctionItem> holderCreator) {
        // The creator is set first because setItems triggers binding, and getItemCount only counts
        // items once a creator exists.
        this.creator = holderCreator;
        setItems(items);
        return this;
    }

    /**
     * Shows the new contents of the list (after items were changed or reordered).
     */
    public void notifyDataChanged(List<FunctionItem> items) {
        setItems(items);
    }

    private void setItems(List<FunctionItem> items) {
        data.clear();
        // A null list clears the grid.
        if (items != null) {
            data.addAll(items);
        }
        adapter.notifyDataSetChanged();
        // Posted because the scroll range and extent are only right after the new items have been
        // laid out.
        post(this::updateScrollBar);
    }

    private void updateScrollBar() {
        int range = recyclerView.computeHorizontalScrollRange();
        int extent = recyclerView.computeHorizontalScrollExtent();
        int offset = recyclerView.computeHorizontalScrollOffset();
        // All tiles fit, or nothing is laid out yet, so there is nothing to scroll and the bar
        // hides.
        if (range <= extent || range == 0) {
            scrollBar.setVisibility(GONE);
            return;
        }
        scrollBar.setVisibility(VISIBLE);
        // ratio is the visible share and progress is how far through the scrollable part the list
        // is. Range 1000, extent 400 and offset 300 give ratio 0.4 and progress 300 / 600 = 0.5.
        // Range is greater than extent here, so the division is never by zero.
        scrollBar.set((float) extent / range, (float) offset / (range - extent));
    }

    private int dp(float value) {
        // Rounded to whole pixels; at density 3, 36 dp is 108 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()));
    }

    /**
     * Told about a tap on a cell.
     */
    public interface OnTransformersItemClickListener {
        void onItemClick(FunctionItem item);
    }

    private class CellAdapter extends RecyclerView.Adapter<Holder<FunctionItem>> {

        @NonNull
        @Override
        public Holder<FunctionItem> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(creator.getLayoutId(), parent, false);
            // While the list measures itself the layout manager already knows the width it gets.
            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            // Falls back to the RecyclerView's own width when the layout manager has none yet. If
            // both are 0, the cell keeps its inflated width.
            int width = manager != null && manager.getWidth() > 0 ? manager.getWidth() : recyclerView.getWidth();
            if (width > 0) {
                ViewGroup.LayoutParams params = view.getLayoutParams();
                // Integer division: a list 1080 px wide gives 216 px cells, so COLUMNS cells fill
                // the width and the rest scroll in.
                params.width = width / COLUMNS;
                view.setLayoutParams(params);
            }
            // The click listener is set after the holder exists so it can ask the holder for its
            // current position on each tap.
            Holder<FunctionItem> holder = creator.createHolder(view);
            view.setOnClickListener(v -> {
                int position = holder.getBindingAdapterPosition();
                // A cell being removed, or a tap that races a data change, has no valid position;
                // such taps are dropped.
                if (position == RecyclerView.NO_POSITION || position >= data.size()) {
                    return;
                }
                FunctionItem item = data.get(position);
                // Iterates a copy so a listener may add or remove listeners during dispatch
                // without breaking the loop.
                for (OnTransformersItemClickListener listener : new ArrayList<>(listeners)) {
                    listener.onItemClick(item);
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull Holder<FunctionItem> holder, int position) {
            // The holder gets the whole list and its index as well as its own item.
            holder.onBind(getContext(), data, data.get(position), position);
        }

        @Override
        public int getItemCount() {
            return creator == null ? 0 : data.size();
        }
    }

    /**
     * Grey track with a blue thumb whose width and position follow the list's scroll.
     */
    private static class ScrollBar extends View {
        private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint thumb = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF rect = new RectF();
        private float ratio = 1f;
        private float progress;

        ScrollBar(Context context) {
            super(context);
            track.setColor(Color.parseColor("#E5E5E5"));
            thumb.setColor(Color.parseColor("#1677FF"));
        }

        void set(float ratio, float progress) {
            // Clamped to 0.1..1 so the thumb never shrinks below a tenth of the bar, even for very
            // long lists; progress is clamped to 0..1.
            this.ratio = Math.max(0.1f, Math.min(1f, ratio));
            this.progress = Math.max(0f, Math.min(1f, progress));
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Using half the height as the corner radius gives fully rounded ends.
            float radius = getHeight() / 2f;
            rect.set(0, 0, getWidth(), getHeight());
            canvas.drawRoundRect(rect, radius, radius, track);
            float thumbWidth = getWidth() * ratio;
            // The thumb slides across the width it does not cover. On a 108 px bar, ratio 0.4
            // gives a 43.2 px thumb, and progress 0.5 puts its left edge at 32.4 px.
            float left = (getWidth() - thumbWidth) * progress;
            rect.set(left, 0, left + thumbWidth, getHeight());
            canvas.drawRoundRect(rect, radius, radius, thumb);
        }
    }
}
