/*
 * Shows the end-rent success screen and decides where the user lands after it. When launched with
 * isFromCheckOut true, the tip text switches to the move-out wording. The back key, back() and the
 * toContract button all unwind to CompanyContractNewActivity, while toMain unwinds to
 * MainActivity. When the screen is destroyed, it posts event code 5000 with no payload through
 * EventBusUtils.
 */
package braneto.com.sighome.sigguanjia.company_contract.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity;
import braneto.com.sighome.sigguanjia.MainActivity;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.utils.EventBusUtils;

public class CompanyEndRentSuccessActivity extends AbstractBaseActivity {

    @BindView(R.id.tips)
    TextView tips;

    @Override
    public int getLayoutId() {
        return R.layout.activity_end_rent_success;
    }

    @Override
    public void initViews() {
        // The default of false keeps the layout's own tip text when the extra is absent.
        boolean isFromCheckOut = getIntent().getBooleanExtra("isFromCheckOut", false);
        if (isFromCheckOut) {
            tips.setText("搬出成功");
        }
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Sent after super.onDestroy on each destruction, whichever path closed the screen.
        EventBusUtils.sendEvent(5000,null);
    }

    @Override
    public void onBackPressed() {
        // The false flag finishes the activities above CompanyContractNewActivity but keeps that
        // activity itself open.
        ActivityUtils.finishToActivity(CompanyContractNewActivity.class, false);
    }

    @Override
    public void back() {
        ActivityUtils.finishToActivity(CompanyContractNewActivity.class, false);
    }

    @OnClick({R.id.toContract, R.id.toMain})
    public void onViewClicked(View view) {
        // No default branch, so clicks from any other id do nothing.
        switch (view.getId()) {
            case R.id.toContract:
                ActivityUtils.finishToActivity(CompanyContractNewActivity.class, false);
                break;
            case R.id.toMain:
                ActivityUtils.finishToActivity(MainActivity.class, false);
                break;
        }
    }
}
