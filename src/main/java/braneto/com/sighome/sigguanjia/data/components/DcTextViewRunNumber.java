package braneto.com.sighome.sigguanjia.data.components;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.widget.AppCompatTextView;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * TextView that counts up from 0 to a number: setShowNum gives the target and its decimals,
 * setRunCount how many steps the count takes (each step about 16 ms), startRun starts it.
 */
public class DcTextViewRunNumber extends AppCompatTextView {

    private static final long FRAME_MS = 16;

    private int runCount = 30;
    private BigDecimal target = BigDecimal.ZERO;
    private int decimals;
    private ValueAnimator animator;

    public DcTextViewRunNumber(Context context) {
        super(context);
    }

    public DcTextViewRunNumber(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DcTextViewRunNumber(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Number of steps from 0 to the target (at least 1).
     */
    public void setRunCount(int runCount) {
        // Keeps the divisor in the update step nonzero and the animation at least one frame long.
        this.runCount = Math.max(1, runCount);
    }

    /**
     * The number to count to and how many decimals to show, e.g. ("2333221.918899", 2) ends on
     * "2333221.92". Text that is not a number counts to 0.
     */
    public void setShowNum(String number, int decimals) {
        // A negative scale in setScale would round to tens or more, so it is clamped to 0.
        this.decimals = Math.max(0, decimals);
        try {
            // A null number throws NullPointerException at trim and ends on 0, like text that is
            // not a number.
            target = new BigDecimal(number.trim());
        } catch (NumberFormatException | NullPointerException e) {
            target = BigDecimal.ZERO;
        }
        // Shows the start value at the final precision, e.g. "0.00" for 2 decimals, until
        // startRun.
        setText(format(BigDecimal.ZERO));
    }

    /**
     * Starts counting from 0; a count still running is restarted.
     */
    public void startRun() {
        if (animator != null) {
            // Without this cancel, two animators would take turns writing the text.
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(0, runCount);
        // E.g. 30 steps last 480 ms. The decelerating interpolator makes the count race at first
        // and slow near the target.
        animator.setDuration(runCount * FRAME_MS);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(a -> {
            int step = (Integer) a.getAnimatedValue();
            // The last step shows the target itself, so the end text is the target rounded only
            // once.
            BigDecimal value = step >= runCount ? target
                    : target.multiply(BigDecimal.valueOf(step)).divide(BigDecimal.valueOf(runCount), decimals + 2, RoundingMode.HALF_UP);
            setText(format(value));
        });
        animator.start();
    }

    private String format(BigDecimal value) {
        return value.setScale(decimals, RoundingMode.HALF_UP).toPlainString();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
            // A view detached mid-count shows the final number instead of stopping part way.
            setText(format(target));
        }
        super.onDetachedFromWindow();
    }
}
