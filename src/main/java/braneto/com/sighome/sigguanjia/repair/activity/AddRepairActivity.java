/*
 * Collects a repair request for one repair item, uploads its photos, and posts the request to the
 * server. The item arrives as an Intent extra from the type picker. The room or unit comes back
 * from the room picker through onActivityResult. Each picked photo is uploaded at once, and only
 * the server path it returns is kept in photoList, which the photo grid also shows. submit checks
 * the fields in a fixed order, fills repairAddBean, and on success sends event 4000, opens the
 * detail page for the new id and finishes. Changing the area clears the chosen room, so submit
 * refuses until a room is picked again.
 */
package braneto.com.sighome.sigguanjia.repair.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.bean.BaseResponse;
import braneto.com.sighome.sigguanjia.bean.Customer;
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.repair.adapter.PhotoAddAdapter;
import braneto.com.sighome.sigguanjia.repair.bean.PhotoBean;
import braneto.com.sighome.sigguanjia.repair.bean.RepairAddBean;
import braneto.com.sighome.sigguanjia.repair.bean.RepairSubItemBean;
import braneto.com.sighome.sigguanjia.repair.bean.ReportRepairBean;
import braneto.com.sighome.sigguanjia.test.BottomSelectDialog;
import braneto.com.sighome.sigguanjia.utils.Constants;
import braneto.com.sighome.sigguanjia.utils.EventBusUtils;
import braneto.com.sighome.sigguanjia.utils.GlideEngine;
import braneto.com.sighome.sigguanjia.utils.LogX;
import braneto.com.sighome.sigguanjia.utils.TimeDatePickerUtils;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;
import braneto.com.sighome.sigguanjia.utils.UserInfoManager;

/**
 * 提交报修
 */
public class AddRepairActivity extends AbstractBaseActivity implements PhotoAddAdapter.OnItemClickListener {
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.rv_pics)
    RecyclerView rvPics;
    /**
     * Holds photoList by reference with a cap of 9, so every change to photoList must be followed
     * by notifyDataSetChanged.
     */
    PhotoAddAdapter adapter;
    /**
     * -1 means no room or unit is chosen. submit refuses while it is -1, and picking a different
     * area sets it back to -1.
     */
    private int apartId = -1;
    /**
     * Server file paths returned by uploadPhoto, not local files. It must hold at least one entry
     * before submit sends anything.
     */
    private List<String> photoList = new ArrayList<>();
    /**
     * Filled in over the screen's life. The area and the can-repair flag are set by the dialogs as
     * soon as they are chosen. Everything else is set only in submit.
     */
    RepairAddBean repairAddBean = new RepairAddBean();
    @BindView(R.id.repairDice)
    TextView repairDice;
    @BindView(R.id.addRepairRoom)
    TextView addRepairRoom;
    @BindView(R.id.addRepairName)
    EditText addRepairName;
    @BindView(R.id.addRepairPhone)
    EditText addRepairPhone;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_nobody_able)
    TextView tvNobodyAble;
    @BindView(R.id.addRegion)
    TextView addRegion;
    /**
     * Repair item from the 'RepairItem' extra. initViews and submit both dereference it with no
     * null check, so a caller must always supply it.
     */
    private RepairSubItemBean bean;
    /**
     * Appointment time. It stays null until the picker accepts a time, and submit requires it.
     */
    private Date time;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_repair;
    }

    @Override
    public void initViews() {
        setTitle("添加报修");
        setRightText(R.string.repair_add_submit, v -> {
            submit();
        });
        // The 'type' extra is the category name, and the item's dicValue follows it, so category A
        // with item B shows as "A/B".
        bean = (RepairSubItemBean) getIntent().getSerializableExtra("RepairItem");
        repairDice.setText(getIntent().getStringExtra("type") + "/" + bean.getDicValue());
        // The profile (user info) is loaded by the mine tab and may not be there yet; the manager's own
        // getters fall back to the login.
        addRepairName.setText(UserInfoManager.shareInst.getName());
        addRepairPhone.setText(UserInfoManager.shareInst.getPhone());
        tvTime.setOnClickListener(v -> {
            // The minimum is taken when the picker opens, not when a time is chosen.
            Date minDate = new Date();
            new TimeDatePickerUtils().setOnTimeSelectListener((date, v1) -> {
                // Compares whole minutes by truncating both millisecond values. A time in the
                // current minute still passes: with minDate at 10:05:40, a pick of 10:05:00 gives
                // the same minute count and is accepted.
                if (date.getTime() / 1000 / 60 >= minDate.getTime() / 1000 / 60) {
                    time = date;
                    tvTime.setText(new TimeDatePickerUtils().format3.format(date));
                } else {
                    ToastUtils.showToast("预约时间不能早于当前时间");
                }
            }).setStartTime(this, 1, null);

        });
        // Three columns with vertical scrolling turned off, so the photo grid does not scroll on
        // its own.
        GridLayoutManager gridManager = new GridLayoutManager(mContext, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvPics.setLayoutManager(gridManager);
        // 9 is the photo cap. hasPermissions uses the same number to limit how many more photos
        // can be picked.
        adapter = new PhotoAddAdapter(this, photoList, 9, this);
        rvPics.setAdapter(adapter);
    }

    @Override
    public void initData() {
        LogX.d("AddRepairActivity");
    }

    /**
     * Checks room, time, name, phone presence, phone format, a non-blank description and at least
     * one photo, in that order, and stops at the first failure with a toast. The waiting dialog is
     * shown only after every check passes, so an early return never leaves it open.
     */
    private void submit() {
        if (apartId == -1) {
            ToastUtils.showToast("请选择报修位置");
            return;
        }
        if (time == null) {
            ToastUtils.showToast("请选择预约上门时间");
            return;
        }
        if (TextUtils.isEmpty(addRepairName.getText())) {
            ToastUtils.showToast("请输入报修人");
            return;
        }
        if (TextUtils.isEmpty(addRepairPhone.getText())) {
            ToastUtils.showToast("请输入手机号");
            return;
        }
        if (!Constants.isPhoneNumberValid(addRepairPhone.getText().toString())) {
            ToastUtils.showToast("请输入正确的手机号");
            return;
        }
        // The trim applies only to this check. The description is sent untrimmed below.
        if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
            ToastUtils.showToast("请输入故障描述");
            return;
        }
        if (photoList.isEmpty()) {
            ToastUtils.showToast("请上传图片");
            return;
        }
        showWaitingDialog("提交中...");
        repairAddBean.setApartId(apartId);
        repairAddBean.setRepairName(addRepairName.getText().toString());
        repairAddBean.setRepairPhone(addRepairPhone.getText().toString());
        repairAddBean.setContent(etContent.getText().toString());
        repairAddBean.setFileList(photoList);
        // The item part of the request copies icon, key, value and parent key from the
        // RepairSubItemBean received at start.
        RepairAddBean.ItemBean item = new RepairAddBean.ItemBean();
        item.setIcon(bean.getIcon());
        item.setItemKey(bean.getDicKey());
        item.setItemValue(bean.getDicValue());
        item.setParentKey(bean.getParentKey());
        repairAddBean.setItem(item);
        // format2 is the form sent to the server. format3, in the time picker above, is used only for display.
        repairAddBean.setOrderTime(new TimeDatePickerUtils().format2.format(time));
        // AutoDispose ties the call to the activity lifecycle, so the subscription is disposed
        // when the activity leaves the state it subscribed in. Both callbacks close the dialog
        // opened above.
        RetrofitUitls.getApi().addRepair(repairAddBean).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(AddRepairActivity.this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<ReportRepairBean>>() {
                    @Override
                    public void showErrorMessage(Throwable e) {
                        dismissDialog();
                        ToastUtils.showToast(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<ReportRepairBean> response) {
                        dismissDialog();
                        if (response.getCode() == BaseResponse.CODE_SUCCESS) {
                            // Event 4000 is sent with no payload, and only after a successful add.
                            EventBusUtils.sendEvent(4000, null);
                            // The id in the response opens the detail page. finish removes this
                            // form from the back stack.
                            startActivity(new Intent(AddRepairActivity.this, RepairDetailActivity.class).putExtra("id", response.getData().getId()));
                            finish();
                        } else {
                            ToastUtils.showToast(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Uploads one multipart part per call, so picking several images starts several requests at
     * once. Each request shows and closes the waiting dialog. Paths are appended in the order the
     * responses arrive, which may differ from the order the images were picked.
     */
    private void uploadPhoto(MultipartBody.Part body) {
        showWaitingDialog("上传中...");
        RetrofitUitls.getApi().uploadPhoto(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(AddRepairActivity.this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<PhotoBean>>() {
                    @Override
                    public void onNext(BaseResponse<PhotoBean> response) {
                        super.onNext(response);
                        dismissDialog();
                        if (response.getCode() == BaseResponse.CODE_SUCCESS) {
                            photoList.add(response.getData().getFilePath());
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.showToast(response.getMessage());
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

    @Override
    public void onItemClick() {
        // Tapping the add cell only requests permissions. The gallery itself is opened from
        // hasPermissions below.
        requestCameraAndStoragePermissions();
    }

    @Override
    protected void hasPermissions() {
        super.hasPermissions();
        // maxSelectNum is what remains under the cap of 9: with 4 photos uploaded, at most 5 more
        // can be picked. The result returns to onActivityResult under CHOOSE_REQUEST.
        PictureSelector.create(AddRepairActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .isAndroidQTransform(true)
                .isOriginalImageControl(true)
                .minimumCompressSize(100)
                .maxSelectNum(9 - photoList.size())
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void onItemDelete(int position) {
        // Removes only the local entry. No request is sent to the server.
        photoList.remove(position);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The same method handles two results: images from the gallery here, and the room picker
        // below.
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> imgList = PictureSelector.obtainMultipleResult(data);
            if (!imgList.isEmpty()) {
                for (LocalMedia localMedia : imgList) {
                    // Each image is read from its real path and sent as a 'fileName' form part
                    // typed image/jpg. Its file name is passed through Constants.picName first.
                    File file = new File(localMedia.getRealPath());
                    RequestBody body = RequestBody.create(MediaType.parse("image/jpg"), file);
                    MultipartBody.Part part = MultipartBody.Part.createFormData("fileName", Constants.picName(file.getName()), body);
                    uploadPhoto(part);
                }
            }
        }
        // 房间选择页返回
        if (resultCode == 1 && requestCode == 0) {
            if (data != null) {
                addRepairRoom.setText(data.getStringExtra("name"));
                // If the id extra is missing, apartId falls back to -1, which keeps submit
                // blocked.
                apartId = data.getIntExtra("id", -1);
            }
        }
    }

    @OnClick({R.id.addRegion, R.id.addRepairRoom, R.id.tv_nobody_able})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.addRepairRoom://选择房间还是单元
                // The current repairArea is passed as 'type' to the room picker.
                Intent intent = new Intent(mContext, RepairRoomActivity.class);
                intent.putExtra("type", repairAddBean.getRepairArea());
                ActivityUtils.startActivityForResult(this, intent, 0);
                break;
            case R.id.tv_nobody_able://是否可维修
                // Key 1 is stored for 是 and key 0 for 否, written to repairAddBean at once. submit
                // does not check that this was set.
                BottomSelectDialog bottomSelectDialog1 = new BottomSelectDialog(mContext, (bean, position) -> {
                    tvNobodyAble.setText(bean.getDicValue());
                    repairAddBean.setCanRepair(bean.getDicKey());
                });
                List<Customer.DicsBean> list1 = new ArrayList<>();
                list1.add(new Customer.DicsBean(1, "是"));
                list1.add(new Customer.DicsBean(0, "否"));
                bottomSelectDialog1.setData(list1);
                bottomSelectDialog1.show();
                break;
            case R.id.addRegion:
                BottomSelectDialog bottomSelectDialog = new BottomSelectDialog(mContext, (bean, position) -> {
                    addRegion.setText(bean.getDicValue());
                    // Only a real change of area clears the room. Example: area 0 with a room
                    // chosen, then picking 1, empties the room text and sets apartId to -1, so
                    // submit blocks again. Picking the same area keeps the room.
                    if (repairAddBean.getRepairArea() != bean.getDicKey()) {
                        repairAddBean.setRepairArea(bean.getDicKey());//报修区域地区类型 0房间；1公区
                        addRepairRoom.setText("");
                        apartId = -1;
                    }
                });
                List<Customer.DicsBean> list = new ArrayList<>();
                // This local bean shadows the field of the same name. Keys 0 and 1 are the area
                // codes noted above.
                Customer.DicsBean bean = new Customer.DicsBean(0, "房间");
                list.add(bean);
                bean = new Customer.DicsBean(1, "公区");
                list.add(bean);
                bottomSelectDialog.setData(list);
                bottomSelectDialog.show();
                break;
        }
    }
}
