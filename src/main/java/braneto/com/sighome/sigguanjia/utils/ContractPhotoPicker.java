/*
 * Offers two static steps that a contract screen calls in order. open starts the gallery for one
 * image. upload, called from that screen's onActivityResult with the returned Intent, sends the
 * image with uploadContractPhoto and passes a FilesBean holding the server's file name and path to
 * the callback. The class keeps no state: the activity supplies the waiting dialog and the
 * lifecycle that ends the request.
 */
package braneto.com.sighome.sigguanjia.utils;

import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.io.File;
import java.util.List;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity;
import braneto.com.sighome.sigguanjia.bean.BaseResponse;
import braneto.com.sighome.sigguanjia.repair.bean.PhotoBean;
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.person_contract.bean.PersonContractDetialBean;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The photo attachments of the contract screens: one image picked from the gallery (PictureSelector), uploaded with
 * uploadContractPhoto and handed back as a contract file with its stored name and path.
 */
public final class ContractPhotoPicker {
    /** The request code the gallery answers under. */
    public static final int REQUEST_PICK = 188;

    /** Takes the uploaded file. */
    public interface OnUploaded {
        /**
         * This is called on the main thread, after the dialog is closed, and only for a successful
         * answer that carries data; it is never called on failure.
         */
        void onUploaded(PersonContractDetialBean.FilesBean file);
    }

    /**
     * The class only has static methods, so it is never instantiated.
     */
    private ContractPhotoPicker() {
    }

    /** Opens the gallery for one image; its answer arrives in the activity's onActivityResult under REQUEST_PICK. */
    public static void open(AbstractBaseActivity activity) {
        // maxSelectNum 1 allows one image only, and upload reads just the first item of the
        // answer.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .isAndroidQTransform(true)
                .isOriginalImageControl(true)
                .minimumCompressSize(100)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .maxSelectNum(1)
                .forResult(REQUEST_PICK);
    }

    /** Uploads the image of the gallery's answer, if it holds one, and hands the uploaded file on. */
    public static void upload(AbstractBaseActivity activity, Intent data, OnUploaded uploaded) {
        // data is read as it is given: the caller must first check requestCode == REQUEST_PICK and
        // resultCode == RESULT_OK before calling this.
        List<LocalMedia> media = PictureSelector.obtainMultipleResult(data);
        // With nothing selected, this returns before the dialog is shown, so no dialog is left
        // open.
        if (media == null || media.isEmpty()) {
            return;
        }
        File file = new File(media.get(0).getRealPath());
        RequestBody body = RequestBody.create(MediaType.parse("image/jpg"), file);
        // The file is sent as form field fileName under its own name and typed image/jpg, whatever
        // its real format.
        MultipartBody.Part part = MultipartBody.Part.createFormData("fileName", file.getName(), body);
        activity.showWaitingDialog("照片上传...");
        // The request runs on the io scheduler, answers on the main thread, and is disposed with
        // the calling activity's lifecycle.
        RetrofitUitls.getApi().uploadContractPhoto(part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<PhotoBean>>() {
                    @Override
                    public void onNext(BaseResponse<PhotoBean> response) {
                        activity.dismissDialog();
                        // Any success with data is handed on, with the file name and path copied
                        // exactly as the server returned them.
                        if (response.isSuccess() && response.getData() != null) {
                            PersonContractDetialBean.FilesBean bean = new PersonContractDetialBean.FilesBean();
                            bean.setFileName(response.getData().getFileName());
                            bean.setFilePath(response.getData().getFilePath());
                            uploaded.onUploaded(bean);
                        } else {
                            ToastUtils.showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void showErrorMessage(Throwable e) {
                        // The base handling runs first, then the activity's dialog is closed and
                        // the error text is shown; the callback is not called.
                        super.showErrorMessage(e);
                        activity.dismissDialog();
                        ToastUtils.showToast(e.getMessage());
                    }
                });
    }
}
