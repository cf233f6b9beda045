/*
 * LinearLayout that, while customIntercept is set, blocks taps on its children: it takes the touch
 * at finger-up and shows a no-permission toast instead.
 */
package braneto.com.sighome.sigguanjia.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;

public class CustomLinearLayout extends LinearLayout {

	private boolean customIntercept = false;

	public CustomLinearLayout(Context context) {
		super(context);
	}

	public CustomLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public CustomLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	/**
	 * Takes effect from the next touch event, and false restores normal dispatch.
	 */
	public void setCustomIntercept(boolean customIntercept) {
		this.customIntercept = customIntercept;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Only ACTION_UP is taken, so children still get the down and move events. When a parent
		// intercepts, Android sends the child a cancel instead of the up, so the tap never
		// completes and one toast appears per tap.
		if (customIntercept && ev.getActionMasked() == MotionEvent.ACTION_UP) {
			ToastUtils.showLongToast(getContext(), getContext().getString(R.string.no_purview));
			return true;
		}
		return super.onInterceptTouchEvent(ev);
	}
}
