/*
 * Shows one company contract's room detail, loaded by the contract id passed in the launching
 * Intent, and links it to the screens that act on it. initViews binds three RecyclerViews to lists
 * owned by this activity and registers a LoadSir page whose reload button runs getData again.
 * getData fetches the detail off the main thread; on success it stores roomBean and refreshView
 * writes the status, company, rent and renter sections from it. Later clicks, the status-tip day
 * count and the screen launches all read that stored roomBean, so most actions do nothing until a
 * load has succeeded. An app event with code 5000 triggers the same reload.
 */
package braneto.com.sighome.sigguanjia.company_contract.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.bean.BaseResponse;
import braneto.com.sighome.sigguanjia.bill.activity.BillAddActivity;
import braneto.com.sighome.sigguanjia.company_contract.adapter.CompanyRenterAdapter;
import braneto.com.sighome.sigguanjia.company_contract.adapter.StairRentalAdapter;
import braneto.com.sighome.sigguanjia.company_contract.bean.CompanyContractBillListBean;
import braneto.com.sighome.sigguanjia.company_contract.bean.CompanyContractDetailInfo;
import braneto.com.sighome.sigguanjia.company_contract.bean.RoomDetailBean;
import braneto.com.sighome.sigguanjia.company_contract.bean.StairRentalBean;
import braneto.com.sighome.sigguanjia.company_contract.loadsir.EmptyCallback;
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.person_contract.bean.RenterAddDTO;
import braneto.com.sighome.sigguanjia.utils.AndroidSystemUtils;
import braneto.com.sighome.sigguanjia.utils.EventBusUtils;
import braneto.com.sighome.sigguanjia.utils.TimeUtils;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;

/**
 * Receives renter taps from both renter adapters, because each is constructed with this activity
 * as its listener.
 */
public class CompanyContractNewActivity extends AbstractBaseActivity implements CompanyRenterAdapter.OnRenterClickListener {

    @BindView(R.id.vw_call)
    View vwCall;
    @BindView(R.id.title)
    RelativeLayout title;
    @BindView(R.id.signView)
    LinearLayout signView;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.statusTips)
    TextView statusTips;
    @BindView(R.id.tv_room_name)
    TextView tvRoomName;

    @BindView(R.id.tv_call)
    TextView tvCall;
    @BindView(R.id.companyContractTips)
    TextView companyContractTips;
    @BindView(R.id.ll_company_detail)
    LinearLayout llCompanyDetail;
    @BindView(R.id.ll_wait_bill)
    LinearLayout llWaitBill;
    @BindView(R.id.ll_company_rent_detail)
    LinearLayout llCompanyRentDetail;
    @BindView(R.id.ll_add_bill)
    LinearLayout llAddBill;
    @BindView(R.id.tv_tenancy)
    TextView tvTenancy;
    @BindView(R.id.rv_rental)
    RecyclerView rvRental;

    @BindView(R.id.tv_no_pay_amount)
    TextView tvNoPayAmount;
    @BindView(R.id.rv_renter)
    RecyclerView rvRenter;
    @BindView(R.id.rv_renter_history)
    RecyclerView rvRenterHistory;
    @BindView(R.id.tv_renter_hint)
    TextView tvRenterHint;
    @BindView(R.id.tv_end_rent)
    TextView tvEndRent;
    @BindView(R.id.tv_moveIn)
    TextView tvMoveIn;
    @BindView(R.id.llOperation)
    LinearLayout llOperation;
    @BindView(R.id.tv_company_add_bill)
    TextView tvCompanyAddBill;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_company_phone)
    TextView tvCompanyPhone;
    @BindView(R.id.tv_payment)
    TextView tvPayment;


    private StairRentalAdapter rentalAdapter;

    /**
     * Read once from the "contractId" extra; 0 means no id was passed, and getData then skips
     * loading.
     */
    private int epContractId;

    /**
     * This exact list instance is held by rentalAdapter, so it is refilled in place with
     * clear/addAll and never reassigned.
     */
    private List<StairRentalBean> rentalList = new ArrayList<>();

    /**
     * Null until the first successful load; click handlers check it before opening screens that
     * take it as an extra.
     */
    private RoomDetailBean roomBean;

    /**
     * Wraps the activity content so it can switch between the real layout and the EmptyCallback
     * page after each load.
     */
    private LoadService<?> loadService;
    private CompanyRenterAdapter renterAdapter;
    /**
     * renterList and renterHistoryList are shared with their adapters in the same way as
     * rentalList, so each is mutated in place and followed by notifyDataSetChanged.
     */
    private List<RenterAddDTO> renterList = new ArrayList<>();
    private List<RenterAddDTO> renterHistoryList = new ArrayList<>();
    private CompanyRenterAdapter renterHistoryAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_company_contract_detail;
    }


    @Override
    public void initViews() {
        hiddenNaviBar();
        epContractId = getIntent().getIntExtra("contractId", 0);
        // Clearing before the adapter is built means the adapter starts empty even if the activity
        // instance is reused.
        rentalList.clear();
        rentalAdapter = new StairRentalAdapter(this, rentalList);
        rvRental.setAdapter(rentalAdapter);

        renterList.clear();
        // The same adapter type serves both renter lists; the boolean passed here is true and the
        // history adapter below gets false.
        renterAdapter = new CompanyRenterAdapter(this, renterList, true, this);
        rvRenter.setAdapter(renterAdapter);

        renterHistoryList.clear();
        renterHistoryAdapter = new CompanyRenterAdapter(this, renterHistoryList, false, this);
        rvRenterHistory.setAdapter(renterHistoryAdapter);

        LoadSir loadSir = new LoadSir.Builder().addCallback(new EmptyCallback()).build();
        loadService = loadSir.register(this);
        // The empty page carries its own back arrow and reload text, so both are wired here
        // because the normal title bar is covered while that page is showing.
        loadService.setCallBack(EmptyCallback.class, (context, view) -> {
            ImageView ivBaseLeft = view.findViewById(R.id.iv_base_left);
            ivBaseLeft.setOnClickListener(view1 -> finish());
            TextView tvReLoad = view.findViewById(R.id.tv_content_reload);
            // Reload reuses the stored id, so it does nothing when the extra was missing.
            tvReLoad.setOnClickListener(view1 -> getData(epContractId));
        });
    }


    @Override
    public void initData() {
        getData(epContractId);
    }


    private void getData(int contractId) {
        // With no id there is no request, no waiting dialog and no change to the load page.
        if (contractId == 0) {
            return;
        }
        showWaitingDialog("数据加载中...");
        // Network work runs on the io scheduler and results come back on the main thread;
        // AutoDispose ends the subscription with the activity lifecycle, so no view is touched
        // after the screen is gone.
        RetrofitUitls.getApi().getCompanyContractRoomDetail(contractId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<RoomDetailBean>>() {
                    @Override
                    public void showErrorMessage(Throwable throwable) {
                        // The waiting dialog is dismissed on both the error and the success paths
                        // so it never stays open after a response.
                        dismissDialog();
                        loadService.showCallback(EmptyCallback.class);
                        ToastUtils.showToast(throwable.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<RoomDetailBean> response) {
                        dismissDialog();
                        // A response can arrive yet report failure; that case gets the same empty
                        // page as a transport error, plus the server message as a toast.
                        if (response.isSuccess()) {
                            // roomBean must be assigned before refreshView, because getStatus
                            // calls setStatusTipsText, which reads the field and not the
                            // parameter.
                            roomBean = response.getData();
                            refreshView(roomBean);
                            loadService.showSuccess();
                        } else {
                            ToastUtils.showToast(response.getMessage());
                            loadService.showCallback(EmptyCallback.class);
                        }
                    }
                });
    }

    /**
     * getStatus runs first because it also sets which buttons and tips are visible; the helper
     * calls after it fill the company, rent and renter sections.
     */
    private void refreshView(RoomDetailBean roomBean) {
        status.setText(getStatus(roomBean));
        tvRoomName.setText(String.format("%s·%s", roomBean.getBuildName(), roomBean.getApartName()));
        tvCompanyName.setText(roomBean.getCompany().getCompanyName());
        tvCompanyPhone.setText(roomBean.getCompany().getBailorName() + "|" + roomBean.getCompany().getBailorPhone());
        tvTenancy.setText(String.format("%d个月", roomBean.getRentDuration()));
        companyContractTips.setText(String.format("合同到期时间 %s", roomBean.getEpContract().getEndTime()));
        tvNoPayAmount.setText(String.format("¥%s", roomBean.getNoPayAmount()));
        refreshCompany(roomBean);
        rentInfoView(roomBean);
        refreshRenters(roomBean);
    }

    /**
     * Besides returning the label, each status code sets the visibility of the add-bill button,
     * the status tips and the operation bar, so views change as a side effect.
     */
    private String getStatus(RoomDetailBean bean) {
        switch (bean.getStatus()) {
            case 0:
                tvCompanyAddBill.setVisibility(View.GONE);
                llOperation.setVisibility(View.GONE);
                statusTips.setVisibility(View.GONE);
                return "编制中";
            case 12:
                tvCompanyAddBill.setVisibility(View.GONE);
                statusTips.setVisibility(View.GONE);
                llOperation.setVisibility(View.GONE);
                return "签约审核中";
            case 2:
                //待入住
                tvCompanyAddBill.setVisibility(View.VISIBLE);
                statusTips.setVisibility(View.VISIBLE);
                llOperation.setVisibility(View.VISIBLE);
                statusTips.setText("请尽快办理入住");
                tvEndRent.setText("结租");
                // A room waiting for its renters ends its lease from here (toEndRent opens the
                // end-rent screen for this status); status 3 relabels the same button.
                tvEndRent.setVisibility(View.VISIBLE);
                tvMoveIn.setText("搬入");
                return "签约";
            case 3:
                //已入住
                tvCompanyAddBill.setVisibility(View.VISIBLE);
                statusTips.setVisibility(View.VISIBLE);
                llOperation.setVisibility(View.VISIBLE);
                setStatusTipsText();
                tvEndRent.setText("搬出并抄表");
                tvMoveIn.setText("搬入");
                return "在住";
            // Status 4 keeps add-bill visible but hides the tips and the operation bar, although
            // it still computes the day-count text.
            case 4:
                tvCompanyAddBill.setVisibility(View.VISIBLE);
                statusTips.setVisibility(View.GONE);
                llOperation.setVisibility(View.GONE);
                setStatusTipsText();
                return "逾期";
            case 5:
                tvCompanyAddBill.setVisibility(View.GONE);
                statusTips.setVisibility(View.GONE);
                llOperation.setVisibility(View.GONE);
                return "结租";
            case 6:
                tvCompanyAddBill.setVisibility(View.GONE);
                statusTips.setVisibility(View.GONE);
                llOperation.setVisibility(View.GONE);
                return "已出租";
        }
        // Any code not listed returns an empty label and leaves every view's visibility as it was.
        return "";
    }

    /**
     * Compares today's date with the rent end time, parsed with the year-month-day format
     * resource, and writes either an overdue count or the days remaining.
     */
    private void setStatusTipsText() {
        int distanceDays = TimeUtils.getDistanceOfTwoDate(TimeUtils.getDateFormat(),
                TimeUtils.stringTimeParseDate(roomBean.getRentDetail().getEndTime(), getString(R.string.year_month_day)));
        // A negative distance is shown as its absolute value with the overdue label; for example a
        // distance of -3 shows 逾期3天 and a distance of 10 shows 剩余到期天数 10天.
        if (distanceDays < 0) {
            statusTips.setText(String.format("逾期%d天", -distanceDays));
        } else {
            statusTips.setText(String.format("剩余到期天数 %d天", TimeUtils.getDistanceOfTwoDate(TimeUtils.getDateFormat(),
                    TimeUtils.stringTimeParseDate(roomBean.getRentDetail().getEndTime(), getString(R.string.year_month_day)))));
        }
    }

    /**
     * Writes the contact as "name|phone", for example a bailor name and phone joined by a single
     * vertical bar.
     */
    private void refreshCompany(RoomDetailBean bean) {
        tvCompanyName.setText(bean.getCompany().getCompanyName());
        tvCompanyPhone.setText(String.format("%s|%s", bean.getCompany().getBailorName(), bean.getCompany().getBailorPhone()));
    }

    private void rentInfoView(RoomDetailBean bean) {
        tvTenancy.setText(String.format("%d个月", bean.getRentDuration()));
        // Codes 0 to 3 map to monthly, quarterly, half-yearly and yearly payment text; any other
        // code leaves the field blank.
        tvPayment.setText(getPayment(bean.getRentDetail().getChargePeriodType()));
        rentalList.clear();
        // A null tier list from the server leaves the rental list empty rather than failing.
        if (bean.getRentalDTOList() != null) {
            rentalList.addAll(bean.getRentalDTOList());
        }
        rentalAdapter.notifyDataSetChanged();
    }

    /**
     * The hint and both lists refresh only when at least one of current or moved-out renters has
     * entries; either list may be null on its own.
     */
    private void refreshRenters(RoomDetailBean bean) {
        if ((null != bean.getRenters() && !bean.getRenters().isEmpty())
                || (null != bean.getRentersOut() && !bean.getRentersOut().isEmpty())) {
            tvRenterHint.setVisibility(View.VISIBLE);
            renterList.clear();
            if (null != bean.getRenters()) {
                renterList.addAll(bean.getRenters());
            }
            renterAdapter.notifyDataSetChanged();
            renterHistoryList.clear();
            if (null != bean.getRentersOut()) {
                // The server's moved-out list is reversed in place before de-duplication, so of
                // two matching entries the one later in the server's order is kept.
                Collections.reverse(bean.getRentersOut());
                filterHistoryRenterList(bean.getRentersOut());
            }
            renterHistoryAdapter.notifyDataSetChanged();
        } else {
            tvRenterHint.setVisibility(View.GONE);
        }
    }

    /**
     * One handler serves every clickable view; screens that need roomBean get it as the "data"
     * extra, and each case's null check keeps taps before the first load from opening them.
     */
    @OnClick({R.id.iv_back, R.id.tv_call, R.id.ll_company_detail, R.id.ll_wait_bill,
            R.id.ll_company_rent_detail, R.id.tv_company_add_bill, R.id.tv_end_rent, R.id.tv_moveIn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_company_detail:
                if (roomBean != null) {
                    Intent intent = new Intent(mContext, CompanyDetailActivity.class);
                    intent.putExtra("data", roomBean);
                    ActivityUtils.startActivity(intent);
                }
                break;
            case R.id.ll_company_rent_detail:
                if (roomBean != null) {
                    Intent intent = new Intent(mContext, CompanyRentDetailActivity.class);
                    intent.putExtra("data", roomBean);
                    ActivityUtils.startActivity(intent);
                }
                break;
            case R.id.ll_wait_bill:
                toCompanyContractRoomBillListActivity(roomBean);
                break;
            case R.id.tv_call:
                if (roomBean != null && !TextUtils.isEmpty(roomBean.getCompany().getBailorPhone())) {
                    AndroidSystemUtils.callPhone(roomBean.getCompany().getBailorPhone());
                }
                break;
            case R.id.tv_company_add_bill:
                Intent intent = new Intent(mContext, BillAddActivity.class);
                intent.putExtra("contractId", epContractId);
                // Opened for a result with request code 1, carrying only the contract id rather
                // than roomBean.
                ActivityUtils.startActivityForResult(this, intent, 1);
                break;
            case R.id.tv_end_rent:
                toEndRent();
                break;
            case R.id.tv_moveIn:
                Intent chooseIntent = new Intent(mContext, CompanyCheckInTenantActivity.class);
                chooseIntent.putExtra("RoomDetailInfo", roomBean);
                ActivityUtils.startActivity(chooseIntent);
                break;
            default:
                break;
        }
    }

    private void toCompanyContractRoomBillListActivity(RoomDetailBean roomBean) {
        // Does nothing before a successful load, since every field copied below comes from
        // roomBean.
        if (roomBean == null) {
            return;
        }
        // Repackages the room detail into the two beans the bill list screen reads: contract dates
        // and company contact in one, room names, contract id and unpaid amount in the other.
        CompanyContractBillListBean.EpcFeeBillListsBean bean = new CompanyContractBillListBean.EpcFeeBillListsBean();
        CompanyContractDetailInfo info = new CompanyContractDetailInfo();
        info.setStartTime(roomBean.getStartTime());
        info.setEndTime(roomBean.getEndTime());
        info.setCompanyName(roomBean.getCompany().getCompanyName());
        info.setBailorName(roomBean.getCompany().getBailorName());
        info.setBailorPhone(roomBean.getCompany().getBailorPhone());

        bean.setApartName(roomBean.getApartName());
        bean.setBuildName(roomBean.getBuildName());
        bean.setContractId(roomBean.getContractId());
        bean.setNoPayAmount(roomBean.getNoPayAmount());

        Intent intent = new Intent(mContext, CompanyContractRoomBillListActivity.class);
        intent.putExtra("detailInfo", info);
        intent.putExtra("contractItem", bean);
        ActivityUtils.startActivity(intent);
    }

    /**
     * De-duplicates moved-out renters by name plus phone, keeping the first occurrence; for
     * example entries A, B, A with A's name and phone repeated yield A, B.
     */
    private void filterHistoryRenterList(List<RenterAddDTO> renterOutList) {
        renterHistoryList.clear();
        List<RenterAddDTO> disList = new ArrayList<>();
        List<String> nameList = new ArrayList<>();
        for (RenterAddDTO addDTO : renterOutList) {
            // The key joins name and phone with no separator; nameList grows alongside disList, so
            // each check scans every key kept so far.
            if (nameList.contains(String.format("%s%s", addDTO.getRenterName(), addDTO.getRenterPhone()))) {
                continue;
            } else {
                disList.add(addDTO);
                nameList.add(String.format("%s%s", addDTO.getRenterName(), addDTO.getRenterPhone()));
            }
        }
        renterHistoryList.addAll(disList);
    }

    @Override
    public void onRenterClick(int position, RenterAddDTO renter, boolean isCurrent) {
        Intent intent = new Intent(this, CompanyRenterActivity.class);
        intent.putExtra("renter", renter);
        startActivity(intent);
    }

    private void toEndRent() {
        // Only statuses 2 and 3 open a screen, matching the two states that show this button; any
        // other status or a null roomBean makes the tap do nothing.
        if (roomBean != null && roomBean.getStatus() == 2) {
            //待入住
            Intent intent = new Intent(mContext, CompanyEndRentActivity.class);
            intent.putExtra("data", roomBean);
            ActivityUtils.startActivity(intent);
        } else if (roomBean != null && roomBean.getStatus() == 3) {
            //租客已经入住
            Intent intent = new Intent(mContext, CompanyCheckOutInfoActivity.class);
            intent.putExtra("data", roomBean);
            ActivityUtils.startActivity(intent);
        }
    }

    @Override
    public void onAppEvent(EventBusUtils.AppEvent appEvent) {
        super.onAppEvent(appEvent);
        // Only event code 5000 reloads the detail; every event still reaches the base class first.
        if (appEvent.getEventCode() == 5000) {
            getData(epContractId);
        }
    }

    /**
     * Static and stateless, so it can be called before any view is bound.
     */
    private static String getPayment(int chargePeriodType) {
        switch (chargePeriodType) {
            case 0://月付
                return "月付";
            case 1://季付
                return "季付";
            case 2://半年付
                return "半年付";
            case 3://年付
                return "年付";
            default:
                return "";
        }
    }
}
