package braneto.com.sighome.sigguanjia.dialog;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import braneto.com.sighome.sigguanjia.person_contract.bean.FeeBillPayDTO;
import braneto.com.sighome.sigguanjia.utils.RegrexUtils;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;

/**
 * Bottom sheet to add or edit a renter's refund bank account: holder, bank, card number and
 * branch. 保存 checks the fields and hands a filled BankCardBean (keeping the id of a card being
 * edited) and this dialog to the listener, which saves it and closes the dialog on success; a
 * failed save leaves the entries in place.
 */
public class RenterBankInfoDialog extends AbstractBaseDialog {

    private final TextView tvTitle;
    private final EditText edHolder;
    private final EditText edBankName;
    private final EditText edBankNum;
    private final EditText edBranch;
    private FeeBillPayDTO.BankCardBean bankCard;
    private BankInfoListener listener;

    public RenterBankInfoDialog(Context context) {
        super(context);
        LinearLayout panel = DialogViews.panel(context, true);
        tvTitle = DialogViews.title(context, "退款账户");
        panel.addView(tvTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        edHolder = DialogViews.inputRow(panel, "持卡人", "请输入持卡人姓名", 0);
        edBankName = DialogViews.inputRow(panel, "开户行", "请输入开户银行", 0);
        edBankNum = DialogViews.inputRow(panel, "卡号", "请输入银行卡号", InputType.TYPE_CLASS_NUMBER);
        edBranch = DialogViews.inputRow(panel, "支行", "请输入开户支行", 0);
        TextView[] buttons = DialogViews.buttonRow(panel, "取消", "保存");
        buttons[0].setOnClickListener(v -> cancel());
        buttons[1].setOnClickListener(v -> save());
        setContentView(panel);
        DialogViews.bottomWindow(this);
    }

    @Override
    public void setTitle(CharSequence title) {
        // A given title is put in front of the fixed label, so "X" shows as "X退款账户"; null restores
        // the plain label.
        tvTitle.setText(title == null ? "退款账户" : title + "退款账户");
    }

    /**
     * The card to edit; its values fill the fields.
     */
    public void setBankCard(FeeBillPayDTO.BankCardBean bankCard) {
        // A null card only clears the card being edited. The fields keep whatever text they
        // already hold.
        this.bankCard = bankCard;
        if (bankCard != null) {
            edHolder.setText(bankCard.getCardHolder());
            edBankName.setText(bankCard.getBankcardName());
            edBankNum.setText(bankCard.getBankcardNum());
            edBranch.setText(bankCard.getBranchName());
        }
    }

    public void setListener(BankInfoListener listener) {
        this.listener = listener;
    }

    private void save() {
        String holder = edHolder.getText().toString().trim();
        String bankName = edBankName.getText().toString().trim();
        // All spaces are removed, inner ones included, not just trimmed. A number typed in groups
        // of four is therefore checked and stored without gaps.
        String bankNum = edBankNum.getText().toString().replace(" ", "");
        String branch = edBranch.getText().toString().trim();
        if (TextUtils.isEmpty(holder)) {
            ToastUtils.showToast("请输入持卡人姓名");
            return;
        }
        if (TextUtils.isEmpty(bankName)) {
            ToastUtils.showToast("请输入开户银行");
            return;
        }
        // The checks run in field order and stop at the first failure, so only one toast shows at
        // a time.
        if (RegrexUtils.isNotBankNum(bankNum)) {
            ToastUtils.showToast("请输入正确的银行卡号");
            return;
        }
        if (TextUtils.isEmpty(branch)) {
            ToastUtils.showToast("请输入开户支行");
            return;
        }
        FeeBillPayDTO.BankCardBean bean = new FeeBillPayDTO.BankCardBean();
        // The id, bankcardId, billId and renterId are copied only when an existing card is being
        // edited. A new card leaves them unset.
        if (bankCard != null) {
            bean.setId(bankCard.getId());
            bean.setBankcardId(bankCard.getBankcardId());
            bean.setBillId(bankCard.getBillId());
            bean.setRenterId(bankCard.getRenterId());
        }
        bean.setCardHolder(holder);
        bean.setBankcardName(bankName);
        bean.setBankcardNum(bankNum);
        bean.setBranchName(branch);
        // When a listener is set, the dialog stays open and the listener decides when to dismiss
        // it. Without a listener, saving just closes the dialog.
        if (listener != null) {
            listener.onSave(bean, this);
        } else {
            dismiss();
        }
    }

    /**
     * Receives the entered card and this dialog (to close it once saved).
     */
    public interface BankInfoListener {
        void onSave(FeeBillPayDTO.BankCardBean bankCard, RenterBankInfoDialog dialog);
    }
}
