/*
 * Compound view that inflates a coupon-detail layout into itself and fills eight labels from one
 * coupon bean. Each constructor calls initView, which attaches the layout and caches the label
 * references. setViewStr must run after that: it maps numeric codes in the bean to fixed Chinese
 * captions and formats its dates with the year_month_day string resource.
 */
package braneto.com.sighome.sigguanjia.customview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.utils.TimeUtils;
import braneto.com.sighome.sigguanjia.verify.bean.CouponContentBean;

public class CouponDetailInfoView extends LinearLayout {
	private TextView tvCouponWayValue;
	private TextView tvCouponTypeValue;
	private TextView tvCouponDescriptionValue;
	private TextView tvCouponPeriodValue;
	private TextView tvDiscountTypeValue;
	private TextView tvValidityTypeValue;
	private TextView tvValidityDayValue;
	private TextView tvCanAddValue;

	public CouponDetailInfoView(Context context) {
		super(context);
		initView(context);
	}

	public CouponDetailInfoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public CouponDetailInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	public CouponDetailInfoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initView(context);
	}

	/**
	 * Inflating with attachToRoot true makes the layout's children children of this view, which is
	 * what lets the findViewById calls below find them.
	 */
	private void initView(Context context) {
		LayoutInflater.from(context).inflate(R.layout.view_coupon_detail_info, this, true);
		tvCouponWayValue = findViewById(R.id.tv_coupon_way_value);
		tvCouponTypeValue = findViewById(R.id.tv_coupon_type_value);
		tvCouponDescriptionValue = findViewById(R.id.tv_coupon_description_value);
		tvCouponPeriodValue = findViewById(R.id.tv_coupon_period_value);
		tvDiscountTypeValue = findViewById(R.id.tv_discount_type_value);
		tvValidityTypeValue = findViewById(R.id.tv_validity_type_value);
		tvValidityDayValue = findViewById(R.id.tv_validity_day_value);
		tvCanAddValue = findViewById(R.id.tv_can_add_value);
	}

	public void setViewStr(CouponContentBean.CouponBean couponBean) {
		// A null bean leaves every label showing whatever it showed before.
		if (couponBean == null) {
			return;
		}
		// Code 0 gives the referral-reward caption, and any other value, not only 1, gives the
		// targeted-coupon caption.
		tvCouponWayValue.setText(couponBean.getCouponType() == 0 ? "推荐有奖" : "定向优惠券");
		// Value type 0 gives the spend-threshold caption, and any other value gives the
		// no-threshold caption.
		tvCouponTypeValue.setText(couponBean.getValueType() == 0 ? "满减" : "无门槛优惠");
		tvCouponDescriptionValue.setText(couponBean.getCouponName());
		// Both ends use the same year_month_day pattern, read from resources on each call, and are
		// joined by 至.
		tvCouponPeriodValue.setText(String.format("%s至%s", TimeUtils.timeFormatMs(couponBean.getStartTime(), getContext().getString(R.string.year_month_day)), TimeUtils.timeFormat(couponBean.getEndTime(), getContext().getString(R.string.year_month_day))));
		// A null or empty fee type name shows -- instead of a blank label.
		tvDiscountTypeValue.setText(TextUtils.isEmpty(couponBean.getFeeTypeName()) ? "--" : couponBean.getFeeTypeName());
		tvValidityTypeValue.setText(couponBean.getValidityType() == 1 ? "固定有效期" : "发放日起计");
		// Validity type 1 shows a fixed date range, and any other value shows a day count. For
		// example, a duration of 30 shows 30天.
		tvValidityDayValue.setText(couponBean.getValidityType() == 1 ? String.format("%s至%s", TimeUtils.timeFormat(couponBean.getValidStartTime(), getContext().getString(R.string.year_month_day)), TimeUtils.timeFormat(couponBean.getValidEndTime(), getContext().getString(R.string.year_month_day))) : String.format("%d天", couponBean.getDuration()));
		// Only multiple == 1 shows 是. Every other value shows 否.
		tvCanAddValue.setText(couponBean.getMultiple() == 1 ? "是" : "否");
	}
}
