/*
 * Shows the screen reached after a room-change contract is signed and routes the user onward from
 * it. Leaving by the back key or by the title bar's left button finishes this screen and starts
 * MainActivity. The three buttons are wired through ButterKnife's @OnClick. They either open the
 * move-in screen with the contract data this screen received as extras, return to MainActivity, or
 * open the contract detail screen.
 */
package braneto.com.sighome.sigguanjia.person_contract.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity;
import braneto.com.sighome.sigguanjia.MainActivity;
import braneto.com.sighome.sigguanjia.R;

public class SignChangeRoomSuccessActivity extends AbstractBaseActivity {


    /**
     * Consumes the back key by returning true, so the default back handling does not also run;
     * other keys go to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            ActivityUtils.startActivity(new Intent(mContext, MainActivity.class));
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void initViews() {
        setTitle("");
        setLeftButton(R.drawable.icon_left_back, view -> {
            finish();
            ActivityUtils.startActivity(new Intent(mContext, MainActivity.class));
        });

    }


    /**
     * All three click targets share this handler and branch on the view id.
     */
    @OnClick({R.id.tv_todo_live, R.id.tv_to_main, R.id.tv_to_contract})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_todo_live:
                // Copies the extras this screen received; a missing contractId or apartId becomes
                // 0.
                Intent i = new Intent(mContext, PersonMoveInCompleteActivity.class);
                i.putExtra("contractId", getIntent().getIntExtra("contractId", 0));
                i.putExtra("apartId", getIntent().getIntExtra("apartId", 0));
                i.putExtra("startTime", getIntent().getStringExtra("startTime"));
                i.putExtra("renterList", getIntent().getSerializableExtra("renterList"));
                i.putExtra("files", getIntent().getSerializableExtra("files"));
                finish();
                // MainActivity is started before the move-in screen, so the move-in screen opens
                // on top of it.
                ActivityUtils.startActivity(new Intent(mContext, MainActivity.class));
                ActivityUtils.startActivityForResult(this, i, 0);
                break;
            case R.id.tv_to_main:
                // Finishes the activities above MainActivity and keeps MainActivity itself,
                // because the second argument is false.
                ActivityUtils.finishToActivity(MainActivity.class, false);
                break;
            case R.id.tv_to_contract:
                Intent intent = new Intent(mContext, PersonContractDetailActivity.class);
                intent.putExtra("contractId", getIntent().getIntExtra("contractId", 0));
                finish();
                ActivityUtils.startActivity(intent);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sign_change_room_success;
    }
}
