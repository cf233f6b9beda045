/*
 * Holds a rental product's settings as nested groups: deposit, order, change, turn, checkout and
 * charge-period values with feature switches; float entries keyed by month; renew and checkout
 * thresholds; metered-utility switches; and period discount entries. Every type here implements
 * Serializable, so the whole tree can be serialized in one piece. The three single-object getters
 * never return null, while the two list getters can. Switches are stored as ints and exposed as
 * booleans that are true only for the value 1, and the utility switches are further gated by the
 * plan's charge mode.
 */
package braneto.com.sighome.sigguanjia.house.bean;

import java.io.Serializable;
import java.util.List;

/**
 * @Description:租客产品
 */
public class RentProductBean implements Serializable {


    /**
     * The nested groups start null; the object getters below substitute a default instance, but
     * the list getters hand the null back.
     */
    private ProductRentStrategyInfoDTOBean productRentStrategyInfoDTO;
    private List<ProductFloatGradientInfoDTOListBean> productFloatGradientInfoDTOList;
    private ProductParamsInfoDTOBean productParamsInfoDTO;
    private List<ProductRentPeriodDiscountList> productRentPeriodDiscountList;


    /**
     * Returns null when the list was never set, so callers must check before iterating.
     */
    public List<ProductRentPeriodDiscountList> getProductRentPeriodDiscountList() {
        return productRentPeriodDiscountList;
    }

    public void setProductRentPeriodDiscountList(List<ProductRentPeriodDiscountList> productRentPeriodDiscountList) {
        this.productRentPeriodDiscountList = productRentPeriodDiscountList;
    }

    private ProductPricePlanDTOBean productPricePlanDTO;

    public ProductPricePlanDTOBean getProductPricePlanDTO() {
        // A null plan yields a new default instance on each call, with chargeMode and every switch
        // at 0, so its switch getters read false and isDeviceEmpty reads true; edits to that
        // instance are not stored, so assign a plan through the setter before changing it.
        if (productPricePlanDTO == null) {
            return new ProductPricePlanDTOBean();
        }
        return productPricePlanDTO;
    }

    public void setProductPricePlanDTO(ProductPricePlanDTOBean productPricePlanDTO) {
        this.productPricePlanDTO = productPricePlanDTO;
    }

    public ProductParamsInfoDTOBean getProductParamsInfoDTO() {
        // Same null handling: a missing params group reads as all thresholds 0 and is not stored
        // back.
        if (productParamsInfoDTO == null) {
            return new ProductParamsInfoDTOBean();
        }
        return productParamsInfoDTO;
    }

    public void setProductParamsInfoDTO(ProductParamsInfoDTOBean productParamsInfoDTO) {
        this.productParamsInfoDTO = productParamsInfoDTO;
    }

    public ProductRentStrategyInfoDTOBean getProductRentStrategyInfoDTO() {
        // A missing strategy group yields a fresh default, so every boolean switch reads false and
        // every number 0, while its String fields stay null.
        if (productRentStrategyInfoDTO == null) {
            return new ProductRentStrategyInfoDTOBean();
        }
        return productRentStrategyInfoDTO;
    }

    public void setProductRentStrategyInfoDTO(ProductRentStrategyInfoDTOBean productRentStrategyInfoDTO) {
        this.productRentStrategyInfoDTO = productRentStrategyInfoDTO;
    }

    /**
     * Unlike the object getters this returns null when unset; callers must check before iterating.
     */
    public List<ProductFloatGradientInfoDTOListBean> getProductFloatGradientInfoDTOList() {
        return productFloatGradientInfoDTOList;
    }

    public void setProductFloatGradientInfoDTOList(List<ProductFloatGradientInfoDTOListBean> productFloatGradientInfoDTOList) {
        this.productFloatGradientInfoDTOList = productFloatGradientInfoDTOList;
    }

    /**
     * Switch fields are ints, and their getters turn them into booleans while the setters still
     * take the raw int, so a value is written and read in different types.
     */
    public static class ProductRentStrategyInfoDTOBean implements Serializable {
        /**
         * nqDepositType is a double while nqDepositFee is a String that stays null until set, so
         * fee arithmetic needs a null check and parsing first.
         */
        private double nqDepositType;

        public double getNqDepositType() {
            return nqDepositType;
        }

        public void setNqDepositType(double nqDepositType) {
            this.nqDepositType = nqDepositType;
        }

        public String getNqDepositFee() {
            return nqDepositFee;
        }

        public void setNqDepositFee(String nqDepositFee) {
            this.nqDepositFee = nqDepositFee;
        }

        private String nqDepositFee;
        private int refundSubmissionSwitch;
        private int refundBankCardRequiredSwitch;
        private int ningQingStationSwitch;
        /**
         * True only when the stored int is exactly 1; 0, 2 or any other value reads false. Every
         * boolean getter in this class follows the same rule.
         */
        public boolean getRefundSubmissionSwitch() {
            return refundSubmissionSwitch == 1;
        }

        public void setRefundSubmissionSwitch(int refundSubmissionSwitch) {
            this.refundSubmissionSwitch = refundSubmissionSwitch;
        }
        public boolean getRefundBankCardRequiredSwitch() {
            return refundBankCardRequiredSwitch == 1;
        }

        public void setRefundBankCardRequiredSwitch(int refundBankCardRequiredSwitch) {
            this.refundBankCardRequiredSwitch = refundBankCardRequiredSwitch;
        }
        public boolean getNingQingStationSwitch() {
            return ningQingStationSwitch == 1;
        }

        public void setNingQingStationSwitch(int ningQingStationSwitch) {
            this.ningQingStationSwitch = ningQingStationSwitch;
        }
        private int periodDiscountstatus;

        public boolean getPeriodDiscountstatus() {
            return periodDiscountstatus == 1;
        }

        public void setPeriodDiscountstatus(int periodDiscountstatus) {
            this.periodDiscountstatus = periodDiscountstatus;
        }

        private int refundFileSwitch;
        private int livingGoodsFileSwitch;
        private int livingElewaFileSwitch;

        public boolean getRefundFileSwitch() {
            return refundFileSwitch == 1;
        }

        public void setRefundFileSwitch(int refundFileSwitch) {
            this.refundFileSwitch = refundFileSwitch;
        }

        public boolean getLivingGoodsFileSwitch() {
            return livingGoodsFileSwitch == 1;
        }

        public void setLivingGoodsFileSwitch(int livingGoodsFileSwitch) {
            this.livingGoodsFileSwitch = livingGoodsFileSwitch;
        }

        public boolean getLivingElewaFileSwitch() {
            return livingElewaFileSwitch == 1;
        }

        public void setLivingElewaFileSwitch(int livingElewaFileSwitch) {
            this.livingElewaFileSwitch = livingElewaFileSwitch;
        }

        private int endGoodsFileSwitch;

        public boolean getEndGoodsFileSwitch() {
            return endGoodsFileSwitch == 1;
        }

        public void setEndGoodsFileSwitch(int endGoodsFileSwitch) {
            this.endGoodsFileSwitch = endGoodsFileSwitch;
        }

        public boolean getEndElewaFileSwitch() {
            return endElewaFileSwitch == 1;
        }

        public void setEndElewaFileSwitch(int endElewaFileSwitch) {
            this.endElewaFileSwitch = endElewaFileSwitch;
        }

        private int endElewaFileSwitch;
        private int contractTextSwitch;

        public boolean getContractTextSwitch() {
            return contractTextSwitch == 1;
        }

        public void setContractTextSwitch(int contractTextSwitch) {
            this.contractTextSwitch = contractTextSwitch;
        }


        /**
         * Unlike the switches around it, this status comes back as the raw int, so callers compare
         * its value themselves.
         */
        private int rentalDiscountStatus;

        public int getRentalDiscountStatus() {
            return rentalDiscountStatus;
        }

        public void setRentalDiscountStatus(int rentalDiscountStatus) {
            this.rentalDiscountStatus = rentalDiscountStatus;
        }

        private int otherInfoStatus;
        private int contactsStatus;
        private int idCardPhotoStatus;
        private int socialSecurityCertStatus;

        /**
         * These four status getters apply the same 1-only rule; since the setters keep the raw
         * int, a stored 2 is preserved but reads the same as 0 through the getters.
         */
        public boolean getOtherInfoStatus() {
            return otherInfoStatus == 1;
        }

        public void setOtherInfoStatus(int otherInfoStatus) {
            this.otherInfoStatus = otherInfoStatus;
        }

        public boolean getContactsStatus() {
            return contactsStatus == 1;
        }

        public void setContactsStatus(int contactsStatus) {
            this.contactsStatus = contactsStatus;
        }

        public boolean getIdCardPhotoStatus() {
            return idCardPhotoStatus == 1;
        }

        public void setIdCardPhotoStatus(int idCardPhotoStatus) {
            this.idCardPhotoStatus = idCardPhotoStatus;
        }

        public boolean getSocialSecurityCertStatus() {
            return socialSecurityCertStatus == 1;
        }

        public void setSocialSecurityCertStatus(int socialSecurityCertStatus) {
            this.socialSecurityCertStatus = socialSecurityCertStatus;
        }

        /**
         * depositType is a double but depositFee is a String that stays null until set, so callers
         * must null-check and parse it before use.
         */
        private double depositType;
        private String depositFee;
        private String advanceCancleorderfee;

        public double getDepositType() {
            return depositType;
        }

        public void setDepositType(double depositType) {
            this.depositType = depositType;
        }

        public String getDepositFee() {
            return depositFee;
        }

        public void setDepositFee(String depositFee) {
            this.depositFee = depositFee;
        }

        /**
         * Most rates are doubles defaulting to 0, but checkoutRate and voucherRate are Strings
         * like the fee fields and default to null, so the two kinds need different handling.
         */
        private double orderFee;
        private double changeRate;
        private double turnRate;
        private String checkoutRate;
        private String changeFee;
        private String turnFee;
        private String voucherRate;
        private double advanceCancleorderrate;

        public double getOrderFee() {
            return orderFee;
        }

        public void setOrderFee(double orderFee) {
            this.orderFee = orderFee;
        }

        public double getChangeRate() {
            return changeRate;
        }

        public void setChangeRate(double changeRate) {
            this.changeRate = changeRate;
        }

        public double getTurnRate() {
            return turnRate;
        }

        public void setTurnRate(double turnRate) {
            this.turnRate = turnRate;
        }

        public String getCheckoutRate() {
            return checkoutRate;
        }

        public void setCheckoutRate(String checkoutRate) {
            this.checkoutRate = checkoutRate;
        }

        public String getChangeFee() {
            return changeFee;
        }

        public void setChangeFee(String changeFee) {
            this.changeFee = changeFee;
        }

        public String getTurnFee() {
            return turnFee;
        }

        public void setTurnFee(String turnFee) {
            this.turnFee = turnFee;
        }

        public String getVoucherRate() {
            return voucherRate;
        }

        public void setVoucherRate(String voucherRate) {
            this.voucherRate = voucherRate;
        }

        public String getAdvanceCancleorderfee() {
            return advanceCancleorderfee;
        }

        public void setAdvanceCancleorderfee(String advanceCancleorderfee) {
            this.advanceCancleorderfee = advanceCancleorderfee;
        }

        public double getAdvanceCancleorderrate() {
            return advanceCancleorderrate;
        }

        public void setAdvanceCancleorderrate(double advanceCancleorderrate) {
            this.advanceCancleorderrate = advanceCancleorderrate;
        }

        /**
         * The break-cancel pair mirrors the advance-cancel pair: a double rate defaulting to 0 and
         * a String fee defaulting to null.
         */
        public double getBreakCancleorderrate() {
            return breakCancleorderrate;
        }

        public void setBreakCancleorderrate(double breakCancleorderrate) {
            this.breakCancleorderrate = breakCancleorderrate;
        }

        public String getBreakCancleorderfee() {
            return breakCancleorderfee;
        }

        public void setBreakCancleorderfee(String breakCancleorderfee) {
            this.breakCancleorderfee = breakCancleorderfee;
        }

        private double breakCancleorderrate;
        private String breakCancleorderfee;
        private double chargePeriodRateM;
        private double chargePeriodRateS;
        private double chargePeriodRateHy;
        private double chargePeriodRateY;
        /**
         * priceRate, maxPriceRate and priceRateIsWork are plain ints; priceRateIsWork is returned
         * as an int rather than mapped to a boolean like the switches above.
         */
        private int priceRate;
        private int maxPriceRate;
        private int priceRateIsWork;

        /**
         * The accessors spell Peroid while the fields spell Period, so anything binding by
         * accessor name and anything binding by field name see different keys; keep that in mind
         * before renaming either.
         */
        public double getChargePeroidRateM() {
            return chargePeriodRateM;
        }

        public void setChargePeroidRateM(double chargePeriodRateM) {
            this.chargePeriodRateM = chargePeriodRateM;
        }

        public double getChargePeroidRateS() {
            return chargePeriodRateS;
        }

        public void setChargePeroidRateS(double chargePeriodRateS) {
            this.chargePeriodRateS = chargePeriodRateS;
        }

        public double getChargePeroidRateHy() {
            return chargePeriodRateHy;
        }

        public void setChargePeroidRateHy(double chargePeriodRateHy) {
            this.chargePeriodRateHy = chargePeriodRateHy;
        }

        public double getChargePeroidRateY() {
            return chargePeriodRateY;
        }

        public void setChargePeroidRateY(double chargePeriodRateY) {
            this.chargePeriodRateY = chargePeriodRateY;
        }

        public int getPriceRate() {
            return priceRate;
        }

        public void setPriceRate(int priceRate) {
            this.priceRate = priceRate;
        }

        public int getMaxPriceRate() {
            return maxPriceRate;
        }

        public void setMaxPriceRate(int maxPriceRate) {
            this.maxPriceRate = maxPriceRate;
        }

        public int getPriceRateIsWork() {
            return priceRateIsWork;
        }

        public void setPriceRateIsWork(int priceRateIsWork) {
            this.priceRateIsWork = priceRateIsWork;
        }
    }

    /**
     * One float entry: an int month, a fee held as a String, a rate held as a double and an int
     * modifyType, all returned as set with no checks.
     */
    public static class ProductFloatGradientInfoDTOListBean implements Serializable {

        private String upFloatFee;
        private double upFloatRate;

        private int modifyType;
        private int month;

        public int getMonth() {
            return month;
        }

        public void setMonth(int month) {
            this.month = month;
        }

        public String getUpFloatFee() {
            return upFloatFee;
        }

        public void setUpFloatFee(String upFloatFee) {
            this.upFloatFee = upFloatFee;
        }

        public double getUpFloatRate() {
            return upFloatRate;
        }

        public void setUpFloatRate(double upFloatRate) {
            this.upFloatRate = upFloatRate;
        }

        public int getModifyType() {
            return modifyType;
        }

        public void setModifyType(int modifyType) {
            this.modifyType = modifyType;
        }
    }

    /**
     * Four int thresholds that all default to 0; the explicit 0 on checkoutThresh gives the same
     * value as the default.
     */
    public static class ProductParamsInfoDTOBean implements Serializable {
        private int renewThresh;
        private int checkoutThresh = 0;

        public int getCheckoutThresh() {
            return checkoutThresh;
        }

        public void setCheckoutThresh(int checkoutThresh) {
            this.checkoutThresh = checkoutThresh;
        }

        public int getRenewThresh() {
            return renewThresh;
        }

        public void setRenewThresh(int renewThresh) {
            this.renewThresh = renewThresh;
        }

        public int getInTime() {
            return inTime;
        }

        public void setInTime(int inTime) {
            this.inTime = inTime;
        }

        public int getLiveTime() {
            return liveTime;
        }

        public void setLiveTime(int liveTime) {
            this.liveTime = liveTime;
        }

        private int inTime;
        private int liveTime;
    }

    /**
     * Each utility switch getter needs both its own switch at 1 and chargeMode at 0, while
     * bottomBreakSwitch depends only on itself; all fields are ints defaulting to 0.
     */
    public static class ProductPricePlanDTOBean implements Serializable {
        int chargeMode = 0;//是否直饮 0：自用 1：直饮
        int coldwaterSwitch = 0;
        int elecSwitch = 0;
        int gasSwitch = 0;
        int hotwaterSwitch = 0;
        int bottomBreakSwitch = 0;

        public int getChargeMode() {
            return chargeMode;
        }

        public void setChargeMode(int chargeMode) {
            this.chargeMode = chargeMode;
        }

        /**
         * Example: coldwaterSwitch 1 with chargeMode 0 reads true, but with chargeMode 1 reads
         * false; the elec, gas and hotwater getters below follow the same rule.
         */
        public boolean getColdwaterSwitch() {
            return coldwaterSwitch == 1&&chargeMode==0;
        }

        public void setColdwaterSwitch(int coldwaterSwitch) {
            this.coldwaterSwitch = coldwaterSwitch;
        }

        public boolean getElecSwitch() {
            return elecSwitch == 1 && chargeMode == 0;
        }

        public void setElecSwitch(int elecSwitch) {
            this.elecSwitch = elecSwitch;
        }

        public boolean getGasSwitch() {
            return gasSwitch == 1 && chargeMode == 0;
        }

        public void setGasSwitch(int gasSwitch) {
            this.gasSwitch = gasSwitch;
        }

        public boolean getHotwaterSwitch() {
            return hotwaterSwitch == 1 && chargeMode == 0;
        }

        public void setHotwaterSwitch(int hotwaterSwitch) {
            this.hotwaterSwitch = hotwaterSwitch;
        }

        /**
         * Not gated by chargeMode, so it can read true while every utility getter reads false.
         */
        public boolean getBottomBreakSwitch() {
            return bottomBreakSwitch == 1;
        }

        public void setBottomBreakSwitch(int bottomBreakSwitch) {
            this.bottomBreakSwitch = bottomBreakSwitch;
        }

        /**
         * && binds tighter than ||, so this is (all four switches 0) OR chargeMode 1. It reads the
         * raw ints rather than the gated getters and ignores bottomBreakSwitch. Traces: elec 1
         * with chargeMode 1 gives true; elec 1 with chargeMode 0 gives false; elec 1 with
         * chargeMode 2 gives false even though every utility getter then reads false.
         */
        public boolean isDeviceEmpty() {
            return (coldwaterSwitch == 0 &&
                    elecSwitch == 0 &&
                    gasSwitch == 0 &&
                    hotwaterSwitch == 0 || chargeMode == 1);
        }
    }

    /**
     * One period discount entry: an amount as a double and condition, months, type and product id
     * as ints, all returned as set with no checks.
     */
    public static class ProductRentPeriodDiscountList implements Serializable {

        double discountAmount;
        int discountCondition;
        int discountMonths;
        int discountType;
        int productId;

        public double getDiscountAmount() {
            return discountAmount;
        }

        public void setDiscountAmount(double discountAmount) {
            this.discountAmount = discountAmount;
        }

        public int getDiscountCondition() {
            return discountCondition;
        }

        public void setDiscountCondition(int discountCondition) {
            this.discountCondition = discountCondition;
        }

        public int getDiscountMonths() {
            return discountMonths;
        }

        public void setDiscountMonths(int discountMonths) {
            this.discountMonths = discountMonths;
        }

        public int getDiscountType() {
            return discountType;
        }

        public void setDiscountType(int discountType) {
            this.discountType = discountType;
        }

        public int getProductId() {
            return productId;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }
    }
}
