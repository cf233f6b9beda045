/*
 * Shows the current shop's rooms in a two-column staggered grid with pull-to-refresh and paging,
 * plus four count tabs and three filter controls. The filter state lives in fields (building,
 * floor, layout ids, orientations, price range, status list). The popups, price dialog and tabs
 * update those fields and then call autoRefresh on the pull layout. The refresh callback resets
 * pageNum to 1 and sends the rent-product, listing and count requests. Each listing response
 * either replaces or appends adapter data, depending on pageNum, and then advances it. A
 * shop-change event clears every filter and reloads the building list, whose first entry becomes
 * the default building filter.
 */
package braneto.com.sighome.sigguanjia.house.fragment;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.sigguanjia.BaseFragment;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.appoint.bean.BiudingBean;
import braneto.com.sighome.sigguanjia.bean.BaseResponse;
import braneto.com.sighome.sigguanjia.dialog.HouseWindowDialog;
import braneto.com.sighome.sigguanjia.house.adapter.HouseStatusAdapter;
import braneto.com.sighome.sigguanjia.house.bean.ApartmentCount;
import braneto.com.sighome.sigguanjia.house.bean.HouseCardBean;
import braneto.com.sighome.sigguanjia.house.bean.RentProductBean;
import braneto.com.sighome.sigguanjia.login.bean.LoginBean;
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.service.activity.SearchActivity;
import braneto.com.sighome.sigguanjia.test.SelectHouseRightDialog;
import braneto.com.sighome.sigguanjia.utils.EventBusUtils;
import braneto.com.sighome.sigguanjia.utils.ShopManager;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;
import braneto.com.sighome.sigguanjia.utils.UserInfoManager;

public class HouseMainFragment extends BaseFragment {

    @BindView(R.id.ll_floor_status)
    LinearLayout llFloorStatus;
    @BindView(R.id.list_null)
    ImageView listNull;
    @BindView(R.id.house_recyclerView)
    RecyclerView houseRecyclerView;
    @BindView(R.id.house_pullTo)
    PullToRefreshLayout housePullTo;
    @BindViews({R.id.tv_building, R.id.tv_contract_status, R.id.tv_select})
    TextView[] tvScreens;
    @BindViews({R.id.house_vacancy, R.id.house_signing, R.id.house_rent, R.id.house_reservation})
    TextView[] tvCensus;
    HouseStatusAdapter adapter;
    /**
     * Both popups are created once in initPop. The building popup's listener is the only place in
     * this class that writes floorId.
     */
    private BuildingPopup buildingPopup;
    private RoomLayoutPopup roomLayoutPopup;
    /**
     * 楼栋id
     */
    int buildId = -1;
    /**
     * 楼层id
     */
    int floorId = -1;
    /**
     * A price of 0 means "no bound": both the listing and the count request send null instead of
     * the number, so 0 itself can never be used as a bound.
     */
    int minPrice = 0;
    int maxPrice = 0;

    /**
     * 房屋名称
     */
    String unionName = "";

    /**
     * This list is sent only to the listing query, as the contract-status array, and nothing in
     * this class adds to it.
     */
    List<Integer> contractStatusList = new ArrayList<>();

    /**
     * 房态筛选：户型ID
     */
    Integer[] apartmentLayoutIdList = new Integer[]{};

    /**
     * 房态筛选：朝向
     */
    List<Integer> towardList = new ArrayList<>();

    /**
     * The dialog is created lazily in showTimeSelect, so it stays null until the user first opens
     * it.
     */
    SelectHouseRightDialog priceDialog;
    HouseWindowDialog houseDialog;
    /**
     * Holds the status filter of the selected count tab, or stays empty when no tab is selected;
     * tabClick keeps it at one or two entries.
     */
    List<Integer> statusList = new ArrayList();
    /**
     * Starts as a default instance and is replaced only by a successful getRentProduct response;
     * apartData reads its checkout threshold for every page.
     */
    RentProductBean productBean = new RentProductBean();
    /**
     * The next page to request. It is reset to 1 by refresh, shop events and the building load,
     * and advanced only in apartData after a successful listing.
     */
    int pageNum = 1;
    int pageSize = 20;
    /**
     * Passed to the room dialog to decide whether actions are allowed. It is recomputed from the
     * login function list on start and on every shop change.
     */
    boolean roomPrivacy = false;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_house_main;
    }

    @Override
    protected void initViews() {
        // Privacy is read first and the popups are built before initData. This way the adapter and
        // refresh listener exist before getBuildingData can trigger the first refresh.
        getRoomPrivacy();
        initPop();
        initData();
        // The first listing load only happens through the building request's success path, so
        // nothing loads while no shop is selected.
        if (ShopManager.shareInst.getCurrentShopPure() != null) {
            getBuildingData(ShopManager.shareInst.getCurrentShop().getId());
        }
    }

    @Override
    protected void initData() {
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        houseRecyclerView.setLayoutManager(staggeredGridLayoutManager);
        adapter = new HouseStatusAdapter(getContext());
        houseRecyclerView.setAdapter(adapter);
        statusList.clear();
        housePullTo.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // A pull resets paging and sends three independent requests. finishRefresh runs at
                // once, so the spinner ends before any response arrives.
                pageNum = 1;
                getRentProduct();
                getApartmentStatement();
                getStatementCount();
                housePullTo.finishRefresh();
            }

            @Override
            public void loadMore() {
                // Load-more sends the current pageNum, which apartData has already advanced past
                // the last page it received.
                getApartmentStatement();
                housePullTo.finishLoadMore();
            }
        });
        // A card click passes the room id and its status text to showHouseDialog.
        adapter.setOnItemViewClickListener(this::showHouseDialog);
    }

    @Override
    public void onAppEvent(EventBusUtils.AppEvent event) {
        super.onAppEvent(event);
        // On a shop switch, every filter returns to its default: status tabs, layout selection,
        // building popup, and the orientation and price values.
        if (event.getEventCode() == ShopManager.EVENT_SHOP_CHANGED) {
            getRoomPrivacy();
            statusList.clear();
            // An index of -1 matches no tab, so all four count tabs return to the unselected
            // style.
            tvCensusChange(-1);
            if (roomLayoutPopup != null)
                roomLayoutPopup.choseAll();
            apartmentLayoutIdList = new Integer[]{};
            if (buildingPopup != null)
                buildingPopup.reset();
            // Orientation and price are only changed through the dialog's listener, so if the
            // dialog was never created they are still at their defaults.
            if (priceDialog != null) {
                priceDialog.reset();
                towardList.clear();
                maxPrice = 0;
                minPrice = 0;
            }
            // Reloading buildings selects the new shop's first building, and that success path
            // triggers the refresh.
            if (ShopManager.shareInst.getCurrentShop() != null)
                getBuildingData(ShopManager.shareInst.getCurrentShop().getId());
        } else if (event.getEventCode() == 3001) {
            // For this event the list is reloaded from page 1 with the current filters unchanged.
            pageNum = 1;
            housePullTo.autoRefresh();
        }
    }

    /**
     * 初始化弹窗
     */
    private void initPop() {
        //选择楼层
        buildingPopup = new BuildingPopup(getContext(), false);
        roomLayoutPopup = new RoomLayoutPopup(context);
        // The selected layout ids are copied into an array, because both queries take the layout
        // filter as an array.
        roomLayoutPopup.setRoomLayoutListener(apartmentLayoutIds -> {
            apartmentLayoutIdList = apartmentLayoutIds.toArray(new Integer[apartmentLayoutIds.size()]);

            housePullTo.autoRefresh();
        });
        // A floor id of -1 means the whole building. In that case the label shows only the
        // building name and the queries send null for the floor.
        buildingPopup.setSelectFloorListener((tbuildId, tbuildName, tfloorId, tfloorName) -> {
            buildId = tbuildId;
            floorId = tfloorId;
            housePullTo.autoRefresh();
            tvScreens[0].setText(tbuildName + (tfloorId == -1 ? "" : tfloorName));
        });
    }

    private void tvScreenChange(int x) {
        for (int i = 0; i < tvScreens.length; i++) {
            TextView view = tvScreens[i];
            // Only the text at index x gets the highlight colour and blue arrow; an x outside 0..2
            // leaves all three unhighlighted.
            view.setTextColor(i == x ? 0xff5B84FF : 0xff333333);
            Drawable drawable = getContext().getDrawable(i == x ? R.drawable.common_down_blue : R.drawable.common_down_gray);
            // setCompoundDrawables uses the drawable's bounds as given, so they must be set first
            // or the arrow would not be drawn.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvScreens[i].setCompoundDrawables(null, null, drawable, null);
        }
    }

    private void tvCensusChange(int x) {
        for (int i = 0; i < tvCensus.length; i++) {
            TextView view = tvCensus[i];
            view.setTextColor(i == x ? 0xff5B84FF : 0xff666666);
            view.setBackgroundResource(i == x ? R.drawable.bg_round_hourse_status_blue : R.drawable.bg_round_hourse_status_gray);
        }
    }

    /**
     * The three filter buttons open their popup or dialog and highlight themselves. The four count
     * tabs toggle the status filter, and the search area opens SearchActivity.
     */
    @OnClick({R.id.tv_building, R.id.tv_contract_status, R.id.tv_select, R.id.house_vacancy, R.id.house_signing, R.id.house_rent, R.id.house_reservation, R.id.lin_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //楼栋筛选
            case R.id.tv_building:
                showPopFloor();
                tvScreenChange(0);
                break;
            //户型筛选
            case R.id.tv_contract_status:
                showPopRoomLayout();
                tvScreenChange(1);
                break;
            //朝向筛选
            case R.id.tv_select:
                showTimeSelect();
                tvScreenChange(2);
                break;
            case R.id.house_vacancy:
                tabClick(0);
                break;
            case R.id.house_signing:
                tabClick(1);
                break;
            case R.id.house_rent:
                tabClick(2);
                break;
            case R.id.house_reservation:
                tabClick(3);
                break;
            case R.id.lin_search:
                ActivityUtils.startActivity(SearchActivity.class);
                break;
        }
    }

    public void tabClick(int x) {
        // Tabs act as a toggle. Tapping signing (x=1) with no filter gives statusList [2, 5] and
        // highlights tab 1. Tapping it again finds 2 in the list, clears it, and sets x to -1 so
        // no tab is highlighted.
        if (!statusList.contains(addType(x))) {
            statusList.clear();
            statusList.add(addType(x));
            if (x == 1) statusList.add(5);
        } else {
            statusList.clear();
            x = -1;
        }
        // The refresh runs whether the tab was selected or cleared, so the list always matches the
        // tab state.
        housePullTo.autoRefresh();
        tvCensusChange(x);
    }


    public void getBuildingData(Integer shopId) {
        // On success with at least one building, the first one becomes buildId and the label, and
        // a page-1 refresh starts. An empty list or a failure leaves buildId and floorId as they
        // were.
        RetrofitUitls.getApi().getOptionsBuilding(shopId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(HouseMainFragment.this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<List<BiudingBean>>>() {
                    @Override
                    public void onNext(BaseResponse<List<BiudingBean>> listBaseResponse) {
                        if (listBaseResponse.isSuccess()) {
                            if (!listBaseResponse.getData().isEmpty()) {
                                buildId = listBaseResponse.getData().get(0).getId();
                                tvScreens[0].setText(listBaseResponse.getData().get(0).getBuildName());
                                pageNum = 1;
                                housePullTo.autoRefresh();
                            }
                        }
                    }
                });

    }

    // 获取是定私服务配置条件
    public void getRentProduct() {
        // With no current shop, the method returns early and productBean keeps its previous value.
        if (ShopManager.shareInst.getCurrentShop() == null) {
            return;
        }
        RetrofitUitls.getApi().getRentProduct(ShopManager.shareInst.getCurrentShop().getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<RentProductBean>>() {
                    @Override
                    public void onNext(BaseResponse<RentProductBean> rentProductBeanBaseResponse) {
                        if (rentProductBeanBaseResponse.isSuccess()) {
                            productBean = rentProductBeanBaseResponse.getData();
                        }
                    }
                });
    }


    public void listIsNull(int result) {
        // A count of 0 shows the empty-list image; any other count hides it.
        listNull.setVisibility(result == 0 ? View.VISIBLE : View.GONE);
    }

    public void getApartmentStatement() {
        if (ShopManager.shareInst.getCurrentShop() == null) {
            return;
        }
        // Disposing the previous in-flight listing request keeps a response for an older filter or
        // page from landing after this one.
        if (disposableHome != null && !disposableHome.isDisposed()) disposableHome.dispose();
        showProgress();
        // Unset filters are sent as null: a floorId of -1, an empty name and zero prices. buildId
        // is sent as is, even while it is still -1.
        RetrofitUitls.getApi().getApartmentStatement(statusList.toArray(new Integer[statusList.size()]),
                contractStatusList.toArray(new Integer[contractStatusList.size()]),
                apartmentLayoutIdList,
                towardList.toArray(new Integer[towardList.size()]),
                pageNum,
                pageSize,
                null,
                ShopManager.shareInst.getCurrentShop().getId(),
                buildId, floorId == -1 ? null : floorId, TextUtils.isEmpty(unionName) ? null : unionName, minPrice == 0 ? null : minPrice + "", maxPrice == 0 ? null : maxPrice + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<List<HouseCardBean>>>() {
                    @Override
                    public void showSubscribe(Disposable d) {
                        super.showSubscribe(d);
                        // The disposable is kept so that the next call can cancel this request.
                        disposableHome = d;
                    }

                    @Override
                    public void onNext(BaseResponse<List<HouseCardBean>> listBaseResponse) {
                        dismiss();
                        if (listBaseResponse.isSuccess() && listBaseResponse.getData() != null) {
                            apartData(listBaseResponse.getData());
                        } else {
                            // For a non-success response or null data, the list is only emptied on
                            // page 1, and the server's message is shown as a toast.
                            listNullData();
                            ToastUtils.showToast(listBaseResponse.getMessage());
                        }
                    }

                    @Override
                    public void showErrorMessage(Throwable throwable) {
                        super.showErrorMessage(throwable);
                        dismiss();
                        listNullData();
                    }
                });
    }

    private void listNullData() {
        // On later pages a failure leaves the loaded cards and pageNum untouched, so the next
        // load-more retries the same page.
        if (pageNum == 1) {
            adapter.setListData(new ArrayList<>(), false, 0);
            listIsNull(0);
        }
    }

    private void apartData(List<HouseCardBean> data) {
        // The threshold is passed with every page so the adapter can apply it to the new cards.
        int checkoutThresh = productBean.getProductParamsInfoDTO().getCheckoutThresh();
        if (pageNum == 1) {
            adapter.setListData(data, false, checkoutThresh);
            listIsNull(data.size());
        } else {
            adapter.setListData(data, true, checkoutThresh);
            dataNull(data.size());
        }
        // pageNum advances even when the page is empty. For example, refresh asks for page 1 and
        // 20 cards replace the list, so pageNum becomes 2; load-more then asks for page 2,
        // appends, and pageNum becomes 3.
        pageNum += 1;
    }

    /**
     * 判断数据是否存在
     *
     * @param result
     */
    public void dataNull(int result) {
        // Only appended pages reach this method, so an empty first page shows the empty image
        // instead of this toast.
        if (result == 0) {
            ToastUtils.showToast("没有更多数据了");
        }
    }

    /**
     * 房态展示查询数量
     */
    public void getStatementCount() {
        if (ShopManager.shareInst.getCurrentShop() == null) {
            return;
        }
        // The counts use the layout, orientation, building, floor and price filters but not
        // statusList, so selecting a tab does not change the numbers on the tabs.
        RetrofitUitls.getApi().getStatementCount(
                apartmentLayoutIdList,
                towardList.toArray(new Integer[towardList.size()]),
                ShopManager.shareInst.getCurrentShop().getId(),
                buildId,
                floorId == -1 ? null : floorId,
                null, minPrice == 0 ? null : minPrice + "", maxPrice == 0 ? null : maxPrice + ""
        )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<ApartmentCount>>() {
                    @Override
                    public void onNext(BaseResponse<ApartmentCount> response) {
                        if (response.isSuccess()) {
                            // Each tab label is its fixed prefix followed by the count; a
                            // non-success response leaves the previous numbers in place.
                            tvCensus[0].setText("空置" + response.getData().getNoRentNum());
                            tvCensus[1].setText("签约" + response.getData().getSignedNum());
                            tvCensus[2].setText("在住" + response.getData().getRentNum());
                            tvCensus[3].setText("预定" + response.getData().getReserveNum());
                        }
                    }

                    @Override
                    public void showErrorMessage(Throwable throwable) {
                        super.showErrorMessage(throwable);
                        // On an error the labels fall back to the bare prefixes, so stale counts
                        // are not shown.
                        tvCensus[0].setText("空置");
                        tvCensus[1].setText("签约");
                        tvCensus[2].setText("在住");
                        tvCensus[3].setText("预定");
                    }
                });
    }

    /**
     * Set in showSubscribe and read at the start of getApartmentStatement.
     */
    Disposable disposableHome;

    public void showHouseDialog(int id, String houseStatus) {
        // The dialog is created once and reused. Text, room id and roomPrivacy are set again on
        // each call, so a permission change after a shop switch still takes effect.
        if (houseDialog == null) {
            houseDialog = new HouseWindowDialog(getContext());
        }
        houseDialog.setText(houseStatus);
        houseDialog.setCanDo(roomPrivacy);
        houseDialog.setHouseId(id);
        houseDialog.show();
    }

    public void showTimeSelect() {
        if (priceDialog == null) {
            priceDialog = new SelectHouseRightDialog(getContext());
            // The listener is registered once, when the dialog is created. Its parameters shadow
            // the fields, hence the this. prefixes, and the orientation values are copied into the
            // field's own list.
            priceDialog.setDataChangeListener((minPrice, maxPrice, towardList) -> {
                this.towardList.clear();
                this.towardList.addAll(towardList);
                this.maxPrice = maxPrice;
                this.minPrice = minPrice;
                housePullTo.autoRefresh();
            });
        }
        priceDialog.show();
    }

    //楼栋
    public void showPopFloor() {
        // The popup is anchored below the filter bar.
        buildingPopup.showAsDown(llFloorStatus);
    }

    //房间户型选择
    public void showPopRoomLayout() {
        // The current layout selection is passed in so the popup can show it when it opens.
        roomLayoutPopup.showAsDown(llFloorStatus, apartmentLayoutIdList);
    }

    // 将统计标签下标映射为房间状态值
    public int addType(int tabIndex) {

        // Maps tab index to status: 0→0, 1→2, 2→3, 3→1; any other index also yields 2.
        if (tabIndex == 3) return 1;
        if (tabIndex == 2) return 3;
        //待出租
        if (tabIndex == 0) return 0;

        return 2;
    }

    /**
     * 获取房态权限
     */
    private void getRoomPrivacy() {
        // The last entry with the matching name decides the value: a null edit status or 1 gives
        // true. If no entry matches, roomPrivacy keeps its previous value rather than reverting to
        // false.
        List<LoginBean.FunctionBean> functionList = UserInfoManager.shareInst.getFunctionList();
        if (functionList != null && functionList.size() > 0) {
            for (int i = 0; i < functionList.size(); i++) {
                if ("房态".equals(functionList.get(i).getFunctionName())) {
                    roomPrivacy = functionList.get(i).getFunctionEditStatus() == null || functionList.get(i).getFunctionEditStatus() == 1;
                }
            }
        }
    }
}
