/*
 * Hosts a tabbed list screen in either apply or review mode, with the mode and title taken from
 * the launch intent that show() writes. initViews reads the moduleType and type extras and sets
 * the title through the private setTitle switch. It then builds either the four-tab refund-apply
 * pager or the general three-tab pager; each tab is a CommonVerifyFragment given a per-tab code,
 * the module and the mode. Any object can register through the static listener list to see every
 * touch the activity dispatches, and must unregister itself because the list outlives any one
 * activity.
 */
package braneto.com.sighome.sigguanjia.verify.activity;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.utils.ViewPager2Util;
import braneto.com.sighome.sigguanjia.verify.fragment.CommonVerifyFragment;

public class CommonVerifyActivity extends AbstractBaseActivity {

    /**
     * Intent extra key for the mode; initViews compares its value to TYPE_APPLY, so any other
     * string opens review mode.
     */
    public static final String TYPE = "type";
    public static final String TYPE_APPLY = "apply";

    /**
     * Callback for raw touch events; registered instances see each MotionEvent before the
     * activity's normal dispatch and cannot consume it, since the method returns void.
     */
    public interface OnTouchListener {
        void onTouchEvent(MotionEvent event);
    }

    @BindView(R.id.tab_verify)
    TabLayout tabVerify;
    @BindView(R.id.vp_verify)
    ViewPager2 vpVerify;

    /**
     * Module code that selects the title and, together with isVerify, the tab set; 4 is the
     * fallback when the intent lacks the extra.
     */
    private int moduleType = 4;
    /**
     * False in apply mode and true in review mode; it is passed to every general-mode fragment and
     * decides the third tab's title and code.
     */
    private boolean isVerify = true;
    /**
     * Tab titles read by position in the TabLayoutMediator callback, so the list must hold one
     * entry per adapter page before attach() runs.
     */
    private List<String> titleList = new ArrayList<>();
    /**
     * Static, so all instances share it and it keeps listeners reachable beyond this activity
     * until they are unregistered.
     */
    private static final List<OnTouchListener> ON_TOUCH_LISTENER_LIST = new ArrayList<>();

    /**
     * Launcher that writes both extras initViews reads; for example, show(ctx, 7, TYPE_APPLY)
     * opens the four-tab refund-apply layout.
     */
    public static void show(Context context, int moduleType, String type) {
        Intent intent = new Intent(context, CommonVerifyActivity.class);
        intent.putExtra(TYPE, type);
        intent.putExtra("moduleType", moduleType);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_verify_common;
    }

    @Override
    public void initViews() {
        moduleType = getIntent().getIntExtra("moduleType", 4);
        // Only an exact match with TYPE_APPLY selects apply mode; the title suffix and isVerify
        // are set in the same branch so they stay consistent.
        if (getIntent().getStringExtra(TYPE).equals(TYPE_APPLY)) {
            setTitle(moduleType, "申请");
            isVerify = false;
        } else {
            setTitle(moduleType, "审核");
            isVerify = true;
        }
        // Module 7 in apply mode is the single case with its own tab set; module 7 in review mode
        // and every other module go through initFragments.
        if (moduleType == 7 && !isVerify) {
            initRefundApplyFragments();
        } else {
            initFragments();
        }
    }


    private void initRefundApplyFragments() {
        tabVerify.setTabMode(TabLayout.MODE_SCROLLABLE);
        titleList.add("待提交");
        titleList.add("待审核");
        titleList.add("已通过");
        titleList.add("已撤回");
        // Pages map to fixed first arguments: position 0 gets -2, 1 gets 0, 2 gets 1 and 3 gets 3,
        // each with false as the mode, which matches isVerify on this path.
        FragmentStateAdapter adapter = new FragmentStateAdapter(getSupportFragmentManager(), getLifecycle()) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                switch (position) {
                    case 0:
                        return new CommonVerifyFragment(-2, moduleType, false);
                    case 1:
                        return new CommonVerifyFragment(0, moduleType, false);
                    case 2:
                        return new CommonVerifyFragment(1, moduleType, false);
                    case 3:
                        return new CommonVerifyFragment(3, moduleType, false);
                    // Not reached while getItemCount returns 4, but createFragment must return a
                    // non-null Fragment.
                    default:
                        return new Fragment();
                }
            }

            @Override
            public int getItemCount() {
                return 4;
            }
        };
        vpVerify.setAdapter(adapter);
        // A limit of 3 with 4 pages keeps every created page alive while swiping, so tabs are not
        // destroyed and rebuilt.
        vpVerify.setOffscreenPageLimit(3);
        // Attached after setAdapter; the lambda indexes titleList, whose four entries match
        // getItemCount.
        new TabLayoutMediator(tabVerify, vpVerify, (tab, position) -> tab.setText(titleList.get(position))).attach();
        ViewPager2Util.setVP2slop(vpVerify);
    }

    /**
     * Three-tab layout for review mode and for apply mode of every module except 7. The first two
     * tabs pass 0 and 1, and the third passes 2 when reviewing or 3 when applying, matching the
     * third title chosen below. For example, review mode with moduleType 5 gives fragments
     * (0,5,true), (1,5,true) and (2,5,true).
     */
    private void initFragments() {
        tabVerify.setTabMode(TabLayout.MODE_FIXED);
        titleList.add("待审核");
        titleList.add("已通过");
        if (isVerify) {
            titleList.add("已驳回");
        } else {
            titleList.add("已撤回");
        }
        FragmentStateAdapter adapter = new FragmentStateAdapter(getSupportFragmentManager(), getLifecycle()) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                switch (position) {
                    case 0:
                        return new CommonVerifyFragment(0, moduleType, isVerify);
                    case 1:
                        return new CommonVerifyFragment(1, moduleType, isVerify);
                    case 2:
                        return new CommonVerifyFragment(isVerify ? 2 : 3, moduleType, isVerify);
                    default:
                        return new Fragment();
                }
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        };
        vpVerify.setAdapter(adapter);
        // A limit of 2 with three pages likewise keeps all pages alive.
        vpVerify.setOffscreenPageLimit(2);
        new TabLayoutMediator(tabVerify, vpVerify, (tab, position) -> tab.setText(titleList.get(position))).attach();
        ViewPager2Util.setVP2slop(vpVerify);
    }

    /**
     * Builds the screen title from the module code and the mode word, then calls the Activity's
     * setTitle(CharSequence). For example, moduleType 8 with "申请" yields "优惠券申请". Codes not
     * listed, such as 2, 3 or 16, fall to the default prefix.
     */
    private void setTitle(int moduleType, String type) {
        switch (moduleType) {
            case 1:
                setTitle(String.format("预定%s", type));
                break;
            case 4:
                setTitle(String.format("活动%s", type));
                break;
            case 5:
                setTitle(String.format("房价%s", type));
                break;
            case 6:
                setTitle(String.format("账单%s", type));
                break;
            case 7:
                setTitle(String.format("退款%s", type));
                break;
            case 8:
                setTitle(String.format("优惠券%s", type));
                break;
            case 9:
                setTitle(String.format("发票%s", type));
                break;
            case 10:
                setTitle(String.format("合同%s", type));
                break;
            case 11:
                setTitle(String.format("呈批件%s", type));
                break;
            case 12:
                setTitle(String.format("破底签约%s", type));
                break;
            case 13:
                setTitle(String.format("黑名单%s", type));
                break;
            case 14:
                setTitle(String.format("附件%s", type));
                break;
            case 15:
                setTitle(String.format("签约%s", type));
                break;
            case 17:
                setTitle(String.format("门店销售%s", type));
                break;
            case 18:
                setTitle(String.format("中介公司%s", type));
                break;
            default:
                setTitle(String.format("未知%s", type));
                break;
        }
    }


    /**
     * Adds without a duplicate check, so registering the same listener twice delivers each event
     * to it twice; unregistering removes only one occurrence.
     */
    public static void registerTouchEvenListener(OnTouchListener onTouchListener) {
        ON_TOUCH_LISTENER_LIST.add(onTouchListener);
    }

    public static void unregisterTouchEvenListener(OnTouchListener onTouchListener) {
        ON_TOUCH_LISTENER_LIST.remove(onTouchListener);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        for (OnTouchListener listener : new ArrayList<>(ON_TOUCH_LISTENER_LIST)) {
            listener.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }
}
