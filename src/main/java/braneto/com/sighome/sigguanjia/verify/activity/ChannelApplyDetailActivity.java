/*
 * Shows one agency referral application under review, identified by the "id" intent extra, and
 * lets its applicant revoke it while it is still pending. initViews reads the id and builds the
 * progress and attachment lists. getVerifyData fetches the record off the main thread and hands it
 * to refreshView. refreshView fills the labels, the description block and the review flow, and it
 * expects both adapters to exist already. Tapping cancel opens VerifyCancelDialog, whose
 * onCancelClick callback posts a status-3 option through undoApply and closes the screen on
 * success. Attachment taps come back through onItemClick and open a web preview.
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.bean.BaseResponse;
import braneto.com.sighome.sigguanjia.customview.ExpandableTextView;
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.person_contract.WebViewFilePreviewActivity;
import braneto.com.sighome.sigguanjia.person_contract.bean.PersonContractDetialBean;
import braneto.com.sighome.sigguanjia.utils.Constants;
import braneto.com.sighome.sigguanjia.utils.EventBusUtils;
import braneto.com.sighome.sigguanjia.utils.RegrexUtils;
import braneto.com.sighome.sigguanjia.utils.TimeUtils;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;
import braneto.com.sighome.sigguanjia.verify.adapter.CommonDetailAdapter;
import braneto.com.sighome.sigguanjia.verify.adapter.FileListAdapter;
import braneto.com.sighome.sigguanjia.verify.bean.ChannelContentBean;
import braneto.com.sighome.sigguanjia.verify.bean.FlowBean;
import braneto.com.sighome.sigguanjia.verify.bean.OptionBean;
import braneto.com.sighome.sigguanjia.verify.bean.ReplyBean;
import braneto.com.sighome.sigguanjia.verify.bean.VerifyDetailBean;
import braneto.com.sighome.sigguanjia.verify.dialog.VerifyCancelDialog;

public class ChannelApplyDetailActivity extends AbstractBaseActivity implements VerifyCancelDialog.OnCancelListener, FileListAdapter.OnItemClickListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_renter_name)
    TextView tvRenterName;
    @BindView(R.id.tv_id_card)
    TextView tvIdCard;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_room)
    TextView tvRoom;
    @BindView(R.id.tv_validity_type)
    TextView tvValidityType;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_channel)
    TextView tvChannel;
    @BindView(R.id.tv_renter_name_value)
    TextView tvRenterNameValue;
    @BindView(R.id.tv_id_card_value)
    TextView tvIdCardValue;
    @BindView(R.id.tv_phone_value)
    TextView tvPhoneValue;
    @BindView(R.id.tv_room_value)
    TextView tvRoomValue;
    @BindView(R.id.tv_rent_duration_value)
    TextView tvRentDurationValue;
    @BindView(R.id.tv_price_value)
    TextView tvPriceValue;
    @BindView(R.id.tv_channel_value)
    TextView tvChannelValue;
    @BindView(R.id.etv_description)
    ExpandableTextView etvDescription;
    @BindView(R.id.tv_file)
    TextView tvFile;
    @BindView(R.id.rv_file)
    RecyclerView rvFile;
    @BindView(R.id.cl_file)
    ConstraintLayout clFile;
    @BindView(R.id.ll_description)
    LinearLayout llDescription;
    @BindView(R.id.rv_progress)
    RecyclerView rvProgress;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.ll_cancel)
    LinearLayout llCancel;
    /**
     * Review record id read from the intent; the fetch in getVerifyData and the revoke call in
     * undoApply both use it.
     */
    private int id;
    /**
     * Backing data for the progress adapter; refreshView refills this same list object rather than
     * replacing it.
     */
    private List<FlowBean> list = new ArrayList<>();
    /**
     * Attachment list handed to the file adapter and, serialized, to FileListActivity;
     * setDescriptionView refills it in place.
     */
    private List<PersonContractDetialBean.FilesBean> fileList = new ArrayList<>();
    private CommonDetailAdapter adapter;
    private FileListAdapter fileListAdapter;


    @Override
    public int getLayoutId() {
        return R.layout.activity_channel_apply_detail;
    }

    @Override
    public void initViews() {
        setTitle("中介公司申请详情");
        // A missing extra yields 0, which is then sent to the server as the id.
        id = getIntent().getIntExtra("id", 0);
        initRv();
    }

    private void initRv() {
        rvProgress.setLayoutManager(new LinearLayoutManager(ChannelApplyDetailActivity.this));
        adapter = new CommonDetailAdapter(this, list);
        rvProgress.setAdapter(adapter);
        //附件
        rvFile.setLayoutManager(new LinearLayoutManager(this));
        // Passing this activity as the listener is what routes attachment taps to onItemClick.
        fileListAdapter = new FileListAdapter(this, fileList, this, 1);
        rvFile.setAdapter(fileListAdapter);
        // The attachments' heading opens them all, grouped by kind.
        tvFile.setOnClickListener(v -> startActivity(new Intent(this, FileListActivity.class)
                .putExtra(Constants.CONTRACT_FILES, (Serializable) fileList)));
    }

    @Override
    public void initData() {
        getVerifyData();
    }

    private void getVerifyData() {
        // Both callbacks below dismiss this dialog, so it closes on success, on a server error
        // code and on a transport failure.
        showWaitingDialog("加载中...");
        RetrofitUitls.getApi()
                .verifyDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<VerifyDetailBean>>() {
                    @Override
                    public void onNext(BaseResponse<VerifyDetailBean> baseResponse) {
                        dismissDialog();
                        // When the code is not success, only the server message is toasted and the
                        // screen keeps its empty state.
                        if (baseResponse.getCode() == BaseResponse.CODE_SUCCESS) {
                            refreshView(baseResponse.getData());
                        } else {
                            ToastUtils.showToast(baseResponse.getMessage());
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
        // Whatever object getContent returns is written to JSON and parsed back as
        // ChannelContentBean, so its fields are matched by JSON name.
        ChannelContentBean contentBean = GsonUtils.fromJson(GsonUtils.toJson(data.getContent()), ChannelContentBean.class);
        //审核类型标题
        tvTitle.setText(contentBean.getAuditType() == 3 ? "签约推荐申请" : "补录推荐申请");
        //审核状态 0待审核 1已通过 2已驳回 3已撤销
        switch (data.getStatus()) {
            case 0:
                tvType.setTextColor(Color.parseColor("#FF9F40"));
                tvType.setText("待审核");
                // Only a pending record (status 0) shows the revoke row; a status outside 0–3
                // matches no case and leaves both the label and the row as the layout had them.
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
        // A null renter name is shown as "--"; an empty string is shown as is.
        tvRenterNameValue.setText(contentBean.getContract().getRenterName() == null ? "--" : contentBean.getContract().getRenterName());
        // The certificate type name is used as the label itself, with no "--" fallback.
        tvIdCard.setText(contentBean.getCertTypeName());
        tvIdCardValue.setText(contentBean.getCertNum() == null ? "--" : contentBean.getCertNum());
        tvPhoneValue.setText(contentBean.getContract().getRenterPhone() == null ? "--" : contentBean.getContract().getRenterPhone());
        // The four location parts are joined without separators, e.g. "A", "1", "2", "201" gives
        // "A12201"; a null part is printed as the text null by String.format.
        tvRoomValue.setText(String.format("%s%s%s%s", contentBean.getContract().getVillageName(), contentBean.getContract().getBuildName(), contentBean.getContract().getFloorName(), contentBean.getContract().getApartName()));
        // Start and end times are each run through TimeUtils.timeFormat with the yyyy-MM-dd
        // pattern and joined by 至.
        tvRentDurationValue.setText(String.format("%s至%s", TimeUtils.timeFormat(contentBean.getContract().getStartTime(), "yyyy-MM-dd"), TimeUtils.timeFormat(contentBean.getContract().getEndTime(), "yyyy-MM-dd")));
        // The rent value is printed as is with a per-month suffix, e.g. 2500 becomes "2500元/月".
        tvPriceValue.setText(String.format("%s元/月", contentBean.getContract().getActualRental()));
        tvChannelValue.setText(contentBean.getAgencyName() != null ? contentBean.getAgencyName() : "--");
        setDescriptionView(contentBean.getAgencyRemark(), contentBean.getFiles());
        // The flow steps are replaced in place, so a reload does not append to earlier ones.
        list.clear();
        list.addAll(data.getFlows());
        adapter.notifyDataSetChanged();
    }

    /*
     * 设置申请说明和申请附件
     * */
    private void setDescriptionView(String agencyRemark, List<PersonContractDetialBean.FilesBean> fileList) {
        // The block hides only when the remark is null and there are no files; an empty remark
        // with no files still shows it, with "--" as the text.
        if (agencyRemark == null && (fileList == null || fileList.isEmpty())) {
            llDescription.setVisibility(View.GONE);
            return;
        } else {
            llDescription.setVisibility(View.VISIBLE);
        }
        // A null or empty remark both show "--".
        if (agencyRemark == null || agencyRemark.isEmpty()) {
            etvDescription.setContent("--");
        } else {
            etvDescription.setContent(agencyRemark);
        }
        // When there are no files, only the attachment area is hidden, and this.fileList keeps its
        // previous contents.
        if (fileList == null || fileList.isEmpty()) {
            clFile.setVisibility(View.GONE);
        } else {
            clFile.setVisibility(View.VISIBLE);
            // The parameter shadows the field, so this.fileList is needed to refill the list the
            // adapter and the intent use.
            this.fileList.clear();
            this.fileList.addAll(fileList);
            fileListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(PersonContractDetialBean.FilesBean bean) {
        // A tap on one attachment previews that file's path; toWeb rejects paths it cannot
        // preview.
        toWeb(bean.getFilePath());
    }

    @Override
    public void onCancelClick(String str) {
        OptionBean bean = new OptionBean();
        bean.setContent(str);
        // Status 3 is the same code the status switch in refreshView shows as revoked; the
        // dialog's text goes along as the content.
        bean.setStatus(3);
        undoApply(bean);
    }

    private void undoApply(OptionBean bean) {
        showWaitingDialog("操作中...");
        RetrofitUitls.getApi()
                .verifyOption(id, bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<ReplyBean>>() {
                    @Override
                    public void onNext(BaseResponse<ReplyBean> baseResponse) {
                        dismissDialog();
                        if (baseResponse.getCode() == BaseResponse.CODE_SUCCESS) {
                            // On success it posts event 7000 with no payload, returns result code
                            // 1 to the caller and closes the screen; on failure the screen stays
                            // open with a toast.
                            EventBusUtils.sendEvent(7000, null);
                            setResult(1);
                            finish();
                        } else {
                            ToastUtils.showToast(baseResponse.getMessage());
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

    @OnClick(R.id.tv_cancel)
    public void onBindClick(View view) {
        // The binding wires only tv_cancel here, but the id check keeps other views from opening
        // the dialog if they are bound to this method later.
        if (view.getId() == R.id.tv_cancel) {
            new VerifyCancelDialog(mContext, this).show();
        }
    }

    public void toWeb(String urlPath) {
        // Paths that RegrexUtils.isRightFormat rejects get a toast and never reach the preview
        // screen.
        if (!RegrexUtils.isRightFormat(urlPath)) {
            ToastUtils.showToast("该文件不支持预览");
            return;
        }
        Intent intent = new Intent(mContext, WebViewFilePreviewActivity.class);
        intent.putExtra("path", urlPath);
        ActivityUtils.startActivity(intent);
    }
}
