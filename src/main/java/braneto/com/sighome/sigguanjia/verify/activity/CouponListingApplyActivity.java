/*
 * Shows the detail of one coupon approval request, chosen by the "id" extra, in one of four
 * layouts picked by the request's examineType. The four types are listing, manual grant, signing
 * referral and back-filled referral. refreshView parses the generic content into a
 * CouponContentBean, and initTypeView shows or hides the donee, referrer, referee and description
 * sections for that type. The status label, title and approval flow are also filled in.
 * Description attachments go into a second list, and tapping one opens a web preview when its path
 * has an accepted format. Withdrawing follows the same dialog, onCancelClick, undoApply sequence
 * as the simpler detail screen, with status 3, event 7000 and result 1 on success.
 */
package braneto.com.sighome.sigguanjia.verify.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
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
import braneto.com.sighome.sigguanjia.customview.CouponDetailInfoView;
import braneto.com.sighome.sigguanjia.customview.CouponDoneeView;
import braneto.com.sighome.sigguanjia.customview.CouponRefereeInfoView;
import braneto.com.sighome.sigguanjia.customview.CouponReferrerInfoView;
import braneto.com.sighome.sigguanjia.customview.ExpandableTextView;
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.person_contract.WebViewFilePreviewActivity;
import braneto.com.sighome.sigguanjia.person_contract.bean.PersonContractDetialBean;
import braneto.com.sighome.sigguanjia.service.bean.CouponGrantBean;
import braneto.com.sighome.sigguanjia.utils.EventBusUtils;
import braneto.com.sighome.sigguanjia.utils.RegrexUtils;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;
import braneto.com.sighome.sigguanjia.verify.adapter.CommonDetailAdapter;
import braneto.com.sighome.sigguanjia.verify.adapter.FileListAdapter;
import braneto.com.sighome.sigguanjia.verify.bean.CouponContentBean;
import braneto.com.sighome.sigguanjia.verify.bean.FlowBean;
import braneto.com.sighome.sigguanjia.verify.bean.OptionBean;
import braneto.com.sighome.sigguanjia.verify.bean.ReplyBean;
import braneto.com.sighome.sigguanjia.verify.bean.VerifyDetailBean;
import braneto.com.sighome.sigguanjia.verify.dialog.VerifyCancelDialog;

public class CouponListingApplyActivity extends AbstractBaseActivity implements VerifyCancelDialog.OnCancelListener, FileListAdapter.OnItemClickListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.ll_cancel)
    LinearLayout llCancel;
    @BindView(R.id.rv_progress)
    RecyclerView rvProgress;
    @BindView(R.id.coupon_info_view)
    CouponDetailInfoView couponInfoView;
    @BindView(R.id.donee_view)
    CouponDoneeView doneeView; // 赠送对象
    @BindView(R.id.referee_view)
    CouponRefereeInfoView refereeView; //  被推荐人信息
    @BindView(R.id.referrer_view)
    CouponReferrerInfoView referrerView; // 推荐人信息
    @BindView(R.id.etv_description)
    ExpandableTextView etvDescription;
    @BindView(R.id.cl_file)
    ConstraintLayout clFile;
    @BindView(R.id.rv_file)
    RecyclerView rvFile;
    @BindView(R.id.ll_description)
    LinearLayout llDescription;
    /**
     * 0 when the "id" extra is absent; sent unchanged to both the detail request and the withdraw
     * request.
     */
    private int id;
    private List<FlowBean> list = new ArrayList<>();
    private CommonDetailAdapter adapter;
    private FileListAdapter fileListAdapter;
    /**
     * Attachment rows shared with fileListAdapter; setDescriptionView replaces their contents in
     * place.
     */
    private List<PersonContractDetialBean.FilesBean> fileList = new ArrayList<>();

    @Override
    public void initViews() {
        setTitle("优惠券申请详情");
        id = getIntent().getIntExtra("id",0);
        initRv();
    }

    /**
     * @param examineType 上架申请（1）, 手动发放申请（2），签约推荐申请（3）, 补录推荐申请（4）
     */
    private void initTypeView(int examineType, CouponContentBean content) {
        // Each case sets all four optional sections explicitly, so the shown sections depend only
        // on the type. Any other type leaves them as the layout defines them.
        switch (examineType){
            case 1:
                /*
                 * 上架申请
                 */
                doneeView.setVisibility(View.GONE);
                llDescription.setVisibility(View.GONE);
                referrerView.setVisibility(View.GONE);
                refereeView.setVisibility(View.GONE);
                break;
            case 2:
                /*
                 * 手动发放申请
                 */
                doneeView.setVisibility(View.VISIBLE);
                llDescription.setVisibility(View.VISIBLE);
                referrerView.setVisibility(View.GONE);
                refereeView.setVisibility(View.GONE);
                // Description is filled before the donee view, and setDoneeView may still hide the
                // donee view if it has no targets.
                setDescriptionView(content.getCouponAllocateDTO().getDesc());
                setDoneeView(content.getCouponAllocateDTO().getTargets(), content.getCouponAllocateDTO().getGroupTypes());
                break;
            case 3:
                /*
                 * 签约推荐申请
                 */
                doneeView.setVisibility(View.GONE);
                llDescription.setVisibility(View.VISIBLE);
                referrerView.setVisibility(View.VISIBLE);
                refereeView.setVisibility(View.VISIBLE);
                // Only the first target is shown as the referrer; this assumes targets holds at
                // least one entry for referral types.
                setReferrerView(content.getCouponAllocateDTO().getTargets().get(0)); // 只取第一个参与人
                // The referee comes from the extra object, not from targets; a null extra leaves
                // the referee view unfilled but visible.
                setRefereeView(content.getCouponAllocateDTO().getExtra());
                setDescriptionView(content.getCouponAllocateDTO().getDesc());
                break;
            case 4:
                /*
                 * 补录推荐申请
                 */
                doneeView.setVisibility(View.GONE);
                llDescription.setVisibility(View.VISIBLE);
                referrerView.setVisibility(View.VISIBLE);
                refereeView.setVisibility(View.VISIBLE);
                setReferrerView(content.getCouponAllocateDTO().getTargets().get(0)); // 只取第一个参与人
                setRefereeView(content.getCouponAllocateDTO().getExtra());
                setDescriptionView(content.getCouponAllocateDTO().getDesc());
                break;
            default:
                break;
        }

        // The coupon definition block is filled for every type, including unknown ones.
        couponInfoView.setViewStr(content.getCouponDefinitionDTO());
    }

    /**
     * 设置赠送对象
     *
     * @param targets   赠送人
     * @param groupType 赠送对象类型
     */
    private void setDoneeView(List<CouponContentBean.TargetBean> targets, List<String> groupType) {
        // The view is hidden only when the donee type is 0 and there are no targets. With type 1
        // or 2 it stays visible even for an empty list. For example, groupType ["1"] with no
        // targets still shows it, while null groupType with no targets hides it.
        if (getDoneeType(groupType) == 0) {
            if (targets == null || targets.isEmpty()){
                doneeView.setVisibility(View.GONE);
                return;
            }
        }
        doneeView.setVisibility(View.VISIBLE);
        doneeView.setViewContent(targets, getDoneeType(groupType));
    }

    private static int getDoneeType(List<String> groupType){
        // Only the first entry counts: ["2"] gives 2, ["3","1"] gives 0, and null or an empty list
        // gives 0.
        if (groupType == null || groupType.isEmpty()) return 0;
        String type = groupType.get(0);
        if ("1".equals(type)) return 1;
        else if ("2".equals(type)) return 2;
        else return 0;
    }

    /**
     * 设置推荐人信息
     *
     * @param target 推荐人信息
     */
    private void setReferrerView(CouponContentBean.TargetBean target) {
        // A null referrer leaves the view as it is; it does not hide it.
        if (target == null) return;
        referrerView.setViewStr(target);
    }

    /**
     * 设置被推荐人信息
     *
     * @param extra 被推荐人信息
     */
    private void setRefereeView(CouponContentBean.Extra extra) {
        if (extra == null) return;
        refereeView.setViewStr(extra);
    }

    /**
     * 设置优惠券说明
     *
     * @param desc 优惠券说明
     */
    private void setDescriptionView(CouponGrantBean.CouponBean.Desc desc) {
        // A null desc hides the whole description section, attachments included, even though
        // initTypeView just made it visible.
        if (desc == null){
            llDescription.setVisibility(View.GONE);
            return;
        }
        llDescription.setVisibility(View.VISIBLE);
        // A null or empty description shows "--", so the section is never blank while visible.
        if (desc.getDescription() != null && !desc.getDescription().isEmpty())
            etvDescription.setContent(desc.getDescription());
        else
            etvDescription.setContent("--");
        if (desc.getFileList() != null && !desc.getFileList().isEmpty()){
            clFile.setVisibility(View.VISIBLE);
            // Clearing before adding means a repeated call shows only the latest attachments.
            fileList.clear();
            fileList.addAll(desc.getFileList());
            fileListAdapter.notifyDataSetChanged();
        }else {
            clFile.setVisibility(View.GONE);
        }
    }


    private void initRv() {
        rvProgress.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonDetailAdapter(this,list);
        rvProgress.setAdapter(adapter);

        rvFile.setLayoutManager(new LinearLayoutManager(this));
        // This activity is the file adapter's click listener, so attachment taps arrive in
        // onItemClick.
        fileListAdapter = new FileListAdapter(this, fileList, this, 1);
        rvFile.setAdapter(fileListAdapter);
    }

    @Override
    public void initData() {
        getVerifyData();
    }

    private void getVerifyData() {
        showWaitingDialog("加载中...");
        RetrofitUitls.getApi().verifyDetail(id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<VerifyDetailBean>>() {
                    @Override
                    public void onNext(BaseResponse<VerifyDetailBean> response) {
                        dismissDialog();
                        if (response.getCode() == BaseResponse.CODE_SUCCESS){
                            // refreshView relies on initRv having created both adapters first.
                            refreshView(response.getData());
                        }else{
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

    private void refreshView(VerifyDetailBean data) {
        String contentStr = GsonUtils.toJson(data.getContent());
        CouponContentBean content = GsonUtils.fromJson(contentStr,CouponContentBean.class);
        // Sections are laid out by type before the status and title are set; both use the same
        // parsed content.
        initTypeView(content.getExamineType(), content);
        switch (data.getStatus()){
            case 0:
                tvType.setTextColor(Color.parseColor("#FF9F40"));
                tvType.setText("待审核");
                // Here the cancel row follows status alone: it is visible only while the request
                // is pending (status 0).
                llCancel.setVisibility(View.VISIBLE);
                break;
            case 1:
                tvType.setTextColor(Color.parseColor("#5B84FF"));
                tvType.setText("已通过");
                llCancel.setVisibility(View.GONE);
                break;
            case 2:
                tvType.setTextColor(Color.parseColor("#FF5858"));
                tvType.setText("已驳回");
                llCancel.setVisibility(View.GONE);
                break;
            case 3:
                tvType.setTextColor(Color.parseColor("#FF5858"));
                tvType.setText("已撤销");
                llCancel.setVisibility(View.GONE);
                break;
        }
        // Title text follows examineType 1 to 4, in the same mapping as initTypeView; other values
        // keep the layout's title.
        if (content.getExamineType() == 1)
            tvTitle.setText("上架申请");
        else if (content.getExamineType() == 2)
            tvTitle.setText("手动发放申请");
        else if (content.getExamineType() == 3)
            tvTitle.setText("签约推荐申请");
        else if (content.getExamineType() == 4)
            tvTitle.setText("补录推荐申请");
        // Flows are appended without clearing, so the list matches the server only if this runs
        // once per screen.
        list.addAll(data.getFlows());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCancelClick(String reason) {
        OptionBean optionBean = new OptionBean();
        optionBean.setContent(reason);
        // Status 3 is the value shown as withdrawn (已撤销) in refreshView.
        optionBean.setStatus(3);
        // 撤销申请
        undoApply(optionBean);
    }

    @OnClick(R.id.tv_cancel)
    public void onBindClick(View view) {
        switch (view.getId()){
            case R.id.tv_cancel:
                // The dialog calls onCancelClick with the entered reason; nothing is sent until
                // then.
                new VerifyCancelDialog(mContext,this).show();
                break;
        }
    }

    private void undoApply(OptionBean bean){
        showWaitingDialog("操作中...");
        RetrofitUitls.getApi().verifyOption(id, bean).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<ReplyBean>>() {
                    @Override
                    public void onNext(BaseResponse<ReplyBean> response) {
                        dismissDialog();
                        // Only a success code posts event 7000, sets result 1 and closes the
                        // screen; otherwise the server message is shown and the screen stays open.
                        if (response.getCode() == BaseResponse.CODE_SUCCESS){
                            EventBusUtils.sendEvent(7000,null);
                            setResult(1);
                            finish();
                        }else {
                            ToastUtils.showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void showErrorMessage(Throwable e) {
                        // Transport failures come here instead of onNext, so the waiting dialog
                        // must be dismissed here as well.
                        super.showErrorMessage(e);
                        dismissDialog();
                        ToastUtils.showToast(e.getMessage());
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_coupon_listing_apply;
    }

    @Override
    public void onItemClick(PersonContractDetialBean.FilesBean fileBean) {
        // Only the file path is used; the rest of the attachment row is ignored.
        toWeb(fileBean.getFilePath());
    }

    public void toWeb(String url) {
        // Paths rejected by RegrexUtils.isRightFormat get a "not previewable" toast and no
        // navigation.
        if(!RegrexUtils.isRightFormat(url)){
            ToastUtils.showToast("该文件不支持预览");
            return;
        }
        // The preview activity receives the raw path under the "path" extra.
        Intent intent = new Intent(mContext, WebViewFilePreviewActivity.class);
        intent.putExtra("path", url);
        ActivityUtils.startActivity(intent);
    }
}
