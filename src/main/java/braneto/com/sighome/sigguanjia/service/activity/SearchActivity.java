/*
 * Lets the user type a keyword, fetches the matching contracts of the current shop page by page
 * and shows them in a pull-to-refresh list. search checks the keyword, resets to page 1 and turns
 * on both gestures. getData then asks the contract list API for pageNum and merges the reply into
 * list, which the adapter displays directly. refresh and loadMore call getData again for page 1 or
 * for the next page. keyword, pageNum and hasNextPage are shared by these calls, and tapping a row
 * opens either a personal or a company contract screen.
 */
package braneto.com.sighome.sigguanjia.service.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.bean.BaseResponse;
import braneto.com.sighome.sigguanjia.bean.DataDicBean;
import braneto.com.sighome.sigguanjia.bean.PageInfo;
import braneto.com.sighome.sigguanjia.company_contract.activity.CompanyContractNewActivity;
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.person_contract.activity.PersonContractDetailActivity;
import braneto.com.sighome.sigguanjia.person_contract.bean.PersonContractListBean;
import braneto.com.sighome.sigguanjia.service.adapter.SearchResuAdapter;
import braneto.com.sighome.sigguanjia.utils.Constants;
import braneto.com.sighome.sigguanjia.utils.ShopManager;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;

/**
 * Search (from the workbench and the house tab): finds the contracts of the current shop whose
 * renter, phone, company or room matches the keyword (the contract list's keyword filter), pages
 * through the hits and opens a hit like the contract list does: a personal contract in
 * PersonContractDetailActivity, a company room contract in CompanyContractNewActivity.
 */
public class SearchActivity extends AbstractBaseActivity implements BaseRefreshListener {

    private EditText etSearch;
    private TextView tvSearchCancel;
    private TextView tvSearchHint;
    private PullToRefreshLayout refreshLayout;
    private RecyclerView rvSearch;

    /**
     * The adapter is handed list itself as its data, so list is cleared and appended in place and
     * then followed by notifyDataSetChanged, and row positions index list directly.
     */
    private final SearchResuAdapter adapter = new SearchResuAdapter();
    private final List<PersonContractListBean> list = new ArrayList<>();
    /**
     * Stays empty until a non-blank search runs. While it is empty, refresh does nothing.
     */
    private String keyword = "";
    /**
     * The next page to request. After page 2 arrives, for example, it becomes 3.
     */
    private int pageNum = 1;
    private final int pageSize = 20;
    /**
     * True only when the last successful reply's page count exceeded the page it answered.
     */
    private boolean hasNextPage = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initViews() {
        hiddenNaviBar();
        etSearch = findViewById(R.id.et_search_keyword);
        tvSearchCancel = findViewById(R.id.tv_search_cancel);
        tvSearchHint = findViewById(R.id.tv_search_hint);
        refreshLayout = findViewById(R.id.layout_search_refresh);
        rvSearch = findViewById(R.id.rv_search_result);

        tvSearchCancel.setOnClickListener(v -> finish());
        rvSearch.setLayoutManager(new LinearLayoutManager(this));
        rvSearch.setAdapter(adapter);
        adapter.setNewInstance(list);
        // Relies on list being the adapter's data, so a position maps to the same entry.
        adapter.setOnItemClickListener((quickAdapter, view, position) -> openContract(list.get(position)));
        refreshLayout.setRefreshListener(this);
        // Both gestures stay off until the first search, because there is no keyword to query yet.
        refreshLayout.setCanRefresh(false);
        refreshLayout.setCanLoadMore(false);

        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Accepts the keyboard's search action, or a hardware Enter only on key release, so
            // one key press searches once rather than on both down and up.
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP)) {
                search(etSearch.getText().toString());
                return true;
            }
            return false;
        });
    }

    @Override
    public void initData() {
        // The status names for the result rows.
        RetrofitUitls.getApi().getContractStatusDefine()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<List<DataDicBean>>>() {
                    @Override
                    public void onNext(BaseResponse<List<DataDicBean>> response) {
                        // A failed or empty reply leaves the adapter without status names; the
                        // rows still load.
                        if (response.isSuccess() && response.getData() != null) {
                            adapter.setContractStatus(response.getData());
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Starts a new search; an empty keyword only asks for one.
     */
    public void search(String text) {
        // Null or blank input such as "  " becomes "" and only shows a toast. The previous keyword
        // and results stay.
        String key = text == null ? "" : text.trim();
        if (TextUtils.isEmpty(key)) {
            ToastUtils.showToast("请输入搜索内容");
            return;
        }
        hideSoft(etSearch);
        // Stored before the request, so later refresh and load-more calls query the same keyword.
        keyword = key;
        refreshLayout.setCanRefresh(true);
        refreshLayout.setCanLoadMore(true);
        // Page 1 makes the reply replace the list instead of appending to it.
        pageNum = 1;
        showWaitingDialog("搜索中...");
        getData();
    }

    private void getData() {
        // With no current shop no request is made, and the dialog and both gesture animations are
        // closed so the screen does not stay busy.
        if (ShopManager.shareInst.getCurrentShop() == null) {
            dismissDialog();
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            ToastUtils.showToast("未选择门店");
            return;
        }
        // Captured so the reply is handled against the page it asked for, even if pageNum changes
        // before the reply arrives.
        final int requested = pageNum;
        // Only the page, page size, shop id and keyword vary; every other argument is a fixed
        // empty, null or zero value.
        RetrofitUitls.getApi()
                .getContractManagerList(requested, pageSize, new Integer[0], ShopManager.shareInst.getCurrentShop().getId(),
                        null, null, "", "", keyword, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<PageInfo<PersonContractListBean>>>() {
                    @Override
                    public void showErrorMessage(Throwable throwable) {
                        // On error, list and pageNum stay as they were, so the next load-more asks
                        // for the same page again.
                        dismissDialog();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        ToastUtils.showToast(throwable.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<PageInfo<PersonContractListBean>> response) {
                        dismissDialog();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        if (!response.isSuccess()) {
                            ToastUtils.showToast(response.getMessage());
                            return;
                        }
                        // A first page replaces earlier results, and every later page is appended.
                        if (requested == 1) {
                            list.clear();
                        }
                        PageInfo<PersonContractListBean> page = response.getData();
                        if (page != null && page.getList() != null) {
                            list.addAll(page.getList());
                        }
                        // With pages = 3, for example, this is true after page 2 and false after
                        // page 3. A missing page counts as no further pages.
                        hasNextPage = page != null && page.getPages() > requested;
                        // Advances even when the reply carried no page, in which case hasNextPage
                        // is already false.
                        pageNum = requested + 1;
                        adapter.notifyDataSetChanged();
                        // Set only after a reply, so the empty layout does not show before any
                        // search.
                        adapter.setEmptyView(R.layout.layout_empty);
                        tvSearchHint.setVisibility(View.VISIBLE);
                        // Shows the server's total, but never fewer than the rows held. A total of
                        // 0 with 20 rows loaded, for example, shows 20.
                        tvSearchHint.setText(String.format("“%s”的搜索结果：%d条", keyword,
                                page == null ? list.size() : Math.max(page.getTotal(), list.size())));
                    }
                });
    }

    private void openContract(PersonContractListBean bean) {
        Intent intent = new Intent();
        // A contract with no company name is treated as personal.
        if (TextUtils.isEmpty(bean.getCompanyName())) { // 个人合同
            intent.setClass(mContext, PersonContractDetailActivity.class);
        } else { // 企业合同
            // Company contracts in the to-void status are not opened; personal contracts open
            // whatever their status.
            if (bean.getStatus() == Constants.CONTRACT_STATUS_TO_VOID) {
                ToastUtils.showToast("作废合同不存在");
                return;
            }
            intent.setClass(mContext, CompanyContractNewActivity.class);
        }
        // Both detail screens receive the id under the same "contractId" extra.
        intent.putExtra("contractId", bean.getId());
        ActivityUtils.startActivity(intent);
    }

    @Override
    public void refresh() {
        // Before any search, a pull to refresh just stops the animation.
        if (TextUtils.isEmpty(keyword)) {
            refreshLayout.finishRefresh();
            return;
        }
        // Resetting to page 1 makes the reply replace the list.
        pageNum = 1;
        getData();
    }

    @Override
    public void loadMore() {
        // No request is made when the last reply reported no further page.
        if (!hasNextPage) {
            refreshLayout.finishLoadMore();
            ToastUtils.showToast("没有更多数据了");
            return;
        }
        // Requests pageNum as the last reply advanced it.
        getData();
    }
}
