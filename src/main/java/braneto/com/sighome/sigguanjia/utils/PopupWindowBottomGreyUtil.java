/*
 * Wraps a caller-supplied view in a bottom-anchored popup that drops down under an anchor and
 * closes on outside touch or on a tap on the layout's bottom area. The constructor builds the
 * window once, and showAsDown toggles it. When the platform graying flag is on, setWinGary renders
 * the whole popup in grayscale.
 */
package braneto.com.sighome.sigguanjia.utils;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import braneto.com.sighome.sigguanjia.R;

public class PopupWindowBottomGreyUtil {

    /**
     * Created once in the constructor and reused for every show and dismiss.
     */
    private PopupWindow popupWindow;

    public PopupWindowBottomGreyUtil(Context context, View addedView) {
        initPopupWindow(context, addedView);
    }

    public PopupWindow getPopSingle() {
        return popupWindow;
    }

    /**
     * Acts as a toggle: a second call while the popup is showing dismisses it instead of showing
     * it again.
     */
    public void showAsDown(View anchor) {
        if (popupWindow == null) {
            return;
        }

        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            popupWindow.showAsDropDown(anchor);
        }
    }


    private void initPopupWindow(Context context, View addedView) {
        View view = LayoutInflater.from(context).inflate(R.layout.util_pop_window_view_bottom_grey, null);
        ViewGroup rootView = (ViewGroup) view;

        // Inserts the caller's view as the second child of the layout root. The root must be a
        // ViewGroup that already has at least one child, and addedView must not already have a
        // parent.
        rootView.addView(addedView, 1);

        popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(view);
        // Near-transparent black (alpha 0x10) behind the content.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x10000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setClippingEnabled(true);
        popupWindow.setFocusable(true);

        popupWindow.setOnDismissListener(() -> {
                    popupWindow.dismiss();
                }
        );

        // A tap on this view inside the layout closes the popup, as a tap outside does.
        view.findViewById(R.id.v_bottom_transparent).setOnClickListener(v -> {
            popupWindow.dismiss();
        });

        setWinGary(rootView);
    }


    public void setWinGary(View view) {
        //如果为正常模式，则直接return,
        if (!UserInfoManager.shareInst.isPlatformGraying()) return;
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);
        paint.setColorFilter(new ColorMatrixColorFilter(cm));
        // A saturation of 0 strips all colour. Applying the paint through a hardware layer filters
        // the view and all of its children.
        view.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }

}
