/*
 * RecyclerView adapter that shows each TargetBean as a row with its name and phone text. It reads
 * from a list it holds by reference, so the owner edits that list and then calls
 * notifyDataSetChanged.
 */
package braneto.com.sighome.sigguanjia.customview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.verify.bean.CouponContentBean;

public class CouponPersonAdapter extends RecyclerView.Adapter<CouponPersonAdapter.MyViewHolder> {

	private Context mContext;
	private List<CouponContentBean.TargetBean> personList;

	public CouponPersonAdapter(Context mContext, List<CouponContentBean.TargetBean> personList) {
		this.mContext = mContext;
		this.personList = personList;
	}

	@Override
	public CouponPersonAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// attachToRoot is false because RecyclerView adds the row itself, while parent still
		// supplies the layout params.
		return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_coupon_person, parent,false));
	}

	@Override
	public void onBindViewHolder(CouponPersonAdapter.MyViewHolder holder, int position) {
		holder.tvRenterName.setText(personList.get(position).getName());
		holder.tvRenterPhone.setText(personList.get(position).getPhone());
	}

	@Override
	public int getItemCount() {
		// A null list counts as zero rows instead of throwing.
		return personList == null ? 0 : personList.size();
	}

	public static class MyViewHolder extends RecyclerView.ViewHolder{
		TextView tvRenterName;
		TextView tvRenterPhone;

		public MyViewHolder(View view) {
			super(view);
			tvRenterName = view.findViewById(R.id.tv_renter_name);
			tvRenterPhone = view.findViewById(R.id.tv_renter_phone);
		}
	}
}
