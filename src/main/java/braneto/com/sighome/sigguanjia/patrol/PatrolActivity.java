/*
 * Shows a paged, pull-to-refresh list of safety inspection tasks for the current shop, filtered by
 * building and floor, inspection status and month. The building and floor come from
 * PatrolBuildingPopup, whose curBuild and curFloor are read on every request. The popup's reseted
 * callback starts the first list load once buildings and floors for the selected month arrive.
 * Changing the status, month or confirmed floor goes back to page one, and loadMore appends pages
 * until the adapter holds total items. Whether the selected month is the current month decides if
 * the add-custom button shows and what showPatrolBtn the detail screen gets.
 */
package braneto.com.sighome.sigguanjia.patrol;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.appoint.bean.BiudingBean;
import braneto.com.sighome.sigguanjia.bean.BaseResponse;
import braneto.com.sighome.sigguanjia.bean.PageInfo;
import braneto.com.sighome.sigguanjia.equipment.bean.CheckItemBean;
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.patrol.adapter.PatrolHomeAdapter;
import braneto.com.sighome.sigguanjia.patrol.bean.PatrolFloorBean;
import braneto.com.sighome.sigguanjia.patrol.bean.PatrolHomeBean;
import braneto.com.sighome.sigguanjia.service.bean.ShopBean;
import braneto.com.sighome.sigguanjia.utils.EventBusUtils;
import braneto.com.sighome.sigguanjia.utils.ShopManager;
import braneto.com.sighome.sigguanjia.utils.TimeDatePickerUtils;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;

/**
 * 安全巡检首页
 */
public class PatrolActivity extends AbstractBaseActivity implements BaseRefreshListener
        , PatrolBuildingPopup.SelectFloorListener {

    @BindView(R.id.ll_sel)
    LinearLayout llFilterBar;
    @BindView(R.id.tv_build)
    TextView tvBuild;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    /**
     * Created at the end of initViews; its callback stores the chosen status and reloads from page
     * one.
     */
    StatusPopupView statusPopupUtil;
    @BindView(R.id.ll_build)
    LinearLayout llBuild;
    @BindView(R.id.ll_status)
    LinearLayout llStatus;
    @BindView(R.id.rv_patrol)
    RecyclerView rvPatrol;
    PatrolHomeAdapter mAdapter;
    @BindView(R.id.refresh_patrol)
    PullToRefreshLayout refreshLayout;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.ll_date)
    LinearLayout llDate;
    PatrolBuildingPopup popFloorUtil;
    /**
     * 1-based page sent to the API; loadMore raises it and a failed request lowers it again.
     */
    int pageNum = 1;
    /**
     * Item count from the last successful response; refresh zeroes it so loadMore stops until a
     * new count arrives.
     */
    int total = 0;
    @BindView(R.id.tv_patrol_addcustom)
    TextView tvAddCustom;

    // Starts as "all" (code -1), the item StatusPopupView shows checked at first; a bare bean would
    // have code 0 and filter the list to the not-inspected tasks.
    CheckItemBean curStatus = new CheckItemBean("全部", -1, true);
    /**
     * Month filter in the TIMEFORMAT form yyyy-MM; compared with the current month to decide which
     * editing controls appear.
     */
    String selectDate = "";
    public static final String TIMEFORMAT = "yyyy-MM";

    @Override
    public int getLayoutId() {
        return R.layout.activity_patrol;
    }

    @Override
    public void initViews() {
        setTitle("安全巡检");
        refreshLayout.setRefreshListener(this);
        setStatusTitle();
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvPatrol.setLayoutManager(manager);
        mAdapter = new PatrolHomeAdapter();
        // showPatrolBtn is true only when the selected month differs from the current month, for
        // example while browsing an earlier month.
        mAdapter.setOnItemClickListener((a, v, position) -> {
            Intent intent = new Intent(this, PatrolDetailActivity.class);
            intent.putExtra("taskId", mAdapter.getData().get(position).getId());
            boolean showPatrolBtn = !selectDate.equals(TimeUtils.date2String(new Date(), TIMEFORMAT));
            intent.putExtra("showPatrolBtn", showPatrolBtn);
            ActivityUtils.startActivity(intent);
        });
        rvPatrol.setAdapter(mAdapter);
        mAdapter.setEmptyView(R.layout.layout_empty);
        // The popup must exist before setSelectDate below, which hands it the month; that starts
        // the building and floor load whose reseted callback makes the first list request.
        popFloorUtil = new PatrolBuildingPopup(this);
        popFloorUtil.setSelectFloorListener(this);
        setSelectDate(TimeUtils.date2String(new Date(), TIMEFORMAT));

        statusPopupUtil = new StatusPopupView(this, null, status -> {
            curStatus = status;
            setStatusTitle();
            statusPopupUtil.dismiss();
            refresh();
        });
    }

    @Override
    public void loadMore() {
        // Fetches another page only while fewer items are shown than the server total: 30 shown of
        // 45 moves pageNum from 1 to 2. Otherwise it just stops the load-more indicator.
        if (mAdapter.getData().size() < total) {
            pageNum++;
            requestPatrolList();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void refresh() {
        // Zeroing total as well makes a loadMore that arrives before the new response stop at once
        // instead of fetching a page of the old results.
        pageNum = 1;
        total = 0;
        requestPatrolList();
    }


    @Override
    public void select(BiudingBean building, PatrolFloorBean floor) {
        // The popup closes even when the selection is incomplete; a null building or floor leaves
        // the label and list unchanged.
        popFloorUtil.dismiss();
        if (building == null || floor == null) {
            return;
        }
        tvBuild.setText(building.getBuildName() + floor.getFloorName());
        refresh();
    }

    @Override
    public void reseted(BiudingBean building, PatrolFloorBean floor) {
        // Called by the popup after it reloads buildings and floors. A complete pair relabels and
        // reloads the list; anything else shows the placeholder label and a toast.
        if (building != null && floor != null) {
            tvBuild.setText(building.getBuildName() + floor.getFloorName());
            requestPatrolList();
        } else {
            tvBuild.setText("楼栋楼层");
            toastBuildTip();
        }
    }

    void requestPatrolList() {
        ShopBean currentShop = ShopManager.shareInst.getCurrentShop();
        // Both early exits close the refresh and load-more indicators, otherwise the pull gesture
        // would keep spinning.
        if (currentShop == null) {
            ToastUtils.showToast("未获取到门店信息数据");
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            return;
        }
        if (popFloorUtil.curBuild == null || popFloorUtil.curFloor == null) {
            toastBuildTip();
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            return;
        }
        showWaitingDialog("");
        // Status -1 (all) or no status is sent as null instead of a code; any other code, such as
        // 0, is passed through.
        Integer status = curStatus == null || curStatus.getCode() == -1 ? null : curStatus.getCode();
        // AutoDispose ends the subscription with the activity lifecycle, so the callbacks below
        // don't run against a finished screen.
        RetrofitUitls.getApi().patrolList(30, pageNum,
                        currentShop.getId()
                        , popFloorUtil.curBuild.getId()
                        , popFloorUtil.curFloor.getId()
                        , status
                        , selectDate)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<PageInfo<PatrolHomeBean>>>() {
                    @Override
                    public void onNext(BaseResponse<PageInfo<PatrolHomeBean>> pageInfoBaseResponse) {
                        super.onNext(pageInfoBaseResponse);
                        dismissDialog();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // A null list clears the adapter only on page one, which shows the empty
                        // view; on later pages the loaded items stay and total keeps its old
                        // value.
                        if (pageInfoBaseResponse.getData().getList() == null) {
                            if (pageNum == 1) {
                                mAdapter.setList(new ArrayList<>());
                            }
                            return;
                        }
                        // Page one replaces the adapter data and later pages append to it, so a
                        // refresh never mixes old and new results.
                        total = pageInfoBaseResponse.getData().getTotal();
                        if (pageNum == 1) {
                            mAdapter.setList(pageInfoBaseResponse.getData().getList());
                        } else {
                            mAdapter.addData(pageInfoBaseResponse.getData().getList());
                        }
                    }

                    @Override
                    public void showErrorMessage(Throwable e) {
                        super.showErrorMessage(e);
                        // Rolling pageNum back makes the next loadMore ask for the failed page
                        // again: a failure on page 3 leaves pageNum at 2, and the retry requests
                        // 3.
                        if (pageNum > 1) {
                            pageNum--;
                        }
                        dismissDialog();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });
    }

    @OnClick({R.id.ll_status, R.id.ll_build, R.id.ll_date, R.id.tv_patrol_addcustom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_date:
                showDatePicker();
                break;
            case R.id.ll_status:
                // Both popups open beneath the filter bar.
                statusPopupUtil.showAsDown(llFilterBar);
                break;
            case R.id.ll_build:
                popFloorUtil.showAsDown(llFilterBar);
                break;
            case R.id.tv_patrol_addcustom:
                //添加自定义巡检
                addCustomPatrol();
                break;
        }
    }

    void setStatusTitle() {
        // The all option (code -1) or a missing status shows the generic 状态 caption instead of the
        // item name.
        if (curStatus != null && curStatus.getCode() != -1) {
            tvStatus.setText(curStatus.getName());
        } else {
            tvStatus.setText("状态");
        }
    }

    void showDatePicker() {
        // The current month is both the default and the latest selectable month; the earliest
        // bound is fixed in the call below.
        String defaultDate = TimeUtils.date2String(new Date(), TIMEFORMAT);
        new TimeDatePickerUtils()
                .setOnTimeSelectListener((date, view) -> {
                    // The picked date is formatted with format5 and passed to setSelectDate, which
                    // relabels and may reload buildings; then the list goes back to page one.
                    setSelectDate(new TimeDatePickerUtils().format5.format(date));
                    refresh();
                })
                .setTimeRange(mContext, TimeDatePickerUtils.DATE_MODE_YYYYMM, new TimeDatePickerUtils().format5, defaultDate, "2022-01-01", defaultDate);
    }

    void setSelectDate(String date) {
        this.selectDate = date;
        // yyyy-MM becomes yyyy年MM, and 月 is appended for the label, so the text expects the stored
        // month to have exactly one hyphen.
        String title = date.replace("-", "年");
        tvDate.setText(title + "月");
        // The popup reloads buildings and floors only when the month actually changes, and its
        // reseted callback then reloads the list.
        popFloorUtil.setCurdate(this.selectDate);
        // Custom inspections can be added only for the current month, so the button is hidden for
        // any other month.
        if (!this.selectDate.equals(TimeUtils.date2String(new Date(), TIMEFORMAT))) {
            tvAddCustom.setVisibility(View.GONE);
        } else {
            tvAddCustom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 未获取到楼栋楼层数据的提示
     */
    void toastBuildTip() {
        ToastUtils.showToast("未获取到楼栋楼层数据");
    }

    /***
     * 新增自定义安全巡检选择
     */
    void addCustomPatrol() {
        // Both a building and a floor are required because their ids and names go to
        // AddPatrolActivity; request code 100 is matched in onActivityResult.
        if (popFloorUtil.curBuild == null || popFloorUtil.curFloor == null) {
            toastBuildTip();
            return;
        }
        Intent intent = new Intent(this, AddPatrolActivity.class);
        intent.putExtra("buildId", popFloorUtil.curBuild.getId());
        intent.putExtra("buildName", popFloorUtil.curBuild.getBuildName());
        intent.putExtra("floorId", popFloorUtil.curFloor.getId());
        intent.putExtra("floorName", popFloorUtil.curFloor.getFloorName());
        ActivityUtils.startActivityForResult(this, intent, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 100 whose data carries needRefresh true reloads buildings
        // and floors, which in turn reloads the list through reseted.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 100) {
            if (data != null && data.getBooleanExtra("needRefresh", false)) {
                popFloorUtil.reset();
            }
        }
    }

    @Override
    public void onAppEvent(EventBusUtils.AppEvent event) {
        super.onAppEvent(event);
        // Event code 11000 triggers the same popup reset as a successful custom add; other events
        // reach only the base handler.
        if (event.getEventCode() == 11000) {
            popFloorUtil.reset();
        }
    }
}
