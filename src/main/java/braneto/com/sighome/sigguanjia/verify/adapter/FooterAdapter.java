package braneto.com.sighome.sigguanjia.verify.adapter;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Footer rows shown under a list through a ConcatAdapter, e.g. the "-- 到底了 --" end marker of the
 * audit lists. Each string of the list is one centred grey line; an empty list shows nothing. The
 * list is kept by reference, so the owner changes it and calls notifyDataSetChanged.
 */
public class FooterAdapter extends RecyclerView.Adapter<FooterAdapter.FooterViewHolder> {

    private static final int TEXT_SIZE_SP = 12;
    private static final int PADDING_DP = 12;
    private static final int TEXT_COLOR = Color.parseColor("#999999");

    private final List<String> footers;

    public FooterAdapter(List<String> footers) {
        this.footers = footers;
    }

    @NonNull
    @Override
    public FooterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        // RecyclerView.LayoutParams because the row is a direct child of the list. Full width lets
        // centre gravity centre the text across the list.
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(TEXT_COLOR);
        // In sp, so the text follows the user's font scale.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP);
        // 12 dp at density 2.0 is 24 px; the cast drops any fraction.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, PADDING_DP,
                parent.getResources().getDisplayMetrics());
        textView.setPadding(0, padding, 0, padding);
        return new FooterViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull FooterViewHolder holder, int position) {
        // The position counts only this adapter's own rows, also when it sits inside a
        // ConcatAdapter.
        holder.textView.setText(footers.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as no footers.
        return footers == null ? 0 : footers.size();
    }

    static class FooterViewHolder extends RecyclerView.ViewHolder {
        final TextView textView;

        FooterViewHolder(@NonNull TextView itemView) {
            super(itemView);
            textView = itemView;
        }
    }
}
