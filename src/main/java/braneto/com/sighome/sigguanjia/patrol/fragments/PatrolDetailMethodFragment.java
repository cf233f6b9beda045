/*
 * Fragment that shows the inspection method text of a PatrolDetailBean in a single bound TextView.
 */
package braneto.com.sighome.sigguanjia.patrol.fragments;

import android.widget.TextView;

import butterknife.BindView;

import braneto.com.sighome.sigguanjia.BaseFragment;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.patrol.bean.PatrolDetailBean;

public class PatrolDetailMethodFragment extends BaseFragment {


    @BindView(R.id.tv_patrol_detail_methoddesc)
    TextView tvDesc;

    private PatrolDetailBean detailBean;

    /**
     * setDetailBean must be called before the views are initialised, because a null detailBean
     * here makes the method lookup fail.
     */
    @Override
    protected void initViews() {
        tvDesc.setText(detailBean.getInspectionMethod());
    }

    public void setDetailBean(PatrolDetailBean detailBean) {
        this.detailBean = detailBean;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_patrol_detail_method;
    }
}
