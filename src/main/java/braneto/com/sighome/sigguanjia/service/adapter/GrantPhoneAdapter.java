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
        // setText here also fires any watcher already attached from an earlier bind.
        holder.setText(R.id.ed_phone, phone);
        holder.getView(R.id.iv_remove).setOnClickListener(v->{
            if (listener != null)
                listener.delete(holder.getLayoutPosition());
        });

        ((EditText) holder.getView(R.id.ed_phone)).addTextChangedListener(new TextWatcher() {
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
        });
    }

    public interface PhoneTextChangeListener{
        void phoneChange(int position,Editable text);
        void delete(int position);
    }
}
