/*
 * Binds AddRepairActivity's annotated fields by looking each id up in the source view and casting
 * it to the field's type. Three of those views also send clicks to onViewClicked. Those three are
 * kept in view7f09006c, view7f090767 and view7f090069 so unbind can detach their listeners. unbind
 * nulls every field, removes the listeners, then calls the superclass; a second call throws.
 */
package braneto.com.sighome.sigguanjia.repair.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity_ViewBinding;
import braneto.com.sighome.sigguanjia.R;

public class AddRepairActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
  private AddRepairActivity target;

  private View view7f09006c;

  private View view7f090767;

  private View view7f090069;

  @UiThread
  public AddRepairActivity_ViewBinding(AddRepairActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddRepairActivity_ViewBinding(final AddRepairActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // mismatch fails at bind time rather than later.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    target.rvPics = Utils.findRequiredViewAsType(source, R.id.rv_pics, "field 'rvPics'", RecyclerView.class);
    target.repairDice = Utils.findRequiredViewAsType(source, R.id.repairDice, "field 'repairDice'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.addRepairRoom, "field 'addRepairRoom' and method 'onViewClicked'");
    target.addRepairRoom = Utils.castView(view, R.id.addRepairRoom, "field 'addRepairRoom'", TextView.class);
    view7f09006c = view;
    // DebouncingOnClickListener suppresses quick repeated clicks, so a double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.addRepairName = Utils.findRequiredViewAsType(source, R.id.addRepairName, "field 'addRepairName'", EditText.class);
    target.addRepairPhone = Utils.findRequiredViewAsType(source, R.id.addRepairPhone, "field 'addRepairPhone'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_nobody_able, "field 'tvNobodyAble' and method 'onViewClicked'");
    target.tvNobodyAble = Utils.castView(view, R.id.tv_nobody_able, "field 'tvNobodyAble'", TextView.class);
    view7f090767 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.addRegion, "field 'addRegion' and method 'onViewClicked'");
    target.addRegion = Utils.castView(view, R.id.addRegion, "field 'addRegion'", TextView.class);
    view7f090069 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AddRepairActivity target = this.target;
    // Guards against a second unbind, since target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.llTime = null;
    target.rvPics = null;
    target.repairDice = null;
    target.addRepairRoom = null;
    target.addRepairName = null;
    target.addRepairPhone = null;
    target.etContent = null;
    target.tvNobodyAble = null;
    target.addRegion = null;

    // Each listener is removed before its reference is dropped, so the views stop holding the
    // activity through their click handlers.
    view7f09006c.setOnClickListener(null);
    view7f09006c = null;
    view7f090767.setOnClickListener(null);
    view7f090767 = null;
    view7f090069.setOnClickListener(null);
    view7f090069 = null;

    super.unbind();
  }
}
