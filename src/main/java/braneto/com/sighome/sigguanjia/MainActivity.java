/*
 * Hosts the four main tabs as fragments inside fl_main_content and switches between them with the
 * bottom text buttons. initViews builds or recovers every tab, hides them all, then shows tab 0
 * through showTab. showTab is the only place that changes the visible tab, and it keeps current
 * and the button colours in step. The app event handler sends the user to the login screen and
 * closes this host.
 */
package braneto.com.sighome.sigguanjia;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.ActivityUtils;

import org.greenrobot.eventbus.Subscribe;

import braneto.com.sighome.sigguanjia.data.fragment.DataFragment;
import braneto.com.sighome.sigguanjia.house.fragment.HouseMainFragment;
import braneto.com.sighome.sigguanjia.login.LoginActivity;
import braneto.com.sighome.sigguanjia.service.fragment.ServiceMainFragment;
import braneto.com.sighome.sigguanjia.user.fragment.MineMainFragment;
import braneto.com.sighome.sigguanjia.utils.AppVersionManager;
import braneto.com.sighome.sigguanjia.utils.EventBusUtils;

/**
 * The tab host after login: workbench, houses, data and mine. It checks for a newer app version and, on event 1001
 * (logout or an expired session), goes back to the login screen.
 */
public class MainActivity extends AbstractBaseActivity {
    /**
     * Slot i holds the tab of button i: 0 service, 1 house, 2 data, 3 mine, the same order as
     * tabButtons and createTab.
     */
    private final Fragment[] tabs = new Fragment[4];
    private TextView[] tabButtons;
    /**
     * -1 means no tab is shown yet, so the first showTab call has nothing to hide.
     */
    private int current = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initViews() {
        rlBaseTitle.setVisibility(View.GONE);
        tabButtons = new TextView[]{findViewById(R.id.tv_tab_service), findViewById(R.id.tv_tab_house),
                findViewById(R.id.tv_tab_data), findViewById(R.id.tv_tab_mine)};
        for (int i = 0; i < tabButtons.length; i++) {
            int index = i;
            tabButtons[i].setOnClickListener(v -> showTab(index));
        }
        // Every tab is created at once, as a tab host does, so each loads its data (the mine tab the user's profile).
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabs.length; i++) {
            // After the activity is recreated, the fragment manager brings back the fragments
            // tagged "tab0".."tab3". Reusing them stops a second copy of each tab being stacked in
            // the container.
            tabs[i] = getSupportFragmentManager().findFragmentByTag("tab" + i);
            if (tabs[i] == null) {
                tabs[i] = createTab(i);
                ft.add(R.id.fl_main_content, tabs[i], "tab" + i);
            }
            ft.hide(tabs[i]);
        }
        // commitNow applies the adds and hides at once, before showTab opens its own transaction.
        ft.commitNow();
        showTab(0);
        new AppVersionManager().checkAppVersion(this, new AppVersionManager.OnAppVersionCheckedListener() {
            @Override
            public void responseAppVersion(boolean isForUpdate, Object object) {
            }

            @Override
            public void responseAppVersionError() {
            }
        });
    }

    public void showTab(int index) {
        // A click on the tab already shown does nothing.
        if (index == current) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            ft.hide(tabs[current]);
        }
        ft.show(tabs[index]);
        ft.commit();
        current = index;
        for (int i = 0; i < tabButtons.length; i++) {
            tabButtons[i].setTextColor(ContextCompat.getColor(this, i == index ? R.color.color_1677FF : R.color.black));
        }
    }

    private Fragment createTab(int index) {
        switch (index) {
            case 1:
                return new HouseMainFragment();
            case 2:
                return new DataFragment();
            case 3:
                return new MineMainFragment();
            // Index 0, and any index outside 1..3, gives the service tab.
            default:
                return new ServiceMainFragment();
        }
    }

    @Subscribe
    public void onAppEvent(EventBusUtils.AppEvent appEvent) {
        super.onAppEvent(appEvent);
        if (appEvent.getEventCode() == 1001) {
            ActivityUtils.startActivity(LoginActivity.class);
            // finish removes the tab host, so Back from the login screen does not return to it.
            finish();
        }
    }
}
