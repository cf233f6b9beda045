/*
 * Drives a paged list of handed-out coupons. The rows live in one list that the adapter shows
 * directly, so every change to that list is followed by a notify call. Loading goes through
 * getGrantList, which reads pageNum and the filter fields. Search, the filter dialog and pull-down
 * all reset pageNum to 1 and replace the rows, while load-more appends pages until hasNextPage is
 * false. Selection is a flag on each coupon bean, counted through selectedIds, and showSelection
 * redraws the counter and the select-all mark. A recycle does not edit the list itself: on success
 * it posts event 20001, and onAppEvent answers that event with an auto refresh.
 */
package braneto.com.sighome.sigguanjia.service.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import braneto.com.sighome.sigguanjia.BaseFragment;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.bean.BaseResponse;
import braneto.com.sighome.sigguanjia.dialog.CouponGrantChooseDialog;
import braneto.com.sighome.sigguanjia.dialog.TipsCurrentDialog;
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.service.activity.CouponGrantDetailActivity;
import braneto.com.sighome.sigguanjia.service.adapter.CouponGrantAdapter;
import braneto.com.sighome.sigguanjia.service.bean.CouponGrantBean;
import braneto.com.sighome.sigguanjia.service.bean.CouponRecycleDTO;
import braneto.com.sighome.sigguanjia.utils.EventBusUtils;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;

/**
 * "已发放" tab of the coupon screen: the coupons handed out to renters, searched by renter name and
 * filtered through CouponGrantChooseDialog (type, status, fee category, grant dates), paged by
 * pull-to-refresh. A coupon opens in CouponGrantDetailActivity; unused and not yet valid coupons
 * (status 0 and 4) can be recycled one by one or ticked and recycled together. Recycling needs
 * managePrivacy[6]; only an explicit FALSE blocks it, as on the sibling tabs.
 */
public class CouponGrantFragment extends BaseFragment implements BaseRefreshListener, CouponGrantAdapter.SelectListener {

    /**
     * Rows per request. With 25 coupons, pages 1, 2 and 3 hold 10, 10 and 5 rows.
     */
    static final int PAGE_SIZE = 10;

    private EditText etSearch;
    private TextView tvFilter;
    private PullToRefreshLayout prRefresh;
    private RecyclerView recycler;
    private ImageView ivSelectAll;
    private TextView tvSelected;
    private TextView tvRecycle;

    private CouponGrantAdapter adapter;
    /**
     * Final and handed to the adapter in initViews, so it must be cleared and refilled in place.
     * Assigning a new list would leave the adapter showing the old one.
     */
    private final List<CouponGrantBean.CouponBean> list = new ArrayList<>();
    /**
     * The next page to fetch. A value of 1 means the next successful load clears the rows first.
     */
    private int pageNum = 1;
    /**
     * Stays false until a successful page says otherwise, so a load-more before any load only
     * shows the toast.
     */
    private boolean hasNextPage = false;
    /**
     * Permissions of the coupon screen; index 6 is recycling.
     */
    Boolean[] managePrivacy;

    // Filters; null leaves a filter out.
    private String renterName = null;
    private Integer couponType = null;
    private Integer couponStatus = null;
    private Integer parentType = null;
    private Integer feeType = null;
    private String startTime = null;
    private String endTime = null;
    /**
     * Created on the first filter tap and then reused, so the listener is attached only once.
     */
    private CouponGrantChooseDialog chooseDialog;

    public CouponGrantFragment() {
    }

    /**
     * managePrivacy is also kept in the arguments, so that a fragment the system restores through
     * the no-argument constructor gets it back in onCreate.
     */
    public CouponGrantFragment(Boolean[] managePrivacy) {
        // Set directly as well, so the field is usable before onCreate runs.
        this.managePrivacy = managePrivacy;
        Bundle args = new Bundle();
        args.putSerializable("managePrivacy", managePrivacy);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Precondition: arguments must exist. requireArguments throws IllegalStateException
        // otherwise, and the no-argument constructor sets none.
        managePrivacy = (Boolean[]) requireArguments().getSerializable("managePrivacy");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_coupon_grant;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the view here, then binds, registers for events and finds the views. initViews
        // has to run before initData, because the load callbacks use adapter and prRefresh.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        context = getActivity();
        // Registration is what lets onAppEvent receive codes 20001 and 20004.
        EventBusUtils.registerEvent(this);
        etSearch = view.findViewById(R.id.et_coupon_grant_search);
        tvFilter = view.findViewById(R.id.tv_coupon_grant_filter);
        prRefresh = view.findViewById(R.id.pr_coupon_grant_refresh);
        recycler = view.findViewById(R.id.rv_coupon_grant);
        ivSelectAll = view.findViewById(R.id.iv_coupon_grant_select_all);
        tvSelected = view.findViewById(R.id.tv_coupon_grant_selected);
        tvRecycle = view.findViewById(R.id.tv_coupon_grant_recycle);
        initViews();
        initData();
        return view;
    }

    @Override
    protected void initViews() {
        prRefresh.setRefreshListener(this);
        adapter = new CouponGrantAdapter(this);
        recycler.setLayoutManager(new LinearLayoutManager(context));
        recycler.setAdapter(adapter);
        // Passes the same list object, so the later clear and addAll calls show up after a notify.
        adapter.setNewInstance(list);
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            Intent intent = new Intent(context, CouponGrantDetailActivity.class);
            // position indexes list directly, which works because the adapter holds that same
            // list.
            intent.putExtra("id", list.get(position).getId());
            intent.putExtra("managePrivacy", managePrivacy);
            startActivity(intent);
        });

        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Accepts the IME search action or the Enter key going up. Checking only the up action
            // keeps one press from searching twice. Text that is empty or only spaces becomes
            // null, which drops the name filter.
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP)) {
                String text = etSearch.getText().toString().trim();
                renterName = text.isEmpty() ? null : text;
                reload();
                return true;
            }
            return false;
        });
        tvFilter.setOnClickListener(v -> showChooseDialog());
        ivSelectAll.setOnClickListener(v -> selectAll());
        // Only ticked coupons that are still recyclable count. Ticks left on rows that a refresh
        // shows in another status are ignored.
        tvRecycle.setOnClickListener(v -> {
            List<Integer> ids = selectedIds(list);
            if (ids.isEmpty()) {
                ToastUtils.showToast("请选择要回收的优惠券");
                return;
            }
            confirmRecycle(ids, "将要回收已选的" + ids.size() + "张优惠券");
        });
        // Starts the footer at 已选0张 with the mark unchecked before any rows arrive.
        showSelection();
    }

    @Override
    protected void initData() {
        // Unlike reload, no progress dialog is shown for the first load.
        pageNum = 1;
        getGrantList();
    }

    private void reload() {
        pageNum = 1;
        // The progress dialog is dismissed in both callbacks of getGrantList.
        showProgress();
        getGrantList();
    }

    private void showChooseDialog() {
        if (chooseDialog == null) {
            // The dialog passes six values, each null when unset. The label shows 筛选(已选) if at
            // least one is non-null, and any choice starts a reload from page 1.
            chooseDialog = new CouponGrantChooseDialog(context).setChooseListener(
                    (type, status, feeParentKey, feeChildKey, start, end) -> {
                        couponType = type;
                        couponStatus = status;
                        parentType = feeParentKey;
                        feeType = feeChildKey;
                        startTime = start;
                        endTime = end;
                        boolean filtered = type != null || status != null || feeParentKey != null
                                || feeChildKey != null || start != null || end != null;
                        tvFilter.setText(filtered ? "筛选(已选)" : "筛选");
                        reload();
                    });
        }
        chooseDialog.show();
    }

    private void getGrantList() {
        // Captures the page at call time, so the callback clears and advances based on the page
        // that was asked for, not on the field.
        final int requested = pageNum;
        RetrofitUitls.getApi()
                .getCouponInstenceList(requested, PAGE_SIZE, renterName, couponType, couponStatus, parentType, feeType, startTime, endTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpSubscriber<BaseResponse<CouponGrantBean>>() {
                    @Override
                    public void onNext(BaseResponse<CouponGrantBean> response) {
                        super.onNext(response);
                        dismiss();
                        // Both finish calls run whichever gesture started the load.
                        prRefresh.finishRefresh();
                        prRefresh.finishLoadMore();
                        if (response.isSuccess()) {
                            // Only a successful page 1 clears the rows, so a failed refresh keeps
                            // the old ones.
                            if (requested == 1) {
                                list.clear();
                            }
                            CouponGrantBean page = response.getData();
                            if (page != null && page.getList() != null) {
                                list.addAll(page.getList());
                            }
                            // Either signal allows more pages. Example: after page 1 with pages 3,
                            // hasNextPage becomes true and pageNum becomes 2. After page 3 with
                            // pages 3, it is false unless isHasNextPage says otherwise.
                            hasNextPage = page != null && (page.isHasNextPage() || page.getPages() > requested);
                            // Advances only on success, so a failed load-more retries the same
                            // page next time.
                            pageNum = requested + 1;
                            adapter.notifyDataSetChanged();
                            // Recomputed because the rows have changed.
                            showSelection();
                        } else {
                            ToastUtils.showToast(response.getMessage());
                        }
                        // Set only after a response, so the empty layout cannot appear before any
                        // data has arrived.
                        adapter.setEmptyView(R.layout.layout_empty);
                    }

                    @Override
                    public void showErrorMessage(Throwable e) {
                        super.showErrorMessage(e);
                        dismiss();
                        prRefresh.finishRefresh();
                        prRefresh.finishLoadMore();
                        adapter.setEmptyView(R.layout.layout_empty);
                        ToastUtils.showToast(e.getMessage());
                    }
                });
    }

    /**
     * Unused (0) and not yet valid (4) coupons are the ones that can still be taken back.
     */
    static boolean isRecyclable(CouponGrantBean.CouponBean bean) {
        // Any other status is not counted by the selection, select-all or batch recycle.
        return bean.getStatus() == 0 || bean.getStatus() == 4;
    }

    /**
     * Static and takes the list as a parameter. A coupon counts only when it is both ticked and
     * recyclable.
     */
    static List<Integer> selectedIds(List<CouponGrantBean.CouponBean> coupons) {
        List<Integer> ids = new ArrayList<>();
        for (CouponGrantBean.CouponBean bean : coupons) {
            if (bean.getSelected() && isRecyclable(bean)) {
                ids.add(bean.getId());
            }
        }
        return ids;
    }

    private int recyclableCount() {
        int n = 0;
        for (CouponGrantBean.CouponBean bean : list) {
            if (isRecyclable(bean)) {
                n++;
            }
        }
        return n;
    }

    private void showSelection() {
        int selected = selectedIds(list).size();
        tvSelected.setText(String.format(Locale.CHINA, "已选%d张", selected));
        // Requires at least one selected coupon, so with no recyclable rows (0 equals 0) the mark
        // stays unchecked. Example: with 5 rows, 3 recyclable and all 3 ticked, the mark is
        // checked.
        boolean all = selected > 0 && selected == recyclableCount();
        ivSelectAll.setImageResource(all ? R.drawable.common_checked : R.drawable.common_uncheck);
    }

    private void selectAll() {
        // Works as a toggle. If every recyclable row is ticked, all ticks are cleared; otherwise
        // exactly the recyclable rows are ticked and any other row is unticked.
        boolean all = !selectedIds(list).isEmpty() && selectedIds(list).size() == recyclableCount();
        for (CouponGrantBean.CouponBean bean : list) {
            bean.setSelected(!all && isRecyclable(bean));
        }
        adapter.notifyDataSetChanged();
        showSelection();
    }

    private boolean mayRecycle() {
        // A missing array, an array of length 6 or less, or a null entry all allow recycling. Only
        // FALSE refuses it.
        if (managePrivacy != null && managePrivacy.length > 6 && Boolean.FALSE.equals(managePrivacy[6])) {
            ToastUtils.showLongToast(getContext(), getString(R.string.no_purview));
            return false;
        }
        return true;
    }

    @Override
    public void select(int position) {
        CouponGrantBean.CouponBean bean = list.get(position);
        // Flips the flag whatever the status. selectedIds later drops rows that are not
        // recyclable.
        bean.setSelected(!bean.getSelected());
        adapter.notifyItemChanged(position);
        showSelection();
    }

    @Override
    public void recycle(int position) {
        CouponGrantBean.CouponBean bean = list.get(position);
        // Sends a single id. The title names the renter and reads 推荐有奖 for couponType 0, and 定向优惠券
        // for any other value.
        confirmRecycle(Collections.singletonList(bean.getId()),
                "将要回收" + bean.getRenterName() + "的" + (bean.getCouponType() == 0 ? "推荐有奖" : "定向优惠券"));
    }

    private void confirmRecycle(List<Integer> ids, String title) {
        // The permission is checked before the dialog opens, so a refused user never sees the
        // confirmation.
        if (!mayRecycle()) {
            return;
        }
        // The ids are copied into a new ArrayList when confirmed, so the body gets its own list
        // instead of the immutable singleton or the caller's list.
        new TipsCurrentDialog(context).setTitle(title).setMessage("确认回收吗？")
                .setListener(() -> recycleCoupons(new ArrayList<>(ids))).show();
    }

    private void recycleCoupons(List<Integer> ids) {
        CouponRecycleDTO dto = new CouponRecycleDTO();
        dto.setIds(ids);
        showProgress();
        RetrofitUitls.getApi().couponRecycle(dto)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpSubscriber<BaseResponse<Object>>() {
                    @Override
                    public void onNext(BaseResponse<Object> response) {
                        super.onNext(response);
                        dismiss();
                        // The rows are not changed here. The 20001 event also reaches this
                        // fragment's onAppEvent, which refreshes it.
                        if (response.isSuccess()) {
                            ToastUtils.showToast("回收成功");
                            // The coupon tabs and the detail screens reload on 20001.
                            EventBusUtils.sendEvent(20001, null);
                        } else {
                            ToastUtils.showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void showErrorMessage(Throwable e) {
                        super.showErrorMessage(e);
                        dismiss();
                        ToastUtils.showToast(e.getMessage());
                    }
                });
    }

    @Override
    public void refresh() {
        // A pull-down refresh restarts from page 1 without the progress dialog.
        pageNum = 1;
        getGrantList();
    }

    @Override
    public void loadMore() {
        // Without a next page, no request is sent and the load-more spinner is stopped at once.
        if (!hasNextPage) {
            prRefresh.finishLoadMore();
            ToastUtils.showToast("没有更多数据了");
            return;
        }
        getGrantList();
    }

    @Override
    public void onAppEvent(EventBusUtils.AppEvent appEvent) {
        super.onAppEvent(appEvent);
        // 20001: coupons recycled; 20004: coupons granted.
        if (appEvent.getEventCode() == 20001 || appEvent.getEventCode() == 20004) {
            // Covers both this fragment's own recycles and grants made on other screens.
            prRefresh.autoRefresh();
        }
    }
}
