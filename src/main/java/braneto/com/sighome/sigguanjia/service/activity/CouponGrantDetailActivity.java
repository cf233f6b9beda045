/*
 * Shows one granted coupon and lets the user reclaim it. initViews reads the coupon id and the
 * permission array from the launching intent. getCouponGrantDetail then loads the record off the
 * main thread and passes it to initCouponData, which fills the bound views using getCouponType,
 * getStatus, statusColor, getTimeDate and getDays. Pressing the left button checks permission slot
 * 6 and asks for confirmation. allRecycle then sends this single id, and on success it posts event
 * 20001 and closes the screen.
 */
package braneto.com.sighome.sigguanjia.service.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.bean.BaseResponse;
import braneto.com.sighome.sigguanjia.customview.ExpandableTextView;
import braneto.com.sighome.sigguanjia.dialog.TipsCurrentDialog;
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.person_contract.WebViewFilePreviewActivity;
import braneto.com.sighome.sigguanjia.person_contract.activity.PersonContractDetailActivity;
import braneto.com.sighome.sigguanjia.person_contract.bean.PersonContractDetialBean;
import braneto.com.sighome.sigguanjia.service.adapter.FlieAdapter;
import braneto.com.sighome.sigguanjia.service.bean.CouponGrantBean;
import braneto.com.sighome.sigguanjia.service.bean.CouponRecycleDTO;
import braneto.com.sighome.sigguanjia.utils.EventBusUtils;
import braneto.com.sighome.sigguanjia.utils.RegrexUtils;
import braneto.com.sighome.sigguanjia.utils.TimeDatePickerUtils;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;

public class CouponGrantDetailActivity extends AbstractBaseActivity {
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_renter_name)
    TextView tvRenterName;
    @BindView(R.id.tv_renter_phone)
    TextView tvRenterPhone;
    @BindView(R.id.tv_use)
    TextView tvUse;
    @BindView(R.id.tv_fee_name)
    TextView tvFeeName;
    @BindView(R.id.tv_grant_time)
    TextView tvGrantTime;
    @BindView(R.id.tv_ending_time)
    TextView tvEndingTime;
    @BindView(R.id.tv_description)
    ExpandableTextView tvDescription;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.tv_button_left)
    TextView tvButtonLeft;
    @BindView(R.id.tv_grant)
    TextView tvGrant;
    @BindView(R.id.tv_referred_name)
    TextView tvReferredName;
    @BindView(R.id.tv_referred_phone)
    TextView tvReferredPhone;
    @BindView(R.id.tv_referred_time)
    TextView tvReferredTime;
    @BindView(R.id.lin_referred_name)
    LinearLayout linReferredName;
    @BindView(R.id.lin_referred_phone)
    LinearLayout linReferredPhone;
    @BindView(R.id.lin_referred_time)
    LinearLayout linReferredTime;
    /**
     * Coupon id from the intent extra "id", or 0 if the extra is absent. It keys the detail
     * request and is the only entry in the reclaim list.
     */
    private int id = 0;
    /**
     * Permission flags read by position. Only index 6 is read here, to gate reclaiming, and
     * initViews replaces this default with the intent's "managePrivacy" extra.
     */
    public Boolean[] managePrivacy = new Boolean[]{false, false, false, false, false, false, false};   // 权限

    @Override
    public void initViews() {
        setTitle("优惠券详情");
        // Read before the request is made, so getCouponGrantDetail asks for this id.
        id = getIntent().getIntExtra("id", 0);
        managePrivacy = (Boolean[]) getIntent().getSerializableExtra("managePrivacy"); //  权限
        getCouponGrantDetail();
    }

    private void getCouponGrantDetail() {
        // Both the success callback and the error callback dismiss this dialog.
        showWaitingDialog("");
        // The request runs on the io scheduler, and the reply is delivered on the main thread so
        // initCouponData can touch views.
        RetrofitUitls.getApi()
                .getCouponGrantDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpSubscriber<BaseResponse<CouponGrantBean.CouponBean>>() {
                    @Override
                    public void onNext(BaseResponse<CouponGrantBean.CouponBean> baseResponse) {
                        super.onNext(baseResponse);
                        dismissDialog();
                        // A reply that arrives but reports failure only shows the server message,
                        // and the views keep their layout defaults.
                        if (baseResponse.isSuccess()) {
                            initCouponData(baseResponse.getData());

                        } else {
                            ToastUtils.showToast(baseResponse.getMessage());
                        }
                    }

                    @Override
                    public void showErrorMessage(Throwable e) {
                        super.showErrorMessage(e);
                        dismissDialog();
                        ToastUtils.showToast(e.getMessage());
                    }
                });
    }

    /**
     * Status text and colour come from lookup helpers keyed by the integer status code, and every
     * date is cut to its first ten characters by getTimeDate.
     */
    private void initCouponData(CouponGrantBean.CouponBean data) {
        tvType.setText(getCouponType(data.getCoupon().getCouponType()));
        tvStatus.setText(getStatus(data.getStatus()));
        tvStatus.setTextColor(statusColor(data.getStatus()));
        tvRenterName.setText(data.getRenterName());
        tvRenterPhone.setText(data.getRenterPhone());
        // The grant condition gets a month suffix only for a coupon type 0 with value type 0. For
        // example, a grant condition of 3 shows "3月", and every other combination shows "--".
        tvGrant.setText((data.getCoupon().getCouponType() == 0 && data.getCoupon().getValueType() == 0) ? data.getCoupon().getGrantCondition() + "月" : "--");
        tvUse.setText(data.getCoupon().getCouponName());
        tvFeeName.setText(data.getCoupon().getFeeTypeName());
        tvGrantTime.setText(getTimeDate(data.getAllocateTime()));
        // The end date is trimmed before getDays sees it, so a missing end time arrives as "--",
        // fails to parse there, and is displayed as "--".
        getDays(getTimeDate(data.getEndTime()), data.getStatus());
        // 未使用或未生效时可回收
        tvButtonLeft.setVisibility(data.getStatus() == 0 || data.getStatus() == 4
                ? View.VISIBLE : View.GONE);
        // When there is no desc object, the description keeps its layout default and no file list
        // is set up.
        if (data.getDesc() != null) {
            tvDescription.setContent(TextUtils.isEmpty(data.getDesc().getDescription()) ? "--" : data.getDesc().getDescription());
            // The recycler gets its layout manager and adapter only when at least one file is
            // present.
            if (data.getDesc().getFileList() != null && !data.getDesc().getFileList().isEmpty()) {
                recycler.setLayoutManager(new LinearLayoutManager(mContext));
                FlieAdapter adapter = new FlieAdapter();
                recycler.setAdapter(adapter);
                adapter.setNewInstance(data.getDesc().getFileList());
                adapter.setOnItemClickListener((adapter1, view, position) -> {
                    // A file opens in the preview screen only when RegrexUtils accepts its path
                    // format; any other path shows a "not supported" toast.
                    if (RegrexUtils.isRightFormat(((PersonContractDetialBean.FilesBean) adapter1.getItem(position)).getFilePath())) {
                        Intent intent = new Intent(mContext, WebViewFilePreviewActivity.class);
                        intent.putExtra("path", ((PersonContractDetialBean.FilesBean) adapter1.getItem(position)).getFilePath());
                        ActivityUtils.startActivity(intent);
                    } else {
                        ToastUtils.showToast("该文件不支持预览");
                    }
                });
            }
        }
        // 文本靠右
        tvDescription.toGravityRight();
        // Type 0 coupons show the three referred-person rows. When such a coupon is also used
        // (status 1), a title-bar action opens the linked contract by contractId.
        if (data.getCoupon().getCouponType() == 0) {
            if (data.getStatus() == 1) {
                setRightText(R.string.navi_right_contract, view -> {
                    Intent intent = new Intent();
                    intent.setClass(mContext, PersonContractDetailActivity.class);
                    intent.putExtra("contractId", data.getContractId());
                    startActivity(intent);
                });
            }
            linReferredName.setVisibility(View.VISIBLE);
            linReferredPhone.setVisibility(View.VISIBLE);
            linReferredTime.setVisibility(View.VISIBLE);
            tvReferredName.setText(data.getReferredName());
            tvReferredPhone.setText(data.getReferredPhone());
            // Shows the contract period as "start 至 end", each side trimmed; a missing side shows
            // "--".
            tvReferredTime.setText(getTimeDate(data.getContractStartTime()) + "至" + getTimeDate(data.getContractEndTime()));
        }

    }

    /**
     * Returns "--" for null or empty input. Otherwise it keeps characters 0 to 9, so a
     * 19-character timestamp becomes its 10-character date, and shorter values are returned
     * unchanged.
     */
    public String getTimeDate(String time) {
        if (TextUtils.isEmpty(time)) {
            return "--";
        }
        return time.length() > 10 ? time.substring(0, 10) : time;
    }

    /**
     * Only unused coupons (status 0) can show the countdown. Other statuses, parse failures and
     * counts outside 1..30 all fall through to showing the trimmed end date.
     */
    private void getDays(String endTime, int status) {
        if (status == 0) {
            try {
                long nowTime = new Date().getTime();
                long futureTime = ((Date) new TimeDatePickerUtils().format1.parseObject(endTime)).getTime();
                // Works in whole seconds, then whole days, plus one. An end 36 hours ahead gives
                // 129600/86400 = 1, +1 = 2. Integer division truncates toward zero, so an end 10
                // hours past gives 0 + 1 = 1.
                int days = (int) ((futureTime / 1000 - nowTime / 1000) / (24 * 60 * 60)) + 1;
                // Only counts of 1 to 30 get the red countdown, and the return skips the
                // plain-date fallback below.
                if (days > 0 && days <= 30) {
                    tvEndingTime.setText(days + "天后到期");
                    tvEndingTime.setTextColor(0xFFFF5858);
                    return;
                }
            } catch (Exception e) {
                Log.i("", e.getMessage());
            }
        }
        tvEndingTime.setText(endTime);
    }

    @OnClick({R.id.tv_button_left})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_button_left:
                // Boolean.FALSE.equals blocks only on an explicit false; a null slot lets the
                // reclaim continue.
                if (Boolean.FALSE.equals(managePrivacy[6])) {     // 回收
                    ToastUtils.showLongToast(mContext, getString(R.string.no_purview));
                    return;
                }
                // The title is built from the renter name, coupon name and type text already on
                // screen, and the reclaim runs only from the dialog's confirm listener.
                new TipsCurrentDialog(mContext).setTitle("将要回收" + tvRenterName.getText() + tvUse.getText() + "的" + tvType.getText()).setMessage("确认回收吗？")
                        .setListener(() -> allRecycle(Arrays.asList(id)))
                        .show();
                break;
        }
    }

    /**
     * Wraps the ids in a CouponRecycleDTO. This screen always passes a one-element list holding
     * its own id.
     */
    private void allRecycle(List<Integer> listId) {
        CouponRecycleDTO dto = new CouponRecycleDTO();
        dto.setIds(listId);
        showWaitingDialog("");
        RetrofitUitls.getApi()
                .couponRecycle(dto)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpSubscriber<BaseResponse<Object>>() {
                    @Override
                    public void onNext(BaseResponse<Object> baseResponse) {
                        super.onNext(baseResponse);
                        dismissDialog();
                        if (baseResponse.isSuccess()) {
                            ToastUtils.showToast("回收成功");
                            // 通知刷新
                            EventBusUtils.sendEvent(20001, null);
                            finish();
                        } else {
                            ToastUtils.showToast(baseResponse.getMessage());
                        }
                    }

                    @Override
                    public void showErrorMessage(Throwable e) {
                        super.showErrorMessage(e);
                        dismissDialog();
                        ToastUtils.showToast(e.getMessage());
                    }
                });
    }

    /**
     * Any code other than 0 or 1 maps to the third label.
     */
    private String getCouponType(int couponType) {
        if (couponType == 0) {
            return "推荐有奖";
        } else if (couponType == 1) {
            return "定向优惠券";
        } else {
            return "活动优惠";
        }
    }

    /**
     * Codes 0 to 4 map to labels, and any other code yields an empty string.
     */
    private String getStatus(int status) {
        switch (status) {
            case 0:
                return "未使用";
            case 1:
                return "已使用";
            case 2:
                return "已过期";
            case 3:
                return "已回收";
            case 4:
                return "未生效";
        }
        return "";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_coupon_grant_detail;
    }

    /**
     * 状态颜色
     */
    public int statusColor(int status) {
        // Unused is blue and expired is red; every other status is grey.
        if (status == 0) {
            return 0xFF4D9AFF;
        } else if (status == 2) {
            return 0xFFFF5858;
        }
        return 0xFFCCCCCC;
    }
}
