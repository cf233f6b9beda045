/*
 * Connects RepairReworkActivity's annotated fields and its onClick handler to its layout through
 * ButterKnife lookups. The time label and the submit button each get both a field and a click
 * listener. The other views are only assigned to fields. unbind clears all of them and may run
 * only once.
 */
package braneto.com.sighome.sigguanjia.repair.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity_ViewBinding;
import braneto.com.sighome.sigguanjia.R;

public class RepairReworkActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
  private RepairReworkActivity target;

  /**
   * The two click views are stored only so that unbind can remove their listeners.
   */
  private View view7f0908da;

  private View view7f090868;

  @UiThread
  public RepairReworkActivity_ViewBinding(RepairReworkActivity target) {
    // Uses the activity's window decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepairReworkActivity_ViewBinding(final RepairReworkActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The lookup throws if tv_time is missing from the layout, so the activity never sees a null
    // tvTime after binding.
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onClick'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    view7f0908da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.rvPics = Utils.findRequiredViewAsType(source, R.id.rv_pics, "field 'rvPics'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_rework, "field 'tvRework' and method 'onClick'");
    target.tvRework = Utils.castView(view, R.id.tv_rework, "field 'tvRework'", TextView.class);
    view7f090868 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RepairReworkActivity target = this.target;
    // A second unbind throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.etContent = null;
    target.rvPics = null;
    target.tvRework = null;

    // Removing the listeners stops later clicks from reaching an activity whose fields are now
    // null.
    view7f0908da.setOnClickListener(null);
    view7f0908da = null;
    view7f090868.setOnClickListener(null);
    view7f090868 = null;

    super.unbind();
  }
}
