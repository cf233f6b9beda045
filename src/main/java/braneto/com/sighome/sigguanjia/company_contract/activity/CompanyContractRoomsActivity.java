package braneto.com.sighome.sigguanjia.company_contract.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.Arrays;
import java.util.List;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.company_contract.adapter.ViewPagerAdapter;
import braneto.com.sighome.sigguanjia.company_contract.bean.CompanyContractDetailInfo;
import braneto.com.sighome.sigguanjia.utils.ViewPager2Util;

/**
 * One company contract (from the company contract list and the company refund screens): company
 * name, term and status above three tabs, the company and its files (ContractCompanyInfoFragment),
 * the rooms let under the contract (ContractRoomListFragment) and the company bills
 * (ContractBillListFragment). The tab fragments read the contract id and the status from this
 * activity. Extras: companyID (company contract id), companyName, contractDate ("start 至 end"),
 * status (contract status as text) and current (starting tab, 0 to 2).
 */
public class CompanyContractRoomsActivity extends AbstractBaseActivity {

    private final List<String> tabs = Arrays.asList("企业合同", "房间合同", "企业账单");

    private int companyID;
    private String statusName;
    private String companyName;
    private String contractDate;

    @Override
    public int getLayoutId() {
        return R.layout.activity_company_contract_rooms;
    }

    @Override
    public void initViews() {
        setTitle("企业合同");
        companyID = getIntent().getIntExtra("companyID", 0);
        if (companyID == 0) {
            // The refund screens also pass the contract id as "contractId".
            companyID = getIntent().getIntExtra("contractId", 0);
        }
        statusName = getIntent().getStringExtra("status");
        companyName = getIntent().getStringExtra("companyName");
        contractDate = getIntent().getStringExtra("contractDate");
        int current = getIntent().getIntExtra("current", 0);

        TextView tvName = findViewById(R.id.tv_rooms_company_name);
        TextView tvDate = findViewById(R.id.tv_rooms_contract_date);
        TextView tvStatus = findViewById(R.id.tv_rooms_status);
        tvName.setText(companyName == null ? "" : companyName);
        // The "合同期限：" prefix is added only when a date was passed.
        tvDate.setText(contractDate == null ? "" : "合同期限：" + contractDate);
        tvStatus.setText(statusText(statusName));
        findViewById(R.id.tv_rooms_bill_summary).setOnClickListener(v -> openBillSummary());

        TabLayout tabLayout = findViewById(R.id.tab_rooms);
        ViewPager2 viewPager = findViewById(R.id.vp_rooms);
        viewPager.setAdapter(new ViewPagerAdapter(this, tabs));
        // The limit equals the tab count, so all three fragments stay alive and switching tabs
        // does not rebuild them.
        viewPager.setOffscreenPageLimit(tabs.size());
        new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> tab.setText(tabs.get(position))).attach();
        ViewPager2Util.setVP2slop(viewPager);
        // If current is 0, negative or 3 or more, the first tab stays selected.
        if (current > 0 && current < tabs.size()) {
            viewPager.setCurrentItem(current, false);
        }
    }

    /**
     * Company contract status name; codes as on the company contract list: 0 机构待签, 2 用户待签,
     * 3 租约中, 5 已到期, 6 已解约.
     */
    static String statusText(String status) {
        // The text "null" is treated the same as having no status.
        if (TextUtils.isEmpty(status) || "null".equals(status)) {
            return "";
        }
        switch (status) {
            case "0":
                return "机构待签";
            case "2":
                return "用户待签";
            case "3":
                return "租约中";
            case "5":
                return "已到期";
            case "6":
                return "已解约";
            default:
                // Codes 1 and 4, and any code not listed, show no status.
                return "";
        }
    }

    /**
     * Unpaid totals of every room of the contract (CompanyContractBillListActivity), which goes on
     * to the bills of one room.
     */
    private void openBillSummary() {
        CompanyContractDetailInfo info = new CompanyContractDetailInfo();
        info.setCompanyName(companyName);
        // For example, "A 至 B" gives start "A" and end "B". "A 至" splits into one part, because
        // split drops trailing empty strings, so no end time is set.
        if (contractDate != null && contractDate.contains("至")) {
            String[] parts = contractDate.split("至");
            info.setStartTime(parts[0].trim());
            if (parts.length > 1) {
                info.setEndTime(parts[1].trim());
            }
        }
        Intent intent = new Intent(mContext, CompanyContractBillListActivity.class);
        // The next screen reads the contract id under "id".
        intent.putExtra("id", companyID);
        intent.putExtra("detailInfo", info);
        startActivity(intent);
    }

    /**
     * The tab fragments read the contract id from here. It is 0 when neither extra was passed.
     */
    public int getCompanyID() {
        return companyID;
    }

    public String getStatusName() {
        return statusName;
    }
}
