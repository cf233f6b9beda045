/*
 * Shows one price-adjustment approval record and lets the reviewer pass or reject it. initData
 * fetches the record for the intent's "id". refreshView then converts the record's content to
 * PriceContentBean, sets the status label, and picks one of three panels by change type. It also
 * appends the approval flow steps to the list the RecyclerView adapter reads. The pass and reject
 * buttons open dialogs whose callbacks build an OptionBean and post it for the same id; on success
 * the screen broadcasts an event, sets result 1 and closes.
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
import braneto.com.sighome.sigguanjia.verify.dialog.VerifyPassDialog;
import braneto.com.sighome.sigguanjia.verify.dialog.VerifyUnPassDialog;

public class PriceVerifyDetailActivity extends AbstractBaseActivity implements VerifyUnPassDialog.OnClickListener, VerifyPassDialog.OnClickListener {

    @BindView(R.id.rv_progress)
    RecyclerView rvProgress;
    /**
     * Record id from the launching intent's "id" extra, 0 when absent; the detail request and the
     * pass/reject request are both sent for it.
     */
    private int id;
    private CommonDetailAdapter adapter;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_pass)
    TextView tvPass;
    @BindView(R.id.tv_month_number_before)
    TextView tvMonthNumberBefore;
    @BindView(R.id.tv_month_number_after)
    TextView tvMonthNumberAfter;
    @BindView(R.id.iv_price_month)
    ImageView ivPriceMonth;
    @BindView(R.id.tv_price_month_cent)
    TextView tvPriceMonthCent;
    @BindView(R.id.ll_operation)
    LinearLayout llOperation;
    @BindView(R.id.tv_build_name)
    TextView tvBuildName;
    @BindView(R.id.tv_price_status)
    TextView tvPriceStatus;
    @BindView(R.id.tv_month_number_before_unit)
    TextView tvMonthNumberBeforeUnit;
    @BindView(R.id.tv_month_number_after_unit)
    TextView tvMonthNumberAfterUnit;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.cl_village_content)
    ConstraintLayout clVillageContent;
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
    @BindView(R.id.cl_patch_content)
    ConstraintLayout clPatchContent;
    @BindView(R.id.iv_patch_pic)
    ImageView ivPatchPic;
    @BindView(R.id.tv_patch_name)
    TextView tvPatchName;

    /**
     * Flow steps shown in rvProgress. The adapter holds this same list object, so refreshView adds
     * to it and then notifies the adapter instead of replacing the list.
     */
    private List<FlowBean> list = new ArrayList<>();

    @Override
    public void initViews() {
        setTitle("房价审核详情");
        id = getIntent().getIntExtra("id", 0);
        initRv();
    }

    @Override
    public void initData() {
        getVerifyData();

    }

    private void initRv() {
        rvProgress.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonDetailAdapter(this, list);
        rvProgress.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_price_verify_detail;
    }


    /**
     * Called only with a successful detail response. The content is serialized and parsed again
     * with Gson so the loosely typed content becomes a PriceContentBean; if that yields null,
     * nothing is shown, not even the flow. changeType null or 0 shows the overview panel, 1 the
     * store panel, 2 the room-type panel (same layout, room rows visible), and 3 or 4 the
     * attachment panel. Any other value leaves panel visibility as the layout has it but still
     * fills status and flow.
     */
    private void refreshView(VerifyDetailBean bean) {
        PriceContentBean priceBean = GsonUtils.fromJson(GsonUtils.toJson(bean.getContent()), PriceContentBean.class);
        if (priceBean == null) return;
        setStatusView(bean.getStatus());
        if (priceBean.getChangeType() == null || priceBean.getChangeType() == 0) {
            llContent.setVisibility(View.VISIBLE);
            clVillageContent.setVisibility(View.GONE);
            clPatchContent.setVisibility(View.GONE);
            setNormalView(priceBean);
        } else if (priceBean.getChangeType() == 1) {
            llContent.setVisibility(View.GONE);
            clVillageContent.setVisibility(View.VISIBLE);
            clPatchContent.setVisibility(View.GONE);
            tvBuildName.setText(String.format("%s", priceBean.getVillageName()));
            setVillageTypeView(priceBean);
        } else if (priceBean.getChangeType() == 2) {
            llContent.setVisibility(View.GONE);
            clVillageContent.setVisibility(View.VISIBLE);
            clPatchContent.setVisibility(View.GONE);
            tvBuildName.setText(String.format("%s", priceBean.getVillageName()));
            setRoomTypeView(priceBean);
        } else if (priceBean.getChangeType() == 3 || priceBean.getChangeType() == 4) {
            llContent.setVisibility(View.GONE);
            clVillageContent.setVisibility(View.GONE);
            clPatchContent.setVisibility(View.VISIBLE);
            tvBuildName.setText(String.format("%s", priceBean.getVillageName()));
            tvPatchName.setText(priceBean.getFileName());
            // Both the picture and the file name open the same preview, using the file path
            // captured from priceBean when the view is filled.
            ivPatchPic.setOnClickListener(v -> toWeb(priceBean.getFilePath()));
            tvPatchName.setOnClickListener(v -> toWeb(priceBean.getFilePath()));
        }
        // Adds to whatever the list already holds, then redraws every row.
        list.addAll(bean.getFlows());
        adapter.notifyDataSetChanged();
    }

    /**
     * Maps server status to label and colour: 0 pending, 1 passed, 2 rejected, 3 revoked; other
     * values keep the layout's text. The pass/reject bar appears only when the intent's "status"
     * extra is 0 and the record itself is 0. The extra defaults to 1, so an absent extra means the
     * bar is hidden.
     */
    private void setStatusView(int status) {
        switch (status) {
            case 0:
                tvPriceStatus.setTextColor(Color.parseColor("#FF9F40"));
                tvPriceStatus.setText("待审核");
                break;
            case 1:
                tvPriceStatus.setTextColor(Color.parseColor("#5B84FF"));
                tvPriceStatus.setText("已通过");
                break;
            case 3:
                tvPriceStatus.setTextColor(Color.parseColor("#FF5858"));
                tvPriceStatus.setText("已撤销");
                break;
            case 2:
                tvPriceStatus.setTextColor(Color.parseColor("#FF5858"));
                tvPriceStatus.setText("已驳回");
                break;
        }
        llOperation.setVisibility(getIntent().getIntExtra("status", 1) == 0 && status == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * 按概况调价资料
     */
    private void setNormalView(PriceContentBean contentBean) {
        // %n puts the village name on the first line and building·apartment on the second.
        tvBuildName.setText(String.format("%s%n%s·%s", contentBean.getVillageName(), contentBean.getBuildName(), contentBean.getApartName()));
        // Prices arrive as strings and must parse as numbers; a missing price blanks the number
        // and hides its unit.
        if (contentBean.getOriginalPrice() != null) {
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
        // Percent change is relative to the original price, so it needs both prices and a non-zero
        // original. Example: 2000 to 2200 gives (2200-2000)/2000 = 0.1, shown with the up icon and
        // "10.00%". 2000 to 1800 gives -0.1, shown with the down icon and "10.00%", since the icon
        // carries the sign. Equal prices fall to the down branch with "0.00%".
        if (contentBean.getChangePrice() != null && contentBean.getOriginalPrice() != null && Float.parseFloat(contentBean.getOriginalPrice()) != 0) {
            if (Float.parseFloat(contentBean.getChangePrice()) > Float.parseFloat(contentBean.getOriginalPrice())) {
                ivPriceMonth.setImageResource(R.drawable.icon_up_curve);
                tvPriceMonthCent.setTextColor(getColor(R.color.color_50D9D2));
            } else {
                ivPriceMonth.setImageResource(R.drawable.icon_down_curve);
                tvPriceMonthCent.setTextColor(Color.parseColor("#FF8484"));
            }
            float percentValue = (Float.parseFloat(contentBean.getChangePrice()) - Float.parseFloat(contentBean.getOriginalPrice())) / Float.parseFloat(contentBean.getOriginalPrice());
            tvPriceMonthCent.setText(String.format("%.2f%%", Math.abs(percentValue) * 100.0));
        } else if (contentBean.getChangePrice() != null && contentBean.getOriginalPrice() != null && Float.parseFloat(contentBean.getOriginalPrice()) == 0) {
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
     * 按门店调价资料
     */
    private void setVillageTypeView(PriceContentBean contentBean) {
        tvVillageHint.setText("按门店调价");
        tvVillageRoom.setVisibility(View.GONE);
        tvVillageRoomType.setVisibility(View.GONE);
        setTypeChange(contentBean.getChangeDescAsc());
        setAmountText(contentBean);
        setDateText(contentBean.getExecType(), contentBean.getExecTime());
        tvStartDate.setText(setDateText(contentBean.getExecType(), contentBean.getExecTime()));

    }

    /**
     * 按户型调价资料
     */
    private void setRoomTypeView(PriceContentBean contentBean) {
        tvVillageHint.setText("按户型调价");
        tvVillageRoom.setVisibility(View.VISIBLE);
        tvVillageRoomType.setVisibility(View.VISIBLE);
        // Room types are joined into one line, or the placeholder is shown when the list is null
        // or empty.
        tvVillageRoomType.setText(setLayoutNames(contentBean.getLayoutNameList()));
        setTypeChange(contentBean.getChangeDescAsc());
        setAmountText(contentBean);
        tvStartDate.setText(setDateText(contentBean.getExecType(), contentBean.getExecTime()));
    }


    /**
     * Example: ["A", "B"] becomes "A、B".
     */
    private String setLayoutNames(List<String> layoutNameList) {
        String layoutNames;
        if (layoutNameList == null || layoutNameList.isEmpty()) {
            layoutNames = "暂无";
        } else {
            layoutNames = String.join("、", layoutNameList);
        }
        return layoutNames;
    }

    /**
     * 设置提示文字，调价，调高，调低
     * （0：上浮；1：下调）
     */
    private void setTypeChange(Integer changeDescAsc) {
        // null means no direction and also writes the unchanged label into the percent view.
        // setAmountText returns early on null, so that label stays. Values other than 0 or 1 leave
        // the texts and icon as they were.
        if (changeDescAsc == null){
            tvVillageChangeContent.setText("不变");
            ivVillagePrice.setImageResource(R.drawable.icon_bub);
            tvVillagePercent.setTextColor(Color.parseColor("#C0C4CC"));
            tvVillagePercent.setText("不变");
        }else {
            if (changeDescAsc == 0) {
                tvVillageChangeContent.setText("上浮");
                ivVillagePrice.setImageResource(R.drawable.icon_up_curve);
                tvVillagePercent.setTextColor(getColor(R.color.color_50D9D2));
            } else if (changeDescAsc == 1) {
                tvVillageChangeContent.setText("下调");
                ivVillagePrice.setImageResource(R.drawable.icon_down_curve);
                tvVillagePercent.setTextColor(Color.parseColor("#FF8484"));
            }
        }


    }

    /**
     * 按金额 百分比调价
     * （0：按固定金额调整；1：按租金百分比调价）
     */
    private void setAmountText(PriceContentBean contentBean) {
        // Needs both direction and method; if either is null the percent view keeps what
        // setTypeChange wrote. changeAmount must parse as a number.
        if (contentBean.getChangeDescAsc() == null || contentBean.getChangeMethod() == null) return;
        if (contentBean.getChangeMethod() == 0) {
            // Fixed amount: "50" is shown as 按固定金额50.00元.
            tvVillagePercent.setText(String.format("按固定金额%.2f元", Float.parseFloat(contentBean.getChangeAmount())));
        } else if (contentBean.getChangeMethod() == 1) {
            // The amount is a fraction: 0.1 times 100 gives 10, shown as "10%". The int cast
            // truncates, so 0.125 gives 12.5 and shows "12%".
            int changeAmount = (int) (Float.parseFloat(contentBean.getChangeAmount()) * 100);
            tvVillagePercent.setText(String.format("按租金百分比%d%%", changeAmount));
        }
    }

    /**
     * 设置时间文本
     * （0：立即生效；1：预定时间）
     */
    private String setDateText(Integer execType, String execTime) {
        // Only execType 1 with a non-null time shows the time string as it is. Every other case
        // reads as immediate: a null type or time, type 0, or any unknown type.
        if (execType == null || execTime == null) return "立即生效";
        if (execType == 0) {
            return "立即生效";
        } else if (execType == 1) {
            return execTime;
        }else {
            return "立即生效";
        }
    }

    /**
     * Shows a waiting dialog and fetches the detail on the io scheduler, then handles the result
     * on the main thread. AutoDispose ties the subscription to this activity's lifecycle, so
     * callbacks stop after the matching lifecycle event. Both the success and error paths dismiss
     * the dialog; a non-success code shows the server message and leaves the screen unfilled.
     */
    private void getVerifyData() {
        showWaitingDialog("加载中...");
        RetrofitUitls.getApi()
                .verifyDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<VerifyDetailBean>>() {
                    @Override
                    public void onNext(BaseResponse<VerifyDetailBean> response) {
                        dismissDialog();
                        if (response.getCode() == BaseResponse.CODE_SUCCESS) {
                            refreshView(response.getData());
                        } else
                            ToastUtils.showToast(response.getMessage());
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
     * Posts the decision for the current id. On success it sends event 7000 with no payload
     * through EventBusUtils, then calls setResult(1) and finish, so listeners and the caller learn
     * of the change. On failure the screen stays open so the reviewer can try again.
     */
    private void operationVerify(OptionBean bean) {
        showWaitingDialog("操作中...");
        RetrofitUitls.getApi()
                .verifyOption(id, bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<ReplyBean>>() {
                    @Override
                    public void onNext(BaseResponse<ReplyBean> response) {
                        dismissDialog();
                        if (response.getCode() == BaseResponse.CODE_SUCCESS) {
                            EventBusUtils.sendEvent(7000, null);

                            setResult(1);
                            finish();
                        } else
                            ToastUtils.showToast(response.getMessage());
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
     * Cancel opens the reject dialog and pass opens the pass dialog; each dialog calls back
     * onRejectClick or onPassClick on this activity.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_pass})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                new VerifyUnPassDialog(mContext, this).show();
                break;
            case R.id.tv_pass:
                new VerifyPassDialog(mContext, this).show();
                break;
        }
    }

    @Override
    public void onPassClick(String str) {
        // Status 1 matches the passed label in setStatusView; str is the dialog's text, sent as
        // the content.
        OptionBean optionBean = new OptionBean();
        optionBean.setContent(str);
        optionBean.setStatus(1);
        operationVerify(optionBean);
    }

    @Override
    public void onRejectClick(String str) {
        // Status 2 matches the rejected label in setStatusView.
        OptionBean optionBean = new OptionBean();
        optionBean.setContent(str);
        optionBean.setStatus(2);
        operationVerify(optionBean);
    }

    /**
     * Paths that RegrexUtils.isRightFormat rejects get a toast instead of a preview; accepted
     * paths go to WebViewFilePreviewActivity in the "path" extra.
     */
    public void toWeb(String path) {
        if (!RegrexUtils.isRightFormat(path)) {
            ToastUtils.showToast("该文件不支持预览");
            return;
        }
        Intent intent = new Intent(mContext, WebViewFilePreviewActivity.class);
        intent.putExtra("path", path);
        ActivityUtils.startActivity(intent);
    }
}
