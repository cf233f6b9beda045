/*
 * Binds the three action buttons of HouseSignSuccessActivity into its fields and routes their
 * clicks to the activity's onClick method. Each button is looked up once, kept in a field for
 * later release and given a debouncing listener. unbind clears the fields and detaches the
 * listeners before handing over to the base binding, and may run only once.
 */
package braneto.com.sighome.sigguanjia.house.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity_ViewBinding;
import braneto.com.sighome.sigguanjia.R;

public class HouseSignSuccessActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
  private HouseSignSuccessActivity target;

  /**
   * These fields keep the clickable views so unbind can remove their listeners; without them the
   * views would keep referencing the activity.
   */
  private View onClickMove;

  private View onClickContract;

  private View onClickToBack;

  public HouseSignSuccessActivity_ViewBinding(HouseSignSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The base binding runs first; every required lookup throws if the id is missing or the view is
   * not a TextView, so the layout must contain all three buttons.
   */
  public HouseSignSuccessActivity_ViewBinding(final HouseSignSuccessActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_move, "field 'tvMove' and method 'onClick'");
    target.tvMove = Utils.castView(view, R.id.tv_move, "field 'tvMove'", TextView.class);
    onClickMove = view;
    // The debouncing listener filters rapid repeated taps, so a double tap normally calls onClick
    // once rather than opening a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contract, "field 'tvContract' and method 'onClick'");
    target.tvContract = Utils.castView(view, R.id.tv_contract, "field 'tvContract'", TextView.class);
    onClickContract = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_back, "field 'tvToBack' and method 'onClick'");
    target.tvToBack = Utils.castView(view, R.id.tv_to_back, "field 'tvToBack'", TextView.class);
    onClickToBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second call throws IllegalStateException because target is already null after the first.
    HouseSignSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMove = null;
    target.tvContract = null;
    target.tvToBack = null;

    // Detaching the listeners drops the anonymous classes that capture target; the base cleanup
    // runs only after that.
    onClickMove.setOnClickListener(null);
    onClickMove = null;
    onClickContract.setOnClickListener(null);
    onClickContract = null;
    onClickToBack.setOnClickListener(null);
    onClickToBack = null;

    super.unbind();
  }
}
