/*
 * Hosts three coupon pages in a ViewPager2 with tabs titled "已上架", "未上架" and "已发放". initViews
 * reads the permission array from the intent and passes that same array to every page. Positions 0
 * and 1 get CouponGroundingFragment with flags 1 and 0, and position 2 gets CouponGrantFragment.
 * titleList sets both the page count and the tab labels.
 */
package braneto.com.sighome.sigguanjia.service.activity;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.Arrays;
import java.util.List;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.service.fragment.CouponGrantFragment;
import braneto.com.sighome.sigguanjia.service.fragment.CouponGroundingFragment;
import braneto.com.sighome.sigguanjia.utils.ViewPager2Util;

public class CouponManageActivity extends AbstractBaseActivity {
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager2 viewpager;

    private List<String> titleList = Arrays.asList("已上架", "未上架", "已发放");
    /**
     * Replaced in initViews before the adapter creates any page, so the fragments receive the
     * intent's array.
     */
    Boolean[] managePrivacy = new Boolean[]{false, false, false, false, false, false, false};   // 权限

    @Override
    public int getLayoutId() {
        return R.layout.activity_coupon_manage;
    }

    @Override
    public void initViews() {
        setTitle("优惠券");
        managePrivacy = (Boolean[]) getIntent().getSerializableExtra("managePrivacy");   // 权限
        FragmentStateAdapter adapter = new FragmentStateAdapter(getSupportFragmentManager(), getLifecycle()) {
            @Override
            public int getItemCount() {
                // Tied to titleList, so adding a title also requires a matching case in
                // createFragment.
                return titleList.size();
            }

            @Override
            public Fragment createFragment(int position) {
                switch (position) {
                    case 0:
                        return new CouponGroundingFragment(1, managePrivacy);
                    case 1:
                        return new CouponGroundingFragment(0, managePrivacy);
                    case 2:
                        return new CouponGrantFragment(managePrivacy);
                }
                // Not reached while there are three titles; any other position would get an empty
                // Fragment.
                return new Fragment();
            }
        };
        viewpager.setAdapter(adapter);
        new TabLayoutMediator(tabLayout, viewpager, (tab, position) -> tab.setText(titleList.get(position))).attach();
        ViewPager2Util.setVP2slop(viewpager);
    }

}
