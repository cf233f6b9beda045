/*
 * A confirmation dialog whose only button closes it and then calls ActivityUtils.finishToActivity.
 * That call finishes the activities stacked above UnlockingActivity, and the false argument leaves
 * UnlockingActivity itself open.
 */
package braneto.com.sighome.sigguanjia.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ActivityUtils;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.equipment.activity.UnlockingActivity;

public class GrantSuccessDialog extends AbstractBaseDialog {
    Activity activity;

    public GrantSuccessDialog(@NonNull Context context, Activity activity) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_open_lock);
        findViewById(R.id.tv_dismiss).setOnClickListener(view -> {
            dismiss();
            ActivityUtils.finishToActivity(UnlockingActivity.class,false);
        });
        // Touching outside does not close the dialog, so the button's close-and-return path is
        // what runs.
        setCanceledOnTouchOutside(false);
    }
}
