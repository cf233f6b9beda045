/*
 * Binds FingerGrantBleActivity's status views and its retry text. The constructor looks up five
 * views, stores them in the activity's fields and gives the retry view a debouncing listener that
 * calls onclick. unbind() clears the fields and that listener and then calls the base binding's
 * unbind. It throws if it is called a second time.
 */
package braneto.com.sighome.sigguanjia.equipment.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity_ViewBinding;
import braneto.com.sighome.sigguanjia.R;

/**
 * Binds FingerGrantBleActivity's views and its retry click, and unbinds them so the views no longer reference the
 * activity.
 */
public class FingerGrantBleActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
  private FingerGrantBleActivity target;

  /**
   * Kept so that unbind can remove the retry listener, which holds a reference to the activity.
   */
  private View againClickView;

  public FingerGrantBleActivity_ViewBinding(FingerGrantBleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any of the five ids missing from the layout, or of the wrong view type, throws
   * IllegalStateException here.
   */
  public FingerGrantBleActivity_ViewBinding(final FingerGrantBleActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.fingerGif = Utils.findRequiredViewAsType(source, R.id.finger_gif, "field 'fingerGif'", ImageView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ImageView.class);
    target.error = Utils.findRequiredViewAsType(source, R.id.error, "field 'error'", ImageView.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.again, "field 'again' and method 'onclick'");
    target.again = Utils.castView(view, R.id.again, "field 'again'", TextView.class);
    againClickView = view;
    // The debouncing listener drops a repeat tap that comes before the first one is handled, so
    // one tap runs at most one retry.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FingerGrantBleActivity target = this.target;
    // Clearing target before the rest makes a second unbind fail fast, not do the work twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fingerGif = null;
    target.loading = null;
    target.error = null;
    target.tip = null;
    target.again = null;

    againClickView.setOnClickListener(null);
    againClickView = null;

    super.unbind();
  }
}
