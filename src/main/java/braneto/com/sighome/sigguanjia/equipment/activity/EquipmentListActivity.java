/*
 * Pulling to refresh and loading more drive one paging loop. refresh() resets pageNum to 1 and
 * loadMore() checks hasNextPage, then both call getData(). getData() sends the shop id with the
 * nullable building, floor, status, type and keyword filters, and its reply either replaces or
 * extends the list that the adapter shares. Filter popups, the building popup, the search box and
 * app events change the filters, update the labels through showFilterTexts and end in
 * layoutRefresh.autoRefresh(), which starts the refresh through the listener set in initViews.
 */
package braneto.com.sighome.sigguanjia.equipment.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.bean.BaseResponse;
import braneto.com.sighome.sigguanjia.bean.PageInfo;
import braneto.com.sighome.sigguanjia.equipment.adapter.EquipmentAdapter;
import braneto.com.sighome.sigguanjia.equipment.bean.CheckItemBean;
import braneto.com.sighome.sigguanjia.equipment.bean.RoomListBean;
import braneto.com.sighome.sigguanjia.equipment.pop.DeviceTopPopup;
import braneto.com.sighome.sigguanjia.house.fragment.BuildingPopup;
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.utils.EventBusUtils;
import braneto.com.sighome.sigguanjia.utils.ShopManager;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;

/**
 * Device management (设备管理, from the workbench): the rooms of the current shop with the state of
 * their lock, water meter and electricity meter, filtered by building/floor, device type and device
 * status, and searched by room name. The workbench may preselect a device type through "deviceType"
 * (7 lock, 10 electricity meter, 12 water meter) and passes the meter-reading rights "energySee" and
 * "energyWrite", which go on to the room's EquipmentDetailActivity.
 */
public class EquipmentListActivity extends AbstractBaseActivity implements BaseRefreshListener,
        DeviceTopPopup.SelectItemListener, BuildingPopup.SelectFloorListener {

    @BindView(R.id.rv_list)
    RecyclerView rvEquipment;
    @BindView(R.id.tv_build)
    TextView tvBuild;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.ll_sel)
    LinearLayout llSel;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_right)
    RelativeLayout rlRight;
    @BindView(R.id.tv_search)
    TextView ivSearch;
    @BindView(R.id.ed_search)
    EditText edSearch;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.iv_type)
    ImageView ivType;
    @BindView(R.id.iv_build)
    ImageView ivBuild;
    @BindView(R.id.layout_refresh)
    PullToRefreshLayout layoutRefresh;

    /**
     * Popup indexes handed to DeviceTopPopup and given back in onItemClick.
     */
    static final int POP_TYPE = 1;
    static final int POP_STATUS = 2;

    /**
     * Device type codes of the server, as the workbench uses them.
     */
    static final int TYPE_LOCK = 7;
    static final int TYPE_ELECTRICITY = 10;
    static final int TYPE_WATER = 12;

    /**
     * The adapter is handed this same list in initViews. Every change to it therefore needs
     * adapter.notifyDataSetChanged() before it shows on screen.
     */
    private final List<RoomListBean> list = new ArrayList<>();
    private final EquipmentAdapter adapter = new EquipmentAdapter();
    private final List<CheckItemBean> typeItems = new ArrayList<>();
    private final List<CheckItemBean> statusItems = new ArrayList<>();
    private DeviceTopPopup typePopup;
    private DeviceTopPopup statusPopup;
    private BuildingPopup buildingPopup;

    private boolean energySee = false;
    private boolean energyWrite = false;
    /**
     * A null filter means "all". The null is passed as is to deviceRoomList.
     */
    private Integer buildId = null;
    private Integer floorId = null;
    private Integer deviceType = null;
    private Integer status = null;
    private String keyWord = null;
    /**
     * The next page to ask for, starting at 1. It moves on only after a successful reply.
     */
    private int pageNum = 1;
    private final int pageSize = 20;
    private boolean hasNextPage = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_equipment_list_screen;
    }

    @Override
    public void initViews() {
        hiddenNaviBar();
        tvTitle.setText("设备管理");
        // Both rights default to false if the caller did not send them. They are only passed on to
        // the detail screen.
        energySee = getIntent().getBooleanExtra("energySee", false);
        energyWrite = getIntent().getBooleanExtra("energyWrite", false);
        if (getIntent().hasExtra("deviceType")) {
            // A missing or negative value falls back to null, so a sentinel such as -1 means no
            // type filter.
            deviceType = getIntent().getIntExtra("deviceType", -1);
            if (deviceType < 0) {
                deviceType = null;
            }
        }

        // The option lists must be filled before the popups are built, because the popups receive
        // these list objects. showFilterTexts reads them as well.
        initPopData();
        typePopup = new DeviceTopPopup(this, typeItems, POP_TYPE, this);
        statusPopup = new DeviceTopPopup(this, statusItems, POP_STATUS, this);
        buildingPopup = new BuildingPopup(this, true);
        buildingPopup.setSelectFloorListener(this);
        showFilterTexts();

        rvEquipment.setLayoutManager(new LinearLayoutManager(this));
        rvEquipment.setAdapter(adapter);
        // From here on the adapter and this activity share the list, so the click handler below
        // can index it by position.
        adapter.setNewInstance(list);
        adapter.setOnItemClickListener((quickAdapter, view, position) -> openRoom(list.get(position)));
        layoutRefresh.setRefreshListener(this);

        // A single key press sends both DOWN and UP, so acting only on UP makes one search per
        // press. Returning true consumes the key, so Enter adds no newline.
        edSearch.setOnKeyListener((v, keyCode, event) -> {
            if ((keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_SEARCH)
                    && event.getAction() == KeyEvent.ACTION_UP) {
                String text = edSearch.getText().toString().trim();
                // A blank entry becomes null, which sends no keyword and shows every room again.
                keyWord = text.isEmpty() ? null : text;
                hideSoft(edSearch);
                layoutRefresh.autoRefresh();
                return true;
            }
            return false;
        });
    }

    @Override
    public void initData() {
        layoutRefresh.autoRefresh();
    }

    /**
     * Fills the two option lists; the entry matching the current filter is the checked one.
     */
    private void initPopData() {
        // The lists are cleared first, so calling this again does not add the options twice.
        typeItems.clear();
        typeItems.add(new CheckItemBean("全部", -1, deviceType == null));
        // Integer.valueOf(...).equals(deviceType) is false when deviceType is null. Comparing with
        // == would unbox the null and throw NullPointerException.
        typeItems.add(new CheckItemBean("智能门锁", TYPE_LOCK, Integer.valueOf(TYPE_LOCK).equals(deviceType)));
        typeItems.add(new CheckItemBean("智能电表", TYPE_ELECTRICITY, Integer.valueOf(TYPE_ELECTRICITY).equals(deviceType)));
        typeItems.add(new CheckItemBean("智能水表", TYPE_WATER, Integer.valueOf(TYPE_WATER).equals(deviceType)));

        statusItems.clear();
        // The "all" option carries code -1, which onItemClick turns back into a null filter.
        statusItems.add(new CheckItemBean("全部", -1, true));
        statusItems.add(new CheckItemBean("在线", 1, false));
        statusItems.add(new CheckItemBean("离线", 0, false));
    }

    /**
     * Shows the chosen option as the filter's label, or the filter's name while it is "all".
     */
    private void showFilterTexts() {
        // With deviceType null the label reads as the filter's name. Otherwise it reads as the
        // first option whose isCheckable() is true, or the name again if none is.
        tvType.setText(deviceType == null ? "设备类型" : checkedName(typeItems, "设备类型"));
        tvStatus.setText(status == null ? "设备状态" : checkedName(statusItems, "设备状态"));
        // Turns the arrow 180 degrees while a filter is set, to mark it as active.
        ivType.setRotation(deviceType == null ? 0 : 180);
        ivStatus.setRotation(status == null ? 0 : 180);
        ivBuild.setRotation(buildId == null ? 0 : 180);
    }

    /**
     * Returns the name of the first item whose isCheckable() is true, or fallback if no item
     * matches.
     */
    private static String checkedName(List<CheckItemBean> items, String fallback) {
        for (CheckItemBean item : items) {
            if (item.isCheckable()) {
                return item.getName();
            }
        }
        return fallback;
    }

    /**
     * Only the room's apartId and the two rights are passed. The detail screen loads the rest
     * itself.
     */
    private void openRoom(RoomListBean bean) {
        Intent intent = new Intent(mContext, EquipmentDetailActivity.class);
        intent.putExtra("apartId", bean.getApartId());
        intent.putExtra("energySee", energySee);
        intent.putExtra("energyWrite", energyWrite);
        startActivity(intent);
    }

    private void getData() {
        // Both indicators are stopped before returning. Without this, a pull with no shop selected
        // would spin forever.
        if (ShopManager.shareInst.getCurrentShop() == null) {
            layoutRefresh.finishRefresh();
            layoutRefresh.finishLoadMore();
            ToastUtils.showToast("未选择门店");
            return;
        }
        // The page number is captured at send time. A refresh that resets pageNum while this
        // request is in flight therefore does not change how this reply is applied.
        final int requested = pageNum;
        RetrofitUitls.getApi()
                .deviceRoomList(ShopManager.shareInst.getCurrentShop().getId(), buildId, floorId, status, deviceType,
                        requested, pageSize, keyWord, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<PageInfo<RoomListBean>>>() {
                    @Override
                    public void showErrorMessage(Throwable throwable) {
                        // On error the list is left as it was, and only the spinners and the empty
                        // view are updated.
                        layoutRefresh.finishRefresh();
                        layoutRefresh.finishLoadMore();
                        adapter.setEmptyView(R.layout.layout_empty);
                        ToastUtils.showToast(throwable.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<PageInfo<RoomListBean>> response) {
                        layoutRefresh.finishRefresh();
                        layoutRefresh.finishLoadMore();
                        if (response.isSuccess()) {
                            // A page-1 reply replaces the list, and any later page is appended to
                            // it.
                            if (requested == 1) {
                                list.clear();
                            }
                            PageInfo<RoomListBean> page = response.getData();
                            if (page != null && page.getList() != null) {
                                list.addAll(page.getList());
                            }
                            // For example, pages = 3: after page 2 the flag is true, and after
                            // page 3 it is false. A null page also gives false.
                            hasNextPage = page != null && page.getPages() > requested;
                            // pageNum is set from the captured number, not incremented, so two
                            // replies for the same page cannot skip a page.
                            pageNum = requested + 1;
                        } else {
                            ToastUtils.showToast(response.getMessage());
                        }
                        // The empty view is set in both branches, so an empty result shows the
                        // empty layout rather than a blank list.
                        adapter.setEmptyView(R.layout.layout_empty);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @OnClick({R.id.tv_build, R.id.tv_type, R.id.tv_status, R.id.iv_left, R.id.iv_right, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            // Swaps the title bar for the search bar. The search itself starts only on Enter.
            case R.id.iv_right:     // 打开搜索
                rlRight.setVisibility(View.GONE);
                rlSearch.setVisibility(View.VISIBLE);
                edSearch.requestFocus();
                break;
            case R.id.tv_search:    // 取消搜索
                edSearch.setText("");
                rlSearch.setVisibility(View.GONE);
                rlRight.setVisibility(View.VISIBLE);
                hideSoft(edSearch);
                // Reloads only if a keyword had been applied. Cancelling a search that was never
                // run costs no request.
                if (keyWord != null) {
                    keyWord = null;
                    layoutRefresh.autoRefresh();
                }
                break;
            case R.id.tv_build:
                // The other popups are dismissed first, so at most one dropdown is open below
                // llSel.
                typePopup.dismiss();
                statusPopup.dismiss();
                buildingPopup.showAsDown(llSel);
                break;
            case R.id.tv_type:
                statusPopup.dismiss();
                typePopup.showAsDown(llSel);
                break;
            case R.id.tv_status:
                typePopup.dismiss();
                statusPopup.showAsDown(llSel);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(int type, int position) {
        if (type == POP_TYPE) {
            int code = typeItems.get(position).getCode();
            // Negative codes are the "all" options and become null, for example "all" (-1) gives
            // no type filter.
            deviceType = code < 0 ? null : code;
            typePopup.dismiss();
        } else if (type == POP_STATUS) {
            int code = statusItems.get(position).getCode();
            status = code < 0 ? null : code;
            statusPopup.dismiss();
        }
        showFilterTexts();
        layoutRefresh.autoRefresh();
    }

    @Override
    public void select(int buildId, String buildName, int floorId, String floorName) {
        // -1 from the popup means "all".
        if (buildId == -1) {
            this.buildId = null;
            this.floorId = null;
            tvBuild.setText("楼栋楼层");
        } else if (floorId == -1) {
            // A building picked with floor -1 filters on the whole building.
            this.buildId = buildId;
            this.floorId = null;
            tvBuild.setText(buildName);
        } else {
            this.buildId = buildId;
            this.floorId = floorId;
            // The label joins building and floor names with no separator.
            tvBuild.setText(String.format("%s%s", buildName, floorName));
        }
        showFilterTexts();
        layoutRefresh.autoRefresh();
    }

    @Override
    public void refresh() {
        // Setting pageNum to 1 makes the reply replace the list.
        pageNum = 1;
        getData();
    }

    @Override
    public void loadMore() {
        // Without a next page no request is sent, and the load-more spinner must be stopped here.
        if (!hasNextPage) {
            layoutRefresh.finishLoadMore();
            ToastUtils.showToast("没有更多数据了");
            return;
        }
        getData();
    }

    @Override
    public void onAppEvent(EventBusUtils.AppEvent appEvent) {
        // The base handler runs first. Any other event code only reaches the base class.
        super.onAppEvent(appEvent);
        // 3000: the shop changed, the building filter of the old shop no longer applies.
        if (appEvent.getEventCode() == ShopManager.EVENT_SHOP_CHANGED) {
            // The floor is cleared with the building, because a floor only has meaning inside its
            // building.
            buildId = null;
            floorId = null;
            tvBuild.setText("楼栋楼层");
            showFilterTexts();
            layoutRefresh.autoRefresh();
        } else if (appEvent.getEventCode() == 8000) {
            // 8000: a device of a room was bound or unbound (EquipmentDetailActivity); the room's row changed.
            layoutRefresh.autoRefresh();
        }
    }
}
