package braneto.com.sighome.sigguanjia.message.activity;

import android.app.Activity;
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
import braneto.com.sighome.sigguanjia.message.adapter.RepairMessageAdapter;
import braneto.com.sighome.sigguanjia.message.bean.MessageBean;
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.repair.activity.RepairDetailActivity;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;

/**
 * Pages through messages of one type and marks them read. The count in the title comes from the
 * caller's "num" extra and is only lowered locally.
 */
public class RepairMessageActivity extends AbstractBaseActivity {

    @BindView(R.id.rl_repair_message)
    PullToRefreshLayout refreshLayout;
    @BindView(R.id.rv_repair_message)
    RecyclerView recyclerView;

    RepairMessageAdapter adapter = new RepairMessageAdapter();
    int pageNum = 1;
    int pageSize = 20;
    boolean hasNextPage = true;
    int type = -1;
    /**
     * Set once any message is opened or all are marked read. back() returns it as "needRefresh" so
     * the caller can reload its counts.
     */
    boolean setMsgReaded = false;
    int num=0;

    @Override
    public void back() {
        Intent intent = new Intent();
        // back() always sends RESULT_OK; the caller must read "needRefresh" to know whether
        // anything changed.
        intent.putExtra("needRefresh", setMsgReaded);
        setResult(Activity.RESULT_OK, intent);
        super.back();
    }

    @Override
    public void initViews() {
        // Without a "type" extra this stays -1. The list is still requested with -1, but marking
        // all as read is refused.
        type = getIntent().getIntExtra("type", -1);
        num=getIntent().getIntExtra("num",0);
        setNaviTitle();
        setRightText(R.string.navi_right_allreaded, v -> {
            setAllMsgReaded();
        });
        refreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                refreshData();
            }

            @Override
            public void loadMore() {
                // When the last response said no next page, this only ends the spinner. Otherwise
                // pageNum is advanced before the request, and a failed request steps it back so
                // the same page is asked for again.
                if (hasNextPage) {
                    pageNum++;
                    initData();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.setEmptyView(R.layout.layout_empty);
        adapter.setOnItemClickListener((adapter, view, i) -> {
            List<?> list = adapter.getData();
            // Guards against a click on a position the data list no longer has, for example after
            // a refresh replaced it.
            if (list.size() > i) {
                setMsgReaded = true;
                MessageBean bean = (MessageBean) list.get(i);
                // The read request is sent on every click, even for a message already read; only
                // the local count is guarded by status.
                setMsgToReaded(bean.getId());
                if (!"1".equals(bean.getStatus())) {
                    bean.setStatus("1");
                    // Only decremented for an unread message and never below zero, so the title
                    // never shows "(0)" or a negative count.
                    if (num > 0) {
                        --num;
                        setNaviTitle();
                    }
                }
                this.adapter.notifyDataSetChanged();

                Integer id = bean.getBusinessId();
                // Unboxing throws if businessId is null. Only positive ids open the detail screen.
                if (id > 0) {
                    Intent intent = new Intent(RepairMessageActivity.this, RepairDetailActivity.class);
                    intent.putExtra("id", id);
                    startActivity(intent);
                }
            }
        });
    }

    void setNaviTitle(){
        // With num 3 the title reads 报修消息(3); with 0 the suffix is dropped.
        setTitle("报修消息"+(num>0?("("+num+")"):""));
    }

    void setMsgToReaded(final int id) {

        RetrofitUitls.getApi()
                .setMessageReaded(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<Object>>() {
                    @Override
                    public void showErrorMessage(Throwable e) {
                        ToastUtils.showToast(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<Object> objectBaseResponse) {
                        // The status was already set to "1" on click. This pass repeats it for
                        // every entry with this id once the server confirms.
                        if (objectBaseResponse.isSuccess()) {
                            List<MessageBean> list = adapter.getData();
                            for (MessageBean bean : list) {
                                if (bean.getId() == id) {
                                    bean.setStatus("1");
                                }
                            }
                            adapter.setNewInstance(list);
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.showToast(objectBaseResponse.getMessage());
                        }
                    }
                });
    }

    /**
     * Resetting to page 1 makes the response replace the list instead of appending to it.
     */
    void refreshData() {
        pageNum = 1;
        initData();
    }

    @Override
    public void initData() {
        RetrofitUitls.getApi()
                .getMessageList(pageNum, pageSize, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<PageInfo<MessageBean>>>() {
                    @Override
                    public void showErrorMessage(Throwable e) {
                        // Both spinners are stopped because the same request serves
                        // pull-to-refresh and load-more.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        if (pageNum > 1) {
                            pageNum--;
                        }
                        ToastUtils.showToast(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<PageInfo<MessageBean>> listBaseResponse) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        if (listBaseResponse.isSuccess()) {
                            hasNextPage = listBaseResponse.getData().isHasNextPage();
                            // Page 1 replaces the data and later pages append. A response for a
                            // stale pageNum would land in the wrong place.
                            if (pageNum == 1) {
                                adapter.setNewInstance(listBaseResponse.getData().getList());
                            } else {
                                adapter.addData(listBaseResponse.getData().getList());
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            if (pageNum > 1) {
                                pageNum--;
                            }
                            ToastUtils.showToast(listBaseResponse.getMessage());
                        }
                    }
                });
    }

    void setAllMsgReaded() {
        if (type == -1) {
            ToastUtils.showToast("未定义的消息类型，无法设置已读！");
            return;
        }
        RetrofitUitls.getApi()
                .setAllMessageReaded(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<Object>>() {
                    @Override
                    public void showErrorMessage(Throwable e) {
                        ToastUtils.showToast(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<Object> objectBaseResponse) {
                        if (objectBaseResponse.isSuccess()) {
                            List<MessageBean> list = adapter.getData();
                            for (MessageBean bean : list) {
                                bean.setStatus("1");
                            }
                            setMsgReaded = true;
                            adapter.setNewInstance(list);
                            adapter.notifyDataSetChanged();
                            // Drops the count suffix but leaves num unchanged, so a later click on
                            // an unread item can show a count again.
                            setTitle("报修消息");
                        } else {
                            ToastUtils.showToast(objectBaseResponse.getMessage());
                        }
                    }
                });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_repair;
    }
}
