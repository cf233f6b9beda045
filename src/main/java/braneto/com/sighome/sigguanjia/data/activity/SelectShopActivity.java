/*
 * Lets the user tick stores from a list passed in by a fragment and returns the chosen store ids.
 * The caller hands over the stores and the ids already selected through intent extras. initViews
 * copies both, builds sourceIdList from the store ids and gives idList and selectIdList to
 * ShopeAdapter. The activity and the adapter then share selectIdList: the adapter reads it to draw
 * each tick, and the activity changes it on row clicks, select-all, reset and commit.
 */
package braneto.com.sighome.sigguanjia.data.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.data.adapter.ShopeAdapter;
import braneto.com.sighome.sigguanjia.data.bean.VillageBean;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;

/**
 * 门店选择页
 */
public class SelectShopActivity extends AbstractBaseActivity implements ShopeAdapter.ItemClickListener {

    /**
     * Extra key used both for the incoming preselected ids and for the ids sent back as the
     * result.
     */
    private static final String SEL = "selectIdList";

    /**
     * Both lists must be Serializable lists, because they are cast to Serializable and later read
     * back with getSerializableExtra.
     */
    public static void show(Fragment fragment, List<VillageBean> list, List<Integer> selectIdList) {
        Intent intent = new Intent(fragment.getContext(), SelectShopActivity.class);
        intent.putExtra("list", (Serializable) list);
        intent.putExtra(SEL, (Serializable) selectIdList);
        fragment.startActivityForResult(intent, 0);
    }

    @BindView(R.id.iv_all)
    ImageView ivAll;

    @BindView(R.id.rv_shop)
    RecyclerView rvShop;
    @BindView(R.id.tv_resert)
    TextView tvResert;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    private List<VillageBean> idList = new ArrayList<>();
    private List<Integer> sourceIdList = new ArrayList<>();
    private List<Integer> selectIdList = new ArrayList<>();
    private ShopeAdapter shopeAdapter;

    @Override
    public void initViews() {
        setTitle("门店选择");
        // The lists are cleared before they are refilled, so calling initViews again does not add
        // duplicates.
        idList.clear();
        sourceIdList.clear();
        selectIdList.clear();
        idList.addAll((Collection<? extends VillageBean>) getIntent().getSerializableExtra("list"));
        // Both extras must be present, because addAll on a null collection throws a
        // NullPointerException.
        selectIdList.addAll((Collection<? extends Integer>) getIntent().getSerializableExtra(SEL));

        for (VillageBean villageBean : idList) {
            sourceIdList.add(villageBean.getId());
        }

        // The isEmpty check stops an empty store list, where 0 equals 0, from showing the
        // select-all icon as ticked.
        if (idList.size() == selectIdList.size() && !idList.isEmpty()) {
            ivAll.setImageResource(R.drawable.choose_multi_picture_selected);
        } else {
            ivAll.setImageResource(R.drawable.choose_multi_picture_null);
        }

        initRv();
        ivAll.setOnClickListener(v -> {
            // Toggles on whether every id is already selected: if all are selected it clears them,
            // otherwise it selects all of them. With 3 stores and 1 selected, a tap selects all 3.
            if (selectIdList.size() == sourceIdList.size()) {
                selectIdList.clear();
                ivAll.setImageResource(R.drawable.choose_multi_picture_null);
            } else {
                selectIdList.clear();
                selectIdList.addAll(sourceIdList);
                ivAll.setImageResource(R.drawable.choose_multi_picture_selected);
            }
            shopeAdapter.notifyDataSetChanged();
        });
    }

    private void initRv() {
        // The adapter gets the same selectIdList instance, so later changes show up after each
        // notify call.
        shopeAdapter = new ShopeAdapter(this, idList, selectIdList, this);
        rvShop.setLayoutManager(new LinearLayoutManager(this));
        rvShop.setAdapter(shopeAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_shop;
    }

    @OnClick({R.id.tv_resert, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_resert:
                selectIdList.clear();
                // Reset restores the selection passed in at launch by reading the extra again, not
                // an empty selection.
                selectIdList.addAll((Collection<? extends Integer>) getIntent().getSerializableExtra(SEL));
                ivAll.setImageResource(selectIdList.size() == sourceIdList.size() ? R.drawable.choose_multi_picture_selected : R.drawable.choose_multi_picture_null);
                shopeAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_commit:
                if (selectIdList.isEmpty()) {
                    ToastUtils.showToast("请选择门店！");
                    return;
                }

                Intent intent = new Intent();
                intent.putExtra(SEL, (Serializable) selectIdList);
                // Result code 2 with the id list, and only when at least one store is selected.
                setResult(2, intent);
                finish();
                break;
        }
    }

    @Override
    public void itemClick(VillageBean villageBean, int position) {
        if (selectIdList.contains(villageBean.getId())) {
            // The select-all icon is cleared before the removal, while the size still equals the
            // store count.
            if (selectIdList.size() == idList.size()) {
                ivAll.setImageResource(R.drawable.choose_multi_picture_null);
            }
            // indexOf gives the entry's position, so the entry is removed by index. Only the
            // tapped row is redrawn afterwards.
            selectIdList.remove(selectIdList.indexOf(villageBean.getId()));
        } else {
            selectIdList.add(villageBean.getId());
            if (selectIdList.size() == idList.size()) {
                ivAll.setImageResource(R.drawable.choose_multi_picture_selected);
            }
        }
        shopeAdapter.notifyItemChanged(position);
    }
}
