/*
 * Shows one agency-recommendation audit request and lets a reviewer pass or reject it while it is
 * pending. The request id comes from the launching intent. getVerifyData fetches the detail on a
 * background thread, and refreshView then fills the header, tenant and contract fields, the remark
 * and attachment block and the approval-flow list on the main thread. The footer buttons open a
 * pass or reject dialog, whose callbacks build an OptionBean with status 1 or 2 and post it
 * through operationVerify. A successful decision broadcasts event 7000, sets result 1 and closes
 * the screen; a failure leaves it open with a toast.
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
import braneto.com.sighome.sigguanjia.verify.dialog.VerifyPassDialog;
import braneto.com.sighome.sigguanjia.verify.dialog.VerifyUnPassDialog;

/**
 *  中介/渠道
 */
public class ChannelVerifyDetailActivity extends AbstractBaseActivity implements VerifyUnPassDialog.OnClickListener, VerifyPassDialog.OnClickListener, FileListAdapter.OnItemClickListener {
    /**
     * Each view field is filled by ChannelVerifyDetailActivity_ViewBinding from the matching
     * layout id and set back to null on unbind, so they hold views only between those two points.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_type)
    TextView tvType;
    /**
     * tvIdCard is a label, not a value: refreshView writes the certificate type name into it, and
     * the number goes to tvIdCardValue.
     */
    @BindView(R.id.tv_id_card)
    TextView tvIdCard;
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
    /**
     * Shows the agency remark, or "--" when the remark is null or empty but the section is still
     * shown.
     */
    @BindView(R.id.etv_description)
    ExpandableTextView etvDescription;
    @BindView(R.id.tv_file)
    TextView tvFile;
    @BindView(R.id.rv_file)
    RecyclerView rvFile;
    /**
     * Wraps the attachment heading and list; it is hidden when there are no files.
     */
    @BindView(R.id.cl_file)
    ConstraintLayout clFile;
    /**
     * Wraps remark and attachments together; it is hidden only when the remark is null and there
     * are no files.
     */
    @BindView(R.id.ll_description)
    LinearLayout llDescription;
    @BindView(R.id.rv_progress)
    RecyclerView rvProgress;
    /**
     * Despite its id, tvCancel rejects: it opens VerifyUnPassDialog, whose callback submits status
     * 2.
     */
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_pass)
    TextView tvPass;
    /**
     * Visible only while the request is pending (status 0).
     */
    @BindView(R.id.ll_operation)
    LinearLayout llOperation;
    /**
     * Audit request id from the intent extra "id", or 0 when the extra is absent; both the detail
     * fetch and the decision post send it.
     */
    private int id;
    private CommonDetailAdapter adapter;
    private FileListAdapter fileListAdapter;
    /**
     * Approval-flow entries backing rvProgress, refilled in place from each detail response.
     */
    private List<FlowBean> list = new ArrayList<>();
    /**
     * Attachments shared by fileListAdapter and the tvFile click. The field always points at this
     * one ArrayList and is refilled in place, which is also what lets the Serializable cast in
     * initRv succeed.
     */
    private List<PersonContractDetialBean.FilesBean> fileList = new ArrayList<>();

    @Override
    public void initViews() {
        setTitle("中介公司审核详情");
        // Read here because getVerifyData and operationVerify both send id; if the extra is
        // missing, the requests go out for id 0.
        id = getIntent().getIntExtra("id", 0);
        initRv();
    }

    private void initRv() {
        rvProgress.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonDetailAdapter(this, list);
        rvProgress.setAdapter(adapter);

        rvFile.setLayoutManager(new LinearLayoutManager(this));
        // This activity is passed as the listener, so taps on a file row come back through
        // onItemClick.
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
        // Both the response path and the error path below dismiss this dialog.
        showWaitingDialog("加载中...");
        // Runs the request on the io scheduler and delivers results on the main thread for view
        // updates. The subscription is tied to the activity lifecycle through AutoDispose, so it
        // is disposed along with the activity.
        RetrofitUitls.getApi().verifyDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<VerifyDetailBean>>() {
                    @Override
                    public void onNext(BaseResponse<VerifyDetailBean> baseResponse) {
                        dismissDialog();
                        // A non-success code leaves the current view content untouched and shows
                        // only the server message.
                        if (baseResponse.getCode() == BaseResponse.CODE_SUCCESS) {
                            refreshView(baseResponse.getData());
                        } else {
                            ToastUtils.showToast(baseResponse.getMessage());
                        }
                    }

                    @Override
                    public void showErrorMessage(Throwable e) {
                        // Transport or parsing errors arrive here; the thrown message is shown as
                        // a toast.
                        super.showErrorMessage(e);
                        dismissDialog();
                        ToastUtils.showToast(e.getMessage());
                    }
                });
    }

    private void refreshView(VerifyDetailBean data) {
        // data.getContent() is round-tripped through Gson JSON to turn it into a
        // ChannelContentBean with typed getters, whatever type it was parsed as.
        ChannelContentBean content = GsonUtils.fromJson(GsonUtils.toJson(data.getContent()), ChannelContentBean.class);
        // auditType 3 picks the signing-recommendation title; every other value gets the
        // supplementary-record title.
        tvTitle.setText(content.getAuditType() == 3 ? "签约推荐审核" : "补录推荐审核");
        // Status codes match those submitted by onPassClick (1) and onRejectClick (2). Any value
        // outside 0 to 3 leaves the badge and the buttons as they were.
        switch (data.getStatus()) {
            case 0://待审核
                tvType.setTextColor(Color.parseColor("#FF9F40"));
                tvType.setText("待审核");
                llOperation.setVisibility(View.VISIBLE);
                break;
            case 1://通过
                tvType.setTextColor(Color.parseColor("#5B84FF"));
                tvType.setText("已通过");
                llOperation.setVisibility(View.GONE);
                break;
            case 2://驳回
                tvType.setTextColor(Color.parseColor("#FF5858"));
                tvType.setText("已驳回");
                llOperation.setVisibility(View.GONE);
                break;
            case 3://撤销
                tvType.setTextColor(Color.parseColor("#FF5858"));
                tvType.setText("已撤销");
                llOperation.setVisibility(View.GONE);
                break;
        }
        // A missing renter name, certificate number, phone or agency name shows "--".
        tvRenterNameValue.setText(content.getContract().getRenterName() == null ? "--" : content.getContract().getRenterName());
        tvIdCard.setText(content.getCertTypeName());
        tvIdCardValue.setText(content.getCertNum() == null ? "--" : content.getCertNum());
        tvPhoneValue.setText(content.getContract().getRenterPhone() == null ? "--" : content.getContract().getRenterPhone());
        // Room is the four location parts joined with no separator. For example, village "A",
        // building "1", floor "2" and apartment "201" give "A12201".
        tvRoomValue.setText(String.format("%s%s%s%s",
                content.getContract().getVillageName(),
                content.getContract().getBuildName(),
                content.getContract().getFloorName(),
                content.getContract().getApartName()));
        // Both ends use the yyyy-MM-dd pattern and are joined by 至.
        tvRentDurationValue.setText(String.format("%s至%s",
                TimeUtils.timeFormat(content.getContract().getStartTime(), "yyyy-MM-dd"),
                TimeUtils.timeFormat(content.getContract().getEndTime(), "yyyy-MM-dd")));
        // An actualRental of 1500 renders as "1500元/月".
        tvPriceValue.setText(String.format("%s元/月", content.getContract().getActualRental()));
        tvChannelValue.setText(content.getAgencyName() != null ? content.getAgencyName() : "--");
        setDescriptionView(content.getAgencyRemark(), content.getFiles());

        // Cleared before adding, so a reload replaces the flow entries rather than appending to
        // them.
        list.clear();
        list.addAll(data.getFlows());
        adapter.notifyDataSetChanged();
    }

    private void setDescriptionView(String agencyRemark, List<PersonContractDetialBean.FilesBean> filesBeans) {
        // Worked cases: a null remark with no files hides the section. An empty remark "" with no
        // files still shows it, with "--" and no file block, because this check tests for null,
        // not emptiness.
        if (agencyRemark == null && (filesBeans == null || filesBeans.isEmpty())) {
            llDescription.setVisibility(View.GONE);
            return;
        }
        llDescription.setVisibility(View.VISIBLE);
        if (agencyRemark == null || agencyRemark.isEmpty()) {
            etvDescription.setContent("--");
        } else {
            etvDescription.setContent(agencyRemark);
        }
        if (filesBeans == null || filesBeans.isEmpty()) {
            clFile.setVisibility(View.GONE);
        } else {
            clFile.setVisibility(View.VISIBLE);
            // fileList is replaced only when files exist; with none, the file block is hidden
            // instead.
            fileList.clear();
            fileList.addAll(filesBeans);
            fileListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(PersonContractDetialBean.FilesBean file) {
        // Previews the tapped attachment by its file path.
        toWeb(file.getFilePath());
    }

    public void toWeb(String url) {
        // A path rejected by RegrexUtils.isRightFormat gets a toast and opens nothing.
        if (!RegrexUtils.isRightFormat(url)) {
            ToastUtils.showToast("该文件不支持预览");
            return;
        }
        // The URL travels to the preview screen in the "path" extra.
        Intent intent = new Intent(mContext, WebViewFilePreviewActivity.class);
        intent.putExtra("path", url);
        ActivityUtils.startActivity(intent);
    }

    /**
     * Called by VerifyPassDialog with the reviewer's remark. Status 1 means passed, matching the
     * status switch in refreshView.
     */
    @Override
    public void onPassClick(String remark) {
        OptionBean optionBean = new OptionBean();
        optionBean.setContent(remark);
        optionBean.setStatus(1);
        operationVerify(optionBean);
    }

    /**
     * Called by VerifyUnPassDialog with the remark; status 2 means rejected.
     */
    @Override
    public void onRejectClick(String remark) {
        OptionBean optionBean = new OptionBean();
        optionBean.setContent(remark);
        optionBean.setStatus(2);
        operationVerify(optionBean);
    }

    /**
     * A new dialog is built on every click, with this activity as its listener.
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

    private void operationVerify(OptionBean optionBean) {
        // No local state changes until the server confirms. On failure the request stays pending
        // and the buttons remain.
        showWaitingDialog("操作中...");
        RetrofitUitls.getApi().verifyOption(id, optionBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<ReplyBean>>() {
                    @Override
                    public void onNext(BaseResponse<ReplyBean> baseResponse) {
                        dismissDialog();
                        if (baseResponse.getCode() == BaseResponse.CODE_SUCCESS) {
                            // Notifies EventBus subscribers with code 7000 and no payload. Result
                            // code 1 then tells the caller that a decision was made before this
                            // screen closes.
                            EventBusUtils.sendEvent(7000, null);
                            setResult(1);
                            finish();
                        } else {
                            // A server rejection shows its message and keeps the screen open so
                            // the reviewer can try again.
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

    @Override
    public int getLayoutId() {
        // Layout inflated for this screen; it must contain every id bound above.
        return R.layout.activity_channel_verify_detail;
    }
}
