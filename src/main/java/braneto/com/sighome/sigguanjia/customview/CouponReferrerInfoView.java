/*
 * Compound view that shows a coupon's referrer. It inflates its layout into itself and caches
 * three labels, and setViewStr fills the name and phone from a TargetBean while the reason label
 * always gets the fixed text 老带新.
 */
package braneto.com.sighome.sigguanjia.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.verify.bean.CouponContentBean;

public class CouponReferrerInfoView extends LinearLayout {

	TextView tvRenterNameValue;
	TextView tvPhoneValue;
	TextView tvReasonValue;

	public CouponReferrerInfoView(Context context) {
		super(context);
		initView(context);
	}

	public CouponReferrerInfoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public CouponReferrerInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	public CouponReferrerInfoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initView(context);
	}

	private void initView(Context context) {
		LayoutInflater.from(context).inflate(R.layout.view_recommender_info, this, true);
		tvRenterNameValue = findViewById(R.id.tv_renter_name_value);
		tvPhoneValue = findViewById(R.id.tv_phone_value);
		tvReasonValue = findViewById(R.id.tv_reason_value);
	}

	public void setViewStr(CouponContentBean.TargetBean couponBean) {
		// A null bean leaves all three labels unchanged, including the reason.
		if (couponBean == null) {
			return;
		}
		tvRenterNameValue.setText(couponBean.getName());
		tvPhoneValue.setText(couponBean.getPhone());
		tvReasonValue.setText("老带新");
	}
}
