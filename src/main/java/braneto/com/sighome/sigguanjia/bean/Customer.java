/*
 * Holds one dictionary node: its key and display value, parent key, level and data type, plus a
 * list of child entries. The outer class has only getters, so none of its methods set its fields.
 * The child entries are mutable and can be built in code with or without a parent key.
 */
package braneto.com.sighome.sigguanjia.bean;

import java.io.Serializable;
import java.util.List;

public class Customer implements Serializable {

    private int id;                    //id
    private int managerId;            //用户id
    private int dicKey;              //字段key
    private String dicValue;        //key对应的字段名称
    private int parentKey;          //父节点key
    private int level;             //子节点级别
    private int dataType;         //字段类型
    private List<DicsBean> dics;   //字段子节点

    public int getId() {
        return id;
    }

    public int getManagerId() {
        return managerId;
    }

    public int getDicKey() {
        return dicKey;
    }

    public String getDicValue() {
        return dicValue;
    }

    public int getParentKey() {
        return parentKey;
    }

    public int getLevel() {
        return level;
    }

    public int getDataType() {
        return dataType;
    }

    public List<DicsBean> getDics() {
        return dics;
    }


    /**
     * A child dictionary entry. It also carries a minimum monthly rent.
     */
    public static class DicsBean implements Serializable {
        private double minCost;  //最低月租金
        private int dicKey;     //字段key
        private String dicValue;  //子节点名称
        /**
         * An Integer, so it stays null when an entry is built without a parent key.
         */
        private Integer parentKey; //父节点key

        public DicsBean() {
        }

        public DicsBean(int dicKey, String dicValue) {
            this.dicKey = dicKey;
            this.dicValue = dicValue;
        }

        public DicsBean(int parentKey, int dicKey, String dicValue) {
            this.parentKey = parentKey;
            this.dicKey = dicKey;
            this.dicValue = dicValue;
        }

        /**
         * Two entries match when both key and value are equal. The parent key and minimum cost are
         * ignored. The argument's value has to be non-null, because equals is called on it. A null
         * value on this entry just gives false.
         */
        public boolean beanEquals(DicsBean dicsBean) {
            return (dicsBean.getDicKey() == this.getDicKey()) && (dicsBean.getDicValue().equals(this.getDicValue()));
        }

        public int getDicKey() {
            return dicKey;
        }

        public void setDicKey(int dicKey) {
            this.dicKey = dicKey;
        }

        public String getDicValue() {
            return dicValue;
        }

        public void setDicValue(String dicValue) {
            this.dicValue = dicValue;
        }

        public Integer getParentKey() {
            return parentKey;
        }

        public void setParentKey(Integer parentKey) {
            this.parentKey = parentKey;
        }

        public double getMinCost() {
            return minCost;
        }

        public void setMinCost(double minCost) {
            this.minCost = minCost;
        }
    }
}
