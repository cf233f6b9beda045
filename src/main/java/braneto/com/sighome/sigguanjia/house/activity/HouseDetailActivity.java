/*
 * Shows one apartment's details. initViews sets up a five-column facility grid and sizes the image
 * banner. initData then fetches the apartment by the "apartId" intent extra and, on a successful
 * response, fills the banner, the text fields and the facility list. The facility and image lists
 * are activity fields shared by the network callback, the adapter and the banner, so items added
 * after attachment go into the same lists those views hold. Taps on the toggle label switch the
 * count passed to the adapter between 10 and the full list size, and the banner's page listener
 * keeps the "current/total" counter in step.
 */
package braneto.com.sighome.sigguanjia.house.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.listener.OnPageChangeListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.bean.BaseResponse;
import braneto.com.sighome.sigguanjia.house.adapter.HouseDetailAdapter;
import braneto.com.sighome.sigguanjia.house.bean.ApartmentDetailBean;
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.utils.Constants;

public class HouseDetailActivity extends AbstractBaseActivity {

    @BindView(R.id.ll_sat)
    LinearLayout llSat;
    @BindView(R.id.ll_setting)
    LinearLayout llSetting;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_apart_name)
    TextView tvApartName;
    @BindView(R.id.tv_villageName)
    TextView tvVillageName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_toward)
    TextView tvToward;
    @BindView(R.id.tv_floor)
    TextView tvFloor;
    @BindView(R.id.tv_lease)
    TextView tvLease;
    @BindView(R.id.tv_layout)
    TextView tvLayout;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    @BindView(R.id.tv_ban_num)
    TextView tvBanNum;
    @BindView(R.id.tv_move)
    TextView tvMove;

    HouseDetailAdapter adapter;
    /**
     * Facility items for the grid; the same instance is handed to the adapter in initViews and
     * appended to in onNext, and its size decides whether the toggle label is shown.
     */
    List<ApartmentDetailBean.ApartmentLayoutSimpleDTOBean.AssetListBean> list=new ArrayList<>();
    /**
     * Banner image paths filled by bannerStart; its size is the total in the "current/total"
     * counter.
     */
    List<String> images=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler through
        // HouseDetailActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_house_detail;
    }

    @Override
    public void initViews() {
        hiddenNaviBar();
       // Five items per row, so the count of 10 passed to the adapter corresponds to two full
       // rows.
       recycler.setLayoutManager(new GridLayoutManager(this,5));
       adapter=new HouseDetailAdapter();
       // The adapter receives the field list itself, so facilities added later arrive through this
       // same list.
       adapter.setNewInstance(list);
       recycler.setAdapter(adapter);
        ViewGroup.LayoutParams layoutParams=banner.getLayoutParams();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        // Banner height is two thirds of the screen width, divided before multiplied: 1080 px
        // gives 360*2 = 720, and 1000 px gives 333*2 = 666.
        layoutParams.height=(width/3)*2;
        banner.setLayoutParams(layoutParams);
    }

    @Override
    public void initData() {
     showWaitingDialog("数据加载中...");
     // Runs the request on an IO thread and delivers on the main thread; AutoDispose ties the
     // subscription to this activity's lifecycle so it is disposed along with it. A missing
     // "apartId" extra sends 0.
     RetrofitUitls.getApi().getApartmentDetail(getIntent().getIntExtra("apartId",0)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).subscribe(new BaseHttpSubscriber<BaseResponse<ApartmentDetailBean>>() {
         @Override
         public void onNext(BaseResponse<ApartmentDetailBean> apartmentDetailBeanBaseResponse) {
              // Closes the waiting dialog opened above before the success check.
              dismissDialog();
              if(apartmentDetailBeanBaseResponse.isSuccess()){
                  bannerStart(apartmentDetailBeanBaseResponse.getData().getApartmentLayoutSimpleDTO().getFileList());
                  // The counter starts at "1/N" when there are images and "0/0" when there are
                  // none; onPageSelected updates it afterwards.
                  tvBanNum.setText((images.isEmpty()?0:1)+"/"+images.size());
                  //设置公共设施
                  if(apartmentDetailBeanBaseResponse.getData().getApartmentLayoutSimpleDTO().getAssetList()!=null){
                      list.addAll(apartmentDetailBeanBaseResponse.getData().getApartmentLayoutSimpleDTO().getAssetList());
                      // With more than 10 items the toggle appears and the grid starts collapsed
                      // at 10; for example 14 items pass 10, while 7 items pass 7.
                      if(list.size()>10){
                          tvMove.setVisibility(View.VISIBLE);
                          adapter.setVcount(10);
                      }else{
                          adapter.setVcount(list.size());
                      }
                  }
                  //填充基础信息
                  tvApartName.setText(apartmentDetailBeanBaseResponse.getData().getApartmentSimpleDTO().getBuildName()+"·"+apartmentDetailBeanBaseResponse.getData()
                          .getApartmentSimpleDTO().getApartName());
                  tvVillageName.setText(apartmentDetailBeanBaseResponse.getData()
                          .getApartmentSimpleDTO().getVillageName());
                  tvPrice.setText(apartmentDetailBeanBaseResponse.getData().getApartmentSimpleDTO().getPrice()+"元");
                  tvArea.setText(getArae(apartmentDetailBeanBaseResponse.getData()
                          .getApartmentSimpleDTO().getArea())+"平");
                  tvToward.setText(Constants.getToward(  apartmentDetailBeanBaseResponse.getData()
                          .getApartmentSimpleDTO().getToward()));
                  tvFloor.setText(  getFloorName(apartmentDetailBeanBaseResponse.getData()
                          .getApartmentSimpleDTO().getFloorName(),apartmentDetailBeanBaseResponse.getData()
                          .getApartmentSimpleDTO().getTotalFloorNum()));

                  tvLease.setText( getLease(apartmentDetailBeanBaseResponse.getData()
                          .getApartmentSimpleDTO().getLease()));
                  tvLayout.setText(apartmentDetailBeanBaseResponse.getData().getApartmentLayoutSimpleDTO().getName());
              }
         }
     });
    }
    /**
     * Truncates the decimal area string to its whole part, so "85.6" becomes "85"; a non-numeric
     * string makes parseDouble throw NumberFormatException.
     */
    private String getArae(String s){
        return  ""+((int)Double.parseDouble(s));
    }
    /**
     * Drops one trailing 楼 or 层 and appends the total: ("5楼", 18) gives "5/18", and ("12", 30)
     * gives "12/30".
     */
    public  String getFloorName(String floorName,int total){
      floorName=  floorName.endsWith("楼")||floorName.endsWith("层")?floorName.substring(0,floorName.length()-1):floorName;
        return floorName+"/"+total;
    }
    /**
     * Lease 0 maps to the first label and any other value to the second.
     */
    public  String getLease( int  lease){
        return lease==0?"合租":"整租";
    }

    @OnClick({R.id.iv_back, R.id.tv_move,R.id.ll_sat,R.id.ll_setting})
    public void onViewClicked(View view) {
        // ll_setting and ll_sat fall through to break and do nothing here.
        switch (view.getId()) {
            default:break;
            case R.id.ll_setting://点击设置
            case R.id.ll_sat:
                break;
            case R.id.iv_back://点击返回
                finish();
                break;
            case R.id.tv_move://展开或收起设施列表
                // The label text holds the toggle state: while it reads 查看全部, a tap expands to the
                // full list size; otherwise a tap collapses back to 10.
                if("查看全部".equals(tvMove.getText().toString())){
                    tvMove.setText("收起");
                    Drawable dr= getDrawable(R.drawable.icon_drop_up);
                    // setCompoundDrawables draws a drawable only within its bounds, so without
                    // setBounds the arrow would not show.
                    dr.setBounds(0, 0, dr.getMinimumWidth(), dr.getMinimumHeight());
                    tvMove.setCompoundDrawables(null,null,dr,null);
                    adapter.setVcount(list.size());
                }else{
                    tvMove.setText("查看全部");
                    Drawable dr= getDrawable(R.drawable.icon_drop_down);
                    dr.setBounds(0, 0, dr.getMinimumWidth(), dr.getMinimumHeight());
                    tvMove.setCompoundDrawables(null,null,dr,null);
                    adapter.setVcount(10);
                }
                break;

        }
    }
    public void  bannerStart(List<ApartmentDetailBean.ApartmentLayoutSimpleDTOBean.FileListBean> urls){
        //收集图片地址并初始化Banner
        if(urls!=null){
           // Each file entry contributes its path; a null list leaves images unchanged.
           urls.forEach(it-> images.add(it.getFilePath()));
        }
        banner.setAdapter(new BannerImageAdapter<String>(images) {
            // Each page loads its path with Glide and rounds the corners by 30 px.
            @Override
            public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                //圆角加载图片
                Glide.with(holder.itemView)
                        .load(data)
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(30)))
                        .into(holder.imageView);
            }
        }).addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Log.i("",position+"");
            }

            @Override
            public void onPageSelected(int position) {
                // position is zero-based, so the first page shows "1/N".
                tvBanNum.setText((position+1)+"/"+images.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                Log.i("",state+"");
            }
        });
    }
}
