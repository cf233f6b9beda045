/*
 * Binds the revoke-contract screen's eight views into the activity's fields and routes taps on the
 * three preset reasons and the confirm button to its onClick. The constructor keeps those four
 * clickable views so unbind can detach their listeners. unbind may run only once: it clears the
 * fields and listeners, then delegates to the base binding.
 */
package braneto.com.sighome.sigguanjia.person_contract.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity_ViewBinding;
import braneto.com.sighome.sigguanjia.R;

public class RevokeContractActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
  /**
   * Set to null by unbind; a null value marks the binding as already cleared.
   */
  private RevokeContractActivity target;

  private View reason1View;
  private View reason2View;
  private View reason3View;
  private View confirmView;

  public RevokeContractActivity_ViewBinding(RevokeContractActivity target) {
    // Searches from the decor view, which covers the whole window's layout.
    this(target, target.getWindow().getDecorView());
  }

  public RevokeContractActivity_ViewBinding(final RevokeContractActivity target, View source) {
    super(target, source);
    this.target = target;

    target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'tvRoomName'", TextView.class);
    target.tvRenter = Utils.findRequiredViewAsType(source, R.id.tv_renter, "field 'tvRenter'", TextView.class);
    target.edReason = Utils.findRequiredViewAsType(source, R.id.ed_reason, "field 'edReason'", EditText.class);
    // Found untyped and then cast, so the same view gets the listener and is stored for unbind; a
    // missing id or a wrong type throws an error naming the quoted field.
    View view = Utils.findRequiredView(source, R.id.tv_reason1, "field 'tvReason1' and method 'onClick'");
    target.tvReason1 = Utils.castView(view, R.id.tv_reason1, "field 'tvReason1'", TextView.class);
    reason1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reason2, "field 'tvReason2' and method 'onClick'");
    target.tvReason2 = Utils.castView(view, R.id.tv_reason2, "field 'tvReason2'", TextView.class);
    reason2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reason3, "field 'tvReason3' and method 'onClick'");
    target.tvReason3 = Utils.castView(view, R.id.tv_reason3, "field 'tvReason3'", TextView.class);
    reason3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    confirmView = view;
    // The debouncing listener swallows taps that arrive before its posted re-enable runs, so a
    // fast double tap on confirm sends one terminate request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
  }

  @Override
  public void unbind() {
    RevokeContractActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRoomName = null;
    target.tvRenter = null;
    target.edReason = null;
    target.tvReason1 = null;
    target.tvReason2 = null;
    target.tvReason3 = null;
    target.tvConfirm = null;
    target.tvType = null;

    // Listeners are cleared before the references are dropped, because each anonymous listener
    // keeps the activity reachable.
    reason1View.setOnClickListener(null);
    reason1View = null;
    reason2View.setOnClickListener(null);
    reason2View = null;
    reason3View.setOnClickListener(null);
    reason3View = null;
    confirmView.setOnClickListener(null);
    confirmView = null;

    // The base unbind runs last, reversing the order of the constructor.
    super.unbind();
  }
}
