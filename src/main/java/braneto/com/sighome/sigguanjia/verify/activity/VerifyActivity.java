/*
 * Shows a three-column grid of fourteen review categories. The same grid can switch between a
 * review mode and an apply mode. initViews builds the items, maps each server module type to its
 * item's position and attaches the adapter. initData then fetches the pending counts, and
 * refreshView writes them onto the items. Both lists hold the same item objects, and the mode
 * switches mutate those objects' names and count flags in place. Tapping an item opens
 * CommonVerifyActivity for the item's module type. The mode decides whether it opens with "verify"
 * or "apply".
 */
package braneto.com.sighome.sigguanjia.verify.activity;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.bean.BaseResponse;
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.utils.EventBusUtils;
import braneto.com.sighome.sigguanjia.utils.LogX;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;
import braneto.com.sighome.sigguanjia.verify.bean.VerifyItemBean;
import braneto.com.sighome.sigguanjia.wait.bean.VerifyCountBean;
import braneto.com.sighome.sigguanjia.widget.GridSpaceItemDecoration;
import braneto.com.sighome.sigguanjia.widget.VerifyItemView;

public class VerifyActivity extends AbstractBaseActivity {
    static final String STATUS_MANAGER = "MANAGER";
    static final String STATUS_ASK = "ASK";
    /**
     * Starts in review mode, which matches the titles and count badges built by initList; only
     * changeToManager and changeToAsk change it.
     */
    String status = STATUS_MANAGER;
    @BindView(R.id.tv_verify_manager)
    TextView tvVerifyManager;
    @BindView(R.id.rl_verify_manager)
    RelativeLayout rlVerifyManager;
    @BindView(R.id.tv_ask_verify)
    TextView tvAskVerify;
    @BindView(R.id.rl_ask_verify)
    RelativeLayout rlAskVerify;
    @BindView(R.id.iv_verify_manager)
    ImageView ivVerifyManager;
    @BindView(R.id.iv_ask_verify)
    ImageView ivAskVerify;
    @BindView(R.id.rv_verify)
    RecyclerView rvVerify;
    /**
     * Master list: always the full fourteen items in a fixed order, which the indexes in
     * moduleTypeToIndex point into.
     */
    private List<VerifyItemBean> list = new ArrayList<>();

    /**
     * What the grid shows. The adapter holds this same list instance, so it must only be cleared
     * and refilled, never replaced by a new list.
     */
    private List<VerifyItemBean> listData = new ArrayList<>();

    /**
     * Maps a server module type to its position in list, which keeps the order built by
     * initList().
     */
    Map<Integer, Integer> moduleTypeToIndex = new HashMap<>();

    @Override
    public void initViews() {
        setTitle("审核管理");
        initList();
        //初始化module映射关系
        moduleTypeToIndex.put(4, 0);
        moduleTypeToIndex.put(5, 1);
        moduleTypeToIndex.put(6, 2);
        moduleTypeToIndex.put(10, 3);
        moduleTypeToIndex.put(7, 4);
        moduleTypeToIndex.put(8, 5);
        moduleTypeToIndex.put(18, 6);
        moduleTypeToIndex.put(11, 7);
        moduleTypeToIndex.put(12, 8);
        moduleTypeToIndex.put(1, 9);
        moduleTypeToIndex.put(13, 10);
        moduleTypeToIndex.put(14, 11);
        moduleTypeToIndex.put(15, 12);
        moduleTypeToIndex.put(17, 13);
        rvVerify.addItemDecoration(new GridSpaceItemDecoration(3, 10, 10));
        // The click looks up the module type through listData, not list. Positions differ between
        // the two in apply mode, where one item is removed.
        rvVerify.setAdapter(new GridVerifyAdapter(this, listData, position -> {
            toList(listData.get(position).getModuleType());
        }));
    }

    private void initList() {
        // The count field starts at 0, and every item has its count shown. Names are later
        // overwritten in place by the two mode methods.
        list.clear();
        list.add(new VerifyItemBean(0, "活动审核", 4, R.drawable.active_icon_party, true));
        list.add(new VerifyItemBean(0, "房价审核", 5, R.drawable.check_icon_roomrate, true));
        list.add(new VerifyItemBean(0, "账单审核", 6, R.drawable.check_icon_billcheck, true));
        list.add(new VerifyItemBean(0, "合同审核", 10, R.drawable.check_icon_hetongcheck, true));
        list.add(new VerifyItemBean(0, "退款审核", 7, R.drawable.check_icon_party, true));
        list.add(new VerifyItemBean(0, "优惠券审核", 8, R.drawable.check_icon_couponcheck, true));
        list.add(new VerifyItemBean(0, "中介公司审核", 18, R.drawable.item_verify_icon, true));
        list.add(new VerifyItemBean(0, "呈批件审核", 11, R.drawable.icon_cpj, true));
        list.add(new VerifyItemBean(0, "破底签约审核", 12, R.drawable.shenhe_podi, true));
        list.add(new VerifyItemBean(0, "预定审核", 1, R.drawable.shenhe_yuding, true));
        list.add(new VerifyItemBean(0, "黑名单审核", 13, R.drawable.sh_icon_heimingdan, true));
        list.add(new VerifyItemBean(0, "附件审核", 14, R.drawable.sh_icon_fujian, true));
        list.add(new VerifyItemBean(0, "签约审核", 15, R.drawable.verify_icon_qianyue, true));
        list.add(new VerifyItemBean(0, "门店销售审核", 17, R.drawable.item_village_sell, true));
        // Only copies the references, so count or name changes made through either list show in
        // both.
        listData.addAll(list);

    }

    @Override
    public void initData() {
        getListCount();
    }

    private void getListCount() {
        RetrofitUitls.getApi().getAuditCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(VerifyActivity.this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<VerifyCountBean>>() {
                    @Override
                    public void onNext(BaseResponse<VerifyCountBean> response) {
                        // On success refreshView gets the payload's data; on a non-success code
                        // the server's message is shown as a toast instead.
                        dismissDialog();
                        if (response.getCode() == BaseResponse.CODE_SUCCESS) {
                            refreshView(response.getData());

                        } else {
                            dismissDialog();
                            ToastUtils.showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void showErrorMessage(Throwable throwable) {
                        super.showErrorMessage(throwable);
                        dismissDialog();
                        ToastUtils.showToast(throwable.getMessage());
                    }
                });
    }

    /**
     * Counts for modules missing from the response fall back to 0 because of this reset. Unknown
     * module types are ignored through the -1 default. For example, an entry with type 10 and
     * count 3 maps to index 3, so the "合同审核" tile shows 3.
     */
    private void refreshView(VerifyCountBean bean) {
        LogX.d("bean: " + bean);
        // Resets every item to 0 before applying the response. Without this, a module that has
        // dropped out of the response would keep its old count.
        for (VerifyItemBean itemBean : list) {
            itemBean.setExamineCount(0);
        }
        if (bean.getModuleCounts() != null && !bean.getModuleCounts().isEmpty()) {
            for (int i = 0; i < bean.getModuleCounts().size(); i++) {
                int count = bean.getModuleCounts().get(i).getExamineCount();
                int index = moduleTypeToIndex.getOrDefault(bean.getModuleCounts().get(i).getModuleType(), -1);
                if (index != -1) {
                    // Writes by mapped index into list, which always holds all 14 items in the
                    // order of initList(); listData shares the same objects, so it sees the count.
                    list.get(index).setExamineCount(count);
                }
            }
        }
        // A full refresh is used because any tile's count may have changed.
        rvVerify.getAdapter().notifyDataSetChanged();
    }

    @OnClick({R.id.rl_verify_manager, R.id.rl_ask_verify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_verify_manager:
                changeToManager();
                break;
            case R.id.rl_ask_verify:
                changeToAsk();
                break;
        }
    }

    private void toList(int verifyType) {
        // Review mode opens the list with "verify", and apply mode opens it with "apply", for the
        // same module type.
        if (status.equals(STATUS_MANAGER)) {
            CommonVerifyActivity.show(VerifyActivity.this, verifyType, "verify");
        } else {
            CommonVerifyActivity.show(VerifyActivity.this, verifyType, "apply");
        }
    }

    /**
     * Rebuilds listData from all fourteen items and writes the review-mode names back. These names
     * are needed because changeToAsk overwrote them on the shared objects. The count badges are
     * turned back on.
     */
    private void changeToManager() {
        status = STATUS_MANAGER;
        setTitle("审核管理");
        rlAskVerify.setBackgroundResource(R.drawable.bg_round_white);
        tvAskVerify.setTextColor(Color.parseColor("#FF303133"));
        ivAskVerify.setImageResource(R.drawable.check_icon_apply_nomal);
        rlVerifyManager.setBackgroundResource(R.drawable.bg_round_blue_verify);
        tvVerifyManager.setTextColor(Color.parseColor("#ffffff"));
        ivVerifyManager.setImageResource(R.drawable.check_icon_checkmanage_selet);
        // Clearing and refilling the list keeps the instance the adapter holds. It also puts back
        // the item that changeToAsk removed.
        listData.clear();
        listData.addAll(list);
        listData.get(0).setModuleName("活动审核");
        listData.get(1).setModuleName("房价审核");
        listData.get(2).setModuleName("账单审核");
        listData.get(3).setModuleName("合同审核");
        listData.get(4).setModuleName("退款审核");
        listData.get(5).setModuleName("优惠券审核");
        listData.get(6).setModuleName("中介公司审核");
        listData.get(7).setModuleName("呈批件审核");
        listData.get(8).setModuleName("破底签约审核");
        listData.get(9).setModuleName("预定审核");
        listData.get(10).setModuleName("黑名单审核");
        listData.get(11).setModuleName("附件审核");
        listData.get(12).setModuleName("签约审核");
        listData.get(13).setModuleName("门店销售审核");
        for (int i = 0; i < listData.size(); i++) {
            listData.get(i).setShowCount(true);
        }
        rvVerify.getAdapter().notifyDataSetChanged();

    }

    /**
     * Switches to apply mode with the same items renamed and without count badges. Counts fetched
     * later still land on the items but stay hidden.
     */
    private void changeToAsk() {
        status = STATUS_ASK;
        setTitle("申请管理");
        rlVerifyManager.setBackgroundResource(R.drawable.bg_round_white);
        tvVerifyManager.setTextColor(Color.parseColor("#FF303133"));
        ivAskVerify.setImageResource(R.drawable.check_icon_apply_selet);
        rlAskVerify.setBackgroundResource(R.drawable.bg_round_blue_verify);
        tvAskVerify.setTextColor(Color.parseColor("#ffffff"));
        ivVerifyManager.setImageResource(R.drawable.check_icon_checkmanage_nomal);
        listData.clear();
        listData.addAll(list);
        listData.get(0).setModuleName("活动申请");
        listData.get(1).setModuleName("房价调整申请");
        listData.get(2).setModuleName("账单审核申请");
        listData.get(3).setModuleName("合同审核申请");
        listData.get(4).setModuleName("退款申请");
        listData.get(5).setModuleName("优惠券申请");
        listData.get(6).setModuleName("中介公司申请");
        listData.get(7).setModuleName("呈批件申请");
        listData.get(8).setModuleName("破底签约申请");
        listData.get(9).setModuleName("预定申请");
        listData.get(10).setModuleName("黑名单申请");
        listData.get(11).setModuleName("附件申请");
        listData.get(12).setModuleName("签约申请");
        listData.get(13).setModuleName("门店销售申请");
        // Runs after renaming, so index 9 is still the "预定申请" item. That leaves 13 tiles, and the
        // later ones shift down one position. For example, a tap at position 9 now opens module
        // type 13.
        listData.remove(9);
        for (int i = 0; i < listData.size(); i++) {
            listData.get(i).setShowCount(false);
        }
        rvVerify.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onAppEvent(EventBusUtils.AppEvent appEvent) {
        super.onAppEvent(appEvent);
        // Counts are refetched on this event only in review mode. Apply mode hides counts, and
        // switching back does not refetch them, so the counts then shown may be stale.
        if (appEvent.getEventCode() == 7000) {
            if (status.equals(STATUS_MANAGER)) {
                getListCount();
            }
        }
    }

    @Override
    public int getLayoutId() {

        return R.layout.activity_verify;
    }

    /**
     * Binds each item to a VerifyItemView tile: count, name, icon and whether the count is shown.
     * It passes tap positions back through InnerClickListener.
     */
    static class GridVerifyAdapter extends RecyclerView.Adapter<GridVerifyAdapter.MyViewHolder> {
        private Context context;
        private List<VerifyItemBean> list;
        private InnerClickListener listener;

        public GridVerifyAdapter(Context context, List<VerifyItemBean> list, InnerClickListener listener) {
            this.context = context;
            this.list = list;
            this.listener = listener;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_verify_list, parent, false));
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // The count is passed both here and in setShowCount, so the tile gets it along with
            // the visibility flag.
            holder.viView.setTvHintCount(list.get(position).getExamineCount());
            holder.viView.setHintTitle(list.get(position).getModuleName());
            holder.viView.setHintIcon(list.get(position).getModuleImg());
            holder.viView.setShowCount(list.get(position).isShowCount(), list.get(position).getExamineCount());
            if (listener != null) {
                // Reads the holder's position at click time, not the position captured when
                // binding, so a recycled or shifted holder reports its current place.
                holder.viView.setOnClickListener(v -> listener.onInnerClick(holder.getLayoutPosition()));
            }
        }

        @Override
        public int getItemCount() {
            // Returns 0 for a null list instead of failing.
            return list == null ? 0 : list.size();
        }

        static class MyViewHolder extends RecyclerView.ViewHolder {
            VerifyItemView viView;

            public MyViewHolder(View itemView) {
                super(itemView);
                // The root view of item_verify_list must be a VerifyItemView, or this cast throws
                // when a holder is created.
                this.viView = (VerifyItemView) itemView;
            }
        }

        public interface InnerClickListener {
            void onInnerClick(int position);
        }
    }
}
