package braneto.com.sighome.sigguanjia.user.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.bean.BaseResponse;
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.service.bean.ShopBean;
import braneto.com.sighome.sigguanjia.user.adapter.ShopAdapter;
import braneto.com.sighome.sigguanjia.utils.ShopManager;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;

/**
 * Switch shop (切换门店, from the workbench's shop name): lists the shops the user may manage, filtered
 * by the text typed in the search box. A tap stores the choice through ShopManager.setCurrentShop,
 * which sends event 3000, on which the workbench and the other tabs reload for the new shop.
 */
public class ChangeShopActivity extends AbstractBaseActivity {

    private TextView tvCurrentShop;
    private EditText etShopSearch;
    private RecyclerView rvShop;

    /**
     * Every shop known; the adapter shows the filtered copy in {@link #shownShops}.
     */
    private final List<ShopBean> allShops = new ArrayList<>();
    /**
     * This is the adapter's own data list (setNewInstance). filter must refill it in place;
     * assigning a new list would leave the adapter showing the old one.
     */
    private final List<ShopBean> shownShops = new ArrayList<>();
    private final ShopAdapter adapter = new ShopAdapter();

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_shop;
    }

    @Override
    public void initViews() {
        setTitle("切换门店");
        tvCurrentShop = findViewById(R.id.tv_current_shop);
        etShopSearch = findViewById(R.id.et_shop_search);
        rvShop = findViewById(R.id.rv_shop);

        rvShop.setLayoutManager(new LinearLayoutManager(this));
        rvShop.setAdapter(adapter);
        adapter.setNewInstance(shownShops);
        adapter.setEmptyView(R.layout.layout_empty);
        // Positions index the filtered list, so a tap picks the shop that is shown, not the one at
        // that place in allShops.
        adapter.setOnItemClickListener((quickAdapter, view, position) -> chooseShop(shownShops.get(position)));

        etShopSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filters again on every edit, across all shops known at that moment.
                filter(s.toString());
            }
        });
        showCurrentShop();
    }

    @Override
    public void initData() {
        // What the login stored is shown at once; the fresh list from the server replaces it.
        List<ShopBean> saved = ShopManager.shareInst.getShopList();
        // Null only when nothing was stored; the list then stays empty until the server answers.
        if (saved != null) {
            allShops.clear();
            allShops.addAll(saved);
            // Keeps any keyword typed before the data arrived.
            filter(etShopSearch.getText().toString());
        }
        showWaitingDialog("加载中...");
        RetrofitUitls.getApi().getShopList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<List<ShopBean>>>() {
                    @Override
                    public void showErrorMessage(Throwable throwable) {
                        dismissDialog();
                        ToastUtils.showToast(throwable.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<List<ShopBean>> response) {
                        dismissDialog();
                        // The fresh list is also stored, so the next opening starts from it.
                        if (response.isSuccess() && response.getData() != null) {
                            ShopManager.shareInst.saveShopList(response.getData());
                            allShops.clear();
                            allShops.addAll(response.getData());
                            filter(etShopSearch.getText().toString());
                        } else if (!response.isSuccess()) {
                            ToastUtils.showToast(response.getMessage());
                        }
                    }
                });
    }

    private void showCurrentShop() {
        ShopBean current = ShopManager.shareInst.getCurrentShopPure();
        // Shows "当前门店：未选择" when no shop is chosen.
        tvCurrentShop.setText(current == null ? "当前门店：未选择" : "当前门店：" + current.getVillageName());
    }

    /**
     * Keeps the shops whose name contains the keyword (all of them for an empty keyword).
     */
    static List<ShopBean> filterShops(List<ShopBean> shops, String keyword) {
        List<ShopBean> result = new ArrayList<>();
        String key = keyword == null ? "" : keyword.trim();
        for (ShopBean shop : shops) {
            if (key.isEmpty() || (shop.getVillageName() != null && shop.getVillageName().contains(key))) {
                result.add(shop);
            }
        }
        return result;
    }

    private void filter(String keyword) {
        shownShops.clear();
        shownShops.addAll(filterShops(allShops, keyword));
        adapter.notifyDataSetChanged();
    }

    private void chooseShop(ShopBean shop) {
        ShopBean current = ShopManager.shareInst.getCurrentShopPure();
        // Choosing the current shop again just closes the screen, so no event is sent and no
        // screen reloads.
        if (current != null && current.getId() == shop.getId()) {
            finish();
            return;
        }
        // setCurrentShop stores the choice and sends event 3000 itself, on which the workbench, the
        // house tab and the other shop-bound screens reload; a second 3000 here would load them twice.
        ShopManager.shareInst.setCurrentShop(shop);
        ToastUtils.showToast("已切换至" + shop.getVillageName());
        finish();
    }
}
