/*
 * Lets the user change a personal lease contract's end date, pay period and monthly rent, then
 * submits only the values that differ from the originals passed in the Intent. initViews reads the
 * Intent extras, fills the views and sets villageId, which initData then needs for the
 * audit-configuration query, so initViews must run first. The duration chips derive an end date
 * from startTime, while the end-date picker accepts any date after now. contractChange builds the
 * change items, requires a reason and asks for confirmation before posting. On success it returns
 * result code 1 and finishes, with the toast text chosen by isAuditOpen.
 */
package braneto.com.sighome.sigguanjia.person_contract.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.bean.BaseResponse;
import braneto.com.sighome.sigguanjia.company_contract.bean.AuditConfiguration;
import braneto.com.sighome.sigguanjia.company_contract.bean.ContractSignTimeSelectBean;
import braneto.com.sighome.sigguanjia.company_contract.bean.RequestCompanyChangeBean;
import braneto.com.sighome.sigguanjia.dialog.ContractChangeConfirmDialog;
import braneto.com.sighome.sigguanjia.dialog.PriceChangeDiaolog;
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.person_contract.adapter.AddBillTimeChoseAdapter;
import braneto.com.sighome.sigguanjia.utils.TimeDatePickerUtils;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;

/**
 * 个人合同变更，提交后根据后台返回的审核配置给出提示
 */
public class PersonContractChangeActivity extends AbstractBaseActivity {
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.recycler_time)
    RecyclerView recyclerTime;
    @BindView(R.id.ed_remark)
    EditText edRemark;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    /**
     * Array order matters: index 0 month, 1 season, 2 half year, 3 year, the same numbers
     * viewChange and getPayTimeName use for periodType.
     */
    @BindViews({R.id.tv_month_pay, R.id.tv_season_pay, R.id.tv_half_year_pay, R.id.tv_year_pay})
    TextView[] tvPays;

    /**
     * Shows the duration chips held in listTime; a chip index of -1 means none is selected.
     */
    AddBillTimeChoseAdapter choseAdapter = new AddBillTimeChoseAdapter();
    List<ContractSignTimeSelectBean> listTime = new ArrayList<>();
    /**
     * Reused for every submit attempt; contractId is set once in initViews, and the items list is
     * rebuilt on each contractChange.
     */
    RequestCompanyChangeBean bean = new RequestCompanyChangeBean();
    /**
     * Base date for duration chips, parsed with format1 in setEndTime.
     */
    String startTime = "";
    /**
     * Currently selected pay period, 0 to 3, written only by viewChange.
     */
    int periodType = 0;
    /**
     * Current rent as text; it is replaced only when the price dialog is confirmed.
     */
    String price = "";
    /**
     * Keys used both to read the originals and to compare against them in contractChange.
     */
    String cPriceKey = "cPrice";
    String endTimeKey = "endTime";
    String periodTypeKey = "periodType";
    /**
     * Written only by the audit query; if that query fails or returns no type it keeps its earlier
     * value, which starts as false.
     */
    boolean isAuditOpen = false;//审核是否开启

    @Override
    public int getLayoutId() {
        return R.layout.activity_person_contract_change;
    }

    /**
     * Read from the Intent in initViews, defaulting to 0 when absent.
     */
    private int villageId;

    @Override
    public void initViews() {
        setTitle("租赁变更");
        setRightText(R.string.up_data, view -> {
            contractChange();
        });
        price = getIntent().getStringExtra(cPriceKey);
        tvPrice.setText(price + "元/月");
        startTime = getIntent().getStringExtra("startTime");
        tvEndTime.setText(getIntent().getStringExtra(endTimeKey));
        villageId = getIntent().getIntExtra("villageId", 0);
        // Highlights the original pay period and copies it into periodType, so contractChange sees
        // no period change until another is picked.
        viewChange(getIntent().getIntExtra(periodTypeKey, 0));

        bean.setContractId(getIntent().getIntExtra("contractId", 0));

        // The first argument is the month count as text, parsed back to an int when a chip is
        // clicked.
        listTime.add(new ContractSignTimeSelectBean("1", "1个月", true));
        listTime.add(new ContractSignTimeSelectBean("3", "3个月", true));
        listTime.add(new ContractSignTimeSelectBean("6", "6个月", true));
        listTime.add(new ContractSignTimeSelectBean("12", "1年", true));
        listTime.add(new ContractSignTimeSelectBean("24", "2年", true));

        // Five columns keep all five chips on one row.
        recyclerTime.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerTime.setAdapter(choseAdapter);
        choseAdapter.setNewInstance(listTime);
        choseAdapter.setOnItemClickListener((adapter, view, i) -> {
            Calendar calendar = setEndTime(new GregorianCalendar(), Integer.parseInt(listTime.get(i).getDateNumber()));
            // The end date must fall strictly after now; otherwise the selection and the shown end
            // date stay unchanged.
            if (!calendar.getTime().after(new Date())) {
                ToastUtils.showToast("选择时间不满足变更要求");
                return;
            }
            choseAdapter.setChose(i);
            // Formatted with format1, the same pattern setEndTime parses, so the text can be
            // compared with the original end-time extra.
            tvEndTime.setText(new TimeDatePickerUtils().format1.format(calendar.getTime()));
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        // Relies on villageId having been set in initViews.
        getAuditConfiguration(10, villageId);
    }

    /**
     * 查询合同是否开启审核
     */
    public void getAuditConfiguration(int auditType, int villageId) {
        // The waiting dialog is dismissed in both the success and the error callback.
        showWaitingDialog("加载中...");
        RetrofitUitls.getApi()
                .getAuditConfiguration(auditType, villageId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpSubscriber<BaseResponse<AuditConfiguration>>() {
                    @Override
                    public void onNext(BaseResponse<AuditConfiguration> response) {
                        PersonContractChangeActivity.this.dismissDialog();
                        // An unsuccessful response or a null type leaves isAuditOpen untouched.
                        if (response.isSuccess() && response.getData() != null && response.getData().getType() != null) {
                            //type为0表示审核开启
                            isAuditOpen = response.getData().getType() == 0;
                        }
                    }

                    @Override
                    public void showErrorMessage(Throwable throwable) {
                        super.showErrorMessage(throwable);
                        PersonContractChangeActivity.this.dismissDialog();
                    }
                });
    }

    /**
     * Sets the calendar to startTime, adds the months and then subtracts one day. For example, a
     * start on the 1st plus 1 month gives the last day of that month. If startTime fails to parse,
     * the calendar keeps the time it came with, which for a new GregorianCalendar is now, and the
     * months are counted from there.
     */
    public Calendar setEndTime(Calendar instance, int month) {
        try {
            instance.setTime(new TimeDatePickerUtils().format1.parse(startTime));
        } catch (ParseException e) {
            Log.i("", e.getMessage());
        }
        try {
            instance.add(Calendar.MONTH, month);
            instance.add(Calendar.DATE, -1);
        } catch (Exception e) {
            Log.d("", "");
        }
        return instance;
    }

    /**
     * Stores type as periodType and restyles all four buttons, highlighting only the one at that
     * index. It returns that button's label; a type outside 0 to 3 highlights none and returns "".
     */
    public String viewChange(int type) {
        periodType = type;
        String choseName = "";
        for (int i = 0; i < tvPays.length; i++) {
            tvPays[i].setBackgroundResource(i == type ? R.drawable.bg_round_stoke_blue_light : R.drawable.bg_round_select_gray);
            // ARGB values: blue for the chosen button, grey for the rest.
            tvPays[i].setTextColor(i == type ? 0xff306dfe : 0xff666666);
            if (i == type) {
                choseName = tvPays[i].getText().toString();
            }
        }
        return choseName;
    }

    @OnClick({R.id.tv_end_time, R.id.tv_month_pay, R.id.tv_season_pay, R.id.tv_half_year_pay, R.id.tv_year_pay, R.id.tv_price_change})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_end_time:
                new TimeDatePickerUtils().setOnTimeSelectListener((date, v) -> {
                    // Same rule as the chips: only a date after now is accepted.
                    if (!date.after(new Date())) {
                        ToastUtils.showToast("选择时间不满足变更要求");
                        return;
                    }
                    tvEndTime.setText(new TimeDatePickerUtils().format1.format(date));
                    //手动选择时间后取消时长选中状态
                    choseAdapter.setChose(-1);
                }).setStartNextDayTime(mContext, 0, null);
                break;
            case R.id.tv_month_pay:
                // The argument is the tvPays index, 0 to 3, for each pay button.
                viewChange(0);
                break;
            case R.id.tv_season_pay:
                viewChange(1);
                break;
            case R.id.tv_half_year_pay:
                viewChange(2);
                break;
            case R.id.tv_year_pay:
                viewChange(3);
                break;
            case R.id.tv_price_change:
                // The dialog shows the original rent from the Intent and is prefilled with the
                // current edited price.
                new PriceChangeDiaolog(this)
                        .setMessage(getIntent().getStringExtra(cPriceKey) + "")
                        .setPrice(price)
                        .setListener((price, code) -> {
                            // Only a confirm updates price; other codes leave it as it was.
                            if (code == PriceChangeDiaolog.CODE_CONFIRM) {
                                this.price = price;
                                tvPrice.setText(this.price + "元/月");
                            }
                        }).show();
                break;
        }
    }

    private void contractChange() {
        // Cleared because bean persists across attempts, such as after a cancelled confirmation or
        // a failed request.
        bean.getItems().clear();

        if (getIntent().getIntExtra(periodTypeKey, 0) != periodType) {
            // Item code 0 carries the new period index as text.
            bean.getItems().add(new RequestCompanyChangeBean.ItemsBean(0, periodType + ""));
        }
        // Plain text comparison: picking the original end date again adds no item. Code 2 carries
        // the new date.
        if (!getIntent().getStringExtra(endTimeKey).equals(tvEndTime.getText().toString())) {
            bean.getItems().add(new RequestCompanyChangeBean.ItemsBean(2, tvEndTime.getText().toString()));
        }
        // String comparison, so "3000" and "3000.00" count as a change. Code 1 carries the new
        // price.
        if (!price.equals(getIntent().getStringExtra(cPriceKey))) {
            bean.getItems().add(new RequestCompanyChangeBean.ItemsBean(1, price));
        }
        // Stops before asking for a reason when nothing differs from the originals.
        if (bean.getItems().isEmpty()) {
            ToastUtils.showToast("合同未变更！");
            return;
        }
        if (TextUtils.isEmpty(edRemark.getText())) {
            ToastUtils.showToast("请输入变更原因");
            return;
        }
        bean.setReason(edRemark.getText().toString());
        //提交变更申请
        new ContractChangeConfirmDialog(this)
                .setRenterName(getIntent().getStringExtra("renterName"))
                .setOldTime(getIntent().getStringExtra(endTimeKey))
                .setTime(tvEndTime.getText().toString())
                .setOldPayType(getPayTimeName(getIntent().getIntExtra(periodTypeKey, 0)))
                .setPayType(getPayTimeName(periodType))
                .setOldPrice(getIntent().getStringExtra(cPriceKey))
                .setPrice(price)
                .setListener(() -> {
                    showWaitingDialog("数据加载...");
                    // Sends the contract id together with the whole bean, including its items and
                    // reason.
                    RetrofitUitls.getApi()
                            .getCompanyContractChange(bean.getContractId(), bean)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new BaseHttpSubscriber<BaseResponse<Object>>() {
                                @Override
                                public void onNext(BaseResponse<Object> response) {
                                    PersonContractChangeActivity.this.dismissDialog();
                                    if (response.isSuccess()) {
                                        ToastUtils.showToast(isAuditOpen ? "合同更变审核开启，请耐心等待审核结果" : "合同变更完成");
                                        // Result code 1 tells the calling screen that a change was
                                        // submitted.
                                        PersonContractChangeActivity.this.setResult(1);
                                        PersonContractChangeActivity.this.finish();
                                    } else {
                                        // On a server-side failure the screen stays open; a retry
                                        // rebuilds the items from the current views.
                                        ToastUtils.showToast(response.getMessage());
                                    }
                                }

                                @Override
                                public void showErrorMessage(Throwable e) {
                                    super.showErrorMessage(e);
                                    ToastUtils.showToast(e.getMessage());
                                    PersonContractChangeActivity.this.dismissDialog();
                                }
                            });
                }).show();
    }

    /**
     * Maps a period index to its label; any value other than 0, 1 or 2 falls through to the yearly
     * label.
     */
    private String getPayTimeName(int type) {
        if (type == 0) {
            return "月付";
        } else if (type == 1) {
            return "季付";
        } else if (type == 2) {
            return "半年付";
        } else {
            return "年付";
        }
    }
}
