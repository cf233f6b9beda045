/*
 * Feeds a wheel picker from a list of FeeOptionsBean.DicsBean entries and labels each wheel row
 * with that entry's dicValue. The list is stored by reference, so the item count and labels follow
 * later changes to it.
 */
package braneto.com.sighome.sigguanjia.person_contract.adapter;

import com.contrarywind.adapter.WheelAdapter;

import java.util.List;

import braneto.com.sighome.sigguanjia.person_contract.bean.FeeOptionsBean;

public class OptionChildWheelAdapter implements WheelAdapter<Object> {

    List<FeeOptionsBean.DicsBean> item;

    public OptionChildWheelAdapter(List<FeeOptionsBean.DicsBean> list) {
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
