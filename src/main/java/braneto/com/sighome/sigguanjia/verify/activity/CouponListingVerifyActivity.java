/*
 * Shows the detail of one coupon review request and lets the reviewer pass or reject it. initViews
 * reads the request id and sets up the progress and file lists, and initData fetches the detail.
 * refreshView then decodes the content, chooses panels by examine type, labels the status and
 * fills the progress list. The pass and reject views open dialogs that post an OptionBean for the
 * same id, and success broadcasts an event, sets a result and closes the screen. Tapping an
 * attached file opens a preview when its path has a supported format.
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
import braneto.com.sighome.sigguanjia.verify.dialog.VerifyPassDialog;
import braneto.com.sighome.sigguanjia.verify.dialog.VerifyUnPassDialog;

public class CouponListingVerifyActivity extends AbstractBaseActivity implements VerifyUnPassDialog.OnClickListener, VerifyPassDialog.OnClickListener, FileListAdapter.OnItemClickListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.donee_view)
    CouponDoneeView doneeView;
    @BindView(R.id.referrer_view)
    CouponReferrerInfoView referrerView;
    @BindView(R.id.referee_view)
    CouponRefereeInfoView refereeView;
    @BindView(R.id.coupon_info_view)
    CouponDetailInfoView couponInfoView;
    @BindView(R.id.rv_progress)
    RecyclerView rvProgress;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_pass)
    TextView tvPass;
    @BindView(R.id.ll_operation)
    LinearLayout llOperation;
    @BindView(R.id.rv_file)
    RecyclerView rvFile;
    @BindView(R.id.cl_file)
    ConstraintLayout clFile;
    @BindView(R.id.ll_description)
    LinearLayout llDescription;
    @BindView(R.id.etv_description)
    ExpandableTextView etvDescription;

    /**
     * Progress rows, handed to CommonDetailAdapter in initRv; refreshView appends to this list and
     * then notifies the adapter.
     */
    private CommonDetailAdapter adapter;
    private List<FlowBean> list = new ArrayList<>();
    /**
     * The review request id from the intent extra "id", 0 when that extra is absent; both the
     * detail fetch and the decision post use it.
     */
    private int id;

    private FileListAdapter fileListAdapter;
    /**
     * Attachment rows given to fileListAdapter; setDescriptionView refills this list in place and
     * then notifies the adapter.
     */
    private List<PersonContractDetialBean.FilesBean> fileList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_coupon_listing_verify;
    }

    @Override
    public void initViews() {
        setTitle("优惠券审核详情");
        id = getIntent().getIntExtra("id", 0);
        // setDescriptionView and refreshView notify the adapters created here, so this must run
        // before either of them.
        initRv();
    }

    /**
     * Type 1 hides the donee, description, referrer and referee panels. Type 2 shows the donee and
     * description panels, and types 3 and 4 show the referrer, referee and description panels,
     * using the first target as the referrer. Any other type leaves visibility unchanged, and the
     * coupon definition is filled in for every type.
     */
    private void initTypeView(int typeId, CouponContentBean bean) {
        switch (typeId) {
            case 1:
                doneeView.setVisibility(View.GONE);
                llDescription.setVisibility(View.GONE);
                referrerView.setVisibility(View.GONE);
                refereeView.setVisibility(View.GONE);
                break;
            case 2:
                doneeView.setVisibility(View.VISIBLE);
                llDescription.setVisibility(View.VISIBLE);
                referrerView.setVisibility(View.GONE);
                refereeView.setVisibility(View.GONE);
                setDescriptionView(bean.getCouponAllocateDTO().getDesc());
                setDoneeView(bean.getCouponAllocateDTO().getTargets(), bean.getCouponAllocateDTO().getGroupTypes());
                break;
            case 3:
                doneeView.setVisibility(View.GONE);
                llDescription.setVisibility(View.VISIBLE);
                referrerView.setVisibility(View.VISIBLE);
                refereeView.setVisibility(View.VISIBLE);
                setReferrerView(bean.getCouponAllocateDTO().getTargets().get(0));
                setRefereeView(bean.getCouponAllocateDTO().getExtra());
                setDescriptionView(bean.getCouponAllocateDTO().getDesc());
                break;
            case 4:
                doneeView.setVisibility(View.GONE);
                llDescription.setVisibility(View.VISIBLE);
                referrerView.setVisibility(View.VISIBLE);
                refereeView.setVisibility(View.VISIBLE);
                setReferrerView(bean.getCouponAllocateDTO().getTargets().get(0));
                setRefereeView(bean.getCouponAllocateDTO().getExtra());
                setDescriptionView(bean.getCouponAllocateDTO().getDesc());
                break;
        }

        couponInfoView.setViewStr(bean.getCouponDefinitionDTO());
    }

    private void setReferrerView(CouponContentBean.TargetBean data) {
        if (data == null) {
            return;
        }
        // A null referrer returns early, so the panel made visible in initTypeView stays unfilled.
        referrerView.setViewStr(data);
    }

    private void setRefereeView(CouponContentBean.Extra data) {
        if (data == null) {
            return;
        }
        // A null referee likewise leaves its visible panel unfilled.
        refereeView.setViewStr(data);
    }

    /**
     * Example: groupTypes ["2"] with no targets gives type 2, so the panel stays visible and
     * receives an empty target list with type 2. groupTypes null with no targets gives 0 and hides
     * the panel.
     */
    private void setDoneeView(List<CouponContentBean.TargetBean> targets, List<String> groupTypes) {
        // 没有分组类型也没有具体目标时隐藏
        if (getDoneeType(groupTypes) == 0 && (targets == null || targets.isEmpty())) {
            doneeView.setVisibility(View.GONE);
            return;
        } else {
            doneeView.setVisibility(View.VISIBLE);
        }
        doneeView.setViewContent(targets, getDoneeType(groupTypes));
    }

    /**
     * 优惠券接收方的类型：取 groupTypes 的第一项，"1" 为 1，"2" 为 2，其余为 0
     */
    private static int getDoneeType(List<String> groupTypes) {
        // Examples: ["2","1"] gives 2 because only the first entry is read, and ["3"], an empty
        // list or null give 0.
        int type = 0;
        if (groupTypes != null && !groupTypes.isEmpty()) {
            String s = groupTypes.get(0);
            if ("1".equals(s)) {
                type = 1;
            } else if ("2".equals(s)) {
                type = 2;
            }
        }
        return type;
    }

    private void setDescriptionView(CouponGrantBean.CouponBean.Desc desc) {
        // A null desc hides the whole description block. Otherwise blank text is shown as "--".
        if (desc == null) {
            llDescription.setVisibility(View.GONE);
        } else {
            llDescription.setVisibility(View.VISIBLE);
            if (desc.getDescription() == null || desc.getDescription().isEmpty()) {
                etvDescription.setContent("--");
            } else {
                etvDescription.setContent(desc.getDescription());
            }

            // With no files the file area is hidden and fileList keeps whatever it held before.
            if (desc.getFileList() == null || desc.getFileList().isEmpty()) {
                clFile.setVisibility(View.GONE);
            } else {
                clFile.setVisibility(View.VISIBLE);
                // Refilling in place keeps fileList the same object that initRv passed to the
                // adapter.
                fileList.clear();
                fileList.addAll(desc.getFileList());
                fileListAdapter.notifyDataSetChanged();
            }
        }
    }

    private void initRv() {
        rvProgress.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonDetailAdapter(this, list);
        rvProgress.setAdapter(adapter);
        rvFile.setLayoutManager(new LinearLayoutManager(this));
        fileListAdapter = new FileListAdapter(this, fileList, this, 1);
        rvFile.setAdapter(fileListAdapter);
    }

    @Override
    public void initData() {
        getVerifyData();
    }

    private void getVerifyData() {
        // The waiting dialog is dismissed in both the success and the error callback.
        showWaitingDialog("加载中...");
        // The request runs on the io scheduler and the results arrive on the main thread.
        // AutoDispose ties the subscription to this activity's lifecycle, so callbacks stop once
        // that scope ends.
        RetrofitUitls.getApi().verifyDetail(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<VerifyDetailBean>>() {
                    @Override
                    public void onNext(BaseResponse<VerifyDetailBean> response) {
                        dismissDialog();
                        // A non-success code only shows its message as a toast, and the screen
                        // stays unfilled.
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

    private void refreshView(VerifyDetailBean data) {
        // Round-trips the untyped content through JSON so it can be read as a CouponContentBean.
        CouponContentBean bean = GsonUtils.fromJson(GsonUtils.toJson(data.getContent()), CouponContentBean.class);
        initTypeView(bean.getExamineType(), bean);

        // Status 0 is the only status that shows the operation bar. Statuses 1, 2 and 3 label the
        // result and hide the bar, and any other value leaves both the label and the bar
        // untouched.
        switch (data.getStatus()) {
            case 0:
                tvType.setTextColor(Color.parseColor("#FF9F40"));
                tvType.setText("待审核");
                llOperation.setVisibility(View.VISIBLE);
                break;
            case 1:
                tvType.setTextColor(Color.parseColor("#5B84FF"));
                tvType.setText("已通过");
                llOperation.setVisibility(View.GONE);
                break;
            case 2:
                tvType.setTextColor(Color.parseColor("#FF5858"));
                tvType.setText("已驳回");
                llOperation.setVisibility(View.GONE);
                break;
            case 3:
                tvType.setTextColor(Color.parseColor("#FF5858"));
                tvType.setText("已撤销");
                llOperation.setVisibility(View.GONE);
                break;
        }
        // The title follows the same examine types as initTypeView, and any other type keeps the
        // layout's title.
        if (bean.getExamineType() == 1) {
            tvTitle.setText("上架审核");
        } else if (bean.getExamineType() == 2) {
            tvTitle.setText("手动发放审核");
        } else if (bean.getExamineType() == 3) {
            tvTitle.setText("签约推荐审核");
        } else if (bean.getExamineType() == 4) {
            tvTitle.setText("补录推荐审核");
        }
        // Flows are appended to the existing list, and the adapter is then told to redraw.
        list.addAll(data.getFlows());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPassClick(String content) {
        // Status 1 matches the value refreshView labels as passed, and the dialog's text is sent
        // with it.
        OptionBean optionBean = new OptionBean();
        optionBean.setContent(content);
        optionBean.setStatus(1);
        operationVerify(optionBean);
    }

    @Override
    public void onRejectClick(String content) {
        // Status 2 matches the value refreshView labels as rejected.
        OptionBean optionBean = new OptionBean();
        optionBean.setContent(content);
        optionBean.setStatus(2);
        operationVerify(optionBean);
    }

    /**
     * tv_cancel opens the not-pass dialog and tv_pass opens the pass dialog. Each dialog gets this
     * activity as its listener, and the decision is sent through onPassClick or onRejectClick.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_pass})
    public void onBindClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                new VerifyUnPassDialog(mContext, this).show();
                break;
            case R.id.tv_pass:
                new VerifyPassDialog(mContext, this).show();
                break;
        }
    }

    private void operationVerify(OptionBean option) {
        // Posts the decision for this id. On success it sends event 7000 with no payload, sets
        // result code 1 and finishes. A failure code or an error only shows a toast and keeps the
        // screen open for another try.
        showWaitingDialog("操作中...");
        RetrofitUitls.getApi().verifyOption(id, option).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<ReplyBean>>() {
                    @Override
                    public void onNext(BaseResponse<ReplyBean> response) {
                        dismissDialog();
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

    @Override
    public void onItemClick(PersonContractDetialBean.FilesBean bean) {
        // Delegates to toWeb with the file's path.
        toWeb(bean.getFilePath());
    }

    public void toWeb(String path) {
        // Paths rejected by RegrexUtils.isRightFormat show a toast and open nothing. All other
        // paths are passed as the "path" extra to WebViewFilePreviewActivity.
        if (!RegrexUtils.isRightFormat(path)) {
            ToastUtils.showToast("该文件不支持预览");
            return;
        }
        Intent intent = new Intent(mContext, WebViewFilePreviewActivity.class);
        intent.putExtra("path", path);
        ActivityUtils.startActivity(intent);
    }
}
