/*
 * Collects one social-security photo. A tap opens the gallery through the permission request
 * unless the photo is locked. The picked image is uploaded with renterUploadPic, and the returned
 * server path replaces picPathSocial and is drawn by showPhoto. confirm returns the path under
 * result code 1, but only once a path is present.
 */
package braneto.com.sighome.sigguanjia.tenant_info.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.bean.BaseResponse;
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.repair.bean.PhotoBean;
import braneto.com.sighome.sigguanjia.utils.GlideEngine;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;

/**
 * 社保证明: uploads the renter's social-security certificate photo for the renter forms. Extras in:
 * picPathSocial (current photo, may be absent) and setViewType (1 = taken from an existing tenant
 * record, then an existing photo is read-only). Result code 1 returns the url as picPathSocial.
 */
public class PersonAddSocialActivity extends AbstractBaseActivity {

    /**
     * Used both in forResult and in the check in onActivityResult, so answers under other request
     * codes are ignored.
     */
    private static final int REQUEST_PICK = 188;

    ImageView ivSocial;
    TextView tvSocialHint;

    /**
     * This holds the incoming extra first, then the path returned by each successful upload.
     */
    private String picPathSocial;
    private boolean locked;

    @Override
    public int getLayoutId() {
        return R.layout.activity_person_add_social_screen;
    }

    @Override
    public void initViews() {
        setTitle("上传社保证明");
        ivSocial = findViewById(R.id.iv_social);
        tvSocialHint = findViewById(R.id.tv_social_hint);
        picPathSocial = getIntent().getStringExtra("picPathSocial");
        // The photo is locked only when setViewType is 1 and a photo already came in; with
        // setViewType 1 and no photo, an upload is still allowed. locked is set only here, so an
        // upload made on this screen never locks it.
        locked = getIntent().getIntExtra("setViewType", 0) == 1 && !TextUtils.isEmpty(picPathSocial);
        showPhoto();
        ivSocial.setOnClickListener(v -> {
            if (locked) {
                ToastUtils.showToast("社保证明来自租客档案，不可修改");
                return;
            }
            // The gallery itself is opened by hasPermissions.
            requestCameraAndStoragePermissions();
        });
        findViewById(R.id.tv_confirm).setOnClickListener(v -> confirm());
    }

    @Override
    protected void hasPermissions() {
        super.hasPermissions();
        // Only one portrait-mode image can be chosen, so onActivityResult reads just the first
        // item.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .isAndroidQTransform(true)
                .isOriginalImageControl(true)
                .minimumCompressSize(100)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .maxSelectNum(1)
                .forResult(REQUEST_PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code or a null Intent leaves the current photo
        // unchanged.
        if (requestCode == REQUEST_PICK && resultCode == RESULT_OK && data != null) {
            List<LocalMedia> media = PictureSelector.obtainMultipleResult(data);
            if (media != null && !media.isEmpty()) {
                // The file is sent as form field fileName under its own name and typed image/jpg,
                // whatever its actual format.
                File file = new File(media.get(0).getRealPath());
                RequestBody body = RequestBody.create(MediaType.parse("image/jpg"), file);
                upload(MultipartBody.Part.createFormData("fileName", file.getName(), body));
            }
        }
    }

    void upload(MultipartBody.Part part) {
        showWaitingDialog("照片上传...");
        // The request runs on the io scheduler, answers on the main thread, and is disposed with
        // the activity's lifecycle.
        RetrofitUitls.getApi().renterUploadPic(part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<PhotoBean>>() {
                    @Override
                    public void onNext(BaseResponse<PhotoBean> response) {
                        dismissDialog();
                        // A success without data, or with an empty file path, shows the server
                        // message and keeps the previous photo.
                        if (response.isSuccess() && response.getData() != null
                                && !TextUtils.isEmpty(response.getData().getFilePath())) {
                            picPathSocial = response.getData().getFilePath();
                            showPhoto();
                        } else {
                            ToastUtils.showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void showErrorMessage(Throwable e) {
                        // The base handling runs first, then the dialog is closed and the error
                        // text is shown.
                        super.showErrorMessage(e);
                        dismissDialog();
                        ToastUtils.showToast(e.getMessage());
                    }
                });
    }

    private void showPhoto() {
        // With no path, only the hint is set and Glide is not called.
        if (TextUtils.isEmpty(picPathSocial)) {
            tvSocialHint.setText("点击上传社保证明");
            return;
        }
        // A locked photo cannot be replaced, so its label leaves out "点击更换".
        tvSocialHint.setText(locked ? "社保证明" : "社保证明（点击更换）");
        Glide.with(this).load(picPathSocial).into(ivSocial);
    }

    private void confirm() {
        if (TextUtils.isEmpty(picPathSocial)) {
            ToastUtils.showToast("请上传社保证明");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("picPathSocial", picPathSocial);
        // The result code is 1, not RESULT_OK (-1), so callers must match on 1 to read
        // picPathSocial.
        setResult(1, intent);
        finish();
    }
}
