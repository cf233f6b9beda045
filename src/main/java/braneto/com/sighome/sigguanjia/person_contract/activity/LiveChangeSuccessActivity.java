/*
 * Shows the result screen after a rent change and offers two exits: back to the main screen, or on
 * to the detail page of the contract whose contractId came in the launching intent.
 */
package braneto.com.sighome.sigguanjia.person_contract.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity;
import braneto.com.sighome.sigguanjia.MainActivity;
import braneto.com.sighome.sigguanjia.R;

/**
 * 换租成功
 */
public class LiveChangeSuccessActivity extends AbstractBaseActivity {
    /**
     * Stays 0 when the intent carries no contractId extra.
     */
    int contractId = 0;

    @Override
    public void initViews() {
        this.contractId = getIntent().getIntExtra("contractId", 0);
    }

    @OnClick({R.id.toMain, R.id.toContract})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toMain:
                // 去首页
                ActivityUtils.finishToActivity(MainActivity.class,false);
                break;
            case R.id.toContract:
                // 去合同详情
                setResult(1);
                Intent intent = new Intent(mContext, PersonContractDetailActivity.class);
                intent.putExtra("contractId", this.contractId);
                // With CLEAR_TOP, activities above an existing detail screen in the task are
                // finished instead of a copy being stacked on top.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                ActivityUtils.startActivity(intent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate; the required toMain and toContract lookups throw if
        // the layout is not in place by then.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_rent_detail;
    }
}
