/*
 * Binds BottomBillIPreviewDialog's list, close icon and price views from a root view and routes
 * close-icon clicks to the dialog's onClick. Each lookup is required and fails when the view is
 * absent, so binding must follow setContentView. unbind undoes the work once; a second call throws
 * IllegalStateException.
 */
package braneto.com.sighome.sigguanjia.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import braneto.com.sighome.sigguanjia.R;

public class BottomBillIPreviewDialog_ViewBinding implements Unbinder {
    private BottomBillIPreviewDialog target;

    private View ivCloseView;
    @UiThread
    public BottomBillIPreviewDialog_ViewBinding(BottomBillIPreviewDialog target) {
        // With no source given, lookups start at the window's decor view, which contains the
        // content set by setContentView.
        this(target, target.getWindow().getDecorView());
    }
    @UiThread
    public BottomBillIPreviewDialog_ViewBinding(final BottomBillIPreviewDialog target, View source) {
        this.target = target;
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        ivCloseView = view;
        // The debouncing listener drops clicks that follow each other too quickly, so rapid taps
        // reach onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'tvPrice'", TextView.class);
    }
    @CallSuper
    @Override
    public void unbind() {
        BottomBillIPreviewDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.recycler = null;
        target.ivClose = null;
        target.tvPrice = null;
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
    }
}
