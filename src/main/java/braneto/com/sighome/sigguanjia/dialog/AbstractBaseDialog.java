/*
 * Base for the app's dialogs that renders the whole window in grayscale whenever
 * UserInfoManager.shareInst.isPlatformGraying() reports true. Each of the three constructors
 * fetches the window's decor view right after the platform Dialog is built and passes it to
 * setWinGary, so subclasses get the effect without any further call.
 */
package braneto.com.sighome.sigguanjia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import braneto.com.sighome.sigguanjia.utils.UserInfoManager;

public abstract class AbstractBaseDialog extends Dialog {

    public AbstractBaseDialog(@NonNull Context context) {
        super(context);
        View decor = this.getWindow().getDecorView();
        setWinGary(decor);
    }

    public AbstractBaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        View decor = this.getWindow().getDecorView();
        setWinGary(decor);

    }

    protected AbstractBaseDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        View decor = this.getWindow().getDecorView();
        setWinGary(decor);
    }

    /**
     * A saturation of 0 turns the matrix into a grayscale filter. Drawing the view through a
     * hardware layer with that paint applies the filter to everything the view and its children
     * draw. When graying is off, the view is left as it is.
     */
    public void setWinGary(View view) {
        if (!UserInfoManager.shareInst.isPlatformGraying()) return;
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);
        paint.setColorFilter(new ColorMatrixColorFilter(cm));
        view.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }
}
