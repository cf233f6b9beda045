/*
 * Lets the user extend a company contract's room lease by a whole number of months and submits
 * that extension. initViews reads the room detail passed in the intent's "data" extra, shows its
 * name and current end time, and computes the proposed period. The minus and plus buttons change
 * the month count and recompute the period. Commit checks the proposed end against an end time
 * from the same detail object and posts the request. On success it broadcasts event 5000 and
 * closes the screen.
 */
package braneto.com.sighome.sigguanjia.company_contract.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.bean.BaseResponse;
import braneto.com.sighome.sigguanjia.company_contract.bean.CompanyContractRoomDetailInfo;
import braneto.com.sighome.sigguanjia.company_contract.bean.RequestCompanyContinueBean;
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.utils.AndroidSystemUtils;
import braneto.com.sighome.sigguanjia.utils.EventBusUtils;
import braneto.com.sighome.sigguanjia.utils.TimeUtils;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;

public class CompanyContractContinueRentActivity extends AbstractBaseActivity {
    @BindView(R.id.roomName)
    TextView roomName;
    @BindView(R.id.tvDelayTime)
    TextView tvDelayTime;
    @BindView(R.id.tvEndRentTime)
    TextView tvEndRentTime;
    @BindView(R.id.tvDelayEndRentTime)
    TextView tvDelayEndRentTime;

    /**
     * Number of months to extend. It starts at 1, the reduce button never takes it below 1, and
     * add has no upper limit here.
     */
    int changeValue = 1;
    CompanyContractRoomDetailInfo companyContractRoomDetailInfo;
    /**
     * The proposed extension start and end. setDelayEndRentTime recomputes both and commit reads
     * them. They stay null until initViews runs.
     */
    private String startTime, endTime;


    @Override
    public void initViews() {
        // The extra must be present. A missing extra or one of the wrong type makes this cast or
        // the lines below fail.
        companyContractRoomDetailInfo = (CompanyContractRoomDetailInfo) getIntent().getSerializableExtra("data");
        roomName.setText(companyContractRoomDetailInfo.getBuildName() + "·" + companyContractRoomDetailInfo.getApartName());
        tvEndRentTime.setText(companyContractRoomDetailInfo.getRentDetail().getEndTime());
        setTitle("租期延长");

        // Fills in the proposed dates for the default one-month extension before any click.
        setDelayEndRentTime();
    }



    @OnClick({R.id.tvReduce, R.id.tvAdd, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvReduce:
                if (AndroidSystemUtils.isNormalClick()) {
                    // Keeps the month count at 1 or more, so a tap while it is 1 changes nothing.
                    if (changeValue > 1) {
                        changeValue--;
                        setDelayEndRentTime();
                    }

                }
                break;
            case R.id.tvAdd:
                if (AndroidSystemUtils.isNormalClick()) {
                    changeValue++;
                    setDelayEndRentTime();
                }
                break;
            case R.id.tv_commit:

                // The proposed endTime is compared with getEndTime of the detail object itself,
                // not of its rent detail. When compareTime returns false, no request is sent and a
                // toast is shown instead.
                if (TimeUtils.compareTime(endTime, companyContractRoomDetailInfo.getEndTime())) {
                    RequestCompanyContinueBean requestCompanyContinueBean = new RequestCompanyContinueBean();
                    // Sends the month count together with the two dates derived from it. All three
                    // stay consistent because each click that changes the count also calls
                    // setDelayEndRentTime.
                    requestCompanyContinueBean.setRentDuration(changeValue);
                    requestCompanyContinueBean.setEndTime(endTime);
                    requestCompanyContinueBean.setStartTime(startTime);
                    getCompanyContractContinue(requestCompanyContinueBean);
                } else {
                    ToastUtils.showToast("超出房源租赁期限，请重新选择！");
                }


                break;
            default:
                break;
        }
    }

    /**
     * Derives the proposed period from the current rent end time and the month count, then shows
     * it. The start is the rent end moved by getAfterMonthDay with 1, and the end is that start
     * moved by changeValue months through getAfterMonth. The start does not depend on changeValue,
     * so clicks change only the end and the count label.
     */
    private void setDelayEndRentTime() {
        startTime = TimeUtils.getAfterMonthDay(companyContractRoomDetailInfo.getRentDetail().getEndTime(), 1);
        endTime = TimeUtils.getAfterMonth(startTime, changeValue);
        tvDelayEndRentTime.setText(endTime);
        tvDelayTime.setText(changeValue + "");


    }

    /**
     * Posts the extension for the contract id held in the detail object. The call runs on an io
     * thread and its result arrives on the main thread. The subscription is disposed with the
     * activity's lifecycle, so callbacks do not reach a finished screen.
     */
    private void getCompanyContractContinue(RequestCompanyContinueBean requestCompanyContinueBean) {
        showWaitingDialog("租期延长中...");
        RetrofitUitls.getApi().getCompanyContractContinue(companyContractRoomDetailInfo.getContractId(), requestCompanyContinueBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<Object>>() {
                    // An error dismisses the waiting dialog and shows the exception message, and
                    // the screen stays open for another try.
                    @Override
                    public void showErrorMessage(Throwable e) {
                        dismissDialog();
                        ToastUtils.showToast(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<Object> objectBaseResponse) {
                        dismissDialog();
                        // A response can arrive and still report failure. In that case its message
                        // is shown and the screen stays open.
                        if (objectBaseResponse.isSuccess()) {
                            ToastUtils.showToast("租期延长成功！");
                            // Event code 5000 is the one CompanyContractListActivity listens for
                            // to reload its list.
                            EventBusUtils.sendEvent(5000, null);
                            finish();
                        } else {
                            ToastUtils.showToast(objectBaseResponse.getMessage());
                        }

                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_company_contract_delay;
    }
}
