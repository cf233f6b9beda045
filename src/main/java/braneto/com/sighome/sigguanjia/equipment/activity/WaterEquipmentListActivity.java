/*
 * Shows a room's cold water meter records for a chosen month or a chosen year. initViews wires the
 * views and starts at the current year and month, and initData calls getData. Each pick from the
 * bottom date dialog comes back through onTime, which updates year and month and calls getData
 * again. The activity owns one list that it shares with the adapter. getData empties that list,
 * asks the server for records of the room id passed in the intent, then fills the list and the
 * total label from the reply.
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

public class WaterEquipmentListActivity extends AbstractBaseActivity implements BottomMonthDayDialog.OnTimeConfirmListener {

    ImageView ivBack;
    RecyclerView rvEquipment;
    TextView tvTotal, tvDate;
    private View emptyView;
    private List<RecordBean.RecordItemBean> list = new ArrayList<>();
    private ElectWaterEquipmentAdapter adapter;
    private int apartId;
    private BottomMonthDayDialog dayDialog;
    private int year = 2022;
    /**
     * A null month is sent when only a year is picked; initViews sets it to the current month, and
     * onTime sets it back to null when the dialog returns a pick without a month.
     */
    private Integer month = null;
    /**
     * Fixed to the cold water meter type, which getData passes to the request.
     */
    private int meterType = Constants.METER_COLD_WATER;

    @Override
    public int getLayoutId() {
        return R.layout.activity_water_record_list;
    }

    @Override
    public void initViews() {
        hiddenNaviBar();
        // Falls back to the field's current value, 0, when the intent has no apartId.
        apartId = getIntent().getIntExtra("apartId", apartId);
        ivBack = findViewById(R.id.iv_back);
        rvEquipment = findViewById(R.id.rv_equipment);
        tvTotal = findViewById(R.id.tv_total);
        tvDate = findViewById(R.id.tv_date);
        emptyView = findViewById(R.id.id_empty_view);
        Calendar instance = Calendar.getInstance();
        year = instance.get(Calendar.YEAR);
        // Calendar.MONTH counts from zero, so one is added to get 1 to 12, which matches the
        // yyyy-MM text set on the date view below.
        month = instance.get(Calendar.MONTH) + 1;
        tvDate.setText(new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(new Date()));
        ivBack.setOnClickListener(v -> finish());
        tvDate.setOnClickListener(v -> {
            // A new dialog is made on each tap; the third argument tells it whether a month is
            // currently selected, and this activity receives the pick through onTime.
            dayDialog = new BottomMonthDayDialog(this, true, month != null, this);
            dayDialog.show();
        });
        // 1: water records (shown in tons)
        adapter = new ElectWaterEquipmentAdapter(1);
        // The adapter is given the activity's own list, which getData later clears and fills
        // before each notifyDataSetChanged.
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
        // The list is cleared and redrawn before the request, so old rows are not shown while it
        // loads.
        list.clear();
        adapter.notifyDataSetChanged();
        RetrofitUitls.getApi().roomTableRecord(apartId, meterType, year, month)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<RecordBean>>() {
                    @Override
                    public void showErrorMessage(Throwable e) {
                        // The error path only closes the waiting dialog and shows a toast; the
                        // list stays empty from the clear above, and the empty view keeps its last
                        // visibility.
                        super.showErrorMessage(e);
                        dismissDialog();
                        ToastUtils.showToast(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<RecordBean> recordBeanBaseResponse) {
                        dismissDialog();
                        // On a non-200 code only a toast is shown; the total view keeps its old
                        // contents.
                        if (recordBeanBaseResponse.getCode() == BaseResponse.CODE_SUCCESS) {
                            // With a success code but no data, nothing below runs, so the cleared
                            // list stays empty and the total label keeps its previous text.
                            if (recordBeanBaseResponse.getData() != null) {
                                tvTotal.setText(String.format("累计 %s吨", Constants.materFormat(recordBeanBaseResponse.getData().getTotalQuantity())));
                                if (recordBeanBaseResponse.getData().getHistoryList() != null && !recordBeanBaseResponse.getData().getHistoryList().isEmpty()) {
                                    emptyView.setVisibility(View.GONE);
                                    rvEquipment.setVisibility(View.VISIBLE);
                                    // Rows are appended to the list that was cleared at the start
                                    // of getData, so each request shows only its own records.
                                    list.addAll(recordBeanBaseResponse.getData().getHistoryList());
                                    adapter.notifyDataSetChanged();
                                } else {
                                    emptyView.setVisibility(View.VISIBLE);
                                    rvEquipment.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            ToastUtils.showToast(recordBeanBaseResponse.getMessage());
                        }
                    }
                });
    }

    @Override
    public void onTime(int type, String date) {
        tvDate.setText(date);
        // For a pick of the form year-month, the part before the dash becomes year, and when type
        // is 1 the part after it becomes month; any other type keeps only the year and sends a
        // null month.
        year = Integer.parseInt(date.split("-")[0]);
        if (type == 1) {
            month = Integer.parseInt(date.split("-")[1]);
        } else {
            month = null;
        }
        getData();
    }
}
