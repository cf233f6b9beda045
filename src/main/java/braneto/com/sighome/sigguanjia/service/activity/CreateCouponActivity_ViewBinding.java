/*
 * Connects the create-coupon screen's views to the fields of its activity and sends twelve
 * clickable views to the activity's single onClick(View) handler. The two-argument constructor
 * looks up each view under source by id and stores it on the target. For each clickable view it
 * also keeps a private reference, so unbind can later remove that view's listener. unbind clears
 * the target's fields, detaches every listener and then lets the base binding release its own
 * views. A second unbind throws IllegalStateException.
 */
package braneto.com.sighome.sigguanjia.service.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity_ViewBinding;
import braneto.com.sighome.sigguanjia.R;

/**
 * Binds the create-coupon form: the grant period, grant method and condition, deduction type, coupon type with its
 * use condition or face value, validity, stacking, enabling and description; the pickers and 创建 go to onClick.
 */
public class CreateCouponActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
  /**
   * Held only until unbind. It is null afterwards, which is how a repeated unbind is detected.
   */
  private CreateCouponActivity target;

  /**
   * Each of these keeps the clickable view itself, so unbind can remove its listener even after
   * the activity's own field for it has been nulled.
   */
  private View tvGrantMethodView;

  private View tvGrantEndView;

  private View tvLifespanStartView;

  private View tvLifespanEndView;

  private View tvCouponTypeView;

  private View tvLifespanTypeView;

  private View tvMultipleView;

  private View tvEnableView;

  private View tvGrantStartView;

  /**
   * tv_create has no field on the activity, so this reference is the only handle on it for
   * unbinding.
   */
  private View tvCreateView;

  private View tvUseConditionsView;

  private View tvDeductionTypeView;

  public CreateCouponActivity_ViewBinding(CreateCouponActivity target) {
    // Searches the decor view, the root of the whole window, so the activity's content view must
    // already be set. Otherwise the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public CreateCouponActivity_ViewBinding(CreateCouponActivity target, View source) {
    // The base binding binds its views before any view of this screen is looked up.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source. The description string is used
    // only in that error message.
    view = Utils.findRequiredView(source, R.id.tv_grant_start, "field 'tvGrantStart' and method 'onClick'");
    // castView throws, naming the field, if the found view is not a TextView.
    target.tvGrantStart = Utils.castView(view, R.id.tv_grant_start, "field 'tvGrantStart'", TextView.class);
    tvGrantStartView = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled on the main thread. As a result, a double tap on a picker or on 创建 reaches onClick
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view calls the same onClick, so that method can only tell them apart by
        // the view passed in, such as its id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_grant_end, "field 'tvGrantEnd' and method 'onClick'");
    target.tvGrantEnd = Utils.castView(view, R.id.tv_grant_end, "field 'tvGrantEnd'", TextView.class);
    tvGrantEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_grant_method, "field 'tvGrantMethod' and method 'onClick'");
    target.tvGrantMethod = Utils.castView(view, R.id.tv_grant_method, "field 'tvGrantMethod'", TextView.class);
    tvGrantMethodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Containers and edit fields get no listener. findRequiredViewAsType does the lookup and the
    // type check in one call.
    target.linGrantConditions = Utils.findRequiredViewAsType(source, R.id.lin_grant_conditions, "field 'linGrantConditions'", LinearLayout.class);
    target.edGrantConditions = Utils.findRequiredViewAsType(source, R.id.ed_grant_conditions, "field 'edGrantConditions'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_deduction_type, "field 'tvDeductionType' and method 'onClick'");
    target.tvDeductionType = Utils.castView(view, R.id.tv_deduction_type, "field 'tvDeductionType'", TextView.class);
    tvDeductionTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_coupon_type, "field 'tvCouponType' and method 'onClick'");
    target.tvCouponType = Utils.castView(view, R.id.tv_coupon_type, "field 'tvCouponType'", TextView.class);
    tvCouponTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_use_conditions, "field 'tvUseConditions' and method 'onClick'");
    target.tvUseConditions = Utils.castView(view, R.id.tv_use_conditions, "field 'tvUseConditions'", TextView.class);
    tvUseConditionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.linUseConditions = Utils.findRequiredViewAsType(source, R.id.lin_use_conditions, "field 'linUseConditions'", LinearLayout.class);
    target.linCouponFace = Utils.findRequiredViewAsType(source, R.id.lin_coupon_face, "field 'linCouponFace'", LinearLayout.class);
    target.edCouponFace = Utils.findRequiredViewAsType(source, R.id.ed_coupon_face, "field 'edCouponFace'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_lifespan_type, "field 'tvLifespanType' and method 'onClick'");
    target.tvLifespanType = Utils.castView(view, R.id.tv_lifespan_type, "field 'tvLifespanType'", TextView.class);
    tvLifespanTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lifespan_start, "field 'tvLifespanStart' and method 'onClick'");
    target.tvLifespanStart = Utils.castView(view, R.id.tv_lifespan_start, "field 'tvLifespanStart'", TextView.class);
    tvLifespanStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.linLifespanStart = Utils.findRequiredViewAsType(source, R.id.lin_lifespan_start, "field 'linLifespanStart'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_lifespan_end, "field 'tvLifespanEnd' and method 'onClick'");
    target.tvLifespanEnd = Utils.castView(view, R.id.tv_lifespan_end, "field 'tvLifespanEnd'", TextView.class);
    tvLifespanEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.linLifespanEnd = Utils.findRequiredViewAsType(source, R.id.lin_lifespan_end, "field 'linLifespanEnd'", LinearLayout.class);
    target.edLifespanNum = Utils.findRequiredViewAsType(source, R.id.ed_lifespan_num, "field 'edLifespanNum'", EditText.class);
    target.linLifespanNum = Utils.findRequiredViewAsType(source, R.id.lin_lifespan_num, "field 'linLifespanNum'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_multiple, "field 'tvMultiple' and method 'onClick'");
    target.tvMultiple = Utils.castView(view, R.id.tv_multiple, "field 'tvMultiple'", TextView.class);
    tvMultipleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_enable, "field 'tvEnable' and method 'onClick'");
    target.tvEnable = Utils.castView(view, R.id.tv_enable, "field 'tvEnable'", TextView.class);
    tvEnableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.edDescription = Utils.findRequiredViewAsType(source, R.id.ed_description, "field 'edDescription'", EditText.class);
    // The create button is looked up only to attach the listener; it is never stored on the
    // activity.
    view = Utils.findRequiredView(source, R.id.tv_create, "method 'onClick'");
    tvCreateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CreateCouponActivity target = this.target;
    // A null target means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so this binding stops holding the activity even if a later step throws.
    this.target = null;

    // Nulls every view field the constructor set on the activity, so the activity keeps no
    // reference to these views.
    target.tvGrantStart = null;
    target.tvGrantEnd = null;
    target.tvGrantMethod = null;
    target.linGrantConditions = null;
    target.edGrantConditions = null;
    target.tvDeductionType = null;
    target.tvCouponType = null;
    target.tvUseConditions = null;
    target.linUseConditions = null;
    target.linCouponFace = null;
    target.edCouponFace = null;
    target.tvLifespanType = null;
    target.tvLifespanStart = null;
    target.linLifespanStart = null;
    target.tvLifespanEnd = null;
    target.linLifespanEnd = null;
    target.edLifespanNum = null;
    target.linLifespanNum = null;
    target.tvMultiple = null;
    target.tvEnable = null;
    target.edDescription = null;

    // Removing each listener also drops the anonymous listener, which holds the captured activity,
    // from the view.
    tvGrantMethodView.setOnClickListener(null);
    tvGrantMethodView = null;
    tvGrantEndView.setOnClickListener(null);
    tvGrantEndView = null;
    tvLifespanStartView.setOnClickListener(null);
    tvLifespanStartView = null;
    tvLifespanEndView.setOnClickListener(null);
    tvLifespanEndView = null;
    tvCouponTypeView.setOnClickListener(null);
    tvCouponTypeView = null;
    tvLifespanTypeView.setOnClickListener(null);
    tvLifespanTypeView = null;
    tvMultipleView.setOnClickListener(null);
    tvMultipleView = null;
    tvEnableView.setOnClickListener(null);
    tvEnableView = null;
    tvGrantStartView.setOnClickListener(null);
    tvGrantStartView = null;
    tvCreateView.setOnClickListener(null);
    tvCreateView = null;
    tvUseConditionsView.setOnClickListener(null);
    tvUseConditionsView = null;
    tvDeductionTypeView.setOnClickListener(null);
    tvDeductionTypeView = null;

    // The base class clears its own bindings last, after this screen's.
    super.unbind();
  }
}
