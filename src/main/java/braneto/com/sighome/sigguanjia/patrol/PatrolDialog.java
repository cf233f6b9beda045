/*
 * Shows a bottom-anchored dialog for recording one patrol inspection and builds a single PatrolDTO
 * from it. Clicks on the pass/fail labels, the four hazard radio buttons and the photo grid write
 * into that shared DTO as they happen. Photos arrive from outside through appendPhoto after the
 * listener's onAddImageClick asks for them. Confirm runs submit, which checks the description and
 * photos before handing the same DTO to the listener. The views are only usable after onCreate has
 * bound them.
 */
package braneto.com.sighome.sigguanjia.patrol;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.dialog.AbstractBaseDialog;
import braneto.com.sighome.sigguanjia.patrol.bean.PatrolDTO;
import braneto.com.sighome.sigguanjia.patrol.bean.PatrolFileDto;
import braneto.com.sighome.sigguanjia.repair.adapter.PhotoAddAdapter;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;

/**
 *  点击确认按钮：校验通过后关闭弹窗，回调listener的onSubmitPatrol(PatrolDTO)
 *  点击取消按钮：只是关闭弹窗
 *  上传照片按钮：回调listener 的onAddImageClick()方法
 */
public class PatrolDialog extends AbstractBaseDialog implements View.OnClickListener, PhotoAddAdapter.OnItemClickListener {

    @BindView(R.id.rl_danger)
    RelativeLayout rlDanger;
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
    RecyclerView rvPicRecycleView;//照片列表
    @BindView(R.id.tv_cancel)
    TextView tvCacnel;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_patrol_notpass)
    TextView tvNotpass;//不合格
    @BindView(R.id.tv_patrol_pass)
    TextView tvPass;//合格

    PhotoAddAdapter adapter;

    /**
     * May stay null; submit and onItemClick then do nothing beyond their checks.
     */
    private PatrolDialogListener patrolDialogListener;//监听接口


    /**
     * Built in the constructor and filled in by every click handler, so it keeps its values across
     * a dismiss and show of the same dialog.
     */
    PatrolDTO patrolDTO;

    public void setListener(PatrolDialogListener patrolDialogListener) {
        this.patrolDialogListener = patrolDialogListener;
    }


    public PatrolDialog(Context context) {
        super(context, R.style.DialogTheme);
        patrolDTO = new PatrolDTO();
    }

    //回调方法
    public interface PatrolDialogListener {
        void onSubmitPatrol(PatrolDTO patrolDTO);

        void onAddImageClick(int max);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_patrol);
        // Must come after setContentView so the views exist to be bound; the two init calls below
        // rely on the bound fields.
        ButterKnife.bind(this);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);//点外部可以关闭弹窗

        initPicRecycleView();
        setClickListenter();
    }


    /**
     * 初始化照片的recycleview
     */
    void initPicRecycleView() {
        // Three columns to match the three-photo limit given to the adapter; vertical scrolling is
        // switched off so the grid does not scroll on its own inside the dialog.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvPicRecycleView.setLayoutManager(layoutManager);
        // Starts empty; the 3 is the same photo limit that onItemClick subtracts from.
        adapter = new PhotoAddAdapter(getContext(), new ArrayList<>(), 3, this);
        rvPicRecycleView.setAdapter(adapter);
    }

    void setClickListenter() {
        rbPatrolDanger1.setOnClickListener(this);
        rbPatrolDanger2.setOnClickListener(this);
        rbPatrolDanger3.setOnClickListener(this);
        rbPatrolDanger4.setOnClickListener(this);
        tvCacnel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        tvNotpass.setOnClickListener(this);
        tvPass.setOnClickListener(this);
    }

    /**
     * Stores the type first, then checks exactly the button whose index matches it, e.g. 2 checks
     * only the third button; a value outside 0 to 3 leaves all four unchecked.
     */
    void setDangerButtonStyle(int dangerType) {
        patrolDTO.setDangerType(dangerType);
        rbPatrolDanger1.setChecked(patrolDTO.getDangerType() == 0);
        rbPatrolDanger2.setChecked(patrolDTO.getDangerType() == 1);
        rbPatrolDanger3.setChecked(patrolDTO.getDangerType() == 2);
        rbPatrolDanger4.setChecked(patrolDTO.getDangerType() == 3);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rb_patrol_add_danger1: //选择隐患类型
                setDangerButtonStyle(0);
                break;
            case R.id.rb_patrol_add_danger2: //选择隐患类型
                setDangerButtonStyle(1);
                break;
            case R.id.rb_patrol_add_danger3: //选择隐患类型
                setDangerButtonStyle(2);
                break;
            case R.id.rb_patrol_add_danger4: //选择隐患类型
                setDangerButtonStyle(3);
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                submit();
                break;
            case R.id.tv_patrol_notpass:
                setPatrolStatusStyle(2);
                break;
            case R.id.tv_patrol_pass:
                setPatrolStatusStyle(1);
                break;
        }
    }

    /**
     * 点击提交
     */
    void submit() {

        // Text is copied into the DTO even if a check below fails.
        patrolDTO.setInspectionResult(etDesc.getText().toString());

        if (patrolDTO.getInspectionResult().length() == 0) {
            ToastUtils.showToast("请输入描述");
            return;
        }
        // Length counts UTF-16 chars, so 100 Chinese characters pass and 101 are rejected.
        if (patrolDTO.getInspectionResult().length() > 100) {
            ToastUtils.showToast("描述输入不可超过100字符");
            return;
        }

        if (patrolDTO.getFileList() == null || patrolDTO.getFileList().isEmpty()) {
            ToastUtils.showToast("请上传现场照片");
            return;
        }
        // With no listener, the dialog stays open and nothing is sent. Dismissal comes before the
        // callback.
        if (patrolDialogListener != null) {
            dismiss();
            patrolDialogListener.onSubmitPatrol(patrolDTO);
        }

    }

    /**
     * Only 1 counts as pass; any other value, such as the 2 sent by the fail label, takes the else
     * branch.
     */
    void setPatrolStatusStyle(int status) {
        patrolDTO.setStatus(status);
        if (patrolDTO.getStatus() == 1) {//合格：选中合格按钮，不合格地方去掉不选
            Drawable drawable = getContext().getDrawable(R.drawable.common_checked);
            // setCompoundDrawables draws using the drawable's own bounds, so they are set first
            // from its minimum size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvPass.setCompoundDrawables(null, null, drawable, null);//只放右边

            Drawable drawable2 = getContext().getDrawable(R.drawable.common_uncheck);
            drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
            tvNotpass.setCompoundDrawables(null, null, drawable2, null);//只放右边

            // A pass hides the hazard-type section; a fail shows it again.
            rlDanger.setVisibility(View.GONE);

        } else {
            Drawable drawable = getContext().getDrawable(R.drawable.common_checked);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvNotpass.setCompoundDrawables(null, null, drawable, null);//只放右边

            Drawable drawable2 = getContext().getDrawable(R.drawable.common_uncheck);
            drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
            tvPass.setCompoundDrawables(null, null, drawable2, null);//只放右边

            rlDanger.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Asks for as many photos as are still free, e.g. one photo already added gives 3 - 1 = 2.
     */
    @Override
    public void onItemClick() {
        if (patrolDialogListener != null)
            patrolDialogListener.onAddImageClick(3 - patrolDTO.getFileList().size());
    }

    @Override
    public void onItemDelete(int p) {

        // The DTO list and the adapter list are removed at the same index so they stay in step.
        patrolDTO.getFileList().remove(p);
        adapter.removeItem(p);
        adapter.notifyDataSetChanged();
    }

    /**
     * 添加一张照片并刷新照片列表，每一个图片可以删除
     */
    public void appendPhoto(PatrolFileDto file) {
        // Rebuilds the whole URL list from the DTO rather than adding one entry, each path sized
        // to 200 by 200.
        patrolDTO.getFileList().add(file);
        List<String> urllist = new ArrayList<>();
        for (PatrolFileDto item : patrolDTO.getFileList()) urllist.add(item.getFixedFilePath(200, 200));
        adapter.setList(urllist);
        adapter.notifyDataSetChanged();
    }
}
