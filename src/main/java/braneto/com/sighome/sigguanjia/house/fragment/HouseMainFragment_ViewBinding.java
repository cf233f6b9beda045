/*
 * Connects HouseMainFragment's view fields and click handling to the inflated layout. The
 * constructor looks up each required view by id and assigns the field. It routes eight clickable
 * views through debouncing listeners to onViewClicked, then builds the two TextView arrays in a
 * fixed order. unbind reverses all of this: it clears the fields and removes every listener, and
 * it may run only once per binding.
 */
package braneto.com.sighome.sigguanjia.house.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import braneto.com.sighome.sigguanjia.R;

public class HouseMainFragment_ViewBinding implements Unbinder {
    private HouseMainFragment target;

    /**
     * These keep the click-wired views so that unbind can detach their listeners without another
     * lookup.
     */
    private View view7f09061b;
    private View view7f090673;
    private View view7f090874;
    private View view7f0901dd;
    private View view7f0901d8;
    private View view7f0901d6;
    private View view7f0901d7;
    private View view7f0902bc;

    /**
     * findRequiredView and findRequiredViewAsType throw if an id is missing from the layout or has
     * the wrong type; the quoted description names the field or method in that error.
     */
    public HouseMainFragment_ViewBinding(final HouseMainFragment target, View source) {
        this.target = target;

        target.llFloorStatus = Utils.findRequiredViewAsType(source, R.id.ll_floor_status, "field 'llFloorStatus'", LinearLayout.class);
        target.listNull = Utils.findRequiredViewAsType(source, R.id.list_null, "field 'listNull'", ImageView.class);
        target.houseRecyclerView = Utils.findRequiredViewAsType(source, R.id.house_recyclerView, "field 'houseRecyclerView'", RecyclerView.class);
        target.housePullTo = Utils.findRequiredViewAsType(source, R.id.house_pullTo, "field 'housePullTo'", PullToRefreshLayout.class);
        // One local is reused for every click-wired view; the field assigned right after each
        // lookup is what keeps the reference.
        View view;
        view = Utils.findRequiredView(source, R.id.tv_building, "method 'onViewClicked'");
        view7f09061b = view;
        // DebouncingOnClickListener drops clicks that arrive too soon after the previous one, so a
        // double tap does not open a popup twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_contract_status, "method 'onViewClicked'");
        view7f090673 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_select, "method 'onViewClicked'");
        view7f090874 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.house_vacancy, "method 'onViewClicked'");
        view7f0901dd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.house_signing, "method 'onViewClicked'");
        view7f0901d8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.house_rent, "method 'onViewClicked'");
        view7f0901d6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.house_reservation, "method 'onViewClicked'");
        view7f0901d7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lin_search, "method 'onViewClicked'");
        view7f0902bc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // The array order sets the indices the fragment relies on: tvScreens 0 building, 1 layout,
        // 2 orientation; tvCensus 0 vacancy, 1 signing, 2 rent, 3 reservation, matching tabClick
        // and the count labels.
        target.tvScreens = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.tv_building, "field 'tvScreens'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_contract_status, "field 'tvScreens'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tvScreens'", TextView.class));
        target.tvCensus = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.house_vacancy, "field 'tvCensus'", TextView.class), Utils.findRequiredViewAsType(source, R.id.house_signing, "field 'tvCensus'", TextView.class), Utils.findRequiredViewAsType(source, R.id.house_rent, "field 'tvCensus'", TextView.class), Utils.findRequiredViewAsType(source, R.id.house_reservation, "field 'tvCensus'", TextView.class));
    }

    @Override
    public void unbind() {
        HouseMainFragment target = this.target;
        // A second unbind finds target already null and throws, which makes each binding
        // single-use.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so the guard above rejects any later call.
        this.target = null;

        target.llFloorStatus = null;
        target.listNull = null;
        target.houseRecyclerView = null;
        target.housePullTo = null;
        target.tvScreens = null;
        target.tvCensus = null;

        // Clearing the listeners removes their reference to the fragment from the views.
        view7f09061b.setOnClickListener(null);
        view7f09061b = null;
        view7f090673.setOnClickListener(null);
        view7f090673 = null;
        view7f090874.setOnClickListener(null);
        view7f090874 = null;
        view7f0901dd.setOnClickListener(null);
        view7f0901dd = null;
        view7f0901d8.setOnClickListener(null);
        view7f0901d8 = null;
        view7f0901d6.setOnClickListener(null);
        view7f0901d6 = null;
        view7f0901d7.setOnClickListener(null);
        view7f0901d7 = null;
        view7f0902bc.setOnClickListener(null);
        view7f0902bc = null;
    }
}
