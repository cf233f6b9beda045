/*
 * Gathers the new lease terms into the shared SignChangeRoomDTO and hands it on. initViews copies
 * the intent extras into dto, sets the start date to today, and wires the lists and listeners;
 * initData applies the charge period and loads the tag and fee option lists. Nearly every edit to
 * rent, dates, period, station mode, promotion or company discount ends in rentDurationCount,
 * which recomputes the months, drops a promotion that no longer fits, asks the server for the
 * discounted price and rewrites the deposit. clickNext validates, copies the renter, fee, file and
 * remark data into dto, and only then runs the audit check that opens the next step.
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

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.bean.BaseResponse;
import braneto.com.sighome.sigguanjia.bean.Customer;
import braneto.com.sighome.sigguanjia.company_contract.bean.ContractSignTimeSelectBean;
import braneto.com.sighome.sigguanjia.dialog.BottomBreakDialog;
import braneto.com.sighome.sigguanjia.dialog.FavourableSelectDialog;
import braneto.com.sighome.sigguanjia.dialog.ItemSelectDialog;
import braneto.com.sighome.sigguanjia.dialog.OperatorDialog;
import braneto.com.sighome.sigguanjia.dialog.SignBillPreviewDialog;
import braneto.com.sighome.sigguanjia.house.bean.BillPreviewBean;
import braneto.com.sighome.sigguanjia.house.bean.FeeBillPreviewDTO;
import braneto.com.sighome.sigguanjia.house.bean.HousingVillage;
import braneto.com.sighome.sigguanjia.house.bean.RentProductBean;
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.person_contract.WebViewFilePreviewActivity;
import braneto.com.sighome.sigguanjia.person_contract.adapter.AddBillConfigAdapter;
import braneto.com.sighome.sigguanjia.person_contract.adapter.AddBillTimeChoseAdapter;
import braneto.com.sighome.sigguanjia.person_contract.adapter.FileItemRemoveAdapter;
import braneto.com.sighome.sigguanjia.person_contract.adapter.RenterInfoAdapter;
import braneto.com.sighome.sigguanjia.person_contract.bean.BCProofBean;
import braneto.com.sighome.sigguanjia.person_contract.bean.BottomOrCheckBean;
import braneto.com.sighome.sigguanjia.person_contract.bean.ChargePeriodDiscountBean;
import braneto.com.sighome.sigguanjia.person_contract.bean.CustomFeeBillDTO;
import braneto.com.sighome.sigguanjia.person_contract.bean.FeeOptionsBean;
import braneto.com.sighome.sigguanjia.person_contract.bean.OperatorBean;
import braneto.com.sighome.sigguanjia.person_contract.bean.PersonContractDetialBean;
import braneto.com.sighome.sigguanjia.person_contract.bean.PromotionBean;
import braneto.com.sighome.sigguanjia.person_contract.bean.RenterAddDTO;
import braneto.com.sighome.sigguanjia.person_contract.bean.SignChangeRoomDTO;
import braneto.com.sighome.sigguanjia.person_contract.dialog.BottomChoseFeeOptionDialog;
import braneto.com.sighome.sigguanjia.tenant_info.activity.AttendRenterActivity;
import braneto.com.sighome.sigguanjia.utils.Constants;
import braneto.com.sighome.sigguanjia.utils.EditTextChangeTextWatcher;
import braneto.com.sighome.sigguanjia.utils.ContractPhotoPicker;
import braneto.com.sighome.sigguanjia.utils.ProductRentUtil;
import braneto.com.sighome.sigguanjia.utils.RegrexUtils;
import braneto.com.sighome.sigguanjia.utils.ShopManager;
import braneto.com.sighome.sigguanjia.utils.TimeDatePickerUtils;
import braneto.com.sighome.sigguanjia.utils.TimeUtils;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;
import braneto.com.sighome.sigguanjia.widget.SwitchButton;
import braneto.com.sighome.sigguanjia.zxing.view.SwipeItemLayout;

/**
 * 在住换房 step 2: the terms of the lease in the new room. LiveChangeHouseActivity has chosen the
 * new room, the reason, the old room's settlement, meter readings and end files into a
 * SignChangeRoomDTO ("data"); this screen adds the new lease: end date, charge period, rent,
 * deposit, promotion / company discount, extra fees, co-renters, tags, online or offline signing,
 * the person in charge, a remark, and the documents the product requires (contract text, living
 * energy list, living goods list). After the below-floor / sign audit check it hands everything to
 * LiveChangeGetEquipNumberActivity, which reads the new room's meters and submits liveInChangeRoom.
 * Other extras: NingQingStation, contractType, contractId, renter (the signing renter's label) and
 * productBean.
 */
public class LiveChangeHouseNextActivity extends AbstractBaseActivity implements FileItemRemoveAdapter.OnFileClickListener,
        ItemSelectDialog.ItemSelectListener {

    /** File type codes: 2 contract text, 5 living energy list, 6 living goods list, 7 discount proof. */
    static final int FILE_CONTRACT = 2;
    static final int FILE_ENERGY = 5;
    static final int FILE_GOODS = 6;
    /**
     * filesFor and adapterFor send any code other than 5, 6 and 7 to the contract text list, so
     * FILE_CONTRACT also works as the default type.
     */
    static final int FILE_PROOF = 7;
    /**
     * Request code for AttendRenterActivity, which answers with result code 1 and the renter in a
     * "renter" extra, handled in onActivityResult.
     */
    private static final int REQUEST_RENTER = 0;

    @BindView(R.id.tv_online_sign)
    TextView tvOnlineSign;
    @BindView(R.id.tv_outline_sign)
    TextView tvOutlineSign;
    @BindView(R.id.tv_on_live_time)
    TextView tvOnLiveTime;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.ed_contract_price)
    EditText edContractPrice;
    @BindView(R.id.tv_contract_price)
    TextView tvContractPrice;
    @BindView(R.id.ed_deposit)
    EditText edDeposit;
    @BindView(R.id.tv_promotion)
    TextView tvPromotion;
    @BindView(R.id.tv_fee_add)
    TextView tvFeeAdd;
    @BindView(R.id.recycler_fee_config)
    RecyclerView recyclerFeeConfig;
    @BindView(R.id.tv_contract_must)
    TextView tvContractMust;
    @BindView(R.id.tv_things_must)
    TextView tvThingsMust;
    @BindView(R.id.tv_energy_must)
    TextView tvEnergyMust;
    @BindView(R.id.rv_energy)
    RecyclerView rvEnergy;
    @BindView(R.id.rv_things)
    RecyclerView rvThings;
    @BindView(R.id.ed_reason)
    EditText edReason;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.recycler_contract_files)
    RecyclerView recyclerContractFiles;
    @BindView(R.id.tv_on_rent_time)
    TextView tvOnRentTime;
    @BindView(R.id.tv_renter_name)
    TextView tvRenterName;
    @BindView(R.id.recycler_renter)
    RecyclerView recyclerRenter;
    @BindView(R.id.flow_label)
    TagFlowLayout flowLabel;
    @BindView(R.id.tv_mark_next)
    TextView tvMarkNext;
    @BindView(R.id.tv_principal)
    TextView tvPrincipal;
    @BindView(R.id.switch_view)
    SwitchButton switchView;
    @BindView(R.id.switch_Lin)
    LinearLayout switchLin;
    @BindView(R.id.tv_promotion_info)
    TextView tvPromotionInfo;
    @BindView(R.id.tv_proof)
    TextView tvProof;
    @BindView(R.id.ll_bc_proof)
    LinearLayout llBCProof;
    @BindView(R.id.tv_bc_hint)
    TextView tvBcHint;
    @BindView(R.id.tv_add_proof)
    TextView tvAddProof;
    @BindView(R.id.rv_proof_files)
    RecyclerView rvProofFiles;
    /**
     * Each button's position in this array is the charge period type written into dto, so
     * reordering these ids changes what each button sends.
     */
    @BindViews({R.id.tv_month_pay, R.id.tv_season_pay, R.id.tv_half_year_pay, R.id.tv_year_pay})
    TextView[] tvPays;

    /**
     * Replaced by the "data" extra in initViews when one is present. Every choice made on this
     * screen is written into this one object, which is then passed to the next step.
     */
    SignChangeRoomDTO dto = new SignChangeRoomDTO();
    /**
     * Replaced by the "productBean" extra when present. Its rent strategy decides which file lists
     * are required, and the whole bean feeds the deposit calculation.
     */
    RentProductBean productBean = new RentProductBean();
    int contractId = 0;
    int contractType = 0;
    /**
     * Remembers which list the next picked photo belongs to, because the picker's result arrives
     * later through onActivityResult.
     */
    int fileType = FILE_CONTRACT;
    /** Set by the audit check before moving on; tells the last step where to go after submitting. */
    boolean isBottomAudit = false;
    boolean isSignAudit = false;
    /** Minimum spend of the chosen promotion. */
    double minCost = 0;

    /** The signing renter stays out of the editable co-renter list. */
    RenterAddDTO signRenter;
    /**
     * Co-renters shown in recyclerRenter; each change to this list is followed by
     * notifyDataSetChanged on adapterRenter.
     */
    final List<RenterAddDTO> listPerson = new ArrayList<>();
    final RenterInfoAdapter adapterRenter = new RenterInfoAdapter();
    /** Row being edited in the co-renter list, -1 when a renter is being added. */
    private int editIndex = -1;

    /**
     * Extra fee rows. The adapter's text watcher writes each row's typed amount back into its
     * item, and checkData requires every amount to be present and non-zero.
     */
    final List<CustomFeeBillDTO.ItemBean> listConfig = new ArrayList<>();
    final AddBillConfigAdapter configAdapter = new AddBillConfigAdapter();
    /**
     * Fee option groups loaded by getFeeOptions. The list stays empty until that call succeeds;
     * while it is empty, tapping add fee loads it first.
     */
    final List<FeeOptionsBean> listOptions = new ArrayList<>();
    /**
     * Built on first use and reused afterwards, so the duplicate check in its listener always
     * reads the current listConfig.
     */
    BottomChoseFeeOptionDialog feeDialog;

    /**
     * One list per file type. clickNext joins all four into dto's files, and each entry is tagged
     * with its file type when its upload finishes.
     */
    final List<PersonContractDetialBean.FilesBean> listContractFiles = new ArrayList<>();
    final List<PersonContractDetialBean.FilesBean> listFilesEnergy = new ArrayList<>();
    final List<PersonContractDetialBean.FilesBean> listFilesGoods = new ArrayList<>();
    final List<PersonContractDetialBean.FilesBean> listProofFiles = new ArrayList<>();
    FileItemRemoveAdapter contractFilesAdapter;
    FileItemRemoveAdapter energyFilesAdapter;
    FileItemRemoveAdapter goodsFilesAdapter;
    FileItemRemoveAdapter proofFilesAdapter;

    /**
     * Drives the five duration chips; a chip is marked chosen on tap and cleared with setChose(-1)
     * when an end date is picked by hand.
     */
    final AddBillTimeChoseAdapter choseAdapter = new AddBillTimeChoseAdapter();
    final List<ContractSignTimeSelectBean> listTime = new ArrayList<>();
    /**
     * Tags from getContractTag. Each entry's parentKey also serves as its drawn selection mark,
     * set to 1 when chosen and 0 when not.
     */
    final List<Customer.DicsBean> listLabel = new ArrayList<>();
    TagAdapter<Customer.DicsBean> tagAdapter;
    /**
     * Promotions as dictionary beans: dicKey holds the promotion id, dicValue holds name and value
     * joined by "!#", and minCost holds the minimum spend.
     */
    final List<Customer.DicsBean> listPromotion = new ArrayList<>();
    /**
     * Company discounts as dictionary beans: dicKey holds the company discount id, and dicValue
     * holds company name and discount joined by "!#".
     */
    final List<Customer.DicsBean> listProof = new ArrayList<>();
    private FavourableSelectDialog favourableSelectDialog;
    private ItemSelectDialog proofDialog;
    private OperatorDialog operatorDialog;
    private SignBillPreviewDialog billPreviewDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_change_house_next_screen;
    }

    @Override
    public void initViews() {
        setTitle("在住换房");
        // The DTO from the first step already holds the room, listed rent, renters and old end
        // date that the code below reads.
        SignChangeRoomDTO data = (SignChangeRoomDTO) getIntent().getSerializableExtra("data");
        if (data != null) {
            dto = data;
        }
        RentProductBean product = (RentProductBean) getIntent().getSerializableExtra("productBean");
        if (product != null) {
            productBean = product;
        }
        contractId = getIntent().getIntExtra("contractId", 0);
        contractType = getIntent().getIntExtra("contractType", 0);
        // Only displayed here; the signing renter's data is taken from dto's renters in
        // initRenters.
        tvRenterName.setText(getIntent().getStringExtra("renter"));

        // The new lease starts on the day of the change; the old contract's end date is kept as
        // the default end, or one year is used when it has already passed.
        TimeDatePickerUtils picker = new TimeDatePickerUtils();
        // The string comparisons below rely on format1 giving year-first, zero-padded dates such
        // as 2024-01-10, whose text order matches date order.
        String today = picker.format1.format(new Date());
        dto.setStartTime(today);
        tvOnLiveTime.setText(today);
        String oldEnd = dto.getEndTime();
        // Keeps only the first ten characters, so an end time that carries a clock part, such as
        // 2024-06-30 00:00:00, compares as 2024-06-30.
        if (!TextUtils.isEmpty(oldEnd) && oldEnd.length() > 10) {
            oldEnd = oldEnd.substring(0, 10);
        }
        // An old end date on or before today cannot close a lease that starts today. In that case
        // setEndTime(12) proposes today plus 12 months minus one day, for example 2024-03-05 to
        // 2025-03-04.
        if (TextUtils.isEmpty(oldEnd) || oldEnd.compareTo(today) <= 0) {
            dto.setEndTime(null);
            setEndTime(12);
        } else {
            dto.setEndTime(oldEnd);
            tvOnRentTime.setText(oldEnd);
        }

        // The rent of the new lease starts at the new room's listed price.
        dto.setActualRental(dto.getSystemRental());
        // The editable rent and the shown contract price start out equal; the shown price is later
        // replaced by the server's discounted price.
        edContractPrice.setText(Constants.priceFormat(dto.getActualRental()));
        tvContractPrice.setText(Constants.priceFormat(dto.getActualRental()));

        initRenters();
        initFiles();
        initTimeChips();
        initTag();

        recyclerFeeConfig.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerFeeConfig.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(mContext));
        recyclerFeeConfig.setAdapter(configAdapter);
        configAdapter.setNewInstance(listConfig);
        // Each keystroke in a fee row stores that text as the row's amount, and this is the amount
        // that checkData and the bill preview read.
        configAdapter.setWatcherChangedListener((position, value) -> listConfig.get(position).setFeeAmount(value));
        configAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_delete) {
                // The adapter position indexes listConfig directly, because that is the list given
                // to the adapter.
                listConfig.remove(position);
                configAdapter.notifyDataSetChanged();
            }
        });

        // An empty or unparsable rent is stored as 0, and every change reruns the lease figures.
        edContractPrice.addTextChangedListener(new EditTextChangeTextWatcher(this, editable -> {
            dto.setActualRental(TextUtils.isEmpty(editable) ? 0 : parseDouble(editable.toString()));
            rentDurationCount();
        }));
        // Station mode changes both the deposit and the 14-day limit in checkData, so the figures
        // are recomputed whenever the switch flips.
        switchView.setOnChangeListener(isChecked -> {
            dto.setNingQingStation(isChecked ? 1 : 0);
            rentDurationCount();
        });

        // Each strategy switch shows the required mark here and also makes the matching file list
        // mandatory in clickNext.
        RentProductBean.ProductRentStrategyInfoDTOBean strategy = productBean.getProductRentStrategyInfoDTO();
        tvContractMust.setVisibility(strategy.getContractTextSwitch() ? View.VISIBLE : View.GONE);
        tvEnergyMust.setVisibility(strategy.getLivingElewaFileSwitch() ? View.VISIBLE : View.GONE);
        tvThingsMust.setVisibility(strategy.getLivingGoodsFileSwitch() ? View.VISIBLE : View.GONE);
        // The station switch appears only when the product allows it and the caller passed
        // NingQingStation as true.
        switchLin.setVisibility(strategy.getNingQingStationSwitch() && getIntent().getBooleanExtra("NingQingStation", false)
                ? View.VISIBLE : View.GONE);
        // With no meters in the price plan the next step has nothing to read; the hint says so.
        tvMarkNext.setText(productBean.getProductPricePlanDTO().isDeviceEmpty()
                ? "下一步：确认换房" : "下一步：录入新房间表具读数");
        // The proof section stays hidden until onItemSelect receives a company discount.
        llBCProof.setVisibility(View.GONE);
        tvBcHint.setVisibility(View.GONE);

        // Starts from the sign type carried in dto. For contractType 1, getHousingVillage then
        // checks whether online signing is supported and falls back to offline if it is not.
        setSignView(dto.getContractType());
        if (contractType == 1) {
            getHousingVillage();
        }
    }

    @Override
    public void initData() {
        // Applying the period from dto also runs the first rentDurationCount, which prices the
        // lease and fills in the deposit.
        viewPayChange(dto.getChargePeriodType());
        getContractTag();
        // Preloads the fee options quietly; passing false shows neither a waiting dialog nor an
        // error toast.
        getFeeOptions(false);
    }

    /**
     * Returns 0 for text that is not a number: "12." parses to 12.0, but "abc" gives 0. Callers
     * then treat 0 as missing.
     */
    private static double parseDouble(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void initRenters() {
        if (dto.getRenters() != null) {
            for (RenterAddDTO renter : dto.getRenters()) {
                // The first type 1 renter becomes the signing renter and is kept out of the list;
                // any later type 1 renter goes into listPerson with the others.
                if (renter.getRenterType() == 1 && signRenter == null) {
                    signRenter = renter;
                } else {
                    listPerson.add(renter);
                }
            }
        }
        recyclerRenter.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerRenter.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(mContext));
        recyclerRenter.setAdapter(adapterRenter);
        adapterRenter.setNewInstance(listPerson);
        adapterRenter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_delete) {
                listPerson.remove(position);
                adapterRenter.notifyDataSetChanged();
            } else {
                // Remembers the row so that addOrChangeRenter replaces it, and skips its own phone
                // in the duplicate check, when the edited renter comes back.
                editIndex = position;
                Intent intent = new Intent(mContext, AttendRenterActivity.class);
                intent.putExtra("inputType", 1);
                intent.putExtra("data", listPerson.get(position));
                intent.putExtra("contractId", contractId);
                ActivityUtils.startActivityForResult(this, intent, REQUEST_RENTER);
            }
        });
    }

    private void initFiles() {
        contractFilesAdapter = setFileList(recyclerContractFiles, listContractFiles);
        energyFilesAdapter = setFileList(rvEnergy, listFilesEnergy);
        goodsFilesAdapter = setFileList(rvThings, listFilesGoods);
        proofFilesAdapter = setFileList(rvProofFiles, listProofFiles);
    }

    /**
     * All four lists share this activity as click listener; each click reports a file type, which
     * filesFor and adapterFor map back to the right list.
     */
    private FileItemRemoveAdapter setFileList(RecyclerView rv, List<PersonContractDetialBean.FilesBean> list) {
        FileItemRemoveAdapter adapter = new FileItemRemoveAdapter(mContext, list, this);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        rv.setAdapter(adapter);
        return adapter;
    }

    private void initTimeChips() {
        // Five columns, so the five duration chips fit on one row.
        recycler.setLayoutManager(new GridLayoutManager(mContext, 5));
        recycler.setAdapter(choseAdapter);
        // The first argument is the month count that the click handler parses and passes to
        // setEndTime.
        listTime.add(new ContractSignTimeSelectBean("1", "1个月", true));
        listTime.add(new ContractSignTimeSelectBean("3", "3个月", true));
        listTime.add(new ContractSignTimeSelectBean("6", "6个月", true));
        listTime.add(new ContractSignTimeSelectBean("12", "1年", true));
        listTime.add(new ContractSignTimeSelectBean("24", "2年", true));
        choseAdapter.setNewInstance(listTime);
        choseAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Sets the end date to the start date plus that many months; a later manual pick of an
            // end date clears this chip.
            setEndTime(Integer.parseInt(listTime.get(position).getDateNumber()));
            choseAdapter.setChose(position);
            rentDurationCount();
        });
    }

    private void initTag() {
        tagAdapter = new TagAdapter<Customer.DicsBean>(listLabel) {
            @Override
            public View getView(FlowLayout parent, int position, Customer.DicsBean tag) {
                TextView tv = (TextView) getLayoutInflater().inflate(R.layout.item_contract_tag, parent, false);
                // A non-zero parentKey marks a chosen tag and is set by the click handler below.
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
        flowLabel.setOnTagClickListener((view, position, parent) -> {
            Customer.DicsBean tag = listLabel.get(position);
            Customer.DicsBean chosen = null;
            // Matches through beanEquals rather than ==, and removes only the first match it
            // finds.
            for (Customer.DicsBean item : dto.getTags()) {
                if (item.beanEquals(tag)) {
                    chosen = item;
                    break;
                }
            }
            if (chosen != null) {
                dto.getTags().remove(chosen);
                // The flag on the list entry only controls drawing; what is sent is dto's tag
                // list.
                tag.setParentKey(0);
            } else {
                dto.getTags().add(tag);
                tag.setParentKey(1);
            }
            // Redraws the flow layout so each tag's background follows its new flag.
            tagAdapter.notifyDataChanged();
            return true;
        });
    }

    @OnClick({R.id.tv_online_sign, R.id.tv_outline_sign, R.id.tv_promotion, R.id.tv_fee_add, R.id.tv_next,
            R.id.tv_on_rent_time, R.id.tv_principal, R.id.tv_proof, R.id.tv_add_proof, R.id.tv_month_pay,
            R.id.tv_season_pay, R.id.tv_half_year_pay, R.id.tv_year_pay, R.id.tv_add_contract_file, R.id.tv_add,
            R.id.tv_things_add, R.id.tv_add_energy, R.id.tv_bill})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_online_sign) {
            // Online signing is set only after the village settings confirm electronic contracts;
            // otherwise the screen stays on offline signing.
            getHousingVillage();
        } else if (id == R.id.tv_outline_sign) {
            setSignView(0);
        } else if (id == R.id.tv_promotion) {
            getPromotionList();
        } else if (id == R.id.tv_fee_add) {
            // Loads the options on demand when the quiet preload in initData has not filled them,
            // then opens the dialog.
            if (listOptions.isEmpty()) {
                getFeeOptions(true);
            } else {
                showFeeDialog();
            }
        } else if (id == R.id.tv_next) {
            clickNext();
        } else if (id == R.id.tv_on_rent_time) {
            // Manual end date: the picker starts from dto's start date, and picking a date clears
            // the chip selection because no chip matches an arbitrary end.
            new TimeDatePickerUtils().setOnTimeSelectListener((date, v) -> {
                String endTime = new TimeDatePickerUtils().format1.format(date);
                tvOnRentTime.setText(endTime);
                dto.setEndTime(endTime);
                choseAdapter.setChose(-1);
                rentDurationCount();
            }).setStartTime(mContext, 0, dto.getStartTime());
        } else if (id == R.id.tv_principal) {
            // Built once; picking an operator sets the principal id that clickNext requires.
            if (operatorDialog == null) {
                operatorDialog = new OperatorDialog(this).setOnItemClickListener((adapter, itemView, position) -> {
                    OperatorBean operator = (OperatorBean) adapter.getItem(position);
                    dto.setPrincipalId(operator.getId());
                    tvPrincipal.setText(operator.getRealname());
                    operatorDialog.cancel();
                });
            }
            operatorDialog.show();
        } else if (id == R.id.tv_proof) {
            getBCProofList();
        } else if (id == R.id.tv_add_proof) {
            pickFile(FILE_PROOF);
        } else if (id == R.id.tv_month_pay) {
            viewPayChange(0);
        } else if (id == R.id.tv_season_pay) {
            viewPayChange(1);
        } else if (id == R.id.tv_half_year_pay) {
            viewPayChange(2);
        } else if (id == R.id.tv_year_pay) {
            viewPayChange(3);
        } else if (id == R.id.tv_add_contract_file) {
            pickFile(FILE_CONTRACT);
        } else if (id == R.id.tv_add) {
            // Reset to -1 so the renter who comes back is added as a new row instead of replacing
            // one.
            editIndex = -1;
            Intent intent = new Intent(mContext, AttendRenterActivity.class);
            intent.putExtra("inputType", 1);
            intent.putExtra("contractId", contractId);
            ActivityUtils.startActivityForResult(this, intent, REQUEST_RENTER);
        } else if (id == R.id.tv_things_add) {
            pickFile(FILE_GOODS);
        } else if (id == R.id.tv_add_energy) {
            pickFile(FILE_ENERGY);
        } else if (id == R.id.tv_bill) {
            getBillPreview();
        }
    }

    /**
     * End date = start date + months - 1 day, e.g. 2024-01-10 + 3 months ends 2024-04-09.
     */
    public void setEndTime(int months) {
        // A new calendar holds the current time, so it stays at today if the start date cannot be
        // read.
        Calendar calendar = new GregorianCalendar();
        try {
            calendar.setTime(new TimeDatePickerUtils().format1.parse(dto.getStartTime()));
        } catch (ParseException | NullPointerException e) {
            Log.i("", "start time not parsed, counting from today");
        }
        // Adds the months first, then steps back one day. For example, 2024-01-31 plus one month
        // is clamped to 2024-02-29, and one day less gives 2024-02-28.
        calendar.add(Calendar.MONTH, months);
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        // Only the label and dto are updated here; callers rerun the price figures themselves.
        String end = new TimeDatePickerUtils().format1.format(calendar.getTime());
        tvOnRentTime.setText(end);
        dto.setEndTime(end);
    }

    /**
     * index follows tvPays: 0 monthly, 1 quarterly, 2 half-yearly, 3 yearly.
     */
    public void viewPayChange(int index) {
        dto.setChargePeriodType(index);
        for (int i = 0; i < tvPays.length; i++) {
            // The selected button gets the blue outline and colour, and the other three turn grey.
            tvPays[i].setBackgroundResource(i == index ? R.drawable.bg_round_stoke_blue_light : R.drawable.bg_round_select_gray);
            tvPays[i].setTextColor(i == index ? 0xFF306DFE : 0xFF666666);
        }
        rentDurationCount();
    }

    /**
     * type 1 means online signing and any other value means offline; the two buttons always show
     * opposite states.
     */
    private void setSignView(int type) {
        tvOnlineSign.setBackgroundResource(type == 1 ? R.drawable.bg_round_stoke_blue_left : R.drawable.bg_round_stoke_gray_left);
        tvOnlineSign.setTextColor(type == 1 ? 0xFF306DFE : 0xFF999999);
        tvOutlineSign.setBackgroundResource(type == 1 ? R.drawable.bg_round_stoke_gray_right : R.drawable.bg_round_stoke_blue_right);
        tvOutlineSign.setTextColor(type == 1 ? 0xFF999999 : 0xFF306DFE);
        // The stored sign type is read by the bill preview and travels to the next step inside
        // dto.
        dto.setContractType(type);
    }

    /**
     * Tests a promotion's minimum spend against the rent for the lease length, pro-rated at 30
     * days per month.
     */
    private boolean canPromotion(double cost) {
        int days = TimeUtils.getLeaseOfTwoDate(dto.getStartTime(), dto.getEndTime());
        // A day count of 0 lets any promotion through.
        if (days == 0) {
            return true;
        }
        // Example: a rent of 3000 over 90 days gives 3000 / 30 * 90 = 9000, so a minimum spend of
        // 8000 fits and 10000 does not.
        double rent = dto.getActualRental() / 30 * days;
        // A minimum spend of 0 means the promotion has no threshold.
        return cost == 0 || cost <= rent;
    }

    /**
     * Recomputes the lease length, re-checks the chosen promotion, asks for the discounted rent and
     * rewrites the deposit after any change of rent, dates, period or station mode.
     */
    public void rentDurationCount() {
        // A rent outside the allowed range of the listed price stops here with a toast, leaving
        // the shown price, promotion and deposit unchanged.
        if (!ProductRentUtil.meetPriceRate(dto.getSystemRental(), dto.getActualRental())) {
            ToastUtils.showToast("合同房价超出议价权");
            return;
        }
        // Without both dates there is nothing to price yet.
        if (TextUtils.isEmpty(dto.getStartTime()) || TextUtils.isEmpty(dto.getEndTime())) {
            return;
        }
        // Constants.getDateMonth takes the end date first and the start date second.
        dto.setRentDuration(Constants.getDateMonth(dto.getEndTime(), dto.getStartTime()));
        // A promotion whose minimum spend no longer fits the new rent or term is dropped before
        // the price is requested.
        if (!canPromotion(minCost)) {
            clearPromotionData();
            ToastUtils.showToast(getString(R.string.coupon_no_fit_hint));
        }
        // This call is asynchronous: the shown price changes when the reply arrives, while the
        // deposit below is set immediately.
        getCalculatePromoPrice();
        // Recomputes the deposit from the rent, the product and station mode, overwriting any
        // deposit typed by hand.
        edDeposit.setText(Constants.priceFormat(ProductRentUtil.getRentDeposit(dto.getActualRental(), productBean,
                dto.getNingQingStation() == 1)));
    }

    public void getCalculatePromoPrice() {
        // Sends the shop, room, promotion, company discount, period, dates and rent as they stand
        // at the moment of the call.
        RetrofitUitls.getApi().calculatePromoPrice(ShopManager.shareInst.getCurrentShop().getId(), dto.getApartId(),
                        dto.getPromotionId(), dto.getCompanyDiscountId(), dto.getChargePeriodType(), 0,
                        dto.getStartTime(), dto.getEndTime(), dto.getActualRental())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<ChargePeriodDiscountBean>>() {
                    @Override
                    public void onNext(BaseResponse<ChargePeriodDiscountBean> response) {
                        if (response.isSuccess() && response.getData() != null) {
                            tvContractPrice.setText(Constants.priceFormat(response.getData().getPromotionPrice()));
                            tvPromotionInfo.setText(ProductRentUtil.getPromotionInfo(response.getData(), dto.getChargePeriodType(),
                                    dto.getActualRental(), tvPromotion.getText().toString()));
                        } else {
                            // A rejected price drops the promotion but keeps the company discount
                            // and the last shown contract price.
                            ToastUtils.showToast(response.getMessage());
                            tvPromotionInfo.setText("");
                            clearPromotionData();
                        }
                    }

                    @Override
                    public void showErrorMessage(Throwable e) {
                        // A failed request is handled like a rejection: a toast appears, the
                        // promotion text is emptied and the promotion is cleared.
                        super.showErrorMessage(e);
                        ToastUtils.showToast(e.getMessage());
                        tvPromotionInfo.setText("");
                        clearPromotionData();
                    }
                });
    }

    /**
     * Resets dto's promotion, the label, the threshold and the dialog's selection together so all
     * four stay in step.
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
        // The list is fetched on every tap for the current room.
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
                        // Cleared before refilling, so a reply that brings no usable promotion
                        // ends in the empty-list toast.
                        listPromotion.clear();
                        if (response.getData() != null) {
                            for (PromotionBean item : response.getData()) {
                                // Only value type 1 promotions apply to a lease.
                                if (item.getValueType() == 1) {
                                    Customer.DicsBean bean = new Customer.DicsBean();
                                    bean.setDicKey(item.getId());
                                    // Name and value are packed as "name!#value", and only the
                                    // part before "!#" is shown in the label.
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
                                // Tapping the promotion that is already chosen clears it.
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
                                // Whatever the outcome, the price and deposit are recomputed.
                                rentDurationCount();
                            });
                        }
                        favourableSelectDialog.show();
                        // The list is passed on every tap because the dialog is built once and
                        // reused.
                        favourableSelectDialog.setList(listPromotion);
                    }

                    @Override
                    public void showErrorMessage(Throwable e) {
                        super.showErrorMessage(e);
                        dismissDialog();
                    }
                });
    }

    public void getBCProofList() {
        showWaitingDialog("加载中");
        RetrofitUitls.getApi().proofList(ShopManager.shareInst.getCurrentShop().getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<List<BCProofBean>>>() {
                    @Override
                    public void onNext(BaseResponse<List<BCProofBean>> response) {
                        dismissDialog();
                        // Cleared before the success check, so after a failed reply onItemSelect
                        // finds no key to match.
                        listProof.clear();
                        if (!response.isSuccess()) {
                            ToastUtils.showToast(response.getMessage());
                            return;
                        }
                        if (response.getData() == null || response.getData().isEmpty()) {
                            ToastUtils.showToast("暂无企客框架合作");
                            return;
                        }
                        for (BCProofBean proof : response.getData()) {
                            Customer.DicsBean bean = new Customer.DicsBean();
                            bean.setDicKey(proof.getCompanyDiscountId());
                            // Packed as "company!#discount"; onItemSelect shows only the company
                            // part.
                            bean.setDicValue(proof.getCompanyName() + "!#" + proof.getCompanyDiscount());
                            bean.setParentKey(-2);
                            listProof.add(bean);
                        }
                        if (proofDialog == null) {
                            // This activity is the dialog's listener, so the choice comes back
                            // through onItemSelect.
                            proofDialog = new ItemSelectDialog(mContext, LiveChangeHouseNextActivity.this, true);
                        }
                        proofDialog.show();
                        proofDialog.setTitle("企客框架合作");
                        proofDialog.setList(listProof);
                        // Pre-selects the current company discount, or nothing when it is null.
                        proofDialog.setSelId(dto.getCompanyDiscountId());
                    }

                    @Override
                    public void showErrorMessage(Throwable e) {
                        super.showErrorMessage(e);
                        dismissDialog();
                    }
                });
    }

    /**
     * Company discount picked (or cleared with null / -1). Proof files only go with a discount.
     */
    @Override
    public void onItemSelect(Integer dicKey) {
        // Clearing the discount also drops any proof files already picked, because proof is
        // required only while a discount is set.
        if (dicKey == null || dicKey == -1) {
            dto.setCompanyDiscountId(null);
            tvProof.setText("请选择");
            llBCProof.setVisibility(View.GONE);
            tvBcHint.setVisibility(View.GONE);
            listProofFiles.clear();
            proofFilesAdapter.notifyDataSetChanged();
            rentDurationCount();
            return;
        }
        for (Customer.DicsBean bean : listProof) {
            // Keys are compared with equals, since both are Integer objects; a key not found in
            // listProof changes nothing.
            if (dicKey.equals(bean.getDicKey())) {
                dto.setCompanyDiscountId(bean.getDicKey());
                tvProof.setText(bean.getDicValue().split("!#")[0]);
                llBCProof.setVisibility(View.VISIBLE);
                tvBcHint.setVisibility(View.VISIBLE);
                rentDurationCount();
            }
        }
    }

    private void getContractTag() {
        RetrofitUitls.getApi().getContractTag()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<List<Customer.DicsBean>>>() {
                    @Override
                    public void onNext(BaseResponse<List<Customer.DicsBean>> response) {
                        // A failed reply keeps the previous tags, and this background load shows
                        // no toast.
                        if (response.isSuccess() && response.getData() != null) {
                            listLabel.clear();
                            listLabel.addAll(response.getData());
                            tagAdapter.notifyDataChanged();
                        }
                    }
                });
    }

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
                        // dismissDialog also runs for the quiet load, where no waiting dialog was
                        // shown.
                        dismissDialog();
                        if (response.isSuccess() && response.getData() != null) {
                            listOptions.clear();
                            listOptions.addAll(response.getData());
                            // The dialog opens only for the on-demand load started by the add-fee
                            // tap.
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
                        if (showAfter) {
                            ToastUtils.showToast(e.getMessage());
                        }
                    }
                });
    }

    private void showFeeDialog() {
        if (feeDialog == null) {
            feeDialog = new BottomChoseFeeOptionDialog(mContext, listOptions).setSelectOptionListener((plusMinus, parent, child, bean) -> {
                for (CustomFeeBillDTO.ItemBean item : listConfig) {
                    // Each fee type may appear only once under its parent type; a repeated pick is
                    // rejected with a toast.
                    if (item.getParentType() == bean.getParentKey() && item.getFeeType() == bean.getDicKey()) {
                        ToastUtils.showToast(bean.getDicValue() + " 已经选择");
                        return;
                    }
                }
                CustomFeeBillDTO.ItemBean item = new CustomFeeBillDTO.ItemBean();
                item.setPlusMinus(plusMinus);
                item.setParentType(bean.getParentKey());
                // parent is the index of the option group in listOptions, and that group's name
                // becomes the row's parent name.
                item.setParentName(listOptions.get(parent).getDicValue());
                item.setFeeType(bean.getDicKey());
                item.setFeeName(bean.getDicValue());
                // New rows start with no amount, and checkData asks for one before moving on.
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
                        // An electronicContract value of 1 enables online signing; any other
                        // value, a failed reply or an error falls back to offline.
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
                        ToastUtils.showToast(e.getMessage());
                    }
                });
    }

    /**
     * Returns the first problem with the new lease terms, or null.
     */
    String checkData() {
        // The checks run in this order and the first failure is returned, so the user sees one
        // problem at a time.
        if (!ProductRentUtil.meetPriceRate(dto.getSystemRental(), dto.getActualRental())) {
            return "合同房价超出议价权";
        }
        if (TextUtils.isEmpty(dto.getEndTime())) {
            return "请选择结租时间";
        }
        // Compares the dates as text, which works for zero-padded, year-first strings; an end on
        // the start day is allowed.
        if (dto.getEndTime().compareTo(dto.getStartTime()) < 0) {
            return "结租时间不能早于入住时间";
        }
        // getLeaseOfTwoDate returns a day count, and a station lease may run at most 14 days.
        if (dto.getNingQingStation() == 1 && TimeUtils.getLeaseOfTwoDate(dto.getStartTime(), dto.getEndTime()) > 14) {
            return "宁青驿站合同租期不能大于14天";
        }
        // Uses the same month count as rentDurationCount, with the end date passed first.
        if (Constants.getDateMonth(dto.getEndTime(), dto.getStartTime()) > 60) {
            return "签约时长不能大于60个月";
        }
        for (CustomFeeBillDTO.ItemBean item : listConfig) {
            // An empty, unparsable or zero amount all count as missing, because parseDouble
            // returns 0 for the last two.
            if (TextUtils.isEmpty(item.getFeeAmount()) || parseDouble(item.getFeeAmount()) == 0) {
                return "请配置" + item.getFeeName() + "费用项金额";
            }
        }
        if (TextUtils.isEmpty(edDeposit.getText())) {
            return "请输入押金";
        }
        // Deposit text that cannot be parsed becomes 0 and passes this check.
        if (parseDouble(edDeposit.getText().toString()) < 0) {
            return "押金不能为负";
        }
        return null;
    }

    void clickNext() {
        String error = checkData();
        // The principal is required for moving on but not for the bill preview, which runs only
        // checkData.
        if (error == null && TextUtils.isEmpty(dto.getPrincipalId())) {
            error = "请选择签约负责人";
        }
        RentProductBean.ProductRentStrategyInfoDTOBean strategy = productBean.getProductRentStrategyInfoDTO();
        // A chosen company discount needs at least one proof file.
        if (error == null && dto.getCompanyDiscountId() != null && listProofFiles.isEmpty()) {
            error = "请上传企客框架合作凭证";
        }
        if (error == null && strategy.getContractTextSwitch() && listContractFiles.isEmpty()) {
            error = "请上传合同文本";
        }
        if (error == null && strategy.getLivingElewaFileSwitch() && listFilesEnergy.isEmpty()) {
            error = "请上传能源明细表";
        }
        if (error == null && strategy.getLivingGoodsFileSwitch() && listFilesGoods.isEmpty()) {
            error = "请上传物品交割单";
        }
        if (error != null) {
            ToastUtils.showToast(error);
            return;
        }
        // The typed deposit goes through parseDouble and priceFormat before it is stored in dto.
        dto.setDepositFee(Constants.priceFormat(parseDouble(edDeposit.getText().toString())));
        List<RenterAddDTO> renters = new ArrayList<>();
        // The signing renter goes first, followed by the co-renters in list order.
        if (signRenter != null) {
            renters.add(signRenter);
        }
        renters.addAll(listPerson);
        dto.setRenters(renters);
        // dto receives copies of the fee and file lists rather than the lists themselves.
        dto.setOtherFees(new ArrayList<>(listConfig));
        List<PersonContractDetialBean.FilesBean> files = new ArrayList<>();
        files.addAll(listContractFiles);
        files.addAll(listFilesEnergy);
        files.addAll(listFilesGoods);
        files.addAll(listProofFiles);
        dto.setFiles(files);
        dto.setRemark(edReason.getText() == null ? "" : edReason.getText().toString());
        // Nothing is submitted here; the audit check decides whether a notice is shown before the
        // next step opens.
        checkAudit();
    }

    /**
     * Asks whether these terms are below the floor price or need a signing audit; the user
     * confirms the audit notice before going on.
     */
    private void checkAudit() {
        showWaitingDialog("");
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
                        // A failed reply, or one with no data, stops here with the server's
                        // message.
                        if (!response.isSuccess() || response.getData() == null) {
                            ToastUtils.showToast(response.getMessage());
                            return;
                        }
                        isBottomAudit = response.getData().isBottomAudit();
                        isSignAudit = response.getData().isSignAudit();
                        // With no audit due, the next step opens at once; otherwise it opens only
                        // after the user confirms the notice.
                        String hint = auditHint(isBottomAudit, isSignAudit);
                        if (hint == null) {
                            toEquipNumber(null);
                        } else {
                            BottomBreakDialog dialog = new BottomBreakDialog(mContext);
                            dialog.setListener(() -> toEquipNumber(hint)).show();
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

    /**
     * Maps the two flags to the notice text, or returns null when neither audit applies.
     */
    static String auditHint(boolean bottom, boolean sign) {
        if (bottom && sign) {
            return "合同生成需破底签约审核与签约审核通过后生效！";
        } else if (bottom) {
            return "破底签约需审核通过后生效！";
        } else if (sign) {
            return "合同生成需签约审核通过后生效！";
        }
        return null;
    }

    /**
     * The last step appends "bottomBreak" to its confirmation question and, when an audit is
     * pending ("isBottomAudit"), opens the contract detail instead of the success page.
     */
    private void toEquipNumber(String auditHint) {
        Intent intent = new Intent(mContext, LiveChangeGetEquipNumberActivity.class);
        intent.putExtra("data", dto);
        intent.putExtra("productBean", productBean);
        intent.putExtra("contractId", contractId);
        // Any notice means an audit is pending, so this flag is true for a sign audit alone as
        // well as for a below-floor lease.
        intent.putExtra("isBottomAudit", auditHint != null);
        // The notice is appended to a question mark so that it follows the next step's
        // confirmation question.
        intent.putExtra("bottomBreak", auditHint == null ? "？" : "？" + auditHint);
        ActivityUtils.startActivity(intent);
        // Sets result 1 but does not finish this screen.
        setResult(1);
    }

    public void getBillPreview() {
        // Applies the same term checks as clickNext, but not the principal or file requirements.
        String error = checkData();
        if (error != null) {
            ToastUtils.showToast(error);
            return;
        }
        FeeBillPreviewDTO bean = new FeeBillPreviewDTO();
        bean.setApartId(dto.getApartId());
        bean.setActualRental(dto.getActualRental());
        bean.setContractType(dto.getContractType());
        // The preview uses the deposit as typed, with unparsable text sent as 0.
        bean.setDepositFee(parseDouble(edDeposit.getText().toString()));
        bean.setOtherFees(new ArrayList<>(listConfig));
        bean.setPromotionId(dto.getPromotionId());
        bean.setCompanyDiscountId(dto.getCompanyDiscountId());
        bean.setSystemRental(dto.getSystemRental());
        bean.setStartTime(dto.getStartTime());
        bean.setEndTime(dto.getEndTime());
        bean.setChargePeriodType(dto.getChargePeriodType());
        bean.setNingQingStation(dto.getNingQingStation());
        bean.setVillageId(ShopManager.shareInst.getCurrentShop().getId());
        showWaitingDialog("");
        RetrofitUitls.getApi().feeBillPreview(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<List<BillPreviewBean>>>() {
                    @Override
                    public void onNext(BaseResponse<List<BillPreviewBean>> response) {
                        dismissDialog();
                        if (response.isSuccess() && response.getData() != null) {
                            List<BillPreviewBean> rentBills = new ArrayList<>();
                            for (BillPreviewBean bill : response.getData()) {
                                // Only bills of type 1 are shown in the preview dialog.
                                if (bill.getBillType() == 1) {
                                    rentBills.add(bill);
                                }
                            }
                            if (billPreviewDialog == null) {
                                billPreviewDialog = new SignBillPreviewDialog(mContext);
                            }
                            billPreviewDialog.show();
                            billPreviewDialog.setContext(rentBills);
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

    private void pickFile(int type) {
        // Stored before the permission request, because the picked photo arrives later through
        // hasPermissions and onActivityResult.
        fileType = type;
        requestCameraAndStoragePermissions();
    }

    @Override
    protected void hasPermissions() {
        super.hasPermissions();
        // Runs once permissions are granted, and the picker reports back under
        // ContractPhotoPicker.REQUEST_PICK.
        ContractPhotoPicker.open(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ContractPhotoPicker.REQUEST_PICK && resultCode == RESULT_OK && data != null) {
            // Each uploaded file is tagged with the fileType current at that moment and added to
            // that type's list.
            ContractPhotoPicker.upload(this, data, bean -> {
                bean.setFileType(fileType);
                filesFor(fileType).add(bean);
                adapterFor(fileType).notifyDataSetChanged();
            });
        } else if (requestCode == REQUEST_RENTER && resultCode == 1 && data != null) {
            // AttendRenterActivity returns the new or edited renter in the "renter" extra.
            RenterAddDTO renter = (RenterAddDTO) data.getSerializableExtra("renter");
            if (renter != null) {
                addOrChangeRenter(renter);
            }
        }
    }

    /**
     * A renter is identified by phone; the signing renter's phone and other rows' phones cannot be
     * used again. New renters join as accompanying renters (type 2).
     */
    void addOrChangeRenter(RenterAddDTO renter) {
        // A missing phone becomes "", which matches only a stored empty phone and never a stored
        // null one.
        String phone = renter.getRenterPhone() == null ? "" : renter.getRenterPhone();
        if (signRenter != null && phone.equals(signRenter.getRenterPhone())) {
            ToastUtils.showToast("该租客信息已存在");
            return;
        }
        for (int i = 0; i < listPerson.size(); i++) {
            // The row being edited is skipped, so saving it unchanged does not clash with itself.
            if (i != editIndex && phone.equals(listPerson.get(i).getRenterPhone())) {
                ToastUtils.showToast("该租客信息已存在");
                return;
            }
        }
        // Any type other than 1 is turned into 2; a type 1 renter that comes back keeps its type.
        if (renter.getRenterType() != 1) {
            renter.setRenterType(2);
        }
        // An editIndex of -1, or one out of range, adds the renter as a new row.
        if (editIndex >= 0 && editIndex < listPerson.size()) {
            listPerson.set(editIndex, renter);
        } else {
            listPerson.add(renter);
        }
        // Reset so that the next returning renter counts as an addition unless a row is tapped
        // again.
        editIndex = -1;
        adapterRenter.notifyDataSetChanged();
    }

    /**
     * Map the reported file type back to its list or adapter, and must stay in step with each
     * other and with initFiles.
     */
    private List<PersonContractDetialBean.FilesBean> filesFor(int type) {
        switch (type) {
            case FILE_ENERGY:
                return listFilesEnergy;
            case FILE_GOODS:
                return listFilesGoods;
            case FILE_PROOF:
                return listProofFiles;
            default:
                return listContractFiles;
        }
    }

    private FileItemRemoveAdapter adapterFor(int type) {
        switch (type) {
            case FILE_ENERGY:
                return energyFilesAdapter;
            case FILE_GOODS:
                return goodsFilesAdapter;
            case FILE_PROOF:
                return proofFilesAdapter;
            default:
                return contractFilesAdapter;
        }
    }

    @Override
    public void onItemClick(int position, int type) {
        String path = filesFor(type).get(position).getFilePath();
        // Paths that fail the format check are not previewed; accepted paths open
        // WebViewFilePreviewActivity with the "path" extra.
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
        // Removes the file from the list that matches the reported type, then redraws that list's
        // adapter.
        filesFor(type).remove(position);
        adapterFor(type).notifyDataSetChanged();
    }
}
