package braneto.com.sighome.sigguanjia.person_contract.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity;
import braneto.com.sighome.sigguanjia.MainActivity;
import braneto.com.sighome.sigguanjia.R;

/**
 * 续租成功: shown by PersonContinueRentActivity after an offline renewal went through without any
 * audit. Extras: contractId (the new contract), apartName, renterName and outTime (the end date of
 * the renewed contract). The user goes on to the new contract's detail or back to the home screen.
 */
public class PersonContinueRentSuccessActivity extends AbstractBaseActivity {

    /**
     * Stays 0 when the extra is missing; the detail screen opened with 0 shows "合同不存在" and its
     * error panel.
     */
    private int contractId = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_person_continue_rent_success_screen;
    }

    @Override
    public void initViews() {
        setTitle("续租成功");
        contractId = getIntent().getIntExtra("contractId", 0);
        TextView tvRoomName = findViewById(R.id.tv_room_name);
        TextView tvRenterName = findViewById(R.id.tv_renter_name);
        TextView tvOutTime = findViewById(R.id.tv_out_time);
        tvRoomName.setText(textOrEmpty(getIntent().getStringExtra("apartName")));
        tvRenterName.setText(textOrEmpty(getIntent().getStringExtra("renterName")));
        tvOutTime.setText(textOrEmpty(getIntent().getStringExtra("outTime")));
        findViewById(R.id.tv_to_contract).setOnClickListener(v -> toContract());
        findViewById(R.id.tv_to_main).setOnClickListener(v -> toMain());
    }

    private static String textOrEmpty(String s) {
        return s == null ? "" : s;
    }

    /**
     * Opens the renewed contract. CLEAR_TOP reuses a contract detail screen already in the task (the
     * one the renewal was started from) so Back does not return into the finished renewal steps.
     */
    private void toContract() {
        // Result 1 is the value these screens use to report that something changed.
        setResult(1);
        Intent intent = new Intent(mContext, PersonContractDetailActivity.class);
        intent.putExtra("contractId", contractId);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ActivityUtils.startActivity(intent);
        finish();
    }

    private void toMain() {
        // Finishes every activity above MainActivity but keeps MainActivity itself, then finishes
        // this one.
        ActivityUtils.finishToActivity(MainActivity.class, false);
        finish();
    }

    /**
     * Toolbar back and the hardware Back key both go to the new contract, never back into the
     * renewal form.
     */
    @Override
    public void back() {
        toContract();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            toContract();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
