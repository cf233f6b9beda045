/*
 * Shows a paged list of one type of message and lets the user mark messages read one at a time or
 * all at once. The type and the unread count come from the starting Intent. Pull-to-refresh resets
 * pageNum to 1 so that initData replaces the list, while load-more advances pageNum and appends; a
 * failed page request rolls pageNum back. A click marks the item read locally, lowers the count in
 * the title and asks the server to record it. back returns whether anything was marked read to the
 * caller as needRefresh.
 */
package braneto.com.sighome.sigguanjia.message.activity;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.bean.BaseResponse;
import braneto.com.sighome.sigguanjia.bean.PageInfo;
import braneto.com.sighome.sigguanjia.message.adapter.BillMessageAdapter;
import braneto.com.sighome.sigguanjia.message.bean.MessageBean;
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;

public class BillMessageActivity extends AbstractBaseActivity {

    @BindView(R.id.rv_bill_message)
    RecyclerView recyclerView;

    @BindView(R.id.rl_bill_message)
    PullToRefreshLayout refreshLayout;

    BillMessageAdapter adapter = new BillMessageAdapter();

    /**
     * The page initData requests: 1 replaces the adapter data and higher values append to it.
     */
    int pageNum = 1;
    int pageSize = 20;

    /**
     * Taken from the last successful response; when it is false, load-more only stops its
     * indicator and sends no request.
     */
    boolean hasNextPage = true;
    /**
     * The message type from the Intent, -1 when the extra is absent, in which case mark-all-read
     * is refused with a toast.
     */
    int type = -1;
    /**
     * Returned to the caller as needRefresh; it becomes true on any item click or successful read
     * request and is never reset.
     */
    boolean setMsgReaded = false;

    /**
     * The unread count shown in the title; it is only decremented, and only while positive, so it
     * never goes below zero.
     */
    int num = 0;

    /**
     * Appends the count in parentheses only when it is positive; for example, num 3 adds (3) and
     * num 0 adds nothing.
     */
    void setNaviTitle() {
        setTitle("其他消息" + (num > 0 ? ("(" + num + ")") : ""));
    }

    @Override
    public void initViews() {

        type = getIntent().getIntExtra("type", -1);
        num = getIntent().getIntExtra("num", 0);

        setNaviTitle();

        // The right-hand navigation text triggers mark-all-read for the current type.
        setRightText(R.string.navi_right_allreaded, view -> setAllMsgReaded());

        refreshLayout.setRefreshListener(new BaseRefreshListener() {

            @Override
            public void refresh() {
                refreshData();
            }

            @Override
            public void loadMore() {
                // Advances the page before requesting it; initData steps it back if that request
                // fails.
                if (hasNextPage) {
                    pageNum++;
                    initData();
                } else {
                    // Finishes the indicator here because no request will run to finish it.
                    refreshLayout.finishLoadMore();
                }
            }
        });

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter.setEmptyView(R.layout.layout_empty);

        // The lambda parameter named adapter hides the field, so the field is reached below as
        // this.adapter, where this is the activity.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            List<?> list = adapter.getData();
            // Ignores a position beyond the currently loaded data.
            if (list.size() > position) {
                setMsgReaded = true;
                MessageBean bean = (MessageBean) list.get(position);
                // Only an item not already at status "1" lowers the count, so clicking a read item
                // again leaves num and the title unchanged.
                if (!"1".equals(bean.getStatus())) {
                    bean.setStatus("1");
                    if (num > 0) {
                        num--;
                        setNaviTitle();
                    }
                }
                // Redraws with the local change before the server answers; setMsgToReaded then
                // sets the status again for the matching id once the server confirms.
                this.adapter.notifyDataSetChanged();
                setMsgToReaded(bean.getId());
            }
        });
    }

    @Override
    public void back() {
        // Hands the read flag to the starting activity before closing, so it can decide whether to
        // reload.
        Intent intent = new Intent();
        intent.putExtra("needRefresh", setMsgReaded);
        setResult(RESULT_OK, intent);
        super.back();
    }

    void refreshData() {
        // Back to the first page, so the response replaces the list instead of appending to it.
        pageNum = 1;
        initData();
    }

    @Override
    public void initData() {
        // The request runs on the io scheduler and its result arrives on the main thread.
        // AutoDispose ties the subscription to the activity lifecycle, so callbacks stop once the
        // activity ends.
        RetrofitUitls.getApi().getMessageList(pageNum, pageSize, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<PageInfo<MessageBean>>>() {
                    @Override
                    public void showErrorMessage(Throwable e) {
                        // Both indicators are finished because this one callback serves both
                        // refresh and load-more.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // Rolling back lets the next load-more ask for the same page again; for
                        // example, a failed page 3 leaves pageNum at 2.
                        if (pageNum > 1) {
                            pageNum--;
                        }
                        ToastUtils.showToast(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<PageInfo<MessageBean>> res) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        if (res.isSuccess()) {
                            hasNextPage = res.getData().isHasNextPage();
                            // Page 1 replaces the adapter data and any later page is appended
                            // after it.
                            if (pageNum == 1) {
                                adapter.setNewInstance(res.getData().getList());
                            } else {
                                adapter.addData(res.getData().getList());
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            // A failure reported by the server rolls back the page just like a
                            // transport error.
                            if (pageNum > 1) {
                                pageNum--;
                            }
                            ToastUtils.showToast(res.getMessage());
                        }
                    }
                });
    }

    /**
     * Asks the server to mark one message read. On success, every loaded item with that id gets
     * status "1", and setMsgReaded is raised only when a match is found.
     */
    public void setMsgToReaded(int id) {
        RetrofitUitls.getApi().setMessageReaded(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<Object>>() {
                    @Override
                    public void showErrorMessage(Throwable e) {
                        ToastUtils.showToast(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<Object> res) {
                        if (res.isSuccess()) {
                            List<MessageBean> list = adapter.getData();
                            for (MessageBean bean : list) {
                                if (bean.getId() == id) {
                                    bean.setStatus("1");
                                    setMsgReaded = true;
                                }
                            }
                            // Passes the same list back to the adapter and redraws the whole view.
                            adapter.setNewInstance(list);
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.showToast(res.getMessage());
                        }
                    }
                });
    }

    /**
     * Marks every message of this type read on the server. On success, all loaded items get status
     * "1" and the title drops its count.
     */
    void setAllMsgReaded() {
        if (type != -1) {
            RetrofitUitls.getApi().setAllMessageReaded(type)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                    .subscribe(new BaseHttpSubscriber<BaseResponse<Object>>() {
                        @Override
                        public void showErrorMessage(Throwable e) {
                            ToastUtils.showToast(e.getMessage());
                        }

                        @Override
                        public void onNext(BaseResponse<Object> res) {
                            if (res.isSuccess()) {
                                List<MessageBean> list = adapter.getData();
                                for (MessageBean bean : list) {
                                    bean.setStatus("1");
                                }
                                setMsgReaded = true;
                                adapter.setNewInstance(list);
                                adapter.notifyDataSetChanged();
                                setTitle("其他消息");
                            } else {
                                ToastUtils.showToast(res.getMessage());
                            }
                        }
                    });
        } else {
            ToastUtils.showToast("未定义的消息类型，无法设置已读！");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_bill;
    }
}
