/*
 * Shows apartment asset entries, each with an SVG icon loaded through Glide and a value text. The
 * row count comes from setVcount, not from the size of the data list, so the caller controls how
 * many items appear.
 */
package braneto.com.sighome.sigguanjia.house.adapter;

import android.graphics.drawable.PictureDrawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.house.bean.ApartmentDetailBean;
import braneto.com.sighome.sigguanjia.utils.SvgSoftwareLayerSetter;

public class HouseDetailAdapter extends BaseQuickAdapter<ApartmentDetailBean.ApartmentLayoutSimpleDTOBean.AssetListBean
        , BaseViewHolder> {
    /**
     * Row count reported to RecyclerView. It stays 0 until setVcount is called, so nothing is
     * shown before that.
     */
    int itemCount = 0;

    public HouseDetailAdapter() {
        super(R.layout.adapter_house_detail);
    }

    public void setVcount(int count) {
        itemCount = count;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    protected void convert(BaseViewHolder helper, ApartmentDetailBean.ApartmentLayoutSimpleDTOBean.AssetListBean item) {
        // Requests the icon as a PictureDrawable with SvgSoftwareLayerSetter as the load listener,
        // so the SVG is rendered into the ImageView.
        Glide.with(getContext()).as(PictureDrawable.class)
                .listener(new SvgSoftwareLayerSetter()).load(item.getIconPath())
                .into((ImageView) helper.getView(R.id.iv));
        helper.setText(R.id.tv, item.getAssetValue());
    }
}
