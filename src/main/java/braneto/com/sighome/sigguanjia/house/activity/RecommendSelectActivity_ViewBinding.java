/*
 * Connects RecommendSelectActivity's annotated fields and click handler to its views. The
 * constructor finds each required view under the given root, assigns tvDiscount, etPersonPhone and
 * tvPersonName, and sends clicks on the discount and next views to onViewClicked through
 * debouncing listeners. unbind clears all of this and may run only once.
 */
package braneto.com.sighome.sigguanjia.house.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity_ViewBinding;
import braneto.com.sighome.sigguanjia.R;

public class RecommendSelectActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
  private RecommendSelectActivity target;

  /**
   * Kept so that unbind can remove the click listener from this view later.
   */
  private View view7f0906a5;

  private View view7f090760;

  public RecommendSelectActivity_ViewBinding(RecommendSelectActivity target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public RecommendSelectActivity_ViewBinding(final RecommendSelectActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A single lookup serves both the field and the click binding. If the view is absent,
    // findRequiredView throws and the message names what needed it.
    view = Utils.findRequiredView(source, R.id.tv_discount, "field 'tvDiscount' and method 'onViewClicked'");
    target.tvDiscount = Utils.castView(view, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    view7f0906a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPersonPhone = Utils.findRequiredViewAsType(source, R.id.et_person_phone, "field 'etPersonPhone'", EditText.class);
    target.tvPersonName = Utils.findRequiredViewAsType(source, R.id.tv_person_name, "field 'tvPersonName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    view7f090760 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RecommendSelectActivity target = this.target;
    // A second unbind call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDiscount = null;
    target.etPersonPhone = null;
    target.tvPersonName = null;

    view7f0906a5.setOnClickListener(null);
    view7f0906a5 = null;
    view7f090760.setOnClickListener(null);
    view7f090760 = null;

    super.unbind();
  }
}
