/*
 * Static helpers for rent pricing in contracts. getRentDeposit works out a deposit, preferring a
 * manually entered fee over a percentage of the rent. meetPriceRate checks a price against the
 * price type and rate configured in UserInfoManager. getPromotionInfo builds a red-highlighted
 * explanation of every discount that applies, ending in a formula of the form
 * base*factors=promotion price and a note on the monthly saving. The class keeps no state and
 * cannot be instantiated.
 */
package braneto.com.sighome.sigguanjia.utils;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import braneto.com.sighome.sigguanjia.house.bean.RentProductBean;
import braneto.com.sighome.sigguanjia.person_contract.bean.ChargePeriodDiscountBean;

public class ProductRentUtil {

    private ProductRentUtil() {

    }

    /**
     * 保证金计算，优先取手动填写的
     */
    public static Double getRentDeposit(Double rent, RentProductBean bean, boolean isNq) {
        // With no bean or no strategy, the deposit is the rent itself.
        if (bean == null || bean.getProductRentStrategyInfoDTO() == null) {
            return rent;
        }

        // isNq selects the separate Nq deposit fields. Both branches follow the same
        // manual-then-percentage rule.
        if (isNq) {
            if (TextUtils.isEmpty(bean.getProductRentStrategyInfoDTO().getNqDepositFee())) {
                // The deposit type is a percentage of rent: rent 3000 with type 200 gives 6000.
                // rent is unboxed here, so it must not be null on this path.
                return rent * bean.getProductRentStrategyInfoDTO().getNqDepositType() / 100;
            } else {
                // A manual fee must be numeric text, or parseDouble throws NumberFormatException.
                return Double.parseDouble(bean.getProductRentStrategyInfoDTO().getNqDepositFee());
            }
        } else {
            if (TextUtils.isEmpty(bean.getProductRentStrategyInfoDTO().getDepositFee())) {
                return rent * bean.getProductRentStrategyInfoDTO().getDepositType() / 100;
            } else {
                return Double.parseDouble(bean.getProductRentStrategyInfoDTO().getDepositFee());
            }
        }
    }

    /**
     * 按配置的价格类型和比例校验价格是否满足要求
     */
    public static boolean meetPriceRate(double price, double rate) {
        // Both settings come from global user configuration, not from the arguments.
        int priceType = UserInfoManager.shareInst.getPriceType();
        int priceRate = UserInfoManager.shareInst.getPriceRate();
        if (priceType == 0) {
            // Type 0 subtracts a fixed amount: price 5000 with priceRate 200 passes only if 4800
            // <= rate.
            return price - priceRate <= rate;
        } else if (priceType == 1) {
            // Type 1 takes a percentage: price 5000 with priceRate 90 passes only if 4500 <= rate.
            return price / 100 * priceRate <= rate;
        }

        // Any other price type imposes no limit.
        return true;
    }

    /**
     * 生成签约信息中的优惠说明
     */
    public static SpannableStringBuilder getPromotionInfo(ChargePeriodDiscountBean chargePeriodDiscountBean, int rentPeriodTypeState, double perAmount, String promotionTitle) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // Collects one "*factor" term per applied discount. It later forms the multiplication in
        // the price formula, and an empty value means no discount applied.
        String discount = "";

        if (chargePeriodDiscountBean.getChargePeriodDiscount() > 0) {
            spannableStringBuilder.append(getPeriod(rentPeriodTypeState) + "享受");
            // A discount of 0.9 is shown as 9 折. The formula term uses the raw 0.9.
            SpannableString chargePeriodDiscount = new SpannableString(Constants.periodFormat(chargePeriodDiscountBean.getChargePeriodDiscount() * 10));
            ForegroundColorSpan span = new ForegroundColorSpan(Color.rgb(255, 88, 88));
            chargePeriodDiscount.setSpan(span, 0, chargePeriodDiscount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(chargePeriodDiscount);
            spannableStringBuilder.append("折、");

            discount += ("*" + Constants.priceFormat(chargePeriodDiscountBean.getChargePeriodDiscount()));
        }

        if (chargePeriodDiscountBean.getRentPeriodDiscount() > 0) {
            // Type 1 is a lease-term discount. Other types describe a mark-up tied to a month
            // threshold, where condition 0 means at or below and any other value means above.
            if (chargePeriodDiscountBean.getRentPeriodType() == 1) {
                spannableStringBuilder.append("租期折扣享受");
            } else {
                spannableStringBuilder.append("租期" + (chargePeriodDiscountBean.getRentPeriodCondition() == 0 ? "小于等于" : "大于"));
            }
            if (chargePeriodDiscountBean.getRentPeriodType() == 0) {
                SpannableString rentPeriodType0 = new SpannableString(chargePeriodDiscountBean.getRentPeriodMonths() + "");
                ForegroundColorSpan span1 = new ForegroundColorSpan(Color.rgb(255, 88, 88));
                rentPeriodType0.setSpan(span1, 0, rentPeriodType0.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append(rentPeriodType0);
                spannableStringBuilder.append("个月租金上浮");
            }
            double discountPercent = 0;
            if (chargePeriodDiscountBean.getRentPeriodType() == 1) {
                // For type 1, a stored 0.1 is shown as 9 折 with factor 0.9. Otherwise, 0.05 is
                // shown as 5% with factor 1.05 (see the next term).
                discountPercent = (1 - chargePeriodDiscountBean.getRentPeriodDiscount()) * 10;
            } else {
                discountPercent = chargePeriodDiscountBean.getRentPeriodDiscount() * 100;
            }
            SpannableString rentPeriodDiscount = new SpannableString(Constants.periodFormat(discountPercent));
            ForegroundColorSpan span2 = new ForegroundColorSpan(Color.rgb(255, 88, 88));
            rentPeriodDiscount.setSpan(span2, 0, rentPeriodDiscount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(rentPeriodDiscount);
            spannableStringBuilder.append(chargePeriodDiscountBean.getRentPeriodType() == 1 ? "折、" : "%、");

            discount += ("*" + Constants.priceFormat(Double.valueOf(chargePeriodDiscountBean.getRentPeriodType() == 1 ? 1 - chargePeriodDiscountBean.getRentPeriodDiscount() : chargePeriodDiscountBean.getRentPeriodDiscount() + 1)));
        }

        if (chargePeriodDiscountBean.getPromoDiscount() > 0) {
            spannableStringBuilder.append(promotionTitle + "享受");
            SpannableString promoDiscount = new SpannableString(Constants.periodFormat(chargePeriodDiscountBean.getPromoDiscount() * 10));
            ForegroundColorSpan span3 = new ForegroundColorSpan(Color.rgb(255, 88, 88));
            promoDiscount.setSpan(span3, 0, promoDiscount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(promoDiscount);
            spannableStringBuilder.append("折、");

            discount += ("*" + Constants.priceFormat(chargePeriodDiscountBean.getPromoDiscount()));
        }

        if (chargePeriodDiscountBean.getCompanyDiscount() > 0) {
            spannableStringBuilder.append("企客框架合作享受");
            SpannableString companyDiscount = new SpannableString(Constants.periodFormat(chargePeriodDiscountBean.getCompanyDiscount() * 10));
            ForegroundColorSpan span4 = new ForegroundColorSpan(Color.rgb(255, 88, 88));
            companyDiscount.setSpan(span4, 0, companyDiscount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(companyDiscount);
            spannableStringBuilder.append("折、");

            discount += ("*" + Constants.priceFormat(chargePeriodDiscountBean.getCompanyDiscount()));
        }

        // Every section appends only when its discount is positive. An empty discount string
        // therefore also means the builder is still empty.
        if (TextUtils.isEmpty(discount)) {
            return spannableStringBuilder;
        }

        // For example, base 3000 with a charge factor 0.9 and a promo factor 0.95 reads as
        // 3000*0.9*0.95= followed by the promotion price. Each number is formatted by
        // Constants.priceFormat.
        String s = Constants.priceFormat(perAmount) + discount + "=" + Constants.priceFormat(chargePeriodDiscountBean.getPromotionPrice());
        SpannableString price = new SpannableString(s);
        ForegroundColorSpan span1 = new ForegroundColorSpan(Color.rgb(255, 88, 88));
        price.setSpan(span1, 0, price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(price);

        // The sign of savePrice picks the wording, reduction or increase. The amount shown is
        // always its absolute value.
        spannableStringBuilder.append(chargePeriodDiscountBean.getSavePrice() >= 0 ? "元，月租金减免" : "元，月租金上浮");

        SpannableString savePrice = new SpannableString(Constants.priceFormat(Double.valueOf(Math.abs(chargePeriodDiscountBean.getSavePrice()))));
        ForegroundColorSpan span = new ForegroundColorSpan(Color.rgb(255, 88, 88));
        savePrice.setSpan(span, 0, savePrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(savePrice);
        spannableStringBuilder.append("元；");

        // The below-cost warning appears only when bottom-break audit is enabled and the promotion
        // price falls below the origin price.
        if (chargePeriodDiscountBean.getBottomBreakAuditOpen() && chargePeriodDiscountBean.getPromotionPrice() < chargePeriodDiscountBean.getOriginPrice()) {
            spannableStringBuilder.append("签约价低于成本价");

            SpannableString originPrice = new SpannableString(Constants.priceFormat(Double.valueOf(chargePeriodDiscountBean.getOriginPrice())));
            ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.rgb(255, 88, 88));
            originPrice.setSpan(redSpan, 0, originPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(originPrice);

            spannableStringBuilder.append("元需审核通过后生效");
        }

        return spannableStringBuilder;
    }

    /**
     * Maps 0, 1 and 2 to monthly, quarterly and half-yearly payment. Any other value, including a
     * negative one, is treated as yearly.
     */
    private static String getPeriod(int value) {
        if (value == 0) {
            return "月付";
        } else if (value == 1) {
            return "季付";
        } else if (value == 2) {
            return "半年付";
        } else {
            return "年付";
        }
    }
}
