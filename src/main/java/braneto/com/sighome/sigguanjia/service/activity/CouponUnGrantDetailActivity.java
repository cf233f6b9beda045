/*
 * Shows one coupon's details loaded from the server by the id in the launching Intent, and offers
 * two action buttons whose meaning depends on the "enable" extra: with 0 they delete the coupon or
 * put it on shelf, otherwise they take it off shelf or open the grant screen. initViews reads the
 * extras and starts getCouponDetail, whose success callback stores detailBean and then calls
 * initCouponData; isExpire and the action methods read that bean, the shown texts and the
 * managePrivacy flags. Each server action checks one permission slot, asks for confirmation in a
 * TipsCurrentDialog, and on success posts an EventBus code and finishes the screen.
 */
package braneto.com.sighome.sigguanjia.service.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.bean.BaseResponse;
import braneto.com.sighome.sigguanjia.customview.ExpandableTextView;
import braneto.com.sighome.sigguanjia.dialog.TipsCurrentDialog;
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.service.bean.CouponUnGrantBean;
import braneto.com.sighome.sigguanjia.service.bean.CreateCouponBean;
import braneto.com.sighome.sigguanjia.utils.EventBusUtils;
import braneto.com.sighome.sigguanjia.utils.TimeDatePickerUtils;
import braneto.com.sighome.sigguanjia.utils.TimeUtils;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;

/**
 * 优惠券详情
 */

public class CouponUnGrantDetailActivity extends AbstractBaseActivity {

    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_fee_name)
    TextView tvFeeName;
    @BindView(R.id.tv_grant_time)
    TextView tvGrantTime;
    @BindView(R.id.tv_use_type)
    TextView tvUseType;
    @BindView(R.id.tv_coupon_name)
    TextView tvCouponName;
    @BindView(R.id.tv_grant_type)
    TextView tvGrantType;
    @BindView(R.id.tv_duration_type)
    TextView tvDurationType;
    @BindView(R.id.tv_duration)
    TextView tvDuration;
    @BindView(R.id.tv_multiple)
    TextView tvMultiple;
    @BindView(R.id.tv_description)
    ExpandableTextView tvDescription;
    @BindView(R.id.tv_grant_num)
    TextView tvGrantNum;
    @BindView(R.id.tv_use_num)
    TextView tvUseNum;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tv_grounding_time)
    TextView tvGroundingTime;
    @BindView(R.id.tv_examine_name)
    TextView tvExamineName;
    @BindView(R.id.tv_examine_time)
    TextView tvExamineTime;
    @BindView(R.id.tv_button_left)
    TextView tvButtonLeft;
    @BindView(R.id.tv_button_right)
    TextView tvButtonRight;

    /**
     * Permission slots read by the actions: index 1 gates granting, 2 putting on shelf, 3 taking
     * off shelf, 5 deleting. Only a slot holding FALSE blocks an action, because
     * Boolean.FALSE.equals(null) is false, so a null slot lets it through. The default array is
     * replaced in initViews by the Intent extra.
     */
    Boolean[] managePrivacy = {false, false, false, false, false, false, false}; // 当前对象编辑权限
    int couponId = 0;
    int enable = 0; // 0: 优惠券已下架（待发放）1: 优惠券已上架
    /**
     * Stays null until getCouponDetail succeeds; initCouponData and isExpire read it, and a failed
     * request leaves it unchanged.
     */
    CouponUnGrantBean.CouponBean detailBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_coupon_detail;
    }

    @Override
    public void initViews() {
        setTitle("优惠券详情");
        // A missing extra gives 0, which selects the delete and put-on-shelf buttons.
        enable = getIntent().getIntExtra("enable", 0);
        couponId = getIntent().getIntExtra("id", 0);
        managePrivacy = (Boolean[]) getIntent().getSerializableExtra("managePrivacy");

        // The request is asynchronous, so the button labels and status visibility below are
        // applied before any coupon data arrives.
        getCouponDetail();

        tvButtonLeft.setText(enable == 0 ? "删除" : "下架");
        tvButtonRight.setText(enable == 0 ? "上架" : "发放");

        //当enable=1时，隐藏状态
        tvStatus.setVisibility(enable == 0 ? View.VISIBLE : View.GONE);
    }

    private void getCouponDetail() {
        showWaitingDialog("");
        RetrofitUitls.getApi().getCouponDetail(couponId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpSubscriber<BaseResponse<CouponUnGrantBean.CouponBean>>() {
                    @Override
                    public void onNext(BaseResponse<CouponUnGrantBean.CouponBean> couponBeanBaseResponse) {
                        super.onNext(couponBeanBaseResponse);
                        // The waiting dialog is closed before branching so it goes away on both a
                        // successful and a rejected response.
                        dismissDialog();
                        if (couponBeanBaseResponse.isSuccess()) {
                            detailBean = couponBeanBaseResponse.getData();
                            initCouponData();
                        } else {
                            // On a rejected response the fields keep the text they had in the
                            // layout.
                            ToastUtils.showToast(couponBeanBaseResponse.getMessage());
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

    private void initCouponData() {
        tvType.setText(getCouponType(detailBean.getCouponType()));
        // isExpire is evaluated separately for the text and the colour; each call formats the
        // current time anew.
        tvStatus.setText(isExpire() ? "过期" : "有效");
        tvStatus.setTextColor(isExpire() ? 0xFFFF5858 : 0xFF4D9AFF);
        tvFeeName.setText(detailBean.getFeeTypeName());
        // substring(0, 10) keeps only the first ten characters of each time string, so a shorter
        // or null string cannot be shown this way.
        tvGrantTime.setText(detailBean.getStartTime().substring(0, 10) + "至" + detailBean.getEndTime().substring(0, 10));
        tvUseType.setText(detailBean.getValueType() == 0 ? "满减" : "无门槛优惠");
        tvCouponName.setText(detailBean.getCouponName());
        //推荐有奖且满减时显示发放条件，否则显示 --
        tvGrantType.setText(detailBean.getCouponType() == 0 && detailBean.getValueType() == 0 ? detailBean.getGrantCondition() + "月" : "--");
        tvDurationType.setText(detailBean.getValidityType() == 0 ? "发放日起计" : "固定有效期");
        // validityType 0 shows a day count, e.g. a duration of 30 gives "30天"; any other value
        // shows the valid start and end as a range joined by "至".
        tvDuration.setText(detailBean.getValidityType() == 0 ? (detailBean.getDuration() + "天") : (detailBean.getValidStartTime().substring(0, 10) + "至" + detailBean.getValidEndTime().substring(0, 10)));
        tvMultiple.setText(detailBean.getMultiple() == 0 ? "否" : "是");
        tvDescription.setContent(TextUtils.isEmpty(detailBean.getDescription()) ? "--" : detailBean.getDescription());
        tvDescription.toGravityRight();
        // Appending "" turns the count into a String so setText(CharSequence) is used rather than
        // the setText(int) overload that looks up a resource id.
        tvGrantNum.setText(detailBean.getSendCount() + "");
        tvUseNum.setText(detailBean.getUseCount() + "");
        tvCreateTime.setText(detailBean.getCreateTime().substring(0, 10));
        tvGroundingTime.setText(TextUtils.isEmpty(detailBean.getLaunchTime()) ? "--" : detailBean.getLaunchTime().substring(0, 10));
        tvExamineName.setText(TextUtils.isEmpty(detailBean.getExamineName()) ? "--" : detailBean.getExamineName());
        tvExamineTime.setText(TextUtils.isEmpty(detailBean.getExamineTime()) ? "--" : detailBean.getExamineTime().substring(0, 10));

        //推荐优惠券，且enable=1的优惠券不能发放，过期优惠券也不能发放
        if(isExpire() || (detailBean.getCouponType() == 0 && enable == 1)){
            tvButtonRight.setVisibility(View.GONE);
        }
    }

    // 判断是否过期
    private boolean isExpire() {
        // With validityType 0 the coupon counts as expired when its duration is 0 or less, or when
        // TimeUtils.compareTime returns false for the current time, formatted with format1,
        // against endTime. Otherwise it counts as expired when compareTime returns false against
        // either validEndTime or endTime, so both must pass for it to count as valid.
        if (detailBean.getValidityType() == 0){
            // 发放日起计算判断
            if(detailBean.getDuration() <= 0 || !TimeUtils.compareTime(new TimeDatePickerUtils().format1.format(new Date()), detailBean.getEndTime())){
                return true;
            }else {
                return false;
            }
        }else {
            if(!TimeUtils.compareTime(new TimeDatePickerUtils().format1.format(new Date()), detailBean.getValidEndTime()) || !TimeUtils.compareTime(new TimeDatePickerUtils().format1.format(new Date()), detailBean.getEndTime())){
                return true;
            }else {
                return false;
            }
        }
    }

    @OnClick({R.id.tv_button_left, R.id.tv_button_right})
    public void onClick(View view) {
        // Both buttons share this handler; the same enable value chosen in initViews picks the
        // action, so labels and behaviour stay in step.
        switch (view.getId()) {
            case R.id.tv_button_left:
                if (enable == 0) {
                    couponDelete();
                } else {
                    couponOffShelf();
                }
                break;

            case R.id.tv_button_right:
                if (enable == 0) {
                    couponGrounding();
                } else {
                    couponGrant();
                }
                break;
        }
    }

    public void couponGrant() {
        // Permission slot 1 gates granting; a FALSE value shows a long no-permission toast and
        // stops.
        if (Boolean.FALSE.equals(managePrivacy[1])) {
            ToastUtils.showLongToast(mContext, getString(R.string.no_purview));
            return;
        }

        Intent intent = new Intent(mContext, CouponGrantActivity.class);
        // The target screen receives the id under the key "couponId", not "id" as this screen
        // does.
        intent.putExtra("couponId", couponId);
        startActivity(intent);
    }


    //删除优惠券
    public void couponDelete() {
        if (Boolean.FALSE.equals(managePrivacy[5])) {
            ToastUtils.showLongToast(mContext, getString(R.string.no_purview));
            return;
        }

        // The title is built from the name and type text currently on screen, so before the detail
        // loads it shows whatever the layout holds.
        new TipsCurrentDialog(mContext).setTitle("将要删除" + tvCouponName.getText() + tvType.getText() + ",删除后已发放租客未使用优惠券将被回收")
                .setMessage("确认删除吗？").setListener(() ->
        {
            // Runs only after the user confirms in the dialog.
            showWaitingDialog("");
            RetrofitUitls.getApi().couponDelete(couponId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseHttpSubscriber<BaseResponse<Object>>() {
                        @Override
                        public void onNext(BaseResponse<Object> baseResponse) {
                            super.onNext(baseResponse);
                            dismissDialog();
                            if (baseResponse.isSuccess()) {
                                ToastUtils.showToast("删除成功");
                                // Posts event code 20005 with no payload so other listeners can
                                // react, then closes this screen.
                                EventBusUtils.sendEvent(20005, null);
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
        }).show();
    }

    //优惠券下架
    public void couponOffShelf() {
        // Permission slot 3 gates taking the coupon off shelf.
        if (Boolean.FALSE.equals(managePrivacy[3])) {
            ToastUtils.showLongToast(mContext, getString(R.string.no_purview));
            return;
        }

        new TipsCurrentDialog(mContext).setTitle("将要下架" + tvCouponName.getText() + tvType.getText())
                .setMessage("确认下架吗？").setListener(() -> {
            showWaitingDialog("");
            RetrofitUitls.getApi().couponOffShelf(couponId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseHttpSubscriber<BaseResponse<Object>>() {
                        @Override
                        public void onNext(BaseResponse<Object> baseResponse) {
                            super.onNext(baseResponse);
                            dismissDialog();
                            if (baseResponse.isSuccess()) {
                                ToastUtils.showToast("下架成功");

                                // Event code 20002 is posted before finishing, in the same order
                                // as for deletion.
                                EventBusUtils.sendEvent(20002, null);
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
        }).show();

    }

    //优惠券上架
    public void couponGrounding() {
        // Permission slot 2 gates putting the coupon on shelf.
        if (Boolean.FALSE.equals(managePrivacy[2])) {
            ToastUtils.showLongToast(mContext, getString(R.string.no_purview));
            return;
        }

        new TipsCurrentDialog(mContext).setTitle("将要上架" + tvCouponName.getText() + tvType.getText())
                .setMessage("确认上架吗？").setListener(() -> {
            showWaitingDialog("");
            RetrofitUitls.getApi().couponEnable(couponId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseHttpSubscriber<BaseResponse<CreateCouponBean>>() {
                        @Override
                        public void onNext(BaseResponse<CreateCouponBean> baseResponse) {
                            super.onNext(baseResponse);
                            dismissDialog();
                            if (baseResponse.isSuccess()) {
                                // A hasAudit value of "0" shows that an audit request was
                                // submitted; any other value shows a plain on-shelf success
                                // message.
                                ToastUtils.showToast("0".equals(baseResponse.getData().getHasAudit()) ? "上架审核已提交，请耐心等待审核结果" : "上架成功");

                                // Event code 20003 is posted whichever message was shown.
                                EventBusUtils.sendEvent(20003, null);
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
        }).show();

    }


    // 优惠券类型：0: 推荐有奖 1: 定向优惠券 其他: 活动优惠
    private String getCouponType(int couponType) {
        // Any couponType other than 0 or 1, including negative values, falls through to the
        // activity label.
        String type = "";
        if (couponType == 0) {
            type = "推荐有奖";
        } else if (couponType == 1) {
            type = "定向优惠券";
        } else {
            type = "活动优惠";
        }
        return type;
    }
}
