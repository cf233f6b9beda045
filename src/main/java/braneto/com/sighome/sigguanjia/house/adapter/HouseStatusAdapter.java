/*
 * Builds a floor-grouped list of apartment cards for a staggered grid. setListData flattens
 * HouseCardBean floors into one list of Group headers and Child apartment entries, and the adapter
 * picks the view type from each entry. Headers span the full row. Cards show the room name, rent,
 * orientation, layout, a colored left stripe, a status badge and the tvEp marker when epContractId
 * is set. Badge text, color and background come from getRoomStatus and the overdue helpers, which
 * read the checkoutThresh stored by the latest setListData call. Card taps send the apartment id
 * and the shown badge text to the registered listener.
 */
package braneto.com.sighome.sigguanjia.house.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.house.bean.HouseCardBean;
import braneto.com.sighome.sigguanjia.utils.Constants;

public class HouseStatusAdapter extends RecyclerView.Adapter<HouseStatusAdapter.AbstractViewHolder> {
    /**
     * getItemViewType returns these values, and onCreateViewHolder inflates the header layout only
     * for TYPE_GROUP.
     */
    private static final int TYPE_CHILD = 0;   // 子条目
    private static final int TYPE_GROUP = 1;   // 组条目
    /**
     * Flattened rows in display order, where each Group is followed by the Child entries of its
     * floor.
     */
    List<ItemParent> data = new ArrayList<>();
    Context context;
    /**
     * Day threshold compared by isDueSoo. It is replaced on every setListData call, including
     * appends.
     */
    int checkoutThresh = 0;

    OnItemViewClickListener listener;

    public HouseStatusAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemViewClickListener(OnItemViewClickListener listener) {
        this.listener = listener;
    }

    public void setListData(List<HouseCardBean> list, boolean isMore, int checkoutThresh) {
        this.checkoutThresh = checkoutThresh;
        // When isMore is false the rows are rebuilt from scratch; otherwise the new beans are
        // appended after the existing rows.
        if (!isMore) {
            data.clear();
        }
        for (HouseCardBean bean : list) {
            boolean has = false;
            // A header is added only when the floor id differs from that of the last row, whether
            // that row is a header or an apartment. For example, if an appended page starts with
            // the same floor id that the previous page ended with, its apartments continue under
            // the existing header. A floor that reappears after a different floor gets a second
            // header.
            if (!data.isEmpty()) {
                ItemParent itemParent = data.get(data.size() - 1);
                if (itemParent instanceof Group && ((Group) itemParent).getFloorId() == bean.getFloorId()) {
                    has = true;
                } else if (itemParent instanceof Child && ((Child) itemParent).getBean().getFloorId() == bean.getFloorId()) {
                    has = true;
                }
            }
            if (!has) {
                Group group = new Group();
                group.setFloorId(bean.getFloorId());
                group.setFloorName(bean.getFloorName());
                data.add(group);
            }

            // A floor whose apartments list is null still gets its header but no cards.
            if (bean.getApartments() != null) {
                bean.getApartments().forEach(apartmentsBean -> {
                    Child child = new Child();
                    child.setBean(apartmentsBean);
                    data.add(child);
                });
            }
        }
        notifyDataSetChanged();
    }
    //==================数据源===============================

    /**
     * 条目实体基类
     */
    class ItemParent {
        /**
         * The base class reports TYPE_GROUP; Group and Child override this with their own type.
         */
        public int getType() {
            return TYPE_GROUP;
        }
    }

    private class Group extends ItemParent {
        private int floorId;
        private String floorName;

        public int getFloorId() {
            return floorId;
        }

        public void setFloorId(int floorId) {
            this.floorId = floorId;
        }

        public String getFloorName() {
            return floorName;
        }

        public void setFloorName(String floorName) {
            this.floorName = floorName;
        }

        @Override
        public int getType() {
            return TYPE_GROUP;
        }
    }

    /**
     * 子Item实体
     */
    private class Child extends ItemParent {
        private HouseCardBean.ApartmentsBean bean;

        public HouseCardBean.ApartmentsBean getBean() {
            return bean;
        }

        public void setBean(HouseCardBean.ApartmentsBean bean) {
            this.bean = bean;
        }

        @Override
        public int getType() {
            return TYPE_CHILD;
        }
    }
    //==================条目视图===============================

    /**
     * 抽象item 基类
     */
    abstract class AbstractViewHolder extends RecyclerView.ViewHolder {

        protected AbstractViewHolder(View itemView) {
            super(itemView);
        }

        public abstract int getType();
    }

    /**
     * 父item
     */
    private class GroupVH extends AbstractViewHolder {
        private TextView tvGroupName;

        public GroupVH(View itemView) {
            super(itemView);
            tvGroupName = itemView.findViewById(R.id.tv_group_name);
        }

        @Override
        public int getType() {
            return TYPE_GROUP;
        }
    }

    /**
     * 子item
     */
    private class ChildVH extends AbstractViewHolder {

        private TextView houseStatusRoom;
        private TextView houseStatusModel;
        private View viewLeftLine;
        private TextView houseStatusStatusNum;
        private TextView tvEp;

        public ChildVH(View itemView) {
            super(itemView);
            houseStatusRoom = itemView.findViewById(R.id.house_status_room);
            houseStatusModel = itemView.findViewById(R.id.house_status_model);
            viewLeftLine = itemView.findViewById(R.id.view_left_line);
            houseStatusStatusNum = itemView.findViewById(R.id.house_status_status_num);
            tvEp = itemView.findViewById(R.id.tv_ep);
        }

        @Override
        public int getType() {
            return TYPE_CHILD;
        }
    }

    //==================================================

    /**
     * 返回ItemView的条目类型
     */
    @Override
    public int getItemViewType(int position) {
        return data.get(position).getType();
    }

    /**
     * 创建不同类型的ViewHolder
     */
    @Override
    public AbstractViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AbstractViewHolder viewHolder;
        if (viewType == TYPE_GROUP) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_house_status_group, parent, false);
            viewHolder = new GroupVH(view);

            // 设置占满行：前提是RecyclerView使用瀑布流布局
            StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setFullSpan(true);
            viewHolder.itemView.setLayoutParams(layoutParams);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_house_status, parent, false);
            viewHolder = new ChildVH(view);
        }
        return viewHolder;
    }

    /**
     * 绑定不同类型的Item数据
     */
    @Override
    public void onBindViewHolder(AbstractViewHolder holder, int position) {
        ItemParent itemParent = data.get(position);
        if (itemParent.getType() == TYPE_GROUP) {
            String floorName = ((Group) itemParent).getFloorName();
            // A trailing 层 or 楼 is replaced with F, so "3层" shows as "3F". Other names are shown
            // unchanged.
            if(floorName.endsWith("层")||floorName.endsWith("楼")){
                floorName = floorName.substring(0,floorName.length()-1)+"F";
            }

            ((GroupVH) holder).tvGroupName.setText(floorName);
        } else {
            Child child = (Child) itemParent;
            HouseCardBean.ApartmentsBean bean = child.getBean();
            ChildVH vh = (ChildVH) holder;

            //赋值
            vh.houseStatusRoom.setText(bean.getBuildName() + "·" + bean.getApartName());
            // Statuses 0 and 4 show the list price, and every other status shows the contract
            // price.
            vh.houseStatusModel.setText((bean.getStatus() == 0||bean.getStatus() == 4 ? bean.getPrice() : bean.getContractPrice()) + "/月" +
                "|" + Constants.getToward(bean.getToward()) + " | " + bean.getApartmentLayoutName());
            // The stripe color is chosen from the status by getLeftViewBg, separately from the
            // badge colors set by getRoomStatus.
            vh.viewLeftLine.setBackgroundResource(getLeftViewBg(bean));
            getRoomStatus(bean, vh.houseStatusStatusNum);
            vh.tvEp.setVisibility(bean.getEpContractId()==null?View.GONE:View.VISIBLE);
            // The badge text is read after getRoomStatus has set it, so the listener receives
            // exactly the text on screen. OnClickView captures the id and text at bind time.
            holder.itemView.setOnClickListener(new OnClickView(bean.getId(), vh.houseStatusStatusNum.getText().toString()));
        }
    }

    /**
     * Item数量
     */
    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Stripe by status: 3 is green, 1 is orange, 2 and 5 are blue, and any other value is gray.
     */
    private int getLeftViewBg(HouseCardBean.ApartmentsBean bean) {
        if (bean.getStatus() == 3) {
            return R.drawable.v_line_left_green;
        } else if (bean.getStatus() == 1) {
            return R.drawable.v_line_left_orange;
        } else if (bean.getStatus() == 2||bean.getStatus() == 5) {
            return R.drawable.v_line_left_blue;
        } else {
            return R.drawable.v_line_left_gray;
        }
    }

    private void getRoomStatus(HouseCardBean.ApartmentsBean bean, TextView houseStatusStatusNum) {
        String status;
        // Gray text on a gray background is the default. Status 4 and unknown statuses keep it.
        Integer color = 0xFF999999, src = R.drawable.bg_round_hourse_status_gray1;
        switch (bean.getStatus()) {
            case 0:
                status = "空置" + bean.getFreeDays() + "天";
                color = 0xFFFF6010;
                src = R.drawable.bg_round_house_status_orange;
                break;
            case 1:
                status = "预定";
                color = 0xFFFF8F1F;
                src = R.drawable.bg_round_hourse_status_yellow;
                break;
            case 2:
                // Statuses 2 and 3 take their text, color and background from paired helpers that
                // branch on the same conditions, so the three always agree.
                status = overDueText2(bean);
                color = overDueColor2(bean);
                src = overDueBg2(bean);
                break;
            case 3:
                status = overDueText(bean);
                color = overDueColor(bean);
                src = overDueBg(bean);
                break;
            case 4:
                status = "下架";
                break;
            case 5:
                status = "即将入住";
                color = 0xFF1677FF;
                src = R.drawable.bg_round_hourse_status_blue1;
                break;
            default:
                status = "未知";
                break;
        }
        houseStatusStatusNum.setText(status);
        houseStatusStatusNum.setTextColor(color);
        houseStatusStatusNum.setBackgroundResource(src);
    }

    public String overDueText(HouseCardBean.ApartmentsBean bean) {
        // For status 3, overdue equal to 1 means not overdue, and isDueSoo then picks between 在住
        // and the days remaining. Any other overdue value shows 逾期 with the overdue days. Example
        // with checkoutThresh 7: maturityDays 10 gives 在住, while 5 or 7 gives "5天后到期" or "7天后到期".
        return bean.getOverdue() == 1 ? isDueSoo(bean) ? "在住" : bean.getMaturityDays() + "天后到期" : "逾期" + bean.getOverdueDays() + "天";
    }

    public int overDueColor(HouseCardBean.ApartmentsBean bean) {
        // Follows the same branches as overDueText: green for 在住, yellow for an upcoming expiry,
        // and orange for overdue.
        return bean.getOverdue() == 1 ? isDueSoo(bean) ? 0xFF00B578 : 0xFFFF8F1F : 0xFFFF6010;
    }

    public int overDueBg(HouseCardBean.ApartmentsBean bean) {
        // Background counterpart of overDueColor, using the same three branches.
        return bean.getOverdue() == 1 ? isDueSoo(bean) ? R.drawable.bg_round_hourse_status_green : R.drawable.bg_round_hourse_status_yellow : R.drawable.bg_round_house_status_orange;
    }

    public String overDueText2(HouseCardBean.ApartmentsBean bean) {
        // For status 2 the flag is tested the other way round: 0 shows 逾期 with the overdue days,
        // and any other value shows 签约.
        return bean.getOverdue() == 0 ? "逾期" + bean.getOverdueDays() + "天" : "签约";
    }

    public int overDueColor2(HouseCardBean.ApartmentsBean bean) {
        return bean.getOverdue() == 0 ? 0xFFFF6010 : 0xFF1677FF;
    }

    public int overDueBg2(HouseCardBean.ApartmentsBean bean) {
        return bean.getOverdue() == 0 ? R.drawable.bg_round_house_status_orange : R.drawable.bg_round_hourse_status_blue1;
    }

    public boolean isDueSoo(HouseCardBean.ApartmentsBean bean) {
        // Returns true, which shows as 在住, when maturityDays is null or strictly greater than
        // checkoutThresh. A value equal to the threshold returns false.
        return bean.getMaturityDays() == null || bean.getMaturityDays()>checkoutThresh;
    }

    /**
     * Keeps the id and text captured at bind time. The listener field is read only when a tap
     * happens, so a listener registered after binding still receives taps, and a null listener
     * ignores them.
     */
    class OnClickView implements View.OnClickListener {
        int id = 0;
        String text = "";

        public OnClickView(int id, String text) {
            this.id = id;
            this.text = text;
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onItemClick(id, text);
            }
        }
    }

    public interface OnItemViewClickListener {
        /**
         * Receives the apartment id and the status badge text shown on the tapped card.
         */
        void onItemClick(int id, String arreasPayDay);
    }
}
