/*
 * Holds one promotion as plain data: an id, a name, a discount value with a code for how it
 * applies, and a minimum monthly rent. No method checks or applies the discount.
 */
package braneto.com.sighome.sigguanjia.person_contract.bean;

import java.io.Serializable;

/**
 * A promotion that can be applied when signing or renewing.
 */
public class PromotionBean implements Serializable {

    private int id; // 活动id
    private String name; // 活动名称
    /**
     * Its meaning depends on valueType. This class never interprets the pair, so the same number
     * can stand for different discounts.
     */
    private double value; // 优惠值
    private int valueType; // 优惠方式
    private double minCost; // 最低月租金

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public int getValueType() {
        return valueType;
    }

    public void setValueType(int valueType) {
        this.valueType = valueType;
    }

    public double getMinCost() {
        return minCost;
    }

    public void setMinCost(double minCost) {
        this.minCost = minCost;
    }
}
