/*
 * Shows the paged list of one type of equipment message, lets the user mark one or all of them
 * read, and tells the caller whether anything was marked read. The caller passes the "type" and
 * "num" extras: type picks the list on the server, and num seeds the unread count shown in the
 * title. initData fetches the page held in pageNum. Refresh resets pageNum to 1 and load-more
 * increments it, and a failed fetch steps it back so the same page is tried again. The click
 * handler and both mark-read callbacks set setMsgReaded, and back hands it to the caller.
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
import braneto.com.sighome.sigguanjia.equipment.activity.EquipmentDetailActivity;
import braneto.com.sighome.sigguanjia.message.adapter.EquipmentMessageAdapter;
import braneto.com.sighome.sigguanjia.message.bean.MessageBean;
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;

public class EquipMessageActivity extends AbstractBaseActivity {

    @BindView(R.id.rv_equip_message)
    RecyclerView recyclerView ;

    @BindView(R.id.rl_equip_message)
        PullToRefreshLayout refreshLayout ;

    EquipmentMessageAdapter adapter = new EquipmentMessageAdapter() ;
    /**
     * Unread count shown in the title. It starts from the "num" extra and is only lowered here, as
     * unread items are opened. It is never fetched again.
     */
    int num =0 ;
    int pageNum = 1 ;
    int pageSize = 20 ;
    /**
     * Set from each successful page response. While it is false, loadMore only stops the spinner
     * and sends no request.
     */
    boolean hasNextPage = true ;
    /**
     * Stays -1 when no "type" extra was passed, and setAllMsgReaded refuses to run in that case.
     */
    int type = -1 ;
    /**
     * Becomes true once any item is opened or a mark-read call succeeds, and is never reset.
     */
    boolean setMsgReaded = false ;
    @Override
    public void back() {
        // Returns RESULT_OK with "needRefresh" so the opening screen can decide whether to reload
        // its unread counts.
        Intent intent = new Intent() ;
        intent.putExtra("needRefresh" ,setMsgReaded) ;
        setResult(RESULT_OK , intent) ;
        super.back();
    }

    void setNaviTitle() {
        // For example, num 3 gives "设备消息(3)", while num 0 gives the bare title with no brackets.
        setTitle("设备消息"+(num > 0? ("("+num+")") : ""));
    }
    @Override
    public void initViews() {

        // Both extras are read before setNaviTitle, so the first title already shows the passed
        // count.
        type = getIntent().getIntExtra("type" ,-1) ;
        num = getIntent().getIntExtra("num"  ,0) ;

        setNaviTitle() ;
        setRightText(R.string.navi_right_allreaded ,view -> setAllMsgReaded());

        refreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                refreshData() ;
            }

            @Override
            public void loadMore() {
                // pageNum only advances when the last successful response reported a further page.
                if(hasNextPage) {
                    pageNum++ ;
                    initData() ;
                }else{
                    refreshLayout.finishLoadMore() ;
                }
            }
        });

        adapter.setOnItemClickListener((adapter1, view, position) -> {
            List<?> beans = adapter1.getData() ;
            // Ignores a click whose position lies past the current data.
            if(beans.size() > position) {
                // This is set even for an item that was already read, so the caller reloads its
                // counts after any item is opened.
                setMsgReaded = true ;
                MessageBean bean = (MessageBean) beans.get(position) ;
                // Status "1" marks an item read. Only an unread item lowers num, and num never
                // goes below zero.
                if(!"1".equals(bean.getStatus())) {
                    bean.setStatus("1");
                    if(num > 0) {
                        --this.num ;
                        setNaviTitle();
                    }
                }
                adapter.notifyDataSetChanged();
                // The server call is made whatever the item's earlier status was. Its success
                // handler marks the same id read again.
                setMsgToReaded(bean.getId());
                Integer apartId = bean.getBusinessId() ;
                // Only a positive businessId opens the equipment detail screen, which receives it
                // as "apartId".
                if(apartId > 0) {
                    Intent intent = new Intent(this ,EquipmentDetailActivity.class) ;
                    intent.putExtra("apartId" ,apartId) ;
                    startActivity(intent);
                }
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.setEmptyView(R.layout.layout_empty);
    }

    void refreshData() {
        pageNum = 1 ;
        initData();
    }

    public void setMsgToReaded(int id) {
        // On success, every loaded item with this id is set to status "1" and the list is redrawn.
        // On failure, only a toast is shown and the earlier local change to the item stays.
        RetrofitUitls.getApi().setMessageReaded(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<Object>>() {
                    @Override
                    public void showErrorMessage(Throwable e) {
                        ToastUtils.showToast(e.getMessage()) ;
                    }

                    @Override
                    public void onNext(BaseResponse<Object> baseResponse) {
                        if(baseResponse.isSuccess()) {
                            List<MessageBean> beans = adapter.getData() ;
                            for(MessageBean bean: beans) {
                                if(bean.getId() == id) bean.setStatus("1");
                            }
                            setMsgReaded = true ;
                            adapter.setNewInstance(beans);
                            adapter.notifyDataSetChanged();
                        }else{
                            ToastUtils.showToast(baseResponse.getMessage()) ;
                        }
                    }
                });
    }
    @Override
    public void initData() {
        // Requests page pageNum, of pageSize items, for this type. The result is handled on the
        // main thread, and AutoDispose ties the subscription to the activity lifecycle.
        RetrofitUitls.getApi().getMessageList(pageNum ,pageSize ,type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<PageInfo<MessageBean>>>() {
                    @Override
                    public void showErrorMessage(Throwable e) {
                        // Both spinners are stopped because either a refresh or a load-more may
                        // have started this request.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // Undoes the increment made by loadMore so the failed page is requested
                        // again. Page 1 is never stepped back.
                        if(pageNum > 1) pageNum-- ;
                        ToastUtils.showToast(e.getMessage()) ;
                    }

                    @Override
                    public void onNext(BaseResponse<PageInfo<MessageBean>> baseResponse) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        if(baseResponse.isSuccess()) {
                            hasNextPage = baseResponse.getData().isHasNextPage() ;
                            // Page 1 replaces the list and later pages append to it. For example,
                            // after loadMore moves to pageNum 2, up to 20 new items go after the
                            // first 20.
                            if(pageNum == 1) adapter.setNewInstance(baseResponse.getData().getList());
                            else adapter.addData(baseResponse.getData().getList());
                            adapter.notifyDataSetChanged();
                        }else{
                            if(pageNum > 1) pageNum-- ;
                            ToastUtils.showToast(baseResponse.getMessage()) ;
                        }
                    }
                });
    }

    void setAllMsgReaded() {
        // -1 is the value used when no type extra was passed.
        if(type == -1) {
            ToastUtils.showToast("未定义的消息类型，无法设置已读！") ;
            return;
        }
        RetrofitUitls.getApi().setAllMessageReaded(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<Object>>() {
                    @Override
                    public void showErrorMessage(Throwable e) {
                        ToastUtils.showToast(e.getMessage()) ;
                    }

                    @Override
                    public void onNext(BaseResponse<Object> baseResponse) {
                        if(baseResponse.isSuccess()) {
                            List<MessageBean> beans = adapter.getData() ;
                            for(MessageBean bean: beans) {
                                 // Only the pages loaded so far are updated locally, and unloaded
                                 // pages arrive from the server with their own status.
                                 bean.setStatus("1");
                            }
                            setMsgReaded = true ;
                            adapter.setNewInstance(beans);
                            adapter.notifyDataSetChanged();
                            // The title is set without a count, and num itself is left unchanged.
                            setTitle("设备消息");
                        }else{
                            ToastUtils.showToast(baseResponse.getMessage()) ;
                        }
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_equip ;
    }
}
