/*
 * Shows the repair list screen: a six-tab pager with one RepairNewFragment per status, a tab
 * header with a count for each status, and a search box in the header. initViews builds the
 * fragment and title lists and wires them to the pager and tabs. getTitleCount fetches the current
 * shop's counts and writes them into the tab titles. The keyword field is shared between the
 * search box key handler, the cancel button and the count request. Keyword changes are broadcast
 * as event 4003, and the counts are reloaded whenever onAppEvent receives any of the codes 4000 to
 * 4004.
 */
package braneto.com.sighome.sigguanjia.repair.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity;
import braneto.com.sighome.sigguanjia.BaseViewPager;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.bean.BaseResponse;
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.repair.bean.CountDataBean;
import braneto.com.sighome.sigguanjia.repair.fragment.RepairNewFragment;
import braneto.com.sighome.sigguanjia.utils.EventBusUtils;
import braneto.com.sighome.sigguanjia.utils.ShopManager;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;

/**
 * Implements View.OnKeyListener so that the Enter or Search key in edSearch can run a search
 * without a separate button.
 */
public class RepairListNewActivity extends AbstractBaseActivity implements View.OnKeyListener {
    @BindView(R.id.vp_list)
    BaseViewPager vpList;
    @BindView(R.id.tab_list)
    TabLayout tabList;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_right)
    RelativeLayout rlRight;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.ed_search)
    EditText edSearch;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    /**
     * A null keyword means no filter. onKey sets it to the typed text, and the cancel button sets
     * it back to null; getTitleCount sends it with every count request.
     */
    private String keyword = null;
    /**
     * Sent as the status argument of the count request; nothing in this class changes it, so it
     * stays 0.
     */
    private int status = 0;
    /**
     * fragments and titleList must hold the same number of entries in the same order, because the
     * adapter reads both by page position.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();

    @Override
    public void initViews() {
        hiddenNaviBar();
        tvTitle.setText("维修管理");
        edSearch.setOnKeyListener(this);
        // Each fragment gets the index of its tab, 0 to 5, in the same order as the titles below.
        fragments.add(new RepairNewFragment(0));
        fragments.add(new RepairNewFragment(1));
        fragments.add(new RepairNewFragment(2));
        fragments.add(new RepairNewFragment(3));
        fragments.add(new RepairNewFragment(4));
        fragments.add(new RepairNewFragment(5));
        // The list is cleared first so that the explicit indexes 0 to 5 are valid; add(index, ...)
        // throws if the index is greater than the current size.
        titleList.clear();
        titleList.add(0, "未处理");
        titleList.add(1, "维修中");
        titleList.add(2, "待评价");
        titleList.add(3, "已完成");
        titleList.add(4, "已作废");
        titleList.add(5, "已撤回");
        initFragment();
    }


    @Override
    public void initData() {
        getTitleCount();
    }

    /**
     * Reloads the per-status numbers shown in the tab titles. It runs once from initData and again
     * after every search, search cancel and handled app event.
     */
    private void getTitleCount() {
        // A current shop id of -1 means there is no shop to query, so no request is made and the
        // tab titles keep their previous text.
        if (ShopManager.shareInst.getCurrentShop().getId() == -1) {
            return;
        }
        // Counts are taken from the first-page list call, page 1 with size 10. Only getRepairCount
        // of the response is read here; the list rows themselves are not used.
        RetrofitUitls.getApi().repairApartNewList(ShopManager.shareInst.getCurrentShop().getId(), null, status, keyword, 1, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<CountDataBean>>() {
                    @Override
                    public void onNext(BaseResponse<CountDataBean> response) {
                        dismissDialog();
                        if (response.getCode() == BaseResponse.CODE_SUCCESS) {
                            // Each tab is renamed to its base title followed by its count; for
                            // example, an untreated count of 3 gives the first title with a 3
                            // appended. requireNonNull throws if the pager has not yet created six
                            // tabs.
                            Objects.requireNonNull(tabList.getTabAt(0)).setText(String.format("未处理%d", response.getData().getRepairCount().getUntreated()));
                            Objects.requireNonNull(tabList.getTabAt(1)).setText(String.format("维修中%d", response.getData().getRepairCount().getRepairing()));
                            Objects.requireNonNull(tabList.getTabAt(2)).setText(String.format("待评价%d", response.getData().getRepairCount().getEvaluating()));
                            Objects.requireNonNull(tabList.getTabAt(3)).setText(String.format("已完成%d", response.getData().getRepairCount().getCompleted()));
                            Objects.requireNonNull(tabList.getTabAt(4)).setText(String.format("已作废%d", response.getData().getRepairCount().getInvalid()));
                            Objects.requireNonNull(tabList.getTabAt(5)).setText(String.format("已撤回%d", response.getData().getRepairCount().getCanceled()));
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


    private void initFragment() {

        FragmentPagerAdapter mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int i) {
                return fragments.get(i);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return titleList.get(position);
            }
        };
        vpList.setAdapter(mAdapter);
        // With six pages, a limit of 5 keeps every other page alive, so all fragments stay loaded
        // while the user switches tabs.
        vpList.setOffscreenPageLimit(5);
        // Builds one tab per adapter page, using getPageTitle, and keeps the tab selection and the
        // pager page in step.
        tabList.setupWithViewPager(vpList);
    }

    @OnClick({R.id.iv_left, R.id.iv_right, R.id.tv_search, R.id.tv_repair_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            // Swaps the normal header actions for the search bar; no request is made until a key
            // is pressed in edSearch.
            case R.id.iv_right://搜索
                rlRight.setVisibility(View.GONE);
                rlSearch.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_search://取消搜索
                // Clearing the keyword sends event 4003 and reloads the counts, so the lists drop
                // their last filter.
                keyword = null;
                EventBusUtils.sendEvent(4003, keyword);
                getTitleCount();
                edSearch.setText("");
                rlSearch.setVisibility(View.GONE);
                rlRight.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_repair_add://新增
                startActivity(new Intent(this, AddRepairSelectTypeActivity.class));
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_repair_list_new;
    }


    @Override
    public void onAppEvent(EventBusUtils.AppEvent event) {
        super.onAppEvent(event);
        if ((event.getEventCode() == 4000)
                || (event.getEventCode() == 4003)
                || (event.getEventCode() == 4002)
                || (event.getEventCode() == 4001)
                || (event.getEventCode() == 4004)) {
            getTitleCount();
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Acts only on the key-up of Enter or Search, so one press searches once. Returning false
        // for the key-down and for other keys lets the EditText handle them normally.
        if (((keyCode == KeyEvent.KEYCODE_ENTER) || (keyCode == KeyEvent.KEYCODE_SEARCH))
                && (event.getAction() == KeyEvent.ACTION_UP)) {
            // An empty box gives an empty string rather than null, and that string is broadcast
            // and sent as the keyword.
            keyword = edSearch.getText().toString();
            EventBusUtils.sendEvent(4003, keyword);
            getTitleCount();
            return true;
        }
        return false;
    }
}
