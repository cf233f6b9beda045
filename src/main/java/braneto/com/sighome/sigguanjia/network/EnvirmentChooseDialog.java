/*
 * Shows a full-screen dialog listing the server base addresses from the net_path string array.
 * Tapping a row passes that address to EnvirmentConfig.setURL, which rebuilds the Retrofit
 * instances, then notifies the Listener and closes the dialog. curUrl is stored but not used in
 * the code shown.
 */
package braneto.com.sighome.sigguanjia.network;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.dialog.AbstractBaseDialog;

/**
 * 服务器选择对话框
 */
public class EnvirmentChooseDialog extends AbstractBaseDialog {

    RecyclerView recyclerView ;
    /**
     * Field initializers run after super(context) returns, so getContext() is already available.
     * This field must stay above adapter, because the ServerAdapter constructor reads servers.
     */
    List<String> servers = Arrays.asList(getContext().getResources().getStringArray(R.array.net_path));

    String curUrl = "";
    ServerAdapter adapter = new ServerAdapter();
    private final Listener listener ;
    public EnvirmentChooseDialog(Context context,String curUrl,Listener listener) {
        super(context);
        this.curUrl = curUrl;
        this.listener = listener;
        // A transparent window background lets the layout's own shape and margins show instead of
        // the default dialog frame.
        Objects.requireNonNull(getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_envirment_choose);
        // MATCH_PARENT for both width and height, so the dialog fills the window.
        Objects.requireNonNull(getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Outside taps do not dismiss, so the dialog closes only via the close icon or a
        // selection.
        setCanceledOnTouchOutside(false);
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        recyclerView = findViewById(R.id.rc_envirmentdialog);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The click position indexes servers directly, because servers is also the adapter's data
        // list.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            String selectUrl = servers.get(position);
            // The global config is switched and Retrofit rebuilt before the listener runs, so the
            // listener already sees the new base address.
            EnvirmentConfig.setURL(selectUrl);
            if(listener != null){
                listener.onServerSelected(selectUrl);
            }
            dismiss();
        });

    }


    /**
     * Non-static so that its constructor can pass the enclosing dialog's servers list as the
     * adapter data.
     */
    class ServerAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public ServerAdapter() {
            super(R.layout.item_envirment_dialog, servers);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.tv_title_envirmentdialog,item);
        }
    }

    public interface Listener{
        void onServerSelected(String url);
    }
}
