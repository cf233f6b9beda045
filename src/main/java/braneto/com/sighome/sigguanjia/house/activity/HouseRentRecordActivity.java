/*
 * Shows a paged list of rent contract records for one apartment and opens a record's contract
 * detail when tapped. initRv wires pull-to-refresh, the adapter and the item clicks, reads the
 * apartment name and id from the intent, then loads the first page. getList fetches the page held
 * in pageNum off the main thread and, on the main thread, replaces or appends to datas, which the
 * adapter displays. Refresh resets pageNum to 1; load-more reuses whatever page number the
 * previous success left.
 */
package braneto.com.sighome.sigguanjia.house.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.bean.BaseResponse;
import braneto.com.sighome.sigguanjia.company_contract.activity.CompanyContractNewActivity;
import braneto.com.sighome.sigguanjia.house.adapter.RentRecordAdapter;
import braneto.com.sighome.sigguanjia.house.bean.RentRecordBean;
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.person_contract.activity.PersonContractDetailActivity;
import braneto.com.sighome.sigguanjia.utils.PullToRefreshLayout;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;

public class HouseRentRecordActivity extends AbstractBaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_floor)
    TextView tvFloor;
    @BindView(R.id.rv_rent)
    RecyclerView rvRent;
    @BindView(R.id.refresh)
    PullToRefreshLayout refresh;


    /**
     * Page number of the next request: starts at 1, reset to 1 by refresh, and advanced only after
     * a page that returned records.
     */
    Integer pageNum = 1;
    Integer pageSize = 20;
    /**
     * Remains 0 until initRv reads the "apartId" extra; a missing extra also leaves it 0.
     */
    Integer apartId = 0;

    /**
     * Handed to the adapter in initRv and then changed in place by getList, which is why getList
     * calls notifyDataSetChanged instead of passing a new list.
     */
    List<RentRecordBean.ListBean> datas = new ArrayList<>();


    RentRecordAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_rent_record;
    }

    @Override
    public void initViews() {
        ivBack.setOnClickListener(v -> finish());
        initRv();
    }

    /**
     * The intent extras are read before the closing getList call, so the first request already
     * uses the real apartId.
     */
    private void initRv() {
        refresh.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                pageNum = 1;
                getList();
            }

            @Override
            public void loadMore() {
                getList();
            }
        });
        adapter = new RentRecordAdapter();
        rvRent.setLayoutManager(new LinearLayoutManager(mContext));
        rvRent.setAdapter(adapter);
        adapter.setEmptyView(R.layout.layout_empty);
        adapter.setNewInstance(datas);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent();
            // A null or empty enterprise contract id opens the person contract detail, anything
            // else the company contract screen; both receive the record's id under "contractId".
            if (TextUtils.isEmpty(datas.get(position).getEpContractId())) {
                intent.setClass(mContext, PersonContractDetailActivity.class);
            } else {
                intent.setClass(mContext, CompanyContractNewActivity.class);
            }
            intent.putExtra("contractId", datas.get(position).getId());
            ActivityUtils.startActivity(intent);
        });
        hiddenNaviBar();
        tvFloor.setText(getIntent().getStringExtra("apartName"));
        apartId = getIntent().getIntExtra("apartId", 0);
        getList();
    }

    /**
     * Runs the request on an IO thread and delivers results on the main thread; AutoDispose ends
     * the subscription at the matching lifecycle event so the callbacks stop touching views once
     * the activity goes away.
     */
    private void getList() {
        showWaitingDialog("加载中...");
        RetrofitUitls
                .getApi()
                .getContractList(pageNum, pageSize, null, apartId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(HouseRentRecordActivity.this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<RentRecordBean>>() {
                    @Override
                    public void onNext(BaseResponse<RentRecordBean> response) {
                        dismissDialog();
                        if (response.isSuccess()) {
                            // Only a page-1 result replaces the list; later pages are appended.
                            if (pageNum == 1) {
                                datas.clear();
                            }
                            datas.addAll(response.getData().getList());
                            adapter.notifyDataSetChanged();
                            // Example: page 1 returns 20 records, so pageNum becomes 2; if page 2
                            // then returns none, pageNum stays 2 and the next load-more asks for
                            // page 2 again.
                            if (!response.getData().getList().isEmpty()) {
                                pageNum++;
                            }

                        } else {
                            ToastUtils.showToast(response.getMessage());
                        }
                        // One callback serves both refresh and load-more, so both indicators are
                        // stopped whichever gesture started the request.
                        refresh.finishRefresh();
                        refresh.finishLoadMore();
                    }

                    @Override
                    public void showErrorMessage(Throwable throwable) {
                        // On failure the dialog closes, the error text is shown and pageNum is
                        // unchanged, so the next pull retries the same page.
                        super.showErrorMessage(throwable);
                        dismissDialog();
                        ToastUtils.showToast(throwable.getMessage());
                        refresh.finishRefresh();
                        refresh.finishLoadMore();
                    }
                });
    }
}
