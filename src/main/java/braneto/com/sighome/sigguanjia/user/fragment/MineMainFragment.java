/*
 * Shows the signed-in user's profile page: phone, avatar, role and three counts read from
 * UserInfoManager, plus the latest announcement. initViews paints the screen only from that shared
 * cache, while initData, when the user is logged in, starts two independent requests for fresh
 * user info and the latest announcement. A successful user-info reply is written back into
 * UserInfoManager and initViews then runs again, and an app event with code 2001 triggers the same
 * repaint. Taps on five entry views open other activities.
 */
package braneto.com.sighome.sigguanjia.user.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import braneto.com.sighome.sigguanjia.AnyuanH5Activity;
import braneto.com.sighome.sigguanjia.BaseFragment;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.bean.BaseResponse;
import braneto.com.sighome.sigguanjia.message.activity.MessageActivity;
import braneto.com.sighome.sigguanjia.message.activity.PublishMessageActivity;
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.user.activity.SettingActivity;
import braneto.com.sighome.sigguanjia.user.activity.UserDetailActivity;
import braneto.com.sighome.sigguanjia.user.bean.AnnouncementBean;
import braneto.com.sighome.sigguanjia.user.bean.UserInfoBean;
import braneto.com.sighome.sigguanjia.utils.EventBusUtils;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;
import braneto.com.sighome.sigguanjia.utils.UserInfoManager;

public class MineMainFragment extends BaseFragment {

    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.ll_lb)
    LinearLayout llLb;
    @BindView(R.id.ll_message)
    LinearLayout llMessage;
    @BindView(R.id.ll_setting)
    LinearLayout llSetting;
    @BindView(R.id.ll_anyuan)
    LinearLayout llAnyuan;
    @BindView(R.id.main_phone)
    TextView mainPhone;
    @BindView(R.id.main_look)
    TextView mainLook;
    @BindView(R.id.main_rent)
    TextView mainRent;
    @BindView(R.id.main_month)
    TextView mainMonth;
    @BindView(R.id.latestContent)
    TextView latestContent;
    @BindView(R.id.main_imgHead)
    ImageView mainImgHead;
    @BindView(R.id.tv_role_name)
    TextView tvRoleName;
    /**
     * Filled only by initData's announcement request, never by initViews.
     */
    @BindView(R.id.tv_notice_title)
    TextView tvNoticeTitle;

    public MineMainFragment() {
        // Required empty public constructor
    }

    /**
     * Reads only from UserInfoManager.shareInst and makes no request, so it can run again whenever
     * the cache changes; initData's user-info callback and onAppEvent both call it.
     */
    @Override
    protected void initViews() {
        //安缘
        llAnyuan.setVisibility(View.VISIBLE);
        mainPhone.setText(UserInfoManager.shareInst.getPhone());
        // User info can be null before the first fetch returns; the counts and role then keep
        // whatever the layout or an earlier call set.
        if (UserInfoManager.shareInst.getUserInfo() != null) {
            // Each count is turned into a string before display, so a look count of 3 is shown as
            // the text 3.
            mainLook.setText(UserInfoManager.shareInst.getUserInfo().getLookNum() + "");
            mainRent.setText(UserInfoManager.shareInst.getUserInfo().getRentNum() + "");
            mainMonth.setText(UserInfoManager.shareInst.getUserInfo().getMonths() + "");
            tvRoleName.setText(UserInfoManager.shareInst.getUserInfo().getRoleName());
        }
        mainPhone.setText(UserInfoManager.shareInst.getPhone());
        String headUrl = UserInfoManager.shareInst.getAvatar();
        // With no avatar URL the image view is left as it is; otherwise Glide loads the URL
        // cropped to a circle and shows head_default while loading.
        if (!StringUtils.isEmpty(headUrl)) {
            Glide.with(this).load(headUrl).placeholder(R.drawable.head_default).circleCrop().into(mainImgHead);
        }
    }


    /**
     * When logged out nothing is fetched, and the screen keeps the cached values painted by
     * initViews.
     */
    @Override
    protected void initData() {
        // Both requests run on the io scheduler, deliver on the main thread and are bound to this
        // fragment's lifecycle through AutoDispose, so a reply arriving after teardown is dropped
        // instead of touching views.
        if (UserInfoManager.shareInst.isLogin()) {
            //user info
            RetrofitUitls.getApi().getUserInfo()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                    .subscribe(new BaseHttpSubscriber<BaseResponse<UserInfoBean>>() {
                        // Network or parsing failures only show the exception message as a toast;
                        // the screen keeps its current values.
                        @Override
                        public void showErrorMessage(Throwable e) {
                            ToastUtils.showToast(e.getMessage());
                        }

                        @Override
                        public void onNext(BaseResponse<UserInfoBean> bean) {
                            // The new data must be stored before initViews runs, because initViews
                            // reads the cache rather than this reply.
                            if (bean.isSuccess()) {
                                UserInfoManager.shareInst.setUserInfo(bean.getData());
                                initViews();
                            } else {
                                ToastUtils.showToast(bean.getMessage());
                            }
                        }
                    });

            //latestAnnnouncement
            RetrofitUitls.getApi().getLatestAnnouncement()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                    .subscribe(new BaseHttpSubscriber<BaseResponse<AnnouncementBean>>() {
                        @Override
                        public void showErrorMessage(Throwable e) {
                            ToastUtils.showToast(e.getMessage());
                        }

                        @Override
                        public void onNext(BaseResponse<AnnouncementBean> bean) {
                            // A successful reply that carries no data is handled like a failure
                            // and shows the server message.
                            if (bean.isSuccess() && bean.getData() != null) {
                                tvNoticeTitle.setText(bean.getData().getTitle());
                                // The content line is hidden when its text is null or empty, so no
                                // blank row appears under the title.
                                latestContent.setVisibility(TextUtils.isEmpty(bean.getData().getContent()) ? View.GONE : View.VISIBLE);
                                latestContent.setText(bean.getData().getContent());
                            } else {
                                ToastUtils.showToast(bean.getMessage());
                            }
                        }
                    });
        }
    }

    @Override
    public void onAppEvent(EventBusUtils.AppEvent event) {
        super.onAppEvent(event);
        // The base class sees every event first; only code 2001 repaints this screen from the
        // cache.
        if (event.getEventCode() == 2001) {
            initViews();
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_mine;
    }


    /**
     * Each of the five listed ids opens its own activity; any other id falls through the switch
     * and does nothing.
     */
    @OnClick({R.id.tv_edit, R.id.ll_lb, R.id.ll_message, R.id.ll_setting, R.id.ll_anyuan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_edit:
                ActivityUtils.startActivity(UserDetailActivity.class);
                break;
            case R.id.ll_lb:
                ActivityUtils.startActivity(PublishMessageActivity.class);
                break;
            case R.id.ll_message:
                ActivityUtils.startActivity(MessageActivity.class);
                break;
            case R.id.ll_setting:
                ActivityUtils.startActivity(SettingActivity.class);
                break;
            case R.id.ll_anyuan:
                ActivityUtils.startActivity(AnyuanH5Activity.class);
                break;
        }
    }
}
