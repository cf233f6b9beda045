/*
 * Bottom-anchored date picker that works in one of two pairs of granularities, chosen by type.
 * onCreate, and every tap on the title, rebuild a picker inside the time container for the current
 * granularity, and each pick stores a formatted string in timeStr. Submit maps the mode to a code
 * and reports that string, or today's date in the same format when nothing was picked, then
 * dismisses.
 */
package braneto.com.sighome.sigguanjia.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.text.SimpleDateFormat;
import java.util.Date;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.utils.TimeDatePickerUtils;

public class BottomMonthDayDialog extends AbstractBaseDialog {
    private final Context context;
    private final boolean type;  // true:年/月切换   false:月/日切换
    private boolean isSelect;  // type为true时 true:按月选择 false:按年选择；type为false时 true:按日选择 false:按月选择
    /**
     * Empty until the picker reports a selection, and cleared on every mode switch; confirm treats
     * empty as "use today".
     */
    private String timeStr = "";
    private TextView tvTitle;
    private RelativeLayout relativeLayout;

    // 日期回调监听接口
    public interface OnTimeConfirmListener {
        /**
         * type--日期选择类型  0：按年选择   1：按月选择    2：按日选择
         */
        void onTime(int type,@NonNull String time);
    }

    private final OnTimeConfirmListener listener;
    public BottomMonthDayDialog(@NonNull Context context,boolean type,boolean isSelect,OnTimeConfirmListener listener) {
        super(context, R.style.BindCustomDialog);
        this.context = context;
        this.type = type;
        this.isSelect = isSelect;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_month_day);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the sheet spans the full width at the
        // bottom and is as tall as its content.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(-1,-2);
        initView();

        // Four flag combinations give three pickers. Type true with isSelect true and type false
        // with isSelect false both show the month picker; the other two show year or day.
        if (type){
            if (isSelect) {
                tvTitle.setText("按月选择");
                setTimeView(true,false);
            } else {
                tvTitle.setText("按年选择");
                setTimeView(false,false);
            }
        }else {
            if (isSelect) {
                tvTitle.setText("按日选择");
                setTimeView(true,true);
            } else {
                tvTitle.setText("按月选择");
                setTimeView(true,false);
            }
        }
    }

    private void initView() {
        TextView btnCancel = findViewById(R.id.btnCancel);
        tvTitle = findViewById(R.id.tvTitle);
        TextView btnSubmit = findViewById(R.id.btnSubmit);
        relativeLayout = findViewById(R.id.lin_time);
        // Each tap flips isSelect and rebuilds the picker for the other granularity. It clears
        // timeStr, so a value picked in the earlier mode is not reported under the new mode.
        tvTitle.setOnClickListener(v -> {
            timeStr = "";
            if (type){
                if (isSelect) {
                    tvTitle.setText("按年选择");
                    isSelect = false;
                    setTimeView(false,false);
                } else {
                    tvTitle.setText("按月选择");
                    isSelect = true;
                    setTimeView(true,false);
                }
            }else {
                if (isSelect) {
                    tvTitle.setText("按月选择");
                    isSelect = false;
                    setTimeView(true,false);
                } else {
                    tvTitle.setText("按日选择");
                    isSelect = true;
                    setTimeView(true,true);
                }
            }

        });
        btnCancel.setOnClickListener(v -> dismiss());
        btnSubmit.setOnClickListener(v -> {
            if (listener != null) {
                confirm();
            }
        });
    }

    /**
     * The flags pick the pattern a selection is formatted with: (false, false) gives yyyy, (true,
     * false) gives yyyy-MM, and (true, true) gives yyyy-MM-dd. The container is emptied first so
     * the old picker is not left beside the new one.
     */
    private void setTimeView(boolean isMonth,boolean isDay) {
        relativeLayout.removeAllViews();
        new TimeDatePickerUtils().setOnTimeSelectListener((date, v) -> {
            if (isDay){
                timeStr = new SimpleDateFormat("yyyy-MM-dd").format(date.getTime());
            }else {
                if (isMonth){
                    timeStr = new SimpleDateFormat("yyyy-MM").format(date.getTime());
                }else {
                    timeStr = new SimpleDateFormat("yyyy").format(date.getTime());
                }
            }
        }).setDecorView(relativeLayout).setMonthDay(context,isMonth, isDay).setKeyBackCancelable(false);
    }

    /**
     * Codes follow the listener's 0/1/2 scheme. Type false with isSelect true is day (2), type
     * true with isSelect false is year (0), and the two remaining combinations are month (1). The
     * fallback uses the same pattern as that mode's picker, so the string has one format whichever
     * branch supplies it.
     */
    private void confirm() {
        if (!type && isSelect){
            listener.onTime(2,timeStr.isEmpty() ? new SimpleDateFormat("yyyy-MM-dd").format(new Date()):timeStr);
        }else if (type && !isSelect){
            listener.onTime(0,timeStr.isEmpty() ? new SimpleDateFormat("yyyy").format(new Date()):timeStr);
        }else {
            listener.onTime(1,timeStr.isEmpty() ? new SimpleDateFormat("yyyy-MM").format(new Date()):timeStr);
        }
        dismiss();
    }
}
