/*
 * Shows audit tasks in tabs whose set comes from the audit-count response rather than a fixed
 * list. There is one overall tab, plus one tab per module returned. Each successful getCount
 * clears and refills three parallel lists (titles, fragments, module types), rebuilds the pager
 * and, when a module type is passed, reselects that module's tab. refreshTitle lets other code
 * trigger this reload while naming the tab to return to.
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
import braneto.com.sighome.sigguanjia.utils.ToastUtils;
import braneto.com.sighome.sigguanjia.wait.bean.VerifyCountBean;
import braneto.com.sighome.sigguanjia.wait.fragment.VerifyFragment;

public class WaitVerifyListActivity extends AbstractBaseActivity {

    @BindView(R.id.tab_contract)
    TabLayout tabContract;
    @BindView(R.id.vp_contract)
    BaseViewPager vpContract;

    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();
    /**
     * Index i holds the module type of fragment i. Index 0 is null for the overall tab, so
     * indexOf(null) finds 0.
     */
    private List<Integer> moduleList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_wait_verify_list;
    }

    @Override
    public void initViews() {
        setTitle("审核");
    }

    @Override
    public void initData() {
        getCount(null);
    }

    private void initFragment() {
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
            public long getItemId(int position) {
                // A new id for every new fragment instance makes FragmentPagerAdapter, which looks
                // up fragments it has already added by item id, take the freshly created fragment
                // after a reload instead of reattaching the old one at that position.
                return System.identityHashCode(fragments.get(position));
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titleList.get(position);
            }
        };
        vpContract.setAdapter(pagerAdapter);
        //显示缓存页面数量
        vpContract.setOffscreenPageLimit(2);
        // Rebuilds the tab strip from the new adapter's page titles.
        tabContract.setupWithViewPager(vpContract);
    }

    /**
     * A null moduleType leaves the pager on its first tab.
     */
    private void getCount(Integer moduleType) {
        showWaitingDialog("加载中...");
        RetrofitUitls.getApi().getAuditCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<VerifyCountBean>>() {
                    @Override
                    public void onNext(BaseResponse<VerifyCountBean> response) {
                        dismissDialog();
                        if (response.getCode() == BaseResponse.CODE_SUCCESS) {
                            titleList.clear();
                            // All three lists are cleared together so their indices stay aligned
                            // when they are refilled.
                            fragments.clear();
                            moduleList.clear();
                            titleList.add(0, String.format("全部%d", response.getData().getAuditCount()));
                            fragments.add(new VerifyFragment(null));
                            moduleList.add(null);
                            for (int i = 0; i < response.getData().getModuleCounts().size(); i++) {
                                // The title is the module name directly followed by its count; for
                                // example, a count of 3 is appended as "3" to the name.
                                titleList.add(response.getData().getModuleCounts().get(i).getModuleName() + response.getData().getModuleCounts().get(i).getExamineCount());
                                fragments.add(new VerifyFragment(response.getData().getModuleCounts().get(i).getModuleType()));
                                moduleList.add(response.getData().getModuleCounts().get(i).getModuleType());
                            }
                            initFragment();
                            // ArrayList.indexOf compares Integer values with equals. For example,
                            // a module type found at index 2 selects tab 2, while a null type
                            // (index 0) or a type missing from the new response (index -1) leaves
                            // the selection unchanged.
                            int moduleIndex = moduleList.indexOf(moduleType);
                            if (moduleIndex != 0 && moduleIndex != -1) {
                                vpContract.setCurrentItem(moduleIndex);
                            }

                        } else {
                            dismissDialog();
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

    /**
     * Reloads the counts and the tab set, then returns to the tab of the given module if it is
     * still listed.
     */
    public void refreshTitle(Integer moduleType) {
        getCount(moduleType);
    }

}
