/*
 * Shows a popup of contract status toggles and reports the chosen status codes when the popup is
 * dismissed. Each TextView keeps its on/off state in its tag. The click listener flips the tag and
 * styling, then viewClick maps the view id to one or more integer codes that typeChange adds to or
 * removes from listType. The dismiss listener is passed the listType field itself, so it gets the
 * live list that later clicks keep changing.
 */
package braneto.com.sighome.sigguanjia.house.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.utils.PopupWindowBottomGreyUtil;

public class ContractPopup {
    View popupView;
    PopupWindowBottomGreyUtil popupWindowBottomGayUtil;
    List<TextView> listTv = new ArrayList<>();
    List<Integer> listType = new ArrayList<>();

    public ContractPopup(Context context) {
        popupView = LayoutInflater.from(context).inflate(R.layout.pop_select_contract_status, null);
        popupWindowBottomGayUtil = new PopupWindowBottomGreyUtil(context, popupView);
        listTv.add(popupView.findViewById(R.id.tv_reserve_unpay));
        listTv.add(popupView.findViewById(R.id.tv_reserve));
        listTv.add(popupView.findViewById(R.id.tv_reserve_void));
        listTv.add(popupView.findViewById(R.id.tv_sign_unforce));
        listTv.add(popupView.findViewById(R.id.tv_sign));
        listTv.add(popupView.findViewById(R.id.tv_Live_in));
        listTv.add(popupView.findViewById(R.id.tv_Live_overdue));
        listTv.add(popupView.findViewById(R.id.tv_vacant));
        for (TextView textView : listTv) {
            // Tag 0 marks a view as unselected; the click listener compares the tag's string form
            // with "0" to decide which way to toggle.
            textView.setTag(0);
            // clickListener is already set here, even though it is declared further down, because
            // field initializers run before the constructor body.
            textView.setOnClickListener(clickListener);
        }
        popupWindowBottomGayUtil.getPopSingle().setOnDismissListener(() -> {
            if (listener != null) {
                listener.contractStatusChange(listType);
            }
        });

    }

    View.OnClickListener clickListener = view -> {
        int select = 0;
        // A tag of 0 means the view was off, so this branch turns it on with blue styling and tag
        // 1; any other tag turns it off.
        if (view.getTag() != null && "0".equals(view.getTag().toString())) {
            ((TextView) view).setTextColor(0xFF306DFE);
            view.setBackgroundResource(R.drawable.bg_round_status_blue_tran_4);
            view.setTag(1);
            select = 1;
        } else {
            ((TextView) view).setTextColor(0xFF666666);
            view.setBackgroundResource(R.drawable.bg_round_select_gray);
            view.setTag(0);
        }
        viewClick(view, select);
    };

    public void viewClick(View v, int select) {
        int type = -1;
        switch (v.getId()) {
            case R.id.tv_reserve_unpay://预定未付款
                type = 8;
                break;
            case R.id.tv_reserve://预订
                type = 0;
                break;
            case R.id.tv_reserve_void://预定已取消
                type = 7;
                break;
            case R.id.tv_sign_unforce://签约未生效
                type = 6;
                break;
            case R.id.tv_sign://签约
                type = 1;
                break;
            case R.id.tv_Live_in://入住
                type = 3;
                // The check-in toggle also adds or removes code 2 along with 3.
                typeChange(2, select);
                break;

            case R.id.tv_Live_overdue://入住逾期
                type = 4;
                break;
            case R.id.tv_vacant://空置 , 空置，停租
                type = 5;
                // The vacant toggle covers three codes: 10 and 9 here, plus 5 below.
                typeChange(10, select);
                typeChange(9, select);
                break;
        }
        // A view id not listed above leaves type at -1, and -1 is then added or removed.
        typeChange(type, select);
    }

    public void typeChange(int type, int select) {
        // Adding skips duplicates and removing happens only when the code is present, so repeated
        // calls with the same select leave the list unchanged.
        if (select == 1 && !listType.contains(type)) {
            listType.add(type);
        } else if (select == 0 && listType.contains(type)) {
            // Removes by the index that indexOf finds, so the element equal to type is removed,
            // not the element at position type.
            listType.remove(listType.indexOf(type));
        }
    }

    private DataChangeListener listener;

    interface DataChangeListener {
        void contractStatusChange(List<Integer> listType);
    }

    public void showAsDown(View view) {
        popupWindowBottomGayUtil.showAsDown(view);
    }

    public void setContractStatusListener(DataChangeListener listener) {
        this.listener = listener;
    }
}
