/*
 * Builds a new bill for a contract in one of two modes, chosen by uiType: a custom bill made of
 * fee items with typed amounts, or a recharge bill with a single amount. initViews wires three
 * lists (preset recharge amounts, period shortcuts and fee items) and keeps tvTotal in step with
 * whatever the user types. initData fills the presets and fetches the fee options that the
 * add-item dialog needs. The confirm button routes to addCustomFeeBill or addRechargeFeeBill,
 * which both post to the API with the "contractId" intent extra (0 when absent). On success both
 * set result 1, send event 5000 and finish. listConfig is shared by the item adapter, the add
 * dialog, the running total and the submit step, and isInCome decides the item signs only at
 * submit.
 */
package braneto.com.sighome.sigguanjia.bill.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.bean.BaseResponse;
import braneto.com.sighome.sigguanjia.company_contract.bean.ContractSignTimeSelectBean;
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.person_contract.adapter.AddBillConfigAdapter;
import braneto.com.sighome.sigguanjia.person_contract.adapter.AddBillPayAdapter;
import braneto.com.sighome.sigguanjia.person_contract.adapter.AddBillTimeChoseAdapter;
import braneto.com.sighome.sigguanjia.person_contract.bean.CustomFeeBillDTO;
import braneto.com.sighome.sigguanjia.person_contract.bean.FeeOptionsBean;
import braneto.com.sighome.sigguanjia.person_contract.bean.RechargeFeeBillDTO;
import braneto.com.sighome.sigguanjia.person_contract.dialog.BottomChoseFeeOptionDialog;
import braneto.com.sighome.sigguanjia.utils.Constants;
import braneto.com.sighome.sigguanjia.utils.EditTextChangeTextWatcher;
import braneto.com.sighome.sigguanjia.utils.EventBusUtils;
import braneto.com.sighome.sigguanjia.utils.TimeDatePickerUtils;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;
import braneto.com.sighome.sigguanjia.zxing.view.SwipeItemLayout;

/**
 * Screen state lives in the fields below and is read directly by the click handlers and the submit
 * methods.
 */
public class BillAddActivity extends AbstractBaseActivity {

    @BindView(R.id.ed_bill_pay)
    EditText edBillPay;
    @BindView(R.id.recycler_pay)
    RecyclerView recyclerPay;
    @BindView(R.id.ed_remark)
    EditText edRemark;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;
    @BindView(R.id.recycler_end_time_chose)
    RecyclerView recyclerEndTimeChose;
    @BindView(R.id.recycler_config)
    RecyclerView recyclerConfig;
    @BindView(R.id.tv_add_config)
    TextView tvAddConfig;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.iv_choose_diy)
    ImageView ivChooseDiy;
    @BindView(R.id.ll_diy)
    NestedScrollView llDiy;
    @BindView(R.id.iv_invest)
    ImageView ivInvest;
    @BindView(R.id.ll_invest)
    LinearLayout llInvest;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.iv_income)
    ImageView ivIncome;
    @BindView(R.id.iv_expenditure)
    ImageView ivExpenditure;

    /**
     * Shows the preset amounts in listPay as a four-column grid; tapping one copies it into
     * edBillPay.
     */
    AddBillPayAdapter payAdapter = new AddBillPayAdapter();
    List<String> listPay = new ArrayList<>();

    /**
     * Holds the period shortcuts; setEndTime reads dateNumber as days for the first two entries
     * and as months for the rest, so this order matters.
     */
    AddBillTimeChoseAdapter choseAdapter = new AddBillTimeChoseAdapter();
    List<ContractSignTimeSelectBean> listTime = new ArrayList<>();

    AddBillConfigAdapter configAdapter = new AddBillConfigAdapter();
    /**
     * Fee items being built; adapter callbacks edit and remove entries by position, so indexes
     * here must match the adapter's rows.
     */
    List<CustomFeeBillDTO.ItemBean> listConfig = new ArrayList<>();

    /**
     * Filled by getFeeOptions; it stays empty until a successful response, and adding an item is
     * refused while it is empty.
     */
    List<FeeOptionsBean> listOptions = new ArrayList<>();
    /**
     * A single instance is reused across submit attempts, and each attempt overwrites its fields.
     */
    CustomFeeBillDTO feeBillDTO = new CustomFeeBillDTO();
    /**
     * Created on the first add-item tap and reused afterwards, so its listener and its option list
     * are bound only once.
     */
    BottomChoseFeeOptionDialog dialog;

    /**
     * 1 means income and -1 means expenditure; it is only read when a custom bill is submitted, to
     * set the sign of each item.
     */
    int isInCome = 1;

    /**
     * 0 充值 1自定义
     */
    int uiType = 1;


    @Override
    public int getLayoutId() {
        return R.layout.activity_add_bill;
    }

    @Override
    public void initViews() {
        setTitle("新增账单");
        recyclerPay.setLayoutManager(new GridLayoutManager(mContext, 4));
        recyclerPay.setAdapter(payAdapter);
        // Setting the text fires the edBillPay watcher, which in turn refreshes tvTotal.
        payAdapter.setOnItemClickListener((adapter, view, position) -> edBillPay.setText(listPay.get(position)));

        recyclerEndTimeChose.setLayoutManager(new GridLayoutManager(mContext, 4));
        recyclerEndTimeChose.setAdapter(choseAdapter);
        // Marks the tapped shortcut and computes tvEndTime from the current start date.
        choseAdapter.setOnItemClickListener((adapter, view, position) -> {
            choseAdapter.setChose(position);
            setEndTime(position);
        });

        recyclerConfig.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerConfig.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(mContext));
        recyclerConfig.setAdapter(configAdapter);
        configAdapter.setNewInstance(listConfig);
        // Writes the typed text back into the item so that getCustomAmount and the submit step see
        // the latest amount.
        configAdapter.setWatcherChangedListener(new AddBillConfigAdapter.WatcherChangedListener() {
            @Override
            public void watcherChanged(int position, String str) {
                listConfig.get(position).setFeeAmount(str);
                getCustomAmount();
            }
        });
        configAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.tv_delete:
                    // The item is removed by position, the list is fully refreshed and the total
                    // is recomputed without it.
                    listConfig.remove(position);
                    configAdapter.notifyDataSetChanged();
                    getCustomAmount();
                    break;
            }
        });
        // Limits input to two decimals. For "12.345", posDot is 2 and length minus 3 is 3, so it
        // trims to "12.34". Setting that text fires this watcher again, and that pass updates
        // tvTotal. The early return keeps the untrimmed value off the total. Empty input shows
        // 0.00.
        edBillPay.addTextChangedListener(new EditTextChangeTextWatcher(this, editable -> {
            String str;
            if (!TextUtils.isEmpty(editable)) {
                str = editable.toString();
                int posDot = str.indexOf(".");
                if (posDot > -1 && posDot < str.length() - 3) {
                    String twoDecimals = str.substring(0, posDot + 3);
                    edBillPay.setText(twoDecimals);
                    edBillPay.setSelection(twoDecimals.length());
                    edBillPay.requestFocus();
                    return;
                }
            } else {
                str = "0.00";
            }
            tvTotal.setText("¥ " + str);
        }));
        // Start and pay dates both default to today in format1.
        tvStartTime.setText(new TimeDatePickerUtils().format1.format(new Date()));
        tvPayTime.setText(new TimeDatePickerUtils().format1.format(new Date()));
    }

    @Override
    public void initData() {
        listPay.add("50");
        listPay.add("100");
        listPay.add("200");
        listPay.add("300");
        listPay.add("500");
        payAdapter.setNewInstance(listPay);

        listTime.add(new ContractSignTimeSelectBean("7", "7天内", false));
        listTime.add(new ContractSignTimeSelectBean("15", "15天内", false));
        listTime.add(new ContractSignTimeSelectBean("1", "1个月内", false));
        listTime.add(new ContractSignTimeSelectBean("3", "3个月内", false));
        listTime.add(new ContractSignTimeSelectBean("6", "6个月内", false));
        listTime.add(new ContractSignTimeSelectBean("12", "1年内", false));
        choseAdapter.setNewInstance(listTime);

        getFeeOptions();
    }

    /**
     * Derives the end date from tvStartTime, inclusive of the start day. Index 0 ("7") adds 6
     * days. Index 3 ("3") adds 3 months and then subtracts one day. If parsing fails the exception
     * is swallowed and tvEndTime keeps its old text.
     */
    public void setEndTime(int index) {
        Calendar calendar = new GregorianCalendar();
        try {
            calendar.setTime(new TimeDatePickerUtils().format1.parse(tvStartTime.getText().toString()));
            // Indexes 0 and 1 are the day entries; the check depends on the order set in initData.
            if (index >= 2) {
                calendar.add(Calendar.MONTH, Integer.parseInt(listTime.get(index).getDateNumber()));
                calendar.add(Calendar.DAY_OF_MONTH, -1);
            } else {
                calendar.add(Calendar.DAY_OF_MONTH, Integer.parseInt(listTime.get(index).getDateNumber()) - 1);
            }
            tvEndTime.setText(new TimeDatePickerUtils().format1.format(calendar.getTime()));
        } catch (Exception e) {
            Log.d("", "");
        }
    }

    /**
     * Sums every item amount that parses, shows it formatted through priceFormat and returns the
     * raw double as a string, for example "150.0".
     */
    public String getCustomAmount() {
        double amount_result = 0;
        for (CustomFeeBillDTO.ItemBean bean : listConfig) {
            if (!TextUtils.isEmpty(bean.getFeeAmount())) {
                try {
                    amount_result += Double.parseDouble(bean.getFeeAmount());
                } catch (NumberFormatException e) {
                    // Partial input such as "-." counts as zero until it is complete.
                }
            }
        }
        tvTotal.setText("¥ " + Constants.priceFormat(amount_result));
        return amount_result + "";
    }

    /**
     * Validates in order: dates, end time, at least one item, then a non-zero amount on every
     * item. Display dates are converted from format1 to format2 for the request. Any exception,
     * such as an unparsable date or amount, ends the attempt with a format error toast.
     */
    public void addCustomFeeBill() {
        try {
            // Start and pay times are written into feeBillDTO before the end-time check, so an
            // early return leaves them set on the reused DTO.
            feeBillDTO.setBillBeginTime(new TimeDatePickerUtils().format2.format(new TimeDatePickerUtils().format1.parseObject(tvStartTime.getText().toString())));
            feeBillDTO.setShouldPaytime(new TimeDatePickerUtils().format2.format(new TimeDatePickerUtils().format1.parseObject(tvPayTime.getText().toString())));
            if (TextUtils.isEmpty(tvEndTime.getText())) {
                ToastUtils.showToast("请选择结束时间");
                return;
            }
            feeBillDTO.setBillEndTime(new TimeDatePickerUtils().format2.format(new TimeDatePickerUtils().format1.parseObject(tvEndTime.getText().toString())));

            if (listConfig.isEmpty()) {
                ToastUtils.showToast("请选择配置项");
                return;
            }
            // A non-numeric amount makes getConfigIsNull throw, and the catch below turns that
            // into the format error.
            if (getConfigIsNull()) return;

            // Each item's sign is compared with the chosen direction. When they disagree, that
            // item is negated. For example, with expenditure (-1) and items "100" and "50", both
            // are positive, so they become "-100.0" and "-50.0". With income (1), an item of
            // "-20" flips to positive.
            for (int i = 0; i < listConfig.size(); i++) {
                double amount = Double.parseDouble(listConfig.get(i).getFeeAmount());
                if ((isInCome == -1 && amount > 0) || (isInCome == 1 && amount < 0)) {
                    // The new sign is written into listConfig in place, so the items keep these
                    // rewritten strings, such as "-100.0", after this point.
                    listConfig.get(i).setFeeAmount(amount * -1 + "");
                }
            }

            feeBillDTO.setItems(listConfig);
            // An empty remark is sent as null rather than as an empty string.
            feeBillDTO.setRemark(TextUtils.isEmpty(edRemark.getText()) ? null : edRemark.getText().toString());
        } catch (Exception e) {
            Log.d("", "");
            ToastUtils.showToast("费用格式有误");
            return;
        }

        // The waiting dialog appears only after validation passes; both callbacks dismiss it.
        showWaitingDialog("加载中...");
        RetrofitUitls.getApi().addCustomFeeBill(getIntent().getIntExtra("contractId", 0), feeBillDTO).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).subscribe(new BaseHttpSubscriber<BaseResponse<Object>>() {
            @Override
            public void onNext(BaseResponse<Object> objectBaseResponse) {
                ToastUtils.showToast(objectBaseResponse.getMessage());
                dismissDialog();
                // setResult(1), event 5000 and finish happen only on success; otherwise the screen
                // stays open showing the server message.
                if (objectBaseResponse.isSuccess()) {
                    setResult(1);
                    EventBusUtils.sendEvent(5000, null);
                    finish();
                }
            }

            @Override
            public void showErrorMessage(Throwable e) {
                super.showErrorMessage(e);
                ToastUtils.showToast(e.getMessage());
                dismissDialog();
            }
        });
    }

    /**
     * Replaces listOptions only when the response reports success. No error callback is overridden
     * here, so a failure falls to BaseHttpSubscriber and the list stays as it was.
     */
    public void getFeeOptions() {
        RetrofitUitls.getApi().getFeeOptions().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).subscribe(new BaseHttpSubscriber<BaseResponse<List<FeeOptionsBean>>>() {
            @Override
            public void onNext(BaseResponse<List<FeeOptionsBean>> listBaseResponse) {
                if (listBaseResponse.isSuccess()) {
                    listOptions.clear();
                    listOptions.addAll(listBaseResponse.getData());
                }
            }
        });
    }

    /**
     * Sends the amount typed in edBillPay with a fixed remark; isInCome is not applied here, so
     * the amount keeps the sign it was typed with.
     */
    public void addRechargeFeeBill() {
        RechargeFeeBillDTO dto = new RechargeFeeBillDTO();
        if (TextUtils.isEmpty(edBillPay.getText())) {
            ToastUtils.showToast("请输入充值金额");
            return;
        }
        double amount;
        try {
            // Catching the parse failure covers input such as "." that passes the empty check.
            amount = Double.parseDouble(edBillPay.getText().toString());
        } catch (NumberFormatException e) {
            ToastUtils.showToast("请输入充值金额");
            return;
        }
        showWaitingDialog("加载中...");
        dto.setAmount(amount);
        dto.setRemark("水电预付款");
        RetrofitUitls.getApi().addRechargeFeeBill(getIntent().getIntExtra("contractId", 0), dto).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).subscribe(new BaseHttpSubscriber<BaseResponse<Object>>() {
            @Override
            public void onNext(BaseResponse<Object> objectBaseResponse) {
                dismissDialog();
                ToastUtils.showToast(objectBaseResponse.getMessage());
                if (objectBaseResponse.isSuccess()) {
                    setResult(1);
                    EventBusUtils.sendEvent(5000, null);
                    finish();
                }
            }

            @Override
            public void showErrorMessage(Throwable e) {
                super.showErrorMessage(e);
                dismissDialog();
                ToastUtils.showToast(e.getMessage());
            }
        });
    }

    /**
     * Dispatches the clicks for date pickers, mode and direction toggles, add-item and confirm;
     * several ids share a case so that an icon and its label behave alike.
     */
    @OnClick({R.id.tv_start_time, R.id.tv_income, R.id.tv_expenditure, R.id.tv_diy, R.id.iv_choose_diy, R.id.tv_invest, R.id.iv_invest, R.id.tv_confirm, R.id.iv_expenditure, R.id.iv_income, R.id.tv_add_config, R.id.tv_end_time, R.id.tv_pay_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_end_time:
                // The end date can also be chosen by hand, which bypasses the period shortcuts.
                new TimeDatePickerUtils().setOnTimeSelectListener((date, view1) -> tvEndTime.setText(new TimeDatePickerUtils().format1.format(date))).setStartTime(mContext, TimeDatePickerUtils.DATE_MODE_YYYYMMDD, null);
                break;
            case R.id.tv_start_time:
                // Picking a start date also resets the pay date to match. The end date is not
                // recomputed, so an earlier shortcut result can now lie before the new start.
                new TimeDatePickerUtils().setOnTimeSelectListener((date, view1) -> {
                    tvStartTime.setText(new TimeDatePickerUtils().format1.format(date));
                    tvPayTime.setText(new TimeDatePickerUtils().format1.format(date));
                }).setStartTime(mContext, TimeDatePickerUtils.DATE_MODE_YYYYMMDD, null);
                break;
            case R.id.tv_pay_time:
                new TimeDatePickerUtils().setOnTimeSelectListener((date, view1) -> tvPayTime.setText(new TimeDatePickerUtils().format1.format(date))).setStartTime(mContext, TimeDatePickerUtils.DATE_MODE_YYYYMMDD, null);
                break;
            // Switches to custom mode and recomputes the total from the items.
            case R.id.tv_diy:
            case R.id.iv_choose_diy:
                llDiy.setVisibility(View.VISIBLE);
                llInvest.setVisibility(View.GONE);
                ivChooseDiy.setImageResource(R.drawable.common_checked);
                ivInvest.setImageResource(R.drawable.common_uncheck);
                uiType = 1;
                getCustomAmount();
                break;
            // Switches to recharge mode; the total shows the typed amount as entered, or 0.00 when
            // it is empty.
            case R.id.tv_invest:
            case R.id.iv_invest:
                llDiy.setVisibility(View.GONE);
                llInvest.setVisibility(View.VISIBLE);
                ivChooseDiy.setImageResource(R.drawable.common_uncheck);
                ivInvest.setImageResource(R.drawable.common_checked);
                tvTotal.setText("¥ " + getTotal());
                uiType = 0;
                break;
            case R.id.tv_confirm:
                confirm();
                break;
            case R.id.iv_income:
            case R.id.tv_income:
                ivIncome.setImageResource(R.drawable.common_checked);
                ivExpenditure.setImageResource(R.drawable.common_uncheck);
                isInCome = 1;
                break;
            case R.id.iv_expenditure:
            case R.id.tv_expenditure:
                ivIncome.setImageResource(R.drawable.common_uncheck);
                ivExpenditure.setImageResource(R.drawable.common_checked);
                isInCome = -1;
                break;

            case R.id.tv_add_config:
                // Fee options must have loaded first, because the dialog is built from
                // listOptions.
                if (listOptions.isEmpty()) {
                    ToastUtils.showToast("未获取到配置数据");
                    return;
                }
                if (dialog == null) {
                    dialog = new BottomChoseFeeOptionDialog(mContext, listOptions).
                            setVisibleType(false).setSelectOptionListener((index, itemSelectIndex, groupSelectIndex, bean) -> {
                        // Rejects an option whose parent key and dictionary key pair is already in
                        // listConfig, so each fee type appears only once.
                        for (CustomFeeBillDTO.ItemBean added : listConfig) {
                            if (added.getParentType() == bean.getParentKey() && added.getFeeType() == bean.getDicKey()) {
                                ToastUtils.showToast(bean.getDicValue() + " 已经选择");
                                return;
                            }
                        }
                        CustomFeeBillDTO.ItemBean item = new CustomFeeBillDTO.ItemBean();
                        item.setParentType(bean.getParentKey());
                        // The parent name is looked up in listOptions by itemSelectIndex, so that
                        // index must refer to the top-level option.
                        item.setParentName(listOptions.get(itemSelectIndex).getDicValue());

                        item.setFeeType(bean.getDicKey());
                        item.setFeeName(bean.getDicValue());
                        // The new item starts with no amount, so submit is refused until one is
                        // typed.
                        listConfig.add(item);
                        configAdapter.notifyDataSetChanged();
                    });
                }
                dialog.show();
                break;
        }
    }

    /**
     * Routes on uiType: 1 submits the custom bill and any other value submits the recharge.
     */
    public void confirm() {
        if (uiType == 1) {
            addCustomFeeBill();
        } else {
            addRechargeFeeBill();
        }
    }

    /**
     * Returns the raw typed text, or "0.00" when it is empty; it is used only for the label in
     * recharge mode.
     */
    public String getTotal() {
        return TextUtils.isEmpty(edBillPay.getText()) ? "0.00" : edBillPay.getText().toString();
    }

    /**
     * Returns true and toasts the name of the first item whose amount is empty or parses to zero;
     * "0.00" counts as zero. A non-numeric amount throws to the caller.
     */
    public boolean getConfigIsNull() {
        for (CustomFeeBillDTO.ItemBean bean : listConfig) {
            if (TextUtils.isEmpty(bean.getFeeAmount())
                    || Double.parseDouble(bean.getFeeAmount()) == 0) {
                ToastUtils.showToast(bean.getFeeName() + "未配置费用");
                return true;
            }
        }
        return false;
    }
}
