/*
 * Shows one refund approval record for a company contract and lets the reviewer pass or reject it.
 * initViews reads the record id from the intent and attaches the four lists to their adapters.
 * initData then loads the record, and refreshView decodes its content and chooses between the
 * whole-company layout (type 2) and the company-person layout. It refills the shared lists in
 * place and notifies the adapters. In the company layout, a second request for the refund template
 * builds the description paragraphs; in the other layout they are built locally from the bill. The
 * pass and reject dialogs call back here, and the decision is posted with the same id.
 */
package braneto.com.sighome.sigguanjia.verify.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.bean.BaseResponse;
import braneto.com.sighome.sigguanjia.company_contract.activity.CompanyContractNewActivity;
import braneto.com.sighome.sigguanjia.company_contract.activity.CompanyContractRoomsActivity;
import braneto.com.sighome.sigguanjia.customview.ExpandableTextView;
import braneto.com.sighome.sigguanjia.dialog.BottomRoomBillDialog;
import braneto.com.sighome.sigguanjia.dialog.CompanyDetailDialog;
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.person_contract.activity.ContractFilesActivity;
import braneto.com.sighome.sigguanjia.person_contract.bean.PersonContractDetialBean;
import braneto.com.sighome.sigguanjia.utils.Constants;
import braneto.com.sighome.sigguanjia.utils.EventBusUtils;
import braneto.com.sighome.sigguanjia.utils.TimeUtils;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;
import braneto.com.sighome.sigguanjia.verify.adapter.CommonDetailAdapter;
import braneto.com.sighome.sigguanjia.verify.adapter.CompanyPersonBillAdapter;
import braneto.com.sighome.sigguanjia.verify.adapter.RefundLivingRecordAdapter;
import braneto.com.sighome.sigguanjia.verify.adapter.RefundRoomBillAdapter;
import braneto.com.sighome.sigguanjia.verify.bean.BillItem;
import braneto.com.sighome.sigguanjia.verify.bean.CompanyRefundContentBean;
import braneto.com.sighome.sigguanjia.verify.bean.EpRefundBean;
import braneto.com.sighome.sigguanjia.verify.bean.FlowBean;
import braneto.com.sighome.sigguanjia.verify.bean.OptionBean;
import braneto.com.sighome.sigguanjia.verify.bean.RefundContentBean;
import braneto.com.sighome.sigguanjia.verify.bean.ReplyBean;
import braneto.com.sighome.sigguanjia.verify.bean.VerifyDetailBean;
import braneto.com.sighome.sigguanjia.verify.dialog.VerifyPassDialog;
import braneto.com.sighome.sigguanjia.verify.dialog.VerifyUnPassDialog;

/**
 * 企业合同退租记录
 */
public class CompanyRefundVerifyActivity extends AbstractBaseActivity implements VerifyUnPassDialog.OnClickListener
        , VerifyPassDialog.OnClickListener {
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.cl_base_company)
    ConstraintLayout clBaseCompany;
    @BindView(R.id.cl_bank)
    ConstraintLayout clBank;
    @BindView(R.id.ll_company_name)
    LinearLayout llCompanyName;
    @BindView(R.id.tv_id_num)
    TextView tvIdValue;
    @BindView(R.id.tv_end_date)
    TextView tvEndDate;
    @BindView(R.id.tv_end_date_value)
    TextView tvEndDateValue;
    @BindView(R.id.tv_bill_type_title)
    TextView tvBillTypeTitle;
    @BindView(R.id.tv_bill_type_value)
    TextView tvBillTypeValue;
    @BindView(R.id.tv_refund_amount)
    TextView tvRefundAmount;
    @BindView(R.id.rv_bill_list)
    RecyclerView rvBillList;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_village)
    TextView tvVillage;
    @BindView(R.id.tv_room)
    TextView tvRoom;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_contact_sd)
    TextView tvContactSd;
    @BindView(R.id.tv_contact_sd_value)
    TextView tvContactSdValue;
    @BindView(R.id.tv_principal_name)
    TextView tvPrincipalName;
    @BindView(R.id.tv_principal_name_value)
    TextView tvPrincipalNameValue;
    @BindView(R.id.tv_principal_phone)
    TextView tvPrincipalPhone;
    @BindView(R.id.tv_principal_phone_value)
    TextView tvPrincipalPhoneValue;
    @BindView(R.id.tv_contract_file)
    TextView tvContractFile;
    @BindView(R.id.tv_unit_value)
    TextView tvUnitValue;
    @BindView(R.id.tv_bank_refund)
    TextView tvBankRefund;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.tv_card_num)
    TextView tvCardNum;
    @BindView(R.id.tv_bank_branch)
    TextView tvBankBranch;
    @BindView(R.id.ll_living_record)
    LinearLayout llLivingRecord;
    @BindView(R.id.ll_bill)
    LinearLayout llBill;
    @BindView(R.id.ll_instruction)
    LinearLayout llInstruction;
    @BindView(R.id.etv_thing)
    ExpandableTextView etvThing;
    @BindView(R.id.tv_thing_more)
    TextView tvThingMore;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_pass)
    TextView tvPass;
    @BindView(R.id.ll_operation)
    LinearLayout llOperation;
    @BindView(R.id.rv_progress)
    RecyclerView rvProgress;
    @BindView(R.id.rv_living_record)
    RecyclerView rvLivingRecord;
    @BindView(R.id.rv_company_bill)
    RecyclerView rvCompanyBill;
    @BindView(R.id.tv_company_room_bill_title)
    TextView tvCompanyRoomBillTitle;
    @BindView(R.id.ll_room_bill)
    LinearLayout llRoomBill;
    @BindView(R.id.tv_room_bill_expand)
    TextView tvRoomBillExpand;
    @BindView(R.id.tv_living_record_expand)
    TextView tvLivingRecordExpand;

    /**
     * Approval record id taken from the "id" extra, defaulting to 0; the same value is used both
     * to load the detail and to post the pass or reject decision.
     */
    private int id;
    /**
     * Approval flow steps shown in rvProgress; this list object is handed to CommonDetailAdapter
     * in initRv, so refreshView refills it with clear and addAll rather than assigning a new list.
     */
    private List<FlowBean> list = new ArrayList<>();
    private CommonDetailAdapter adapter;
    /**
     * Per-room bills for the whole-company layout, handed to RefundRoomBillAdapter in initRv and
     * refilled in place by setCompanyRefundSetting; item clicks index into this same list to open
     * the bill preview.
     */
    private List<RefundContentBean.FeeBillBean> billList = new ArrayList<>();
    /**
     * Residents who moved out, used in the company-person layout; refilled in place by
     * setCompanyPersonRefundSetting and shown by RefundLivingRecordAdapter.
     */
    private List<CompanyRefundContentBean.RentersOut> livedList = new ArrayList<>();
    /**
     * Fee items of the individual bill in the company-person layout, refilled in place and shown
     * by CompanyPersonBillAdapter.
     */
    private List<BillItem> personBillList = new ArrayList<>();
    /**
     * Attachments of the record, filled in refreshView and passed as a Serializable extra to
     * ContractFilesActivity; when empty, the attachment button only shows a toast.
     */
    private List<PersonContractDetialBean.FilesBean> fileList = new ArrayList<>();

    private RefundRoomBillAdapter refundRoomBillAdapter;
    private RefundLivingRecordAdapter refundLivingRecordAdapter;
    private CompanyPersonBillAdapter companyPersonBillAdapter;
    /**
     * Arrow icons placed at the end of the expand labels: up while a list is fully expanded, down
     * while it is limited.
     */
    private int upDrawable = R.drawable.icon_blue_arrow_up;
    private int downDrawable = R.drawable.icon_blue_arrow_down;
    /**
     * Company details for CompanyDetailDialog, set in setCommonRefundSetting; it stays null until
     * a record with a contract detail has been loaded.
     */
    private CompanyRefundContentBean.Company companyInfo;
    /**
     * Created on first tap of the company name and reused afterwards.
     */
    private CompanyDetailDialog companyDetailDialog;
    /**
     * Bottom sheet for one room's bill items, created lazily by previewBillList and reused for
     * every later preview.
     */
    private BottomRoomBillDialog dialogBill;

    @Override
    public void initViews() {
        // The id must be read before initData runs, because getVerifyData sends it as the request
        // key.
        setTitle("退款审核详情");
        id = getIntent().getIntExtra("id", 0);


        // Adapters have to exist before the click listeners below and before any data arrives,
        // since both call into them.
        initRv();

        // The label text itself holds the toggle state. When it reads expand, the adapter limit is
        // lifted and the label turns to collapse with an up arrow; otherwise the limit of three
        // rows set in initRv is restored.
        tvRoomBillExpand.setOnClickListener(v -> {
            if ("展开".equals(tvRoomBillExpand.getText().toString())) {
                refundRoomBillAdapter.setIsLimit(false);
                tvRoomBillExpand.setText("收起");
                tvRoomBillExpand.setCompoundDrawablesWithIntrinsicBounds(0, 0, upDrawable, 0);
            } else {
                refundRoomBillAdapter.setIsLimit(true);
                tvRoomBillExpand.setText("展开");
                tvRoomBillExpand.setCompoundDrawablesWithIntrinsicBounds(0, 0, downDrawable, 0);
            }
        });

        // Same toggle as for the room bills, applied to the move-out record list.
        tvLivingRecordExpand.setOnClickListener(v -> {
            if ("展开".equals(tvLivingRecordExpand.getText().toString())) {
                refundLivingRecordAdapter.setIsLimit(false);
                tvLivingRecordExpand.setText("收起");
                tvLivingRecordExpand.setCompoundDrawablesWithIntrinsicBounds(0, 0, upDrawable, 0);
            } else {
                refundLivingRecordAdapter.setIsLimit(true);
                tvLivingRecordExpand.setText("展开");
                tvLivingRecordExpand.setCompoundDrawablesWithIntrinsicBounds(0, 0, downDrawable, 0);
            }
        });

        // Text colour and size for the first description paragraph, which refreshView later fills
        // through setContent.
        etvThing.setColor(Color.parseColor("#666666"));
        etvThing.setSize(15);
    }

    /**
     * Switches between the two layouts. The company layout shows contract number, principal name
     * and phone, record id and the room-bill block, and hides the move-out records and the
     * individual bill. The company-person layout does the reverse. Later steps may still hide
     * these blocks when their lists turn out empty.
     */
    private void setMode(boolean isCompany) {
        if (isCompany) {
            tvContactSd.setVisibility(View.VISIBLE);
            tvPrincipalName.setVisibility(View.VISIBLE);
            tvPrincipalPhone.setVisibility(View.VISIBLE);
            tvId.setVisibility(View.VISIBLE);
            tvContactSdValue.setVisibility(View.VISIBLE);
            tvPrincipalNameValue.setVisibility(View.VISIBLE);
            tvPrincipalPhoneValue.setVisibility(View.VISIBLE);
            tvIdValue.setVisibility(View.VISIBLE);
            llRoomBill.setVisibility(View.VISIBLE);
            llLivingRecord.setVisibility(View.GONE);
            llBill.setVisibility(View.GONE);
        } else {
            tvContactSd.setVisibility(View.GONE);
            tvPrincipalName.setVisibility(View.GONE);
            tvPrincipalPhone.setVisibility(View.GONE);
            tvId.setVisibility(View.GONE);
            tvContactSdValue.setVisibility(View.GONE);
            tvPrincipalNameValue.setVisibility(View.GONE);
            tvPrincipalPhoneValue.setVisibility(View.GONE);
            tvIdValue.setVisibility(View.GONE);
            llRoomBill.setVisibility(View.GONE);
            llLivingRecord.setVisibility(View.VISIBLE);
            llBill.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens the bottom sheet with the clicked room's bill items and its payable amount; the dialog
     * is built once and reused.
     */
    private void previewBillList(RefundContentBean.FeeBillBean bean) {
        if (dialogBill == null) {
            dialogBill = new BottomRoomBillDialog(this);
        }
        dialogBill.setData(bean.getItems(), bean.getPayAmount()).show();
    }

    /**
     * Each RecyclerView gets a vertical LinearLayoutManager and an adapter bound to one of the
     * activity's list fields. Room bills and move-out records start limited to three rows,
     * matching the expand labels, which are only made visible when a list has more than three
     * entries.
     */
    private void initRv() {
        rvCompanyBill.setLayoutManager(new LinearLayoutManager(this));
        // The click callback looks up billList at click time, so it always sees the list's current
        // contents.
        refundRoomBillAdapter = new RefundRoomBillAdapter(CompanyRefundVerifyActivity.this, billList, position -> previewBillList(billList.get(position)));
        refundRoomBillAdapter.setIsLimit(true);
        refundRoomBillAdapter.setMaxItemNum(3);
        rvCompanyBill.setAdapter(refundRoomBillAdapter);

        rvLivingRecord.setLayoutManager(new LinearLayoutManager(this));
        refundLivingRecordAdapter = new RefundLivingRecordAdapter(CompanyRefundVerifyActivity.this, livedList);
        refundLivingRecordAdapter.setIsLimit(true);
        refundLivingRecordAdapter.setMaxItemNum(3);
        rvLivingRecord.setAdapter(refundLivingRecordAdapter);

        rvBillList.setLayoutManager(new LinearLayoutManager(this));
        companyPersonBillAdapter = new CompanyPersonBillAdapter(CompanyRefundVerifyActivity.this, personBillList);
        rvBillList.setAdapter(companyPersonBillAdapter);

        rvProgress.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonDetailAdapter(CompanyRefundVerifyActivity.this, list);
        rvProgress.setAdapter(adapter);
    }

    @Override
    public void initData() {
        getVerifyData();
    }

    private void getVerifyData() {
        // The waiting dialog is dismissed in both the success and the error callback.
        showWaitingDialog("加载中...");
        // Runs the request on the IO scheduler and delivers results on the main thread.
        // AutoDispose ties the subscription to this activity's lifecycle, so callbacks stop once
        // the activity is torn down.
        RetrofitUitls.getApi().verifyDetail(id)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<VerifyDetailBean>>() {
                    @Override
                    public void onNext(BaseResponse<VerifyDetailBean> response) {
                        dismissDialog();
                        // Only the success code fills the screen; any other code shows the server
                        // message and leaves the views as they were.
                        if (response.getCode() == BaseResponse.CODE_SUCCESS) {
                            refreshView(response.getData());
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

    private void refreshView(VerifyDetailBean verifyDetailBean) {
        // Status is applied first so the pass and reject bar matches the record even when the
        // content cannot be parsed.
        setStatus(verifyDetailBean.getStatus());
        // The content is turned into a typed object by serialising it to JSON with Gson and
        // parsing that JSON as CompanyRefundContentBean.
        String json = GsonUtils.toJson(verifyDetailBean.getContent());
        CompanyRefundContentBean bean = GsonUtils.fromJson(json, CompanyRefundContentBean.class);
        if (bean != null) {
            // Type 2 selects the whole-company layout and its filler; every other type uses the
            // company-person layout.
            setMode(bean.getType() == 2);
            if (bean.getType() == 2) {
                setCompanyRefundSetting(bean);
            } else {
                setCompanyPersonRefundSetting(bean);
            }
        }
        // Fields common to both layouts; this method itself returns early when the parsed bean is
        // null.
        setCommonRefundSetting(bean);
        // Keeps only the first ten characters of the creation time, e.g. a value beginning
        // "2020-01-02 10:11:12" would show as "2020-01-02".
        tvEndDateValue.setText(verifyDetailBean.getCreateTime().substring(0, 10));
        fileList.clear();
        if (verifyDetailBean.getContent() != null && bean.getFiles() != null) {
            fileList.addAll(bean.getFiles());
        }
        // Flow steps replace the previous contents of the shared list before the progress adapter
        // is notified.
        list.clear();
        list.addAll(verifyDetailBean.getFlows());
        adapter.notifyDataSetChanged();
    }

    private void setCommonRefundSetting(CompanyRefundContentBean contentBean) {
        if (contentBean == null) {
            return;
        }
        // Refund type 5 is labelled as a check-out; every other value is labelled as a lease
        // termination. The same choice drives the three labels below.
        tvType.setText(contentBean.getRefundType() == 5 ? "退房" : "结租");
        tvEndDate.setText(contentBean.getRefundType() == 5 ? "退房日期" : "结租日期");
        tvBillTypeTitle.setText(contentBean.getRefundType() == 5 ? "退房账单" : "结租账单");
        tvBillTypeValue.setText(contentBean.getRefundType() == 5 ? "退房账单" : "结租账单");
        if (contentBean.getEpContractDetailDTO() != null) {
            // The company object is kept for the company detail dialog; the name falls back to
            // "--" when missing.
            companyInfo = contentBean.getEpContractDetailDTO().getCompany();
            tvCompanyName.setText(contentBean.getEpContractDetailDTO().getCompanyName() != null ? contentBean.getEpContractDetailDTO().getCompanyName() : "--");
        }
        if (contentBean.getCompanyInfo() != null) {
            tvUnitValue.setText(contentBean.getCompanyInfo().getCompanyName() != null ? contentBean.getCompanyInfo().getCompanyName() : "--");
        }

        // The bank block shows only when the content carries a bank card; otherwise it is hidden,
        // so it never shows stale data from an earlier record.
        if (contentBean.getBankCardDTO() != null) {
            clBank.setVisibility(View.VISIBLE);
            tvBankRefund.setText(String.format("收款人：%s", contentBean.getBankCardDTO().getCardHolder()));
            tvBankName.setText(String.format("开户行：%s", contentBean.getBankCardDTO().getBankcardName()));
            tvCardNum.setText(contentBean.getBankCardDTO().getBankcardNum());
            tvBankBranch.setText(String.format("支行：%s", contentBean.getBankCardDTO().getBranchName()));
        } else {
            clBank.setVisibility(View.GONE);
        }
    }

    private void setCompanyRefundSetting(CompanyRefundContentBean contentBean) {
        // 设置查看合同按钮
        setRightText(R.string.check_contract, v -> {
            Intent intent = new Intent();
            intent.setClass(mContext, CompanyContractRoomsActivity.class);
            intent.putExtra("contractId", contentBean.getEpRefundDetailDTO().getEpRefundDTO().getEpContractId());
            intent.putExtra("companyID", contentBean.getEpContractId());
            intent.putExtra("companyName", contentBean.getEpContractDetailDTO().getCompanyName());
            intent.putExtra("contractDate", String.format("%s 至 %s", contentBean.getEpContractDetailDTO().getStartTime().split(" ")[0], contentBean.getEpContractDetailDTO().getEndTime().split(" ")[0]));
            intent.putExtra("status", contentBean.getEpContractDetailDTO().getStatus() + "");
            ActivityUtils.startActivityForResult(this, intent, 0);
        });
        if (contentBean == null) {
            return;
        }
        // The section title uses the same refund-type 5 rule as the other labels.
        tvCompanyRoomBillTitle.setText(contentBean.getRefundType() == 5 ? "退房房间及账单" : "结租房间及账单");

        // Starts the async template request; the two description paragraphs for this layout are
        // only filled when it returns.
        getRefundTemple(contentBean);

        if (contentBean.getEpContractDetailDTO() != null) {
            tvVillage.setText(contentBean.getEpContractDetailDTO().getVillageName());
            // Contract period from the date parts of the start and end times, e.g. start
            // "2021-03-01 00:00:00" and end "2022-02-28 00:00:00" read "2021-03-01至2022-02-28".
            tvDate.setText(String.format("企业合同租期: %s至%s",
                    contentBean.getEpContractDetailDTO().getStartTime().split(" ")[0], contentBean.getEpContractDetailDTO().getEndTime().split(" ")[0]));
            tvContactSdValue.setText(contentBean.getEpContractDetailDTO().getContractSd() != null ? contentBean.getEpContractDetailDTO().getContractSd() : "--");
            tvPrincipalNameValue.setText(contentBean.getEpContractDetailDTO().getBailorName() != null ? contentBean.getEpContractDetailDTO().getBailorName() : "--");
            tvPrincipalPhoneValue.setText(contentBean.getEpContractDetailDTO().getBailorPhone() != null ? contentBean.getEpContractDetailDTO().getBailorPhone() : "--");
            // The record id is shown as a plain decimal through %d.
            tvIdValue.setText(String.format("%d", contentBean.getEpRefundId()));
        }

        // Cleared before refilling so a reload never appends to old rows; the room count label
        // counts the bill entries, one per room.
        billList.clear();
        if (contentBean.getEpRefundDetailDTO() != null && contentBean.getEpRefundDetailDTO().getFeeBillList() != null) {
            tvRoom.setText(contentBean.getEpRefundDetailDTO().getFeeBillList().size() + "间房源");
            billList.addAll(contentBean.getEpRefundDetailDTO().getFeeBillList());
        }
        // The room-bill block is hidden when there are no bills. The expand label appears only
        // above three rows, because the adapter shows at most three while limited.
        llRoomBill.setVisibility(billList.size() > 0 ? View.VISIBLE : View.GONE);
        tvRoomBillExpand.setVisibility(billList.size() > 3 ? View.VISIBLE : View.GONE);
        if (contentBean.getEpRefundDetailDTO() != null && contentBean.getEpRefundDetailDTO().getEpRefundDTO() != null) {
            // The adapter receives the end type when the refund DTO is present, and always the
            // refund type flag (true for type 5), before it is notified.
            refundRoomBillAdapter.setEndType(contentBean.getEpRefundDetailDTO().getEpRefundDTO().getEndType());
        }
        refundRoomBillAdapter.setRefundType(contentBean.getRefundType() == 5);
        refundRoomBillAdapter.notifyDataSetChanged();
    }

    private void setCompanyPersonRefundSetting(CompanyRefundContentBean contentBean) {
        // 设置查看合同按钮
        setRightText(R.string.check_contract, v -> {
            Intent intent = new Intent();
            intent.setClass(mContext, CompanyContractNewActivity.class);
            intent.putExtra("contractId", contentBean.getFeeBillDetailDTO().getExtraDTO().getContractId());
            ActivityUtils.startActivityForResult(this, intent, 0);
        });
        if (contentBean == null) {
            return;
        }
        if (contentBean.getFeeBillDetailDTO() != null) {
            // Builds both description paragraphs locally from the individual bill; no extra
            // request is made in this layout.
            getRefundAudit(contentBean.getFeeBillDetailDTO(), contentBean);
            tvVillage.setText(contentBean.getFeeBillDetailDTO().getVillageName() == null ? "--" : contentBean.getFeeBillDetailDTO().getVillageName());
            // Room label joins building, floor and unit with a middle dot; a missing part becomes
            // an empty string, so a missing floor gives "A栋··101".
            tvRoom.setText(String.format("%s·%s·%s",
                    contentBean.getFeeBillDetailDTO().getBuildName() == null ? "" : contentBean.getFeeBillDetailDTO().getBuildName(),
                    contentBean.getFeeBillDetailDTO().getFloorName() == null ? "" : contentBean.getFeeBillDetailDTO().getFloorName(),
                    contentBean.getFeeBillDetailDTO().getApartName() != null ? contentBean.getFeeBillDetailDTO().getApartName() : ""));
            if (contentBean.getFeeBillDetailDTO().getExtraDTO() != null) {
                tvDate.setText(String.format("企业合同租期: %s至%s",
                        TimeUtils.timeFormat(contentBean.getFeeBillDetailDTO().getExtraDTO().getStartTime(), getString(R.string.year_month_day))
                        , TimeUtils.timeFormat(contentBean.getFeeBillDetailDTO().getExtraDTO().getEndTime(), getString(R.string.year_month_day))));
            }
        }

        // Move-out records replace the previous list; the block is hidden when empty, and the
        // expand label shows only above three rows.
        livedList.clear();
        if (contentBean.getRentersOut() != null) {
            livedList.addAll(contentBean.getRentersOut());
        }

        llLivingRecord.setVisibility(livedList.size() > 0 ? View.VISIBLE : View.GONE);
        tvLivingRecordExpand.setVisibility(livedList.size() > 3 ? View.VISIBLE : View.GONE);
        // The adapter gets the renter id of this bill, or -1 when there is no bill detail.
        refundLivingRecordAdapter.setRenterId(contentBean.getFeeBillDetailDTO() == null ? -1 : contentBean.getFeeBillDetailDTO().getRenterId());
        refundLivingRecordAdapter.notifyDataSetChanged();

        // Fee items of the individual bill replace the previous list; the bill block is hidden
        // when there are none.
        personBillList.clear();
        if (contentBean.getFeeBillDetailDTO() != null && contentBean.getFeeBillDetailDTO().getItems() != null) {
            personBillList.addAll(contentBean.getFeeBillDetailDTO().getItems());
        }
        llBill.setVisibility(personBillList.size() > 0 ? View.VISIBLE : View.GONE);
        companyPersonBillAdapter.notifyDataSetChanged();

        // The refund amount is formatted with Constants.priceFormat, prefixed with ¥, and styled
        // through Constants.formatPriceAndUnit.
        tvRefundAmount.setText(Constants.formatPriceAndUnit(String.format("¥%s", Constants.priceFormat(contentBean.getRefundAmount()))
                , 0
                , 1
                , 13));
    }

    /**
     * Maps the record status to a label and colour: -2 awaiting submission, 0 awaiting review, 1
     * passed, 2 rejected, 3 withdrawn. Only status 0 shows the pass and reject bar. Any other
     * value leaves the label and the bar unchanged.
     */
    private void setStatus(int status) {
        switch (status) {
            case -2:
                tvStatus.setTextColor(Color.parseColor("#FF9F40"));
                tvStatus.setText("待提交");
                llOperation.setVisibility(View.GONE);
                break;
            case 0:
                tvStatus.setTextColor(Color.parseColor("#FF9F40"));
                tvStatus.setText("待审核");
                llOperation.setVisibility(View.VISIBLE);
                break;
            case 1:
                tvStatus.setTextColor(Color.parseColor("#5B84FF"));
                tvStatus.setText("已通过");
                llOperation.setVisibility(View.GONE);
                break;
            case 2:
                tvStatus.setTextColor(Color.parseColor("#FF5858"));
                tvStatus.setText("已驳回");
                llOperation.setVisibility(View.GONE);
                break;
            case 3:
                tvStatus.setTextColor(Color.parseColor("#FF5858"));
                tvStatus.setText("已撤销");
                llOperation.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Fetches the refund template for the company refund id. On success it builds the deposit line
     * and hands it with the fee list to setContentThings. Failures only show a toast, so the
     * description stays empty.
     */
    private void getRefundTemple(CompanyRefundContentBean contentBean) {
        RetrofitUitls.getApi().getRefundTemple(contentBean.getEpRefundId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<EpRefundBean>>() {
                    @Override
                    public void onNext(BaseResponse<EpRefundBean> epRefundBeanBaseResponse) {
                        super.onNext(epRefundBeanBaseResponse);
                        if (epRefundBeanBaseResponse.isSuccess()) {
                            StringBuilder depositNames = new StringBuilder();
                            String depositContent;
                            // Each deposit name is followed by a "、" separator.
                            if (epRefundBeanBaseResponse.getData().getDepositList() != null && epRefundBeanBaseResponse.getData().getDepositList().size() > 0) {
                                for (EpRefundBean.DepositItem item : epRefundBeanBaseResponse.getData().getDepositList()) {
                                    depositNames.append(item.getShowName()).append("、");
                                }
                            }
                            // The trailing separator is replaced with "；". For example, names A
                            // and B give "A、B、", then "A、B；", and the line "2.退押金A、B；" with a
                            // newline. With no deposits the line reads "2.退押金无；".
                            if (depositNames.toString() != null && !depositNames.toString().isEmpty()) {
                                depositNames.replace(depositNames.length() - 1, depositNames.length(), "；");
                                depositContent = String.format("2.退押金%s\n", depositNames);
                            } else {
                                depositContent = "2.退押金无；\n";
                            }
                            setContentThings(contentBean, depositContent, epRefundBeanBaseResponse.getData().getFeeList());
                        } else {
                            ToastUtils.showToast(epRefundBeanBaseResponse.getMessage());
                        }
                    }

                    @Override
                    public void showErrorMessage(Throwable e) {
                        super.showErrorMessage(e);
                        ToastUtils.showToast(e.getMessage());
                    }
                });
    }

    /**
     * Builds one numbered fee line. A negative amount is a refund and a positive or zero amount a
     * charge; the absolute value is printed. For example, serial 3, fee "水费" and -12.5 give
     * "3.退个人水费：" followed by priceFormat(12.5), "元；" and a newline.
     */
    private String setPersonLineText(int serialNumber, String feeName, double feeAmount) {
        return String.format("%d.%s个人%s：%s元；\n", serialNumber, feeAmount < 0 ? "退" : "收", feeName, Constants.priceFormat(Math.abs(feeAmount)));
    }

    /**
     * Builds both description paragraphs for the company-person layout. The first covers the room
     * and the contract and stay periods; the second lists what the company refunds, then one line
     * per fee item, then the total. Only the non-null FeeBillDetailDTO is passed in as
     * feeBillBean, so the null checks and the values joined into the room name come from the same
     * bill.
     */
    private void getRefundAudit(RefundContentBean.FeeBillBean feeBillBean, CompanyRefundContentBean contentBean) {
        //取表面字段
        String roomName, checkInTime = "无", checkOutTime = "无";
        // If any of village, building, floor or unit is missing, the whole room name becomes "--"
        // instead of a partial name.
        if (feeBillBean.getVillageName() == null || feeBillBean.getBuildName() == null || feeBillBean.getFloorName() == null || feeBillBean.getApartName() == null) {
            roomName = "--";
        } else {
            roomName = String.format("%s%s%s%s", contentBean.getFeeBillDetailDTO().getVillageName(),
                    contentBean.getFeeBillDetailDTO().getBuildName(),
                    contentBean.getFeeBillDetailDTO().getFloorName(),
                    contentBean.getFeeBillDetailDTO().getApartName()
            );
        }
        // Stay dates come from the move-out record whose renter id matches the bill's renter.
        // Without a match both stay at "无", and the paragraph then uses the shorter wording.
        if (contentBean.getRentersOut() != null && contentBean.getRentersOut().size() > 0) {
            for (CompanyRefundContentBean.RentersOut item : contentBean.getRentersOut()) {
                if (contentBean.getFeeBillDetailDTO().getRenterId() == item.getRenterId()) {
                    checkInTime = TimeUtils.timeFormatMs(item.getCheckInTime(), getString(R.string.year_month_day));
                    checkOutTime = TimeUtils.timeFormatMs(item.getCheckOutTime(), getString(R.string.year_month_day));
                    break;
                }
            }
        }
        String content;
        String contractStart = "--", contractEnd = "--";
        // Without extra contract data, both contract dates stay "--".
        if (contentBean.getFeeBillDetailDTO().getExtraDTO() != null) {
            contractStart = TimeUtils.timeFormatMs(contentBean.getFeeBillDetailDTO().getExtraDTO().getStartTime(), getString(R.string.year_month_day));
            contractEnd = TimeUtils.timeFormatMs(contentBean.getFeeBillDetailDTO().getExtraDTO().getEndTime(), getString(R.string.year_month_day));
        }
        //设置段落1
        if (!"无".equals(checkInTime) && !"无".equals(checkOutTime)) {
            content = String.format("1.企业合同个人%s，房间号：%s，企业合同租期：%s至%s；个人入住租期：%s至%s；",
                    contentBean.getRefundType() == 5 ? "退房" : "结租",
                    roomName, contractStart,
                    contractEnd
                    , checkInTime, checkOutTime);
        } else {
            content = String.format("1.企业合同个人%s，房间号：%s，企业合同租期：%s至%s；个人入住租期：无；",
                    contentBean.getRefundType() == 5 ? "退房" : "结租",
                    roomName, contractStart,
                    contractEnd);
        }

        etvThing.setContent(content);

        //设置段落2
        StringBuilder instruction;
        int serialNumber = 3;

        //拿到公司表面字段--》设置段落2
        if (contentBean.getEpContractDetailDTO() == null || contentBean.getEpContractDetailDTO().getDepositType() +
                contentBean.getEpContractDetailDTO().getRentalPaySide() +
                contentBean.getEpContractDetailDTO().getElewaPaySide() == 3) {
            instruction = new StringBuilder("2.企退无；\n");
        } else {
            instruction = new StringBuilder("2.企退");
            if (contentBean.getEpContractDetailDTO().getDepositType() == 0) {
                instruction.append("押金、");
            }
            if (contentBean.getEpContractDetailDTO().getRentalPaySide() == 0) {
                instruction.append("租金、");
            }
            if (contentBean.getEpContractDetailDTO().getElewaPaySide() == 0) {
                instruction.append("能源费、");
            }
            instruction.replace(instruction.length() - 1, instruction.length(), "；\n");
        }

        //拿到个人表面字段--》设置段落2
        if (contentBean.getFeeBillDetailDTO().getItems() != null && contentBean.getFeeBillDetailDTO().getItems().size() > 0) {
            for (BillItem item : contentBean.getFeeBillDetailDTO().getItems()) {
                String lineText = setPersonLineText(serialNumber, item.getFeeName(), item.getFeeAmount());
                instruction.append(lineText);
                serialNumber++;
            }
        }
        // The total line uses the same sign rule as the fee lines: a negative refund amount reads
        // as a refund, and the absolute value is printed.
        instruction.append(String.format("%d.合计总%s款%s元。", serialNumber, contentBean.getRefundAmount() < 0 ? "退" : "收", Constants.priceFormat(Math.abs(contentBean.getRefundAmount()))));
        tvThingMore.setText(instruction);
    }

    /**
     * Builds both description paragraphs for the whole-company layout from the parsed content and
     * the template's deposit line and fee list. Paragraph one is only set when room bills are
     * present.
     */
    private void setContentThings(CompanyRefundContentBean contentBean, String depositContent, List<EpRefundBean.FeeItem> feeList) {
        if (contentBean == null) return;
        String roomNames;
        //如果不为空且表示房间号
        if (contentBean.getEpRefundDetailDTO() != null && contentBean.getEpRefundDetailDTO().getFeeBillList() != null) {
            // Streams need API level 24 (N); older devices join the room names by hand and drop
            // the trailing "，".
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                roomNames = contentBean.getEpRefundDetailDTO().getFeeBillList().stream().map(RefundContentBean.FeeBillBean::getShowName).collect(Collectors.joining("，"));
            } else {
                StringBuilder sRoomBill = new StringBuilder();
                for (RefundContentBean.FeeBillBean billBeam : contentBean.getEpRefundDetailDTO().getFeeBillList()) {
                    sRoomBill.append(billBeam.getShowName()).append("，");
                }
                if (sRoomBill.length() > 0) {
                    sRoomBill.replace(sRoomBill.length() - 1, sRoomBill.length(), "");
                }
                roomNames = sRoomBill.toString();
            }
            //设置段落1
            String contentFirst = String.format("1.企业合同%s%s间，结租类型：%s，房间号：%s；",
                    contentBean.getRefundType() == 5 ? "退房" : "结租",
                    contentBean.getEpRefundDetailDTO().getFeeBillList().size(),
                    contentBean.getEpRefundDetailDTO().getEpRefundDTO() == null ? "--" : getTypeName(contentBean.getRefundType(),
                            contentBean.getEpRefundDetailDTO().getEpRefundDTO().getEndType()),
                    roomNames);
            etvThing.setContent(contentFirst);
        }

        // 设置段落2
        int number = 2;
        StringBuilder instruction = new StringBuilder();
        //如果有押金说明则插入
        if (depositContent != null) {
            instruction.append(depositContent);
            number = 3;
        }
        //逐条插入费用说明
        if (feeList != null && !feeList.isEmpty()) {
            // Each fee's display name is appended after its number with no separator or newline
            // added here.
            for (int j = 0; j < feeList.size(); j++) {
                instruction.append(String.format("%d.%s", number, feeList.get(j).getShowName()));
                number++;
            }
        }

        // The closing total takes the next number after the fees, using the same refund or charge
        // rule on the sign of the amount.
        instruction.append(new StringBuilder(String.format("%d.合计总%s款%s元。", number, contentBean.getRefundAmount() < 0 ? "退" : "收", Constants.priceFormat(Math.abs(contentBean.getRefundAmount())))));

        tvThingMore.setText(instruction);
    }


    @Override
    public void onPassClick(String content) {
        OptionBean bean = new OptionBean();
        bean.setContent(content);
        bean.setStatus(1);
        operationVerify(bean);
    }

    @Override
    public void onRejectClick(String content) {
        OptionBean bean = new OptionBean();
        bean.setContent(content);
        bean.setStatus(2);
        operationVerify(bean);
    }

    /**
     * Posts the decision for this record id. On the success code it sends event 7000 with no
     * payload through EventBusUtils, sets result code 1 and closes. On any other code or on error
     * it shows a message and stays open.
     */
    private void operationVerify(OptionBean bean) {
        showWaitingDialog("操作中...");
        RetrofitUitls.getApi().verifyOption(id, bean)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<ReplyBean>>() {
                    @Override
                    public void onNext(BaseResponse<ReplyBean> response) {
                        dismissDialog();
                        if (response.getCode() == BaseResponse.CODE_SUCCESS) {
                            EventBusUtils.sendEvent(7000, null);
                            setResult(1);
                            finish();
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

    @OnClick({R.id.tv_cancel, R.id.tv_pass, R.id.tv_contract_file, R.id.ll_company_name})
    public void onBindClick(View v) {
        switch (v.getId()) {
            // The dialog is shown first and then given the company object kept by
            // setCommonRefundSetting, which is null if no contract detail was loaded.
            case R.id.ll_company_name:
                if (companyDetailDialog == null) {
                    companyDetailDialog = new CompanyDetailDialog(mContext);
                }
                companyDetailDialog.show();
                companyDetailDialog.setInfo(companyInfo);
                break;
            // The cancel button opens the reject dialog; its callback is onRejectClick.
            case R.id.tv_cancel:
                new VerifyUnPassDialog(mContext, this).show();
                break;
            case R.id.tv_pass:
                new VerifyPassDialog(mContext, this).show();
                break;
            case R.id.tv_contract_file:
                // With no attachments only a toast is shown and no screen opens.
                if (fileList.isEmpty()) {
                    ToastUtils.showToast("暂无附件");
                    return;
                }
                Intent intent = new Intent(this, ContractFilesActivity.class);
                // fileList is an ArrayList, so it can be passed as a Serializable extra.
                intent.putExtra("files", (Serializable) fileList);
                startActivity(intent);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_company_refund_verify;
    }

    /**
     * Maps refund and end types to the termination type label. Refund type 5 always gives "无".
     * Otherwise end types 5 to 1 map to swap, sublet, overdue, early and breach; any other end
     * type, including 0, gives normal. For example, refundType 3 with endType 4 gives "转租结租".
     */
    public String getTypeName(int refundType, int endType) {
        if (refundType == 5) {
            return "无";
        } else if (endType == 5) {
            return "换房结租";
        } else if (endType == 4) {
            return "转租结租";
        } else if (endType == 3) {
            return "逾期结租";
        } else if (endType == 2) {
            return "提前结租";
        } else if (endType == 1) {
            return "违约结租";
        }
        return "正常结租";
    }
}
