/*
 * Frames each subclass screen in a shared layout with a title bar, left and right buttons, a
 * message line and a privacy hint strip. onCreate fixes portrait orientation and a translucent
 * status bar, sets the shared frame as content, inflates the subclass layout from getLayoutId into
 * the body container, binds views, wires the left button to back, then runs initViews and initData
 * and may render the window in grayscale. Event bus registration lets an app event with code 100
 * close the screen. Permission helpers show a hint, request a permission group under its own code,
 * and route the result to hasPermissions, a retry or a settings dialog.
 */
package braneto.com.sighome.sigguanjia;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ActivityUtils;
import com.kaopiz.kprogresshud.KProgressHUD;

import org.greenrobot.eventbus.Subscribe;

import braneto.com.sighome.sigguanjia.utils.EventBusUtils;
import braneto.com.sighome.sigguanjia.utils.PermissionUtils;
import braneto.com.sighome.sigguanjia.utils.UserInfoManager;

public abstract class AbstractBaseActivity extends AppCompatActivity {
    /**
     * Codes sit just above 4096 and differ from each other so onRequestPermissionsResult can tell
     * the groups apart, e.g. 4097 for location and 4100 for camera plus storage.
     */
    protected static final int REQUEST_CODE_LOCATIONPERMISSIONS = 4096 + 1;
    protected static final int REQUEST_CODE_STORAGEPERMISSIONS = 4096 + 2;
    protected static final int REQUEST_CODE_CAMERAPERMISSIONS = 4096 + 3;
    protected static final int REQUEST_CODE_CAMERAANDSTORAGEPERMISSIONS = 4096 + 4;

    /**
     * Set to this in onCreate and used as the context for permission checks, requests and the
     * settings dialog.
     */
    protected Context mContext;
    /**
     * Bound title-bar and body views are filled by ButterKnife.bind in onCreate; they are null
     * before that call and again after unbind in onDestroy.
     */
    @BindView(R.id.iv_base_left)
    ImageView ivBaseLeft;
    @BindView(R.id.rl_base_left)
    RelativeLayout rlBaseLeft;
    @BindView(R.id.iv_base_right1)
    ImageView ivBaseRight1;
    @BindView(R.id.iv_base_right2)
    ImageView ivBaseRight2;
    @BindView(R.id.tv_base_right)
    TextView tvBaseRight;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.tv_base_message)
    TextView tvBaseMessage;
    @BindView(R.id.rl_base_title)
    public RelativeLayout rlBaseTitle;
    @BindView(R.id.baseLayout)
    RelativeLayout baseLayout;
    @BindView(R.id.rl_base_right)
    RelativeLayout rlBaseRight;
    @BindView(R.id.rl_base_body)
    RelativeLayout rlBaseBody;

    /**
     * Created on the first showWaitingDialog call and reused by every later call.
     */
    private KProgressHUD kProgressHUD;
    private BluetoothManager bluetoothManager;
    /**
     * Returned by ButterKnife.bind and released in onDestroy.
     */
    private Unbinder unbinder;
    @BindView(R.id.tv_privacy_hint)
    TextView tvPrivacyHint;
    /**
     * When false, the location, storage and camera helpers return without checking or asking;
     * requestCameraAndStoragePermissions does not read it.
     */
    protected boolean isRequesting = true;
    //定位权限
    protected String[] locpERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    //存储权限
    protected String[] storagePermission = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    //摄像头权限
    protected String[] camerapermission = {Manifest.permission.CAMERA};
    //摄像头和存储权限
    protected String[] cameraAndStoragePermission = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    /**
     * Built on the first showToAppSettingDialog call and reused afterwards.
     */
    protected AlertDialog toSetDialog;

    /**
     * Layout resource inflated into the body container by setMyView.
     */
    public abstract int getLayoutId();

    /**
     * Runs after binding and after the default left button is set, so bound views are usable and
     * the left button can be replaced here.
     */
    public abstract void initViews();

    /**
     * Optional hook that runs right after initViews.
     */
    public void initData() {

    }

    /**
     * Hook called when a requested permission group is already granted or becomes granted in the
     * result callback.
     */
    protected void hasPermissions() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        //透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Lets content draw behind the status bar on API 19 and later.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Must run before any content is set, which is why it precedes setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The shared frame goes in through super.setContentView; the subclass layout must then be
        // added before ButterKnife.bind, because binding needs every required view to be present
        // in the window.
        super.setContentView(R.layout.activity_base);
        setMyView(getLayoutId());
        unbinder = ButterKnife.bind(this);

        // Default left button closes the screen through back; subclasses can override back or call
        // setLeftButton again.
        setLeftButton(R.drawable.icon_left_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        initViews();
        initData();
        setWinGary();
    }

    /**
     * Runs only when UserInfoManager reports platform graying. A color matrix with saturation 0 is
     * applied as the paint of a hardware layer on the decor view, so the whole window draws in
     * grayscale.
     */
    public void setWinGary() {
        if (!UserInfoManager.shareInst.isPlatformGraying()) {
            return;
        }
        View view = getWindow().getDecorView();
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);//值为0时就是全黑白
        paint.setColorFilter(new ColorMatrixColorFilter(cm));
        view.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }

    public void back() {
        // Finishes only this activity, through ActivityUtils.
        ActivityUtils.finishActivity(this);
    }

    protected void setLeftButton(int imageResId, View.OnClickListener onClickListener) {
        ivBaseLeft.setImageResource(imageResId);
        rlBaseLeft.setOnClickListener(onClickListener);
    }

    /**
     * Changes only the first right icon; ivBaseRight2 is not set here.
     */
    protected void setRightButton(int imageResId, View.OnClickListener onClickListener) {
        ivBaseRight1.setImageResource(imageResId);
        rlBaseRight.setOnClickListener(onClickListener);
    }

    /**
     * Shares the rlBaseRight click listener with setRightButton, so whichever of the two is called
     * last decides what a tap does.
     */
    protected void setRightText(int textId, View.OnClickListener onClickListener) {
        tvBaseRight.setText(textId);
        rlBaseRight.setOnClickListener(onClickListener);
    }

    /**
     * Hides the whole right container, including any right icon set through setRightButton.
     */
    protected void hideRightText() {
        tvBaseRight.setText("");
        rlBaseRight.setVisibility(View.GONE);
    }

    @Override
    public void setTitle(int titleId) {
        // Writes into the shared title view rather than the window title.
        tvBaseTitle.setText(titleId);
    }

    @Override
    public void setTitle(CharSequence title) {
        tvBaseTitle.setText(title);
    }

    /**
     * This int version makes the message visible. The CharSequence version below leaves visibility
     * unchanged, so its text shows only if the view is already visible. Both set the size to 12
     * sp.
     */
    public void setMessage(int textId) {
        tvBaseMessage.setVisibility(View.VISIBLE);
        tvBaseMessage.setText(textId);
        tvBaseMessage.setTextSize(12);
    }

    public void setMessage(CharSequence text) {
        tvBaseMessage.setText(text);
        tvBaseMessage.setTextSize(12);
    }

    public void showNaviBar() {
        rlBaseTitle.setVisibility(View.VISIBLE);
    }

    public void hiddenNaviBar() {
        // Hides the whole title bar, including the back button area.
        rlBaseTitle.setVisibility(View.GONE);
    }

    /**
     * Looks up the body container directly because binding has not run yet. The layout is inflated
     * with a null parent, which drops its root layout params, so match-parent params are applied
     * to make it fill the body.
     */
    private void setMyView(int layoutId) {
        RelativeLayout rl_content = findViewById(R.id.rl_base_body);
        View view = LayoutInflater.from(this).inflate(layoutId, null);
        ViewGroup.LayoutParams rl_params = new ViewGroup.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(rl_params);
        rl_content.addView(view, rl_params);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Unregistration happens in onDestroy.
        EventBusUtils.registerEvent(this);
    }

    @Subscribe
    public void onAppEvent(EventBusUtils.AppEvent appEvent) {
        // Every registered base screen gets the same event, so a single post with code 100 closes
        // all of them.
        if (appEvent.getEventCode() == 100) {
            ActivityUtils.finishActivity(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the bound views, so the title and hint setters cannot be used after this
        // point.
        EventBusUtils.unregisteEvent(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public void showWaitingDialog(String label) {
        // Defaults to a HUD the user cannot cancel.
        showWaitingDialog(label, false);
    }


    /**
     * The cancelable flag counts only when the HUD is first created; later calls reuse it and
     * change only the label. Example: calling with ("a", true) and then ("b", false) leaves a
     * cancelable HUD showing "b".
     */
    public void showWaitingDialog(String label, boolean cancelable) {
        if (kProgressHUD == null) {
            kProgressHUD = KProgressHUD.create(this)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setCancellable(cancelable)
                    .setAnimationSpeed(2)
                    .setDimAmount(0.5f);
        }
        kProgressHUD.setLabel(label);
        if (!kProgressHUD.isShowing()) {
            kProgressHUD.show();
        }
    }

    public void dismissDialog() {
        // Does nothing if no HUD was ever created or it is already hidden.
        if (kProgressHUD != null && kProgressHUD.isShowing()) {
            kProgressHUD.dismiss();
        }
    }

    protected void requestLoctionPermissions() {
        if (!isRequesting) {
            return;
        }
        // checkMorePermissions returns a non-empty list when any permission in the group is
        // missing. In that case the explanation is shown in the hint strip and the whole group is
        // requested; the answer arrives in onRequestPermissionsResult under this group's code. If
        // nothing is missing, hasPermissions runs at once.
        if (!PermissionUtils.checkMorePermissions(mContext, locpERMISSIONS).isEmpty()) {
            showPrivacyHint("\u4f4d\u7f6e\u6743\u9650\u4f7f\u7528\u8bf4\u660e\uff1a\n\u4e3a\u4e86\u7ed9\u60a8\u63d0\u4f9b\u66f4\u597d\u7684\u623f\u5c4b\u51fa\u79df\u670d\u52a1\uff0c\u6211\u4eec\u9700\u8981\u83b7\u53d6\u60a8\u7684\u7c97\u7565\u4f4d\u7f6e\u4fe1\u606f\u3002\u62d2\u7edd\u6216\u8005\u53d6\u6d88\u6388\u6743\u5219\u4e0d\u80fd\u4f7f\u7528\u76f8\u5173\u670d\u52a1\uff0c\u4f46\u4e0d\u5f71\u54cd\u4f7f\u7528\u5176\u4ed6\u670d\u52a1");
            PermissionUtils.requestMorePermissions(mContext, locpERMISSIONS, REQUEST_CODE_LOCATIONPERMISSIONS);
        } else {
            hasPermissions();
        }
    }

    protected void requestStoragePermissions() {
        if (!isRequesting) {
            return;
        }
        // Same flow as the location helper, using the storage group and its request code.
        if (!PermissionUtils.checkMorePermissions(mContext, storagePermission).isEmpty()) {
            showPrivacyHint("\u5b58\u50a8\u6743\u9650\u4f7f\u7528\u8bf4\u660e\uff1a\n\u4e3a\u4e86\u4fdd\u5b58\u60a8\u9700\u8981\u7684\u6587\u6863\u6216\u56fe\u7247\uff0c\u6211\u4eec\u9700\u8981\u60a8\u6388\u6743\u4f7f\u7528\u5b58\u50a8\u6743\u9650\u3002\u62d2\u7edd\u6216\u8005\u53d6\u6d88\u6388\u6743\u5219\u4e0d\u80fd\u4f7f\u7528\u76f8\u5173\u670d\u52a1\uff0c\u4f46\u4e0d\u5f71\u54cd\u4f7f\u7528\u5176\u4ed6\u670d\u52a1");
            PermissionUtils.requestMorePermissions(mContext, storagePermission, REQUEST_CODE_STORAGEPERMISSIONS);
        } else {
            hasPermissions();
        }
    }

    protected void requestCameraPermissions() {
        if (!isRequesting) {
            return;
        }
        // Same flow for the single camera permission.
        if (!PermissionUtils.checkMorePermissions(mContext, camerapermission).isEmpty()) {
            showPrivacyHint("\u6444\u50cf\u5934\u6743\u9650\u4f7f\u7528\u8bf4\u660e\uff1a\n\u6211\u4eec\u9700\u8981\u7533\u8bf7\u6444\u50cf\u5934\u6743\u9650\u4ee5\u4fbf\u60a8\u80fd\u901a\u8fc7\u4e0a\u4f20\u7167\u7247\u3001\u626b\u4e00\u626b\u5b9e\u73b0\u5934\u50cf\u66f4\u6539\u3001\u8bbe\u5907\u7ed1\u5b9a\u3001\u51ed\u8bc1\u4e0a\u4f20\u7b49\u670d\u52a1\u3002\u62d2\u7edd\u6216\u8005\u53d6\u6d88\u6388\u6743\u5219\u4e0d\u80fd\u4f7f\u7528\u76f8\u5173\u670d\u52a1\uff0c\u4f46\u4e0d\u5f71\u54cd\u4f7f\u7528\u5176\u4ed6\u670d\u52a1");
            PermissionUtils.requestMorePermissions(mContext, camerapermission, REQUEST_CODE_CAMERAPERMISSIONS);
        } else {
            hasPermissions();
        }
    }

    protected void requestCameraAndStoragePermissions() {
        // Same flow for the combined group, except that isRequesting is not checked.
        if (!PermissionUtils.checkMorePermissions(mContext, cameraAndStoragePermission).isEmpty()) {
            showPrivacyHint("\u5b58\u50a8\u548c\u6444\u50cf\u5934\u6743\u9650\u4f7f\u7528\u8bf4\u660e\uff1a\n\u6211\u4eec\u9700\u8981\u7533\u8bf7\u5b58\u50a8\u6743\u9650\u548c\u6444\u50cf\u5934\u6743\u9650\u4ee5\u4fbf\u60a8\u80fd\u901a\u8fc7\u9009\u62e9\u7167\u7247\u6216\u8005\u662f\u62cd\u6444\u7167\u7247\u6765\u4f7f\u7528\u62a5\u4fee\u3001\u8bc4\u4ef7\u3001\u5408\u540c\u64cd\u4f5c\u7b49\u670d\u52a1\u3002\u62d2\u7edd\u6216\u8005\u53d6\u6d88\u6388\u6743\u5219\u4e0d\u80fd\u4f7f\u7528\u76f8\u5173\u670d\u52a1\uff0c\u4f46\u4e0d\u5f71\u54cd\u4f7f\u7528\u5176\u4ed6\u670d\u52a1");
            PermissionUtils.requestMorePermissions(mContext, cameraAndStoragePermission, REQUEST_CODE_CAMERAANDSTORAGEPERMISSIONS);
        } else {
            hasPermissions();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The hint strip is hidden first, so the explanation disappears whatever the user chose.
        hidePrivacyHint();
        if (REQUEST_CODE_LOCATIONPERMISSIONS == requestCode) {
            // On a plain denial the location helper runs again, showing the hint and asking again
            // unless a subclass has set isRequesting to false. A denial marked do-not-ask-again
            // opens the settings dialog instead.
            PermissionUtils.onRequestMorePermissionsResult(mContext, locpERMISSIONS, new PermissionUtils.PermissionCheckCallBack() {
                @Override
                public void onHasPermission() {
                    hasPermissions();
                }

                @Override
                public void onUserHasAlreadyTurnedDown(String... permission) {
                    requestLoctionPermissions();
                }

                @Override
                public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                    showToAppSettingDialog("GPS");
                }
            });
        } else if (REQUEST_CODE_STORAGEPERMISSIONS == requestCode) {
            // Same routing as location: a plain denial asks again through
            // requestStoragePermissions.
            PermissionUtils.onRequestMorePermissionsResult(mContext, storagePermission, new PermissionUtils.PermissionCheckCallBack() {
                @Override
                public void onHasPermission() {
                    hasPermissions();
                }

                @Override
                public void onUserHasAlreadyTurnedDown(String... permission) {
                    requestStoragePermissions();
                }

                @Override
                public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                    showToAppSettingDialog("存储");
                }
            });
        } else if (REQUEST_CODE_CAMERAPERMISSIONS == requestCode) {
            // Checks a new single-CAMERA array, matching camerapermission. A plain denial does
            // nothing here.
            PermissionUtils.onRequestMorePermissionsResult(mContext, new String[]{Manifest.permission.CAMERA}, new PermissionUtils.PermissionCheckCallBack() {
                @Override
                public void onHasPermission() {
                    hasPermissions();
                }

                @Override
                public void onUserHasAlreadyTurnedDown(String... permission) {

                }

                @Override
                public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                    showToAppSettingDialog("摄像头");
                }
            });
        } else if (REQUEST_CODE_CAMERAANDSTORAGEPERMISSIONS == requestCode) {
            // A plain denial does nothing; only a permanent denial opens the settings dialog.
            PermissionUtils.onRequestMorePermissionsResult(mContext, cameraAndStoragePermission, new PermissionUtils.PermissionCheckCallBack() {
                @Override
                public void onHasPermission() {
                    hasPermissions();
                }

                @Override
                public void onUserHasAlreadyTurnedDown(String... permission) {

                }

                @Override
                public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                    showToAppSettingDialog("存储");
                }
            });
        }
    }

    protected void showToAppSettingDialog(String permisionName) {
        // The dialog is built only once, so its title and message keep the permission name from
        // the first call. For example, a storage dialog followed by a camera request shows the
        // storage text again. It cannot be cancelled, and its one button opens the app settings
        // and dismisses it.
        if (toSetDialog == null) {
            toSetDialog = new AlertDialog.Builder(mContext)
                    .setTitle("需要" + permisionName + "权限")
                    .setMessage(String.format("我们需要%s权限，才能使用功能，点击前往，将转到应用的设置界面，请开启应用的%s权限。", permisionName, permisionName))
                    .setCancelable(false)
                    .setPositiveButton(R.string.go_to, (dialog, which) -> {
                        PermissionUtils.toAppSetting(mContext);
                        if (toSetDialog != null) {
                            toSetDialog.dismiss();
                        }
                    }).create();
        }
        if (!toSetDialog.isShowing()) {
            toSetDialog.show();
        }
    }

    /**
     * 隐藏软件盘
     *
     * @param edittext
     */
    public void hideSoft(View edittext) {
        // With a view, the keyboard is hidden using that view's window token; with null, the decor
        // view's token is used. Nothing happens if the input service is unavailable.
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        if (edittext != null) {
            imm.showSoftInput(edittext, InputMethodManager.SHOW_FORCED);
            imm.hideSoftInputFromWindow(edittext.getWindowToken(), 0);
        } else {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);

        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Gets touches that no view consumed. While any view has focus, the touch hides the
        // keyboard and the result of that call is returned in place of the default handling.
        if (this.getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            return imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }


    public void showPrivacyHint(String hint) {
        // Null or empty text leaves the strip as it is, so it is never shown blank.
        if (hint == null || hint.isEmpty()) {
            return;
        }
        tvPrivacyHint.setText(hint);
        tvPrivacyHint.setVisibility(View.VISIBLE);
    }

    public void hidePrivacyHint() {
        // Called from every permission result, so it checks visibility first.
        if (tvPrivacyHint.getVisibility() != View.GONE) {
            tvPrivacyHint.setVisibility(View.GONE);
        }
    }
}
