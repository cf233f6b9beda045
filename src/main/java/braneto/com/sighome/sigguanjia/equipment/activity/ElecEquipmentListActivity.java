/*
 * Shows an apartment's electricity meter reading history for a chosen year, optionally narrowed to
 * one month. initViews reads the apartment id, defaults the filter to the current year and month,
 * and binds the adapter to the shared list. initData triggers the first load. Confirming a date in
 * the bottom dialog updates the filter and reloads. getData queries on an IO thread, handles the
 * reply on the main thread, is disposed with the activity lifecycle, and either fills the list and
 * total or shows the empty view.
 */
package braneto.com.sighome.sigguanjia.equipment.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.bean.BaseResponse;
import braneto.com.sighome.sigguanjia.dialog.BottomMonthDayDialog;
import braneto.com.sighome.sigguanjia.equipment.adapter.ElectWaterEquipmentAdapter;
import braneto.com.sighome.sigguanjia.equipment.bean.RecordBean;
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.utils.Constants;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;

public class ElecEquipmentListActivity extends AbstractBaseActivity implements BottomMonthDayDialog.OnTimeConfirmListener {

    ImageView ivBack;
    RecyclerView rvEquipment;
    TextView tvTotal, tvDate;

    private List<RecordBean.RecordItemBean> list = new ArrayList<>();

    private int apartId;
    private ElectWaterEquipmentAdapter adapter;
    private BottomMonthDayDialog dayDialog;
    /**
     * Placeholder only; initViews always replaces it with the calendar's current year before any
     * request is made.
     */
    private int year = 2022;
    /**
     * A null month asks roomTableRecord for the whole year, which is why the boxed Integer type is
     * used.
     */
    private Integer month = null;

    private int meterType = Constants.METER_ELEC;
    private View emptyView;

    @Override
    public void initViews() {
        hiddenNaviBar();
        // When the intent has no "apartId" extra, the field's current value of 0 is kept.
        apartId = getIntent().getIntExtra("apartId", apartId);
        ivBack = findViewById(R.id.iv_back);
        rvEquipment = findViewById(R.id.rv_equipment);
        tvTotal = findViewById(R.id.tv_total);
        tvDate = findViewById(R.id.tv_date);
        emptyView = findViewById(R.id.id_empty_view);
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so the third month comes back as 2 and is stored as 3.
        month = calendar.get(Calendar.MONTH) + 1;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
        tvDate.setText(sdf.format(new Date()));
        ivBack.setOnClickListener(v -> finish());
        tvDate.setOnClickListener(v -> {
            // A new dialog is built on each tap, and it is told whether month mode is currently
            // active.
            dayDialog = new BottomMonthDayDialog(this, true, month != null, this);
            dayDialog.show();
        });

        adapter = new ElectWaterEquipmentAdapter(0);
        // The adapter holds the same list instance that getData clears and refills, so
        // notifyDataSetChanged is enough to show those changes.
        adapter.setNewInstance(list);
        rvEquipment.setLayoutManager(new LinearLayoutManager(this));
        rvEquipment.setAdapter(adapter);

    }

    @Override
    public void initData() {
        getData();
    }

    private void getData() {
        showWaitingDialog("加载中...");
        // The list is cleared before the request and the adapter is notified at once, so stale rows
        // are not kept when the request fails, returns a non-200 code or an empty history.
        list.clear();
        adapter.notifyDataSetChanged();
        RetrofitUitls.getApi().roomTableRecord(apartId, meterType, year, month)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<RecordBean>>() {
                    @Override
                    public void showErrorMessage(Throwable throwable) {
                        super.showErrorMessage(throwable);
                        // The waiting dialog opened in getData is closed on the error path as well
                        // as in onNext.
                        dismissDialog();
                        ToastUtils.showToast(throwable.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<RecordBean> listBaseResponse) {
                        dismissDialog();
                        if (listBaseResponse.getCode() == BaseResponse.CODE_SUCCESS) {
                            if (listBaseResponse.getData() != null) {
                                // The total is only updated when data is present. A success with
                                // null data leaves the previous total text and the empty-view
                                // state unchanged.
                                tvTotal.setText(String.format("累计 %s度"
                                        , Constants.materFormat(Double.valueOf(listBaseResponse.getData().getTotalQuantity()))));
                                if (listBaseResponse.getData().getHistoryList() != null &&
                                        !listBaseResponse.getData().getHistoryList().isEmpty()) {
                                    // The empty view and the RecyclerView are switched together so
                                    // that only one of them is visible.
                                    emptyView.setVisibility(View.GONE);
                                    rvEquipment.setVisibility(View.VISIBLE);
                                    list.addAll(listBaseResponse.getData().getHistoryList());
                                    adapter.notifyDataSetChanged();
                                } else {
                                    emptyView.setVisibility(View.VISIBLE);
                                    rvEquipment.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            // On a non-success code only the server message is shown, and the list
                            // stays cleared.
                            ToastUtils.showToast(listBaseResponse.getMessage());
                        }
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_elec_record_list;
    }

    @Override
    public void onTime(int type, String date) {
        tvDate.setText(date);
        // The text is split at the hyphen, and the first part always becomes the year.
        year = Integer.parseInt(date.split("-")[0]);
        // For type 1 the second part is parsed as the month, so "07" becomes 7. Any other type
        // clears the month to request the whole year.
        if (type == 1) {
            month = Integer.parseInt(date.split("-")[1]);
        } else {
            month = null;
        }
        getData();
    }
}
