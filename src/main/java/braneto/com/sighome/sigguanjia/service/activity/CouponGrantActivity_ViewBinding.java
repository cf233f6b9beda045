/*
 * Wires CouponGrantActivity to its layout. It looks up each annotated view in the given root,
 * assigns it to the activity's fields, and attaches click listeners that forward tv_add_renter,
 * tv_right and tv_file_add to the activity's onClick. unbind undoes all of this and may run only
 * once.
 */
package braneto.com.sighome.sigguanjia.service.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity_ViewBinding;
import braneto.com.sighome.sigguanjia.R;

public class CouponGrantActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
  private CouponGrantActivity target;

  /**
   * These three views are kept so that unbind can detach their click listeners.
   */
  private View tvAddRenterView;

  private View tvRightView;

  private View tvFileAddView;

  public CouponGrantActivity_ViewBinding(CouponGrantActivity target) {
    // The one-argument form binds against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CouponGrantActivity_ViewBinding(CouponGrantActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or has the wrong type, so
    // layout and fields must stay in step.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_add_renter, "field 'tvAddRenter' and method 'onClick'");
    target.tvAddRenter = Utils.castView(view, R.id.tv_add_renter, "field 'tvAddRenter'", TextView.class);
    tvAddRenterView = view;
    // DebouncingOnClickListener collapses rapid repeated taps into one call of onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.relAddRenter = Utils.findRequiredViewAsType(source, R.id.rel_add_renter, "field 'relAddRenter'", RelativeLayout.class);
    target.recyclerPhone = Utils.findRequiredViewAsType(source, R.id.recycler_phone, "field 'recyclerPhone'", RecyclerView.class);
    target.edDescription = Utils.findRequiredViewAsType(source, R.id.ed_description, "field 'edDescription'", EditText.class);
    target.recyclerFiles = Utils.findRequiredViewAsType(source, R.id.recycler_files, "field 'recyclerFiles'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    // tv_file_add has no field, only a click binding.
    view = Utils.findRequiredView(source, R.id.tv_file_add, "method 'onClick'");
    tvFileAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CouponGrantActivity target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.tvAddRenter = null;
    target.relAddRenter = null;
    target.recyclerPhone = null;
    target.edDescription = null;
    target.recyclerFiles = null;
    target.tvRight = null;
    target.tvTips = null;

    // Removing the listeners stops these views from holding a reference back to the activity.
    tvAddRenterView.setOnClickListener(null);
    tvAddRenterView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvFileAddView.setOnClickListener(null);
    tvFileAddView = null;

    // The base class then clears the bindings it set up itself.
    super.unbind();
  }
}
