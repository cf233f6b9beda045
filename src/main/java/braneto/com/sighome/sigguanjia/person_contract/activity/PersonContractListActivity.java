/*
 * Shows the current shop's contracts as a paged list with filters, inside a pull-to-refresh
 * layout. The filter fields (status, building, floor, time range, keyword, type) are shared state.
 * The popups and the search box write them and then call refresh.autoRefresh(), whose refresh
 * callback resets pageNum to 1 and calls initRv. initRv sends one request. Its callback clears the
 * list on page one, appends the returned rows, advances pageNum only on success and then redraws
 * the adapter. The adapter holds the same list instance the callback mutates, and tapping a row
 * opens a detail screen whose result code 1 triggers a reload.
 */
package braneto.com.sighome.sigguanjia.person_contract.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import braneto.com.sighome.sigguanjia.bean.PageInfo;
import braneto.com.sighome.sigguanjia.company_contract.activity.CompanyContractNewActivity;
import braneto.com.sighome.sigguanjia.equipment.pop.ContractStatePopup;
import braneto.com.sighome.sigguanjia.equipment.pop.ContractTypePopup;
import braneto.com.sighome.sigguanjia.equipment.pop.TimeSelectPopup;
import braneto.com.sighome.sigguanjia.house.fragment.BuildingPopup;
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.person_contract.adapter.PersonContractAdapter;
import braneto.com.sighome.sigguanjia.person_contract.bean.PersonContractListBean;
import braneto.com.sighome.sigguanjia.utils.Constants;
import braneto.com.sighome.sigguanjia.utils.ShopManager;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;

public class PersonContractListActivity extends AbstractBaseActivity {
    @BindView(R.id.rv_contract)
    RecyclerView rvContract;
    @BindView(R.id.tv_floor)
    TextView tvFloor;
    @BindView(R.id.iv_floor)
    ImageView ivFloor;
    @BindView(R.id.tv_contract_type)
    TextView tvContractType;
    @BindView(R.id.iv_contarct_type)
    ImageView ivContarctType;
    @BindView(R.id.tv_contract_status)
    TextView tvContractStatus;
    @BindView(R.id.iv_contarct_status)
    ImageView ivContarctStatus;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_time)
    ImageView ivTime;
    @BindView(R.id.ll_sel)
    LinearLayout llSel;
    @BindView(R.id.refresh)
    PullToRefreshLayout refresh;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_right)
    RelativeLayout rlRight;
    @BindView(R.id.tv_search)
    TextView ivSearch;
    @BindView(R.id.ed_search)
    EditText edSearch;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    PersonContractAdapter adapter;
    /**
     * Next page to request. It is reset to 1 by refresh and only advanced after a successful
     * response, so a failed load-more asks for the same page again.
     */
    int pageNum = 1;
    int pageSize = 20;//分页信息

    /**
     * An empty array means no status filter. The status popup replaces it with the selected
     * values.
     */
    Integer[] status = new Integer[0];
    /**
     * "-1" means no building selected; initRv sends null instead of this sentinel. floorId below
     * follows the same rule.
     */
    String buildId = "-1";//楼栋
    String floorId = "-1";//楼层
    String startTime = "";//开始时间
    String endTime = "";//结束时间
    String keyword = "";//搜索关键字
    int contractType = 0;//类型 默认0

    /**
     * Backing list handed to the adapter in initData. initRv clears and appends to this same
     * instance, so reassigning it would leave the adapter showing a stale list.
     */
    List<PersonContractListBean> list = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_person_contract_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires onViewClicked; until this runs, every bound view
        // field is null.
        ButterKnife.bind(this);
    }

    @Override
    public void initViews() {
        hiddenNaviBar();

        tvTitle.setText("合同管理");

        //注册监听函数
        refresh.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // Going back to page 1 makes onNext treat the response as a fresh first page and
                // clear the old rows.
                pageNum = 1;
                initRv();
            }

            @Override
            public void loadMore() {
                // Loads the page pageNum already points at, which is one past the last page that
                // loaded successfully.
                initRv();
            }
        });

        edSearch.setOnKeyListener((view, keyCode, event) -> {
            // Only the key-up of Enter or Search counts, so one key press triggers one search;
            // returning true consumes the event.
            if ((keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_SEARCH)
                    && event.getAction() == KeyEvent.ACTION_UP) {
                keyword = edSearch.getText().toString();
                // Reloads from page one through the refresh callback, using the new keyword.
                refresh.autoRefresh();
                return true;
            }
            return false;
        });
    }

    @Override
    public void initData() {
        adapter = new PersonContractAdapter();
        rvContract.setLayoutManager(new LinearLayoutManager(mContext));
        rvContract.setAdapter(adapter);
        // The adapter receives the field list itself, which is why in-place changes plus
        // notifyDataSetChanged are enough.
        adapter.setNewInstance(list);
        refresh.autoRefresh();

        adapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent();
            // An empty company name marks a personal contract. Otherwise it is a company contract,
            // and a voided one only shows a toast and opens nothing.
            if (TextUtils.isEmpty(list.get(position).getCompanyName())) { // 个人合同
                intent.setClass(mContext, PersonContractDetailActivity.class);
            } else { // 企业合同
                if (list.get(position).getStatus() == Constants.CONTRACT_STATUS_TO_VOID) {//合同作废
                    ToastUtils.showToast("作废合同不存在");
                    return;
                }
                intent.setClass(mContext, CompanyContractNewActivity.class);
            }
            intent.putExtra("contractId", list.get(position).getId());
            // Request code 0; the opened screen's result code is checked in onActivityResult.
            ActivityUtils.startActivityForResult(this, intent, 0);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 reloads the list; any other result code leaves the list as it is.
        if (resultCode == 1) { // 数据刷新
            refresh.autoRefresh();
        }
    }


    /**
     * Turns null into "" so the request never carries a null for the time or keyword strings; for
     * example, null gives "" and "abc" stays "abc".
     */
    public String getNoEmpty(String s) {
        return TextUtils.isEmpty(s) ? "" : s;
    }

    private void initRv() {
        // With no current shop no request is sent, and nothing here finishes the refresh or
        // load-more indicator.
        if (ShopManager.shareInst.getCurrentShop() == null) {
            return;
        }
        // Building and floor equal to "-1" go out as null; every other value is passed as is. The
        // subscription is tied to this activity's lifecycle and delivers on the main thread.
        RetrofitUitls.getApi().
                getContractManagerList(pageNum, pageSize, status, ShopManager.shareInst.getCurrentShop().getId(),
                        buildId.equals("-1") ? null : buildId,
                        floorId.equals("-1") ? null : floorId,
                        getNoEmpty(startTime), getNoEmpty(endTime), getNoEmpty(keyword), contractType)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<PageInfo<PersonContractListBean>>>() {
                    @Override
                    public void onNext(BaseResponse<PageInfo<PersonContractListBean>> response) {
                        // Page one means a refresh. The list is cleared before the success check,
                        // so a failed first page also leaves the list empty.
                        if (pageNum == 1) {
                            list.clear();
                            refresh.finishRefresh();
                        } else {
                            refresh.finishLoadMore();//表示加载完毕
                        }
                        if (response.isSuccess()) {
                            // Advanced before appending, even when the page is empty. For example,
                            // after page 1 succeeds pageNum is 2, so the next loadMore asks for
                            // page 2.
                            pageNum++;
                            listData(response.getData().getList());
                        } else {
                            ToastUtils.showToast(response.getMessage());
                        }
                        // The list was changed in place, so the whole adapter is redrawn. The
                        // empty layout is shown whenever no rows remain.
                        adapter.notifyDataSetChanged();
                        adapter.setEmptyView(R.layout.layout_empty);
                    }

                    @Override
                    public void showErrorMessage(Throwable throwable) {
                        super.showErrorMessage(throwable);
                        ToastUtils.showToast(throwable.getMessage());
                        // On error the list and pageNum stay unchanged; only the matching
                        // indicator is stopped and a toast is shown.
                        if (pageNum == 1) {
                            refresh.finishRefresh();
                        } else {
                            refresh.finishLoadMore();//表示加载完毕
                        }
                        adapter.setEmptyView(R.layout.layout_empty);
                    }

                });
    }

    /**
     * Ignores a null or empty page; otherwise it appends to the field list. The parameter shadows
     * the field, hence this.list.
     */
    public void listData(List<PersonContractListBean> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        this.list.addAll(list);
    }

    /**
     * Each popup is created on first use and then reused, so its selection listener is registered
     * only once.
     */
    private BuildingPopup buildingPopup;
    private ContractStatePopup popContartStatus;
    private ContractTypePopup popContart;
    private TimeSelectPopup popTime;

    @OnClick({R.id.tv_contract_type, R.id.tv_floor, R.id.tv_time, R.id.tv_contract_status, R.id.iv_left,
            R.id.iv_right, R.id.tv_search, R.id.iv_floor, R.id.iv_contarct_type, R.id.iv_contarct_status,
            R.id.iv_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left: // 返回
                finish();
                break;
            case R.id.iv_right: // 搜索
                rlRight.setVisibility(View.GONE);
                rlSearch.setVisibility(View.VISIBLE);
                break;

            // Cancelling search clears both the keyword and the text box, swaps the search bar
            // back for the right button and reloads unfiltered by keyword.
            case R.id.tv_search: // 取消
                keyword = "";
                edSearch.setText("");
                rlSearch.setVisibility(View.GONE);
                rlRight.setVisibility(View.VISIBLE);
                refresh.autoRefresh();
                break;
            case R.id.tv_contract_type: // 合同类型
                showPopContractType();
                break;
            case R.id.tv_floor: // 合同楼层
                showPopFloor();
                break;
            case R.id.tv_time: // 合同时间
                showPopTime();
                break;
            case R.id.tv_contract_status: // 合同状态
                showPopContractStatus();
                break;

        }
    }

    /**
     * On selection the chosen statuses become the status array (an empty selection gives an empty
     * array) and the list reloads from page one; tab 3 is highlighted.
     */
    public void showPopContractStatus() {
        if (null == popContartStatus) {
            popContartStatus = new ContractStatePopup(mContext);
            popContartStatus.setContractStatusListener(list -> {
                status = list.isEmpty() ? new Integer[0] : list.toArray(new Integer[0]);
                popContartStatus.showAsDown(null);
                refresh.autoRefresh();
            });
        }
        popContartStatus.showAsDown(llSel);
        tabChange(3);
    }

    public void showPopContractType() {
        if (null == popContart) {
            popContart = new ContractTypePopup(mContext);
            popContart.setContractTypeListener(type -> {
                contractType = type;
                popContart.showAsDown(null);
                refresh.autoRefresh();
            });
        }
        popContart.showAsDown(llSel);
        tabChange(2);
    }

    /**
     * The listener converts the ids to strings. For example, building 5 with floor -1 gives
     * buildId "5" and floorId "-1", so the floor goes out as null and the label shows only the
     * building name.
     */
    public void showPopFloor() {
        if (null == buildingPopup) {
            buildingPopup = new BuildingPopup(mContext, true);
            buildingPopup.setSelectFloorListener((buildingId, buildingName, floorId, floorName) -> {
                this.buildId = buildingId + "";
                this.floorId = floorId + "";
                tvFloor.setText(buildingName + (floorId == -1 ? "" : floorName));
                refresh.autoRefresh();
            });
        }
        buildingPopup.showAsDown(llSel);
        tabChange(1);
    }

    public void showPopTime() {
        if (null == popTime) {
            popTime = new TimeSelectPopup(mContext);
            // The selected start and end strings are stored as given; initRv passes null values as
            // "".
            popTime.setTimeSelectListener((s, e) -> {
                startTime = s;
                endTime = e;
                popTime.showAsDown(null);
                refresh.autoRefresh();
            });
        }
        popTime.showAsDown(llSel);
        tabChange(4);
    }

    /**
     * Highlights exactly the tab matching type with the highlight text color and blue arrow, and
     * resets the other three; any other value, such as -1, resets all four.
     */
    public void tabChange(int type) { //-1都不是 2, 合同类型 1.合同楼层 3.合同状态 4.合同时间
        tvContractType.setTextColor(type == 2 ? 0xFF5B84FF : 0xFF333333);
        ivContarctType.setImageResource(type == 2 ? R.drawable.common_down_blue : R.drawable.common_down_gray);
        tvContractStatus.setTextColor(type == 3 ? 0xFF5B84FF : 0xFF333333);
        ivContarctStatus.setImageResource(type == 3 ? R.drawable.common_down_blue : R.drawable.common_down_gray);
        tvFloor.setTextColor(type == 1 ? 0xFF5B84FF : 0xFF333333);
        ivFloor.setImageResource(type == 1 ? R.drawable.common_down_blue : R.drawable.common_down_gray);
        tvTime.setTextColor(type == 4 ? 0xFF5B84FF : 0xFF333333);
        ivTime.setImageResource(type == 4 ? R.drawable.common_down_blue : R.drawable.common_down_gray);

    }
}
