/*
 * Shows the files attached to a bill as thumbnails with names. Each bind loads the file URL into
 * the thumbnail with Glide, shows a placeholder until the image loads, and rounds the corners.
 * Tapping the thumbnail or the name opens the URL in WebViewFilePreviewActivity. The delete view
 * passes its bind-time position to the adapter's item-child click handling.
 */
package braneto.com.sighome.sigguanjia.person_contract.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.person_contract.WebViewFilePreviewActivity;
import braneto.com.sighome.sigguanjia.person_contract.bean.FeeBillPayDTO;

public class AddBillFilesAdapter extends BaseQuickAdapter<FeeBillPayDTO.FilesBean, BaseViewHolder> {
    /**
     * Built once in the constructor and reused for every row: a RoundedCorners transform with a
     * radius of 10 pixels.
     */
    private RequestOptions options;

    public AddBillFilesAdapter() {
        super(R.layout.adapter_add_files);
        options = RequestOptions.bitmapTransform(new RoundedCorners(10));

    }

    @Override
    protected void convert(BaseViewHolder holder, final FeeBillPayDTO.FilesBean filesBean) {
        Glide.with(getContext()).load(filesBean.getFileUrl())
                .placeholder(R.drawable.pic_phone).apply(options).into(((ImageView) holder.getView(R.id.iv_type_pic)));
        holder.setText(R.id.tv_file_name, filesBean.getFileName());
        // Both listeners capture this row's filesBean, so they open the file the row was last
        // bound to.
        holder.getView(R.id.iv_type_pic).setOnClickListener(view -> {
            Intent i = new Intent(getContext(), WebViewFilePreviewActivity.class);
            i.putExtra("path", filesBean.getFileUrl());
            ActivityUtils.startActivity(i);

        });
        holder.getView(R.id.tv_file_name).setOnClickListener(view -> {
            Intent i = new Intent(getContext(), WebViewFilePreviewActivity.class);
            i.putExtra("path", filesBean.getFileUrl());
            ActivityUtils.startActivity(i);

        });
        // The position is taken at bind time and is not refreshed if rows move without a rebind.
        holder.getView(R.id.tv_delete).setOnClickListener(new ClickDelete(holder.getLayoutPosition()));
    }

    class ClickDelete implements View.OnClickListener {

        int pos;

        public ClickDelete(int pos) {
            this.pos = pos;
        }

        @Override
        public void onClick(View view) {
            setOnItemChildClick(view, pos);

        }
    }
}
