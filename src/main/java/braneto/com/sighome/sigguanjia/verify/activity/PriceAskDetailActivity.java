/*
 * Shows one price-change application, loaded by its business id, and lets the applicant withdraw
 * it. initViews reads the "id" extra and attaches the flow RecyclerView to the shared list.
 * initData then calls getApplyData, which hands a successful response to refreshView. refreshView
 * turns the content into a PriceContentBean, picks one of three content panels by changeType,
 * appends the approval flows to the list the adapter reads, and sets the cancel button's
 * visibility. Tapping cancel opens VerifyCancelDialog, whose onCancelClick callback posts status 3
 * through undoApply; on success the activity sends an event, sets result 1 and finishes. initRv
 * must have run before refreshView, because refreshView notifies the adapter it creates.
 */
package braneto.com.sighome.sigguanjia.verify.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.bean.BaseResponse;
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.person_contract.WebViewFilePreviewActivity;
import braneto.com.sighome.sigguanjia.utils.EventBusUtils;
import braneto.com.sighome.sigguanjia.utils.MathUtil;
import braneto.com.sighome.sigguanjia.utils.RegrexUtils;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;
import braneto.com.sighome.sigguanjia.verify.adapter.CommonDetailAdapter;
import braneto.com.sighome.sigguanjia.verify.bean.FlowBean;
import braneto.com.sighome.sigguanjia.verify.bean.OptionBean;
import braneto.com.sighome.sigguanjia.verify.bean.PriceContentBean;
import braneto.com.sighome.sigguanjia.verify.bean.ReplyBean;
import braneto.com.sighome.sigguanjia.verify.bean.VerifyDetailBean;
import braneto.com.sighome.sigguanjia.verify.dialog.VerifyCancelDialog;

/**
 * Implements VerifyCancelDialog.OnCancelListener so the withdraw dialog can hand its entered text
 * back through onCancelClick.
 */
public class PriceAskDetailActivity extends AbstractBaseActivity implements VerifyCancelDialog.OnCancelListener {
    @BindView(R.id.rv_progress)
    RecyclerView rvProgress;
    @BindView(R.id.tv_month_number_before)
    TextView tvMonthNumberBefore;
    @BindView(R.id.tv_month_number_after)
    TextView tvMonthNumberAfter;
    @BindView(R.id.iv_price_month)
    ImageView ivPriceMonth;
    @BindView(R.id.tv_price_month_cent)
    TextView tvPriceMonthCent;
    @BindView(R.id.ll_cancel)
    LinearLayout llCancel;
    @BindView(R.id.tv_build_name)
    TextView tvBuildName;
    @BindView(R.id.tv_price_status)
    TextView tvPriceStatus;
    @BindView(R.id.tv_month_number_before_unit)
    TextView tvMonthNumberBeforeUnit;
    @BindView(R.id.tv_month_number_after_unit)
    TextView tvMonthNumberAfterUnit;
    @BindView(R.id.lin_progress)
    LinearLayout linProgress;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.cl_village_content)
    ConstraintLayout clVillageContent;
    @BindView(R.id.cl_patch_content)
    ConstraintLayout clPatchContent;
    @BindView(R.id.tv_village_hint)
    TextView tvVillageHint;
    @BindView(R.id.tv_village_room)
    TextView tvVillageRoom;
    @BindView(R.id.tv_village_room_type)
    TextView tvVillageRoomType;
    @BindView(R.id.tv_village_change_content)
    TextView tvVillageChangeContent;
    @BindView(R.id.iv_village_price)
    ImageView ivVillagePrice;
    @BindView(R.id.tv_village_percent)
    TextView tvVillagePercent;
    @BindView(R.id.tv_start_date)
    TextView tvStartDate;
    @BindView(R.id.iv_patch_pic)
    ImageView ivPatchPic;
    @BindView(R.id.tv_patch_name)
    TextView tvPatchName;
    /**
     * Defaults to 0 when the intent carries no "id" extra, and is sent unchanged to both
     * verifyDetail and verifyOption.
     */
    private int id;//业务id

    /**
     * The same instance is passed to CommonDetailAdapter, so refreshView adds to it and notifies
     * the adapter instead of replacing it.
     */
    private List<FlowBean> list = new ArrayList<>();
    private CommonDetailAdapter adapter;

    @Override
    public void initViews() {
        setTitle("房价申请详情");
        id = getIntent().getIntExtra("id", 0);
        // Creates the adapter that refreshView later notifies.
        initRv();//进度
    }

    @Override
    public void initData() {
        getApplyData();
    }

    /**
     * 刷新页面
     */
    private void refreshView(VerifyDetailBean bean) {
        // The content is serialised to JSON and parsed back as PriceContentBean to convert it to
        // that type. If parsing yields null, the method returns before the status, flows or cancel
        // button are set.
        PriceContentBean contentBean = GsonUtils.fromJson(GsonUtils.toJson(bean.getContent()), PriceContentBean.class);
        if (contentBean == null) {
            return;
        }

        setStatusView(bean.getStatus());//状态
        // A missing changeType is handled like 0, the single-room layout. For example, null or 0
        // shows llContent and fills it via setNormalView.
        if (contentBean.getChangeType() == null || contentBean.getChangeType() == 0) {//单间调整
            llContent.setVisibility(View.VISIBLE);
            clVillageContent.setVisibility(View.GONE);
            clPatchContent.setVisibility(View.GONE);
            setNormalView(contentBean);
        } else if (contentBean.getChangeType() == 1) {//门店生效
            llContent.setVisibility(View.GONE);
            clVillageContent.setVisibility(View.VISIBLE);
            clPatchContent.setVisibility(View.GONE);
            tvBuildName.setText(String.format("%s", contentBean.getVillageName()));
            setVillageTypeView(contentBean);
        } else if (contentBean.getChangeType() == 2) {//户型生效
            llContent.setVisibility(View.GONE);
            clVillageContent.setVisibility(View.VISIBLE);
            clPatchContent.setVisibility(View.GONE);
            tvBuildName.setText(String.format("%s", contentBean.getVillageName()));
            setRoomTypeView(contentBean);
        } else if (contentBean.getChangeType() == 3 || contentBean.getChangeType() == 4) {//批量生效-户型|门店
            llContent.setVisibility(View.GONE);
            clVillageContent.setVisibility(View.GONE);
            clPatchContent.setVisibility(View.VISIBLE);
            tvBuildName.setText(String.format("%s", contentBean.getVillageName()));
            tvPatchName.setText(contentBean.getFileName());
            ivPatchPic.setOnClickListener(v -> toWeb(contentBean.getFilePath()));
            tvPatchName.setOnClickListener(v -> toWeb(contentBean.getFilePath()));
        }

        // linProgress is made visible only here, so with no flows the progress section keeps its
        // layout default.
        list.addAll(bean.getFlows());
        if (!list.isEmpty()) {
            linProgress.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        }

        // Runs after setStatusView, so this line decides the final visibility: the button shows
        // only when level is 1 and status is 0.
        llCancel.setVisibility(bean.getLevel() == 1 && bean.getStatus() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Maps status 0 to 3 to a label and text colour. Any other value leaves tvPriceStatus and
     * llCancel as they were.
     */
    private void setStatusView(int status) {
        switch (status) {
            case 0://待审核
                tvPriceStatus.setTextColor(Color.parseColor("#FF9F40"));
                tvPriceStatus.setText("待审核");
                llCancel.setVisibility(View.VISIBLE);//判断是否显示按钮
                break;
            case 1://已通过
                tvPriceStatus.setTextColor(Color.parseColor("#5B84FF"));
                tvPriceStatus.setText("已通过");
                llCancel.setVisibility(View.GONE);//判断是否显示按钮
                break;
            case 2://已驳回
                tvPriceStatus.setTextColor(Color.parseColor("#FF5858"));
                tvPriceStatus.setText("已驳回");
                llCancel.setVisibility(View.GONE);//判断是否显示按钮
                break;
            case 3://已撤销
                tvPriceStatus.setTextColor(Color.parseColor("#FF5858"));
                tvPriceStatus.setText("已撤销");
                llCancel.setVisibility(View.GONE);//判断是否显示按钮
                break;
        }
    }

    /**
     * 设置单间调价文字
     */
    private void setNormalView(PriceContentBean contentBean) {
        //楼名·单元 集合
        tvBuildName.setText(String.format("%s\n%s·%s",
                contentBean.getVillageName(), contentBean.getBuildName(), contentBean.getApartName()));

        //月价
        if (contentBean.getOriginalPrice() != null) {
            // The price strings are parsed as doubles and shown with two decimals. A non-numeric
            // string throws NumberFormatException, and a null price clears the text and hides its
            // unit label.
            tvMonthNumberBefore.setText(MathUtil.numberPointOfTwo(Double.parseDouble(contentBean.getOriginalPrice())));
            tvMonthNumberBeforeUnit.setVisibility(View.VISIBLE);
        } else {
            tvMonthNumberBefore.setText("");
            tvMonthNumberBeforeUnit.setVisibility(View.GONE);
        }
        if (contentBean.getChangePrice() != null) {
            tvMonthNumberAfter.setText(MathUtil.numberPointOfTwo(Double.parseDouble(contentBean.getChangePrice())));
            tvMonthNumberAfterUnit.setVisibility(View.VISIBLE);
        } else {
            tvMonthNumberAfter.setText("");
            tvMonthNumberAfterUnit.setVisibility(View.GONE);
        }
        // The percentage is (change − original) / original, shown as an absolute value. For
        // example, original "2000" and change "2200" give 200 / 2000 = 0.1, shown as "10.00%" with
        // the up icon. Equal prices fall to the else branch and show the down icon with "0.00%".
        if (contentBean.getChangePrice() != null && contentBean.getOriginalPrice() != null && Float.parseFloat(contentBean.getOriginalPrice()) != 0) {//都有并且不等于0
            if (Float.parseFloat(contentBean.getChangePrice()) > Float.parseFloat(contentBean.getOriginalPrice())) {
                ivPriceMonth.setImageResource(R.drawable.icon_up_curve);
                tvPriceMonthCent.setTextColor(getColor(R.color.color_50D9D2));
            } else {
                ivPriceMonth.setImageResource(R.drawable.icon_down_curve);
                tvPriceMonthCent.setTextColor(Color.parseColor("#FF8484"));
            }
            float percent = Float.parseFloat(contentBean.getChangePrice()) - Float.parseFloat(contentBean.getOriginalPrice());
            percent = percent / Float.parseFloat(contentBean.getOriginalPrice());//百分比
            tvPriceMonthCent.setText(String.format("%.2f%%", Math.abs(percent) * 100.0));
        } else if (contentBean.getChangePrice() != null && contentBean.getOriginalPrice() != null && Float.parseFloat(contentBean.getOriginalPrice()) == 0) {//都有并且为0
            ivPriceMonth.setImageResource(R.drawable.icon_up_curve);
            tvPriceMonthCent.setTextColor(getColor(R.color.color_50D9D2));
            tvPriceMonthCent.setText("-%");
        } else {
            ivPriceMonth.setImageResource(R.drawable.icon_bub);
            tvPriceMonthCent.setTextColor(Color.parseColor("#C0C4CC"));
            tvPriceMonthCent.setText("不变");
        }
    }

    /**
     * 设置门店调价文字
     */
    private void setVillageTypeView(PriceContentBean contentBean) {
        // The store-wide layout hides the room and room-type rows, which setRoomTypeView shows
        // again.
        tvVillageHint.setText("按门店调价");

        //隐藏
        tvVillageRoom.setVisibility(View.GONE);
        tvVillageRoomType.setVisibility(View.GONE);

        setTypeChange(contentBean.getChangeDescAsc());//上浮下调
        setAmountText(contentBean);
        setDateText(contentBean.getExecType(), contentBean.getExecTime());
        tvStartDate.setText(setDateText(contentBean.getExecType(), contentBean.getExecTime()));
    }

    /**
     * 设置户型调价
     */
    private void setRoomTypeView(PriceContentBean contentBean) {
        // Same panel as the store layout, but the room rows are shown and list the affected layout
        // names.
        tvVillageHint.setText("按户型调价");
        //显示
        tvVillageRoom.setVisibility(View.VISIBLE);
        tvVillageRoomType.setVisibility(View.VISIBLE);
        tvVillageRoomType.setText(setLayoutNames(contentBean.getLayoutNameList()));

        setTypeChange(contentBean.getChangeDescAsc());//上浮下调
        setAmountText(contentBean);
        tvStartDate.setText(setDateText(contentBean.getExecType(), contentBean.getExecTime()));
    }

    /**
     * Joins the names with "、", so ["A","B"] becomes "A、B". A null or empty list gives "暂无".
     */
    private String setLayoutNames(List<String> layoutNameList) {
        if (layoutNameList == null || layoutNameList.isEmpty()) {
            return "暂无";
        }
        return String.join("、", layoutNameList);
    }

    /**
     * 设置是否上浮
     */
    private void setTypeChange(Integer changeDescAsc) {
        // A null direction sets the percent text to "不变" here, and setAmountText then returns
        // early, so that text stays. For 0 and 1 only the icon and colour are set; the percent
        // text comes from setAmountText.
        if (changeDescAsc == null) {//不变
            tvVillageChangeContent.setText("不变");
            ivVillagePrice.setImageResource(R.drawable.icon_bub);
            tvVillagePercent.setTextColor(Color.parseColor("#C0C4CC"));
            tvVillagePercent.setText("不变");
        } else if (changeDescAsc == 0) {//上浮
            tvVillageChangeContent.setText("上浮");
            ivVillagePrice.setImageResource(R.drawable.icon_up_curve);
            tvVillagePercent.setTextColor(getColor(R.color.color_50D9D2));
        } else if (changeDescAsc == 1) {//下调
            tvVillageChangeContent.setText("下调");
            ivVillagePrice.setImageResource(R.drawable.icon_down_curve);
            tvVillagePercent.setTextColor(Color.parseColor("#FF8484"));
        }
    }

    /**
     * 设置金额
     */
    private void setAmountText(PriceContentBean contentBean) {
        // Leaves tvVillagePercent unchanged when the direction or method is missing.
        if (contentBean.getChangeDescAsc() == null || contentBean.getChangeMethod() == null) {
            return;
        }
        if (contentBean.getChangeMethod() == 0) {//按固定
            // Method 0 shows the amount as money with two decimals, e.g. "150" becomes
            // "按固定金额150.00元".
            tvVillagePercent.setText(String.format("按固定金额%.2f元", Float.parseFloat(contentBean.getChangeAmount())));
        } else if (contentBean.getChangeMethod() == 1) {//按百分比
            // Method 1 treats the amount as a fraction, multiplies it by 100 and truncates to int.
            // For example, "0.125" gives 12.5, then 12, shown as "按租金百分比12%".
            tvVillagePercent.setText(String.format("按租金百分比%d%%", (int) (Float.parseFloat(contentBean.getChangeAmount()) * 100)));
        }
    }

    /**
     * 设置日期
     */
    private String setDateText(Integer execType, String execTime) {
        // Returns execTime only when execType is 1 and both values are non-null. Every other
        // combination gives "立即生效" (effective immediately).
        if (execType == null || execTime == null) {
            return "立即生效";
        }
        if (execType == 0) {//立即生效
            return "立即生效";
        } else if (execType == 1) {//指定日期
            return execTime;
        }
        return "立即生效";
    }

    /**
     * 获取申请详情
     */
    private void getApplyData() {
        // The request runs on the io scheduler and its results arrive on the main thread, so views
        // can be updated directly. AutoDispose ties the subscription to this activity's lifecycle
        // so it is disposed when the activity goes away. Both success and error paths close the
        // waiting dialog.
        showWaitingDialog("加载中...");
        RetrofitUitls.getApi().verifyDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<VerifyDetailBean>>() {
                    @Override
                    public void onNext(BaseResponse<VerifyDetailBean> response) {
                        dismissDialog();
                        // A non-success code only shows the server message, so the page keeps its
                        // empty layout.
                        if (response.getCode() == BaseResponse.CODE_SUCCESS) {
                            refreshView(response.getData());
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
     * 设置进度条
     */
    private void initRv() {
        // A vertical LinearLayoutManager lists the flow steps top to bottom.
        rvProgress.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonDetailAdapter(this, list);
        rvProgress.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_price_ask_detail;
    }

    @OnClick(R.id.tv_cancel)
    public void onViewClicked(View view) {
        // Only tv_cancel is bound to this handler, but the id check keeps other ids from opening
        // the dialog.
        if (view.getId() == R.id.tv_cancel) {//撤销
            new VerifyCancelDialog(mContext, this).show();
        }
    }

    @Override
    public void onCancelClick(String content) {
        // Status 3 is the same value setStatusView labels "已撤销" (withdrawn); the dialog's text
        // goes along as content.
        OptionBean optionBean = new OptionBean();
        optionBean.setContent(content);
        optionBean.setStatus(3);//撤销
        undoApply(optionBean);
    }

    /**
     * 撤销
     */
    private void undoApply(OptionBean bean) {
        showWaitingDialog("操作中...");
        // Posts the option for the same business id that the detail request loaded.
        RetrofitUitls.getApi().verifyOption(id, bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<ReplyBean>>() {
                    @Override
                    public void onNext(BaseResponse<ReplyBean> response) {
                        dismissDialog();
                        // On success, event 7000 is sent with no payload, and result code 1 is set
                        // before finishing so a caller that started this screen for a result
                        // receives it.
                        if (response.getCode() == BaseResponse.CODE_SUCCESS) {
                            EventBusUtils.sendEvent(7000, null);
                            setResult(1);
                            finish();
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
     * 批量调价生效
     * 跳h5预览文件
     */
    public void toWeb(String path) {
        // Paths that RegrexUtils.isRightFormat rejects only get a toast. Accepted paths open
        // WebViewFilePreviewActivity with the path in the "path" extra.
        if (!RegrexUtils.isRightFormat(path)) {//不在线预览
            ToastUtils.showToast("该文件不支持预览");
            return;
        }

        Intent intent = new Intent(mContext, WebViewFilePreviewActivity.class);//h5
        intent.putExtra("path", path);
        ActivityUtils.startActivity(intent);
    }
}
