/*
 * Shows contract file records as rows with a type thumbnail, file name and a hint label, and opens
 * a preview screen when a row is tapped. Binding loads each file path through Glide. While the
 * load runs, a placeholder icon is shown, chosen by picId from the path's ending. A tap hands the
 * same path to toWeb, which starts WebViewFilePreviewActivity with it. ContractFileCategoryAdapter
 * creates one of these adapters per category row.
 */
package braneto.com.sighome.sigguanjia.person_contract.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.person_contract.WebViewFilePreviewActivity;
import braneto.com.sighome.sigguanjia.person_contract.bean.PersonContractDetialBean;

public class AttachmentAdapter extends RecyclerView.Adapter<AttachmentAdapter.MyViewHolder> {

    private Context context;
    private List<PersonContractDetialBean.FilesBean> list;
    /**
     * Shared by every row, so each loaded image is cropped with corners rounded by a radius of 10
     * pixels.
     */
    private RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(10));

    public AttachmentAdapter(Context context, List<PersonContractDetialBean.FilesBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_attachment_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The placeholder comes from picId. For example, "lease.pdf" shows the PDF icon until, or
        // unless, Glide draws the loaded image.
        Glide.with(context).load(list.get(position).getFilePath()) .placeholder(picId(list.get(position).getFilePath())).apply(options).into(holder.ivType);
        holder.tvContent.setText(list.get(position).getFileName());
        // An audit status of 0 hides the hint; any other value, including negatives, shows it.
        holder.tvHint.setVisibility(list.get(position).getAuditStatus() == 0 ? View.GONE : View.VISIBLE);
        // The lambda keeps the position from bind time and reads the path from the list only when
        // the row is clicked.
        holder.itemView.setOnClickListener(view -> toWeb(list.get(position).getFilePath()));
    }

    /**
     * The check is case-sensitive and stops at the first ending that matches. "a.pdf" gives
     * pic_pdf and "a.JPG" gives pic_phone, but "a.PDF" or "a.Png" falls through to pic_file_none.
     * A null path throws NullPointerException.
     */
    public int picId(String path){
        if (path.endsWith(".pdf")){
            return R.drawable.pic_pdf;
        }else if (path.endsWith(".doc") || path.endsWith(".docx")){
            return R.drawable.pic_word;
        }else if (path.endsWith(".ppt") || path.endsWith(".pptx")){
            return R.drawable.pic_ppt;
        }else if (path.endsWith(".xlsx") || path.endsWith(".xls")){
            return R.drawable.pic_excel;
        }else if (path.endsWith(".jpg")||path.endsWith(".JPG")
                || path.endsWith(".png") ||path.endsWith(".PNG")
                || path.endsWith(".JPEG") ||path.endsWith(".jpeg")){
            return R.drawable.pic_phone;
        }else {
            return R.drawable.pic_file_none;
        }
    }

    /**
     * The URL travels under the extra key "path". ActivityUtils starts the intent, so the
     * adapter's own context is used only to build it.
     */
    public void toWeb(String url){
        Intent intent = new Intent(context, WebViewFilePreviewActivity.class);
        intent.putExtra("path",url);
        ActivityUtils.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows instead of throwing.
        return list == null ? 0 : list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView ivType;
        TextView tvContent;
        TextView tvHint;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ivType = itemView.findViewById(R.id.iv_type);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvHint = itemView.findViewById(R.id.tv_hint);
        }
    }
}
