/*
 * Attaches AddressEditActivity's views and click handling to a view tree. The constructor looks up
 * each required view by id, casts it into the activity's field, and forwards clicks on tv_option
 * and tv_cancel to onClick. unbind clears all of this, and it can be called only once.
 */
package braneto.com.sighome.sigguanjia.person_contract.address;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity_ViewBinding;
import braneto.com.sighome.sigguanjia.R;

public class AddressEditActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
  private AddressEditActivity target;

  /**
   * Holds the tv_option view so unbind can remove its listener after the activity field is nulled.
   */
  private View view2131298182;

  private View view2131297828;

  public AddressEditActivity_ViewBinding(AddressEditActivity target) {
    // With no root view given, the window's decor view is used as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public AddressEditActivity_ViewBinding(final AddressEditActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails if tv_option is absent from the layout. The description string is the
    // text used in that failure.
    view = Utils.findRequiredView(source, R.id.tv_option, "field 'tvOption' and method 'onClick'");
    target.tvOption = Utils.castView(view, R.id.tv_option, "field 'tvOption'", TextView.class);
    view2131298182 = view;
    // The debouncing listener drops a click that arrives too soon after an accepted one, so a
    // double tap cannot finish the activity twice or stack pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view2131297828 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AddressEditActivity target = this.target;
    // A null target marks the bindings as already cleared, so a second unbind throws instead of
    // acting again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOption = null;
    target.etAddress = null;
    target.tvCancel = null;

    // Listeners are detached so the views no longer point back to the activity through their click
    // handlers.
    view2131298182.setOnClickListener(null);
    view2131298182 = null;
    view2131297828.setOnClickListener(null);
    view2131297828 = null;

    super.unbind();
  }
}
