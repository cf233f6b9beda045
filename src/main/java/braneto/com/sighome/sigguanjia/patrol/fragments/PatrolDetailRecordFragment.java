/*
 * Fragment that lists the inspection records of a patrol item in a vertical RecyclerView through
 * PatrolRecordAdapter. The records are handed in through setRecordList and added to the adapter
 * when the views are initialised. An empty-state layout covers the case where there are none.
 */
package braneto.com.sighome.sigguanjia.patrol.fragments;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.sigguanjia.BaseFragment;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.patrol.adapter.PatrolRecordAdapter;
import braneto.com.sighome.sigguanjia.patrol.bean.PatrolDetailBean;

public class PatrolDetailRecordFragment extends BaseFragment {

    @BindView(R.id.rv_patrol_record)
    RecyclerView recyclerView;

    PatrolRecordAdapter mAdapter;
    /**
     * Starts empty so that initViews still works when setRecordList was never called.
     */
    private List<PatrolDetailBean.RecordListDto> recordList = new ArrayList<>();

    @Override
    protected void initViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),RecyclerView.VERTICAL,false));
        mAdapter = new PatrolRecordAdapter();
        recyclerView.setAdapter(mAdapter);
        // Records are added only here. A list passed to setRecordList after initViews never
        // reaches the adapter, so it must be set first.
        mAdapter.addData(recordList);
        mAdapter.setEmptyView(R.layout.layout_empty2);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_patrol_detail_record;
    }

    public void setRecordList(List<PatrolDetailBean.RecordListDto> recordList) {
        this.recordList = recordList;
    }

}
