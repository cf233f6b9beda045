/*
 * Binds UnlockingActivity's six view fields and sends clicks on the open icon and the grant text
 * to its onClick. The one-argument constructor roots the lookups at the window's decor view. Only
 * these two clickable views get debounced listeners, and they are kept so unbind can detach them.
 * viewLine is bound as a plain View with no type check.
 */
package braneto.com.sighome.sigguanjia.equipment.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity_ViewBinding;
import braneto.com.sighome.sigguanjia.R;

public class UnlockingActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
  private UnlockingActivity target;

  /**
   * Kept only so unbind can clear this view's listener.
   */
  private View openClickView;

  private View warrantClickView;

  public UnlockingActivity_ViewBinding(UnlockingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UnlockingActivity_ViewBinding(final UnlockingActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvElectricity = Utils.findRequiredViewAsType(source, R.id.tv_electricity, "field 'tvElectricity'", TextView.class);
    target.tvOnLine = Utils.findRequiredViewAsType(source, R.id.tv_on_line, "field 'tvOnLine'", TextView.class);
    // A required view missing from the layout throws here, at bind time.
    view = Utils.findRequiredView(source, R.id.iv_open, "field 'ivOpen' and method 'onClick'");
    target.ivOpen = Utils.castView(view, R.id.iv_open, "field 'ivOpen'", ImageView.class);
    openClickView = view;
    // The debounced listener drops a repeat tap that comes too soon. Both listeners pass the view
    // on, so onClick can tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_warrant, "field 'tvWarrant' and method 'onClick'");
    target.tvWarrant = Utils.castView(view, R.id.tv_warrant, "field 'tvWarrant'", TextView.class);
    warrantClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Needs no cast because the field is a plain View, and setViewData only changes its
    // background.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.tvDeviceId = Utils.findRequiredViewAsType(source, R.id.deviceId, "field 'tvDeviceId'", TextView.class);
  }

  @Override
  public void unbind() {
    UnlockingActivity target = this.target;
    // A second unbind fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvElectricity = null;
    target.tvOnLine = null;
    target.ivOpen = null;
    target.tvWarrant = null;
    target.viewLine = null;
    target.tvDeviceId = null;

    openClickView.setOnClickListener(null);
    openClickView = null;
    warrantClickView.setOnClickListener(null);
    warrantClickView = null;

    // Base class cleanup runs after this binding releases its own views and listeners.
    super.unbind();
  }
}
