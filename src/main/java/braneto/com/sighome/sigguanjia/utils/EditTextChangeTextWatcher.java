package braneto.com.sighome.sigguanjia.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * TextWatcher that only reports the text after a change. With a delay the report waits until
 * typing has paused that long (each change restarts the wait), so e.g. a lookup runs once per
 * entered phone number instead of once per digit. Without a delay it reports at once, inside
 * afterTextChanged. Reports stop, and a waiting one is dropped, once the owner (a screen, or a
 * view with its own lifecycle) is destroyed.
 */
public class EditTextChangeTextWatcher implements TextWatcher {

    private final LifecycleOwner owner;
    private final OnEditTextChangeListener listener;
    private final long delayMillis;
    /**
     * Delayed reports run on the main thread, where the field's own callbacks arrive.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Only the latest change is kept. It is the field's live Editable, so the report sees the text
     * as it is when it runs.
     */
    private Editable pending;
    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            Editable text = pending;
            // Cleared before the listener runs, so one wait produces at most one report.
            pending = null;
            if (text != null && isAlive()) {
                listener.afterTextChanged(text);
            }
        }
    };

    public EditTextChangeTextWatcher(LifecycleOwner owner, OnEditTextChangeListener listener) {
        this(owner, listener, 0L);
    }

    public EditTextChangeTextWatcher(LifecycleOwner owner, OnEditTextChangeListener listener, long delayMillis) {
        this.owner = owner;
        this.listener = listener;
        // A negative delay counts as none.
        this.delayMillis = Math.max(0L, delayMillis);
        // Only a delayed report can outlive the owner; an immediate one checks isAlive itself. A
        // null owner never stops reports.
        if (owner != null && this.delayMillis > 0) {
            owner.getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        handler.removeCallbacks(report);
                        pending = null;
                        // Unhooks itself so the destroyed lifecycle keeps no reference to this
                        // watcher.
                        source.getLifecycle().removeObserver(this);
                    }
                }
            });
        }
    }

    private boolean isAlive() {
        // Without an owner the watcher counts as always alive.
        return owner == null || owner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // A null listener makes the watcher do nothing.
        if (listener == null) {
            return;
        }
        if (delayMillis == 0) {
            if (isAlive()) {
                listener.afterTextChanged(editable);
            }
            return;
        }
        pending = editable;
        // Restarting the wait means typing "138" quickly with a 500 ms delay gives one report of
        // "138".
        handler.removeCallbacks(report);
        handler.postDelayed(report, delayMillis);
    }

    /**
     * Receives the field's text after a change (after the delay, if one was given).
     */
    public interface OnEditTextChangeListener {
        void afterTextChanged(Editable editable);
    }
}
