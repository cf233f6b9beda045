/*
 * Draws each FeeBill as a selectable bill row and reports check toggles through
 * OnBillItemSelectListener. convert sets the type label, amounts and dates. It then styles the
 * settlement button, the pay-state tag and the check icon from billStatus, additionStatus,
 * payAmount and overdue. The check icon's visibility also depends on paySwitch and selAllNum,
 * which the host sets through the setters. The setters do not refresh any rows, so a change shows
 * only once rows are bound again.
 */
package braneto.com.sighome.sigguanjia.person_contract.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.bill.activity.OnBillItemSelectListener;
import braneto.com.sighome.sigguanjia.request.bean.contract.FeeBill;
import braneto.com.sighome.sigguanjia.utils.Constants;

public class PersonContractPersonalBillAdapter extends BaseQuickAdapter<FeeBill, BaseViewHolder> {
  private OnBillItemSelectListener listener;
  /**
   * selAllNum and paySwitch decide whether the check icon is visible in convert; isC hides the
   * settlement button on bills that are not status 2.
   */
  int selAllNum = 0;
  boolean paySwitch = false;
  boolean isC ;

  public PersonContractPersonalBillAdapter(boolean isC, OnBillItemSelectListener listener) {
    super(R.layout.item_company_personal_bill_list, null);
    this.isC = isC;
    this.listener = listener;
  }

  @Override
  protected void convert(BaseViewHolder helper, FeeBill item) {
    // Maps billType 0 to 8 to a label; any other value sets nothing, so tv_type keeps whatever
    // text the view already holds.
    switch (item.getBillType()) {
      case 0:
        helper.setText(R.id.tv_type, "预定账单");
        break;
      case 1:
        helper.setText(R.id.tv_type, "系统账单");
        break;
      case 2:
        helper.setText(R.id.tv_type, "水电费账单");
        break;
      case 3:
        helper.setText(R.id.tv_type, "自定义账单");
        break;
      case 4:
        helper.setText(R.id.tv_type, "结租账单");
        break;
      case 5:
        helper.setText(R.id.tv_type, "退房账单");
        break;
      case 6:
        helper.setText(R.id.tv_type, "充值账单");
        break;
      case 7:
        helper.setText(R.id.tv_type, "记账");
        break;
      case 8:
        helper.setText(R.id.tv_type, "暖气账单");
        break;
    }
    helper.setText(R.id.tv_amount, Constants.priceFormat(item.getBillAmount()));
    // isDateStringSub cuts each date to its first 10 characters, and a null or empty date prints
    // as nothing.
    helper.setText(R.id.tv_bill_time, "账单周期: " + isDateStringSub(item.getBillBeginTime(), 10) + "至" + isDateStringSub(item.getBillEndTime(), 10));
    helper.setText(R.id.tv_should_pay, "应付日期: " + isDateStringSub(item.getShouldPaytime(), 10));
    helper.setText(R.id.tv_bill_should, "应收: ¥" + Constants.priceFormat(item.getPayAmount()));
    helper.setText(R.id.tv_bill_paid, "已收: ¥" + Constants.priceFormat(item.getPaidAmount()));
    helper.setImageResource(R.id.iv_pay_check, item.isSelected() ? R.drawable.common_checked : R.drawable.common_uncheck);
    // billStatus 2 hides both the settlement button and the pay-state tag. Every other status
    // enables the check icon, attaches the toggle listener and picks one of the tag styles below.
    if (item.getBillStatus() == 2) {
      helper.setVisible(R.id.tv_settlement, false);
      helper.setVisible(R.id.tv_pay_state,false);
    } else {
      helper.setVisible(R.id.tv_settlement, !isC);  //C端隐藏
      helper.setBackgroundResource(R.id.tv_settlement, R.drawable.bg_round_hourse_status_blue);
      helper.setTextColor(R.id.tv_settlement, 0xFF5B84FF);
      helper.setVisible(R.id.iv_pay_check, true);
      helper.setEnabled(R.id.iv_pay_check, true);
      // The click flips the bean's selected flag and picks the icon from the old value. It then
      // passes the item's current position and the new state to the listener.
      helper.findView(R.id.iv_pay_check).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          boolean selected = item.isSelected();
          item.setSelected(!selected);
          helper.setImageResource(R.id.iv_pay_check, selected ? R.drawable.common_uncheck : R.drawable.common_checked);
          listener.itemSelect(getItemPosition(item), !selected);
        }
      });
      if (item.getPayAmount() <= 0){
        // 不能缴
        helper.setImageResource(R.id.iv_pay_check, R.drawable.common_disable);
      }
      // A non-zero additionStatus takes priority over overdue: the check is disabled, the
      // under-review tag shows and the settlement button is greyed. Only when additionStatus is 0
      // does overdue == 1 show the overdue tag.
      if (item.getAdditionStatus() != 0){
        helper.setImageResource(R.id.iv_pay_check, R.drawable.common_disable);
        helper.setEnabled(R.id.iv_pay_check, false);
        helper.setVisible(R.id.tv_pay_state, true);
        helper.setText(R.id.tv_pay_state, "审核中");
        helper.setTextColor(R.id.tv_pay_state, 0xFFFFFFFF);
        helper.setBackgroundResource(R.id.tv_pay_state, R.drawable.bg_round_ff6010_2);
        helper.setBackgroundResource(R.id.tv_settlement, R.drawable.bg_f6f7f8_20);
        helper.setTextColor(R.id.tv_settlement, 0xFFCCCCCC);
      } else if (item.getOverdue() == 1) {
        helper.setVisible(R.id.tv_pay_state, true);
        helper.setText(R.id.tv_pay_state, "逾期");
        helper.setTextColor(R.id.tv_pay_state, 0xFFFF8484);
        helper.setBackgroundResource(R.id.tv_pay_state, R.drawable.bg_round_house_status_orange);
      } else {
        helper.setVisible(R.id.tv_pay_state, false);
      }
    }
    // The check stays clickable only for billStatus 1 with additionStatus 0 and a positive
    // payAmount. For example, payAmount 0 on a status-1 bill shows the disabled icon and ignores
    // taps.
    boolean isDis = item.getBillStatus() != 1 || item.getAdditionStatus() != 0 || item.getPayAmount() <= 0;
    helper.findView(R.id.iv_pay_check).setClickable(!isDis);
    // The icon shows only when paySwitch is on, billStatus is 1 and selAllNum is above 1. With
    // selAllNum 1 it is GONE even for a payable bill, and this overrides the visibility set
    // earlier in convert.
    helper.findView(R.id.iv_pay_check).setVisibility(!paySwitch || item.getBillStatus() != 1 || selAllNum <= 1 ? View.GONE : View.VISIBLE);
  }

  public void setSelAllNum(int selAllNum) {
    this.selAllNum = selAllNum;
  }

  public void setPaySwitch(boolean paySwitch) {
    this.paySwitch = paySwitch;
  }

  /**
   * Returns "" for null or empty input. Otherwise it returns at most the first maxLength
   * characters, so a 19-character timestamp with maxLength = 10 keeps 10.
   */
  public String isDateStringSub(String dateStr, int maxLength) {
    if (TextUtils.isEmpty(dateStr)) {
      return "";
    } else {
      if (dateStr.length() > maxLength) {
        return dateStr.substring(0, maxLength);
      } else {
        return dateStr;
      }
    }
  }
}
