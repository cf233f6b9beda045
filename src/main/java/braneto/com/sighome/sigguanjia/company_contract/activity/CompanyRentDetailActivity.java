/*
 * Displays the details of one company room rental from a RoomDetailBean passed as the serializable
 * extra "data". initViews attaches two list adapters, and initData fills in the headline fields,
 * the rent and payment text, the deposit and two fee lists. The fees are split by paySide: 0 goes
 * to the company list and any other value goes to the personal list. Each list's header and
 * divider are shown only when that list has entries. If the contract has files, they appear in a
 * three-column grid, and tapping a file opens WebViewFilePreviewActivity when RegrexUtils accepts
 * its path, or shows a toast otherwise.
 */
package braneto.com.sighome.sigguanjia.company_contract.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.company_contract.adapter.CompanyRentDetailAdapter;
import braneto.com.sighome.sigguanjia.company_contract.bean.CompanyContractRoomDetailInfo;
import braneto.com.sighome.sigguanjia.company_contract.bean.RoomDetailBean;
import braneto.com.sighome.sigguanjia.person_contract.WebViewFilePreviewActivity;
import braneto.com.sighome.sigguanjia.person_contract.adapter.RentDetailFileAdapter;
import braneto.com.sighome.sigguanjia.utils.Constants;
import braneto.com.sighome.sigguanjia.utils.RegrexUtils;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;

public class CompanyRentDetailActivity extends AbstractBaseActivity {
    @BindView(R.id.tv_sign_time)
    TextView tvSignTime;
    @BindView(R.id.tv_room_name)
    TextView tvRoomName;
    @BindView(R.id.vw_line)
    View vwLine;
    @BindView(R.id.rv_fees_person)
    RecyclerView rvFeesPerson;
    @BindView(R.id.rv_picture)
    RecyclerView rvPicture;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_sign_time_name)
    TextView tvSignTimeName;
    @BindView(R.id.tv_sign_duration)
    TextView tvSignDuration;
    @BindView(R.id.tv_contract_type)
    TextView tvContractType;
    @BindView(R.id.tv_contract_price)
    TextView tvContractPrice;
    @BindView(R.id.tv_payment)
    TextView tvPayment;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.rv_fees)
    RecyclerView rvFees;
    @BindView(R.id.tv_deposit_price)
    TextView tvDepositPrice;
    @BindView(R.id.tv_personal)
    TextView tvPersonal;
    @BindView(R.id.vw_line_person)
    View vwLinePerson;
    @BindView(R.id.tv_picture)
    TextView tvPicture;
    List<String> photoList = new ArrayList<>();

    /**
     * Two instances of the same adapter type: one for company-paid fees and one for all other
     * fees.
     */
    CompanyRentDetailAdapter companyRentDetailAdapter = new CompanyRentDetailAdapter();
    CompanyRentDetailAdapter companyRentDetailAdapterPerson = new CompanyRentDetailAdapter();
    /**
     * Set in initData and read again later by the file click listener, so it must stay assigned
     * while the screen is open.
     */
    RoomDetailBean roomBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_company_contract_rent_detail;
    }


    @Override
    public void initViews() {
        setTitle("企业租赁详情");

        rvFees.setLayoutManager(new LinearLayoutManager(this));
        rvFees.setAdapter(companyRentDetailAdapter);
        rvFeesPerson.setLayoutManager(new LinearLayoutManager(this));
        rvFeesPerson.setAdapter(companyRentDetailAdapterPerson);
    }

    @Override
    public void initData() {

        // The extra must be present, because every following line dereferences roomBean and its
        // nested company, contract and rent detail objects.
        roomBean = (RoomDetailBean) getIntent().getSerializableExtra("data");
        tvSignTime.setText(roomBean.getStartTime());
        tvSignTimeName.setText("起始时间");
        // Joins village, building and apartment, so village A, building 3 and apartment 101 give
        // "A-3·101".
        tvRoomName.setText(String.format("%s-%s·%s",
                roomBean.getEpContract().getVillageName(), roomBean.getBuildName(), roomBean.getApartName()));
        tvCompanyName.setText(roomBean.getCompany().getCompanyName());

        // The duration is formatted with %d, so 12 gives "12个月".
        tvSignDuration.setText(String.format("%d个月", roomBean.getRentDuration()));
        // Only code 0 means a paper contract; every other value is shown as online signing.
        tvContractType.setText(roomBean.getRentDetail().getContractType() == 0 ? "纸质合同" : "线上签约");
        tvContractPrice.setText(String.format("%s元/月", Constants.priceFormat(roomBean.getRentDetail().getActualRental())));
        // Stays empty for codes outside 0 to 3, so an unknown period leaves tvPayment blank; for
        // example, code 2 gives half-yearly payment.
        String chargeMode = "";
        switch (roomBean.getRentDetail().getChargePeriodType()) {
            case 0:
                chargeMode = "月付";
                break;
            case 1:
                chargeMode = "季付";
                break;
            case 2:
                chargeMode = "半年付";
                break;
            case 3:
                chargeMode = "年付";
                break;
        }

        tvPayment.setText(chargeMode);


        List<CompanyContractRoomDetailInfo.FeesBean> fees = new ArrayList<>();
        List<CompanyContractRoomDetailInfo.FeesBean> feesPerson = new ArrayList<>();
        // Plain string concatenation, so the deposit appears exactly as the bean returns it,
        // followed by the yuan suffix.
        tvDepositPrice.setText(roomBean.getDepositFee() + "元");
        //收费项目
        for (CompanyContractRoomDetailInfo.FeesBean feesBean : roomBean.getFees()) {
            // Only paySide 0 counts as company-paid; for example, 1 or 2 both land in the personal
            // list.
            if (feesBean.getPaySide() == 0) {
                fees.add(feesBean);
            } else {
                feesPerson.add(feesBean);
            }
        }

        //非空处理
        if (!fees.isEmpty()) {
            // Headers are only ever made visible here and never hidden, so an empty list keeps
            // whatever visibility the layout gives them.
            vwLine.setVisibility(View.VISIBLE);
            tvCompany.setVisibility(View.VISIBLE);

        }

        if (!feesPerson.isEmpty()) {
            vwLinePerson.setVisibility(View.VISIBLE);
            tvPersonal.setVisibility(View.VISIBLE);

        }

        // Each adapter receives a new list built in this call, so the two lists share no entries.
        companyRentDetailAdapter.setNewInstance(fees);
        companyRentDetailAdapter.notifyDataSetChanged();
        companyRentDetailAdapterPerson.setNewInstance(feesPerson);

        companyRentDetailAdapterPerson.notifyDataSetChanged();
        //合同文件列表
        if (roomBean.getEpContract().getFiles() != null && !roomBean.getEpContract().getFiles().isEmpty()) {
            // The whole file section is skipped when the list is null or empty, and rvPicture then
            // gets no layout manager or adapter.
            tvPicture.setVisibility(View.VISIBLE);
            rvPicture.setLayoutManager(new GridLayoutManager(mContext, 3));
            rvPicture.setAdapter(adapter);
            // The lambda's adapter parameter shadows the field. The position i indexes the same
            // files list passed to the adapter below, so positions match.
            adapter.setOnItemClickListener(((adapter, view, i) -> {
                // Paths the format check rejects only show a toast and return, without opening a
                // preview.
                if (!RegrexUtils.isRightFormat(roomBean.getEpContract().getFiles().get(i).getFilePath())) {
                    ToastUtils.showToast("该文件不支持预览");
                    return;
                }
                Intent intent = new Intent(mContext, WebViewFilePreviewActivity.class);
                // The previewer receives the file path under the extra key "path".
                intent.putExtra("path", roomBean.getEpContract().getFiles().get(i).getFilePath());
                ActivityUtils.startActivity(intent);

            }));
            adapter.setNewInstance(roomBean.getEpContract().getFiles());
        }

    }

    /**
     * Initialized with the other fields when the activity is constructed, so it exists before
     * initData uses it despite being declared after the method.
     */
    RentDetailFileAdapter adapter = new RentDetailFileAdapter();


}
