/*
 * A meter reading row that inflates its layout, takes its name, icon, unit and maximum input value
 * from XML attributes, and shows a status icon, the last reading with its time and an editable
 * current reading. Callers move it between states with setLoadingView, setSuccessData and
 * setErrorView, and read the typed value back through getEditValue. setListener wires clicks on
 * the get image and text changes in mark to one MeterListener, and deleteListener unwires both.
 * The view is also its own LifecycleOwner, and its state follows window attach and detach.
 */
package braneto.com.sighome.sigguanjia.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.company_contract.bean.CompanyEleWaterBean;
import braneto.com.sighome.sigguanjia.utils.Constants;
import braneto.com.sighome.sigguanjia.utils.EditTextChangeTextWatcher;
import braneto.com.sighome.sigguanjia.utils.MyPriceEditText;

public class MeterDeviceView extends RelativeLayout implements LifecycleOwner {

    // 各种控件
    ImageView ivPic,ivLoading,get;
    TextView tvName, tvLast, tvTime;
    /**
     * Editable current reading; setSuccessData fills it from the device, and getEditValue reads it
     * back.
     */
    MyPriceEditText mark;

    // 传入单位
    String unit = "";

    /**
     * May be null; both callbacks check it when they fire, so clearing it silences them without
     * rewiring.
     */
    MeterListener listener;

    LifecycleRegistry mRegistry = new LifecycleRegistry(this);//Lifecycle注册者，通过构造方法传入了LifecycleOwner。

    public MeterDeviceView(Context context) {
        this(context, null);
    }

    public MeterDeviceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MeterDeviceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, context);
    }


    /**
     * inflate with attachToRoot true adds the layout under this view, so the findViewById calls
     * below search this view's own children.
     */
    private void init(AttributeSet attrs, Context context) {

        // 首先填充布局
        View view = LayoutInflater.from(context).inflate(R.layout.layout_meter_device, this, true);
        // 找到各种控件
        ivPic = view.findViewById(R.id.iv_pic);
        tvName = view.findViewById(R.id.tv_name);
        ivLoading = view.findViewById(R.id.iv_loading);
        mark = view.findViewById(R.id.mark);
        tvLast = view.findViewById(R.id.tv_last);
        tvTime = view.findViewById(R.id.tv_time);
        get = view.findViewById(R.id.get);

        // 设置属性
        if (attrs != null) {
            TypedArray meterTypedArray = context.obtainStyledAttributes(attrs, R.styleable.MeterDeviceView);

            tvName.setText(meterTypedArray.getString(R.styleable.MeterDeviceView_mdv_meterName));
            ivPic.setImageResource(meterTypedArray.getResourceId(R.styleable.MeterDeviceView_mdv_meterIcon,0));
            unit = meterTypedArray.getString(R.styleable.MeterDeviceView_mdv_unit);
            try {
                // A missing attribute makes parseDouble throw NullPointerException, and
                // non-numeric text makes it throw NumberFormatException; either is caught and
                // logged, and mark keeps its maximum unchanged.
                double max = Double.parseDouble(meterTypedArray.getString(R.styleable.MeterDeviceView_mdv_maxValue));
                mark.setMaxValue(max);

            } catch (Exception ex) {
                Log.i("", ex.getMessage());
            }

            // Recycled only after the last attribute read, because the TypedArray must not be used
            // once recycled.
            meterTypedArray.recycle();

            // 设备获取到数据之前默认上次读数0
            tvTime.setText("  " + getResources().getString(R.string.last_time_null));
            tvLast.setText("  0  " + unit);

        }

    }

    // 将成功的数据塞给设备
    public void setSuccessData(CompanyEleWaterBean bean) {
        // The device's current value is copied into the edit field only when present; otherwise
        // any text already typed stays.
        if (bean.getDeviceMeterCur()!=null){
            mark.setText(Constants.materFormat(bean.getDeviceMeterCur()));
        }
        tvLast.setText("  " + Constants.materFormat(bean.getMeterCur()) + "  " + unit);
        ivLoading.setImageResource(R.drawable.icon_circle_success);
        // An empty or null meter time falls back to the same placeholder string used before any
        // data arrives.
        tvTime.setText("  " + (TextUtils.isEmpty(bean.getMeterTime()) ? getResources().getString(R.string.last_time_null) : bean.getMeterTime()));
    }

    // 不合法数据或者合法但是没有数据
    public void setErrorView() {
        ivLoading.setImageResource(R.drawable.icon_circle_wrong);
        tvTime.setText("  " + getResources().getString(R.string.last_time_null));
        // The error state shows "0.0000" with four decimals, whereas the initial state from init
        // shows "0".
        tvLast.setText("  0.0000  " + unit);
    }

    // 正在读取数据
    public void setLoadingView() {
        ivLoading.setImageResource(R.drawable.icon_circle_loading);
    }



    // 获取填入的数据
    public String getEditValue() {
        // Returns null for empty text or a GONE view, so a hidden meter gives no value even if it
        // still holds text.
        if (TextUtils.isEmpty(mark.getText())||getVisibility()==GONE){
            return null;
        }else {
            return mark.getText().toString();
        }
    }

    /**
     * Boolean overload that maps true to VISIBLE and false to GONE, and GONE also makes
     * getEditValue return null.
     */
    public void setVisibility(boolean show){
        setVisibility(show?VISIBLE:GONE);
    }
    /**
     * Undoes setListener: it clears the listener field, the click handler on get and mark's text
     * watcher.
     */
    public void deleteListener(){
        listener=null;
        get.setOnClickListener(null);
        mark.deleteTextChangedListener();
    }

    public MeterListener getListener() {
        return listener;
    }

    /**
     * The click lambda reads this.listener when the click happens, so a later setListener or
     * deleteListener takes effect at once.
     */
    public void setListener(MeterListener listener) {
        this.listener = listener;
        get.setOnClickListener(view -> {
            if (this.listener!=null){
                this.listener.click(MeterDeviceView.this);
            }
        });
        // Each text change is forwarded with this view as the source, so one listener can tell
        // several meters apart.
        mark.addTextChangedListener(new EditTextChangeTextWatcher(MeterDeviceView.this, s -> {
            // 监听EditText的字数变化:
            if (MeterDeviceView.this.listener != null) {
                MeterDeviceView.this.listener.textChange(MeterDeviceView.this, s);
            }
        },500));
    }

    ///////////////////////////////////////////////////////////////////////////
    // 生命周期
    ///////////////////////////////////////////////////////////////////////////
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Attaching moves the state only to CREATED; nothing here moves it to STARTED or RESUMED.
        mRegistry.setCurrentState(Lifecycle.State.CREATED);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mRegistry.setCurrentState(Lifecycle.State.DESTROYED);
    }

    @Override
    public Lifecycle getLifecycle() {
        return mRegistry;
    }

    /**
     * Both callbacks receive the MeterDeviceView itself as the view argument.
     */
    public interface MeterListener {
        void click(View view);
        void textChange(View view, Editable s);
    }
}
