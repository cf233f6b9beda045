/*
 * Bottom dialog listing the sign operators of the current shop. On the first show, it fetches the
 * list with getSignOperator on an io thread. It opens on the main thread only if the response
 * succeeds and the list is not empty; otherwise it shows a toast. Later shows reuse the cached
 * list without a request. onCreate gives that same list instance, and the item click listener if
 * one is already set, to an OperatorSelectAdapter.
 */
package braneto.com.sighome.sigguanjia.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.bean.BaseResponse;
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.person_contract.adapter.OperatorSelectAdapter;
import braneto.com.sighome.sigguanjia.person_contract.bean.OperatorBean;
import braneto.com.sighome.sigguanjia.utils.ShopManager;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;

public class OperatorDialog extends AbstractBaseDialog {
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    /**
     * Used for the layout manager and cast to LifecycleOwner in show, so it must be a lifecycle
     * owner such as an activity.
     */
    Context context;
    /**
     * Filled by the request in show and shared with the adapter; clear and addAll keep the same
     * instance.
     */
    List<OperatorBean> list = new ArrayList<>();

    private OperatorSelectAdapter adapter;

    OnItemClickListener listener;

    public OperatorDialog(Context context) {
        super(context);
        this.context = context;
    }

    public OperatorDialog setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void show() {
        // An empty list means nothing has loaded yet, or the last load returned nothing, so a
        // request is made instead of showing.
        if (list.isEmpty()) {
            // AutoDispose ties the request to the context's lifecycle, disposing it at the
            // lifecycle event that matches the point of subscription.
            RetrofitUitls.getApi().getSignOperator(ShopManager.shareInst.getCurrentShop().getId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(((LifecycleOwner) context))))
                    .subscribe(new BaseHttpSubscriber<BaseResponse<List<OperatorBean>>>() {
                        @Override
                        public void onNext(BaseResponse<List<OperatorBean>> response) {
                            super.onNext(response);
                            // A success with null data falls into the else branch and shows the
                            // server message.
                            if (response.isSuccess() && response.getData() != null) {
                                list.clear();
                                list.addAll(response.getData());
                                if (list.isEmpty()) {
                                    ToastUtils.showToast("没有配置签约负责人");
                                    return;
                                }
                                // OperatorDialog.super.show skips this override, so no second
                                // fetch starts now that the list is filled.
                                OperatorDialog.super.show();
                            } else {
                                ToastUtils.showToast(response.getMessage());
                            }
                        }

                        @Override
                        public void showErrorMessage(Throwable e) {
                            super.showErrorMessage(e);
                            ToastUtils.showToast(e.getMessage());
                        }
                    });
        } else {
            super.show();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.color.dialog_bg);
        getWindow().setGravity(Gravity.BOTTOM);
        setContentView(R.layout.dialog_operator);
        ButterKnife.bind(this);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, and a height that fits the
        // list.
        getWindow().setLayout(-1, -2);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new OperatorSelectAdapter();
        // The listener is read only here, so setting it after the first creation does not reach
        // the adapter.
        if (listener != null) {
            adapter.setOnItemClickListener(listener);
        }
        recyclerView.setAdapter(adapter);
        adapter.setNewInstance(list);
        tvCancel.setOnClickListener(v -> cancel());
    }
}
