/*
 * Shows a form to create or edit a customer appointment record. initViews reads the intent and
 * either seeds a blank CustomerListBean or loads one from the server and fills the form through
 * setView. The field bean is the shared state: pickers, bottom dialogs and the channel dialog
 * write straight into it, and check copies the typed fields into it at save time. Saving runs
 * check, then a blacklist lookup on the phone, then edit or add depending on isEdit; a successful
 * submit posts an event and closes the screen after a second. Channel, room type and rent choices
 * load on first tap and are kept in lists for reuse.
 */
package braneto.com.sighome.sigguanjia.customersource;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import butterknife.BindView;
import butterknife.OnClick;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.bean.BaseResponse;
import braneto.com.sighome.sigguanjia.bean.ChannelEntity;
import braneto.com.sighome.sigguanjia.bean.Customer;
import braneto.com.sighome.sigguanjia.bean.PageInfo;
import braneto.com.sighome.sigguanjia.customersource.bean.CustomerListBean;
import braneto.com.sighome.sigguanjia.customersource.bean.RoomTypeBean;
import braneto.com.sighome.sigguanjia.dialog.ChannelDialogFragment;
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.test.BottomSelectDialog;
import braneto.com.sighome.sigguanjia.utils.EventBusUtils;
import braneto.com.sighome.sigguanjia.utils.RegrexUtils;
import braneto.com.sighome.sigguanjia.utils.ShopManager;
import braneto.com.sighome.sigguanjia.utils.TimeDatePickerUtils;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;

/**
 * Relies on the base class for showWaitingDialog, dismissDialog and mContext, and supplies its
 * layout and setup through the getLayoutId and initViews overrides.
 */
public class CustomerEditActivity extends AbstractBaseActivity {
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_appoint_time)
    TextView tvAppointTime;
    @BindView(R.id.tv_appoint_source)
    TextView tvAppointSource;
    private final String TAG = "CustomerEditActivity";
    @BindView(R.id.tv_appoint_period)
    TextView tvAppointPeriod;
    @BindView(R.id.et_appoint_period)
    EditText etAppointPeriod;
    @BindView(R.id.tv_appoint_room_type)
    TextView tvAppointRoomType;
    @BindView(R.id.tv_appoint_amount)
    TextView tvAppointAmount;
    @BindView(R.id.tv_appoint_start_date)
    TextView tvAppointStartDate;
    @BindView(R.id.et_live_num)
    EditText etLiveNum;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_appoint_village)
    TextView tvAppointVillage;
    @BindView(R.id.tv_save)
    TextView tvSave;
    /**
     * Read once from the intent in initViews; it picks the title, whether the detail is fetched,
     * and whether the blacklist check ends in edit or add.
     */
    private boolean isEdit = false;
    /**
     * Filled on the first tap on the source field, or by getSourceTypeList in edit mode; if it is
     * still empty, tapping the source field fetches the list before showChannelDialog can open.
     */
    private final List<ChannelEntity> channelList = new ArrayList<>();
    /**
     * roomList holds the display entries and roomTypeList the full beans, filled together in the
     * same order, so a position picked in the dialog indexes both.
     */
    private final List<Customer.DicsBean> roomList = new ArrayList<>();
    private final List<RoomTypeBean> roomTypeList = new ArrayList<>();
    /**
     * Built in memory by initPriceList; the PRICE listener maps each row's position, not its id,
     * to rent bounds.
     */
    private final List<Customer.DicsBean> priceList = new ArrayList<>();
    /**
     * Created on the first show and reused after that, so it keeps the channelList it was built
     * from.
     */
    private ChannelDialogFragment channelDialogFragment;
    //公寓id
    private int villageId = -1;
    //编辑客户的id
    private int id = -1;
    /**
     * The record being created or edited; every picker and check() write into it, and add or edit
     * send it. It is null until initViews seeds it (add) or the detail arrives (edit).
     */
    private CustomerListBean bean;

    @Override
    public void initViews() {
        // Missing extras fall back to false and -1, so a launch without extras opens an empty add
        // form with villageId -1.
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        villageId = getIntent().getIntExtra("villageId", -1);
        String title = isEdit ? "编辑" : "新增";
        setTitle(title);

        // The village label comes from the current shop, not from villageId; if the shop or its
        // name is null, the label keeps its layout text.
        if (ShopManager.shareInst.getCurrentShop() != null) {
            if (ShopManager.shareInst.getCurrentShop().getVillageName() != null) {
                tvAppointVillage.setText(ShopManager.shareInst.getCurrentShop().getVillageName());
            }
        }
        // Edit mode needs the stored record first, so only the id is read here and the form is
        // filled when getDetail succeeds.
        if (isEdit) {//编辑
            id = getIntent().getIntExtra("id", -1);
            getDetail(id);
        } else {//新增
            // Add mode creates the bean at once, so the form responds to taps without any request,
            // and villageId travels with the saved record.
            bean = new CustomerListBean();
            bean.setVillageId(villageId);
            //预约租金 默认为不限
            bean.setSubRentMin(0);
            // Min 0 with max 1000000 is the pair setRenterAmount shows as 不限, and it matches the
            // first row of the rent dialog.
            bean.setSubRentMax(1000000);
        }
    }

    /**
     * Copies the server record into the form; each null text becomes empty, except the start date,
     * which shows the picker prompt instead.
     */
    private void setView(CustomerListBean bean) {
        if (bean == null) {
            return;
        }
        // In edit mode bean stays null until this runs, so clicks are ignored until the detail
        // request succeeds.
        this.bean = bean;
        etName.setText(bean.getSubName() == null ? "" : bean.getSubName());
        etPhone.setText(bean.getSubPhone() == null ? "" : bean.getSubPhone());
        // Only the first 16 characters of the stored time are shown, while bean keeps the full
        // value that check tests.
        tvAppointTime.setText(bean.getSubTime() == null ? "" : bean.getSubTime().substring(0, 16));
        tvAppointRoomType.setText(bean.getApartmentLayoutName() == null ? "" : bean.getApartmentLayoutName());
        tvAppointAmount.setText(setRenterAmount(bean.getSubRentMin(), bean.getSubRentMax()));
        etAppointPeriod.setText(bean.getSubTenancy() == null ? "" : bean.getSubTenancy());
        // Only the first 10 characters of the stored move-in time are shown; the bean keeps the
        // full value.
        tvAppointStartDate.setText(bean.getSubInTime() == null ? "请选择入住日期" : bean.getSubInTime().substring(0, 10));
        etLiveNum.setText(bean.getSubInNum() == null ? "" : bean.getSubInNum().toString());
        etContent.setText(bean.getDescription() != null ? bean.getDescription() : "");
        // Turning subSource into a label needs the channel dictionary, so a separate request is
        // made; a null sourceType leaves the source field as it is.
        if (bean.getSourceType() != null) {
            getSourceTypeList(bean);
        }
    }

    /**
     * 设置页面显示意向租金
     */
    private String setRenterAmount(Integer min, Integer max) {
        // A null bound counts as open: both null gives 不限, and a null min with max 3000 gives
        // 3000以下.
        if (min == null && max == null) {
            return "不限";
        }
        if (min == null) {
            return max + "以下";
        }
        if (max == null) {
            return min + "以上";

        }
        // 1000000 means no upper limit: (0, 1000000) gives 不限, (5000, 1000000) gives 5000以上, and
        // (1000, 1500) falls through to "1000 - 1500".
        if (max == 1000000) {
            if (min == 0) {
                return "不限";
            }
            return min + "以上";
        }
        return min + " - " + max;
    }

    /**
     * 租金范围选择列表
     */
    private void initPriceList() {
        // Cleared first so repeated calls add no duplicates; the PRICE listener reads only row
        // positions and labels, not the numeric ids.
        priceList.clear();
        priceList.add(new Customer.DicsBean(0, "不限"));
        priceList.add(new Customer.DicsBean(0, "0 - 1000"));
        priceList.add(new Customer.DicsBean(0, "1000 - 1500"));
        priceList.add(new Customer.DicsBean(0, "1500 - 2000"));
        priceList.add(new Customer.DicsBean(0, "2000 - 3000"));
        priceList.add(new Customer.DicsBean(0, "3000 - 5000"));
        priceList.add(new Customer.DicsBean(6, "5000以上"));
        showBottomDialog(priceList, DialogType.PRICE);
    }

    /**
     * Selects which listener showBottomDialog attaches; SOURCE gets none, since the source field
     * opens ChannelDialogFragment instead.
     */
    private enum DialogType {
        SOURCE,
        ROOM,
        PRICE
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_customer_edit;
    }

    /**
     * Validates in form order and stops at the first failure with a toast. Name and phone are
     * written into bean as each one passes, so a later failure still leaves them updated. Time and
     * source must already be in bean from their pickers.
     */
    private boolean check() {
        if (isEtEmpty(etName)) {
            ToastUtils.showToast("请输入预约人姓名");
            return false;
        }
        bean.setSubName(etName.getText().toString());
        if (isEtEmpty(etPhone)) {
            ToastUtils.showToast("请输入预约人手机号");
            return false;
        }
        if (!RegrexUtils.isPhone(etPhone.getText().toString())) {
            ToastUtils.showToast("手机号输入有误");
            return false;
        }
        bean.setSubPhone(etPhone.getText().toString());
        if (TextUtils.isEmpty(bean.getSubTime())) {
            ToastUtils.showToast("请选择预约时间");
            return false;
        }
        if (bean.getSubSource() == null) {
            ToastUtils.showToast("请选择渠道来源");
            return false;
        }
        // The period is optional; if given, it must parse as an int from 1 to 60. For example, 0
        // and 61 are rejected and 12 is stored as the string "12". An emptied field leaves the
        // bean's earlier tenancy unchanged.
        if (!isEtEmpty(etAppointPeriod)) {
            int iPeriod = Integer.parseInt(etAppointPeriod.getText().toString());
            if (!isInDate(iPeriod)) {
                ToastUtils.showToast("租期只能为1至60个月之间");
                return false;
            }
            bean.setSubTenancy(String.valueOf(iPeriod));
        }

        // The head count is optional and must be from 1 to 10 inclusive; an emptied field leaves
        // the earlier value in bean.
        if (!isEtEmpty(etLiveNum)) {
            int iLiveNum = Integer.parseInt(etLiveNum.getText().toString());
            if (iLiveNum <= 0 || iLiveNum > 10) {
                ToastUtils.showToast("入住人数只能为1至10之间");
                return false;
            }
            bean.setSubInNum(iLiveNum);
        }
        // The description is only written when non-empty, so clearing the box keeps the bean's
        // previous text.
        if (!isEtEmpty(etContent)) {
            bean.setDescription(etContent.getText().toString());
        }
        return true;
    }

    /**
     * Both bounds are inclusive: 1 and 60 pass, 0 and 61 fail.
     */
    private boolean isInDate(int period) {
        return period > 0 && period <= 60;
    }

    /**
     * Decides whether the save goes ahead. Only a successful response whose data is true blocks
     * it. A failed response, null data or a request error all fall through to edit or add.
     */
    private void blacklistValid() {
        showWaitingDialog("");
        RetrofitUitls.getApi().blacklistValid("", bean.getSubPhone()).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new BaseHttpSubscriber<BaseResponse<Boolean>>() {
                    @Override
                    public void onNext(BaseResponse<Boolean> baseInfo) {
                        super.onNext(baseInfo);
                        dismissDialog();
                        if (baseInfo.isSuccess() && baseInfo.getData() != null && baseInfo.getData()) {
                            ToastUtils.showToast("该租客在黑名单内，不允许操作");
                        } else {
                            if (isEdit) {
                                edit(bean);
                            } else {
                                add(bean);
                            }
                        }
                    }

                    @Override
                    public void showErrorMessage(Throwable e) {
                        super.showErrorMessage(e);
                        dismissDialog();
                        if (isEdit) {
                            edit(bean);
                        } else {
                            add(bean);
                        }
                    }
                });

    }

    /**
     * Only a zero-length text counts as empty; a field holding spaces passes this test.
     */
    private boolean isEtEmpty(EditText et) {
        return et.getText() == null || et.getText().toString().isEmpty();
    }

    /**
     * Entry point of the save button; when check fails, no request is sent.
     */
    private void save() {
        if (check()) {
            //校验是否在黑名单内
            blacklistValid();
        }
    }

    @OnClick({R.id.tv_appoint_time, R.id.tv_appoint_source, R.id.tv_appoint_room_type,
            R.id.tv_appoint_amount, R.id.tv_appoint_start_date, R.id.tv_save})
    public void onViewClicked(View view) {
        if (bean == null) {
            return;
        }
        // Fields backed by a list load on the first tap and reuse cached data later; the two time
        // fields open a fresh picker on each tap.
        switch (view.getId()) {
            case R.id.tv_appoint_time:
                // Two formats are kept apart: format3 for the on-screen label and format2 for the
                // value stored in bean and sent to the server.
                new TimeDatePickerUtils().setOnTimeSelectListener((date, v) -> {
                    tvAppointTime.setText(new TimeDatePickerUtils().format3.format(date));//显示用
                    bean.setSubTime(new TimeDatePickerUtils().format2.format(date));//服务器用
                }).setTypeTime(mContext, 1);
                break;
            case R.id.tv_appoint_source: {
                // An empty list means it has not been fetched yet or the fetch returned nothing;
                // on success getChannelList opens the dialog itself.
                if (channelList.isEmpty()) {
                    //请求数据
                    getChannelList();
                } else {//直接弹窗
                    showChannelDialog();
                }
            }
            break;
            case R.id.tv_appoint_room_type: {
                // getRoomTypeList opens the dialog after loading; a response with a null list
                // leaves roomList empty, so the next tap requests again.
                if (roomList.isEmpty()) {
                    getRoomTypeList(villageId);
                } else {
                    showBottomDialog(roomList, DialogType.ROOM);
                }
            }
            break;
            case R.id.tv_appoint_amount: {
                // The price list is local, so the first tap builds it and opens the dialog in the
                // same call.
                if (priceList.isEmpty()) {
                    initPriceList();
                } else {
                    showBottomDialog(priceList, DialogType.PRICE);
                }
            }
            break;
            case R.id.tv_appoint_start_date:
                // The label uses format1 while bean gets format2, the same server format used for
                // the appointment time.
                new TimeDatePickerUtils().setOnTimeSelectListener((date, v) -> {
                    tvAppointStartDate.setText(new TimeDatePickerUtils().format1.format(date));
                    //获取接口时用服务器提供的日期格式
                    bean.setSubInTime(new TimeDatePickerUtils().format2.format(date));
                }).setTypeTime(mContext, TimeDatePickerUtils.DATE_MODE_YYYYMMDD);
                break;
            case R.id.tv_save:
                save();
                break;
        }
    }

    /**
     * Sends the bean under its own id; in edit mode clicks are ignored until setView stores the
     * loaded record, so the id comes from the server detail. AutoDispose ties the request to this
     * activity's lifecycle, so callbacks stop once the matching end event is reached.
     */
    private void edit(CustomerListBean bean) {
        showWaitingDialog("提交中...");
        RetrofitUitls.getApi().editDisposed(bean.getId(), bean).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).
                subscribe(new BaseHttpSubscriber<BaseResponse<CustomerListBean>>() {
                    @Override
                    public void showErrorMessage(Throwable e) {
                        dismissDialog();
                        ToastUtils.showToast(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<CustomerListBean> baseInfo) {
                        dismissDialog();
                        if (baseInfo.isSuccess()) {
                            // On success an event with code 6000 is sent through EventBusUtils
                            // before the toast.
                            EventBusUtils.sendEvent(6000, null);
                            ToastUtils.showToast("提交成功");
                            // A new Handler posts finish 1000 ms later, so the screen closes after
                            // the success toast appears.
                            new Handler().postDelayed(() -> finish(), 1000);
                        } else {
                            ToastUtils.showToast(baseInfo.getMessage());
                        }
                    }
                });
    }

    /**
     * Same flow as edit, but posts the whole bean with no id argument; the villageId and rent
     * defaults seeded in initViews travel with it.
     */
    private void add(CustomerListBean bean) {
        showWaitingDialog("提交中...");
        RetrofitUitls.getApi().addDisposed(bean).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).
                subscribe(new BaseHttpSubscriber<BaseResponse<CustomerListBean>>() {
                    @Override
                    public void showErrorMessage(Throwable e) {
                        dismissDialog();
                        ToastUtils.showToast(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<CustomerListBean> baseInfo) {
                        dismissDialog();
                        if (baseInfo.isSuccess()) {
                            EventBusUtils.sendEvent(6000, null);
                            ToastUtils.showToast("提交成功");
                            new Handler().postDelayed(() -> finish(), 1000);
                        } else {
                            ToastUtils.showToast(baseInfo.getMessage());
                        }
                    }
                });
    }

    /**
     * Builds the listener for the given type and shows a BottomSelectDialog over data; a null data
     * list shows a toast instead of the dialog.
     */
    private void showBottomDialog(List<Customer.DicsBean> data, DialogType type) {
        BottomSelectDialog.SelectImgListener listener = null;
        switch (type) {
            case SOURCE:
                break;
            case ROOM:
                // The position indexes roomTypeList, which is filled in the same order as
                // roomList, so the stored id, name and rooms match the chosen label.
                listener = (dicsBean, position) -> {
                    tvAppointRoomType.setText(dicsBean.getDicValue());
                    bean.setApartmentLayoutId(roomTypeList.get(position).getId());
                    bean.setApartmentLayoutName(roomTypeList.get(position).getName());
                    bean.setRooms(roomTypeList.get(position).getRooms());
                };
                break;
            case PRICE:
                // Maps the chosen row to rent bounds by position; max stays 1000000 unless a case
                // lowers it.
                listener = (dicsBean, position) -> {
                    tvAppointAmount.setText(priceList.get(position).getDicValue());
                    int min;
                    int max = 1000000;
                    // Example: row 3 gives 1500 to 2000; row 6 gives 5000 to 1000000, shown later
                    // as 5000以上; row 0 hits the default, giving 0 to 1000000, the unlimited pair.
                    switch (position) {
                        case 1:
                            min = 0;
                            max = 1000;
                            break;
                        case 2:
                            min = 1000;
                            max = 1500;
                            break;
                        case 3:
                            min = 1500;
                            max = 2000;
                            break;
                        case 4:
                            min = 2000;
                            max = 3000;
                            break;
                        case 5:
                            min = 3000;
                            max = 5000;
                            break;
                        case 6:
                            min = 5000;
                            break;
                        default:
                            min = 0;
                            break;
                    }
                    bean.setSubRentMin(min);
                    bean.setSubRentMax(max);
                };
                break;
        }
        BottomSelectDialog selectDialog = new BottomSelectDialog(this, listener);

        if (data != null) {
            selectDialog.setData(data);
            selectDialog.show();
        } else {
            ToastUtils.showToast("未获得数据");
        }
    }

    /**
     * Disposed explicitly at ON_DESTROY. A successful result with data replaces channelList and
     * shows the dialog; an empty or null result only shows a toast.
     */
    private void getChannelList() {
        showWaitingDialog("加载中...");
        RetrofitUitls.getApi().getChannelDicList().
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))).
                subscribe(new
                        BaseHttpSubscriber<BaseResponse<List<ChannelEntity>>>() {

                            @Override
                            public void onNext(BaseResponse<List<ChannelEntity>> baseInfo) {
                                dismissDialog();
                                if (baseInfo.isSuccess()) {
                                    if (baseInfo.getData() != null && !baseInfo.getData().isEmpty()) {
                                        channelList.clear();
                                        channelList.addAll(baseInfo.getData());
                                        // The first channel is marked selected so the dialog opens
                                        // with one channel chosen.
                                        channelList.get(0).setSelect(true);
                                        showChannelDialog();
                                    } else {
                                        ToastUtils.showToast("暂无渠道来源数据");
                                    }
                                } else {
                                    ToastUtils.showToast(baseInfo.getMessage());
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
     * 显示渠道来源弹窗
     */
    private void showChannelDialog() {
        // The listener is set again on every show. A pick stores sourceType and the dic key in
        // bean, and the label gets 线上- for type 0 and 线下- otherwise.
        if (channelDialogFragment == null) {
            channelDialogFragment = ChannelDialogFragment.newInstance(channelList);
        }
        channelDialogFragment.setChannelChangeListener((type, dic) -> {
            bean.setSourceType(type);
            bean.setSubSource(dic.getDicKey());
            tvAppointSource.setText(type == 0 ? "线上-" + dic.getDicValue() : "线下-" + dic.getDicValue());
        });
        channelDialogFragment.show(getSupportFragmentManager(), "CustomerEditActivity");
    }

    /**
     * 获取房型列表
     */
    private void getRoomTypeList(int village) {
        // Requests a PageInfo of room types for the village with the fixed arguments 1 and 5000,
        // then rebuilds both room lists together so their positions stay aligned.
        showWaitingDialog("");
        RetrofitUitls.getApi().
                getRoomTypeList(village, 1, 5000).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).
                subscribe(new BaseHttpSubscriber<BaseResponse<PageInfo<RoomTypeBean>>>() {
                    @Override
                    public void showErrorMessage(Throwable e) {
                        dismissDialog();
                        ToastUtils.showToast(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<PageInfo<RoomTypeBean>> baseInfo) {
                        dismissDialog();
                        if (baseInfo.isSuccess()) {
                            // A null page or list shows no dialog and no toast, and the cached
                            // lists stay as they were.
                            if (baseInfo.getData() != null && baseInfo.getData().getList() != null) {
                                roomList.clear();
                                roomTypeList.clear();
                                roomTypeList.addAll(baseInfo.getData().getList());
                                for (int i = 0; i < baseInfo.getData().getList().size(); i++) {
                                    // This local bean shadows the field; it is only a display
                                    // entry holding the room type id and name.
                                    Customer.DicsBean bean = new Customer.DicsBean
                                            (baseInfo.getData().getList().get(i).getId(), baseInfo.getData().getList().get(i).getName());
                                    roomList.add(bean);
                                }
                                showBottomDialog(roomList, DialogType.ROOM);
                            }
                        } else {
                            ToastUtils.showToast(baseInfo.getMessage());
                        }
                    }
                });

    }

    /**
     * Loads the record in edit mode; success hands the data to setView, which also sets the field
     * bean. An error or unsuccessful response leaves bean null, so taps on the form do nothing.
     */
    private void getDetail(int id) {
        showWaitingDialog("加载中...");
        RetrofitUitls.getApi().getDisposedDetail(id).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).
                subscribe(new BaseHttpSubscriber<BaseResponse<CustomerListBean>>() {
                    @Override
                    public void showErrorMessage(Throwable e) {
                        dismissDialog();
                        ToastUtils.showToast(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<CustomerListBean> baseInfo) {
                        dismissDialog();
                        if (baseInfo.isSuccess()) {
                            setView(baseInfo.getData());
                        } else {
                            ToastUtils.showToast(baseInfo.getMessage());
                        }
                    }
                });
    }

    /**
     * Fetches the channel dictionary to label the source of the loaded record. If channelList is
     * still empty, it is filled here so a later tap on the source field skips the request;
     * sourceType then marks the match.
     */
    private void getSourceTypeList(CustomerListBean bean) {
        showWaitingDialog("加载中...");
        RetrofitUitls.getApi().getChannelDicList().
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))).
                subscribe(new
                        BaseHttpSubscriber<BaseResponse<List<ChannelEntity>>>() {

                            @Override
                            public void onNext(BaseResponse<List<ChannelEntity>> baseInfo) {
                                dismissDialog();
                                if (baseInfo.isSuccess()) {
                                    if (baseInfo.getData() != null && !baseInfo.getData().isEmpty()) {
                                        // A channelList that is already filled is kept as it is,
                                        // and the match is still searched in the fresh response.
                                        if (channelList.isEmpty()) {
                                            channelList.addAll(baseInfo.getData());
                                        }
                                        sourceType(baseInfo.getData(), bean);
                                    }
                                } else {
                                    ToastUtils.showToast(baseInfo.getMessage());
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
     * Searches each channel's dics for the key equal to bean's subSource and stops at the first
     * match. It marks the channel and dic in channelList at the same indices i and j, which match
     * the response order when channelList was just filled from it. With no match, the source label
     * and selections stay unchanged.
     */
    private void sourceType(List<ChannelEntity> channelEntities, CustomerListBean bean) {
        for (int i = 0; i < channelEntities.size(); i++) {
            for (int j = 0; j < channelEntities.get(i).getDics().size(); j++) {
                if (channelEntities.get(i).getDics().get(j).getDicKey() == bean.getSubSource()) {
                    channelList.get(i).setSelect(true);
                    channelList.get(i).getDics().get(j).setSelect(true);
                    tvAppointSource.setText(bean.getSourceType() == 0 ? "线上-" + channelEntities.get(i).getDics().get(j).getDicValue() :
                            "线下-" + channelEntities.get(i).getDics().get(j).getDicValue());
                    return;
                }
            }
        }
    }
}
