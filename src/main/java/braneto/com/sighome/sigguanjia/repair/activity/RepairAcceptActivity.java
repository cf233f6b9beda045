/*
 * Collects the repairer's name, phone and an optional note for one repair order, checks them, and
 * posts them to the server's accept call. initViews reads the order id, name and reason from the
 * launching Intent. The id is kept in a field and is used later by onViewClicked when the submit
 * view is tapped. On a success code the screen sends an event, sets result code 1 and finishes.
 * Otherwise the server message or error text is toasted and the form stays open for another try.
 */
package braneto.com.sighome.sigguanjia.repair.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.bean.BaseResponse;
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.repair.bean.RepairProcessBean;
import braneto.com.sighome.sigguanjia.utils.EventBusUtils;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;

public class RepairAcceptActivity extends AbstractBaseActivity {

    @BindView(R.id.ll_worker)
    LinearLayout llWorker;
    @BindView(R.id.accrptFloorName)
    TextView accrptFloorName;
    @BindView(R.id.acceptContent)
    TextView acceptContent;
    @BindView(R.id.accept_name)
    EditText acceptName;
    @BindView(R.id.accept_phone)
    EditText acceptPhone;
    @BindView(R.id.accept_note)
    EditText acceptNote;
    @BindView(R.id.accept_submit)
    TextView acceptSubmit;
    /**
     * Order id from the "id" extra. It defaults to 0 when the extra is absent, and that 0 would be
     * sent to the server as is.
     */
    private int id;

    @Override
    public int getLayoutId() {
        return R.layout.activity_repair_accept;
    }

    @Override
    public void initViews() {

        setTitle("维修受理");
        Intent intent = getIntent();
        id = intent.getIntExtra("id", 0);
        // The name and reason extras are only displayed. A missing extra gives null, which setText
        // shows as empty text.
        accrptFloorName.setText(intent.getStringExtra("name"));
        acceptContent.setText(intent.getStringExtra("reason"));
    }


    @OnClick(R.id.accept_submit)
    public void onViewClicked() {
        //发送请求
        String name = acceptName.getText().toString();
        String phone = acceptPhone.getText().toString();
        // The checks run in order and stop at the first failure, so each tap shows at most one
        // toast. Because the empty checks run first, isMobileNO never sees an empty string from
        // here.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast("请填写维修人！");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast("请填写维修人电话！");
            return;
        }
        // The limit is on String.length, which counts UTF-16 units: a 15-character name passes and
        // a 16-character one fails.
        if (name.length() > 15) {
            ToastUtils.showToast("维修人姓名过长！");
            return;
        }
        if (!isMobileNO(phone)) {
            ToastUtils.showToast("请正确填写维修人电话！");
            return;
        }
        RepairProcessBean repairProcessBean = new RepairProcessBean();
        repairProcessBean.setProcessPhone(phone);
        repairProcessBean.setProcessName(name);
        // The note is not checked, so an empty note is sent as an empty string.
        repairProcessBean.setProcessContent(acceptNote.getText().toString());
        //loading
        showWaitingDialog("提交中...");
        // The request runs on the io scheduler and its results come back on the main thread, which
        // the toasts and finish need. AutoDispose ties the subscription to this activity's
        // lifecycle, so a response that arrives after disposal is dropped.
        RetrofitUitls.getApi().repairAccept(id, repairProcessBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<Object>>() {
                    @Override
                    public void showErrorMessage(Throwable e) {
                        dismissDialog();
                        ToastUtils.showToast(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<Object> objectBaseResponse) {
                        dismissDialog();
                        // Only a code equal to BaseResponse.CODE_SUCCESS counts as accepted. Any
                        // other code toasts the server's message and leaves the form filled in.
                        if (objectBaseResponse.getCode() == BaseResponse.CODE_SUCCESS) {
                            //状态改变
                            ToastUtils.showToast("操作成功！");
                            // The event goes out before finish, with code 4000 and no payload.
                            EventBusUtils.sendEvent(4000, null);
                            // Result code 1 reaches the launching screen's result handler once
                            // this activity finishes.
                            setResult(1);
                            finish();
                        } else {
                            ToastUtils.showToast(objectBaseResponse.getMessage());
                        }
                    }
                });
    }

    //电话号码验证
    private boolean isMobileNO(String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            return false;
        }
        // matches requires the whole string to fit: 11 digits, the first a 1 and the second from 3
        // to 9. For example, "13812345678" passes, "12812345678" fails at the second digit, and
        // "1381234567" fails because it has only 10 digits. Spaces or a country prefix also fail.
        String mobilePattern = "[1][3456789]\\d{9}";
        return mobile.matches(mobilePattern);

    }
}
