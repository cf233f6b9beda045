/*
 * Shows occupancy for the selected villages: a headline of to-rent and rented room counts, a
 * horizontal strip of monthly rates, and a ranking list for the chosen month. onCreateView builds
 * both adapters and then fires the occupancy request. Its response fills the month strip and
 * selects the last month, and showMonthDetail then requests that month's ranking. Tapping another
 * month clears the ranking and repeats the detail-and-ranking step. Whenever the occupancy request
 * fails or has no rooms, the LoadSir empty page replaces the content; tapping it reloads through
 * initData.
 */
package braneto.com.sighome.sigguanjia.data.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import braneto.com.sighome.sigguanjia.BaseFragment;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.bean.BaseResponse;
import braneto.com.sighome.sigguanjia.data.adapter.RentItemAdapter;
import braneto.com.sighome.sigguanjia.data.adapter.RentRankAdapter;
import braneto.com.sighome.sigguanjia.data.bean.RentItemBean;
import braneto.com.sighome.sigguanjia.data.bean.RentRankBean;
import braneto.com.sighome.sigguanjia.data.bean.RentingBean;
import braneto.com.sighome.sigguanjia.data.loadsir.EmptyCallback;
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.utils.EventBusUtils;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;

public class DataRentFragment extends BaseFragment implements RentItemAdapter.ClickListener {

    @BindView(R.id.rv_rent)
    RecyclerView rvRent;
    @BindView(R.id.rv_ranking)
    RecyclerView rvRanking;
    @BindView(R.id.tv_to_rent)
    TextView tvToRent;
    @BindView(R.id.tv_rental)
    TextView tvRental;
    @BindView(R.id.tv_month_detail_title)
    TextView tvMonthDetailTitle;
    @BindView(R.id.tv_month_detail_percent)
    TextView tvMonthDetailPercent;
    @BindView(R.id.tv_hint_trend)
    TextView tvHintTrend;
    @BindView(R.id.iv_trend)
    ImageView ivTrend;
    @BindView(R.id.tv_trend)
    TextView tvTrend;
    @BindView(R.id.ll_rate)
    LinearLayout llRate;
    @BindView(R.id.empty_view)
    View emptyView;
    /**
     * Village ids sent with both requests. Empty until setVillages supplies a non-empty list, so a
     * first load with no villages set sends an empty list.
     */
    private List<Integer> villageList = new ArrayList<>();
    /**
     * Wraps the inflated layout so the empty callback can replace it; both request callbacks and
     * showResponseData switch it between empty and success.
     */
    private LoadService<?> loadService;
    private RentItemAdapter itemAdapter;
    private List<RentItemBean> rentList = new ArrayList<>();
    /**
     * Filled only by getRentRankData, which appends rather than replaces, so every caller clears
     * it before requesting.
     */
    private List<RentRankBean> rentRankList = new ArrayList<>();
    RentRankAdapter rentRankAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initViews must precede initData, since initData notifies both adapters that initViews
        // creates.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        context = getActivity();
        EventBusUtils.registerEvent(this);
        initViews();
        initData();
        // initData has already started the request, but its result is delivered on the main thread
        // after this method returns, by which time loadService is assigned.
        loadService = new LoadSir.Builder().addCallback(new EmptyCallback()).build().register(view, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                initData();
            }
        });
        // The LoadSir wrapper, not the inflated view, becomes the fragment's root so it can swap
        // in the empty page.
        return loadService.getLoadLayout();
    }

    @Override
    protected void initViews() {
        initRent();
        initRvRanking();
    }

    @Override
    protected void initData() {
        // Both lists are emptied before refetching so a reload never shows stale months or appends
        // ranks onto old ones.
        rentList.clear();
        itemAdapter.notifyDataSetChanged();

        rentRankList.clear();
        rentRankAdapter.notifyDataSetChanged();
        getRentData(villageList);
    }

    private void initRvRanking() {
        rvRanking.setLayoutManager(new LinearLayoutManager(getContext()));
        rentRankAdapter = new RentRankAdapter(context, rentRankList);
        rvRanking.setAdapter(rentRankAdapter);
    }

    private void initRent() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        rvRent.setLayoutManager(layoutManager);
        itemAdapter = new RentItemAdapter(context, rentList, this);
        rvRent.setAdapter(itemAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_data_rent;
    }

    /**
     * A null or empty argument is ignored, leaving the previous villages in place; the new list
     * takes effect only on the next initData.
     */
    public void setVillages(List<Integer> villages) {
        Log.d("出租率", "villages: " + villages);
        if (villages == null || villages.isEmpty()) {
            return;
        }
        villageList.clear();
        villageList.addAll(villages);
    }

    /**
     * Subscribes on the io scheduler, delivers on the main thread, and is disposed through
     * AutoDispose with the fragment lifecycle.
     */
    private void getRentData(List<Integer> villages) {
        showProgress();
        RetrofitUitls.getApi()
                .getOccupancy(villages)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<RentingBean>>() {

                    @Override
                    public void onNext(BaseResponse<RentingBean> response) {
                        dismiss();
                        // A successful response with null data only dismisses progress and leaves
                        // the current page as it is.
                        if (response.getCode() == BaseResponse.CODE_SUCCESS) {
                            if (response.getData() != null) {
                                showResponseData(response.getData());
                            }
                        } else {
                            ToastUtils.showToast(response.getMessage());
                            loadService.showCallback(EmptyCallback.class);
                        }
                    }

                    @Override
                    public void showErrorMessage(Throwable e) {
                        dismiss();
                        ToastUtils.showToast(e.getMessage());
                        loadService.showCallback(EmptyCallback.class);
                    }
                });
    }

    private void showResponseData(RentingBean bean) {
        // Zero total rooms counts as no data, so the empty page is shown even when a month list is
        // present.
        if (bean == null || bean.getRoomsSum() == 0) {
            loadService.showCallback(EmptyCallback.class);
            return;
        }
        loadService.showSuccess();
        tvToRent.setText(String.valueOf(bean.getToRentSum()));
        tvRental.setText(String.valueOf(bean.getRentalSum()));
        rentList.clear();
        if (bean.getVillageRentRateDTOList() != null) {
            List<RentItemBean> list = bean.getVillageRentRateDTOList();
            // Reverses the response's own list in place. For three months returned newest first,
            // the newest moves to index 2, on the right.
            Collections.reverse(list);// 逆序，使最近一个月的走势图靠最右显示
            rentList.addAll(list);
        }
        // Selects the rightmost item; with three months the index is 2. An empty list falls back
        // to index 0, and no detail or ranking is requested.
        itemAdapter.setSelectIndex(rentList.isEmpty() ? 0 : rentList.size() - 1);
        itemAdapter.notifyDataSetChanged();

        //显示最近一个月走势
        if (!rentList.isEmpty())
            showMonthDetail(rentList.get(rentList.size() - 1));
    }

    /**
     * 显示月出租率Detail
     */
    private void showMonthDetail(RentItemBean bean) {
        // Sets the title and rate, colours the month-on-month change, and then requests this
        // month's ranking.
        tvMonthDetailTitle.setText(bean.getMonth() + "月出租率");
        tvMonthDetailPercent.setText(bean.getRate() + "%");
        // 月环比
        if (bean.getCompareRate() < 0) {
            // Only a negative change gets the red tone and the down curve; zero falls to the else
            // branch with the up styling.
            tvHintTrend.setTextColor(Color.parseColor("#FFED8A87"));
            ivTrend.setImageResource(R.drawable.icon_down_curve);
            tvTrend.setTextColor(Color.parseColor("#FFED8A87"));

        } else {
            tvHintTrend.setTextColor(Color.parseColor("#FF50D9D2"));
            ivTrend.setImageResource(R.drawable.icon_up_curve);
            tvTrend.setTextColor(Color.parseColor("#FF50D9D2"));
        }
        // The sign is carried by colour and icon, so the text is unsigned: a change of -2 shows
        // "2%" beside the down curve.
        tvTrend.setText(String.format("%s%%", Math.abs(bean.getCompareRate())));//取绝对值

        // The ranking is limited to the month's own start and end times, taken from the selected
        // item.
        getRentRankData(villageList, bean.getStartTime(), bean.getEndTime());
    }

    /**
     * 请求出租率排名
     */
    private void getRentRankData(List<Integer> villages, String startTime, String endTime) {
        showProgress();
        RetrofitUitls.getApi()
                .getOccupancyRank(villages, startTime, endTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<List<RentRankBean>>>() {

                    @Override
                    public void onNext(BaseResponse<List<RentRankBean>> response) {
                        dismiss();
                        // A failure code shows the message but no empty page, so the month strip
                        // stays visible with an empty ranking.
                        if (response.getCode() == BaseResponse.CODE_SUCCESS) {
                            if (response.getData() != null) {
                                rentRankList.addAll(response.getData());
                            }
                        } else {
                            ToastUtils.showToast(response.getMessage());
                        }
                        rentRankAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void showErrorMessage(Throwable e) {
                        dismiss();
                        // The list is still notified so the adapter matches whatever the caller
                        // cleared.
                        rentRankAdapter.notifyDataSetChanged();
                        ToastUtils.showToast(e.getMessage());
                    }
                });
    }

    @Override
    public void onItemClick(int position) {
        // Moves the highlight to the tapped month before its detail loads.
        itemAdapter.setSelectIndex(position);
        itemAdapter.notifyDataSetChanged();

        // Clears the previous month's ranks at once, so they never mix with the new month's
        // appended results.
        rentRankList.clear();
        rentRankAdapter.notifyDataSetChanged();
        showMonthDetail(rentList.get(position));
    }
}
