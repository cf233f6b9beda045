/*
 * Shows the detail screen of one refund approval request under an enterprise contract, using the
 * request id passed in the launching intent. initViews reads that id and binds four RecyclerView
 * adapters to field lists, which later steps clear and refill in place and then notify. initData
 * fetches the verify detail, and refreshView converts its content into a CompanyRefundContentBean.
 * It then fills either the whole-company layout (content type 2, with rooms and room bills) or the
 * single-person layout (living records and bill items). For the company layout a second request
 * fetches deposit and fee lines, so the summary text is filled after the rest of the page. A
 * pending request can be cancelled through VerifyCancelDialog, which posts status 3 and closes the
 * screen on success.
 */
package braneto.com.sighome.sigguanjia.verify.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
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
import braneto.com.sighome.sigguanjia.verify.dialog.VerifyCancelDialog;

/**
 * 企业退款详情
 */
public class CompanyRefundApplyActivity extends AbstractBaseActivity implements VerifyCancelDialog.OnCancelListener {
    /**
     * Visible only when setStatus gets status 0, so cancellation is offered only for requests
     * awaiting review.
     */
    @BindView(R.id.ll_cancel)
    LinearLayout llCancel;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_id)
    TextView tvId;
    /**
     * Filled with the refund id in company mode only; setMode hides it for person refunds.
     */
    @BindView(R.id.tv_id_num)
    TextView tvIdValue;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.cl_base_company)
    ConstraintLayout clBaseCompany;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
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
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.tv_unit_value)
    TextView tvUnitValue;
    @BindView(R.id.ll_company_name)
    LinearLayout llCompanyName;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_village)
    TextView tvVillage;
    @BindView(R.id.tv_room)
    TextView tvRoom;
    @BindView(R.id.tv_end_date)
    TextView tvEndDate;
    @BindView(R.id.tv_end_date_value)
    TextView tvEndDateValue;
    @BindView(R.id.cl_bank)
    ConstraintLayout clBank;
    @BindView(R.id.rv_progress)
    RecyclerView rvProgress;
    @BindView(R.id.tv_bill_type)
    TextView tvBillType;
    @BindView(R.id.tv_refund_amount)
    TextView tvRefundAmount;
    @BindView(R.id.tv_bank_title)
    TextView tvBankTitle;
    @BindView(R.id.iv_bank)
    ImageView ivBank;
    @BindView(R.id.tv_bank_refund)
    TextView tvBankRefund;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.tv_card_num)
    TextView tvCardNum;
    @BindView(R.id.tv_bank_branch)
    TextView tvBankBranch;
    /**
     * Receives the first numbered line of the refund summary, written either by getRefundAudit or
     * by setContentThings.
     */
    @BindView(R.id.etv_thing)
    ExpandableTextView etvThing;
    /**
     * Receives the numbered lines after the first: deposits, fees and the closing total.
     */
    @BindView(R.id.tv_thing_more)
    TextView tvThingMore;
    @BindView(R.id.tv_contract_file)
    TextView tvContractFile;
    @BindView(R.id.ll_room_bill)
    LinearLayout llRoomBill;
    @BindView(R.id.tv_company_room_bill_title)
    TextView tvCompanyRoomBillTitle;
    @BindView(R.id.rv_company_bill)
    RecyclerView rvCompanyBill;
    @BindView(R.id.tv_room_bill_expand)
    TextView tvRoomBillExpand;
    @BindView(R.id.ll_living_record)
    LinearLayout llLivingRecord;
    @BindView(R.id.ll_instruction)
    LinearLayout llInstruction;
    @BindView(R.id.rv_living_record)
    RecyclerView rvLivingRecord;
    @BindView(R.id.tv_living_record_expand)
    TextView tvLivingRecordExpand;
    @BindView(R.id.tv_bill_type_title)
    TextView tvBillTypeTitle;
    @BindView(R.id.tv_bill_type_value)
    TextView tvBillTypeValue;
    @BindView(R.id.ll_bill)
    LinearLayout llBill;
    @BindView(R.id.rv_bill_list)
    RecyclerView rvBillList;

    /**
     * Adapter for the approval flow steps; it wraps the list field below, which refreshView
     * replaces in place.
     */
    private CommonDetailAdapter adapter;
    /**
     * Refund request id from the intent extra "id", defaulting to 0; both the detail request and
     * the cancel request use it.
     */
    private int id;

    /**
     * Approval flow entries shared with adapter; the list is cleared and refilled, never
     * reassigned, so the adapter keeps seeing the same instance.
     */
    private List<FlowBean> list = new ArrayList<>();
    /**
     * Company details taken from the contract detail in setCommonRefundSetting; it stays null when
     * the content has no contract detail and is still passed to the company dialog.
     */
    private CompanyRefundContentBean.Company companyInfo;
    private CompanyDetailDialog companyDetailDialog;
    /**
     * Room bills of a company refund, shared with refundRoomBillAdapter; the adapter's click
     * callback indexes this list by row position.
     */
    private List<RefundContentBean.FeeBillBean> billList = new ArrayList<>();
    private RefundRoomBillAdapter refundRoomBillAdapter;
    /**
     * Check-in and check-out records for a person refund, shared with refundLivingRecordAdapter.
     */
    private List<CompanyRefundContentBean.RentersOut> livedList = new ArrayList<>();
    private RefundLivingRecordAdapter refundLivingRecordAdapter;
    /**
     * Bill items of a person refund, shared with companyPersonBillAdapter.
     */
    private List<BillItem> personBillList = new ArrayList<>();
    private CompanyPersonBillAdapter companyPersonBillAdapter;
    /**
     * Attachments handed to ContractFilesActivity; when the list is empty, tapping the file entry
     * only shows a toast.
     */
    private List<PersonContractDetialBean.FilesBean> fileList = new ArrayList<>();
    /**
     * Arrow icons for the two expand toggles: up while a list is expanded, down while it is
     * limited.
     */
    private int upDrawable = R.drawable.icon_blue_arrow_up;
    private int downDrawable = R.drawable.icon_blue_arrow_down;
    /**
     * Created on the first bill preview and reused for later ones.
     */
    private BottomRoomBillDialog dialogBill;

    @Override
    public void initViews() {
        setTitle("退款申请详情");
        // Read before initData runs, because getVerifyData sends this id.
        id = getIntent().getIntExtra("id", 0);
        // Adapters must exist before the click listeners below and before any response calls
        // notifyDataSetChanged on them.
        initRv();
        tvRoomBillExpand.setOnClickListener(view -> {
            // The button text holds the toggle state: "展开" means the list is limited, so a tap
            // removes the limit and switches the text to "收起" with the up arrow; any other text
            // restores the limit.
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
        // Same text-driven toggle as the room bills, applied to the living record list.
        tvLivingRecordExpand.setOnClickListener(view -> {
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
        // Sets the text colour and size the expandable summary uses.
        etvThing.setColor(Color.parseColor("#666666"));
        etvThing.setSize(15);
    }

    // 显示隐藏内容
    private void setMode(boolean isCompany) {
        // Company refunds show the contract number, principal and refund id rows and the room bill
        // block; person refunds hide those and show living records and bill items instead.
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

    // 显示房间账单列表
    private void previewBillList(RefundContentBean.FeeBillBean data) {
        // Lazy creation keeps one dialog instance for the activity's lifetime.
        if (dialogBill == null) {
            dialogBill = new BottomRoomBillDialog(this);
        }
        // Shows the tapped room's bill items together with its pay amount.
        dialogBill.setData(data.getItems(), data.getPayAmount()).show();
    }

    private void initRv() {
        rvCompanyBill.setLayoutManager(new LinearLayoutManager(this));
        // The callback receives an adapter position, and billList.get(pos) maps it back to the
        // bill, which holds because the adapter was built on this same list.
        refundRoomBillAdapter = new RefundRoomBillAdapter(this, billList, pos -> previewBillList(billList.get(pos)));
        // Limited to three rows at first; the expand button is made visible only when there are
        // more than three bills.
        refundRoomBillAdapter.setIsLimit(true);
        refundRoomBillAdapter.setMaxItemNum(3);
        rvCompanyBill.setAdapter(refundRoomBillAdapter);

        rvLivingRecord.setLayoutManager(new LinearLayoutManager(this));
        // Same three-row limit as the room bills, with its own expand toggle.
        refundLivingRecordAdapter = new RefundLivingRecordAdapter(this, livedList);
        refundLivingRecordAdapter.setIsLimit(true);
        refundLivingRecordAdapter.setMaxItemNum(3);
        rvLivingRecord.setAdapter(refundLivingRecordAdapter);

        rvBillList.setLayoutManager(new LinearLayoutManager(this));
        // Person bill items are shown without a row limit.
        companyPersonBillAdapter = new CompanyPersonBillAdapter(this, personBillList);
        rvBillList.setAdapter(companyPersonBillAdapter);

        rvProgress.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonDetailAdapter(this, list);
        rvProgress.setAdapter(adapter);
    }

    @Override
    public void initData() {
        getVerifyData();
    }

    private void getVerifyData() {
        // The waiting dialog is closed in both onNext and showErrorMessage, so every response or
        // error path removes it.
        showWaitingDialog("加载中...");
        RetrofitUitls.getApi().verifyDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<VerifyDetailBean>>() {
                    @Override
                    public void onNext(BaseResponse<VerifyDetailBean> response) {
                        CompanyRefundApplyActivity.this.dismissDialog();
                        // Only a success code fills the page; any other code just shows the server
                        // message and leaves the views empty.
                        if (response.getCode() == BaseResponse.CODE_SUCCESS) {
                            refreshView(response.getData());
                        } else {
                            ToastUtils.showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void showErrorMessage(Throwable e) {
                        super.showErrorMessage(e);
                        CompanyRefundApplyActivity.this.dismissDialog();
                        ToastUtils.showToast(e.getMessage());
                    }
                });
    }

    private void refreshView(VerifyDetailBean detailBean) {
        // Status is set first and does not depend on the content, so the header and the cancel
        // option appear even when the content cannot be converted.
        setStatus(detailBean.getStatus());
        // The content arrives untyped, so a JSON round trip through Gson maps it onto
        // CompanyRefundContentBean; the result may be null.
        CompanyRefundContentBean contentBean = GsonUtils.fromJson(GsonUtils.toJson(detailBean.getContent()), CompanyRefundContentBean.class);
        if (contentBean != null) {
            // Content type 2 selects the company layout; every other value is treated as a person
            // refund.
            setMode(contentBean.getType() == 2);
            if (contentBean.getType() == 2) {
                setCompanyRefundSetting(contentBean);
            } else {
                setCompanyPersonRefundSetting(contentBean);
            }
        }
        // Called even when contentBean is null, because the method checks for null itself and
        // returns early.
        setCommonRefundSetting(contentBean);
        // Keeps the first ten characters of the creation time, so createTime must be non-null and
        // at least ten characters long.
        tvEndDateValue.setText(detailBean.getCreateTime().substring(0, 10));
        fileList.clear();
        // The attachment list is rebuilt on each refresh, so a later refresh cannot leave stale
        // files behind.
        if (detailBean.getContent() != null && contentBean.getFiles() != null) {
            fileList.addAll(contentBean.getFiles());
        }
        list.clear();
        // Flows are copied into the adapter's list and then notified, since the adapter holds this
        // list rather than a copy.
        list.addAll(detailBean.getFlows());
        adapter.notifyDataSetChanged();
    }

    // 设置公用退款设置
    private void setCommonRefundSetting(CompanyRefundContentBean contentBean) {
        if (contentBean == null) {
            return;
        }
        // Refund type 5 is labelled "退房" (check-out) and every other value "结租" (lease end); the
        // three labels below follow the same rule.
        tvType.setText(contentBean.getRefundType() == 5 ? "退房" : "结租");
        tvEndDate.setText(contentBean.getRefundType() == 5 ? "退房日期" : "结租日期");
        tvBillTypeTitle.setText(contentBean.getRefundType() == 5 ? "退房账单" : "结租账单");
        tvBillTypeValue.setText(contentBean.getRefundType() == 5 ? "退房账单" : "结租账单");
        if (contentBean.getEpContractDetailDTO() != null) {
            // Saved for the company dialog opened from ll_company_name.
            companyInfo = contentBean.getEpContractDetailDTO().getCompany();
            tvCompanyName.setText(contentBean.getEpContractDetailDTO().getCompanyName() == null ? "--" : contentBean.getEpContractDetailDTO().getCompanyName());
        }
        // The unit name uses a different source, getCompanyInfo, than the company name above, and
        // falls back to "--" when that source has no name.
        if (contentBean.getCompanyInfo() != null) {
            tvUnitValue.setText(contentBean.getCompanyInfo().getCompanyName() != null ? contentBean.getCompanyInfo().getCompanyName() : "--");
        }
        // The bank block is shown only when card data exists; its fields are formatted with
        // labels, while the card number is shown as given.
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

    // 设置企业合同退款内容
    private void setCompanyRefundSetting(CompanyRefundContentBean contentBean) {
        // Registered before the null check, and the lambda reads contentBean when tapped, so it
        // opens the rooms screen using the refund's contract id, the company contract id and the
        // contract detail fields.
        setRightText(R.string.check_contract, view -> {
            Intent intent = new Intent();
            intent.setClass(mContext, CompanyContractRoomsActivity.class);
            intent.putExtra("contractId", contentBean.getEpRefundDetailDTO().getEpRefundDTO().getEpContractId());
            intent.putExtra("companyID", contentBean.getEpContractId());//企业合同ID
            intent.putExtra("companyName", contentBean.getEpContractDetailDTO().getCompanyName());
            intent.putExtra("contractDate", contentBean.getEpContractDetailDTO().getStartTime() + " 至 " + contentBean.getEpContractDetailDTO().getEndTime());
            intent.putExtra("status", contentBean.getEpContractDetailDTO().getStatus() + "");
            ActivityUtils.startActivityForResult(this, intent, 0);
        });
        if (contentBean == null) {
            return;
        }
        // Room bill title follows the same type-5 rule as the other labels.
        tvCompanyRoomBillTitle.setText(contentBean.getRefundType() == 5 ? "退房房间及账单" : "结租房间及账单");
        // Starts the second request for deposit and fee lines, so the summary views are filled
        // after this method returns.
        getRefundTemple(contentBean);
        if (contentBean.getEpContractDetailDTO() != null) {
            tvVillage.setText(contentBean.getEpContractDetailDTO().getVillageName());
            // Splitting on the first space keeps only the text before it; for "2023-01-01
            // 00:00:00" the range shows "2023-01-01".
            tvDate.setText(String.format("企业合同租期: %s至%s", contentBean.getEpContractDetailDTO().getStartTime().split(" ")[0],
                    contentBean.getEpContractDetailDTO().getEndTime().split(" ")[0]));
            tvContactSdValue.setText(contentBean.getEpContractDetailDTO().getContractSd() == null ? "--" : contentBean.getEpContractDetailDTO().getContractSd());
            tvPrincipalNameValue.setText(contentBean.getEpContractDetailDTO().getBailorName() == null ? "--" : contentBean.getEpContractDetailDTO().getBailorName());
            tvPrincipalPhoneValue.setText(contentBean.getEpContractDetailDTO().getBailorPhone() != null ?
                    contentBean.getEpContractDetailDTO().getBailorPhone() : "--");
            // Formats the refund id with %d, so it must be a non-null number.
            tvIdValue.setText(String.format("%d", contentBean.getEpRefundId()));
        }
        billList.clear();
        if (contentBean.getEpRefundDetailDTO() != null && contentBean.getEpRefundDetailDTO().getFeeBillList() != null) {
            // The room count comes from the size of the fee bill list: three bills give "3间房源".
            tvRoom.setText(contentBean.getEpRefundDetailDTO().getFeeBillList().size() + "间房源");
            billList.addAll(contentBean.getEpRefundDetailDTO().getFeeBillList());
        }
        // Visibility is recomputed from the refilled list, which overrides the VISIBLE set by
        // setMode when there are no bills.
        llRoomBill.setVisibility(billList.size() > 0 ? View.VISIBLE : View.GONE);
        // The toggle is shown only when the three-row limit would hide rows, for example with four
        // or more bills.
        tvRoomBillExpand.setVisibility(billList.size() > 3 ? View.VISIBLE : View.GONE);
        if (contentBean.getEpRefundDetailDTO() != null && contentBean.getEpRefundDetailDTO().getEpRefundDTO() != null) {
            // The end type passed to the adapter comes from the refund DTO; without that DTO the
            // adapter keeps whatever end type it already had.
            refundRoomBillAdapter.setEndType(contentBean.getEpRefundDetailDTO().getEpRefundDTO().getEndType());
        }
        refundRoomBillAdapter.setRefundType(contentBean.getRefundType() == 5);
        refundRoomBillAdapter.notifyDataSetChanged();
    }

    // 设置企业合同个人退款内容
    private void setCompanyPersonRefundSetting(CompanyRefundContentBean contentBean) {
        // Opens the company contract screen with the contract id taken from the bill detail's
        // extra DTO when tapped.
        setRightText(R.string.check_contract, view -> {
            Intent intent = new Intent();
            intent.setClass(mContext, CompanyContractNewActivity.class);
            intent.putExtra("contractId", contentBean.getFeeBillDetailDTO().getExtraDTO().getContractId());
            ActivityUtils.startActivityForResult(this, intent, 0);
        });
        if (contentBean == null) {
            return;
        }
        if (contentBean.getFeeBillDetailDTO() != null) {
            // getRefundAudit is only reached when the bill detail is non-null; a missing contract
            // detail or extra DTO is shown as "企退无" or "--" there.
            getRefundAudit(contentBean.getFeeBillDetailDTO(), contentBean);
            // Missing names fall back to "--" for the village and to empty parts in the room text.
            tvVillage.setText(contentBean.getFeeBillDetailDTO().getVillageName() == null ? "--" : contentBean.getFeeBillDetailDTO().getVillageName());
            // Joins building, floor and apartment with "·"; with building null, floor "3F" and
            // apartment "301" the text is "·3F·301".
            tvRoom.setText(String.format("%s·%s·%s", contentBean.getFeeBillDetailDTO().getBuildName() == null ? "" : contentBean.getFeeBillDetailDTO().getBuildName(),
                    contentBean.getFeeBillDetailDTO().getFloorName() == null ? "" : contentBean.getFeeBillDetailDTO().getFloorName(),
                    contentBean.getFeeBillDetailDTO().getApartName() != null ? contentBean.getFeeBillDetailDTO().getApartName() : ""));
            // Without the extra DTO, tvDate keeps its previous text.
            if (contentBean.getFeeBillDetailDTO().getExtraDTO() != null) {
                tvDate.setText(String.format("企业合同租期: %s至%s", TimeUtils.timeFormat(contentBean.getFeeBillDetailDTO().getExtraDTO().getStartTime(),getString(R.string.year_month_day)),
                        TimeUtils.timeFormat(contentBean.getFeeBillDetailDTO().getExtraDTO().getEndTime(),getString(R.string.year_month_day))));
            }
        }
        livedList.clear();
        if (contentBean.getRentersOut() != null) {
            livedList.addAll(contentBean.getRentersOut());
        }
        // Hidden when there are no living records, overriding setMode.
        llLivingRecord.setVisibility(livedList.size() > 0 ? View.VISIBLE : View.GONE);
        tvLivingRecordExpand.setVisibility(livedList.size() > 3 ? View.VISIBLE : View.GONE);
        // -1 is passed when there is no bill detail, so the adapter gets a renter id even in that
        // case.
        refundLivingRecordAdapter.setRenterId(contentBean.getFeeBillDetailDTO() == null ? -1 : contentBean.getFeeBillDetailDTO().getRenterId());
        refundLivingRecordAdapter.notifyDataSetChanged();
        personBillList.clear();
        if (contentBean.getFeeBillDetailDTO() != null && contentBean.getFeeBillDetailDTO().getItems() != null) {
            personBillList.addAll(contentBean.getFeeBillDetailDTO().getItems());
        }
        // The bill block shows only when there are items to list.
        llBill.setVisibility(personBillList.size() > 0 ? View.VISIBLE : View.GONE);
        companyPersonBillAdapter.notifyDataSetChanged();
        // The amount gets a "¥" prefix before both Constants formatters are applied to it.
        tvRefundAmount.setText(Constants.formatPriceAndUnit(String.format("¥%s", Constants.priceFormat(contentBean.getRefundAmount())), 0, 1, 13));
    }

    /**
     * 设置状态
     */
    private void setStatus(int status) {
        // Maps each status code to its label and colour; a code outside -2 and 0 to 3 leaves the
        // status text and cancel row unchanged.
        switch (status) {
            // -2 is shown as "待提交" (not yet submitted) with the cancel row hidden.
            case -2:
                tvStatus.setTextColor(Color.parseColor("#FF9F40"));
                tvStatus.setText("待提交");
                llCancel.setVisibility(View.GONE);
                break;
            // 0 is shown as "待审核" (awaiting review) and is the only status that shows the cancel
            // row.
            case 0:
                tvStatus.setTextColor(Color.parseColor("#FF9F40"));
                tvStatus.setText("待审核");
                llCancel.setVisibility(View.VISIBLE);
                break;
            case 1:
                tvStatus.setTextColor(Color.parseColor("#5B84FF"));
                tvStatus.setText("已通过");
                llCancel.setVisibility(View.GONE);
                break;
            case 2:
                tvStatus.setTextColor(Color.parseColor("#FF5858"));
                tvStatus.setText("已驳回");
                llCancel.setVisibility(View.GONE);
                break;
            // 3 is shown as "已撤销" (revoked), the status that onCancelClick sends.
            case 3:
                tvStatus.setTextColor(Color.parseColor("#FF5858"));
                tvStatus.setText("已撤销");
                llCancel.setVisibility(View.GONE);
                break;
        }
    }

    private void getRefundTemple(CompanyRefundContentBean contentBean) {
        // Uses the refund id from the content; unlike the detail request, it shows no waiting
        // dialog.
        RetrofitUitls.getApi().getRefundTemple(contentBean.getEpRefundId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<EpRefundBean>>() {
                    @Override
                    public void onNext(BaseResponse<EpRefundBean> response) {
                        super.onNext(response);
                        // Uses isSuccess here, while the other requests compare the response code
                        // with CODE_SUCCESS.
                        if (response.isSuccess()) {
                            StringBuilder nameStr = new StringBuilder();
                            List<EpRefundBean.DepositItem> items = response.getData().getDepositList();
                            if (items != null && items.size() > 0) {
                                for (EpRefundBean.DepositItem item : items) {
                                    // Each deposit name gets a trailing "、"; with names A and B
                                    // the builder holds "A、B、".
                                    nameStr.append(item.getShowName()).append("、");
                                }
                            }
                            String depositLine = "";
                            // An empty builder means there are no deposit items, which gives
                            // "2.退押金无；".
                            if (nameStr.toString() == null || nameStr.toString().isEmpty()) {
                                depositLine = String.format("2.退押金%s\n", "无；");
                            } else {
                                // Swaps the last "、" for "；", turning "A、B、" into "A、B；" and the
                                // line into "2.退押金A、B；" followed by a newline.
                                nameStr.replace(nameStr.length() - 1, nameStr.length(), "；");
                                depositLine = String.format("2.退押金%s\n", nameStr);
                            }
                            // The deposit line and the fee list from this response go to
                            // setContentThings, which writes the summary views.
                            setContentThings(contentBean, depositLine, response.getData().getFeeList());
                        } else {
                            ToastUtils.showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void showErrorMessage(Throwable e) {
                        super.showErrorMessage(e);
                        ToastUtils.showToast(e.getMessage());
                    }
                });
    }

    private String setPersonLineText(int num, String name, double amout) {
        // A negative amount is a refund ("退") and any other amount a charge ("收"), shown as an
        // absolute value; (3, "水费", -12.5) gives "3.退个人水费：" followed by the formatted 12.5, "元；"
        // and a newline.
        return String.format("%d.%s个人%s：%s元；\n", num, amout < 0 ? "退" : "收", name, Constants.priceFormat(Math.abs(amout)));
    }

    // 设置退款审批设置
    private void getRefundAudit(RefundContentBean.FeeBillBean feeBillBean, CompanyRefundContentBean contentBean) {
        String room;
        // The room number is used only when all four name parts are present; if any part is null,
        // "--" is shown.
        if (feeBillBean.getVillageName() == null
                || feeBillBean.getBuildName() == null
                || feeBillBean.getFloorName() == null
                || feeBillBean.getApartName() == null) {
            room = "--";
        } else {
            room = String.format("%s%s%s%s", contentBean.getFeeBillDetailDTO().getVillageName(),
                    contentBean.getFeeBillDetailDTO().getBuildName(),
                    contentBean.getFeeBillDetailDTO().getFloorName(),
                    contentBean.getFeeBillDetailDTO().getApartName());
        }
        String startTime = "无";
        String endTime = "无";
        // Finds the living record whose renter id matches the bill's renter and formats its
        // check-in and check-out times; with no match both stay "无".
        if (contentBean.getRentersOut() != null && contentBean.getRentersOut().size() > 0) {
            for (CompanyRefundContentBean.RentersOut rentersOut : contentBean.getRentersOut()) {
                if (contentBean.getFeeBillDetailDTO().getRenterId() == rentersOut.getRenterId()) {
                    startTime = TimeUtils.timeFormatMs(rentersOut.getCheckInTime(),getString(R.string.year_month_day));
                    endTime = TimeUtils.timeFormatMs(rentersOut.getCheckOutTime(),getString(R.string.year_month_day));
                    break;
                }
            }
        }
        String contractStart = "--", contractEnd = "--";
        // Without the extra DTO, the contract period shows "--至--".
        if (contentBean.getFeeBillDetailDTO().getExtraDTO() != null) {
            contractStart = TimeUtils.timeFormatMs(contentBean.getFeeBillDetailDTO().getExtraDTO().getStartTime(),getString(R.string.year_month_day));
            contractEnd = TimeUtils.timeFormatMs(contentBean.getFeeBillDetailDTO().getExtraDTO().getEndTime(),getString(R.string.year_month_day));
        }
        // The personal period is printed only when both dates were found; otherwise that part
        // reads "无".
        String singleThing = (!"无".equals(startTime) && !"无".equals(endTime))
                ? String.format("1.企业合同个人%s，房间号：%s，企业合同租期：%s至%s；个人入住租期：%s至%s；", contentBean.getRefundType() == 5 ? "退房" : "结租"
                , room, contractStart
                , contractEnd, startTime, endTime) :
                String.format("1.企业合同个人%s，房间号：%s，企业合同租期：%s至%s；个人入住租期：无；", contentBean.getRefundType() == 5 ? "退房" : "结租"
                        , room, contractStart
                        , contractEnd);
        etvThing.setContent(singleThing);
        StringBuilder deposits = new StringBuilder();
        // A missing contract detail, or a deposit type plus the two pay-side values that add up to
        // 3, gives the fixed line "2.企退无；".
        if (contentBean.getEpContractDetailDTO() == null || contentBean.getEpContractDetailDTO().getDepositType() + contentBean.getEpContractDetailDTO().getRentalPaySide() + contentBean.getEpContractDetailDTO().getElewaPaySide() == 3) {
            deposits.append("2.企退无；\n");
        } else {
            deposits.append('2');
            deposits.append(".企退");
            // Each field equal to 0 adds its item with a trailing "、"; deposit type 0, rental side
            // 1 and energy side 0 give "2.企退押金、能源费、".
            if (contentBean.getEpContractDetailDTO().getDepositType() == 0) {
                deposits.append("押金、");
            }
            if (contentBean.getEpContractDetailDTO().getRentalPaySide() == 0) {
                deposits.append("租金、");
            }
            if (contentBean.getEpContractDetailDTO().getElewaPaySide() == 0) {
                deposits.append("能源费、");
            }
            // Swaps the final character for "；" and a newline, which turns the example into
            // "2.企退押金、能源费；".
            deposits.replace(deposits.length() - 1, deposits.length(), "；\n");
        }
        int addNum = 3;
        if (contentBean.getFeeBillDetailDTO().getItems() != null && contentBean.getFeeBillDetailDTO().getItems().size() > 0) {
            for (BillItem billItem : contentBean.getFeeBillDetailDTO().getItems()) {
                deposits.append(setPersonLineText(addNum, billItem.getFeeName(), billItem.getFeeAmount()));
                addNum++;
            }
        }
        // The total uses the same sign rule as setPersonLineText: a negative refund amount reads
        // "退" and any other amount reads "收".
        deposits.append(String.format("%d.合计总%s款%s元。", addNum, contentBean.getRefundAmount() < 0 ? "退" : "收"
                , Constants.priceFormat(Math.abs(contentBean.getRefundAmount()))));
        tvThingMore.setText(deposits);
    }

    private void setContentThings(CompanyRefundContentBean contentBean, String depositLine, List<EpRefundBean.FeeItem> prices) {
        if (contentBean == null) {
            return;
        }
        if (contentBean.getEpRefundDetailDTO() != null && contentBean.getEpRefundDetailDTO().getFeeBillList() != null) {
            String roomNameStr = "";
            // On API 24 and above the stream API joins the room names with "，"; older versions
            // build the same text in a loop and remove the last separator.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                roomNameStr = contentBean.getEpRefundDetailDTO().getFeeBillList().stream()
                        .map(RefundContentBean.FeeBillBean::getShowName).collect(Collectors.joining("，"));
            } else {
                StringBuilder names = new StringBuilder();
                for (RefundContentBean.FeeBillBean b : contentBean.getEpRefundDetailDTO().getFeeBillList()) {
                    names.append(b.getShowName()).append("，");
                }
                if (names.length() > 0) {
                    // Removes the trailing "，" so that rooms A and B read "A，B", matching the
                    // joining branch.
                    names.replace(names.length() - 1, names.length(), "");
                }
                roomNameStr = names.toString();
            }
            // With refund type 5 the lease-end type reads "无" through getTypeName; without a
            // refund DTO it reads "--".
            String singleThing = String.format("1.企业合同%s%s间，结租类型：%s，房间号：%s；"
                    , contentBean.getRefundType() == 5 ? "退房" : "结租", contentBean.getEpRefundDetailDTO().getFeeBillList().size(),
                    contentBean.getEpRefundDetailDTO().getEpRefundDTO() == null ? "--" : getTypeName(contentBean.getRefundType(), contentBean.getEpRefundDetailDTO().getEpRefundDTO().getEndType())
                    , roomNameStr);
            etvThing.setContent(singleThing);
        }
        StringBuilder deposit = new StringBuilder();
        // Fee numbering starts at 3 when a deposit line is given, since that line uses number 2,
        // and at 2 otherwise.
        int addNum = 2;
        if (depositLine != null) {
            deposit.append(depositLine);
            addNum = 3;
        }
        // Each fee line is its number followed by the fee's show name, and the total takes the
        // next number: two fees use 3 and 4, and the total is 5.
        if (prices != null && !prices.isEmpty()) {
            for (int i = 0; i < prices.size(); i++) {
                deposit.append(String.format("%d.%s", addNum, prices.get(i).getShowName()));
                addNum++;
            }
        }
        deposit.append(new StringBuilder(String.format("%d.合计总%s款%s元。", addNum, contentBean.getRefundAmount() < 0 ? "退" : "收"
                , Constants.priceFormat(Math.abs(contentBean.getRefundAmount())))));
        tvThingMore.setText(deposit);
    }

    @Override
    public void onCancelClick(String string) {
        // The cancel reason from the dialog goes into the content, with status 3 marking the
        // request as revoked.
        OptionBean option = new OptionBean();
        option.setContent(string);
        option.setStatus(3);
        undoApply(option);
    }

    @OnClick({R.id.ll_company_name, R.id.tv_cancel, R.id.tv_contract_file})
    public void onBindClick(View view) {
        // The @OnClick handler receives only the three listed view ids, one per case.
        switch (view.getId()) {
            case R.id.ll_company_name:
                if (companyDetailDialog == null) {
                    // Created once, then reused for later taps.
                    companyDetailDialog = new CompanyDetailDialog(mContext);
                }
                companyDetailDialog.show();
                // The info is set after show, using whatever companyInfo holds at tap time, which
                // may be null.
                companyDetailDialog.setInfo(companyInfo);
                break;
            case R.id.tv_cancel:
                // Passes this activity as the listener, so confirming the dialog calls
                // onCancelClick.
                new VerifyCancelDialog(mContext, this).show();
                break;
            case R.id.tv_contract_file:
                if (fileList.isEmpty()) {
                    ToastUtils.showToast("暂无附件");
                } else {
                    Intent intent = new Intent(this, ContractFilesActivity.class);
                    // The list is cast to Serializable to pass it through the intent; the target
                    // screen reads it under the "files" key.
                    intent.putExtra("files", (Serializable) fileList);
                    startActivity(intent);
                }
                break;
        }
    }

    private void undoApply(OptionBean bean) {
        // As in getVerifyData, the waiting dialog is closed on both the response and the error
        // path.
        showWaitingDialog("操作中...");
        RetrofitUitls.getApi().verifyOption(id, bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<ReplyBean>>() {
                    @Override
                    public void onNext(BaseResponse<ReplyBean> response) {
                        CompanyRefundApplyActivity.this.dismissDialog();
                        if (response.getCode() == BaseResponse.CODE_SUCCESS) {
                            // On success, event 7000 is posted, result code 1 is set for the
                            // caller, and the activity finishes.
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
                        CompanyRefundApplyActivity.this.dismissDialog();
                        ToastUtils.showToast(e.getMessage());
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_company_refund_apply;
    }

    // 返回退房类型字符串
    public String getTypeName(int type, int subType) {
        // Refund type 5 always gives "无", whatever the sub-type.
        if (type == 5) {
            return "无";
        }
        // Sub-types 1 to 5 map to named lease-end types, and any other value, such as 0, falls
        // back to "正常结租"; for example getTypeName(6, 3) returns "逾期结租".
        if (subType == 5) {
            return "换房结租";
        } else if (subType == 4) {
            return "转租结租";
        } else if (subType == 3) {
            return "逾期结租";
        } else if (subType == 2) {
            return "提前结租";
        } else if (subType == 1) {
            return "违约结租";
        } else {
            return "正常结租";
        }
    }

}
