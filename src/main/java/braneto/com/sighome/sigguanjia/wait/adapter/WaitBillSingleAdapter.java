package braneto.com.sighome.sigguanjia.wait.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;

import java.util.List;
import java.util.Objects;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.bill.activity.BillDetailActivity;
import braneto.com.sighome.sigguanjia.bill.bean.BillDetailBean;
import braneto.com.sighome.sigguanjia.utils.TimeUtils;
import braneto.com.sighome.sigguanjia.wait.activity.WaitBillListActivity;

/**
 * Plain RecyclerView adapter for pending bills. Only system bills (type 1) and utility bills (type
 * 2) get a checkbox and a due or overdue tag. The Context must be a WaitBillListActivity, because
 * a row tap casts it to start the detail screen.
 */
public class WaitBillSingleAdapter extends RecyclerView.Adapter<WaitBillSingleAdapter.MyViewHolder> {
    private Context context;
    private List<BillDetailBean> list;
    private OnItemCallListener listener;
    private boolean settlePrivacy = false;

    public WaitBillSingleAdapter(Context context, List<BillDetailBean> list, OnItemCallListener listener, boolean settlePrivacy) {
        this.context = context;
        this.list = list;
        this.listener = listener;
        this.settlePrivacy = settlePrivacy;
    }


    @Override
    public WaitBillSingleAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WaitBillSingleAdapter.MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_wait_bill_single, parent, false));
    }

    //只有系统账单和水电费账单可以手动选择
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(MyViewHolder holder, int i) {
        holder.tvBuild.setText(String.format("%s·%s", list.get(i).getBuildName(), list.get(i).getApartName()));
        // Bill type codes map to fixed labels; any code not listed shows the unknown-type label.
        switch (list.get(i).getBillType()) {
            case 0:
                holder.tvType.setText("预定账单");
                break;
            case 1:
                holder.tvType.setText("系统账单");
                break;
            case 2:
                holder.tvType.setText("水电费账单");
                break;
            case 3:
                holder.tvType.setText("自定义账单");
                break;
            case 4:
                holder.tvType.setText("结租账单");
                break;
            case 5:
                holder.tvType.setText("退房账单");
                break;
            case 6:
                holder.tvType.setText("充值账单");
                break;
            case 7:
                holder.tvType.setText("记账");
                break;
            case 8:
                holder.tvType.setText("暖气账单");
                break;
            default:
                holder.tvType.setText("未知类型账单");
                break;
        }
        holder.tvNumber.setText(String.valueOf(list.get(i).getPayAmount()));
        // Only the date part is kept: the text before the first space. For "2024-05-01 00:00:00"
        // this gives "2024-05-01". A null begin or end time throws here.
        holder.tvPeriod.setText(String.format("账单周期: %s至%s", list.get(i).getBillBeginTime().split(" ")[0], list.get(i).getBillEndTime().split(" ")[0]));
        holder.tvRenter.setText(list.get(i).getRenterName());
        // The position is read when the tap happens, not from the bind index, so the click still
        // points at the right item after rows shift.
        holder.ivCall.setOnClickListener(v -> {
            listener.onItemCall(list.get(holder.getLayoutPosition()).getRenterPhone());
        });
        // Selection state lives in each bean; the adapter only draws it. Toggling is left to the
        // listener's onItemClick.
        if (list.get(i).getBillType() == 1 || list.get(i).getBillType() == 2) {
            holder.tvRemain.setVisibility(View.VISIBLE);
            if (list.get(i).isSelected()) {
                holder.ivCheck.setImageResource(R.drawable.common_checked);
            } else {
                holder.ivCheck.setImageResource(R.drawable.common_uncheck);
            }
            if (list.get(i).getOverdue() == 1) {
                holder.tvDay.setVisibility(View.VISIBLE);
                holder.tvDay.setBackgroundColor(Color.parseColor("#FFECE3"));
                holder.tvDay.setTextColor(Color.parseColor("#FF6010"));
                holder.tvDay.setText(String.format("逾期%d天", list.get(i).getOverdueDays()));
            } else if (list.get(i).getOverdue() == 0) {
                holder.tvDay.setVisibility(View.VISIBLE);
                holder.tvDay.setBackgroundColor(Color.parseColor("#E7F1FF"));
                holder.tvDay.setTextColor(Color.parseColor("#1677FF"));
                // Days from today until the bill end date. requireNonNull turns a parse failure
                // into an immediate exception instead of passing null on.
                int daysLeft = TimeUtils.getDistanceOfTwoDate(TimeUtils.getDateFormat(), Objects.requireNonNull(TimeUtils.stringTimeParseDate(list.get(i).getBillEndTime(), "yyyy-MM-dd")));
                holder.tvDay.setText(String.format("%d天内待支付", daysLeft));
            }
        } else {
            // This branch hides tvRemain; the checkable branch shows it again for recycled views.
            holder.ivCheck.setImageResource(R.drawable.common_false);
            holder.tvRemain.setVisibility(View.INVISIBLE);
            holder.tvDay.setVisibility(View.GONE);
        }
        holder.ivCheck.setOnClickListener(v -> listener.onItemClick(holder.getLayoutPosition()));
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, BillDetailActivity.class);
            intent.putExtra("id", list.get(holder.getLayoutPosition()).getId());
            intent.putExtra("payment", "月付");
            intent.putExtra("settlePrivacy", settlePrivacy);
            // Started with request code 1 so the list activity can receive the result.
            ActivityUtils.startActivityForResult(((WaitBillListActivity) context), intent, 1);
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return list == null ? 0 : list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView ivCheck, ivCall;
        TextView tvBuild, tvType, tvNumber, tvPeriod, tvRemain, tvDay, tvRenter;

        public MyViewHolder(View view) {
            super(view);
            ivCheck = view.findViewById(R.id.iv_check);
            ivCall = view.findViewById(R.id.iv_call);
            tvBuild = view.findViewById(R.id.tv_build);
            tvType = view.findViewById(R.id.tv_type);
            tvNumber = view.findViewById(R.id.tv_number);
            tvPeriod = view.findViewById(R.id.tv_period);
            tvRemain = view.findViewById(R.id.tv_remain);
            tvDay = view.findViewById(R.id.tv_day);
            tvRenter = view.findViewById(R.id.tv_renter);
        }
    }

    public interface OnItemCallListener {
        void onItemCall(String phone);

        void onItemClick(int position);
    }

}
