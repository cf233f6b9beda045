/*
 * Binds the view fields of a CustomerSourceListActivity to views found by resource id in a layout
 * tree, and sends clicks on four text views to the activity's onViewClicked. The constructor first
 * lets the base class bind its own fields. It then looks up each required view and assigns it to
 * the activity. For each clickable view it also keeps a reference here, so that unbind can detach
 * the listener later. unbind clears the activity's fields, removes the listeners, drops the stored
 * views and finally hands over to the superclass.
 */
package braneto.com.sighome.sigguanjia.customersource;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity_ViewBinding;
import braneto.com.sighome.sigguanjia.R;

public class CustomerSourceListActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
    private CustomerSourceListActivity target;

    /**
     * Kept only so that unbind can remove the click listener from the add-source text view; the
     * three View fields below do the same for the renter-type, channel and type text views.
     */
    private View view7f0908a2;

    private View view7f09085a;

    private View view7f090879;

    private View view7f09087b;

    @UiThread
    public CustomerSourceListActivity_ViewBinding(CustomerSourceListActivity target) {
        // Uses the activity's window decor view as the root, so every id is searched across the
        // whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CustomerSourceListActivity_ViewBinding(final CustomerSourceListActivity target, View source) {
        // Runs the base binding first, so base-class fields are set before this class binds its
        // own.
        super(target, source);

        this.target = target;

        View view;
        // The lookup fails with an error naming the field if the id is absent or the view has
        // another type; the quoted string only labels that error.
        target.prlRefresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh,
                "field 'prlRefresh'", PullToRefreshLayout.class);
        target.rvCustomerSource = Utils.findRequiredViewAsType(source, R.id.rv_customer_source,
                "field 'rvCustomerSource'", RecyclerView.class);
        // Done in two steps so that one reference can be cast into the activity field and also
        // stored for removing the listener in unbind.
        view = Utils.findRequiredView(source, R.id.tv_source_add,
                "field 'tvSourceAdd' and method 'onViewClicked'");
        target.tvSourceAdd = Utils.castView(view, R.id.tv_source_add, "field 'tvSourceAdd'",
                TextView.class);
        view7f0908a2 = view;
        // All four clickable views share onViewClicked, so the activity has to tell them apart by
        // the id of the View it receives; the debouncing listener suppresses rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.flRenterType = Utils.findRequiredViewAsType(source, R.id.fl_renter_type,
                "field 'flRenterType'", FrameLayout.class);
        target.flSelectedChannel = Utils.findRequiredViewAsType(source, R.id.fl_selected_channel,
                "field 'flSelectedChannel'", FrameLayout.class);
        target.flSelectedType = Utils.findRequiredViewAsType(source, R.id.fl_selected_type,
                "field 'flSelectedType'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_renter_type,
                "field 'tvRenterType' and method 'onViewClicked'");
        target.tvRenterType = Utils.castView(view, R.id.tv_renter_type, "field 'tvRenterType'",
                TextView.class);
        view7f09085a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_selected_channel,
                "field 'tvSelectedChannel' and method 'onViewClicked'");
        target.tvSelectedChannel = Utils.castView(view, R.id.tv_selected_channel, "field 'tvSelectedChannel'",
                TextView.class);
        view7f090879 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_selected_type,
                "field 'tvSelectedType' and method 'onViewClicked'");
        target.tvSelectedType = Utils.castView(view, R.id.tv_selected_type, "field 'tvSelectedType'",
                TextView.class);
        view7f09087b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound as a plain View with no cast, so any view type under that id is accepted.
        target.emptyView = Utils.findRequiredView(source, R.id.id_empty_view,
                "field 'emptyView'");
    }

    @Override
    public void unbind() {
        CustomerSourceListActivity target = this.target;
        // A second unbind throws here instead of calling into listeners that were already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.prlRefresh = null;
        target.rvCustomerSource = null;
        target.tvSourceAdd = null;
        target.flRenterType = null;
        target.flSelectedChannel = null;
        target.flSelectedType = null;
        target.tvRenterType = null;
        target.tvSelectedChannel = null;
        target.tvSelectedType = null;
        target.emptyView = null;

        // Removing each listener stops the view from holding the anonymous listener, which
        // references the activity; the stored view is nulled afterwards.
        view7f0908a2.setOnClickListener(null);
        view7f0908a2 = null;
        view7f09085a.setOnClickListener(null);
        view7f09085a = null;
        view7f090879.setOnClickListener(null);
        view7f090879 = null;
        view7f09087b.setOnClickListener(null);
        view7f09087b = null;

        // The superclass unbinds last, after this class has released its own views.
        super.unbind();
    }
}
