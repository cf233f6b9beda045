/*
 * Runs a multi-select filter of contract states in a bottom popup. Each state button keeps an
 * on/off flag in its tag and toggles its own colors when tapped. viewClick then maps the button's
 * id to a numeric status code and adds it to or removes it from listType. Commit hands listType to
 * the listener, and reset clears every button and the list.
 */
package braneto.com.sighome.sigguanjia.equipment.pop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.utils.PopupWindowBottomGreyUtil;

public class ContractStatePopup {

    View popupView;
    PopupWindowBottomGreyUtil popupWindowBottomGayUtil;
    DataChangeListener listener;
    /**
     * Every state button in the layout, in the order they are added here. Both the reset loop and
     * the initial tag setup walk this list.
     */
    List<TextView> listTv = new ArrayList<>();
    /**
     * Selected status codes with no duplicates, in the order they were picked. Commit passes this
     * same list object, so later taps change what the listener holds.
     */
    List<Integer> listType = new ArrayList<>();

    public ContractStatePopup(Context context) {
        super();
        popupView = LayoutInflater.from(context).inflate(R.layout.pop_select_contract_status2, null);
        popupWindowBottomGayUtil = new PopupWindowBottomGreyUtil(context, popupView);

        listTv.add(popupView.findViewById(R.id.tv_reserve_unpay));
        listTv.add(popupView.findViewById(R.id.tv_reserve));
        listTv.add(popupView.findViewById(R.id.tv_reserve_void));
        listTv.add(popupView.findViewById(R.id.tv_sign_unforce));
        listTv.add(popupView.findViewById(R.id.tv_sign));
        listTv.add(popupView.findViewById(R.id.tv_Live_in));
        listTv.add(popupView.findViewById(R.id.tv_Live_overdue));
        listTv.add(popupView.findViewById(R.id.tv_settlement));
        listTv.add(popupView.findViewById(R.id.tv_to_void));
        listTv.add(popupView.findViewById(R.id.tv_sign_verify));
        listTv.add(popupView.findViewById(R.id.tv_reserve_verify));
        listTv.add(popupView.findViewById(R.id.tv_verify_sign));

        // Tag 0 means unselected. The click listener compares the tag's string form with "0" to
        // decide which way to toggle.
        for (TextView view : listTv) {
            view.setTag(0);
            view.setOnClickListener(clickListener);
        }
        // Commit only notifies the listener and does not close the popup here.
        popupView.findViewById(R.id.tv_commit).setOnClickListener((View view) -> {
            if (listener != null) {
                listener.contractStatusChange(listType);
            }

        });
        // Reset restores every button's tag, gray text and gray background and empties listType,
        // but does not notify the listener.
        popupView.findViewById(R.id.tv_resent).setOnClickListener((View view) -> {

            for (TextView view1 : listTv) {
                view1.setTag(0);
                view1.setTextColor(0xff666666);
                view1.setBackgroundResource(R.drawable.bg_round_select_gray);
                listType.clear();
            }
        });
    }

    public void showAsDown(View view) {
        popupWindowBottomGayUtil.showAsDown(view);
    }


    public ContractStatePopup setContractStatusListener(DataChangeListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Toggles the tapped button between selected (blue text and background, tag 1) and unselected
     * (gray, tag 0), then passes the new state to viewClick. A null tag counts as selected and
     * goes to unselected.
     */
    View.OnClickListener clickListener = view -> {
        int st;
        if (view.getTag() != null && "0".equals(view.getTag().toString())) {
            st = 1;
            ((TextView) view).setTextColor(0xff306dfe);
            view.setBackgroundResource(R.drawable.bg_round_status_blue_tran_4);
            view.setTag(1);
        } else {
            st = 0;
            ((TextView) view).setTextColor(0xff666666);
            view.setBackgroundResource(R.drawable.bg_round_select_gray);
            view.setTag(0);

        }
        viewClick(view, st);
    };

    /**
     * Maps the button id to its status code, then adds or removes it through typeChange. With st 1
     * (selected) the code is added, and with 0 it is removed.
     */
    public void viewClick(View v, int st) {
        int type = -1;
        switch (v.getId()) {
            case R.id.tv_reserve_unpay:
                type = 8;
                break;
            case R.id.tv_reserve:
                type = 0;
                break;
            case R.id.tv_reserve_void:
                type = 7;
                break;
            case R.id.tv_sign_unforce:
                type = 6;
                break;
            case R.id.tv_sign:
                type = 1;
                break;
            case R.id.tv_Live_in:
                type = 3;
                // The move-in button controls two codes, 2 and 3. Example: selecting it and then
                // the sign button gives [2, 3, 1]; deselecting it again leaves [1].
                typeChange(2, st);
                break;
            case R.id.tv_Live_overdue:
                type = 4;
                break;
            case R.id.tv_settlement:
                type = 5;
                break;
            case R.id.tv_to_void:
                type = 9;
                break;
            case R.id.tv_sign_verify:
                type = 11;
                break;
            case R.id.tv_reserve_verify:
                type = 10;
                break;
            case R.id.tv_verify_sign:
                type = 12;
                break;
        }
        typeChange(type, st);
    }

    //避免状态重复添加
    public void typeChange(int typeKey, int status) {
        // The contains check keeps each code in the list at most once, even if the same state is
        // reported twice.
        if (status == 1 && !listType.contains(typeKey)) {
            listType.add(typeKey);
        } else if (status == 0 && listType.contains(typeKey)) {
            // Removes by index from indexOf, because remove(int) with the int key would treat the
            // code as a position.
            listType.remove(listType.indexOf(typeKey));
        }
    }

    public interface DataChangeListener {
        void contractStatusChange(List<Integer> list);
    }
}
