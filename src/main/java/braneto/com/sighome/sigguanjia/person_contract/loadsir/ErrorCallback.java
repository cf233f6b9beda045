package braneto.com.sighome.sigguanjia.person_contract.loadsir;

import com.kingja.loadsir.callback.Callback;

import braneto.com.sighome.sigguanjia.R;

/**
 * 加载失败视图. Shown when a page's data could not be loaded; a tap on it asks the page to load
 * again (the OnReloadListener given to LoadSir.register).
 */
public class ErrorCallback extends Callback {

    /**
     * Uses the shared load-error layout, the same one the company contract pages show.
     */
    @Override
    protected int onCreateView() {
        return R.layout.layout_company_contract_detail_error;
    }

}
