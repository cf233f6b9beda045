/*
 * Lets the user request rework of a repair, identified by the RepairNo intent extra. The user must
 * give a visit time, a reason and at least one photo. Photos are picked in a gallery, each one is
 * uploaded on its own, and the returned server path is added to photoList, which the grid adapter
 * displays. reWork checks the inputs, copies the photo paths and reason into reWorkDTO and posts
 * it. On success it broadcasts event 4002, which RepairListNewActivity handles by reloading its
 * counts, and then closes.
 */
package braneto.com.sighome.sigguanjia.repair.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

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
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.bean.BaseResponse;
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.repair.adapter.PhotoAddAdapter;
import braneto.com.sighome.sigguanjia.repair.bean.PhotoBean;
import braneto.com.sighome.sigguanjia.repair.bean.ReWorkDTO;
import braneto.com.sighome.sigguanjia.utils.Constants;
import braneto.com.sighome.sigguanjia.utils.EventBusUtils;
import braneto.com.sighome.sigguanjia.utils.GlideEngine;
import braneto.com.sighome.sigguanjia.utils.TimeDatePickerUtils;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;

public class RepairReworkActivity extends AbstractBaseActivity {
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.rv_pics)
    RecyclerView rvPics;
    @BindView(R.id.tv_rework)
    TextView tvRework;

    /**
     * Built in initViews over photoList itself, so changes to photoList followed by
     * notifyDataSetChanged update the grid.
     */
    PhotoAddAdapter adapter;
    /**
     * Holds the server file paths returned by uploadPhoto, not local file paths.
     */
    private List<String> photoList = new ArrayList<>();
    /**
     * Collects the repair number, the order time and, at submit time, the reason and the file
     * list.
     */
    ReWorkDTO reWorkDTO = new ReWorkDTO();
    /**
     * Upper limit on photos, passed to the adapter and used to cap each gallery selection.
     */
    private int maxNum = 9;

    @Override
    public void initViews() {
        setTitle("返工");
        // The RepairNo extra is read once here; without it the DTO's repair number stays null.
        reWorkDTO.setRepairNo(getIntent().getStringExtra("RepairNo"));
        rvPics.setLayoutManager(new GridLayoutManager(mContext, 3));
        adapter = new PhotoAddAdapter(this, photoList, maxNum, new PhotoAddAdapter.OnItemClickListener() {
            @Override
            public void onItemClick() {
                PictureSelector.create(RepairReworkActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.createGlideEngine())
                        .isAndroidQTransform(true)
                        .isOriginalImageControl(true)
                        .minimumCompressSize(100)
                        .maxSelectNum(maxNum - photoList.size())
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }

            @Override
            public void onItemDelete(int pos) {
                // pos is an index into photoList, so the grid and the list must stay in the same
                // order.
                photoList.remove(pos);
                adapter.notifyDataSetChanged();
            }
        });
        rvPics.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns a result other than RESULT_OK and is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (!selectList.isEmpty()) {
                        for (LocalMedia lc : selectList) {
                            // getRealPath is used because isAndroidQTransform was requested, so
                            // the picked file can be read directly.
                            File file = new File(lc.getRealPath());
                            RequestBody imgRequestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
                            // Each selected file starts its own upload request under the form
                            // field "fileName". Paths are added in the order the responses arrive.
                            uploadPhoto(MultipartBody.Part.createFormData("fileName", Constants.picName(file.getName()), imgRequestBody));
                        }
                    }
                    break;
            }
        }
    }

    private void uploadPhoto(MultipartBody.Part filePart) {
        showWaitingDialog("上传中...");
        RetrofitUitls.getApi().uploadPhoto(filePart)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<PhotoBean>>() {
                    @Override
                    public void onNext(BaseResponse<PhotoBean> baseResponse) {
                        super.onNext(baseResponse);
                        dismissDialog();
                        if (baseResponse.getCode() == BaseResponse.CODE_SUCCESS) {
                            // Only a successful upload adds a path; a failed upload shows its
                            // message and leaves the list unchanged.
                            photoList.add(baseResponse.getData().getFilePath());
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.showToast(baseResponse.getMessage());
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

    @OnClick({R.id.tv_time, R.id.tv_rework})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_time://预订时间
                new TimeDatePickerUtils().setOnTimeSelectListener((date, v) -> {
                    // Both times are cut to whole minutes before comparing, so a time in the
                    // current minute is accepted. For example, picking 10:05 at 10:05:40 passes,
                    // while 10:04 is rejected.
                    if ((date.getTime() / 1000 / 60) >= (System.currentTimeMillis() / 1000 / 60)) {
                        tvTime.setText(new TimeDatePickerUtils().format3.format(date));
                        // The DTO receives the format2 text, while the label shows format3, so the
                        // submitted value and the displayed value can differ in form.
                        reWorkDTO.setOrderTime(new TimeDatePickerUtils().format2.format(date));
                        tvTime.setText(new TimeDatePickerUtils().format3.format(date));
                    } else {
                        ToastUtils.showToast("上门时间不能早于当前时间");
                    }
                }).setStartTime(mContext, 1, null);
                break;
            case R.id.tv_rework://返工
                reWork();
                break;
        }
    }

    /**
     * Checks the inputs in a fixed order (time label, reason, photos) and stops at the first one
     * missing, with a toast for that one only.
     */
    private void reWork() {
        if (TextUtils.isEmpty(tvTime.getText())) {
            ToastUtils.showToast("请选择预约上门时间");
            return;
        }
        if (TextUtils.isEmpty(etContent.getText())) {
            ToastUtils.showToast("请输入返工原因");
            return;
        }
        if (photoList.isEmpty()) {
            ToastUtils.showToast("请上传照片");
            return;
        }
        // The list is cleared before refilling, so a resubmit after a failed request does not send
        // duplicate paths.
        reWorkDTO.getFileList().clear();
        reWorkDTO.getFileList().addAll(photoList);
        reWorkDTO.setReworkReason(etContent.getText().toString());
        showWaitingDialog("");
        RetrofitUitls.getApi().repairRework(reWorkDTO)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<Object>>() {
                    @Override
                    public void onNext(BaseResponse<Object> response) {
                        super.onNext(response);
                        dismissDialog();
                        if (response.isSuccess()) {
                            ToastUtils.showToast("返工成功");
                            // Event 4002 is among the codes on which RepairListNewActivity reloads
                            // its tab counts.
                            EventBusUtils.sendEvent(4002, null);
                            finish();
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
    public int getLayoutId() {
        return R.layout.activity_repair_rework;
    }
}
