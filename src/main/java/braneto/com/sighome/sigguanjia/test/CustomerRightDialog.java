/*
 * Builds a right-docked, full-screen filter dialog for customer lists with four filters: an
 * operator picked from a grid loaded from the server, a follow-up status picked from a fixed grid,
 * and a start and an end registration day. Each grid keeps its chosen position in an int field,
 * where -1 means none. The two date pickers store day strings and check them against each other.
 * The caller reads the choices back through the getters after its DataChangeListener fires on
 * commit or reset. It can also reopen the dialog with earlier choices through show(int, int,
 * String, String).
 */
package braneto.com.sighome.sigguanjia.test;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.appoint.bean.WorkerBean;
import braneto.com.sighome.sigguanjia.bean.BaseResponse;
import braneto.com.sighome.sigguanjia.bean.Customer;
import braneto.com.sighome.sigguanjia.dialog.AbstractBaseDialog;
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.utils.TimeDatePickerUtils;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;

public class CustomerRightDialog extends AbstractBaseDialog {

    /**
     * The expand toggles compare their current text against expand to decide which way to switch,
     * so these strings also serve as the toggle state.
     */
    private String expand = "展开", fold = "收起";
    private int colorDefault = Color.parseColor("#333333");
    private int colorSelect = Color.parseColor("#306DFE");
    private int drawableDefault = R.drawable.common_down_gray;
    private int drawableSelect = R.drawable.common_down_blue;
    private Context mContext;
    private DataChangeListener listener;

    MaxHeightRecyclerView rvFollow, rvCustomerStatus;
    TextView tvSourceDirector, tvSourceStatus, tvDateStart, tvDateEnd;
    private CustomerRightAdapter butlerAdapter, statusAdapter;
    private List<Customer.DicsBean> butlerList = new ArrayList<>();//待分配管家
    private List<Customer.DicsBean> statusList = new ArrayList<>();
    /**
     * Both fields hold a grid position, not a key: assignOpId indexes butlerList and status
     * indexes statusList. -1 means no selection, and the getters map it to null.
     */
    private int assignOpId = -1;
    private int status = -1;
    /**
     * Dates are kept as day strings from the picker. sStart and sEnd widen a day to its first and
     * last second, both when the two days are compared and when values are handed to the caller.
     */
    private String startTime = null, endTime = null, sStart = " 00:00:00", sEnd = " 23:59:59";

    public CustomerRightDialog(Context context, DataChangeListener listener) {
        super(context, R.style.BindCustomDialog);
        this.mContext = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_right_select_customer);
        // The window is docked right and stretched to its parent's full size, and the navigation
        // bar is hidden while the decor view is shown.
        getWindow().setGravity(Gravity.RIGHT);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT); // 大小与父窗口相同
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        setCanceledOnTouchOutside(true);
        // initView must run before getButlerList, because the network callback uses
        // tvSourceDirector, rvFollow and butlerAdapter, which are created there.
        initView();
        getButlerList();
    }

    private void initView() {
        // Status keys 0 to 6 are listed in order, so a status position equals its key. getStatusId
        // still looks the key up through the list.
        statusList.clear();
        statusList.add(new Customer.DicsBean(0, "未跟进"));
        statusList.add(new Customer.DicsBean(1, "跟进中"));
        statusList.add(new Customer.DicsBean(2, "已去电"));
        statusList.add(new Customer.DicsBean(3, "已带看"));
        statusList.add(new Customer.DicsBean(4, "推迟"));
        statusList.add(new Customer.DicsBean(5, "无效"));
        statusList.add(new Customer.DicsBean(6, "已签约"));
        tvDateStart = findViewById(R.id.tv_date_start);
        tvDateEnd = findViewById(R.id.tv_date_end);
        findViewById(R.id.v_root).setOnClickListener(v -> {
            dismiss();
        });
        // A start day is rejected when it falls after the end day taken at 23:59:59, so a start on
        // the end's own day passes. If the stored end cannot be parsed, the error is only logged
        // and the start is accepted.
        tvDateStart.setOnClickListener(v -> {
            new TimeDatePickerUtils().setOnTimeSelectListener((date, v1) -> {
                if (endTime != null) {
                    try {
                        Date end = ((SimpleDateFormat) new TimeDatePickerUtils().format2).parse(endTime + sEnd);
                        if (date.after(end)) {
                            ToastUtils.showToast("登记开始日期不能晚于登记截止日期");
                            return;
                        }
                    } catch (ParseException e) {
                        Log.i("", e.getMessage());
                    }
                }
                startTime = new TimeDatePickerUtils().format1.format(date);
                tvDateStart.setText(startTime);
            }).setDecorView((ViewGroup) getWindow().getDecorView()).setTypeTime(mContext, TimeDatePickerUtils.DATE_MODE_YYYYMMDD);
        });
        // Mirrors the start picker: an end day before the start day at 00:00:00 is rejected with a
        // toast, while the same day is allowed. A parse failure is logged and the end is accepted.
        tvDateEnd.setOnClickListener(v -> {
            new TimeDatePickerUtils().setOnTimeSelectListener((date, v1) -> {
                if (startTime != null) {
                    try {
                        Date start = ((SimpleDateFormat) new TimeDatePickerUtils().format2).parse(startTime + sStart);
                        if (date.before(start)) {
                            ToastUtils.showToast("登记截止日期不能早于登记开始日期");
                            return;
                        }
                    } catch (ParseException e) {
                        Log.i("", e.getMessage());
                    }
                }
                endTime = new TimeDatePickerUtils().format1.format(date);
                tvDateEnd.setText(endTime);
            }).setDecorView((ViewGroup) getWindow().getDecorView()).setTypeTime(mContext, TimeDatePickerUtils.DATE_MODE_YYYYMMDD);
        });
        rvFollow = findViewById(R.id.rv_customer_director);
        // MyGridLayoutManager lays out three columns and reports no vertical scrolling while its
        // flag stays false.
        rvFollow.setLayoutManager(new MyGridLayoutManager(getContext(), 3));
        butlerAdapter = new CustomerRightAdapter();
        // Tapping the selected cell again clears it, and tapping any other cell moves the
        // selection there. For example, tapping position 2 twice ends with assignOpId back at -1.
        butlerAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (assignOpId != -1 && assignOpId == position) {//反选
                butlerAdapter.setSelectPosition(-1);
                assignOpId = -1;
            } else {
                butlerAdapter.setSelectPosition(position);
                assignOpId = position;
            }
        });
        rvFollow.setAdapter(butlerAdapter);
        // butlerList starts empty here. getButlerList later fills this same list object in place
        // and then calls notifyDataSetChanged on this adapter.
        butlerAdapter.setNewInstance(butlerList);

        rvCustomerStatus = findViewById(R.id.rv_customer_status);
        rvCustomerStatus.setLayoutManager(new MyGridLayoutManager(getContext(), 3));
        statusAdapter = new CustomerRightAdapter();
        statusAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (status != -1 && status == position) {//反选
                statusAdapter.setSelectPosition(-1);
                status = -1;
            } else {
                statusAdapter.setSelectPosition(position);
                status = position;
            }
        });
        rvCustomerStatus.setAdapter(statusAdapter);
        statusAdapter.setNewInstance(statusList);

        tvSourceDirector = findViewById(R.id.tv_source_director);
        tvSourceStatus = findViewById(R.id.tv_source_status);
        // When the label reads expand, the grid leaves its limited display and the label switches
        // to fold with the select color and arrow. The next tap restores the limited display and
        // the default look.
        tvSourceDirector.setOnClickListener(v -> {
            if (expand.equals(tvSourceDirector.getText().toString())) {
                tvSourceDirector.setText(fold);
                tvSourceDirector.setTextColor(colorSelect);
                tvSourceDirector.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableSelect, 0);
                rvFollow.setLimitShow(false);
            } else {
                tvSourceDirector.setText(expand);
                tvSourceDirector.setTextColor(colorDefault);
                tvSourceDirector.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableDefault, 0);
                rvFollow.setLimitShow(true);
            }
            butlerAdapter.notifyDataSetChanged();
        });
        tvSourceStatus.setOnClickListener(v -> {
            if (expand.equals(tvSourceStatus.getText().toString())) {
                tvSourceStatus.setText(fold);
                tvSourceStatus.setTextColor(colorSelect);
                tvSourceStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableSelect, 0);
                rvCustomerStatus.setLimitShow(false);
            } else {
                tvSourceStatus.setText(expand);
                tvSourceStatus.setTextColor(colorDefault);
                tvSourceStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableDefault, 0);
                rvCustomerStatus.setLimitShow(true);
            }
            butlerAdapter.notifyDataSetChanged();
        });
        // Only the operator toggle can become visible, and only from getButlerList.
        tvSourceStatus.setVisibility(View.GONE);


        // Reset clears both grid selections and both stored days, so every getter then returns
        // null. It then notifies the listener and closes the dialog.
        findViewById(R.id.tv_reset).setOnClickListener(v -> {
            butlerAdapter.setSelectPosition(-1);
            statusAdapter.setSelectPosition(-1);
            assignOpId = -1;
            status = -1;
            startTime = null;
            endTime = null;
            listener.dataChange();
            dismiss();
        });
        // Commit changes no state, because each choice was stored as it was made; the listener
        // only needs to read the getters.
        findViewById(R.id.tv_commit).setOnClickListener(v -> {
            listener.dataChange();
            dismiss();
        });

    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Restores earlier choices before showing. pos and sPos go straight into the adapters and
     * fields, so each must be -1 or a valid position in its current list. Non-null times are cut
     * to their first 10 characters, so a value built by getBeginTime (day + " 00:00:00") gives the
     * day back, and a non-null string shorter than 10 characters throws. The adapters and views
     * are created in onCreate, so the dialog must already be created before this call.
     */
    public void show(int pos, int sPos, String sTime, String eTime) {
        butlerAdapter.setSelectPosition(pos);
        statusAdapter.setSelectPosition(sPos);
        assignOpId = pos;
        status = sPos;
        tvDateStart.setText(sTime == null ? "登记开始日期" : sTime.substring(0, 10));
        startTime = sTime == null ? null : sTime.substring(0, 10);
        tvDateEnd.setText(eTime == null ? "登记截止日期" : eTime.substring(0, 10));
        endTime = eTime == null ? null : eTime.substring(0, 10);
        super.show();
    }

    /**
     * 获取待分配管家
     */
    private void getButlerList() {
        // The request runs on the io scheduler and its result is handled on the main thread, where
        // views may be touched. A failed response shows its message as a toast. A successful but
        // null or empty list leaves the current entries unchanged.
        RetrofitUitls.getApi().getOperatorList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpSubscriber<BaseResponse<List<WorkerBean>>>() {
                    @Override
                    public void showErrorMessage(Throwable e) {
                        ToastUtils.showToast(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<List<WorkerBean>> response) {
                        if (response.isSuccess()) {
                            if (response.getData() != null && !response.getData().isEmpty()) {
                                butlerList.clear();
                                for (int i = 0; i < response.getData().size(); i++) {
                                    butlerList.add(new Customer.DicsBean(response.getData().get(i).getId(), response.getData().get(i).getRealName()));
                                }
                                // The toggle is shown only when there are more than nine
                                // operators, which is three full rows of the three-column grid: 10
                                // operators show it and 9 hide it. Each reload also sets the grid
                                // back to limited display.
                                tvSourceDirector.setVisibility(butlerList.size() > 9 ? View.VISIBLE : View.GONE);
                                rvFollow.setLimitShow(true);
                                butlerAdapter.notifyDataSetChanged();
                            }
                        } else {
                            ToastUtils.showToast(response.getMessage());
                        }
                    }
                });
    }

    public int getStatusPos() {
        return status;
    }

    public int getAssignOpIdPos() {
        return assignOpId;
    }

    public Integer getStatusId() {
        // Converts the status position into its dictionary key, or null when nothing is selected.
        return status == -1 ? null : statusList.get(status).getDicKey();
    }

    public Integer getAssignOpId() {
        // Returns the operator id that was stored as the dictionary key, not the grid position.
        return assignOpId == -1 ? null : butlerList.get(assignOpId).getDicKey();
    }

    public String getBeginTime() {
        // Appends the start-of-day suffix, so the caller gets the chosen day at 00:00:00;
        // getEndTime does the same with 23:59:59.
        return startTime == null ? null : startTime + sStart;
    }

    public String getEndTime() {
        return endTime == null ? null : endTime + sEnd;
    }

    /**
     * 默认禁止纵向滚动的GridLayoutManager
     */
    public class MyGridLayoutManager extends GridLayoutManager {
        /**
         * False by default, so canScrollVertically reports false until setScrollEnabled(true) is
         * called.
         */
        private boolean isScrollEnabled = false;

        public MyGridLayoutManager(Context context, int spanCount) {
            super(context, spanCount);
        }

        public MyGridLayoutManager(Context context, int spanCount,
                                   int orientation, boolean reverseLayout) {
            super(context, spanCount, orientation, reverseLayout);
        }

        public MyGridLayoutManager(Context context, AttributeSet attrs,
                                   int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }

        @Override
        public boolean canScrollVertically() {
            return isScrollEnabled && super.canScrollVertically();
        }

        public void setScrollEnabled(boolean flag) {
            this.isScrollEnabled = flag;
        }
    }

    /**
     * Fired on commit and on reset, just before the dialog dismisses itself.
     */
    public interface DataChangeListener {
        void dataChange();
    }
}
