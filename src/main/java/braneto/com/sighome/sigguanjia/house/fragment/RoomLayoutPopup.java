/*
 * Shows a bottom popup listing the current shop's apartment layouts, topped by a synthetic "全部"
 * row with id -1. A row is selected when its type flag is 1 and unselected when it is 0. Clicks
 * flip these flags and keep listChoose, the list of chosen ids, in step with them. Picking the top
 * row puts every other row's id into listChoose. showAsDown reloads the list with preselected ids
 * before showing it, and dismissing the popup hands listChoose to the listener, so
 * setRoomLayoutListener must be called before the first dismiss.
 */
package braneto.com.sighome.sigguanjia.house.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.appoint.bean.ApartmentLayoutBean;
import braneto.com.sighome.sigguanjia.bean.BaseResponse;
import braneto.com.sighome.sigguanjia.house.adapter.RoomLayoutAdapter;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.utils.PopupWindowBottomGreyUtil;
import braneto.com.sighome.sigguanjia.utils.ShopManager;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;

public class RoomLayoutPopup {

    View popupView;
    PopupWindowBottomGreyUtil popupWindowBottomGayUtil;
    RecyclerView recycler;
    RoomLayoutAdapter adapter;
    /**
     * Chosen layout ids; when the top row is active this holds every real row's id while those
     * rows keep type 0.
     */
    List<Integer> listChoose = new ArrayList<>();

    /**
     * Handed to the adapter at construction and only cleared and refilled in place afterwards, so
     * the adapter keeps showing this same list.
     */
    List<ApartmentLayoutBean> data = new ArrayList<>();

    private DataChangeListener listener;

    public RoomLayoutPopup(Context context) {
        popupView = LayoutInflater.from(context).inflate(R.layout.pop_select_room_layout, null);
        popupWindowBottomGayUtil = new PopupWindowBottomGreyUtil(context, popupView);
        recycler = popupView.findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(context));

        adapter = new RoomLayoutAdapter();
        adapter.setNewInstance(data);
        recycler.setAdapter(adapter);

        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {

            // The flag is flipped before branching, so the checks below see the row's new state.
            data.get(i).setType(data.get(i).getType()==0?1:0);
            if(i == 0){
                choseAll();
            } else {
                // Choosing a single row while the top row is active drops the all-selection first.
                // Example: listChoose is [3,5,7] and row id 5 is clicked; its type becomes 1, the
                // list is cleared, row 0 is unflagged, and 5 is added, giving [5].
                if (data.get(0).getType() == 1){
                    listChoose.clear();
                    data.get(0).setType(0);
                }
                if(data.get(i).getType()==0 && listChoose.contains(data.get(i).getId())){
                    // Removes by the position found with indexOf, so remove(int) runs rather than
                    // remove(Object).
                    listChoose.remove(listChoose.indexOf(Integer.valueOf(data.get(i).getId())));
                } else {
                    listChoose.add(Integer.valueOf(data.get(i).getId()));
                }
            }
            adapter.notifyDataSetChanged();

        });
        // Initial load with nothing preselected; without a current shop nothing is fetched and the
        // list stays empty.
        getHouseType(new Integer[0]);

        popupWindowBottomGayUtil.getPopSingle().setOnDismissListener(()->{
            listener.contractStatusChange(listChoose);
        });

    }

    /**
     * Runs after row 0's flag was flipped. If row 0 is now 1, rows A (id 3) and B (id 5) are
     * unflagged and listChoose becomes [3,5]. If row 0 is now 0, listChoose stays empty.
     */
    public void choseAll() {
        listChoose.clear();
        if (!data.isEmpty() && data.get(0).getType() == 1){
            for (int i=1; i<data.size(); i++){
                data.get(i).setType(0);
                listChoose.add(Integer.valueOf(data.get(i).getId()));
            }
        }
    }

    /**
     * 获取户型分类列表
     */
    public void getHouseType(Integer[] selectedIds) {
        if (ShopManager.shareInst.getCurrentShop() == null) {
            return;
        }
        // listChoose is set before the request so the response handler can mark preselected rows;
        // the top row starts flagged only when nothing was preselected.
        listChoose.clear();
        listChoose.addAll(Arrays.asList(selectedIds));
        RetrofitUitls.getApi().getApartmentLayout( ShopManager.shareInst.getCurrentShop().getId()).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<BaseResponse<List<ApartmentLayoutBean>>>() {
                    @Override
                    public void accept(BaseResponse<List<ApartmentLayoutBean>> response) throws Exception {
                        if (response.isSuccess()) {
                            data.clear();
                            data.add(new ApartmentLayoutBean(-1, "全部", listChoose.isEmpty()?1:0));
                            response.getData().forEach(bean -> {
                                if(listChoose.contains(bean.getId())){
                                    bean.setType(1);
                                }
                                data.add(bean);
                            });
                            adapter.notifyDataSetChanged();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure only a toast is shown and the previous list stays in place.
                        ToastUtils.showToast(throwable.getMessage());
                    }
                });
    }

    /**
     * Reloads with the given ids before showing, so the flags reflect selectedIds rather than
     * earlier clicks.
     */
    public void showAsDown(View anchor, Integer[] selectedIds) {
        getHouseType(selectedIds);
        popupWindowBottomGayUtil.showAsDown(anchor);
    }

    public void setRoomLayoutListener(DataChangeListener listener) {
        this.listener = listener;
    }

    interface DataChangeListener {
        void contractStatusChange(List<Integer> ids);
    }

}
