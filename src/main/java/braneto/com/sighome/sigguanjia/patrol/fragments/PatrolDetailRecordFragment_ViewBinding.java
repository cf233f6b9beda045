/*
 * ButterKnife binder for the patrol record fragment. The constructor finds rv_patrol_record in the
 * given root and assigns it to the fragment's recyclerView, throwing if the view is missing or is
 * not a RecyclerView. unbind clears that field and the stored target.
 */
package braneto.com.sighome.sigguanjia.patrol.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import braneto.com.sighome.sigguanjia.R;

/**
 * Binds and releases recyclerView for the fragment. Unbinding twice throws.
 */
public class PatrolDetailRecordFragment_ViewBinding implements Unbinder {
  private PatrolDetailRecordFragment target;

  public PatrolDetailRecordFragment_ViewBinding(PatrolDetailRecordFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_patrol_record, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PatrolDetailRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
