/*
 * Binds a patrol detail's record timeline, one row per check with inspector, description, date and
 * time, up to three image slots, the qualified status and a hazard grade. convert fills the text,
 * resets and refills the image slots, picks which connector lines show from the row's position in
 * the list, then calls setStatus and setDanger with the record's status code, where 1 is qualified
 * and 2 unqualified. Tapping an image opens the file preview screen with the file's path.
 */
package braneto.com.sighome.sigguanjia.patrol.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.Arrays;
import java.util.List;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.patrol.bean.PatrolDetailBean;
import braneto.com.sighome.sigguanjia.patrol.bean.PatrolFileDto;
import braneto.com.sighome.sigguanjia.person_contract.WebViewFilePreviewActivity;

public class PatrolRecordAdapter extends BaseQuickAdapter<PatrolDetailBean.RecordListDto, BaseViewHolder> {
    public PatrolRecordAdapter() {
        super(R.layout.item_patrol_record, null);
    }

    /**
     * Splits the time on a space and shows only parts of each half; for a value shaped yyyy-MM-dd
     * HH:mm:ss, substring(5) of the date gives MM-dd and the first five characters of the time
     * give HH:mm.
     */
    void setTime(BaseViewHolder helper, PatrolDetailBean.RecordListDto item) {
        String time = item.getInspectionTime();
        List<String> timeSplit = Arrays.asList(time.split(" "));
        // Without a space there is only one part, and neither date nor time is set.
        if (timeSplit.size() > 1) {
            String date = timeSplit.get(0);
            if (date.length() > 5) helper.setText(R.id.date, date.substring(5));
            String t = timeSplit.get(1);
            if (t.length() > 5) helper.setText(R.id.time, t.substring(0, 5));
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, PatrolDetailBean.RecordListDto item) {
        helper.setText(R.id.name, item.getInspector());

        TextView tvdesc = helper.getView(R.id.tv_desc);
        String desc = "描述:  " + item.getInspectionResult();
        SpannableString spanableInfo = new SpannableString(desc);
        // Only the first two characters, the label before the colon, are greyed; the result text
        // keeps the default colour.
        spanableInfo.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvdesc.setText(spanableInfo);

        // setTime runs only for a non-null, non-empty time, since it calls split on the string.
        if (item.getInspectionTime() != null) {
            if (item.getInspectionTime().length() > 0) {
                setTime(helper, item);
            }
        }
        ImageView imgview = null;
        // Every slot is cleared of any pending Glide load, its image and its click listener first,
        // so a recycled row shows no picture or tap target left over from another record.
        for (int slotId : new int[]{R.id.img1, R.id.img2, R.id.img3}) {
            ImageView slot = helper.getView(slotId);
            Glide.with(getContext()).clear(slot);
            slot.setImageDrawable(null);
            slot.setOnClickListener(null);
        }

        for (int i = 0; i < item.getFileList().size(); i++) {

            PatrolFileDto patrolFileDto = item.getFileList().get(i);

            // Index 0 maps to img1, 1 to img2 and any higher index to img3, so with four files the
            // fourth overwrites the third's image and listener in img3.
            if (i == 0) imgview = helper.getView(R.id.img1);
            else if (i == 1) imgview = helper.getView(R.id.img2);
            else imgview = helper.getView(R.id.img3);
            // The lambda captures this iteration's file, so each slot opens its own file; the
            // preview gets getFilePath rather than the resized path used for the thumbnail.
            imgview.setOnClickListener(v -> {

                        Intent intent = new Intent(getContext(), WebViewFilePreviewActivity.class);
                        intent.putExtra("path", patrolFileDto.getFilePath());
                        ActivityUtils.startActivity(intent);
                    }
            );
            Glide.with(getContext())
                    .load(patrolFileDto.getFixedFilePath(150, 150))
                    .transform(new RoundedCorners(10))
                    .into(imgview);
        }
        helper.setVisible(R.id.ll_images, true);
        // A single row hides both connector lines, the first row hides only the top one and the
        // last row hides only the bottom one.
        if (getData().size() == 1) {
            helper.setVisible(R.id.tv_progresslinetop, false);
            helper.setVisible(R.id.tv_progresslinebtm, false);
        } else if (helper.getLayoutPosition() == 0) {
            helper.setVisible(R.id.tv_progresslinetop, false);
            helper.setVisible(R.id.tv_progresslinebtm, true);
        } else if (helper.getLayoutPosition() == getData().size() - 1) {
            helper.setVisible(R.id.tv_progresslinetop, true);
            helper.setVisible(R.id.tv_progresslinebtm, false);
        }
        setStatus(helper, item.getStatus());
        setDanger(helper, item.getDangerType(), item.getStatus());
    }

    void setDanger(BaseViewHolder helper, int dangerType, int status) {
        //是否合格(0未检查  1合格  2不合格)
        if (status != 2) {
            helper.setGone(R.id.ll_danger_container, true);
        } else {
            // Grades 0 to 3 each set their own text and colour pair, from general up to especially
            // major hazard.
            if (dangerType == 0) {
                helper.setGone(R.id.ll_danger_container, false);
                helper.setTextColor(R.id.tv_danger, getContext().getColor(R.color.color_1677FF));
                helper.setBackgroundColor(R.id.tv_danger, getContext().getColor(R.color.color_E7F1FF));
                helper.setText(R.id.tv_danger, "  一般隐患  ");
            } else if (dangerType == 1) {
                helper.setGone(R.id.ll_danger_container, false);
                helper.setTextColor(R.id.tv_danger, getContext().getColor(R.color.color_FF8F1F));
                helper.setBackgroundColor(R.id.tv_danger, getContext().getColor(R.color.color_FFEFDF));
                helper.setText(R.id.tv_danger, "  较大隐患  ");
            } else if (dangerType == 2) {
                helper.setGone(R.id.ll_danger_container, false);
                helper.setTextColor(R.id.tv_danger, getContext().getColor(R.color.color_FF6010));
                helper.setBackgroundColor(R.id.tv_danger, getContext().getColor(R.color.color_FFECE3));
                helper.setText(R.id.tv_danger, "  重大隐患  ");
            } else if (dangerType == 3) {
                helper.setGone(R.id.ll_danger_container, false);
                helper.setTextColor(R.id.tv_danger, getContext().getColor(R.color.color_FF5858));
                helper.setBackgroundColor(R.id.tv_danger, getContext().getColor(R.color.color_FFEBE7));
                helper.setText(R.id.tv_danger, "  特别重大隐患  ");
            }
        }


    }
    void setStatus(BaseViewHolder helper, int status) {
        // The view is made visible first so a holder hidden for an unchecked record shows again
        // when it is reused for a checked one.
        helper.setVisible(R.id.tv_patrol_record_status, true);
        //是否合格(0未检查  1合格  2不合格)
        if (status == 1) {
            helper.setTextColor(R.id.tv_patrol_record_status, getContext().getColor(R.color.color_2AC682));
            helper.setText(R.id.tv_patrol_record_status, "合格");
        } else if (status == 2) {
            helper.setTextColor(R.id.tv_patrol_record_status, getContext().getColor(R.color.color_FF5858));
            helper.setText(R.id.tv_patrol_record_status, "不合格");
        } else {
            helper.setVisible(R.id.tv_patrol_record_status, false);
        }


    }
}
