/*
 * Collects the terms of a contract renewal on one screen and submits them as a single
 * LiveReletDTO. Context arrives in Intent extras: the old end date, the renters, the rent and the
 * payment period. Taps and edits then write into the DTO and into side lists for fees, co-renters
 * and four groups of uploaded files. Most edits funnel through rentDurationCount, which checks the
 * rent, recomputes the duration, drops a promotion that no longer fits, asks the server for the
 * discounted rent and refreshes the deposit. Submitting runs contractIsTrue and the file checks,
 * asks the server which audits apply, and only then posts the renewal.
 */
package braneto.com.sighome.sigguanjia.person_contract.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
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
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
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

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity;
import braneto.com.sighome.sigguanjia.MainActivity;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.bean.BaseResponse;
import braneto.com.sighome.sigguanjia.bean.Customer;
import braneto.com.sighome.sigguanjia.company_contract.bean.ContractSignTimeSelectBean;
import braneto.com.sighome.sigguanjia.dialog.BottomBreakDialog;
import braneto.com.sighome.sigguanjia.dialog.FavourableSelectDialog;
import braneto.com.sighome.sigguanjia.dialog.ItemSelectDialog;
import braneto.com.sighome.sigguanjia.dialog.MiddleIconDialog;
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
import braneto.com.sighome.sigguanjia.person_contract.bean.LiveReletDTO;
import braneto.com.sighome.sigguanjia.person_contract.bean.OperatorBean;
import braneto.com.sighome.sigguanjia.person_contract.bean.PersonContractDetialBean;
import braneto.com.sighome.sigguanjia.person_contract.bean.PromotionBean;
import braneto.com.sighome.sigguanjia.person_contract.bean.RenterAddDTO;
import braneto.com.sighome.sigguanjia.person_contract.dialog.BottomChoseFeeOptionDialog;
import braneto.com.sighome.sigguanjia.repair.bean.PhotoBean;
import braneto.com.sighome.sigguanjia.tenant_info.activity.AttendRenterActivity;
import braneto.com.sighome.sigguanjia.test.BottomSelectDialog;
import braneto.com.sighome.sigguanjia.utils.Constants;
import braneto.com.sighome.sigguanjia.utils.EditTextChangeTextWatcher;
import braneto.com.sighome.sigguanjia.utils.EventBusUtils;
import braneto.com.sighome.sigguanjia.utils.GlideEngine;
import braneto.com.sighome.sigguanjia.utils.ProductRentUtil;
import braneto.com.sighome.sigguanjia.utils.RegrexUtils;
import braneto.com.sighome.sigguanjia.utils.ShopManager;
import braneto.com.sighome.sigguanjia.utils.TimeDatePickerUtils;
import braneto.com.sighome.sigguanjia.utils.TimeUtils;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;
import braneto.com.sighome.sigguanjia.widget.SwitchButton;
import braneto.com.sighome.sigguanjia.zxing.view.SwipeItemLayout;

//续租
public class PersonContinueRentActivity extends AbstractBaseActivity implements FileItemRemoveAdapter.OnFileClickListener, ItemSelectDialog.ItemSelectListener {
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.tv_online_sign)
    TextView tvOnlineSign;
    @BindView(R.id.tv_outline_sign)
    TextView tvOutlineSign;
    @BindView(R.id.recycler_fee_config)
    RecyclerView recyclerFeeConfig;
    @BindView(R.id.tv_fee_add)
    TextView tvFeeAdd;

    /**
     * The index in this array is the payment period code: the click handler and viewPayChange use
     * 0 for month, 1 for season, 2 for half year and 3 for year, which matches the order of the
     * ids bound here.
     */
    @BindViews({R.id.tv_month_pay, R.id.tv_season_pay, R.id.tv_half_year_pay, R.id.tv_year_pay})
    TextView[] tvPays;
    @BindView(R.id.tv_promotion)
    TextView tvPromotion;
    @BindView(R.id.tv_promotion_info)
    TextView tvPromotionInfo;
    @BindView(R.id.tv_on_rent_time)
    TextView tvOnRentTime;
    @BindView(R.id.tv_on_live_time)
    TextView tvOnLiveTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_room_name)
    TextView tvRoomName;
    @BindView(R.id.tv_renter_name)
    TextView tvRenterName;
    @BindView(R.id.recycler_contract_files)
    RecyclerView recyclerContractFiles;
    @BindView(R.id.rv_energy)
    RecyclerView rvEnergy;
    @BindView(R.id.tv_principal)
    TextView tvPrincipal;
    @BindView(R.id.ed_deposit)
    EditText edDeposit;
    @BindView(R.id.ed_reason)
    EditText edReason;
    @BindView(R.id.ed_contract_price)
    EditText edContractPrice;//实际租金(原价）
    @BindView(R.id.tv_contract_must)
    TextView tvContractMust;
    @BindView(R.id.tv_contract_price)
    TextView tvContractPrice;//合同租金，优惠后价格
    @BindView(R.id.tv_energy_must)
    TextView tvEnergyMust;
    @BindView(R.id.tv_things_must)
    TextView tvThingsMust;

    @BindView(R.id.recycler_renter)
    RecyclerView recyclerRenter;
    @BindView(R.id.rv_things)
    RecyclerView mRvThings;
    SignBillPreviewDialog billPreviewDialog;
    FileItemRemoveAdapter addConteractFilesAdapter;
    OperatorDialog operatorDialog;
    FileItemRemoveAdapter materFileAdapter;
    FileItemRemoveAdapter goodsFileAdapter;
    /**
     * Group code for the next upload. An add button sets it before the permission request, and
     * uploadPic reads it when the response arrives: 2 goes to listConteractFiles, 5 to
     * listFilesMater, 6 to listFilesGoods and 7 to listProofFiles.
     */
    int fileType = 0;
    /**
     * Read from the Intent and sent with the promotion, promo price, audit and bill preview
     * requests; 0 when the extra is missing.
     */
    int apartId = 0;
    /**
     * Used as the path argument of the liveRelet request that saves the renewal.
     */
    int contractId = 0;//合同ID
    BottomChoseFeeOptionDialog dialog;
    /**
     * The request body for the whole screen. initViews either creates it or takes it from the
     * Intent, and almost every control writes its value into it.
     */
    LiveReletDTO liveReletDTO;
    BottomSelectDialog selectDialog;
    private ItemSelectDialog customerDialog;
    private FavourableSelectDialog favourableSelectDialog;
    /**
     * Starts as an empty bean and is replaced by the getRentProduct response. Deposit, marks for
     * required files and the NingQingStation row all read it.
     */
    RentProductBean productBean = new RentProductBean();//产品配置
    /**
     * Number of days before the old end date within which renewal is allowed. It stays 0 until
     * getRentProduct succeeds, and contractIsTrue compares it with the days left.
     */
    int renewThresh = 0;
    /**
     * Only the value 1 makes initViews check whether online signing is enabled.
     */
    int contractType = 0;//合同类型
    /**
     * Refilled on every promotion fetch and shared by reference with favourableSelectDialog, which
     * receives it again through setList before each show.
     */
    List<Customer.DicsBean> listPromotion = new ArrayList<>();
    /**
     * Fee option tree filled by getFeeOptions. addFee refuses to open its dialog while this list
     * is empty.
     */
    List<FeeOptionsBean> listOptions = new ArrayList<>();//费用配置
    AddBillConfigAdapter configAdapter = new AddBillConfigAdapter();
    /**
     * Extra fees chosen by the user. The adapter writes typed amounts into these items by
     * position. The list is copied into otherFees on submit and passed as is to the bill preview.
     */
    List<CustomFeeBillDTO.ItemBean> listConfig = new ArrayList<>();
    List<PersonContractDetialBean.FilesBean> listConteractFiles = new ArrayList<>();
    List<PersonContractDetialBean.FilesBean> listFilesMater = new ArrayList<>();
    List<PersonContractDetialBean.FilesBean> listFilesGoods = new ArrayList<>();
    List<PersonContractDetialBean.FilesBean> listProofFiles = new ArrayList<>();
    AddBillTimeChoseAdapter choseAdapter = new AddBillTimeChoseAdapter();
    /**
     * The five quick term choices. dateNumber holds the month count that setEndTime adds.
     */
    List<ContractSignTimeSelectBean> listTime = new ArrayList<>();
    TagAdapter tagAdapter;
    /**
     * Contract tags from the server. Each entry's parentKey doubles as its selection flag, 1 when
     * chosen and 0 when not.
     */
    List<Customer.DicsBean> listLabel = new ArrayList<>();
    /**
     * The signing renter (renterType 1), pulled out of listPerson. It is used only to reject a new
     * renter with the same phone.
     */
    RenterAddDTO renterAddDTO;
    RenterInfoAdapter adapterRenter = new RenterInfoAdapter();
    /**
     * Co-renters shown in recyclerRenter. The signing renter is never in this list.
     */
    List<RenterAddDTO> listPerson = new ArrayList<>();
    double finalPrice = 0;
    boolean isBottomAudit = false;//是否需要破底签约
    /**
     * isBottomAudit and isSignAudit are both set from the audit check before submitting, and
     * reletSuccess reads them to choose the next screen.
     */
    boolean isSignAudit = false;
    /**
     * A value of 0 means no threshold, so canPromotion accepts it at any lease length.
     */
    double minCost = 0;//选中优惠最低成本
    @BindView(R.id.rv_proof_files)
    RecyclerView rvProofFiles;
    @BindView(R.id.tv_proof)
    TextView tvProof;
    @BindView(R.id.tv_add_proof)
    TextView tvAddProof;
    @BindView(R.id.ll_bc_proof)
    LinearLayout llBCProof;
    @BindView(R.id.lin_sublet_tab)
    LinearLayout linSubletTab;
    @BindView(R.id.flow_label)
    TagFlowLayout flowLabel;
    @BindView(R.id.switch_Lin)
    LinearLayout switchLin;
    @BindView(R.id.switch_view)
    SwitchButton switchView;
    /**
     * Each entry's dicKey is a company discount id, its dicValue is "name!#discount", and its
     * parentKey is -2.
     */
    List<Customer.DicsBean> listProof = new ArrayList<>();//企客列表
    FileItemRemoveAdapter proofFilesAdapter;
    @BindView(R.id.tv_bc_hint)
    TextView tvBCHint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fills every @BindView field and wires the @OnClick handler against this activity's view
        // tree.
        ButterKnife.bind(this);

    }

    /**
     * Sets the end date from the stored start date plus the given number of months, minus one day.
     * If the start string fails to parse, the calendar keeps the current time and the end is
     * counted from now. The result is shown in format1 and stored in format2.
     */
    public void setEndTime(int months) {//设置结束时间
        Calendar calendar = new GregorianCalendar();
        try {
            calendar.setTime(new TimeDatePickerUtils().format1.parse(liveReletDTO.getStartTime()));
        } catch (ParseException e) {
            Log.i("", e.getMessage());
        }
        try {
            // Adding the months first and then subtracting one day makes the term end the day
            // before the same day of the month. For example, a 3 month term starting on the 10th
            // ends on the 9th, three months on.
            calendar.add(Calendar.MONTH, months);
            calendar.add(Calendar.DATE, -1);
            tvOnRentTime.setText(new TimeDatePickerUtils().format1.format(calendar.getTime()));
            liveReletDTO.setEntTime(new TimeDatePickerUtils().format2.format(calendar.getTime()));
        } catch (Exception e) {
            Log.d("", "");
        }
    }

    @Override
    public void initViews() {
        setTitle("续租");
        // Every value here is read from Intent extras. A missing int becomes 0, and a missing
        // string leaves its TextView empty.
        contractType = getIntent().getIntExtra("contractType", 0);
        apartId = getIntent().getIntExtra("apartId", 0);
        contractId = getIntent().getIntExtra("contractId", 0);
        tvRoomName.setText(getIntent().getStringExtra("apartName"));
        tvRenterName.setText(getIntent().getStringExtra("renterName"));
        tvEndTime.setText(getIntent().getStringExtra("outTime"));
        // The response is delivered on the main thread after this method returns, so setSignView
        // in that callback finds liveReletDTO already assigned below.
        if (contractType == 1) {
            getHousingVillage();//判断电子签约是否开启
        }
        Calendar instance = Calendar.getInstance();
        // A DTO passed in keeps its prefilled values, such as the rent, and shows the sublet tab.
        // Otherwise a blank DTO is used. In both cases the start and end times are overwritten
        // below.
        if (getIntent().getSerializableExtra("data") == null) {
            liveReletDTO = new LiveReletDTO();
        } else {
            linSubletTab.setVisibility(View.VISIBLE);
            liveReletDTO = (LiveReletDTO) getIntent().getSerializableExtra("data");
        }
        try {
            // The new term starts the day after the old end date shown in tvEndTime. If that text
            // fails to parse, the calendar stays at now and the start becomes tomorrow.
            instance.setTime((Date) new TimeDatePickerUtils().format1.parseObject(tvEndTime.getText().toString()));

        } catch (ParseException e) {
            Log.i("", e.getMessage());
        }
        instance.add(Calendar.DAY_OF_MONTH, 1);
        tvOnLiveTime.setText(new TimeDatePickerUtils().format1.format(instance.getTime()));
        liveReletDTO.setStartTime(new TimeDatePickerUtils().format2.format(instance.getTime()));
        tvOnLiveTime.setTextColor(0xff999999);
        try {
            // The signing renter is moved out of the list so that only co-renters are shown and
            // editable. The break right after remove stops the for-each before it touches the
            // changed list. A missing renterList extra throws inside addAll, lands in the catch
            // and leaves listPerson empty.
            listPerson.addAll((List<RenterAddDTO>) getIntent().getSerializableExtra("renterList"));
            for (RenterAddDTO renterAddDTO : listPerson) {
                if (renterAddDTO.getRenterType() == 1) {//签约租客
                    this.renterAddDTO = renterAddDTO;
                    listPerson.remove(renterAddDTO);
                    break;
                }
            }
        } catch (Exception e) {
            Log.i("", "");
        }
        // Both rent views start from the DTO's actual rent: the editable original price and the
        // discounted contract price, which the promo price response later overwrites.
        tvPriceSetText(liveReletDTO.getActualRental(), edContractPrice);
        tvPriceSetText(liveReletDTO.getActualRental(), tvContractPrice);
        // The default end date comes from TimeUtils.getNextYear on the old end date. The same
        // string is both shown and stored, unlike the quick terms and the picker, which format
        // display and storage separately.
        tvOnRentTime.setText(TimeUtils.getNextYear(tvEndTime.getText().toString()));
        liveReletDTO.setEntTime(TimeUtils.getNextYear(tvEndTime.getText().toString()));

        recyclerFeeConfig.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerFeeConfig.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(mContext));
        recyclerFeeConfig.setAdapter(configAdapter);
        configAdapter.setNewInstance(listConfig);
        // Amounts typed in a fee row are written straight into the listConfig item at that
        // position, so submit and preview read them from the list.
        configAdapter.setWatcherChangedListener((position, edit) -> listConfig.get(position).setFeeAmount(edit));
        configAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_delete) {
                // Deleting removes the item from the shared list by position and then refreshes
                // the whole adapter.
                listConfig.remove(position);
                configAdapter.notifyDataSetChanged();
            }
        });

        // This adapter, like the three created in initData, reports taps and removals back to this
        // activity with the file type code.
        proofFilesAdapter = new FileItemRemoveAdapter(mContext, listProofFiles, this);
        rvProofFiles.setLayoutManager(new LinearLayoutManager(mContext));
        rvProofFiles.setAdapter(proofFilesAdapter);

        // Stores the switch as 1 or 0 and recomputes, because the deposit and the 14 day limit in
        // contractIsTrue both depend on this flag.
        switchView.setOnChangeListener(isChecked -> {
            liveReletDTO.setNingQingStation(isChecked ? 1 : 0);
            rentDurationCount();
        });

        tvContractMust.setVisibility(View.VISIBLE);
        // Applying the incoming period type also runs the first rentDurationCount. This happens
        // before any getRentProduct response has arrived, so the deposit is first derived from the
        // empty product bean.
        viewPayChange(getIntent().getIntExtra("periodType", 0));
    }

    @Override
    public void initData() {
        recyclerRenter.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerRenter.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(mContext));
        recyclerRenter.setAdapter(adapterRenter);
        adapterRenter.setNewInstance(listPerson);
        // Taps on the signing renter are refused. Delete removes the co-renter. Any other tap
        // opens AttendRenterActivity with request code 0 to edit, and onActivityResult then
        // replaces the entry that has the same phone.
        adapterRenter.setOnItemChildClickListener((adapter, view, position) -> {
            if (listPerson.get(position).getRenterType() == 1) {
                ToastUtils.showToast("签约租客不可编辑");
                return;
            }
            if (view.getId() == R.id.tv_delete) {
                listPerson.remove(position);
                adapterRenter.notifyDataSetChanged();
            } else {
                Intent intent = new Intent(mContext, AttendRenterActivity.class);
                intent.putExtra("inputType", 1);
                intent.putExtra("data", listPerson.get(position));
                ActivityUtils.startActivityForResult(this, intent, 0);
            }
        });
        addConteractFilesAdapter = new FileItemRemoveAdapter(mContext, listConteractFiles, this);
        recyclerContractFiles.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerContractFiles.setAdapter(addConteractFilesAdapter);

        materFileAdapter = new FileItemRemoveAdapter(mContext, listFilesMater, this);
        rvEnergy.setLayoutManager(new LinearLayoutManager(mContext));
        rvEnergy.setAdapter(materFileAdapter);
        goodsFileAdapter = new FileItemRemoveAdapter(mContext, listFilesGoods, this);
        mRvThings.setLayoutManager(new LinearLayoutManager(mContext));
        mRvThings.setAdapter(goodsFileAdapter);

        // Five columns fit all quick term choices on one row.
        recycler.setLayoutManager(new GridLayoutManager(mContext, 5));
        recycler.setAdapter(choseAdapter);
        listTime.add(new ContractSignTimeSelectBean("1", "1个月", true));
        listTime.add(new ContractSignTimeSelectBean("3", "3个月", true));
        listTime.add(new ContractSignTimeSelectBean("6", "6个月", true));
        listTime.add(new ContractSignTimeSelectBean("12", "1年", true));
        listTime.add(new ContractSignTimeSelectBean("24", "2年", true));
        choseAdapter.setNewInstance(listTime);
        // A tap sets the end date from that choice's month count, highlights it and recomputes.
        // For example, "6" gives an end date six months after the start, minus one day.
        choseAdapter.setOnItemClickListener((adapter, view, position) -> {
            setEndTime(Integer.parseInt(listTime.get(position).getDateNumber()));
            choseAdapter.setChose(position);
            rentDurationCount();
        });
        edContractPrice.addTextChangedListener(new EditTextChangeTextWatcher(this, editable -> {
            // An empty field counts as a rent of 0. Partial text that is not yet a number, such
            // as "." or "-", is ignored.
            Double money;
            try {
                money = TextUtils.isEmpty(editable) ? 0 : Double.parseDouble(editable.toString());
            } catch (NumberFormatException e) {
                return;
            }
            // Every parsed edit, including clearing the field to 0, is stored and then recomputes
            // duration, promotion fit, promo price and deposit.
            liveReletDTO.setActualRental(money);
            rentDurationCount();
        }));
        // initTag builds tagAdapter before getContractTag runs, and the tag response calls
        // notifyDataChanged on that adapter.
        initTag();
        getContractTag();
        getFeeOptions();
        getRentProduct();
    }

    private void initTag() {
        // A tap toggles the tag in liveReletDTO's tag list and mirrors the state in parentKey (1
        // chosen, 0 not), which getView reads to pick the background. Returning true consumes the
        // click.
        flowLabel.setOnTagClickListener((view, position, parent) -> {
            boolean chosen = false;
            for (int i = 0; i < liveReletDTO.getTags().size(); i++) {
                if (liveReletDTO.getTags().get(i).beanEquals(listLabel.get(position))) {
                    chosen = true;
                    break;
                }
            }
            if (chosen) {
                liveReletDTO.getTags().remove(listLabel.get(position));
                listLabel.get(position).setParentKey(0);
            } else {
                liveReletDTO.getTags().add(listLabel.get(position));
                listLabel.get(position).setParentKey(1);
            }
            tagAdapter.notifyDataChanged();
            return true;
        });
        tagAdapter = new TagAdapter<Customer.DicsBean>(listLabel) {
            @Override
            public View getView(FlowLayout parent, int position, Customer.DicsBean dictionary) {
                TextView tv = (TextView) getLayoutInflater().inflate(R.layout.item_contract_tag, parent, false);
                // A null or 0 parentKey shows the unselected background, so tags fresh from the
                // server appear unselected.
                if (dictionary.getParentKey() != null && dictionary.getParentKey() != 0) {
                    tv.setBackgroundResource(R.drawable.bg_select_blue);
                } else {
                    tv.setBackgroundResource(R.drawable.bg_item_searchhistory_tag);

                }
                tv.setText(dictionary.getDicValue());
                return tv;
            }
        };
        flowLabel.setAdapter(tagAdapter);
    }

    /**
     * Appends the server tags to listLabel without clearing it first. initData calls it once.
     */
    public void getContractTag() {
        RetrofitUitls.getApi()
                .getContractTag()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<List<Customer.DicsBean>>>() {
                    @Override
                    public void onNext(BaseResponse<List<Customer.DicsBean>> response) {
                        if (response.isSuccess()) {
                            listLabel.addAll(response.getData());
                            tagAdapter.notifyDataChanged();
                        }
                    }
                });
    }

    /**
     * Replaces the contents of listOptions in place. The fee dialog that addFee builds is given
     * this same list object.
     */
    public void getFeeOptions() {
        RetrofitUitls.getApi()
                .getFeeOptions()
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
     * Stores the period code and highlights only the matching button. The code is sent with the
     * promo price, audit and bill preview requests, so the method recomputes at once.
     */
    public void viewPayChange(int type) {
        liveReletDTO.setChargePeriodType(type);
        for (int i = 0; i < tvPays.length; i++) {
            tvPays[i].setBackgroundResource(i == type ? R.drawable.bg_round_stoke_blue_light : R.drawable.bg_round_select_gray);
            tvPays[i].setTextColor(i == type ? 0xff306DFE : 0xff666666);
        }
        rentDurationCount();
    }

    private void tvPriceSetText(Double price, TextView textView) {
        // Constants.priceFormat decides how every amount on this screen, including the deposit
        // field, is displayed.
        textView.setText(Constants.priceFormat(price));
    }

    public void getRentProduct() {
        RetrofitUitls.getApi()
                .getRentProduct(ShopManager.shareInst.getCurrentShop().getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<RentProductBean>>() {
                    @Override
                    public void onNext(BaseResponse<RentProductBean> response) {
                        if (response.isSuccess()) {
                            productBean = response.getData();
                            rentDurationCount();//计算时长保证重置后数据有效
                            // The threshold and the marks are set after the recompute. The energy
                            // and goods marks follow the same product switches that liveRelet
                            // checks before submitting. The NingQingStation row shows only when
                            // both the product switch and the Intent flag NingQingStation are
                            // true.
                            renewThresh = productBean.getProductParamsInfoDTO().getRenewThresh();
                            tvEnergyMust.setVisibility(productBean.getProductRentStrategyInfoDTO().getLivingElewaFileSwitch() ? View.VISIBLE : View.GONE);
                            tvThingsMust.setVisibility(productBean.getProductRentStrategyInfoDTO().getLivingGoodsFileSwitch() ? View.VISIBLE : View.GONE);
                            switchLin.setVisibility(productBean.getProductRentStrategyInfoDTO().getNingQingStationSwitch() && getIntent().getBooleanExtra("NingQingStation", false) ? View.VISIBLE : View.GONE);
                        }
                    }
                });
    }

    /**
     * Fetches this apartment's promotions on every tap of the promotion field. Only items with
     * valueType 1 are kept, each encoded as "name!#value" with parentKey -1. An empty result shows
     * a toast instead of the dialog.
     */
    public void getPromotionList() {
        showWaitingDialog("加载中");
        RetrofitUitls.getApi()
                .promotionSign(apartId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<List<PromotionBean>>>() {

                    @Override
                    public void onNext(BaseResponse<List<PromotionBean>> response) {
                        dismissDialog();
                        if (response.isSuccess()) {
                            listPromotion.clear();
                            response.getData().forEach(e -> {
                                if (e.getValueType() == 1) {
                                    Customer.DicsBean bean = new Customer.DicsBean();
                                    bean.setDicKey(e.getId());
                                    bean.setDicValue(String.format("%s!#%s", e.getName(), e.getValue()));
                                    bean.setMinCost(e.getMinCost());
                                    bean.setParentKey(-1);
                                    listPromotion.add(bean);
                                }
                            });
                            if (listPromotion.isEmpty()) {
                                ToastUtils.showToast("没有优惠活动");
                                return;
                            }
                            // The dialog is built once and reused, and setList hands it the
                            // refreshed list on each show. Picking the promotion already stored
                            // clears it. Any other pick is kept only if canPromotion accepts its
                            // minimum cost; otherwise the current promotion is cleared as well.
                            if (favourableSelectDialog == null) {
                                favourableSelectDialog = new FavourableSelectDialog(mContext, listPromotion, (bean, position) -> {//再次选中已选优惠则取消
                                    // promotionId is stored as a String, so the selected integer
                                    // key is compared in string form.
                                    if ((bean.getDicKey() + "").equals(liveReletDTO.getPromotionId())) {
                                        liveReletDTO.setPromotionId(null);
                                        tvPromotion.setText("");
                                        minCost = 0;
                                        rentDurationCount();
                                    } else if (canPromotion(bean.getMinCost())) {
                                        // Only the name part before "!#" is shown in the promotion
                                        // field.
                                        tvPromotion.setText(bean.getDicValue().split("!#")[0]);
                                        liveReletDTO.setPromotionId(bean.getDicKey() + "");
                                        minCost = bean.getMinCost();
                                        rentDurationCount();
                                    } else {
                                        clearPromotionData();
                                        rentDurationCount();
                                        ToastUtils.showToast(getString(R.string.coupon_no_fit_hint));
                                    }
                                });
                            }
                            favourableSelectDialog.show();
                            favourableSelectDialog.setList(listPromotion);
                        }
                    }

                    @Override
                    public void showErrorMessage(Throwable e) {
                        super.showErrorMessage(e);
                        dismissDialog();
                    }
                });
    }

    /**
     * Loads the shop's company discounts and shows them in the single-choice dialog. An
     * unsuccessful response also empties listProof, because the clear runs first. The dialog is
     * created once with this activity as listener, so a choice arrives in onItemSelect, and
     * setSelId marks the discount currently stored.
     */
    public void getBCProofList() {
        showWaitingDialog("加载中");
        RetrofitUitls.getApi()
                .proofList(ShopManager.shareInst.getCurrentShop().getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<List<BCProofBean>>>() {
                    @Override
                    public void onNext(BaseResponse<List<BCProofBean>> response) {
                        dismissDialog();
                        listProof.clear();
                        if (response.isSuccess()) {
                            if (response.getData() != null && !response.getData().isEmpty()) {
                                response.getData().forEach(e -> {
                                    Customer.DicsBean bean = new Customer.DicsBean();
                                    bean.setDicKey(e.getCompanyDiscountId());
                                    bean.setDicValue(e.getCompanyName() + "!#" + e.getCompanyDiscount());
                                    bean.setParentKey(-2);
                                    listProof.add(bean);
                                });
                                if (customerDialog == null) {
                                    customerDialog = new ItemSelectDialog(mContext, PersonContinueRentActivity.this, true);
                                }
                                customerDialog.show();
                                customerDialog.setTitle("企客框架合作");
                                customerDialog.setList(listProof);
                                customerDialog.setSelId(liveReletDTO.getCompanyDiscountId());
                            } else {
                                ToastUtils.showToast("暂无企客框架合作");
                            }
                        } else {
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

    /**
     * Compares a promotion's minimum cost with the rent over the lease, where a day is 1/30 of the
     * monthly rent. A lease of 0 days skips the check. Example: rent 3000 over 90 days gives 100 ×
     * 90 = 9000, so a cost of 8000 passes and 10000 fails. A cost of 0 passes at any length.
     */
    private boolean canPromotion(double cost) {//成本租金能否使用优惠,有起住时间才有验证
        int leaseDay = TimeUtils.getLeaseOfTwoDate(liveReletDTO.getStartTime(), liveReletDTO.getEntTime());
        if (leaseDay == 0) {
            return true;
        }
        double singlePrice = (liveReletDTO.getActualRental() / 30) * leaseDay;
        return cost == 0 || cost <= singlePrice;

    }

    /**
     * Acts only on picks whose parentKey is -1, the promotion marker; any other pick is ignored.
     * The dialog is created once, and a null list shows a toast instead.
     */
    private void showBottomDialog(List<Customer.DicsBean> items) {
        if (selectDialog == null) {
            selectDialog = new BottomSelectDialog(this, (bean, index) -> {
                if (bean.getParentKey() == -1) {
                    if (canPromotion(bean.getMinCost())) {
                        tvPromotion.setText(bean.getDicValue());
                        liveReletDTO.setPromotionId(bean.getDicKey() + "");
                        minCost = bean.getMinCost();
                        rentDurationCount();
                    } else {
                        ToastUtils.showToast(getString(R.string.coupon_no_fit_hint));
                    }
                }
            });
        }
        if (items != null) {
            selectDialog.setData(items);
            selectDialog.show();
        } else {
            ToastUtils.showToast("未获得数据");
        }

    }

    /**
     * Asks whether the shop has electronic contracts enabled. A value of 1 selects online signing.
     * Any other value, or an unsuccessful response, falls back to offline signing with a toast.
     * The online button calls this too, so online signing can be chosen only when the shop allows
     * it. A network error leaves the current choice unchanged.
     */
    public void getHousingVillage() {
        showWaitingDialog("");
        RetrofitUitls.getV3Api()
                .housingVillage(ShopManager.shareInst.getCurrentShop().getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<HousingVillage>>() {
                    @Override
                    public void onNext(BaseResponse<HousingVillage> response) {
                        super.onNext(response);
                        //开启电子签约，默认是线上签约
                        if (response.isSuccess() && response.getData().getElectronicContract()==1) {
                            setSignView(1);
                        } else {
                            setSignView(0);
                            ToastUtils.showToast("不支持线上签约");
                        }
                        dismissDialog();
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
     * The shared recompute step, run after every change to dates, rent, period, promotion, company
     * discount or the NingQingStation flag.
     */
    public void rentDurationCount() {//计算租期、优惠价和押金
        // When the rent is outside the range allowed against the system rent, the method stops
        // here. Duration, promo price and deposit then keep their previous values.
        if (!ProductRentUtil.meetPriceRate(liveReletDTO.getSystemRental(), liveReletDTO.getActualRental())) {
            ToastUtils.showToast("合同房价超出议价权");
            return;
        }
        liveReletDTO.setRentDuration(Constants.getDateMonth(liveReletDTO.getEntTime(), liveReletDTO.getStartTime()));
        // A date or rent change moves the threshold in canPromotion, so a promotion chosen earlier
        // is checked again and cleared if it no longer fits.
        if (!canPromotion(minCost)) {//是否符合优惠
            clearPromotionData();
            ToastUtils.showToast(getString(R.string.coupon_no_fit_hint));
        }
        getCalculatePromoPrice();
        // The deposit is derived from the actual rent, the product rules and the NingQingStation
        // flag, and written into the editable field. A hand-typed deposit is therefore overwritten
        // by every recompute.
        tvPriceSetText(ProductRentUtil.getRentDeposit(liveReletDTO.getActualRental(), productBean, liveReletDTO.getNingQingStation() == 1), edDeposit);
    }

    /**
     * Asks the server for the discounted rent. Nothing is sent until both the start and end times
     * are set. A success shows the promotion price and a summary. A failure or network error
     * clears the summary and the chosen promotion, so a rejected promotion is never submitted.
     */
    public void getCalculatePromoPrice() {//计算优惠后租金
        if (TextUtils.isEmpty(liveReletDTO.getStartTime())) {
            return;
        }
        if (TextUtils.isEmpty(liveReletDTO.getEntTime())) {
            return;
        }
        showWaitingDialog("  ");
        RetrofitUitls.getApi()
                .calculatePromoPrice(ShopManager.shareInst.getCurrentShop().getId(), apartId, liveReletDTO.getPromotionId(),
                        liveReletDTO.getCompanyDiscountId(), liveReletDTO.getChargePeriodType(), 0,
                        liveReletDTO.getStartTime(), liveReletDTO.getEntTime(), liveReletDTO.getActualRental())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<ChargePeriodDiscountBean>>() {
                    @Override
                    public void onNext(BaseResponse<ChargePeriodDiscountBean> response) {
                        super.onNext(response);
                        dismissDialog();
                        if (response.isSuccess() && response.getData() != null) {
                            tvPriceSetText(response.getData().getPromotionPrice(), tvContractPrice);
                            tvPromotionInfo.setText(ProductRentUtil.getPromotionInfo(response.getData(), liveReletDTO.getChargePeriodType(), liveReletDTO.getActualRental(), tvPromotion.getText().toString()));
                        } else {
                            ToastUtils.showToast(response.getMessage());
                            tvPromotionInfo.setText("");
                            clearPromotionData();
                        }
                    }

                    @Override
                    public void showErrorMessage(Throwable e) {
                        super.showErrorMessage(e);
                        dismissDialog();
                        ToastUtils.showToast(e.getMessage());
                        tvPromotionInfo.setText("");
                        clearPromotionData();
                    }
                });
    }

    /**
     * Also resets the promotion dialog's selection so that it does not show a cleared promotion as
     * chosen. tvPromotionInfo is not touched here.
     */
    private void clearPromotionData() {
        liveReletDTO.setPromotionId(null);
        tvPromotion.setText("");
        minCost = 0;
        if (favourableSelectDialog != null) {
            favourableSelectDialog.setSelId(null);
        }
    }

    /**
     * Type 1 highlights online signing and any other value highlights offline signing. The type is
     * stored in the DTO and later read by the bill preview and by reletSuccess.
     */
    private void setSignView(int type) {
        tvOnlineSign.setBackgroundResource(type == 1 ? R.drawable.bg_round_stoke_blue_left : R.drawable.bg_round_stoke_gray_left);
        tvOnlineSign.setTextColor(type == 1 ? 0xff306DFE : 0xff999999);
        tvOutlineSign.setBackgroundResource(type == 1 ? R.drawable.bg_round_stoke_gray_right : R.drawable.bg_round_stoke_blue_right);
        tvOutlineSign.setTextColor(type == 1 ? 0xff999999 : 0xff306DFE);
        liveReletDTO.setContractType(type);

    }

    @OnClick({R.id.tv_month_pay, R.id.tv_season_pay, R.id.tv_half_year_pay, R.id.tv_year_pay, R.id.tv_promotion
            , R.id.tv_bill, R.id.tv_fee_add, R.id.tv_next, R.id.tv_online_sign, R.id.tv_outline_sign, R.id.tv_proof, R.id.tv_add,
            R.id.tv_add_contract_file, R.id.tv_add_energy, R.id.tv_on_rent_time, R.id.tv_principal,R.id.tv_add_proof,R.id.tv_things_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add:
                Intent intent = new Intent(mContext, AttendRenterActivity.class);
                intent.putExtra("inputType", 1);
                ActivityUtils.startActivityForResult(this, intent, 0);
                break;
            case R.id.tv_month_pay:
                viewPayChange(0);
                break;
            case R.id.tv_season_pay:
                viewPayChange(1);
                break;
            case R.id.tv_half_year_pay:
                viewPayChange(2);
                break;
            case R.id.tv_year_pay:
                viewPayChange(3);
                break;
            case R.id.tv_promotion:
                getPromotionList();//优惠选择弹窗
                break;
            case R.id.tv_bill://获取预览账单
                getBillPreview();
                break;
            case R.id.tv_fee_add:
                addFee();
                break;
            case R.id.tv_online_sign:
                getHousingVillage();
                break;
            case R.id.tv_outline_sign:
                setSignView(0);
                break;
            case R.id.tv_next:
                liveRelet();
                break;
            case R.id.tv_add_contract_file:
                // Each add button records its group code first. The image then flows through
                // hasPermissions, getPic, onActivityResult and uploadPic, which files it by that
                // code.
                fileType = 2;
                requestCameraAndStoragePermissions();
                break;
            case R.id.tv_add_energy:
                fileType = 5;
                requestCameraAndStoragePermissions();
                break;
            case R.id.tv_on_rent_time:
                // Picking an end date by hand clears the quick term highlight and recomputes. The
                // picker is started from the current start time.
                new TimeDatePickerUtils().setOnTimeSelectListener((date, v) -> {
                    liveReletDTO.setEntTime(new TimeDatePickerUtils().format2.format(date));
                    tvOnRentTime.setText(new TimeDatePickerUtils().format1.format(date));
                    choseAdapter.setChose(-1);//清除选中
                    rentDurationCount();//计算时长保证重置后数据有效
                }).setStartTime(mContext, 0, liveReletDTO.getStartTime());
                break;
            case R.id.tv_principal:
                // Built once. Choosing an operator stores principalId, which liveRelet requires,
                // shows the name and closes the dialog.
                if (operatorDialog == null) {
                    operatorDialog = new OperatorDialog(this).setOnItemClickListener((adapter, view1, position) -> {
                        liveReletDTO.setPrincipalId(((OperatorBean) adapter.getItem(position)).getId());
                        tvPrincipal.setText(((OperatorBean) adapter.getItem(position)).getRealname());
                        operatorDialog.cancel();
                    });
                }
                operatorDialog.show();
                break;
            case R.id.tv_proof:
                getBCProofList();
                break;
            case R.id.tv_add_proof://添加企客合作凭证
                fileType = 7;
                requestCameraAndStoragePermissions();
                break;
            case R.id.tv_things_add:
                fileType = 6;
                requestCameraAndStoragePermissions();
                break;

        }
    }

    /**
     * After the base handling, opens the gallery so that the pending add button gets its image.
     */
    @Override
    protected void hasPermissions() {
        super.hasPermissions();
        getPic();
    }

    /**
     * Offers the fee options in a dialog built once over listOptions. Each chosen fee becomes a
     * new listConfig row with no amount yet. A fee whose parent type and fee type match an
     * existing row is refused with a toast.
     */
    private void addFee() {
        if (listOptions.isEmpty()) {
            ToastUtils.showToast("未获取到配置数据");
            return;
        }
        if (dialog == null) {
            dialog = new BottomChoseFeeOptionDialog(mContext, listOptions).setSelectOptionListener((plusMinus, parentIndex, childIndex, bean) -> {
                for (CustomFeeBillDTO.ItemBean addFreeBean : listConfig) {//同一类型只能添加一次
                    if (addFreeBean.getParentType() == bean.getParentKey() && addFreeBean.getFeeType() == bean.getDicKey()) {
                        ToastUtils.showToast(bean.getDicValue() + " 已经选择");
                        return;
                    }
                }
                CustomFeeBillDTO.ItemBean chosedFeeItem = new CustomFeeBillDTO.ItemBean();
                chosedFeeItem.setPlusMinus(plusMinus);

                chosedFeeItem.setParentType(bean.getParentKey());
                // parentIndex indexes the parent option in listOptions, which supplies the parent
                // name.
                chosedFeeItem.setParentName(listOptions.get(parentIndex).getDicValue());

                chosedFeeItem.setFeeType(bean.getDicKey());
                chosedFeeItem.setFeeName(bean.getDicValue());
                listConfig.add(chosedFeeItem);
                configAdapter.notifyDataSetChanged();
            });
        }
        dialog.show();
    }

    /**
     * Validates in order: general checks, then the responsible operator, then proof files when a
     * company discount is set, then the contract text, then energy and goods files when the
     * product requires them. Only after that are the form values copied into the DTO and the audit
     * check started.
     */
    public void liveRelet() {
        if (!contractIsTrue()) {
            return;
        }
        if (TextUtils.isEmpty(liveReletDTO.getPrincipalId())) {
            ToastUtils.showToast("请选择签约负责人");
            return;
        }
        if (liveReletDTO.getCompanyDiscountId() != null && listProofFiles.isEmpty()) {
            ToastUtils.showToast("请上传企客框架合作凭证");
            return;
        }
        // The renewal's contract text is always required (its mark is always shown); the energy and
        // goods lists only when the product asks for them at move-in.
        if (listConteractFiles.isEmpty()) {
            ToastUtils.showToast("请上传合同文本");
            return;
        }
        if (productBean.getProductRentStrategyInfoDTO().getLivingElewaFileSwitch() && listFilesMater.isEmpty()) {
            ToastUtils.showToast("请上传能源明细表");
            return;
        }
        if (productBean.getProductRentStrategyInfoDTO().getLivingGoodsFileSwitch() && listFilesGoods.isEmpty()) {
            ToastUtils.showToast("请上传物品交割单");
            return;
        }
        // contractIsTrue has already refused an empty deposit field, so this parse sees the typed
        // text.
        liveReletDTO.setDepositFee(Double.parseDouble(edDeposit.getText().toString()));
        liveReletDTO.setRemark(edReason.getText() == null ? "" : edReason.getText().toString());
        // Clearing before adding keeps a second tap from duplicating fees and files in the DTO.
        liveReletDTO.getOtherFees().clear();
        liveReletDTO.getOtherFees().addAll(listConfig);
        // Each file keeps its fileType (2, 5, 6, 7), so one list carries all groups.
        liveReletDTO.getFiles().clear();
        liveReletDTO.getFiles().addAll(listConteractFiles);
        liveReletDTO.getFiles().addAll(listFilesMater);
        liveReletDTO.getFiles().addAll(listFilesGoods);
        liveReletDTO.getFiles().addAll(listProofFiles);
        isBottomAudit();
    }

    /**
     * Asks the server whether this rent and discount combination needs a below-floor audit, a
     * signing audit, or both. With neither, the renewal is posted at once. Otherwise a
     * confirmation dialog states which audits apply, and its confirm posts the renewal.
     */
    public void isBottomAudit() {//是否破底
        showWaitingDialog("");
        RetrofitUitls.getApi()
                .isBottomOrCheck(ShopManager.shareInst.getCurrentShop().getId(), apartId, liveReletDTO.getChargePeriodType(),
                        liveReletDTO.getPromotionId(), liveReletDTO.getCompanyDiscountId(),
                        liveReletDTO.getActualRental(), liveReletDTO.getStartTime(), liveReletDTO.getEntTime())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<BottomOrCheckBean>>() {
                    @Override
                    public void onNext(BaseResponse<BottomOrCheckBean> response) {
                        super.onNext(response);
                        dismissDialog();
                        if (response.isSuccess()) {
                            isBottomAudit = response.getData().isBottomAudit();
                            isSignAudit = response.getData().isSignAudit();
                            // The default hint covers the case where only the below-floor audit is
                            // needed.
                            String hint = "破底签约需审核通过后生效！";
                            if (isBottomAudit && isSignAudit) {
                                hint = "合同生成需破底签约审核与签约审核通过后生效！";
                            } else if (!isBottomAudit && isSignAudit) {
                                hint = "合同生成需签约审核通过后生效！";
                            }
                            if (!isBottomAudit && !isSignAudit) {//都不需要
                                liveReletApi();
                            } else {
                                BottomBreakDialog breakDialog = new BottomBreakDialog(mContext);
                                breakDialog.setListener(() -> {
                                    liveReletApi();
                                }).show();
                                breakDialog.setTitle(hint);
                            }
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

    /**
     * Posts the prepared DTO for contractId. On success reletSuccess chooses the next screen; a
     * failure only shows a toast and leaves the form as it is.
     */
    private void liveReletApi() {
        showWaitingDialog("加载中...");
        RetrofitUitls.getApi()
                .liveRelet(contractId, liveReletDTO)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<PersonContractDetialBean>>() {
                    @Override
                    public void onNext(BaseResponse<PersonContractDetialBean> response) {
                        super.onNext(response);
                        dismissDialog();
                        if (response.isSuccess()) {
                            reletSuccess(response.getData());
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

    /**
     * Picks the next screen. When an audit is pending, it opens the new contract's detail. For
     * online signing, a dialog lets the user go home or open the detail. For offline signing, it
     * opens the success page, finishes this screen and, for the overdue flow, also the overdue
     * renewal screen.
     */
    private void reletSuccess(PersonContractDetialBean data) {
        if (isBottomAudit || isSignAudit) {//审核中跳转到合同详情
            Intent intent = new Intent(mContext, PersonContractDetailActivity.class);
            intent.putExtra("contractId", data.getId());
            ActivityUtils.startActivity(intent);
            finish();
        } else {
            if (liveReletDTO.getContractType() == 1) {
                MiddleIconDialog dialog = new MiddleIconDialog(mContext);
                dialog.setClickListener(new MiddleIconDialog.ClickListener() {

                    @Override
                    public void close() {
                        ActivityUtils.startActivity(new Intent(mContext, MainActivity.class));
                        finish();
                    }

                    @Override
                    public void next() {
                        Intent intent = new Intent(mContext, PersonContractDetailActivity.class);
                        intent.putExtra("contractId", data.getId());
                        ActivityUtils.startActivity(intent);
                        finish();
                    }
                }).show();
            } else {
                // setResult(1) reaches the launching activity before this one finishes. Event 9000
                // is broadcast through EventBusUtils after the screens are closed.
                setResult(1);
                //跳出成功提示页面
                Intent intent = new Intent(mContext, PersonContinueRentSuccessActivity.class);
                intent.putExtra("contractId", data.getId());
                intent.putExtra("apartName", tvRoomName.getText().toString());
                intent.putExtra("renterName", data.getRenterName());
                intent.putExtra("outTime", tvEndTime.getText().toString());
                ActivityUtils.startActivity(intent);
                ActivityUtils.finishActivity(this, false);
                if (getIntent().getBooleanExtra("isOverDue", false)) {
                    ActivityUtils.finishActivity(PersonOverdueContinueRentActivity.class, false);
                }
                EventBusUtils.sendEvent(9000, null);
            }

        }
    }

    /**
     * Runs the same checks as submit and then sends the current form as a FeeBillPreviewDTO. From
     * the returned bills, only billType 1 (rent) is shown. The dialog is created once and refilled
     * on each preview.
     */
    public void getBillPreview() {//获取预览账单
        if (!contractIsTrue()) {
            return;
        }
        FeeBillPreviewDTO dto = new FeeBillPreviewDTO();
        dto.setApartId(apartId);
        dto.setActualRental(liveReletDTO.getActualRental());
        dto.setContractType(liveReletDTO.getContractType());
        dto.setDepositFee(Double.parseDouble(edDeposit.getText().toString()));
        dto.setOtherFees(listConfig);
        dto.setPromotionId(liveReletDTO.getPromotionId());
        dto.setCompanyDiscountId(liveReletDTO.getCompanyDiscountId());
        dto.setSystemRental(liveReletDTO.getSystemRental());
        dto.setStartTime(liveReletDTO.getStartTime());
        dto.setChargePeriodType(liveReletDTO.getChargePeriodType());
        dto.setEndTime(liveReletDTO.getEntTime());
        dto.setNingQingStation(liveReletDTO.getNingQingStation());
        dto.setVillageId(ShopManager.shareInst.getCurrentShop().getId());
        showWaitingDialog("");
        RetrofitUitls.getApi()
                .feeBillPreview(dto)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<List<BillPreviewBean>>>() {
                    @Override
                    public void onNext(BaseResponse<List<BillPreviewBean>> response) {
                        super.onNext(response);
                        dismissDialog();

                        if (response.isSuccess() && response.getData() != null) {
                            List<BillPreviewBean> listBillPreview = new ArrayList<>();
                            for (BillPreviewBean bill : response.getData()) {
                                if (bill.getBillType() == 1) {//1.租金账单
                                    listBillPreview.add(bill);
                                }
                            }
                            if (billPreviewDialog == null) {
                                billPreviewDialog = new SignBillPreviewDialog(mContext);
                            }
                            billPreviewDialog.show();
                            billPreviewDialog.setContext(listBillPreview);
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

    /**
     * Checks in order: rent within the allowed range, all fee rows complete, the renewal window,
     * start and end times set, the 14 day NingQingStation limit, at most 60 months, and a deposit
     * entered. The first failure stops the method. The fee check returns false without showing a
     * toast of its own here.
     */
    public boolean contractIsTrue() {
        if (!ProductRentUtil.meetPriceRate(liveReletDTO.getSystemRental(), liveReletDTO.getActualRental())) {
            ToastUtils.showToast("合同房价超出议价权");
            return false;
        }

        if (!Constants.isAllComplete(listConfig)) {
            return false;
        }
        // If the old end date fails to parse, endTime stays at now.
        Date endTime = new Date();
        try {
            endTime = (Date) new TimeDatePickerUtils().format1.parseObject(tvEndTime.getText().toString());

        } catch (ParseException e) {
            Log.i("", e.getMessage());
        }

        // Refuses when the distance TimeUtils.getDistanceOfTwoDate returns from today to the old
        // end is above renewThresh. For example, with a threshold of 30, an end 45 days away is
        // refused and one 20 days away passes. Before the product loads, the threshold is 0.
        if (renewThresh < TimeUtils.getDistanceOfTwoDate(TimeUtils.getDateFormat(), endTime)) {
            ToastUtils.showToast("合同结束前" + renewThresh + "天内允许续租");
            return false;
        }
        if (TextUtils.isEmpty(liveReletDTO.getStartTime())) {
            ToastUtils.showToast("请选择入住时间");
            return false;
        }
        if (TextUtils.isEmpty(liveReletDTO.getEntTime())) {
            ToastUtils.showToast("请选择结租时间");
            return false;
        }
        if (liveReletDTO.getNingQingStation() == 1) {//宁青驿站租期不超过14天
            int day = TimeUtils.getLeaseOfTwoDate(liveReletDTO.getStartTime(), liveReletDTO.getEntTime());
            if (14 < day) {
                ToastUtils.showToast("宁青驿站合同租期不能大于14天");
                return false;
            }
        }
        // rentDuration comes from the last rentDurationCount. A 24 month quick term passes, while
        // a hand-picked end beyond 60 months is refused.
        if (liveReletDTO.getRentDuration() > 60) {
            ToastUtils.showToast("签约时长不能大于60个月");
            return false;
        }
        if (TextUtils.isEmpty(edDeposit.getText())) {
            ToastUtils.showToast("请输入合同押金");
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles two results: an image chosen in the gallery, and a renter returned from
        // AttendRenterActivity.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST && data != null) {
            List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
            if (!localMedia.isEmpty()) {
                // Only the first selected image is used, which matches maxSelectNum(1) in getPic.
                // It is sent as the multipart field "fileName" with type image/jpg.
                File file = new File(localMedia.get(0).getRealPath());
                RequestBody fileReqBody = RequestBody.create(MediaType.parse("image/jpg"), file);
                MultipartBody.Part body = MultipartBody.Part.createFormData("fileName", file.getName(), fileReqBody);
                uploadPic(body);
            }
        } else if (requestCode == 0 && resultCode == 1) {//添加租客
            if (data != null) {
                RenterAddDTO renter = (RenterAddDTO) data.getSerializableExtra("renter");
                // A renter with the signing renter's phone is refused. Otherwise isContain
                // replaces a co-renter with the same phone, and only when none matches is the
                // renter appended.
                if (renterAddDTO != null && renterAddDTO.getRenterPhone().equals(renter.getRenterPhone())) {
                    ToastUtils.showToast("该租客信息已存在");
                } else if (!isContain(renter)) {
                    listPerson.add(renter);
                    adapterRenter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Has a side effect: a co-renter with the same phone is replaced by the given one, which moves
     * it to the end of the list, and the adapter is refreshed. Returns whether such a match was
     * found. The break right after the change stops the for-each before it reads the changed list.
     */
    public boolean isContain(RenterAddDTO renterAddDTO) {
        boolean found = false;
        for (RenterAddDTO addDTO : listPerson) {
            if (addDTO.getRenterPhone().equals(renterAddDTO.getRenterPhone())) {
                listPerson.remove(addDTO);
                listPerson.add(renterAddDTO);
                found = true;
                adapterRenter.notifyDataSetChanged();
                break;
            }
        }
        return found;
    }

    /**
     * Opens the image gallery for one picture. The result returns to onActivityResult under
     * PictureConfig.CHOOSE_REQUEST.
     */
    public void getPic() {
        // 进入相册
        PictureSelector.create(PersonContinueRentActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .isAndroidQTransform(true)
                .isOriginalImageControl(true)
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)//设置竖屏显示
                .maxSelectNum(1)// 最大图片选择张数
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    /**
     * Uploads one image. On success it records the server's name and path with the current
     * fileType and adds the entry to that group's list. A type outside 2, 5, 6 and 7 creates the
     * entry but adds it nowhere.
     */
    public void uploadPic(MultipartBody.Part body) {
        showWaitingDialog("照片上传...");
        RetrofitUitls.getApi()
                .uploadContractPhoto(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<PhotoBean>>() {
                    @Override
                    public void onNext(BaseResponse<PhotoBean> response) {
                        dismissDialog();
                        if (response.isSuccess()) {
                            PersonContractDetialBean.FilesBean addBean = new PersonContractDetialBean.FilesBean();
                            addBean.setFileName(response.getData().getFileName());
                            addBean.setFilePath(response.getData().getFilePath());
                            // The type is stored on each file so that the single combined files
                            // list sent on submit still tells the groups apart.
                            addBean.setFileType(fileType);
                            if (fileType == 2) {
                                listConteractFiles.add(addBean);
                                addConteractFilesAdapter.notifyDataSetChanged();
                            } else if (fileType == 5) {
                                listFilesMater.add(addBean);
                                materFileAdapter.notifyDataSetChanged();
                            } else if (fileType == 6) {
                                listFilesGoods.add(addBean);
                                goodsFileAdapter.notifyDataSetChanged();
                            } else if (fileType == 7) {
                                listProofFiles.add(addBean);
                                proofFilesAdapter.notifyDataSetChanged();
                            }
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

    @Override
    public int getLayoutId() {
        return R.layout.activity_continue_rend;
    }

    /**
     * type is the group code of the list holding the tapped file. A path that RegrexUtils rejects,
     * including the empty path of an unknown type, shows a toast instead of opening the preview.
     */
    @Override
    public void onItemClick(int position, int type) {
        String path = "";
        if (type == 2) {
            path = listConteractFiles.get(position).getFilePath();
        } else if (type == 5) {
            path = listFilesMater.get(position).getFilePath();
        } else if (type == 6) {
            path = listFilesGoods.get(position).getFilePath();
        } else if (type == 7) {
            path = listProofFiles.get(position).getFilePath();
        }
        if (!RegrexUtils.isRightFormat(path)) {
            ToastUtils.showToast("该文件不支持预览");
            return;
        }
        Intent intent = new Intent(mContext, WebViewFilePreviewActivity.class);
        intent.putExtra("path", path);
        ActivityUtils.startActivity(intent);
    }

    /**
     * Removes the file by position from the list whose group code matches type and refreshes that
     * list's adapter. Removing a file does not change the DTO until the next submit copies the
     * lists.
     */
    @Override
    public void onItemRemove(int position, int type) {
        if (type == 2) {
            listConteractFiles.remove(position);
            addConteractFilesAdapter.notifyDataSetChanged();
        } else if (type == 5) {
            listFilesMater.remove(position);
            materFileAdapter.notifyDataSetChanged();
        } else if (type == 6) {
            listFilesGoods.remove(position);
            goodsFileAdapter.notifyDataSetChanged();
        } else if (type == 7) {
            listProofFiles.remove(position);
            proofFilesAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A null id or -1 clears the company discount, hides the proof section and drops the
     * uploaded proof files. Otherwise id is matched against the discount id, not the list
     * index.
     */
    @Override
    public void onItemSelect(Integer id) {
        if (id != null && id != -1) {
            for (int i = 0; i < listProof.size(); i++) {
                if (id.equals(listProof.get(i).getDicKey())) {
                    liveReletDTO.setCompanyDiscountId(listProof.get(i).getDicKey());
                    tvProof.setText(listProof.get(i).getDicValue().split("!#")[0]);
                    llBCProof.setVisibility(View.VISIBLE);
                    tvBCHint.setVisibility(View.VISIBLE);
                    // Recomputing sends the new company discount id with the promo price request,
                    // so the discounted rent reflects the chosen company.
                    rentDurationCount();
                }
            }
        } else {
            liveReletDTO.setCompanyDiscountId(null);
            tvProof.setText("请选择");
            llBCProof.setVisibility(View.GONE);
            tvBCHint.setVisibility(View.GONE);
            // Dropping the proof files together with the discount id means liveRelet no longer
            // asks for proof.
            listProofFiles.clear();
            proofFilesAdapter.notifyDataSetChanged();
            rentDurationCount();
        }
    }
}
