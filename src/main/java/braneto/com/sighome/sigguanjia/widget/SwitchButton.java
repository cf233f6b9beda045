/*
 * A two-state switch that inflates a layout and toggles isOn each time its inner layout view is
 * clicked. After each click it swaps that view's background between the open and closed drawables,
 * then reports the new state to an optional listener.
 */
package braneto.com.sighome.sigguanjia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import braneto.com.sighome.sigguanjia.R;

public class SwitchButton extends RelativeLayout {
    /**
     * Starts off and changes only through clicks; there is no setter.
     */
    private boolean isOn=false;

    public interface SwitchChangeListener{
        void change(boolean isOn);
    }

    SwitchChangeListener listener;

    public boolean isOn() {
        return isOn;
    }

    /**
     * Nullable; the click handler checks it before calling.
     */
    public void setOnChangeListener(SwitchChangeListener listener) {
        this.listener = listener;
    }

    public SwitchButton(Context context) {
        super(context);
        init();
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }


    private void init(){

        View view= LayoutInflater.from(getContext()).inflate(R.layout.switch_button,this);
        view.findViewById(R.id.layout).setOnClickListener(v -> {
            isOn=!isOn;
            // The background is set only on clicks, so before the first click the look comes from
            // the layout XML.
            view.findViewById(R.id.layout).setBackgroundResource(isOn?R.drawable.icon_open_switch:R.drawable.icon_close_switch);
            if (listener!=null){
                // The listener receives the state after the flip, so the first click reports true.
                listener.change(isOn);
            }
        });
    }


}
