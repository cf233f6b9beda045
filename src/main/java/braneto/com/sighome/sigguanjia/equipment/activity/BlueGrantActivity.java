/*
 * Collects a person's name and phone plus a start and end time, then submits them as a Bluetooth
 * authorization for the device serial passed in the "deviceId" intent extra. The two time labels
 * open pickers whose choices are checked against each other through the startDate and endDate
 * fields. The end picker cannot open until a start has been chosen. The phone icon opens the
 * system contact picker, and onActivityResult copies the chosen contact into the name and phone
 * fields. Confirm validates the inputs and sends an AuthDTO off the main thread, then shows either
 * a success dialog or the server message.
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

import java.util.Date;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.bean.BaseResponse;
import braneto.com.sighome.sigguanjia.dialog.GrantSuccessDialog;
import braneto.com.sighome.sigguanjia.equipment.bean.AuthDTO;
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.utils.Constants;
import braneto.com.sighome.sigguanjia.utils.TimeDatePickerUtils;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;
import braneto.com.sighome.sigguanjia.utils.lockmanager.AddAuthResult;

/**
 * 蓝牙授权
 */
public class BlueGrantActivity extends AbstractBaseActivity {

    @BindView(R.id.ed_name)
    EditText edName;
    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.iv_phone)
    ImageView ivPhone;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    /**
     * These hold the last accepted picker values. The labels show the formatted text, and these
     * fields are only used to compare the two times and to place the end picker.
     */
    private Date startDate;
    Date endDate;

    @Override
    public int getLayoutId() {
        return R.layout.activity_grant_blue;
    }


    @Override
    public void initViews() {
        setTitle("蓝牙授权");
    }

    @OnClick({R.id.tv_start_time, R.id.tv_end_time, R.id.tv_confirm, R.id.iv_phone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_start_time:
                new TimeDatePickerUtils().setOnTimeSelectListener((date, v) -> {
                    // A start equal to or later than the chosen end is rejected, which leaves both
                    // the label and startDate unchanged.
                    if (endDate != null && !date.before(endDate)) {
                        ToastUtils.showToast("开始时间不得大于结束时间");
                        return;
                    }
                    tvStartTime.setText(new TimeDatePickerUtils().format2.format(date));
                    startDate = date;
                }).setStartTime(this, 1, null);
                break;
            case R.id.tv_end_time:
                // The end picker opens relative to startDate, so a start must exist before it can
                // open.
                if (startDate == null) {
                    ToastUtils.showToast("请先选择生效时间");
                    return;
                }
                new TimeDatePickerUtils().setOnTimeSelectListener((date, v) -> {
                    // Only an end strictly before the start is refused, so an end equal to the
                    // start passes here.
                    if (startDate != null && date.before(startDate)) {
                        ToastUtils.showToast("开始时间不得大于结束时间");
                        return;
                    }
                    endDate = date;
                    tvEndTime.setText(new TimeDatePickerUtils().format2.format(date));
                }).setStartTime(this, 1, new TimeDatePickerUtils().format2.format(startDate.getTime() + 3600000), new TimeDatePickerUtils().format2);
                break;
            case R.id.tv_confirm:
                addTimePassword();
                break;
            case R.id.iv_phone:
                ActivityUtils.startActivityForResult(this, new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), 0);
                break;
            default:
                break;
        }
    }


    /**
     * 蓝牙授权
     */
    public void addTimePassword() {
        AuthDTO dto = new AuthDTO();

        // The checks run in order: name, phone present, phone format, then both time labels. The
        // first failure shows its toast and returns before any request is sent.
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

        // Checks the label text, which the pickers fill alongside the date fields.
        if (TextUtils.isEmpty(tvStartTime.getText().toString()) || TextUtils.isEmpty(tvEndTime.getText().toString())) {
            ToastUtils.showToast("请设置时效");
            return;
        }

        AuthDTO.Person person = new AuthDTO.Person();
        person.setName(edName.getText().toString());
        person.setPhone(edPhone.getText().toString());
        person.setShare(0);
        dto.setPerson(person);

        // Times are sent as the labels' formatted strings, not as the Date fields.
        dto.setStartTime(tvStartTime.getText().toString());
        dto.setEndTime(tvEndTime.getText().toString());
        // The serial comes from the launching intent; if that extra is absent, the DTO gets null.
        dto.setDeviceSn(getIntent().getStringExtra("deviceId"));
        dto.setAuthType(4);

        showWaitingDialog("蓝牙授权中....");

        // The request runs on an io thread and its callbacks run on the main thread. The waiting
        // dialog is dismissed on both the success path and the error path.
        RetrofitUitls.getApi().addAuth(dto).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpSubscriber<BaseResponse<AddAuthResult>>() {
                    @Override
                    public void onNext(BaseResponse<AddAuthResult> response) {
                        dismissDialog();
                        if (response.isSuccess()) {
                            new GrantSuccessDialog(mContext, BlueGrantActivity.this).show();
                        } else {
                            ToastUtils.showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void showErrorMessage(Throwable throwable) {
                        super.showErrorMessage(throwable);
                        dismissDialog();
                        ToastUtils.showToast(throwable.getMessage());
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the contact pick started from the phone icon. A null data intent
        // leaves the fields untouched.
        if (requestCode == 0 && data != null) {
            Uri uri = data.getData();
            // The helper's array is read with index 0 as the name and index 1 as the phone number.
            String[] contacts = Constants.getPhoneContacts(mContext, uri);
            edName.setText(contacts[0]);
            edPhone.setText(contacts[1]);
        }
    }

}
