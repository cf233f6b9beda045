/*
 * Binds the patrol home list, one row per inspection with its title, description, location, status
 * text and a thumbnail of the first attached file. After the text is set, setStatusStyle colours
 * the status by its code and setCustomTag shows the custom tag only for inspection type 1. Both
 * helpers set the view in every branch, so recycled rows don't keep the previous item's colour or
 * visibility.
 */
package braneto.com.sighome.sigguanjia.patrol.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.patrol.bean.PatrolHomeBean;

public class PatrolHomeAdapter extends BaseQuickAdapter<PatrolHomeBean, BaseViewHolder> {
    public PatrolHomeAdapter() {
        super(R.layout.item_patrol_home, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, PatrolHomeBean item) {

        ImageView header = helper.getView(R.id.iv_patrol_list_icon);
        helper.setText(R.id.tv_patrol_list_title, item.getInspectionName());
        // Type 1 shows a fixed custom-inspection label in place of the content text.
        if (item.getInspectionType() == 1) {
            helper.setText(R.id.tv_patrol_list_desc, "自定义巡检");
        }else {
            helper.setText(R.id.tv_patrol_list_desc, item.getInspectionContent());
        }
        helper.setText(R.id.tv_patrol_address, item.getInspectionLocation());
        helper.setText(R.id.tv_patrol_list_status, item.getStatusName());
        // With no files the url stays empty, and the same empty-list icon is set as both
        // placeholder and error drawable.
        String url = "";
        if (!item.getFileList().isEmpty()) {
            url = item.getFileList().get(0).getFixedFilePath(112, 112);
        }
        Glide.with(getContext())
                .load(url)
                .placeholder(R.drawable.patrol_list_icon_none)
                .error(R.drawable.patrol_list_icon_none)
                .transform(new RoundedCorners(8))
                .into(header);

        setStatusStyle(item.getStatus(), helper);
        setCustomTag(item.getInspectionType(), helper);
    }

    void setStatusStyle(int status, BaseViewHolder helper) {
        TextView tv = helper.getView(R.id.tv_patrol_list_status);
        // Status 0 is orange, 1 is green and any other value is red.
        if (status == 0) {
            tv.setTextColor(Color.parseColor("#FF9F40"));
        } else if (status == 1) {
            tv.setTextColor(Color.parseColor("#2AC682"));
        } else {
            tv.setTextColor(Color.parseColor("#FF5858"));
        }
    }

    void setCustomTag(int inspectionType,BaseViewHolder helper) {

        if(inspectionType==1)
            helper.getView(R.id.tv_patrol_list_customtag).setVisibility(View.VISIBLE);
        else
            helper.getView(R.id.tv_patrol_list_customtag).setVisibility(View.GONE);

    }

}
