/*
 * Collects who gets a time-limited fingerprint grant on a room device and passes the request on to
 * FingerGrantBleActivity. The device arrives as a RoomDeviceBean in the intent extra "deviceId".
 * The user types in, or picks from contacts, a name and phone number, then picks a start and end
 * time. startDate and endDate are kept alongside the displayed text so the two pickers can check
 * each other. Confirming validates the fields, builds an AuthDTO and starts the next screen with
 * it and the device.
 */
package braneto.com.sighome.sigguanjia.equipment.activity;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;

import java.util.Date;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.equipment.bean.AuthDTO;
import braneto.com.sighome.sigguanjia.equipment.bean.RoomDeviceBean;
import braneto.com.sighome.sigguanjia.utils.Constants;
import braneto.com.sighome.sigguanjia.utils.TimeDatePickerUtils;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;

public class FingerGrantActivity extends AbstractBaseActivity {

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
   * The last picked times; null until a picker accepts a date. The end picker refuses to open
   * while startDate is null.
   */
  Date startDate;
  Date endDate;
  RoomDeviceBean roomDeviceBean;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    roomDeviceBean = (RoomDeviceBean) getIntent().getSerializableExtra("deviceId");
    ButterKnife.bind(this);
    // Only warns; the screen stays usable with Bluetooth off.
    if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
      ToastUtils.showToast("蓝牙设备未打开,请开启此功能后重试");
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_grant_blue;
  }

  @Override
  public void initViews() {
    setTitle("指纹授权");
  }

  /**
   * Stops at the first empty field with a toast, checking the name, then the phone, then both
   * times. The DTO is built and the next screen started only when all four fields have text.
   */
  public void addTimePassword() {
    AuthDTO dto = new AuthDTO();
    if (TextUtils.isEmpty(edName.getText().toString())) {
      ToastUtils.showToast("请输入姓名");
      return;
    }
    if (TextUtils.isEmpty(edPhone.getText().toString())) {
      ToastUtils.showToast("请输入手机号");
      return;
    }
    if (TextUtils.isEmpty(tvStartTime.getText().toString())
        || TextUtils.isEmpty(tvEndTime.getText().toString())) {
      ToastUtils.showToast("请设置时效");
      return;
    }
    // The times are sent as the formatted strings shown on screen, not taken from the Date fields.
    dto.setStartTime(tvStartTime.getText().toString());
    dto.setEndTime(tvEndTime.getText().toString());
    dto.setDeviceSn(roomDeviceBean.getDeviceSn());
    AuthDTO.Person.FingerInfo fingerInfo = new AuthDTO.Person.FingerInfo();
    // The finger name is filled from the phone number.
    fingerInfo.setFingerName(edPhone.getText().toString());
    AuthDTO.Person person =
        new AuthDTO.Person();
    person.setName(edName.getText().toString());
    person.setPhone(edPhone.getText().toString());
    person.setShare(0);
    person.setFingerInfo(fingerInfo);
    dto.setPerson(person);
    Intent intent = new Intent(this, FingerGrantBleActivity.class);
    // "AuthDTO" and "roomDeviceBean" are the keys FingerGrantBleActivity reads in initViews.
    intent.putExtra("AuthDTO", dto);
    intent.putExtra("roomDeviceBean", roomDeviceBean);
    ActivityUtils.startActivity(intent);
  }

  @OnClick({R.id.iv_phone, R.id.tv_start_time, R.id.tv_end_time, R.id.tv_confirm})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.tv_start_time:
        new TimeDatePickerUtils()
            .setOnTimeSelectListener(
                (date, v) -> {
                  // A start equal to the end is rejected as well as a later one, because the check
                  // is !before.
                  if (endDate != null && !date.before(endDate)) {
                    ToastUtils.showToast("开始时间不得大于结束时间");
                    return;
                  }
                  tvStartTime.setText(new TimeDatePickerUtils().format2.format(date));
                  startDate = date;
                })
            .setStartTime(this, 1, null);
        break;
      case R.id.tv_end_time:
        if (startDate == null) {
          ToastUtils.showToast("请先选择生效时间");
          return;
        }
        new TimeDatePickerUtils()
            .setOnTimeSelectListener(
                (date, v) -> {
                  // Here only a strictly earlier end is rejected, so an end equal to the start
                  // passes.
                  if (startDate != null && date.before(startDate)) {
                    ToastUtils.showToast("开始时间不得大于结束时间");
                    return;
                  }
                  endDate = date;
                  tvEndTime.setText(new TimeDatePickerUtils().format2.format(date));
                })
            .setStartTime(
                this,
                1,
                new TimeDatePickerUtils().format2.format(startDate.getTime() + 60 * 60 * 1000),
                new TimeDatePickerUtils().format2);
        break;
      case R.id.tv_confirm:
        addTimePassword();
        break;
      case R.id.iv_phone:
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        // Request code 0 is what onActivityResult matches on; the result carries the chosen
        // contact's URI.
        ActivityUtils.startActivityForResult(this, intent, 0);
        break;
      default:
        break;
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A result without data leaves both fields unchanged.
    if (requestCode == 0 && data != null) {
      Uri uri = data.getData();
      String[] contacts = Constants.getPhoneContacts(mContext, uri);
      // Element 0 fills the name field and element 1 fills the phone field.
      edName.setText(contacts[0]);
      edPhone.setText(contacts[1]);
    }
  }
}
