/*
 * Compound view that shows the referred tenant from a coupon's Extra data: name, certificate type
 * and number, phone, room, lease period and monthly rent. initView inflates the layout into this
 * view and caches the labels, then setViewStr fills them.
 */
package braneto.com.sighome.sigguanjia.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.utils.Constants;
import braneto.com.sighome.sigguanjia.utils.TimeUtils;
import braneto.com.sighome.sigguanjia.verify.bean.CouponContentBean;

public class CouponRefereeInfoView extends LinearLayout {

	TextView tvRenterNameValue;
	TextView tvIdCard;
	TextView tvIdCardValue;
	TextView tvPhoneValue;
	TextView tvRoomValue;
	TextView tvRentDurationValue;
	TextView tvPriceValue;

	public CouponRefereeInfoView(Context context) {
		super(context);
		initView(context);
	}

	public CouponRefereeInfoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public CouponRefereeInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	public CouponRefereeInfoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initView(context);
	}

	private void initView(Context context) {
		LayoutInflater.from(context).inflate(R.layout.view_referee_info, this, true);
		tvRenterNameValue = findViewById(R.id.tv_renter_name_value);
		tvIdCard = findViewById(R.id.tv_id_card);
		tvIdCardValue = findViewById(R.id.tv_id_card_value);
		tvPhoneValue = findViewById(R.id.tv_phone_value);
		tvRoomValue = findViewById(R.id.tv_room_value);
		tvRentDurationValue = findViewById(R.id.tv_rent_duration_value);
		tvPriceValue = findViewById(R.id.tv_price_value);
	}

	public void setViewStr(CouponContentBean.Extra couponBean) {
		// A null bean leaves every label unchanged.
		if (couponBean == null) {
			return;
		}
		tvRenterNameValue.setText(couponBean.getRenterName());
		// The certificate caption comes from the data, so this label follows the certificate type.
		tvIdCard.setText(couponBean.getCertTypeName());
		tvIdCardValue.setText(couponBean.getCertNum());
		tvPhoneValue.setText(couponBean.getRenterPhone());
		// Village, building, floor and apartment names are concatenated with no separator, and
		// String.format prints any null part as the text null.
		tvRoomValue.setText(String.format("%s%s%s%s", couponBean.getVillageName(), couponBean.getBuildName(), couponBean.getFloorName(), couponBean.getApartName()));
		// Lease start and end share the year_month_day pattern and are joined by 至.
		tvRentDurationValue.setText(String.format("%s至%s", TimeUtils.timeFormat(couponBean.getStartTime(), getContext().getString(R.string.year_month_day)), TimeUtils.timeFormat(couponBean.getEndTime(), getContext().getString(R.string.year_month_day))));
		// A null rental shows -- before 元/月. Otherwise Constants.priceFormat formats the amount.
		tvPriceValue.setText(String.format("%s元/月", couponBean.getRental() == null ? "--" : Constants.priceFormat(couponBean.getRental())));
	}
}
