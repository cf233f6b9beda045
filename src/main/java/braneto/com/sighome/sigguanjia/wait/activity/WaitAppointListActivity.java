/*
 * Shows reservations in four tabs whose titles carry counts fetched from the server. initViews
 * fills fragments with one ReserveFragment per status filter. initData calls getCount, whose
 * success callback writes titleList in the same order and only then calls initFragment to attach
 * the pager adapter and tab strip. The adapter is never set before titles exist, since
 * getPageTitle indexes titleList directly.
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
import braneto.com.sighome.sigguanjia.utils.Constants;
import braneto.com.sighome.sigguanjia.utils.ShopManager;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;
import braneto.com.sighome.sigguanjia.wait.bean.CountBean;
import braneto.com.sighome.sigguanjia.wait.fragment.ReserveFragment;

/**
 * 预定
 */
public class WaitAppointListActivity extends AbstractBaseActivity {
    @BindView(R.id.tab_contract)
    TabLayout tabContract;
    @BindView(R.id.vp_contract)
    BaseViewPager vpContract;
    /**
     * Pages in tab order, filled in initViews and read by the adapter built in initFragment.
     */
    private List<Fragment> fragments=new ArrayList<>();
    /**
     * Tab labels with counts appended, e.g. a total of 12 gives "全部12"; written only by the count
     * callback.
     */
    private List<String> titleList=new ArrayList<>();
    @Override
    public int getLayoutId() {
        return R.layout.activity_wait_appoint_list;
    }

    @Override
    public void initViews() {
        setTitle("预定");
        fragments.add(new ReserveFragment(-1));//全部
        fragments.add(new ReserveFragment(Constants.CONTRACT_STATUS_RESERVE));//预定
        fragments.add(new ReserveFragment(Constants.CONTRACT_STATUS_RESERVE_BE_OVERDUE));//预定逾期
        fragments.add(new ReserveFragment(Constants.CONTRACT_STATUS_RESERVE_NO_PAY));//预定未缴费
    }

    private void initFragment(){
        FragmentPagerAdapter fragmentPagerAdapter=new FragmentPagerAdapter(getSupportFragmentManager()) {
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
        vpContract.setAdapter(fragmentPagerAdapter);
        // With four pages, a limit of three keeps every other page within range from any position,
        // so no page is detached when switching tabs.
        vpContract.setOffscreenPageLimit(3);
        // Must follow setAdapter, because the tab strip reads the page count and titles from the
        // adapter here.
        tabContract.setupWithViewPager(vpContract);
    }

    @Override
    public void initData() {
    getCount();
    }

    /**
     * Shows a blocking dialog and requests counts for the current shop on an IO thread, handling
     * the reply on the main thread; AutoDispose ends the subscription with the activity lifecycle.
     */
    private void getCount(){
        showWaitingDialog("加载中...");
        RetrofitUitls.getApi().getCount(ShopManager.shareInst.getCurrentShop().getId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<CountBean>>() {
                    @Override
                    public void onNext(BaseResponse<CountBean> countBeanBaseResponse) {
                        dismissDialog();
                        // On a non-success code no tabs are built and only the server message is
                        // shown.
                        if (countBeanBaseResponse.getCode() == BaseResponse.CODE_SUCCESS) {
                            // Fixed indices 0 to 3 line each label up with the fragment added at
                            // the same index in initViews.
                            titleList.add(0, String.format("全部%d",countBeanBaseResponse.getData().getTotalCount()));
                            titleList.add(1, String.format("预定%d",countBeanBaseResponse.getData().getReserveCount()));
                            titleList.add(2, String.format("预定逾期%d",countBeanBaseResponse.getData().getExpireCount()));
                            titleList.add(3, String.format("预定未缴费%d",countBeanBaseResponse.getData().getWaitPayCount()));
                            initFragment();
                        }else {
                            ToastUtils.showToast(countBeanBaseResponse.getMessage());
                        }
                    }

                    @Override
                    public void showErrorMessage(Throwable throwable) {
                        super.showErrorMessage(throwable);
                        // The dialog opened in getCount is closed on the error path as well as on
                        // a reply.
                        dismissDialog();
                        ToastUtils.showToast(throwable.getMessage());
                    }
                });
    }

    /**
     * Public way to reload counts; it issues the same request as initData.
     */
    public void refresh(){
        getCount();
    }
}
