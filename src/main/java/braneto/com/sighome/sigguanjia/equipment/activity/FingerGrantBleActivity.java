/*
 * Runs the second half of a fingerprint grant: it registers the grant with the server, then writes
 * it to the lock over Bluetooth. The AuthDTO and RoomDeviceBean come from the intent.
 * initRequestUserId posts the DTO with auth type 4 and stores the reply in addAuthResult. The same
 * DTO is then posted again with type 2, and that reply's ids are copied into the stored result.
 * For a finger lock, the SDK then enrolls the finger with those ids and the stored validity
 * window. Any failure goes through showError, which shows the retry button and clears isConfig so
 * the back action is allowed again.
 */
package braneto.com.sighome.sigguanjia.equipment.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.bean.BaseResponse;
import braneto.com.sighome.sigguanjia.dialog.GrantSuccessDialog;
import braneto.com.sighome.sigguanjia.equipment.bean.AuthDTO;
import braneto.com.sighome.sigguanjia.equipment.bean.RoomDeviceBean;
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;
import braneto.com.sighome.sigguanjia.utils.lockmanager.AddAuthResult;
import braneto.com.sighome.sigguanjia.utils.lockmanager.PurpleLightLockManager;
import braneto.com.sighomesdk.SIGLockApi;
import braneto.com.sighomesdk.entity.DevicesBean;
import braneto.com.sighomesdk.entity.resp.SIGLockResp;
import braneto.com.sighomesdk.listener.SetFingerListener;
import braneto.com.sighomesdk.service.BluetoothService;

public class FingerGrantBleActivity extends AbstractBaseActivity {
  @BindView(R.id.finger_gif)
  ImageView fingerGif;
  @BindView(R.id.loading)
  ImageView loading;
  @BindView(R.id.error)
  ImageView error;
  @BindView(R.id.tip)
  TextView tip;
  @BindView(R.id.again)
  TextView again;
  AuthDTO authDTO;
  /**
   * Built from the type 4 reply and updated with the ids from the type 2 reply; both the SDK call
   * and the cleanup delete read from it.
   */
  AddAuthResult addAuthResult;
  /**
   * Starts true, so back is refused while the first requests run; only showError sets it to false.
   */
  boolean isConfig = true;
  RoomDeviceBean roomDeviceBean;

  @Override
  public int getLayoutId() {
    return R.layout.activity_grant_ble_finger;
  }

  @Override
  public void initViews() {
    roomDeviceBean = (RoomDeviceBean) getIntent().getSerializableExtra("roomDeviceBean");
    setTitle("指纹授权");
    Glide.with(this).load(R.drawable.finger).into(fingerGif);
    loading.setImageResource(R.drawable.finger_loading);
    AnimationDrawable drawable = (AnimationDrawable) loading.getDrawable();
    drawable.start();
    authDTO = (AuthDTO) getIntent().getSerializableExtra("AuthDTO");
    // Starts the first request as soon as the screen opens, with the loading animation already
    // running.
    initRequestUserId();
  }

  /**
   * Also the retry path: it hides the error state and restarts from the type 4 request.
   */
  private void initRequestUserId() {
    again.setVisibility(View.GONE);
    tip.setText("读取成功，正在授权...");
    error.setVisibility(View.GONE);
    loading.setVisibility(View.VISIBLE);
    authDTO.setAuthType(4);
    requestAuthDTO();
  }

  private void initRequestFingerId() {
    authDTO.setAuthType(2);
    requestAuthDTO();
  }

  private void requestAuthDTO() {
    RetrofitUitls.getApi()
        .addAuth(authDTO)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            new BaseHttpSubscriber<BaseResponse<AddAuthResult>>() {
              @Override
              public void onNext(BaseResponse<AddAuthResult> response) {
                if (response.isSuccess()) {
                  // Both requests share this subscriber code, so the auth type on the shared DTO
                  // tells which request this reply belongs to.
                  if (authDTO.getAuthType() == 4) {
                    addAuthResult = response.getData();
                    initRequestFingerId();
                  } else {
                    // Only authId and id are taken from the second reply; the user id and times
                    // stay those of the first.
                    addAuthResult.setAuthId(response.getData().getAuthId());
                    addAuthResult.setId(response.getData().getId());
                    // For products that are not finger locks, nothing further happens after the
                    // second reply.
                    if (PurpleLightLockManager.isFingerLock(roomDeviceBean.getProductId())) {
                      startAddFingerSetAction();
                    }
                  }
                } else {
                  // A server-side failure and a transport error both end in showError, with the
                  // message shown in the toast and the tip text.
                  showError(response.getMessage());
                }
              }

              @Override
              public void showErrorMessage(Throwable e) {
                super.showErrorMessage(e);
                showError(e.getMessage());
              }
            });
  }

  /**
   * Called only after the lock rejects the finger, to remove the grant record created on the
   * server; its outcome is only logged.
   */
  private void deleteAuthDTO() {
    RetrofitUitls.getApi()
        .deleteAuth(addAuthResult.getId())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            new BaseHttpSubscriber<BaseResponse<Object>>() {
              @Override
              public void onNext(BaseResponse<Object> response) {
                Log.e("删除授权记录", response.getMessage());
              }

              @Override
              public void showErrorMessage(Throwable e) {
                Log.e("删除授权记录", e.getMessage());
              }
            });
  }

  private void showError(String msg) {
    isConfig = false;
    ToastUtils.showToast(msg);
    again.setVisibility(View.VISIBLE);
    tip.setText(msg);
    error.setVisibility(View.VISIBLE);
    loading.setVisibility(View.GONE);
  }
  /** 添加指纹锁授权接口 */
  private void startAddFingerSetAction() {
    DevicesBean bean = new DevicesBean();
    bean.setDeviceid(roomDeviceBean.getDeviceSn());
    bean.setProductid(roomDeviceBean.getProductId());
    bean.setMac(roomDeviceBean.getMac());
    long startTime = 0;
    long endTime;

    // The server times are parsed in this format and divided down to seconds; for example,
    // 1,700,000,000,000 ms becomes 1,700,000,000.
    SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    try {
      startTime = simpleDate.parse(addAuthResult.getStartTime()).getTime() / 1000;
      endTime = simpleDate.parse(addAuthResult.getEndTime()).getTime() / 1000;
    } catch (ParseException e) {
      Log.e("时间转换", "时间错误");
      endTime = 0;
    }
    SIGLockApi.getInstance().initSdk(this, 1);
    SIGLockApi.getInstance()
        .setFingerAction(
            bean,
            1,
            addAuthResult.getAuthId(),
            addAuthResult.getUserId(),
            false,
            false,
            startTime,
            endTime,
            new SetFingerListener() {
              @Override
              public void startConfigFinger() {
                isConfig = true;
              }

              @Override
              public void result(SIGLockResp sigLockResp) {
                // A nonzero errCode shows the error and deletes the server record; zero shows the
                // success dialog.
                if (sigLockResp.errCode != 0) {
                  showError(sigLockResp.errStr);
                  deleteAuthDTO();
                } else {
                  new GrantSuccessDialog(mContext, FingerGrantBleActivity.this).show();
                }
                // The Bluetooth service is stopped after every result, whether it succeeded or
                // failed.
                Intent intent = new Intent();
                intent.setClass(mContext, BluetoothService.class);
                stopService(intent);
              }
            });
  }

  @Override
  public void back() {
    // While isConfig is true, the back action only shows a wait toast.
    if (isConfig) {
      ToastUtils.showToast("正在授权中，请稍等！");
    } else {
      super.back();
    }
  }

  @OnClick({R.id.again})
  public void onclick(View view) {
    switch (view.getId()) {
      case R.id.again:
        initRequestUserId();
        break;
      default:
        break;
    }
  }
}
