/*
 * Lets the user pick a room through three linked columns, buildings on the left, floors in the
 * middle and rooms on the right, then hands the chosen room back to the caller. getVacancy loads
 * the building tree for the current shop and fills all three columns with the first building and
 * its first floor. Clicks in the left and middle columns then refill the columns to their right
 * through selectFloor. buildIndex and floorIndex hold the current path into list, and a room click
 * reads the name and id through them, so they must stay in step with what the floor and room
 * adapters show.
 */
package braneto.com.sighome.sigguanjia.repair.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.bean.BaseResponse;
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.repair.adapter.VacancyBuildRepairAdapter;
import braneto.com.sighome.sigguanjia.repair.adapter.VacancyFloorRepairAdapter;
import braneto.com.sighome.sigguanjia.repair.adapter.VacancyRoomRepairAdapter;
import braneto.com.sighome.sigguanjia.repair.bean.RepairRoomListBean;
import braneto.com.sighome.sigguanjia.utils.ShopManager;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;

public class RepairRoomActivity extends AbstractBaseActivity {

    @BindView(R.id.rv_left)
    RecyclerView rvLeft;
    @BindView(R.id.rv_middle)
    RecyclerView rvMiddle;
    @BindView(R.id.rv_right)
    RecyclerView rvRight;
    @BindView(R.id.rl_back_room)
    RelativeLayout rlBackRoom;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Index into list of the building whose floors the middle column shows; it starts at 0 to
     * match the first building that is selected after loading.
     */
    int buildIndex = 0;
    /**
     * Index of the floor, within the selected building, whose rooms the right column shows; a room
     * click reads it together with buildIndex.
     */
    int floorIndex = 0;

    /**
     * Building tree from the server: each building holds floors and each floor holds apartments.
     * The building adapter is given this same list object.
     */
    List<RepairRoomListBean.VacancyBean> list = new ArrayList<>();

    VacancyBuildRepairAdapter adapterBuild = new VacancyBuildRepairAdapter();
    VacancyFloorRepairAdapter adapterFloor = new VacancyFloorRepairAdapter();
    VacancyRoomRepairAdapter adapterRoom = new VacancyRoomRepairAdapter();

    @Override
    public int getLayoutId() {
        return R.layout.activity_choice_room;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initViews() {
        hiddenNaviBar();
        tvTitle.setText("选择位置");
        rlBackRoom.setOnClickListener(v -> finish());
        // The request runs asynchronously and its result is posted to the main thread, so the
        // adapters attached below are already in place when it fills them.
        getVacancy();
        //左侧楼栋选择
        rvLeft.setLayoutManager(new LinearLayoutManager(mContext));
        rvLeft.setAdapter(adapterBuild);
        // Picking a building swaps in its floors and then selects floor 0, which refills the room
        // column. buildIndex is set before selectFloor because selectFloor reads it.
        adapterBuild.setOnItemClickListener((adapter, view, position) -> {
            adapterBuild.setSelectPosition(position);
            adapterFloor.setNewInstance(list.get(position).getFloors());
            buildIndex = position;
            selectFloor(0);
        });
        //中间楼层选择
        rvMiddle.setLayoutManager(new LinearLayoutManager(mContext));
        rvMiddle.setAdapter(adapterFloor);
        adapterFloor.setOnItemClickListener((adapter, view, position) -> selectFloor(position));
        //右侧房间选择
        rvRight.setLayoutManager(new LinearLayoutManager(mContext));
        rvRight.setAdapter(adapterRoom);
        // Returns the pick with result code 1. The name joins the building and apartment names
        // with a middle dot, so building A and apartment 101 give A·101; the id is the apartment
        // id.
        adapterRoom.setOnItemClickListener((adapter, view, position) -> {
            adapterRoom.setSelectPosition(position);
            Intent intent = new Intent();
            intent.putExtra("name", list.get(buildIndex).getBuildName()
                    + "·" + list.get(buildIndex).getFloors().get(floorIndex).getApartments().get(position).getApartName());
            intent.putExtra("id", list.get(buildIndex).getFloors().get(floorIndex).getApartments().get(position).getId());
            setResult(1, intent);
            finish();
        });
    }

    /**
     * Returns early on a building with no floors after clearing the room column, so floorIndex
     * keeps its previous value in that case.
     */
    private void selectFloor(int position) {
        if (list.get(buildIndex).getFloors().isEmpty()) {
            adapterRoom.setNewInstance(new ArrayList<>());
            return;
        }
        adapterFloor.setSelectPosition(position);
        adapterRoom.setNewInstance(list.get(buildIndex).getFloors().get(position).getApartments());
        adapterRoom.setSelectPosition(-1);
        // floorIndex changes only after the room list has been swapped, and only for a building
        // that has floors.
        floorIndex = position;
    }

    public void getVacancy() {
        // Queries with the current shop's id and the int extra "type" from the launching intent,
        // which defaults to 0 when absent. AutoDispose ties the subscription to this activity's
        // lifecycle, so the callback is disposed as that lifecycle ends.
        RetrofitUitls.getApi().getRepairApartList(ShopManager.shareInst.getCurrentShop().getId(), getIntent().getIntExtra("type", 0))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<RepairRoomListBean>>() {
                    @Override
                    public void onNext(BaseResponse<RepairRoomListBean> value) {
                        super.onNext(value);
                        if (value.isSuccess()) {
                            // A null payload or an empty building list only shows a toast and
                            // leaves all three columns as they were.
                            if (value.getData() == null || value.getData().getBuilds().isEmpty()) {
                                ToastUtils.showToast("没有数据");
                                return;
                            }
                            // Rows are appended to list rather than replacing it. The first
                            // building and its first floor are then preselected, to match
                            // buildIndex and floorIndex at 0.
                            list.addAll(value.getData().getBuilds());
                            adapterBuild.setNewInstance(list);
                            adapterBuild.setSelectPosition(0);
                            if (list.isEmpty()) {
                                return;
                            }
                            adapterFloor.setNewInstance(list.get(buildIndex).getFloors());
                            adapterFloor.setSelectPosition(0);
                            // If the first building has no floors, the room column is left empty.
                            if (list.get(buildIndex).getFloors().isEmpty())
                                return;
                            adapterRoom.setNewInstance(list.get(buildIndex).getFloors().get(floorIndex).getApartments());
                        } else {
                            ToastUtils.showToast(value.getMessage());
                        }

                    }

                    // Errors from the request end up here; the throwable's message is shown as a
                    // toast after the base handling.
                    @Override
                    public void showErrorMessage(Throwable e) {
                        super.showErrorMessage(e);
                        ToastUtils.showToast(e.getMessage());
                    }
                });
    }
}
