/*
 * Shows one repair order fetched by its id: its progress line, detail fields, photo grid and
 * action buttons, and lets staff accept, complete, cancel, sync, reschedule or open rework for it.
 * Every load goes through getData, whose successful response is stored in bean and passed by
 * refreshView to the setters that fill the page. The repair status code drives both setLineTitle
 * and reViewButton, and the handlers in onViewClicked also branch on it. After a server-side
 * change the screen reloads in one of three ways: directly, through the accept launcher's
 * callback, or by posting event 4002, which onAppEvent turns back into getData.
 */
package braneto.com.sighome.sigguanjia.repair.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.SigApplication;
import braneto.com.sighome.sigguanjia.bean.BaseResponse;
import braneto.com.sighome.sigguanjia.dialog.BottomCancelRepairDialog;
import braneto.com.sighome.sigguanjia.dialog.BottomCompleteRepairDialog;
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.person_contract.WebViewFilePreviewActivity;
import braneto.com.sighome.sigguanjia.repair.adapter.PicShowAdapter;
import braneto.com.sighome.sigguanjia.repair.bean.CompleteBean;
import braneto.com.sighome.sigguanjia.repair.bean.ModifyTimeDTO;
import braneto.com.sighome.sigguanjia.repair.bean.RepairCommentBean;
import braneto.com.sighome.sigguanjia.repair.bean.RepairDetailBean;
import braneto.com.sighome.sigguanjia.repair.bean.RepairProcessBean;
import braneto.com.sighome.sigguanjia.repair.bean.ReportRepairBean;
import braneto.com.sighome.sigguanjia.utils.EventBusUtils;
import braneto.com.sighome.sigguanjia.utils.RegrexUtils;
import braneto.com.sighome.sigguanjia.utils.TimeDatePickerUtils;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;
import braneto.com.sighome.sigguanjia.utils.UserInfoManager;

/**
 * Implements both bottom-dialog callbacks itself, so onCancelConfirm and onCompleteClick run when
 * the cancel or complete dialog opened from onViewClicked is confirmed.
 */
public class RepairDetailActivity extends AbstractBaseActivity implements BottomCancelRepairDialog.OnClickListener, BottomCompleteRepairDialog.OnCompleteListener {
    /**
     * Repair order id from the launching intent, 0 when the extra is missing; it is sent in the
     * detail, time change, cancel and complete requests and forwarded to the accept screen.
     */
    private int id;
    /**
     * Last successfully loaded detail, null until the first load succeeds; onViewClicked and
     * reViewButton read it without a null check, so they assume a load has finished. A failed or
     * non-success reload keeps the previous value.
     */
    private RepairDetailBean bean;
    //取消报修回调dialog
    private BottomCancelRepairDialog bottomCancelRepairDialog;
    /**
     * Created anew on each complete click and kept only so the success handler in onCompleteClick
     * can dismiss it.
     */
    private BottomCompleteRepairDialog bottomCompleteRepairDialog;

    @BindView(R.id.ll_response)
    LinearLayout llResponse;
    @BindView(R.id.repair_detail_title)
    TextView repairDetailTitle;
    @BindView(R.id.repair_detail_way)
    TextView repairDetailWay;
    @BindView(R.id.ll_repair_accept)
    LinearLayout llRepairAccept;
    @BindView(R.id.ll_repair_complete)
    LinearLayout llRepairComplete;
    @BindView(R.id.ll_repair_evaluate)
    LinearLayout llRepairEvaluate;

    /**
     * Rework entry, shown only when reViewButton finds a rework status of 1 on an order in status
     * 2 or 3.
     */
    @BindView(R.id.tv_rework)
    TextView tvRework;
    @BindView(R.id.tv_accept)
    TextView tvAccept;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    /**
     * Sync button; visible whenever the order carries any non-null rework status, with its style
     * switched by reViewButton.
     */
    @BindView(R.id.tv_sync_b)
    TextView tvSyncB;

    @BindView(R.id.detail_orde_code)
    TextView detailOrderCode;

    @BindView(R.id.detail_time)
    TextView detailTime;
    @BindView(R.id.detail_accept_time)
    TextView detailAcceptTime;
    @BindView(R.id.detail_completion_time)
    TextView detailCompletionTime;
    @BindView(R.id.detail_appointment_time)
    TextView detailAppointmentTime;

    /**
     * Progress line: viewOne, viewTwo, viewThree and viewFour are the four step dots, and
     * viewOne_1, viewTwo_2 and viewThree_3 are the segments after the first three; setLineTitle
     * recolours and resizes them per status.
     */
    @BindView(R.id.viewOne)
    View viewOne;
    @BindView(R.id.viewOne_1)
    View viewOne1;
    @BindView(R.id.viewTwo)
    View viewTwo;
    @BindView(R.id.viewTwo_2)
    View viewTwo2;
    @BindView(R.id.viewThree)
    View viewThree;
    @BindView(R.id.viewThree_3)
    View viewThree3;
    @BindView(R.id.viewFour)
    View viewFour;

    @BindView(R.id.detail_waiting)
    TextView detailWaiting;
    @BindView(R.id.detail_maintenance)
    TextView detailMaintenance;
    @BindView(R.id.detail_instructions)
    TextView detailInstructions;
    @BindView(R.id.detail_evaluation)
    TextView detailEvaluation;
    @BindView(R.id.detail_complete)
    TextView detailComplete;
    @BindView(R.id.detail_items)
    TextView detailItems;
    @BindView(R.id.repair_detail_operation)
    TextView repairDetailOperation;
    @BindView(R.id.detail_note)
    TextView detailNote;
    @BindView(R.id.detial_room_code)
    TextView detailRoomCode;
    @BindView(R.id.detail_repair_man)
    TextView detailRepairMan;
    @BindView(R.id.detail_phone)
    TextView detailPhone;
    @BindView(R.id.detial_room_area)
    TextView detialRoomArea;
    @BindView(R.id.detail_content)
    TextView detailContent;
    @BindView(R.id.detail_submit)
    TextView detailSubmit;
    @BindView(R.id.tv_no_body)
    TextView tvNoBody;
    @BindView(R.id.rb_service_star)
    MaterialRatingBar rbServiceStar;
    @BindView(R.id.rb_attitude_star)
    MaterialRatingBar rbAttitudeStar;
    @BindView(R.id.rb_speed_star)
    MaterialRatingBar rbSpeedStar;
    @BindView(R.id.tv_remark_star)
    TextView tvRemarkStar;


    /**
     * Built in initViews around photoList, so initViews must have run before setRepairPhoto calls
     * notifyDataSetChanged on the first reply.
     */
    PicShowAdapter adapter;
    @BindView(R.id.rv_img)
    RecyclerView rvImg;
    @BindView(R.id.lin_info)
    LinearLayout linInfo;
    @BindView(R.id.tv_update_time)
    TextView tvUpdateTime;

    /**
     * The same list instance handed to the adapter; it is only cleared and refilled in place,
     * never reassigned.
     */
    List<String> photoList = new ArrayList<>();
    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity reaches STARTED. The callback ignores the returned value and reloads the detail
     * whenever the accept screen returns, whatever its result code.
     */
    ActivityResultLauncher<Intent> launcher =
            registerForActivityResult(new ResultContract(),
                    (result) -> getData());

    @Override
    public void initViews() {
        setTitle("维修详情");

        // Tapping a photo opens it in the web preview only when RegrexUtils accepts the path's
        // format; otherwise a toast says the file cannot be previewed.
        adapter = new PicShowAdapter(mContext, photoList, (view, position) -> {
            if (RegrexUtils.isRightFormat(photoList.get(position))) {
                Intent intent = new Intent(mContext, WebViewFilePreviewActivity.class);
                intent.putExtra("path", photoList.get(position));
                ActivityUtils.startActivity(intent);
            } else {
                ToastUtils.showToast("该文件不支持预览");
            }
        });

        // Three photos per row.
        rvImg.setLayoutManager(new GridLayoutManager(mContext, 3));
        rvImg.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // Must be read before getData, which sends this id.
        id = getIntent().getIntExtra("id", 0);
        getData();
    }

    /**
     * Fetches the detail on the io scheduler and handles the reply on the main thread; the waiting
     * dialog shown here is dismissed in both the error and the reply branch.
     */
    private void getData() {
        showWaitingDialog("加载中...");
        RetrofitUitls.getApi().getRepairDetail(id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpSubscriber<BaseResponse<RepairDetailBean>>() {
                    @Override
                    public void showErrorMessage(Throwable e) {
                        dismissDialog();
                        ToastUtils.showToast(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<RepairDetailBean> response) {
                        dismissDialog();
                        // Only a success code replaces bean and redraws; any other code just shows
                        // the server message and leaves the screen as it was.
                        if (response.getCode() == BaseResponse.CODE_SUCCESS) {
                            bean = response.getData();
                            refreshView(bean);
                        } else {
                            ToastUtils.showToast(response.getMessage());
                        }
                    }
                });
    }

    //刷新view
    private void refreshView(RepairDetailBean bean) {
        // 修改标题
        repairDetailTitle.setText(String.format("%s%s·%s", bean.getApartmentDetailDTO().getBuildName(), bean.getApartmentDetailDTO().getApartName(), bean.getRepairDTO().getItemValue()));
        repairDetailWay.setText(bean.getRepairDTO().getContent());

        // setLineTitle alone decides which of the accept, complete and evaluate panels are
        // visible; the setters called below only fill their text and ratings.
        setLineTitle(bean.getRepairDTO().getStatus());

        setRepairInfo(bean.getRepairDTO());

        setRepairPhoto(bean.getRepairPhotoList());

        // Defaults used when no process entry of the matching type exists, so the setters receive
        // an empty bean rather than null.
        RepairProcessBean acceptBean = new RepairProcessBean();
        RepairProcessBean completeBean = new RepairProcessBean();

        // Type 1 entries feed setAccept and type 2 entries feed setComplete; when several entries
        // share a type the last one in the list wins, e.g. types [1, 2, 1] leave acceptBean on the
        // third entry.
        for (int i = 0; i < bean.getProcessDTOList().size(); i++) {
            if (bean.getProcessDTOList().get(i).getProcessType() == 1) {
                acceptBean = bean.getProcessDTOList().get(i);
            }
            if (bean.getProcessDTOList().get(i).getProcessType() == 2) {
                completeBean = bean.getProcessDTOList().get(i);
            }
        }

        // Each later status also fills every earlier panel: 1 fills the accept panel, 2 adds
        // completion, 3 adds the evaluation. Statuses 0, 4 and 5 fill nothing, matching
        // setLineTitle hiding all three panels for them.
        switch (bean.getRepairDTO().getStatus()) {
            case 1:
                setAccept(acceptBean);
                break;
            case 2:
                setComplete(completeBean);
                setAccept(acceptBean);
                break;
            case 3:
                setEvaluate(bean.getRepairCommentDTO());
                setComplete(completeBean);
                setAccept(acceptBean);
                break;
        }
        // Button state depends on the status and on the rework status read from bean, so it runs
        // after bean has been assigned.
        reViewButton(bean.getRepairDTO().getStatus());
    }

    //根据状态修改底部按钮
    private void reViewButton(int status) {
        //有返工状态时
        if (bean.getRepairDTO().getReworkStatus() != null) {
            // Any non-null rework status switches to the sync/rework button set; accept and cancel
            // are not touched in this branch and keep their current visibility.
            tvSyncB.setVisibility(View.VISIBLE);
            // Rework is offered only for status 2 or 3 with a rework status of exactly 1; e.g.
            // status 3 with rework status 0 keeps the sync button but hides tv_rework.
            boolean showRework = (status == 3 || status == 2) && (bean.getRepairDTO().getReworkStatus() == 1);

            // Drawable and text colour switch together: with rework shown the sync button takes
            // the _stoke_25 drawable and 0xFF3771FF text, otherwise the _25 drawable and white
            // text.
            tvSyncB.setBackgroundResource(showRework ? R.drawable.bg_round_select_blue_stoke_25 : R.drawable.bg_round_select_blue_25);
            tvSyncB.setTextColor(showRework ? 0xFF3771FF : 0xFFFFFFFF);
            tvRework.setVisibility(showRework ? View.VISIBLE : View.GONE);
        } else {
            //正常状态时
            tvAccept.setVisibility(status <= 1 ? View.VISIBLE : View.GONE);
            // With the line above, accept and cancel show only for status codes up to 1; from 2 on
            // both are hidden.
            tvCancel.setVisibility(status <= 1 ? View.VISIBLE : View.GONE);
        }
    }

    //设置受理数据
    private void setAccept(RepairProcessBean data) {
        // Processor names longer than five characters are cut to five and given "..." before the
        // bar and the phone; e.g. a seven-character name shows its first five characters, "...",
        // "|", then the phone.
        detailMaintenance.setText(String.format("%s|%s", data.getProcessName().length() > 5 ? data.getProcessName().substring(0, 5) + "..." : data.getProcessName(), data.getProcessPhone()));
        detailAcceptTime.setText(data.getProcessTime());
        detailInstructions.setText(data.getProcessContent());
    }

    //设置完成数据
    private void setComplete(RepairProcessBean data) {
        // Same name shortening and name|phone layout as setAccept, applied to the completion step.
        repairDetailOperation.setText(String.format(String.format("%s|%s", data.getProcessName().length() > 5 ? data.getProcessName().substring(0, 5) + "..." : data.getProcessName(), data.getProcessPhone())));
        detailTime.setText(data.getProcessTime());
        detailNote.setText(data.getProcessContent());
    }

    //设置评论数据
    private void setEvaluate(RepairCommentBean data) {
        // The three ratings come straight from the comment record; this runs only for status 3, so
        // the comment DTO is read only then.
        rbServiceStar.setRating(data.getRepairQua());
        rbAttitudeStar.setRating(data.getRepairAtti());
        rbSpeedStar.setRating(data.getRepairSpeed());
        tvRemarkStar.setText(data.getContent());
    }

    //设置维修信息
    private void setRepairInfo(ReportRepairBean data) {
        detailOrderCode.setText(data.getRepairNo());
        detailRoomCode.setText(String.format("%s·%s", data.getBuildName(), data.getApartName()));
        // Area code 0 shows "房间" (room); every other value shows "公区" (public area).
        detialRoomArea.setText(data.getRepairArea() == 0 ? "房间" : "公区");
        detailItems.setText(data.getItemValue());
        detailRepairMan.setText(data.getRepairName());
        detailPhone.setText(data.getRepairPhone());
        detailAppointmentTime.setText(data.getOrderTime());
        detailCompletionTime.setText(data.getCrepairTime());
        detailContent.setText(data.getContent());
        // Code 0 shows "否" (no), any other value "是" (yes).
        tvNoBody.setText(data.getCanRepair() == 0 ? "否" : "是");
    }

    //设置维修照片
    private void setRepairPhoto(List<String> data) {
        // Clearing first means a reload never duplicates photos; the server list is then added as
        // it comes.
        photoList.clear();
        photoList.addAll(data);
        adapter.notifyDataSetChanged();
    }

    //设置标题状态
    private void setLineTitle(int status) {
        // The current step's dot is 10dp and the others 8dp, both converted with dp2px; viewOne is
        // never resized.
        int scale_8 = dp2px(8f);
        int scale_10 = dp2px(10f);

        int blue = getColor(R.color.color_1677FF);
        int blackColor = getColor(R.color.black);
        switch (status) {
            // Status 0: only the first dot is marked, all panels are hidden, and the main button
            // reads "受理" (accept), matching onViewClicked's status-0 branch that opens the accept
            // screen.
            case 0:
                viewTwo.setLayoutParams(new LinearLayout.LayoutParams(scale_8, scale_8));
                viewThree.setLayoutParams(new LinearLayout.LayoutParams(scale_8, scale_8));
                viewFour.setLayoutParams(new LinearLayout.LayoutParams(scale_8, scale_8));

                viewOne.setBackgroundResource(R.drawable.cirlce_orange);
                viewOne1.setBackgroundResource(R.drawable.circle_gray);
                viewTwo.setBackgroundResource(R.drawable.circle_gray);
                viewTwo2.setBackgroundResource(R.drawable.circle_gray);
                viewThree.setBackgroundResource(R.drawable.circle_gray);
                viewThree3.setBackgroundResource(R.drawable.circle_gray);
                viewFour.setBackgroundResource(R.drawable.circle_gray);

                detailWaiting.setTextColor(blackColor);
                detailEvaluation.setTextColor(blackColor);
                detailComplete.setTextColor(blackColor);

                llRepairEvaluate.setVisibility(View.GONE);
                llRepairComplete.setVisibility(View.GONE);
                llRepairAccept.setVisibility(View.GONE);

                tvAccept.setText("受理");
                break;
            // Status 1: the first dot and its segment turn blue, the second dot becomes the
            // enlarged ring, and only the accept panel shows. The main button becomes "维修完成"
            // (repair complete), matching the status-1 branch that opens the completion dialog.
            case 1://已接单
                viewTwo.setLayoutParams(new LinearLayout.LayoutParams(scale_10, scale_10));
                viewThree.setLayoutParams(new LinearLayout.LayoutParams(scale_8, scale_8));
                viewFour.setLayoutParams(new LinearLayout.LayoutParams(scale_8, scale_8));

                viewOne.setBackgroundResource(R.drawable.circle_blue);
                viewOne1.setBackgroundResource(R.drawable.circle_blue);
                viewTwo.setBackgroundResource(R.drawable.circle_blue_ring);
                viewTwo2.setBackgroundResource(R.drawable.circle_gray);
                viewThree.setBackgroundResource(R.drawable.circle_gray);
                viewThree3.setBackgroundResource(R.drawable.circle_gray);
                viewFour.setBackgroundResource(R.drawable.circle_gray);

                detailWaiting.setTextColor(blue);
                detailEvaluation.setTextColor(blackColor);
                detailComplete.setTextColor(blackColor);

                llRepairEvaluate.setVisibility(View.GONE);
                llRepairComplete.setVisibility(View.GONE);
                llRepairAccept.setVisibility(View.VISIBLE);

                tvAccept.setText("维修完成");
                break;
            // Status 2: the third dot is current and the accept and complete panels show. tvAccept
            // keeps its text, and when there is no rework status reViewButton hides it.
            case 2:
                viewTwo.setLayoutParams(new LinearLayout.LayoutParams(scale_8, scale_8));
                viewThree.setLayoutParams(new LinearLayout.LayoutParams(scale_10, scale_10));
                viewFour.setLayoutParams(new LinearLayout.LayoutParams(scale_8, scale_8));

                viewOne.setBackgroundResource(R.drawable.circle_blue);
                viewOne1.setBackgroundResource(R.drawable.circle_blue);
                viewTwo.setBackgroundResource(R.drawable.circle_blue);
                viewTwo2.setBackgroundResource(R.drawable.circle_blue);
                viewThree.setBackgroundResource(R.drawable.circle_blue_ring);
                viewThree3.setBackgroundResource(R.drawable.circle_gray);
                viewFour.setBackgroundResource(R.drawable.circle_gray);

                detailWaiting.setTextColor(blackColor);
                detailEvaluation.setTextColor(blue);
                detailComplete.setTextColor(blackColor);

                llRepairEvaluate.setVisibility(View.GONE);
                llRepairComplete.setVisibility(View.VISIBLE);
                llRepairAccept.setVisibility(View.VISIBLE);
                break;
            // Status 3: all segments are blue, the fourth dot is current, and the evaluation and
            // complete panels show; the accept panel's visibility is not set here.
            case 3:
                viewTwo.setLayoutParams(new LinearLayout.LayoutParams(scale_8, scale_8));
                viewThree.setLayoutParams(new LinearLayout.LayoutParams(scale_8, scale_8));
                viewFour.setLayoutParams(new LinearLayout.LayoutParams(scale_10, scale_10));

                viewOne.setBackgroundResource(R.drawable.circle_blue);
                viewOne1.setBackgroundResource(R.drawable.circle_blue);
                viewTwo.setBackgroundResource(R.drawable.circle_blue);
                viewTwo2.setBackgroundResource(R.drawable.circle_blue);
                viewThree.setBackgroundResource(R.drawable.circle_blue);
                viewThree3.setBackgroundResource(R.drawable.circle_blue);
                viewFour.setBackgroundResource(R.drawable.circle_blue_ring);

                detailWaiting.setTextColor(blackColor);
                detailEvaluation.setTextColor(blackColor);
                detailComplete.setTextColor(blue);

                llRepairEvaluate.setVisibility(View.VISIBLE);
                llRepairComplete.setVisibility(View.VISIBLE);
                break;
            // Statuses 4 and 5 reduce the line to the first and last dots by hiding the middle
            // dots, their segments and two labels. The last label then reads "已撤回" (withdrawn) for
            // 5 or "已作废" (voided) for 4.
            case 4:
            case 5:
                viewTwo.setLayoutParams(new LinearLayout.LayoutParams(scale_10, scale_10));
                viewThree.setLayoutParams(new LinearLayout.LayoutParams(scale_8, scale_8));
                viewFour.setLayoutParams(new LinearLayout.LayoutParams(scale_8, scale_8));

                viewOne.setBackgroundResource(R.drawable.circle_blue);

                viewOne1.setBackgroundResource(R.drawable.circle_blue);
                viewTwo.setVisibility(View.GONE);
                viewTwo2.setVisibility(View.GONE);
                viewThree.setVisibility(View.GONE);
                viewThree3.setVisibility(View.GONE);
                viewFour.setBackgroundResource(R.drawable.circle_blue_ring);

                detailWaiting.setVisibility(View.GONE);
                detailEvaluation.setVisibility(View.GONE);
                detailComplete.setTextColor(blue);
                detailComplete.setText(status == 5 ? "已撤回" : "已作废");
                llRepairEvaluate.setVisibility(View.GONE);
                llRepairComplete.setVisibility(View.GONE);
                llRepairAccept.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * One handler for all five bottom buttons, dispatched on the clicked view's id.
     */
    @OnClick({R.id.tv_accept, R.id.tv_cancel, R.id.tv_sync_b, R.id.tv_update_time, R.id.tv_rework})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_accept:
                // Status 0 opens the accept screen through launcher, so the detail reloads when it
                // returns; status 1 opens the completion dialog; other statuses do nothing.
                if (bean.getRepairDTO().getStatus() == 0) {
                    Intent intent = new Intent(mContext, RepairAcceptActivity.class);
                    intent.putExtra("id", id);
                    // Built from the same parts as the page title in refreshView, by
                    // concatenation: building and apartment names, then "·" and the item.
                    intent.putExtra("name", bean.getApartmentDetailDTO().getBuildName() + bean.getApartmentDetailDTO().getApartName() + "·" + bean.getRepairDTO().getItemValue());
                    intent.putExtra("reason", bean.getRepairDTO().getContent());
                    launcher.launch(intent);
                } else if (bean.getRepairDTO().getStatus() == 1) {
                    bottomCompleteRepairDialog = new BottomCompleteRepairDialog(mContext, this);
                    bottomCompleteRepairDialog.show();
                }
                break;
            case R.id.tv_cancel:
                // The dialog reports back through onCancelConfirm.
                bottomCancelRepairDialog = new BottomCancelRepairDialog(mContext, this);
                bottomCancelRepairDialog.show();
                break;
            case R.id.tv_sync_b:
                infoSync();
                break;
            case R.id.tv_update_time:
                // Picked and current times are both truncated to whole minutes before comparing,
                // so any time within the current minute is accepted. Example: at 10:30:45, picking
                // 10:30 gives equal minute counts and passes, while 10:29 is rejected with a toast
                // that the appointment cannot be earlier than now.
                TimeDatePickerUtils datePickerUtils = new TimeDatePickerUtils().setOnTimeSelectListener((date, v) -> {
                    long pickedTime = date.getTime() / 1000 / 60;
                    long currentTime = System.currentTimeMillis() / 1000 / 60;
                    if (pickedTime >= currentTime) {
                        String time = new TimeDatePickerUtils().format2.format(date);
                        modifyTime(time);
                    } else {
                        ToastUtils.showToast("预约时间不能早于当前时间");
                    }
                });
                datePickerUtils.setStartTime(mContext, 1, new TimeDatePickerUtils().format2.format(new Date()));
                break;
            case R.id.tv_rework:
                // Rework opens with a plain startActivity, so returning from it does not trigger a
                // reload the way the accept screen does.
                Intent intent = new Intent(mContext, RepairReworkActivity.class);
                intent.putExtra("RepairNo", bean.getRepairDTO().getRepairNo());
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onAppEvent(EventBusUtils.AppEvent appEvent) {
        // Event 4002 is the reload signal posted by the time change, sync and cancel handlers;
        // every other code is ignored here.
        if (appEvent.getEventCode() == 4002) {
            getData();
        }
    }

    /**
     * Passes the caller's Intent through unchanged; the launcher callback ignores the returned
     * Integer, so parseResult's value has no effect.
     */
    static class ResultContract extends ActivityResultContract<Intent, Integer> {

        /**
         * Yields 0 whatever the result code or data.
         */
        @Override
        public Integer parseResult(int resultCode, Intent intent) {

            return 0;
        }

        /**
         * Launches exactly the intent given to launcher.launch.
         */
        @Override
        public Intent createIntent(Context context,
                                   Intent intent) {
            return intent;
        }
    }

    /**
     * Converts dp to pixels with the application's display density, adding 0.5 before the int cast
     * to round to nearest: at density 2.75, 8dp gives 22.5 and becomes 22 px, and 10dp gives 28.0
     * and becomes 28.
     */
    protected int dp2px(float dp) {
        final float scale = SigApplication.getInstance().getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }


    /**
     * 修改时间
     */
    private void modifyTime(String time) {
        // Sends the id with the formatted time; AutoDispose binds the subscription to this
        // activity's lifecycle so it is disposed when that scope ends.
        showWaitingDialog("");
        RetrofitUitls.getApi().repairModifyTime(new ModifyTimeDTO(id, time)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<Object>>() {
                    @Override
                    public void onNext(BaseResponse<Object> result) {
                        // Unlike getData's subscriber, this one runs the base class handlers
                        // before its own.
                        super.onNext(result);
                        dismissDialog();
                        if (result.isSuccess()) {
                            ToastUtils.showToast("时间修改成功");
                            // Instead of reloading directly, success posts 4002 and relies on
                            // onAppEvent to call getData.
                            EventBusUtils.sendEvent(4002, null);
                        } else {
                            ToastUtils.showToast(result.getMessage());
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
     * 同步b端
     */
    private void infoSync() {
        showWaitingDialog("");
        // The request is keyed by the repair number taken from bean, not by id, so it needs a
        // loaded detail.
        RetrofitUitls.getApi().repairSync(bean.getRepairDTO().getRepairNo()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<Object>>() {
                    @Override
                    public void onNext(BaseResponse<Object> result) {
                        super.onNext(result);
                        dismissDialog();
                        if (result.isSuccess()) {
                            ToastUtils.showToast("同步成功");
                            // Reloads through event 4002, as modifyTime does.
                            EventBusUtils.sendEvent(4002, null);
                        } else {
                            ToastUtils.showToast(result.getMessage());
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

    //取消回调
    @Override
    public void onCancelConfirm(String text) {
        // The reason typed in the dialog becomes the process content, sent with the signed-in
        // user's name and phone from UserInfoManager.
        RepairProcessBean repairProcessBean = new RepairProcessBean();
        repairProcessBean.setProcessContent(text);
        repairProcessBean.setProcessName(UserInfoManager.shareInst.getName());
        repairProcessBean.setProcessPhone(UserInfoManager.shareInst.getPhone());

        showWaitingDialog("提交中...");
        // The AutoDispose scope comes from mContext cast to LifecycleOwner, so mContext must be a
        // lifecycle owner or the cast throws.
        RetrofitUitls.getApi().repairCancel(id, repairProcessBean).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mContext)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<Object>>() {
                    @Override
                    public void showErrorMessage(Throwable e) {
                        dismissDialog();
                        ToastUtils.showToast(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<Object> response) {
                        dismissDialog();
                        // The dialog is dismissed only on success; on a failed request it stays
                        // open.
                        if (response.getCode() == BaseResponse.CODE_SUCCESS) {
                            ToastUtils.showToast("操作成功！");
                            if (bottomCancelRepairDialog != null) {
                                bottomCancelRepairDialog.dismiss();
                            }
                            // Reload is left to onAppEvent through event 4002.
                            EventBusUtils.sendEvent(4002, null);
                        } else {
                            ToastUtils.showToast(response.getMessage());
                        }
                    }
                });
    }

    @Override
    public void onCompleteClick(String text) {
        // Only the completion note from the dialog is set on the request body.
        CompleteBean completeBean = new CompleteBean();
        completeBean.setProcessContent(text);
        showWaitingDialog("提交中...");
        RetrofitUitls.getApi().repairComplete(id, completeBean).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) mContext)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<Object>>() {
                    @Override
                    public void showErrorMessage(Throwable e) {
                        dismissDialog();
                        ToastUtils.showToast(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<Object> response) {
                        dismissDialog();
                        // Success is judged by the response code, as in getData, rather than by
                        // isSuccess.
                        if (response.getCode() == BaseResponse.CODE_SUCCESS) {
                            ToastUtils.showToast("操作成功！");
                            if (bottomCompleteRepairDialog != null) {
                                bottomCompleteRepairDialog.dismiss();
                            }
                            // Unlike the other actions, completion posts event 4001, which
                            // onAppEvent here ignores, and reloads by calling getData directly.
                            EventBusUtils.sendEvent(4001, null);
                            getData();
                        } else {
                            ToastUtils.showToast(response.getMessage());
                        }
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_repair_detail;
    }

}
