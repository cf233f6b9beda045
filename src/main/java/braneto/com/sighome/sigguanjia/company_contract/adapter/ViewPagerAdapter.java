/*
 * Supplies the pages of a ViewPager2 for a company contract. Position 0 is the company info page,
 * 1 is the room list, and every higher position is a bill list. The number of pages equals the
 * size of the tab list, whose labels are not read here. Each call creates a new fragment with no
 * arguments.
 */
package braneto.com.sighome.sigguanjia.company_contract.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

import braneto.com.sighome.sigguanjia.company_contract.fragment.ContractBillListFragment;
import braneto.com.sighome.sigguanjia.company_contract.fragment.ContractCompanyInfoFragment;
import braneto.com.sighome.sigguanjia.company_contract.fragment.ContractRoomListFragment;

public class ViewPagerAdapter extends FragmentStateAdapter {
    private List<String> tabs;

    public ViewPagerAdapter(FragmentActivity fragmentActivity, List<String> tabs) {
        super(fragmentActivity);
        this.tabs = tabs;
    }

    @Override
    public Fragment createFragment(int position) {
        if (position == 0) {
            return new ContractCompanyInfoFragment();
        } else if (position == 1) {
            return new ContractRoomListFragment();
        } else {
            return new ContractBillListFragment();
        }
    }

    @Override
    public int getItemCount() {
        return tabs.size();
    }

}
