/*
 * Implements the address loader by parsing the JSON string passed to loadJson on a background
 * thread, then handing the province list to the receiver on the main thread. The context and asset
 * path given to the constructor are used only by loadFromAssets, which reads a text asset into one
 * string.
 */
package braneto.com.sighome.sigguanjia.person_contract.address.wheelpicker.impl;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import braneto.com.sighome.sigguanjia.person_contract.address.wheelpicker.contract.AddressLoader;
import braneto.com.sighome.sigguanjia.person_contract.address.wheelpicker.contract.AddressParser;
import braneto.com.sighome.sigguanjia.person_contract.address.wheelpicker.contract.AddressReceiver;
import braneto.com.sighome.sigguanjia.person_contract.address.wheelpicker.entity.ProvinceEntity;

/**
 * 资源文件型地址数据加载器
 **/
public class AssetAddressLoader implements AddressLoader {

    private final Context context;

    private final String path;

    public AssetAddressLoader(Context context, String path) {
        this.context = context;
        this.path = path;
    }

    @Override
    public void loadJson(final AddressReceiver receiver, final AddressParser parser, final String json) {
        // Each call creates its own single-thread executor, so parsing never blocks the caller's
        // thread.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        // Inside the task, a null or empty json skips the parser and yields an empty list.
        executor.execute(() -> {
            // 传入的字符串直接作为JSON数据解析
            List<ProvinceEntity> provinces = TextUtils.isEmpty(json) ? new ArrayList<>() : parser.parseData(json);
            // The result is posted to the main looper, so onAddressReceived runs on the UI thread
            // even though parsing did not.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(() -> receiver.onAddressReceived(provinces));
        });
    }

    private String loadFromAssets() {
        AssetManager assets = context.getAssets();
        StringBuilder stringBuilder = new StringBuilder();
        // readLine strips line breaks, so lines are joined with no separator; any IOException,
        // including a missing asset, returns an empty string instead of throwing.
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(assets.open(path)))) {
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            return "";
        }
        return stringBuilder.toString();
    }
}
