/*
 * Connects each view in the approval detail layout to its field on the activity and wires the
 * cancel and pass buttons to onBindClick; unbind undoes all of it. Each lookup is required, so a
 * layout missing one of these ids fails during binding instead of leaving a null field. The two
 * clickable views are kept in fields so unbind can later detach their listeners.
 */
package braneto.com.sighome.sigguanjia.verify.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity_ViewBinding;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.customview.ExpandableTextView;

public class VillageSellVerifyDetailActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
  /**
   * Set in the constructor and cleared in unbind; a null value marks bindings as already released.
   */
  private VillageSellVerifyDetailActivity target;

  private View view7f090624;

  private View view7f0907a0;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set.
   */
  public VillageSellVerifyDetailActivity_ViewBinding(VillageSellVerifyDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VillageSellVerifyDetailActivity_ViewBinding(final VillageSellVerifyDetailActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted field description if the id is absent or the
    // view is of another type.
    target.tvVillage = Utils.findRequiredViewAsType(source, R.id.tv_village, "field 'tvVillage'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvSellHint = Utils.findRequiredViewAsType(source, R.id.tv_sell_hint, "field 'tvSellHint'", TextView.class);
    target.rvSellFile = Utils.findRequiredViewAsType(source, R.id.rv_sell_file, "field 'rvSellFile'", RecyclerView.class);
    target.clSellFile = Utils.findRequiredViewAsType(source, R.id.cl_sell_file, "field 'clSellFile'", ConstraintLayout.class);
    target.tvFileHint = Utils.findRequiredViewAsType(source, R.id.tv_file_hint, "field 'tvFileHint'", TextView.class);
    target.rvFile = Utils.findRequiredViewAsType(source, R.id.rv_file, "field 'rvFile'", RecyclerView.class);
    target.clFile = Utils.findRequiredViewAsType(source, R.id.cl_file, "field 'clFile'", ConstraintLayout.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.tvOperatorName = Utils.findRequiredViewAsType(source, R.id.tv_operator_name, "field 'tvOperatorName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.barrier = Utils.findRequiredViewAsType(source, R.id.barrier, "field 'barrier'", Barrier.class);
    target.tvOperatorNameValue = Utils.findRequiredViewAsType(source, R.id.tv_operator_name_value, "field 'tvOperatorNameValue'", TextView.class);
    target.etvContentValue = Utils.findRequiredViewAsType(source, R.id.etv_content_value, "field 'etvContentValue'", ExpandableTextView.class);
    target.rvProgress = Utils.findRequiredViewAsType(source, R.id.rv_progress, "field 'rvProgress'", RecyclerView.class);
    // The view is fetched once and then cast, because it serves both as the field value and as the
    // click target.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onBindClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view7f090624 = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a double tap does not open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pass, "field 'tvPass' and method 'onBindClick'");
    target.tvPass = Utils.castView(view, R.id.tv_pass, "field 'tvPass'", TextView.class);
    view7f0907a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    target.llOperation = Utils.findRequiredViewAsType(source, R.id.ll_operation, "field 'llOperation'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VillageSellVerifyDetailActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVillage = null;
    target.tvStatus = null;
    target.tvSellHint = null;
    target.rvSellFile = null;
    target.clSellFile = null;
    target.tvFileHint = null;
    target.rvFile = null;
    target.clFile = null;
    target.tvHint = null;
    target.tvOperatorName = null;
    target.tvContent = null;
    target.barrier = null;
    target.tvOperatorNameValue = null;
    target.etvContentValue = null;
    target.rvProgress = null;
    target.tvCancel = null;
    target.tvPass = null;
    target.llOperation = null;

    // The anonymous listeners hold target, so they are removed so the views no longer keep the
    // activity reachable.
    view7f090624.setOnClickListener(null);
    view7f090624 = null;
    view7f0907a0.setOnClickListener(null);
    view7f0907a0 = null;

    // The base binding is released last, after this class has cleared its own fields.
    super.unbind();
  }
}
