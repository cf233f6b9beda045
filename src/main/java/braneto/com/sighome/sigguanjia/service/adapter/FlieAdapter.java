/*
 * Shows a contract's attached files as rows with a name and a thumbnail. The thumbnail depends on
 * the file path's suffix. Image files are loaded through Glide with rounded corners, and office
 * and PDF files get fixed type icons. Any other suffix gets a generic icon.
 */
package braneto.com.sighome.sigguanjia.service.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.person_contract.bean.PersonContractDetialBean;

/**
 * 文件适配器
 */
public class FlieAdapter extends BaseQuickAdapter<PersonContractDetialBean.FilesBean, BaseViewHolder> {
    /**
     * A single set of request options is reused for every row, rounding corners with a radius of
     * 10 pixels.
     */
    private RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(10));

    public FlieAdapter() {
        super(R.layout.adapter_files);
    }

    @Override
    protected void convert(BaseViewHolder holder, PersonContractDetialBean.FilesBean filesBean) {
        holder.setText(R.id.tv_file_name, filesBean.getFileName());
        ImageView imageView = holder.getView(R.id.iv_pic);
        initTypePic(imageView, filesBean.getFilePath());
    }

    private void initTypePic(ImageView imageView, String url) {
        // Suffix matching is case-sensitive and lists only specific casings. For example, ".Jpg"
        // or ".BMP" falls through to the generic icon, and the path must not be null.
        if (url.endsWith(".bmp") || url.endsWith(".jpg") || url.endsWith(".JPG") || url.endsWith(".png") || url.endsWith(".PNG") || url.endsWith(".JPEG")||url.endsWith(".jpeg")) {
            // The placeholder shows while the image loads, and the shared options apply the corner
            // rounding.
            Glide.with(getContext())
                    .load(url)
                    .placeholder(R.drawable.pic_phone)
                    .apply(options)
                    .into(imageView);
        }else {
            // Like the image check, these suffixes match lowercase only, so ".PDF" gets the
            // generic icon.
            if (url.endsWith(".pdf")) {
                imageView.setImageResource(R.drawable.pic_pdf);
            } else if (url.endsWith(".doc") || url.endsWith(".docx")) {
                imageView.setImageResource(R.drawable.pic_word);
            } else if (url.endsWith(".ppt") || url.endsWith(".pptx")) {
                imageView.setImageResource(R.drawable.pic_ppt);
            } else if (url.endsWith(".xls") || url.endsWith(".xlsx")) {
                imageView.setImageResource(R.drawable.pic_excel);
            } else {
                imageView.setImageResource(R.drawable.pic_file_none);
            }
        }
    }
}
