/*
 * Shows the phone number held by UserInfoManager. The confirm button opens EditPhone2Activity to
 * enter a new number, and this screen is left open underneath.
 */
package braneto.com.sighome.sigguanjia.user.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.utils.UserInfoManager;

public class EditPhone1Activity extends AbstractBaseActivity {

    @BindView(R.id.userPhone)
    TextView userPhone;

    @OnClick(R.id.tv_ok)
    public void onOkClick(View view){
        ActivityUtils.startActivity(EditPhone2Activity.class);
    }

    @Override
    public void initViews() {
        setTitle("手机号");
        String phone = UserInfoManager.shareInst.getPhone();
        // The number is read only here in initViews, so a change made elsewhere does not appear
        // until this screen sets up its views again.
        userPhone.setText(phone);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_phone1;
    }

}
