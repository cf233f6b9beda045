/*
 * Base RecyclerView adapter for the approval lists; subclasses provide the holder type, the row
 * layout and the per-row behaviour. It keeps the record list, the list status and the isVerify
 * flag for subclasses to read. Binding always sets a click listener that calls toDetail. It then
 * runs one status hook followed by initNormalView, but only when the record's content is non-null.
 */
package braneto.com.sighome.sigguanjia.verify.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import braneto.com.sighome.sigguanjia.verify.bean.VerifyBean;

public abstract class CommonAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {

    static final String YEAR_MONTH_DAY = "yyyy-MM-dd";
    static final String MONTH_DAY = "MM-dd";

    protected Context context;
    /**
     * Shared with subclasses, which read list.get(i) in initNormalView; a null list counts as zero
     * rows.
     */
    protected List<VerifyBean> list;
    /**
     * Passed through unchanged by subclasses as the "status" extra when they open detail screens.
     */
    protected int status;
    protected boolean isVerify;

    protected CommonAdapter(Context context, List<VerifyBean> list, int status, boolean isVerify) {
        this.context = context;
        this.list = list;
        this.status = status;
        this.isVerify = isVerify;
    }

    @Override
    public void onBindViewHolder(T holder, int position) {
        // The listener is set before the content check, so a row whose content is null still opens
        // its detail screen. The lambda captures the position as it was at bind time.
        holder.itemView.setOnClickListener(v -> toDetail(list.get(position)));
        if (!list.isEmpty() && list.get(position).getContent() != null) {
            initItemView(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return list == null ? 0 : list.size();
    }

    public void initItemView(T holder, int position) {
        // VerifyStatus.getByStatus turns the record's int status into the enum. SUBMIT and WAIT
        // both lead to the wait hook.
        switch (VerifyStatus.getByStatus(list.get(position).getStatus())) {
            case SUBMIT:
            case WAIT:
                initWaitView(holder);
                break;
            case PASS:
                initPassView(holder);
                break;
            case REJECT:
                initRejectView(holder);
                break;
            case CANCEL:
                initCancelView(holder);
                break;
            default:
        }
        // Runs after the status hook for every status, including ones the switch does not match,
        // so the common fields are always filled.
        initNormalView(holder, position);
    }

    /**
     * 待审核
     */
    protected abstract void initWaitView(T holder);

    /**
     * 已通过
     */
    protected abstract void initPassView(T holder);

    /**
     * 已驳回
     */
    protected abstract void initRejectView(T holder);

    /**
     * 已撤销
     */
    protected abstract void initCancelView(T holder);

    /**
     * 初始化正常视图
     */
    protected abstract void initNormalView(T holder, int i);

    /**
     * 跳转详情页
     */
    protected abstract void toDetail(VerifyBean verifyBean);
}
