/*
 * Full-screen dialog for picking one worker from a list and reporting the chosen position. Callers
 * must set the workers with setData before the dialog is first shown, because onCreate hands that
 * list to the adapter and the click handler indexes it. Tapping a row marks it as the only
 * selected worker and remembers its index. OK reports that index, or asks for a choice with a
 * toast if none was made.
 */
package braneto.com.sighome.sigguanjia.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Objects;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.appoint.adapter.WorkerSelectAdapter;
import braneto.com.sighome.sigguanjia.appoint.bean.WorkerBean;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;

public class BottomDistributeDialog extends AbstractBaseDialog {
    SelectImgListener listener;

    List<WorkerBean> data;
    Context mContext;

    public void setData(List<WorkerBean> data) {
        this.data = data;
    }

    public BottomDistributeDialog(Context context) {
        super(context);
        mContext = context;
        Objects.requireNonNull(getWindow()).setBackgroundDrawableResource(android.R.color.transparent);

    }

    public void setListener(SelectImgListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bottom_distribute);
        Objects.requireNonNull(getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setCanceledOnTouchOutside(false);
        initView();
    }

    /**
     * -1 means no row has been tapped yet; the value stays set across dismiss and show of the same
     * instance.
     */
    int selectPosition = -1;
    private void initView() {


        TextView okView = findViewById(R.id.tv_ok);
        okView.setOnClickListener((v) ->{
            dismiss();
        });

        View cancelView = findViewById(R.id.iv_cancel);
        cancelView.setOnClickListener((v) -> {
            dismiss();
        });

        RecyclerView rvSelect = findViewById(R.id.rv_select);
        WorkerSelectAdapter adapter = new WorkerSelectAdapter();
        rvSelect.setLayoutManager(new LinearLayoutManager(mContext));
        rvSelect.setAdapter(adapter);
        adapter.setNewInstance(data);
        // Flags are set on the caller's WorkerBean objects, so the selection stays visible in that
        // list after the dialog closes. For example, tapping row 1 of three sets select to true on
        // row 1 and to false on rows 0 and 2.
        adapter.setOnItemClickListener((a, v, position) -> {
            this.selectPosition = position;
            for (int i = 0; i < data.size(); i++) {
                data.get(i).setSelect(position == i);
            }
            adapter.notifyDataSetChanged();
        });
        // A view holds one click listener, so this one replaces the dismiss listener set above on
        // the same button. OK therefore reports the selection without closing the dialog.
        findViewById(R.id.tv_ok).setOnClickListener((v) -> {
            if (listener != null) {
                if (selectPosition == -1) { ToastUtils.showToast("请选择人员"); return;}
                listener.onItemClick(selectPosition);
            }
        });
    }


    public interface SelectImgListener {
        void onItemClick(int position);
    }

    /**
     * Reads the title from the content view, so call it only after the dialog has been shown.
     */
    public void setTitleString(String s) {
        TextView title = findViewById(R.id.tv_title);
        title.setText(s);
    }
}
