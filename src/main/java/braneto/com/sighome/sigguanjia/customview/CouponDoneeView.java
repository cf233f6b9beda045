/*
 * Compound view that lists coupon recipients in a height-limited RecyclerView with an
 * expand/collapse toggle. initView wires the recycler to a CouponPersonAdapter built on
 * personList. setViewContent later refills that same list in place and notifies the adapter, so
 * the view and the adapter share one list object. Clicking the toggle switches the recycler
 * between limited and full display.
 */
package braneto.com.sighome.sigguanjia.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.test.MaxHeightRecyclerView;
import braneto.com.sighome.sigguanjia.verify.bean.CouponContentBean;

public class CouponDoneeView extends LinearLayout {
	private TextView tvExpand;
	/**
	 * Handed to the adapter by reference, so it must be changed in place and never reassigned, or
	 * the adapter would keep showing the old list.
	 */
	private List<CouponContentBean.TargetBean> personList = new ArrayList<>();
	private CouponPersonAdapter couponPersonAdapter;
	private int upDrawable = R.drawable.icon_blue_arrow_up;
	private int downDrawable = R.drawable.icon_blue_arrow_down;

	public CouponDoneeView(Context context) {
		super(context);
		initView(context);
	}

	public CouponDoneeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public CouponDoneeView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	public CouponDoneeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initView(context);
	}

	private void initView(Context context) {
		LayoutInflater.from(context).inflate(R.layout.view_coupon_donee, this, true);
		MaxHeightRecyclerView mrvGetCoupon = findViewById(R.id.mrv_get_coupon);
		tvExpand = findViewById(R.id.tv_expand);
		couponPersonAdapter = new CouponPersonAdapter(context, personList);
		mrvGetCoupon.setLayoutManager(new LinearLayoutManager(context));
		// The count of 3 matches the size > 3 check in setViewContent that decides whether the
		// toggle is shown.
		mrvGetCoupon.setCount(3);
		mrvGetCoupon.setLimitShow(true);
		mrvGetCoupon.setAdapter(couponPersonAdapter);
		tvExpand.setOnClickListener(v -> {
			// The label text serves as the state. 展开 means collapsed, so a click expands, and any
			// other text collapses.
			String expand = tvExpand.getText().toString();
			if ("展开".equals(expand)) {
				mrvGetCoupon.setLimitShow(false);
				tvExpand.setText("收起");
				tvExpand.setCompoundDrawablesWithIntrinsicBounds(0, 0, upDrawable, 0);
			} else {
				mrvGetCoupon.setLimitShow(true);
				tvExpand.setText("展开");
				tvExpand.setCompoundDrawablesWithIntrinsicBounds(0, 0, downDrawable, 0);
			}
			// Rebinds the rows after the display limit changes.
			couponPersonAdapter.notifyDataSetChanged();
		});
	}

	/**
	 * target chooses the rows. 0 copies the given list, 1 and 2 each add one fixed row describing
	 * a whole group, and any other value leaves the list empty.
	 */
	public void setViewContent(List<CouponContentBean.TargetBean> list, int target) {
		personList.clear();
		// The toggle starts hidden and is shown only for target 0 with more than three people. For
		// example, 4 entries show it and 3 do not.
		tvExpand.setVisibility(GONE);
		switch (target) {
			case 0:
				// A null or empty list shows no rows.
				if (list != null && !list.isEmpty()) {
					personList.addAll(list);
					if (list.size() > 3) {
						tvExpand.setVisibility(VISIBLE);
					}
				}
				break;
			case 1:
				CouponContentBean.TargetBean targetBean1 = new CouponContentBean.TargetBean();
				targetBean1.setName("全部在住租客");
				targetBean1.setPhone("签约未入住不发放");
				personList.add(targetBean1);
				break;
			case 2:
				CouponContentBean.TargetBean targetBean2 = new CouponContentBean.TargetBean();
				targetBean2.setName("全部用户端");
				targetBean2.setPhone("APP和小程序注册用户");
				personList.add(targetBean2);
				break;
		}
		couponPersonAdapter.notifyDataSetChanged();
	}
}
