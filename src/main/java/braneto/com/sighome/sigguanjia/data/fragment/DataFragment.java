/*
 * Shows a data dashboard: it loads the user's villages, fetches a three-value summary for a set of
 * village ids into a three-column grid, and hosts three child fragments (income, rent, renting),
 * of which only one is visible at a time. Loading starts only when the login function list
 * contains an entry named 工作台. getVillageData then refills the village lists, requests the summary
 * for all ids, pushes the selected ids to each existing child and shows the current tab. A new
 * village selection comes back through onActivityResult, which repeats the summary request and
 * child refresh for just that selection.
 */
package braneto.com.sighome.sigguanjia.data.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.sigguanjia.BaseFragment;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.bean.BaseResponse;
import braneto.com.sighome.sigguanjia.data.activity.SelectShopActivity;
import braneto.com.sighome.sigguanjia.data.adapter.SummaryAdapter;
import braneto.com.sighome.sigguanjia.data.bean.SummaryBean;
import braneto.com.sighome.sigguanjia.data.bean.VillageBean;
import braneto.com.sighome.sigguanjia.data.loadsir.EmptyCallback;
import braneto.com.sighome.sigguanjia.login.bean.LoginBean;
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.utils.UserInfoManager;

//数据
public class DataFragment extends BaseFragment implements SummaryAdapter.ItemClickListener {

    /**
     * Child fragments stay null until showFragment creates them or findRestored recovers an
     * instance the activity's fragment manager already holds.
     */
    DataIncomeFragment frIncome;
    DataRentFragment frRent;
    DataRentingFragment frRenting;

    @BindView(R.id.rv_title)
    RecyclerView rvTitle;
    @BindView(R.id.tv_shop)
    TextView tvShop;

    private SummaryAdapter adapter;
    private LoadService<?> loadService;

    /**
     * villageList and allVillageIds are refilled together from each successful village response;
     * selectVillageIds starts equal to all ids and is later replaced by the shop picker's result.
     */
    private List<VillageBean> villageList = new ArrayList<>();
    private List<Integer> allVillageIds = new ArrayList<>();
    private List<Integer> selectVillageIds = new ArrayList<>();
    private SummaryBean summaryBean = new SummaryBean();
    private List<String> summaryList = new ArrayList<>();

    /**
     * Index of the visible child: 0 income, 1 rent, 2 renting. It starts at the income tab and is
     * kept across village reloads.
     */
    private int position = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_data;
    }

    @Override
    protected void initViews() {
        // The grid and its retry handler are set up only when a function named 工作台 is present, so
        // without it adapter and loadService stay null.
        List<LoginBean.FunctionBean> function = UserInfoManager.shareInst.getFunctionList();
        if (null != function && function.size() > 0) {
            for (int i = 0; i < function.size(); i++) {
                if ("工作台".equals(function.get(i).getFunctionName())) {
                    initTitle();
                    break;
                }
            }
        }
    }

    private void initTitle() {
        GridLayoutManager layoutManger = new GridLayoutManager(getActivity(), 3);
        rvTitle.setLayoutManager(layoutManger);
        GridDividerItemDecoration gridDividerItemDecoration = new GridDividerItemDecoration(15);
        rvTitle.addItemDecoration(gridDividerItemDecoration);
        adapter = new SummaryAdapter(context, summaryList, this::itemClick);
        rvTitle.setAdapter(adapter);
        // On retry from the empty state, a missing village list is fetched again from scratch;
        // otherwise the summary is requested again for all villages, not the current selection.
        loadService = new LoadSir.Builder()
                .addCallback(new EmptyCallback())
                .build()
                .register(rvTitle, view -> {
                    if (allVillageIds.isEmpty()) {
                        initData();
                    } else {
                        getSummaryData(allVillageIds);
                    }
                });
    }

    @Override
    protected void initData() {
        // Same gate as initViews: without the 工作台 function no request is made.
        List<LoginBean.FunctionBean> function = UserInfoManager.shareInst.getFunctionList();
        if (null != function && function.size() > 0) {
            for (int i = 0; i < function.size(); i++) {
                if ("工作台".equals(function.get(i).getFunctionName())) {
                    getVillageData();
                    break;
                }
            }
        }

    }

    private void getVillageData() {
        RetrofitUitls.getApi().villageList().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<List<VillageBean>>>() {
                    @Override
                    public void onNext(BaseResponse<List<VillageBean>> response) {
                        // The lists are cleared only on success; on a failure code they keep their
                        // earlier values, yet the summary request and child refresh below still
                        // run with them.
                        if (response.getCode() == BaseResponse.CODE_SUCCESS) {
                            allVillageIds.clear();
                            selectVillageIds.clear();
                            villageList.clear();
                            villageList.addAll(response.getData());
                            for (int i = 0; i < response.getData().size(); i++) {
                                allVillageIds.add(response.getData().get(i).getId());
                            }
                            selectVillageIds.addAll(allVillageIds);
                        }
                        getSummaryData(allVillageIds);
                        // Recovers children the fragment manager may already hold, for example
                        // after recreation, so they are refreshed instead of added a second time.
                        if (frIncome == null) {
                            frIncome = findRestored(DataIncomeFragment.class);
                        }
                        if (frRent == null) {
                            frRent = findRestored(DataRentFragment.class);
                        }
                        if (frRenting == null) {
                            frRenting = findRestored(DataRentingFragment.class);
                        }
                        if (frIncome != null) {
                            frIncome.setVillages(selectVillageIds);
                            frIncome.initData();
                        }
                        if (frRent != null) {
                            frRent.setVillages(selectVillageIds);
                            frRent.initData();
                        }
                        if (frRenting != null) {
                            frRenting.setVillages(selectVillageIds);
                            frRenting.initData();
                        }
                        // Shows the remembered tab; if that child does not exist yet, it is
                        // created with the selected ids.
                        showFragment(position);
                    }

                    @Override
                    public void showErrorMessage(Throwable throwable) {
                        Toast.makeText(getActivity(), throwable.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void getSummaryData(List<Integer> ids) {
        RetrofitUitls.getApi().dataSummary(ids).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<SummaryBean>>() {
                    @Override
                    public void onNext(BaseResponse<SummaryBean> response) {
                        // The values go in a fixed order, one per grid cell: total income, rent
                        // rate, then living number.
                        if (response.getCode() == BaseResponse.CODE_SUCCESS) {
                            summaryBean = response.getData();
                            summaryList.clear();
                            summaryList.add(summaryBean.getTotalIncome());
                            summaryList.add(summaryBean.getRentRate());
                            summaryList.add(summaryBean.getLivingNum());
                            adapter.notifyDataSetChanged();
                            loadService.showSuccess();
                        } else {
                            // A failure code or network error shows the empty state; tapping it
                            // triggers the retry handler set in initTitle.
                            Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
                            loadService.showCallback(EmptyCallback.class);
                        }
                    }

                    @Override
                    public void showErrorMessage(Throwable throwable) {
                        Toast.makeText(getActivity(), throwable.getMessage(), Toast.LENGTH_SHORT).show();
                        loadService.showCallback(EmptyCallback.class);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 0 finishing with result code 2 is applied. The selectIdList extra replaces
        // the selection; for example, picking ids 3 and 7 makes the summary and every existing
        // child reload for just those two villages.
        if (requestCode == 0 && resultCode == 2) {
            selectVillageIds.clear();
            selectVillageIds.addAll((List<Integer>) data.getSerializableExtra("selectIdList"));
            getSummaryData(selectVillageIds);
            if (frIncome != null) {
                frIncome.setVillages(selectVillageIds);
                frIncome.initData();
            }
            if (frRent != null) {
                frRent.setVillages(selectVillageIds);
                frRent.initData();
            }
            if (frRenting != null) {
                frRenting.setVillages(selectVillageIds);
                frRenting.initData();
            }
        }
    }

    @Override
    public void itemClick(int position) {
        // Storing the position first lets later village reloads reopen the same tab.
        this.position = position;
        showFragment(position);
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.tv_shop)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_shop) {
            // Before villages have loaded, a tap retries the fetch instead of opening the picker,
            // but only if the grid was set up. After loading, it opens the picker with all
            // villages and the current selection.
            if (villageList.isEmpty()) {
                if (adapter != null) {
                    getVillageData();
                }
            } else {
                SelectShopActivity.show(this, villageList, selectVillageIds);
            }
        }
    }

    /**
     * Returns the first fragment of the given type in the activity's support fragment manager, or
     * null when there is none.
     */
    private <T> T findRestored(Class<T> type) {
        for (Fragment f : getActivity().getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    private void showFragment(int position) {
        // Hides every existing child first, then shows or creates the one for position inside
        // rl_fr; any other position leaves all of them hidden.
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        //隐藏fragment
        if (frIncome != null) {
            ft.hide(frIncome);
        }
        if (frRent != null) {
            ft.hide(frRent);
        }
        if (frRenting != null) {
            ft.hide(frRenting);
        }
        switch (position) {
            case 0:
                if (frIncome == null) {
                    frIncome = new DataIncomeFragment();
                    ft.add(R.id.rl_fr, frIncome);
                    frIncome.setVillages(selectVillageIds);
                } else {
                    ft.show(frIncome);
                }
                break;
            case 1:
                if (frRent == null) {
                    frRent = new DataRentFragment();
                    ft.add(R.id.rl_fr, frRent);
                    frRent.setVillages(selectVillageIds);
                } else {
                    ft.show(frRent);
                }
                break;
            case 2:
                if (frRenting == null) {
                    frRenting = new DataRentingFragment();
                    ft.add(R.id.rl_fr, frRenting);
                    frRenting.setVillages(selectVillageIds);
                } else {
                    ft.show(frRenting);
                }
                break;
        }
        // commitAllowingStateLoss lets the switch go through even after state has been saved, at
        // the cost that it may be lost on restore.
        ft.commitAllowingStateLoss();
    }
}
