/*
 * Lists the changes in a contract amendment with BaseQuickAdapter, one ChangeItem per row. Each
 * row shows a type label, the old value and the new value. A strike line is sized to the old
 * value's pixel width, so the old text looks crossed out. The changeType code decides the label,
 * how each value is formatted, and whether the line shows. For payment-period changes (type 0)
 * both values must be numeric strings; other types use the strings as they are.
 */
package braneto.com.sighome.sigguanjia.verify.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.verify.bean.ContractContentBean;

public class ChangeContractItemAdapter extends BaseQuickAdapter<ContractContentBean.ChangeItem, BaseViewHolder> {

    /**
     * Binds every row to the adapter_change_contract layout; convert fills it.
     */
    public ChangeContractItemAdapter(){
        super(R.layout.adapter_change_contract);
    }

    @Override
    protected void convert(BaseViewHolder holder, ContractContentBean.ChangeItem changeItem) {
        holder.setText(R.id.tv_change_renter,getChangeTypeName(changeItem.getChangeType()));
        holder.setText(R.id.tv_change_renter_after,getAfterValue(changeItem));
        // The line is hidden only for type 6 (adding a co-resident), whose old value is "--", so
        // nothing is struck through.
        holder.setVisible(R.id.line_delete_four,changeItem.getChangeType()!=6);
        // The old-value text is measured and set through measureWidth, so the line's width matches
        // exactly what is displayed.
        measureWidth(holder.getView(R.id.tv_change_renter_before),getBeforeValue(changeItem),holder.getView(R.id.line_delete_four));
    }

    /**
     * 重新测量横线宽度
     */
    private void measureWidth(TextView textView,String str,View view) {
        // measureText gives the string's width in pixels with this TextView's own paint; the float
        // is cut to an int, so 48.7 becomes 48.
        int width = (int) textView.getPaint().measureText(str);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = width;//才起到了后面横线的测量
        view.setLayoutParams(layoutParams);
        // The text is set after the line is sized. Measuring uses str directly, so this order does
        // not change the width.
        textView.setText(str);
    }

    /**
     * Codes 3, 4, 5 and any other unlisted value give an empty label.
     */
    private String getChangeTypeName(int changeType){
        String name = "";
        if (changeType==0){
            name ="付款周期";
        }else if (changeType==1){
            name ="租金";
        }else if (changeType==2){
            name ="租期结束日期";
        }else if (changeType==6){
            name ="添加同住人";
        } else if (changeType==7){
            name ="删除同住人";
        }else if (changeType==8){
            name ="更换主签人";
        }
        return name;
    }

    private String getBeforeValue(ContractContentBean.ChangeItem item){
        String beforeValue;
        if (item.getChangeType()==0){
            // Integer.parseInt throws NumberFormatException on a non-numeric old value. "1"
            // becomes "季付".
            beforeValue = setPayPeriod(Integer.parseInt(item.getBeforeValue()));
        }else if (item.getChangeType()==1){
            // Rent values are shown as given with a suffix, so "2000" becomes "2000元/月".
            beforeValue = String.format("%s元/月", item.getBeforeValue());
        }else if (item.getChangeType()==6){
            beforeValue ="--";
        }else {
            // For type 7 (removing a co-resident) the removed person is changeValue, so it is
            // shown as the old value and the new value becomes "--".
            if (item.getChangeType()==7){
                beforeValue = item.getChangeValue();
            }else {
                //包括租金公积金当新提交的未审核或未创建合同时无法获取到之前的值 显示为空
                beforeValue = TextUtils.isEmpty(item.getBeforeValue())? " ":item.getBeforeValue();
            }

        }
        return beforeValue;
    }

    private  String getAfterValue(ContractContentBean.ChangeItem item){
        String afterValue ;
        if (item.getChangeType()==0){
            afterValue = setPayPeriod(Integer.parseInt(item.getChangeValue()));
        }else if (item.getChangeType()==1){
            afterValue = String.format("%s元/月", item.getChangeValue());
        }else if (item.getChangeType()==7){
            afterValue = "--";
        } else {
            afterValue = item.getChangeValue();
        }
        return afterValue;
    }

    /**
     * Turns a payment-period code into its label. Codes 0 to 4 are mapped; any other value gives
     * an empty string.
     */
    private String setPayPeriod(int payPeriod){
        String content = "";
        switch (payPeriod){
            case 0:
                content ="月付";
                break;
            case 1:
                content ="季付";
                break;
            case 2:
                content ="半年付";
                break;
            case 3:
                content ="年付";
                break;
            case 4:
                content ="一次性付清";
                break;
        }
        return content;
    }
}
