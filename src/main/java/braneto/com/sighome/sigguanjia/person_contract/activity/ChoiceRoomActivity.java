/*
 * Lets the user pick a vacant room through three linked columns: buildings, then floors, then
 * rooms. The choice is handed back to the calling screen. getVacancy fills the shared list for the
 * current shop from the network. The click handlers in initViews narrow that list by storing
 * buildIndex and floorIndex, which the room click later uses to read the chosen apartment. A room
 * click ends the screen with result code 1 and puts the room's display name, id and price in the
 * extras.
 */
package braneto.com.sighome.sigguanjia.person_contract.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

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
import braneto.com.sighome.sigguanjia.person_contract.adapter.VacancyBuildAdapter;
import braneto.com.sighome.sigguanjia.person_contract.adapter.VacancyFloorAdapter;
import braneto.com.sighome.sigguanjia.person_contract.adapter.VacancyRoomAdapter;
import braneto.com.sighome.sigguanjia.person_contract.bean.VacancyBean;
import braneto.com.sighome.sigguanjia.utils.ShopManager;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;

public class ChoiceRoomActivity extends AbstractBaseActivity {


    @BindView(R.id.rv_left)
    RecyclerView rvLeft;
    @BindView(R.id.rv_middle)
    RecyclerView rvMiddle;
    @BindView(R.id.rv_right)
    RecyclerView rvRight;
    /**
     * Index into list of the building whose floors fill the middle column; the room click reads
     * it, so it must track the last building click.
     */
    int buildIndex=0;
    /**
     * Index of the floor whose rooms fill the right column, within the building at buildIndex; it
     * starts at 0 to match what the first load shows.
     */
    int floorIndex=0;
    /**
     * Vacancy data for the whole shop; each adapter shows a sub-list of it, so positions reported
     * by the adapters map straight into it.
     */
    List<VacancyBean> list=new ArrayList<>();
    VacancyBuildAdapter adapterBuild=new VacancyBuildAdapter();
    VacancyFloorAdapter adapterFloor=new VacancyFloorAdapter();
    VacancyRoomAdapter adapterRoom=new VacancyRoomAdapter();

    @BindView(R.id.rl_back_room)
    RelativeLayout rlBackRoom;

    @Override
    public void initViews() {
        hiddenNaviBar();
        rlBackRoom.setOnClickListener(view -> finish());

        // The request is asynchronous, so its result arrives after the adapters below are attached
        // even though it is started first.
        getVacancy();
        rvLeft.setLayoutManager(new LinearLayoutManager(mContext));
        rvLeft.setAdapter(adapterBuild);
        adapterBuild.setOnItemClickListener((adapter, view, position) -> {
            // buildIndex must be set before selectFloor because selectFloor reads it; selecting
            // floor 0 also replaces the room column, so rooms of the old building do not stay on
            // screen.
            adapterBuild.setSelectPosition(position);
            adapterFloor.setNewInstance(list.get(position).getFloors());
            buildIndex=position;
            selectFloor(0);
        });
        rvMiddle.setLayoutManager(new LinearLayoutManager(mContext));
        rvMiddle.setAdapter(adapterFloor);
        adapterFloor.setOnItemClickListener((adapter, view, position) -> selectFloor(position));
        rvRight.setLayoutManager(new LinearLayoutManager(mContext));
        rvRight.setAdapter(adapterRoom);
        adapterRoom.setOnItemClickListener((adapter, view, position) -> {
            adapterRoom.setSelectPosition(position);
            Intent intent=new Intent();
            // The name joins building and apartment with a middle dot, so building "A" with room
            // "101" returns "A·101".
            intent.putExtra("name",list.get(buildIndex).getBuildName()+"·"+list.get(buildIndex).getFloors().get(floorIndex).getApartments().get(position).getApartName());
            intent.putExtra("id",list.get(buildIndex).getFloors().get(floorIndex).getApartments().get(position).getApartId());
            intent.putExtra("roomPrice",list.get(buildIndex).getFloors().get(floorIndex).getApartments().get(position).getPrice());
            // Result code 1 is used rather than RESULT_OK (-1), so a caller reading these extras
            // has to accept result code 1.
            setResult(1,intent);
            finish();
        });
    }

    /**
     * When the current building has no floors, floorIndex keeps its previous value and the room
     * column is emptied.
     */
    private void selectFloor(int position) {
        if(!list.get(buildIndex).getFloors().isEmpty()){
            adapterFloor.setSelectPosition(position);
            adapterRoom.setNewInstance(list.get(buildIndex).getFloors().get(position).getApartments());
            // Setting -1 clears the room highlight so no room keeps looking chosen after the floor
            // changes.
            adapterRoom.setSelectPosition(-1);
            floorIndex=position;
        }else{
            adapterRoom.setNewInstance(new ArrayList<>());
        }
    }



    @Override
    public int getLayoutId() {
        return R.layout.activity_choice_room;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    /**
     * 空置房源
     */
    public void  getVacancy(){
        // Requests vacancies for the shop held by ShopManager and runs the call on the IO
        // scheduler. Results are delivered on the main thread, and the subscription is disposed
        // with the activity lifecycle so no callback reaches a destroyed screen.
        RetrofitUitls.getApi().getApartmentVacancy(ShopManager.shareInst.getCurrentShop().getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<List<VacancyBean>>>() {
                    @Override
                    public void onNext(BaseResponse<List<VacancyBean>> data) {
                        super.onNext(data);
                        if (data.isSuccess()){
                           // Results are appended, so each call adds to whatever list already
                           // holds.
                           list.addAll(data.getData());
                            adapterBuild.setNewInstance(list);
                            // The first building is highlighted. When any buildings exist, its
                            // floors and the rooms of floor floorIndex are shown; with no
                            // buildings the floor and room columns stay empty.
                            adapterBuild.setSelectPosition(0);
                            if(!list.isEmpty()){
                                adapterFloor.setNewInstance(list.get(buildIndex).getFloors());
                                adapterFloor.setSelectPosition(0);
                                if(!list.get(buildIndex).getFloors().isEmpty()){
                                    adapterRoom.setNewInstance(list.get(buildIndex).getFloors().get(floorIndex).getApartments());
                                }
                            }

                        }else{
                            ToastUtils.showToast(data.getMessage());
                        }
                    }

                    @Override
                    public void showErrorMessage(Throwable e) {
                        super.showErrorMessage(e);
                        // Network failures and unsuccessful responses both surface only as a
                        // toast, and the columns keep their previous contents.
                        ToastUtils.showToast(e.getMessage());
                    }
                });
    }

}
