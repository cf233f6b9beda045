/*
 * Binds submission entries into rows of R.layout.adapter_submit, showing the creation month-day,
 * village name, title and body text from the item's content. The cancel and reject hooks grey the
 * title, village and body text with the colour held in R.string.color_999999, while the pass and
 * wait hooks leave the views as they are. toDetail opens SubmitVerifyDetailActivity with id and
 * status when isVerify is set, otherwise SubmitAskDetailActivity with the id only, each for a
 * result with request code 0.
 */
package braneto.com.sighome.sigguanjia.verify.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.verify.activity.SubmitAskDetailActivity;
import braneto.com.sighome.sigguanjia.verify.activity.SubmitVerifyDetailActivity;
import braneto.com.sighome.sigguanjia.verify.bean.VerifyBean;

/**
 * @Description: 呈批件适配器
 */
public class SubmitListAdapter extends CommonAdapter<SubmitListAdapter.MyViewHolder> {

    protected SubmitListAdapter(Context context, List<VerifyBean> list, int status,
                                boolean isVerify) {
        super(context, list, status, isVerify);
    }

    @Override
    protected void initCancelView(SubmitListAdapter.MyViewHolder holder) {
        // The resource must hold text that Color.parseColor accepts, such as #RRGGBB, or it throws
        // IllegalArgumentException; the time view is not recoloured.
        holder.title.setTextColor(Color.parseColor(context.getString(R.string.color_999999)));
        holder.villageName.setTextColor(Color.parseColor(context.getString(R.string.color_999999)));
        holder.matter.setTextColor(Color.parseColor(context.getString(R.string.color_999999)));
    }

    @Override
    protected void initNormalView(SubmitListAdapter.MyViewHolder holder, final int position) {
        // Characters 5 to 9 of the creation time are shown; for a value laid out as yyyy-MM-dd
        // HH:mm:ss that is the MM-dd part. A string shorter than 10 characters throws
        // StringIndexOutOfBoundsException.
        holder.time.setText(list.get(position).getCreateTime().substring(5, 10));
        holder.villageName.setText(list.get(position).getContent().getVillageName());
        holder.title.setText(list.get(position).getContent().getTitle());
        holder.matter.setText(list.get(position).getContent().getContent());
    }

    @Override
    protected void initPassView(SubmitListAdapter.MyViewHolder holder) {

    }

    @Override
    protected void initRejectView(SubmitListAdapter.MyViewHolder holder) {
        // Applies the same greying of title, village and body as the cancel state.
        holder.title.setTextColor(Color.parseColor(context.getString(R.string.color_999999)));
        holder.villageName.setTextColor(Color.parseColor(context.getString(R.string.color_999999)));
        holder.matter.setTextColor(Color.parseColor(context.getString(R.string.color_999999)));
    }

    @Override
    protected void initWaitView(SubmitListAdapter.MyViewHolder holder) {

    }

    @Override
    protected void toDetail(VerifyBean bean) {
        // Only the verify screen receives the status; the ask screen gets the id alone.
        if (isVerify)
            ((Activity) context).startActivityForResult(new Intent(context,
                    SubmitVerifyDetailActivity.class)
                    .putExtra("id", bean.getId())
                    .putExtra("status", status), 0);
        else
            ((Activity) context).startActivityForResult(new Intent(context,
                    SubmitAskDetailActivity.class)
                    .putExtra("id", bean.getId()), 0);
    }

    @NonNull
    @Override
    public SubmitListAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_submit,
                parent, false));
    }

    /**
     * Declared as an inner, non-static class, so each holder keeps a reference to its adapter; the
     * four fields map to the title, village, body and creation-time views.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title, villageName, matter, time;

        public MyViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.tv_title);
            villageName = view.findViewById(R.id.tv_villageName);
            matter = view.findViewById(R.id.tv_matter_txt);
            time = view.findViewById(R.id.tv_create_time);

        }
    }
}
