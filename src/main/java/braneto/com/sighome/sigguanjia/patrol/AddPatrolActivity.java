/*
 * Screen for reporting a custom patrol inspection item. The user enters a name, a location and a
 * description, picks one of four danger levels and attaches up to three photos. Building and floor
 * come from the launching intent, and watchers mirror the text fields into strings. Each picked
 * image is uploaded at once, and its server name and path are kept in photoList. Submitting
 * validates these values and posts them with the current shop's village; on success the screen
 * returns RESULT_OK with a needRefresh flag and closes.
 */
package braneto.com.sighome.sigguanjia.patrol;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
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
import braneto.com.sighome.sigguanjia.patrol.bean.AddPatrolDTO;
import braneto.com.sighome.sigguanjia.patrol.bean.PatrolFileDto;
import braneto.com.sighome.sigguanjia.repair.adapter.PhotoAddAdapter;
import braneto.com.sighome.sigguanjia.repair.bean.PhotoBean;
import braneto.com.sighome.sigguanjia.utils.Constants;
import braneto.com.sighome.sigguanjia.utils.EditTextChangeTextWatcher;
import braneto.com.sighome.sigguanjia.utils.GlideEngine;
import braneto.com.sighome.sigguanjia.utils.ShopManager;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;

public class AddPatrolActivity extends AbstractBaseActivity implements View.OnClickListener, PhotoAddAdapter.OnItemClickListener {

    /**
     * Building and floor identity from the launching intent; ids default to 0 and names to null
     * when the extras are absent.
     */
    int buildId;
    String buildName;
    int floorId;
    String floorName;
    @BindView(R.id.et_patrol_name)
    EditText etName;
    @BindView(R.id.et_patrol_address)
    EditText etAddress;
    @BindView(R.id.rb_patrol_add_danger1)
    RadioButton rbPatrolDanger1;
    @BindView(R.id.rb_patrol_add_danger2)
    RadioButton rbPatrolDanger2;
    @BindView(R.id.rb_patrol_add_danger3)
    RadioButton rbPatrolDanger3;
    @BindView(R.id.rb_patrol_add_danger4)
    RadioButton rbPatrolDanger4;
    @BindView(R.id.et_patrol_desc)
    EditText etDesc;
    @BindView(R.id.rv_patrol_pics)
    RecyclerView rvPicRecycleView;
    @BindView(R.id.tv_patrol_add_submit)
    TextView tvSubmit;
    /**
     * Files already uploaded, in display order; the adapter's thumbnail list is rebuilt from it,
     * so indexes in both match.
     */
    private List<PatrolFileDto> photoList = new ArrayList<>();
    PhotoAddAdapter adapter;

    /**
     * Index of the checked danger radio, 0 to 3, sent as dangerType.
     */
    int curDanger = 0;
    /**
     * Text watchers set up in initViews keep these current, so submitPatrol reads them rather than
     * the views.
     */
    String patrolName = "";
    String patrolAddress = "";
    String patrolDesc = "";
    /**
     * Photo cap shared by the adapter, the picker's selection limit and the upload guard.
     */
    int max = 3;

    @Override
    public void initData() {
        super.initData();
        buildId = getIntent().getIntExtra("buildId", 0);
        buildName = getIntent().getStringExtra("buildName");
        floorId = getIntent().getIntExtra("floorId", 0);
        floorName = getIntent().getStringExtra("floorName");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_patrol;
    }

    @Override
    public void initViews() {
        setTitle("自定义巡检项");
        setupDangerRadios();
        // The screen opens with the second danger level (value 1) checked.
        setDangerButtonStyle(1);

        tvSubmit.setOnClickListener(this);

        etAddress.addTextChangedListener(new EditTextChangeTextWatcher(this, editable -> patrolAddress = editable.toString()));

        etName.addTextChangedListener(new EditTextChangeTextWatcher(this, editable -> patrolName = editable.toString()));

        etDesc.addTextChangedListener(new EditTextChangeTextWatcher(this, editable -> patrolDesc = editable.toString()));

        // Three-column grid that refuses vertical scrolling, so the grid itself never scrolls.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvPicRecycleView.setLayoutManager(gridLayoutManager);
        // The adapter starts empty and receives thumbnail URLs after each upload.
        adapter = new PhotoAddAdapter(this, new ArrayList<>(), max, this);
        rvPicRecycleView.setAdapter(adapter);
    }

    void setupDangerRadios() {

        rbPatrolDanger1.setOnClickListener(this);
        rbPatrolDanger2.setOnClickListener(this);
        rbPatrolDanger3.setOnClickListener(this);
        rbPatrolDanger4.setOnClickListener(this);
    }

    /**
     * Records the level and checks only the matching radio, clearing the other three; a value
     * outside 0 to 3 leaves all four unchecked.
     */
    void setDangerButtonStyle(int danger) {
        curDanger = danger;
        rbPatrolDanger1.setChecked(danger == 0);
        rbPatrolDanger2.setChecked(curDanger == 1);
        rbPatrolDanger3.setChecked(curDanger == 2);
        rbPatrolDanger4.setChecked(curDanger == 3);
    }

    @Override
    public void onClick(View view) {
        // Each radio maps to its level in order, 0 to 3; the submit view starts validation.
        switch (view.getId()) {
            case R.id.rb_patrol_add_danger1:
                setDangerButtonStyle(0);
                break;
            case R.id.rb_patrol_add_danger2:
                setDangerButtonStyle(1);
                break;
            case R.id.rb_patrol_add_danger3:
                setDangerButtonStyle(2);
                break;
            case R.id.rb_patrol_add_danger4:
                setDangerButtonStyle(3);
                break;
            case R.id.tv_patrol_add_submit:
                submitPatrol();
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure with a toast. The name and the location
     * each need 1 to 18 characters, the description 1 to 100, and at least one photo must be
     * uploaded. Lengths count Java chars, so a 19-character name is rejected.
     */
    void submitPatrol() {

        if (StringUtils.isEmpty(patrolName)) {
            ToastUtils.showToast("请输入巡检项");
            return;
        }

        if (patrolName.length() > 18) {
            ToastUtils.showToast("巡检项输入不可超过18字符");
            return;
        }

        if (StringUtils.isEmpty(patrolAddress)) {
            ToastUtils.showToast("请输入地点");
            return;
        }

        if (patrolAddress.length() > 18) {
            ToastUtils.showToast("地点输入不可超过18字符");
            return;
        }

        if (StringUtils.isEmpty(patrolDesc)) {
            ToastUtils.showToast("请输入描述");
            return;
        }

        if (patrolDesc.length() > 100) {
            ToastUtils.showToast("描述输入不可超过100字符");
            return;
        }

        if (photoList.isEmpty()) {
            ToastUtils.showToast("请上传现场照片");
            return;
        }

        AddPatrolDTO dto = new AddPatrolDTO();
        dto.setBuildId(buildId);
        dto.setBuildName(buildName);
        dto.setDangerType(curDanger);
        dto.setFloorId(floorId);
        dto.setFloorName(floorName);
        dto.setInspectionLocation(patrolAddress);
        dto.setInspectionName(patrolName);
        dto.setInspectionResult(patrolDesc);
        // Village id and name come from the currently selected shop, read at submit time.
        dto.setVillageId(ShopManager.shareInst.getCurrentShop().getId());
        dto.setVillageName(ShopManager.shareInst.getCurrentShop().getVillageName());
        dto.setFileList(photoList);

        // The waiting dialog is closed in both the result and the error callback.
        showWaitingDialog("");
        // The request runs on the IO scheduler and delivers on the main thread. AutoDispose ties
        // the subscription to the activity's lifecycle.
        RetrofitUitls.getApi().addPatrol(dto)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<Object>>() {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull BaseResponse<Object> objectBaseResponse) {
                        super.onNext(objectBaseResponse);
                        dismissDialog();
                        // Only a success code closes the screen and tells the caller to refresh;
                        // otherwise the server's message is shown and the form stays open.
                        if (objectBaseResponse.getCode() == BaseResponse.CODE_SUCCESS) {
                            ToastUtils.showToast("巡检结果已上报");
                            Intent intent = new Intent();
                            intent.putExtra("needRefresh", true);
                            setResult(RESULT_OK, intent);
                            ActivityUtils.finishActivity(AddPatrolActivity.this);
                        }else {
                            ToastUtils.showToast(objectBaseResponse.getMessage());
                        }
                    }

                    // Network or parsing failures close the dialog and toast the exception's
                    // message.
                    @Override
                    public void showErrorMessage(Throwable e) {
                        super.showErrorMessage(e);
                        dismissDialog();
                        ToastUtils.showToast(e.getMessage());
                    }
                });
    }

    @Override
    public void onItemClick() {
        // Taps are ignored once max photos are stored; otherwise the inherited permission request
        // runs.
        if (photoList.size() >= max) {
            return;
        }
        requestCameraAndStoragePermissions();
    }

    @Override
    protected void hasPermissions() {
        super.hasPermissions();
        // Opens the image gallery limited to the remaining slots; for example, one stored photo
        // allows two more picks. 188 is the request code that onActivityResult matches.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .isAndroidQTransform(true)
                .isOriginalImageControl(true)
                .minimumCompressSize(100)
                .maxSelectNum(max - photoList.size())
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .forResult(188);
    }

    @Override
    public void onItemDelete(int index) {
        // Removes the same index from photoList and from the adapter, which keeps both lists
        // aligned.
        photoList.remove(index);
        adapter.removeItem(index);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 188) {
                // Each picked image is sent as its own multipart upload under the form field
                // "fileName". It is read from its real path on disk and named through
                // Constants.picName.
                List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
                if (!localMedia.isEmpty()) {
                    for (LocalMedia media : localMedia) {
                        File file = new File(media.getRealPath());
                        RequestBody requestFile =
                                RequestBody.create(MediaType.parse("image/jpg"), file);
                        MultipartBody.Part body =
                                MultipartBody.Part.createFormData("fileName", Constants.picName(file.getName()), requestFile);
                        uploadPhoto(body);
                    }
                }
            }
        }
    }

    /**
     * Uploads one image. On success it appends the image's server name and path to photoList and
     * rebuilds every thumbnail URL at 200 by 200. If photoList is already full, the result is
     * dropped and the server message is toasted instead. For example, with two photos stored and
     * two uploads succeeding, the first is kept and the second only toasts.
     */
    private void uploadPhoto(MultipartBody.Part part) {

        showWaitingDialog("");
        RetrofitUitls.getApi().uploadPhoto(part)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<PhotoBean>>() {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull BaseResponse<PhotoBean> photoBeanBaseResponse) {
                        super.onNext(photoBeanBaseResponse);
                        dismissDialog();
                        if (photoBeanBaseResponse.getCode() == BaseResponse.CODE_SUCCESS && photoList.size() < max) {
                            PatrolFileDto file = new PatrolFileDto();
                            file.setFileName(photoBeanBaseResponse.getData().getFileName());
                            file.setFilePath(photoBeanBaseResponse.getData().getFilePath());
                            photoList.add(file);
                            List<String> pics = new ArrayList<>();
                            for (PatrolFileDto file1: photoList) {
                                pics.add(file1.getFixedFilePath(200, 200));
                            }
                            adapter.setList(pics);
                            adapter.notifyDataSetChanged();
                        }else {
                            ToastUtils.showToast(photoBeanBaseResponse.getMessage());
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
}
