/*
 * Supplies the LoadSir callback view that shows the company contract detail error layout.
 */
package braneto.com.sighome.sigguanjia.company_contract.loadsir;

import com.kingja.loadsir.callback.Callback;

import braneto.com.sighome.sigguanjia.R;

/**
 * 空视图
 */
public class EmptyCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.layout_company_contract_detail_error;
    }

}
