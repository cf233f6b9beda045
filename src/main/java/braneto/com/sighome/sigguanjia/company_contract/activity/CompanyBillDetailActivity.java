/*
 * Shows one billing period of a company contract. The header comes straight from the launching
 * intent's extras, and the rooms with their fee items come from one getCompanyBillPeriodList
 * request. initViews reads the extras into the query fields and sets up the header and the
 * adapter; initData then sends the request with those fields, so it relies on initViews having run
 * first. Whether the bill counts as settled is decided once, from payAmount alone, and that drives
 * the status text, the due hint and which amount each room row shows.
 */
package braneto.com.sighome.sigguanjia.company_contract.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.bean.BaseResponse;
import braneto.com.sighome.sigguanjia.company_contract.adapter.CompanyBillRoomAdapter;
import braneto.com.sighome.sigguanjia.company_contract.bean.CompanyBillRoomListBean;
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.utils.Constants;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;

/**
 * One company bill (one billing period of a company contract, from ContractBillListFragment): the
 * company, the period, the bill and outstanding amounts and due date, and below the rooms the bill
 * covers with their fee items (getCompanyBillPeriodList). Extras: companyName, contractDate,
 * companyID (company contract id), beginTime, endTime, shouldTime, billType, billName (period
 * name), billAmount and payAmount (outstanding; 0 means the bill is settled).
 */
public class CompanyBillDetailActivity extends AbstractBaseActivity {

    /**
     * companyID, billType, beginTime and endTime form the query sent by initData; a missing extra
     * falls back to 0 or null.
     */
    private int companyID;
    private int billType;
    private String beginTime;
    private String endTime;
    private double billAmount;
    private double payAmount;

    private TextView tvRoomCount;
    /**
     * One adapter serves the activity's whole life: initViews sets its mode and attaches it, and
     * initData's callbacks fill it.
     */
    private final CompanyBillRoomAdapter adapter = new CompanyBillRoomAdapter();

    @Override
    public int getLayoutId() {
        return R.layout.activity_company_bill_detail_screen;
    }

    @Override
    public void initViews() {
        setTitle("账单详情");
        companyID = getIntent().getIntExtra("companyID", 0);
        billType = getIntent().getIntExtra("billType", 0);
        beginTime = getIntent().getStringExtra("beginTime");
        endTime = getIntent().getStringExtra("endTime");
        String shouldTime = getIntent().getStringExtra("shouldTime");
        billAmount = getIntent().getDoubleExtra("billAmount", 0);
        payAmount = getIntent().getDoubleExtra("payAmount", 0);
        // This is an exact comparison with 0, so any outstanding amount other than exactly zero,
        // however small, leaves the bill open. A missing payAmount extra defaults to 0 and so
        // reads as settled.
        boolean settled = payAmount == 0;

        this.<TextView>findViewById(R.id.tv_detail_company_name).setText(nonNull(getIntent().getStringExtra("companyName")));
        this.<TextView>findViewById(R.id.tv_detail_contract_date).setText("合同期限：" + nonNull(getIntent().getStringExtra("contractDate")));
        this.<TextView>findViewById(R.id.tv_detail_bill_name).setText(nonNull(getIntent().getStringExtra("billName")));
        this.<TextView>findViewById(R.id.tv_detail_bill_status).setText(settled ? "已完成" : "待处理");
        this.<TextView>findViewById(R.id.tv_detail_bill_amount).setText("账单金额：¥" + Constants.priceFormat(billAmount));
        this.<TextView>findViewById(R.id.tv_detail_pay_amount).setText("待付金额：¥" + Constants.priceFormat(payAmount));
        this.<TextView>findViewById(R.id.tv_detail_bill_cycle).setText("账单周期：" + dateOnly(beginTime) + " 至 " + dateOnly(endTime));
        this.<TextView>findViewById(R.id.tv_detail_should_time).setText("应付日期：" + dateOnly(shouldTime));
        TextView tvDue = findViewById(R.id.tv_detail_due_hint);
        // A settled bill gets no hint at all; an open one is measured against the device's current
        // date.
        String due = settled ? "" : dueHint(shouldTime, new Date());
        tvDue.setText(due);
        // An empty hint, from a settled bill or an unreadable date, hides the line instead of
        // leaving a blank row.
        tvDue.setVisibility(TextUtils.isEmpty(due) ? View.GONE : View.VISIBLE);
        tvRoomCount = findViewById(R.id.tv_detail_room_count);

        RecyclerView rvRooms = findViewById(R.id.rv_detail_rooms);
        rvRooms.setLayoutManager(new LinearLayoutManager(this));
        // A settled bill shows what each room was billed; an open one what each room still owes.
        adapter.setBillType(settled ? 0 : 1);
        rvRooms.setAdapter(adapter);
    }

    @Override
    public void initData() {
        showWaitingDialog("加载中...");
        RetrofitUitls.getApi().getCompanyBillPeriodList(companyID, billType, beginTime, endTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<List<CompanyBillRoomListBean>>>() {
                    @Override
                    public void showErrorMessage(Throwable throwable) {
                        dismissDialog();
                        // On a failed request the list shows the empty layout, so the screen does
                        // not stay blank.
                        adapter.setEmptyView(R.layout.layout_empty);
                        ToastUtils.showToast(throwable.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<List<CompanyBillRoomListBean>> response) {
                        dismissDialog();
                        if (response.isSuccess()) {
                            List<CompanyBillRoomListBean> rooms = response.getData();
                            adapter.setNewInstance(rooms);
                            // A null room list counts as 0 rooms, so the header reads 账单房间（0间）
                            // instead of failing on size().
                            tvRoomCount.setText(String.format(Locale.CHINA, "账单房间（%d间）", rooms == null ? 0 : rooms.size()));
                        } else {
                            ToastUtils.showToast(response.getMessage());
                        }
                        // The empty layout is attached only once a response has come in, in both
                        // the success and the server-error case.
                        adapter.setEmptyView(R.layout.layout_empty);
                    }
                });
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    /**
     * The yyyy-MM-dd part of a time stamp ("" for none).
     */
    static String dateOnly(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        // Keeps the first 10 characters, the length of yyyy-MM-dd. A 19-character stamp with
        // HH:mm:ss after the date loses its time part, and a string of 10 or fewer characters is
        // returned unchanged.
        return time.length() > 10 ? time.substring(0, 10) : time;
    }

    /**
     * Due-date hint of an open bill against today: "今日到期", "N天后到期" or "逾期N天"; "" when the
     * date cannot be read.
     */
    static String dueHint(String shouldTime, Date today) {
        String date = dateOnly(shouldTime);
        if (date.isEmpty()) {
            return "";
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            Date due = format.parse(date);
            // Formatting today and parsing it back drops the time of day, so both dates sit at
            // midnight and their difference is a whole number of days.
            Date now = format.parse(format.format(today));
            Calendar nowCalendar = Calendar.getInstance();
            nowCalendar.setTime(now);
            Calendar dueCalendar = Calendar.getInstance();
            dueCalendar.setTime(due);
            // Dividing by the 86400000 ms of a day and rounding absorbs days one hour longer or
            // shorter at a clock change. For example, a due date three days after today gives 3
            // and "3天后到期", and one two days before today gives -2 and "逾期2天".
            long days = Math.round((dueCalendar.getTimeInMillis() - nowCalendar.getTimeInMillis()) / 86400000d);
            if (days == 0) {
                return "今日到期";
            } else if (days > 0) {
                return days + "天后到期";
            }
            return "逾期" + (-days) + "天";
        } catch (ParseException e) {
            return "";
        }
    }
}
