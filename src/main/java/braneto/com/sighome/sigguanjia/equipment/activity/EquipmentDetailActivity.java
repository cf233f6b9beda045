/*
 * Shows one apartment's smart lock, water meter and electricity meter. initData loads the room's
 * device detail and both latest meter readings, and the detail response decides which status,
 * battery, bind and "more" views appear. Bind buttons pass through a camera-permission check to
 * the QR scanner, and the scanned content opens a BindDialog. The "more" icons open a bottom sheet
 * for unlocking or meter reading, plus unbinding. Entered readings come back through the listener
 * callbacks, are posted as a record, and then that meter's reading is reloaded.
 */
package braneto.com.sighome.sigguanjia.equipment.activity;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.bean.BaseResponse;
import braneto.com.sighome.sigguanjia.bean.Customer;
import braneto.com.sighome.sigguanjia.company_contract.bean.CompanyEleWaterBean;
import braneto.com.sighome.sigguanjia.equipment.bean.BindBean;
import braneto.com.sighome.sigguanjia.equipment.bean.DetailBean;
import braneto.com.sighome.sigguanjia.equipment.bean.MeterAddBean;
import braneto.com.sighome.sigguanjia.equipment.bean.RoomDeviceBean;
import braneto.com.sighome.sigguanjia.equipment.bean.UnbindBean;
import braneto.com.sighome.sigguanjia.equipment.pop.BindDialog;
import braneto.com.sighome.sigguanjia.equipment.pop.UnbindDialog;
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.test.BottomEleEditDialog;
import braneto.com.sighome.sigguanjia.test.BottomSelectDialog;
import braneto.com.sighome.sigguanjia.test.BottomWaterEditDialog;
import braneto.com.sighome.sigguanjia.utils.Constants;
import braneto.com.sighome.sigguanjia.utils.EventBusUtils;
import braneto.com.sighome.sigguanjia.utils.PermissionUtils;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;
import braneto.com.sighome.sigguanjia.zxing.android.CaptureActivity;

/**
 * 房间设备详情
 */

public class EquipmentDetailActivity extends AbstractBaseActivity implements BottomWaterEditDialog.GetWaterNumListener
        , BottomEleEditDialog.GetEleNumListener, UnbindDialog.UnbindListener, BindDialog.BindListener {
    @BindView(R.id.iv_back)
    ImageView back;
    @BindView(R.id.sv_head)
    HorizontalScrollView svHead;
    @BindView(R.id.room_name)
    TextView roomName;

    @BindView(R.id.water_status)
    View waterStatus;
    @BindView(R.id.water_online_status)
    TextView waterOnlineStatus;
    @BindView(R.id.tv_water_num)
    TextView tvWaterNum;
    @BindView(R.id.tv_water_time)
    TextView tvWaterTime;
    @BindView(R.id.tv_water_get_num)
    Button tvWaterGetNum;
    @BindView(R.id.water_more)
    ImageView waterMore;
    @BindView(R.id.tv_bind_water)
    TextView tvBindWater;
    @BindView(R.id.rl_water)
    RelativeLayout rlWater;

    @BindView(R.id.lock_status)
    View lockStatus;
    @BindView(R.id.lock_online_status)
    TextView lockOnlineStatus;
    @BindView(R.id.lock_data_icon)
    ImageView lockDataIcon;
    @BindView(R.id.lock_data)
    TextView lockData;
    @BindView(R.id.tv_bind_lock)
    TextView tvBindLock;
    @BindView(R.id.lock_more)
    ImageView lockMore;

    @BindView(R.id.ele_status)
    View eleStatus;
    @BindView(R.id.ele_online_status)
    TextView eleOnlineStatus;
    @BindView(R.id.tv_elec_num)
    TextView tvElecNum;
    @BindView(R.id.tv_elec_time)
    TextView tvElecTime;
    @BindView(R.id.tv_elec_get_num)
    Button tvElecGetNum;
    @BindView(R.id.ele_more)
    ImageView eleMore;
    @BindView(R.id.tv_bind_ele)
    TextView tvBindEle;
    @BindView(R.id.rl_elec)
    RelativeLayout rlEle;

    /**
     * Read from the "apartId" intent extra, defaulting to 0 when absent; every request sends it,
     * and the list and unlock screens receive it.
     */
    private int apartId;
    BottomWaterEditDialog waterEditDialog;
    BottomEleEditDialog eleEditDialog;
    /**
     * Last successful room-detail response; it stays null until getRoomDetail succeeds, and the
     * reading buttons, the select sheet and unBindDevice read their device serials from it.
     */
    private DetailBean bean;
    BottomSelectDialog selectDialog;
    /**
     * Device label saved when the scanner is launched, so the scan result handled in
     * onActivityResult opens BindDialog for the same kind of device.
     */
    private String deviceType = "智能门锁";
    /**
     * Set only by the water and electricity "more" icons and read by showMeter to choose the input
     * dialog; the lock "more" icon leaves it unchanged.
     */
    private int type = 0;//表类型 0水表 1电表
    private String intentName = "apartId";
    /**
     * Each flag turns true only after its reading has loaded successfully; while it is false, the
     * reading button refetches the reading instead of opening the input dialog.
     */
    private boolean waterShow = false, eleShow = false;//水电表是否已读
    /**
     * Comes from the boolean extra "energyWrite" with default false; it gates both reading buttons
     * and the reading entry in the select sheet.
     */
    private boolean energyWrite = false;//抄表权限

    @Override
    public int getLayoutId() {
        return R.layout.activity_equipment_detail;
    }

    @Override
    public void initViews() {
        hiddenNaviBar();
        requestLoctionPermissions();
        energyWrite = getIntent().getBooleanExtra("energyWrite", false);
        // Header and meter sections stay hidden until refreshView runs on a successful detail
        // load, and both reading buttons stay disabled until getDeviceNumber gets an answer.
        svHead.setVisibility(View.GONE);
        rlWater.setVisibility(View.GONE);
        rlEle.setVisibility(View.GONE);
        tvWaterGetNum.setEnabled(false);
        tvElecGetNum.setEnabled(false);
    }

    @Override
    public void initData() {
        // apartId must be read before the requests below, because each of them sends it.
        apartId = getIntent().getIntExtra(intentName, 0);
        getRoomDetail();
        // Flags are cleared before both reading requests start, and each request's success
        // callback sets only its own flag.
        waterShow = false;
        eleShow = false;
        getDeviceNumber(Constants.METER_COLD_WATER, tvWaterNum, tvWaterGetNum);
        getDeviceNumber(Constants.METER_ELEC, tvElecNum, tvElecGetNum);
    }

    /**
     * 获取表读数
     * 有设备表读数则显示设备表读数 无设备表读数显示表读数
     */
    private void getDeviceNumber(int type, TextView tvNum, Button tvGetNum) {
        // The button text shows loading while the request runs; callbacks replace it with "抄表" on
        // success or "重试" on failure.
        tvGetNum.setText("加载中");
        RetrofitUitls.getApi().getEleWater(apartId, type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<CompanyEleWaterBean>>() {

                    @Override
                    public void onNext(BaseResponse<CompanyEleWaterBean> response) {
                        if (response.getCode() == BaseResponse.CODE_SUCCESS) {
                            // The device-reported reading wins, and the manually recorded meterCur
                            // is only a fallback: deviceMeterCur null with meterCur 12.5 displays
                            // materFormat(12.5).
                            Double meterNum = response.getData().getDeviceMeterCur() != null ? response.getData().getDeviceMeterCur() : response.getData().getMeterCur();
                            tvNum.setText(Constants.materFormat(meterNum));
                            tvGetNum.setEnabled(true);
                            // A missing meter time is shown as "暂无" instead of an empty label.
                            String time = response.getData().getMeterTime() == null ? "暂无" : response.getData().getMeterTime();
                            // The type argument picks the flag and time label to update; any value
                            // other than METER_COLD_WATER is handled as electricity.
                            if (type == Constants.METER_COLD_WATER) {
                                waterShow = true;
                                tvWaterTime.setText(String.format("上次更新时间 %s", time));
                            } else {
                                eleShow = true;
                                tvElecTime.setText(String.format("上次更新时间 %s", time));
                            }

                            tvGetNum.setText("抄表");
                        } else {
                            // On a non-success code both reading buttons become enabled, but the
                            // flag stays false, so the next tap refetches rather than opening the
                            // input dialog.
                            ToastUtils.showToast(response.getMessage());
                            tvWaterGetNum.setEnabled(true);
                            tvElecGetNum.setEnabled(true);
                            tvGetNum.setText("重试");
                        }
                    }

                    @Override
                    public void showErrorMessage(Throwable e) {
                        // Network or parse failures take the same retry path as a non-success
                        // code.
                        ToastUtils.showToast(e.getMessage());
                        tvWaterGetNum.setEnabled(true);
                        tvElecGetNum.setEnabled(true);
                        tvGetNum.setText("重试");
                    }
                });
    }


    /**
     * 更新状态
     */
    private void refreshView(DetailBean bean) {
        // Sections become visible only here, and the title joins building and apartment names with
        // "·"; then each device row is updated with index 0 lock, 1 water, 2 electricity.
        svHead.setVisibility(View.VISIBLE);
        rlWater.setVisibility(View.VISIBLE);
        rlEle.setVisibility(View.VISIBLE);
        roomName.setText(String.format("%s·%s", bean.getBuildName(), bean.getApartName()));
        /**门锁*/
        updateState(bean.getLock(), lockStatus, lockOnlineStatus, lockDataIcon, lockData, tvBindLock, lockMore, 0);
        /**水表*/
        updateState(bean.getWaterDevice(), waterStatus, waterOnlineStatus, null, null, tvBindWater, waterMore, 1);
        /**电表*/
        updateState(bean.getElectricityDevice(), eleStatus, eleOnlineStatus, null, null, tvBindEle, eleMore, 2);
    }

    /**
     * 更新状态
     *
     * @param device         设备信息
     * @param statusView     图标
     * @param onlineView     在离线状态
     * @param iconView       门锁电量图标
     * @param lockData       门锁电量
     * @param tvBInd         绑定按钮
     * @param moreView       更多按钮
     * @param equipmentStyle 设备类型
     */
    private void updateState(RoomDeviceBean device, View statusView, TextView onlineView, ImageView iconView, TextView lockData,
                             TextView tvBInd, View moreView, int equipmentStyle) {
        // A device counts as unbound when it is null or has no serial; only then is the bind
        // button shown. The battery views are touched only for equipmentStyle 0, because the meter
        // rows pass null for them.
        if (device == null || device.getDeviceSn() == null) {//未绑定
            tvBInd.setVisibility(View.VISIBLE);
            statusView.setVisibility(View.GONE);
            onlineView.setVisibility(View.GONE);
            if (equipmentStyle == 0) {
                lockData.setVisibility(View.GONE);
                iconView.setVisibility(View.GONE);
            }
            moreView.setVisibility(View.GONE);
        } else {
            tvBInd.setVisibility(View.GONE);
            statusView.setVisibility(View.VISIBLE);
            onlineView.setVisibility(View.VISIBLE);
            if (equipmentStyle == 0) {
                lockData.setVisibility(View.VISIBLE);
                iconView.setVisibility(View.VISIBLE);
            }
            moreView.setVisibility(View.VISIBLE);

            // Online code 1 gives green and "在线", 0 gives pink and "离线", and any other value gives
            // pink and "未知".
            if (device.getOnline() == 1) {//在线
                statusView.setBackgroundResource(R.drawable.circle_green);
                onlineView.setText("在线");
            } else if (device.getOnline() == 0) {
                statusView.setBackgroundResource(R.drawable.circle_pink);
                onlineView.setText("离线");
            } else {
                statusView.setBackgroundResource(R.drawable.circle_pink);
                onlineView.setText("未知");
            }
            if (equipmentStyle == 0) {
                // The battery value is followed by a literal percent sign, so 80 is shown as
                // "80%".
                lockData.setText(String.format("%s%%", device.getBattery()));
            }
        }
    }

    @OnClick({R.id.ele_more, R.id.iv_back, R.id.lock_more, R.id.rl_elec, R.id.rl_water, R.id.water_more,
            R.id.tv_bind_lock, R.id.tv_bind_water, R.id.tv_bind_ele, R.id.tv_water_get_num, R.id.tv_elec_get_num})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.water_more:
                // type must be set before the sheet opens, because choosing "抄表" later calls
                // showMeter, which reads it; the index passed on is the one unBindDevice uses.
                type = 0;
                showChangeDialog(1);
                break;
            case R.id.ele_more:
                type = 1;
                showChangeDialog(2);
                break;
            case R.id.lock_more:
                showChangeDialog(0);
                break;
            case R.id.rl_water:
                // Tapping a meter section opens its list screen, passing apartId under the same
                // extra key this screen reads.
                Intent intent = new Intent(mContext, WaterEquipmentListActivity.class);
                intent.putExtra(intentName, apartId);
                startActivity(intent);
                break;
            case R.id.rl_elec:
                Intent intent2 = new Intent(mContext, ElecEquipmentListActivity.class);
                intent2.putExtra(intentName, apartId);
                startActivity(intent2);
                break;
            case R.id.tv_bind_lock:
                // The label passed here becomes deviceType only if camera permission is already
                // granted.
                checkBind("智能门锁");
                break;
            case R.id.tv_bind_water:
                checkBind("智能水表");
                break;
            case R.id.tv_bind_ele:
                checkBind("智能电表");
                break;

            case R.id.tv_water_get_num:
                // Order of checks: permission first, then a not-yet-loaded reading is refetched
                // and the tap ends; only a loaded reading opens the dialog, prefilled with the
                // shown value when a water device is bound and empty otherwise.
                if (!energyWrite) {
                    ToastUtils.showLongToast(mContext, getString(R.string.no_purview));
                    return;
                }
                if (!waterShow) {
                    getDeviceNumber(Constants.METER_COLD_WATER, tvWaterNum, tvWaterGetNum);
                    return;
                }
                if (bean.getWaterDevice() != null && bean.getWaterDevice().getDeviceSn() != null) {
                    waterEditDialog = new BottomWaterEditDialog(mContext, tvWaterNum.getText().toString(), this);
                } else {
                    waterEditDialog = new BottomWaterEditDialog(mContext, "", this);
                }
                waterEditDialog.show();
                break;
            case R.id.tv_elec_get_num:
                // Same sequence as the water button, using the electricity flag, device and
                // labels.
                if (!energyWrite) {
                    ToastUtils.showLongToast(mContext, getString(R.string.no_purview));
                    return;
                }
                if (!eleShow) {
                    getDeviceNumber(Constants.METER_ELEC, tvElecNum, tvElecGetNum);
                    return;
                }
                if (bean.getElectricityDevice() != null && bean.getElectricityDevice().getDeviceSn() != null) {
                    eleEditDialog = new BottomEleEditDialog(mContext, tvElecNum.getText().toString(), this);
                } else {
                    eleEditDialog = new BottomEleEditDialog(mContext, "", this);
                }
                eleEditDialog.show();
                break;
        }
    }

    /**
     * 扫描二维码绑定设备
     */
    private void checkBind(String type) {
        // The returned list holds the permissions still denied; if it is non-empty, the
        // explanation is shown and CAMERA is requested, and the scanner is not started on this
        // path.
        List<String> listPermission = PermissionUtils.checkMorePermissions(mContext, new String[]{Manifest.permission.CAMERA});
        if (!listPermission.isEmpty()) {//未授权
            showPrivacyHint("摄像头权限使用说明：\n我们需要申请摄像头权限以便您能通过扫一扫功能实现设备绑定服务。拒绝或者取消授权则不能使用相关服务，但不影响使用其他服务");
            PermissionUtils.requestMorePermissions(mContext, new String[]{Manifest.permission.CAMERA}, REQUEST_CODE_CAMERAPERMISSIONS);
        } else {//已授权
            // deviceType is stored before the scanner starts with request code 0, which is the
            // code onActivityResult turns into a bind.
            deviceType = type;
            Intent intentBar = new Intent(mContext, CaptureActivity.class);
            startActivityForResult(intentBar, 0);
        }
    }

    /**
     * 绑定
     *
     * @param bean
     */
    private void bindDevice(BindBean bean) {
        // The dialog gets the device label, the apartment and scanned serial, and this activity as
        // listener, so bind() runs when it reports success.
        BindDialog dialog = new BindDialog(this, deviceType, bean, this);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * 解绑
     */
    private void unBindDevice(int index) {
        // index 0, 1 and 2 take the serial from the lock, water and electricity entries of bean;
        // any other index leaves the serial unset and keeps the lock label.
        UnbindBean unbindBean = new UnbindBean();
        unbindBean.setApartId(apartId);
        //0门锁 1水表 2电表
        String type = "智能门锁";
        switch (index) {
            case 0:
                unbindBean.setDeviceSn(bean.getLock().getDeviceSn());
                break;
            case 1:
                unbindBean.setDeviceSn(bean.getWaterDevice().getDeviceSn());
                type = "智能水表";
                break;
            case 2:
                unbindBean.setDeviceSn(bean.getElectricityDevice().getDeviceSn());
                type = "智能电表";
                break;
        }
        // The dialog calls back unbind() on this activity after it succeeds.
        UnbindDialog dialog = new UnbindDialog(this, type, unbindBean, this);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for request 0 with non-null data becomes a bind, using the "codedContent"
        // extra as the device serial.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    if (data != null) {
                        String result = data.getStringExtra("codedContent");
                        BindBean bindBean = new BindBean();
                        bindBean.setApartId(apartId);
                        bindBean.setDeviceSn(result);
                        bindDevice(bindBean);
                    }
                    break;
            }
        }
        // Request code 1 starts the scanner again whatever the result code was, and its result
        // then arrives on the request-0 path above.
        if (requestCode == 1) {
            Intent intentBar = new Intent(mContext, CaptureActivity.class);
            startActivityForResult(intentBar, 0);
        }
    }

    /**
     * 获取详情
     */
    private void getRoomDetail() {
        // Both the error and the success callback dismiss this waiting dialog, so it never stays
        // open after a response.
        showWaitingDialog("加载中...");
        RetrofitUitls.getApi().roomDeviceDetail(apartId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).subscribe(new BaseHttpSubscriber<BaseResponse<DetailBean>>() {

            @Override
            public void showErrorMessage(Throwable e) {
                super.showErrorMessage(e);
                EquipmentDetailActivity.this.dismissDialog();
                ToastUtils.showToast(e.getMessage());
            }

            @Override
            public void onNext(BaseResponse<DetailBean> response) {
                EquipmentDetailActivity.this.dismissDialog();
                if (response.getCode() == BaseResponse.CODE_SUCCESS) {
                    // The response is stored before refreshView, so later clicks see the same data
                    // the views show; on a non-success code the previous bean is kept.
                    EquipmentDetailActivity.this.bean = response.getData();
                    refreshView(EquipmentDetailActivity.this.bean);
                } else {
                    ToastUtils.showToast(response.getMessage());
                }
            }
        });
    }

    private void showChangeDialog(int index) {
        // The lock sheet offers "开锁" and the meter sheets offer "抄表", both with id 0; each sheet
        // also gets "解除绑定" with id 1.
        List<Customer.DicsBean> list = new ArrayList<>();
        if (index == 0) {
            list.add(new Customer.DicsBean(0, "开锁"));
        } else {
            list.add(new Customer.DicsBean(0, "抄表"));
        }
        list.add(new Customer.DicsBean(1, "解除绑定"));
        // showSelDialog must run before setData because it replaces selectDialog with a new
        // instance.
        showSelDialog(index);
        selectDialog.setData(list);
        selectDialog.show();
    }


    private void showSelDialog(int index) {
        // The choice is dispatched by its display text, not its position; any entry other than
        // unlock or read unbinds using the captured index.
        selectDialog = new BottomSelectDialog(this, (item, position) -> {
            if ("开锁".equals(item.getDicValue())) {//开锁
                Intent intent1 = new Intent(mContext, UnlockingActivity.class);
                // The unlock screen gets the lock serial, apartId, and a title made by joining
                // village, building and apartment names with no separator.
                intent1.putExtra("deviceSn", bean.getLock().getDeviceSn());
                intent1.putExtra("title", bean.getVillageName() + bean.getBuildName() + bean.getApartName());
                intent1.putExtra("apartId", apartId);
                startActivity(intent1);
            } else if ("抄表".equals(item.getDicValue())) {
                //抄表
                showMeter();
            } else {
                unBindDevice(index);
            }
        });
    }

    private void showMeter() {
        // Reached from the sheet, so it repeats the permission check; type 0 opens the water
        // dialog and any other value opens the electricity dialog, each prefilled only when its
        // device has a serial.
        if (!energyWrite) {
            ToastUtils.showLongToast(mContext, getString(R.string.no_purview));
            return;
        }
        if (type == 0) {//水
            if (bean.getWaterDevice() != null && bean.getWaterDevice().getDeviceSn() != null) {
                waterEditDialog = new BottomWaterEditDialog(mContext, tvWaterNum.getText().toString(), this);
            } else {
                waterEditDialog = new BottomWaterEditDialog(mContext, "", this);
            }
            waterEditDialog.show();
        } else {
            if (bean.getElectricityDevice() != null && bean.getElectricityDevice().getDeviceSn() != null) {
                eleEditDialog = new BottomEleEditDialog(mContext, tvElecNum.getText().toString(), this);
            } else {
                eleEditDialog = new BottomEleEditDialog(mContext, "", this);
            }
            eleEditDialog.show();
        }
    }

    @Override
    public void onGetWaterNum(String s) {
        // Called by the water dialog with the entered text, which is sent as a cold-water record.
        addWorERecord(s, Constants.METER_COLD_WATER);
    }

    @Override
    public void onGetEleNum(String s) {
        // Called by the electricity dialog with the entered text, which is sent as an electricity
        // record.
        addWorERecord(s, Constants.METER_ELEC);
    }


    /**
     * 新增抄表记录
     *
     * @param s         读数
     * @param meterType 表类型 0水表 2电表
     */
    private void addWorERecord(String s, int meterType) {
        showWaitingDialog("提交中...");
        // The entered text is sent unchanged as the reading, together with the meter type and
        // apartId.
        MeterAddBean bean = new MeterAddBean();
        bean.setMeterType(meterType);
        bean.setApartId(apartId);
        bean.setMeterRead(s);
        RetrofitUitls.getApi().addRecord(bean).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).subscribe(new BaseHttpSubscriber<BaseResponse<MeterAddBean>>() {

            @Override
            public void showErrorMessage(Throwable e) {
                super.showErrorMessage(e);
                EquipmentDetailActivity.this.dismissDialog();
                ToastUtils.showToast(e.getMessage());
            }

            @Override
            public void onNext(BaseResponse<MeterAddBean> response) {
                EquipmentDetailActivity.this.dismissDialog();
                // On success any open input dialog is dismissed, whichever meter it belongs to; on
                // failure it stays open so the value can be submitted again.
                if (response.getCode() == BaseResponse.CODE_SUCCESS) {
                    if (waterEditDialog != null && waterEditDialog.isShowing()) {
                        waterEditDialog.dismiss();
                    }
                    if (eleEditDialog != null && eleEditDialog.isShowing()) {
                        eleEditDialog.dismiss();
                    }
                    ToastUtils.showToast("抄表成功！");
                    // Only the matching meter reading is reloaded; any type other than cold water
                    // reloads electricity.
                    if (meterType == Constants.METER_COLD_WATER) {
                        getDeviceNumber(Constants.METER_COLD_WATER, tvWaterNum, tvWaterGetNum);
                    } else {
                        getDeviceNumber(Constants.METER_ELEC, tvElecNum, tvElecGetNum);
                    }
                } else {
                    ToastUtils.showToast(response.getMessage());
                }
            }
        });
    }

    @Override
    public void unbind() {
        // Event 8000 with no payload is posted first, then the detail and both readings are
        // requested again so the unbound row shows its bind button.
        EventBusUtils.sendEvent(8000, null);
        getRoomDetail();
        getDeviceNumber(Constants.METER_COLD_WATER, tvWaterNum, tvWaterGetNum);
        getDeviceNumber(Constants.METER_ELEC, tvElecNum, tvElecGetNum);
    }

    @Override
    public void bind() {
        // Mirrors unbind(): detail and both readings are reloaded, but event 8000 is posted after
        // the requests are started.
        getRoomDetail();
        getDeviceNumber(Constants.METER_COLD_WATER, tvWaterNum, tvWaterGetNum);
        getDeviceNumber(Constants.METER_ELEC, tvElecNum, tvElecGetNum);
        EventBusUtils.sendEvent(8000, null);
    }
}
