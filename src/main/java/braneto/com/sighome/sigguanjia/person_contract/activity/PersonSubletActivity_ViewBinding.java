/*
 * Binds the fields of a PersonSubletActivity to views in its layout and sends clicks on eleven of
 * those views to the activity's one onClick method, then undoes all of it in unbind. The
 * constructor looks up each view by id under a root view, casts it to the field's type, and keeps
 * each clickable view in a private field so its listener can be removed later. Construct it once
 * the activity's layout is in place, and call unbind once, since a second call throws.
 */
package braneto.com.sighome.sigguanjia.person_contract.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity_ViewBinding;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.widget.MeterDeviceView;

/**
 * Holds the bound activity and every view that got a listener, so unbind can reach them without
 * looking anything up again.
 */
public class PersonSubletActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
    /**
     * Set in the constructor and cleared in unbind; a null value marks the bindings as already
     * released.
     */
    private PersonSubletActivity target;

    /**
     * The view7f fields each keep one clickable view only so unbind can detach its listener; the
     * activity receives no field for the lin_*, tv_next_sublet and tv_fee_add views.
     */
    private View view7f090835;
    private View view7f0907f6;
    private View view7f09067a;
    private View view7f0908c4;
    private View view7f0902ab;
    private View view7f09029f;
    private View view7f0902b9;
    private View view7f0902ad;
    private View view7f090761;
    private View view7f0906da;
    private View view7f090296;

    public PersonSubletActivity_ViewBinding(PersonSubletActivity target) {
        // Uses the window's decor view as the root, so any view in the activity's content tree can
        // be found, but only after the content view has been set.
        this(target, target.getWindow().getDecorView());
    }

    public PersonSubletActivity_ViewBinding(final PersonSubletActivity target, View source) {
        // The base binding runs first with the same target and root, before any of this class's
        // fields are assigned.
        super(target, source);

        this.target = target;

        View view;
        // A required lookup fails with an error if the id is absent or the view is not a TextView;
        // the quoted string names the field in that message.
        target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'tvRoomName'", TextView.class);
        target.tvRenter = Utils.findRequiredViewAsType(source, R.id.tv_renter, "field 'tvRenter'", TextView.class);
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
        // Clickable fields follow one pattern: find the view, cast it into the activity field,
        // keep it in a view7f field, then attach a listener. The description names both the field
        // and the method, so a failed lookup reports both.
        view = Utils.findRequiredView(source, R.id.tv_rent_time, "field 'tvRentTime' and method 'onClick'");
        target.tvRentTime = Utils.castView(view, R.id.tv_rent_time, "field 'tvRentTime'", TextView.class);
        view7f090835 = view;
        // The debouncing listener drops a click that arrives too soon after one it has just
        // handled. The clicked view is passed through so the single onClick can tell which source
        // fired.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_reason, "field 'tvReason' and method 'onClick'");
        target.tvReason = Utils.castView(view, R.id.tv_reason, "field 'tvReason'", TextView.class);
        view7f0907f6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_count_tip, "field 'tvCountTip' and method 'onClick'");
        target.tvCountTip = Utils.castView(view, R.id.tv_count_tip, "field 'tvCountTip'", TextView.class);
        view7f09067a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The remaining views in this run are bound as fields only, with no click handling.
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.recyclerRent = Utils.findRequiredViewAsType(source, R.id.recycler_rent, "field 'recyclerRent'", RecyclerView.class);
        target.recyclerMater = Utils.findRequiredViewAsType(source, R.id.recycler_mater, "field 'recyclerMater'", RecyclerView.class);
        target.recyclerGoods = Utils.findRequiredViewAsType(source, R.id.recycler_goods, "field 'recyclerGoods'", RecyclerView.class);
        target.recyclerOther = Utils.findRequiredViewAsType(source, R.id.recycler_other, "field 'recyclerOther'", RecyclerView.class);
        target.recyclerFeeConfig = Utils.findRequiredViewAsType(source, R.id.recycler_fee_config, "field 'recyclerFeeConfig'", RecyclerView.class);
        target.rlNext = Utils.findRequiredViewAsType(source, R.id.rl_next, "field 'rlNext'", RelativeLayout.class);
        target.priceLabel = Utils.findRequiredViewAsType(source, R.id.tv_price_label, "field 'priceLabel'", TextView.class);
        target.tvRentMark = Utils.findRequiredViewAsType(source, R.id.tv_rent_mark, "field 'tvRentMark'", TextView.class);
        target.tvPayMust = Utils.findRequiredViewAsType(source, R.id.tv_pay_must, "field 'tvPayMust'", TextView.class);
        target.tvDeliveryMust = Utils.findRequiredViewAsType(source, R.id.tv_delivery_must, "field 'tvDeliveryMust'", TextView.class);

        // The four meter fields use the app's own MeterDeviceView type, so each cast also checks
        // that the layout uses that custom view at each id.
        target.meterEle = Utils.findRequiredViewAsType(source, R.id.meter_ele, "field 'meterEle'", MeterDeviceView.class);
        target.meterColdWater = Utils.findRequiredViewAsType(source, R.id.meter_cold_water, "field 'meterColdWater'", MeterDeviceView.class);
        target.meterHotWater = Utils.findRequiredViewAsType(source, R.id.meter_hot_water, "field 'meterHotWater'", MeterDeviceView.class);
        target.meterGas = Utils.findRequiredViewAsType(source, R.id.meter_gas, "field 'meterGas'", MeterDeviceView.class);
        target.tvDeviceTitle = Utils.findRequiredViewAsType(source, R.id.tv_device_title, "field 'tvDeviceTitle'", TextView.class);

        target.tvContractMark = Utils.findRequiredViewAsType(source, R.id.tv_contract_mark, "field 'tvContractMark'", TextView.class);
        target.tvSubmitHint = Utils.findRequiredViewAsType(source, R.id.tv_submit_hint, "field 'tvSubmitHint'", TextView.class);
        // This lookup has no cast, so the view at view_line_bg may be of any View type.
        target.viewLineBg = Utils.findRequiredView(source, R.id.view_line_bg, "field 'viewLineBg'");
        target.llSubmit = Utils.findRequiredViewAsType(source, R.id.ll_submit, "field 'llSubmit'", LinearLayout.class);
        target.tvSubmitMark = Utils.findRequiredViewAsType(source, R.id.tv_submit_mark, "field 'tvSubmitMark'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_submit_select, "field 'tvSubmitSelect' and method 'onClick'");
        target.tvSubmitSelect = Utils.castView(view, R.id.tv_submit_select, "field 'tvSubmitSelect'", TextView.class);
        view7f0908c4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.recyclerContract = Utils.findRequiredViewAsType(source, R.id.recycler_contract, "field 'recyclerContract'", RecyclerView.class);
        // These views are bound for clicks only. The view7f field is the binding's only reference
        // to each one.
        view = Utils.findRequiredView(source, R.id.lin_mater, "method 'onClick'");
        view7f0902ab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lin_goods, "method 'onClick'");
        view7f09029f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lin_rent, "method 'onClick'");
        view7f0902b9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lin_other, "method 'onClick'");
        view7f0902ad = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_next_sublet, "method 'onClick'");
        view7f090761 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_fee_add, "method 'onClick'");
        view7f0906da = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lin_contract, "method 'onClick'");
        view7f090296 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field is nulled before any clearing, so a
        // repeated unbind meets a null field and throws instead of clearing twice.
        PersonSubletActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each activity field stops the activity from keeping the views alive after
        // unbind.
        target.tvRoomName = null;
        target.tvRenter = null;
        target.tvEndTime = null;
        target.tvRentTime = null;
        target.tvReason = null;
        target.tvCountTip = null;
        target.tvPrice = null;
        target.recyclerRent = null;
        target.recyclerMater = null;
        target.recyclerGoods = null;
        target.recyclerOther = null;
        target.recyclerFeeConfig = null;
        target.rlNext = null;
        target.priceLabel = null;
        target.tvRentMark = null;
        target.tvPayMust = null;
        target.tvDeliveryMust = null;
        target.meterEle = null;
        target.meterColdWater = null;
        target.meterHotWater = null;
        target.meterGas = null;
        target.tvDeviceTitle = null;
        target.tvContractMark = null;
        target.tvSubmitHint = null;
        target.viewLineBg = null;
        target.llSubmit = null;
        target.tvSubmitMark = null;
        target.tvSubmitSelect = null;
        target.recyclerContract = null;
        // Each listener is removed before the reference is dropped. These fields are not
        // null-checked, because the constructor either sets all eleven or fails.
        view7f090835.setOnClickListener(null);
        view7f090835 = null;
        view7f0907f6.setOnClickListener(null);
        view7f0907f6 = null;
        view7f09067a.setOnClickListener(null);
        view7f09067a = null;
        view7f0908c4.setOnClickListener(null);
        view7f0908c4 = null;
        view7f0902ab.setOnClickListener(null);
        view7f0902ab = null;
        view7f09029f.setOnClickListener(null);
        view7f09029f = null;
        view7f0902b9.setOnClickListener(null);
        view7f0902b9 = null;
        view7f0902ad.setOnClickListener(null);
        view7f0902ad = null;
        view7f090761.setOnClickListener(null);
        view7f090761 = null;
        view7f0906da.setOnClickListener(null);
        view7f0906da = null;
        view7f090296.setOnClickListener(null);
        view7f090296 = null;

        // The base cleanup runs last, after this class's fields and listeners are released.
        super.unbind();
    }
}
