/*
 * Binds price-change approval items to rows of the item_price_verify layout for a RecyclerView, on
 * top of CommonAdapter. A row whose change type is 0 is a single-apartment change: it shows the
 * building address, the new monthly rent and the percentage change from the original rent. Any
 * other change type is a batch adjustment: it shows the village name, a type label and a direction
 * or amount text built by setTypeChange and then setAmountText. Tapping a row goes through
 * toDetail, which opens the verify or the request detail screen depending on isVerify.
 */
package braneto.com.sighome.sigguanjia.verify.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.utils.Constants;
import braneto.com.sighome.sigguanjia.verify.activity.PriceAskDetailActivity;
import braneto.com.sighome.sigguanjia.verify.activity.PriceVerifyDetailActivity;
import braneto.com.sighome.sigguanjia.verify.bean.ContentBean;
import braneto.com.sighome.sigguanjia.verify.bean.VerifyBean;

/**
 * 文件描述：审核中、审核之后租金变化的适配器
 */
public class PriceListAdapter extends CommonAdapter<PriceListAdapter.MyViewHolder> {
    /**
     * Rows are bound through CommonAdapter; list, status and isVerify go to it and the hooks below
     * read list, context, isVerify and status from it.
     */
    public PriceListAdapter(Context context, List<VerifyBean> list, int status, boolean isVerify) {
        super(context, list, status, isVerify);
    }

    /**
     * All four status hooks only write an empty log entry and change no view, so price rows look
     * the same whatever status CommonAdapter passes them in.
     */
    @Override
    protected void initWaitView(PriceListAdapter.MyViewHolder holder) {
        Log.i("", "");
    }

    @Override
    protected void initPassView(PriceListAdapter.MyViewHolder holder) {
        Log.i("", "");
    }

    @Override
    protected void initRejectView(PriceListAdapter.MyViewHolder holder) {
        Log.i("", "");
    }

    @Override
    protected void initCancelView(PriceListAdapter.MyViewHolder holder) {
        Log.i("", "");
    }


    @Override
    protected void initNormalView(@NonNull PriceListAdapter.MyViewHolder holder, int position) {
        // Change type 0 is the single-apartment case and every other value is a batch. Holders are
        // recycled, so each branch sets the visibility of every view it toggles; a row reused from
        // the other branch then keeps no stale layout.
        if (list.get(position).getContent().getChangeType() == 0) {
            holder.tvPatchType.setVisibility(View.GONE);
            holder.tvPriceMonth.setVisibility(View.VISIBLE);
            holder.tvAmountHint.setVisibility(View.VISIBLE);
            holder.tvPriceMoney.setText("调整后月租价格");
            holder.tvPriceMonthCent.setVisibility(View.VISIBLE);
            holder.ivPriceMonth.setVisibility(View.VISIBLE);
            holder.itemPriceRoom.setText(String.format(context.getString(R.string.string_build), list.get(position).getContent().getVillageName(), list.get(position).getContent().getBuildName(), list.get(position).getContent().getApartName()));
            // A null new price leaves the month text empty instead of formatting it.
            if (list.get(position).getContent().getChangePrice() != null) {
                holder.tvPriceMonth.setText(Constants.priceFormat(list.get(position).getContent().getChangePrice().doubleValue()));
            } else {
                holder.tvPriceMonth.setText("");
            }
            // The ratio is computed only when both prices are present and the original is
            // non-zero, which keeps the division below from dividing by zero. Otherwise the row
            // shows the grey "unchanged" icon and text.
            if (list.get(position).getContent().getChangePrice() != null&&list.get(position).getContent().getOriginalPrice()!=null&&list.get(position).getContent().getOriginalPrice() != 0) {
                //相比现价上浮或下降比例=（调整后价格-公寓当前价格）÷公寓当前价格
                if (list.get(position).getContent().getChangePrice() > list.get(position).getContent().getOriginalPrice()) {
                    holder.ivPriceMonth.setImageResource(R.drawable.icon_up_curve);
                    holder.tvPriceMonthCent.setTextColor(context.getColor(R.color.color_50D9D2));
                } else {
                    holder.ivPriceMonth.setImageResource(R.drawable.icon_down_curve);
                    holder.tvPriceMonthCent.setTextColor(Color.parseColor("#FF8484"));
                }
                float percentage = (list.get(position).getContent().getChangePrice() - list.get(position).getContent().getOriginalPrice()) / list.get(position).getContent().getOriginalPrice();
                // Math.abs drops the sign because the icon and colour already show the direction.
                // "%.2f" keeps two decimals and "%%" prints a literal percent sign.
                holder.tvPriceMonthCent.setText(String.format("%.2f%%", Math.abs(percentage)*100.0));
            }else {
                holder.ivPriceMonth.setImageResource(R.drawable.icon_bub);
                holder.tvPriceMonthCent.setTextColor(Color.parseColor("#C0C4CC"));
                holder.tvPriceMonthCent.setText("不变");
            }
        } else {
            holder.tvPatchType.setVisibility(View.VISIBLE);
            holder.tvPriceMonth.setVisibility(View.GONE);
            holder.tvAmountHint.setVisibility(View.GONE);
            holder.tvPriceMoney.setText("批量调价：");
            // getTypeText turns the numeric batch type into its label. Type 0 never reaches this
            // call because of the branch above.
            holder.tvPatchType.setText(getTypeText(list.get(position).getContent().getChangeType()));
            holder.itemPriceRoom.setText(list.get(position).getContent().getVillageName());
            // Order matters: setTypeChange writes the up/down word into tvPriceMonthCent, and
            // setAmountText may then overwrite that text with the amount description.
            setTypeChange(holder, list.get(position).getContent());
            setAmountText(holder, list.get(position).getContent());
        }


    }

    /**
     * Only batch types 1 and 2 show the direction views; a null bean or any other type hides them.
     * Inside, a null changeDescAsc means unchanged, 0 means up and 1 means down. Any other value
     * changes nothing, so a recycled row keeps its previous icon and text.
     */
    private void setTypeChange(PriceListAdapter.MyViewHolder holder, ContentBean contentBean) {
        if (contentBean != null && (contentBean.getChangeType() == 1 || contentBean.getChangeType() == 2)) {
            holder.ivPriceMonth.setVisibility(View.VISIBLE);
            holder.tvPriceMonthCent.setVisibility(View.VISIBLE);
            if (contentBean.getChangeDescAsc() == null) {
                holder.tvPriceMonthCent.setText("不变");
                holder.ivPriceMonth.setImageResource(R.drawable.icon_bub);
                holder.tvPriceMonthCent.setTextColor(Color.parseColor("#C0C4CC"));
            } else if (contentBean.getChangeDescAsc() == 0) {
                holder.tvPriceMonthCent.setText("上浮");
                holder.ivPriceMonth.setImageResource(R.drawable.icon_up_curve);
                holder.tvPriceMonthCent.setTextColor(context.getColor(R.color.color_50D9D2));
            } else if (contentBean.getChangeDescAsc() == 1) {
                holder.tvPriceMonthCent.setText("下降");
                holder.ivPriceMonth.setImageResource(R.drawable.icon_down_curve);
                holder.tvPriceMonthCent.setTextColor(Color.parseColor("#FF8484"));
            }
        } else {
            holder.ivPriceMonth.setVisibility(View.GONE);
            holder.tvPriceMonthCent.setVisibility(View.GONE);
        }
    }

    /**
     * Writes text only when both changeDescAsc and changeMethod are non-null and the method is 0
     * or 1. changeAmount must then be a numeric string, because Float.parseFloat throws on null or
     * non-numeric input. Method 0 formats a fixed amount, so "50" gives 按固定金额50.00元. Method 1
     * treats the value as a fraction and truncates it to a whole percent, so "0.5" gives
     * 按租金百分比50%.
     */
    private void setAmountText(PriceListAdapter.MyViewHolder holder, ContentBean contentBean) {
        if (contentBean.getChangeDescAsc() != null) {
            if (contentBean.getChangeMethod() != null) {
                if (contentBean.getChangeMethod() == 0) {
                    holder.tvPriceMonthCent.setText(String.format("按固定金额%.2f元", Float.parseFloat(contentBean.getChangeAmount())));
                } else if (contentBean.getChangeMethod() == 1) {
                    holder.tvPriceMonthCent.setText(String.format("按租金百分比%d%%", (int) (Float.parseFloat(contentBean.getChangeAmount()) * 100)));
                }
            }
        }
    }

    @Override
    protected void toDetail(VerifyBean verifyBean) {
        // The context is cast to Activity, so this adapter must be built with an Activity context.
        // Both screens start with request code 0 and get the item id. Only the verify screen also
        // gets the list status.
        if (isVerify) {
            ((Activity) context).startActivityForResult(new Intent(context,
                    PriceVerifyDetailActivity.class).putExtra("id",verifyBean.getId()).putExtra("status",status), 0);
        } else {
            ((Activity) context).startActivityForResult(new Intent(context,
                    PriceAskDetailActivity.class).putExtra("id",verifyBean.getId()), 0);
        }
    }

    @NonNull
    @Override
    public PriceListAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false applies the parent's layout params
        // and leaves attaching the row to RecyclerView.
        return new PriceListAdapter.MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_price_verify, parent, false));

    }

    /**
     * Looks up the row's views once when the row is inflated, so binding a recycled row does no
     * further findViewById calls.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView itemPriceRoom;
        TextView tvPriceMonth;
        ImageView ivPriceMonth;
        TextView tvPriceMonthCent;
        TextView tvPatchType;
        TextView tvAmountHint;
        TextView tvPriceMoney;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            itemPriceRoom = itemView.findViewById(R.id.item_price_room);
            tvPriceMonth = itemView.findViewById(R.id.tv_price_month);
            ivPriceMonth = itemView.findViewById(R.id.iv_price_month);
            tvPriceMonthCent = itemView.findViewById(R.id.tv_price_month_cent);
            tvPatchType = itemView.findViewById(R.id.tv_patch_type);
            tvAmountHint = itemView.findViewById(R.id.tv_amount_hint);
            tvPriceMoney = itemView.findViewById(R.id.tv_price_money);
        }
    }

    /**
     * Maps a batch change type to its label. Types 3 and 4 share the same label, and any value
     * outside 0–4 gets 未知.
     */
    private String getTypeText(int type) {
        String typeStr = "";
        switch (type) {
            case 0:
                typeStr = "";
                break;
            case 1:
                typeStr = "按门店";
                break;
            case 2:
                typeStr = "按户型";
                break;
            case 3:
            case 4:
                typeStr = "导入房价";
                break;
            default:
                typeStr = "未知";
                break;
        }
        return typeStr;
    }
}
