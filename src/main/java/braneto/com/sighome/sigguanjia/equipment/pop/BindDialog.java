/*
 * Runs a full-width, non-cancelable dialog that binds a device through one network call and
 * switches between four panels as it goes. The panels are confirm, binding in progress with a
 * spinning icon, failure with retry, and success. Confirm and retry both call setStep(1), which
 * starts the spinner, and then bindDevice. The response picks step 3 on success or step 2
 * otherwise. Step 3 closes the dialog after 1.5 seconds and calls the BindListener.
 */
package braneto.com.sighome.sigguanjia.equipment.pop;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.bean.BaseResponse;
import braneto.com.sighome.sigguanjia.dialog.AbstractBaseDialog;
import braneto.com.sighome.sigguanjia.equipment.bean.BindBean;
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;

public class BindDialog extends AbstractBaseDialog {

    private RelativeLayout rlBefore;
    private RelativeLayout rlBinding;
    private RelativeLayout rlBindFailure;
    private RelativeLayout rlBindSuccess;

    /**
     * Device type label shown in every panel title; its exact value also picks the confirm-panel
     * icon in onCreate.
     */
    private String type;
    private BindBean bean;
    private BindListener listener;
    private Context context;
    /**
     * Spinner animation for the binding panel, built in onCreate. setStep starts it on step 1 and
     * cancels it on steps 2 and 3.
     */
    private ObjectAnimator animator;

    /**
     * context must also be a LifecycleOwner, since bindDevice casts it to one. Otherwise the first
     * bind attempt throws ClassCastException.
     */
    public BindDialog(Context context, String type, BindBean bean, BindListener listener) {
        super(context, R.style.BindCustomDialog);
        this.context = context;
        this.type = type;
        this.bean = bean;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bind);

        // Removes the decor padding and sets width to MATCH_PARENT so the dialog spans the screen
        // width, with height sized to its content.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);

        rlBefore = findViewById(R.id.rl_before);
        rlBinding = findViewById(R.id.rl_binding);
        rlBindFailure = findViewById(R.id.rl_bind_failure);
        rlBindSuccess = findViewById(R.id.rl_bind_success);

        TextView tvTitleBefore = findViewById(R.id.tv_title_before);
        ImageView ivEq = findViewById(R.id.iv_eq);
        TextView tvNameBefore = findViewById(R.id.tv_name_before);
        TextView tvSnBefore = findViewById(R.id.tv_sn_before);
        TextView tvOkBefore = findViewById(R.id.tv_ok_before);
        TextView tvCancel = findViewById(R.id.tv_cancel);

        TextView tvBindingTitle = findViewById(R.id.tv_binding_title);
        TextView tvBindingSn = findViewById(R.id.tv_binding_sn);
        ImageView ivBindingImg = findViewById(R.id.iv_binding_img);

        TextView tvFailureTitle = findViewById(R.id.tv_failure_title);
        TextView tvFailureCancel = findViewById(R.id.tv_failure_cancel);
        TextView tvFailureRetry = findViewById(R.id.tv_failure_retry);

        TextView tvSuccessTitle = findViewById(R.id.tv_success_title);

        // The two meter labels (electric and water) get their own icons. Any other type string
        // falls through to the lock icon.
        switch (type) {
            case "智能电表":
                ivEq.setImageResource(R.drawable.img_ele);
                break;
            case "智能水表":
                ivEq.setImageResource(R.drawable.img_water);
                break;
            default:
                ivEq.setImageResource(R.drawable.img_lock);
                break;
        }
        tvTitleBefore.setText(String.format("%s绑定", type));
        tvCancel.setOnClickListener(v -> dismiss());
        // Shows the binding panel before the request starts, so the spinner is visible for the
        // whole call.
        tvOkBefore.setOnClickListener(v -> {
            setStep(1);
            bindDevice(bean);
        });

        tvBindingTitle.setText(String.format("%s绑定", type));
        tvNameBefore.setText(type);
        tvSnBefore.setText(bean.getDeviceSn());
        tvBindingSn.setText(bean.getDeviceSn());
        // Rotates the binding image 0 to 360 degrees each second and repeats until setStep cancels
        // it.
        animator = ObjectAnimator.ofFloat(ivBindingImg, "rotation", 0f, 360f);
        animator.setDuration(1000);
        animator.setRepeatCount(ObjectAnimator.INFINITE);

        tvFailureTitle.setText(String.format("%s绑定", type));
        tvFailureCancel.setOnClickListener(v -> dismiss());
        // Retry resends the same bean, so a retry sends the same device serial number as the first
        // attempt.
        tvFailureRetry.setOnClickListener(v -> {
            setStep(1);
            bindDevice(bean);
        });

        tvSuccessTitle.setText(String.format("%s绑定", type));

        // Back press and outside taps do not close the dialog. Only the two cancel buttons or the
        // delayed dismiss after success close it.
        setCancelable(false);
    }

    /**
     * Shows exactly one of the four panels: 0 confirm, 1 binding, 2 failure, 3 success. Any other
     * value changes nothing.
     */
    private void setStep(int step) {
        switch (step) {
            case 0:
                rlBefore.setVisibility(View.VISIBLE);
                rlBinding.setVisibility(View.GONE);
                rlBindFailure.setVisibility(View.GONE);
                rlBindSuccess.setVisibility(View.GONE);
                break;
            case 1:
                rlBefore.setVisibility(View.GONE);
                rlBinding.setVisibility(View.VISIBLE);
                rlBindFailure.setVisibility(View.GONE);
                rlBindSuccess.setVisibility(View.GONE);
                if (animator != null) {
                    animator.start();
                }
                break;
            case 2:
                // Cancels the spinner only if it is running, so reaching the failure panel from
                // any state is harmless.
                if (animator != null && animator.isRunning()) {
                    animator.cancel();
                }
                rlBefore.setVisibility(View.GONE);
                rlBinding.setVisibility(View.GONE);
                rlBindFailure.setVisibility(View.VISIBLE);
                rlBindSuccess.setVisibility(View.GONE);
                break;
            case 3:
                if (animator != null && animator.isRunning()) {
                    animator.cancel();
                }
                rlBefore.setVisibility(View.GONE);
                rlBinding.setVisibility(View.GONE);
                rlBindFailure.setVisibility(View.GONE);
                rlBindSuccess.setVisibility(View.VISIBLE);
                // setStep(3) runs on the main thread (observeOn), so this Handler posts to the
                // main looper. The dialog is dismissed before the listener runs.
                new Handler().postDelayed(() -> {
                    dismiss();
                    if (listener != null) {
                        listener.bind();
                    }
                }, 1500);

                break;
        }
    }


    /**
     * Sends the request on an IO thread and handles the result on the main thread. AutoDispose
     * ends the subscription with the context's lifecycle, so no panel change arrives after that
     * owner is destroyed.
     */
    private void bindDevice(BindBean bean) {
        RetrofitUitls.getApi().bindDevice(bean).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from((LifecycleOwner) context)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<Object>>() {
                    @Override
                    public void showErrorMessage(Throwable e) {
                        super.showErrorMessage(e);
                        // Request errors show the failure panel with the exception message as a
                        // toast.
                        setStep(2);
                        ToastUtils.showToast(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<Object> response) {
                        // A response that arrives but carries a code other than CODE_SUCCESS is
                        // also treated as failure, with the server message shown.
                        if (response.getCode() == BaseResponse.CODE_SUCCESS) {
                            setStep(3);
                        } else {
                            setStep(2);
                            ToastUtils.showToast(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Called once after a successful bind, after the dialog has been dismissed.
     */
    public interface BindListener {
        void bind();
    }

}
