package braneto.com.sighome.sigguanjia.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import braneto.com.sighome.sigguanjia.verify.bean.CompanyRefundContentBean;

/**
 * Bottom sheet with the details of the company of an enterprise contract (name, tax number,
 * legal person, contact, bank account and the authorised agent), closed with 关闭. Fields the
 * company does not have show "--"; with no company every field does.
 */
public class CompanyDetailDialog extends AbstractBaseDialog {

    private final TextView tvName;
    private final TextView tvTaxNum;
    private final TextView tvLegalPerson;
    private final TextView tvContact;
    private final TextView tvBankName;
    private final TextView tvBankAccount;
    private final TextView tvBailorName;
    private final TextView tvBailorPhone;
    private final TextView tvBailorCertNum;

    public CompanyDetailDialog(Context context) {
        super(context);
        LinearLayout panel = DialogViews.panel(context, true);
        panel.addView(DialogViews.title(context, "企业信息"), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        tvName = row(rows, "企业名称");
        tvTaxNum = row(rows, "税号");
        tvLegalPerson = row(rows, "法人");
        tvContact = row(rows, "联系方式");
        tvBankName = row(rows, "开户银行");
        tvBankAccount = row(rows, "银行账号");
        tvBailorName = row(rows, "委托人");
        tvBailorPhone = row(rows, "委托人电话");
        tvBailorCertNum = row(rows, "委托人证件");
        ScrollView scroll = new ScrollView(context);
        scroll.addView(rows);
        panel.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        panel.addView(DialogViews.line(context));
        TextView close = DialogViews.button(context, "关闭", DialogViews.BLUE);
        close.setOnClickListener(v -> dismiss());
        panel.addView(close, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DialogViews.dp(context, 48)));
        setContentView(panel);
        DialogViews.bottomWindow(this);
        setInfo(null);
    }

    private static TextView row(LinearLayout parent, String label) {
        Context context = parent.getContext();
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        int padding = DialogViews.dp(context, 16);
        row.setPadding(padding, DialogViews.dp(context, 8), padding, DialogViews.dp(context, 8));
        row.addView(DialogViews.text(context, label, 14, DialogViews.GREY), new LinearLayout.LayoutParams(DialogViews.dp(context, 90), ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView value = DialogViews.text(context, "", 14, DialogViews.TEXT);
        value.setGravity(Gravity.END);
        row.addView(value, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        parent.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return value;
    }

    /**
     * Shows the company; null clears the fields.
     */
    public void setInfo(CompanyRefundContentBean.Company company) {
        boolean none = company == null;
        tvName.setText(show(none ? null : company.getCompanyName()));
        tvTaxNum.setText(show(none ? null : company.getTaxNum()));
        tvLegalPerson.setText(show(none ? null : company.getLegalPerson()));
        tvContact.setText(show(none ? null : company.getContact()));
        tvBankName.setText(show(none ? null : company.getBankName()));
        tvBankAccount.setText(show(none ? null : company.getBankAccount()));
        tvBailorName.setText(show(none ? null : company.getBailorName()));
        tvBailorPhone.setText(show(none ? null : company.getBailorPhone()));
        tvBailorCertNum.setText(show(none ? null : company.getBailorCertNum()));
    }

    private static String show(String value) {
        return value == null || value.isEmpty() ? "--" : value;
    }
}
