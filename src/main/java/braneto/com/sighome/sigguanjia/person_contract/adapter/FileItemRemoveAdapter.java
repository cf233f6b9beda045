/*
 * Lists selected contract files with a type thumbnail, file name and delete control. The thumbnail
 * and name report an item click, and the delete control reports a removal. Each report carries the
 * position and the file's type, and the list itself is left to the listener to change. initTypePic
 * picks the thumbnail by path ending. Image files are loaded through Glide with rounded corners.
 * Document types get fixed icons, and anything else gets a generic icon.
 */
package braneto.com.sighome.sigguanjia.person_contract.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.person_contract.bean.PersonContractDetialBean;

public class FileItemRemoveAdapter extends RecyclerView.Adapter<FileItemRemoveAdapter.MyViewHolder> {

    private Context mContext;
    private List<PersonContractDetialBean.FilesBean> list;
    private OnFileClickListener listener;
    /**
     * A 10-pixel corner rounding, applied only to the image files loaded through Glide.
     */
    private RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(10));

    public FileItemRemoveAdapter(Context mContext, List<PersonContractDetialBean.FilesBean> list, OnFileClickListener listener) {
        this.mContext = mContext;
        this.list = list;
        this.listener = listener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.item_file_show_remove, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.tvFileName.setText(list.get(position).getFileName());
        // The thumbnail and the name fire the same callback. The position is the one from bind
        // time, and the listener must be non-null.
        holder.ivTypePic.setOnClickListener(view -> listener.onItemClick(position, list.get(position).getFileType()));
        holder.tvFileName.setOnClickListener(view -> listener.onItemClick(position, list.get(position).getFileType()));
        // This only reports the removal. Changing the list and refreshing the rows is up to the
        // listener.
        holder.tvDelete.setOnClickListener(view -> listener.onItemRemove(position, list.get(position).getFileType()));
        initTypePic(holder.ivTypePic, list.get(position).getFilePath());
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Image endings are tested first, in lower case and full upper case only. "a.jpg" and "a.JPG"
     * load through Glide with the pic_phone placeholder, but "a.BMP" or "a.Jpg" matches nothing
     * and gets pic_file_none. Document endings set a static icon with no Glide request. A null
     * path throws NullPointerException.
     */
    private void initTypePic(ImageView ivTypePic, String path) {
        if (path.endsWith(".bmp")) {
            Glide.with(mContext).load(path).placeholder(R.drawable.pic_phone).apply(options).into(ivTypePic);
        }else if (path.endsWith(".jpg")||path.endsWith(".JPG")){
            Glide.with(mContext).load(path).placeholder(R.drawable.pic_phone).apply(options).into(ivTypePic);
        }else if (path.endsWith(".png") ||path.endsWith(".PNG")){
            Glide.with(mContext).load(path).placeholder(R.drawable.pic_phone).apply(options).into(ivTypePic);
        }else if (path.endsWith(".JPEG") ||path.endsWith(".jpeg")){
            Glide.with(mContext).load(path).placeholder(R.drawable.pic_phone).apply(options).into(ivTypePic);
        }else if (path.endsWith(".pdf")){
            ivTypePic.setImageResource(R.drawable.pic_pdf);
        }else if ((path.endsWith(".doc") || path.endsWith(".docx"))){
            ivTypePic.setImageResource(R.drawable.pic_word);
        }else if (path.endsWith(".ppt") || path.endsWith(".pptx")){
            ivTypePic.setImageResource(R.drawable.pic_ppt);
        }else if (path.endsWith(".xls") || path.endsWith(".xlsx")){
            ivTypePic.setImageResource(R.drawable.pic_excel);
        }else {
            ivTypePic.setImageResource(R.drawable.pic_file_none);
        }
    }

    /**
     * Holds the three views found once per inflated row, so binding doesn't repeat findViewById.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView ivTypePic;
        TextView tvFileName;
        TextView tvDelete;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tvFileName = itemView.findViewById(R.id.tv_file_name);
            tvDelete = itemView.findViewById(R.id.tv_delete);
            ivTypePic = itemView.findViewById(R.id.iv_type_pic);
        }
    }

    /**
     * Both callbacks receive the row position and the item's fileType value unchanged.
     */
    public interface OnFileClickListener{
        void onItemClick(int position, int type);
        void onItemRemove(int position, int type);
    }
}
