/*
 * Shows a contract's attached files as rows with an icon and a name, and reports taps to the
 * OnItemClickListener given at construction. onBindViewHolder asks picId for an icon based on the
 * file path's extension. It then asks isImageUrl whether to load the path itself as an image or
 * just that icon, both through Glide with a rounded-corner transform. A non-zero type hides the
 * view-file text and the arrow.
 */
package braneto.com.sighome.sigguanjia.verify.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.person_contract.bean.PersonContractDetialBean;

public class FileListAdapter extends RecyclerView.Adapter<FileListAdapter.MyViewHolder> {
    private List<PersonContractDetialBean.FilesBean> list;
    private OnItemClickListener listener;
    private Context context;
    /**
     * One shared option set gives every Glide load a RoundedCorners(10) transform, with the radius
     * in pixels.
     */
    private RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(10));
    /**
     * The three-argument constructor leaves this at 0. Only 0 shows the view-file text and the
     * arrow.
     */
    private int type = 0;


    public interface OnItemClickListener {
        void onItemClick(PersonContractDetialBean.FilesBean bean);
    }

    public FileListAdapter(Context context, List<PersonContractDetialBean.FilesBean> list, OnItemClickListener listener) {
        this.list = list;
        this.context = context;
        this.listener = listener;
    }

    public FileListAdapter(Context context, List<PersonContractDetialBean.FilesBean> list, OnItemClickListener listener,int type) {
        this.list = list;
        this.context = context;
        this.listener = listener;
        this.type = type;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_file_list, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.tvViewFile.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        holder.ivArrow.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        // The lambda captures the position from this bind, so a click reports the bean that was at
        // that index when the row was last bound. The listener must not be null, or the click
        // throws.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(list.get(position)));
        holder.tvFileName.setText(list.get(position).getFileName());
        // A path ending in a.pdf maps to pic_pdf, isImageUrl is false, and Glide loads that
        // drawable. Paths a.png (pic_phone) and a.txt (pic_file_none) both count as image URLs, so
        // Glide loads the path itself with the icon as placeholder.
        Glide.with(context).load(isImageUrl(picId(list.get(position).getFilePath())) ? list.get(position).getFilePath() : picId(list.get(position).getFilePath())).placeholder(picId(list.get(position).getFilePath())).apply(options).into(holder.ivFileType);
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows instead of throwing.
        return list == null ? 0 : list.size();
    }

    /**
     * Checks extensions in order. Matching is case-sensitive except for the listed upper-case
     * image forms, so report.PDF falls to pic_file_none. A null path throws NullPointerException.
     */
    public int picId(String file) {
        if (file.endsWith(".pdf")) {
            return R.drawable.pic_pdf;
        } else if (file.endsWith(".doc") || file.endsWith(".docx")) {
            return R.drawable.pic_word;
        } else if (file.endsWith(".ppt") || file.endsWith(".pptx")) {
            return R.drawable.pic_ppt;
        } else if (file.endsWith(".xlsx") || file.endsWith(".xls")) {
            return R.drawable.pic_excel;
        } else if (file.endsWith(".jpg") || file.endsWith(".JPG") || file.endsWith(".png") || file.endsWith(".PNG") || file.endsWith(".JPEG") || file.endsWith(".jpeg")) {
            return R.drawable.pic_phone;
        } else {
            return R.drawable.pic_file_none;
        }
    }

    /**
     * Returns true for every icon except the four document ones, so unknown files are also treated
     * as loadable images.
     */
    public boolean isImageUrl(int iconRes) {
        return iconRes != R.drawable.pic_pdf && iconRes != R.drawable.pic_word && iconRes != R.drawable.pic_ppt && iconRes != R.drawable.pic_excel;
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView ivFileType;
        TextView tvFileName;
        TextView tvViewFile;
        ImageView ivArrow;

        public MyViewHolder(View itemView) {
            super(itemView);
            ivFileType = itemView.findViewById(R.id.iv_file_type);
            tvFileName = itemView.findViewById(R.id.tv_file_name);
            tvViewFile = itemView.findViewById(R.id.tv_view_file);
            ivArrow = itemView.findViewById(R.id.iv_arrow);
        }
    }
}
