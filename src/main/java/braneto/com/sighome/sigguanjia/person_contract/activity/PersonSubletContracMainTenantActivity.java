/*
 * Second step of a sublet: starting from the settled current lease passed in as the DTO, it
 * gathers the new main renter, accompanying renters and the new lease's terms, then submits them.
 * One ContractSubmitDTO is shared by every handler. Each input writes into it, and
 * rentDurationCount re-derives duration, promotion fit, server-priced rent and deposit whenever a
 * term changes. Submitting runs in order: checkData validates, isBottomOrCheck asks whether audits
 * apply, an optional confirm dialog appears, subleaseFrom posts, and then the user is sent to the
 * new contract or the main screen. Network calls run on the io scheduler, deliver on the main
 * thread, and are disposed with the activity's lifecycle.
 */
package braneto.com.sighome.sigguanjia.person_contract.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity;
import braneto.com.sighome.sigguanjia.MainActivity;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.bean.BaseResponse;
import braneto.com.sighome.sigguanjia.bean.Customer;
import braneto.com.sighome.sigguanjia.company_contract.bean.ContractSignTimeSelectBean;
import braneto.com.sighome.sigguanjia.dialog.BottomBreakDialog;
import braneto.com.sighome.sigguanjia.dialog.FavourableSelectDialog;
import braneto.com.sighome.sigguanjia.dialog.MiddleIconDialog;
import braneto.com.sighome.sigguanjia.dialog.OperatorDialog;
import braneto.com.sighome.sigguanjia.house.bean.HousingVillage;
import braneto.com.sighome.sigguanjia.house.bean.RentProductBean;
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.person_contract.WebViewFilePreviewActivity;
import braneto.com.sighome.sigguanjia.person_contract.adapter.AddBillConfigAdapter;
import braneto.com.sighome.sigguanjia.person_contract.adapter.AddBillTimeChoseAdapter;
import braneto.com.sighome.sigguanjia.person_contract.adapter.FileItemRemoveAdapter;
import braneto.com.sighome.sigguanjia.person_contract.adapter.RenterInfoAdapter;
import braneto.com.sighome.sigguanjia.person_contract.bean.BottomOrCheckBean;
import braneto.com.sighome.sigguanjia.person_contract.bean.ChargePeriodDiscountBean;
import braneto.com.sighome.sigguanjia.person_contract.bean.ContractSubmitDTO;
import braneto.com.sighome.sigguanjia.person_contract.bean.CustomFeeBillDTO;
import braneto.com.sighome.sigguanjia.person_contract.bean.FeeOptionsBean;
import braneto.com.sighome.sigguanjia.person_contract.bean.OperatorBean;
import braneto.com.sighome.sigguanjia.person_contract.bean.PersonContractDetialBean;
import braneto.com.sighome.sigguanjia.person_contract.bean.PersonContractIdBean;
import braneto.com.sighome.sigguanjia.person_contract.bean.PromotionBean;
import braneto.com.sighome.sigguanjia.person_contract.bean.RenterAddDTO;
import braneto.com.sighome.sigguanjia.person_contract.dialog.BottomChoseFeeOptionDialog;
import braneto.com.sighome.sigguanjia.tenant_info.activity.AttendRenterActivity;
import braneto.com.sighome.sigguanjia.utils.Constants;
import braneto.com.sighome.sigguanjia.utils.EditTextChangeTextWatcher;
import braneto.com.sighome.sigguanjia.utils.EventBusUtils;
import braneto.com.sighome.sigguanjia.utils.ContractPhotoPicker;
import braneto.com.sighome.sigguanjia.utils.ProductRentUtil;
import braneto.com.sighome.sigguanjia.utils.RegrexUtils;
import braneto.com.sighome.sigguanjia.utils.ShopManager;
import braneto.com.sighome.sigguanjia.utils.TimeDatePickerUtils;
import braneto.com.sighome.sigguanjia.utils.TimeUtils;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;
import braneto.com.sighome.sigguanjia.widget.SwitchButton;

/**
 * 转租 step 2 (新主租客): the current lease is being handed to a new main renter. PersonSubletActivity
 * has settled the current lease (bill items, meters, reason, end files, 呈批件) into a
 * ContractSubmitDTO ("data"); here the new main renter, accompanying renters and the new lease's
 * terms (end date, period, rent, deposit, promotion, fees, tags, online/offline, person in charge,
 * remark, contract text) are added and the sublet is submitted with
 * {@code subleaseFrom(contractId, dto)}. Other extras: contractId, NingQingStation, productBean,
 * contractType.
 */
public class PersonSubletContracMainTenantActivity extends AbstractBaseActivity implements FileItemRemoveAdapter.OnFileClickListener {

    /**
     * Stored as the fileType of every picked and uploaded contract file before it is added to
     * listContractFiles.
     */
    static final int FILE_CONTRACT = 2;
    /**
     * Request codes for the renter form. onActivityResult uses them to decide whether a returned
     * renter is an accompanying renter or the main renter.
     */
    private static final int REQUEST_RENTER = 0;
    private static final int REQUEST_MAIN_RENTER = 1;

    /**
     * Looked up by findViewById in initViews rather than bound through ButterKnife.
     */
    TextView tvMainRenter;
    TextView tvOnLiveTime;
    TextView tvOnRentTime;
    EditText edContractPrice;
    TextView tvContractPrice;
    EditText edDeposit;
    TextView tvPromotion;
    TextView tvPromotionInfo;
    TextView tvPrincipal;
    TextView tvOnlineSign;
    TextView tvOutlineSign;
    TextView tvContractMust;
    EditText edRemark;
    LinearLayout switchLin;
    SwitchButton switchView;
    TagFlowLayout flowLabel;
    /**
     * Ordered month, season, half-year, year; an index into this array is the chargePeriodType
     * stored by viewPayChange.
     */
    TextView[] tvPays;

    /**
     * Replaced in initViews by the "data" extra when one is present. Every handler mutates this
     * one object, and submit sends it as it stands.
     */
    ContractSubmitDTO dto = new ContractSubmitDTO();
    RentProductBean productBean = new RentProductBean();
    /**
     * Stays 0 when the extra is absent. It is used for the renter form, the subleaseFrom call, and
     * as the fallback in newContractId.
     */
    int contractId = 0;
    /**
     * Both are set from the isBottomOrCheck reply; subletSuccess reads them to pick the message
     * and the next screen.
     */
    boolean isBottomAudit = false;
    boolean isSignAudit = false;
    /**
     * Minimum cost of the selected promotion. rentDurationCount re-checks it against the lease,
     * and 0 means no promotion, which always passes canPromotion.
     */
    double minCost = 0;

    /** The new main (signing) renter, type 1. */
    RenterAddDTO mainRenter;
    /**
     * Accompanying renters (type 2). The main renter is kept apart in mainRenter and put first
     * when the list is sent.
     */
    final List<RenterAddDTO> listPerson = new ArrayList<>();
    final RenterInfoAdapter adapterRenter = new RenterInfoAdapter();
    /**
     * -1 means the next result from the renter form is appended; a valid position means that entry
     * is replaced. addOrChangeRenter resets it to -1 after each accepted renter.
     */
    private int editIndex = -1;

    /**
     * The amounts are stored as strings, written by the adapter's text watcher and checked for a
     * non-zero value in checkData.
     */
    final List<CustomFeeBillDTO.ItemBean> listConfig = new ArrayList<>();
    final AddBillConfigAdapter configAdapter = new AddBillConfigAdapter();
    /**
     * Empty until getFeeOptions succeeds, which is why the add-fee click fetches first when it
     * finds this empty.
     */
    final List<FeeOptionsBean> listOptions = new ArrayList<>();
    /**
     * Built once and then reused; it keeps a reference to listOptions, which is refilled in place,
     * so later loads are seen without rebuilding the dialog.
     */
    BottomChoseFeeOptionDialog feeDialog;
    final List<PersonContractDetialBean.FilesBean> listContractFiles = new ArrayList<>();
    FileItemRemoveAdapter contractFilesAdapter;
    final AddBillTimeChoseAdapter choseAdapter = new AddBillTimeChoseAdapter();
    final List<ContractSignTimeSelectBean> listTime = new ArrayList<>();
    /**
     * Tag choices from the server. Each tag's parentKey doubles as its selected flag for drawing:
     * 0 or null means not selected.
     */
    final List<Customer.DicsBean> listLabel = new ArrayList<>();
    TagAdapter<Customer.DicsBean> tagAdapter;
    final List<Customer.DicsBean> listPromotion = new ArrayList<>();
    /**
     * Both dialogs are created on first use and reused after that, so selection state set on them
     * persists between openings.
     */
    private FavourableSelectDialog favourableSelectDialog;
    private OperatorDialog operatorDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_person_sublet_main_tenant_screen;
    }

    @Override
    public void initViews() {
        setTitle("转租");
        tvMainRenter = findViewById(R.id.tv_sign_renter);
        tvOnLiveTime = findViewById(R.id.tv_on_live_time);
        tvOnRentTime = findViewById(R.id.tv_on_rent_time);
        edContractPrice = findViewById(R.id.ed_contract_price);
        tvContractPrice = findViewById(R.id.tv_contract_price);
        edDeposit = findViewById(R.id.ed_deposit);
        tvPromotion = findViewById(R.id.tv_promotion);
        tvPromotionInfo = findViewById(R.id.tv_promotion_info);
        tvPrincipal = findViewById(R.id.tv_principal);
        tvOnlineSign = findViewById(R.id.tv_online_sign);
        tvOutlineSign = findViewById(R.id.tv_outline_sign);
        tvContractMust = findViewById(R.id.tv_contract_must);
        edRemark = findViewById(R.id.ed_reason);
        switchLin = findViewById(R.id.switch_Lin);
        switchView = findViewById(R.id.switch_view);
        flowLabel = findViewById(R.id.flow_label);
        tvPays = new TextView[]{findViewById(R.id.tv_month_pay), findViewById(R.id.tv_season_pay),
                findViewById(R.id.tv_half_year_pay), findViewById(R.id.tv_year_pay)};

        // The previous step's settled fields ride along in the DTO and are submitted together with
        // the new lease.
        ContractSubmitDTO data = (ContractSubmitDTO) getIntent().getSerializableExtra("data");
        if (data != null) {
            dto = data;
        }
        RentProductBean product = (RentProductBean) getIntent().getSerializableExtra("productBean");
        if (product != null) {
            productBean = product;
        }
        contractId = getIntent().getIntExtra("contractId", 0);

        // The current lease ends on the sublet day, so the new one starts today and runs one year
        // by default.
        String today = new TimeDatePickerUtils().format1.format(new Date());
        // The start date must be set before setEndTime(12), because setEndTime counts from the
        // parsed start date.
        dto.setStartTime(today);
        tvOnLiveTime.setText(today);
        setEndTime(12);
        // When the previous step left no negotiated rent, the list rent is used. For example, an
        // actual rental of 0 and a system rental of 3000 gives 3000.
        if (dto.getActualRental() == 0) {
            dto.setActualRental(dto.getSystemRental());
        }
        // Set before the text watcher below is attached, so filling in the field does not start a
        // recalculation. tvContractPrice is later overwritten by the discounted price from the
        // server.
        edContractPrice.setText(Constants.priceFormat(dto.getActualRental()));
        tvContractPrice.setText(Constants.priceFormat(dto.getActualRental()));

        RecyclerView rvRenter = findViewById(R.id.recycler_renter);
        rvRenter.setLayoutManager(new LinearLayoutManager(mContext));
        rvRenter.setAdapter(adapterRenter);
        adapterRenter.setNewInstance(listPerson);
        // The delete child removes the renter; a click on any other child opens the form with that
        // renter, and editIndex is set so the result replaces it.
        adapterRenter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_delete) {
                listPerson.remove(position);
                adapterRenter.notifyDataSetChanged();
            } else {
                editIndex = position;
                openRenterForm(listPerson.get(position), REQUEST_RENTER);
            }
        });

        RecyclerView rvFee = findViewById(R.id.recycler_fee_config);
        rvFee.setLayoutManager(new LinearLayoutManager(mContext));
        rvFee.setAdapter(configAdapter);
        configAdapter.setNewInstance(listConfig);
        // Writes each typed amount into the matching fee item by position, so listConfig always
        // holds what the user entered.
        configAdapter.setWatcherChangedListener((position, value) -> listConfig.get(position).setFeeAmount(value));
        configAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_delete) {
                listConfig.remove(position);
                configAdapter.notifyDataSetChanged();
            }
        });

        contractFilesAdapter = new FileItemRemoveAdapter(mContext, listContractFiles, this);
        RecyclerView rvContract = findViewById(R.id.recycler_contract_files);
        rvContract.setLayoutManager(new LinearLayoutManager(mContext));
        rvContract.setAdapter(contractFilesAdapter);

        RecyclerView rvTime = findViewById(R.id.recycler);
        // Five columns, so the five duration choices below fit on one row.
        rvTime.setLayoutManager(new GridLayoutManager(mContext, 5));
        rvTime.setAdapter(choseAdapter);
        // The first argument is a month count as a string; the click handler parses it with
        // Integer.parseInt, so it has to stay numeric.
        listTime.add(new ContractSignTimeSelectBean("1", "1个月", true));
        listTime.add(new ContractSignTimeSelectBean("3", "3个月", true));
        listTime.add(new ContractSignTimeSelectBean("6", "6个月", true));
        listTime.add(new ContractSignTimeSelectBean("12", "1年", true));
        listTime.add(new ContractSignTimeSelectBean("24", "2年", true));
        choseAdapter.setNewInstance(listTime);
        // A chip sets the end date to start plus its months, highlights itself, and recalculates
        // the price.
        choseAdapter.setOnItemClickListener((adapter, view, position) -> {
            setEndTime(Integer.parseInt(listTime.get(position).getDateNumber()));
            choseAdapter.setChose(position);
            rentDurationCount();
        });

        // Must run before initData's getContractTag, because the tag reply calls
        // tagAdapter.notifyDataChanged.
        initTag();
        // An empty field counts as 0, and unparsable text also becomes 0 through parseDouble;
        // either way rentDurationCount runs on every edit.
        edContractPrice.addTextChangedListener(new EditTextChangeTextWatcher(this, editable -> {
            dto.setActualRental(TextUtils.isEmpty(editable) ? 0 : parseDouble(editable.toString()));
            rentDurationCount();
        }));
        // NingQingStation affects the deposit computed in rentDurationCount and the 14-day limit
        // in checkData.
        switchView.setOnChangeListener(isChecked -> {
            dto.setNingQingStation(isChecked ? 1 : 0);
            rentDurationCount();
        });
        // The row is shown only when the product strategy allows it and the caller passed
        // NingQingStation true. When hidden, the DTO keeps whatever NingQingStation value it
        // arrived with.
        switchLin.setVisibility(productBean.getProductRentStrategyInfoDTO().getNingQingStationSwitch()
                && getIntent().getBooleanExtra("NingQingStation", false) ? View.VISIBLE : View.GONE);
        // The same switch that shows this marker makes checkData require at least one contract
        // file.
        tvContractMust.setVisibility(productBean.getProductRentStrategyInfoDTO().getContractTextSwitch() ? View.VISIBLE : View.GONE);

        // Passes the current main renter, which is null on first use and opens an empty form.
        tvMainRenter.setOnClickListener(v -> openRenterForm(mainRenter, REQUEST_MAIN_RENTER));
        findViewById(R.id.tv_add).setOnClickListener(v -> {
            // Reset so the returned renter is appended instead of replacing the last edited entry.
            editIndex = -1;
            openRenterForm(null, REQUEST_RENTER);
        });
        // A date picked by hand clears the chip highlight (-1), because it no longer matches a
        // preset duration.
        tvOnRentTime.setOnClickListener(v -> new TimeDatePickerUtils().setOnTimeSelectListener((date, view) -> {
            String end = new TimeDatePickerUtils().format1.format(date);
            tvOnRentTime.setText(end);
            dto.setEndTime(end);
            choseAdapter.setChose(-1);
            rentDurationCount();
        }).setStartTime(mContext, 0, dto.getStartTime()));
        for (int i = 0; i < tvPays.length; i++) {
            // Copied into a final local so each lambda captures its own index, which becomes the
            // chargePeriodType.
            final int index = i;
            tvPays[i].setOnClickListener(v -> viewPayChange(index));
        }
        tvPromotion.setOnClickListener(v -> getPromotionList());
        findViewById(R.id.tv_fee_add).setOnClickListener(v -> {
            // With no options loaded yet, it fetches them with showAfter true, and the dialog
            // opens once they arrive.
            if (listOptions.isEmpty()) {
                getFeeOptions(true);
            } else {
                showFeeDialog();
            }
        });
        // Online signing is only selected after the server confirms support; offline needs no
        // check.
        tvOnlineSign.setOnClickListener(v -> getHousingVillage());
        tvOutlineSign.setOnClickListener(v -> setSignView(0));
        tvPrincipal.setOnClickListener(v -> {
            if (operatorDialog == null) {
                // Choosing an operator stores its id as the person in charge, shows its real name,
                // and closes the dialog.
                operatorDialog = new OperatorDialog(this).setOnItemClickListener((adapter, itemView, position) -> {
                    OperatorBean operator = (OperatorBean) adapter.getItem(position);
                    dto.setPrincipalId(operator.getId());
                    tvPrincipal.setText(operator.getRealname());
                    operatorDialog.cancel();
                });
            }
            operatorDialog.show();
        });
        findViewById(R.id.tv_add_contract_file).setOnClickListener(v -> requestCameraAndStoragePermissions());
        findViewById(R.id.tv_next).setOnClickListener(v -> clickNext());

        // Starts as offline. A contractType extra of 1 then tries online, and getHousingVillage
        // falls back to offline when online is not supported.
        setSignView(0);
        if (getIntent().getIntExtra("contractType", 0) == 1) {
            getHousingVillage();
        }
    }

    @Override
    public void initData() {
        // Applies the incoming charge period to the tabs, and this first call to rentDurationCount
        // fills the price and deposit. An index outside 0 to 3 highlights no tab but is still
        // stored.
        viewPayChange(dto.getChargePeriodType());
        getContractTag();
        // Preloaded quietly, so the add-fee click can usually open the dialog straight away.
        getFeeOptions(false);
    }

    /**
     * Returns 0 instead of throwing for text that is not a number, for example "12a" or ".".
     */
    private static double parseDouble(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The form returns its renter with resultCode 1 and a "renter" extra, which onActivityResult
     * routes by requestCode. When an existing renter is passed in, it is shown for editing.
     */
    private void openRenterForm(RenterAddDTO renter, int requestCode) {
        Intent intent = new Intent(mContext, AttendRenterActivity.class);
        intent.putExtra("inputType", 1);
        intent.putExtra("contractId", contractId);
        if (renter != null) {
            intent.putExtra("data", renter);
        }
        ActivityUtils.startActivityForResult(this, intent, requestCode);
    }

    private void initTag() {
        tagAdapter = new TagAdapter<Customer.DicsBean>(listLabel) {
            @Override
            public View getView(FlowLayout parent, int position, Customer.DicsBean tag) {
                TextView tv = (TextView) getLayoutInflater().inflate(R.layout.item_contract_tag, parent, false);
                // A non-zero parentKey marks the tag as selected and draws it blue; 0 or null
                // draws the plain style.
                if (tag.getParentKey() != null && tag.getParentKey() != 0) {
                    tv.setBackgroundResource(R.drawable.bg_select_blue);
                } else {
                    tv.setBackgroundResource(R.drawable.bg_item_searchhistory_tag);
                }
                tv.setText(tag.getDicValue());
                return tv;
            }
        };
        flowLabel.setAdapter(tagAdapter);
        // Toggles the tag in dto.getTags(), matched by beanEquals, and flips parentKey so the
        // redraw shows the new state. dto.getTags() must not be null. Returning true consumes the
        // click.
        flowLabel.setOnTagClickListener((view, position, parent) -> {
            Customer.DicsBean tag = listLabel.get(position);
            Customer.DicsBean chosen = null;
            for (Customer.DicsBean item : dto.getTags()) {
                if (item.beanEquals(tag)) {
                    chosen = item;
                    break;
                }
            }
            if (chosen != null) {
                dto.getTags().remove(chosen);
                tag.setParentKey(0);
            } else {
                dto.getTags().add(tag);
                tag.setParentKey(1);
            }
            tagAdapter.notifyDataChanged();
            return true;
        });
    }

    /**
     * Derives an inclusive end date: start plus the given months, minus one day. For 12 months
     * from the 15th, the end falls on the 14th twelve months later.
     */
    public void setEndTime(int months) {
        Calendar calendar = new GregorianCalendar();
        try {
            // If the start date is missing or unparsable, the calendar keeps the current time, so
            // the period counts from now.
            calendar.setTime(new TimeDatePickerUtils().format1.parse(dto.getStartTime()));
        } catch (ParseException | NullPointerException e) {
            Log.i("", "start time not parsed, counting from today");
        }
        // Calendar.add clamps to the target month's length. A start on the 31st plus one month
        // becomes that month's last day, and then one day is subtracted.
        calendar.add(Calendar.MONTH, months);
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        String end = new TimeDatePickerUtils().format1.format(calendar.getTime());
        tvOnRentTime.setText(end);
        dto.setEndTime(end);
    }

    public void viewPayChange(int index) {
        // Stores the tab index as the charge period type sent to the price, audit and submit
        // calls.
        dto.setChargePeriodType(index);
        for (int i = 0; i < tvPays.length; i++) {
            tvPays[i].setBackgroundResource(i == index ? R.drawable.bg_round_stoke_blue_light : R.drawable.bg_round_select_gray);
            tvPays[i].setTextColor(i == index ? 0xFF306DFE : 0xFF666666);
        }
        rentDurationCount();
    }

    private void setSignView(int type) {
        // Type 1 highlights online and any other value highlights offline. The type is stored as
        // given; only 0 and 1 are passed here.
        tvOnlineSign.setBackgroundResource(type == 1 ? R.drawable.bg_round_stoke_blue_left : R.drawable.bg_round_stoke_gray_left);
        tvOnlineSign.setTextColor(type == 1 ? 0xFF306DFE : 0xFF999999);
        tvOutlineSign.setBackgroundResource(type == 1 ? R.drawable.bg_round_stoke_gray_right : R.drawable.bg_round_stoke_blue_right);
        tvOutlineSign.setTextColor(type == 1 ? 0xFF999999 : 0xFF306DFE);
        dto.setContractType(type);
    }

    /**
     * Compares the promotion's minimum cost with the rent for the lease's days at a daily rate of
     * actualRental/30. Example: rent 3000 over 90 days gives 3000/30*90 = 9000, so a minimum of
     * 10000 fails. A lease of 0 days or a cost of 0 always passes.
     */
    private boolean canPromotion(double cost) {
        int days = TimeUtils.getLeaseOfTwoDate(dto.getStartTime(), dto.getEndTime());
        if (days == 0) {
            return true;
        }
        return cost == 0 || cost <= dto.getActualRental() / 30 * days;
    }

    public void rentDurationCount() {
        // When the rent is outside the allowed rate, nothing is recalculated; the duration, the
        // promotion check and the deposit keep their old values.
        if (!ProductRentUtil.meetPriceRate(dto.getSystemRental(), dto.getActualRental())) {
            ToastUtils.showToast("合同房价超出议价权");
            return;
        }
        // Without both dates there is no duration, so nothing further is derived.
        if (TextUtils.isEmpty(dto.getStartTime()) || TextUtils.isEmpty(dto.getEndTime())) {
            return;
        }
        // getDateMonth takes the end date first and the start date second.
        dto.setRentDuration(Constants.getDateMonth(dto.getEndTime(), dto.getStartTime()));
        // A change to the rent or the dates can make the chosen promotion stop fitting, so it is
        // dropped here rather than sent.
        if (!canPromotion(minCost)) {
            clearPromotionData();
            ToastUtils.showToast(getString(R.string.coupon_no_fit_hint));
        }
        getCalculatePromoPrice();
        // The deposit is recomputed from the rent, the product and NingQingStation on every
        // change, overwriting anything typed into the deposit field.
        edDeposit.setText(Constants.priceFormat(ProductRentUtil.getRentDeposit(dto.getActualRental(), productBean,
                dto.getNingQingStation() == 1)));
    }

    public void getCalculatePromoPrice() {
        // The server prices the lease from the shop, apartment, promotion, company discount,
        // charge period and dates. Each call to rentDurationCount sends one such request.
        RetrofitUitls.getApi().calculatePromoPrice(ShopManager.shareInst.getCurrentShop().getId(), dto.getApartId(),
                        dto.getPromotionId(), dto.getCompanyDiscountId(), dto.getChargePeriodType(), 0,
                        dto.getStartTime(), dto.getEndTime(), dto.getActualRental())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<ChargePeriodDiscountBean>>() {
                    @Override
                    public void onNext(BaseResponse<ChargePeriodDiscountBean> response) {
                        // On success the discounted price and promotion text are shown. A failed
                        // reply clears the promotion, so a rejected promotion is never submitted.
                        if (response.isSuccess() && response.getData() != null) {
                            tvContractPrice.setText(Constants.priceFormat(response.getData().getPromotionPrice()));
                            tvPromotionInfo.setText(ProductRentUtil.getPromotionInfo(response.getData(), dto.getChargePeriodType(),
                                    dto.getActualRental(), tvPromotion.getText().toString()));
                        } else {
                            ToastUtils.showToast(response.getMessage());
                            tvPromotionInfo.setText("");
                            clearPromotionData();
                        }
                    }

                    @Override
                    public void showErrorMessage(Throwable e) {
                        super.showErrorMessage(e);
                        tvPromotionInfo.setText("");
                        clearPromotionData();
                    }
                });
    }

    /**
     * Resets the id, the label, minCost and the dialog's selection together, so all four agree.
     * The promotion info text is cleared by the callers that need it.
     */
    private void clearPromotionData() {
        dto.setPromotionId(null);
        tvPromotion.setText("");
        minCost = 0;
        if (favourableSelectDialog != null) {
            favourableSelectDialog.setSelId(null);
        }
    }

    public void getPromotionList() {
        showWaitingDialog("加载中");
        RetrofitUitls.getApi().promotionSign(dto.getApartId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<List<PromotionBean>>>() {
                    @Override
                    public void onNext(BaseResponse<List<PromotionBean>> response) {
                        dismissDialog();
                        if (!response.isSuccess()) {
                            ToastUtils.showToast(response.getMessage());
                            return;
                        }
                        listPromotion.clear();
                        if (response.getData() != null) {
                            for (PromotionBean item : response.getData()) {
                                // Only promotions with valueType 1 are offered. The name and value
                                // are packed into dicValue with the "!#" separator, and the
                                // selection handler splits them apart again.
                                if (item.getValueType() == 1) {
                                    Customer.DicsBean bean = new Customer.DicsBean();
                                    bean.setDicKey(item.getId());
                                    bean.setDicValue(String.format("%s!#%s", item.getName(), item.getValue()));
                                    bean.setMinCost(item.getMinCost());
                                    bean.setParentKey(-1);
                                    listPromotion.add(bean);
                                }
                            }
                        }
                        if (listPromotion.isEmpty()) {
                            ToastUtils.showToast("没有优惠活动");
                            return;
                        }
                        if (favourableSelectDialog == null) {
                            favourableSelectDialog = new FavourableSelectDialog(mContext, listPromotion, (bean, position) -> {
                                // Compared as strings, so a dicKey of 7 matches a promotionId of
                                // "7". Picking the current promotion again deselects it.
                                if (("" + bean.getDicKey()).equals(dto.getPromotionId())) {
                                    clearPromotionData();
                                } else if (canPromotion(bean.getMinCost())) {
                                    tvPromotion.setText(bean.getDicValue().split("!#")[0]);
                                    dto.setPromotionId("" + bean.getDicKey());
                                    minCost = bean.getMinCost();
                                } else {
                                    clearPromotionData();
                                    ToastUtils.showToast(getString(R.string.coupon_no_fit_hint));
                                }
                                rentDurationCount();
                            });
                        }
                        // setList runs after show on every opening, so a dialog created earlier
                        // displays the freshly loaded promotions.
                        favourableSelectDialog.show();
                        favourableSelectDialog.setList(listPromotion);
                    }

                    @Override
                    public void showErrorMessage(Throwable e) {
                        super.showErrorMessage(e);
                        dismissDialog();
                    }
                });
    }

    private void getContractTag() {
        RetrofitUitls.getApi().getContractTag()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<List<Customer.DicsBean>>>() {
                    @Override
                    public void onNext(BaseResponse<List<Customer.DicsBean>> response) {
                        // The list is replaced only on success; on failure the tag row keeps its
                        // previous contents.
                        if (response.isSuccess() && response.getData() != null) {
                            listLabel.clear();
                            listLabel.addAll(response.getData());
                            tagAdapter.notifyDataChanged();
                        }
                    }
                });
    }

    /**
     * showAfter true shows a waiting dialog and opens the fee dialog after loading. false is a
     * silent preload that reports no server message.
     */
    private void getFeeOptions(boolean showAfter) {
        if (showAfter) {
            showWaitingDialog("获取配置中...");
        }
        RetrofitUitls.getApi().getFeeOptions()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<List<FeeOptionsBean>>>() {
                    @Override
                    public void onNext(BaseResponse<List<FeeOptionsBean>> response) {
                        // Called on every reply, even when no waiting dialog was shown.
                        dismissDialog();
                        if (response.isSuccess() && response.getData() != null) {
                            listOptions.clear();
                            listOptions.addAll(response.getData());
                            if (showAfter) {
                                showFeeDialog();
                            }
                        } else if (showAfter) {
                            ToastUtils.showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void showErrorMessage(Throwable e) {
                        super.showErrorMessage(e);
                        dismissDialog();
                    }
                });
    }

    private void showFeeDialog() {
        if (feeDialog == null) {
            feeDialog = new BottomChoseFeeOptionDialog(mContext, listOptions).setSelectOptionListener((plusMinus, parent, child, bean) -> {
                for (CustomFeeBillDTO.ItemBean item : listConfig) {
                    // The same fee type under the same parent category can be added only once.
                    if (item.getParentType() == bean.getParentKey() && item.getFeeType() == bean.getDicKey()) {
                        ToastUtils.showToast(bean.getDicValue() + " 已经选择");
                        return;
                    }
                }
                CustomFeeBillDTO.ItemBean item = new CustomFeeBillDTO.ItemBean();
                item.setPlusMinus(plusMinus);
                item.setParentType(bean.getParentKey());
                // The parent name is read from listOptions by the parent position the dialog
                // reports, so that list must not change while the dialog is open.
                item.setParentName(listOptions.get(parent).getDicValue());
                item.setFeeType(bean.getDicKey());
                item.setFeeName(bean.getDicValue());
                listConfig.add(item);
                configAdapter.notifyDataSetChanged();
            });
        }
        feeDialog.show();
    }

    public void getHousingVillage() {
        showWaitingDialog("");
        RetrofitUitls.getV3Api().housingVillage(ShopManager.shareInst.getCurrentShop().getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<HousingVillage>>() {
                    @Override
                    public void onNext(BaseResponse<HousingVillage> response) {
                        dismissDialog();
                        // Only an electronicContract value of 1 allows online signing. Any other
                        // answer, and any error, leaves the contract offline.
                        if (response.isSuccess() && response.getData() != null && response.getData().getElectronicContract() == 1) {
                            setSignView(1);
                        } else {
                            setSignView(0);
                            ToastUtils.showToast("不支持线上签约");
                        }
                    }

                    @Override
                    public void showErrorMessage(Throwable e) {
                        super.showErrorMessage(e);
                        dismissDialog();
                        setSignView(0);
                    }
                });
    }

    @Override
    protected void hasPermissions() {
        super.hasPermissions();
        // Opens the contract photo picker after the base class's permission handling; its result
        // comes back in onActivityResult under ContractPhotoPicker.REQUEST_PICK.
        ContractPhotoPicker.open(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ContractPhotoPicker.REQUEST_PICK && resultCode == RESULT_OK && data != null) {
            // Each uploaded file is tagged as a contract file and added to the list only once the
            // upload callback runs.
            ContractPhotoPicker.upload(this, data, bean -> {
                bean.setFileType(FILE_CONTRACT);
                listContractFiles.add(bean);
                contractFilesAdapter.notifyDataSetChanged();
            });
        } else if (resultCode == 1 && data != null && data.getSerializableExtra("renter") != null) {
            RenterAddDTO renter = (RenterAddDTO) data.getSerializableExtra("renter");
            if (requestCode == REQUEST_MAIN_RENTER) {
                setMainRenter(renter);
            } else if (requestCode == REQUEST_RENTER) {
                addOrChangeRenter(renter);
            }
        }
    }

    void setMainRenter(RenterAddDTO renter) {
        // A null phone is treated as empty. A renter who is already an accompanying renter with
        // the same phone cannot become the main renter.
        String phone = renter.getRenterPhone() == null ? "" : renter.getRenterPhone();
        for (RenterAddDTO other : listPerson) {
            if (phone.equals(other.getRenterPhone())) {
                ToastUtils.showToast("该租客已是随住租客");
                return;
            }
        }
        // The main renter is type 1; accompanying renters are type 2.
        renter.setRenterType(1);
        mainRenter = renter;
        tvMainRenter.setText(String.format("%s | %s", renter.getRenterName(), renter.getRenterPhone()));
    }

    void addOrChangeRenter(RenterAddDTO renter) {
        String phone = renter.getRenterPhone() == null ? "" : renter.getRenterPhone();
        // A phone that matches the main renter is rejected, and so is one that matches any
        // accompanying renter other than the one being edited. Because of that exception,
        // re-saving an entry with an unchanged phone is allowed.
        if (mainRenter != null && phone.equals(mainRenter.getRenterPhone())) {
            ToastUtils.showToast("该租客信息已存在");
            return;
        }
        for (int i = 0; i < listPerson.size(); i++) {
            if (i != editIndex && phone.equals(listPerson.get(i).getRenterPhone())) {
                ToastUtils.showToast("该租客信息已存在");
                return;
            }
        }
        renter.setRenterType(2);
        // An editIndex that is out of range after deletions falls through to an append instead of
        // a replace.
        if (editIndex >= 0 && editIndex < listPerson.size()) {
            listPerson.set(editIndex, renter);
        } else {
            listPerson.add(renter);
        }
        editIndex = -1;
        adapterRenter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(int position, int type) {
        String path = listContractFiles.get(position).getFilePath();
        // Only paths that pass RegrexUtils.isRightFormat are opened in the web preview.
        if (!RegrexUtils.isRightFormat(path)) {
            ToastUtils.showToast("该文件不支持预览");
            return;
        }
        Intent intent = new Intent(mContext, WebViewFilePreviewActivity.class);
        intent.putExtra("path", path);
        ActivityUtils.startActivity(intent);
    }

    @Override
    public void onItemRemove(int position, int type) {
        listContractFiles.remove(position);
        contractFilesAdapter.notifyDataSetChanged();
    }

    /**
     * Returns the first missing or invalid input of the new lease, or null.
     */
    String checkData() {
        // The checks run in order and the first failure is returned, so its message is the one the
        // user sees.
        if (mainRenter == null) {
            return "请添加新主租客";
        }
        if (!ProductRentUtil.meetPriceRate(dto.getSystemRental(), dto.getActualRental())) {
            return "合同房价超出议价权";
        }
        if (TextUtils.isEmpty(dto.getEndTime())) {
            return "请选择结租时间";
        }
        // Compares the two dates as strings. Both come from format1, so this relies on that format
        // sorting in date order.
        if (dto.getEndTime().compareTo(dto.getStartTime()) < 0) {
            return "结租时间不能早于入住时间";
        }
        // Applies only when NingQingStation is on: such leases may not exceed 14 days.
        if (dto.getNingQingStation() == 1 && TimeUtils.getLeaseOfTwoDate(dto.getStartTime(), dto.getEndTime()) > 14) {
            return "宁青驿站合同租期不能大于14天";
        }
        if (Constants.getDateMonth(dto.getEndTime(), dto.getStartTime()) > 60) {
            return "签约时长不能大于60个月";
        }
        for (CustomFeeBillDTO.ItemBean item : listConfig) {
            // A fee item that is empty, zero or unparsable is rejected, because parseDouble turns
            // text such as "abc" into 0.
            if (TextUtils.isEmpty(item.getFeeAmount()) || parseDouble(item.getFeeAmount()) == 0) {
                return "请配置" + item.getFeeName() + "费用项金额";
            }
        }
        if (TextUtils.isEmpty(edDeposit.getText())) {
            return "请输入押金";
        }
        if (parseDouble(edDeposit.getText().toString()) < 0) {
            return "押金不能为负";
        }
        if (TextUtils.isEmpty(dto.getPrincipalId())) {
            return "请选择签约负责人";
        }
        if (productBean.getProductRentStrategyInfoDTO().getContractTextSwitch() && listContractFiles.isEmpty()) {
            return "请上传合同文本";
        }
        return null;
    }

    void clickNext() {
        String error = checkData();
        if (error != null) {
            ToastUtils.showToast(error);
            return;
        }
        // The main renter always goes first, followed by the accompanying renters in list order.
        List<RenterAddDTO> renters = new ArrayList<>();
        renters.add(mainRenter);
        renters.addAll(listPerson);
        dto.setRenters(renters);
        // The deposit is taken from the field as typed and reformatted; negative values were
        // already rejected by checkData.
        dto.setDepositFee(Constants.priceFormat(parseDouble(edDeposit.getText().toString())));
        // New lists are passed so that later edits to this screen's lists do not add or remove
        // entries in the DTO.
        dto.setOtherFees(new ArrayList<>(listConfig));
        dto.setFiles(new ArrayList<>(listContractFiles));
        dto.setRemark(edRemark.getText() == null ? "" : edRemark.getText().toString());
        showWaitingDialog("");
        // Asks the server whether the new terms need a floor-price or signing audit before
        // anything is submitted.
        RetrofitUitls.getApi().isBottomOrCheck(ShopManager.shareInst.getCurrentShop().getId(), dto.getApartId(),
                        dto.getChargePeriodType(), dto.getPromotionId(), dto.getCompanyDiscountId(), dto.getActualRental(),
                        dto.getStartTime(), dto.getEndTime())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<BottomOrCheckBean>>() {
                    @Override
                    public void onNext(BaseResponse<BottomOrCheckBean> response) {
                        dismissDialog();
                        if (!response.isSuccess() || response.getData() == null) {
                            ToastUtils.showToast(response.getMessage());
                            return;
                        }
                        isBottomAudit = response.getData().isBottomAudit();
                        isSignAudit = response.getData().isSignAudit();
                        // A null hint means no audit applies and the sublet is submitted at once;
                        // otherwise the user confirms in a dialog first.
                        String hint = LiveChangeHouseNextActivity.auditHint(isBottomAudit, isSignAudit);
                        if (hint == null) {
                            submit();
                        } else {
                            BottomBreakDialog dialog = new BottomBreakDialog(mContext);
                            dialog.setListener(() -> submit()).show();
                            dialog.setTitle(hint);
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

    private void submit() {
        showWaitingDialog("提交中...");
        RetrofitUitls.getApi().subleaseFrom(contractId, dto)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<PersonContractIdBean>>() {
                    @Override
                    public void onNext(BaseResponse<PersonContractIdBean> response) {
                        dismissDialog();
                        if (response.isSuccess()) {
                            // Event 3001 is posted before leaving this screen, so listeners hear
                            // about the sublet before the contract screen opens.
                            EventBusUtils.sendEvent(3001, null);
                            subletSuccess(newContractId(response.getData()));
                        } else {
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

    /** The new lease's id: id, else contractId, else (no body) the sublet contract. */
    int newContractId(PersonContractIdBean bean) {
        if (bean == null) {
            return contractId;
        }
        // Example: an id of 0 with a contractId of 42 returns 42; if both are 0, the sublet
        // contract's own id is used.
        if (bean.getId() != 0) {
            return bean.getId();
        }
        return bean.getContractId() != 0 ? bean.getContractId() : contractId;
    }

    private void subletSuccess(int newId) {
        // Result code 1 is returned to the caller, and the first sublet step is closed so that
        // going back does not land on it.
        setResult(1);
        ActivityUtils.finishActivity(PersonSubletActivity.class);
        // The home-or-contract dialog appears only for an online contract that needs no audit. All
        // other cases show a toast and open the contract straight away.
        if (!isBottomAudit && !isSignAudit && dto.getContractType() == 1) {
            new MiddleIconDialog(mContext).setClickListener(new MiddleIconDialog.ClickListener() {
                @Override
                public void close() {
                    ActivityUtils.startActivity(new Intent(mContext, MainActivity.class));
                    finish();
                }

                @Override
                public void next() {
                    openContract(newId);
                }
            }).show();
            return;
        }
        ToastUtils.showToast(isBottomAudit || isSignAudit ? "转租已提交，审核通过后生效" : "转租成功");
        openContract(newId);
    }

    private void openContract(int id) {
        Intent intent = new Intent(mContext, PersonContractDetailActivity.class);
        intent.putExtra("contractId", id);
        // CLEAR_TOP brings an existing contract detail screen to the front instead of stacking a
        // second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ActivityUtils.startActivity(intent);
        finish();
    }
}
