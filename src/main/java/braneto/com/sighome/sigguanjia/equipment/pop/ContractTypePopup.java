/*
 * Runs a three-option contract type picker in a bottom popup. Tapping an option sends its code (0,
 * 1 or 2) to the listener and highlights that option's text. Nothing is highlighted until the
 * first tap.
 */
package braneto.com.sighome.sigguanjia.equipment.pop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.utils.PopupWindowBottomGreyUtil;

public class ContractTypePopup {

    View popupView;
    /**
     * Indexed by type code, so setChooseView can highlight the option at that index.
     */
    TextView[] textViews = new TextView[3];

    PopupWindowBottomGreyUtil popupWindowBottomGayUtil;
    ContractTypeListener listener;

    public ContractTypePopup(Context context) {
        super();
        popupView = LayoutInflater.from(context).inflate(R.layout.pop_contract_select, null);
        popupWindowBottomGayUtil = new PopupWindowBottomGreyUtil(context, popupView);
        textViews[0] = popupView.findViewById(R.id.tv_all);
        textViews[1] = popupView.findViewById(R.id.tv_personal);
        textViews[2] = popupView.findViewById(R.id.tv_enterprise);

        // The listener call and the highlight both sit inside the null check. Taps before
        // setContractTypeListener leave both the listener and the colors unchanged.
        popupView.findViewById(R.id.tv_all).setOnClickListener((View v) -> {
            if (listener != null) {
                listener.contractType(0);
                setChooseView(0);
            }
        });

        popupView.findViewById(R.id.tv_personal).setOnClickListener((View v) -> {
            if (listener != null) {
                listener.contractType(1);
                setChooseView(1);
            }
        });

        popupView.findViewById(R.id.tv_enterprise).setOnClickListener((View v) -> {
            if (listener != null) {
                listener.contractType(2);
                setChooseView(2);
            }
        });
    }

    //全部:0 ;个人租客:1 ;企业租客 :2
    public void setChooseView(int position) {
        for (int i = 0; i < textViews.length; i++) {
            // The chosen index gets blue text and the others dark gray. A position outside 0 to 2
            // turns all three gray.
            textViews[i].setTextColor(i == position ? 0xff5b84ff : 0xff333333);
        }
    }

    public void showAsDown(View view) {
        popupWindowBottomGayUtil.showAsDown(view);
    }


    /**
     * Returns this, so the call can be chained after the constructor.
     */
    public ContractTypePopup setContractTypeListener(ContractTypeListener listener1) {
        listener = listener1;
        return this;
    }

    public interface ContractTypeListener {
        void contractType(int type);
    }
}
