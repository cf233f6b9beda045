/*
 * A right-hand filter panel for a price range and a set of orientations. Direction and price
 * presets live in lists whose type field marks selection (1 selected, 0 not), and their click
 * handlers flip those flags and redraw. Commit reads the two price fields and the flagged
 * directions and reports them through DataChangeListener. Reset clears everything and reports
 * zeros and an empty list. Both then dismiss.
 */
package braneto.com.sighome.sigguanjia.test;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.appoint.bean.ApartmentLayoutBean;
import braneto.com.sighome.sigguanjia.dialog.AbstractBaseDialog;
import braneto.com.sighome.sigguanjia.house.adapter.ListBgItemAdapter;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;

public class SelectHouseRightDialog extends AbstractBaseDialog {


    /**
     * The first entry, id -1, stands for all directions; ids 0 to 9 are the individual
     * orientations.
     */
    List<ApartmentLayoutBean> dataDirection;
    List<ApartmentLayoutBean> dataPrice;
    ListBgItemAdapter adapterDirection;
    ListBgItemAdapter adapterPrice;
    RecyclerView recyclerDirection;
    RecyclerView recyclerPrice;
    EditText minEd;
    EditText maxEd;
    DataChangeListener listener;
    /**
     * 0 means no bound: a maximum of 0 skips the range check and comes from the open-ended price
     * preset.
     */
    int minPrice = 0;
    int maxPrice = 0;
    /**
     * Ids of the selected orientations, never including -1; rebuilt on commit and cleared on
     * reset.
     */
    List<Integer> towardList = new ArrayList<>();


    public SelectHouseRightDialog(@NonNull Context context) {
        super(context);
        dataDirection = new ArrayList<>();
        dataPrice = new ArrayList<>();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
        // The panel takes the full screen height, and its width follows its content.
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.color.dialog_bg);
        getWindow().setGravity(Gravity.RIGHT);
        setContentView(R.layout.dialog_right_select_house);
        ButterKnife.bind(this);

        setCanceledOnTouchOutside(true);
        initView();
    }


    /**
     * Uses the views and adapters created in initView, so it must only run after onCreate.
     */
    public void reset() {

        towardList.clear();
        minEd.setText("");
        maxEd.setText("");
        // Index 0 selects the all entry and clears every other direction.
        directionItemChange(0);
        minPrice = 0;
        maxPrice = 0;

        for (int i = 0; i < dataPrice.size(); i++) {
            dataPrice.get(i).setType(0);
        }
        adapterPrice.notifyDataSetChanged();
    }


    /**
     * Returns 0 for empty, non-digit or out-of-int-range text, e.g. the placeholder shown for an
     * unbounded maximum.
     */
    private int getTextIntValue(Editable text) {

        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        // The pattern rejects signs and spaces, so "-5" or " 12" give 0.
        if (!text.toString().matches("\\d+")) {
            return 0;
        }

        try {
            // Digits that pass the pattern can still overflow, e.g. "99999999999", which lands in
            // the catch and gives 0.
            return Integer.parseInt(text.toString());
        } catch (NumberFormatException e) {
            return 0;
        }


    }

    private void initView() {
        recyclerDirection = findViewById(R.id.recycler_direction);
        recyclerPrice = findViewById(R.id.recycler_price);
        minEd = findViewById(R.id.ed_min_price);
        maxEd = findViewById(R.id.ed_max_price);

        //重置
        findViewById(R.id.tv_reset).setOnClickListener(view -> {

            reset();
            // After reset this reports 0, 0 and an empty list.
            listener.dataChange(minPrice, maxPrice, towardList);
            dismiss();
        });

        findViewById(R.id.tv_commit).setOnClickListener(view -> {

            // Minimum is parsed directly; digits beyond int range or non-digit text are rejected
            // here.
            try {
                // On a bad minimum the toast is shown and the handler returns, so the dialog stays
                // open and the listener is not called.
                minPrice = TextUtils.isEmpty(minEd.getText()) ? 0 : Integer.parseInt(minEd.getText().toString());
            } catch (NumberFormatException e) {
                ToastUtils.showToast("最小金额格式不正确");
                return;
            }
            // Text the maximum parser cannot read becomes 0, i.e. no upper bound, instead of an
            // error.
            maxPrice = getTextIntValue(maxEd.getText());
            // Example: minimum 3000 and maximum 2000 show the toast and keep the dialog open; a
            // maximum of 0 skips this check.
            if (maxPrice > 0 && maxPrice < minPrice) {
                ToastUtils.showToast("最大金额不能小于最小金额");
                return;
            }
            // Only flagged entries other than the all entry are collected, so choosing all sends
            // an empty list.
            towardList.clear();
            dataDirection.forEach(bean -> {
                if (bean.getType() == 1 && bean.getId() != -1) {
                    towardList.add(bean.getId());
                }
            });
            listener.dataChange(minPrice, maxPrice, towardList);
            dismiss();
        });
        dataDirection.clear();
        // ids are passed on unchanged as orientation values in towardList.
        dataDirection.add(new ApartmentLayoutBean(-1, "全部", 0));
        dataDirection.add(new ApartmentLayoutBean(0, "朝东", 0));
        dataDirection.add(new ApartmentLayoutBean(1, "朝南", 0));
        dataDirection.add(new ApartmentLayoutBean(2, "朝西", 0));
        dataDirection.add(new ApartmentLayoutBean(3, "朝北", 0));
        dataDirection.add(new ApartmentLayoutBean(4, "南北通透", 0));
        dataDirection.add(new ApartmentLayoutBean(5, "东西", 0));
        dataDirection.add(new ApartmentLayoutBean(6, "东南", 0));
        dataDirection.add(new ApartmentLayoutBean(7, "东北", 0));
        dataDirection.add(new ApartmentLayoutBean(8, "西南", 0));
        dataDirection.add(new ApartmentLayoutBean(9, "西北", 0));
        adapterDirection = new ListBgItemAdapter();
        adapterDirection.setNewInstance(dataDirection);
        // Three presets per row in both grids.
        recyclerDirection.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerDirection.setAdapter(adapterDirection);

        adapterDirection.setOnItemClickListener((adapter, view, i) -> {

            directionItemChange(i);
        });


        //价格
        dataPrice.clear();
        // Each preset gives a label, a minimum and a maximum; a maximum of 0 marks the open-ended
        // range.
        dataPrice.add(new ApartmentLayoutBean("2000元以下", 0, 2000));
        dataPrice.add(new ApartmentLayoutBean("2000-3000", 2000, 3000));
        dataPrice.add(new ApartmentLayoutBean("3000-5000", 3000, 5000));
        dataPrice.add(new ApartmentLayoutBean("5000-10000", 5000, 10000));
        dataPrice.add(new ApartmentLayoutBean("10000元以上", 10000, 0));

        adapterPrice = new ListBgItemAdapter();
        adapterPrice.setNewInstance(dataPrice);
        recyclerPrice.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerPrice.setAdapter(adapterPrice);

        adapterPrice.setOnItemClickListener((adapter, view, i) -> {
            priceItemChange(i);

        });
    }


    //价格选择,点击事件
    public void priceItemChange(int i) {

        // Single selection: every preset is cleared except the one tapped.
        for (int i1 = 0; i1 < dataPrice.size(); i1++) {
            dataPrice.get(i1).setType(i1 == i ? 1 : 0);

        }
        // The preset only fills the fields; commit reads the text, so edits made after picking a
        // preset win.
        minEd.setText("" + dataPrice.get(i).getMin());
        // For the open-ended preset the maximum field gets placeholder text, which getTextIntValue
        // turns back into 0 on commit.
        maxEd.setText(dataPrice.get(i).getMax() == 0 ? "不限" : ("" + dataPrice.get(i).getMax()));
        adapterPrice.notifyDataSetChanged();
    }

    //朝向选择,点击事件
    public void directionItemChange(int i) {

        // Index 0 is the all entry. Example: with all selected, tapping 2 clears all and selects
        // 2; tapping 2 again clears it, leaving nothing selected.
        if (i == 0) {
            dataDirection.get(0).setType(1);
            for (int i1 = 1; i1 < dataDirection.size(); i1++) {
                dataDirection.get(i1).setType(0);
            }

        } else {
            dataDirection.get(0).setType(0);
            if (dataDirection.get(i).getType() == 0) {
                dataDirection.get(i).setType(1);
            } else {
                dataDirection.get(i).setType(0);
            }
        }
        adapterDirection.notifyDataSetChanged();
    }


    /**
     * The reset and commit handlers call the listener directly, so it must be set before either
     * button is tapped.
     */
    public void setDataChangeListener(DataChangeListener listener) {
        this.listener = listener;
    }

    public interface DataChangeListener {
        /**
         * minPrice and maxPrice use 0 for no bound; towardList holds the selected orientation ids.
         */
        void dataChange(int minPrice, int maxPrice, List<Integer> towardList);
    }


}
