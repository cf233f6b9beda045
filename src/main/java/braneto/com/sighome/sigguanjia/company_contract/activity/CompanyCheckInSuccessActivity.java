package braneto.com.sighome.sigguanjia.company_contract.activity;

import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity;
import braneto.com.sighome.sigguanjia.MainActivity;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.company_contract.bean.RoomDetailBean;

/**
 * Success page after a renter moved into a company-contract room (from CompanyCheckInTenantActivity
 * or CompanyCheckInMeterActivity, with the room as "roomBean"). "View the room" and back return to
 * the room's CompanyContractNewActivity, which reloads on event 5000 sent before this page opened;
 * "Home" returns to the main screen.
 */
public class CompanyCheckInSuccessActivity extends AbstractBaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_company_check_in_success;
    }

    @Override
    public void initViews() {
        setTitle("搬入成功");
        RoomDetailBean roomBean = (RoomDetailBean) getIntent().getSerializableExtra("roomBean");
        TextView tvRoom = findViewById(R.id.tv_check_in_success_room);
        if (roomBean != null) {
            // The company part and its two spaces are left out when the room has no company or no
            // company name. The building and flat each fall back to "", so a room with neither
            // name shows just "-".
            String company = roomBean.getCompany() == null ? null : roomBean.getCompany().getCompanyName();
            tvRoom.setText((company == null ? "" : company + "  ")
                    + (roomBean.getBuildName() == null ? "" : roomBean.getBuildName()) + "-"
                    + (roomBean.getApartName() == null ? "" : roomBean.getApartName()));
        } else {
            tvRoom.setText("");
        }
        // This button shares back() with the back key, so both leave the page the same way.
        findViewById(R.id.tv_check_in_success_room_btn).setOnClickListener(v -> back());
        // With false, MainActivity stays open and every page above it closes, including the room
        // and the move-in steps.
        findViewById(R.id.tv_check_in_success_main_btn).setOnClickListener(v ->
                ActivityUtils.finishToActivity(MainActivity.class, false));
    }

    @Override
    public void back() {
        // Closes the move-in steps and shows the room again.
        ActivityUtils.finishToActivity(CompanyContractNewActivity.class, false);
    }

    @Override
    public void onBackPressed() {
        // This calls back() instead of the default back action, which would close only this page
        // and uncover the finished move-in form.
        back();
    }
}
