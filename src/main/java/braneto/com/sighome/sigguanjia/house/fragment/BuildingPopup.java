/*
 * Drives a two-pane popup for picking a building and then a floor in the current shop, and reports
 * the choice through a listener. showAsDown loads buildings when the current shop has changed.
 * getBuildingData then selects the first building and calls getFloorData, and each building click
 * that changes the id reloads floors. The adapters are given buildList and floorList themselves,
 * so the fetch callbacks refill those same lists. The selection lives in shared fields (ids,
 * names, positions) that the click handlers, reset and the callbacks all update, and the clear and
 * confirm buttons send those fields to the listener.
 */
package braneto.com.sighome.sigguanjia.house.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.appoint.bean.BiudingBean;
import braneto.com.sighome.sigguanjia.appoint.bean.FloorBean;
import braneto.com.sighome.sigguanjia.bean.BaseResponse;
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.test.PopLeftAdapter;
import braneto.com.sighome.sigguanjia.test.PopRightAdapter;
import braneto.com.sighome.sigguanjia.utils.PopupWindowBottomGreyUtil;
import braneto.com.sighome.sigguanjia.utils.ShopManager;

public class BuildingPopup {

    List<BiudingBean> buildList = new ArrayList<>();
    List<FloorBean> floorList = new ArrayList<>();
    int buildId = 0;
    /**
     * -1 stands for the 全部 floor entry that getFloorData puts first in floorList, which is why
     * floorPos 0 pairs with it.
     */
    int floorId = -1;
    int buildPos = 0;
    int floorPos = 0;
    String buildName = "";
    String floorName = "全部";
    /**
     * When true, a 全部 building with id -1 is put at the head of buildList, and reset selects it.
     */
    boolean isOptAll = false;
    /**
     * Id of the shop whose buildings were last requested; it is 0 until showAsDown sees a current
     * shop, so the first show with a shop of another id triggers a fetch.
     */
    int villageId = 0;
    PopupWindowBottomGreyUtil popupWindowBottomGayUtil;
    PopLeftAdapter adapterBuild;
    PopRightAdapter adapterFloor;
    View popupView;

    public BuildingPopup(Context context, boolean isOptAll) {
        this.isOptAll = isOptAll;
        popupView = LayoutInflater.from(context).inflate(R.layout.pop_select_grid, null);
        popupWindowBottomGayUtil = new PopupWindowBottomGreyUtil(context, popupView);
        RecyclerView rvLeft = popupView.findViewById(R.id.rv_left);
        RecyclerView rvRight = popupView.findViewById(R.id.rv_right);

        rvLeft.setLayoutManager(new LinearLayoutManager(context));
        rvLeft.setAdapter(adapterBuild = new PopLeftAdapter());
        rvRight.setLayoutManager(new GridLayoutManager(context, 3));
        rvRight.setAdapter(adapterFloor = new PopRightAdapter());
        // The adapter is handed the list object itself, so later clear and addAll calls on
        // floorList change the adapter's data without another setNewInstance.
        adapterFloor.setNewInstance(floorList);

        adapterBuild.setNewInstance(buildList);
        adapterBuild.setSelectPosition(buildPos);
        adapterBuild.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            buildPos = position;
            adapterBuild.setSelectPosition(position);
            // Clicking the building that is already selected only moves the highlight; a different
            // id resets the floor choice to 全部 and reloads floors.
            if (buildId != buildList.get(position).getId()) {
                floorPos = 0;
                floorId = -1;
                floorName = "全部";
                buildId = buildList.get(position).getId();
                buildName = buildList.get(position).getBuildName();
                getFloorData(villageId, buildId);
            }
        });
        adapterFloor.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            floorPos = position;
            adapterFloor.setSelectPosition(position);
            floorId = floorList.get(position).getId();
            floorName = floorList.get(position).getFloorName();
        });
        // Clear resets to the first building and the all-floors choice, then reports that
        // selection in the same way confirm does.
        popupView.findViewById(R.id.tv_clear).setOnClickListener(v -> {
            reset();
            if (listener != null) {
                popupWindowBottomGayUtil.showAsDown(null);
                listener.select(buildId, buildName, floorId, floorName);
            }
        });
        popupView.findViewById(R.id.tv_ok).setOnClickListener(v -> {
            if (listener != null) {
                popupWindowBottomGayUtil.showAsDown(null);
                listener.select(buildId, buildName, floorId, floorName);
            }
        });
    }

    public void reset() {
        buildPos = 0;
        adapterBuild.setSelectPosition(0);
        // With isOptAll the first entry is the 全部 building, so its id -1 and name are set
        // directly; without it and with no buildings loaded, buildId keeps its earlier value.
        if (isOptAll) {
            buildId = -1;
            buildName = "全部";
        } else if (!buildList.isEmpty()) {
            buildId = buildList.get(buildPos).getId();
            buildName = buildList.get(buildPos).getBuildName();
        }
        floorPos = 0;
        floorId = -1;
        floorName = "全部";
        // Floors are reloaded for whatever buildId now holds, including -1.
        getFloorData(villageId, buildId);
    }

    public void getBuildingData(Integer villageId) {
        RetrofitUitls.getApi()
                .getOptionsBuilding(villageId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpSubscriber<BaseResponse<List<BiudingBean>>>() {
                    @Override
                    public void onNext(BaseResponse<List<BiudingBean>> listBaseResponse) {
                        if (listBaseResponse.isSuccess()) {
                            // buildList is cleared and refilled in place because adapterBuild
                            // holds this same list.
                            buildList.clear();
                            if (isOptAll)
                                buildList.add(new BiudingBean(-1, "全部"));
                            buildList.addAll(listBaseResponse.getData());
                            // The selection goes back to item 0, matching buildId below.
                            buildPos = 0;
                            adapterBuild.setSelectPosition(buildPos);
                            // An empty result without the 全部 entry leaves buildId, the floor
                            // fields and floorList as they were.
                            if (!buildList.isEmpty()) {
                                buildId = buildList.get(0).getId();
                                buildName = buildList.get(0).getBuildName();
                                floorPos = 0;
                                floorId = -1;
                                floorName = "全部";
                                getFloorData(villageId, buildId);
                            }
                        }
                    }
                });
    }

    public void getFloorData(Integer villageId, Integer buildId) {
        RetrofitUitls.getApi()
                .getOptionsFloor(villageId, buildId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpSubscriber<BaseResponse<List<FloorBean>>>() {
                    @Override
                    public void onNext(BaseResponse<List<FloorBean>> listBaseResponse) {
                        if (listBaseResponse.isSuccess()) {
                            floorList.clear();
                            // The 全部 entry with id -1 goes first so that floorPos 0 and floorId -1
                            // name it after any reset.
                            floorList.add(new FloorBean(-1, "全部"));
                            floorList.addAll(listBaseResponse.getData());
                            // Restores the highlight to floorPos, which is 0 after a building
                            // change, so the new list shows 全部 as selected.
                            adapterFloor.setSelectPosition(floorPos);
                        }
                    }
                });
    }

    public void dismiss() {
        popupWindowBottomGayUtil.getPopSingle().dismiss();
    }

    public void showAsDown(View view) {
        // With no current shop the popup is not shown at all.
        if (ShopManager.shareInst.getCurrentShop() == null) return;
        // Buildings are refetched only when the shop differs from the last one loaded; reopening
        // for the same shop keeps the previous selection.
        if (villageId != ShopManager.shareInst.getCurrentShop().getId()) {
            villageId = ShopManager.shareInst.getCurrentShop().getId();
            getBuildingData(villageId);
        }
        popupWindowBottomGayUtil.showAsDown(view);
    }

    SelectFloorListener listener;

    public void setSelectFloorListener(SelectFloorListener listener) {
        this.listener = listener;
    }

    /**
     * Receives a buildId or floorId of -1 for the 全部 entries, together with their display names.
     */
    public interface SelectFloorListener {
        void select(int buildId, String buildName, int floorId, String floorName);
    }
}
