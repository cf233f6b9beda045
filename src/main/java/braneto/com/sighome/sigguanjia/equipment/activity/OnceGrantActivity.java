/*
 * Collects a name and phone number, which can be typed or filled from the system contacts picker,
 * and sends a one-time authorization for the device whose serial arrived in the launching intent
 * under "deviceId". The click handler sends the contact icon to the picker with request code 0 and
 * the confirm button to addTimePassword. onActivityResult copies the picked contact back into the
 * two fields. The addAuth request runs on the io scheduler and its result is handled on the main
 * thread, where the waiting dialog is closed and either a success dialog or the server message is
 * shown.
 */
package braneto.com.sighome.sigguanjia.equipment.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.bean.BaseResponse;
import braneto.com.sighome.sigguanjia.dialog.GrantSuccessDialog;
import braneto.com.sighome.sigguanjia.equipment.bean.AuthDTO;
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.utils.Constants;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;
import braneto.com.sighome.sigguanjia.utils.lockmanager.AddAuthResult;

public class OnceGrantActivity extends AbstractBaseActivity {

    @BindView(R.id.ed_name)
    EditText edName;
    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.iv_phone)
    ImageView ivPhone;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    @Override
    public int getLayoutId() {
        return R.layout.activity_grant_once;
    }

    @Override
    public void initViews() {
        setTitle("单次授权");

    }


    /**
     * Checks run in order: empty name, empty phone, then phone format through
     * Constants.isPhoneNumberValid. The first failure shows a toast and returns before any dialog
     * or request, so nothing is sent.
     */
    public void addTimePassword() {
        final AuthDTO authDTO = new AuthDTO();
        if (TextUtils.isEmpty(edName.getText().toString())) {
            ToastUtils.showToast("请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(edPhone.getText().toString())) {
            ToastUtils.showToast("请输入手机号");
            return;
        }


        if (!Constants.isPhoneNumberValid(edPhone.getText().toString())) {
            ToastUtils.showToast("请输入正确的手机号");
            return;
        }
        authDTO.setDeviceSn(getIntent().getStringExtra("deviceId"));
        // Auth type 7 is the only field that separates this request from the period grant, which
        // sends 3 through the same addAuth call.
        authDTO.setAuthType(7);

        AuthDTO.Person person = new AuthDTO.Person();
        person.setName(edName.getText().toString());
        person.setPhone(edPhone.getText().toString());
        authDTO.setPerson(person);
        // Both onNext and showErrorMessage dismiss this dialog, so every response path closes it.
        showWaitingDialog("单次密码授权中....");
        RetrofitUitls.getApi().addAuth(authDTO)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpSubscriber<BaseResponse<AddAuthResult>>() {
                    @Override
                    public void onNext(BaseResponse<AddAuthResult> addAuthResultBaseResponse) {
                        dismissDialog();
                        if (addAuthResultBaseResponse.isSuccess()) {
                            new GrantSuccessDialog(mContext, OnceGrantActivity.this).show();
                        } else {
                            ToastUtils.showToast(addAuthResultBaseResponse.getMessage());
                        }

                    }

                    // Runs the base subscriber's handling first, then closes the dialog and toasts
                    // the throwable's own message.
                    @Override
                    public void showErrorMessage(Throwable e) {
                        super.showErrorMessage(e);
                        dismissDialog();
                        ToastUtils.showToast(e.getMessage());
                    }
                });
    }

    @OnClick({R.id.iv_phone, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_phone:
                // Request code 0 must match the check in onActivityResult, or the picked contact
                // is never copied.
                Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                ActivityUtils.startActivityForResult(this, intent, 0);
                break;
            case R.id.tv_confirm:
                addTimePassword();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Runs only for request code 0 with non-null data. Index 0 of the array from
        // Constants.getPhoneContacts goes to the name field and index 1 to the phone field.
        if (requestCode == 0 && data != null) {
            Uri uri = data.getData();
            String[] contacts = Constants.getPhoneContacts(mContext, uri);
            edName.setText(contacts[0]);
            edPhone.setText(contacts[1]);
        }
    }
}
