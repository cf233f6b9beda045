/*
 * Lets the user pick one follow-up status from a fixed list, enter a remark, and post both to the
 * server for the record whose id came in the launch intent. initViews reads the id and fills the
 * list. Tapping a row stores its type code in type and marks only that row as selected. The submit
 * button runs check and then postSubmit, which sends the request off the main thread behind a
 * waiting dialog. On success it sends an event and closes the screen one second later.
 */
package braneto.com.sighome.sigguanjia.customersource;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.appoint.adapter.ActionAdapter;
import braneto.com.sighome.sigguanjia.appoint.bean.AppointProcessActionBean;
import braneto.com.sighome.sigguanjia.bean.BaseResponse;
import braneto.com.sighome.sigguanjia.customersource.bean.ProcessEntity;
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.utils.EventBusUtils;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;

/**
 * 跟进状态
 */
public class CustomerFollowActivity extends AbstractBaseActivity {
    @BindView(R.id.rv_follow_status)
    RecyclerView rvFollowStatus;
    @BindView(R.id.et_content)
    EditText etContent;

    /**
     * A value of -1 means no status has been chosen yet, and check blocks submission until a row
     * is tapped.
     */
    private int type = -1;
    private List<AppointProcessActionBean> list = new ArrayList<>();
    /**
     * Record id taken from the "id" intent extra. It is -1 when the extra is absent.
     */
    private int id;

    @Override
    public void initViews() {
        setTitle("跟进");
        id = getIntent().getIntExtra("id", -1);
        setFollowList();

    }

    private void setFollowList() {
        // Clearing the list first means a second call does not duplicate the six rows.
        list.clear();
        // The first argument is the type code sent as opAction. The codes do not follow row order,
        // so the first row sends 7.
        list.add(new AppointProcessActionBean(7, "跟进中", false));
        list.add(new AppointProcessActionBean(1, "已去电", false));
        list.add(new AppointProcessActionBean(2, "已带看", false));
        list.add(new AppointProcessActionBean(3, "推迟", false));
        list.add(new AppointProcessActionBean(4, "无效", false));
        list.add(new AppointProcessActionBean(5, "已签约", false));

        ActionAdapter adapter = new ActionAdapter(mContext);
        rvFollowStatus.setAdapter(adapter);
        adapter.setNewInstance(list);
        // Selection is single-choice. A tap on row 2 sets type to 2 and leaves select true only on
        // list.get(2). Because up to two rows change, the whole list is redrawn.
        adapter.setOnItemClickListener((quickAdapter, view, i) -> {
            type = list.get(i).getType();
            for (int j = 0; j < list.size(); j++) {
                list.get(j).setSelect(i == j);
            }
            quickAdapter.notifyDataSetChanged();
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_customer_follow;
    }

    @OnClick(R.id.tv_submit)
    public void onViewClicked(View view) {
        // tv_submit is the only view bound to this handler, so this id check is the sole branch.
        if (view.getId() == R.id.tv_submit) {
            if (check()) {
                postSubmit();
            }
        }
    }

    private boolean check() {
        if (type == -1) {
            ToastUtils.showToast("请选择跟进状态");
            return false;
        }
        // Only an empty remark is rejected; the text is not trimmed, so a remark of only spaces
        // passes.
        if (TextUtils.isEmpty(etContent.getText().toString())) {
            ToastUtils.showToast("请输入备注");
            return false;
        }
        return true;
    }

    private void postSubmit() {
        // Both callbacks below close this dialog, on error as well as on a reply.
        showWaitingDialog("提交中...");
        ProcessEntity params = new ProcessEntity();
        params.setOpAction(type);
        params.setSubProContent(etContent.getText().toString());

        // The call runs on the io scheduler, and its results come back on the main thread so the
        // callbacks can touch views. AutoDispose ends the subscription with the activity's
        // lifecycle, so the callbacks do not run on a destroyed screen.
        RetrofitUitls.getApi()
                .processes(id, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<Object>>() {
                    @Override
                    public void showErrorMessage(Throwable e) {
                        CustomerFollowActivity.this.dismissDialog();
                        ToastUtils.showToast(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<Object> baseResp) {
                        CustomerFollowActivity.this.dismissDialog();
                        // A reply can arrive but still report failure. In that case its message is
                        // shown and the screen stays open, so the user can submit again.
                        if (baseResp.isSuccess()) {
                            ToastUtils.showToast("提交成功");
                            // Sends event code 6000 with no payload through EventBusUtils before
                            // the screen closes.
                            EventBusUtils.sendEvent(6000, null);
                            // The one-second delay lets the success toast show before the activity
                            // finishes.
                            new Handler().postDelayed(() -> CustomerFollowActivity.this.finish(), 1000);
                        } else {
                            ToastUtils.showToast(baseResp.getMessage());
                        }
                    }
                });
    }

}
