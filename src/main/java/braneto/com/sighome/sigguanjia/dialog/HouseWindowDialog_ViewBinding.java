/*
 * Wires a HouseWindowDialog to its layout through ButterKnife. The two-argument constructor looks
 * up twenty-seven views under a root view and stores each one in a field of the dialog. It also
 * gives eight of those views a debouncing click listener, and every listener forwards to the
 * dialog's single onClick. The eight clickable views are kept here so that unbind can later null
 * the dialog's fields, strip the listeners and mark the binding as spent; a second unbind throws.
 */
package braneto.com.sighome.sigguanjia.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;

import braneto.com.sighome.sigguanjia.R;

public class HouseWindowDialog_ViewBinding implements Unbinder {
  /**
   * The dialog being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private HouseWindowDialog target;

  /**
   * The views that got a click listener are kept in these eight fields only so unbind can remove
   * the listeners; the other bound views need no such reference.
   */
  private View detailClickView;

  private View callClickView;

  private View callPersonClickView;

  private View contractListClickView;

  private View reserveClickView;

  private View signClickView;

  private View contractInfoClickView;

  private View lockClickView;

  /**
   * Binds against the dialog window's decor view, so the dialog's content view has to be in place
   * first or the required lookups fail.
   */
  public HouseWindowDialog_ViewBinding(HouseWindowDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id or a view of the wrong class throws, and the quoted
   * description names the field (and the method) in that error. Binding stops at the first
   * failure, so fields assigned before it stay set.
   */
  public HouseWindowDialog_ViewBinding(final HouseWindowDialog target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view across the lookup, the cast, the storing and
    // the listener setup.
    View view;
    target.tvGif = Utils.findRequiredViewAsType(source, R.id.tv_gif, "field 'tvGif'", ImageView.class);
    target.linLoad = Utils.findRequiredViewAsType(source, R.id.lin_load, "field 'linLoad'", LinearLayout.class);
    target.tvApartName = Utils.findRequiredViewAsType(source, R.id.tv_apart_name, "field 'tvApartName'", TextView.class);
    target.tvApartInfo = Utils.findRequiredViewAsType(source, R.id.tv_apart_info, "field 'tvApartInfo'", TextView.class);
    // Clickable views are looked up untyped first; the same instance is then cast into the dialog
    // field, kept in detailClickView and given the listener.
    view = Utils.findRequiredView(source, R.id.tv_detail, "field 'tvDetail' and method 'onClick'");
    target.tvDetail = Utils.castView(view, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    detailClickView = view;
    // The debouncing listener filters rapid repeat clicks before it passes the clicked view to the
    // dialog's onClick, so one quick double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvApartType = Utils.findRequiredViewAsType(source, R.id.tv_apart_type, "field 'tvApartType'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.linVacant = Utils.findRequiredViewAsType(source, R.id.lin_vacant, "field 'linVacant'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_call, "field 'tvCall' and method 'onClick'");
    target.tvCall = Utils.castView(view, R.id.tv_call, "field 'tvCall'", TextView.class);
    callClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.relBusiness = Utils.findRequiredViewAsType(source, R.id.rel_business, "field 'relBusiness'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_call_person, "field 'tvCallPerson' and method 'onClick'");
    target.tvCallPerson = Utils.castView(view, R.id.tv_call_person, "field 'tvCallPerson'", TextView.class);
    callPersonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.relPerson = Utils.findRequiredViewAsType(source, R.id.rel_person, "field 'relPerson'", RelativeLayout.class);
    target.linLiveIn = Utils.findRequiredViewAsType(source, R.id.lin_live_in, "field 'linLiveIn'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_contract_list, "field 'tvContractList' and method 'onClick'");
    target.tvContractList = Utils.castView(view, R.id.tv_contract_list, "field 'tvContractList'", TextView.class);
    contractListClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.linLayout = Utils.findRequiredViewAsType(source, R.id.lin_layout, "field 'linLayout'", LinearLayout.class);
    target.tvBDate = Utils.findRequiredViewAsType(source, R.id.tv_b_date, "field 'tvBDate'", TextView.class);
    target.tvBStyle = Utils.findRequiredViewAsType(source, R.id.tv_b_style, "field 'tvBStyle'", TextView.class);
    target.tvEntrustName = Utils.findRequiredViewAsType(source, R.id.tv_entrust_name, "field 'tvEntrustName'", TextView.class);
    target.tvBName = Utils.findRequiredViewAsType(source, R.id.tv_b_name, "field 'tvBName'", TextView.class);
    target.tvPName = Utils.findRequiredViewAsType(source, R.id.tv_p_name, "field 'tvPName'", TextView.class);
    target.tvPDate = Utils.findRequiredViewAsType(source, R.id.tv_p_date, "field 'tvPDate'", TextView.class);
    target.tvPStyle = Utils.findRequiredViewAsType(source, R.id.tv_p_style, "field 'tvPStyle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_reserve, "field 'tvReserve' and method 'onClick'");
    target.tvReserve = Utils.castView(view, R.id.tv_reserve, "field 'tvReserve'", TextView.class);
    reserveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sign, "field 'tvSign' and method 'onClick'");
    target.tvSign = Utils.castView(view, R.id.tv_sign, "field 'tvSign'", TextView.class);
    signClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contract_info, "field 'tvContractInfo' and method 'onClick'");
    target.tvContractInfo = Utils.castView(view, R.id.tv_contract_info, "field 'tvContractInfo'", TextView.class);
    contractInfoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvRenterType = Utils.findRequiredViewAsType(source, R.id.tv_renter_type, "field 'tvRenterType'", TextView.class);
    // ivLock is cast to ImageView, while the other seven clickable views are cast to TextView;
    // castView checks the class either way.
    view = Utils.findRequiredView(source, R.id.iv_lock, "field 'ivLock' and method 'onClick'");
    target.ivLock = Utils.castView(view, R.id.iv_lock, "field 'ivLock'", ImageView.class);
    lockClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Drops the dialog reference first, then nulls every bound field and detaches the eight click
   * listeners, so no view still calls into the dialog.
   */
  @Override
  public void unbind() {
    HouseWindowDialog target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound once
    // only.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the dialog no longer holds its views, and any later use of these fields
    // inside the dialog sees null.
    target.tvGif = null;
    target.linLoad = null;
    target.tvApartName = null;
    target.tvApartInfo = null;
    target.tvDetail = null;
    target.tvApartType = null;
    target.banner = null;
    target.linVacant = null;
    target.tvCall = null;
    target.relBusiness = null;
    target.tvCallPerson = null;
    target.relPerson = null;
    target.linLiveIn = null;
    target.tvContractList = null;
    target.linLayout = null;
    target.tvBDate = null;
    target.tvBStyle = null;
    target.tvEntrustName = null;
    target.tvBName = null;
    target.tvPName = null;
    target.tvPDate = null;
    target.tvPStyle = null;
    target.tvReserve = null;
    target.tvSign = null;
    target.tvContractInfo = null;
    target.tvRenterType = null;
    target.ivLock = null;

    // Listeners are removed before the stored views are dropped; without this step the views would
    // keep forwarding clicks to the dialog's onClick after unbinding.
    detailClickView.setOnClickListener(null);
    detailClickView = null;
    callClickView.setOnClickListener(null);
    callClickView = null;
    callPersonClickView.setOnClickListener(null);
    callPersonClickView = null;
    contractListClickView.setOnClickListener(null);
    contractListClickView = null;
    reserveClickView.setOnClickListener(null);
    reserveClickView = null;
    signClickView.setOnClickListener(null);
    signClickView = null;
    contractInfoClickView.setOnClickListener(null);
    contractInfoClickView = null;
    lockClickView.setOnClickListener(null);
    lockClickView = null;
  }
}
