/*
 * Shows a company tenant's details from a RoomDetailBean passed in the launching Intent under
 * "data", then asks the server for dictionary groups to turn the bailor's numeric certificate type
 * into display text. initViews fills the text fields straight from the bean's company, hides the
 * bank rows when their values are empty, and lists license files in a three-column grid whose taps
 * open a preview when the path passes a format check. initData starts the request, and its
 * callback reads roomBean, which initViews sets.
 */
package braneto.com.sighome.sigguanjia.company_contract.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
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
import braneto.com.sighome.sigguanjia.company_contract.bean.RoomDetailBean;
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.person_contract.WebViewFilePreviewActivity;
import braneto.com.sighome.sigguanjia.person_contract.adapter.RentDetailFileAdapter;
import braneto.com.sighome.sigguanjia.utils.RegrexUtils;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;

public class CompanyDetailActivity extends AbstractBaseActivity {
    @BindView(R.id.companyName)
    TextView companyName;
    @BindView(R.id.taxNum)
    TextView taxNum;
    @BindView(R.id.legalPerson)
    TextView legalPerson;
    @BindView(R.id.contact)
    TextView contact;
    @BindView(R.id.bankName)
    TextView bankName;
    @BindView(R.id.llBankName)
    LinearLayout llBankName;
    @BindView(R.id.bankAccount)
    TextView bankAccount;
    @BindView(R.id.llBankAccount)
    LinearLayout llBankAccount;
    @BindView(R.id.bailorName)
    TextView bailorName;
    @BindView(R.id.bailorPhone)
    TextView bailorPhone;
    @BindView(R.id.bailorCertType)
    TextView bailorCertType;
    @BindView(R.id.bailorCertNum)
    TextView bailorCertNum;
    @BindView(R.id.tv_picture)
    TextView tvPicture;
    @BindView(R.id.rv_picture)
    RecyclerView rvPicture;
    /**
     * Created once with the activity; it is given items only when the company has at least one
     * license.
     */
    RentDetailFileAdapter adapter = new RentDetailFileAdapter();
    /**
     * Read from the Intent in initViews and dereferenced, along with its company, without null
     * checks, so the caller must always supply both.
     */
    RoomDetailBean roomBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_company_detail;
    }

    @Override
    public void initViews() {
        setTitle("企业详情");
        roomBean = (RoomDetailBean) getIntent().getSerializableExtra("data");
        companyName.setText(roomBean.getCompany().getCompanyName());
        taxNum.setText(roomBean.getCompany().getTaxNum());
        legalPerson.setText(roomBean.getCompany().getLegalPerson());
        contact.setText(roomBean.getCompany().getContact());
        // An empty or null bank name hides the whole row instead of showing a blank value; the
        // bank account below follows the same rule.
        if (TextUtils.isEmpty(roomBean.getCompany().getBankName()))
            llBankName.setVisibility(View.GONE);
        else
            bankName.setText(roomBean.getCompany().getBankName());
        if (TextUtils.isEmpty(roomBean.getCompany().getBankAccount()))
            llBankAccount.setVisibility(View.GONE);
        else
            bankAccount.setText(roomBean.getCompany().getBankAccount());
        bailorName.setText(roomBean.getCompany().getBailorName());
        bailorPhone.setText(roomBean.getCompany().getBailorPhone());
        bailorCertNum.setText(roomBean.getCompany().getBailorCertNum());
        // When the license list is null or empty, tvPicture keeps its layout visibility and the
        // grid gets no adapter or layout manager.
        if (roomBean.getCompany().getLicenses() != null && !roomBean.getCompany().getLicenses().isEmpty()) {
            tvPicture.setVisibility(View.VISIBLE);
            rvPicture.setLayoutManager(new GridLayoutManager(mContext, 3));
            rvPicture.setAdapter(adapter);
            // The click position indexes into getLicenses(), the same list handed to the adapter,
            // so the tapped cell and the looked-up file line up.
            adapter.setOnItemClickListener((adapter, view, position) -> {
                // Only paths that RegrexUtils.isRightFormat accepts are opened in the web preview;
                // any other path gets a "preview not supported" toast.
                if (RegrexUtils.isRightFormat(roomBean.getCompany().getLicenses().get(position).getFilePath())) {
                    Intent intent = new Intent(mContext, WebViewFilePreviewActivity.class);
                    intent.putExtra("path", roomBean.getCompany().getLicenses().get(position).getFilePath());
                    ActivityUtils.startActivity(intent);
                } else {
                    ToastUtils.showToast("该文件不支持预览");
                }
            });
            adapter.setNewInstance(roomBean.getCompany().getLicenses());
        }
    }

    @Override
    public void initData() {
        // The waiting dialog is dismissed in both the error and the success callbacks.
        showWaitingDialog("数据加载中...");
        // Runs on the IO scheduler and delivers on the main thread, and AutoDispose ties the
        // subscription to this activity's lifecycle.
        RetrofitUitls.getV3Api().getCustomer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<List<Customer>>>() {
                    @Override
                    public void showErrorMessage(Throwable throwable) {
                        dismissDialog();
                        ToastUtils.showToast(throwable.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<List<Customer>> customerBaseResponse) {
                        dismissDialog();
                        // On a failed response the server message is shown and bailorCertType
                        // keeps its layout text.
                        if (customerBaseResponse.isSuccess()) {
                            showCertType(customerBaseResponse);
                        } else {
                            ToastUtils.showToast(customerBaseResponse.getMessage());
                        }
                    }
                });
    }

    /**
     * Finds the first dictionary group whose key is 1 and copies its entries, then shows the value
     * of the entry whose key equals the company's bailorCertType. For example, if group 1 holds
     * entries keyed 1 and 2 and bailorCertType is 2, the label shows the second entry's value. If
     * nothing matches, the label is left unchanged.
     */
    private void showCertType(BaseResponse<List<Customer>> customerBaseResponse) {
        // The response data is iterated directly, so a null list would throw here.
        List<Customer> data = customerBaseResponse.getData();
        List<Customer.DicsBean> certTypes = new ArrayList<>();
        for (Customer customer : data) {
            if (customer.getDicKey() == 1) {
                certTypes.addAll(customer.getDics());
                break;
            }
        }
        for (Customer.DicsBean bean : certTypes) {
            if (bean.getDicKey() == roomBean.getCompany().getBailorCertType()) {
                bailorCertType.setText(bean.getDicValue());
                break;
            }
        }
    }


}
