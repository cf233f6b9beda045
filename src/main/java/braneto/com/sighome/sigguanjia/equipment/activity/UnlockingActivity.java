/*
 * Shows a room lock's status and opens the lock, either through the server or over Bluetooth with
 * the YDBleManager SDK for locks that PurpleLightLockManager.isYDLock matches. getDeviceInfo fills
 * roomDeviceBean. For Bluetooth locks it then chains getYDBlueToothLock, initYD, initialize and
 * mathLock, and only mathLock's success sets initYDComplete. Tapping the open icon first asks the
 * server whether the room is empty. An empty room goes to openDoor. Otherwise ConfirmActivity is
 * started, and its result leads to openLiveInDoor. Every network call is disposed with the
 * activity lifecycle through AutoDispose.
 */
package braneto.com.sighome.sigguanjia.equipment.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.yunding.ydbleapi.blecallback.YDBleCallback;
import com.yunding.ydbleapi.manager.YDBleManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.bean.BaseResponse;
import braneto.com.sighome.sigguanjia.dialog.BottomWarrantManagerDialog;
import braneto.com.sighome.sigguanjia.equipment.bean.LockOpenDTO;
import braneto.com.sighome.sigguanjia.equipment.bean.RoomDeviceBean;
import braneto.com.sighome.sigguanjia.equipment.bean.YDBlueBean;
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.utils.LogX;
import braneto.com.sighome.sigguanjia.utils.ShopManager;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;
import braneto.com.sighome.sigguanjia.utils.UserInfoManager;
import braneto.com.sighome.sigguanjia.utils.lockmanager.PurpleLightLockManager;

public class UnlockingActivity extends AbstractBaseActivity {
    @BindView(R.id.tv_electricity)
    TextView tvElectricity;
    @BindView(R.id.tv_on_line)
    TextView tvOnLine;
    @BindView(R.id.iv_open)
    ImageView ivOpen;
    @BindView(R.id.tv_warrant)
    TextView tvWarrant;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.deviceId)
    TextView tvDeviceId;
    /**
     * Replaced in initViews by the intent extra. It is used for server unlocks, the empty-room
     * check and the record screen.
     */
    String deviceSn = "";
    /**
     * Null until getDeviceInfo succeeds. Every open path and the grant button check it and do
     * nothing while it is null.
     */
    RoomDeviceBean roomDeviceBean;
    /**
     * Set from getYDBlueToothLock's response. initYD, initialize and both Bluetooth open methods
     * read it, so they depend on that response having arrived.
     */
    YDBlueBean ydBlueBean;
    /**
     * Becomes true only when matchLock reports success. While it is false, the Bluetooth open
     * paths skip opening and show nothing.
     */
    boolean initYDComplete;

    @Override
    public void initViews() {
        setTitle(R.string.title_unlock);
        deviceSn = getIntent().getStringExtra("deviceSn");
        tvDeviceId.setText("设备编号：" + deviceSn);
        // Opens the unlock record list for the same device serial.
        setRightText(R.string.unlock_list, v -> {
            Intent intent = new Intent(mContext, LockOpenRecordActivity.class);
            intent.putExtra("deviceSn", deviceSn);
            ActivityUtils.startActivity(intent);
        });
        getDeviceInfo();
    }

    /**
     * Requests the device for the current shop's id and the intent's apartId, which is 0 when the
     * extra is missing. If no shop is selected, it only shows a toast and sends no request.
     */
    public void getDeviceInfo() {
        if (ShopManager.shareInst.getCurrentShop() == null) {
            ToastUtils.showToast("未选择门店");
            return;
        }
        // For a Bluetooth lock the dialog stays open through the second request, and
        // getYDBlueToothLock's response or error closes it. The other branches close it directly.
        showWaitingDialog("加载中...");
        RetrofitUitls.getApi().getApartDevice(ShopManager.shareInst.getCurrentShop().getId() + "", getIntent().getIntExtra("apartId", 0) + "", "7")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<RoomDeviceBean>>() {
                    @Override
                    public void showErrorMessage(Throwable th) {
                        super.showErrorMessage(th);
                        dismissDialog();
                        ToastUtils.showToast(th.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<RoomDeviceBean> response) {
                        if (response.isSuccess() && response.getData() != null) {
                            roomDeviceBean = response.getData();
                            setViewData();
                            // The grant button is hidden for Bluetooth locks, and onClick also
                            // refuses grants for them, before the lock's SDK credentials are
                            // requested.
                            if (PurpleLightLockManager.isYDLock(roomDeviceBean.getProductId())) {
                                tvWarrant.setVisibility(View.GONE);
                                getYDBlueToothLock();
                            } else {
                                dismissDialog();
                            }
                        } else {
                            dismissDialog();
                            ToastUtils.showToast(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Online means the value 1. Any other value shows offline with an outline dot and leaves the
     * battery text unchanged.
     */
    private void setViewData() {
        tvOnLine.setText(roomDeviceBean.getOnline() == 1 ? "在线" : "离线");
        if (roomDeviceBean.getOnline() == 1) {
            viewLine.setBackgroundResource(R.drawable.v_point_green);
            // The doubled percent sign prints a literal percent, so a battery value of 80 is shown
            // as the label followed by 80%.
            tvElectricity.setText(String.format("电量 %s%%", roomDeviceBean.getBattery()));
        } else {
            viewLine.setBackgroundResource(R.drawable.circle_equip_outline);
        }
    }

    /**
     * 获取蓝牙门锁信息
     */
    private void getYDBlueToothLock() {
        // Fetches Bluetooth credentials for the device serial and the logged-in user's phone. On
        // success, the shown device number is replaced with the serial from this response, and SDK
        // setup starts.
        RetrofitUitls.getApi().getBlueToothLock(roomDeviceBean.getDeviceSn(), UserInfoManager.shareInst.getPhone())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<YDBlueBean>>() {

                    @Override
                    public void showErrorMessage(Throwable th) {
                        super.showErrorMessage(th);
                        showMessageTips(th.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<YDBlueBean> response) {
                        // Runs before the success check, so the loading dialog closes on every
                        // response.
                        dismissDialog();
                        if (response.isSuccess()) {
                            ydBlueBean = response.getData();
                            tvDeviceId.setText("设备编号：" + ydBlueBean.getSn());
                            initYD();
                        } else
                            ToastUtils.showToast(response.getMessage());
                    }
                });
    }

    /**
     * Closes the waiting dialog and shows the message. Every SDK callback uses it, so a failure at
     * any stage of the chain also clears the dialog.
     */
    private void showMessageTips(String message) {
        dismissDialog();
        ToastUtils.showToast(message);
    }

    /**
     * 初始化云丁sdk
     */
    private void initYD() {
        YDBleManager.getInstance().setYDAppMark("YOUR_YD_APP_MARK", "https://saas-sdk.dding.net/", "https://passport.dding.net/");
        // The access token is set before initialize and matchLock run. Only an initialize result
        // of 0 continues to matching. Any other result ends the chain without a message.
        YDBleManager.getInstance().setAccessToken(mContext, ydBlueBean.getToken(), new YDBleCallback.GeneralCallback() {
            @Override
            public void onSuccess(Object... objects) {
                if (initialize() == 0) {
                    mathLock(ydBlueBean.getMac(), ydBlueBean.getDeviceSn());
                }
            }

            @Override
            public void onError(int code, String msg) {
                showMessageTips(msg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        YDBleManager.getInstance().delAccessToken(mContext);
    }

    /**
     * 初始化门锁信息
     */
    private void mathLock(String macStr, String deviceSn) {
        // onStage only logs progress. onSuccess is the single place that enables Bluetooth
        // opening.
        YDBleManager.getInstance().matchLock(mContext, macStr, deviceSn, new YDBleCallback.matchLockCallback() {
            @Override
            public void onStage(int stage, String msg) {
                Log.i("配置门锁信息", msg + stage);
            }

            @Override
            public void onSuccess(Object... objects) {
                initYDComplete = true;
            }

            @Override
            public void onError(int code, String msg) {
                showMessageTips(msg);
            }
        });
    }

    /**
     * 使用app与锁连接
     */
    private int initialize() {
        // Passes the serial, MAC, device index, product id and app version from ydBlueBean. initYD
        // checks the int result.
        return YDBleManager.getInstance().initialize(
                mContext,
                ydBlueBean.getDeviceSn(),
                ydBlueBean.getMac(),
                ydBlueBean.getDeviceIndex(),
                ydBlueBean.getProductId(),
                ydBlueBean.getAppVersion());
    }

    /**
     * 蓝牙mac地址格式化
     */
    private String bleMacFormat(String mac) {
        // A MAC that already contains colons is returned unchanged. Otherwise two-character pairs
        // are read from the end backwards, which reverses the byte order: A1B2C3 becomes
        // C3:B2:A1:, and the trailing colon is then cut off, giving C3:B2:A1.
        if (mac.contains(":")) {
            return mac;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = mac.length() - 2; i >= 0; i -= 2) {
            sb.append(mac.substring(i, i + 2) + ":");
        }
        String withColons = sb.toString();
        return withColons.substring(0, withColons.length() - 1);
    }

    /**
     * 云丁蓝牙开锁
     */
    public void bleOpenLock() {
        // Both SDK callbacks close the dialog through showMessageTips. An exception thrown by the
        // call itself is only logged. The user's real name is sent with the open request.
        showWaitingDialog("开门中...");
        try {
            YDBleManager.getInstance().openLock(mContext, bleMacFormat(ydBlueBean.getMac()), ydBlueBean.getDeviceSn(), UserInfoManager.shareInst.getRealName(), new YDBleCallback.GeneralCallback() {
                @Override
                public void onSuccess(Object... objects) {
                    showMessageTips("开锁成功！");
                }

                @Override
                public void onError(int code, String msg) {
                    showMessageTips(msg);
                }
            });
        } catch (Exception e) {
            LogX.e(e.getMessage());
        }
    }

    /**
     * Server-side unlock for non-Bluetooth locks. An empty room sends type 0 with no phone or
     * code. After renter confirmation, type 1 is sent with the phone and code that ConfirmActivity
     * returned. The operator's name also goes into the DTO.
     */
    public void openLock(String renterPhone, int type, String code) {
        showWaitingDialog("开门中...");
        LockOpenDTO params = new LockOpenDTO(deviceSn, renterPhone, type, code, UserInfoManager.shareInst.getName());
        RetrofitUitls.getApi().openLock(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<Object>>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        dismissDialog();
                        // Success here is judged by comparing the code with CODE_SUCCESS. The
                        // other requests use isSuccess instead.
                        if (baseResponse.getCode() == BaseResponse.CODE_SUCCESS) {
                            ToastUtils.showToast("开锁成功！");
                        } else {
                            ToastUtils.showToast(baseResponse.getMessage());
                        }
                    }

                    @Override
                    public void showErrorMessage(Throwable e) {
                        dismissDialog();
                        super.showErrorMessage(e);
                    }
                });
    }

    /**
     * The open icon always starts with the empty-room check. The grant button opens
     * BottomWarrantManagerDialog only after device info has loaded and only when the lock matches
     * neither isYDLock nor isYunLock.
     */
    @OnClick({R.id.iv_open, R.id.tv_warrant})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_open:
                verifyEmptyRoom(deviceSn);
                break;
            case R.id.tv_warrant:
                if (roomDeviceBean != null) {
                    if (PurpleLightLockManager.isYDLock(roomDeviceBean.getProductId())) {
                        ToastUtils.showToast("云丁门锁暂不支持授权功能");
                        return;
                    }
                    if (PurpleLightLockManager.isYunLock(roomDeviceBean.getProductId())) {
                        ToastUtils.showToast("该门锁暂不支持授权功能");
                        return;
                    }
                    new BottomWarrantManagerDialog(mContext, roomDeviceBean).show();
                }
                break;
            default:
                break;
        }
    }

    /***
     * 校验此房间是否为空房
     */
    private void verifyEmptyRoom(String deviceSn) {
        // Response data of 0 means an empty room, which opens directly. Any other value starts
        // ConfirmActivity. Null data is reported as an error.
        showWaitingDialog("");
        RetrofitUitls.getApi().verifyEmptyRoom(deviceSn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<Integer>>() {
                    @Override
                    public void onNext(BaseResponse<Integer> response) {
                        dismissDialog();
                        if (response.isSuccess()) {
                            if (response.getData() == null) {
                                ToastUtils.showToast("校验房间在住数据异常");
                            } else {
                                if (response.getData() == 0) {
                                    openDoor();
                                } else if (roomDeviceBean != null) { //不是空房，则跳转验证入住人
                                    // Before device info loads, the renter check is not opened,
                                    // as openDoor does nothing then either.
                                    Intent intent = new Intent(mContext, ConfirmActivity.class);
                                    intent.putExtra("isBLock", PurpleLightLockManager.isYDLock(roomDeviceBean.getProductId()));
                                    intent.putExtra("title", getIntent().getStringExtra("title"));
                                    intent.putExtra("apartId", getIntent().getIntExtra("apartId", 0));
                                    intent.putExtra("deviceSn", deviceSn);
                                    // The result comes back to onActivityResult, which also
                                    // requires result code 101 before opening.
                                    ActivityUtils.startActivityForResult(UnlockingActivity.this, intent, 101);

                                }
                            }
                        } else
                            ToastUtils.showToast(response.getMessage());
                    }

                    @Override
                    public void showErrorMessage(Throwable th) {
                        dismissDialog();
                        ToastUtils.showToast(th.getMessage());
                    }
                });

    }

    /**
     * Chooses Bluetooth or server unlock from the product id. A Bluetooth lock whose matching has
     * not finished is not opened.
     */
    private void openDoor() {

        if (roomDeviceBean != null) {
            if (PurpleLightLockManager.isYDLock(roomDeviceBean.getProductId())) {
                if (initYDComplete)//初始化成功才可以开门
                    bleOpenLock();
            } else
                openLock(null, 0, null);
        }
    }

    //验证入住人后开锁
    private void openLiveInDoor(Intent data) {
        // Bluetooth locks open the same way as an empty room. Server locks need the returned
        // intent, because the phone and code come from it.
        if (roomDeviceBean != null) {
            if (PurpleLightLockManager.isYDLock(roomDeviceBean.getProductId())) {
                if (initYDComplete) {
                    bleOpenLock();
                }
            } else {//通知后台门锁已开
                if (data != null) {
                    openLock(data.getStringExtra("renterPhone"), 1, data.getStringExtra("code"));
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmation that returns result code 101 for request 101 opens the door. Any
        // other result leaves it closed.
        if (requestCode == 101 && resultCode == 101) {
            openLiveInDoor(data);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_unlocking;
    }

}
