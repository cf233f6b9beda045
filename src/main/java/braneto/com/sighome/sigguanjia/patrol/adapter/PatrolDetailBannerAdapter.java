/*
 * Shows a patrol's attached images as banner pages, loading each file through Glide from the path
 * returned by getFixedFilePath(500, 750).
 */
package braneto.com.sighome.sigguanjia.patrol.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.patrol.bean.PatrolFileDto;

public class PatrolDetailBannerAdapter extends BaseQuickAdapter<PatrolFileDto, BaseViewHolder> {
    public PatrolDetailBannerAdapter(List<PatrolFileDto> data) {
        super(R.layout.item_patrol_detail_banner, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PatrolFileDto item) {
        ImageView imageView = helper.getView(R.id.iv_patrol_banner);
        Glide.with(getContext()).load(item.getFixedFilePath(500, 750)).into(imageView);
    }
}
