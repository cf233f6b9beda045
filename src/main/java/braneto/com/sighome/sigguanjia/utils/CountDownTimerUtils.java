/*
 * CountDownTimer that shows the seconds left on a TextView and keeps it unclickable while
 * counting, then shows a retry text and makes it clickable again. The view is held weakly, and the
 * timer cancels itself on the next callback once the view has been collected.
 */
package braneto.com.sighome.sigguanjia.utils;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public class CountDownTimerUtils extends CountDownTimer {

    private WeakReference<TextView> mTextView;

    /**
     * @param textView          The TextView
     * @param millisInFuture    总时长
     * @param countDownInterval 倒计时的间隔
     */
    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        mTextView = new WeakReference<>(textView);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Once the view is gone the timer stops instead of ticking on.
        if (mTextView.get() == null) {
            cancle();
            return;
        }
        mTextView.get().setClickable(false); // 防止重复点击

        // The remaining milliseconds are divided by 999 and "秒" is added, e.g. 59000 gives 59.06,
        // cut to 59, so "59秒".
        mTextView.get().setText(millisUntilFinished / 999 + "秒");
        SpannableString spannableString = new SpannableString(mTextView.get().getText().toString());
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FF3771FF"));
        // Only the character at index 1 is coloured, e.g. the "9" in "59秒"; the text always has at
        // least two characters.
        spannableString.setSpan(span, 1, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE); // 设置颜色
        mTextView.get().setText(spannableString);
    }

    @Override
    public void onFinish() {
        if (mTextView.get() == null) {
            cancle();
            return;
        }
        // The view becomes clickable again only here, so a new countdown can be started.
        mTextView.get().setText("重新获取");
        mTextView.get().setClickable(true);
    }

    public void cancle() {
        cancel();
    }

}
