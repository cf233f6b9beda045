/*
 * Collects and submits the early ending of a company contract. initData reads a RoomDetailBean
 * from the Intent, shows the room, company and period, defaults the checkout date to today, and
 * sets up the proof-file grid and the reason list. The user picks normal or breach mode, a reason,
 * a date and, after permissions, gallery images; each image is uploaded and its returned path is
 * appended to listConteractFiles. Tapping next validates the input and asks for confirmation. It
 * then copies the files, finish type, contract id and penalty into requestCompanyEndRentBean and
 * posts it, opening CompanyEndRentSuccessActivity on success.
 */
package braneto.com.sighome.sigguanjia.company_contract.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.bean.BaseResponse;
import braneto.com.sighome.sigguanjia.bean.Customer;
import braneto.com.sighome.sigguanjia.company_contract.bean.RequestCompanyEndRentBean;
import braneto.com.sighome.sigguanjia.company_contract.bean.RoomDetailBean;
import braneto.com.sighome.sigguanjia.dialog.CommonAlterDialog;
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.person_contract.WebViewFilePreviewActivity;
import braneto.com.sighome.sigguanjia.person_contract.adapter.AddFilesAdapter;
import braneto.com.sighome.sigguanjia.person_contract.bean.PersonContractDetialBean;
import braneto.com.sighome.sigguanjia.repair.bean.PhotoBean;
import braneto.com.sighome.sigguanjia.test.BottomSelectDialog;
import braneto.com.sighome.sigguanjia.utils.GlideEngine;
import braneto.com.sighome.sigguanjia.utils.RegrexUtils;
import braneto.com.sighome.sigguanjia.utils.ShopManager;
import braneto.com.sighome.sigguanjia.utils.TimeDatePickerUtils;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;
import braneto.com.sighome.sigguanjia.utils.UserInfoManager;

/**
 * 企业合同退租
 */
public class CompanyEndRentActivity extends AbstractBaseActivity {
    @BindView(R.id.roomName)
    TextView roomName;
    @BindView(R.id.companyName)
    TextView companyName;
    @BindView(R.id.contractTime)
    TextView contractTime;
    @BindView(R.id.endRent)
    TextView endRent;
    @BindView(R.id.breachAmount)
    EditText breachAmount;
    @BindView(R.id.endReason)
    TextView endReason;
    @BindView(R.id.recycler_contract_files)
    RecyclerView recyclerContractFiles;
    @BindView(R.id.endRentNormal)
    TextView endRentNormal;
    @BindView(R.id.endRentBreach)
    TextView endRentBreach;
    @BindView(R.id.llEndRentBreach)
    LinearLayout llEndRentBreach;
    @BindView(R.id.tv_rent_mark)
    TextView tvRentMark;
    /**
     * Changed only by the endRentNormal and endRentBreach clicks; it decides whether a penalty
     * amount is required and sent.
     */
    private int finishType = 0;//结束类型，0正常，1违约
    RoomDetailBean companyContractRoomDetailInfo;
    /**
     * Reused for every submission: the reason and checkout time are written as the user picks
     * them, while files, type, contract id and penalty are written in the confirm callback.
     */
    RequestCompanyEndRentBean requestCompanyEndRentBean = new RequestCompanyEndRentBean();
    AddFilesAdapter addConteractFilesAdapter = new AddFilesAdapter();
    /**
     * Backs the file grid. Every change is followed by notifyDataSetChanged, and adapter positions
     * index into this list.
     */
    List<PersonContractDetialBean.FilesBean> listConteractFiles = new ArrayList<>();
    /**
     * Filled once in initData from the LIST_RENT_REASON string array.
     */
    List<Customer.DicsBean> listReason = new ArrayList<>();
    /**
     * Created lazily on first use and then reused.
     */
    BottomSelectDialog selectReason;

    @Override
    public int getLayoutId() {
        return R.layout.activity_company_period_end_rent;
    }

    @Override
    public void initViews() {
        setTitle("结租");

    }

    @Override
    public void initData() {
        // Must be present, because its fields are read below without null checks.
        companyContractRoomDetailInfo = (RoomDetailBean) getIntent().getSerializableExtra("data");
        roomName.setText(companyContractRoomDetailInfo.getBuildName() + "·" + companyContractRoomDetailInfo.getApartName());
        companyName.setText(companyContractRoomDetailInfo.getCompany().getCompanyName());
        contractTime.setText(companyContractRoomDetailInfo.getStartTime() + " 至 " + companyContractRoomDetailInfo.getEndTime());
        // Uses the same format1 pattern as the date picker, so the default date and picked dates
        // produce strings of the same shape.
        endRent.setText(new TimeDatePickerUtils().format1.format(new Date()));
        // Seeded here so that a submission made without opening the picker still carries today's
        // date.
        requestCompanyEndRentBean.setCheckOutTime(endRent.getText().toString());
        recyclerContractFiles.setLayoutManager(new GridLayoutManager(mContext, 3));
        recyclerContractFiles.setAdapter(addConteractFilesAdapter);
        addConteractFilesAdapter.setNewInstance(listConteractFiles);
        // Tapping the delete icon removes that file; any other child click tries to preview it.
        addConteractFilesAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_delete) {
                listConteractFiles.remove(position);
                addConteractFilesAdapter.notifyDataSetChanged();
            } else {
                if (RegrexUtils.isRightFormat(listConteractFiles.get(position).getFilePath())) {
                    Intent intent = new Intent(mContext, WebViewFilePreviewActivity.class);
                    intent.putExtra("path", listConteractFiles.get(position).getFilePath());
                    ActivityUtils.startActivity(intent);
                } else {
                    ToastUtils.showToast("该文件不支持预览");
                }
            }
        });
        // dataToList turns the string resource entries into dictionary beans for the bottom
        // dialog.
        listReason.addAll(ShopManager.shareInst.dataToList(getResources().getStringArray(R.array.LIST_RENT_REASON)));
        // When getRefundPic is true, proof files are mandatory: the asterisk marks the field and
        // endRent refuses an empty list.
        if (UserInfoManager.shareInst.getRefundPic()) {
            tvRentMark.setText(" *");
        } else {
            tvRentMark.setText("");
        }
    }

    /**
     * Posts the filled request for the contract id taken from the room bean; on a failed response
     * the server message is shown as a toast.
     */
    private void getCompanyContractEndRent(RequestCompanyEndRentBean requestCompanyEndRentBean) {
        showWaitingDialog("结租中...");
        RetrofitUitls.getApi().getCompanyContractEndRent(companyContractRoomDetailInfo.getContractId(), requestCompanyEndRentBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<Object>>() {
                    @Override
                    public void showErrorMessage(Throwable throwable) {
                        dismissDialog();
                        ToastUtils.showToast(throwable.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<Object> response) {
                        dismissDialog();
                        if (response.isSuccess()) {
                            ActivityUtils.startActivity(new Intent(mContext, CompanyEndRentSuccessActivity.class));
                        } else {
                            ToastUtils.showToast(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Checks run in this order and stop at the first failure with a toast: penalty amount (breach
     * mode only), reason, date, then proof files when required. Only then is the confirmation
     * dialog shown.
     */
    private void endRent() {
        if (finishType == 1 && TextUtils.isEmpty(breachAmount.getText().toString())) {
            ToastUtils.showToast("请输入违约金额");
            return;
        }
        // endReason is only set by the reason dialog, so empty text means no reason was chosen.
        if (TextUtils.isEmpty(endReason.getText())) {
            ToastUtils.showToast("请选择结租原因");
            return;
        }
        if (TextUtils.isEmpty(endRent.getText())) {
            ToastUtils.showToast("请选择结租日期");
            return;
        }
        if (UserInfoManager.shareInst.getRefundPic() && listConteractFiles.isEmpty()) {
            ToastUtils.showToast("请上传结租凭证！");
            return;
        }
        new CommonAlterDialog(mContext)
                .setTextString("确认结租？", "结租后房间将释放", "确认", "取消")
                .setOnItemClickListener(new CommonAlterDialog.OnItemClickListener() {
                    @Override
                    public void positive() {
                        // Clearing before addAll keeps repeated confirmations from sending the
                        // same files twice.
                        requestCompanyEndRentBean.getFiles().clear();
                        requestCompanyEndRentBean.getFiles().addAll(listConteractFiles);
                        requestCompanyEndRentBean.setFinishType(finishType);
                        requestCompanyEndRentBean.setContractId(companyContractRoomDetailInfo.getContractId());
                        if (finishType == 1) {
                            requestCompanyEndRentBean.setPenalty(breachAmount.getText().toString());
                        }
                        // The network call happens only after the user confirms.
                        getCompanyContractEndRent(requestCompanyEndRentBean);
                    }

                    @Override
                    public void negative() {
                        // Cancelling only dismisses the dialog; nothing in the request is changed.
                        Log.e("", "");
                    }
                }).show();
    }


    /**
     * One handler serves all six clickable views and dispatches by id.
     */
    @OnClick({R.id.lin_file, R.id.tv_next, R.id.endReason, R.id.endRent, R.id.endRentNormal, R.id.endRentBreach})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.endReason:
                showReasonDialog();
                break;
            case R.id.endRent:
                // The picker's earliest selectable date is tied to the contract start time; the
                // chosen date is formatted with format1, stored in the request and shown.
                new TimeDatePickerUtils().setOnTimeSelectListener((date, v) -> {
                    requestCompanyEndRentBean.setCheckOutTime(new TimeDatePickerUtils().format1.format(date));
                    endRent.setText(requestCompanyEndRentBean.getCheckOutTime());
                }).setStartTime(mContext, 0, companyContractRoomDetailInfo.getStartTime());
                break;
            case R.id.lin_file:
                // The gallery is opened from hasPermissions below, not directly from this click.
                requestCameraAndStoragePermissions();
                break;
            case R.id.tv_next:
                endRent();
                break;
            case R.id.endRentNormal:
                // The two options act as a segmented toggle: the chosen side turns blue, and the
                // penalty row appears only for breach.
                finishType = 0;
                endRentNormal.setTextColor(ContextCompat.getColor(mContext, R.color.color_FF306DFE));
                endRentBreach.setTextColor(ContextCompat.getColor(mContext, R.color.color_FF666666));
                endRentNormal.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_round_stoke_blue_left));
                endRentBreach.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_round_stoke_gray_right));
                llEndRentBreach.setVisibility(View.GONE);
                break;
            case R.id.endRentBreach:
                finishType = 1;
                endRentNormal.setTextColor(ContextCompat.getColor(mContext, R.color.color_FF666666));
                endRentBreach.setTextColor(ContextCompat.getColor(mContext, R.color.color_FF306DFE));
                endRentNormal.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_round_stoke_gray_left));
                endRentBreach.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_round_stoke_blue_right));
                llEndRentBreach.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * After the base handling, this opens the image picker.
     */
    @Override
    protected void hasPermissions() {
        super.hasPermissions();
        getPic();
    }


    private void showReasonDialog() {
        if (selectReason == null) {
            // The chosen reason's value is written to both the label and the request; the index is
            // not used.
            selectReason = new BottomSelectDialog(this, (bean, index) -> {
                endReason.setText(bean.getDicValue());
                requestCompanyEndRentBean.setReason(bean.getDicValue());
            });
        }
        // The same reason list is passed in again on every show.
        selectReason.setData(listReason);
        selectReason.show();
    }

    /**
     * Opens the gallery for a single image, with images smaller than 100 KB left uncompressed and
     * the picker locked to portrait. The result comes back through onActivityResult with
     * CHOOSE_REQUEST.
     */
    public void getPic() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .isAndroidQTransform(true)
                .isOriginalImageControl(true)
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .maxSelectNum(1)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Sends one image part. On success it builds a FilesBean from the returned name and path and
     * appends it to listConteractFiles, which refreshes the grid.
     */
    public void uploadPic(MultipartBody.Part image) {
        showWaitingDialog("照片上传...");
        RetrofitUitls.getApi().uploadContractPhoto(image)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<PhotoBean>>() {
                    @Override
                    public void onNext(BaseResponse<PhotoBean> baseResponse) {
                        dismissDialog();
                        if (baseResponse.isSuccess()) {
                            PersonContractDetialBean.FilesBean bean = new PersonContractDetialBean.FilesBean();
                            bean.setFileName(baseResponse.getData().getFileName());
                            bean.setFilePath(baseResponse.getData().getFilePath());
                            // Files added here are always tagged with type 1.
                            bean.setFileType(1);
                            listConteractFiles.add(bean);
                            addConteractFilesAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.showToast(baseResponse.getMessage());
                        }
                    }

                    @Override
                    public void showErrorMessage(Throwable throwable) {
                        // Runs the base error handling first, then closes the dialog and shows the
                        // error message.
                        super.showErrorMessage(throwable);
                        dismissDialog();
                        ToastUtils.showToast(throwable.getMessage());
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for CHOOSE_REQUEST that carries data is handled; cancelled
        // picks are ignored.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST && data != null) {
            // 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (!selectList.isEmpty()) {
                // maxSelectNum(1) limits the selection, so only the first item is used.
                LocalMedia bean = selectList.get(0);
                File file = new File(bean.getRealPath());
                // The part is always declared as image/jpg and sent under the form field
                // "fileName", whatever the picked file's actual format.
                RequestBody requestFile =
                        RequestBody.create(MediaType.parse("image/jpg"), file);
                MultipartBody.Part body =
                        MultipartBody.Part.createFormData("fileName", file.getName(), requestFile);
                // 调用上传文件接口
                uploadPic(body);
            }
        }
    }
}
