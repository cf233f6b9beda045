/*
 * Presents three wheels in a full-screen dialog: a direction wheel with 收款 and 退款, a wheel of fee
 * option groups, and a wheel of the selected group's entries. The direction sets plusMinus to 1
 * for the first item and -1 for the second. Changing the group swaps the entry wheel's adapter to
 * that group's dics. On confirm, the current indices are checked against the lists and, if they
 * fit, passed with the chosen entry to the SelectOptionListener; confirm and cancel both close the
 * dialog. setVisibleType must run before the dialog is first shown.
 */
package braneto.com.sighome.sigguanjia.person_contract.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.dialog.AbstractBaseDialog;
import braneto.com.sighome.sigguanjia.person_contract.adapter.OptionChildWheelAdapter;
import braneto.com.sighome.sigguanjia.person_contract.adapter.OptionParentWheelAdapter;
import braneto.com.sighome.sigguanjia.person_contract.bean.FeeOptionsBean;

public class BottomChoseFeeOptionDialog extends AbstractBaseDialog {

    @BindView(R.id.w_parent)
    WheelView wParent;
    @BindView(R.id.w_child)
    WheelView wChild;
    @BindView(R.id.w_type)
    WheelView wType;
    private SelectOptionListener listener;

    int parentIndex = 0;
    int childIndex = 0;
    /**
     * Copied from the constructor argument, so later additions or removals in the caller's list do
     * not reach the wheels.
     */
    List<FeeOptionsBean> list = new ArrayList<>();
    List<String> listType = new ArrayList<>();
    /**
     * Stays 1 unless the direction wheel selects its second item; with that wheel hidden, the user
     * cannot change it from 1.
     */
    int plusMinus = 1;
    boolean isVisibleType = true;

    public BottomChoseFeeOptionDialog(Context context, List<FeeOptionsBean> list) {
        super(context);
        Objects.requireNonNull(getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        this.list.clear();
        this.list.addAll(list);
        listType.add("收款");
        listType.add("退款");
    }

    /**
     * Read only in onCreate, so it must be set before the dialog is first shown.
     */
    public BottomChoseFeeOptionDialog setVisibleType(boolean isVisibleType) {
        this.isVisibleType = isVisibleType;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_chose_fee_option);
        ButterKnife.bind(this);
        Objects.requireNonNull(getWindow()).setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );

        wType.setVisibility(isVisibleType ? View.VISIBLE : View.GONE);
        wType.setAdapter(new WheelAdapter() {
            @Override
            public int getItemsCount() {
                return listType.size();
            }

            @Override
            public Object getItem(int i) {
                return listType.get(i);
            }

            @Override
            public int indexOf(Object o) {
                return listType.indexOf(o);
            }
        });
        wType.setCurrentItem(0);
        wType.setCyclic(false);
        wType.setLineSpacingMultiplier(2.2f);
        wType.setItemsVisibleCount(7);
        wType.setOnItemSelectedListener(index -> {
            // Index 0 (收款) gives 1 and index 1 (退款) gives -1, which is the sign handed to the
            // listener.
            plusMinus = index == 0 ? 1 : -1;
        });
        wParent.setAdapter(new OptionParentWheelAdapter(list));
        wParent.setCurrentItem(0);
        wParent.setCyclic(false);
        wParent.setLineSpacingMultiplier(2.2f);
        wParent.setItemsVisibleCount(7);
        wParent.setOnItemSelectedListener(index -> {
            parentIndex = index;
            // getDics is read before the check, but the null and empty cases are guarded here
            // and at confirm, not at the initial setup below.
            if (list.get(parentIndex).getDics() != null && !list.get(parentIndex).getDics().isEmpty()) {
                wChild.setAdapter(new OptionChildWheelAdapter(list.get(parentIndex).getDics()));
                wChild.setCurrentItem(0);
            }
        });

        // Reads list.get(0) on first creation, so the option list must hold at least one group
        // when the dialog is shown.
        wChild.setAdapter(new OptionChildWheelAdapter(list.get(parentIndex).getDics()));
        wChild.setCurrentItem(0);
        wChild.setCyclic(false);
        wChild.setLineSpacingMultiplier(2.2f);
        wChild.setItemsVisibleCount(7);
        wChild.setOnItemSelectedListener(index -> {
            childIndex = index;
        });
    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                // Reads the wheel position directly, so the reset to 0 made after a group change
                // counts even if the selection callback did not run.
                childIndex = wChild.getCurrentItem();
                if (null != listener) {
                    // The listener fires only when both indices fit the current lists; otherwise
                    // confirm just closes the dialog without a result.
                    if (list.size() > parentIndex && list.get(parentIndex).getDics() != null
                            && list.get(parentIndex).getDics().size() > childIndex) {
                        listener.selectOption(plusMinus, parentIndex, childIndex, list.get(parentIndex).getDics().get(childIndex));
                    }
                }
                dismiss();
                break;
        }
    }

    public BottomChoseFeeOptionDialog setSelectOptionListener(SelectOptionListener listener) {
        this.listener = listener;
        return this;
    }

    public interface SelectOptionListener {
        void selectOption(int plusMinus, int index1, int index2, FeeOptionsBean.DicsBean bean);
    }
}
