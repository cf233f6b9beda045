/*
 * Lets the user type a device serial number and returns it to the calling screen as the
 * "codedContent" extra with RESULT_OK. An empty field shows a prompt and keeps the screen open.
 * The capture button closes the screen without setting a result.
 */
package braneto.com.sighome.sigguanjia.equipment.activity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;

/**
 * 绑定设备
 */
public class BindEquipmentActivity extends AbstractBaseActivity {

    @BindView(R.id.et_device_sn)
    EditText etDeviceSn;
    @BindView(R.id.tv_bind)
    TextView tvBind;
    @BindView(R.id.tv_capture)
    TextView tvCapture;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_equipment;
    }

    @Override
    public void initViews() {
        // Looks up the same three views again and overwrites the fields that the view binding
        // already filled.
        etDeviceSn = findViewById(R.id.et_device_sn);
        tvBind = findViewById(R.id.tv_bind);
        tvCapture = findViewById(R.id.tv_capture);
        tvBind.setOnClickListener(view -> {
            // Only an empty string is rejected; text made only of spaces passes and is returned
            // unchanged.
            if (!etDeviceSn.getText().toString().isEmpty()) {
                Intent intent = new Intent();
                intent.putExtra("codedContent", etDeviceSn.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
            } else {
                ToastUtils.showToast("请按提示输入设备号！");
            }

        });
        tvCapture.setOnClickListener(view -> {
            finish();
        });
    }
}
