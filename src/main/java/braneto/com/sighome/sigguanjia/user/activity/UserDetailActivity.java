/*
 * Shows the signed-in user's avatar, name, phone, role and creation time, and lets the user change
 * the avatar, nickname or phone. Tapping a row goes through onViewClicked, which opens either a
 * picture-source dialog or an edit screen started for a result. onActivityResult then updates the
 * text, or, for an image, calls upLoadHead. upLoadHead compresses the chosen image file and
 * uploads it. When the server reports success, upLoadHead passes the returned path to
 * updateAvator, which saves it as the profile avatar, refreshes the view and the shared user
 * cache, and broadcasts the change. The tmpUri field carries the image location from the picker
 * through the upload and is kept across activity recreation.
 */
package braneto.com.sighome.sigguanjia.user.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.bean.BaseResponse;
import braneto.com.sighome.sigguanjia.bean.UploadFileBean;
import braneto.com.sighome.sigguanjia.dialog.GetImgDialog;
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.user.bean.UserInfoBean;
import braneto.com.sighome.sigguanjia.utils.EventBusUtils;
import braneto.com.sighome.sigguanjia.utils.PermissionUtils;
import braneto.com.sighome.sigguanjia.utils.SIGImagePickerUtils;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;
import braneto.com.sighome.sigguanjia.utils.UserInfoManager;

public class UserDetailActivity extends AbstractBaseActivity {
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.ll_head)
    LinearLayout llHead;
    @BindView(R.id.ll_nick)
    LinearLayout llNick;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.userNickname)
    TextView userNickname;
    @BindView(R.id.userPhone)
    TextView userPhone;
    @BindView(R.id.userPosition)
    TextView userPosition;
    @BindView(R.id.userInTime)
    TextView userInTime;
    @BindView(R.id.userSetHead)
    ImageView userSetHead;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_center;
    }

    @Override
    public void initViews() {
        setTitle("个人详情");
        // If no user info is cached, the screen keeps its layout defaults and no avatar is loaded.
        UserInfoBean userInfoBean = UserInfoManager.shareInst.getUserInfo();
        if (userInfoBean != null) {
            // The avatar URL comes from UserInfoManager's avatar getter rather than the bean, so a
            // URL stored by updateAvator shows here the next time the screen opens; CircleCrop
            // trims the image to a circle.
            Glide.with(this).load(UserInfoManager.shareInst.getAvatar())
                    .placeholder(R.drawable.head_nomal)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(ivHead);
            userNickname.setText(userInfoBean.getName());
            userPhone.setText(userInfoBean.getPhone());
            userPosition.setText(userInfoBean.getRoleName());
            userInTime.setText(userInfoBean.getCreateTime());
        }
    }

    @OnClick({R.id.ll_head, R.id.ll_nick, R.id.ll_phone})
    public void onViewClicked(View view) {
        // Request codes 2 and 3 are matched in onActivityResult, which reads the "nickname" or
        // "phone" extra back from the result.
        switch (view.getId()) {
            case R.id.ll_head:
                showCamera();
                break;
            case R.id.ll_nick:
                ActivityUtils.startActivityForResult(this, EditNickActivity.class, 2);
                break;
            case R.id.ll_phone:
                ActivityUtils.startActivityForResult(this, EditPhone1Activity.class, 3);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result, including a cancelled camera shot, drops tmpUri so that a
        // stale location can't be uploaded later.
        if (resultCode != RESULT_OK) {
            tmpUri = null;
            return;
        }
        // Codes 2 and 3 come from the edit screens and return the new value in an extra. Code 5 is
        // the camera, which writes to the tmpUri chosen in showCamera, so it needs no data. Code 6
        // is the album, whose returned URI is first resolved to a file path and wrapped as a file
        // URI.
        if (requestCode == 2 && data != null) {
            String nickName = data.getStringExtra("nickname");
            userNickname.setText(nickName);
        } else if (requestCode == 3 && data != null) {
            String phone = data.getStringExtra("phone");
            userPhone.setText(phone);
        } else if (requestCode == 5) {
            //拍照
            upLoadHead();
        } else if (requestCode == 6 && data != null) {//相册
            String path = SIGImagePickerUtils.handleImage(data.getData(), this);
            tmpUri = Uri.fromFile(new File(path));
            upLoadHead();
        }
    }

    GetImgDialog imgDialog;
    /**
     * Location of the image to upload: set when the camera is launched or an album image is
     * resolved, and cleared on a non-OK result and after each upload attempt.
     */
    Uri tmpUri;

    /**
     * Saves tmpUri because the activity can be recreated while the camera app is in front; without
     * it, code 5 would arrive with tmpUri null.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("tmpUri", tmpUri);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        tmpUri = savedInstanceState.getParcelable("tmpUri");
    }

    void showCamera() {
        // The dialog is built once and reused. Its listeners dismiss it only after a picker has
        // been launched, so a permission request leaves it open.
        if (imgDialog == null) {
            imgDialog = new GetImgDialog(mContext, new GetImgDialog.SelectImgListener() {
                @Override
                public void onTokenPhoto() {
                    // If any camera permission is missing, the permissions are requested and
                    // nothing is launched; the user must tap again after granting them.
                    List<String> cameraPermission = PermissionUtils.checkMorePermissions(mContext, camerapermission);
                    if (!cameraPermission.isEmpty()) {
                        requestCameraPermissions();
                        return;
                    }
                    tmpUri = SIGImagePickerUtils.showCamera(UserDetailActivity.this, 5);
                    imgDialog.dismiss();
                }

                @Override
                public void onOpenAlbum() {
                    List<String> permission = PermissionUtils.checkMorePermissions(mContext, storagePermission);
                    if (!permission.isEmpty()) {
                        // The storage explanation is shown together with the system permission
                        // request, and the album opens only on a later tap once the permissions
                        // are granted.
                        showPrivacyHint("相册、存储权限使用说明：\n" +
                                "我们需要申请相册、存储权限以便您能通过上传照片、文档等实现头像更改、凭证上传、下载等服务。拒绝或者取消授权则不能使用相关服务，但不影响使用其他服务");
                        PermissionUtils.requestMorePermissions(mContext, storagePermission, REQUEST_CODE_STORAGEPERMISSIONS);
                    } else {
                        SIGImagePickerUtils.pickAlumb(UserDetailActivity.this, 6);
                        imgDialog.dismiss();
                    }
                }
            });
        }
        imgDialog.show();
    }

    /**
     * 上传头像
     */
    private void upLoadHead() {
        showWaitingDialog("");
        // The rotation-corrected bitmap is saved back over the same file as a JPEG at quality 20,
        // so the bytes uploaded are the corrected, compressed image rather than the original.
        File file = new File(tmpUri.getPath());
        ImageUtils.save(SIGImagePickerUtils.fixRotate(tmpUri.getPath()), file, Bitmap.CompressFormat.JPEG, 20);
        String mediaType = MediaType.parse("application/octet-stream").toString();
        RequestBody requestFile = RequestBody.create(MediaType.parse(mediaType), file);
        // The server reads the image from the multipart field named "fileName", with the local
        // file name as the part's file name.
        MultipartBody.Part body = MultipartBody.Part.createFormData("fileName", file.getName(), requestFile);
        RetrofitUitls.getApi().uploadUserHead(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpSubscriber<BaseResponse<UploadFileBean>>() {
                    @Override
                    public void showErrorMessage(Throwable e) {
                        // Both the error and the response path delete the file at tmpUri and clear
                        // the field, so a retry needs a new pick.
                        if (tmpUri != null) {
                            FileUtils.delete(tmpUri.getPath());
                            tmpUri = null;
                        }
                        dismissDialog();
                        ToastUtils.showToast(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<UploadFileBean> uploadFileBean) {
                        if (tmpUri != null) {
                            FileUtils.delete(tmpUri.getPath());
                            tmpUri = null;
                        }
                        dismissDialog();
                        // The avatar update follows only when the response reports success and
                        // carries a non-empty file path; a success with an empty path ends with no
                        // message.
                        if (uploadFileBean.isSuccess() == true) {
                            String headUrl = uploadFileBean.getData().getFilePath();
                            if (!StringUtils.isEmpty(headUrl)) {
                                updateAvator(headUrl);
                            }
                        } else {
                            ToastUtils.showToast(uploadFileBean.getMessage());
                        }
                    }
                });
    }

    /**
     * Second step after the upload: records headUrl as the user's avatar on the server.
     * AutoDispose disposes the request according to this activity's lifecycle.
     */
    void updateAvator(final String headUrl) {
        Map<String, String> params = new HashMap<>();
        params.put("avatar", headUrl);
        showWaitingDialog("");
        RetrofitUitls.getApi().modifyUserInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<UserInfoBean>>() {
                    @Override
                    public void showErrorMessage(Throwable e) {
                        dismissDialog();
                        ToastUtils.showToast(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<UserInfoBean> baseResponse) {
                        dismissDialog();
                        if (baseResponse.isSuccess() == true) {
                            // The image view, the cached avatar and other listeners (through event
                            // code 2001, which carries the URL) are updated only after the server
                            // accepts the change.
                            Glide.with(ivHead).load(headUrl)
                                    .placeholder(R.drawable.head_nomal)
                                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                    .into(ivHead);
                            UserInfoManager.shareInst.setAvatar(headUrl);
                            EventBusUtils.sendEvent(2001, headUrl);
                        } else {
                            ToastUtils.showToast(baseResponse.getMessage());
                        }
                    }
                });
    }

    @Override
    public void onAppEvent(EventBusUtils.AppEvent event) {
        super.onAppEvent(event);
        // Event 2000 carries a phone number as a String; an empty or null value leaves the shown
        // phone unchanged.
        if (event.getEventCode() == 2000) {
            String phone = (String) event.getData();
            if (!StringUtils.isEmpty(phone)) {
                userPhone.setText(phone);
            }
        }
    }
}
