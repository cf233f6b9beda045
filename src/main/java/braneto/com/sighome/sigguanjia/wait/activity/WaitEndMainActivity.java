/*
 * Hosts three check-out tabs in a pager: one FinishApplyFragment and two FinishOverOrCloseFragment
 * instances created with 0 and 1, titled with counts fetched for the current shop. initViews reads
 * the two permission flags and creates the fragments, and initData requests the counts. Only a
 * successful count response fills the titles and attaches the adapter, so the pager has no adapter
 * if that request fails. The flags are exposed through public getters.
 */
package braneto.com.sighome.sigguanjia.wait.activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity;
import braneto.com.sighome.sigguanjia.BaseViewPager;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.bean.BaseResponse;
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.utils.ShopManager;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;
import braneto.com.sighome.sigguanjia.wait.bean.FinishCountBean;
import braneto.com.sighome.sigguanjia.wait.fragment.FinishApplyFragment;
import braneto.com.sighome.sigguanjia.wait.fragment.FinishOverOrCloseFragment;

/**
 * 退租待处理列表
 */

public class WaitEndMainActivity extends AbstractBaseActivity{

    @BindView(R.id.tab_contract)
    TabLayout tabContract;
    @BindView(R.id.vp_contract)
    BaseViewPager vpContract;

    /**
     * The adapter takes its page count from fragments but reads titles from titleList by position,
     * so titleList needs at least as many entries as fragments; the count response adds exactly
     * three.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();
    private boolean endRentPrivacy = false;//处理退租权限
    private boolean rejectPrivacy = false;//驳回权限

    /**
     * Returns the flag read from the launching intent, or false when that extra was absent.
     */
    public boolean isEndRentPrivacy() {
        return endRentPrivacy;
    }

    public boolean isRejectPrivacy() {
        return rejectPrivacy;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wait_main;
    }

    @Override
    public void initViews() {
        setTitle("退房");
        endRentPrivacy = getIntent().getBooleanExtra("endRentPrivacy", false);
        rejectPrivacy = getIntent().getBooleanExtra("rejectPrivacy", false);

        fragments.add(new FinishApplyFragment());
        fragments.add(new FinishOverOrCloseFragment(0));
        fragments.add(new FinishOverOrCloseFragment(1));
    }

    @Override
    public void initData() {
        getCount();
    }

    private void initFragment(){
        // getItem returns the instances held in the list rather than creating new ones.
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titleList.get(position);
            }
        };

        vpContract.setAdapter(adapter);
        // With three pages, a limit of 2 keeps every page alive whichever tab is selected.
        vpContract.setOffscreenPageLimit(2);
        tabContract.setupWithViewPager(vpContract);
    }

    /**
     * 获取各页面数量
     */
    private void getCount() {
        showWaitingDialog("加载中...");
        RetrofitUitls.getApi()
                .getFinishCount(ShopManager.shareInst.getCurrentShop().getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<FinishCountBean>>() {

                    @Override
                    public void onNext(BaseResponse<FinishCountBean> response) {
                        dismissDialog();
                        if (response.getCode() == BaseResponse.CODE_SUCCESS) {
                            // Titles put the label before the count; for example, a
                            // rentOutStatusCount of 3 gives the title "申请3".
                            titleList.add(0, String.format("申请%d", response.getData().getRentOutStatusCount()));
                            titleList.add(1, String.format("逾期%d", response.getData().getOverdueCount()));
                            titleList.add(2, String.format("快到期%d", response.getData().getTobeExpiredCount()));

                            // The adapter is attached only after the titles exist, since
                            // getPageTitle reads titleList by position.
                            initFragment();
                        } else {
                            ToastUtils.showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void showErrorMessage(Throwable e) {
                        super.showErrorMessage(e);
                        dismissDialog();
                        ToastUtils.showToast(e.getMessage());
                    }
                });
    }
}
