/*
 * Builds the service home screen for the current shop. It shows a grid of function tiles, a
 * work-table panel of pending counts, and a device panel of offline and low-battery counts. At
 * setup, initButtonPrivacy turns the user's button-permission tree into boolean flag arrays, and
 * initFunctionView turns the login function list into tile states plus the workTablePrivacy,
 * devicePrivacy and appointPrivacy flags. initData then merges one request for each permitted
 * panel, and each response is routed by the runtime type of its data to the method that fills the
 * matching views. The click handlers read the flags again and pass them as Intent extras to the
 * screens they open.
 */
package braneto.com.sighome.sigguanjia.service.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import braneto.com.sighome.sigguanjia.BaseFragment;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.bean.BaseResponse;
import braneto.com.sighome.sigguanjia.bill.activity.BillListActivity;
import braneto.com.sighome.sigguanjia.company_contract.activity.CompanyContractListActivity;
import braneto.com.sighome.sigguanjia.customersource.CustomerSourceListActivity;
import braneto.com.sighome.sigguanjia.customview.CustomLinearLayout;
import braneto.com.sighome.sigguanjia.customview.transformersLayout.TransformersLayout;
import braneto.com.sighome.sigguanjia.customview.transformersLayout.holder.Holder;
import braneto.com.sighome.sigguanjia.customview.transformersLayout.holder.TransformersHolderCreator;
import braneto.com.sighome.sigguanjia.equipment.activity.EquipmentListActivity;
import braneto.com.sighome.sigguanjia.login.bean.LoginBean;
import braneto.com.sighome.sigguanjia.login.bean.PrivacyBean;
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.patrol.PatrolActivity;
import braneto.com.sighome.sigguanjia.person_contract.activity.PersonContractListActivity;
import braneto.com.sighome.sigguanjia.repair.activity.RepairListNewActivity;
import braneto.com.sighome.sigguanjia.service.NavAdapterViewHolder;
import braneto.com.sighome.sigguanjia.service.activity.CouponManageActivity;
import braneto.com.sighome.sigguanjia.service.activity.SearchActivity;
import braneto.com.sighome.sigguanjia.service.bean.AbnormalDeviceBean;
import braneto.com.sighome.sigguanjia.service.bean.BacklogBean;
import braneto.com.sighome.sigguanjia.service.bean.FunctionItem;
import braneto.com.sighome.sigguanjia.service.bean.SettlementBillAmountBean;
import braneto.com.sighome.sigguanjia.service.bean.SettlementContractCountBean;
import braneto.com.sighome.sigguanjia.service.bean.ShopBean;
import braneto.com.sighome.sigguanjia.user.activity.ChangeShopActivity;
import braneto.com.sighome.sigguanjia.utils.EventBusUtils;
import braneto.com.sighome.sigguanjia.utils.ShopManager;
import braneto.com.sighome.sigguanjia.utils.SingleClick;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;
import braneto.com.sighome.sigguanjia.utils.UserInfoManager;
import braneto.com.sighome.sigguanjia.verify.activity.VerifyActivity;
import braneto.com.sighome.sigguanjia.wait.activity.WaitAppointListActivity;
import braneto.com.sighome.sigguanjia.wait.activity.WaitBillListActivity;
import braneto.com.sighome.sigguanjia.wait.activity.WaitCleanListActivity;
import braneto.com.sighome.sigguanjia.wait.activity.WaitContinueListActivity;
import braneto.com.sighome.sigguanjia.wait.activity.WaitEndMainActivity;
import braneto.com.sighome.sigguanjia.wait.activity.WaitMoveInListActivity;
import braneto.com.sighome.sigguanjia.wait.bean.VerifyCountBean;

/**
 * 服务管家
 */
public class ServiceMainFragment extends BaseFragment {
    /**
     * These view fields are filled by ButterKnife's binding for the layout from getLayoutId and
     * are null before that binding runs, so every method below that touches them must run after
     * it.
     */
    @BindView(R.id.tv_shop)
    TextView tvShop;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tv_overview_shenhe)
    TextView tvOverviewVerify;
    @BindView(R.id.tv_overview_yuyue)
    TextView tvAppoint;
    @BindView(R.id.tv_overview_baoxiu)
    TextView getTvOverviewRepair;
    @BindView(R.id.tv_overview_qingjie)
    TextView tvOverviewClean;
    @BindView(R.id.tl_layout)
    TransformersLayout tlLayout;
    @BindView(R.id.ll_appoint_wait)
    LinearLayout llAppointWait;
    @BindView(R.id.ll_verify_wait)
    LinearLayout llVerifyWait;
    @BindView(R.id.ll_repair_wait)
    LinearLayout llRepairWait;
    @BindView(R.id.ll_clean_wait)
    LinearLayout llCleanWait;
    @BindView(R.id.sr_refresh)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.tv_contract_title)
    TextView tvContractTitle;
    @BindView(R.id.tv_appoint_num)
    TextView tvReserve;
    @BindView(R.id.tv_appoint_num_hint)
    TextView tvReserveHint;
    @BindView(R.id.tv_movein_wait)
    TextView tvMoveinWait;
    @BindView(R.id.tv_movein_wait_hint)
    TextView tvMoveinWaitHint;
    @BindView(R.id.tv_end_rent_wait)
    TextView tvEndRentWait;
    @BindView(R.id.tv_end_rent_wait_hint)
    TextView tvEndRentWaitHint;
    @BindView(R.id.tv_contince_rent_wait)
    TextView tvContinceRentWait;
    @BindView(R.id.tv_contince_rent_wait_hint)
    TextView tvContinceRentWaitHint;
    @BindView(R.id.tv_daily_title)
    TextView tvDailyTitle;
    @BindView(R.id.tv_overview_yuyue_hint)
    TextView tvAppointHint;
    @BindView(R.id.tv_overview_shenhe_hint)
    TextView tvOverviewVerifyHint;
    @BindView(R.id.tv_overview_baoxiu_hint)
    TextView tvOverviewRepairHint;
    @BindView(R.id.tv_overview_qingjie_hint)
    TextView tvOverviewCleanHint;
    @BindView(R.id.tv_lock_title)
    TextView tvLockTitle;
    @BindView(R.id.tv_lock_offline_count)
    TextView tvLockofflinecount;
    @BindView(R.id.tv_lock_low_count)
    TextView tvLocklowcount;
    @BindView(R.id.tv_lock_offline_count_hint)
    TextView tvLockOfflineCountHint;
    @BindView(R.id.tv_lock_low_count_hint)
    TextView tvLockLowCountHint;
    @BindView(R.id.tv_ele_title)
    TextView tvEleTitle;
    @BindView(R.id.tv_ele_offline_count)
    TextView tvEleofflinecount;
    @BindView(R.id.tv_ele_low_count)
    TextView tvElelowCount;
    @BindView(R.id.tv_ele_offline_count_hint)
    TextView tvEleOfflineCountHint;
    @BindView(R.id.tv_ele_low_count_hint)
    TextView tvEleLowCountHint;
    @BindView(R.id.tv_water_title)
    TextView tvWaterTitle;
    @BindView(R.id.tv_water_offline_count)
    TextView tvWaterofflineCount;
    @BindView(R.id.tv_water_low_count)
    TextView tvWaterlowCount;
    @BindView(R.id.tv_water_offline_count_hint)
    TextView tvWaterOfflineCountHint;
    @BindView(R.id.tv_water_low_count_hint)
    TextView tvWaterLowCountHint;
    @BindView(R.id.ll_contract)
    LinearLayout llContract;
    @BindView(R.id.ll_repair)
    CustomLinearLayout llRepair;
    @BindView(R.id.tv_device_title)
    TextView tvDeviceTitle;
    @BindView(R.id.ll_transaction)
    LinearLayout llTransaction;
    @BindView(R.id.ll_wait_bill)
    LinearLayout llWaitBill;
    @BindView(R.id.tv_wait_op_amount)
    TextView tvWaitOpAmount;
    @BindView(R.id.tv_done_count)
    TextView tvDoneCount;
    @BindView(R.id.tv_done_amount)
    TextView tvDoneAmount;
    @BindView(R.id.tv_later_count)
    TextView tvLaterCount;
    @BindView(R.id.tv_later_amount)
    TextView tvLaterAmount;
    @BindView(R.id.ll_movein_wait)
    LinearLayout llMoveinWait;
    @BindView(R.id.ll_end_rent_wait)
    LinearLayout llEndRentWait;
    @BindView(R.id.ll_contince_rent_wait)
    LinearLayout llContinceRentWait;
    @BindView(R.id.cll_work_table)
    CustomLinearLayout cllWorkTable;
    @BindView(R.id.ll_appointd_wait)
    LinearLayout llAppointdWait;

    /**
     * Section flags written by functionSwitch from the login function list. workTablePrivacy,
     * devicePrivacy and appointPrivacy also decide which requests initData sends, and
     * workTablePrivacy decides whether zero-count tiles are faded.
     */
    private boolean workTablePrivacy = false; // 工作台
    private boolean appointPrivacy = false;   // 预约
    private boolean repairPrivacy = false;    // 维修
    private boolean securityPrivacy = false;  // 安全
    private boolean companyPrivacy = false;   // 企业
    private boolean contractPrivacy = false;  // 合同
    private boolean financePrivacy = false;   // 财务
    private boolean devicePrivacy = false;    // 设备
    /**
     * couponPrivacy starts true and changes only when the function list contains id 13.
     */
    private boolean couponPrivacy = true;    // 优惠券
    /**
     * The flag arrays below are filled only by initButtonPrivacy, which only ever sets entries to
     * true. The index meanings follow in the comment after each array. couponManagePrivacy has
     * seven slots, filled from node 13 and its children, and is sent whole to the coupon screen.
     */
    private Boolean[] endRentPrivacy = new Boolean[]{false, false, false};
    /* 0:解约，1：完结解约，2：申请解约 */

    private Boolean[] reletRentPrivacy = new Boolean[]{false, false, false};
    /* 0:续租，1：拒绝续租，2：申请续租*/

    private Boolean[] waitBillPrivacy = new Boolean[]{false, false, false};
    /* 0:待出账，1：催缴报表，2：维修结算*/

    private Boolean[] energyPrivacy = new Boolean[]{false, false};
    // 抄表权限管理：0：查看，1：抄表

    private Boolean[] couponManagePrivacy = new Boolean[]{false, false, false, false, false, false, false};


    /**
     * The shop whose figures are shown. It is read from ShopManager in initViews and again on
     * every app event, and initData sends nothing while it is null.
     */
    ShopBean curShop;
    /**
     * mutex counts responses starting from 1. When it passes mutexMax, which is the number of
     * merged requests, the refresh spinner stops and mutex goes back to 1. initData overwrites
     * both starting values before any request.
     */
    int mutex = 1;
    int mutexMax = 4;

    /**
     * Tile list for tlLayout. initFunctionList adds ids 0 to 8 in order, so until the sort in
     * initFunctionView an item's list index equals its id. setFunctionListItem and the index used
     * for id 127 rely on this.
     */
    private List<FunctionItem> itemList = new ArrayList<>();

    /**
     * Text colors for the enabled and disabled looks. The panel setters switch views between them,
     * and colorC also marks a zero count in setBacklog and setSettlement.
     */
    private int grayColor = Color.parseColor("#CCCCCC");
    private int normalColor = Color.parseColor("#999999");
    private int color666 = Color.parseColor("#666666");
    private int color333 = Color.parseColor("#333333");
    private int colorC = Color.parseColor("#CCCCCC");
    private int colorDE = Color.parseColor("#DDDDDE");
    private int workColorDefault = Color.parseColor("#5B84FF");
    private int workColorBright = Color.parseColor("#FF6565");
    /**
     * Backgrounds for the three device-type title labels, used by setDeviceView for the enabled
     * and disabled looks.
     */
    private int normalDrawable = R.drawable.bg_home_blue_left;
    private int grayDrawable = R.drawable.bg_home_gray_left;

    @Override
    protected void initViews() {
        // Order matters: both permission passes must finish before any method reads the flags, and
        // the function pass also recolors the work-table and device panels.
        initButtonPrivacy();
        initFunctionView();

        // Pull-to-refresh reloads every permitted panel through the same path as the first load,
        // including the no-shop and nothing-permitted exits.
        refreshLayout.setOnRefreshListener(this::initData);

        // getCurrentShopPure may return null. In that case the label keeps its layout text until
        // onAppEvent sees a shop and sets it.
        curShop = ShopManager.shareInst.getCurrentShopPure();
        if (curShop != null) {
            tvShop.setText(curShop.getVillageName());
        }
    }

    /**
     * Walks the button-permission tree, up to three levels deep. Only top-level nodes 8, 22, 37
     * and 29 are examined, and each only when isStatusTrue holds for it. A flag is never cleared,
     * so a node listed twice can only add rights. A null or empty list leaves every flag false,
     * except under account type 0.
     */
    private void initButtonPrivacy() {
        List<PrivacyBean> buttonFunctionList = UserInfoManager.shareInst.getButtonFunctionList();

        /* 账号类型为0时，页面所有按钮均可见 */
        if (UserInfoManager.shareInst.getAccountType() != null &&
                UserInfoManager.shareInst.getAccountType() == 0) {
            // Account type 0 grants every end-rent, relet, pending-bill and meter flag without
            // reading the tree. couponManagePrivacy is not touched in this branch and stays all
            // false.
            endRentPrivacy[0] = endRentPrivacy[1] = endRentPrivacy[2] = true;
            reletRentPrivacy[0] = reletRentPrivacy[1] = reletRentPrivacy[2] = true;
            waitBillPrivacy[0] = waitBillPrivacy[1] = waitBillPrivacy[2] = true;
            energyPrivacy[0] = energyPrivacy[1] = true;
        } else {
            if (buttonFunctionList != null && !buttonFunctionList.isEmpty()) {
                for (int i = 0; i < buttonFunctionList.size(); i++) {
                    // Node 8 holds the end-rent (72), relet (73) and coupon (13) children. A node
                    // 8 with null or empty children adds nothing.
                    if (buttonFunctionList.get(i).getId() == 8 && isStatusTrue(buttonFunctionList.get(i))) {
                        if (buttonFunctionList.get(i).getChildren() != null && !buttonFunctionList.get(i).getChildren().isEmpty()) {

                            List<PrivacyBean> list = buttonFunctionList.get(i).getChildren();
                            for (int j = 0; j < list.size(); j++) {
                                if (list.get(j).getId() == 72 && isStatusTrue(list.get(j))) {
                                    // Integer.valueOf(1).equals avoids unboxing, so a null account
                                    // type counts as not type 1. For type 1 the two sub-buttons
                                    // follow from the parent grant alone. Other types need
                                    // grandchildren 191 and 196, each checked on its own status.
                                    endRentPrivacy[0] = true;               // 解约
                                    // 账号类型为1时，完结解约和申请解约的按钮可视，否则根据权限显示
                                    if (Integer.valueOf(1).equals(UserInfoManager.shareInst.getAccountType())) {
                                        endRentPrivacy[1] = true;
                                        endRentPrivacy[2] = true;
                                    } else {
                                        List<PrivacyBean> thirdList = list.get(j).getChildren();
                                        if (thirdList != null && !thirdList.isEmpty()) {
                                            for (int k = 0; k < thirdList.size(); k++) {
                                                if (thirdList.get(k).getId() == 191 && isStatusTrue(thirdList.get(k))) {
                                                    endRentPrivacy[1] = true;   // 完结解约
                                                } else if (thirdList.get(k).getId() == 196 && isStatusTrue(thirdList.get(k))) {
                                                    endRentPrivacy[2] = true;   // 申请解约
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    // Reached whenever the child is not an enabled 72. So a child
                                    // 72 with a disabled status is still tested against 73 and 13
                                    // here.
                                    if (list.get(j).getId() == 73 && isStatusTrue(list.get(j))) {
                                        reletRentPrivacy[0] = true;             // 续租
                                        // 账号类型为1时，拒绝续租和申请续租的按钮可视，否则根据权限显示
                                        if (Integer.valueOf(1).equals(UserInfoManager.shareInst.getAccountType())) {
                                            reletRentPrivacy[1] = true;
                                            reletRentPrivacy[2] = true;
                                        } else {
                                            List<PrivacyBean> thirdList = list.get(j).getChildren();
                                            if (thirdList == null || thirdList.isEmpty()) {
                                                // The continue moves on to the next child. The id-13
                                                // test below could not match this child, since its
                                                // id is 73.
                                                continue;
                                            }
                                            for (int k = 0; k < thirdList.size(); k++) {
                                                if (thirdList.get(k).getId() == 192 && isStatusTrue(thirdList.get(k))) {
                                                    reletRentPrivacy[1] = true; // 拒绝续租
                                                } else if (thirdList.get(k).getId() == 193 && isStatusTrue(thirdList.get(k))) {
                                                    reletRentPrivacy[2] = true; // 申请续租
                                                }
                                            }
                                        }
                                    }
                                    // Child 13 sets slot 0, and its children fill the other slots:
                                    // 189 gives 1, 186 gives 2, 185 gives 3, 190 gives 4, 188
                                    // gives 5 and 199 gives 6. The status tested here is that of
                                    // the top-level node 8, which already passed the outer check.
                                    if (list.get(j).getId() == 13 && isStatusTrue(buttonFunctionList.get(i))) { // 优惠券
                                        couponManagePrivacy[0] = true;
                                        List<PrivacyBean> secondList = list.get(j).getChildren();
                                        if (secondList != null && !secondList.isEmpty()) { // 优惠券的子目录
                                            for (PrivacyBean three : secondList) {
                                                if (three.getId() == 185 && isStatusTrue(three)) {
                                                    couponManagePrivacy[3] = true;
                                                } else if (three.getId() == 186 && isStatusTrue(three)) {
                                                    couponManagePrivacy[2] = true;
                                                } else if (three.getId() == 188 && isStatusTrue(three)) {
                                                    couponManagePrivacy[5] = true;
                                                } else if (three.getId() == 189 && isStatusTrue(three)) {
                                                    couponManagePrivacy[1] = true;
                                                } else if (three.getId() == 190 && isStatusTrue(three)) {
                                                    couponManagePrivacy[4] = true;
                                                } else if (three.getId() == 199 && isStatusTrue(three)) {
                                                    couponManagePrivacy[6] = true;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else if (buttonFunctionList.get(i).getId() == 22 && isStatusTrue(buttonFunctionList.get(i))) {
                        if (buttonFunctionList.get(i).getChildren() != null && !buttonFunctionList.get(i).getChildren().isEmpty()) {
                            List<PrivacyBean> list = buttonFunctionList.get(i).getChildren();
                            for (int j = 0; j < list.size(); j++) {
                                // Node 22: the first enabled child 26 sets the pending-bill flag.
                                // The settlement sub-button comes from account type 1 or from an
                                // enabled grandchild 163.
                                if (list.get(j).getId() == 26 && isStatusTrue(list.get(j))) {
                                    waitBillPrivacy[0] = true;              // 待处理账单
                                    // 账号类型为1时，维修结算的按钮可视，否则根据权限显示
                                    if (Integer.valueOf(1).equals(UserInfoManager.shareInst.getAccountType())) {
                                        waitBillPrivacy[2] = true;
                                    } else {
                                        List<PrivacyBean> thirdList = list.get(j).getChildren();
                                        if (thirdList != null && !thirdList.isEmpty()) {
                                            for (int k = 0; k < thirdList.size(); k++) {
                                                if (thirdList.get(k).getId() == 163 && isStatusTrue(thirdList.get(k))) {
                                                    waitBillPrivacy[2] = true;   // 维修结算
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                    // Only the first enabled child 26 is used. Later children of
                                    // node 22 are not read.
                                    break;
                                }
                            }
                        }
                    } else if (buttonFunctionList.get(i).getId() == 37 && isStatusTrue(buttonFunctionList.get(i))) {
                        if (buttonFunctionList.get(i).getChildren() != null && !buttonFunctionList.get(i).getChildren().isEmpty()) {
                            List<PrivacyBean> list = buttonFunctionList.get(i).getChildren();
                            for (int j = 0; j < list.size(); j++) {
                                // Node 37 needs child 80 with an enabled status and exactly the
                                // function name shown here. A mismatch in either leaves the
                                // reminder-report flag false, and the scan stops at the first
                                // match.
                                if (list.get(j).getId() == 80 && "催缴报表".equals(list.get(j).getFunctionName()) && isStatusTrue(list.get(j))) {
                                    waitBillPrivacy[1] = true;              // 催缴报表
                                    break;
                                }
                            }
                        }
                    } else if (buttonFunctionList.get(i).getId() == 29 && isStatusTrue(buttonFunctionList.get(i))) {
                        if (buttonFunctionList.get(i).getChildren() != null && !buttonFunctionList.get(i).getChildren().isEmpty()) {
                            List<PrivacyBean> list = buttonFunctionList.get(i).getChildren();
                            // The label lets the grandchild search leave or resume this loop. For
                            // example, with children [31 without 142, 31 with 142], the first 31
                            // sets slot 0 and continues, and the second finds 142, sets slot 1 and
                            // breaks out.
                            energyLoop:
                            for (int j = 0; j < list.size(); j++) {
                                if (list.get(j).getId() == 31 && isStatusTrue(list.get(j))) {
                                    energyPrivacy[0] = true;              // 抄表记录
                                    // 账号类型为1时，抄表的按钮可视，否则根据权限显示
                                    if (Integer.valueOf(1).equals(UserInfoManager.shareInst.getAccountType())) {
                                        energyPrivacy[1] = true;
                                    } else {
                                        List<PrivacyBean> thirdList = list.get(j).getChildren();
                                        if (thirdList != null && !thirdList.isEmpty()) {
                                            for (int k = 0; k < thirdList.size(); k++) {
                                                if (thirdList.get(k).getId() == 142 && isStatusTrue(thirdList.get(k))) {
                                                    energyPrivacy[1] = true;   // 抄表
                                                    // Leaves the child loop entirely once the write
                                                    // right is found, so later children of node 29 are
                                                    // not read.
                                                    break energyLoop;
                                                }
                                            }
                                            // 未找到抄表权限时继续查找其余子项
                                            continue energyLoop;
                                        }
                                    }
                                    // Reached for account type 1 or when child 31 has no
                                    // grandchildren. A non-empty grandchild list without 142
                                    // continues to later children instead.
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Fills the four daily pending counts from a BacklogBean. The cast relies on handelResponse
     * having checked the data type. A zero count is drawn in colorC and a non-zero one in the
     * highlight color, with repairs using the brighter one.
     */
    public void setBacklog(BaseResponse<Object> data) {
        BacklogBean backlog = (BacklogBean) data.getData();
        tvAppoint.setText(String.format("%d", backlog.getOrderNum()));
        tvAppoint.setTextColor(backlog.getOrderNum() == 0 ? colorC : workColorDefault);
        tvOverviewVerify.setText(String.format("%d", backlog.getAuditNum()));
        tvOverviewVerify.setTextColor(backlog.getAuditNum() == 0 ? colorC : workColorDefault);
        getTvOverviewRepair.setText(String.format("%d", backlog.getRepairNum()));
        getTvOverviewRepair.setTextColor(backlog.getRepairNum() == 0 ? colorC : workColorBright);
        tvOverviewClean.setText(String.format("%d", backlog.getCleanNum()));
        tvOverviewClean.setTextColor(backlog.getCleanNum() == 0 ? colorC : workColorDefault);

        // With the work table enabled, tiles with zero counts are faded to half alpha and the
        // others are fully opaque. Otherwise all four stay fully opaque, and functionSwitch has
        // already dimmed the whole work table to 0.6.
        if (workTablePrivacy) {
            llAppointWait.setAlpha(backlog.getOrderNum() == 0 ? 0.5f : 1.0f);
            llVerifyWait.setAlpha(backlog.getAuditNum() == 0 ? 0.5f : 1.0f);
            llRepairWait.setAlpha(backlog.getRepairNum() == 0 ? 0.5f : 1.0f);
            llCleanWait.setAlpha(backlog.getCleanNum() == 0 ? 0.5f : 1.0f);
        } else {
            llAppointWait.setAlpha(1f);
            llVerifyWait.setAlpha(1f);
            llRepairWait.setAlpha(1f);
            llCleanWait.setAlpha(1f);
        }
    }

    /**
     * Follows the same pattern as setBacklog for the four contract counts. The end-rent count uses
     * the brighter highlight, like repairs.
     */
    public void setSettlement(BaseResponse<Object> data) {
        SettlementContractCountBean body = (SettlementContractCountBean) data.getData();
        tvReserve.setText(String.format("%d", body.getSubscribeNum()));
        tvReserve.setTextColor(body.getSubscribeNum() == 0 ? colorC : workColorDefault);
        tvMoveinWait.setText(String.format("%d", body.getCheckInNum()));
        tvMoveinWait.setTextColor(body.getCheckInNum() == 0 ? colorC : workColorDefault);
        tvEndRentWait.setText(String.format("%d", body.getCheckOutNum()));
        tvEndRentWait.setTextColor(body.getCheckOutNum() == 0 ? colorC : workColorBright);
        tvContinceRentWait.setText(String.format("%d", body.getApplyRentNum()));
        tvContinceRentWait.setTextColor(body.getApplyRentNum() == 0 ? colorC : workColorDefault);

        if (workTablePrivacy) {
            llAppointdWait.setAlpha(body.getSubscribeNum() == 0 ? 0.5f : 1.0f);
            llMoveinWait.setAlpha(body.getCheckInNum() == 0 ? 0.5f : 1.0f);
            llEndRentWait.setAlpha(body.getCheckOutNum() == 0 ? 0.5f : 1.0f);
            llContinceRentWait.setAlpha(body.getApplyRentNum() == 0 ? 0.5f : 1.0f);
        } else {
            llAppointdWait.setAlpha(1f);
            llMoveinWait.setAlpha(1f);
            llEndRentWait.setAlpha(1f);
            llContinceRentWait.setAlpha(1f);
        }
    }

    /* 将各统计数据全部置为0 */
    void textViewEmpty() {
        // Called when no panel is permitted and on request errors. Only texts change: colors,
        // alpha and the function-tile icons stay as last set.
        tvAppoint.setText("0");
        tvOverviewVerify.setText("0");
        getTvOverviewRepair.setText("0");
        tvOverviewClean.setText("0");
        tvLockofflinecount.setText("0");
        tvLocklowcount.setText("0");
        tvEleofflinecount.setText("0");
        tvElelowCount.setText("0");
        tvWaterofflineCount.setText("0");
        tvWaterlowCount.setText("0");
        tvReserve.setText("0");
        tvMoveinWait.setText("0");
        tvEndRentWait.setText("0");
        tvContinceRentWait.setText("0");
        // Amounts use two decimals, matching the DecimalFormat output in handelResponse.
        tvWaitOpAmount.setText("0.00");
        tvDoneAmount.setText("0.00");
        tvLaterAmount.setText("0.00");
        tvLaterCount.setText("逾期0笔(元)");
        tvDoneCount.setText("已出账0笔(元)");
    }

    /**
     * Routes one merged response by the runtime type of its data, since the merge erases the
     * element types. Every List is taken as device statistics, because the device request is the
     * only one returning a list. An Integer is the disposed appointment count. Null data, or data
     * of any other type, matches no branch and changes nothing.
     */
    void handelResponse(BaseResponse<Object> body) {
        if (body.getData() instanceof BacklogBean) {                // 管家待办
            setBacklog(body);
        } else if (body.getData() instanceof List) {                // 设备管理
            setDeviceList((List) body.getData());
        } else if (body.getData() instanceof SettlementContractCountBean) {
            setSettlement(body);
        } else if (body.getData() instanceof SettlementBillAmountBean) {
            SettlementBillAmountBean resp = (SettlementBillAmountBean) body.getData();
            DecimalFormat df = new DecimalFormat("0.00");   //保留两位小数
            // The waiting total is the unpaid amount plus the overdue amount, each parsed as a
            // double. For example, "12.5" and "3" give "15.50". parseDouble throws on a null or
            // non-numeric string. The two part amounts are shown exactly as received, without
            // reformatting.
            tvWaitOpAmount.setText(df.format(Double.parseDouble(resp.getNoPayAmount()) + Double.parseDouble(resp.getOverdueAmount())));
            tvDoneAmount.setText(resp.getNoPayAmount());
            tvLaterAmount.setText(resp.getOverdueAmount());
            tvLaterCount.setText(String.format("逾期%d笔(元)", resp.getOverdueCount()));
            tvDoneCount.setText(String.format("已出账%d笔(元)", resp.getNoPayCount()));
        } else if (body.getData() instanceof VerifyCountBean) {
            // Item id 1 is the review tile. Its icon switches while reviews are waiting and
            // returns to the default at zero.
            if (((VerifyCountBean) body.getData()).getAuditCount() != 0) {
                // 有待审核时切换审核图标
                setFunctionItemBack(1, R.drawable.icon_shenhe);
            } else {
                // 恢复默认审核图标
                setFunctionItemBack(1, R.drawable.apartment_home_icon_check);
            }
        } else if (body.getData() instanceof Integer) {
            // 已处理的预约客源
            if (body.getData() != null && ((Integer) body.getData()).intValue() > 0) {
                // Item id 0 is the customer-source tile. A positive count swaps in the alternate
                // icon, and zero or a negative value restores the default.
                setFunctionItemBack(0, R.drawable.icon_yuyue);
            } else {
                setFunctionItemBack(0, R.drawable.apartment_home_icon_reserve);
            }
        }
    }

    /**
     * Looks items up by id, not by index, because initFunctionView may have reordered itemList.
     * Every matching item is updated, then the whole list goes back to tlLayout to redraw.
     */
    private void setFunctionItemBack(int id, int resource) {
        if (itemList == null) return;
        for (int i = 0; i < itemList.size(); i++) {
            if (itemList.get(i).getId() == id) {
                itemList.get(i).setImgSrc(resource);
            }
        }
        tlLayout.notifyDataChanged(itemList);
    }

    /**
     * All six counts are zeroed first, so a device type missing from the list shows 0. If a type
     * appears more than once, the last entry wins. Entries that are none of the three types are
     * ignored.
     */
    private void setDeviceList(List<AbnormalDeviceBean> data) {
        tvLockofflinecount.setText("0");
        tvLocklowcount.setText("0");
        tvEleofflinecount.setText("0");
        tvElelowCount.setText("0");
        tvWaterofflineCount.setText("0");
        tvWaterlowCount.setText("0");
        for (AbnormalDeviceBean bean : data) {
            if (bean.isLock()) {
                tvLockofflinecount.setText("" + bean.getOfflineCount());
                tvLocklowcount.setText("" + bean.getLowBatteryCount());
            } else if (bean.isEleMeter()) {
                tvEleofflinecount.setText("" + bean.getOfflineCount());
                tvElelowCount.setText("" + bean.getLowBatteryCount());
            } else if (bean.isWaterMeter()) {
                tvWaterofflineCount.setText("" + bean.getOfflineCount());
                tvWaterlowCount.setText("" + bean.getLowBatteryCount());
            }
        }
    }

    @Override
    protected void initData() {
        // With no shop, it only calls getCurrentShop, stops the spinner and returns. The real load
        // waits for a later call, such as the one onAppEvent makes on a shop change.
        if (curShop == null) {
            ShopManager.shareInst.getCurrentShop();
            refreshLayout.setRefreshing(false);
            return;
        }

        // Restarts the response counter so this load is counted from the start.
        mutex = 1;

        // All six requests are built here, but only those added to observeList are merged and
        // subscribed below.
        Observable<BaseResponse<VerifyCountBean>> verifyCount = RetrofitUitls.getApi().getAuditCount();
        Observable<BaseResponse<BacklogBean>> backlogObservable = RetrofitUitls.getApi().getBacklogList(curShop.getId());
        Observable<BaseResponse<SettlementContractCountBean>> settlementObservable = RetrofitUitls.getApi()
                .getSettlementContractCount(curShop.getId());
        Observable<BaseResponse<SettlementBillAmountBean>> billObservable = RetrofitUitls.getApi().getSettlementBillAmount(curShop.getId());
        Observable<BaseResponse<List<AbnormalDeviceBean>>> deviceObservable = RetrofitUitls.getApi().getAbnormalDeviceStatics(curShop.getId());
        Observable<BaseResponse<Integer>> appointObservable = RetrofitUitls.getApi().getDisposedNum(curShop.getId());

        // mutexMax becomes the number of requests: 4 for the work table, plus 1 each for devices
        // and appointments. It can therefore only be 0, 1, 2, 4, 5 or 6, and the switch has a case
        // for every non-zero value.
        mutexMax = 0;
        Observable<Object> mergeObservable = null;
        List observeList = new ArrayList();
        // The order in observeList does not matter, because responses are told apart by type in
        // handelResponse.
        if (workTablePrivacy) {
            mutexMax += 4;
            observeList.add(verifyCount);
            observeList.add(backlogObservable);
            observeList.add(settlementObservable);
            observeList.add(billObservable);
        }
        if (devicePrivacy) {
            mutexMax++;
            observeList.add(deviceObservable);
        }
        if (appointPrivacy) {
            mutexMax++;
            observeList.add(appointObservable);
        }
        // mergeArray subscribes to all its sources together and emits their items as they arrive,
        // so responses can come in any order.
        switch (mutexMax) {
            case 1:
                mergeObservable = Observable.mergeArray((ObservableSource) observeList.get(0));
                break;
            case 2:
                mergeObservable = Observable.mergeArray((ObservableSource) observeList.get(0), (ObservableSource) observeList.get(1));
                break;
            case 4:
                mergeObservable = Observable.mergeArray((ObservableSource) observeList.get(0), (ObservableSource) observeList.get(1), (ObservableSource) observeList.get(2), (ObservableSource) observeList.get(3));
                break;
            case 5:
                mergeObservable = Observable.mergeArray((ObservableSource) observeList.get(0), (ObservableSource) observeList.get(1), (ObservableSource) observeList.get(2), (ObservableSource) observeList.get(3), (ObservableSource) observeList.get(4));
                break;
            case 6:
                mergeObservable = Observable.mergeArray((ObservableSource) observeList.get(0), (ObservableSource) observeList.get(1), (ObservableSource) observeList.get(2), (ObservableSource) observeList.get(3), (ObservableSource) observeList.get(4), (ObservableSource) observeList.get(5));
                break;
            default:
                break;
        }

        // With nothing permitted, no request is sent. The spinner stops and every figure is reset
        // to zero.
        if (mutexMax > 0 && mergeObservable != null) {
            requestData(mergeObservable, mutexMax);
        } else {
            mutexMax = 0;
            refreshLayout.setRefreshing(false);
            // 将各统计数据全部置为0
            textViewEmpty();
        }
    }

    /**
     * Requests run on the io scheduler and results arrive on the main thread, so the handlers can
     * touch views. AutoDispose ties the subscription to this fragment's lifecycle, so nothing is
     * delivered after the matching end event. The mutexMax parameter shadows the field and carries
     * the same value.
     */
    private void requestData(Observable<Object> observable, int mutexMax) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<Object>() {
                    @Override
                    public void showErrorMessage(Throwable e) {
                        // An error from any merged source ends the whole merge, so the remaining
                        // responses never arrive. The counter resets, the spinner stops, and all
                        // figures drop to zero, including those already filled by earlier
                        // responses.
                        mutex = 1;
                        refreshLayout.setRefreshing(false);
                        textViewEmpty();
                    }

                    @Override
                    public void onNext(Object o) {
                        // The spinner is stopped once the counter, which started at 1, passes the
                        // request count.
                        mutex++;
                        // For example, with mutexMax 5 the counter reads 2, 3, 4, 5, 6 after the
                        // five responses, so only the fifth stops the spinner. This check runs
                        // before the response is inspected, so failed responses also count.
                        if (mutex > mutexMax) {
                            mutex = 1;
                            refreshLayout.setRefreshing(false);
                        }
                        if (o instanceof BaseResponse) {
                            BaseResponse<Object> response = (BaseResponse<Object>) o;
                            // Only successful responses reach the view setters. A failed one
                            // leaves its panel unchanged, stops the spinner and restarts the
                            // count, so later responses count from 1 again.
                            if (response.isSuccess()) {
                                handelResponse(response);
                            } else {
                                mutex = 1;
                                refreshLayout.setRefreshing(false);
                            }
                        } else {
                            // A value that is not a BaseResponse is dropped in the same way.
                            mutex = 1;
                            refreshLayout.setRefreshing(false);
                        }
                    }
                });
    }

    /**
     * Most tiles open their list only when the shown text is not "0", so a tile showing zero
     * ignores the tap. The end-rent, relet and pending-bill entries first check their slot-0 flag,
     * then pass the sub-button flags as extras.
     */
    @OnClick({R.id.tv_shop, R.id.tv_search, R.id.ll_verify_wait, R.id.ll_repair_wait, R.id.service_equipment,
            R.id.ll_appoint_wait, R.id.ll_clean_wait, R.id.lin_lock, R.id.lin_ele, R.id.lin_water,
            R.id.ll_movein_wait, R.id.ll_end_rent_wait, R.id.ll_contince_rent_wait, R.id.ll_wait_bill,
            R.id.ll_appointd_wait})
    @SingleClick
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.tv_shop:  // 切换小区
                ActivityUtils.startActivity(ChangeShopActivity.class);
                break;
            case R.id.tv_search:// 工作台搜索按钮
                ActivityUtils.startActivity(SearchActivity.class);
                break;
            case R.id.service_equipment:    // 设备管理
                gotoEquipment(-1);
                break;
            case R.id.ll_appoint_wait:  // 待预约
                if (!"0".equals(tvAppoint.getText())) gotoAppoint();
                break;
            case R.id.ll_verify_wait:   // 待审核
                if (!"0".equals(tvOverviewVerify.getText()))
                    // 打开待审核列表界面
                    ActivityUtils.startActivity(VerifyActivity.class);
                break;
            case R.id.ll_repair_wait:   // 待维修
                gotoRepairWait();
                break;
            case R.id.ll_clean_wait:    // 待清洁
                gotoCleanWait();
                break;
            case R.id.ll_movein_wait:   // 待入住
                if (!"0".equals(tvMoveinWait.getText())) {
                    //打开待入住列表
                    ActivityUtils.startActivity(WaitMoveInListActivity.class);
                }
                break;
            // This is the contract panel's reservation tile, backed by tvReserve, and separate
            // from ll_appoint_wait above.
            case R.id.ll_appointd_wait:
                if (!"0".equals(tvReserve.getText())) {
                    // 打开待预约列表
                    ActivityUtils.startActivity(WaitAppointListActivity.class);
                }
                break;
            case R.id.ll_end_rent_wait: // 待解约
                // Returns rather than breaks, so no list opens and the count check is skipped
                // after the no-permission toast.
                if (!endRentPrivacy[0]) {
                    ToastUtils.showLongToast(getContext(), getString(R.string.no_purview));
                    return;
                }
                if (!"0".equals(tvEndRentWait.getText())) {
                    intent = new Intent(context, WaitEndMainActivity.class);
                    // Slot 1 is sent under the endRentPrivacy key and slot 2 under rejectPrivacy.
                    intent.putExtra("endRentPrivacy", endRentPrivacy[1]);
                    intent.putExtra("rejectPrivacy", endRentPrivacy[2]);
                    ActivityUtils.startActivity(intent);
                }
                break;
            case R.id.ll_contince_rent_wait:     // 待续租
                if (!reletRentPrivacy[0]) {
                    ToastUtils.showLongToast(getContext(), getString(R.string.no_purview));
                    return;
                }
                if (!"0".equals(tvContinceRentWait.getText())) {
                    intent = new Intent(context, WaitContinueListActivity.class);
                    // Slot 1 is sent under rejectReletPrivacy and slot 2 under reletPrivacy.
                    intent.putExtra("rejectReletPrivacy", reletRentPrivacy[1]);
                    intent.putExtra("reletPrivacy", reletRentPrivacy[2]);
                    ActivityUtils.startActivity(intent);
                }
                break;
            case R.id.lin_lock:                     // 智能门锁
                // Each device row opens the equipment list with its type constant, while the
                // section entry above passes -1.
                gotoEquipment(AbnormalDeviceBean.TYPE_LOCK);
                break;
            case R.id.lin_ele:                      // 智能电表
                gotoEquipment(AbnormalDeviceBean.TYPE_ELE_METER);
                break;
            case R.id.lin_water:                    // 智能水表
                gotoEquipment(AbnormalDeviceBean.TYPE_WATER_METER);
                break;
            case R.id.ll_wait_bill:                // 待处理账单
                if (!waitBillPrivacy[0]) {
                    ToastUtils.showLongToast(getContext(), getString(R.string.no_purview));
                    return;
                }
                // Unlike the count tiles, this one opens without checking the amount shown.
                intent = new Intent(context, WaitBillListActivity.class);
                intent.putExtra("urgePrivacy", waitBillPrivacy[1]);
                intent.putExtra("settlePrivacy", waitBillPrivacy[2]);
                ActivityUtils.startActivity(intent);
                break;
            default:
                break;
        }
    }

    private void gotoRepairWait() {
        // Applies the same zero-count test as the inline cases in onViewClicked, and gotoCleanWait
        // does the same for cleaning.
        if (!"0".equals(getTvOverviewRepair.getText())) {
            ActivityUtils.startActivity(RepairListNewActivity.class);
        }
    }

    private void gotoCleanWait() {
        if (!"0".equals(tvOverviewClean.getText())) {
            ActivityUtils.startActivity(WaitCleanListActivity.class);
        }
    }

    /**
     * deviceType is added only for a positive position, so -1 opens the list with no type extra.
     * The meter view and write flags are always sent.
     */
    private void gotoEquipment(int position) {
        Intent intent = new Intent(getActivity(), EquipmentListActivity.class);
        if (position > 0) {
            intent.putExtra("deviceType", position);
        }
        intent.putExtra("energySee", energyPrivacy[0]);
        intent.putExtra("energyWrite", energyPrivacy[1]);
        ActivityUtils.startActivity(intent);
    }

    private void gotoAppoint() {
        ActivityUtils.startActivity(CustomerSourceListActivity.class);
    }

    @Override
    public void onAppEvent(EventBusUtils.AppEvent event) {
        // Every event first re-reads curShop, and events that arrive while there is no shop are
        // ignored. A shop change updates the label and reloads. Codes 7000 and 6000 only reload.
        // Other codes do nothing beyond the base handler.
        super.onAppEvent(event);

        curShop = ShopManager.shareInst.getCurrentShopPure();
        if (curShop == null) return;
        if (event.getEventCode() == ShopManager.EVENT_SHOP_CHANGED) {
            tvShop.setText(curShop.getVillageName());
            initData();
        } else if (event.getEventCode() == 7000 || event.getEventCode() == 6000) {
            initData();
        }
    }

    private void initFunctionView() {
        // Rebuilds the tiles, then marks the customer-source tile usable and sets appointPrivacy
        // to true before reading the function list. Both therefore stay on unless the list
        // contains id 15. With a null or empty list, the tiles keep their id order.
        initFunctionList();
        List<LoginBean.FunctionBean> functionList = UserInfoManager.shareInst.getFunctionList();
        setFunctionListItem(0, true);
        appointPrivacy = true;

        if (functionList != null && !functionList.isEmpty()) {
            for (int i = 0; i < functionList.size(); i++) {
                functionSwitch(functionList.get(i));
            }
            // Usable tiles come first, and each group is in id order. For example, if only ids 3
            // and 5 are not usable, the order becomes 0, 1, 2, 4, 6, 7, 8, 3, 5. After this sort,
            // a list index no longer equals the item id.
            Collections.sort(itemList, (lhs, rhs) -> {
                if (lhs.isCanDo() == rhs.isCanDo()) {
                    return lhs.getId() - rhs.getId();
                } else if (lhs.isCanDo()) {
                    return -1;
                } else {
                    return 1;
                }
            });
        }

        // A tile that is not usable shows the no-permission toast. A usable tile opens its
        // activity only when isShow holds. The meter tile (id 4) gets the view and write flags,
        // and the coupon tile (id 8) gets the whole couponManagePrivacy array as one Serializable
        // extra.
        tlLayout.addOnTransformersItemClickListener(item -> {
            if (!item.isCanDo()) {
                ToastUtils.showLongToast(getContext(), getContext().getString(R.string.no_purview));
                return;
            }
            if (item.isShow()) {
                Intent intent = new Intent(context, item.getClassName());
                if (item.getId() == 4) {
                    intent.putExtra("energySee", energyPrivacy[0]);
                    intent.putExtra("energyWrite", energyPrivacy[1]);
                } else if (item.getId() == 8) { // 优惠券
                    intent.putExtra("managePrivacy", couponManagePrivacy);
                }
                ActivityUtils.startActivity(intent);
            }
        }).load(itemList, new TransformersHolderCreator() {
            @Override
            public Holder<FunctionItem> createHolder(View v) {
                return new NavAdapterViewHolder(v);
            }

            @Override
            public int getLayoutId() {
                return R.layout.main_service_function_item;
            }
        });
    }

    private void functionSwitch(LoginBean.FunctionBean functionBean) {
        // Maps one login function id to its flag and tile. Ids not listed are ignored, and if an
        // id repeats, the last entry wins. setFunctionListItem indexes by position, so this must
        // run before the sort in initFunctionView.
        switch (functionBean.getId()) {
            case 1:                             // 工作台
                workTablePrivacy = isStatusTrue(functionBean);
                // When the right is missing, the panel gets the inverted flag through
                // setCustomIntercept and 0.6 alpha, and setWorkTableView switches its texts to the
                // disabled colors.
                cllWorkTable.setCustomIntercept(!workTablePrivacy);
                cllWorkTable.setAlpha(workTablePrivacy ? 1 : 0.6f);
                setWorkTableView(workTablePrivacy);
                setFunctionListItem(1, workTablePrivacy);
                break;
            case 9:                             // 合同
                contractPrivacy = isStatusTrue(functionBean);
                setFunctionListItem(6, contractPrivacy);
                break;
            case 11:                           // 企业合同
                companyPrivacy = isStatusTrue(functionBean);
                setFunctionListItem(3, companyPrivacy);
                break;
            case 13:                           // 优惠券
                couponPrivacy = isStatusTrue(functionBean);
                setFunctionListItem(8, couponPrivacy);
                break;
            case 15:                          // 预约
                appointPrivacy = isStatusTrue(functionBean);
                setFunctionListItem(0, appointPrivacy);
                break;
            case 30:                             // 设备管理
                devicePrivacy = isStatusTrue(functionBean);
                // The device panel is handled the same way as the work table: setCustomIntercept
                // gets the inverted flag, alpha drops to 0.6, and setDeviceView recolors it.
                llRepair.setCustomIntercept(!devicePrivacy);
                llRepair.setAlpha(devicePrivacy ? 1 : 0.6f);
                setDeviceView(devicePrivacy);
                setFunctionListItem(4, devicePrivacy);
                break;
            case 54:                             // 维修
                repairPrivacy = isStatusTrue(functionBean);
                setFunctionListItem(2, repairPrivacy);
                break;
            case 102:                          // 财务流水
                financePrivacy = isStatusTrue(functionBean);
                setFunctionListItem(5, financePrivacy);
                break;
            case 127:                       // 安全巡检
                // The patrol tile is hidden whenever id 127 appears, without reading its status.
                // Index 7 is still its position, because the sort has not run yet.
                itemList.get(7).setShow(false);
                break;
        }
    }

    private void initFunctionList() {
        // Clearing first lets this run again without duplicating tiles. Each id passed must equal
        // its insertion position, 0 to 8, because later code indexes the list by id.
        itemList.clear();
        itemList.add(new FunctionItem(0, R.drawable.apartment_home_icon_reserve, "客源管理", -1, CustomerSourceListActivity.class, false, true));
        itemList.add(new FunctionItem(1, R.drawable.apartment_home_icon_check, "审核管理", -1, VerifyActivity.class, false, true));
        itemList.add(new FunctionItem(2, R.drawable.apartment_home_icon_service, "维修管理", -1, RepairListNewActivity.class, false, true));
        itemList.add(new FunctionItem(3, R.drawable.apartment_home_icon_contractcompany, "企业合同", -1, CompanyContractListActivity.class, false, true));
        itemList.add(new FunctionItem(4, R.drawable.apartment_home_icon_devicemanage, "设备管理", -1, EquipmentListActivity.class, false, true));
        itemList.add(new FunctionItem(5, R.drawable.apartment_home_icon_bill, "财务流水", -1, BillListActivity.class, false, true));
        itemList.add(new FunctionItem(6, R.drawable.apartment_home_icon_contract, "合同管理", -1, PersonContractListActivity.class, false, true));
        itemList.add(new FunctionItem(7, R.drawable.apartment_home_icon_anquan, "安全巡检", -1, PatrolActivity.class, false, false));
        itemList.add(new FunctionItem(8, R.drawable.hone_icon_youhuiquan, "优惠券", -1, CouponManageActivity.class, true, false));
    }

    private void setFunctionListItem(int id, boolean can) {
        // Uses the id as a list index, which is valid only before the sort. An id outside 0 to 8
        // throws IndexOutOfBoundsException.
        itemList.get(id).setCanDo(can);
    }

    private void setWorkTableView(boolean enabled) {
        // Only colors change here, and the counts keep their text. When enabled, the end-rent and
        // repair counts take the brighter highlight, matching the setters for non-zero values.
        if (enabled) {
            setSubTextColor(tvContractTitle, color333);
            setSubTextColor(tvReserve, workColorDefault);
            setSubTextColor(tvReserveHint, color666);
            setSubTextColor(tvMoveinWait, workColorDefault);
            setSubTextColor(tvMoveinWaitHint, color666);
            setSubTextColor(tvEndRentWait, workColorBright);
            setSubTextColor(tvEndRentWaitHint, color666);
            setSubTextColor(tvContinceRentWait, workColorDefault);
            setSubTextColor(tvContinceRentWaitHint, color666);
            setSubTextColor(tvDailyTitle, color333);
            setSubTextColor(tvAppoint, workColorDefault);
            setSubTextColor(tvAppointHint, color666);
            setSubTextColor(tvOverviewVerify, workColorDefault);
            setSubTextColor(tvOverviewVerifyHint, color666);
            setSubTextColor(getTvOverviewRepair, workColorBright);
            setSubTextColor(tvOverviewRepairHint, color666);
            setSubTextColor(tvOverviewClean, workColorDefault);
            setSubTextColor(tvOverviewCleanHint, color666);
        } else {
            setSubTextColor(tvContractTitle, colorDE);
            setSubTextColor(tvReserve, colorC);
            setSubTextColor(tvReserveHint, colorC);
            setSubTextColor(tvMoveinWait, colorC);
            setSubTextColor(tvMoveinWaitHint, colorC);
            setSubTextColor(tvEndRentWait, colorC);
            setSubTextColor(tvEndRentWaitHint, colorC);
            setSubTextColor(tvContinceRentWait, colorC);
            setSubTextColor(tvContinceRentWaitHint, colorC);
            setSubTextColor(tvDailyTitle, colorDE);
            setSubTextColor(tvAppoint, colorC);
            setSubTextColor(tvAppointHint, colorC);
            setSubTextColor(tvOverviewVerify, colorC);
            setSubTextColor(tvOverviewVerifyHint, colorC);
            setSubTextColor(getTvOverviewRepair, colorC);
            setSubTextColor(tvOverviewRepairHint, colorC);
            setSubTextColor(tvOverviewClean, colorC);
            setSubTextColor(tvOverviewCleanHint, colorC);
        }
    }

    private void setDeviceView(boolean enabled) {
        // The enabled look uses the normal title background and gray-toned text. The disabled look
        // uses the gray background and the lighter gray for all six counts and their hints.
        if (enabled) {
            setSubTextColor(tvDeviceTitle, Color.parseColor("#333333"));
            tvLockTitle.setBackground(ResourcesCompat.getDrawable(getResources(), normalDrawable, context.getTheme()));
            tvEleTitle.setBackground(ResourcesCompat.getDrawable(getResources(), normalDrawable, context.getTheme()));
            tvWaterTitle.setBackground(ResourcesCompat.getDrawable(getResources(), normalDrawable, context.getTheme()));
            setSubTextColor(tvLockofflinecount, normalColor);
            setSubTextColor(tvLockOfflineCountHint, normalColor);
            setSubTextColor(tvLocklowcount, normalColor);
            setSubTextColor(tvLockLowCountHint, normalColor);
            setSubTextColor(tvEleofflinecount, normalColor);
            setSubTextColor(tvEleOfflineCountHint, normalColor);
            setSubTextColor(tvElelowCount, normalColor);
            setSubTextColor(tvEleLowCountHint, normalColor);
            setSubTextColor(tvWaterofflineCount, normalColor);
            setSubTextColor(tvWaterOfflineCountHint, normalColor);
            setSubTextColor(tvWaterlowCount, normalColor);
            setSubTextColor(tvWaterLowCountHint, normalColor);
        } else {
            setSubTextColor(tvDeviceTitle, Color.parseColor("#DDDDDE"));
            tvLockTitle.setBackground(ResourcesCompat.getDrawable(getResources(), grayDrawable, context.getTheme()));
            tvEleTitle.setBackground(ResourcesCompat.getDrawable(getResources(), grayDrawable, context.getTheme()));
            tvWaterTitle.setBackground(ResourcesCompat.getDrawable(getResources(), grayDrawable, context.getTheme()));
            setSubTextColor(tvLockofflinecount, grayColor);
            setSubTextColor(tvLockOfflineCountHint, grayColor);
            setSubTextColor(tvLocklowcount, grayColor);
            setSubTextColor(tvLockLowCountHint, grayColor);
            setSubTextColor(tvEleofflinecount, grayColor);
            setSubTextColor(tvEleOfflineCountHint, grayColor);
            setSubTextColor(tvElelowCount, grayColor);
            setSubTextColor(tvEleLowCountHint, grayColor);
            setSubTextColor(tvWaterofflineCount, grayColor);
            setSubTextColor(tvWaterOfflineCountHint, grayColor);
            setSubTextColor(tvWaterlowCount, grayColor);
            setSubTextColor(tvWaterLowCountHint, grayColor);
        }
    }

    private void setSubTextColor(TextView tv, int color) {
        tv.setTextColor(color);
    }

    // 状态为空或为1时视为启用
    private boolean isStatusTrue(LoginBean.FunctionBean item) {
        return item.getFunctionEditStatus() == null || item.getFunctionEditStatus() == 1;
    }

    @Override
    public int getLayoutId() {
        // The layout inflated for this fragment. Every bound view id above must exist in it for
        // the binding to succeed.
        return R.layout.fragment_main_service;
    }
}
