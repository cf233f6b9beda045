/*
 * Shows a contract's attached files as images, loaded with Glide from each file's path. Tapping
 * the image or its delete view goes through ClickDelete. ClickDelete first forwards the tap to the
 * adapter's item-child click handling. Then, if a ClickListener was given, it calls itemNameClick
 * or itemDeleteClick with the position and the item's file type.
 */
package braneto.com.sighome.sigguanjia.person_contract.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.person_contract.bean.PersonContractDetialBean;

public class AddFilesAdapter extends BaseQuickAdapter<PersonContractDetialBean.FilesBean, BaseViewHolder> {

    ClickListener listener;

    /**
     * Leaves listener null, so taps reach only the item-child click handling.
     */
    public AddFilesAdapter() {
        super(R.layout.adapter_add_files);
    }

    public AddFilesAdapter(ClickListener listener) {
        super(R.layout.adapter_add_files);
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder holder, final PersonContractDetialBean.FilesBean file) {
        Glide.with(getContext()).load(file.getFilePath()).into((ImageView) holder.getView(R.id.iv_pic));
        holder.getView(R.id.iv_delete).setOnClickListener(new ClickDelete(holder.getLayoutPosition()));
        holder.getView(R.id.iv_pic).setOnClickListener(new ClickDelete(holder.getLayoutPosition()));
    }


    class ClickDelete implements View.OnClickListener {

        int pos;

        public ClickDelete(int pos) {
            this.pos = pos;
        }

        @Override
        public void onClick(View view) {
            // pos was captured when the row was bound, and it is also used to read the item's file
            // type.
            setOnItemChildClick(view, pos);
            if (listener != null)
                if (view.getId() == R.id.iv_delete)
                    listener.itemDeleteClick(pos, getItem(pos).getFileType());
                else if (view.getId() == R.id.iv_pic) listener.itemNameClick(pos, getItem(pos).getFileType());

        }
    }

    public interface ClickListener {
        void itemDeleteClick(int pos, int fileType);

        void itemNameClick(int pos, int fileType);
    }
}
