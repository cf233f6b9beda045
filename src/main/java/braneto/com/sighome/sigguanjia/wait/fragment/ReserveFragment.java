/*
 * Supplies the status filter, contract type, adapter and row actions for a list of reservation
 * contracts; loading and paging live in AbsWaitEndListFragment. A tapped row opens the personal
 * contract detail, and a result of 1 from it reloads both this list and the host
 * WaitAppointListActivity.
 */
package braneto.com.sighome.sigguanjia.wait.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import braneto.com.sighome.sigguanjia.person_contract.activity.PersonContractDetailActivity;
import braneto.com.sighome.sigguanjia.utils.Constants;
import braneto.com.sighome.sigguanjia.wait.activity.WaitAppointListActivity;
import braneto.com.sighome.sigguanjia.wait.adapter.WaitAppointAdapter;

public class ReserveFragment extends AbsWaitEndListFragment<WaitAppointAdapter> implements WaitAppointAdapter.OnItemCallListener {

    /**
     * -1 stands for the three reservation statuses together. onCreate replaces this default with
     * the argument, so that case comes from constructing with -1.
     */
    private int status = -1;
    /**
     * Never changed here, so getContractType always returns 0.
     */
    private int contractType = 0;

    /**
     * Works only with arguments holding the status, because onCreate calls requireArguments.
     */
    public ReserveFragment() {
    }

    /**
     * The status is also kept in the arguments, so that a fragment the system restores through the
     * no-argument constructor gets it back in onCreate.
     */
    public ReserveFragment(int status) {
        this.status = status;
        Bundle args = new Bundle();
        args.putInt("status", status);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        status = requireArguments().getInt("status");
    }

    @Override
    protected int getContractType() {
        return contractType;
    }

    @Override
    protected Integer[] getStatus() {
        // With -1 the filter is the three reserve statuses; any other value is sent alone as a
        // one-element array.
        if (status == -1) {
            return new Integer[]{Constants.CONTRACT_STATUS_RESERVE, Constants.CONTRACT_STATUS_RESERVE_BE_OVERDUE, Constants.CONTRACT_STATUS_RESERVE_NO_PAY};
        }
        return new Integer[]{status};
    }

    @Override
    WaitAppointAdapter getAdapter() {
        return new WaitAppointAdapter(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 0) {
            if (resultCode == 1) {//刷新
                // Reloads this list and then the host's, whose cast requires this fragment to live
                // in WaitAppointListActivity.
                pullToRefreshLayout.autoRefresh();
                ((WaitAppointListActivity) getActivity()).refresh();
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(getContext(), PersonContractDetailActivity.class);
        // The row is taken from the inherited list by position, so that list must match what the
        // adapter shows.
        intent.putExtra("contractId", list.get(position).getId());
        ActivityUtils.startActivityForResult(this, intent, 0);
    }

    @Override
    public void onItemCall(String phone) {
        // ACTION_DIAL fills in the number in the dialer without placing the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        startActivity(intent);
    }
}
