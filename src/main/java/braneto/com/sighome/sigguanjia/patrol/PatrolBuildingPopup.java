/*
 * Manages a popup with a building column and a floor column for the current shop. It loads the
 * buildings first, then the floors of the selected building for the current month. The choice
 * lives in curBuild and curFloor, which the owning activity reads directly.
 * SelectFloorListener.select reports a confirmed choice, and reseted reports the outcome of a
 * reload. A reload runs setCurdate or reset, then getBuildingData, then getFloorData, each step in
 * the previous response handler, and picks the first building and first floor by default.
 */
package braneto.com.sighome.sigguanjia.patrol;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.appoint.bean.BiudingBean;
import braneto.com.sighome.sigguanjia.bean.BaseResponse;
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.patrol.adapter.PatrolBuildPopRightAdapter;
import braneto.com.sighome.sigguanjia.patrol.bean.PatrolFloorBean;
import braneto.com.sighome.sigguanjia.service.bean.ShopBean;
import braneto.com.sighome.sigguanjia.test.PopLeftAdapter;
import braneto.com.sighome.sigguanjia.utils.PopupWindowBottomGreyUtil;
import braneto.com.sighome.sigguanjia.utils.ShopManager;

public class PatrolBuildingPopup {

    PopLeftAdapter adapterBuild;
    PatrolBuildPopRightAdapter adapterFloor;

    /**
     * These are the same list objects given to the adapters in the constructor; responses clear
     * and refill them in place rather than replacing them.
     */
    List<BiudingBean> buildList = new ArrayList<>();
    BiudingBean curBuild;
    List<PatrolFloorBean> floorList = new ArrayList<>();
    PatrolFloorBean curFloor;
    /**
     * Month used in the floor query; because it starts empty, the first setCurdate with any month
     * triggers a reload.
     */
    private String curdate = "";
    SelectFloorListener listener;
    PopupWindowBottomGreyUtil popupWindowBottomGayUtil;
    View popupView;

    public void setCurdate(String date) {
        // Passing the month already held skips the network reload.
        if (this.curdate.equals(date)) {
            return;
        }
        this.curdate = date;
        reset();
    }

    public void reset() {
        // isReset true makes the chain end with a reseted callback once floors are picked, which
        // is how the activity knows to reload its list.
        getBuildingData(true);
    }

    public PatrolBuildingPopup(Context context) {
        popupView = LayoutInflater.from(context).inflate(R.layout.pop_select_grid, null);
        popupWindowBottomGayUtil = new PopupWindowBottomGreyUtil(context, popupView);

        RecyclerView rvleft = popupView.findViewById(R.id.rv_left);
        RecyclerView rvRight = popupView.findViewById(R.id.rv_right);
        rvleft.setLayoutManager(new LinearLayoutManager(context));
        adapterBuild = new PopLeftAdapter();
        rvleft.setAdapter(adapterBuild);

        rvRight.setLayoutManager(new LinearLayoutManager(context));
        adapterFloor = new PatrolBuildPopRightAdapter();
        rvRight.setAdapter(adapterFloor);

        //adapter
        adapterFloor.setNewInstance(floorList);
        adapterBuild.setNewInstance(buildList);
        adapterBuild.setSelectPosition(0);

        //点击事件
        adapterBuild.setOnItemClickListener((a, v, p) -> {
            adapterBuild.setSelectPosition(p);
            // Floors load only when a different building is tapped after one was already chosen.
            // curFloor keeps the old floor until the response arrives.
            if (curBuild != null && !Objects.equals(curBuild.getId(), buildList.get(p).getId())) {
                curBuild = buildList.get(p);
                getFloorData(curBuild.getId(), false);
            }
        });
        adapterFloor.setOnItemClickListener((a, v, p) -> {
            adapterFloor.setSelectPosition(p);
            // Tapping a floor only records it; nothing is reported until tv_ok is pressed.
            curFloor = floorList.get(p);
        });
        popupView.findViewById(R.id.tv_clear).setOnClickListener(v -> {
            // Clear reloads buildings and floors from scratch, and the result reaches the activity
            // through reseted.
            reset();
            if (listener != null) {
                popupWindowBottomGayUtil.showAsDown(null);
            }
        });
        popupView.findViewById(R.id.tv_ok).setOnClickListener(v -> {
            if (listener != null) {
                popupWindowBottomGayUtil.showAsDown(null);
                // Either value may be null here, for example when the shop has no buildings; the
                // activity's select ignores such a pair.
                listener.select(curBuild, curFloor);
            }
        });
    }

    /**
     * 请求数据，isReset:true(特殊情况需要给listener回调)
     */
    public void getBuildingData(boolean isReset) {
        ShopBean currentShop = ShopManager.shareInst.getCurrentShop();
        if (currentShop == null) {
            return;
        }
        RetrofitUitls.getApi().getOptionsBuilding(currentShop.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpSubscriber<BaseResponse<List<BiudingBean>>>() {
                    @Override
                    public void onNext(BaseResponse<List<BiudingBean>> listBaseResponse) {
                        if (!listBaseResponse.isSuccess()) {
                            return;
                        }
                        buildList.clear();
                        buildList.addAll(listBaseResponse.getData());
                        adapterBuild.setSelectPosition(0);
                        if (!buildList.isEmpty()) {
                            adapterBuild.setSelectPosition(0);
                            // The first building becomes the selection, and its floors load with
                            // the same isReset flag.
                            curBuild = buildList.get(0);
                            getFloorData(curBuild.getId(), isReset);
                        } else {
                            // No buildings clears both selections and notifies reseted with nulls,
                            // whatever isReset is.
                            curBuild = null;
                            curFloor = null;
                            if(listener!=null){
                                listener.reseted(null, null);
                            }
                        }
                    }
                });
    }

    public void getFloorData(Integer buildId, boolean isReset) {
        ShopBean currentShop = ShopManager.shareInst.getCurrentShop();
        if (currentShop == null) {
            return;
        }
        // Floors are queried per month as well as per building, which is why a month change
        // restarts the whole chain.
        RetrofitUitls.getApi().patrolFloor(currentShop.getId(), buildId, curdate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpSubscriber<BaseResponse<List<PatrolFloorBean>>>() {
                    @Override
                    public void onNext(BaseResponse<List<PatrolFloorBean>> listBaseResponse) {
                        if (!listBaseResponse.isSuccess()) {
                            return;
                        }
                        floorList.clear();
                        floorList.addAll(listBaseResponse.getData());
                        if (!floorList.isEmpty()) {
                            curFloor = floorList.get(0);
                            adapterFloor.setSelectPosition(0);
                            // A non-empty result is reported only on a reset; a reload from a tap
                            // or from showAsDown just updates the selection.
                            if (isReset) {
                                listener.reseted(curBuild, curFloor);
                            }
                        } else {
                            // An empty floor list is reported in every case, with the building and
                            // a null floor.
                            curFloor = null;
                            if(listener!=null){
                                listener.reseted(curBuild, curFloor);
                            }
                        }
                    }
                });
    }

    public void dismiss() {
        popupWindowBottomGayUtil.getPopSingle().dismiss();
    }

    /**
     * 显示楼栋和楼层弹框
     *
     * @param anchor
     */
    public void showAsDown(View anchor) {
        ShopBean currentShop = ShopManager.shareInst.getCurrentShop();
        if (currentShop == null) {
            return;
        }
        // With no buildings loaded they are fetched, and a building without a chosen floor
        // refetches its floors. Both run with isReset false, and the popup shows at once and fills
        // in as responses arrive.
        if (buildList == null || buildList.isEmpty()) {
            getBuildingData(false);
        } else if (curFloor == null && curBuild != null) {
            getFloorData(curBuild.getId(), false);
        }
        popupWindowBottomGayUtil.showAsDown(anchor);
    }

    public void setSelectFloorListener(SelectFloorListener listener) {
        this.listener = listener;
    }

    /**
     * select carries a user-confirmed choice and reseted the result of a reload; in both, either
     * argument can be null.
     */
    public interface SelectFloorListener {
        void select(BiudingBean buidling, PatrolFloorBean floor);

        void reseted(BiudingBean buidling, PatrolFloorBean floor);
    }
}
