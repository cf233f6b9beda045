/*
 * Lets the user pick either a referrer coupon, tied to a referrer found by phone number, or an
 * agency from a fetched list, plus an optional note and up to three uploaded images, and then
 * either hands the choice back to the caller or submits it to the server. Both tabs share one
 * screen, and the text color of tvRefer doubles as the mode flag that checkData and the submit
 * branch read. Coupons load on start and agencies on the first opening of the agency tab, each
 * appended into a list its adapter holds, and the picks are kept in couponId and channelId with -1
 * meaning none. In add mode the result goes back through setResult(2) with extras; otherwise
 * allocate or submitAgency posts to the API and finishes with result 1 once it succeeds.
 */
package braneto.com.sighome.sigguanjia.person_contract.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.bean.BaseResponse;
import braneto.com.sighome.sigguanjia.bean.PageInfo;
import braneto.com.sighome.sigguanjia.house.activity.HouseSignActivity;
import braneto.com.sighome.sigguanjia.house.bean.CouponBean;
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.person_contract.WebViewFilePreviewActivity;
import braneto.com.sighome.sigguanjia.person_contract.adapter.ChannelSelAdapter;
import braneto.com.sighome.sigguanjia.person_contract.adapter.FileItemRemoveAdapter;
import braneto.com.sighome.sigguanjia.person_contract.adapter.ReferrerCouponAdapter;
import braneto.com.sighome.sigguanjia.person_contract.bean.ChannelBean;
import braneto.com.sighome.sigguanjia.person_contract.bean.PersonContractDetialBean;
import braneto.com.sighome.sigguanjia.person_contract.bean.RenterAddDTO;
import braneto.com.sighome.sigguanjia.repair.bean.PhotoBean;
import braneto.com.sighome.sigguanjia.service.bean.AllocateDTO;
import braneto.com.sighome.sigguanjia.service.bean.CouponGrantBean;
import braneto.com.sighome.sigguanjia.service.bean.CreateCouponBean;
import braneto.com.sighome.sigguanjia.service.bean.InvitorDTO;
import braneto.com.sighome.sigguanjia.test.MaxHeightRecyclerView;
import braneto.com.sighome.sigguanjia.utils.Constants;
import braneto.com.sighome.sigguanjia.utils.EditTextChangeTextWatcher;
import braneto.com.sighome.sigguanjia.utils.EventBusUtils;
import braneto.com.sighome.sigguanjia.utils.GlideEngine;
import braneto.com.sighome.sigguanjia.utils.RegrexUtils;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;

/**
 * Implements the file adapter's click and remove callbacks so the attachments in listFiles can be
 * previewed and removed from the list.
 */
public class ReferrerAddActivity extends AbstractBaseActivity implements FileItemRemoveAdapter.OnFileClickListener {
    @BindView(R.id.tv_channel)
    TextView tvChannel;

    @BindView(R.id.tv_refer)
    TextView tvRefer;

    @BindView(R.id.ll_referrer_list)
    LinearLayout llReferrerList;

    @BindView(R.id.ll_renter_phone)
    LinearLayout llRenterPhone;

    @BindView(R.id.ll_renter_name)
    LinearLayout llRenterName;

    @BindView(R.id.rv_files)
    RecyclerView rvFiles;


    @BindView(R.id.et_person_phone)
    EditText etPersonPhone;

    @BindView(R.id.rv_referrer)
    MaxHeightRecyclerView rvReferrer;

    @BindView(R.id.tv_expand)
    TextView tvExpand;

    @BindView(R.id.tv_person_name)
    TextView tvPersonName;

    @BindView(R.id.et_content)
    EditText etContent;

    @BindView(R.id.tv_channel_expand)
    TextView tvChannelExpand;

    @BindView(R.id.rv_channel)
    MaxHeightRecyclerView rvChannel;

    @BindView(R.id.ll_channel_list)
    LinearLayout llChannelList;

    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    @BindView(R.id.ll_more)
    LinearLayout llMore;

    /**
     * Referrer found by the last phone lookup; it is null until a lookup succeeds and is reset by
     * clearData, and while null checkData rejects a referrer submit.
     */
    private RenterAddDTO renterAddDTO;

    private ReferrerCouponAdapter couponAdapter;

    private ChannelSelAdapter channelAdapter;

    private FileItemRemoveAdapter addFilesAdapter;

    /**
     * Uploaded attachments, shared by reference with addFilesAdapter, so every change here is
     * followed by a notify call; sent as the description files or the agency files on submit.
     */
    private List<PersonContractDetialBean.FilesBean> listFiles = new ArrayList<>();

    /**
     * Read from the intent only outside add mode; in add mode it keeps the int default 0, which
     * uploadPhoto still stamps on each file.
     */
    private int contractId;

    private int villageId;

    private String name;

    /**
     * Tenant phone from the intent, read in both modes; checkData compares it with the looked-up
     * referrer's phone to stop a tenant referring themselves.
     */
    private String phone;

    /**
     * Selected coupon id, -1 for none; the coupon adapter callback sets and clears it.
     */
    private int couponId = -1;

    private String couponName;

    /**
     * True means the choice is returned to the caller instead of submitted, and the note or
     * attachment is then optional.
     */
    private boolean addMode = false;

    /**
     * Backing list of couponAdapter; getCouponList appends to it, so it is fetched again only
     * while it is empty, which avoids duplicate rows.
     */
    private List<CouponBean> couponList = new ArrayList<>();

    private List<ChannelBean> channelList = new ArrayList<>();

    /**
     * Selected agency id, -1 for none, with channelName holding the matching agency name.
     */
    private int channelId = -1;

    private String channelName = "";

    /**
     * Arrow icons for the expand toggles: up while a list shows in full, down while it is limited.
     */
    private int drawableUp = R.drawable.icon_blue_arrow_up;
    private int drawableDown = R.drawable.icon_blue_arrow_down;

    /**
     * Tab text colors; white text on tvRefer marks the referrer tab as active, and checkData and
     * onBindClick compare against this exact value.
     */
    private int whiteColor = Color.parseColor("#FFFFFF");
    private int blueColor = Color.parseColor("#5B84FF");

    /**
     * Contract period from the intent, used as the coupon query range and sent with allocate.
     */
    private String startTime;
    private String endTime;

    @Override
    public int getLayoutId() {
        return R.layout.activity_referrer_add;
    }

    @Override
    public void initViews() {
        setTitle("推荐渠道");
        addMode = getIntent().getBooleanExtra("addMode", false);
        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");
        phone = getIntent().getStringExtra("phone");
        // Contract, village and name are only used by the server submit paths, so add mode does
        // not read them.
        if (!addMode) {
            contractId = getIntent().getIntExtra("contractId", -1);
            villageId = getIntent().getIntExtra("villageId", -1);
            name = getIntent().getStringExtra("name");
        }
        // The adapters are built before the listeners below, because those listeners call
        // notifyDataSetChanged on them.
        initFile();
        initCouponAdapter();

        // Looks up the referrer only when the text is exactly 11 characters: typing the 11th digit
        // calls getTenant, and deleting one clears the shown name and renterAddDTO, so a stale
        // referrer cannot be submitted.
        etPersonPhone.addTextChangedListener(new EditTextChangeTextWatcher(this, s -> {
            if (TextUtils.isEmpty(s) || s.toString().length() != 11) {
                clearData();
            } else {
                getTenant(s.toString());
            }
        }, 500));

        // The label text is the toggle state: on the expand label it switches to the collapse
        // label, flips the arrow up and turns off rvReferrer's limit, and otherwise it restores
        // all three.
        tvExpand.setOnClickListener(v -> {
            if ("展开".equals(tvExpand.getText().toString())) {
                tvExpand.setText("收起");
                tvExpand.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableUp, 0);
                rvReferrer.setLimitShow(false);
            } else {
                tvExpand.setText("展开");
                tvExpand.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableDown, 0);
                rvReferrer.setLimitShow(true);
            }
            couponAdapter.notifyDataSetChanged();
        });

        // Same toggle for the agency list, whose limit is seven items instead of three.
        tvChannelExpand.setOnClickListener(v -> {
            if ("展开".equals(tvChannelExpand.getText().toString())) {
                tvChannelExpand.setText("收起");
                tvChannelExpand.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableUp, 0);
                rvChannel.setLimitShow(false);
            } else {
                tvChannelExpand.setText("展开");
                tvChannelExpand.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableDown, 0);
                rvChannel.setLimitShow(true);
            }
            channelAdapter.notifyDataSetChanged();
        });
        // The extra section is hidden in add mode, where no note or files are required.
        llMore.setVisibility(addMode ? View.GONE : View.VISIBLE);
    }

    @Override
    public void initData() {
        // Only coupons load at start; agencies wait until the agency tab is first opened.
        getCouponList(startTime, endTime);
    }

    private void initCouponAdapter() {
        // The count of 3 matches getCouponList, which shows tvExpand only when more than 3 coupons
        // arrive.
        rvReferrer.setCount(3);
        rvReferrer.setLimitShow(true);
        // Tapping the selected coupon again deselects it (id back to -1, name empty), and tapping
        // another replaces the choice; setSelId then passes the current id back to the adapter.
        couponAdapter = new ReferrerCouponAdapter(this, couponList, p -> {
            if (couponId == couponList.get(p).getId()) {
                couponId = -1;
                couponName = "";
            } else {
                couponId = couponList.get(p).getId();
                couponName = couponList.get(p).getCouponName();
            }
            couponAdapter.setSelId(couponId);
        });
        rvReferrer.setAdapter(couponAdapter);

        // The count of 7 matches getAgencyList, which shows tvChannelExpand only when more than 7
        // agencies arrive.
        rvChannel.setCount(7);
        rvChannel.setLimitShow(true);
        // Same select-or-deselect toggle for agencies, taking the name from getAgencyName.
        channelAdapter = new ChannelSelAdapter(this, channelList, p -> {
            if (channelId == channelList.get(p).getId()) {
                channelId = -1;
                channelName = "";
            } else {
                channelId = channelList.get(p).getId();
                channelName = channelList.get(p).getAgencyName();
            }
            channelAdapter.setSelId(channelId);
        });
        rvChannel.setAdapter(channelAdapter);

    }

    private void initFile() {
        // The adapter shares listFiles and reports clicks and removals back through this
        // activity's listener methods.
        addFilesAdapter = new FileItemRemoveAdapter(mContext, listFiles, this);
        rvFiles.setLayoutManager(new LinearLayoutManager(mContext));//设置为竖向布局
        rvFiles.setAdapter(addFilesAdapter);
    }


    /**
     * Fetches the coupons for the contract period given by start and end and appends them to
     * couponList.
     */
    private void getCouponList(String start, String end) {
        showWaitingDialog("加载中");
        RetrofitUitls.getApi().getCouponList(1, 999, null, 0, 1, null, start, end)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<PageInfo<CouponBean>>>() {
                    @Override
                    public void onNext(BaseResponse<PageInfo<CouponBean>> response) {
                        dismissDialog();
                        // An empty page shows a toast and leaves the list empty, so opening the
                        // referrer tab fetches again; a failed or null response shows the server
                        // message instead.
                        if (response.isSuccess() && response.getData() != null && response.getData().getList() != null) {
                            if (response.getData().getList().isEmpty()) {
                                ToastUtils.showToast("没有可选择的推荐人优惠");
                            } else {
                                // For example, 5 coupons make tvExpand visible, while 3 keep it
                                // hidden.
                                tvExpand.setVisibility(response.getData().getList().size() > 3 ? View.VISIBLE : View.GONE);
                                // Appends rather than replaces, which is why callers fetch only
                                // while the list is empty.
                                couponList.addAll(response.getData().getList());
                                couponAdapter.notifyDataSetChanged();
                            }

                        } else {
                            ToastUtils.showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void showErrorMessage(Throwable e) {
                        // The base handler runs first and the loading dialog is closed after it.
                        super.showErrorMessage(e);
                        dismissDialog();
                    }
                });
    }


    /**
     * Fetches the agency list and appends it to channelList for the agency tab.
     */
    private void getAgencyList() {
        showWaitingDialog("加载中");
        RetrofitUitls.getApi().getAgencyList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<List<ChannelBean>>>() {
                    @Override
                    public void onNext(BaseResponse<List<ChannelBean>> response) {
                        dismissDialog();
                        if (response.isSuccess()) {
                            // A null list and an empty list are both treated as having no agency
                            // to choose.
                            if (response.getData() == null || response.getData().isEmpty()) {
                                ToastUtils.showToast("没有可选择的中介公司");
                            } else {
                                // For example, 8 agencies show tvChannelExpand, while 7 keep it
                                // hidden.
                                tvChannelExpand.setVisibility(response.getData().size() > 7 ? View.VISIBLE : View.GONE);
                                channelList.addAll(response.getData());
                                channelAdapter.notifyDataSetChanged();
                            }

                        } else {
                            ToastUtils.showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void showErrorMessage(Throwable e) {
                        super.showErrorMessage(e);
                        dismissDialog();
                    }
                });
    }

    /**
     * One handler serves the two tab buttons, the add-file button and submit.
     */
    @OnClick({R.id.tv_channel, R.id.tv_refer, R.id.tv_add_file, R.id.tv_submit})
    void onBindClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add_file:
                //最多上传3个
                if (listFiles != null && listFiles.size() == 3) {
                    ToastUtils.showToast("最多上传3张图片");
                    return;
                }
                // When permissions are granted, the overridden hasPermissions below opens the
                // gallery.
                requestCameraAndStoragePermissions();
                break;

            // Agency tab: blue text on tvRefer is what checkData and submit read as agency mode,
            // and the renter phone and name rows, which only apply to referrers, are hidden.
            case R.id.tv_channel:
                //中介
                llReferrerList.setVisibility(View.GONE);
                llChannelList.setVisibility(View.VISIBLE);

                tvRefer.setBackgroundResource(R.drawable.bg_white_left_4);
                tvRefer.setTextColor(blueColor);
                tvChannel.setBackgroundResource(R.drawable.bg_5b84ff_right_4);
                tvChannel.setTextColor(whiteColor);
                llRenterPhone.setVisibility(View.GONE);
                llRenterName.setVisibility(View.GONE);
                // Agencies are fetched only the first time the list is found empty.
                if (channelList == null || channelList.isEmpty()) {
                    getAgencyList();
                }
                break;
            // Referrer tab: white text on tvRefer switches checkData and submit to referrer mode
            // and shows the renter rows again.
            case R.id.tv_refer:
                //推荐人
                llReferrerList.setVisibility(View.VISIBLE);
                llChannelList.setVisibility(View.GONE);

                tvRefer.setBackgroundResource(R.drawable.bg_5b84ff_left_4);
                tvRefer.setTextColor(whiteColor);
                tvChannel.setBackgroundResource(R.drawable.bg_white_right_4);
                tvChannel.setTextColor(blueColor);

                llRenterPhone.setVisibility(View.VISIBLE);
                llRenterName.setVisibility(View.VISIBLE);
                // Refetches only when an earlier load left the list empty.
                if (couponList == null || couponList.isEmpty()) {
                    getCouponList(startTime, endTime);
                }
                break;
            case R.id.tv_submit:
                if (checkData()) {
                    // Add mode returns the choice to the caller instead of calling the server.
                    if (addMode) {
                        // The intent only carries extras back through setResult(2); no activity is
                        // started from it here.
                        Intent intent = new Intent(mContext, HouseSignActivity.class);
                        // Referrer mode returns the coupon and the whole renterAddDTO, while
                        // agency mode returns only the agency id and name.
                        if (tvRefer.getCurrentTextColor() == whiteColor) {
                            //推荐人
                            intent.putExtra("couponId", couponId);
                            intent.putExtra("couponDescription", couponName);
                            intent.putExtra("renter", renterAddDTO);
                        } else {
                            intent.putExtra("channelId", channelId);
                            intent.putExtra("channelName", channelName);
                        }

                        setResult(2, intent);
                        finish();
                    } else {
                        // Outside add mode the active tab picks the server call.
                        if (tvRefer.getCurrentTextColor() == whiteColor) {
                            //推荐人
                            allocate();
                        } else {
                            submitAgency();
                        }
                    }

                }
                break;
        }
    }

    @Override
    protected void hasPermissions() {
        // After the base handling, grants lead straight to the image picker.
        super.hasPermissions();
        getPic();
    }

    /**
     * Builds the grant request: the referrer's phone goes into renterPhones as a one-item list,
     * the intent's name and phone fill the referred fields, and the note with listFiles forms the
     * description.
     */
    private void allocate() {
        AllocateDTO allocateDTO = new AllocateDTO();
        List<String> phones = new ArrayList<>();
        phones.add(renterAddDTO.getRenterPhone());
        allocateDTO.setCouponId(couponId);
        allocateDTO.setAllocateType(4);
        allocateDTO.setContractStartTime(startTime);
        allocateDTO.setContractEndTime(endTime);
        allocateDTO.setContractId(contractId);
        allocateDTO.setVillageId(villageId);
        allocateDTO.setReferredName(name);
        allocateDTO.setReferredPhone(phone);
        allocateDTO.setRenterPhones(phones);
        allocateDTO.setDesc(new CouponGrantBean.CouponBean.Desc(etContent.getText().toString(), listFiles));
        showWaitingDialog("提交中...");
        RetrofitUitls.getApi().couponAllocate(allocateDTO)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpSubscriber<BaseResponse<CreateCouponBean>>() {
                    @Override
                    public void onNext(BaseResponse<CreateCouponBean> response) {
                        super.onNext(response);
                        dismissDialog();
                        if (response.isSuccess()) {
                            // A hasAudit of "0" selects the pending-review toast, and any other
                            // value the success toast.
                            ToastUtils.showToast("0".equals(response.getData().getHasAudit()) ? "发放审核已提交，请耐心等待审核结果" : "发放成功");
                            // Event 20004 is posted before finishing with result 1, so the caller
                            // sees both.
                            EventBusUtils.sendEvent(20004, null);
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
     * Submits the chosen agency for the contract, using contractId as the request id and sending
     * the note and listFiles as the agency remark and files.
     */
    private void submitAgency() {
        InvitorDTO agencyDTO = new InvitorDTO();
        agencyDTO.setAgencyId(channelId);
        agencyDTO.setAgencyName(channelName);
        agencyDTO.setAgencyRemark(etContent.getText().toString());
        agencyDTO.setId(contractId);
        agencyDTO.setAgencyFiles(listFiles);

        showWaitingDialog("提交中...");
        RetrofitUitls.getApi().submitAgency(agencyDTO)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpSubscriber<BaseResponse<CreateCouponBean>>() {
                    @Override
                    public void onNext(BaseResponse<CreateCouponBean> response) {
                        dismissDialog();
                        if (response.isSuccess()) {
                            // Here a hasAudit of "1" selects the pending-review toast, and any
                            // other value the success toast.
                            ToastUtils.showToast("1".equals(response.getData().getHasAudit()) ? "中介公司审核已提交，请耐心等待审核结果" : "提交成功");
                            EventBusUtils.sendEvent(20004, null);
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
     * Looks up the referrer by phone and shows the name in tvPersonName.
     */
    public void getTenant(String renterPhone) {
        showWaitingDialog("加载中...");
        RetrofitUitls.getApi().getTenant(renterPhone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<RenterAddDTO>>() {
                    @Override
                    public void onNext(BaseResponse<RenterAddDTO> response) {
                        dismissDialog();
                        // A successful lookup with data replaces renterAddDTO; anything else
                        // clears it.
                        if (response.isSuccess() && response.getData() != null) {
                            renterAddDTO = response.getData();
                            tvPersonName.setText(renterAddDTO.getRenterName());
                        } else {
                            clearData();
                        }
                    }

                    @Override
                    public void showErrorMessage(Throwable e) {
                        super.showErrorMessage(e);
                        dismissDialog();
                        ToastUtils.showToast(e.getMessage());
                        // Errors also clear the previous result, so a stale referrer cannot pass
                        // checkData.
                        clearData();
                    }
                });
    }

    /**
     * Empties the shown name and drops renterAddDTO, which makes checkData reject a referrer
     * submit.
     */
    private void clearData() {
        tvPersonName.setText("");
        renterAddDTO = null;
    }


    /**
     * Runs the checks in order and stops at the first failure with a toast; referrer mode needs a
     * coupon, a phone, a found referrer who is not the tenant, and agency mode needs an agency.
     */
    private boolean checkData() {
        if (tvRefer.getCurrentTextColor() == whiteColor) {
            //推荐人
            if (couponId == -1) {
                ToastUtils.showToast("请选择推荐人优惠");
                return false;
            }
            if (etPersonPhone.getText() == null || etPersonPhone.getText().toString().isEmpty()) {
                ToastUtils.showToast("请输入推荐人手机号码");
                return false;
            }
            if (renterAddDTO == null) {
                ToastUtils.showToast("未查询到推荐人信息");
                return false;
            }
            // Blocks self-referral by comparing the intent's tenant phone with the looked-up
            // phone.
            if (phone.equals(renterAddDTO.getRenterPhone())) {
                ToastUtils.showToast("推荐人不能为租客本人");
                return false;
            }
        } else {
            //中介
            if (channelId == -1) {
                ToastUtils.showToast("请选择中介公司");
                return false;
            }

        }

        //若为新增渠道，无需判断描述
        if (addMode) {
            return true;
        }
        // Outside add mode at least one of note or attachment is needed: an empty note with one
        // file passes, an empty note with no files fails.
        if ((etContent.getText() == null || etContent.getText().toString().isEmpty()) && listFiles.isEmpty()) {
            ToastUtils.showToast("描述和附件必须填一项");
            return false;
        }
        return true;
    }

    /**
     * 上传图片
     */
    private void uploadPhoto(MultipartBody.Part parts) {
        showWaitingDialog("上传中...");
        RetrofitUitls.getApi().uploadPhoto(parts)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<PhotoBean>>() {
                    @Override
                    public void onNext(BaseResponse<PhotoBean> response) {
                        super.onNext(response);
                        dismissDialog();
                        // On success the returned name and path become a new FilesBean appended to
                        // listFiles, and the list is refreshed.
                        if (response.isSuccess()) {
                            PersonContractDetialBean.FilesBean bean = new PersonContractDetialBean.FilesBean();
                            bean.setContractId(contractId);
                            bean.setFileName(response.getData().getFileName());
                            bean.setFilePath(response.getData().getFilePath());
                            listFiles.add(bean);
                            addFilesAdapter.notifyDataSetChanged();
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
     * Opens the gallery for a single image in portrait; the result comes back through
     * onActivityResult with CHOOSE_REQUEST.
     */
    public void getPic() {
        PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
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
        // Only OK results for the picker's request code are handled; others are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);

                if (!result.isEmpty()) {
                    for (LocalMedia localMedia : result) {
                        // Each picked image is uploaded on its own from its real path, as an
                        // image/jpg part named "fileName" whose file name comes from
                        // Constants.picName.
                        File file = new File(localMedia.getRealPath());
                        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);

                        MultipartBody.Part part = MultipartBody.Part.createFormData("fileName", Constants.picName(file.getName()), requestBody);
                        uploadPhoto(part);
                    }
                }

            }
        }
    }

    /**
     * The type argument is ignored; a file is previewed only when RegrexUtils.isRightFormat
     * accepts its path, and otherwise a toast is shown.
     */
    @Override
    public void onItemClick(int position, int type) {

        String path = listFiles.get(position).getFilePath();
        if (!RegrexUtils.isRightFormat(path)) {
            ToastUtils.showToast("该文件不支持预览");
            return;
        }
        Intent intent = new Intent(mContext, WebViewFilePreviewActivity.class);
        intent.putExtra("path", path);
        ActivityUtils.startActivity(intent);

    }

    /**
     * Removes the file at the given position and refreshes the whole list, which also frees a slot
     * under the three-file cap.
     */
    @Override
    public void onItemRemove(int position, int type) {
        listFiles.remove(position);
        addFilesAdapter.notifyDataSetChanged();
    }


}
