/*
 * Shows a paged list of contract messages of one type and lets the user mark them read singly or
 * all together. The type and unread count come from the starting Intent. Refresh resets pageNum to
 * 1 so initData replaces the list, while load-more advances pageNum and appends, rolling it back
 * when the request fails. A click marks the item read locally, decrements the count in the title
 * and sends a read request. back reports whether anything was marked read as needRefresh.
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
import braneto.com.sighome.sigguanjia.message.adapter.ContractMessageAdapter;
import braneto.com.sighome.sigguanjia.message.bean.MessageBean;
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;

public class ContractMessageActivity extends AbstractBaseActivity {

    @BindView(R.id.rv_contract_message)
    RecyclerView recyclerView;

    @BindView(R.id.rl_contractmsg)
    PullToRefreshLayout refreshLayout;

    ContractMessageAdapter adapter = new ContractMessageAdapter();

    /**
     * The page initData requests: 1 replaces the list and any higher value appends to it.
     */
    int pageNum = 1;
    int pageSize = 20;

    /**
     * Taken from the last successful page; when it is false, load-more stops its indicator without
     * a request.
     */
    boolean hasNextPage = true;
    /**
     * -1 when the Intent has no type extra; mark-all-read then only shows a toast.
     */
    int type = -1;
    /**
     * Sent back as needRefresh; it is set by any click, by a successful single read and by a
     * successful mark-all, and is never cleared.
     */
    boolean setMsgReaded = false;
    /**
     * The unread count in the title; it only decreases and stops at zero.
     */
    int num = 0;

    void setNaviTitle() {
        // Adds the count in parentheses only when it is positive; for example, num 2 shows (2) and
        // num 0 shows the bare title.
        setTitle("合同消息" + (num > 0 ? ("(" + num + ")") : ""));
    }

    @Override
    public void initViews() {

        type = getIntent().getIntExtra("type", -1);
        num = getIntent().getIntExtra("num", 0);

        setNaviTitle();

        setRightText(R.string.navi_right_allreaded, view -> setAllMsgReaded());
        refreshLayout.setRefreshListener(new BaseRefreshListener() {

            @Override
            public void refresh() {
                refreshData();
            }

            @Override
            public void loadMore() {
                if (hasNextPage) {
                    // Moves to the next page first; a failed request in initData moves it back.
                    pageNum++;
                    initData();
                } else {
                    // Finishes the indicator, since no request runs to do it.
                    refreshLayout.finishLoadMore();
                }
            }
        });

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter.setEmptyView(R.layout.layout_empty);

        // The parameter adapter hides the field of the same name; this.adapter below is the
        // activity's field.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            List<?> list = adapter.getData();
            // Skips clicks whose position is past the loaded data.
            if (list.size() > position) {
                setMsgReaded = true;
                MessageBean bean = (MessageBean) list.get(position);
                // A message already at status "1" does not lower the count, so repeated clicks
                // cannot drive the title count down.
                if (!"1".equals(bean.getStatus())) {
                    bean.setStatus("1");
                    if (num > 0) {
                        num--;
                        setNaviTitle();
                    }
                }
                // The view reflects the change before the server replies; setMsgToReaded repeats
                // it for the matching id once the server confirms.
                this.adapter.notifyDataSetChanged();
                setMsgToReaded(bean.getId());
            }
        });
    }

    void refreshData() {
        pageNum = 1;
        initData();
    }

    @Override
    public void back() {
        // Returns the read flag to the starting activity before closing.
        Intent intent = new Intent();
        intent.putExtra("needRefresh", setMsgReaded);
        setResult(RESULT_OK, intent);
        super.back();
    }

    /**
     * Asks the server to mark one message read. On success, every loaded item with that id gets
     * status "1", and setMsgReaded is raised whether or not a loaded item matched.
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
                                }
                            }
                            setMsgReaded = true;
                            adapter.setNewInstance(list);
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.showToast(res.getMessage());
                        }
                    }
                });
    }

    @Override
    public void initData() {
        // The request runs on the io scheduler and its result arrives on the main thread;
        // AutoDispose ends the subscription with the activity lifecycle.
        RetrofitUitls.getApi().getMessageList(pageNum, pageSize, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<PageInfo<MessageBean>>>() {
                    @Override
                    public void showErrorMessage(Throwable e) {
                        // Both indicators are finished because this callback serves both refresh
                        // and load-more.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // Stepping back lets the next load-more retry the same page; for example,
                        // a failed page 4 leaves pageNum at 3.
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
                            // The first page replaces the adapter data, and later pages are
                            // appended.
                            if (pageNum == 1) {
                                adapter.setNewInstance(res.getData().getList());
                            } else {
                                adapter.addData(res.getData().getList());
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            // A server-reported failure rolls back the page the same way as a
                            // transport error.
                            if (pageNum > 1) {
                                pageNum--;
                            }
                            ToastUtils.showToast(res.getMessage());
                        }
                    }
                });
    }

    void setAllMsgReaded() {
        if (type != -1) {
            // Marks every message of this type read on the server. On success, all loaded items
            // get status "1" and the title loses its count.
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
                                setTitle("合同消息");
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
        return R.layout.activity_message_contract;
    }
}
