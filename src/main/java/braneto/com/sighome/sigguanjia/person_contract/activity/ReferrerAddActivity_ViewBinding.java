/*
 * Binds the referrer-add screen's views into the activity's fields and routes taps on four views
 * (submit, refer, channel, add-file) to one onBindClick handler. The constructor looks up each
 * required view in the source hierarchy. It keeps the four clickable views so unbind can detach
 * their listeners. unbind may run only once: it clears the activity's fields and listeners, then
 * calls the base binding's unbind, mirroring the super call in the constructor.
 */
package braneto.com.sighome.sigguanjia.person_contract.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity_ViewBinding;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.test.MaxHeightRecyclerView;

public class ReferrerAddActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
    /**
     * Set to null by unbind, so a null value also marks the binding as already cleared.
     */
    private ReferrerAddActivity target;

    private View tvSubmitView;
    private View tvReferView;
    private View tvChannelView;
    /**
     * The add-file view has no field on the activity, so this is the only reference through which
     * unbind can remove its listener.
     */
    private View tvAddFileView;

    public ReferrerAddActivity_ViewBinding(ReferrerAddActivity target) {
        // The single-argument form uses the window's decor view as the root, so every id is
        // searched across the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public ReferrerAddActivity_ViewBinding(final ReferrerAddActivity target, View source) {
        super(target, source);
        this.target = target;

        // Each lookup throws if the id is absent from source, or if the view is not of the given
        // class; the quoted description names the field in that error.
        target.rvReferrer = Utils.findRequiredViewAsType(source, R.id.rv_referrer, "field 'rvReferrer'", MaxHeightRecyclerView.class);
        target.llReferrerList = Utils.findRequiredViewAsType(source, R.id.ll_referrer_list, "field 'llReferrerList'", LinearLayout.class);
        target.etPersonPhone = Utils.findRequiredViewAsType(source, R.id.et_person_phone, "field 'etPersonPhone'", EditText.class);
        target.tvPersonName = Utils.findRequiredViewAsType(source, R.id.tv_person_name, "field 'tvPersonName'", TextView.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        target.rvFiles = Utils.findRequiredViewAsType(source, R.id.rv_files, "field 'rvFiles'", RecyclerView.class);
        // A view that is both a field and a click target is found untyped first and then cast, so
        // the same View instance gets the listener and is kept for unbind.
        View view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onBindClick'");
        target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        tvSubmitView = view;
        // DebouncingOnClickListener drops taps that arrive before its posted re-enable has run, so
        // a rapid double tap calls onBindClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All four click targets share onBindClick; the view passed in is the only thing
                // that tells the handler which one was tapped.
                target.onBindClick(p0);
            }
        });
        target.llMore = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'llMore'", LinearLayout.class);
        target.tvExpand = Utils.findRequiredViewAsType(source, R.id.tv_expand, "field 'tvExpand'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_refer, "field 'tvRefer' and method 'onBindClick'");
        target.tvRefer = Utils.castView(view, R.id.tv_refer, "field 'tvRefer'", TextView.class);
        tvReferView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_channel, "field 'tvChannel' and method 'onBindClick'");
        target.tvChannel = Utils.castView(view, R.id.tv_channel, "field 'tvChannel'", TextView.class);
        tvChannelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });
        target.rvChannel = Utils.findRequiredViewAsType(source, R.id.rv_channel, "field 'rvChannel'", MaxHeightRecyclerView.class);
        target.llChannelList = Utils.findRequiredViewAsType(source, R.id.ll_channel_list, "field 'llChannelList'", LinearLayout.class);
        target.tvChannelExpand = Utils.findRequiredViewAsType(source, R.id.tv_channel_expand, "field 'tvChannelExpand'", TextView.class);
        target.llRenterPhone = Utils.findRequiredViewAsType(source, R.id.ll_renter_phone, "field 'llRenterPhone'", LinearLayout.class);
        target.llRenterName = Utils.findRequiredViewAsType(source, R.id.ll_renter_name, "field 'llRenterName'", LinearLayout.class);

        // Add-file is bound for its click only, so the error text names just the method and no
        // field is assigned.
        view = Utils.findRequiredView(source, R.id.tv_add_file, "method 'onBindClick'");
        tvAddFileView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ReferrerAddActivity target = this.target;
        // A second unbind fails here instead of working on a binding that is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Releases every view reference the activity holds through its bound fields.
        target.rvReferrer = null;
        target.llReferrerList = null;
        target.etPersonPhone = null;
        target.tvPersonName = null;
        target.etContent = null;
        target.rvFiles = null;
        target.tvSubmit = null;
        target.llMore = null;
        target.tvExpand = null;
        target.tvRefer = null;
        target.tvChannel = null;
        target.rvChannel = null;
        target.llChannelList = null;
        target.tvChannelExpand = null;
        target.llRenterPhone = null;
        target.llRenterName = null;

        // Listeners are removed before the references are dropped, because each anonymous listener
        // keeps the target activity reachable.
        tvSubmitView.setOnClickListener(null);
        tvSubmitView = null;
        tvReferView.setOnClickListener(null);
        tvReferView = null;
        tvChannelView.setOnClickListener(null);
        tvChannelView = null;
        tvAddFileView.setOnClickListener(null);
        tvAddFileView = null;

        // The base unbind runs last, reversing the order of the constructor, which called super
        // first.
        super.unbind();
    }
}
