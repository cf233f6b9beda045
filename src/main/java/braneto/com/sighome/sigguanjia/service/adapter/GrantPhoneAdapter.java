/*
 * Binds one editable phone number per row for batch granting. Each edit reports the row's current
 * layout position and the live text to PhoneTextChangeListener, and the remove button reports the
 * position to delete. The watcher is kept in a view tag so that a recycled row can detach it
 * before being rebound.
 */
package braneto.com.sighome.sigguanjia.service.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import braneto.com.sighome.sigguanjia.R;

/**
 * 批量发放 (输入手机号码)适配器
 */
public class GrantPhoneAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    PhoneTextChangeListener listener;

    public GrantPhoneAdapter(PhoneTextChangeListener listener) {
        super(R.layout.adapter_grant_phone);
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder holder, String phone) {
        // The watcher is stored under the view's own id as the tag key, so this tag cannot clash
        // with other tags on the view.
        EditText edPhone = holder.getView(R.id.ed_phone);
        if (edPhone.getTag(R.id.ed_phone) instanceof TextWatcher)
            edPhone.removeTextChangedListener((TextWatcher) edPhone.getTag(R.id.ed_phone));
        // The previous bind's watcher is removed first, so setText here does not fire it.
        holder.setText(R.id.ed_phone, phone);
        holder.getView(R.id.iv_remove).setOnClickListener(v->{
            if (listener != null)
                listener.delete(holder.getLayoutPosition());
        });

        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.i("", "");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.i("", "");
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null)
                    listener.phoneChange(holder.getLayoutPosition(), s);
            }
        };
        edPhone.addTextChangedListener(watcher);
        // The watcher is saved so the next bind of this recycled view can remove it.
        edPhone.setTag(R.id.ed_phone, watcher);
    }

    public interface PhoneTextChangeListener{
        void phoneChange(int position,Editable text);
        void delete(int position);
    }
}
