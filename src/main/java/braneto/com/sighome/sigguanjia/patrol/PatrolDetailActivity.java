/*
 * Shows one patrol task, fetched by the "taskId" intent extra, and lets the user report a patrol
 * result for it. When the fetch succeeds it fills the header text, an image banner with a
 * "current/total" counter, and a ViewPager2. That pager has a method page and a record page, or
 * only a record page for a custom patrol. The patrol button opens a PatrolDialog that reports back
 * to this activity: adding images asks for permissions, opens the picker with request code 188,
 * uploads each picked file and appends it to the dialog. Submitting posts the result, refetches
 * the detail and sends event 11000; detailBean is shared by the button, banner and pager setup, so
 * those read it after the fetch.
 */
package braneto.com.sighome.sigguanjia.patrol;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.luck.picture.lib.PictureSelector;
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
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.patrol.adapter.PatrolDetailBannerAdapter;
import braneto.com.sighome.sigguanjia.patrol.bean.PatrolDTO;
import braneto.com.sighome.sigguanjia.patrol.bean.PatrolDetailBean;
import braneto.com.sighome.sigguanjia.patrol.bean.PatrolFileDto;
import braneto.com.sighome.sigguanjia.patrol.fragments.PatrolDetailMethodFragment;
import braneto.com.sighome.sigguanjia.patrol.fragments.PatrolDetailRecordFragment;
import braneto.com.sighome.sigguanjia.repair.bean.PhotoBean;
import braneto.com.sighome.sigguanjia.utils.Constants;
import braneto.com.sighome.sigguanjia.utils.EventBusUtils;
import braneto.com.sighome.sigguanjia.utils.GlideEngine;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;

/**
 * 巡检任务详情（巡检方法/巡检记录）
 */
public class PatrolDetailActivity extends AbstractBaseActivity implements PatrolDialog.PatrolDialogListener {

    /**
     * Last index passed to setTabStyle, which treats 0 as the method tab and any other value as
     * the record tab.
     */
    int curTab = 1;

    //巡检任务id
    int taskId;

    //巡检任务详情
    PatrolDetailBean detailBean;

    //巡检结果对话框
    PatrolDialog patrolDialog;

    //巡检任务是否显示发起巡检按钮
    boolean showPatrolBtn;

    /**
     * Image banner at the top; hidden with its container when the task has no files.
     */
    @BindView(R.id.vp_patroldetail_banner)
    ViewPager2 bannerPager;
    /**
     * Created once on the first banner setup and reused on later refreshes, so it keeps the first
     * file list it was given.
     */
    PatrolDetailBannerAdapter bannerAdapter;

    @BindView(R.id.vp_patroldetail)
    ViewPager2 viewPager2;

    @BindView(R.id.tv_banner_num)
    TextView tvBannerNum;

    @BindView(R.id.ll_patrol_tab)
    LinearLayout llTab;

    @BindView(R.id.tv_patrol_tab_method)
    TextView tvTabMethod;

    @BindView(R.id.tv_patrol_tab_record)
    TextView tvTabRecord;

    @BindView(R.id.tv_patrol_detail_patrol)
    TextView tvPatrol;

    @BindView(R.id.rl_patrol_headcontainer)
    RelativeLayout rlBannerContainer;

    @BindView(R.id.tv_patrol_detail_address)
    TextView tvAddress;

    @BindView(R.id.tv_patrol_info)
    TextView tvContent;

    @BindView(R.id.tv_patrol_name)
    TextView tvPatrolName;

    //图片
    List<PatrolFileDto> bannerImgList = new ArrayList<>();
    /**
     * 1-based number of the banner page shown, so pager position 0 displays as 1.
     */
    int bannerIndex = 1;

    /**
     * Selection limit passed in by the dialog and read later by hasPermissions when the picker
     * opens; 0 until the dialog asks.
     */
    int max = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_patrol_detail;
    }

    @Override
    public void initData() {
        super.initData();
        // Falls back to 0 when the extra is absent; every later request uses this id.
        taskId = getIntent().getIntExtra("taskId", 0);
        requestPatrolDetail();
    }

    @Override
    public void initViews() {
        setTitle("");
        tvTabMethod.setOnClickListener(v -> {
            setTabStyle(0);
        });
        tvTabRecord.setOnClickListener(v -> {
            setTabStyle(1);
        });
        tvPatrol.setOnClickListener(v -> {
            // The dialog is built lazily and reused across taps, so entered data stays between
            // openings; a successful submit nulls it so the next tap starts fresh.
            if (patrolDialog == null) {
                patrolDialog = new PatrolDialog(PatrolDetailActivity.this);
                patrolDialog.setListener(PatrolDetailActivity.this);
            }
            patrolDialog.show();
        });
        // Defaults to true, and true means the button stays hidden. This call runs before any
        // detail is loaded, so the fetch callback calls setupPatrolButton again.
        showPatrolBtn = getIntent().getBooleanExtra("showPatrolBtn", true);
        setupPatrolButton();
    }

    /**
     * 获取详情
     */
    void requestPatrolDetail() {
        // AutoDispose ties the subscription to this activity's lifecycle, so the callback does not
        // run on views after the activity is destroyed.
        RetrofitUitls.getApi().patrolDetail(taskId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<PatrolDetailBean>>() {
                    @Override
                    public void onNext(BaseResponse<PatrolDetailBean> data) {
                        super.onNext(data);
                        // With no payload the server message is shown and the screen keeps
                        // whatever it showed before.
                        if (data.getData() == null) {
                            dismissDialog();
                            ToastUtils.showToast(data.getMessage());
                            return;
                        }
                        detailBean = data.getData();
                        tvAddress.setText(detailBean.getInspectionLocation());
                        tvPatrolName.setText(detailBean.getInspectionName());
                        setTitle(detailBean.getInspectionName());
                        // Custom patrols show a fixed label instead of the inspection content
                        // text.
                        if (detailBean.isCustomPatrol()) {
                            tvContent.setText("自定义巡检");
                        } else {
                            tvContent.setText(detailBean.getInspectionContent());
                        }
                        // detailBean is assigned first because the three setup calls below all
                        // read it.
                        setupPatrolButton();
                        setupBanner();
                        setupFragment();
                        dismissDialog();
                    }

                    @Override
                    public void showErrorMessage(Throwable e) {
                        super.showErrorMessage(e);
                        dismissDialog();
                    }
                });
    }

    /**
     * 设置巡检按钮
     */
    void setupPatrolButton() {
        // When showPatrolBtn is true the button is always gone. Otherwise it shows only for
        // non-regular patrols, and stays as it is while detailBean is still null.
        if (showPatrolBtn) {
            tvPatrol.setVisibility(View.GONE);
        } else {
            if (detailBean != null) {
                tvPatrol.setVisibility(detailBean.isPatrolRegular() ? View.GONE : View.VISIBLE);
            }
        }
    }

    /**
     * initBanner
     */
    void setupBanner() {
        // Hides the whole banner area when there is no detail or the file list is null or empty.
        if (detailBean == null || detailBean.getFileList() == null || detailBean.getFileList().isEmpty()) {
            rlBannerContainer.setVisibility(View.GONE);
            return;
        }
        rlBannerContainer.setVisibility(View.VISIBLE);
        if (bannerAdapter == null) {
            // The null branch cannot be reached here because the check above already returned for
            // a null list.
            bannerImgList = detailBean.getFileList() == null ? new ArrayList<>() :
                    detailBean.getFileList();
            bannerAdapter = new PatrolDetailBannerAdapter(bannerImgList);
        }
        bannerPager.setAdapter(bannerAdapter);
        bannerPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Converts the 0-based position to the shown number, e.g. position 2 of 4 images
                // gives "3/4".
                bannerIndex = position + 1;
                updateBannerIndex();
            }
        });
        // Writes the counter once, before any swipe, using the current bannerIndex.
        updateBannerIndex();
    }

    void updateBannerIndex() {
        // With 5 images on the second page this shows "2/5".
        tvBannerNum.setText(bannerIndex + "/" + bannerImgList.size());
    }

    void setupFragment() {
        // Custom patrols have only one page, so the tab row is hidden.
        if (detailBean != null && detailBean.isCustomPatrol()) {
            llTab.setVisibility(View.GONE);
        } else {
            llTab.setVisibility(View.VISIBLE);
        }
        // A new adapter is built on every call, so the pages are recreated from the latest
        // detailBean after each refresh.
        FragmentStateAdapter adapter = new FragmentStateAdapter(getSupportFragmentManager(), getLifecycle()) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // In custom mode every position, and there is only position 0, yields the record
                // list.
                if (detailBean != null && detailBean.isCustomPatrol()) {
                    PatrolDetailRecordFragment fragment = new PatrolDetailRecordFragment();
                    fragment.setRecordList(detailBean.getInspectionList());
                    return fragment;
                }
                if (position == 0) {
                    PatrolDetailMethodFragment fragment = new PatrolDetailMethodFragment();
                    fragment.setDetailBean(detailBean);
                    return fragment;
                } else {
                    PatrolDetailRecordFragment fragment = new PatrolDetailRecordFragment();
                    // Guards against a missing detail by passing an empty list rather than
                    // dereferencing null.
                    fragment.setRecordList(detailBean == null ? new ArrayList<>() : detailBean.getInspectionList());
                    return fragment;
                }
            }

            @Override
            public int getItemCount() {
                // Must match createFragment: 1 page for custom patrols, 2 otherwise (method at 0,
                // record at 1).
                if (detailBean != null && detailBean.isCustomPatrol()) {
                    return 1;
                } else {
                    return 2;
                }
            }
        };
        viewPager2.setAdapter(adapter);
        // Keeps the neighbouring page alive, so with two pages both stay created.
        viewPager2.setOffscreenPageLimit(1);
        // Keeps the tab styling in step with swipes; tab taps go the other way through
        // setTabStyle.
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                setTabStyle(position);
            }
        });
    }

    /**
     * setTabStyle
     *
     * @param tabIndex 当前选中tab
     */
    void setTabStyle(int tabIndex) {
        curTab = tabIndex;
        // Selected tab gets the selected background with white text; the other gets the unselected
        // background with the hex blue text.
        if (tabIndex == 0) {
            tvTabMethod.setBackgroundResource(R.drawable.bg_patrol_detail_tab_selected);
            tvTabMethod.setTextColor(ContextCompat.getColor(PatrolDetailActivity.this, R.color.white));
            tvTabRecord.setBackgroundResource(R.drawable.bg_patrol_detail_tab_unselected);
            tvTabRecord.setTextColor(Color.parseColor("#5B84FF"));
        } else {
            tvTabMethod.setBackgroundResource(R.drawable.bg_patrol_detail_tab_unselected);
            tvTabMethod.setTextColor(Color.parseColor("#5B84FF"));
            tvTabRecord.setBackgroundResource(R.drawable.bg_patrol_detail_tab_selected);
            tvTabRecord.setTextColor(ContextCompat.getColor(PatrolDetailActivity.this, R.color.white));
        }
        // Drives the pager from tab taps, using 0 or 1 as the page index.
        viewPager2.setCurrentItem(curTab);
    }

    @Override
    public void onAddImageClick(int max) {
        // Saved so that hasPermissions, which takes no arguments, can cap the picker.
        this.max = max;
        requestCameraAndStoragePermissions();
    }

    @Override
    protected void hasPermissions() {
        super.hasPermissions();
        // Opens an image-only gallery capped at max picks; code 188 must match the check in
        // onActivityResult.
        PictureSelector.create(PatrolDetailActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .isAndroidQTransform(true)
                .isOriginalImageControl(true)
                .minimumCompressSize(100)
                .maxSelectNum(max)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .forResult(188);
    }

    @Override
    public void onSubmitPatrol(PatrolDTO bean) {
        // A null result is ignored, with no waiting dialog and no request.
        if (bean == null) return;
        showWaitingDialog("");
        // The task id and the dialog's request map make up the whole submission.
        RetrofitUitls.getApi().patrol(taskId, bean.getReqMap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(PatrolDetailActivity.this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<Object>>() {
                    @Override
                    public void onNext(BaseResponse<Object> data) {
                        super.onNext(data);
                        dismissDialog();
                        if (data.isSuccess()) {
                            ToastUtils.showToast("巡检结果已上报");
                            // Dropping the dialog discards the reported data, and refetching
                            // redraws button, banner and pages from the server's new state.
                            patrolDialog = null;
                            requestPatrolDetail();
                            //刷新列表
                            EventBusUtils.sendEvent(11000, null);

                        } else {
                            ToastUtils.showToast(data.getMessage());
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
     * 上传图片
     */
    private void uploadPhoto(MultipartBody.Part image) {
        showWaitingDialog("");
        RetrofitUitls.getApi().uploadPhoto(image).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(PatrolDetailActivity.this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<PhotoBean>>() {
                    @Override
                    public void onNext(BaseResponse<PhotoBean> data) {
                        super.onNext(data);
                        dismissDialog();
                        // This handler judges success by comparing the code with CODE_SUCCESS, not
                        // by isSuccess as the submit handler does.
                        if (data.getCode() == BaseResponse.CODE_SUCCESS) {
                            PatrolFileDto dto = new PatrolFileDto();
                            dto.setFileName(data.getData().getFileName());
                            dto.setFilePath(data.getData().getFilePath());
                            // Appends the server's file name and path to the open dialog, which
                            // includes them in its next submission.
                            patrolDialog.appendPhoto(dto);
                        } else {
                            ToastUtils.showToast(data.getMessage());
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
     * 处理返回
     *
     * @param data 返回结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            // Only results from the picker started with code 188 are handled here.
            if (requestCode == 188) {
                List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
                //拍照或选取相册返回
                if (!medias.isEmpty()) {
                    // Each picked file is uploaded in its own request, so picking 3 images starts
                    // 3 uploads, and each appends its photo when it finishes.
                    for (LocalMedia media : medias) {
                        File file = new File(media.getRealPath());
                        // Every file is sent as image/jpg under the form field "fileName", with
                        // the name passed through Constants.picName.
                        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
                        MultipartBody.Part part =
                                MultipartBody.Part.createFormData("fileName", Constants.picName(file.getName()), requestBody);
                        uploadPhoto(part);
                    }
                }
            }
        }
    }
}
