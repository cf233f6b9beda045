/*
 * Shows a renter's bank cards, lets the user add or edit one, and returns a chosen card to the
 * caller. initViews reads renterId and bankId from the Intent, builds the adapter over the shared
 * bankList, and calls autoRefresh on the refresh layout; refresh() reloads the list through
 * getList. Adding and editing both open a RenterBankInfoDialog whose listener submits through
 * addBankAccount or editAccount. On success, each of these reloads the list and cancels the
 * dialog. Tapping a row checks the card and finishes with result code 101, passing the card as
 * "bankCard".
 */
package braneto.com.sighome.sigguanjia.house.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.bean.BaseResponse;
import braneto.com.sighome.sigguanjia.dialog.RenterBankInfoDialog;
import braneto.com.sighome.sigguanjia.house.adapter.BankAccountAdapter;
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.person_contract.bean.FeeBillPayDTO;
import braneto.com.sighome.sigguanjia.utils.RegrexUtils;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;

public class RefundAccountActivity extends AbstractBaseActivity implements BankAccountAdapter.OnItemClickListener, BaseRefreshListener {
    @BindView(R.id.rv_bank)
    RecyclerView rvBank;
    @BindView(R.id.id_empty_view)
    View emptyView;
    @BindView(R.id.layout_refresh)
    PullToRefreshLayout layoutRefresh;

    private BankAccountAdapter adapter;
    /**
     * Id of the card the caller marked as current, or 0 when the extra is absent. The adapter uses
     * it to mark that row, and editAccount compares edited cards against it.
     */
    private Integer bankId;
    /**
     * Owner of the cards. It is stamped on every added or edited card and sent to getBankCard as a
     * string, and it is 0 when the extra is absent.
     */
    private int renterId;
    /**
     * The adapter and getList share this list. getList changes its contents in place, so the
     * adapter always holds the same list object.
     */
    private List<FeeBillPayDTO.BankCardBean> bankList = new ArrayList<>();

    @Override
    public void initViews() {
        setTitle("退款账号");
        renterId = getIntent().getIntExtra("renterId", 0);
        bankId = getIntent().getIntExtra("bankId", 0);
        layoutRefresh.setRefreshListener(this);
        // Only pull-to-refresh is used here; loadMore just ends the load-more state.
        layoutRefresh.setCanLoadMore(false);
        adapter = new BankAccountAdapter(mContext, bankList, this);
        adapter.setBankId(bankId);
        rvBank.setAdapter(adapter);
        layoutRefresh.autoRefresh();
    }

    @OnClick(R.id.tv_add)
    public void onClicks(View view) {
        switch (view.getId()) {
            case R.id.tv_add:
                RenterBankInfoDialog bankInfoDialog = new RenterBankInfoDialog(mContext);
                bankInfoDialog.setListener((bank, dialog) -> addBankAccount(bank, dialog));
                bankInfoDialog.show();
                bankInfoDialog.setTitle("新增");
                break;
        }
    }

    private void addBankAccount(FeeBillPayDTO.BankCardBean bankCard, RenterBankInfoDialog dialog) {
        showWaitingDialog("提交中...");
        // Sets the owner before submitting, so the new card is saved under this renter.
        bankCard.setRenterId(renterId);
        RetrofitUitls.getApi()
                .addBank(bankCard)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<Object>>() {
                    @Override
                    public void onNext(BaseResponse<Object> objectBaseResponse) {
                        super.onNext(objectBaseResponse);
                        dismissDialog();
                        if (objectBaseResponse.isSuccess()) {
                            // The list is reloaded and the dialog closed only on success. A failed
                            // save keeps the dialog open so the user can correct the entry.
                            getList();
                            ToastUtils.showToast("添加成功");
                            dialog.cancel();
                        } else {
                            ToastUtils.showToast(objectBaseResponse.getMessage());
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

    private void editAccount(FeeBillPayDTO.BankCardBean bank, RenterBankInfoDialog dialog) {
        showWaitingDialog("修改中...");
        bank.setRenterId(renterId);
        RetrofitUitls.getApi()
                .modifyBankCard(bank.getId(), bank)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<Object>>() {
                    @Override
                    public void onNext(BaseResponse<Object> objectBaseResponse) {
                        super.onNext(objectBaseResponse);
                        dismissDialog();
                        if (objectBaseResponse.isSuccess()) {
                            getList();
                            // For example, the caller passed bankId 5 and the user edits card 5.
                            // The edited card is set as result 101, so the caller gets the new
                            // details when this screen finishes, even if no row is tapped.
                            if (bankId.equals(bank.getId())) {
                                Intent intent = new Intent();
                                intent.putExtra("bankCard",  bank);
                                setResult(101, intent);
                            }
                            ToastUtils.showToast("修改成功");
                            dialog.cancel();
                        } else {
                            ToastUtils.showToast(objectBaseResponse.getMessage());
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

    private void getList() {
        RetrofitUitls.getApi()
                .getBankCard("" + renterId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<List<FeeBillPayDTO.BankCardBean>>>() {
                    @Override
                    public void onNext(BaseResponse<List<FeeBillPayDTO.BankCardBean>> baseResponse) {
                        super.onNext(baseResponse);
                        if (baseResponse.isSuccess() && baseResponse.getData() != null) {
                            // Clearing and refilling keeps the adapter's list. On a failed reply,
                            // the old rows stay on screen.
                            bankList.clear();
                            bankList.addAll(baseResponse.getData());
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.showToast(baseResponse.getMessage());
                        }
                        // The spinner stops on both a reply and an error. Only a reply updates the
                        // empty view; the error path leaves it as it was.
                        layoutRefresh.finishRefresh();
                        emptyView.setVisibility(bankList == null || bankList.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void showErrorMessage(Throwable e) {
                        ToastUtils.showToast(e.getMessage());
                        layoutRefresh.finishRefresh();
                    }
                });
    }

    @Override
    public void onClick(int position) {
        FeeBillPayDTO.BankCardBean bankCardBean = bankList.get(position);
        // All four fields must be filled in before the format checks below run.
        if (TextUtils.isEmpty(bankCardBean.getBankcardNum()) || TextUtils.isEmpty(bankCardBean.getBankcardName()) || TextUtils.isEmpty(bankCardBean.getCardHolder()) || TextUtils.isEmpty(bankCardBean.getBranchName())) {
            ToastUtils.showToast(getString(R.string.bankCardNoAll));
            return;
        }
        // isNotBankNum is true for a wrong number, so unlike the other three checks it is not negated.
        if (RegrexUtils.isNotBankNum(bankCardBean.getBankcardNum()) || !RegrexUtils.isBankName(bankCardBean.getBankcardName()) || !RegrexUtils.isCardHolder(bankCardBean.getCardHolder()) || !RegrexUtils.isBankName(bankCardBean.getBranchName())) {
            ToastUtils.showToast("银行卡信息有误");
            return;
        }
        Intent intent = new Intent();
        // Returns the card object from the list itself, as shown in the row.
        intent.putExtra("bankCard", bankList.get(position));
        setResult(101, intent);
        finish();
    }

    @Override
    public void onEdit(int position) {
        RenterBankInfoDialog bankInfoDialog = new RenterBankInfoDialog(mContext);
        bankInfoDialog.setListener((bank, dialog) -> editAccount(bank, dialog));
        // The dialog starts filled with the tapped card. editAccount then uses the edited card's
        // own id to choose which card to modify.
        bankInfoDialog.setBankCard(bankList.get(position));
        bankInfoDialog.show();
        bankInfoDialog.setTitle("编辑");
    }

    @Override
    public void refresh() {
        getList();
    }

    @Override
    public void loadMore() {
        layoutRefresh.finishLoadMore();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_refund_account;
    }
}
