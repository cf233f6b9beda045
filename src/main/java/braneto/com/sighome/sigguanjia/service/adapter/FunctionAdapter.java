/*
 * Renders the service function grid from a list of FunctionItem. Each tile takes its icon and text
 * from the item. A tile is dimmed when the user lacks permission and removed from layout when its
 * item is hidden. Taps check the item at the tile's current layout position: without permission a
 * long toast appears, and otherwise a visible item goes to onFunctionClickListener.
 */
package braneto.com.sighome.sigguanjia.service.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.service.bean.FunctionItem;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;

public class FunctionAdapter extends RecyclerView.Adapter<FunctionAdapter.MyViewHolder> {
    private Context ctx;
    /**
     * Accepted as a raw List in the constructor, so its elements must be FunctionItem or binding
     * fails with a ClassCastException.
     */
    private List<FunctionItem> list;
    private onFunctionClickListener listener;

    public FunctionAdapter(Context ctx, List list, onFunctionClickListener listener) {
        this.ctx = ctx;
        this.list = list;
        this.listener = listener;
    }
    @NonNull
    @Override
    public FunctionAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FunctionAdapter.MyViewHolder(LayoutInflater.from(ctx).inflate(R.layout.main_service_function_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FunctionAdapter.MyViewHolder holder, int position) {
        holder.ivFunctionTitle.setImageResource(list.get(position).getImgSrc());
        holder.tvFunctionContent.setText(list.get(position).getContent());
        // Alpha 0.2 marks tiles the user cannot use. They still take clicks, so the permission
        // toast can show.
        holder.clFunction.setAlpha(list.get(position).isCanDo()?1.f:0.2f);
        holder.clFunction.setVisibility(list.get(position).isShow()?View.VISIBLE:View.GONE);
        holder.clFunction.setOnClickListener(view ->{
            // The item is read again by layout position at tap time instead of using the bound
            // position captured in the closure.
            if(!list.get(holder.getLayoutPosition()).isCanDo()){
                ToastUtils.showLongToast(ctx,ctx.getString(R.string.no_purview));
                return;
            }
            if(list.get(holder.getLayoutPosition()).isShow()&&listener!=null){
                listener.onFunctionClick(list.get(holder.getLayoutPosition()));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows an empty grid instead of throwing.
        return list==null?0:list.size();
    }

    public interface onFunctionClickListener {
        void onFunctionClick(FunctionItem item);
    }

    static class MyViewHolder extends RecyclerView.ViewHolder{
        ConstraintLayout clFunction;
        ImageView ivFunctionTitle;
        TextView tvFunctionContent;
        public MyViewHolder(View itemView) {
            super(itemView);
            // The tile container is taken from the root of the inflated view and cast to
            // ConstraintLayout, so the layout's root must be that type.
            clFunction = (ConstraintLayout) itemView.getRootView();
            ivFunctionTitle = itemView.findViewById(R.id.iv_function_title);
            tvFunctionContent = itemView.findViewById(R.id.tv_function_content);
        }
    }
}
