/*
 * Button that, once clicked, disables itself and counts the seconds down in its own text, then
 * re-enables and restores its label. A Timer posts one message per second to a Handler, which
 * updates the text and lowers length, and the countdown stops itself once length drops below zero.
 * The button listens to its own clicks: an optional OnCountdownClickListener can cancel the start,
 * and any other click listener runs after the countdown begins.
 */
package braneto.com.sighome.sigguanjia.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import java.util.Timer;
import java.util.TimerTask;

import braneto.com.sighome.sigguanjia.utils.ToastUtils;

public class CountdownButton extends AppCompatButton implements View.OnClickListener {

    /**
     * Remaining time in milliseconds; each tick lowers it by 1000, and it returns to 60 seconds
     * whenever a countdown ends or resetData runs, so a value from setLength lasts for one
     * countdown only.
     */
    private long length = 60 * 1000;
    private String beforeText = "获取验证码";
    private String afterText = "秒";

    private Handler handler;
    private Timer timer;
    private TimerTask timerTask;

    private View.OnClickListener onClickListener;
    private OnCountdownClickListener listener = null;

    public CountdownButton(Context context) {
        super(context);
        initView();
    }

    public CountdownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CountdownButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // A label given in XML replaces the default label, with surrounding spaces trimmed.
        if (!TextUtils.isEmpty(getText())) {
            beforeText = getText().toString().trim();
        }
        setText(beforeText);
        setOnClickListener(this);
        // Ticks from the timer thread are passed to this handler, so the text and enabled state
        // change on the thread that built the view.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Starting from 60000, the ticks show 60, 59 and so on down to 0; after 0, length
                // is -1000, which ends the countdown. The first tick fires without delay, so 60 is
                // shown both by start and by that first tick.
                setText(length / 1000 + afterText);
                length -= 1000;
                if (length < 0) {
                    setEnabled(true);
                    setText(beforeText);
                    clearTimer();
                    length = 60 * 1000;
                }
            }
        };
    }

    public void resetData() {
        setEnabled(true);
        setText(beforeText);
        clearTimer();
        length = 60 * 1000;
    }

    private void initTimer() {
        // A new Timer and task are made for each start, because a cancelled Timer cannot schedule
        // again.
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(1);
            }
        };
    }

    public void setLength(long length) {
        this.length = length;
    }

    public void setBeforeText(String beforeText) {
        this.beforeText = beforeText;
    }

    public void setAfterText(String afterText) {
        this.afterText = afterText;
    }

    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        // Only the button itself is registered with the view; any other listener is stored here
        // and called from onClick after the countdown starts.
        if (onClickListener instanceof CountdownButton) {
            super.setOnClickListener(onClickListener);
        } else {
            this.onClickListener = onClickListener;
        }
    }

    public void setOnCountdownClickListener(OnCountdownClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        //判断点击监听器中是否返回选择 true：开始计时 false：不开始计时
        ToastUtils.showToast("点击了");
        // If onCountClick returns false, the button stays enabled, and both the countdown and the
        // stored click listener are skipped.
        if (listener != null && !listener.onCountClick(v)) return;
        start();
        if (onClickListener != null) {
            onClickListener.onClick(v);
        }
    }

    public interface OnCountdownClickListener {
        boolean onCountClick(View view);
    }

    public void start() {
        initTimer();
        setText(length / 1000 + afterText);
        setEnabled(false);
        // Ticks every 1000 ms, starting at once.
        timer.schedule(timerTask, 0, 1000);
    }

    /**
     * Both fields are null-checked and then cleared, so calling this again does nothing.
     */
    private void clearTimer() {
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the ticks when the view leaves the window, so the timer thread stops posting
        // messages.
        clearTimer();
        super.onDetachedFromWindow();
    }
}
