/*
 * Settings screen with three rows. Change password and about us each open their own activity.
 * Logout clears the session through UserInfoManager and posts event 1001 with no data. A single
 * handler serves all three rows by switching on the clicked view's id.
 */
package braneto.com.sighome.sigguanjia.user.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.utils.EventBusUtils;
import braneto.com.sighome.sigguanjia.utils.UserInfoManager;

public class SettingActivity extends AbstractBaseActivity {


    @BindView(R.id.ll_change_pass)
    LinearLayout llChangePass;
    @BindView(R.id.ll_about_us)
    LinearLayout llAboutUs;
    @BindView(R.id.tv_logout)
    TextView tvLogout;

    @Override
    public void initViews() {
        setTitle("设置");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @OnClick({R.id.ll_change_pass, R.id.ll_about_us, R.id.tv_logout})
    public void onViewClicked(View view) {
        // Only the three bound views reach this handler, and any other id would fall through with
        // no action.
        switch (view.getId()) {
            case R.id.ll_change_pass:
                gotoChangePass();
                break;
            case R.id.ll_about_us:
                gotoAboutUs();
                break;
            case R.id.tv_logout:
                logout();
                break;
        }
    }

    private void logout() {
        // This screen is not finished here. User state is cleared first and event 1001 is sent
        // after, so any receiver sees the logged-out state.
        UserInfoManager.shareInst.logout();
        EventBusUtils.sendEvent(1001, null);
    }

    private void gotoAboutUs() {
        // Starts AboutUsActivity with an explicit intent built on mContext, while change password
        // goes through ActivityUtils.
        Intent intent = new Intent(mContext, AboutUsActivity.class);
        startActivity(intent);
    }

    private void gotoChangePass() {
        ActivityUtils.startActivity(ChangePasswordActivity.class);
    }


}
