/*
 * Shows the bill list of one company contract. The contract id and detail object come from the
 * intent, and one request loads both the header figures and the bill entries for each room.
 * Tapping an entry opens that room's bill list. On failure only a toast is shown.
 */
package braneto.com.sighome.sigguanjia.company_contract.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.bean.BaseResponse;
import braneto.com.sighome.sigguanjia.company_contract.adapter.CompanyContractRoomsBillAdapter;
import braneto.com.sighome.sigguanjia.company_contract.bean.CompanyContractBillListBean;
import braneto.com.sighome.sigguanjia.company_contract.bean.CompanyContractDetailInfo;
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;

public class CompanyContractBillListActivity extends AbstractBaseActivity {
    @BindView(R.id.rl_back)
    RelativeLayout ivBack;
    @BindView(R.id.rv_bill)
    RecyclerView rvBill;
    @BindView(R.id.tv_bill_capture)
    TextView tvBillCapture;
    @BindView(R.id.tv_bill_endTime)
    TextView tvBillEndTime;
    @BindView(R.id.tv_bill_companyName)
    TextView tvBillCompanyName;
    @BindView(R.id.tv_bill_ba_name)
    TextView tvBillBailorName;
    /**
     * Contract id from the "id" extra, 0 when absent; it is the only input of the bill request.
     */
    int id;
    /**
     * Not read here except to pass on unchanged to the room bill screen.
     */
    CompanyContractDetailInfo companyContractDetailInfo;
    @Override
    public int getLayoutId() {
        return R.layout.activity_company_bill_list;
    }

     CompanyContractRoomsBillAdapter contractRoomsBillAdapter = new CompanyContractRoomsBillAdapter();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the base layout's shared title bar and uses this layout's own back button, which
        // just finishes. ivBack must already be bound here, since it is used right after
        // super.onCreate.
        findViewById(R.id.rl_base_title).setVisibility(View.GONE);
        ivBack.setOnClickListener(view -> finish());
        // id is read before intRv is called because the request takes it.
        id = getIntent().getIntExtra("id", 0);

        companyContractDetailInfo= (CompanyContractDetailInfo) getIntent().getSerializableExtra("detailInfo");
        intRv();
    }

    private void intRv() {
        RetrofitUitls.getApi()
                .getCompanyContractBillList(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<CompanyContractBillListBean>>() {


                    @Override
                    public void showErrorMessage(Throwable e) {
                        ToastUtils.showToast(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<CompanyContractBillListBean> response) {
                        if (response.isSuccess()) {

                            CompanyContractBillListBean companyContractBillListBean = response.getData();

                            // The unpaid total is shown exactly as the server sends it, with no
                            // formatting.
                            tvBillCapture.setText(companyContractBillListBean.getNoPayAllAmount());
                            tvBillCompanyName.setText(companyContractBillListBean.getCompanyName());
                            tvBillBailorName.setText(companyContractBillListBean.getBailorName());
                            tvBillEndTime.setText("合同有效期至 "+companyContractBillListBean.getEndTime());
                            // setNewInstance replaces the whole list, so loading again does not
                            // append.
                            contractRoomsBillAdapter.setNewInstance(companyContractBillListBean.getEpcFeeBillLists());
                            contractRoomsBillAdapter.notifyDataSetChanged();

                        } else {
                            ToastUtils.showToast(response.getMessage());
                        }

                    }


                });


    }

    @Override
    public void initViews() {
        rvBill.setLayoutManager(new LinearLayoutManager(this));
        rvBill.setAdapter(contractRoomsBillAdapter);
        contractRoomsBillAdapter.setEmptyView(R.layout.layout_empty);
        // The listener gets the completed flag and the row position. The row's bill entry, the
        // flag and the contract detail are passed to the room bill screen.
        contractRoomsBillAdapter.setItemClickListener((completed, position) -> {

            CompanyContractBillListBean.EpcFeeBillListsBean epcFeeBillListsBean=contractRoomsBillAdapter.getData().get(position);


            Intent intent=new Intent(mContext,CompanyContractRoomBillListActivity.class);
            intent.putExtra("complete",completed);
            intent.putExtra("contractItem",epcFeeBillListsBean);
            intent.putExtra("detailInfo",companyContractDetailInfo);
            startActivity(intent);
        });
    }
}
