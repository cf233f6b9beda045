/*
 * Pages through one lock's open records, driven by pull-to-refresh. refresh() resets pageNum to 1,
 * loadMore() checks hasNextPage, and both call getData(), which sends deviceSn with the optional
 * beginTime/endTime window. The date picker calls onTime, which turns its choice into that window
 * through timeWindow and reloads. The "All" label clears the window and reloads. Each reply
 * filters its rows before they reach the list the adapter shares, and showEmpty switches between
 * the list and the empty view.
 */
package braneto.com.sighome.sigguanjia.equipment.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.bean.BaseResponse;
import braneto.com.sighome.sigguanjia.dialog.BottomMonthDayDialog;
import braneto.com.sighome.sigguanjia.equipment.adapter.DoorRecordAdapter;
import braneto.com.sighome.sigguanjia.equipment.bean.LockOpenRecordBean;
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;

/**
 * Open records of one door lock (开门记录, from UnlockingActivity with the lock's "deviceSn"): who
 * opened it, when and how, newest pages first as the server sends them. The records can be limited
 * to a month or a day through the bottom date picker, and "All" lifts that limit again.
 */
public class LockOpenRecordActivity extends AbstractBaseActivity implements BaseRefreshListener,
        BottomMonthDayDialog.OnTimeConfirmListener {

    /**
     * These views are looked up by hand in initViews and are null before it runs.
     */
    private TextView tvRecordDate;
    private TextView tvRecordAll;
    private PullToRefreshLayout refreshLayout;
    private RecyclerView rvRecord;
    private View emptyView;

    /**
     * The adapter is given this same list in initViews, so changes need notifyDataSetChanged to
     * show.
     */
    private final DoorRecordAdapter adapter = new DoorRecordAdapter();
    private final List<LockOpenRecordBean.ListBean> list = new ArrayList<>();
    private String deviceSn;
    /**
     * The next page to ask for. It is set only from a successful reply.
     */
    private int pageNum = 1;
    private final int pageSize = 20;
    private boolean hasNextPage = false;
    /**
     * Time window sent to the server ("yyyy-MM-dd HH:mm:ss"); both null means every record.
     */
    private String beginTime = null;
    private String endTime = null;
    /**
     * Whether the picker was last used by day (true) or by month (false).
     */
    private boolean byDay = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_lock_open_record;
    }

    @Override
    public void initViews() {
        setTitle("开门记录");
        deviceSn = getIntent().getStringExtra("deviceSn");
        // A missing serial still shows the label, with nothing after the colon.
        this.<TextView>findViewById(R.id.tv_record_device).setText("设备编号：" + (deviceSn == null ? "" : deviceSn));
        tvRecordDate = findViewById(R.id.tv_record_date);
        tvRecordAll = findViewById(R.id.tv_record_all);
        refreshLayout = findViewById(R.id.layout_record_refresh);
        rvRecord = findViewById(R.id.rv_record);
        emptyView = findViewById(R.id.record_empty_view);

        rvRecord.setLayoutManager(new LinearLayoutManager(this));
        rvRecord.setAdapter(adapter);
        adapter.setNewInstance(list);
        refreshLayout.setRefreshListener(this);

        // The picker opens in the mode used last, through byDay.
        tvRecordDate.setOnClickListener(v -> new BottomMonthDayDialog(this, false, byDay, this).show());
        // Removes the time window and reloads without the waiting dialog; only the pull indicator
        // shows.
        tvRecordAll.setOnClickListener(v -> {
            beginTime = null;
            endTime = null;
            tvRecordDate.setText("选择日期");
            refresh();
        });
    }

    @Override
    public void initData() {
        // Without a serial no request is made, and the screen goes straight to the empty view.
        if (deviceSn == null || deviceSn.isEmpty()) {
            ToastUtils.showToast("缺少设备编号");
            showEmpty();
            return;
        }
        // Both callbacks in getData dismiss this dialog, so it closes on success, error and
        // failure replies.
        showWaitingDialog("加载中...");
        refresh();
    }

    private void getData() {
        // The page number is captured so a reply is applied as the page it asked for, even if a
        // refresh reset pageNum meanwhile.
        final int requested = pageNum;
        RetrofitUitls.getApi().lockOpenRecord(requested, pageSize, null, deviceSn, beginTime, endTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<LockOpenRecordBean>>() {
                    @Override
                    public void showErrorMessage(Throwable throwable) {
                        dismissDialog();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        ToastUtils.showToast(throwable.getMessage());
                        showEmpty();
                    }

                    @Override
                    public void onNext(BaseResponse<LockOpenRecordBean> response) {
                        dismissDialog();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // On a failure reply the list is kept and pageNum is not advanced.
                        if (!response.isSuccess()) {
                            ToastUtils.showToast(response.getMessage());
                            showEmpty();
                            return;
                        }
                        // A page-1 reply replaces the list, and any later page is appended to it.
                        if (requested == 1) {
                            list.clear();
                        }
                        // A null data object is treated the same as a null list: nothing is added
                        // and hasNextPage becomes false.
                        List<LockOpenRecordBean.ListBean> page = response.getData() == null ? null : response.getData().getList();
                        if (page != null) {
                            for (LockOpenRecordBean.ListBean bean : page) {
                                // The row shows the time as MM/dd HH:mm and needs a full stamp.
                                if (bean.getOpenTime() != null && bean.getOpenTime().contains(" ")) {
                                    // A null open type becomes an empty string before the row is
                                    // added.
                                    if (bean.getOpenType() == null) {
                                        bean.setOpenType("");
                                    }
                                    list.add(bean);
                                }
                            }
                        }
                        // The reply has no page count, so a full page means there may be more.
                        hasNextPage = page != null && page.size() >= pageSize;
                        // pageNum is set from the captured number, so two replies for one page
                        // cannot skip a page.
                        pageNum = requested + 1;
                        adapter.notifyDataSetChanged();
                        showEmpty();
                    }
                });
    }

    private void showEmpty() {
        // The list and the empty view are shown in turn, never both at once.
        emptyView.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        rvRecord.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void refresh() {
        // Setting pageNum to 1 makes the next reply replace the list.
        pageNum = 1;
        getData();
    }

    @Override
    public void loadMore() {
        // Without a next page no request is sent, and the load-more spinner has to be stopped
        // here.
        if (!hasNextPage) {
            refreshLayout.finishLoadMore();
            ToastUtils.showToast("没有更多数据了");
            return;
        }
        getData();
    }

    /**
     * Turns a picked month ("yyyy-MM", type 1) or day ("yyyy-MM-dd", type 2) into the time window
     * sent with the request: {begin, end}, e.g. "2023-02" gives 2023-02-01 00:00:00 to
     * 2023-02-28 23:59:59.
     */
    static String[] timeWindow(int type, String date) {
        // A day needs no calendar: "2023-02-14" gives 2023-02-14 00:00:00 to 2023-02-14 23:59:59.
        if (type == 2) {
            return new String[]{date + " 00:00:00", date + " 23:59:59"};
        }
        // Any other type is read as "yyyy-MM". A string without a "-" or with non-digit parts
        // throws here.
        String[] parts = date.split("-");
        int year = Integer.parseInt(parts[0]);
        int month = Integer.parseInt(parts[1]);
        Calendar calendar = Calendar.getInstance();
        // Clearing removes the current time's fields, so only the year, month and day set below
        // count.
        calendar.clear();
        // Calendar months start at 0, so month 2 becomes 1.
        calendar.set(year, month - 1, 1);
        // Gives the month's real length, including leap years: "2024-02" gives 29, so the window
        // ends 2024-02-29 23:59:59.
        int lastDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // A fixed locale keeps the digits ASCII, whatever the device's locale is.
        return new String[]{String.format(Locale.CHINA, "%04d-%02d-01 00:00:00", year, month),
                String.format(Locale.CHINA, "%04d-%02d-%02d 23:59:59", year, month, lastDay)};
    }

    @Override
    public void onTime(int type, @NonNull String date) {
        // The mode is remembered for the next time the picker opens.
        byDay = type == 2;
        String[] window = timeWindow(type, date);
        beginTime = window[0];
        endTime = window[1];
        // The label shows the date exactly as the picker returned it, either a month or a day.
        tvRecordDate.setText(date);
        showWaitingDialog("加载中...");
        refresh();
    }
}
