/*
 * Shows one company's bills in two tabs: bills whose payAmount equals zero go to the completed
 * tab, and all others go to the pending tab. A pull-to-refresh, the automatic refresh in
 * initViews, or app event 5000 calls getBillList. The response is split into two cached buckets by
 * setBillList. setTabView then copies the bucket chosen by billType into the list the adapter
 * shares. Switching tabs only re-runs setTabView on the cached buckets and makes no request.
 * Tapping a bill opens the bill detail screen with that bill's fields as extras.
 */
package braneto.com.sighome.sigguanjia.company_contract.fragment;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.sigguanjia.BaseFragment;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.bean.BaseResponse;
import braneto.com.sighome.sigguanjia.company_contract.activity.CompanyBillDetailActivity;
import braneto.com.sighome.sigguanjia.company_contract.activity.CompanyContractRoomsActivity;
import braneto.com.sighome.sigguanjia.company_contract.adapter.CompanyContractBillAdapter;
import braneto.com.sighome.sigguanjia.company_contract.bean.CompanyBillListBean;
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.utils.EventBusUtils;
import braneto.com.sighome.sigguanjia.utils.PullToRefreshLayout;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;

public class ContractBillListFragment extends BaseFragment {

    @BindView(R.id.companyOther)
    TextView companyOther;
    @BindView(R.id.companyComplete)
    TextView companyComplete;
    @BindView(R.id.ll_status)
    LinearLayout llStatus;
    @BindView(R.id.rv_contract)
    RecyclerView rvContract;
    @BindView(R.id.rl_company_person_contract)
    PullToRefreshLayout rlCompanyPersonContract;

    /**
     * Read from the host activity in onAttach and stays 0 until then. Every request and detail
     * launch uses it.
     */
    private int companyID = 0;
    CompanyContractBillAdapter adapter = new CompanyContractBillAdapter();

    /**
     * 1 selects the pending tab (listOther) and 0 selects the completed tab (listComplete).
     * Starting at 1 makes pending the first tab shown.
     */
    int billType = 1;
    List<CompanyBillListBean> listOther = new ArrayList<>();
    List<CompanyBillListBean> listComplete = new ArrayList<>();
    /**
     * The adapter is given this exact instance in initViews. Code must refill it in place and
     * never reassign it, or the adapter stops seeing the changes.
     */
    List<CompanyBillListBean> list = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bill_list;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be CompanyContractRoomsActivity, or the cast throws ClassCastException.
        companyID = ((CompanyContractRoomsActivity) getActivity()).getCompanyID();
    }

    @Override
    protected void initViews() {
        rvContract.setLayoutManager(new LinearLayoutManager(context));
        rvContract.setAdapter(adapter);
        adapter.setNewInstance(list);
        adapter.setEmptyView(R.layout.layout_empty);
        // Reads bill i from the adapter's current data, which is only the visible tab's bills. The
        // company name and contract date are copied unchanged from the host activity's own intent.
        adapter.setOnItemClickListener((adapter, view, i) -> {
            Intent intent = new Intent(context, CompanyBillDetailActivity.class);
            intent.putExtra("companyName",getActivity().getIntent().getStringExtra("companyName"));
            intent.putExtra("contractDate",getActivity().getIntent().getStringExtra("contractDate"));
            intent.putExtra("companyID", companyID);
            intent.putExtra("beginTime", ((CompanyBillListBean) adapter.getData().get(i)).getBillBeginTime());
            intent.putExtra("endTime", ((CompanyBillListBean) adapter.getData().get(i)).getBillEndTime());
            intent.putExtra("shouldTime", ((CompanyBillListBean) adapter.getData().get(i)).getShouldRemindTime());
            intent.putExtra("billType", ((CompanyBillListBean) adapter.getData().get(i)).getBillType());
            intent.putExtra("billName",((CompanyBillListBean) adapter.getData().get(i)).getPeriod());
            intent.putExtra("billAmount", ((CompanyBillListBean) adapter.getData().get(i)).getBillAmount());
            intent.putExtra("payAmount", ((CompanyBillListBean) adapter.getData().get(i)).getPayAmount());
            startActivity(intent);
        });

        // Only pull-to-refresh is active. The whole list arrives in one response, so there is
        // nothing to page.
        rlCompanyPersonContract.setCanLoadMore(false);
        rlCompanyPersonContract.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                getBillList();
            }

            @Override
            public void loadMore() {
                Log.i("", "");
            }
        });
        // Triggers refresh() and therefore the first getBillList call, so no separate load step is
        // needed.
        rlCompanyPersonContract.autoRefresh();

    }

    /**
     * Runs the request on the IO scheduler and delivers the result on the main thread, where views
     * may be touched. AutoDispose ties the subscription to this fragment's lifecycle, so callbacks
     * stop once that scope ends.
     */
    public void getBillList() {
        RetrofitUitls.getApi().getCompanyBillList(companyID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<List<CompanyBillListBean>>>() {
                    @Override
                    public void onNext(BaseResponse<List<CompanyBillListBean>> response) {
                        super.onNext(response);
                        // finishRefresh runs on success, on a failed response and in
                        // showErrorMessage, so the spinner stops whatever the outcome.
                        rlCompanyPersonContract.finishRefresh();
                        if (response.isSuccess()) {
                            setBillList(response.getData());
                        } else {
                            ToastUtils.showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void showErrorMessage(Throwable e) {
                        super.showErrorMessage(e);
                        rlCompanyPersonContract.finishRefresh();
                        ToastUtils.showToast(e.getMessage());
                    }
                });
    }

    /**
     * Expects a non-null list. Both buckets are cleared first, so each response fully replaces the
     * previous split rather than adding to it.
     */
    public void setBillList(List<CompanyBillListBean> list) {
        listOther.clear();
        listComplete.clear();
        for (CompanyBillListBean bean : list) {
            // Exact equality with zero decides the tab. For example, payAmount 0 goes to
            // completed, while 0.01 or 150.5 goes to pending.
            if (bean.getPayAmount() == 0.00) {
                listComplete.add(bean);
            } else {
                listOther.add(bean);
            }
        }
        // Labels show the tab name and a count, for example 3 pending bills gives the pending
        // label with "3". An empty bucket shows "0", the same text size() would give.
        companyOther.setText("待处理 " + (listOther.isEmpty() ? "0" : listOther.size()));
        companyComplete.setText("已完成 " + (listComplete.isEmpty() ? "0" : listComplete.size()));
        // Re-applies the current tab so the visible rows reflect the new data without changing
        // which tab is selected.
        setTabView();
    }

    private void setTabView() {
        // Clearing and refilling keeps the instance the adapter holds, so notifyDataSetChanged
        // redraws from the new contents.
        list.clear();
        if (billType == 0) {
            list.addAll(listComplete);
        } else {
            list.addAll(listOther);
        }
        // The adapter gets the tab mode before the notify, so rebound rows use it.
        adapter.setBillType(billType);
        adapter.notifyDataSetChanged();

        // The selected tab gets white text on the solid rounded background, and the other tab gets
        // blue text on the translucent one.
        companyOther.setTextColor(billType == 1 ? ContextCompat.getColor(context, R.color.white) : ContextCompat.getColor(context, R.color.color_5B84FF));
        companyOther.setBackgroundResource(billType == 1 ? R.drawable.bg_round_blue_25 : R.drawable.bg_round_blue_alpha_10);
        companyComplete.setTextColor(billType == 0 ? ContextCompat.getColor(context, R.color.white) : ContextCompat.getColor(context, R.color.color_5B84FF));
        companyComplete.setBackgroundResource(billType == 0 ? R.drawable.bg_round_blue_25 : R.drawable.bg_round_blue_alpha_10);
    }

    @Override
    public void onAppEvent(EventBusUtils.AppEvent event) {
        super.onAppEvent(event);
        // Code 5000 reloads the bill list. Every other code is left to the base class.
        if (event.getEventCode() == 5000) {
            getBillList();
        }
    }

    /**
     * Sets billType and re-renders from the cached buckets. No network call is made.
     */
    @OnClick({R.id.companyOther, R.id.companyComplete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.companyOther:
                billType = 1;
                setTabView();
                break;
            case R.id.companyComplete:
                billType = 0;
                setTabView();
                break;
        }
    }
}
