/*
 * Builds and shows wheel-style date and time pickers from the bigkoo pickerview library. Each
 * public setter turns optional date strings into start, initial and end Calendars, stores the
 * column mode in type, and passes them to a get*Picker method. That method picks a layout and
 * wires its buttons, then a set*Attribute method applies the shared styling, the range and the
 * optional decor view. It builds the picker into the shared pickerView field and shows it. Because
 * the listener and decor view are read during building, set them with setOnTimeSelectListener and
 * setDecorView before calling a setter.
 */
package braneto.com.sighome.sigguanjia.utils;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.text.Format;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.SigApplication;

public class TimeDatePickerUtils {
    /**
     * Parses the strings given to setEndTime and setTimeSelect; the pattern has literal 年, 月 and 日
     * between the fields, so a hyphenated string fails to parse with it.
     */
    public final Format format = new SimpleDateFormat("yyyy年MM月dd日");
    /**
     * Date-only pattern used by setStartNextDayTime, setStartTMTime and setTimeDurationShow;
     * SimpleDateFormat.parse(String) stops after the day, so trailing time text is ignored rather
     * than rejected.
     */
    public final SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Full timestamp pattern for the three-argument setStartTime and setStartTimeToDays; it is
     * typed as Format, so those methods cast it back to SimpleDateFormat to call parse.
     */
    public final Format format2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public final SimpleDateFormat format3 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    public final Format format4 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
    public final Format format5 = new SimpleDateFormat("yyyy-MM");
    /**
     * Values for type: setPickerAttribute treats 1 as date plus hour and minute, DATE_MODE_YYYYMM
     * hides the day column, and any other value shows year, month and day.
     */
    public static final int DATE_MODE_YYYYMMDD = 0;
    public static final int DATE_MODE_YYYYMM = 2;
    int type = DATE_MODE_YYYYMMDD;//默认日期显示为yy-mm-dd
    /**
     * Last picker built; assigned just before show and read later by the cancel and confirm
     * handlers and by setKeyBackCancelable, so each new picker replaces the reference to the
     * previous one.
     */
    TimePickerView pickerView;
    /**
     * Handed to the TimePickerBuilder constructor and also called directly from the
     * scroll-reporting pickers' change callbacks, so it must be set before any setter runs.
     */
    private OnTimeSelectListener listener;
    /**
     * Optional parent for the picker; applied to the builder only when non-null.
     */
    private ViewGroup decorView;

    /**
     * 设置可选时间的 开始时间 、显示当前时间的pickerView
     *
     * @param type               0:yyyy-MM-dd 1:yyyy-MM-dd HH:mm
     *                           <p>
     *                           2:yyyy-MM
     * @param currentTimeStr     yyyy-MM-dd HH:mm:ss
     */
    public void setStartTime(Context context, int type, String currentTimeStr) {
        // Stored before building because setPickerAttribute reads type to choose the visible
        // columns.
        this.type = type;
        Calendar startTime = Calendar.getInstance();
        Calendar currentTime = Calendar.getInstance();
        Calendar endTime = Calendar.getInstance();
        // Calendar.set(year, month, day) uses zero-based months and leaves hour, minute and second
        // at the current clock time, so the upper bound keeps today's time of day.
        endTime.set(2050, 0, 1);
        // With a null string both the lower bound and the initial selection stay at the current
        // moment, so nothing earlier than now can be picked.
        if (currentTimeStr != null) {
            try {
                // Both Calendars come from the same string, so the wheel opens at its lower bound;
                // if the first parse fails the second is skipped and both stay at now.
                currentTime.setTime(((SimpleDateFormat) format2).parse(currentTimeStr));
                startTime.setTime(((SimpleDateFormat) format2).parse(currentTimeStr));
            } catch (ParseException e) {
                LogX.e(e.getLocalizedMessage());
            }
        }
        getTimeDatePicker(context, startTime, currentTime, endTime);
    }

    /**
     * Parses the lower bound and the initial selection separately, each in its own try, so a bad
     * start string still lets the initial selection apply. selectTimePattern must be a
     * SimpleDateFormat or the cast throws ClassCastException.
     */
    public void setStartTime(Context context, int type, String startTimeStr, String currentTimeStr, Format selectTimePattern) {
        this.type = type;
        Calendar startTime = Calendar.getInstance();
        Calendar currentTime = Calendar.getInstance();
        Calendar endTime = Calendar.getInstance();
        endTime.set(2050, 0, 1);
        if (currentTimeStr != null) {
            try {
                currentTime.setTime(((SimpleDateFormat) selectTimePattern).parse(currentTimeStr));
            } catch (ParseException e) {
                LogX.e(e.getLocalizedMessage());
            }
        }
        if (startTimeStr != null) {
            try {
                startTime.setTime(((SimpleDateFormat) selectTimePattern).parse(startTimeStr));
            } catch (ParseException e) {
                LogX.e(e.getLocalizedMessage());
            }
        }
        getTimeDatePicker(context, startTime, currentTime, endTime);
    }

    /**
     * 自定义时间显示格式，开始时间范围
     *
     * @param showTime         显示的时间
     * @param startTime        开始时间
     * @param endTime          结束时间
     * @param selectTimePattern 时间显示格式
     */
    public void setTimeRange(Context context, int type, Format selectTimePattern, String showTime, String startTime, String endTime) {
        this.type = type;
        Calendar cStartTime = Calendar.getInstance();
        Calendar cCurrentTime = Calendar.getInstance();
        Calendar cEndTime = Calendar.getInstance();
        // All three strings are parsed only when showTime is non-null; otherwise every bound is
        // the current moment. There is no default end year here. A failed parse skips the
        // remaining ones, leaving those Calendars at now.
        if (showTime != null) {
            try {
                cStartTime.setTime(((SimpleDateFormat) selectTimePattern).parse(startTime));
                cCurrentTime.setTime(((SimpleDateFormat) selectTimePattern).parse(showTime));
                cEndTime.setTime(((SimpleDateFormat) selectTimePattern).parse(endTime));
            } catch (ParseException e) {
                LogX.e(e.getLocalizedMessage());
            }
        }
        getTimeDatePicker(context, cStartTime, cCurrentTime, cEndTime);
    }

    /**
     * 设置可选时间的 开始时间 、显示当前时间的pickerView
     *
     * @param selectTimePattern 时间显示格式
     */
    public void setStartTime(Context context, int type, String currentTimeStr, Format selectTimePattern) {
        this.type = type;
        Calendar startTime = Calendar.getInstance();
        Calendar currentTime = Calendar.getInstance();
        Calendar endTime = Calendar.getInstance();
        endTime.set(2050, 0, 1);
        // Same flow as the three-argument setStartTime, but parsing with the caller's pattern
        // instead of format2.
        if (currentTimeStr != null) {
            try {
                currentTime.setTime(((SimpleDateFormat) selectTimePattern).parse(currentTimeStr));
                startTime.setTime(((SimpleDateFormat) selectTimePattern).parse(currentTimeStr));
            } catch (ParseException e) {
                LogX.e(e.getLocalizedMessage());
            }
        }
        getTimeDatePicker(context, startTime, currentTime, endTime);
    }


    /**
     * 设置开始时间为当前天的后一天，且当前时间不可选
     * pickerView
     *
     * @param type            0:yyyy-MM-dd 1:yyyy-MM-dd HH:mm
     *                        <p>
     *                        2:yyyy-MM
     * @param currentTimeStr: yyyy-MM-dd
     */
    public void setStartNextDayTime(Context context, int type, String currentTimeStr) {
        this.type = type;
        Calendar startTime = Calendar.getInstance();
        Calendar currentTime = Calendar.getInstance();
        Calendar endTime = Calendar.getInstance();
        endTime.set(2050, 0, 1);
        if (currentTimeStr != null) {
            try {
                // Only the lower bound is parsed; the initial selection stays at now whatever the
                // string says.
                startTime.setTime(format1.parse(currentTimeStr));
            } catch (ParseException e) {
                LogX.e(e.getLocalizedMessage());
            }
        }
        //设置开始时间为当前天的后一天，且当前时间不可选
        startTime.add(Calendar.DAY_OF_YEAR, +1);
        // Example: parsing a day and then adding one makes that day itself unselectable; with a
        // null string the lower bound becomes tomorrow at the current clock time.
        getTimeDatePicker(context, startTime, currentTime, endTime);
    }

    /**
     * 时间范围 2020-01-01 至 2050-01-01
     */
    public void setTypeTime(Context context, int type) {
        this.type = type;
        Calendar startTime = Calendar.getInstance();
        Calendar currentTime = Calendar.getInstance();
        Calendar endTime = Calendar.getInstance();
        endTime.set(2050, 0, 1);
        // Both bounds keep the current time of day, and the initial selection is now.
        startTime.set(2020, 0, 1);
        getTimeDatePicker(context, startTime, currentTime, endTime);
    }

    /**
     * Same range as setTypeTime, but the picker is shown through show(View) with showView passed
     * to the library.
     */
    public void setTypeTimeWithView(Context context, int type, View showView) {
        this.type = type;
        Calendar startTime = Calendar.getInstance();
        Calendar currentTime = Calendar.getInstance();
        Calendar endTime = Calendar.getInstance();
        endTime.set(2050, 0, 1);
        startTime.set(2020, 0, 1);
        getTimeDatePicker(context, startTime, currentTime, endTime, showView);
    }

    /**
     * 开始时间为明天
     */
    public void setStartTMTime(Context context, int type, String currentTimeStr) {
        this.type = type;
        Calendar startTime = Calendar.getInstance();
        Calendar currentTime = Calendar.getInstance();
        Calendar endTime = Calendar.getInstance();
        endTime.set(2050, 0, 1);
        startTime.add(Calendar.DAY_OF_YEAR, +1);
        if (currentTimeStr != null) {
            try {
                // The initial selection comes from the string while the lower bound is fixed at
                // now plus one day; the string is not checked against that bound here.
                currentTime.setTime(format1.parse(currentTimeStr));
            } catch (ParseException e) {
                LogX.e(e.getLocalizedMessage());
            }
        }
        getTimeDatePicker(context, startTime, currentTime, endTime);
    }

    /**
     * @param currentTimeStr yyyy-MM-dd HH:mm:ss
     * @param toAddDay       添加的天数
     */
    public void setStartTimeToDays(Context context, int type, String currentTimeStr, int toAddDay) {
        this.type = type;
        Calendar startTime = Calendar.getInstance();
        Calendar currentTime = Calendar.getInstance();
        Calendar endTime = Calendar.getInstance();
        if (currentTimeStr != null) {
            try {
                currentTime.setTime(((SimpleDateFormat) format2).parse(currentTimeStr));
                startTime.setTime(((SimpleDateFormat) format2).parse(currentTimeStr));
                endTime.setTime(((SimpleDateFormat) format2).parse(currentTimeStr));
            } catch (ParseException e) {
                LogX.e(e.getLocalizedMessage());
            }
        }
        // End is the parsed moment plus toAddDay days, so toAddDay 7 allows the given moment
        // through exactly one week later. With a null or unparseable string the window starts now;
        // a negative toAddDay puts the end before the start.
        endTime.add(Calendar.DAY_OF_MONTH, +toAddDay);
        getTimeDatePicker(context, startTime, currentTime, endTime);
    }

    /**
     * 设置时间可选范围
     *
     * @param startTimeStr
     * @param endTimeStr
     */
    public void setTimeDurationShow(Context context, String startTimeStr, String endTimeStr) {
        // The start string doubles as the initial selection, so the wheel opens at the lower
        // bound.
        setTimeDurationShow(context, startTimeStr, startTimeStr, endTimeStr);
    }

    public void setTimeDurationShow(Context context, String startTimeStr, String showTimeStr, String endTimeStr) {
        Calendar startTime = Calendar.getInstance();
        Calendar currentTime = Calendar.getInstance();
        Calendar endTime = Calendar.getInstance();
        try {
            // On a parse failure this logs, and the failing Calendar and those after it stay at
            // now, which the range check below then judges.
            startTime.setTime(format1.parse(startTimeStr));
            currentTime.setTime(format1.parse(showTimeStr));
            endTime.setTime(format1.parse(endTimeStr));
        } catch (ParseException e) {
            Log.i("", e.getMessage());
        }
        // Shows nothing, with only a log line, when the end precedes the start or the initial
        // selection falls outside the range. Equal values pass, so a single-day range is accepted.
        if (endTime.before(startTime) || currentTime.before(startTime) || currentTime.after(endTime)) {
            LogX.e("TimeDatePickerUtils-setTimeDurationShow: timeStr is not correct!");
            return;
        }
        getTimeDatePicker(context, startTime, currentTime, endTime);
    }


    public TimeDatePickerUtils setEndTime(Context context, int type, String currentTimeStr) {
        this.type = type;
        Calendar startTime = Calendar.getInstance();
        Calendar currentTime = Calendar.getInstance();
        Calendar endTime = Calendar.getInstance();
        startTime.set(2010, 0, 1);
        endTime.set(2050, 0, 1);
        if (currentTimeStr != null) {
            try {
                // Parses with format, the 年/月/日 pattern, unlike most setters. It returns this so a
                // caller can chain setKeyBackCancelable once the picker is showing.
                currentTime.setTime(((SimpleDateFormat) format).parse(currentTimeStr));
            } catch (ParseException e) {
                LogX.e(e.getLocalizedMessage());
            }
        }
        getTimeDatePicker(context, startTime, currentTime, endTime);
        return this;
    }

    /**
     * 任意选择时间的pickerView
     */
    public TimeDatePickerUtils setTimeSelect(Context context, int type, String currentTimeStr) {
        this.type = type;
        Calendar startTime = Calendar.getInstance();
        Calendar currentTime = Calendar.getInstance();
        Calendar endTime = Calendar.getInstance();
        startTime.set(2010, 0, 1);
        endTime.set(2050, 0, 1);
        if (currentTimeStr != null) {
            try {
                currentTime.setTime(((SimpleDateFormat) format).parse(currentTimeStr));
            } catch (ParseException e) {
                LogX.e(e.getLocalizedMessage());
            }
        }
        // Uses the scroll-reporting picker, so the listener fires on every wheel change as well as
        // through the builder's own callback.
        getTimeSelectPicker(context, startTime, currentTime, endTime);
        return this;
    }

    /**
     * 当前月日pickerView
     */
    public TimeDatePickerUtils setMonthDay(Context context, boolean m, boolean d) {
        Calendar startTime = Calendar.getInstance();
        Calendar currentTime = Calendar.getInstance();
        Calendar endTime = Calendar.getInstance();
        startTime.set(2010, 0, 1);
        // Does not touch type: the year column is always shown, and m and d toggle the others. The
        // upper bound is today with the time of day unchanged, so future dates cannot be picked.
        endTime.set(endTime.get(Calendar.YEAR), endTime.get(Calendar.MONTH), endTime.get(Calendar.DAY_OF_MONTH));
        getDayTypePicker(context, startTime, currentTime, endTime, m, d);
        return this;
    }

    public void getDayTypePicker(Context context, Calendar startTime, Calendar currentTime, Calendar endTime, boolean m, boolean d) {
        // The layout callback is empty, so no buttons get handlers; the caller sees the choice
        // through the change listener, which calls onTimeSelect with a null View on every wheel
        // movement.
        TimePickerBuilder builder = new TimePickerBuilder(context, getListener()).setLayoutRes(R.layout.pickerview_custom_select_options, v -> {
        }).setTimeSelectChangeListener(date -> {
            getListener().onTimeSelect(date, null); // 滑动监听
        });
        setDayAttribute(builder, startTime, currentTime, endTime, m, d);
    }

    /**
     * 选择时间的pickerView
     */
    public void getTimeDatePicker(Context context, Calendar startTime, Calendar currentTime, Calendar endTime) {
        // Cancel only dismisses. Confirm dismisses and then calls returnData, which passes the
        // selected date to the listener given to the builder. The lambdas read pickerView only
        // when clicked, after setPickerAttribute has assigned it.
        TimePickerBuilder builder = new TimePickerBuilder(context, getListener())
                .setLayoutRes(R.layout.pickerview_custom_options, view -> {
                    view.findViewById(R.id.btnCancel).setOnClickListener(v -> pickerView.dismiss());
                    view.findViewById(R.id.btnSubmit).setOnClickListener(v -> {
                        pickerView.dismiss();
                        pickerView.returnData();
                    });
                });
        setPickerAttribute(builder, startTime, currentTime, endTime);
    }

    /**
     * Same button wiring as the four-argument overload; only the final show call differs.
     */
    public void getTimeDatePicker(Context context, Calendar startTime, Calendar currentTime, Calendar endTime, View showView) {
        TimePickerBuilder builder = new TimePickerBuilder(context, getListener())
                .setLayoutRes(R.layout.pickerview_custom_options, view -> {
                    view.findViewById(R.id.btnCancel).setOnClickListener(v -> pickerView.dismiss());
                    view.findViewById(R.id.btnSubmit).setOnClickListener(v -> {
                        pickerView.dismiss();
                        pickerView.returnData();
                    });
                });
        setPickerAttribute(builder, startTime, currentTime, endTime, showView);
    }

    /**
     * 任意选择时间的pickerView
     */
    public void getTimeSelectPicker(Context context, Calendar startTime, Calendar currentTime, Calendar endTime) {
        // Same scroll-reporting wiring as getDayTypePicker, but the columns and styling come from
        // setPickerAttribute, driven by type.
        TimePickerBuilder builder = new TimePickerBuilder(context, getListener()).setLayoutRes(R.layout.pickerview_custom_select_options, v -> {
        }).setTimeSelectChangeListener(date -> {
            getListener().onTimeSelect(date, null); // 滑动监听
        });
        setPickerAttribute(builder, startTime, currentTime, endTime);
    }

    public void setPickerAttribute(TimePickerBuilder builder, Calendar startTime, Calendar currentTime, Calendar endTime) {
        // Hides the top activity's soft keyboard first so it does not sit over the picker.
        closeKeybord();
        // Flags are year, month, day, hour, minute and second. Type 1 gives
        // {true,true,true,true,true,false}, DATE_MODE_YYYYMM gives
        // {true,true,false,false,false,false}, and 0 or any other value shows only year, month and
        // day.
        builder.setType(new boolean[]{true, true, type != DATE_MODE_YYYYMM, type == 1, type == 1, false}).
                setCancelText("取消").                        //取消按钮文字
                setSubmitText("确定").                        //确认按钮文字
                setContentTextSize(14).                      //滚轮文字大小
                setItemVisibleCount(5).
                isAlphaGradient(true).                  //是否开启文字渐变色
                setTitleSize(15).                            //标题文字大小
                setOutSideCancelable(true).                  //点击屏幕，点在控件外部范围时，是否取消显示
                isCyclic(false).                            //是否循环滚动
                setTitleBgColor(Color.WHITE).                //标题背景颜色
                setBgColor(Color.WHITE).                     //滚轮背景颜色
                setTitleColor(0xFF43454F).
                setSubmitColor(0xFF1677FF).
                setCancelColor(0xFF1677FF).
                setDividerColor(0xFFDDDDDD).                    //滚轮分割线的颜色
                setTextColorCenter(0xFF000000).                 //设置选中项的颜色
                setLineSpacingMultiplier(4.0f).
                setDate(currentTime).                   //设置默认时间
                setRangDate(startTime, endTime).        //设置最小时间 和 最大时间
                setLabel("", "月", "日", "时", "分", "").
                isCenterLabel(false);
        // The decor view is read here, so setDecorView must be called before the setter that shows
        // the picker.
        if (getDecorView() != null)
            builder.setDecorView(getDecorView());
        // Assigned before show so the button handlers and setKeyBackCancelable reach this
        // instance.
        pickerView = builder.build();
        pickerView.show();
    }

    /**
     * Matches the four-argument overload except that the picker is shown via show(View) with
     * showView.
     */
    public void setPickerAttribute(TimePickerBuilder builder, Calendar startTime, Calendar currentTime, Calendar endTime, View showView) {
        closeKeybord();
        builder.setType(new boolean[]{true, true, type != DATE_MODE_YYYYMM, type == 1, type == 1, false}).
                setCancelText("取消").                        //取消按钮文字
                setSubmitText("确定").                        //确认按钮文字
                setContentTextSize(14).                      //滚轮文字大小
                setItemVisibleCount(5).
                isAlphaGradient(true).                  //是否开启文字渐变色
                setTitleSize(15).                            //标题文字大小
                setOutSideCancelable(true).                  //点击屏幕，点在控件外部范围时，是否取消显示
                isCyclic(false).                            //是否循环滚动
                setTitleBgColor(Color.WHITE).                //标题背景颜色
                setBgColor(Color.WHITE).                     //滚轮背景颜色
                setTitleColor(0xFF43454F).
                setSubmitColor(0xFF1677FF).
                setCancelColor(0xFF1677FF).
                setDividerColor(0xFFDDDDDD).                    //滚轮分割线的颜色
                setTextColorCenter(0xFF000000).                 //设置选中项的颜色
                setLineSpacingMultiplier(4.0f).
                setDate(currentTime).                   //设置默认时间
                setRangDate(startTime, endTime).        //设置最小时间 和 最大时间
                setLabel("", "月", "日", "时", "分", "").
                isCenterLabel(false);
        if (getDecorView() != null)
            builder.setDecorView(getDecorView());
        pickerView = builder.build();
        pickerView.show(showView);
    }

    public void setDayAttribute(TimePickerBuilder builder, Calendar startTime, Calendar currentTime, Calendar endTime, boolean m, boolean d) {
        closeKeybord();
        // Year is always on and m and d switch the month and day columns; hour, minute and second
        // are never shown, whatever type holds.
        builder.setType(new boolean[]{true, m, d, false, false, false}).
                isAlphaGradient(true).                  //是否开启文字渐变色
                setOutSideCancelable(true).                  //点击屏幕，点在控件外部范围时，是否取消显示
                isCyclic(false).                            //是否循环滚动
                setTitleBgColor(Color.WHITE).                //标题背景颜色
                setBgColor(Color.WHITE).                     //滚轮背景颜色
                setDividerColor(0xFFDDDDDD).                    //滚轮分割线的颜色
                setTextColorCenter(0xFF000000).                 //设置选中项的颜色
                setLineSpacingMultiplier(4.0f).
                setDate(currentTime).                   //设置默认时间
                setRangDate(startTime, endTime).        //设置最小时间 和 最大时间
                setLabel("", "月", "日", "时", "分", "").
                isDialog(false).
                isCenterLabel(false);
        if (getDecorView() != null)
            builder.setDecorView(getDecorView());
        pickerView = builder.build();
        // show(false) is the library overload that takes an animation flag, so this picker appears
        // without the show animation.
        pickerView.show(false);
    }

    public TimeDatePickerUtils setKeyBackCancelable(boolean boo) {
        // Only affects a picker that is currently showing, so call it after a setter that returns
        // this; before that it does nothing.
        if (pickerView != null && pickerView.isShowing()) {
            pickerView.setKeyBackCancelable(boo);
        }
        return this;
    }

    public ViewGroup getDecorView() {
        return decorView;
    }

    /**
     * Returns this for chaining; the value takes effect only on the next picker built.
     */
    public TimeDatePickerUtils setDecorView(ViewGroup decorView) {
        this.decorView = decorView;
        return this;
    }

    public OnTimeSelectListener getListener() {
        return listener;
    }

    /**
     * Returns this so the listener can be set in the same chain as the setter that shows the
     * picker.
     */
    public TimeDatePickerUtils setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Static and independent of any instance: it asks SigApplication for the top activity and
     * hides the keyboard for its decor view's window. Any exception is swallowed, so the picker
     * still opens.
     */
    public static void closeKeybord() {
        try {
            InputMethodManager imm = (InputMethodManager) SigApplication.getInstance().getTopAct().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(SigApplication.getInstance().getTopAct().getWindow().getDecorView().getWindowToken(), 0);
            }
        } catch (Exception e) {
            Log.i("", "");
        }
    }

}
