/*
 * A right-anchored, full-screen filter dialog for coupon grants: the user toggles a coupon type, a
 * status, a two-level fee category and a start and end date, then commits or resets. Fee options
 * are fetched as soon as the dialog is constructed and kept in listOptions. The parent list shows
 * those options, and the child list shows the entries of the selected parent, or of the first one
 * until a parent is picked. Selections are held as indexes, with -1 meaning none, and commit()
 * maps them to keys or null for the ChooseListener before closing.
 */
package braneto.com.sighome.sigguanjia.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.Format;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.bean.BaseResponse;
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.person_contract.bean.FeeOptionsBean;
import braneto.com.sighome.sigguanjia.service.adapter.FeeAdapter;
import braneto.com.sighome.sigguanjia.service.adapter.FeeParentAdapter;
import braneto.com.sighome.sigguanjia.utils.TimeDatePickerUtils;
import braneto.com.sighome.sigguanjia.utils.TimeUtils;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;

public class CouponGrantChooseDialog extends AbstractBaseDialog {

    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.recycler_parent_fee)
    RecyclerView recyclerParentFee;
    @BindView(R.id.recycler_fee)
    RecyclerView recyclerFee;
    @BindViews({R.id.tv_type_sell, R.id.tv_type_direct})
    TextView[] tvTypes;
    @BindViews({R.id.tv_status_un_use, R.id.tv_status_used, R.id.tv_status_expire
            , R.id.tv_status_recycle, R.id.tv_status_effective})
    TextView[] tvStatus;
    ChooseListener listener;
    FeeAdapter feeAdapter;
    FeeParentAdapter feeParentAdapter;
    //-1表示不选择 0代表优惠券销售 1代表优惠券直发
    int couponType = -1;
    //-1表示不选择，其余为状态按钮的下标
    int couponStatus = -1;
    String startTime = null;
    String endTime = null;
    /**
     * Filled by getFeeOptions. parentIndex indexes into this list and childIndex into that entry's
     * getDics().
     */
    List<FeeOptionsBean> listOptions = new ArrayList<>();
    /**
     * Formatter taken from TimeDatePickerUtils; both picked dates are stored as strings in this
     * format and passed on unchanged.
     */
    Format format;
    //-1代表未选择
    int parentIndex = -1;
    //-1代表未选择
    int childIndex = -1;

    public CouponGrantChooseDialog(Context context) {
        super(context);
        Objects.requireNonNull(getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        format = new TimeDatePickerUtils().format1;
        // The request starts before onCreate, so the response may arrive while the adapters are
        // still null.
        getFeeOptions();
    }

    public CouponGrantChooseDialog setChooseListener(ChooseListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_coupon_grant_choose);
        getWindow().setGravity(Gravity.RIGHT);
        ButterKnife.bind(this);
        // Width and height are both -1, which is MATCH_PARENT.
        getWindow().setLayout(-1, -1);
        setCanceledOnTouchOutside(false);
        recyclerParentFee.setLayoutManager(new LinearLayoutManager(getContext()));
        feeParentAdapter = new FeeParentAdapter();
        recyclerParentFee.setAdapter(feeParentAdapter);
        // Choosing a new parent clears the child choice and swaps the child list to that parent's
        // entries. Tapping the parent that is already selected returns early, so the child choice
        // survives.
        feeParentAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (parentIndex == position) {
                return;
            }
            parentIndex = position;
            feeParentAdapter.setSelect(position);
            childIndex = -1;
            feeAdapter.setSelect(-1);
            feeAdapter.setNewInstance(listOptions.get(parentIndex).getDics());
        });
        recyclerFee.setLayoutManager(new LinearLayoutManager(getContext()));
        feeAdapter = new FeeAdapter();
        recyclerFee.setAdapter(feeAdapter);
        // The child list starts out showing the first parent's entries, so picking a child with no
        // parent chosen selects parent 0 to keep the two indexes consistent.
        feeAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (parentIndex == -1) {
                parentIndex = 0;
                feeParentAdapter.setSelect(0);
            }
            childIndex = position;
            feeAdapter.setSelect(position);
            feeAdapter.notifyDataSetChanged();
        });
    }


    /**
     * The request runs on the io scheduler and its result is handled on the main thread.
     * listOptions is replaced only on a successful, non-null response. The adapters are refreshed
     * only if onCreate has already created them.
     */
    public void getFeeOptions() {
        RetrofitUitls.getApi()
                .getCouponOptions()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpSubscriber<BaseResponse<List<FeeOptionsBean>>>() {
                    @Override
                    public void onNext(BaseResponse<List<FeeOptionsBean>> response) {
                        if (response.isSuccess() && response.getData() != null) {
                            listOptions.clear();
                            listOptions.addAll(response.getData());
                            if (feeParentAdapter != null) {
                                feeParentAdapter.setNewInstance(listOptions);
                                if (!listOptions.isEmpty()) {
                                    // feeAdapter is created in onCreate right after
                                    // feeParentAdapter, so it is non-null whenever this branch
                                    // runs.
                                    feeAdapter.setNewInstance(listOptions.get(0).getDics());
                                }
                            }
                        }
                    }
                });
    }


    /**
     * Works as a toggle: picking the current type again clears it to -1. Passing -1 always clears,
     * because -1 either equals couponType or replaces it. The array index doubles as the type
     * code, so the order in tvTypes (sell, direct) must match 0 and 1.
     */
    private void setTvTypes(int select) {
        couponType = couponType == select ? -1 : select;
        for (int i = 0; i < tvTypes.length; i++) {
            tvTypes[i].setTextColor(i == couponType ? 0xff306dfe : 0xff666666);
            tvTypes[i].setBackgroundResource(i == couponType ? R.drawable.bg_round_select_blue_stoke_alpha_5 : R.drawable
                    .bg_round_gray_5);
        }
    }

    /**
     * Same toggle as setTvTypes. Indexes 0 to 4 follow the order of tvStatus, from unused through
     * effective, and that index is the status code handed to the listener.
     */
    private void setTvStatus(int select) {
        couponStatus = couponStatus == select ? -1 : select;
        for (int i = 0; i < tvStatus.length; i++) {
            tvStatus[i].setTextColor(i == couponStatus ? 0xff306dfe : 0xff666666);
            tvStatus[i].setBackgroundResource(i == couponStatus ? R.drawable.bg_round_select_blue_stoke_alpha_5 : R.drawable
                    .bg_round_gray_5);
        }
    }

    @OnClick({R.id.tv_start_time, R.id.tv_end_time, R.id.tv_type_sell
            , R.id.tv_type_direct, R.id.tv_status_un_use, R.id.tv_status_used
            , R.id.tv_status_expire, R.id.tv_status_recycle, R.id.tv_status_effective, R.id.tv_reset, R.id.tv_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_commit:
                // Commit is refused only when both dates are set and
                // TimeUtils.compareTime(startTime, endTime) returns false. With either date empty,
                // it goes straight through.
                if (!TextUtils.isEmpty(endTime) && !TextUtils.isEmpty(startTime) && !TimeUtils.compareTime(startTime, endTime)) {
                    ToastUtils.showToast("发放开始日期不可晚于结束日期");
                    return;
                }
                commit();
                break;
            case R.id.tv_reset:
                resent();
                break;
            case R.id.tv_type_sell:
                setTvTypes(0);
                break;
            case R.id.tv_type_direct:
                setTvTypes(1);
                break;
            case R.id.tv_status_un_use:
                setTvStatus(0);
                break;
            case R.id.tv_status_used:
                setTvStatus(1);
                break;
            case R.id.tv_status_expire:
                setTvStatus(2);
                break;
            case R.id.tv_status_recycle:
                setTvStatus(3);
                break;
            case R.id.tv_status_effective:
                setTvStatus(4);
                break;
            case R.id.tv_start_time:
                // The picker is hosted in this dialog's decor view. The chosen date is formatted
                // once and used both for the label and for the value passed on commit.
                new TimeDatePickerUtils()
                        .setOnTimeSelectListener((date, v) -> {
                            startTime = format.format(date);
                            tvStartTime.setText(startTime);
                        })
                        .setDecorView((FrameLayout) getWindow().getDecorView())
                        .setStartTime(getContext(), TimeDatePickerUtils.DATE_MODE_YYYYMMDD, "2020-01-01"
                                , startTime, format);
                break;
            case R.id.tv_end_time:
                new TimeDatePickerUtils()
                        .setOnTimeSelectListener((date, v) -> {
                            endTime = format.format(date);
                            tvEndTime.setText(endTime);
                        })
                        .setDecorView((FrameLayout) getWindow().getDecorView())
                        .setStartTime(getContext(), TimeDatePickerUtils.DATE_MODE_YYYYMMDD, "2020-01-01"
                                , endTime, format);
                break;
        }
    }

    /**
     * Clears every filter, shows the first parent's entries again in the child list, and then
     * commits. The listener therefore receives all nulls and the dialog closes.
     */
    private void resent() {
        setTvTypes(-1);
        setTvStatus(-1);
        startTime = null;
        tvStartTime.setText(null);
        endTime = null;
        tvEndTime.setText(null);
        parentIndex = -1;
        feeParentAdapter.setSelect(parentIndex);
        childIndex = -1;
        feeAdapter.setSelect(childIndex);
        if (!listOptions.isEmpty()) {
            feeAdapter.setNewInstance(listOptions.get(0).getDics());
        }
        feeAdapter.notifyDataSetChanged();
        commit();
    }

    /**
     * The child key is resolved only when both indexes are set. For example, parentIndex 1 and
     * childIndex 2 send the dicKey of listOptions entry 1 and the dicKey of its third child entry.
     * With no listener nothing is sent and the dialog stays open.
     */
    private void commit() {
        if (listener != null) {
            listener.choose(couponType == -1 ? null : couponType,
                    couponStatus == -1 ? null : couponStatus
                    , parentIndex == -1 ? null : listOptions.get(parentIndex).getDicKey()
                    , childIndex == -1 || parentIndex == -1 ? null
                            : listOptions.get(parentIndex).getDics().get(childIndex).getDicKey()
                    , startTime, endTime);
            cancel();
        }
    }


    /**
     * Each argument is null when its filter is unset. The dates arrive as the formatted strings,
     * or null.
     */
    public interface ChooseListener {
        void choose(Integer couponType, Integer couponStatus, Integer feeParentKey, Integer feeChildKey, String startTime
                , String endTime);
    }
}
