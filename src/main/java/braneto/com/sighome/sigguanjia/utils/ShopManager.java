package braneto.com.sighome.sigguanjia.utils;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.sigguanjia.bean.Customer;
import braneto.com.sighome.sigguanjia.service.bean.ShopBean;

/**
 * 门店管理: the shops (villages) the logged-in user may work in and the one currently chosen.
 * Almost every request is scoped to {@code getCurrentShop().getId()}. Both are kept in memory and
 * mirrored to SPUtils, so they survive a restart until logout clears them.
 */
public class ShopManager {

    public static final ShopManager shareInst = new ShopManager();

    /**
     * Event sent when the current shop changes; screens showing shop data reload on it.
     */
    public static final int EVENT_SHOP_CHANGED = 3000;

    private static final String SHOP_LIST_KEY = "sighome_shoplist";
    private static final String CURRENT_SHOP_KEY = "sighome_currentshop";

    private final Gson gson = new Gson();
    private List<ShopBean> shopList;
    private ShopBean currentShop;
    private boolean loaded;

    ShopManager() {
    }

    /**
     * Stores the shop list received after login. The current shop is kept when it is still in
     * the list (with the name refreshed); otherwise the first shop becomes current. An empty or
     * null list leaves no current shop.
     */
    public synchronized void saveShopList(List<ShopBean> list) {
        load();
        shopList = list == null ? new ArrayList<>() : new ArrayList<>(list);
        ShopBean kept = null;
        if (currentShop != null) {
            for (ShopBean shop : shopList) {
                if (shop != null && shop.getId() == currentShop.getId()) {
                    kept = shop;
                    break;
                }
            }
        }
        if (kept == null && !shopList.isEmpty()) {
            kept = shopList.get(0);
        }
        currentShop = kept;
        save();
    }

    /**
     * A copy of the shops the user may choose from; empty before login.
     */
    public synchronized List<ShopBean> getShopList() {
        load();
        return new ArrayList<>(shopList);
    }

    /**
     * The current shop without side effects; null when none is chosen.
     */
    public synchronized ShopBean getCurrentShopPure() {
        load();
        return currentShop;
    }

    /**
     * The current shop. When none is chosen yet but shops are known, the first one is chosen and
     * event 3000 is sent so that screens waiting for a shop load their data. Null only when no
     * shop is known at all.
     */
    public ShopBean getCurrentShop() {
        ShopBean chosen = null;
        synchronized (this) {
            load();
            if (currentShop == null && !shopList.isEmpty()) {
                currentShop = shopList.get(0);
                save();
                chosen = currentShop;
            }
        }
        if (chosen != null) {
            EventBusUtils.sendEvent(EVENT_SHOP_CHANGED, chosen);
        }
        return currentShopSnapshot();
    }

    /**
     * Makes the shop current (the shop switch screen) and sends event 3000 with it.
     */
    public void setCurrentShop(ShopBean shop) {
        synchronized (this) {
            load();
            currentShop = shop;
            save();
        }
        EventBusUtils.sendEvent(EVENT_SHOP_CHANGED, shop);
    }

    /**
     * Forgets the shops and the current one (logout).
     */
    public synchronized void dataClear() {
        shopList = new ArrayList<>();
        currentShop = null;
        loaded = true;
        SPUtils.getInstance().remove(SHOP_LIST_KEY);
        SPUtils.getInstance().remove(CURRENT_SHOP_KEY);
    }

    /**
     * Turns a string array (e.g. a reason list from resources) into dictionary entries whose key
     * is the position and whose value is the text.
     */
    public List<Customer.DicsBean> dataToList(String[] data) {
        List<Customer.DicsBean> list = new ArrayList<>();
        if (data == null) {
            return list;
        }
        for (int i = 0; i < data.length; i++) {
            list.add(new Customer.DicsBean(i, data[i]));
        }
        return list;
    }

    private synchronized ShopBean currentShopSnapshot() {
        return currentShop;
    }

    private void load() {
        if (loaded) {
            return;
        }
        loaded = true;
        shopList = new ArrayList<>();
        String listJson = SPUtils.getInstance().getString(SHOP_LIST_KEY, "");
        if (!StringUtils.isEmpty(listJson)) {
            List<ShopBean> stored = gson.fromJson(listJson, new TypeToken<List<ShopBean>>() {
            }.getType());
            if (stored != null) {
                shopList.addAll(stored);
            }
        }
        String shopJson = SPUtils.getInstance().getString(CURRENT_SHOP_KEY, "");
        if (!StringUtils.isEmpty(shopJson)) {
            currentShop = gson.fromJson(shopJson, ShopBean.class);
        }
    }

    private void save() {
        SPUtils.getInstance().put(SHOP_LIST_KEY, gson.toJson(shopList));
        if (currentShop == null) {
            SPUtils.getInstance().remove(CURRENT_SHOP_KEY);
        } else {
            SPUtils.getInstance().put(CURRENT_SHOP_KEY, gson.toJson(currentShop));
        }
    }
}
