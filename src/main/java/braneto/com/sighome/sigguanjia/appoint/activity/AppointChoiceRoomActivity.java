/*
 * Three-column room picker that shows buildings, their floors and the rooms on the selected floor,
 * loaded from the vacancy API for the current shop. list holds the loaded buildings and
 * apartmentsBeans holds the rooms on show. buildIndex and floorIndex hold the current selection,
 * and the click handlers and getVacancy update these fields together with the adapters. Tapping a
 * room opens HouseSignActivity or HouseOrderActivity, chosen by the "choiceRoom" extra. It passes
 * on the name, phone and subId extras with the room's data, then closes the picker. The filter
 * dialog stores the chosen prices and layouts and loads the vacancies again.
 */
package braneto.com.sighome.sigguanjia.appoint.activity;

import android.content.Intent;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.appoint.adapter.AppointBuildAdapter;
import braneto.com.sighome.sigguanjia.appoint.adapter.AppointFloorAdapter;
import braneto.com.sighome.sigguanjia.appoint.adapter.AppointRoomAdapter;
import braneto.com.sighome.sigguanjia.bean.BaseResponse;
import braneto.com.sighome.sigguanjia.house.activity.HouseOrderActivity;
import braneto.com.sighome.sigguanjia.house.activity.HouseSignActivity;
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.person_contract.bean.VacancyBean;
import braneto.com.sighome.sigguanjia.test.SelectHouseRightDialog;
import braneto.com.sighome.sigguanjia.utils.Constants;
import braneto.com.sighome.sigguanjia.utils.ShopManager;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;

public class AppointChoiceRoomActivity extends AbstractBaseActivity {
    @BindView(R.id.rv_left)
    RecyclerView rvLeft;
    @BindView(R.id.rv_middle)
    RecyclerView rvMiddle;
    @BindView(R.id.rv_right)
    RecyclerView rvRight;
    @BindView(R.id.rl_back_room)
    RelativeLayout rlBackRoom;
    @BindView(R.id.rl_select_room)
    RelativeLayout rlSelectRoom;
    AppointBuildAdapter adapterBuild = new AppointBuildAdapter();
    AppointFloorAdapter adapterFloor = new AppointFloorAdapter();
    AppointRoomAdapter adapterRoom = new AppointRoomAdapter();
    /**
     * Set from the "choiceRoom" extra and -1 when that extra is absent; in that case a room tap
     * launches nothing and only closes the screen.
     */
    int type = -1;
    SelectHouseRightDialog priceDialog;
    Integer[] apartmentLayoutIdList = {};
    List<Integer> towardList= new ArrayList<>();
    int minPrice = 0, maxPrice = 0;
    /**
     * Buildings from the last successful load; the building adapter is given this same instance.
     */
    List<VacancyBean> list = new ArrayList<>();
    /**
     * Rooms of the selected floor. The room adapter holds this same list, so the code clears and
     * refills it in place rather than replacing it.
     */
    List<VacancyBean.FloorsBean.ApartmentsBean> apartmentsBeans = new ArrayList<>();
    /**
     * Indexes into list and into the selected building's floors; the click handlers compare
     * against them to ignore a tap on the item already selected.
     */
    int buildIndex = 0, floorIndex = 0;
    String loadingString="数据加载中...";
    /**
     * Extra keys used both to read this activity's intent and to write the next one, so these
     * values pass through under the same names.
     */
    String subId = "subId", phoneKey = "phone";

    @Override
    public void initViews() {
        hiddenNaviBar();
        type = getIntent().getIntExtra("choiceRoom", -1);
        rlBackRoom.setOnClickListener(v -> finish());
        rlSelectRoom.setOnClickListener(v -> {
            showTimeSelect();
        });
        rvLeft.setLayoutManager(new LinearLayoutManager(mContext));
        rvLeft.setAdapter(adapterBuild);
        adapterBuild.setOnItemClickListener((adapter, view, position) -> {
            // Re-tapping the current building does nothing. On change, the floor selection is
            // reset and the first floor's rooms are loaded; a building with no floors empties the
            // room column.
            if (position != buildIndex) {
                adapterBuild.setSelectPosition(position);
                adapterFloor.setSelectPosition(-1);
                // The floors are swapped in with no selection first; the first floor is selected
                // below only when the building has floors.
                adapterFloor.setNewInstance(list.get(position).getFloors());
                buildIndex = position;
                if (!list.get(position).getFloors().isEmpty()) {
                    apartmentsBeans.clear();
                    floorIndex = 0;
                    adapterFloor.setSelectPosition(0);
                    // For example, moving from building 0 to building 2 sets buildIndex to 2 and
                    // floorIndex to 0, and shows the rooms of building 2's first floor with none
                    // selected.
                    apartmentsBeans.addAll(list.get(buildIndex).getFloors().get(floorIndex).getApartments());
                    adapterRoom.setSelectPosition(-1);
                } else {
                    apartmentsBeans.clear();
                    adapterRoom.notifyDataSetChanged();
                }
            }
        });
        rvMiddle.setLayoutManager(new LinearLayoutManager(mContext));
        rvMiddle.setAdapter(adapterFloor);
        adapterFloor.setOnItemClickListener((adapter, view, position) -> {
            // position indexes the floors of list.get(buildIndex); tapping the selected floor
            // again leaves the rooms untouched.
            if (position != floorIndex) {
                adapterFloor.setSelectPosition(position);
                apartmentsBeans.clear();
                apartmentsBeans.addAll(list.get(buildIndex).getFloors().get(position).getApartments());
                adapterRoom.setSelectPosition(-1);
                floorIndex = position;
            }
        });
        rvRight.setLayoutManager(new LinearLayoutManager(mContext));
        rvRight.setAdapter(adapterRoom);
        adapterRoom.setOnItemClickListener((adapter, view, position) -> {
            // position indexes apartmentsBeans, the rooms of the current floor.
            adapterRoom.setSelectPosition(position);
            if (type == Constants.FROM_APPOINT_TO_SIGN) {
                Intent intent = new Intent(mContext, HouseSignActivity.class);
                intent.putExtra("apartId", apartmentsBeans.get(position).getApartId());
                // The room label joins the building name and the room name with a middle dot, so
                // building "A" and room "101" give "A·101".
                intent.putExtra("apartName", list.get(buildIndex).getBuildName() + "·" + apartmentsBeans.get(position).getApartName());
                intent.putExtra("name", getIntent().getStringExtra("name"));
                intent.putExtra(phoneKey, getIntent().getStringExtra(phoneKey));
                intent.putExtra("roomPrice", apartmentsBeans.get(position).getPrice());
                // subId is read as an int, with -1 when it is absent, and forwarded as an int.
                intent.putExtra(subId, getIntent().getIntExtra(subId,-1));
                ActivityUtils.startActivity(intent);
            } else if (type == Constants.FROM_APPOINT_TO_RESERVE) {
                Intent intent = new Intent(mContext, HouseOrderActivity.class);
                intent.putExtra("roomName", list.get(buildIndex).getBuildName() + "·" + apartmentsBeans.get(position).getApartName());
                // Summary of layout name, facing, area and monthly price, separated by full-width
                // bars; Constants.getToward turns the facing code into text.
                intent.putExtra("roomMessage", apartmentsBeans.get(position).getApartmentLayoutName()
                        + "｜" + Constants.getToward(apartmentsBeans.get(position).getToward()) +
                        "｜" + apartmentsBeans.get(position).getArea() +
                        "平｜" + apartmentsBeans.get(position).getPrice() +
                        "元/月");
                intent.putExtra("roomPrice", apartmentsBeans.get(position).getPrice());
                intent.putExtra("name", getIntent().getStringExtra("name"));
                intent.putExtra(phoneKey, getIntent().getStringExtra(phoneKey));
                intent.putExtra(subId,getIntent().getIntExtra(subId,-1));
                intent.putExtra("apartId", apartmentsBeans.get(position).getApartId());
                ActivityUtils.startActivity(intent);
            }
            // Runs after either launch, and also when type matches neither constant.
            finish();
        });
        // The first load shows no waiting dialog; only a reload from the filter dialog shows one.
        getVacancy();
    }

    public void showTimeSelect() {
        // The dialog is created once and reused; its listener stores the filter values and loads
        // the vacancies again, whose request takes only the shop.
        if (priceDialog == null) {
            priceDialog = new SelectHouseRightDialog(mContext);
            priceDialog.setDataChangeListener((minPrice, maxPrice, layoutIds) -> {
                // toArray returns a new array of the ids when the current array is shorter, as on
                // first use. Otherwise it fills the current array and sets the slot after the last
                // id to null.
                apartmentLayoutIdList =layoutIds.toArray(apartmentLayoutIdList);
                // The facing filter is emptied here and is not refilled.
                towardList.clear();
                this.maxPrice = maxPrice;
                this.minPrice = minPrice;
                // The dialog shown here is dismissed by onNext or by showErrorMessage.
                showWaitingDialog(loadingString);
                getVacancy();
            });
        }
        priceDialog.show();
    }


    public void getVacancy() {
        // The request runs on the IO scheduler and delivers on the main thread. AutoDispose ends
        // the subscription with the activity's lifecycle, so these callbacks don't touch the views
        // after that point.
        RetrofitUitls.getApi().getApartmentVacancy(ShopManager.shareInst.getCurrentShop().getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<List<VacancyBean>>>() {
                    @Override
                    public void onNext(BaseResponse<List<VacancyBean>> vacancyBeanBaseResponse) {
                        super.onNext(vacancyBeanBaseResponse);
                        dismissDialog();
                        if (vacancyBeanBaseResponse.isSuccess()) {
                            // Replaces the previous load, as a confirmed filter loads again.
                            list.clear();
                            list.addAll(vacancyBeanBaseResponse.getData());
                            adapterBuild.setNewInstance(list);
                            // Building 0 is marked even for an empty response; in that case the
                            // floor and room columns keep what they showed before.
                            adapterBuild.setSelectPosition(0);
                            if (!list.isEmpty()) {
                                buildIndex = 0;
                                // The first floor is marked selected even when the building has no
                                // floors; apartmentsBeans then stays empty.
                                adapterFloor.setNewInstance(list.get(buildIndex).getFloors());
                                adapterFloor.setSelectPosition(0);
                                apartmentsBeans.clear();
                                if (!list.get(buildIndex).getFloors().isEmpty()) {
                                    floorIndex = 0;
                                    apartmentsBeans.addAll(list.get(buildIndex).getFloors().get(floorIndex).getApartments());
                                }
                                // The room adapter is attached to apartmentsBeans here, even when
                                // the first building has no floors; later clicks and loads refill
                                // the same list, and setSelectPosition redraws it.
                                adapterRoom.setNewInstance(apartmentsBeans);
                                adapterRoom.setSelectPosition(-1);
                            }
                        } else {
                            // On a failed response the old lists stay as they were and the
                            // server's message is shown.
                            ToastUtils.showToast(vacancyBeanBaseResponse.getMessage());

                        }
                    }

                    @Override
                    public void showErrorMessage(Throwable e) {
                        super.showErrorMessage(e);
                        dismissDialog();
                        // A failed request leaves all lists unchanged and shows the error's
                        // message.
                        ToastUtils.showToast(e.getMessage());
                    }


                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_choice_room;
    }
}
