/*
 * Feeds a wheel picker from a list of FeeOptionsBean entries and labels each row with its
 * dicValue. It mirrors the child wheel adapter one level up, and it keeps the list passed in by
 * reference.
 */
package braneto.com.sighome.sigguanjia.person_contract.adapter;

import com.contrarywind.adapter.WheelAdapter;

import java.util.List;

import braneto.com.sighome.sigguanjia.person_contract.bean.FeeOptionsBean;

public class OptionParentWheelAdapter implements WheelAdapter<Object> {

    List<FeeOptionsBean> item;

    public OptionParentWheelAdapter(List<FeeOptionsBean> list) {
        this.item = list;
    }

    @Override
    public int getItemsCount() {
        return item.size();
    }

    @Override
    public Object getItem(int index) {
        return item.get(index).getDicValue();
    }

    @Override
    public int indexOf(Object o) {
        return item.indexOf(o);
    }
}
