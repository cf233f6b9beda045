/*
 * Builds its view in code, fetches a fresh image captcha on every show and on each tap of the
 * picture, and returns the server key together with the typed answer. Each load disposes the
 * previous request and records the new subscription in loading, so only the latest response
 * reaches showCaptcha, which stores the key and decodes the picture. Dismissing the dialog
 * disposes any request still pending. confirm needs a non-empty answer; it closes the dialog first
 * and then calls the listener with the key the last loaded captcha left.
 */
package braneto.com.sighome.sigguanjia.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Base64;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import braneto.com.sighome.sigguanjia.bean.BaseResponse;
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;

/**
 * Image captcha (图形验证码) asked before an SMS code is sent. It loads a captcha from getImage,
 * whose data is an object with the captcha key under "key" (or "imageCodeKey") and the picture as
 * base64 (optionally a data: URL) under "image" (or "img"). Tapping the picture loads a new one.
 * 确定 with a typed answer closes the dialog and hands (key, answer) to the listener, which sends
 * them with the SMS code request.
 */
public class CaptchaDialog extends AbstractBaseDialog {

    private final ImageView ivCaptcha;
    private final EditText edCode;
    /**
     * Set by each loaded captcha; null until one loads, or when the response has neither key
     * field.
     */
    private String captchaKey;
    private ConfirmListener listener;
    /**
     * Subscription of the captcha request in flight; it is disposed when a new load starts or the
     * dialog is dismissed.
     */
    private Disposable loading;

    public CaptchaDialog(Context context) {
        super(context);
        LinearLayout panel = DialogViews.panel(context, false);
        panel.addView(DialogViews.title(context, "请输入图形验证码"), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ivCaptcha = new ImageView(context);
        ivCaptcha.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ivCaptcha.setContentDescription("图形验证码，点击更换");
        // Tapping the picture requests a new captcha and replaces any request still in flight.
        ivCaptcha.setOnClickListener(v -> loadCaptcha());
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(DialogViews.dp(context, 140), DialogViews.dp(context, 48));
        imageParams.gravity = android.view.Gravity.CENTER_HORIZONTAL;
        panel.addView(ivCaptcha, imageParams);
        TextView hint = DialogViews.text(context, "看不清？点击图片换一张", 12, DialogViews.GREY);
        hint.setGravity(android.view.Gravity.CENTER);
        panel.addView(hint, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The visible-password variation keeps the keyboard from suggesting or autocorrecting the
        // typed characters.
        edCode = DialogViews.inputRow(panel, "验证码", "请输入图中字符", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        TextView[] buttons = DialogViews.buttonRow(panel, "取消", "确定");
        buttons[0].setOnClickListener(v -> dismiss());
        buttons[1].setOnClickListener(v -> confirm());
        setContentView(panel);
        DialogViews.centerWindow(this);
        // Dismissing cancels any pending load, so its response never touches the views of a closed
        // dialog.
        setOnDismissListener(d -> {
            if (loading != null) {
                loading.dispose();
                loading = null;
            }
        });
    }

    public CaptchaDialog setConfirmListener(ConfirmListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void show() {
        super.show();
        // The field is cleared on every show, so a reopened dialog never carries the last answer.
        edCode.setText("");
        loadCaptcha();
    }

    private void loadCaptcha() {
        // Drops the earlier request so a slow old response cannot overwrite the newer captcha.
        if (loading != null) {
            loading.dispose();
        }
        RetrofitUitls.getApi().getImage()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpSubscriber<BaseResponse<Object>>() {
                    @Override
                    public void showSubscribe(Disposable d) {
                        // The subscription is recorded as soon as it starts, so a later load or a
                        // dismiss can cancel it.
                        loading = d;
                    }

                    @Override
                    public void onNext(BaseResponse<Object> response) {
                        // The data is untyped. A failed response, or data that isn't a map, only
                        // shows the server message.
                        if (response.isSuccess() && response.getData() instanceof Map) {
                            showCaptcha((Map<?, ?>) response.getData());
                        } else {
                            ToastUtils.showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void showErrorMessage(Throwable e) {
                        ToastUtils.showToast(e.getMessage());
                    }
                });
    }

    private void showCaptcha(Map<?, ?> data) {
        captchaKey = firstText(data, "key", "imageCodeKey");
        String image = firstText(data, "image", "img");
        // With no picture under either key the image is cleared, so an old captcha isn't left
        // beside a new key.
        if (image == null) {
            ivCaptcha.setImageBitmap(null);
            return;
        }
        // Strips a data URL prefix, so "data:image/png;base64,AAAA" becomes "AAAA". Plain base64
        // has no marker and is left as it is.
        int comma = image.indexOf("base64,");
        if (comma >= 0) {
            image = image.substring(comma + "base64,".length());
        }
        try {
            // Base64.decode throws IllegalArgumentException on bad input, which is caught below.
            // Bytes that aren't an image give a null bitmap, which also clears the view.
            byte[] bytes = Base64.decode(image, Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            ivCaptcha.setImageBitmap(bitmap);
        } catch (IllegalArgumentException e) {
            ivCaptcha.setImageBitmap(null);
        }
    }

    private static String firstText(Map<?, ?> data, String name, String otherName) {
        // Prefers the first key and reads the second only when the first is missing or null; a
        // non-string value is turned into text.
        Object value = data.get(name);
        if (value == null) {
            value = data.get(otherName);
        }
        return value == null ? null : String.valueOf(value);
    }

    private void confirm() {
        // Surrounding spaces are trimmed, so a blank answer is refused with a toast and the dialog
        // stays open.
        String code = edCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast("请输入图形验证码");
            return;
        }
        // The dialog is closed before the listener runs, and that also disposes any load still
        // pending.
        dismiss();
        if (listener != null) {
            listener.onConfirm(captchaKey, code);
        }
    }

    /**
     * Receives the captcha key and the typed answer.
     */
    public interface ConfirmListener {
        void onConfirm(String key, String code);
    }
}
