/*
 * Lets the user change their nickname. The screen opens with the stored name filled in, and the
 * clear icon follows whether the field has text. Submitting sends the new name to the server. On a
 * successful reply the returned user info replaces the copy held by UserInfoManager, the new name
 * goes back to the caller as the "nickname" extra with RESULT_OK, and the screen closes. A failed
 * reply or a network error leaves the screen open and shows a toast.
 */
package braneto.com.sighome.sigguanjia.user.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.bean.BaseResponse;
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.user.bean.UserInfoBean;
import braneto.com.sighome.sigguanjia.utils.EditTextChangeTextWatcher;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;
import braneto.com.sighome.sigguanjia.utils.UserInfoManager;

public class EditNickActivity extends AbstractBaseActivity {

    @BindView(R.id.nick_et_name)
    EditText etNickInput;
    @BindView(R.id.nick_tv_clear)
    ImageView clear;


    @OnClick(R.id.nick_tv_clear)
    public void onClickClear(View view) {
        // Emptying the field here means onSubmit will reject the input until new text is typed.
        etNickInput.setText(null);
    }

    @OnClick(R.id.tv_submit)
    public void onSubmit(View view) {
        String nick = etNickInput.getText().toString();
        // The check only catches an empty string, so a name made only of spaces passes through to
        // the server unchanged.
        if (StringUtils.isEmpty(nick)) {
            ToastUtils.showToast("请输入昵称！");
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("name", nick);

        // Both callbacks below dismiss this waiting dialog, so either outcome of the request
        // closes it.
        showWaitingDialog("");
        // The request runs on the io scheduler and its result arrives on the main thread, where
        // the toasts, the result and finishActivity are handled.
        RetrofitUitls.getApi()
                .modifyUserInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpSubscriber<BaseResponse<UserInfoBean>>() {
                    @Override
                    public void showErrorMessage(Throwable throwable) {
                        dismissDialog();
                        ToastUtils.showToast(throwable.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<UserInfoBean> bean) {
                        dismissDialog();
                        if (bean.isSuccess()) {
                            ToastUtils.showToast("修改成功");
                            UserInfoManager.shareInst.setUserInfo(bean.getData());

                            // The launching intent is reused to carry the result, and the name put
                            // in it comes from the server reply rather than from the typed text.
                            Intent intent = getIntent();
                            intent.putExtra("nickname", bean.getData().getName());
                            setResult(RESULT_OK, intent);
                            ActivityUtils.finishActivity(EditNickActivity.this);

                        } else {
                            ToastUtils.showToast(bean.getMessage());
                        }
                    }
                });
    }

    @Override
    public void initViews() {
        setTitle("昵称");

        etNickInput.setText(UserInfoManager.shareInst.getName());
        // The watcher is attached after the stored name is set, so the icon's first visibility
        // comes from the layout, not from this callback.
        etNickInput.addTextChangedListener(new EditTextChangeTextWatcher(this, s -> {
            clear.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
        }));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_nick;
    }

}
