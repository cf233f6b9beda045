/*
 * Wires MineMainFragment to its inflated layout: the constructor looks up each required view by
 * id, casts it to the field's type and stores it in the fragment, and unbind later clears those
 * fields. Five of the views also get a debouncing click listener that forwards to
 * target.onViewClicked. Their references are kept here so unbind can detach the listeners. The
 * constructor must run before the fragment reads any bound field, and unbind can succeed only
 * once.
 */
package braneto.com.sighome.sigguanjia.user.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import braneto.com.sighome.sigguanjia.R;

public class MineMainFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here means the bindings were already released.
   */
  private MineMainFragment target;

  /**
   * These five fields hold the clickable views for tv_edit, ll_lb, ll_message, ll_setting and
   * ll_anyuan, in that order, so unbind can remove their listeners.
   */
  private View view7f0906b2;

  private View view7f090327;

  private View view7f09032a;

  private View view7f090358;

  private View view7f0902df;

  public MineMainFragment_ViewBinding(final MineMainFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the description string names
    // the field and method so the failure points at them.
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    view7f0906b2 = view;
    // The debouncing listener ignores a tap that follows too closely on an earlier one, so a quick
    // double tap opens one activity rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_lb, "field 'llLb' and method 'onViewClicked'");
    target.llLb = Utils.castView(view, R.id.ll_lb, "field 'llLb'", LinearLayout.class);
    view7f090327 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_message, "field 'llMessage' and method 'onViewClicked'");
    target.llMessage = Utils.castView(view, R.id.ll_message, "field 'llMessage'", LinearLayout.class);
    view7f09032a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting, "field 'llSetting' and method 'onViewClicked'");
    target.llSetting = Utils.castView(view, R.id.ll_setting, "field 'llSetting'", LinearLayout.class);
    view7f090358 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_anyuan, "field 'llAnyuan' and method 'onViewClicked'");
    target.llAnyuan = Utils.castView(view, R.id.ll_anyuan, "field 'llAnyuan'", LinearLayout.class);
    view7f0902df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are looked up and cast in one step and get no listener.
    target.mainPhone = Utils.findRequiredViewAsType(source, R.id.main_phone, "field 'mainPhone'", TextView.class);
    target.mainLook = Utils.findRequiredViewAsType(source, R.id.main_look, "field 'mainLook'", TextView.class);
    target.mainRent = Utils.findRequiredViewAsType(source, R.id.main_rent, "field 'mainRent'", TextView.class);
    target.mainMonth = Utils.findRequiredViewAsType(source, R.id.main_month, "field 'mainMonth'", TextView.class);
    target.latestContent = Utils.findRequiredViewAsType(source, R.id.latestContent, "field 'latestContent'", TextView.class);
    target.mainImgHead = Utils.findRequiredViewAsType(source, R.id.main_imgHead, "field 'mainImgHead'", ImageView.class);
    target.tvRoleName = Utils.findRequiredViewAsType(source, R.id.tv_role_name, "field 'tvRoleName'", TextView.class);
    target.tvNoticeTitle = Utils.findRequiredViewAsType(source, R.id.tv_notice_title, "field 'tvNoticeTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    MineMainFragment target = this.target;
    // A second call fails here instead of running the cleanup twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The fragment reference is dropped first, then every bound field is nulled so the fragment
    // holds no views once its layout is gone.
    this.target = null;

    target.tvEdit = null;
    target.llLb = null;
    target.llMessage = null;
    target.llSetting = null;
    target.llAnyuan = null;
    target.mainPhone = null;
    target.mainLook = null;
    target.mainRent = null;
    target.mainMonth = null;
    target.latestContent = null;
    target.mainImgHead = null;
    target.tvRoleName = null;
    target.tvNoticeTitle = null;

    // Each listener is removed before its reference is dropped, so the views can no longer call
    // back into the fragment.
    view7f0906b2.setOnClickListener(null);
    view7f0906b2 = null;
    view7f090327.setOnClickListener(null);
    view7f090327 = null;
    view7f09032a.setOnClickListener(null);
    view7f09032a = null;
    view7f090358.setOnClickListener(null);
    view7f090358 = null;
    view7f0902df.setOnClickListener(null);
    view7f0902df = null;
  }
}
