/*
 * Maps one JSON dictionary entry, with keys dicKey and dicValue, onto a Gson bean with plain
 * getters and setters.
 */
package braneto.com.sighome.sigguanjia.person_contract.bean;

import com.google.gson.annotations.SerializedName;

public class TagsItem {

    @SerializedName("dicKey")
    private int dicKey;
    @SerializedName("dicValue")
    private String dicValue;

    public int getDicKey() {
        return dicKey;
    }

    public String getDicValue() {
        return dicValue;
    }

    public void setDicKey(int dicKey) {
        this.dicKey = dicKey;
    }

    public void setDicValue(String dicValue) {
        this.dicValue = dicValue;
    }
}
