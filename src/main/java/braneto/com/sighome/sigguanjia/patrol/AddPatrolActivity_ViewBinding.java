/*
 * Binds the views of AddPatrolActivity to its fields by id under a root view, and releases them
 * again. The base binding handles the parent class's fields before this class binds its own and
 * after this class releases them.
 */
package braneto.com.sighome.sigguanjia.patrol;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity_ViewBinding;
import braneto.com.sighome.sigguanjia.R;

public class AddPatrolActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
  private AddPatrolActivity target;

  /**
   * Uses the window's decor view as the root when no root view is given.
   */
  public AddPatrolActivity_ViewBinding(AddPatrolActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddPatrolActivity_ViewBinding(AddPatrolActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup requires the view to exist and to have the given type. The quoted field name
    // goes into the error raised otherwise.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_patrol_name, "field 'etName'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_patrol_address, "field 'etAddress'", EditText.class);
    target.rbPatrolDanger1 = Utils.findRequiredViewAsType(source, R.id.rb_patrol_add_danger1, "field 'rbPatrolDanger1'", RadioButton.class);
    target.rbPatrolDanger2 = Utils.findRequiredViewAsType(source, R.id.rb_patrol_add_danger2, "field 'rbPatrolDanger2'", RadioButton.class);
    target.rbPatrolDanger3 = Utils.findRequiredViewAsType(source, R.id.rb_patrol_add_danger3, "field 'rbPatrolDanger3'", RadioButton.class);
    target.rbPatrolDanger4 = Utils.findRequiredViewAsType(source, R.id.rb_patrol_add_danger4, "field 'rbPatrolDanger4'", RadioButton.class);
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_patrol_desc, "field 'etDesc'", EditText.class);
    target.rvPicRecycleView = Utils.findRequiredViewAsType(source, R.id.rv_patrol_pics, "field 'rvPicRecycleView'", RecyclerView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_patrol_add_submit, "field 'tvSubmit'", TextView.class);
  }

  @Override
  public void unbind() {
    AddPatrolActivity target = this.target;
    // Clearing target first makes a second unbind fail with this exception instead of nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields drops the activity's references to the views.
    target.etName = null;
    target.etAddress = null;
    target.rbPatrolDanger1 = null;
    target.rbPatrolDanger2 = null;
    target.rbPatrolDanger3 = null;
    target.rbPatrolDanger4 = null;
    target.etDesc = null;
    target.rvPicRecycleView = null;
    target.tvSubmit = null;

    // The base class's fields are released after this class's own fields.
    super.unbind();
  }
}
