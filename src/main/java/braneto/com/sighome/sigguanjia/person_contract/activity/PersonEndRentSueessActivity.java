package braneto.com.sighome.sigguanjia.person_contract.activity;

import android.content.Intent;
import android.view.KeyEvent;

import com.blankj.utilcode.util.ActivityUtils;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity;
import braneto.com.sighome.sigguanjia.MainActivity;
import braneto.com.sighome.sigguanjia.R;

/**
 * 结租成功: shown after a personal lease was ended (PersonSignEndRentActivity, PersonRentFilesActivity).
 * The "contractId" extra is the ended contract, whose detail can be opened from here.
 */
public class PersonEndRentSueessActivity extends AbstractBaseActivity {

    /**
     * Stays 0 when the "contractId" extra is missing, and that 0 is what toContract() then passes
     * on.
     */
    private int contractId = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_person_end_rent_success_screen;
    }

    @Override
    public void initViews() {
        setTitle("结租成功");
        contractId = getIntent().getIntExtra("contractId", 0);
        findViewById(R.id.tv_to_contract).setOnClickListener(v -> toContract());
        findViewById(R.id.tv_to_main).setOnClickListener(v -> toMain());
    }

    /**
     * CLEAR_TOP brings back (and reloads) the contract detail the end-rent flow was started from,
     * closing the end-rent steps above it.
     */
    private void toContract() {
        Intent intent = new Intent(mContext, PersonContractDetailActivity.class);
        intent.putExtra("contractId", contractId);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ActivityUtils.startActivity(intent);
        finish();
    }

    private void toMain() {
        // Closes every activity above MainActivity but keeps MainActivity itself open (false), so
        // Home lands on the main screen.
        ActivityUtils.finishToActivity(MainActivity.class, false);
        finish();
    }

    @Override
    public void back() {
        // Title-bar back and the hardware Back key both go to the contract detail, never back into
        // the end-rent steps that were already submitted.
        toContract();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            toContract();
            // Returning true consumes the key, so the default Back handling does not also run.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
