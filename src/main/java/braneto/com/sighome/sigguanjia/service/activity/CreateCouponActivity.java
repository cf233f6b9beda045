/*
 * Builds and submits a form that creates a coupon. Date pickers, the fee option dialog, the
 * threshold setting dialog and a shared bottom list dialog each write the user's choice into one
 * CreateCouponDTO and copy it into a label. The three numeric inputs are read only when the form
 * is submitted. Fee options are requested from the server at start and must arrive before the
 * deduction type can be chosen. The selected grant method and coupon type decide which rows are
 * shown, and getCreateCoupon checks everything in a fixed order before posting the DTO.
 */
package braneto.com.sighome.sigguanjia.service.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.Format;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.bean.BaseResponse;
import braneto.com.sighome.sigguanjia.bean.Customer;
import braneto.com.sighome.sigguanjia.dialog.CouponFullReductionSettingDialog;
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.person_contract.bean.FeeOptionsBean;
import braneto.com.sighome.sigguanjia.person_contract.dialog.BottomChoseFeeOptionDialog;
import braneto.com.sighome.sigguanjia.service.bean.CreateCouponBean;
import braneto.com.sighome.sigguanjia.service.bean.CreateCouponDTO;
import braneto.com.sighome.sigguanjia.test.BottomSelectDialog;
import braneto.com.sighome.sigguanjia.utils.EditTextChangeTextWatcher;
import braneto.com.sighome.sigguanjia.utils.EventBusUtils;
import braneto.com.sighome.sigguanjia.utils.TimeDatePickerUtils;
import braneto.com.sighome.sigguanjia.utils.TimeUtils;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;

/**
 * Form screen whose state is split between createCouponBean, which holds choices made through
 * dialogs and pickers, and the EditText fields, which are parsed into the DTO only during
 * submission.
 */
public class CreateCouponActivity extends AbstractBaseActivity {
    @BindView(R.id.tv_grant_start)
    TextView tvGrantStart;  //发放开始时间
    @BindView(R.id.tv_grant_end)
    TextView tvGrantEnd;    //发放结束时间
    @BindView(R.id.tv_grant_method)
    TextView tvGrantMethod; //发放方式
    @BindView(R.id.lin_grant_conditions)
    LinearLayout linGrantConditions; //发放条件
    @BindView(R.id.ed_grant_conditions)
    EditText edGrantConditions; //发放条件 输入框
    @BindView(R.id.tv_deduction_type)
    TextView tvDeductionType;//抵扣类型
    @BindView(R.id.tv_coupon_type)
    TextView tvCouponType;  //优惠券类型
    @BindView(R.id.tv_use_conditions)
    TextView tvUseConditions;//使用条件 文字
    @BindView(R.id.lin_use_conditions)
    LinearLayout linUseConditions;//使用条件 文字布局
    @BindView(R.id.lin_coupon_face)
    LinearLayout linCouponFace;//优惠券面值 布局
    @BindView(R.id.ed_coupon_face)
    EditText edCouponFace;  //优惠券面值 输入框
    @BindView(R.id.tv_lifespan_type)
    TextView tvLifespanType;//优惠券寿命类型
    @BindView(R.id.tv_lifespan_start)
    TextView tvLifespanStart;
    @BindView(R.id.lin_lifespan_start)
    LinearLayout linLifespanStart;
    @BindView(R.id.tv_lifespan_end)
    TextView tvLifespanEnd;
    @BindView(R.id.lin_lifespan_end)
    LinearLayout linLifespanEnd;
    @BindView(R.id.ed_lifespan_num)
    EditText edLifespanNum; //优惠券寿命数值 输入框
    @BindView(R.id.lin_lifespan_num)
    LinearLayout linLifespanNum;//优惠券寿命 输入框
    @BindView(R.id.tv_multiple)
    TextView tvMultiple;    //优惠券是否可叠加
    @BindView(R.id.tv_enable)
    TextView tvEnable; //优惠券是否启用
    @BindView(R.id.ed_description)
    EditText edDescription; //描述
    /**
     * Shared date format taken from TimeDatePickerUtils in initViews; all four date strings stored
     * in the DTO are produced with it, so they share one layout when compared with
     * TimeUtils.compareTime.
     */
    Format format;
    /**
     * Single accumulator for the request. Every picker listener writes into it, getCreateCoupon
     * validates and completes it, and the same object is sent to createCoupon.
     */
    CreateCouponDTO createCouponBean = new CreateCouponDTO();
    /**
     * Built once on the first list shown, then reused for all five option lists by swapping its
     * data before each show.
     */
    BottomSelectDialog bottomSelectDialog;

    // parentKey: 0 发放方式, 1 优惠券类型, 2 有效期类型, 3 是否叠加, 4 是否启用
    List<Customer.DicsBean> listGrant = Arrays.asList(
            new Customer.DicsBean(0, 0, "推荐有奖"),
            new Customer.DicsBean(0, 1, "定向优惠券")
    );
    List<Customer.DicsBean> listCouponType = Arrays.asList(
            new Customer.DicsBean(1, 0, "满减"),
            new Customer.DicsBean(1, 1, "无门槛优惠")
    );
    List<Customer.DicsBean> listLifespanType = Arrays.asList(
            new Customer.DicsBean(2, 0, "发放日起计"),
            new Customer.DicsBean(2, 1, "固定有效期")
    );
    List<Customer.DicsBean> listMultiple = Arrays.asList(
            new Customer.DicsBean(3, 0, "否"),
            new Customer.DicsBean(3, 1, "是")
    );
    List<Customer.DicsBean> listEnable = Arrays.asList(
            new Customer.DicsBean(4, 0, "否"),
            new Customer.DicsBean(4, 1, "是")
    );

    /**
     * Created lazily on the first tap of the use-conditions row and kept so its values can be
     * cleared when the coupon type changes.
     */
    CouponFullReductionSettingDialog settingDialog;

    @Override
    public void initViews() {
        // Must run before any date picker is opened, because every picker callback formats with
        // this field.
        format = new TimeDatePickerUtils().format1;
        setTitle("创建优惠券");
        // Keeps emoji and similar symbols out of the description before it is trimmed and sent.
        edDescription.setFilters(new InputFilter[]{emojiFilter});
        // Starts the fee option request early so listOptions is usually filled before the user
        // taps the deduction type row.
        getFeeOptions();
        initEditListener();
    }

    /**
     * Adds the same leading-zero cleanup to each of the three numeric inputs. For example "007" is
     * parsed to 7 and written back as "7". The text watcher runs again, but "7" does not start
     * with "0", so there is no loop. A lone "0" is left as it is and is rejected later by the
     * greater-than-zero checks.
     */
    public void initEditListener() {
        edCouponFace.addTextChangedListener(new EditTextChangeTextWatcher(this, new EditTextChangeTextWatcher.OnEditTextChangeListener() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(editable)) {
                    if (editable.toString().startsWith("0") && !editable.toString().equals("0")) {
                        edCouponFace.setText(Integer.parseInt(editable.toString()) + "");
                        // Calling setText moves the cursor back to the start, so it is placed
                        // after the last character to keep typing natural.
                        edCouponFace.setSelection(edCouponFace.getText().toString().length());//设置光标
                    }
                }
            }
        }, 0l));
        edLifespanNum.addTextChangedListener(new EditTextChangeTextWatcher(this, new EditTextChangeTextWatcher.OnEditTextChangeListener() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(editable)) {
                    if (editable.toString().startsWith("0") && !editable.toString().equals("0")) {
                        edLifespanNum.setText(Integer.parseInt(editable.toString()) + "");
                        edLifespanNum.setSelection(edLifespanNum.getText().toString().length());//设置光标
                    }
                }
            }
        }, 0l));
        edGrantConditions.addTextChangedListener(new EditTextChangeTextWatcher(this, new EditTextChangeTextWatcher.OnEditTextChangeListener() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(editable)) {
                    if (editable.toString().startsWith("0") && !editable.toString().equals("0")) {
                        edGrantConditions.setText(Integer.parseInt(editable.toString()) + "");
                        edGrantConditions.setSelection(edGrantConditions.getText().toString().length());//设置光标
                    }
                }
            }
        }, 0l));
    }

    /**
     * Rejects a whole inserted chunk if any of its characters is a UTF-16 surrogate (which
     * includes emoji outside the Basic Multilingual Plane) or an OTHER_SYMBOL character. Returning
     * "" discards the insertion, and returning null keeps it unchanged. For example, pasting "ab😀"
     * inserts nothing.
     */
    private InputFilter emojiFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            for (int i = start; i < end; i++) {
                int type = Character.getType(source.charAt(i));
                if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                    return "";
                }
            }
            return null;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to the inflated views; until this
        // runs the view fields are null.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_grant_method, R.id.tv_grant_end, R.id.tv_lifespan_start, R.id.tv_lifespan_end,
            R.id.tv_coupon_type, R.id.tv_lifespan_type, R.id.tv_multiple, R.id.tv_enable,
            R.id.tv_grant_start, R.id.tv_create, R.id.tv_use_conditions, R.id.tv_deduction_type})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_grant_method:  //发放方式
                showBottomDialog(listGrant);
                break;
            case R.id.tv_grant_start:   //发放开始日期
                // The picked date is formatted and stored in the DTO first, then the label is
                // filled from the DTO. This keeps the DTO as the value that getCreateCoupon checks
                // and compares.
                new TimeDatePickerUtils().setOnTimeSelectListener((date, v) -> {
                    createCouponBean.setStartTime(format.format(date));
                    tvGrantStart.setText(createCouponBean.getStartTime());
                }).setStartTime(mContext, TimeDatePickerUtils.DATE_MODE_YYYYMMDD, null, createCouponBean.getStartTime(), format);
                break;
            case R.id.tv_grant_end: //发放结束日期
                new TimeDatePickerUtils().setOnTimeSelectListener((date, v) -> {
                    createCouponBean.setEndTime(format.format(date));
                    tvGrantEnd.setText(createCouponBean.getEndTime());
                }).setStartTime(mContext, TimeDatePickerUtils.DATE_MODE_YYYYMMDD, null, createCouponBean.getEndTime(), format);
                break;
            case R.id.tv_deduction_type: //抵扣类型
                toFeeDialog();
                break;
            case R.id.tv_coupon_type:  //优惠券类型
                showBottomDialog(listCouponType);
                break;
            case R.id.tv_use_conditions:  //使用条件
                // The dialog and its listener are built only once. The listener stores both
                // amounts and shows them as "满X减Y", and this label text is the value
                // getCreateCoupon later checks and uses as the coupon name.
                if (settingDialog == null) {
                    settingDialog = new CouponFullReductionSettingDialog(mContext, this)
                            .setSettingListener((minCost, couponValue) -> {
                                createCouponBean.setMinCost(minCost);
                                createCouponBean.setCouponValue(couponValue);
                                tvUseConditions.setText("满" + createCouponBean.getMinCost() + "减" + createCouponBean.getCouponValue());
                            });
                }
                settingDialog.show();
                break;
            case R.id.tv_lifespan_type:  //有效期类型
                showBottomDialog(listLifespanType);
                break;
            case R.id.tv_lifespan_start:   //有效期开始时间
                new TimeDatePickerUtils().setOnTimeSelectListener((date, v) -> {
                    createCouponBean.setValidStartTime(format.format(date));
                    tvLifespanStart.setText(createCouponBean.getValidStartTime());
                }).setStartTime(mContext, TimeDatePickerUtils.DATE_MODE_YYYYMMDD, null, createCouponBean.getValidStartTime(), format);
                break;
            case R.id.tv_lifespan_end: //有效期结束日期
                new TimeDatePickerUtils().setOnTimeSelectListener((date, v) -> {
                    createCouponBean.setValidEndTime(format.format(date));
                    tvLifespanEnd.setText(createCouponBean.getValidEndTime());
                }).setStartTime(mContext, TimeDatePickerUtils.DATE_MODE_YYYYMMDD, null, createCouponBean.getValidEndTime(), format);
                break;
            case R.id.tv_multiple:  //是否多张叠加
                showBottomDialog(listMultiple);
                break;
            case R.id.tv_enable:
                showBottomDialog(listEnable);
                break;
            case R.id.tv_create:
                getCreateCoupon();
                break;
            default:
                break;
        }
    }

    /**
     * Shows the grant condition input only when valueType is 0 and couponType is 0, meaning the
     * first entry of the coupon type list and the first entry of the grant method list. It is
     * called after either of those changes because both affect the result.
     */
    private void initGrantConditions() {
        if (createCouponBean.getValueType() == 0 && createCouponBean.getCouponType() == 0) {
            linGrantConditions.setVisibility(View.VISIBLE);
        } else {
            linGrantConditions.setVisibility(View.GONE);
        }
    }

    BottomChoseFeeOptionDialog dialog;
    /**
     * Filled in place by getFeeOptions through clear and addAll rather than replaced, so the
     * dialog and the listener below keep referring to the same list object.
     */
    List<FeeOptionsBean> listOptions = new ArrayList<>();

    /**
     * Opens the two-level fee picker. It refuses with a toast while listOptions is still empty,
     * either because the request has not returned or because it failed.
     */
    private void toFeeDialog() {
        if (listOptions.isEmpty()) {
            ToastUtils.showToast("未获取到配置数据");
            return;
        }
        if (dialog == null) {
            dialog = new BottomChoseFeeOptionDialog(mContext, listOptions)
                    .setSelectOptionListener((level, index, subIndex, bean) -> {
                        tvDeductionType.setText(bean.getDicValue());
                        createCouponBean.setParentType(bean.getParentKey());
                        createCouponBean.setParentTypeName(listOptions.get(index).getDicValue());
                        createCouponBean.setFeeType(bean.getDicKey());
                        createCouponBean.setFeeTypeName(bean.getDicValue());
                    });
        }
        dialog.setVisibleType(false);
        dialog.show();
    }

    private void showBottomDialog(List<Customer.DicsBean> list) {
        if (bottomSelectDialog == null) {
            // One listener handles picks from every list by routing on the picked entry's
            // parentKey, so a new list only works if its parentKey has a case below.
            bottomSelectDialog = new BottomSelectDialog(mContext, list,
                    (bean, position) -> {
                        switch (bean.getParentKey()) {
                            case 0: //发放方式
                                tvGrantMethod.setText(bean.getDicValue());
                                createCouponBean.setCouponType(bean.getDicKey());
                                initGrantConditions();
                                break;
                            case 1: //优惠券类型
                                tvCouponType.setText(bean.getDicValue());
                                createCouponBean.setValueType(bean.getDicKey());
                                // dicKey 1 selects the no-threshold coupon: the threshold row is
                                // hidden and its label, minCost and dialog values are cleared, and
                                // the face value input is shown. Any other key does the reverse
                                // and empties the face value input, so values from the hidden mode
                                // are not left behind.
                                if (bean.getDicKey() == 1) {
                                    linUseConditions.setVisibility(View.GONE);
                                    linCouponFace.setVisibility(View.VISIBLE);
                                    tvUseConditions.setText("");
                                    createCouponBean.setMinCost(null);
                                    if (settingDialog != null) {
                                        settingDialog.clearValue();
                                    }
                                } else {
                                    linUseConditions.setVisibility(View.VISIBLE);
                                    linCouponFace.setVisibility(View.GONE);
                                    edCouponFace.setText("");
                                }
                                initGrantConditions();
                                break;
                            case 2: //有效期类型
                                tvLifespanType.setText(bean.getDicValue());
                                createCouponBean.setValidityType(bean.getDicKey());
                                // dicKey 0 counts validity in days from the grant date and shows
                                // only the day count row. dicKey 1 uses a fixed range and shows
                                // only the start and end date rows.
                                linLifespanNum.setVisibility(bean.getDicKey() == 0 ? View.VISIBLE : View.GONE);
                                linLifespanEnd.setVisibility(bean.getDicKey() == 1 ? View.VISIBLE : View.GONE);
                                linLifespanStart.setVisibility(bean.getDicKey() == 1 ? View.VISIBLE : View.GONE);
                                break;
                            case 3: //是否叠加
                                tvMultiple.setText(bean.getDicValue());
                                createCouponBean.setMultiple(bean.getDicKey());
                                break;
                            case 4: //是否启用
                                tvEnable.setText(bean.getDicValue());
                                createCouponBean.setEnable(bean.getDicKey());
                                break;
                        }
                    });
        }
        // Before each show, the dialog's content is replaced with the requested list; a null list
        // shows a toast instead of opening the dialog.
        if (list != null) {
            bottomSelectDialog.setData(list);
            bottomSelectDialog.show();
        } else {
            ToastUtils.showToast("未获得数据");
        }
    }

    /**
     * Loads the deduction type tree on an io thread and delivers it on the main thread.
     * listOptions is replaced only when the response reports success, so after a failure it stays
     * as it was.
     */
    public void getFeeOptions() {
        RetrofitUitls.getApi().getCouponOptions()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpSubscriber<BaseResponse<List<FeeOptionsBean>>>() {
                    @Override
                    public void onNext(BaseResponse<List<FeeOptionsBean>> response) {
                        if (response.isSuccess()) {
                            listOptions.clear();
                            listOptions.addAll(response.getData());
                        }
                    }
                });
    }

    /**
     * Each check returns at the first failure with a toast, in this order: grant dates, grant date
     * order, deduction type, the branch for coupon type, then the branch for validity type. Fields
     * are written into the DTO only as their checks pass, and the request is sent only if all of
     * them pass.
     */
    private void getCreateCoupon() {
        if (TextUtils.isEmpty(createCouponBean.getStartTime())) {
            ToastUtils.showToast("请选择发放开始日期");
            return;
        }
        if (TextUtils.isEmpty(createCouponBean.getEndTime())) {
            ToastUtils.showToast("请选择发放结束日期");
            return;
        }
        // A false result from compareTime is treated as the start date being later than the end
        // date.
        if (!TimeUtils.compareTime(createCouponBean.getStartTime(), createCouponBean.getEndTime())) {
            ToastUtils.showToast("发放开始日期不可晚于结束日期");
            return;
        }
        if (TextUtils.isEmpty(createCouponBean.getFeeTypeName())) {
            ToastUtils.showToast("请选择抵扣类型");
            return;
        }
        if (createCouponBean.getValueType() == 0) {
            // The threshold is checked through the label text, which is filled only by the setting
            // dialog's listener and cleared when switching to the no-threshold type.
            if (TextUtils.isEmpty(tvUseConditions.getText().toString().trim())) {
                ToastUtils.showToast("请输入使用条件");
                return;
            }
            if (createCouponBean.getCouponType() == 0) {
                if (TextUtils.isEmpty(edGrantConditions.getText().toString().trim())) {
                    ToastUtils.showToast("请输入发放条件");
                    return;
                }
                // Accepts 1 to 60 inclusive. For example, "75" and "0" are rejected, while "60" is
                // stored as grantCondition 60.
                if (Integer.parseInt(edGrantConditions.getText().toString()) <= 0 || Integer.parseInt(edGrantConditions.getText().toString()) > 60) {
                    ToastUtils.showToast("发放条件需大于0小于60");
                    return;
                }
                createCouponBean.setGrantCondition(Integer.valueOf(edGrantConditions.getText().toString()));
            } else {
                // Grant condition is sent only for the combination whose input row is visible;
                // otherwise it is cleared, so an earlier value is not submitted.
                createCouponBean.setGrantCondition(null);
            }
            // For threshold coupons the name is the label text, for example "满100减20".
            createCouponBean.setCouponName(tvUseConditions.getText().toString());
        } else {
            createCouponBean.setGrantCondition(null);
            if (TextUtils.isEmpty(edCouponFace.getText().toString().trim())) {
                ToastUtils.showToast("请输入优惠券金额");
                return;
            }
            if (Integer.parseInt(edCouponFace.getText().toString()) <= 0) {
                ToastUtils.showToast("优惠券金额需大于0小于10000000");
                return;
            }
            // The face value overwrites any couponValue left by the threshold dialog. For example,
            // "50" gives couponValue 50 and the name "无门槛优惠50".
            createCouponBean.setCouponValue(Integer.parseInt(edCouponFace.getText().toString()));
            createCouponBean.setCouponName("无门槛优惠" + createCouponBean.getCouponValue());
        }
        if (createCouponBean.getValidityType() == 0) {
            if (TextUtils.isEmpty(edLifespanNum.getText().toString())) {
                ToastUtils.showToast("请输入有效期");
                return;
            }
            if (Integer.parseInt(edLifespanNum.getText().toString()) <= 0) {
                ToastUtils.showToast("有效期天数需大于0小于100000");
                return;
            }
            // Day-count validity: the parsed number of days, for example "30", is stored as
            // duration 30; the fixed date fields are not checked in this branch.
            createCouponBean.setDuration(Integer.valueOf(edLifespanNum.getText().toString()));
        } else {
            if (TextUtils.isEmpty(createCouponBean.getValidStartTime())) {
                ToastUtils.showToast("请选择有效期开始时间");
                return;
            }
            if (TextUtils.isEmpty(createCouponBean.getValidEndTime())) {
                ToastUtils.showToast("请选择有效期结束时间");
                return;
            }
            if (!TimeUtils.compareTime(createCouponBean.getValidStartTime(), createCouponBean.getValidEndTime())) {
                ToastUtils.showToast("有效期开始日期不可晚于结束日期");
                return;
            }

            // Also compares the grant end date with the validity end date, so a fixed validity
            // period that ends before the grant period ends is refused.
            if (!TimeUtils.compareTime(createCouponBean.getEndTime(), createCouponBean.getValidEndTime())) {
                ToastUtils.showToast("发放日期结束时间不能大于有效期结束时间");
                return;
            }
        }
        createCouponBean.setDescription(edDescription.getText().toString().trim());
        // The waiting dialog is closed again in both onNext and showErrorMessage, so it is
        // dismissed on a response and on a request error.
        showWaitingDialog("");
        RetrofitUitls.getApi().createCoupon(createCouponBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpSubscriber<BaseResponse<CreateCouponBean>>() {
                    @Override
                    public void onNext(BaseResponse<CreateCouponBean> response) {
                        super.onNext(response);
                        dismissDialog();
                        if (response.isSuccess()) {
                            // A hasAudit value of "0" means the coupon is waiting for approval,
                            // and any other value means it was created directly; both count as
                            // success.
                            ToastUtils.showToast("0".equals(response.getData().getHasAudit()) ? "优惠券创建审核已提交，请耐心等待审核结果" : "优惠券创建成功");
                            // Event 20006 is sent before finish so other screens listening on the
                            // event bus can refresh after a coupon is created.
                            EventBusUtils.sendEvent(20006, null);
                            finish();
                        } else {
                            // On a failed response the screen stays open with all entered values
                            // kept, so the user can correct them and submit again.
                            ToastUtils.showToast(response.getMessage());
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

    @Override
    public int getLayoutId() {
        // Layout containing every view id bound by the fields and the click handler above.
        return R.layout.activity_coupon_create;
    }
}
