/*
 * onCreateView builds the whole view tree in code. Then initViews wires the 按日/按月 buttons, and
 * initData clears the screen and starts the income load, so the views must exist before either of
 * those runs. getIncomeData passes its list to showIncome, which reverses it and selects the last
 * period. selectPeriod shows that period's figures and calls getVillageRank, whose sorted result
 * fills rankList. incomeList and selectIndex are read by the inner PeriodAdapter, and rankList is
 * the same list object the IncomeRankAdapter shows, so each change is followed by
 * notifyDataSetChanged. Two request counters let only the newest income and ranking responses
 * change the screen.
 */
package braneto.com.sighome.sigguanjia.data.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import braneto.com.sighome.sigguanjia.BaseFragment;
import braneto.com.sighome.sigguanjia.bean.BaseResponse;
import braneto.com.sighome.sigguanjia.bean.PageInfo;
import braneto.com.sighome.sigguanjia.data.adapter.IncomeRankAdapter;
import braneto.com.sighome.sigguanjia.data.bean.IncomeBean;
import braneto.com.sighome.sigguanjia.data.bean.IncomeRankBean;
import braneto.com.sighome.sigguanjia.data.components.FinancialAnalysisView;
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.utils.Constants;
import braneto.com.sighome.sigguanjia.utils.EventBusUtils;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;

/**
 * 收入 tab of the data page: income of the selected shops per day or per month (a strip of
 * periods, the latest on the right), the chosen period's income and its change against the one
 * before, and the shops ranked by income in that period. Tapping a period shows its ranking.
 * The view is built in code.
 */
public class DataIncomeFragment extends BaseFragment {

    /**
     * Number of periods asked for.
     */
    private static final int PERIODS = 12;

    /**
     * Sent with both requests. It changes only through setVillages, so until that is called the
     * requests go out with an empty list.
     */
    private final List<Integer> villageList = new ArrayList<>();
    /**
     * Held oldest first after showIncome reverses it. Positions here are the adapter positions and
     * the values of selectIndex.
     */
    private final List<IncomeBean> incomeList = new ArrayList<>();
    /**
     * The same list object is handed to IncomeRankAdapter, so it is cleared and refilled in place,
     * never replaced.
     */
    private final List<IncomeRankBean> rankList = new ArrayList<>();
    /**
     * Its ordinal is the timeType sent to the server, so reordering the enum constants would
     * change the request.
     */
    private FinancialAnalysisView.ANALYSISTYPE type = FinancialAnalysisView.ANALYSISTYPE.DAY;
    /**
     * -1 means no period is chosen and no cell is highlighted.
     */
    private int selectIndex = -1;
    /**
     * Raised once per income load, and each response compares it with the number it captured. For
     * example, if day is request 1 and month is request 2, a late day answer sees 1 ≠ 2 and is
     * dropped.
     */
    private int incomeRequest;
    /**
     * Works the same way for rankings. Tapping periods quickly starts several requests, and only
     * the last tapped period's ranking is shown.
     */
    private int rankRequest;

    private TextView tvDay;
    private TextView tvMonth;
    private TextView tvPeriodTitle;
    private TextView tvPeriodIncome;
    private TextView tvTrend;
    private TextView tvEmpty;
    private PeriodAdapter periodAdapter;
    private IncomeRankAdapter rankAdapter;
    private RecyclerView rvPeriod;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = getActivity();
        View view = buildView(inflater.getContext());
        EventBusUtils.registerEvent(this);
        // initViews and initData run after buildView because both use the view fields it assigns.
        initViews();
        initData();
        return view;
    }

    /**
     * Not used: the view is built in code by onCreateView.
     */
    @Override
    public int getLayoutId() {
        // 0 signals that no layout resource is used; onCreateView does not inflate one.
        return 0;
    }

    @Override
    protected void initViews() {
        // A tap on the kind already active does nothing, because switchType returns early.
        tvDay.setOnClickListener(v -> switchType(FinancialAnalysisView.ANALYSISTYPE.DAY));
        tvMonth.setOnClickListener(v -> switchType(FinancialAnalysisView.ANALYSISTYPE.MONTH));
        showType();
    }

    /**
     * Reloads the periods for the current shops; the latest period is then chosen.
     */
    @Override
    protected void initData() {
        // Before onCreateView the views do not exist, so there is nothing to reset. The load
        // happens later, when onCreateView calls initData.
        if (tvDay == null) {
            return;
        }
        // Old periods and ranking are cleared before the load so they do not stay on screen while
        // it runs; showPeriod(null) puts in the placeholders.
        incomeList.clear();
        selectIndex = -1;
        periodAdapter.notifyDataSetChanged();
        rankList.clear();
        rankAdapter.notifyDataSetChanged();
        showPeriod(null);
        getIncomeData();
    }

    /**
     * The shops to count; a null or empty list keeps the previous ones.
     */
    public void setVillages(List<Integer> villages) {
        // An empty selection is ignored, so the requests keep counting the shops set before.
        if (villages == null || villages.isEmpty()) {
            return;
        }
        villageList.clear();
        villageList.addAll(villages);
    }

    private void switchType(FinancialAnalysisView.ANALYSISTYPE newType) {
        // The same kind again would reload the same data, so it is skipped.
        if (type == newType) {
            return;
        }
        type = newType;
        showType();
        initData();
    }

    /**
     * The active button is filled blue with white text, and the other gets the inverse colors.
     */
    private void showType() {
        boolean day = type == FinancialAnalysisView.ANALYSISTYPE.DAY;
        tvDay.setTextColor(day ? Color.WHITE : Color.parseColor("#3771FF"));
        tvDay.setBackgroundColor(day ? Color.parseColor("#3771FF") : Color.WHITE);
        tvMonth.setTextColor(day ? Color.parseColor("#3771FF") : Color.WHITE);
        tvMonth.setBackgroundColor(day ? Color.WHITE : Color.parseColor("#3771FF"));
    }

    /**
     * timeType sent to the server is the position of the period kind: 0 by day, 1 by month.
     */
    private void getIncomeData() {
        // The captured number is final so the callbacks can compare it with the field when they
        // run.
        final int request = ++incomeRequest;
        showProgress();
        RetrofitUitls.getApi()
                .getIncomeData(villageList, type.ordinal(), 1, PERIODS, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<PageInfo<IncomeBean>>>() {
                    @Override
                    public void onNext(BaseResponse<PageInfo<IncomeBean>> response) {
                        // dismiss runs before the stale check, so the progress dialog shown for
                        // this request is closed even when its data is dropped.
                        dismiss();
                        if (request != incomeRequest) {
                            return;
                        }
                        // On success the page may have no data, and showIncome(null) then shows
                        // the empty state. Any other code shows the server's message and the same
                        // empty state.
                        if (response.getCode() == BaseResponse.CODE_SUCCESS) {
                            showIncome(response.getData() == null ? null : response.getData().getList());
                        } else {
                            ToastUtils.showToast(response.getMessage());
                            showIncome(null);
                        }
                    }

                    @Override
                    public void showErrorMessage(Throwable e) {
                        dismiss();
                        if (request != incomeRequest) {
                            return;
                        }
                        // A network or parsing failure shows its message and leaves the screen
                        // empty, as a failed response does.
                        ToastUtils.showToast(e.getMessage());
                        showIncome(null);
                    }
                });
    }

    private void showIncome(List<IncomeBean> list) {
        // Any list from a previous load is dropped, so each load replaces the periods fully.
        incomeList.clear();
        if (list != null) {
            incomeList.addAll(list);
            // The server lists the latest period first; it is shown on the right.
            Collections.reverse(incomeList);
        }
        // The 暂无数据 label is visible only while there are no periods.
        tvEmpty.setVisibility(incomeList.isEmpty() ? View.VISIBLE : View.GONE);
        if (incomeList.isEmpty()) {
            selectIndex = -1;
            periodAdapter.notifyDataSetChanged();
            showPeriod(null);
            return;
        }
        // For example, the server's [C, B, A] becomes [A, B, C]. Index 2, period C, is then
        // selected and scrolled into view at the right end.
        selectPeriod(incomeList.size() - 1);
        rvPeriod.scrollToPosition(incomeList.size() - 1);
    }

    /**
     * index must be a valid position in incomeList. Callers give the last index or a clicked
     * adapter position.
     */
    private void selectPeriod(int index) {
        selectIndex = index;
        periodAdapter.notifyDataSetChanged();
        IncomeBean bean = incomeList.get(index);
        showPeriod(bean);
        // The previous period's rows are removed before the request, so they are not shown under
        // the new period's title.
        rankList.clear();
        rankAdapter.notifyDataSetChanged();
        getVillageRank(bean.getStartTime(), bean.getEndTime());
    }

    private void showPeriod(IncomeBean bean) {
        if (bean == null) {
            tvPeriodTitle.setText("收入");
            tvPeriodIncome.setText("--");
            tvTrend.setText("");
            return;
        }
        // A null time label still gives a title, "收入(元)".
        tvPeriodTitle.setText(String.format("%s收入(元)", bean.getTime() == null ? "" : bean.getTime()));
        tvPeriodIncome.setText(Constants.priceFormat(bean.getIncome() == null ? 0d : bean.getIncome()));
        double rate = bean.getCompareRate();
        // For example, rate -3.5 gives "环比↓ 3.5%", and 12 gives "环比↑ 12.0%" because a double is
        // printed through %s. A rate of 0 counts as rising.
        tvTrend.setText(String.format("环比%s %s%%", rate < 0 ? "↓" : "↑", Math.abs(rate)));
        // Falling periods show in red and all others in teal.
        tvTrend.setTextColor(Color.parseColor(rate < 0 ? "#FFED8A87" : "#FF50D9D2"));
    }

    private void getVillageRank(String startTime, String endTime) {
        // No progress dialog here; the ranking area simply fills in when the answer comes.
        final int request = ++rankRequest;
        RetrofitUitls.getApi()
                .getVillageRank(villageList, startTime, endTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<List<IncomeRankBean>>>() {
                    @Override
                    public void onNext(BaseResponse<List<IncomeRankBean>> response) {
                        // Responses from earlier taps are dropped, so rankList holds only the
                        // latest period.
                        if (request != rankRequest) {
                            return;
                        }
                        rankList.clear();
                        // A non-success code leaves the list empty and shows the server's message.
                        if (response.getCode() == BaseResponse.CODE_SUCCESS) {
                            if (response.getData() != null) {
                                rankList.addAll(response.getData());
                                // Highest income first; the bar scale is the first row's income.
                                Collections.sort(rankList, (a, b) -> Double.compare(income(b), income(a)));
                            }
                        } else {
                            ToastUtils.showToast(response.getMessage());
                        }
                        // After the sort the first row is the highest income, so bars scale
                        // against it. An empty list sets the maximum to 0.
                        rankAdapter.setMax(rankList.isEmpty() ? 0 : (float) income(rankList.get(0)));
                        rankAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void showErrorMessage(Throwable e) {
                        // rankList was already cleared by selectPeriod, so this shows an empty
                        // ranking. There is no request check here, unlike onNext.
                        rankAdapter.notifyDataSetChanged();
                        ToastUtils.showToast(e.getMessage());
                    }
                });
    }

    /**
     * Null income counts as 0 for both the sort and the bar maximum.
     */
    private static double income(IncomeRankBean bean) {
        return bean.getIncome() == null ? 0 : bean.getIncome();
    }

    // ---------------------------------------------------------------- view

    private View buildView(Context ctx) {
        // fillViewport lets the white root fill the screen even when the content is short.
        NestedScrollView scroll = new NestedScrollView(ctx);
        scroll.setFillViewport(true);
        LinearLayout root = new LinearLayout(ctx);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        int padding = dp(15);
        root.setPadding(padding, padding, padding, padding);
        // The root wraps its height inside the scroll view, so the whole page scrolls as one.
        scroll.addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout switcher = new LinearLayout(ctx);
        switcher.setOrientation(LinearLayout.HORIZONTAL);
        tvDay = switchButton(ctx, "按日");
        tvMonth = switchButton(ctx, "按月");
        // The two buttons sit side by side, each 64 by 28 dp; their colors come from showType.
        switcher.addView(tvDay, new LinearLayout.LayoutParams(dp(64), dp(28)));
        switcher.addView(tvMonth, new LinearLayout.LayoutParams(dp(64), dp(28)));
        root.addView(switcher, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        tvPeriodTitle = text(ctx, 14, "#999999");
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.topMargin = dp(16);
        root.addView(tvPeriodTitle, titleParams);
        tvPeriodIncome = text(ctx, 26, "#333333");
        tvPeriodIncome.setTypeface(Typeface.DEFAULT_BOLD);
        root.addView(tvPeriodIncome);
        tvTrend = text(ctx, 12, "#FF50D9D2");
        root.addView(tvTrend);

        // Periods scroll sideways, and showIncome scrolls to the newest one at the end.
        rvPeriod = new RecyclerView(ctx);
        rvPeriod.setLayoutManager(new LinearLayoutManager(ctx, RecyclerView.HORIZONTAL, false));
        periodAdapter = new PeriodAdapter();
        rvPeriod.setAdapter(periodAdapter);
        LinearLayout.LayoutParams periodParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        periodParams.topMargin = dp(12);
        root.addView(rvPeriod, periodParams);

        tvEmpty = text(ctx, 14, "#999999");
        tvEmpty.setText("暂无数据");
        tvEmpty.setGravity(Gravity.CENTER);
        tvEmpty.setVisibility(View.GONE);
        // A fixed 80 dp area, hidden until showIncome finds no periods.
        root.addView(tvEmpty, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(80)));

        TextView rankTitle = text(ctx, 16, "#333333");
        rankTitle.setText("门店收入排名");
        rankTitle.setTypeface(Typeface.DEFAULT_BOLD);
        LinearLayout.LayoutParams rankTitleParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rankTitleParams.topMargin = dp(20);
        root.addView(rankTitle, rankTitleParams);

        RecyclerView rvRank = new RecyclerView(ctx);
        // With nested scrolling off, flings go to the outer NestedScrollView, and the list is laid
        // out with all its rows inside the page.
        rvRank.setNestedScrollingEnabled(false);
        rvRank.setLayoutManager(new LinearLayoutManager(ctx));
        // The adapter gets the fragment's rankList, so later changes to the list need only a
        // notify.
        rankAdapter = new IncomeRankAdapter(ctx, rankList);
        rvRank.setAdapter(rankAdapter);
        root.addView(rvRank, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return scroll;
    }

    /**
     * Only the blue label color is set here; showType sets the active and inactive colors
     * afterwards.
     */
    private TextView switchButton(Context ctx, String label) {
        TextView view = text(ctx, 13, "#3771FF");
        view.setText(label);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    /**
     * Text size is given in sp so it follows the user's font scale.
     */
    private TextView text(Context ctx, int sp, String color) {
        TextView view = new TextView(ctx);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(Color.parseColor(color));
        return view;
    }

    /**
     * Converts dp to pixels for the current screen. On a density of 2.0, dp(15) is 30 px, and
     * fractions are rounded to the nearest pixel.
     */
    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()));
    }

    /**
     * One cell per period: its label and income; the chosen one is highlighted.
     */
    private class PeriodAdapter extends RecyclerView.Adapter<PeriodAdapter.Cell> {

        @NonNull
        @Override
        public Cell onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // A plain TextView is the whole cell, and each cell is a fixed 88 dp wide.
            TextView view = new TextView(parent.getContext());
            view.setGravity(Gravity.CENTER);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            int padding = dp(8);
            view.setPadding(padding, padding, padding, padding);
            view.setLayoutParams(new RecyclerView.LayoutParams(dp(88), ViewGroup.LayoutParams.WRAP_CONTENT));
            return new Cell(view);
        }

        @Override
        public void onBindViewHolder(@NonNull Cell holder, int position) {
            IncomeBean bean = incomeList.get(position);
            TextView view = (TextView) holder.itemView;
            // Label on the first line and income on the second; a null time or income shows as
            // empty or 0.
            view.setText(String.format("%s\n%s", bean.getTime() == null ? "" : bean.getTime(),
                    Constants.priceFormat(bean.getIncome() == null ? 0d : bean.getIncome())));
            // Highlighting follows selectIndex, so after each change of selection the whole list
            // is rebound.
            boolean selected = position == selectIndex;
            view.setTextColor(Color.parseColor(selected ? "#3771FF" : "#999999"));
            view.setBackgroundColor(selected ? Color.parseColor("#EEF3FF") : Color.TRANSPARENT);
            view.setOnClickListener(v -> {
                // The position is read when the cell is clicked, not captured when it was bound,
                // because it can change in between. NO_POSITION and the cell already chosen are
                // ignored.
                int index = holder.getBindingAdapterPosition();
                if (index != RecyclerView.NO_POSITION && index != selectIndex) {
                    selectPeriod(index);
                }
            });
        }

        @Override
        public int getItemCount() {
            // The period strip and incomeList share positions, so the count is the list size.
            return incomeList.size();
        }

        /**
         * A bare holder: the TextView is its itemView, and nothing else is looked up.
         */
        class Cell extends RecyclerView.ViewHolder {
            Cell(@NonNull View itemView) {
                super(itemView);
            }
        }
    }
}
