/*
 * Picks the list adapter for a review category. The int type is mapped to a VerifyType constant,
 * and each of the fifteen listed constants builds its own CommonAdapter subclass with the same
 * activity, list, status and isVerify. Passing the Activity as the adapter's Context lets the
 * subclasses cast it back to Activity when they open a detail screen.
 */
package braneto.com.sighome.sigguanjia.verify.adapter;

import android.app.Activity;

import java.util.List;

import braneto.com.sighome.sigguanjia.verify.bean.VerifyBean;

public class AdapterFactory {
    /**
     * Returns the raw CommonAdapter type, so callers get no generic holder type. The result is
     * null for any VerifyType constant not listed below, so callers must check it before setting
     * it on a RecyclerView.
     */
    public CommonAdapter getAdapter(int type, Activity activity, List<VerifyBean> list, int status, boolean isVerify) {
        CommonAdapter commonAdapter = null;
        // If VerifyType.getByType ever returned null, switching on it would throw
        // NullPointerException instead of reaching the default branch.
        switch (VerifyType.getByType(type)) {
            case RESERVE:
                commonAdapter = new ReserveListAdapter(activity, list, status, isVerify);
                break;
            case ACTIVITY:
                commonAdapter = new ActListAdapter(activity, list, status, isVerify);
                break;
            case PRICE:
                commonAdapter = new PriceListAdapter(activity, list, status, isVerify);
                break;
            case BILL:
                commonAdapter = new BillListAdapter(activity, list, status, isVerify);
                break;
            case REFUND:
                commonAdapter = new RefundListAdapter(activity, list, status, isVerify);
                break;
            case COUPON:
                commonAdapter = new CouponListNewAdapter(activity, list, status, isVerify);
                break;
            case RECEIPT:
                commonAdapter = new ReceiptListAdapter(activity, list, status, isVerify);
                break;
            case CONTRACT:
                commonAdapter = new ContractListAdapter(activity, list, status, isVerify);
                break;
            case SUBMIT:
                commonAdapter = new SubmitListAdapter(activity, list, status, isVerify);
                break;

            case BOTTOM:
                commonAdapter = new BottomBreakingListAdapter(activity, list, status, isVerify);
                break;
            case PRIVACY:
                commonAdapter = new BlackListAdapter(activity, list, status, isVerify);
                break;
            case FILE:
                commonAdapter = new AttachmentsAdapter(activity, list, status, isVerify);
                break;

            case SIGN:
                commonAdapter = new SignAdapter(activity, list, status, isVerify);
                break;
            case SELL:
                commonAdapter = new VillageSellAdapter(activity, list, status, isVerify);
                break;
            case CHANNEL:
                commonAdapter = new ChannelAdapter(activity, list, status, isVerify);
                break;

            // Unlisted constants end up here and leave commonAdapter null.
            default:
                break;
        }
        return commonAdapter;
    }
}
