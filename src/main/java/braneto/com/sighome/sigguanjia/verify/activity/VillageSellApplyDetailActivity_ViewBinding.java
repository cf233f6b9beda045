/*
 * Binds each annotated view field of VillageSellApplyDetailActivity to the layout view with the
 * matching id and wires the cancel click to onBindClick. unbind releases them again. The
 * one-argument constructor uses the window's decor view as the search root. Base-class bindings
 * are set up first and released last. Every lookup is required, so a view that is missing or of
 * the wrong type fails binding instead of leaving a null field.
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

public class VillageSellApplyDetailActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
  /**
   * Cleared in unbind, and that null marks the binding as already released.
   */
  private VillageSellApplyDetailActivity target;

  /**
   * Kept so unbind can remove the click listener after the target's own field has been nulled.
   */
  private View tvCancelView;

  public VillageSellApplyDetailActivity_ViewBinding(VillageSellApplyDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VillageSellApplyDetailActivity_ViewBinding(final VillageSellApplyDetailActivity target,
      View source) {
    super(target, source);

    this.target = target;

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
    // One lookup serves both the tvCancel field and the click handler; the description string
    // names both in any failure message.
    View view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onBindClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    // The debouncing listener filters out rapid repeated taps, so a double tap should not open two
    // cancel dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBindClick(clickedView);
      }
    });
    target.llCancel = Utils.findRequiredViewAsType(source, R.id.ll_cancel, "field 'llCancel'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VillageSellApplyDetailActivity target = this.target;
    // A second call to unbind throws, because the first one nulled target.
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
    target.llCancel = null;

    // Removing the listener drops the anonymous class's captured reference to the activity.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;

    // The superclass releases its own bindings only after this subclass has cleared its fields.
    super.unbind();
  }
}
