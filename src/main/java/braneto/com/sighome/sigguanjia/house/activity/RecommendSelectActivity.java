/*
 * Lets the user pick a referral coupon and identify a referrer by phone number, then hands both
 * back to the calling screen. initData attaches a phone watcher and loads the coupons into `list`
 * as DicsBean entries, keyed by coupon id and valued by coupon name. A phone of exactly 11
 * characters starts a referrer lookup that fills `renterAddDTO` and the name view; any other
 * length clears them. Tapping the discount view opens an ItemSelectDialog over `list`, and its
 * onItemSelect callback sets couponId and couponDescription. The next button checks the coupon,
 * the phone and the referrer in that order, then finishes with result code 2.
 */
package braneto.com.sighome.sigguanjia.house.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.bean.BaseResponse;
import braneto.com.sighome.sigguanjia.bean.Customer;
import braneto.com.sighome.sigguanjia.bean.PageInfo;
import braneto.com.sighome.sigguanjia.dialog.ItemSelectDialog;
import braneto.com.sighome.sigguanjia.house.bean.CouponBean;
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.person_contract.bean.RenterAddDTO;
import braneto.com.sighome.sigguanjia.utils.EditTextChangeTextWatcher;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;

public class RecommendSelectActivity extends AbstractBaseActivity implements ItemSelectDialog.ItemSelectListener {
    @BindView(R.id.tv_discount)
    TextView tvDiscount;
    @BindView(R.id.et_person_phone)
    EditText etPersonPhone;
    @BindView(R.id.tv_person_name)
    TextView tvPersonName;

    /**
     * -1 means no coupon is chosen. onItemSelect resets it to -1, and the next button refuses to
     * continue while it holds -1.
     */
    private int couponId = -1;
    private String couponDescription = "";
    /**
     * Coupon choices for the dialog. getCouponList fills it once and nothing clears it, so if that
     * load fails it stays empty and the discount tap only shows a toast.
     */
    private List<Customer.DicsBean> list = new ArrayList<>();
    /**
     * Created on the first discount tap and reused on later taps.
     */
    private ItemSelectDialog dialog;
    /**
     * The referrer found for the phone now in the field. Null means none was found, and that
     * blocks the next button.
     */
    private RenterAddDTO renterAddDTO;

    @Override
    public void initViews() {
        setTitle("推荐有奖");
    }

    @Override
    public void initData() {
        // Look up the referrer once a full 11-digit phone number has been entered
        etPersonPhone.addTextChangedListener(new EditTextChangeTextWatcher(this, editable -> {
                    // Only an exact length of 11 starts a lookup. For example, typing a twelfth
                    // digit goes to clearData instead of starting a new lookup.
                    if (!TextUtils.isEmpty(editable) && editable.toString().length() == 11) {
                        getTenant(editable.toString());
                    } else {
                        clearData();
                    }
                }
        ));
        getCouponList();
    }

    private void getCouponList() {
        showWaitingDialog("加载中");
        // Asks for page 1 with a page size of 999, so a single call returns up to 999 coupons; the
        // other arguments are passed as they stand.
        RetrofitUitls.getApi()
                .getCouponList( 1, 999, null, 0, 1, null, null, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<PageInfo<CouponBean>>>() {
                    @Override
                    public void onNext(BaseResponse<PageInfo<CouponBean>> response) {
                        dismissDialog();
                        // Items are added only from a successful page that has entries. A
                        // successful empty page adds nothing and shows no message, so the discount
                        // tap later reports that no coupon is available.
                        if (response.isSuccess() && response.getData() != null && response.getData().getList() != null && !response.getData().getList().isEmpty()) {
                            response.getData().getList().forEach(couponBean -> {
                                Customer.DicsBean item = new Customer.DicsBean();
                                item.setDicKey(couponBean.getId());
                                item.setDicValue(couponBean.getCouponName());
                                item.setParentKey(-1);
                                list.add(item);
                            });
                        } else if (!response.isSuccess()) {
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
     * Lookups are not cancelled when the number changes; a reply for a number that is no longer
     * in the field is ignored.
     */
    public void getTenant(String phone) {
        RetrofitUitls.getApi()
                .getTenant(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<RenterAddDTO>>() {
                    @Override
                    public void onNext(BaseResponse<RenterAddDTO> dtoBaseResponse) {
                        if (!phone.equals(String.valueOf(etPersonPhone.getText()))) {
                            return;
                        }
                        if (dtoBaseResponse.isSuccess() && dtoBaseResponse.getData() != null) {
                            renterAddDTO = dtoBaseResponse.getData();
                            tvPersonName.setText(renterAddDTO.getRenterName());
                        } else {
                            // A failed reply or one with null data clears any earlier referrer, so
                            // the next button can't go on with a stale one.
                            clearData();
                        }
                    }

                    @Override
                    public void showErrorMessage(Throwable e) {
                        super.showErrorMessage(e);
                        clearData();
                    }
                });
    }

    private void clearData() {
        tvPersonName.setText("");
        renterAddDTO = null;
    }

    @OnClick({R.id.tv_discount, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_discount:
                if (list == null || list.size() == 0) {
                    ToastUtils.showToast("没有可选的推荐人优惠");
                    return;
                }
                // The reused dialog gets the list and the current couponId on every tap, so it
                // reopens with the current choice marked.
                if (dialog == null) {
                    dialog = new ItemSelectDialog(mContext, this, false);
                }
                dialog.show();
                dialog.setTitle("推荐人优惠");
                dialog.setList(list);
                dialog.setSelId(couponId);
                break;
            case R.id.tv_next:
                // The checks run in the order coupon, phone, referrer. The first one that fails
                // shows its toast and stops the click.
                if (couponId == -1) {
                    ToastUtils.showToast("请选择推荐人优惠");
                    return;
                }
                if (etPersonPhone.getText() == null || etPersonPhone.getText().length() == 0) {
                    ToastUtils.showToast("请输入推荐人手机号");
                    return;
                }
                // A phone that is filled in but not 11 characters long, or that the lookup did not
                // find, leaves renterAddDTO null and stops here.
                if (renterAddDTO == null) {
                    ToastUtils.showToast("未查询到推荐人信息");
                    return;
                }
                Intent intent = new Intent(mContext, HouseSignActivity.class);
                intent.putExtra("couponId", couponId);
                intent.putExtra("couponDescription", couponDescription);
                intent.putExtra("renter", renterAddDTO);
                // The caller receives result code 2 with these three extras. setResult only
                // returns the Intent, so the HouseSignActivity component named in it is not
                // started here.
                setResult(2, intent);
                finish();
                break;
        }
    }

    @Override
    public void onItemSelect(Integer selectedId) {
        // A null or -1 selection from the dialog clears the choice and restores the placeholder
        // text.
        if (selectedId == null || selectedId == -1) {
            this.couponId = -1;
            this.couponDescription = "";
            tvDiscount.setText("请选择");
            return;
        }

        // Finds the selected key in list. If no entry matches, the previous couponId and text are
        // left as they were.
        for (int i = 0; i < list.size(); i++) {
            if (selectedId.equals(list.get(i).getDicKey())) {
                couponId = selectedId;
                couponDescription = list.get(i).getDicValue();
                tvDiscount.setText(list.get(i).getDicValue());
                break;
            }
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_recommend_select;
    }
}
