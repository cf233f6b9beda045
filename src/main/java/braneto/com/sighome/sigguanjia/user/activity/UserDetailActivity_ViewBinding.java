/*
 * Wires UserDetailActivity's annotated fields to views found by id in a root view, and attaches
 * click handlers to the head, nick and phone rows that each forward to onViewClicked. Every lookup
 * is required, so a missing or wrongly typed view fails while the binding is being constructed.
 * unbind reverses this by nulling each field and removing the three listeners, and it may run only
 * once.
 */
package braneto.com.sighome.sigguanjia.user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity_ViewBinding;
import braneto.com.sighome.sigguanjia.R;

public class UserDetailActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
  private UserDetailActivity target;

  private View llHeadView;

  private View llNickView;

  private View llPhoneView;

  public UserDetailActivity_ViewBinding(UserDetailActivity target) {
    // With no root given, the search covers the activity window's decor view, which holds the
    // whole inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  public UserDetailActivity_ViewBinding(final UserDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    View view;
    // Each clickable row's View is kept in a field so that unbind can detach its listener after
    // the activity's fields are cleared.
    view = Utils.findRequiredView(source, R.id.ll_head, "field 'llHead' and method 'onViewClicked'");
    target.llHead = Utils.castView(view, R.id.ll_head, "field 'llHead'", LinearLayout.class);
    llHeadView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a double tap
    // doesn't open two dialogs or screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nick, "field 'llNick' and method 'onViewClicked'");
    target.llNick = Utils.castView(view, R.id.ll_nick, "field 'llNick'", LinearLayout.class);
    llNickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_phone, "field 'llPhone' and method 'onViewClicked'");
    target.llPhone = Utils.castView(view, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    llPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.userNickname = Utils.findRequiredViewAsType(source, R.id.userNickname, "field 'userNickname'", TextView.class);
    target.userPhone = Utils.findRequiredViewAsType(source, R.id.userPhone, "field 'userPhone'", TextView.class);
    target.userPosition = Utils.findRequiredViewAsType(source, R.id.userPosition, "field 'userPosition'", TextView.class);
    target.userInTime = Utils.findRequiredViewAsType(source, R.id.userInTime, "field 'userInTime'", TextView.class);
    target.userSetHead = Utils.findRequiredViewAsType(source, R.id.userSetHead, "field 'userSetHead'", ImageView.class);
  }

  @Override
  public void unbind() {
    UserDetailActivity target = this.target;
    // A second unbind finds target null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.llHead = null;
    target.llNick = null;
    target.llPhone = null;
    target.userNickname = null;
    target.userPhone = null;
    target.userPosition = null;
    target.userInTime = null;
    target.userSetHead = null;

    llHeadView.setOnClickListener(null);
    llHeadView = null;
    llNickView.setOnClickListener(null);
    llNickView = null;
    llPhoneView.setOnClickListener(null);
    llPhoneView = null;

    // The base binding is released last, after this class's own fields and listeners have been
    // cleared.
    super.unbind();
  }
}
