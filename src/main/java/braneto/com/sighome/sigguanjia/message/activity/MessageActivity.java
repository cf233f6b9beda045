/*
 * Message center that lists message categories. Tapping a category opens its message screen with
 * the type and that type's unread count. initViews shows a fixed list of four types at once.
 * initData then replaces that list with the server's list and, only if that succeeds, loads the
 * unread counts into unreadmsgs, which both the adapter and getNumOfType read. Each category
 * screen is started for a result, and a returned needRefresh reloads only the counts.
 */
package braneto.com.sighome.sigguanjia.message.activity;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.bean.BaseResponse;
import braneto.com.sighome.sigguanjia.message.adapter.MessageTypeAdapter;
import braneto.com.sighome.sigguanjia.message.bean.MessageNoReadBean;
import braneto.com.sighome.sigguanjia.message.bean.MessageTypeBean;
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;

public class MessageActivity extends AbstractBaseActivity {

    @BindView(R.id.rv_messagetype)
    RecyclerView recyclerView ;

    MessageTypeAdapter adapter = new MessageTypeAdapter() ;

    /**
     * Per-type unread counts. The list stays empty until getUnreadMsgs succeeds, so getNumOfType
     * returns 0 before then.
     */
    List<MessageNoReadBean.NumListBean> unreadmsgs = new ArrayList<>();

    /**
     * Shown until the server list arrives. It holds types 0 to 3 only, so type 4 appears only if
     * the server's list contains it. Arrays.asList returns a fixed-size list.
     */
    List<MessageTypeBean> msgTypes = Arrays.asList(
            new MessageTypeBean(0 ,"其它消息")
            ,new MessageTypeBean(1 ,"设备消息")
            ,new MessageTypeBean(2,"合同消息")
            ,new MessageTypeBean(3,"报修消息")
    );

    @Override
    public void initViews() {
        setTitle("消息");
        adapter.setEmptyView(R.layout.view_nomessage);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            List<?> beans = adapter1.getData() ;
            // Ignores a click whose position lies past the current data.
            if(beans.size() > position) {
                MessageTypeBean typeBean = (MessageTypeBean) beans.get(position) ;
                // Each case breaks, so the order of the cases does not matter. Types with no case
                // do nothing.
                switch (typeBean.getType()) {
                    case 0 :
                        pushToBillMsg() ;
                        break ;
                    case 1:
                        pushToEquipMsg() ;
                        break ;
                    case 2 :
                        pushToContractMsg() ;
                        break ;
                    case 4 :
                        pusthToVerifyMsg();
                        break;
                    case 3:
                        pushToRepairMsg() ;
                        break ;
                    default:

                        break ;
                }
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.setNewInstance(msgTypes);
    }

    @Override
    public void initData() {
        // The server's type list (which also holds the audit messages, type 4) replaces the fixed
        // one; the counts are loaded once it arrives.
        getMessageType();
    }

    void getMessageType() {
        RetrofitUitls.getApi().getMessagsType()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<List<MessageTypeBean>>> (){


                    @Override
                    public void showErrorMessage(Throwable e) {
                        ToastUtils.showToast(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<List<MessageTypeBean>> listBaseResponse) {
                        if(listBaseResponse.isSuccess()) {
                            // The server list replaces msgTypes entirely. On failure the current
                            // list is kept.
                            msgTypes = listBaseResponse.getData();
                            adapter.setNewInstance(msgTypes);
                            // Counts are fetched only after the types load successfully, so a
                            // failed type request leaves them unloaded.
                            getUnreadMsgs();
                        }else{
                            ToastUtils.showToast(listBaseResponse.getMessage());
                        }
                    }
                });
    }

    void getUnreadMsgs() {
       RetrofitUitls.getApi().getUnreadMessage()
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
               .subscribe(new BaseHttpSubscriber<BaseResponse<MessageNoReadBean>>() {
                   @Override
                   public void showErrorMessage(Throwable e) {
                       ToastUtils.showToast(e.getMessage());
                   }

                   @Override
                   public void onNext(BaseResponse<MessageNoReadBean> messageNoReadBeanBaseResponse) {
                       if(messageNoReadBeanBaseResponse.isSuccess()) {
                           // Kept for getNumOfType and also handed to the adapter for display.
                           unreadmsgs = messageNoReadBeanBaseResponse.getData().getNumList();
                           adapter.setMsgsCount(unreadmsgs);
                       }else{
                           ToastUtils.showToast(messageNoReadBeanBaseResponse.getMessage()) ;
                       }
                   }
               });
    }

    int getNumOfType(int type) {
       // Linear search in which the first entry with a matching type wins. For example, with
       // entries for types 1 and 3, getNumOfType(2) returns 0.
       for(MessageNoReadBean.NumListBean bean : unreadmsgs) {
           if(bean.getType() == type) return bean.getNum() ;
       }
       return 0;
    }

    void pushToContractMsg() {
        Intent intent = new Intent(mContext ,ContractMessageActivity.class) ;
        intent.putExtra("type" ,2) ;
        intent.putExtra("num" ,getNumOfType(2)) ;
        // Each screen gets its own request code from 0 to 4. onActivityResult ignores the code and
        // looks only at resultCode and the needRefresh extra.
        ActivityUtils.startActivityForResult(this ,intent ,0);
    }

    void pushToBillMsg() {
        Intent intent = new Intent(mContext ,BillMessageActivity.class) ;
        intent.putExtra("type" ,0) ;
        intent.putExtra("num" ,getNumOfType(0)) ;
        ActivityUtils.startActivityForResult(this ,intent ,1);
    }

    void pushToEquipMsg() {
        Intent intent = new Intent(mContext ,EquipMessageActivity.class) ;
        intent.putExtra("type" ,1) ;
        intent.putExtra("num" ,getNumOfType(1)) ;
        ActivityUtils.startActivityForResult(this ,intent ,2);
    }

    void pushToRepairMsg() {
        Intent intent = new Intent(mContext ,RepairMessageActivity.class) ;
        intent.putExtra("type" ,3) ;
        intent.putExtra("num" ,getNumOfType(3)) ;
        ActivityUtils.startActivityForResult(this ,intent ,3);
    }

    void pusthToVerifyMsg() {
        Intent intent = new Intent(mContext ,VerifyMessageActivity.class) ;
        intent.putExtra("type" ,4) ;
        intent.putExtra("num" ,getNumOfType(4)) ;
        ActivityUtils.startActivityForResult(this ,intent ,4);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both RESULT_OK and needRefresh true are needed. For example, EquipMessageActivity sends
        // true once any item was opened or a mark-read call succeeded.
        if (resultCode == RESULT_OK && data != null) {
            boolean needRefresh = data.getBooleanExtra("needRefresh", false);
            if (needRefresh) getUnreadMsgs();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_center ;
    }
}
