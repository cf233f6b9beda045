/*
 * A full-width dialog that unbinds a device in one of four panels: confirm, in progress, failed
 * and succeeded. setStep shows one panel at a time. Confirm or retry moves to the progress panel
 * and sends bean to the server through RetrofitUitls. A success code shows the success panel,
 * which closes the dialog after five seconds and then calls UnbindListener. Any error or other
 * code shows the failure panel with a toast. The dialog cannot be cancelled, and the caller's
 * context must be a LifecycleOwner for the request to subscribe.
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
import braneto.com.sighome.sigguanjia.equipment.bean.UnbindBean;
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;

public class UnbindDialog extends AbstractBaseDialog {

    private RelativeLayout rlUnbindBefore;
    private RelativeLayout rlUnbinding;
    private RelativeLayout rlUnbindFailure;
    private RelativeLayout rlUnbindSuccess;
    private ObjectAnimator animator;
    private Context context;
    /**
     * Caller-supplied text placed into every panel title and into the success message.
     */
    private String type;
    /**
     * The request body, sent unchanged on the first attempt and on each retry.
     */
    private UnbindBean bean;
    private UnbindListener listener;

    public UnbindDialog(Context context, String type, UnbindBean bean, UnbindListener unbindListener) {
        super(context, R.style.BindCustomDialog);
        this.context = context;
        this.type = type;
        this.bean = bean;
        listener = unbindListener;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_unbind);
        //没有填充边框
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        // With the decor padding removed, a MATCH_PARENT width makes the dialog span the whole
        // window, and its height follows the layout.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;  //宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;//高度
        getWindow().setAttributes(lp);


        // One panel per step. setStep switches between them by visibility.
        rlUnbindBefore = findViewById(R.id.rl_unbind_before);
        rlUnbinding = findViewById(R.id.rl_unbinding);
        rlUnbindFailure = findViewById(R.id.rl_unbind_failure);
        rlUnbindSuccess = findViewById(R.id.rl_unbind_success);

        TextView tvUnbindTitle = findViewById(R.id.tv_unbind_title);
        TextView tvUnbindCancel = findViewById(R.id.tv_unbind_cancel);
        TextView tvUnbindOk = findViewById(R.id.tv_unbind_ok);

        TextView tvUnbindingTitle = findViewById(R.id.tv_unbinding_title);
        ImageView ivUnbindingImg = findViewById(R.id.tv_unbinding_img);

        TextView tvFailureTitle = findViewById(R.id.tv_failure_title);
        TextView tvFailureCancel = findViewById(R.id.tv_failure_cancel);
        TextView tvFailureRetry = findViewById(R.id.tv_failure_retry);

        TextView tvSuccessTitle = findViewById(R.id.tv_success_title);
        TextView tvSuccessContent = findViewById(R.id.tv_success_content);

        // For example, a type of X makes this title read X解绑.
        tvUnbindTitle.setText(String.format("%s解绑", type));
        tvUnbindCancel.setOnClickListener(v -> dismiss());
        // Switches to the spinning panel before the request starts, so progress is visible while
        // it runs.
        tvUnbindOk.setOnClickListener(v -> {
            setStep(1);
            unbindDevice(bean);
        });

        tvUnbindingTitle.setText(String.format("%s解绑", type));

        // One full turn every 1000 ms, repeated until setStep(2) or setStep(3) cancels it.
        animator = ObjectAnimator.ofFloat(ivUnbindingImg, "rotation", 0f, 360f);
        animator.setDuration(1000);
        animator.setRepeatCount(ObjectAnimator.INFINITE);


        tvFailureTitle.setText(String.format("%s解绑", type));
        tvFailureCancel.setOnClickListener(v -> dismiss());
        // Retry repeats the same request with the same bean and restarts the spinner.
        tvFailureRetry.setOnClickListener(v -> {
            setStep(1);
            unbindDevice(bean);
        });

        tvSuccessTitle.setText(String.format("%s解绑", type));
        tvSuccessContent.setText(String.format("%s已从房间移除", type));

        // The back key and outside taps do not close the dialog. It ends only through a cancel
        // button or the success timer.
        setCancelable(false);

    }

    public interface UnbindListener {
        void unbind();
    }

    /**
     * 解绑步骤
     *
     * @param step 0：开始解绑
     *             1：解绑中
     *             2：解绑失败
     *             3：解绑成功
     */
    private void setStep(int step) {
        // Every case sets all four panels, so the result does not depend on the previous step.
        switch (step) {
            case 0:
                rlUnbindBefore.setVisibility(View.VISIBLE);
                rlUnbinding.setVisibility(View.GONE);
                rlUnbindFailure.setVisibility(View.GONE);
                rlUnbindSuccess.setVisibility(View.GONE);
                break;
            case 1:
                rlUnbindBefore.setVisibility(View.GONE);
                rlUnbinding.setVisibility(View.VISIBLE);
                rlUnbindFailure.setVisibility(View.GONE);
                rlUnbindSuccess.setVisibility(View.GONE);
                if (animator != null) {
                    animator.start();
                }
                break;
            case 2:
                // The spinner is stopped before its panel is hidden, in this case and in the
                // success case below.
                if (animator != null && animator.isRunning()) {
                    animator.cancel();
                }
                rlUnbindBefore.setVisibility(View.GONE);
                rlUnbinding.setVisibility(View.GONE);
                rlUnbindFailure.setVisibility(View.VISIBLE);
                rlUnbindSuccess.setVisibility(View.GONE);
                break;
            case 3:
                if (animator != null && animator.isRunning()) {
                    animator.cancel();
                }
                rlUnbindBefore.setVisibility(View.GONE);
                rlUnbinding.setVisibility(View.GONE);
                rlUnbindFailure.setVisibility(View.GONE);
                rlUnbindSuccess.setVisibility(View.VISIBLE);
                // The success panel stays up for 5000 ms. Then the dialog is dismissed, and the
                // listener is notified after that.
                new Handler().postDelayed(() -> {
                    dismiss();
                    if (listener != null) {
                        listener.unbind();
                    }
                }, 5000);
                break;

        }
    }

    /**
     * 解绑设备
     *
     * @param bean
     */
    private void unbindDevice(UnbindBean bean) {
        // The request runs on an io thread and results come back on the main thread, where setStep
        // changes views. The cast throws unless context is a LifecycleOwner, and AutoDispose ends
        // the subscription when that owner's lifecycle ends.
        RetrofitUitls.getApi()
                .unbindDevice(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) context)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<Object>>() {
                    @Override
                    public void showErrorMessage(Throwable e) {
                        super.showErrorMessage(e);
                        setStep(2);
                        ToastUtils.showToast(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<Object> objectBaseResponse) {
                        // Only CODE_SUCCESS counts as unbound. Any other code shows the failure
                        // panel and the server's message.
                        if (objectBaseResponse.getCode() == BaseResponse.CODE_SUCCESS) {
                            setStep(3);
                        } else {
                            setStep(2);
                            ToastUtils.showToast(objectBaseResponse.getMessage());
                        }
                    }
                });
    }
}
