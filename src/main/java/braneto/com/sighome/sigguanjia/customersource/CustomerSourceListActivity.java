/*
 * Shows a paged list of customer sources for the current shop and lets the user filter it, open a
 * customer, dial them, or move them between the public and private pools. Filter state lives in
 * fields: the renter type popup, the channel popup and the right-side filter dialog each write
 * their values and then call prlRefresh.autoRefresh(), whose refresh listener is this activity.
 * refresh() resets paging and calls getCustomerList, loadMore() asks for the next page, and each
 * response is appended to customerList, which the adapter shares. Row actions go through
 * onItemClick(ClickTypeEnum, int); the two conversion actions end in changeAssign, which reloads
 * the list on success.
 */
package braneto.com.sighome.sigguanjia.customersource;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.appoint.bean.WorkerBean;
import braneto.com.sighome.sigguanjia.bean.BaseResponse;
import braneto.com.sighome.sigguanjia.bean.ChannelEntity;
import braneto.com.sighome.sigguanjia.bean.PageInfo;
import braneto.com.sighome.sigguanjia.customersource.adapter.CustomerSourceAdapter;
import braneto.com.sighome.sigguanjia.customersource.bean.AssignBean;
import braneto.com.sighome.sigguanjia.customersource.bean.CustomerListBean;
import braneto.com.sighome.sigguanjia.dialog.BottomDistributeDialog;
import braneto.com.sighome.sigguanjia.dialog.CommonAlterDialog;
import braneto.com.sighome.sigguanjia.equipment.bean.CheckItemBean;
import braneto.com.sighome.sigguanjia.equipment.pop.ChannelTypePopup;
import braneto.com.sighome.sigguanjia.equipment.pop.CustomerTypePopup;
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.test.CustomerRightDialog;
import braneto.com.sighome.sigguanjia.utils.EventBusUtils;
import braneto.com.sighome.sigguanjia.utils.ShopManager;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;

/**
 * Registers itself as the listener for the refresh layout, the type popup, the adapter rows and
 * the right filter dialog, so all their callbacks arrive here. The two onItemClick overloads are
 * distinguished by signature: the int version comes from the type popup and the enum version from
 * list rows.
 */
public class CustomerSourceListActivity extends AbstractBaseActivity implements BaseRefreshListener, CustomerTypePopup.SelectItemListener, CustomerSourceAdapter.OnItemClickListener, CustomerRightDialog.DataChangeListener {

    @BindView(R.id.tv_source_add)
    TextView tvSourceAdd;
    @BindView(R.id.tv_renter_type)
    TextView tvRenterType;
    @BindView(R.id.fl_renter_type)
    FrameLayout flRenterType;
    @BindView(R.id.tv_selected_channel)
    TextView tvSelectedChannel;
    @BindView(R.id.fl_selected_channel)
    FrameLayout flSelectedChannel;
    @BindView(R.id.tv_selected_type)
    TextView tvSelectedType;
    @BindView(R.id.fl_selected_type)
    FrameLayout flSelectedType;
    @BindView(R.id.rv_customer_source)
    RecyclerView rvCustomerSource;
    @BindView(R.id.layout_refresh)
    PullToRefreshLayout prlRefresh;
    @BindView(R.id.id_empty_view)
    View emptyView;

    private CustomerTypePopup typePop;
    /**
     * Stays 0 when there is no current shop; it is also passed to the edit screen as "villageId".
     */
    private int villageId = 0;
    private List<CheckItemBean> typeList = new ArrayList<>();
    private List<WorkerBean> butlerList = new ArrayList<>();
    private List<ChannelEntity> channelList = new ArrayList<>();
    private CustomerSourceAdapter customerSourceAdapter;
    private List<CustomerListBean> customerList = new ArrayList<>();
    /**
     * Sent as the shop filter of every list request; initViews adds only the current shop id, and
     * it stays empty if no shop is set.
     */
    private List<Integer> villageIds = new ArrayList<>();
    /**
     * pageNum is the 1-based page last requested and pages is the total reported by the last
     * successful response; loadMore compares the two.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private int pages = 1;
    private ChannelTypePopup channelPop;
    /**
     * Only sent to the server while entity is non-null, so clearing entity disables the channel
     * filter even if this still holds a value.
     */
    private Integer sourceType = null;
    /**
     * -1 means all, 0 public and 1 private; -1 is sent as null so the server applies no type
     * filter.
     */
    private int subscribeType = -1;
    /**
     * These four filters are copied from rightDialog in dataChange and passed to the request
     * unchanged, null included.
     */
    private Integer assignOpId = null;
    private Integer status = null;
    private String beginTime = null;
    private String endTime = null;
    private CustomerRightDialog rightDialog;
    /**
     * Selected positions from the right dialog, kept so it can be reopened with the same choices.
     */
    private int assignOpIdPos = -1;
    private int statusPos = -1;
    /**
     * The channel dictionary entry chosen in the channel popup, or null when no channel filter is
     * active.
     */
    private ChannelEntity.Dic entity;
    private CommonAlterDialog transDialog;
    private BottomDistributeDialog privateDialog;
    /**
     * The gray arrow marks a filter label with no active choice and the blue arrow marks one that
     * is active.
     */
    private int bgGrayRes = R.drawable.common_down_gray;
    private int bgBlueRes = R.drawable.common_down_blue;
    @Override
    public void initViews() {
        setTitle("客源管理");
        prlRefresh.setRefreshListener(this);
        initPop();
        customerSourceAdapter = new CustomerSourceAdapter(mContext, customerList, this);
        rvCustomerSource.setLayoutManager(new LinearLayoutManager(this));
        rvCustomerSource.setAdapter(customerSourceAdapter);
        if (ShopManager.shareInst.getCurrentShop() != null) {
            villageId = ShopManager.shareInst.getCurrentShop().getId();
            villageIds.add(villageId);
            showWaitingDialog("加载中...");
            getCustomerList(villageIds);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_customer_source_list;
    }

    /**
     * Items are added in type order -1, 0, 1, so a popup position p maps to subscribeType p - 1 in
     * onItemClick.
     */
    private void initPop() {
        typeList.clear();
        typeList.add(new CheckItemBean("全部", -1, false));
        typeList.add(new CheckItemBean("公客", 0, false));
        typeList.add(new CheckItemBean("私客", 1, false));
        typePop = new CustomerTypePopup(this, typeList, this);
    }

    @Override
    public void refresh() {
        pageNum = 1;
        pages = 1;
        customerList.clear();
        customerSourceAdapter.notifyDataSetChanged();
        getCustomerList(villageIds);
    }

    @Override
    public void loadMore() {
        if (pageNum < pages) {
            pageNum++;
            getCustomerList(villageIds);
        } else {
            prlRefresh.finishLoadMore();
            ToastUtils.showToast("没有更多数据了");
        }
    }

    @Override
    public void onItemClick(int position) {
        if (typePop.isShow()) {
            typePop.dismiss();
        }
        subscribeType = position - 1;
        setTypeTitle(subscribeType);
        prlRefresh.autoRefresh();
    }

    /**
     * -1 resets the label to its gray default; 0 and 1 show the chosen type in blue. Any other
     * value leaves the label unchanged.
     */
    private void setTypeTitle(int type) {
        switch (type) {
            case -1:
                tvRenterType.setText("租客类型");
                tvRenterType.setTextColor(0xff333333);
                tvRenterType.setCompoundDrawablesWithIntrinsicBounds(0, 0, bgGrayRes, 0);
                break;
            case 0:
                tvRenterType.setText("公客");
                tvRenterType.setTextColor(0xff5B84FF);
                tvRenterType.setCompoundDrawablesWithIntrinsicBounds(0, 0, bgBlueRes, 0);
                break;
            case 1:
                tvRenterType.setText("私客");
                tvRenterType.setTextColor(0xff5B84FF);
                tvRenterType.setCompoundDrawablesWithIntrinsicBounds(0, 0, bgBlueRes, 0);
                break;
        }
    }

    /**
     * Called only when channelList is empty, so the channel data is fetched on the first channel
     * click and reused afterwards. If the server returns no entries, channelList stays empty and
     * the next click fetches again.
     */
    private void getChannelList() {
        showWaitingDialog("加载中...");
        RetrofitUitls.getApi().getChannelDicList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<List<ChannelEntity>>>() {
                    @Override
                    public void onNext(BaseResponse<List<ChannelEntity>> baseResponse) {
                        dismissDialog();
                        if (baseResponse.isSuccess()) {
                            if (baseResponse.getData() == null || baseResponse.getData().isEmpty()) {
                                ToastUtils.showToast("暂无渠道来源数据");
                            } else {
                                channelList.clear();
                                channelList.addAll(baseResponse.getData());
                                // The first channel entry is flagged as selected before the popup
                                // is built or shown.
                                channelList.get(0).setSelect(true);
                                showChannelPop();
                            }
                        } else {
                            ToastUtils.showToast(baseResponse.getMessage());
                        }
                    }

                    @Override
                    public void showErrorMessage(Throwable throwable) {
                        super.showErrorMessage(throwable);
                        dismissDialog();
                        ToastUtils.showToast(throwable.getMessage());
                    }
                });
    }

    /**
     * The popup is built once around channelList. In its callback, picking the entry that matches
     * the current one by parent key and dictionary key clears the channel filter; any other pick
     * makes it the active filter. Either way the list is reloaded.
     */
    private void showChannelPop() {
        if (channelPop == null) {
            channelPop = new ChannelTypePopup(mContext, channelList, (type, entity) -> {
                if (this.entity != null && this.entity.getParentKey() == entity.getParentKey() && this.entity.getDicKey() == entity.getDicKey()) {
                    this.sourceType = null;
                    this.entity = null;
                    tvSelectedChannel.setCompoundDrawablesWithIntrinsicBounds(0, 0, bgGrayRes, 0);
                    tvSelectedChannel.setTextColor(0xff333333);
                    tvSelectedChannel.setText("渠道来源");
                } else {
                    this.sourceType = type;
                    this.entity = entity;
                    tvSelectedChannel.setCompoundDrawablesWithIntrinsicBounds(0, 0, bgBlueRes, 0);
                    tvSelectedChannel.setTextColor(0xff5B84FF);
                    tvSelectedChannel.setText(entity.getDicValue());
                }
                prlRefresh.autoRefresh();
            });
        }
        channelPop.showAsDown(flSelectedChannel);
    }

    /**
     * The channel type and key are sent only when a channel entry is chosen, and a subscribeType
     * of -1 is sent as null. The subscription is disposed when the activity reaches ON_DESTROY.
     */
    private void getCustomerList(List<Integer> villageIds) {
        RetrofitUitls.getApi().getDisposedList(villageIds, pageNum, pageSize, entity == null ? null : sourceType, entity == null ? null : entity.getDicKey(),
                subscribeType == -1 ? null : subscribeType, assignOpId, status, beginTime, endTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<PageInfo<CustomerListBean>>>() {
                    @Override
                    public void showErrorMessage(Throwable throwable) {
                        // Steps pageNum back after a failed load of a later page so the next
                        // loadMore asks for the same page again; for example, a failed request for
                        // page 3 leaves pageNum at 2.
                        if (pageNum != 1) {
                            pageNum--;
                        }
                        prlRefresh.finishLoadMore();
                        prlRefresh.finishRefresh();
                        dismissDialog();
                        ToastUtils.showToast(throwable.getMessage());
                        // The empty view appears only when nothing has been loaded, so a failed
                        // later page still shows the rows already loaded.
                        emptyView.setVisibility(customerList.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onNext(BaseResponse<PageInfo<CustomerListBean>> baseResponse) {
                        // Both refresh and load-more indicators are finished because this one
                        // callback serves both actions.
                        dismissDialog();
                        reCustomer(baseResponse);
                        prlRefresh.finishLoadMore();
                        prlRefresh.finishRefresh();
                        emptyView.setVisibility(customerList.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
    }

    /**
     * pages is updated whenever data is present, even without a list, and the new rows are
     * appended, never substituted. A failed response steps pageNum back in the same way as the
     * error path.
     */
    private void reCustomer(BaseResponse<PageInfo<CustomerListBean>> baseResponse) {
        if (baseResponse.isSuccess()) {
            if (baseResponse.getData() != null) {
                pages = baseResponse.getData().getPages();
            }
            if (baseResponse.getData() != null && baseResponse.getData().getList() != null) {
                customerList.addAll(baseResponse.getData().getList());
                customerSourceAdapter.notifyDataSetChanged();
            }
        } else {
            if (pageNum != 1) {
                pageNum--;
            }
            ToastUtils.showToast(baseResponse.getMessage());
        }
    }

    /**
     * Fetches the operator list for the private-conversion picker and appends it to butlerList,
     * then opens the picker for the given customer id. A successful but empty result opens
     * nothing, so the next PRIVATE action fetches again.
     */
    private void getButlerList(int id) {
        showWaitingDialog("加载中...");
        RetrofitUitls.getApi().getOperatorList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<List<WorkerBean>>>() {
                    @Override
                    public void showErrorMessage(Throwable throwable) {
                        dismissDialog();
                        ToastUtils.showToast(throwable.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<List<WorkerBean>> baseResponse) {
                        dismissDialog();
                        if (baseResponse.isSuccess()) {
                            if (baseResponse.getData() != null && !baseResponse.getData().isEmpty()) {
                                butlerList.addAll(baseResponse.getData());
                                showPrivateDialog(id, butlerList);
                            }
                        } else {
                            ToastUtils.showToast(baseResponse.getMessage());
                        }
                    }
                });
    }

    @OnClick({R.id.tv_renter_type, R.id.tv_selected_channel, R.id.tv_selected_type, R.id.tv_source_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_renter_type:
                if (typePop.isShow()) {
                    typePop.dismiss();
                } else {
                    if (channelPop != null && channelPop.isShow()) {
                        channelPop.dismiss();
                    }
                    typePop.showAsDown(flRenterType);
                }
                break;
            case R.id.tv_selected_channel:
                if (channelPop != null && channelPop.isShow()) {
                    channelPop.dismiss();
                } else {
                    if (typePop.isShow()) {
                        typePop.dismiss();
                    }
                    // The channel popup needs channelList filled first, so an empty list triggers
                    // the fetch, which then opens the popup itself.
                    if (channelList == null || channelList.isEmpty()) {
                        getChannelList();
                    } else {
                        showChannelPop();
                    }
                }
                break;
            case R.id.tv_selected_type:
                if (typePop.isShow()) {
                    typePop.dismiss();
                }
                if (channelPop != null && channelPop.isShow()) {
                    channelPop.dismiss();
                }
                // The first time, the dialog is created and shown with its defaults; later it is
                // shown with the saved positions and times so earlier choices are restored.
                if (rightDialog == null) {
                    rightDialog = new CustomerRightDialog(this, this);
                    rightDialog.show();
                } else {
                    rightDialog.show(assignOpIdPos, statusPos, beginTime, endTime);
                }
                break;
            case R.id.tv_source_add:
                // Opens the edit screen in create mode for the current shop; toEdit uses the same
                // screen with "isEdit" true and the customer id.
                Intent intent = new Intent(this, CustomerEditActivity.class);
                intent.putExtra("villageId", villageId);
                intent.putExtra("isEdit", false);
                ActivityUtils.startActivity(intent);
                break;
        }
    }

    /**
     * The dialog is built once, so its title is set again on each show to use the current
     * customer's name. The listener is replaced each time so the positive button acts on the
     * current id; an AssignBean with both values null is what marks the customer as public.
     */
    private void showCommonDialog(int id, String subName) {
        if (transDialog == null) {
            transDialog = new CommonAlterDialog(mContext).setTextString(subName + "即将转为公客", "你确认转换吗？", "确认", "取消");
        }
        transDialog.show();
        transDialog.setTitleCenter(subName + "即将转为公客");
        transDialog.setOnItemClickListener(new CommonAlterDialog.OnItemClickListener() {
            @Override
            public void positive() {
                changeAssign(id, new AssignBean(null, null));
            }

            @Override
            public void negative() {

            }
        });
    }

    /**
     * The selection listener is set again on each call so it uses the current customer id and
     * list; the chosen index picks both the worker id and name sent in the AssignBean.
     */
    private void showPrivateDialog(int id, List<WorkerBean> list) {
        if (list.isEmpty()) {
            ToastUtils.showToast("暂无可选跟进人");
            return;
        }
        if (privateDialog == null) {
            privateDialog = new BottomDistributeDialog(mContext);
        }
        privateDialog.setListener(index -> {
            privateDialog.dismiss();
            changeAssign(id, new AssignBean(list.get(index).getId(), list.get(index).getRealName()));
        });
        privateDialog.setData(list);
        privateDialog.show();
        privateDialog.setTitleString("转为私客");
    }

    @Override
    public void onItemClick(ClickTypeEnum cte, int position) {
        switch (cte) {
            case PHONE:
                phoneCall(customerList.get(position).getSubPhone());
                break;
            case DETAIL:
                toDetail(customerList.get(position).getId());
                break;
            case EDIT:
                toEdit(customerList.get(position));
                break;
            case PUBLIC:
                showCommonDialog(customerList.get(position).getId(), customerList.get(position).getSubName());
                break;
            case PRIVATE:
                // With no operators cached, getButlerList loads them and opens the picker from its
                // response, so this call returns without showing a dialog.
                if (butlerList.isEmpty()) {
                    getButlerList(customerList.get(position).getId());
                    return;
                }
                showPrivateDialog(customerList.get(position).getId(), butlerList);
                break;
            case FOLLOW:
                toFollow(customerList.get(position).getId());
                break;
        }
    }

    private void toEdit(CustomerListBean customerListBean) {
        Intent intent = new Intent(this, CustomerEditActivity.class);
        intent.putExtra("id", customerListBean.getId());
        intent.putExtra("villageId", villageId);
        intent.putExtra("isEdit", true);
        ActivityUtils.startActivity(intent);
    }

    private void toFollow(int id) {
        Intent intent = new Intent(this, CustomerFollowActivity.class);
        intent.putExtra("id", id);
        ActivityUtils.startActivity(intent);
    }

    private void toDetail(int id) {
        Intent intent = new Intent(this, CustomerDetailActivity.class);
        intent.putExtra("id", id);
        ActivityUtils.startActivity(intent);
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and leaves the call to the user.
     */
    private void phoneCall(String mobileTel) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobileTel));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void dataChange() {
        assignOpId = rightDialog.getAssignOpId();
        status = rightDialog.getStatusId();
        beginTime = rightDialog.getBeginTime();
        endTime = rightDialog.getEndTime();
        assignOpIdPos = rightDialog.getAssignOpIdPos();
        statusPos = rightDialog.getStatusPos();
        prlRefresh.autoRefresh();
    }

    /**
     * On success the list is reloaded one second later through a Handler on the main thread, since
     * onNext runs there after observeOn. Failures only show a message, leaving the list as it was.
     */
    public void changeAssign(int id, AssignBean bean) {
        showWaitingDialog("转换中...");
        RetrofitUitls.getApi().changeAssign(id, bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<CustomerListBean>>() {
                    @Override
                    public void onNext(BaseResponse<CustomerListBean> baseResponse) {
                        dismissDialog();
                        if (baseResponse.isSuccess()) {
                            ToastUtils.showToast("转换成功");
                            new Handler().postDelayed(() -> {
                                prlRefresh.autoRefresh();
                            }, 1000);
                        } else {
                            ToastUtils.showToast(baseResponse.getMessage());
                        }
                    }

                    @Override
                    public void showErrorMessage(Throwable throwable) {
                        dismissDialog();
                        ToastUtils.showToast(throwable.getMessage());
                    }
                });
    }

    @Override
    public void onAppEvent(EventBusUtils.AppEvent event) {
        super.onAppEvent(event);
        if (event.getEventCode() == 6000 ||
                event.getEventCode() == 3001) {
            prlRefresh.autoRefresh();
        }
    }
}
