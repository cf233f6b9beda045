/*
 * Connects PersonContractListActivity's annotated fields and click handler to views found under a
 * root view, and later detaches them. The constructor looks up each view by id, assigns it to the
 * activity's field and, for clickable views, installs a listener that forwards to onViewClicked.
 * It also keeps each clickable view in its own field so that unbind can remove that listener.
 * unbind nulls every activity field and listener once; a second call throws.
 */
package braneto.com.sighome.sigguanjia.person_contract.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity_ViewBinding;
import braneto.com.sighome.sigguanjia.R;

public class PersonContractListActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
  /**
   * Activity being bound; it is set back to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private PersonContractListActivity target;

  /**
   * This field and the view fields below each hold one clickable view, kept only so that unbind
   * can remove its listener.
   */
  private View view7f0906e9;

  private View view7f090242;

  private View view7f090676;

  private View view7f090235;

  private View view7f090673;

  private View view7f090234;

  private View view7f0908da;

  private View view7f090271;

  private View view7f090250;

  private View view7f090269;

  private View view7f090872;

  public PersonContractListActivity_ViewBinding(PersonContractListActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public PersonContractListActivity_ViewBinding(PersonContractListActivity target, View source) {
    // The base binding handles the fields declared in AbstractBaseActivity before this class binds
    // its own.
    super(target, source);

    this.target = target;

    View view;
    // A required lookup throws if the id is absent or the view has another type; the quoted
    // description names the field in that error.
    target.rvContract = Utils.findRequiredViewAsType(source, R.id.rv_contract, "field 'rvContract'", RecyclerView.class);
    // Views that are both fields and click targets are found once, cast to the field type, stored
    // for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_floor, "field 'tvFloor' and method 'onViewClicked'");
    target.tvFloor = Utils.castView(view, R.id.tv_floor, "field 'tvFloor'", TextView.class);
    view7f0906e9 = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks; doClick passes the clicked
    // view, whose id selects the branch in onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_floor, "field 'ivFloor' and method 'onViewClicked'");
    target.ivFloor = Utils.castView(view, R.id.iv_floor, "field 'ivFloor'", ImageView.class);
    view7f090242 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contract_type, "field 'tvContractType' and method 'onViewClicked'");
    target.tvContractType = Utils.castView(view, R.id.tv_contract_type, "field 'tvContractType'", TextView.class);
    view7f090676 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_contarct_type, "field 'ivContarctType' and method 'onViewClicked'");
    target.ivContarctType = Utils.castView(view, R.id.iv_contarct_type, "field 'ivContarctType'", ImageView.class);
    view7f090235 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contract_status, "field 'tvContractStatus' and method 'onViewClicked'");
    target.tvContractStatus = Utils.castView(view, R.id.tv_contract_status, "field 'tvContractStatus'", TextView.class);
    view7f090673 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_contarct_status, "field 'ivContarctStatus' and method 'onViewClicked'");
    target.ivContarctStatus = Utils.castView(view, R.id.iv_contarct_status, "field 'ivContarctStatus'", ImageView.class);
    view7f090234 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    view7f0908da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_time, "field 'ivTime' and method 'onViewClicked'");
    target.ivTime = Utils.castView(view, R.id.iv_time, "field 'ivTime'", ImageView.class);
    view7f090271 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain fields with no click handler are only looked up and cast.
    target.llSel = Utils.findRequiredViewAsType(source, R.id.ll_sel, "field 'llSel'", LinearLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", PullToRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    view7f090250 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    view7f090269 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'rlRight'", RelativeLayout.class);
    // The tv_search view is a TextView bound to the field named ivSearch; onViewClicked treats its
    // click as cancelling the search.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.tv_search, "field 'ivSearch'", TextView.class);
    view7f090872 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edSearch = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'edSearch'", EditText.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PersonContractListActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so any later unbind call fails at the guard above.
    this.target = null;

    target.rvContract = null;
    target.tvFloor = null;
    target.ivFloor = null;
    target.tvContractType = null;
    target.ivContarctType = null;
    target.tvContractStatus = null;
    target.ivContarctStatus = null;
    target.tvTime = null;
    target.ivTime = null;
    target.llSel = null;
    target.refresh = null;
    target.ivLeft = null;
    target.ivRight = null;
    target.tvTitle = null;
    target.rlRight = null;
    target.ivSearch = null;
    target.edSearch = null;
    target.rlSearch = null;

    // Removing each listener stops the views from keeping references to the activity through its
    // click handler.
    view7f0906e9.setOnClickListener(null);
    view7f0906e9 = null;
    view7f090242.setOnClickListener(null);
    view7f090242 = null;
    view7f090676.setOnClickListener(null);
    view7f090676 = null;
    view7f090235.setOnClickListener(null);
    view7f090235 = null;
    view7f090673.setOnClickListener(null);
    view7f090673 = null;
    view7f090234.setOnClickListener(null);
    view7f090234 = null;
    view7f0908da.setOnClickListener(null);
    view7f0908da = null;
    view7f090271.setOnClickListener(null);
    view7f090271 = null;
    view7f090250.setOnClickListener(null);
    view7f090250 = null;
    view7f090269.setOnClickListener(null);
    view7f090269 = null;
    view7f090872.setOnClickListener(null);
    view7f090872 = null;

    // Base-class bindings are released last, after this class's own fields.
    super.unbind();
  }
}
