/*
 * Fills the front and back ID photo slots, each by picking one gallery image that is uploaded at
 * once and replaced by the file path the server returns. initViews reads the incoming paths and
 * works out which sides are locked. A tap on a side records pickingSide and asks for permissions,
 * and hasPermissions opens the picker. onActivityResult then uploads the chosen file, and upload
 * stores the returned path in that side's field and redraws it through showSide. confirm hands
 * both paths back only when both are filled.
 */
package braneto.com.sighome.sigguanjia.tenant_info.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.View;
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
 * 证件照片: uploads the two sides of a renter's ID card (人像面 / 国徽面) for the renter forms
 * (HouseSignActivity, PersonAddActivity, SignPersonAddActivity, CompanyCheckInTenantActivity).
 * Extras in: picPathFont / picPathBack (photos already on the renter, may be absent) and setViewType
 * (1 = the renter was loaded from an existing tenant record: the photos from that record are kept
 * and cannot be replaced here). Result code 1 returns both urls as picPathFont and picPathBack.
 */
public class PersonAddIdActivity extends AbstractBaseActivity {

    /**
     * Passed to forResult and checked again in onActivityResult, so picker answers under any other
     * request code are ignored.
     */
    private static final int REQUEST_PICK = 188;
    /**
     * These are the two values of side used by pick, upload and showSide; upload and showSide
     * treat any value other than SIDE_FRONT as the back.
     */
    private static final int SIDE_FRONT = 0;
    private static final int SIDE_BACK = 1;

    ImageView ivFront;
    ImageView ivBack;
    TextView tvFrontHint;
    TextView tvBackHint;

    /**
     * These hold the incoming extras at first, then the server file path of each successful
     * upload; null or empty means that side is still missing.
     */
    private String picPathFont;
    private String picPathBack;
    /** Sides that came from an existing tenant record (setViewType 1) and are read-only. */
    private boolean frontLocked;
    private boolean backLocked;
    /** The side the picker was opened for. */
    private int pickingSide = SIDE_FRONT;

    @Override
    public int getLayoutId() {
        return R.layout.activity_person_add_id_screen;
    }

    @Override
    public void initViews() {
        setTitle("上传身份证");
        ivFront = findViewById(R.id.iv_id_front);
        ivBack = findViewById(R.id.iv_id_back);
        tvFrontHint = findViewById(R.id.tv_id_front_hint);
        tvBackHint = findViewById(R.id.tv_id_back_hint);

        picPathFont = getIntent().getStringExtra("picPathFont");
        picPathBack = getIntent().getStringExtra("picPathBack");
        boolean fromRecord = getIntent().getIntExtra("setViewType", 0) == 1;
        // A side is locked only when setViewType is 1 and that side already came with a path, so
        // with setViewType 1 and no path for a side, that side can still be uploaded. The flags
        // are set only here, so an upload made on this screen never locks a side.
        frontLocked = fromRecord && !TextUtils.isEmpty(picPathFont);
        backLocked = fromRecord && !TextUtils.isEmpty(picPathBack);
        // Both sides are drawn before any tap, so a side with no incoming path shows its upload
        // hint from the start.
        showSide(SIDE_FRONT);
        showSide(SIDE_BACK);

        ivFront.setOnClickListener(v -> pick(SIDE_FRONT));
        ivBack.setOnClickListener(v -> pick(SIDE_BACK));
        findViewById(R.id.tv_confirm).setOnClickListener(v -> confirm());
    }

    /**
     * Refuses a locked side with a toast; otherwise it remembers the side and asks for camera and
     * storage permissions, and the gallery itself is opened by hasPermissions.
     */
    private void pick(int side) {
        if ((side == SIDE_FRONT && frontLocked) || (side == SIDE_BACK && backLocked)) {
            ToastUtils.showToast("证件照片来自租客档案，不可修改");
            return;
        }
        // The picker's answer does not say which side it was opened for, so this must be set
        // before the picker opens; onActivityResult reads it to route the upload.
        pickingSide = side;
        requestCameraAndStoragePermissions();
    }

    @Override
    protected void hasPermissions() {
        super.hasPermissions();
        // maxSelectNum 1 allows a single image, which is why onActivityResult reads only the first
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
        // A cancelled pick, a different request code or a null Intent leaves both sides as they
        // were.
        if (requestCode == REQUEST_PICK && resultCode == RESULT_OK && data != null) {
            List<LocalMedia> media = PictureSelector.obtainMultipleResult(data);
            if (media != null && !media.isEmpty()) {
                // The file is sent as form field fileName under its own name and typed image/jpg,
                // whatever its real format.
                File file = new File(media.get(0).getRealPath());
                RequestBody body = RequestBody.create(MediaType.parse("image/jpg"), file);
                // pickingSide is passed by value here, so the side is fixed when the upload
                // starts.
                upload(pickingSide, MultipartBody.Part.createFormData("fileName", file.getName(), body));
            }
        }
    }

    /**
     * The side is captured when the upload starts, so a later tap on the other side cannot redirect
     * this answer.
     */
    void upload(final int side, MultipartBody.Part part) {
        // The dialog is dismissed in both onNext and showErrorMessage, so neither outcome leaves
        // it open.
        showWaitingDialog("照片上传...");
        // The request runs on the io scheduler and answers on the main thread, and AutoDispose
        // ends it with the activity's lifecycle, so no callback touches the views after the screen
        // is gone.
        RetrofitUitls.getApi().renterUploadPic(part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<PhotoBean>>() {
                    @Override
                    public void onNext(BaseResponse<PhotoBean> response) {
                        dismissDialog();
                        // A success without data, or with an empty file path, takes the else
                        // branch: the server message is toasted and the side keeps its earlier
                        // path.
                        if (response.isSuccess() && response.getData() != null
                                && !TextUtils.isEmpty(response.getData().getFilePath())) {
                            if (side == SIDE_FRONT) {
                                picPathFont = response.getData().getFilePath();
                            } else {
                                picPathBack = response.getData().getFilePath();
                            }
                            // Only the side that was uploaded is redrawn; the other keeps its
                            // image and hint.
                            showSide(side);
                        } else {
                            ToastUtils.showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void showErrorMessage(Throwable e) {
                        // The base handling runs first, and then this screen closes its dialog and
                        // shows the error text.
                        super.showErrorMessage(e);
                        dismissDialog();
                        ToastUtils.showToast(e.getMessage());
                    }
                });
    }

    /**
     * Chooses the path, image view and hint of the side. An empty path sets the upload hint and
     * returns without loading anything. Otherwise it sets the change hint, replaces it with the
     * plain label when the side is locked, loads the path with Glide and makes the image visible.
     */
    private void showSide(int side) {
        String path = side == SIDE_FRONT ? picPathFont : picPathBack;
        ImageView iv = side == SIDE_FRONT ? ivFront : ivBack;
        TextView hint = side == SIDE_FRONT ? tvFrontHint : tvBackHint;
        if (TextUtils.isEmpty(path)) {
            hint.setText(side == SIDE_FRONT ? "点击上传身份证人像面" : "点击上传身份证国徽面");
            return;
        }
        hint.setText(side == SIDE_FRONT ? "身份证人像面（点击更换）" : "身份证国徽面（点击更换）");
        // A locked side cannot be replaced by a tap, so the "点击更换" part of the hint is dropped for
        // it.
        if ((side == SIDE_FRONT && frontLocked) || (side == SIDE_BACK && backLocked)) {
            hint.setText(side == SIDE_FRONT ? "身份证人像面" : "身份证国徽面");
        }
        Glide.with(this).load(path).into(iv);
        iv.setVisibility(View.VISIBLE);
    }

    private void confirm() {
        // The front is checked before the back, so when both are missing only the front message is
        // shown.
        if (TextUtils.isEmpty(picPathFont)) {
            ToastUtils.showToast("请上传身份证人像面");
            return;
        }
        if (TextUtils.isEmpty(picPathBack)) {
            ToastUtils.showToast("请上传身份证国徽面");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("picPathFont", picPathFont);
        intent.putExtra("picPathBack", picPathBack);
        // The result code is 1, not RESULT_OK (-1), so callers must match on 1 to read picPathFont
        // and picPathBack.
        setResult(1, intent);
        finish();
    }
}
