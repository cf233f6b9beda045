/*
 * Lists editable fee items; each row shows a fee name and an amount field. Each bind removes the
 * text watcher left on the recycled field, sets the stored amount, then attaches a fresh watcher
 * and keeps it in the field's tag for the next bind. Edits are reported through
 * WatcherChangedListener with the row's current position. Items whose plusMinus is -1 have their
 * amount forced to start with "-". The delete view passes its bind-time position to the adapter's
 * item-child click handling.
 */
package braneto.com.sighome.sigguanjia.person_contract.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.person_contract.bean.CustomFeeBillDTO;
import braneto.com.sighome.sigguanjia.utils.MyPriceEditText;

public class AddBillConfigAdapter extends BaseQuickAdapter<CustomFeeBillDTO.ItemBean, BaseViewHolder> {
    /**
     * Optional; while it is null, edits are not reported.
     */
    private WatcherChangedListener listener;

    public AddBillConfigAdapter() {
        super(R.layout.adapter_add_bill_config);
    }

    @Override
    protected void convert(BaseViewHolder holder, final CustomFeeBillDTO.ItemBean item) {

        // drop the watcher left over from a previous bind of this recycled view
        if (((EditText) holder.getView(R.id.ed_pay)).getTag() instanceof TextWatcher) {
            ((EditText) holder.getView(R.id.ed_pay)).removeTextChangedListener((TextWatcher) ((EditText) holder.getView(R.id.ed_pay)).getTag());
        }
        // The amount is set while no watcher is attached, so binding a row does not report a
        // change.
        holder.setText(R.id.tv_item_title, item.getFeeName());
        holder.setText(R.id.ed_pay, item.getFeeAmount());

        TextWatcher tw = new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.i("", "");

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.i("", "");
            }

            public void afterTextChanged(Editable s) {

                // A lone "-" or "." is cleared; the resulting empty text then reaches the listener
                // as "".
                if ("-".equals(s.toString()) || ".".equals(s.toString())) {
                    ((MyPriceEditText) holder.getView(R.id.ed_pay)).setText("");
                    return;
                }

              {
                    // items with a negative sign always show a leading "-"
                    if (getItem(holder.getLayoutPosition()).getPlusMinus() == -1 && !TextUtils.isEmpty(s) &&
                            !s.toString().startsWith("-")) {
                        ((MyPriceEditText) holder.getView(R.id.ed_pay)).setText("-" + s);
                        ((MyPriceEditText) holder.getView(R.id.ed_pay)).setSelection(((MyPriceEditText) holder.getView(R.id.ed_pay)).getText().length());
                    } else {
                        // Reached for items that are not negative, for empty text, and for a
                        // negative item whose text already starts with "-". Typing "5" in a
                        // negative row makes the branch above set "-5", which re-enters
                        // afterTextChanged and arrives here, so the listener receives "-5".
                        if (listener != null) {
                            listener.watcherChanged(holder.getLayoutPosition(), s.toString());
                        }
                    }
                }

            }
        };
        ((EditText) holder.getView(R.id.ed_pay)).addTextChangedListener(tw);
        ((EditText) holder.getView(R.id.ed_pay)).setTag(tw);

        View v = holder.getView(R.id.tv_delete);
        // The amount colour depends only on plusMinus: 1 gets one colour and any other value gets
        // the other.
        if (item.getPlusMinus() == 1) {
            holder.setTextColor(R.id.ed_pay, getContext().getColor(R.color.color_FF3000));
        } else {
            holder.setTextColor(R.id.ed_pay, getContext().getColor(R.color.color_50D9D2));

        }

        // The position is captured now and is not updated if rows shift without a rebind.
        v.setOnClickListener(new ClickDelete(v, holder.getLayoutPosition()));
    }


    public void setWatcherChangedListener(WatcherChangedListener listener) {
        this.listener = listener;
    }


    public interface WatcherChangedListener {
        void watcherChanged(int pos, String value);
    }

    class ClickDelete implements View.OnClickListener {
        private View view;
        int index = 0;

        public ClickDelete(View view, int index) {
            this.view = view;
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            setOnItemChildClick(view, index);
        }
    }
}
