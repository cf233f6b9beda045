/*
 * Shows a bottom-anchored dialog that summarizes one apartment and links to the screens that act
 * on it. setHouseId fetches the card data on an IO thread and hands it on the main thread to
 * httpData, which fills the image banner and the title and info lines, then shows either the
 * vacant-room actions or the occupied-room contract panels. httpData and the setters store
 * apartId, deviceId, price, contractId, pContractId and canDo, and onClick later reads them to
 * pick which activity to open and with which extras. httpData and bannerStart write straight to
 * the views that onCreate binds, so onCreate must have run before a response arrives.
 */
package braneto.com.sighome.sigguanjia.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.SigApplication;
import braneto.com.sighome.sigguanjia.bean.BaseResponse;
import braneto.com.sighome.sigguanjia.company_contract.activity.CompanyContractNewActivity;
import braneto.com.sighome.sigguanjia.equipment.activity.UnlockingActivity;
import braneto.com.sighome.sigguanjia.house.activity.HouseDetailActivity;
import braneto.com.sighome.sigguanjia.house.activity.HouseOrderActivity;
import braneto.com.sighome.sigguanjia.house.activity.HouseRentRecordActivity;
import braneto.com.sighome.sigguanjia.house.activity.HouseSignActivity;
import braneto.com.sighome.sigguanjia.house.bean.HouseDialogBean;
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.person_contract.activity.PersonContractDetailActivity;
import braneto.com.sighome.sigguanjia.utils.Constants;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;

public class HouseWindowDialog extends AbstractBaseDialog {

    /**
     * Filled in onCreate with the display's real size in pixels.
     */
    Point outSizep = new Point();
    /**
     * Banner image URLs; httpData clears and refills this list, and bannerStart hands this same
     * list to the banner adapter.
     */
    List<String> images = new ArrayList<>();
    /**
     * Set by setHouseId and sent as the "apartId" extra to the lock, rent-record, sign, reserve
     * and detail screens.
     */
    int apartId = 0;
    /**
     * An empty string means the room has no bound device, and the lock click then stops with a
     * toast.
     */
    String deviceId = "";
    /**
     * The list price from the last load; the sign and reserve clicks parse it to a double for the
     * "roomPrice" extra.
     */
    String price = "";
    /**
     * Stays -1 unless the last load had an enterprise contract; toContractDetail picks the detail
     * screen by it.
     */
    int pContractId = -1;
    /**
     * Stays -1 until httpData sees a non-vacant status; toContractDetail treats -1 as a vacant
     * room.
     */
    int contractId = -1;
    /**
     * Defaults to false, so every gated action is refused until setCanDo(true). httpData also
     * reads it to dim buttons, so it should be set before the data arrives.
     */
    boolean canDo = false;
    /**
     * The label shown for status 0 in getRoomStatus.
     */
    String roomType = "";
    /**
     * Last loaded card data; the lock click reads its names to build the unlock screen title.
     */
    private HouseDialogBean bean = null;

    /**
     * ButterKnife binds these views in onCreate, and they are null before then.
     */
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.lin_load)
    LinearLayout linLoad;
    @BindView(R.id.lin_layout)
    LinearLayout linLayout;
    @BindView(R.id.rel_person)
    RelativeLayout relPerson;
    @BindView(R.id.rel_business)
    RelativeLayout relBusiness;
    @BindView(R.id.tv_apart_name)
    TextView tvApartName;
    @BindView(R.id.tv_apart_info)
    TextView tvApartInfo;
    @BindView(R.id.iv_lock)
    ImageView ivLock;
    @BindView(R.id.lin_vacant)
    LinearLayout linVacant;
    @BindView(R.id.tv_apart_type)
    TextView tvApartType;
    @BindView(R.id.tv_reserve)
    TextView tvReserve;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.lin_live_in)
    LinearLayout linLiveIn;
    @BindView(R.id.tv_p_name)
    TextView tvPName;
    @BindView(R.id.tv_p_style)
    TextView tvPStyle;
    @BindView(R.id.tv_p_date)
    TextView tvPDate;
    @BindView(R.id.tv_b_name)
    TextView tvBName;
    @BindView(R.id.tv_b_style)
    TextView tvBStyle;
    @BindView(R.id.tv_b_date)
    TextView tvBDate;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.tv_contract_info)
    TextView tvContractInfo;
    @BindView(R.id.tv_contract_list)
    TextView tvContractList;
    @BindView(R.id.tv_call)
    TextView tvCall;
    @BindView(R.id.tv_call_person)
    TextView tvCallPerson;
    @BindView(R.id.tv_entrust_name)
    TextView tvEntrustName;
    @BindView(R.id.tv_renter_type)
    TextView tvRenterType;
    @BindView(R.id.tv_gif)
    ImageView tvGif;

    /**
     * Views are not bound here; that happens in onCreate once the dialog is shown.
     */
    public HouseWindowDialog(Context context) {
        super(context);
    }

    /**
     * Stores the label used for room status 0 instead of setting any view's text. It is read when
     * httpData calls getRoomStatus, so it should be set before the data loads.
     */
    public void setText(String roomType) {
        this.roomType = roomType;
    }

    /**
     * Switches to the loading state and requests the card for the given apartment. The response is
     * delivered to httpData.
     */
    public void setHouseId(int apartId) {
        // The views are null until onCreate binds them, so a call before the dialog is shown skips
        // the loading toggle but still sends the request.
        if (linLoad != null && linLayout != null) {
            linLoad.setVisibility(View.VISIBLE);
            linLayout.setVisibility(View.GONE);
        }
        this.apartId = apartId;

        // The work is subscribed on the IO scheduler and observed on the Android main thread,
        // because httpData changes views.
        RetrofitUitls.getApi().getHouseCardInfo(this.apartId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpSubscriber<BaseResponse<HouseDialogBean>>() {
                    @Override
                    public void onNext(BaseResponse<HouseDialogBean> response) {
                        // A successful response goes to httpData; otherwise the server message is
                        // toasted. Transport errors reach showErrorMessage instead.
                        if (response.isSuccess()) {
                            httpData(response.getData());
                        } else {
                            ToastUtils.showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void showErrorMessage(Throwable e) {
                        ToastUtils.showToast(e.getMessage());
                    }
                });
    }

    /**
     * Read at click time by every gated action, and by httpData when it sets the dimming alpha.
     */
    public void setCanDo(boolean canDo) {
        this.canDo = canDo;
    }


    /**
     * Parses the area string and truncates it toward zero, e.g. "89.7" gives 89.0, then (int)
     * gives 89, returned as "89". An unparsable string throws NumberFormatException.
     */
    private String getArae(String area) {
        double doubleArea = Double.parseDouble(area);
        int result = (int) doubleArea;
        return result + "";
    }

    /**
     * Fills every part of the dialog from one card response and records the ids and values onClick
     * needs. It also switches from the loading view to the content view.
     */
    public void httpData(HouseDialogBean bean) {
        // Clearing first keeps a repeated load from appending to the previous room's images.
        images.clear();
        if (bean.getApartmentLayoutPopupDTO().getFileList() != null) {
            bean.getApartmentLayoutPopupDTO().getFileList().forEach(a -> {
                images.add(a);
            });
        }
        // Gives the banner a fresh adapter over the refilled images list.
        bannerStart();
        this.bean = bean;
        tvApartName.setText(bean.getBuildName() + "·" + bean.getApartName());
        // Statuses 0 and 4 show the list price, while any other status shows the contract price.
        // For example, status 3 shows getContractPrice(). The area is truncated by getArae.
        tvApartInfo.setText(bean.getApartmentLayoutPopupDTO().getName() + "｜" + Constants.getToward(bean.getToward()) + "｜" + getArae(bean.getArea()) + "平｜" + (bean.getStatus() == 0 || bean.getStatus() == 4 ? bean.getPrice() : bean.getContractPrice()) + "元/月");
        price = bean.getPrice();
        // A null device id is turned into "" so that the TextUtils.isEmpty check in onClick treats
        // it as having no device.
        deviceId = bean.getDeviceId() == null ? "" : bean.getDeviceId();
        linLayout.setVisibility(View.VISIBLE);
        linLoad.setVisibility(View.GONE);
        // Both contract panels are hidden first, and only those whose data object is non-null are
        // shown again below, so a reload cannot leave a stale panel visible.
        relPerson.setVisibility(View.GONE);
        relBusiness.setVisibility(View.GONE);
        // Without permission, these five controls are drawn at 40% opacity but stay clickable; the
        // click handlers refuse them instead.
        ivLock.setAlpha(canDo ? 1.0f : 0.4f);
        tvContractList.setAlpha(canDo ? 1.0f : 0.4f);
        tvReserve.setAlpha(canDo ? 1.0f : 0.4f);
        tvSign.setAlpha(canDo ? 1.0f : 0.4f);
        tvContractInfo.setAlpha(canDo ? 1.0f : 0.4f);

        // Statuses 0 and 4 use the vacant layout, with reserve and sign shown and contract info
        // hidden. Every other status uses the occupied layout.
        if (bean.getStatus() == 0 || bean.getStatus() == 4) {
            linVacant.setVisibility(View.VISIBLE);
            linLiveIn.setVisibility(View.GONE);
            tvContractInfo.setVisibility(View.GONE);
            tvReserve.setVisibility(View.VISIBLE);
            tvSign.setVisibility(View.VISIBLE);

            getRoomStatus(bean.getStatus(), tvApartType);
        } else {
            linVacant.setVisibility(View.GONE);
            linLiveIn.setVisibility(View.VISIBLE);
            tvContractInfo.setVisibility(View.VISIBLE);
            tvReserve.setVisibility(View.GONE);
            tvSign.setVisibility(View.GONE);

            // contractId is set only in this branch.
            contractId = bean.getContractId();

            // With an enterprise contract, pContractId takes that contract's id. Otherwise it is
            // reset to -1, which makes toContractDetail open the personal contract screen.
            if (bean.getEpContractPopupDTO() != null) {
                relBusiness.setVisibility(View.VISIBLE);
                tvBDate.setText(isDateStringSub(bean.getEpContractPopupDTO().getEndTime(), 10));
                tvBName.setText(bean.getEpContractPopupDTO().getCompanyName());
                tvEntrustName.setText(bean.getEpContractPopupDTO().getBailorName());
                tvBStyle.setText(getBusinessStatus(bean.getEpContractPopupDTO().getStatus()));
                // Phone numbers are kept as view tags and read back by the call cases in onClick.
                tvCall.setTag(bean.getEpContractPopupDTO().getBailorPhone());
                pContractId = bean.getEpContractPopupDTO().getId();
            } else {
                pContractId = -1;
            }
            // The personal panel is checked separately, so both panels can be visible at once.
            if (bean.getContractPopupDTO() != null) {
                relPerson.setVisibility(View.VISIBLE);
                tvPName.setText(bean.getContractPopupDTO().getRenterName());
                tvPDate.setText(isDateStringSub(bean.getContractPopupDTO().getEndTime(), 10));
                getPersonStatus(bean.getContractPopupDTO().getStatus(), tvPStyle);
                tvCallPerson.setTag(bean.getContractPopupDTO().getRenterPhone());
                tvRenterType.setText(renterType(bean.getContractPopupDTO().getRenterType()));
            }
        }
    }

    /**
     * Returns "" for a null or empty string and otherwise keeps at most the first length
     * characters. For example, a 19-character timestamp with length 10 keeps its first 10
     * characters.
     */
    public String isDateStringSub(String date, int length) {
        if (TextUtils.isEmpty(date)) {
            return "";
        } else {
            return date.length() > length ? date.substring(0, length) : date;
        }
    }

    /**
     * Maps room status codes 0 to 5 to a label, an opaque ARGB text colour and a rounded
     * background; any other code gets a grey fallback. Status 0 takes its label from roomType.
     * httpData calls it only for statuses 0 and 4.
     */
    private void getRoomStatus(Integer status, TextView textView) {
        String label;
        Integer drawId;
        Integer color;
        if (status == 0) {
            color = 0xffff6010;
            drawId = R.drawable.bg_round_house_status_orange;
            label = roomType;
        } else if (status == 1) {
            color = 0xffff8f1f;
            drawId = R.drawable.bg_round_hourse_status_yellow;
            label = "预定";
        } else if (status == 2) {
            color = 0xff1677ff;
            drawId = R.drawable.bg_round_hourse_status_blue1;
            label = "签约";
        } else if (status == 3) {
            color = 0xff00b578;
            drawId = R.drawable.bg_round_hourse_status_green;
            label = "在住";
        } else if (status == 4) {
            color = 0xff999999;
            drawId = R.drawable.bg_round_hourse_status_gray1;
            label = "下架";
        } else if (status == 5) {
            color = 0xff00b578;
            drawId = R.drawable.bg_round_hourse_status_green;
            label = "即将入住";
        } else {
            color = 0xff999999;
            drawId = R.drawable.bg_round_hourse_status_gray1;
            label = "未知";
        }
        textView.setText(label);
        textView.setTextColor(color);
        textView.setBackgroundResource(drawId);
    }

    /**
     * Maps personal contract status codes 0 to 12 to a label, text colour and background in the
     * same way as getRoomStatus, with a grey fallback for other codes. Code 12 alone uses white
     * text, on a dark-orange background.
     */
    private void getPersonStatus(int status, TextView textView) {
        int color;
        int drawId;
        String label;
        if (status == 0) {
            color = 0xff00b578;
            drawId = R.drawable.bg_round_hourse_status_green;
            label = "预定";
        } else if (status == 1) {
            color = 0xff00b578;
            drawId = R.drawable.bg_round_hourse_status_green;
            label = "签约未入住";
        } else if (status == 2) {
            color = 0xff1677ff;
            drawId = R.drawable.bg_round_hourse_status_blue1;
            label = "已续租";
        } else if (status == 3) {
            color = 0xff1677ff;
            drawId = R.drawable.bg_round_hourse_status_blue1;
            label = "在住";
        } else if (status == 4) {
            color = 0xffff6010;
            drawId = R.drawable.bg_round_house_status_orange;
            label = "逾期";
        } else if (status == 5) {
            color = 0xffc0c4cc;
            drawId = R.drawable.bg_round_hourse_status_gray1;
            label = "结租";
        } else if (status == 6) {
            color = 0xffff8f1f;
            drawId = R.drawable.bg_round_hourse_status_yellow;
            label = "签约未生效";
        } else if (status == 7) {
            color = 0xffff6010;
            drawId = R.drawable.bg_round_house_status_orange;
            label = "预定过期";
        } else if (status == 8) {
            color = 0xffff8f1f;
            drawId = R.drawable.bg_round_hourse_status_yellow;
            label = "预定未支付";
        } else if (status == 9) {
            color = 0xffc0c4cc;
            drawId = R.drawable.bg_round_hourse_status_gray1;
            label = "作废";
        } else if (status == 10) {
            color = 0xffc0c4cc;
            drawId = R.drawable.bg_round_hourse_status_gray1;
            label = "预定审核中";
        } else if (status == 11) {
            color = 0xffc0c4cc;
            drawId = R.drawable.bg_round_hourse_status_gray1;
            label = "破底签约审核中";
        } else if (status == 12) {
            color = 0xffffffff;
            drawId = R.drawable.bg_round_hourse_status_dark_orange;
            label = "签约审核中";
        } else {
            color = 0xffc0c4cc;
            drawId = R.drawable.bg_round_hourse_status_gray1;
            label = "未知";
        }
        textView.setText(label);
        textView.setTextColor(color);
        textView.setBackgroundResource(drawId);
    }

    /**
     * The content view must be set before ButterKnife.bind so that the view ids resolve. The
     * window layout is set afterwards so the dialog spans the full width and is anchored at the
     * bottom.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.color.dialog_bg);
        getWindow().setGravity(Gravity.BOTTOM);
        setContentView(R.layout.dialog_bottom_house_window);
        ButterKnife.bind(this);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Loads the loading animation into the image shown while the request is pending.
        Glide.with(getContext()).load(R.drawable.loading).into(tvGif);
        getWindow().getWindowManager().getDefaultDisplay().getRealSize(outSizep);

        // Banner height is two thirds of the screen width minus 84dp, using integer division. For
        // example, width 1080px at density 3 gives 84dp = 252, then 1080 - 252 = 828, 828 / 3 =
        // 276, and 276 * 2 = 552.
        ViewGroup.LayoutParams params = banner.getLayoutParams();
        DisplayMetrics dm = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);

        int width = dm.widthPixels;
        params.height = (width - dp2px(84)) / 3 * 2;
        banner.setLayoutParams(params);
    }

    /**
     * Converts dp to pixels using the application's display density and rounds to nearest by
     * adding 0.5 before truncating. For example, 84 at density 3 gives 252.5, which becomes 252.
     */
    protected int dp2px(float dpValue) {
        float scale = SigApplication.getInstance().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Builds a new adapter over images, loading each URL with Glide and a 30px rounded-corner
     * transform, and enables the gallery effect so neighbouring pages peek at the sides.
     */
    public void bannerStart() {
        banner.setAdapter(new BannerImageAdapter<String>(images) {
            @Override
            public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                Glide.with(holder.itemView)
                        .load(data)
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(30)))
                        .into(holder.imageView);
            }
        }).setBannerGalleryEffect(30, 12, 0.90f);
    }

    /**
     * Dispatches by view id. The contract-info, contract-list, sign and reserve cases dismiss the
     * dialog, while the lock, call and detail cases leave it open.
     */
    @OnClick({R.id.iv_lock, R.id.tv_contract_info, R.id.tv_contract_list, R.id.tv_sign, R.id.tv_reserve, R.id.tv_call, R.id.tv_call_person, R.id.tv_detail})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_lock:
                // Permission is checked first, then device binding, so a user without permission
                // never sees the no-device message.
                if (!canDo) {
                    ToastUtils.showLongToast(getContext(), getContext().getString(R.string.no_purview));
                    return;
                }
                if (TextUtils.isEmpty(deviceId)) {
                    ToastUtils.showToast("该房间暂未绑定设备");
                    return;
                }
                Intent intent = new Intent(getContext(), UnlockingActivity.class);
                intent.putExtra("deviceSn", deviceId);
                // The title joins the village, building and apartment names with no separator, so
                // the card data must have been loaded.
                intent.putExtra("title", bean.getVillageName() + bean.getBuildName() + bean.getApartName());
                intent.putExtra("apartId", apartId);
                ActivityUtils.startActivity(intent);
                break;
            case R.id.tv_contract_info:
                // The permission and vacancy checks live in toContractDetail, and dismiss runs
                // whether or not it opened a screen.
                toContractDetail();
                dismiss();
                break;
            case R.id.tv_contract_list:
                if (!canDo) {
                    ToastUtils.showLongToast(getContext(), getContext().getString(R.string.no_purview));
                    return;
                }
                Intent intent2 = new Intent(getContext(), HouseRentRecordActivity.class);
                // The extra holds the displayed "building·apartment" title.
                intent2.putExtra("apartName", tvApartName.getText());
                intent2.putExtra("apartId", apartId);
                ActivityUtils.startActivity(intent2);
                dismiss();
                break;
            case R.id.tv_sign:
                if (!canDo) {
                    ToastUtils.showLongToast(getContext(), getContext().getString(R.string.no_purview));
                    return;
                }
                Intent intent3 = new Intent(getContext(), HouseSignActivity.class);
                intent3.putExtra("apartId", apartId);
                intent3.putExtra("apartName", tvApartName.getText());
                // The stored list price is parsed here, so an unparsable price throws
                // NumberFormatException.
                intent3.putExtra("roomPrice", Double.parseDouble(price));
                ActivityUtils.startActivity(intent3);
                dismiss();
                break;
            case R.id.tv_reserve:
                if (!canDo) {
                    ToastUtils.showLongToast(getContext(), getContext().getString(R.string.no_purview));
                    return;
                }
                Intent intent4 = new Intent(getContext(), HouseOrderActivity.class);
                intent4.putExtra("roomName", tvApartName.getText());
                intent4.putExtra("roomMessage", tvApartInfo.getText());
                intent4.putExtra("roomPrice", Double.parseDouble(price));
                intent4.putExtra("apartId", apartId);
                ActivityUtils.startActivity(intent4);
                dismiss();
                break;
            case R.id.tv_call:
                // The tag is concatenated with "" to turn it into the dial string.
                call(tvCall.getTag() + "");
                break;
            case R.id.tv_call_person:
                call(tvCallPerson.getTag() + "");
                break;
            // Opening the detail screen is not gated by canDo.
            case R.id.tv_detail:
                Intent intent5 = new Intent(getContext(), HouseDetailActivity.class);
                intent5.putExtra("apartId", apartId);
                ActivityUtils.startActivity(intent5);
                break;
        }
    }

    /**
     * Opens the contract detail screen for the room's current contract, sending contractId in
     * either case. The personal screen is used when there is no enterprise contract (pContractId
     * is -1); otherwise the company screen is used.
     */
    private void toContractDetail() {
        if (!canDo) {
            ToastUtils.showLongToast(getContext(), getContext().getString(R.string.no_purview));
            return;
        }
        if (contractId == -1) {
            ToastUtils.showToast("房间空置");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("contractId", contractId);
        if (pContractId == -1) {
            //个人
            intent.setClass(getContext(), PersonContractDetailActivity.class);
        } else {
            //企业
            intent.setClass(getContext(), CompanyContractNewActivity.class);
        }

        ActivityUtils.startActivity(intent);
    }

    /**
     * 打电话
     *
     * @param phone
     */
    private void call(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call
        // itself.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityUtils.startActivity(intent);
    }

    /**
     * Maps enterprise contract status codes 0 to 6 to labels. Any other code returns three spaces,
     * which keeps the text view non-empty.
     */
    private String getBusinessStatus(int id) {
        switch (id) {
            case 0:
                return "编制中";
            case 1:
                return "创建中";
            case 2:
                return "待执行";
            case 3:
                return "执行中";
            case 4:
                return "已逾期";
            case 5:
                return "已终止";
            case 6:
                return "已撤销";
            default:
                return "   ";
        }
    }

    /**
     * Maps renter type codes 0 to 2 to labels. Any other value, negatives included, gives the
     * enterprise-bailor label.
     */
    public String renterType(int type) {
        String renterTypeText = "";
        if (type == 0) {
            renterTypeText = "预定租客";
        } else if (type == 1) {
            renterTypeText = "签约租客";
        } else if (type == 2) {
            renterTypeText = "在住租客";
        } else {
            renterTypeText = "企业委托人";
        }

        return renterTypeText;
    }
}
