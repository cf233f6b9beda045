/*
 * Loads one company contract's details once, when the views are set up, and fills text labels with
 * company, legal person, contact, bailor and bank data. Company licenses and contract files are
 * merged into one three-column grid. Tapping a grid item opens a web preview of that file's path.
 * The company id comes from the host activity in onAttach, before initViews sends the request.
 */
package braneto.com.sighome.sigguanjia.company_contract.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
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

import braneto.com.sighome.sigguanjia.BaseFragment;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.bean.BaseResponse;
import braneto.com.sighome.sigguanjia.company_contract.activity.CompanyContractRoomsActivity;
import braneto.com.sighome.sigguanjia.company_contract.bean.CompanyContractDetailInfo;
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.person_contract.WebViewFilePreviewActivity;
import braneto.com.sighome.sigguanjia.person_contract.adapter.RentDetailFileAdapter;
import braneto.com.sighome.sigguanjia.person_contract.bean.PersonContractDetialBean;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;

public class ContractCompanyInfoFragment extends BaseFragment {

    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_company_num)
    TextView tvCompanyNum;
    @BindView(R.id.tv_legal_name)
    TextView tvLegalName;
    @BindView(R.id.tv_contact)
    TextView tvContact;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.tv_bank_num)
    TextView tvBankNum;
    @BindView(R.id.tv_bailor_name)
    TextView tvBailorName;
    @BindView(R.id.tv_bailor_phone)
    TextView tvBailorPhone;
    @BindView(R.id.tv_bailor_type)
    TextView tvBailorType;
    @BindView(R.id.tv_bailor_card_id)
    TextView tvBailorCardId;
    @BindView(R.id.recycler_files)
    RecyclerView recyclerFiles;
    @BindView(R.id.tv_files)
    TextView tvFiles;

    /**
     * Set in onAttach from the host activity and used as the only parameter of the detail request.
     */
    private int companyID = 0;
    RentDetailFileAdapter adapter = new RentDetailFileAdapter();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_company_info;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be CompanyContractRoomsActivity, or the cast throws ClassCastException.
        companyID = ((CompanyContractRoomsActivity) getActivity()).getCompanyID();
    }

    @Override
    protected void initViews() {
        recyclerFiles.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerFiles.setAdapter(adapter);

        // Every grid item is cast to FilesBean, which works because both the licenses and the
        // files are added as that type.
        adapter.setOnItemClickListener((adapter, view, i) -> {
            Intent intent = new Intent(context, WebViewFilePreviewActivity.class);
            intent.putExtra("path",((PersonContractDetialBean.FilesBean) adapter.getData().get(i)).getFilePath());
            ActivityUtils.startActivity(intent);
        });

        // Sent once per initViews. There is no refresh control, so the data changes only when the
        // views are created again.
        RetrofitUitls.getApi().getCompanyContractDetail(companyID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<CompanyContractDetailInfo>>() {
                    // Replaces the base error handling with just a toast of the exception message.
                    @Override
                    public void showErrorMessage(Throwable e) {
                        ToastUtils.showToast(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<CompanyContractDetailInfo> response) {
                        if (response.isSuccess()) {
                            tvCompanyName.setText(response.getData().getCompanyName());
                            // On success, getCompany() must be non-null: the tax number, bank
                            // name, bank account and licenses all come from it.
                            tvCompanyNum.setText(response.getData().getCompany().getTaxNum());
                            tvLegalName.setText(response.getData().getLegalPerson());
                            tvContact.setText(response.getData().getContact());

                            tvBailorName.setText(response.getData().getBailorName());
                            tvBailorPhone.setText(response.getData().getBailorPhone());
                            tvBailorCardId.setText(response.getData().getBailorCertNum());
                            // A null cert type shows the default name.
                            tvBailorType.setText(getCertTypeName(response.getData().getBailorCertType()));

                            tvBankName.setText(response.getData().getCompany().getBankName());
                            tvBankNum.setText(response.getData().getCompany().getBankAccount());

                            // Licenses go first, then contract files. For example, 2 licenses and
                            // 1 file give 3 cells with the licenses in the first two. A null
                            // source is skipped rather than added.
                            List<PersonContractDetialBean.FilesBean> list = new ArrayList<>();
                            if (response.getData().getCompany().getLicenses() != null)
                                list.addAll(response.getData().getCompany().getLicenses());
                            if (response.getData().getFiles() != null)
                                list.addAll(response.getData().getFiles());

                            // The files header is hidden only when both sources are empty. Nothing
                            // here makes it visible again.
                            if (list.isEmpty()) {
                                tvFiles.setVisibility(View.GONE);
                            }
                            adapter.setNewInstance(list);
                        } else {
                            ToastUtils.showToast(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Maps codes "1" to "4" and "7" to certificate names. Any other code falls back to the default
     * name, as does null.
     */
    private String getCertTypeName(String certType) {
        String name = "其他证件";
        if (certType == null) return name;
        // Matching is exact string equality, so codes like "01" or " 1" fall through to the
        // default name.
        if (certType.equals("1")) {
            name = "身份证";
        } else if (certType.equals("2")) {
            name = "护照";
        } else if (certType.equals("3")) {
            name = "港澳通行证";
        } else if (certType.equals("4")) {
            name = "台湾通行证";
        } else if (certType.equals("7")) {
            name = "军官证";
        }
        return name;
    }
}
