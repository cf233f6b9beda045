/*
 * Shows repair categories in a left list and all their items, grouped under header rows, in a
 * three-column right grid, then passes the tapped item to AddRepairActivity. initData fetches the
 * categories. refreshData flattens them into rightList, a header followed by its items for each
 * category, and records each header's index in tPosition. Tapping a category scrolls the grid to
 * its header. Scrolling the grid highlights the category of the first visible row, and
 * selectLeftPosition lets a tapped category win over that for one scroll callback.
 */
package braneto.com.sighome.sigguanjia.repair.activity;

import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.bean.BaseResponse;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.repair.adapter.ScrollLeftAdapter;
import braneto.com.sighome.sigguanjia.repair.adapter.ScrollRightAdapter;
import braneto.com.sighome.sigguanjia.repair.bean.RepairItemBean;
import braneto.com.sighome.sigguanjia.repair.bean.RepairSubItemBean;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;

/**
 * 选择维修工种
 */
public class AddRepairSelectTypeActivity extends AbstractBaseActivity {
    @BindView(R.id.rv_left)
    RecyclerView rvLeft;
    @BindView(R.id.rv_right)
    RecyclerView rvRight;
    /**
     * Used both to scroll to a header and to read the first visible row.
     */
    private GridLayoutManager rightManager;
    private ScrollLeftAdapter leftAdapter;
    private ScrollRightAdapter rightAdapter;

    private List<RepairItemBean> itemList = new ArrayList<>();
    private List<RepairSubItemBean> rightList = new ArrayList<>();
    /**
     * Right-pane index of each header row, one per category that has items. A left index maps
     * here after skipping earlier categories without items.
     */
    private List<Integer> tPosition = new ArrayList<>();
    /**
     * Index of the category just tapped, or -1. The next scroll callback uses it once and resets
     * it.
     */
    private int selectLeftPosition = -1;


    @Override
    public int getLayoutId() {
        return R.layout.activity_add_repair_select_type;
    }

    @Override
    public void initViews() {
        setTitle("添加报修");
        rvLeft.setLayoutManager(new LinearLayoutManager(mContext));
        leftAdapter = new ScrollLeftAdapter(R.layout.item_type_grid_left, itemList);
        rvLeft.setAdapter(leftAdapter);
        leftAdapter.addChildClickViewIds(R.id.layout_item_left);
        leftAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            selectLeftPosition = position;
            leftAdapter.selectItem(position);
            // Counts the earlier categories that have items. With A (items), B (null) and C
            // (items), tapping C gives headerIndex 1, the second header.
            int headerIndex = 0;
            for (int i = 0; i < position; i++) {
                if (itemList.get(i).getDics() != null) headerIndex++;
            }
            rightManager.scrollToPositionWithOffset(tPosition.get(headerIndex), 0);
        });
        rightManager = new GridLayoutManager(mContext, 3);
        rvRight.setLayoutManager(rightManager);
        // One layout for header rows and one for item cells. Data arrives later through setList in
        // refreshData.
        rightAdapter = new ScrollRightAdapter(R.layout.layout_right_title, R.layout.item_gear_img, null);
        rvRight.setAdapter(rightAdapter);
        rightAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(AddRepairSelectTypeActivity.this, AddRepairActivity.class);
            // position indexes rightList, the same list given to the adapter.
            intent.putExtra("RepairItem", rightList.get(position));
            int parentKey = rightList.get(position).getParentKey();
            // Finds the category name by matching the item's parentKey against category keys. If
            // nothing matches, 'type' is not set.
            for (int i = 0; i < itemList.size(); i++) {
                if (itemList.get(i).getDicKey() == parentKey) {
                    intent.putExtra("type", itemList.get(i).getDicValue());
                    break;
                }
            }
            startActivity(intent);
            // Finishing here means Back from the form does not return to this picker.
            finish();
        });
        rvRight.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Maps the first visible row to its category through parentKey and highlights that
                // category on the left.
                int firstVisibleItemPosition = rightManager.findFirstVisibleItemPosition();
                for (int i = 0; i < itemList.size(); i++) {
                    int visibleParentKey = rightList.get(firstVisibleItemPosition).getParentKey();
                    int categoryKey = itemList.get(i).getDicKey();
                    if (categoryKey == visibleParentKey) {
                        // A tapped index beyond the visible category wins. For example, if
                        // category 5 was tapped but the grid can only bring category 3's rows to
                        // the top, 5 stays highlighted. Resetting to -1 limits this to one
                        // callback.
                        leftAdapter.selectItem(selectLeftPosition > i ? selectLeftPosition : i);
                        selectLeftPosition = -1;
                        break;
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        getRepairItemList();
    }


    private void getRepairItemList() {
        showWaitingDialog("加载中...");
        RetrofitUitls.getApi().repairItemList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(AddRepairSelectTypeActivity.this)))
                .subscribe(response -> {
                    dismissDialog();
                    if (response.getCode() == BaseResponse.CODE_SUCCESS) {
                        // itemList is the list the left adapter was built with, so appending here
                        // is what fills the left pane.
                        itemList.addAll(response.getData());
                        refreshData(itemList);//刷新数据
                    } else {
                        ToastUtils.showToast(response.getMessage());
                    }
                }, throwable -> {
                    dismissDialog();
                    ToastUtils.showToast(throwable.getMessage());
                });
    }

    private void refreshData(List<RepairItemBean> itemList) {
        // An empty or missing response leaves both panes empty.
        if (itemList == null || itemList.isEmpty()) return;
        for (int i = 0; i < itemList.size(); i++) {
            // Categories with null children get no header. They stay in itemList, so left indexes
            // are mapped to tPosition by skipping them.
            if (itemList.get(i).getDics() == null) continue;
            RepairSubItemBean headerBean = new RepairSubItemBean();
            headerBean.setHeader(true);
            headerBean.setDicValue(itemList.get(i).getDicValue());
            rightList.add(headerBean);
            rightList.addAll(itemList.get(i).getDics());
        }
        // Header indexes are read back from the flattened list. A with 2 items and C with 3 give
        // H,a,a,H,c,c,c and tPosition [0,3].
        for (int i = 0; i < rightList.size(); i++) {
            if (rightList.get(i).isHeader()) {
                tPosition.add(i);
            }
        }
        leftAdapter.notifyDataSetChanged();
        rightAdapter.setList(rightList);
    }
}
