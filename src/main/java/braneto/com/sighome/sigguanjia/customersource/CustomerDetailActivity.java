/*
 * Shows one customer source record, fetched by the id that the launching Intent carries. initViews
 * collects the collapsible rows, reads the id and calls getDetail. A successful response goes to
 * refreshView, which stores the record in bean, fills the text views, and starts a second request
 * for the channel dictionary so sourceType can label the source row. Clicks use bean and id to
 * dial, to open follow-up, or to open room choice for an appointment or a reservation, and tv_hide
 * collapses or expands the extra rows. App events with code 6000 or 3001 fetch the detail again.
 */
package braneto.com.sighome.sigguanjia.customersource;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.appoint.activity.AppointChoiceRoomActivity;
import braneto.com.sighome.sigguanjia.bean.BaseResponse;
import braneto.com.sighome.sigguanjia.bean.ChannelEntity;
import braneto.com.sighome.sigguanjia.customersource.adapter.CustomerFlowAdapter;
import braneto.com.sighome.sigguanjia.customersource.bean.CustomerListBean;
import braneto.com.sighome.sigguanjia.customersource.bean.ProcessBean;
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.utils.Constants;
import braneto.com.sighome.sigguanjia.utils.EventBusUtils;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;

/**
 * 客源-详情
 */
public class CustomerDetailActivity extends AbstractBaseActivity {
    @BindView(R.id.tv_hide)
    TextView tvHide;
    @BindView(R.id.iv_phone)
    AppCompatImageView ivPhone;
    @BindView(R.id.tv_sub_name)
    TextView tvSubName;
    @BindView(R.id.tv_renter_type)
    TextView tvRenterType;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_village)
    TextView tvVillage;
    @BindView(R.id.tv_sub_room)
    TextView tvSubRoom;
    @BindView(R.id.tv_period)
    TextView tvPeriod;
    @BindView(R.id.tv_appoint_time)
    TextView tvAppointTime;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_follow)
    TextView tvFollow;
    @BindView(R.id.tv_live_num)
    TextView tvLiveNum;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_sign_time)
    TextView tvSignTime;
    @BindView(R.id.tv_sub_in_time)
    TextView tvSubInTime;
    @BindView(R.id.tv_sub_source)
    TextView tvSubSource;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.ll_info_start_time)
    LinearLayoutCompat llInfoStartTime;
    @BindView(R.id.ll_info_area)
    LinearLayoutCompat llInfoArea;
    @BindView(R.id.ll_info_type)
    LinearLayoutCompat llInfoType;
    @BindView(R.id.ll_info_follower)
    LinearLayoutCompat llInfoFollower;
    @BindView(R.id.ll_info_person)
    LinearLayoutCompat llInfoPerson;
    @BindView(R.id.ll_info_price)
    LinearLayoutCompat llInfoPrice;
    @BindView(R.id.ll_info_order_time)
    LinearLayoutCompat llInfoOrderTime;
    @BindView(R.id.ll_info_period)
    LinearLayoutCompat llInfoPeriod;
    @BindView(R.id.ll_info_room)
    LinearLayoutCompat llInfoRoom;
    @BindView(R.id.ll_info_date)
    LinearLayoutCompat llInfoDate;
    @BindView(R.id.ll_info_content)
    LinearLayoutCompat llInfoContent;
    @BindView(R.id.ll_info_source)
    LinearLayoutCompat llInfoSource;
    @BindView(R.id.ll_bottom_btn)
    LinearLayout llBottomBtn;
    @BindView(R.id.ll_process)
    LinearLayout llProcess;
    /**
     * Customer id from the Intent extra, -1 when absent; it is reused for reloads and passed to
     * the follow-up and room-choice screens.
     */
    private int id;
    // 获取详情实体类
    private CustomerListBean bean;
    /**
     * Rows hidden or shown together by the tv_hide toggle; llInfoSource is left out so it stays
     * visible in both states.
     */
    private List<LinearLayoutCompat> layoutList = new ArrayList<>();
    @BindView(R.id.rv_progress)
    RecyclerView rvProgress;
    private CustomerFlowAdapter adapter;
    // 流程列表
    private List<ProcessBean> processList = new ArrayList<>();

    @Override
    public void initViews() {
        setTitle("详情");
        layoutList.add(llInfoRoom);
        layoutList.add(llInfoPeriod);
        layoutList.add(llInfoDate);
        layoutList.add(llInfoArea);
        layoutList.add(llInfoType);
        layoutList.add(llInfoFollower);
        layoutList.add(llInfoPerson);
        layoutList.add(llInfoPrice);
        layoutList.add(llInfoOrderTime);
        layoutList.add(llInfoStartTime);
        layoutList.add(llInfoContent);
        // The id must be read before getDetail, and it stays fixed for the activity's lifetime.
        id = getIntent().getIntExtra("id", -1);
        getDetail(id);
        // The adapter is created after getDetail starts, but the response is delivered on the main
        // thread after initViews returns, so adapter is set before refreshView uses it.
        rvProgress.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CustomerFlowAdapter(mContext, processList);
        rvProgress.setAdapter(adapter);
    }

    // 获取详情
    private void getDetail(int id) {
        showWaitingDialog("加载中...");
        // Fetches the record on the io scheduler and handles it on the main thread; AutoDispose
        // ends the subscription at the lifecycle event matching the one at which it subscribed.
        RetrofitUitls.getApi().getDisposedDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<CustomerListBean>>() {
                    @Override
                    public void onNext(BaseResponse<CustomerListBean> response) {
                        // The waiting dialog is dismissed on every outcome (success, failed
                        // response or error) so it never stays on screen.
                        dismissDialog();
                        if (response.isSuccess()) {
                            refreshView(response.getData());
                        } else {
                            ToastUtils.showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void showErrorMessage(Throwable e) {
                        dismissDialog();
                        ToastUtils.showToast(e.getMessage());
                    }
                });
    }

    /**
     * Dispatches the bound clicks; dialing and the room-choice intents read fields from bean,
     * which holds a value only after a successful refreshView.
     */
    @OnClick({R.id.iv_phone, R.id.tv_hide, R.id.tv_to_follow, R.id.tv_appoint, R.id.tv_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_phone:
                // Until the detail has loaded there is no number to dial, so the tap is ignored.
                if (bean == null) {
                    return;
                }
                phoneCall(bean.getSubPhone());
                break;
            case R.id.tv_to_follow:
                // 去跟进
                Intent intent = new Intent(mContext, CustomerFollowActivity.class);
                // Only the id is passed; the follow-up screen receives no other customer fields.
                intent.putExtra("id", id);
                ActivityUtils.startActivity(intent);
                break;
            case R.id.tv_appoint:
                // 添加预约
                intent = new Intent(mContext, AppointChoiceRoomActivity.class);
                // Appointment and reservation both open the same room-choice screen; only the
                // choiceRoom constant differs, and subId, name and phone are the same in both.
                intent.putExtra("choiceRoom", Constants.FROM_APPOINT_TO_SIGN);
                intent.putExtra("subId", id);
                intent.putExtra("name", bean.getSubName());
                intent.putExtra("phone", bean.getSubPhone());
                ActivityUtils.startActivity(intent);
                break;
            case R.id.tv_order:
                // 添加预订
                intent = new Intent(mContext, AppointChoiceRoomActivity.class);
                intent.putExtra("choiceRoom", Constants.FROM_APPOINT_TO_RESERVE);
                intent.putExtra("subId", id);
                intent.putExtra("name", bean.getSubName());
                intent.putExtra("phone", bean.getSubPhone());
                ActivityUtils.startActivity(intent);
                break;
            case R.id.tv_hide:
                // 展开 隐藏
                if ("全部".equals(tvHide.getText().toString())) {
                    // The label text itself holds the toggle state: "全部" means collapsed, so
                    // tapping expands the rows and switches the label to "收起", and the reverse.
                    tvHide.setText("收起");
                    llInfoSource.setBackgroundResource(R.drawable.border_bottom_ffffff_1);
                    setLayoutShow(layoutList, true);
                } else {
                    tvHide.setText("全部");
                    llInfoSource.setBackgroundResource(R.color.white);
                    setLayoutShow(layoutList, false);
                }
                break;
            default:
        }
    }

    /**
     * 设置页面的隐藏与显示
     *
     * @param list      需要操作的队列
     * @param isDisplay 是否展开
     */
    private void setLayoutShow(List<LinearLayoutCompat> list, boolean isDisplay) {
        // Sets every row in the list to VISIBLE or GONE, then points the tv_hide arrow up when
        // expanded and down when collapsed.
        for (LinearLayoutCompat compat : list) {
            compat.setVisibility(isDisplay ? View.VISIBLE : View.GONE);
        }
        tvHide.setCompoundDrawablesWithIntrinsicBounds(0, 0, isDisplay ? R.drawable.icon_blue_arrow_up : R.drawable.icon_blue_arrow_down, 0);
    }

    /**
     * 拨打电话
     *
     * @param phoneNum 电话号码
     */
    private void phoneCall(String phoneNum) {
        // A null or empty number does nothing; otherwise ACTION_DIAL opens the dialer with the
        // number filled in and does not place the call.
        if (phoneNum != null && !phoneNum.isEmpty()) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
            // NEW_TASK starts the dialer in its own task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    /**
     * 获取来源
     *
     * @param data 详情数据
     */
    private void getSourceTypeList(CustomerListBean data) {
        showWaitingDialog("加载中...");
        // Loads the channel dictionary, which sourceType needs to turn the numeric subSource into
        // a name; the subscription ends at ON_DESTROY.
        RetrofitUitls.getApi().getChannelDicList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<List<ChannelEntity>>>(

                ) {
                    @Override
                    public void onNext(BaseResponse<List<ChannelEntity>> response) {
                        dismissDialog();
                        if (response.isSuccess()) {
                            sourceType(response, data);
                        } else {
                            ToastUtils.showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void showErrorMessage(Throwable e) {
                        super.showErrorMessage(e);
                        dismissDialog();
                        ToastUtils.showToast(e.getMessage());
                    }
                });
    }

    /**
     * 来源
     *
     * @param response 原始数据
     * @param bean     详情数据
     */
    private void sourceType(BaseResponse<List<ChannelEntity>> response, CustomerListBean bean) {
        // A null sourceType or a subSource of 0 shows "--". Otherwise the code searches every
        // group's dics for the first entry whose dicKey equals subSource. Example: subSource 3
        // matching an entry with dicValue "X" gives "线上-X" when sourceType is 0 and "线下-X" for any
        // other value. If the list is empty or nothing matches, the row text is left unchanged.
        if (bean.getSourceType() == null || bean.getSubSource() == 0) {
            tvSubSource.setText("--");
        } else {
            if (response.getData() == null || response.getData().isEmpty()) {
                return;
            }
            // The outer loop walks the channel groups and the inner loop walks each group's
            // dictionary entries; the return after the first match stops both loops.
            for (int i = 0; i < response.getData().size(); i++) {
                for (int j = 0; j < response.getData().get(i).getDics().size(); j++) {
                    if (response.getData().get(i).getDics().get(j).getDicKey() == bean.getSubSource()) {
                        tvSubSource.setText(bean.getSourceType() == 0 ? "线上-" + response.getData().get(i).getDics().get(j).getDicValue() : "线下-" + response.getData().get(i).getDics().get(j).getDicValue());
                        return;
                    }
                }
            }
        }
    }

    /**
     * 详情页面赋值
     *
     * @param data 数据
     */
    private void refreshView(CustomerListBean data) {
        // A successful response with no data leaves the page as it was, and bean stays null.
        if (data == null) {
            return;
        }
        bean = data;
        // The source row is filled later, when the channel request returns, because it needs the
        // dictionary to resolve the name.
        getSourceTypeList(data);
        // The bottom buttons appear only for a private customer whose status is below 5 (see
        // isShowBottom).
        llBottomBtn.setVisibility(isShowBottom(bean) ? View.VISIBLE : View.GONE);
        tvSubName.setText(bean.getSubName() == null ? "- -" : bean.getSubName());
        tvPhone.setText(bean.getSubPhone() == null ? "- -" : bean.getSubPhone());
        tvVillage.setText(bean.getVillageName() == null ? "- -" : bean.getVillageName());
        tvSubRoom.setText(TextUtils.isEmpty(bean.getApartmentLayoutName()) ? "- -" : bean.getApartmentLayoutName());
        tvPeriod.setText(TextUtils.isEmpty(bean.getSubTenancy()) ? "- -" : String.format("%s个月", bean.getSubTenancy()));
        tvAppointTime.setText(TextUtils.isEmpty(bean.getSubTime()) ? "- -" : bean.getSubTime().substring(0, 16));
        tvArea.setText(TextUtils.isEmpty(bean.getWorkAddress()) ? "- -" : bean.getWorkAddress());
        // A null subscribeType is handled the same as 0 and shows "公客"; any other value shows
        // "私客".
        tvRenterType.setText(bean.getSubscribeType() == null || bean.getSubscribeType() == 0 ? "公客" : "私客");
        tvFollow.setText(TextUtils.isEmpty(bean.getAssignOpName()) ? "- -" : bean.getAssignOpName());
        tvLiveNum.setText(bean.getSubInNum() == null ? "- -" : bean.getSubInNum().toString());
        tvAmount.setText(setRenterAmount(bean.getSubRentMin(), bean.getSubRentMax()));
        tvSignTime.setText(TextUtils.isEmpty(bean.getCreateTime()) ? "- -" : bean.getCreateTime());
        tvSubInTime.setText(TextUtils.isEmpty(bean.getSubInTime()) ? "- -" : bean.getSubInTime().substring(0, 10));
        tvContent.setText(TextUtils.isEmpty(bean.getDescription()) ? "- -" : bean.getDescription());
        if (bean.getSubscribeType() == null || bean.getSubscribeType() == 0) {
            llProcess.setVisibility(View.GONE);
        } else {
            llProcess.setVisibility(View.VISIBLE);
            processList.clear();
            // Reverses the bean's list in place and then copies it into processList, the list
            // instance the adapter holds, so clear plus addAll refreshes the adapter without
            // replacing its list.
            Collections.reverse(bean.getProcessList());
            processList.addAll(bean.getProcessList());
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置租金
     *
     * @param min 最小租金
     * @param max 最大租金
     * @return 处理后的字符串
     */
    private String setRenterAmount(Integer min, Integer max) {
        // Builds the rent range label from nullable bounds. Both null gives "不限", min null with
        // max 3000 gives "3000以下", and max null with min 2000 gives "2000以上".
        if (min == null && max == null) {
            return "不限";
        }
        if (min == null) {
            return max + "以下";
        }
        if (max == null) {
            return min + "以上";
        }
        // A max of 1000000 is treated as having no upper bound. min 0 gives "不限" and min 1500
        // gives "1500以上"; any other pair such as 1000 and 3000 gives "1000 - 3000".
        if (max == 1000000) {
            if (min == 0) {
                return "不限";
            }
            return min + "以上";
        }
        return min + " - " + max;
    }

    /**
     * 是否展示底部按钮
     *
     * @param bean 数据
     * @return 是否展示
     */
    private boolean isShowBottom(CustomerListBean bean) {
        // Both boxed values are null-checked before they are compared, so a null subscribeType or
        // status yields false rather than a NullPointerException.
        return bean.getSubscribeType() != null && bean.getSubscribeType() == 1 && bean.getStatus() != null && bean.getStatus() < 5;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_customer_detail;
    }

    @Override
    public void onAppEvent(EventBusUtils.AppEvent appEvent) {
        super.onAppEvent(appEvent);
        // 收到更新通知后刷新详情
        if (appEvent.getEventCode() == 6000 || appEvent.getEventCode() == 3001) {
            // Reloads with the same id and runs the full refreshView path again, which also
            // re-requests the channel dictionary.
            getDetail(id);
        }
    }
}
