/*
 * Shows the app's name and version and opens the two legal pages. initViews looks up the two text
 * views and wires the agreement and policy rows to openWeb. initData fills the texts from
 * AppUtils, so it relies on those views and must run after initViews.
 */
package braneto.com.sighome.sigguanjia.user.activity;

import android.content.Intent;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.WebviewActivity;
import braneto.com.sighome.sigguanjia.network.EnvirmentConfig;

/**
 * About us (from SettingActivity): app name and version, plus the user agreement and the privacy
 * policy, opened in WebviewActivity with the same urls and titles as on the login screen.
 */
public class AboutUsActivity extends AbstractBaseActivity {

    private TextView tvAppName;
    private TextView tvVersion;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void initViews() {
        setTitle("关于我们");
        tvAppName = findViewById(R.id.tv_about_app_name);
        tvVersion = findViewById(R.id.tv_about_version);
        findViewById(R.id.ll_about_agreement).setOnClickListener(v ->
                openWeb(EnvirmentConfig.getUserAgreementURL(), "用户协议"));
        findViewById(R.id.ll_about_policy).setOnClickListener(v ->
                openWeb(EnvirmentConfig.getPocilyURL(), "隐私政策"));
    }

    @Override
    public void initData() {
        tvAppName.setText(AppUtils.getAppName());
        // The version text is the prefix "版本号 V" followed directly by the versionName that
        // AppUtils reports.
        tvVersion.setText("版本号 V" + AppUtils.getAppVersionName());
    }

    /**
     * The url and title go to WebviewActivity under the extra keys url and title.
     */
    private void openWeb(String url, String title) {
        Intent intent = new Intent(mContext, WebviewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        ActivityUtils.startActivity(intent);
    }
}
