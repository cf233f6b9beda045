/*
 * Collects a name, phone, password and validity window for the room device passed in as
 * "roomDeviceBean", then grants a time-limited password by one of two paths chosen by
 * PurpleLightLockManager.isYDLock on the product id. When isYDLock returns false, getCodeIdForBle
 * obtains an auth id and value from the server. SIGLockApi then writes the code to the lock with
 * the window in epoch seconds, and the server is told the outcome through digCodeNotify or
 * bleDigitalCodeDel. When isYDLock returns true, a single addAuth request with auth type 3 carries
 * the window and password. startDate and endDate, set by the picker callbacks, are state shared
 * between onClick and the lock write. Requests are bound to the activity lifecycle with
 * AutoDispose.
 */
package braneto.com.sighome.sigguanjia.equipment.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.bean.BaseResponse;
import braneto.com.sighome.sigguanjia.dialog.GrantSuccessDialog;
import braneto.com.sighome.sigguanjia.equipment.bean.AuthDTO;
import braneto.com.sighome.sigguanjia.equipment.bean.IndexBean;
import braneto.com.sighome.sigguanjia.equipment.bean.RoomDeviceBean;
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.utils.Constants;
import braneto.com.sighome.sigguanjia.utils.LogX;
import braneto.com.sighome.sigguanjia.utils.TimeDatePickerUtils;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;
import braneto.com.sighome.sigguanjia.utils.lockmanager.AddAuthResult;
import braneto.com.sighome.sigguanjia.utils.lockmanager.PurpleLightLockManager;
import braneto.com.sighomesdk.SIGLockApi;
import braneto.com.sighomesdk.entity.DevicesBean;
import braneto.com.sighomesdk.entity.resp.SIGLockResp;
import braneto.com.sighomesdk.listener.SetPersonCodeListener;

public class TimePeriodGrantActivity extends AbstractBaseActivity {


    @BindView(R.id.ed_name)
    EditText edName;
    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.ed_password)
    EditText edPassword;
    @BindView(R.id.tv_random)
    TextView tvRandom;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    /**
     * Set only inside the picker callbacks, each at the same moment as its text view. The text
     * views supply the formatted strings sent to the server, while these Date objects supply the
     * epoch seconds written to the lock.
     */
    Date startDate;
    Date endDate;
    /**
     * Read once in initViews. Its product id picks the grant path, and its mac, product id, serial
     * and id feed the SDK and server calls.
     */
    private RoomDeviceBean roomDeviceBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_period_password;
    }

    @Override
    public void initViews() {
        setTitle("时效密码");
        roomDeviceBean = (RoomDeviceBean) getIntent().getSerializableExtra("roomDeviceBean");


    }


    /**
     * Checks run in order: name, phone, phone format, password, then both time texts. In this
     * class the time texts are set only together with startDate and endDate, so once the last
     * check passes both Date fields hold the picked values.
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
        if (TextUtils.isEmpty(edPassword.getText().toString())) {
            ToastUtils.showToast("请设置密码");
            return;
        }
        if (TextUtils.isEmpty(tvStartTime.getText().toString()) ||
                TextUtils.isEmpty(tvEndTime.getText().toString())) {
            ToastUtils.showToast("请设置时效");
            return;
        }
        // The result of isYDLock on the product id decides the path: false takes the
        // server-plus-lock route below, true takes the single addAuth request in the else branch.
        if (!PurpleLightLockManager.isYDLock(roomDeviceBean.getProductId())) {
            showWaitingDialog("数据配置中....");
            // Argument order is phone, name, password, start text, end text, device serial, device
            // id. The start and end values are the formatted strings shown on screen.
            RetrofitUitls.getApi().getCodeIdForBle(
                    edPhone.getText().toString(), edName.getText().toString(),
                    edPassword.getText().toString(), tvStartTime.getText().toString()
                    , tvEndTime.getText().toString(), roomDeviceBean.getDeviceSn(), roomDeviceBean.getId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                    .subscribe(new BaseHttpSubscriber<BaseResponse<IndexBean>>() {
                        @Override
                        public void onNext(BaseResponse<IndexBean> indexResponse) {
                            // On success the waiting dialog stays open. It is closed only after
                            // the second server call returns.
                            if (indexResponse.isSuccess()) {
                                LogX.e("objectBaseResponse", indexResponse.getData().toString());
                                // Identifies the target lock for the SDK by mac, product id and
                                // device serial, all copied from roomDeviceBean.
                                DevicesBean devicesBean = new DevicesBean();
                                devicesBean.setMac(roomDeviceBean.getMac());
                                devicesBean.setProductid(roomDeviceBean.getProductId());
                                devicesBean.setDeviceid(roomDeviceBean.getDeviceSn());
                                IndexBean indexBean = indexResponse.getData();
                                // The SDK is initialised on every grant, immediately before the
                                // code is written.
                                SIGLockApi.getInstance().initSdk(mContext, 1);
                                // The server's authId and value are written to the lock. The
                                // window goes in as seconds by dividing getTime() milliseconds by
                                // 1000; for example, 1,700,000,000,000 ms becomes 1,700,000,000.
                                SIGLockApi.getInstance().setPersonCodeAction(devicesBean, 31, indexBean.getAuthId(), indexBean.getValue(), "0", false, false, startDate.getTime() / 1000, endDate.getTime() / 1000, new SetPersonCodeListener() {
                                    @Override
                                    public void result(SIGLockResp sigLockResp) {
                                        LogX.e("objectBaseResponse-sigLockResp", sigLockResp.toString());
                                        // An errCode of 0 is the only result treated as the lock
                                        // accepting the code; every other value takes the delete
                                        // branch.
                                        if (sigLockResp.errCode == 0) {
                                            // Reports the written code to the server with the
                                            // record id and authId from indexBean, together with
                                            // the same phone, name and password.
                                            RetrofitUitls.getApi().digCodeNotify(roomDeviceBean.getId(), roomDeviceBean.getDeviceSn(), edPhone.getText().toString(), edName.getText().toString(), edPassword.getText().toString(), indexBean.getId(), indexBean.getAuthId())
                                                    .subscribeOn(Schedulers.io())
                                                    .observeOn(AndroidSchedulers.mainThread())
                                                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle())))
                                                    .subscribe(new BaseHttpSubscriber<BaseResponse<Object>>() {
                                                        @Override
                                                        public void onNext(BaseResponse<Object> objectBaseResponse) {
                                                            dismissDialog();
                                                            ToastUtils.showToast("授权成功");
                                                            finish();
                                                        }

                                                        @Override
                                                        public void showErrorMessage(Throwable e) {
                                                            super.showErrorMessage(e);
                                                            dismissDialog();
                                                            ToastUtils.showToast("授权成功");
                                                            finish();
                                                        }
                                                    });

                                        } else {
                                            // Sends the same fields as the notify call so the
                                            // server can drop the record the lock refused. Both
                                            // callbacks close the dialog and show the lock's
                                            // errStr, and the activity stays open.
                                            RetrofitUitls.getApi().bleDigitalCodeDel(roomDeviceBean.getId(), roomDeviceBean.getDeviceSn(), edPhone.getText().toString(), edName.getText().toString(), edPassword.getText().toString(), indexBean.getId(), indexBean.getAuthId())
                                                    .subscribeOn(Schedulers.io())
                                                    .observeOn(AndroidSchedulers.mainThread())
                                                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle())))
                                                    .subscribe(new BaseHttpSubscriber<BaseResponse<Object>>() {
                                                        @Override
                                                        public void onNext(BaseResponse<Object> objectBaseResponse) {
                                                            dismissDialog();
                                                            ToastUtils.showToast(sigLockResp.errStr);
                                                        }

                                                        @Override
                                                        public void showErrorMessage(Throwable e) {
                                                            super.showErrorMessage(e);
                                                            dismissDialog();
                                                            ToastUtils.showToast(sigLockResp.errStr);
                                                        }
                                                    });
                                        }

                                    }
                                });


                            } else {
                                // The server refused to issue a code, so the lock is never
                                // contacted and its message is shown.
                                dismissDialog();
                                ToastUtils.showToast(indexResponse.getMessage());
                            }

                        }

                        @Override
                        public void showErrorMessage(Throwable e) {
                            super.showErrorMessage(e);
                            // Only the dialog is closed here; any message display is left to
                            // BaseHttpSubscriber.
                            dismissDialog();
                        }
                    });
        } else {
            // This path sends the times as the displayed text and the device serial from the
            // "deviceId" extra, not from roomDeviceBean. The password travels inside Person.
            authDTO.setStartTime(tvStartTime.getText().toString());
            authDTO.setEndTime(tvEndTime.getText().toString());
            authDTO.setDeviceSn(getIntent().getStringExtra("deviceId"));
            authDTO.setAuthType(3);

            AuthDTO.Person person = new AuthDTO.Person();
            person.setName(edName.getText().toString());
            person.setPhone(edPhone.getText().toString());
            person.setPassword(edPassword.getText().toString());

            authDTO.setPerson(person);
            // Both onNext and showErrorMessage dismiss this dialog.
            showWaitingDialog("数据配置中....");
            RetrofitUitls.getApi().addAuth(authDTO)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                    .subscribe(new BaseHttpSubscriber<BaseResponse<AddAuthResult>>() {
                        @Override
                        public void onNext(BaseResponse<AddAuthResult> addAuthResultBaseResponse) {
                            dismissDialog();
                            if (addAuthResultBaseResponse.isSuccess()) {
                                new GrantSuccessDialog(mContext, TimePeriodGrantActivity.this).show();
                            } else {
                                ToastUtils.showToast(addAuthResultBaseResponse.getMessage());
                            }

                        }

                        @Override
                        public void showErrorMessage(Throwable e) {
                            super.showErrorMessage(e);
                            dismissDialog();
                            ToastUtils.showToast(e.getMessage());
                        }
                    });
        }


    }


    @OnClick({R.id.tv_start_time, R.id.tv_end_time, R.id.tv_confirm, R.id.iv_phone, R.id.tv_random})
    public void onClick(View view) {
        // Closes the soft keyboard before handling any of the five clicks.
        TimeDatePickerUtils.closeKeybord();
        switch (view.getId()) {
            case R.id.tv_start_time:
                // A start date is rejected unless it is strictly before endDate. With the end at
                // 10:00, picking 10:00 fails because before returns false for equal times. If no
                // end is set yet, any start is accepted.
                new TimeDatePickerUtils().setOnTimeSelectListener((date, v) -> {
                    //选中事件回调
                    if (endDate != null) {


                        if (!date.before(endDate)) {
                            ToastUtils.showToast("开始时间不得大于结束时间");
                            return;
                        }
                    }
                    tvStartTime.setText(new TimeDatePickerUtils().format2.format(date));
                    startDate = date;
                }).setStartTime(this, 1, null);
                break;
            case R.id.tv_end_time:
                // The end picker needs startDate, both for its initial value and for the
                // comparison in its callback.
                if (startDate == null) {
                    ToastUtils.showToast("请先选择生效时间");
                    return;
                }
                // The picker receives startDate plus one hour (60*60*1000 = 3,600,000 ms),
                // formatted with format2, so a 09:00 start offers 10:00. An end equal to the start
                // passes, because only a strictly earlier date is rejected.
                new TimeDatePickerUtils().setOnTimeSelectListener((date, v) -> {
                    //选中事件回调
                    if (startDate != null) {


                        if (date.before(startDate)) {
                            ToastUtils.showToast("开始时间不得大于结束时间");
                            return;
                        }
                    }
                    endDate = date;
                    tvEndTime.setText(new TimeDatePickerUtils().format2.format(date));

                }).setStartTime(this, 1, new TimeDatePickerUtils().format2.format(startDate.getTime() + 60 * 60 * 1000), new TimeDatePickerUtils().format2);
                break;
            case R.id.tv_confirm:
                addTimePassword();
                break;
            case R.id.tv_random:
                // Fills the password field with the value from Constants.getRandomSex(), which the
                // user can still edit before confirming.
                edPassword.setText(Constants.getRandomSex());
                break;
            case R.id.iv_phone:
                // Request code 0 must match the check in onActivityResult.
                Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                ActivityUtils.startActivityForResult(this, intent, 0);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Runs only for request code 0 with non-null data. Index 0 of the array from
        // Constants.getPhoneContacts fills the name field and index 1 fills the phone field.
        if (requestCode == 0 && data != null) {
            Uri uri = data.getData();
            String[] contacts = Constants.getPhoneContacts(mContext, uri);
            edName.setText(contacts[0]);
            edPhone.setText(contacts[1]);
        }
    }
}
