/*
 * Lists pending bills in tabs built from a server summary: an all-bills tab plus one tab for each
 * bill type in the statistics list, each titled with its count. getCount fetches the summary,
 * rebuilds the parallel fragments and titleList lists, and then calls initFragment to attach a
 * fresh pager adapter; a zero total shows the empty view instead. onActivityResult re-runs
 * getCount, so tabs can be rebuilt many times while the activity lives, and each adapter hands out
 * fresh page IDs. Two flags from the launching intent are exposed through getters.
 */
package braneto.com.sighome.sigguanjia.wait.activity;

import android.content.Intent;
import android.view.View;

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
import braneto.com.sighome.sigguanjia.wait.bean.BillCountBean;
import braneto.com.sighome.sigguanjia.wait.fragment.BillFragment;

/**
 * 待处理账单
 */
public class WaitBillListActivity extends AbstractBaseActivity {
    @BindView(R.id.tab_contract)
    TabLayout tabContract;
    @BindView(R.id.vp_contract)
    BaseViewPager vpContract;
    /**
     * Shown in place of the tabs when the total count is zero.
     */
    @BindView(R.id.empty_view)
    View emptyView;
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();
    /**
     * Next free base for page item IDs, advanced by the page count each time an adapter is built.
     */
    private long pageIdBase = 0;
    /**
     * This flag and the next are read from the intent extras "urgePrivacy" and "settlePrivacy" in
     * initViews, defaulting to false when absent; the public getters expose them to code holding
     * this activity.
     */
    private boolean urgePrivacy = false;
    private boolean settlePrivacy = false;
    public boolean isUrgePrivacy() {
        return urgePrivacy;
    }
public boolean isSettlePrivacy() {
        return settlePrivacy;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wait_bill_list;
    }

    @Override
    public void initViews() {
        setTitle("待处理账单");
        urgePrivacy = getIntent().getBooleanExtra("urgePrivacy", false);
        settlePrivacy = getIntent().getBooleanExtra("settlePrivacy", false);
    }

    @Override
    public void initData() {
        getCount();
    }

    private void initFragment() {
        // idBase is captured before the advance so the anonymous adapter keeps its own range.
        // Example: a first build with 4 pages uses IDs 0–3 and moves the base to 4; a later build
        // with 3 pages uses 4–6 and moves it to 7.
        final long idBase = pageIdBase;
        pageIdBase += fragments.size();
        FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            // FragmentPagerAdapter tags each fragment with this ID and reuses an already attached
            // fragment with the same tag. Distinct IDs for each build make a rebuilt adapter show
            // the new BillFragment instances rather than ones attached under an earlier adapter.
            @Override
            public long getItemId(int position) {
                return idBase + position;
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
        // Keeps up to two pages on each side of the current one; pages further away are detached
        // and their views are recreated when revisited.
        vpContract.setOffscreenPageLimit(2);
        tabContract.setupWithViewPager(vpContract);
    }

    /**
     * 获取各分类数据
     */
    private void getCount() {
        // The request is bound to this activity's lifecycle through AutoDispose, so the callback
        // does not run after the activity is gone.
        showWaitingDialog("加载中...");
        RetrofitUitls.getApi().getBillCount(ShopManager.shareInst.getCurrentShop().getId())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<BillCountBean>>() {
                    @Override
                    public void onNext(BaseResponse<BillCountBean> billCountBeanBaseResponse) {
                        dismissDialog();
                        if (billCountBeanBaseResponse.getCode() == BaseResponse.CODE_SUCCESS) {
                            // Both lists are emptied first so that a reload replaces the previous
                            // tabs rather than appending to them; index i of titleList and
                            // fragments describes the same page.
                            titleList.clear();
                            fragments.clear();
                            // A zero total leaves both lists empty and skips initFragment.
                            if (billCountBeanBaseResponse.getData().getTotalCount() == 0) {
                                emptyView.setVisibility(View.VISIBLE);
                                tabContract.setVisibility(View.GONE);
                                // An adapter exists only if an earlier load built tabs; notifying
                                // it makes the pager drop those pages, since its getCount now
                                // returns 0.
                                if (vpContract.getAdapter() != null) {
                                    vpContract.getAdapter().notifyDataSetChanged();
                                }
                                return;
                            }

                            emptyView.setVisibility(View.GONE);
                            tabContract.setVisibility(View.VISIBLE);
                            // The all-bills tab always comes first; its fragment is built with
                            // null where the per-type tabs pass a bill type.
                            titleList.add(0, String.format("全部%d", billCountBeanBaseResponse.getData().getTotalCount()));
                            fragments.add(new BillFragment(null));
                            // Tabs follow the order of the server's statistics list, one per
                            // entry, and a title and a fragment are appended for each so both
                            // lists stay the same length.
                            for (int i = 0; i < billCountBeanBaseResponse.getData().getFeeBillTypeStatisticList().size(); i++) {
                                // Picks the label by billType. Example: an entry with billType 2
                                // and billTypeCount 5 gives the title 水电费账单5.
                                switch (billCountBeanBaseResponse.getData().getFeeBillTypeStatisticList().get(i).getBillType()) {
                                    case 1:
                                        titleList.add(String.format("系统账单%d", billCountBeanBaseResponse.getData().getFeeBillTypeStatisticList().get(i).getBillTypeCount()));
                                        break;
                                    case 2:
                                        titleList.add(String.format("水电费账单%d", billCountBeanBaseResponse.getData().getFeeBillTypeStatisticList().get(i).getBillTypeCount()));
                                        break;
                                    case 3:
                                        titleList.add(String.format("自定义账单%d", billCountBeanBaseResponse.getData().getFeeBillTypeStatisticList().get(i).getBillTypeCount()));
                                        break;
                                    case 4:
                                        titleList.add(String.format("结租账单%d", billCountBeanBaseResponse.getData().getFeeBillTypeStatisticList().get(i).getBillTypeCount()));
                                        break;
                                    case 5:
                                        titleList.add(String.format("退房账单%d", billCountBeanBaseResponse.getData().getFeeBillTypeStatisticList().get(i).getBillTypeCount()));
                                        break;
                                    case 6:
                                        titleList.add(String.format("充值账单%d", billCountBeanBaseResponse.getData().getFeeBillTypeStatisticList().get(i).getBillTypeCount()));
                                        break;
                                    case 7:
                                        titleList.add(String.format("记账%d", billCountBeanBaseResponse.getData().getFeeBillTypeStatisticList().get(i).getBillTypeCount()));
                                        break;
                                    case 8:
                                        titleList.add(String.format("暖气账单%d", billCountBeanBaseResponse.getData().getFeeBillTypeStatisticList().get(i).getBillTypeCount()));
                                        break;

                                    // Any billType outside 1 to 8 falls here and gets this label,
                                    // while its fragment still receives the raw type.
                                    default:
                                        titleList.add(String.format("预定账单%d", billCountBeanBaseResponse.getData().getFeeBillTypeStatisticList().get(i).getBillTypeCount()));
                                        break;
                                }

                                fragments.add(new BillFragment(billCountBeanBaseResponse.getData().getFeeBillTypeStatisticList().get(i).getBillType()));
                            }
                            // Called only after both lists are complete, because the new adapter
                            // reads their sizes and titles at once.
                            initFragment();
                        } else {
                            ToastUtils.showToast(billCountBeanBaseResponse.getMessage());
                        }
                    }

                    @Override
                    public void showErrorMessage(Throwable throwable) {
                        super.showErrorMessage(throwable);
                        // Closes the dialog on failure too; the existing tabs are left as they
                        // were.
                        dismissDialog();
                        ToastUtils.showToast(throwable.getMessage());
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with request code 1 and result code 1 reloads the summary and rebuilds the
        // tabs; any other result goes only to super.
        if (requestCode == 1 && resultCode == 1) {
getCount();
        }
    }
}
