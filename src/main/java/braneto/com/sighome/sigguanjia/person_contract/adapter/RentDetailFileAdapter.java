/*
 * Shows each contract file as its name plus a thumbnail loaded by Glide with rounded corners.
 * While the image loads, a placeholder icon chosen from the file path's extension by picId is
 * shown.
 */
package braneto.com.sighome.sigguanjia.person_contract.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.person_contract.bean.PersonContractDetialBean;

public class RentDetailFileAdapter extends BaseQuickAdapter<PersonContractDetialBean.FilesBean, BaseViewHolder> {


    /**
     * One instance is shared by every row, so the 10-pixel corner transform is built only once.
     */
    RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(10));

    public RentDetailFileAdapter() {
        super(R.layout.adapter_rent_file);
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonContractDetialBean.FilesBean item) {
        helper.setText(R.id.file_name, item.getFileName());
        Glide.with(getContext()).load(item.getFilePath()).placeholder(picId(item.getFilePath())).apply(options).into((ImageView) helper.getView(R.id.file_pic));
    }

    /**
     * Matches suffixes in order: pdf, Word, PowerPoint, Excel, then images. Document suffixes
     * match lowercase only, so "report.PDF" gets the generic file icon, while jpg, png and jpeg
     * also match in uppercase. url must be non-null, since endsWith is called on it directly.
     */
    public int picId(String url) {
        int id;
        if (url.endsWith(".pdf")) {
            id = R.drawable.pic_pdf_none;
        } else if (url.endsWith(".doc") || url.endsWith(".docx")) {
            id = R.drawable.pic_word_none;
        } else if (url.endsWith(".ppt") || url.endsWith(".pptx")) {
            id = R.drawable.pic_ppt_none;
        } else if (url.endsWith(".xlsx") || url.endsWith(".xls")) {
            id = R.drawable.pic_excel_none;
        } else if (url.endsWith(".jpg") || url.endsWith(".JPG") || url.endsWith(".png") || url.endsWith(".PNG") || url.endsWith(".JPEG") || url.endsWith(".jpeg")) {
            id = R.drawable.pic_none;
        } else {
            id = R.drawable.pic_file_none;
        }
        return id;
    }
}
