/*
 * Shows repair requests for the current shop in seven tabs, one RepairFragment per filter
 * argument. The fragments are created up front in initViews, but the pager adapter is only
 * attached after the repair-count request succeeds. This is because getPageTitle reads titleList,
 * which must then hold a title for every fragment. The app events 4000, 4001 and 4002 re-run the
 * count request, which rebuilds the tabs with fresh numbers.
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
import braneto.com.sighome.sigguanjia.utils.EventBusUtils;
import braneto.com.sighome.sigguanjia.utils.ShopManager;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;
import braneto.com.sighome.sigguanjia.wait.bean.RepairCountBean;
import braneto.com.sighome.sigguanjia.wait.fragment.RepairFragment;

public class WaitRepairListActivity extends AbstractBaseActivity {

    @BindView(R.id.tab_contract)
    TabLayout tabContract;
    @BindView(R.id.vp_contract)
    BaseViewPager vpContract;

    /**
     * These two lists are parallel: the fragment at index i is shown under the title at index i.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_wait_repair_list;
    }

    @Override
    public void initViews() {
        setTitle("报修");
        // List order is tab order. The null argument is the first tab, titled with the overall
        // count in getCount.
        fragments.add(new RepairFragment(null));
        fragments.add(new RepairFragment(0));
        fragments.add(new RepairFragment(1));
        fragments.add(new RepairFragment(2));
        fragments.add(new RepairFragment(3));
        fragments.add(new RepairFragment(4));
        fragments.add(new RepairFragment(5));
    }

    @Override
    public void initData() {
        getCount();
    }

    private void initFragment() {
        // Pages are served straight from the prebuilt fragment list. The tab count is
        // fragments.size(), so titleList must be at least that long.
        FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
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
        vpContract.setAdapter(pagerAdapter);
        //显示缓存页面数量
        vpContract.setOffscreenPageLimit(2);
        // Opens on index 1, the first tab after the overall one. This happens again every time the
        // counts are reloaded.
        vpContract.setCurrentItem(1);
        tabContract.setupWithViewPager(vpContract);

    }

    private void getCount() {

        // The dialog is dismissed on both the success and the error path.
        showWaitingDialog("加载中...");
        RetrofitUitls.getApi().getRepairCount(ShopManager.shareInst.getCurrentShop().getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<RepairCountBean>>() {
                    @Override
                    public void onNext(BaseResponse<RepairCountBean> response) {
                        dismissDialog();
                        if (response.getCode() == BaseResponse.CODE_SUCCESS) {
                            titleList.clear();
                            // Each title is a label followed by its count; for example, allCount
                            // 12 yields "全部12". The seven indices 0–6 must line up with the seven
                            // fragments.
                            titleList.add(0, String.format("全部%d", response.getData().getAllCount()));
                            titleList.add(1, String.format("已提交%d", response.getData().getUntreated()));
                            titleList.add(2, String.format("维修中%d", response.getData().getRepairing()));
                            titleList.add(3, String.format("待评价%d", response.getData().getEvaluating()));
                            titleList.add(4, String.format("已完成%d", response.getData().getCompleted()));
                            titleList.add(5, String.format("已作废%d", response.getData().getInvalid()));
                            titleList.add(6, String.format("已撤回%d", response.getData().getCanceled()));
                            // Every successful count builds a new adapter and reconnects the
                            // TabLayout, which is how refreshed numbers reach the tab labels.
                            initFragment();
                        } else {
                            // On failure the titles are left as they were. On the first load this
                            // means no pager is attached at all.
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

    @Override
    public void onAppEvent(EventBusUtils.AppEvent event) {
        super.onAppEvent(event);
        // Only these three event codes trigger a recount; every other code is handled by the
        // superclass alone.
        if (event.getEventCode() == 4000 || event.getEventCode() == 4001 || event.getEventCode() == 4002) {
            getCount();
        }
    }

}
