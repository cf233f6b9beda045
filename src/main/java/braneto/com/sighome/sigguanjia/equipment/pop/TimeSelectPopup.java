/*
 * Lets the user pick a start date and an end date in an embedded picker and pass both texts to
 * TimeSelectListener. Tapping a text field sets type, which decides which field the picker's next
 * date is written to. Commit parses both texts and calls the listener only when the start is
 * strictly before the end. The recent button clears both fields and reports empty texts.
 * setTimeSelectListener must be called before commit or reset has any effect.
 */
package braneto.com.sighome.sigguanjia.equipment.pop;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.ParseException;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.utils.PopupWindowBottomGreyUtil;
import braneto.com.sighome.sigguanjia.utils.TimeDatePickerUtils;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;

public class TimeSelectPopup {

    PopupWindowBottomGreyUtil popupWindowBottomGayUtil;
    View popupView;
    TextView tvEndTime,tvStartTime;
    RelativeLayout linTime;
    TimeSelectListener listener;
    /**
     * Which field receives picked dates: 0 means start, and any other value means end. Tapping a
     * field sets it, and it starts at start.
     */
    int type = 0; //0开始1结束

    public TimeSelectPopup(Context context) {
        popupView = LayoutInflater.from(context).inflate(R.layout.pop_time_select, null);
        popupWindowBottomGayUtil = new PopupWindowBottomGreyUtil(context, popupView);
        linTime = popupView.findViewById(R.id.lin_time);
        tvStartTime = popupView.findViewById(R.id.tv_start_time);
        tvEndTime = popupView.findViewById(R.id.tv_end_time);
        // Makes the start field the picker's target and swaps the two colors, so the first color
        // marks the active field and its underline and the second marks the other one.
        tvStartTime.setOnClickListener(view -> {
            type=0;
            popupView.findViewById(R.id.v_start).setBackgroundColor(0xff306dfe);
            popupView.findViewById(R.id.v_end).setBackgroundColor(0xffcccccc);
            tvStartTime.setTextColor(0xff306dfe);
            tvEndTime.setTextColor(0xffcccccc);
        });
        tvEndTime.setOnClickListener(view -> {
            type=1;
            popupView.findViewById(R.id.v_end).setBackgroundColor(0xff306dfe);
            popupView.findViewById(R.id.v_start).setBackgroundColor(0xffcccccc);
            tvStartTime.setTextColor(0xffcccccc);
            tvEndTime.setTextColor(0xff306dfe);
        });
        popupView.findViewById(R.id.tv_commit).setOnClickListener(view -> {
            if (listener != null) {
                try {
                    // Both texts are parsed with the same format1 the picker writes. If the start
                    // is not strictly earlier, for example when both show the same day, a toast
                    // appears and the listener is not called.
                    if (new TimeDatePickerUtils().format1.parse(tvStartTime.getText().toString()).getTime() >= new TimeDatePickerUtils().format1.parse(tvEndTime.getText().toString()).getTime()) {
                        ToastUtils.showToast("终止日期需晚于开始时间");
                        return;
                    }
                } catch (ParseException e) {
                    // If either text cannot be parsed, the order check is skipped and the raw
                    // texts still reach the listener below.
                    Log.d("", e.getMessage());
                }
                listener.timeSelect(tvStartTime.getText().toString(), tvEndTime.getText().toString());
            }

        });
        // Clears both fields and reports two empty strings to the listener.
        popupView.findViewById(R.id.tv_recent).setOnClickListener(view -> {
            tvStartTime.setText("");
            tvEndTime.setText("");
            if (listener != null) {
                listener.timeSelect("","");
            }
        });
         // The picker is placed inside linTime. Each chosen date is formatted with format1 and
         // written into the start or end field, depending on type at the moment of selection.
         new TimeDatePickerUtils().setOnTimeSelectListener((date, v) -> {
                if(type==0){
                    tvStartTime.setText(new TimeDatePickerUtils().format1.format(date));
                }else{
                    tvEndTime.setText(new TimeDatePickerUtils().format1.format(date));
                }
        }).setDecorView(linTime).setTimeSelect(context,0,null);

    }

    /**
     * Returns this so the call can be chained onto the constructor.
     */
    public TimeSelectPopup setTimeSelectListener(TimeSelectListener listener) {
        this.listener = listener;
        return this;
    }


    public void showAsDown(View itemView) {
        popupWindowBottomGayUtil.showAsDown(itemView);
    }

    public interface TimeSelectListener {
        void timeSelect(String startTime, String endTime);
    }
}
