/*
 * Shows the result screen after a lease is signed and offers three actions: record the tenant
 * move-in, open the contract detail, or go back to the main screen. Every button press leaves this
 * screen afterwards, so it serves as a one-shot choice. The move-in and contract actions pass data
 * from the incoming intent on to the next screen.
 */
package braneto.com.sighome.sigguanjia.house.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity;
import braneto.com.sighome.sigguanjia.MainActivity;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.person_contract.activity.PersonContractDetailActivity;
import braneto.com.sighome.sigguanjia.person_contract.activity.PersonMoveInCompleteActivity;

public class HouseSignSuccessActivity extends AbstractBaseActivity {

    @BindView(R.id.tv_move)
    TextView tvMove;
    @BindView(R.id.tv_contract)
    TextView tvContract;
    @BindView(R.id.tv_to_back)
    TextView tvToBack;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sign_success;
    }

    @Override
    public void initViews() {
        setTitle("");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_move, R.id.tv_contract, R.id.tv_to_back})
    public void onClick(View v) {
        // The buttons are told apart by view id; all three cases end with this activity being
        // finished below.
        switch (v.getId()) {
            case R.id.tv_move: {
                Intent intent = new Intent(mContext, PersonMoveInCompleteActivity.class);
                // Values from the incoming intent are passed on unchanged; a missing int extra
                // arrives as 0 and missing string or serializable extras as null.
                intent.putExtra("contractId", getIntent().getIntExtra("contractId", 0));
                intent.putExtra("apartId", getIntent().getIntExtra("apartId", 0));
                intent.putExtra("startTime", getIntent().getStringExtra("startTime"));
                intent.putExtra("renterList", getIntent().getSerializableExtra("renterList"));
                intent.putExtra("files", getIntent().getSerializableExtra("files"));
                ActivityUtils.startActivityForResult(this, intent, 0);
            }
            break;
            case R.id.tv_contract: {
                Intent intent = new Intent(mContext, PersonContractDetailActivity.class);
                intent.putExtra("contractId", getIntent().getIntExtra("contractId", 0));
                ActivityUtils.startActivity(intent);
            }
            break;
            case R.id.tv_to_back: {
                // With false as the second argument, MainActivity stays open and only the
                // activities above it are finished.
                ActivityUtils.finishToActivity(MainActivity.class, false);
                break;
            }
        }
        // Runs after every branch, so this screen closes whichever button was pressed, including
        // right after starting the move-in or contract screen.
        ActivityUtils.finishActivity(this);
    }
}
