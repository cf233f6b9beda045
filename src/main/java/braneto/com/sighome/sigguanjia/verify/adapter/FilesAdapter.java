/*
 * Renders submitted files in a BaseQuickAdapter list built on item_file, showing each file name
 * beside either a Glide-loaded picture or a document icon. convert uses isPic to choose the path.
 * Picture URLs are loaded with picId's result as the placeholder, and other files get picId's icon
 * as the view background. Both picId and isPic look only at the end of the URL.
 */
package braneto.com.sighome.sigguanjia.verify.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.verify.bean.SubmitContentBean;

public class FilesAdapter extends BaseQuickAdapter<SubmitContentBean.FileBean, BaseViewHolder> {

    public FilesAdapter() {
        super(R.layout.item_file);
    }

    RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(10)); //做圆角处理

    @Override
    protected void convert(BaseViewHolder helper, SubmitContentBean.FileBean item) {
        helper.setText(R.id.file_name, item.getFileName());
        // Rows are recycled, so the non-picture branch clears any pending Glide request and the
        // old drawable before setting the icon. Without that, a late picture load from a previous
        // item could land in this row.
        if (isPic(item.getFileUrl())){
            Glide.with(getContext()).load(item.getFileUrl()).placeholder(picId(item.getFileUrl())).apply(options).into((ImageView) helper.getView(R.id.iv_pic));
        }else {
            ImageView ivPic = helper.getView(R.id.iv_pic);
            Glide.with(getContext()).clear(ivPic);
            ivPic.setImageDrawable(null);
            helper.setBackgroundResource(R.id.iv_pic, picId(item.getFileUrl()));
        }
    }

    /**
     * For a picture URL this returns pic_none, which is used only as the loading placeholder. For
     * example, a.docx gives pic_word and a.zip gives pic_file_none, while a null URL throws.
     */
    public int picId(String file) {
        if (file.endsWith(".pdf")) {
            return R.drawable.pic_pdf;
        }else if (file.endsWith(".doc") || file.endsWith(".docx")) {
            return R.drawable.pic_word;
        }else if (file.endsWith(".ppt") || file.endsWith(".pptx")) {
            return R.drawable.pic_ppt;
        }else if (file.endsWith(".xlsx") || file.endsWith(".xls")) {
            return R.drawable.pic_excel;
        }else if (isPic(file)){
            return R.drawable.pic_none;
        }  else {
            return R.drawable.pic_file_none;
        }
    }

    /**
     * Lower-case .bmp counts as a picture here, although FileListAdapter's extension list omits
     * it. Matching is case-sensitive, so .Jpg or .BMP is not a picture.
     */
    private boolean isPic(String fileUrl) {
        if (fileUrl.endsWith(".bmp") || fileUrl.endsWith(".jpg") || fileUrl.endsWith(".JPG") || fileUrl.endsWith(".png") || fileUrl.endsWith(".PNG") || fileUrl.endsWith(".JPEG") || fileUrl.endsWith(".jpeg")) {
           return true;
        } else {
            return false;
        }
    }
}
