/*
 * Binds coupon listing and issuing entries into list rows using CommonAdapter's list, status and
 * isVerify. initNormalView labels each row with a request-type string built by getTypeStr, plus
 * the coupon name, kind and operator. The four status hooks are empty, so rows look the same in
 * every status. toDetail opens the listing review or application screen depending on isVerify.
 */
package braneto.com.sighome.sigguanjia.verify.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.verify.activity.CouponListingApplyActivity;
import braneto.com.sighome.sigguanjia.verify.activity.CouponListingVerifyActivity;
import braneto.com.sighome.sigguanjia.verify.bean.VerifyBean;

public class CouponListNewAdapter extends CommonAdapter<CouponListNewAdapter.MyViewHolder> {

    /**
     * The constructor is protected, so only classes in this package or subclasses can create the
     * adapter. The last argument is passed to CommonAdapter and read back as isVerify.
     */
    protected CouponListNewAdapter(Context context, List<VerifyBean> list, int status, boolean isVerifyPage) {
        super(context, list, status, isVerifyPage);
    }

    @Override
    protected void initWaitView(MyViewHolder holder) {

    }

    @Override
    protected void initPassView(MyViewHolder holder) {

    }

    @Override
    protected void initRejectView(MyViewHolder holder) {

    }

    @Override
    protected void initCancelView(MyViewHolder holder) {

    }

    @Override
    protected void initNormalView(MyViewHolder holder, int position) {
        // The suffix follows the page: 审核 (review) when isVerify is true and 申请 (application)
        // otherwise.
        holder.tvVerifyType.setText(getTypeStr(list.get(position).getContent().getExamineType(),isVerify?"审核":"申请"));
        holder.tvCouponDescription.setText(list.get(position).getContent().getCouponDefinitionDTO().getCouponName());
        // couponType 1 is 定向优惠券 (targeted coupon). Every other value, including unknown ones,
        // shows 推荐有奖 (referral reward).
        holder.tvCouponType.setText(String.format("券类型：%s",list.get(position).getContent().getCouponDefinitionDTO().getCouponType()==1?"定向优惠券":"推荐有奖"));
        // A null or empty operator name falls back to -- through TextUtils.isEmpty.
        holder.tvOperator.setText(String.format("操作人：%s",TextUtils.isEmpty(list.get(position).getContent().getCouponDefinitionDTO().getOperUsername())?"--":list.get(position).getContent().getCouponDefinitionDTO().getOperUsername()));
    }

    /**
     * Maps examineType 1 to 4 onto 上架 (listing), 手动发放 (manual issue), 签约推荐 (signing referral) and
     * 补录推荐 (backfill referral), then appends the prefix. Any other value, including 0, falls back
     * to the listing text. So type 2 on a review page gives 手动发放审核, and type 9 gives 上架审核.
     */
    private String getTypeStr(int type, String prefix) {
        switch (type) {
            case 1:
                return String.format("上架%s",prefix);
            case 2:
                return String.format("手动发放%s",prefix);
            case 3:
                return String.format("签约推荐%s",prefix);
            case 4:
                return String.format("补录推荐%s",prefix);
            default:
                return String.format("上架%s",prefix);
        }
    }

    @Override
    protected void toDetail(VerifyBean item) {
        // Review pages get the id and status, and application pages get only the id. The context
        // cast requires an Activity.
        if (isVerify) {
            ((Activity) context).startActivityForResult(new Intent(context, CouponListingVerifyActivity.class).putExtra("id", item.getId()).putExtra("status", status), 0);
        } else {
            ((Activity) context).startActivityForResult(new Intent(context, CouponListingApplyActivity.class).putExtra("id", item.getId()), 0);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_coupon_verify_new, parent, false));
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvVerifyType, tvCouponDescription, tvCouponType, tvOperator;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvVerifyType = itemView.findViewById(R.id.tv_verify_type);
            tvCouponDescription = itemView.findViewById(R.id.tv_coupon_description);
            tvCouponType = itemView.findViewById(R.id.tv_coupon_type);
            tvOperator = itemView.findViewById(R.id.tv_operator);
        }
    }
}
