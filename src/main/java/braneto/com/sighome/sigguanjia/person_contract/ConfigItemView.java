/*
 * Compound row view for a named numeric configuration item, with an optional delete icon and an
 * editable amount whose sign is enforced. The attribute-taking constructors read XML attributes in
 * initTypeValue before initView inflates the layout and applies them. A TextWatcher rewrites input
 * to keep it non-negative or negative and passes accepted text to a PublishSubject. That subject
 * is deduplicated and debounced before a registered NumberListener hears the new value on the main
 * thread.
 */
package braneto.com.sighome.sigguanjia.person_contract;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.concurrent.TimeUnit;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.utils.MyPriceEditText;

public class ConfigItemView extends LinearLayout {

    /**
     * Controls both whether the delete icon is visible and whether the amount can be edited.
     */
    private boolean deletable = true;
    /**
     * When true, the watcher strips a minus sign from entered amounts; when false, it prefixes one
     * to any positive amount.
     */
    private boolean positive = true;
    private ImageView ivConfigDelete;
    private TextView tvConfigName;
    private MyPriceEditText etConfigNumber;

    /**
     * Only the single-argument constructor keeps these defaults, because initTypeValue overwrites
     * both, even with null.
     */
    private String mTitleText = "配置项名称";
    private String mNumber = "";

    private NumberListener listener;

    /**
     * Skips initTypeValue, so the field defaults above apply.
     */
    public ConfigItemView(Context context) {
        super(context);
        initView(context);
    }

    public ConfigItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTypeValue(context, attrs);
        initView(context);
    }

    public ConfigItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTypeValue(context, attrs);
        initView(context);
    }

    public ConfigItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initTypeValue(context, attrs);
        initView(context);
    }

    public NumberListener getListener() {
        return listener;
    }

    public void setListener(NumberListener listener) {
        this.listener = listener;
    }

    public interface NumberListener {
        void numberChange(String number);
    }

    /**
     * A missing title or number becomes null and replaces the field defaults.
     */
    public void initTypeValue(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ConfigItemView);
        deletable = ta.getBoolean(R.styleable.ConfigItemView_civ_deletable, true);
        positive = ta.getBoolean(R.styleable.ConfigItemView_civ_positive, true);
        mTitleText = ta.getString(R.styleable.ConfigItemView_civ_titleText);
        mNumber = ta.getString(R.styleable.ConfigItemView_civ_number);
        // Every attribute is read into a field before the TypedArray is recycled, since it cannot
        // be used afterwards.
        ta.recycle();
    }

    public void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_config_item_view, this, true);
        ivConfigDelete = findViewById(R.id.iv_config_delete);
        tvConfigName = findViewById(R.id.tv_config_name);
        etConfigNumber = findViewById(R.id.et_config_number);

        // A non-deletable row hides the icon and also locks the amount against editing.
        ivConfigDelete.setVisibility(deletable ? View.VISIBLE : View.GONE);
        etConfigNumber.setEnabled(deletable);
        // Initial colours: red for positive rows, green for negative ones.
        if (positive) {
            etConfigNumber.setTextColor(Color.RED);
        } else {
            etConfigNumber.setTextColor(Color.GREEN);
        }
        tvConfigName.setText(mTitleText);
        // Blank or zero numbers show as an empty field. For example, "0.00" parses to 0 and is
        // hidden, while "12.5" is shown as is. A non-numeric attribute would make parseDouble
        // throw.
        etConfigNumber.setText(mNumber == null || mNumber.isEmpty() || Double.parseDouble(mNumber) == 0 ? "" : mNumber);
        // Because the watcher is added after the initial setText, the starting value is never sent
        // to the subject or the listener.
        etConfigNumber.addTextChangedListener(new EtWatcher(etConfigNumber));

        // 输入停止 800ms 后才通知数值变化
        mSubject.distinctUntilChanged().debounce(800, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(s -> {
            // The listener is read only when a debounced value arrives, so one set after initView
            // still receives changes. Returning to the last delivered value is not reported again,
            // because distinctUntilChanged drops repeats.
            if (listener != null) {
                listener.numberChange(s);
            }
        });
    }

    /**
     * Sets the click handler for the delete icon only; the row does not remove itself.
     */
    public void setLeftClickListener(OnClickListener listener) {
        ivConfigDelete.setOnClickListener(listener);
    }

    public void setTitleText(String titleText) {
        tvConfigName.setText(titleText);
    }

    /**
     * setText fires EtWatcher, so values set here go through the sign rules and reach the
     * listener, unlike the initial value set in initView.
     */
    public void setNumber(String number) {
        etConfigNumber.setText(number);
    }

    /**
     * Updates the same two views as initView but leaves the current text unchanged.
     */
    public void setDeletable(boolean deletable) {
        this.deletable = deletable;
        ivConfigDelete.setVisibility(deletable ? View.VISIBLE : View.GONE);
        etConfigNumber.setEnabled(deletable);
    }

    /**
     * Only recolours the text; an amount already entered is not re-signed until it next changes.
     */
    public void setPositive(boolean positive) {
        this.positive = positive;
        etConfigNumber.setTextColor(Color.parseColor(positive ? "#FF5858" : "#50D9D2"));
    }

    public boolean getPositive() {
        return positive;
    }

    /**
     * Field initialisers run before any constructor body, so this subject already exists when
     * initView subscribes to it, even though it is declared down here.
     */
    private PublishSubject<String> mSubject = PublishSubject.create();

    /**
     * Inner class so that it can read positive and call setNumber and mSubject on the owning view.
     */
    class EtWatcher implements TextWatcher {
        private EditText editText;

        EtWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // A lone "-" or "." cannot be parsed as a number, so the field is cleared instead, and
            // the nested change then emits an empty string.
            if ("-".equals(editable.toString()) || ".".equals(editable.toString())) {
                setNumber("");
            } else if (!editable.toString().isEmpty()) {
                double d = Double.parseDouble(editable.toString());
                // Example with positive set: "-5" becomes "5.0", because Math.abs returns a
                // double, and the cursor moves to the end of the new text.
                if (positive && d < 0) {
                    setNumber(String.valueOf(Math.abs(d)));
                    editText.setSelection(String.valueOf(Math.abs(d)).length());
                    return;
                }
                // Example with positive false: "5" becomes "-5", keeping the typed text, and the
                // cursor moves to the end. Zero matches neither branch and is emitted unchanged.
                if (!positive && d > 0) {
                    setNumber("-" + editable);
                    editText.setSelection(("-" + editable).length());
                    return;
                }
                // This emits text that needed no rewrite. After a rewrite, the nested call from
                // setNumber emits the corrected value instead.
                mSubject.onNext(editable.toString());
            } else if (editable.toString().isEmpty()) {
                // Clearing the field emits an empty string, so the listener learns that the value
                // was removed.
                mSubject.onNext("");
            }
        }
    }
}
