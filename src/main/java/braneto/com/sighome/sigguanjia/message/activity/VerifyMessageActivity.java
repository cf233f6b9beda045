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
import braneto.com.sighome.sigguanjia.message.adapter.VerifyMessageAdapter;
import braneto.com.sighome.sigguanjia.message.bean.MessageBean;
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;

/**
 * Same flow as the repair screen, but a click only marks the item read and opens no detail screen.
 */
public class VerifyMessageActivity extends AbstractBaseActivity {
    
    @BindView(R.id.rl_verify_message)
    PullToRefreshLayout refreshLayout;
    @BindView(R.id.rv_verify_message)
    RecyclerView recyclerView;
    
    VerifyMessageAdapter adapter = new VerifyMessageAdapter();
    int pageNum = 1;
    int pageSize = 20;
    boolean hasNextPage = true;
    int type = -1;
    boolean setMsgReaded = false;
    int num = 0;
    
    @Override
    public void back() {
        Intent intent = new Intent();
        intent.putExtra("needRefresh", setMsgReaded);
        setResult(Activity.RESULT_OK, intent);
        super.back();
    }
    
    @Override
    public void initViews() {
        type = getIntent().getIntExtra("type", -1);
        num = getIntent().getIntExtra("num", 0);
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
        // Named adapter1 so that this.adapter still refers to the field.
        adapter.setOnItemClickListener((adapter1, view, i) -> {
            List<?> list = adapter1.getData();
            if (list.size() > i) {
                // Set before the request, so needRefresh is true even when the server call fails.
                setMsgReaded = true;
                MessageBean bean = (MessageBean) list.get(i);
                // Only an unread item lowers the count, and never below zero.
                if (!"1".equals(bean.getStatus())) {
                    bean.setStatus("1");
                    if (num > 0) {
                        --num;
                        setNaviTitle();
                    }
                }
                this.adapter.notifyDataSetChanged();
                
                // Sent after the local update; a failure shows a toast but leaves the item marked
                // read locally.
                setMsgToReaded(bean.getId());
            }
        });
    }
    
    void setNaviTitle() {
        // With num 2 this shows 审核消息(2); with 0 no suffix is shown.
        setTitle("审核消息" + (num > 0 ? ("(" + num + ")") : ""));
    }
    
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
                            // hasNextPage follows the latest successful response only; errors
                            // leave it as it was.
                            hasNextPage = listBaseResponse.getData().isHasNextPage();
                            // Page 1 replaces the list; any other page is appended to it.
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
                        if (objectBaseResponse.isSuccess()) {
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
                            ToastUtils.showToast(objectBaseResponse.getMessage());
                        }
                    }
                });
    }
    
    void setAllMsgReaded() {
        // -1 is the default when no type was passed, so there is no type to send to the server.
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
                            // Clears the count suffix; num is not reset.
                            setTitle("审核消息");
                        } else {
                            ToastUtils.showToast(objectBaseResponse.getMessage());
                        }
                    }
                });
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.activity_message_verify;
    }
}
