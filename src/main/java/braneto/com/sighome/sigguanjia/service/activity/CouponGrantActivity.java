/*
 * Collects who should receive a coupon, a description and up to three image attachments, then
 * posts them in one AllocateDTO. On tab 0 the recipients are typed phone numbers held in
 * listPhone, which is shared with the row adapter. On the other tabs the recipient is the tab
 * index sent as a group type. getSystemConfig decides whether the tabs appear at all. Attachments
 * go through permission request, then getPic, then onActivityResult, then uploadPic, and end in
 * listFiles. Tapping tv_right runs couponAllocate, which validates before allocate sends.
 */
package braneto.com.sighome.sigguanjia.service.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.google.android.material.tabs.TabLayout;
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
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.bean.BaseResponse;
import braneto.com.sighome.sigguanjia.login.bean.LoginBean;
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.person_contract.WebViewFilePreviewActivity;
import braneto.com.sighome.sigguanjia.person_contract.adapter.FileItemRemoveAdapter;
import braneto.com.sighome.sigguanjia.person_contract.bean.PersonContractDetialBean;
import braneto.com.sighome.sigguanjia.repair.bean.PhotoBean;
import braneto.com.sighome.sigguanjia.service.adapter.GrantPhoneAdapter;
import braneto.com.sighome.sigguanjia.service.bean.AllocateDTO;
import braneto.com.sighome.sigguanjia.service.bean.CouponGrantBean;
import braneto.com.sighome.sigguanjia.service.bean.CreateCouponBean;
import braneto.com.sighome.sigguanjia.utils.EventBusUtils;
import braneto.com.sighome.sigguanjia.utils.GlideEngine;
import braneto.com.sighome.sigguanjia.utils.RegrexUtils;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;

public class CouponGrantActivity extends AbstractBaseActivity implements GrantPhoneAdapter.PhoneTextChangeListener, FileItemRemoveAdapter.OnFileClickListener {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.tv_add_renter)
    TextView tvAddRenter;
    @BindView(R.id.rel_add_renter)
    RelativeLayout relAddRenter;
    @BindView(R.id.recycler_phone)
    RecyclerView recyclerPhone;
    @BindView(R.id.ed_description)
    EditText edDescription;
    @BindView(R.id.recycler_files)
    RecyclerView recyclerFiles;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    /**
     * One request object is kept for the screen's lifetime. couponId is set once, groupTypes
     * follows the tab, and phones and desc are rewritten on each submit.
     */
    AllocateDTO dto = new AllocateDTO();
    GrantPhoneAdapter phoneAdapter;
    /**
     * The adapter is given this same list, and phoneChange writes edits back into it by row index.
     */
    List<String> listPhone = new ArrayList<>();
    FileItemRemoveAdapter otherFileAdapter;
    /**
     * Holds uploaded attachments, newest first. The limit of three is checked only when the add
     * button is tapped.
     */
    List<PersonContractDetialBean.FilesBean> listFiles = new ArrayList<>();
    /**
     * This is the selected tab index. 0 means explicit phone numbers, and 1 or 2 means a whole
     * audience group.
     */
    int groupTypes = 0;
    private boolean couponSwitch = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_coupon_grant;
    }

    @Override
    public void initViews() {
        setTitle("发放定向优惠券");
        // couponId falls back to 0 when the intent carries no extra.
        dto.setCouponId(getIntent().getIntExtra("couponId", 0));
        // This seeds one blank entry so that a single input row is shown from the start.
        listPhone.add("");
        recyclerPhone.setLayoutManager(new LinearLayoutManager(mContext));
        phoneAdapter = new GrantPhoneAdapter(this);
        recyclerPhone.setAdapter(phoneAdapter);
        phoneAdapter.setNewInstance(listPhone);
        recyclerFiles.setLayoutManager(new LinearLayoutManager(mContext));
        otherFileAdapter = new FileItemRemoveAdapter(mContext, listFiles, this);
        recyclerFiles.setAdapter(otherFileAdapter);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab index is sent as a one-element string list, so tab 2 becomes ["2"].
                groupTypes = tab.getPosition();
                if (groupTypes != 0) {
                    // A group type set here is cleared again when the user returns to tab 0, so
                    // only the typed phones are sent from that tab.
                    dto.setGroupTypes(Arrays.asList(groupTypes + ""));
                } else {
                    dto.setGroupTypes(null);
                }
                // Adding phone rows only makes sense on tab 0, so that area is hidden on the other
                // tabs.
                relAddRenter.setVisibility(groupTypes == 0 ? View.VISIBLE : View.GONE);
                // The tip text below changes with the tab; see getTips.
                tvTips.setText(getTips(groupTypes));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                Log.i("", "");
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                Log.i("", "");
            }
        });

        // This blocks emoji in the description as it is typed.
        edDescription.setFilters(new InputFilter[]{emojiFilter});
        getSystemConfig();
    }

    public void getSystemConfig() {
        showWaitingDialog("加载中...");
        RetrofitUitls.getApi().bSystemConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpSubscriber<BaseResponse<List<LoginBean.SwitchBOList>>>() {
                    @Override
                    public void onNext(BaseResponse<List<LoginBean.SwitchBOList>> response) {
                        dismissDialog();
                        // Only the entry whose function is "couponSwitch" changes the UI. Status
                        // "on" shows the tabs and the wider title. Any other status hides the
                        // tabs, leaving only phone entry. A failed or empty response changes
                        // nothing.
                        if (response.isSuccess() && response.getData() != null && !response.getData().isEmpty()) {
                            for (LoginBean.SwitchBOList item : response.getData()) {
                                if ("couponSwitch".equals(item.getFunction())) {
                                    couponSwitch = "on".equals(item.getSwitchStatus());
                                    tabLayout.setVisibility(couponSwitch ? View.VISIBLE : View.GONE);
                                    setTitle(couponSwitch ? "发放优惠券" : "发放定向优惠券");
                                }
                            }
                        }
                    }

                    @Override
                    public void showErrorMessage(Throwable e) {
                        super.showErrorMessage(e);
                        // The loading dialog is closed on error too, so the screen stays usable.
                        dismissDialog();
                    }
                });
    }


    // Rejects input containing surrogate (emoji) or other-symbol characters
    private InputFilter emojiFilter = (source, start, end, dest, dstart, dend) -> {
        // If any char in the inserted range matches, returning "" discards the whole insertion.
        // Returning null accepts the input unchanged. Each half of a surrogate pair has type
        // SURROGATE, so emoji outside the basic plane are caught.
        for (int i = start; i < end; i++) {
            int type = Character.getType(source.charAt(i));
            if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                return "";
            }
        }
        return null;
    };

    /**
     * Tabs 1 and 2 add a line naming the audience. Any other index shows only the rule that a
     * description or an attachment is required.
     */
    private String getTips(int pos) {
        String s = "描述和附件必须填一项";

        if (pos == 1) {
            s = "发放全部在住租客，签约未入住不发放\n" + "描述和附件必须填一项";
        } else if (pos == 2) {
            s = "发放全部用户端APP注册用户、小程序注册用户\n" + "描述和附件必须填一项";
        }
        return s;
    }


    @OnClick({R.id.tv_right,R.id.tv_add_renter, R.id.tv_file_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add_renter:
                listPhone.add("");
                phoneAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_right:
                couponAllocate();
                break;
            case R.id.tv_file_add:
                // Only files already uploaded count toward the limit of three, so the picker opens
                // only while fewer than three exist.
                if (listFiles.size() < 3) {
                    requestCameraAndStoragePermissions();
                } else {
                    ToastUtils.showToast("最多可传3条附件");
                }
        }
    }

    @Override
    protected void hasPermissions() {
        super.hasPermissions();
        // Opens the single-image picker, whose result arrives in onActivityResult under
        // CHOOSE_REQUEST.
        getPic();
    }

    @Override
    public void phoneChange(int position, Editable editable) {
        // Keeps listPhone in step with what each row shows, so couponAllocate validates the
        // current text.
        listPhone.set(position, editable.toString());
    }

    @Override
    public void delete(int position) {
        // At least one row always remains, so deleting the last row does nothing.
        if (listPhone.size() > 1) {
            listPhone.remove(position);
            phoneAdapter.notifyDataSetChanged();
        }
    }

    private void couponAllocate() {
        // Phones are cleared first so that a group-tab submit never carries numbers from an
        // earlier attempt.
        dto.setRenterPhones(null);
        if (groupTypes == 0) {
            if (listPhone.isEmpty()) {
                ToastUtils.showToast("请输入受赠人正确手机号");
                return;
            } else {
                List list = new ArrayList();
                // Every row must pass isPhone, and the first bad row stops the submit. Duplicates
                // are caught in order: with two identical valid numbers, the second triggers the
                // "重复录入" toast.
                for (String phone : listPhone) {
                    if (!RegrexUtils.isPhone(phone)) {
                        ToastUtils.showToast("请输入受赠人正确手机号");
                        return;
                    } else if (list.contains(phone)) {
                        ToastUtils.showToast(phone + "重复录入");
                        return;
                    } else {
                        list.add(phone);
                    }
                }
                // The live listPhone reference is stored, not a copy.
                dto.setRenterPhones(listPhone);
            }
        }

        // The description is trimmed, so whitespace alone counts as empty. This rule applies on
        // every tab.
        if (TextUtils.isEmpty(edDescription.getText().toString().trim()) &&
                listFiles.isEmpty()) {
            ToastUtils.showToast("描述和附件必须填一项");
            return;
        }

        // The trimmed text and the current attachment list are bundled as the description sent
        // with the request.
        dto.setDesc(new CouponGrantBean.CouponBean.Desc(edDescription.getText().toString().trim(), listFiles));
        allocate();

    }

    private void allocate() {
        showWaitingDialog("");
        RetrofitUitls.getApi().couponAllocate(dto)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpSubscriber<BaseResponse<CreateCouponBean>>() {
                    @Override
                    public void onNext(BaseResponse<CreateCouponBean> response) {
                        super.onNext(response);
                        dismissDialog();
                        if (response.isSuccess()) {
                            // A hasAudit of "0" shows the pending-review message, and any other
                            // value shows plain success. Either way, event code 20004 is broadcast
                            // with no payload and the screen closes.
                            ToastUtils.showToast("0".equals(response.getData().getHasAudit()) ? "发放审核已提交，请耐心等待审核结果" : "发放成功");
                            EventBusUtils.sendEvent(20004, null);
                            finish();
                        } else {
                            // On failure the screen stays open with dto intact, so the user can
                            // correct the input and submit again.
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

    public void getPic() {
        // The picker allows one image at a time and locks portrait orientation. Images at or below
        // the minimumCompressSize of 100 are not compressed.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .isAndroidQTransform(true)
                .isOriginalImageControl(true)
                .minimumCompressSize(100)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .maxSelectNum(1)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picker results are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    if (data != null) {
                        List<LocalMedia> selectionMediaList = PictureSelector.obtainMultipleResult(data);
                        if (!selectionMediaList.isEmpty()) {
                            // Only the first selection is used. It is read from its real path and
                            // sent as the multipart field "fileName", labelled image/jpg whatever
                            // its actual format.
                            File file = new File(selectionMediaList.get(0).getRealPath());
                            RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), file);
                            MultipartBody.Part multipartBody = MultipartBody.Part.createFormData("fileName", file.getName(), requestFile);
                            uploadPic(multipartBody);
                        }
                    }
                    break;
            }
        }
    }


    public void uploadPic(MultipartBody.Part part) {
        showWaitingDialog("照片上传...");
        RetrofitUitls.getApi().uploadContractPhoto(part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<PhotoBean>>() {
                    @Override
                    public void onNext(BaseResponse<PhotoBean> response) {
                        dismissDialog();
                        if (response.isSuccess()) {
                            PersonContractDetialBean.FilesBean filesBean = new PersonContractDetialBean.FilesBean();
                            filesBean.setFileName(response.getData().getFileName());
                            filesBean.setFilePath(response.getData().getFilePath());
                            // Each new file is inserted at index 0. The positions passed to
                            // onItemClick and onItemRemove follow this newest-first order.
                            listFiles.add(0, filesBean);
                            otherFileAdapter.notifyDataSetChanged();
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
    public void onItemClick(int position, int type) {
        // Only paths that pass isRightFormat open in the web preview. Others get a toast instead.
        if (!RegrexUtils.isRightFormat(listFiles.get(position).getFilePath())) {
            ToastUtils.showToast("该文件不支持预览");
            return;
        }
        Intent intent = new Intent(mContext, WebViewFilePreviewActivity.class);
        intent.putExtra("path", listFiles.get(position).getFilePath());
        ActivityUtils.startActivity(intent);
    }

    @Override
    public void onItemRemove(int position, int type) {
        // Removing a file brings the count back under three, which allows adding again.
        listFiles.remove(position);
        otherFileAdapter.notifyDataSetChanged();
    }
}
