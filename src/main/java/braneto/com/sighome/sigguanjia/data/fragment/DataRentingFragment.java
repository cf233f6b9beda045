/*
 * Shows renter statistics for a set of village ids: the count of renters, the share of each
 * gender, an age bar chart, an education pie chart, and lists for political status and tenancy
 * length. setVillages stores the ids, and initData sends a request only when at least one id is
 * stored. A successful response is kept in renterBean, and refreshView then passes it to one
 * setter per section. Each setter either fills its chart or list and shows it, or hides it and
 * shows a placeholder image. The lists that back the charts and adapters are fields that are
 * cleared and refilled in place on each response.
 */
package braneto.com.sighome.sigguanjia.data.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import braneto.com.sighome.sigguanjia.BaseFragment;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.bean.BaseResponse;
import braneto.com.sighome.sigguanjia.data.adapter.RenterPoliticAdapter;
import braneto.com.sighome.sigguanjia.data.adapter.RenterTenancyAdapter;
import braneto.com.sighome.sigguanjia.data.bean.RenterBean;
import braneto.com.sighome.sigguanjia.data.loadsir.EmptyCallback;
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.utils.EventBusUtils;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;
import braneto.com.sighome.sigguanjia.widget.PercentageView;
import braneto.com.sighome.sigguanjia.widget.chart.MyPieChart;

/*
 * 数据中心-在租
 * */

public class DataRentingFragment extends BaseFragment {

    @BindView(R.id.bar_age)
    BarChart ageBar;//年龄条状图
    @BindView(R.id.pie_edu)
    MyPieChart pieEdu;//教育饼状图
    @BindView(R.id.rv_politic)
    RecyclerView rvPolitics;//政治面貌列表
    @BindView(R.id.rv_tenancy)
    RecyclerView rvTenancy;//租期时长
    @BindView(R.id.tv_renter_total)
    TextView tvRenterTotal;//租客总数
    @BindView(R.id.tv_renter_living)
    TextView tvRenterLiving;//在住人数
    @BindView(R.id.percent_view)
    PercentageView percentageView;//性别男百分比view
    @BindView(R.id.tv_man_percent)
    TextView tvManPercent;//性别男文字
    @BindView(R.id.tv_woman_percent)
    TextView tvWomanPercent;//性别女文字
    @BindView(R.id.tv_tenancy_detail)
    TextView tvTenancyDetail;//租期时长详情
    @BindView(R.id.tv_politics_detail)
    TextView tvPoliticsDetail;//政治面貌详情
    @BindView(R.id.tv_education_detail)
    TextView tvEducationDetail;//学历详情
    @BindView(R.id.tv_age_detail)
    TextView tvAgeDetail;//年龄详情
    @BindView(R.id.tv_gender_title)
    TextView tvGenderTitle;//性别描述标题
    @BindView(R.id.tv_gender_content)
    TextView tvGenderContent;//性别描述内容
    @BindView(R.id.tv_age_title)
    TextView tvAgeTitle;//年龄描述标题
    @BindView(R.id.tv_age_content)
    TextView tvAgeContent;//年龄描述内容
    @BindView(R.id.tv_education_title)
    TextView tvEducationTitle;//学历描述标题
    @BindView(R.id.tv_education_content)
    TextView tvEducationContent;//学历描述内容
    @BindView(R.id.tv_politics_title)
    TextView tvPoliticsTitle;//政治面貌描述标题
    @BindView(R.id.tv_politics_content)
    TextView tvPoliticsContent;//政治面貌描述内容
    @BindView(R.id.tv_tenancy_title)
    TextView tvTenancyTitle;//租期时长描述标题
    @BindView(R.id.tv_tenancy_content)
    TextView tvTenancyContent;//租期时长描述内容
    /**
     * Placeholder images for each section, shown in place of the chart, list or gender block when
     * that section of the response is null or has an empty detail list.
     */
    @BindView(R.id.img_gender)
    ImageView imgGender;
    @BindView(R.id.img_age)
    ImageView imgAge;
    @BindView(R.id.img_education)
    ImageView imgEducation;
    @BindView(R.id.img_politic)
    ImageView imgPolitic;
    @BindView(R.id.img_tenancy)
    ImageView imgTenancy;
    /**
     * Holds the gender percentages and bar; setViewData shows it only when gender detail data
     * exists, and otherwise shows imgGender instead.
     */
    @BindView(R.id.ll_gender)
    LinearLayout llGender;
    @BindView(R.id.ll_data_rent)
    LinearLayout llDataRent;

    /**
     * Wraps the inflated layout, so it can switch between the real content (showSuccess) and the
     * EmptyCallback page. It is set in onCreateView and used by the response callbacks.
     */
    private LoadService<?> loadService;

    /**
     * Village ids for the request. setVillages fills it, and initData skips the request while it
     * is empty.
     */
    private List<Integer> villageList = new ArrayList<>();//小区
    /**
     * Latest successful response payload. Every section setter reads it without a null check, so
     * they run only after a non-null value is stored.
     */
    private RenterBean renterBean;
    /**
     * Age labels (x) and age percentages scaled to 0 to 100 (y), filled together in setAge so
     * index i of one matches index i of the other. The bar chart and its x formatter read them.
     */
    private ArrayList<String> xValueList = new ArrayList<>();
    private ArrayList<Float> yValueList = new ArrayList<>();
    /**
     * Backing lists for the pie chart and the two adapters. They are rebuilt in setEducation,
     * setPolitic and setTenancy on each response before the chart or adapter is refreshed.
     */
    private ArrayList<PieEntry> educationList = new ArrayList<>();
    private ArrayList<RenterBean.PoliticsBean.DetailPoliticsBean> politicsList = new ArrayList<>();
    private List<RenterBean.TenancyBean.DetailTenancyBean> tenancyList = new ArrayList<>();
    private RenterPoliticAdapter politicAdapter;
    private RenterTenancyAdapter tenancyAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_data_renting;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        context = getActivity();
        // 注册事件
        EventBusUtils.registerEvent(this);
        initViews();
        initData();
        loadService = new LoadSir.Builder()
                .addCallback(new EmptyCallback())//缺省页面
                .build()
                .register(view, (Callback.OnReloadListener) v -> {
                    // Tapping the empty page retries with the current village ids. Nothing is sent
                    // if none were ever set.
                    initData();
                });
        return loadService.getLoadLayout();
    }

    @Override
    protected void initViews() {
        initBarChart();
        initPieChart();
        initRvPolitic();
        initRvTenancy();
    }

    /**
     * Vertical list of political-status rows. The adapter is created once here, and setPolitic
     * later refills politicsList and notifies it.
     */
    private void initRvPolitic() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvPolitics.setLayoutManager(layoutManager);
        politicAdapter = new RenterPoliticAdapter(context, politicsList);
        rvPolitics.setAdapter(politicAdapter);
    }

    /**
     * Horizontal list of tenancy-length items, backed by tenancyList, which setTenancy refills.
     */
    private void initRvTenancy() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        rvTenancy.setLayoutManager(layoutManager);
        tenancyAdapter = new RenterTenancyAdapter(context, tenancyList);
        rvTenancy.setAdapter(tenancyAdapter);
    }

    /**
     * Pie styling only: percent mode (each slice is shown as its share of the total), a white hole
     * of 65% of the radius, no slice labels drawn on the chart, and a horizontal legend centred
     * below the chart. The entries are supplied later by setPieData.
     */
    private void initPieChart() {
        pieEdu.setUsePercentValues(true);
        pieEdu.getDescription().setEnabled(false);
        pieEdu.setExtraOffsets(5, 10, 5, 5);
        pieEdu.setDrawEntryLabels(false);
        pieEdu.setDragDecelerationFrictionCoef(0.95f);
        pieEdu.setCenterText("");//设置饼图中间的文字
        pieEdu.setDrawHoleEnabled(true);
        pieEdu.setHoleColor(Color.WHITE);
        pieEdu.setTransparentCircleColor(Color.WHITE);
        pieEdu.setTransparentCircleAlpha(110);
        pieEdu.setHoleRadius(65);
        pieEdu.setRotationAngle(0);
        pieEdu.setRotationEnabled(true);
        pieEdu.setHighlightPerTapEnabled(true);
        pieEdu.animateY(1400, Easing.EasingOption.EaseInOutQuad);//设置饼图显示的动画

        Legend l = pieEdu.getLegend();//饼图图例
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(0f);
        l.setYOffset(5f);
        // entry label styling
        pieEdu.setEntryLabelColor(Color.WHITE);//饼图内的标签颜色
        pieEdu.setEntryLabelTextSize(12f);
    }


    @Override
    protected void initData() {
        if (!villageList.isEmpty()) {
            getRenterData(villageList);
        }
    }

    /**
     * Builds the pie data from the given entries and replaces whatever the chart showed before.
     * Colors are applied to slices in order: the four custom colors come first, then the template
     * palettes, and the list repeats if there are more slices than colors.
     */
    private void setPieData(ArrayList<PieEntry> entries) {
        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);
        // add a lot of colors
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(Color.parseColor("#4EE8CC"));
        colors.add(Color.parseColor("#FFB469"));
        colors.add(Color.parseColor("#FF8484"));
        colors.add(Color.parseColor("#73A4FF"));
        for (int c : ColorTemplate.VORDIPLOM_COLORS) {
            colors.add(c);
        }
        for (int c : ColorTemplate.COLORFUL_COLORS) {
            colors.add(c);
        }
        for (int c : ColorTemplate.PASTEL_COLORS) {
            colors.add(c);
        }
        colors.add(ColorTemplate.getHoloBlue());
        dataSet.setColors(colors);
        dataSet.setSliceSpace(0f);
        // Values are drawn outside their slices with light grey connector lines, because slice
        // labels are turned off in initPieChart.
        dataSet.setValueLinePart1OffsetPercentage(110.f);//偏移量
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);//饼图数据在外面显示
        dataSet.setValueLineColor(Color.LTGRAY);//饼图连接线的颜色
        PieData data = new PieData(dataSet);
        // With percent mode on, the chart passes each slice's share of the total to this
        // formatter. Entries of 1, 1 and 2 therefore display as 25.00, 25.00 and 50.00, followed
        // by the percent sign.
        data.setValueFormatter(new PercentFormatter(new DecimalFormat("###,###,##0.00")));
        data.setValueTextSize(11f);//饼图的百分比字体大小
        data.setValueTextColor(Color.parseColor("#666666"));//饼图的百分比颜色
        pieEdu.setData(data);
        // Clears any slice left highlighted by an earlier tap before redrawing with the new data.
        pieEdu.highlightValues(null);
        pieEdu.invalidate();
    }

    /**
     * Static bar chart setup: touch, drag and scale are all off, so the chart cannot be panned or
     * zoomed.
     */
    private void initBarChart() {
        ageBar.setBackgroundColor(Color.TRANSPARENT);
        ageBar.setDrawBarShadow(false);
        ageBar.setDrawValueAboveBar(true);
        ageBar.getDescription().setEnabled(false);
        ageBar.setPinchZoom(false);
        ageBar.setDrawGridBackground(false);
        // The horizontal zoom is the number of x labels divided by ten, so 20 labels would give
        // 2.0. The value is taken from xValueList as it is when initViews runs.
        ageBar.zoom(xValueList.size() / 10f, 1.0f, 0.0f, 0.0f);
        ageBar.animateY(1500);
        ageBar.getLegend().setEnabled(false);
        ageBar.setScaleEnabled(false);

        ageBar.setTouchEnabled(false);
        ageBar.setDragEnabled(false);

    }

    /**
     * Creates a new label formatter from a snapshot of the current xValueList. It must run after
     * setAge has filled that list, which showBar ensures by calling it first.
     */
    private void setXAxis() {
        ExamModelOneXValueFormatter xstrformart = new ExamModelOneXValueFormatter(xValueList);
        XAxis xAxis = ageBar.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);
        // Granularity 1 keeps one label per whole x index, so fractional positions never produce
        // repeated labels. At most ten labels are drawn.
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(10);//最大十个刻度
        xAxis.setValueFormatter(xstrformart);
    }

    /**
     * Only the left axis is shown. It starts at zero and shows a percent suffix, because the y
     * values are already scaled to 0 to 100.
     */
    private void setYAxis() {
        YAxis leftAxis = ageBar.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        leftAxis.setAxisMinimum(0f); // this replaces setStartAtZero(true)
        leftAxis.setValueFormatter(new YValueFormatter());//设置左边Y轴显示内容
        leftAxis.setEnabled(true);
        ageBar.getAxisRight().setEnabled(false);
    }

    /**
     * Builds one BarEntry per index from 0 to count - 1, using yValueList.get(i), so count must
     * not exceed the list size. If the chart already holds a data set, its values are replaced in
     * place and the chart is notified, and the color and formatter from the first build stay as
     * they were. Otherwise a new data set is created with those settings.
     */
    private void setData(int count, ArrayList<Float> yValueList) {

        ArrayList<BarEntry> values = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            float val = yValueList.get(i);
            values.add(new BarEntry(i, val));
        }
        //添加数据
        if (ageBar.getData() != null && ageBar.getData().getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet) ageBar.getData().getDataSetByIndex(0);
            set1.setValues(values);
            ageBar.getData().notifyDataChanged();
            ageBar.notifyDataSetChanged();
        } else {
            BarDataSet set1 = new BarDataSet(values, "");
            set1.setDrawIcons(false);
            set1.setColor(Color.parseColor("#3398DB"));
            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);//条状图上的文字大小
            data.setBarWidth(0.9f);
            data.setValueTextColor(Color.parseColor("#666666"));//条状图上的文字颜色
            data.setValueFormatter(new CallCountValueFormatter());
            ageBar.setData(data);
        }

    }

    /**
     * Axes first, then data: the x formatter must hold the new labels before the bars at the
     * matching indices are set.
     */
    private void showBar(int count, ArrayList<Float> yValueList) {
        setXAxis();
        setYAxis();
        setData(count, yValueList);
    }

    /**
     * Y-axis labels: the float is appended as is with a percent sign, so 20 becomes "20.0%". No
     * rounding is applied.
     */
    public static class YValueFormatter implements IAxisValueFormatter {

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            return value + "%";
        }
    }

    /**
     * A null or empty argument is ignored and the previous ids are kept. It only stores the ids; a
     * request is sent later by initData.
     */
    public void setVillages(List<Integer> villageIds) {
        if (villageIds != null && !villageIds.isEmpty()) {
            villageList.clear();
            villageList.addAll(villageIds);
        }
    }

    /**
     * Shows progress, runs the request on the io scheduler, and handles the result on the main
     * thread. AutoDispose ties the subscription to this fragment's lifecycle. Every outcome
     * dismisses the progress first.
     */
    private void getRenterData(List<Integer> villageList) {
        showProgress();
        RetrofitUitls.getApi().renterAnalysis(villageList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<RenterBean>>() {
                    @Override
                    public void onNext(BaseResponse<RenterBean> response) {
                        DataRentingFragment.this.dismiss();
                        // A success code with null data leaves the current view as it is. A
                        // non-success code shows the server message and the empty page.
                        if (response.getCode() == BaseResponse.CODE_SUCCESS) {
                            if (response.getData() != null) {
                                renterBean = response.getData();
                                refreshView();
                            }
                        } else {
                            ToastUtils.showToast(response.getMessage());
                            loadService.showCallback(EmptyCallback.class);
                        }
                    }

                    @Override
                    public void showErrorMessage(Throwable e) {
                        DataRentingFragment.this.dismiss();
                        ToastUtils.showToast(e.getMessage());
                        loadService.showCallback(EmptyCallback.class);
                    }
                });

    }

    /**
     * Called only from the success path with non-null data. setViewData fills the header and
     * gender section, and then each chart and list section is refreshed independently.
     */
    private void refreshView() {
        if (renterBean == null) {
            loadService.showCallback(EmptyCallback.class);
        } else {
            setViewData();
        }
        setAge();
        setEducation();
        setPolitic();
        setTenancy();
    }

    private void setViewData() {
        // Restores the real content in case an earlier failure left the empty page showing.
        loadService.showSuccess();
        tvRenterTotal.setText(String.format("%d", renterBean.getTotalNum()));
        tvRenterLiving.setText(String.format("%d", renterBean.getLivingNum()));
        // Each title and text falls back to a fixed placeholder when its section or detail list is
        // missing or empty, in the same way as the guarded checks below.
        tvGenderTitle.setText(renterBean.getGender() == null || renterBean.getGender().getDetail() == null || renterBean.getGender().getDetail().isEmpty() ? "性别分析" : renterBean.getGender().getTitle());
        tvGenderContent.setText(renterBean.getGender() == null || renterBean.getGender().getDetail() == null || renterBean.getGender().getDetail().isEmpty() ? "租客没有透露Ta的性别哦" : renterBean.getGender().getDesc());
        tvAgeTitle.setText(renterBean.getAge() == null || renterBean.getAge().getDetail() == null || renterBean.getAge().getDetail().isEmpty() ? "年龄分析" : renterBean.getAge().getTitle());
        tvAgeContent.setText(renterBean.getAge() == null || renterBean.getAge().getDetail() == null || renterBean.getAge().getDetail().isEmpty() ? "租客没有透露Ta的年龄哦" : renterBean.getAge().getDesc());
        tvEducationTitle.setText(renterBean.getEducation() == null || renterBean.getEducation().getDetail() == null || renterBean.getEducation().getDetail().isEmpty() ? "学历分析" : renterBean.getEducation().getTitle());
        tvEducationContent.setText(renterBean.getEducation() == null || renterBean.getEducation().getDetail() == null || renterBean.getEducation().getDetail().isEmpty() ? "租客没有透漏Ta的学历哦" : renterBean.getEducation().getDesc());
        tvPoliticsTitle.setText(renterBean.getPolitics() == null || renterBean.getPolitics().getDetail() == null || renterBean.getPolitics().getDetail().isEmpty() ? "政治面貌分析" : renterBean.getPolitics().getTitle());
        tvPoliticsContent.setText(renterBean.getPolitics() == null || renterBean.getPolitics().getDetail() == null || renterBean.getPolitics().getDetail().isEmpty() ? "租客没有透漏Ta的政治面貌哦" : renterBean.getPolitics().getDesc());
        tvTenancyTitle.setText(renterBean.getTenancy() == null || renterBean.getTenancy().getDetail() == null || renterBean.getTenancy().getDetail().isEmpty() ? "租期时长分析" : renterBean.getTenancy().getTitle());
        tvTenancyContent.setText(renterBean.getTenancy() == null || renterBean.getTenancy().getDetail() == null || renterBean.getTenancy().getDetail().isEmpty() ? "租客没有透漏Ta的租期时长哦" : renterBean.getTenancy().getDesc());
        if (renterBean.getGender() != null && renterBean.getGender().getDetail() != null && !renterBean.getGender().getDetail().isEmpty()) {
            llGender.setVisibility(View.VISIBLE);
            imgGender.setVisibility(View.GONE);
            setSex();
        } else {
            llGender.setVisibility(View.GONE);
            imgGender.setVisibility(View.VISIBLE);
        }


    }

    //设置年龄分析
    public void setAge() {
        // The age section appears only when age detail has at least one entry. Each fraction is
        // multiplied by 100 for the bars: 0.35 becomes a bar of about 35, labelled with that
        // entry's age text at the same index.
        if (renterBean.getAge() != null && renterBean.getAge().getDetail() != null && !renterBean.getAge().getDetail().isEmpty()) {
            imgAge.setVisibility(View.GONE);
            tvAgeDetail.setVisibility(View.VISIBLE);
            ageBar.setVisibility(View.VISIBLE);
            tvAgeDetail.setText(renterBean.getAge().getDesc());
            // Both lists are cleared so that bars and labels from a previous response cannot
            // remain.
            xValueList.clear();
            yValueList.clear();
            for (int i = 0; i < renterBean.getAge().getDetail().size(); i++) {
                xValueList.add(renterBean.getAge().getDetail().get(i).getAge());
                yValueList.add((float) (renterBean.getAge().getDetail().get(i).getPercentage() * 100));

            }
            showBar(xValueList.size(), yValueList);
            ageBar.invalidate();

        } else {
            imgAge.setVisibility(View.VISIBLE);
            tvAgeDetail.setVisibility(View.GONE);
            ageBar.setVisibility(View.GONE);
        }
    }

    public void setEducation() {
        // Entries use the raw fractions, not fractions times 100, because the pie's percent mode
        // turns each one into its share of the sum. Fractions of 0.2, 0.3 and 0.5 show as 20.00,
        // 30.00 and 50.00.
        if (renterBean.getEducation() != null && renterBean.getEducation().getDetail() != null && !renterBean.getEducation().getDetail().isEmpty()) {
            imgEducation.setVisibility(View.GONE);
            tvEducationDetail.setVisibility(View.VISIBLE);
            pieEdu.setVisibility(View.VISIBLE);
            tvEducationDetail.setText(renterBean.getEducation().getDesc());
            educationList.clear();
            for (int i = 0; i < renterBean.getEducation().getDetail().size(); i++) {
                educationList.add(new PieEntry((float) renterBean.getEducation().getDetail().get(i).getPercentage(), renterBean.getEducation().getDetail().get(i).getEdu()));
            }

            if (!educationList.isEmpty()) {
                setPieData(educationList);
            }
            pieEdu.invalidate();
        } else {
            imgEducation.setVisibility(View.VISIBLE);
            tvEducationDetail.setVisibility(View.GONE);
            pieEdu.setVisibility(View.GONE);
        }
    }

    public void setPolitic() {
        // Keeps only entries with a percentage above zero, so categories with no renters get no
        // row. If every entry is zero, the list is shown empty while the description text still
        // appears.
        if (renterBean.getPolitics() != null && renterBean.getPolitics().getDetail() != null && !renterBean.getPolitics().getDetail().isEmpty()) {
            imgPolitic.setVisibility(View.GONE);
            tvPoliticsDetail.setVisibility(View.VISIBLE);
            rvPolitics.setVisibility(View.VISIBLE);
            tvPoliticsDetail.setText(renterBean.getPolitics().getDesc());
            politicsList.clear();
            if (renterBean.getPolitics().getDetail() != null && !renterBean.getPolitics().getDetail().isEmpty()) {
                for (int i = 0; i < renterBean.getPolitics().getDetail().size(); i++) {
                    if (renterBean.getPolitics().getDetail().get(i).getPercentage() > 0)
                        politicsList.add(renterBean.getPolitics().getDetail().get(i));
                }
            }
            politicAdapter.notifyDataSetChanged();
        } else {
            imgPolitic.setVisibility(View.VISIBLE);
            tvPoliticsDetail.setVisibility(View.GONE);
            rvPolitics.setVisibility(View.GONE);
        }
    }

    /**
     * Tenancy entries are copied unfiltered and in server order, including any zero-percent ones.
     */
    public void setTenancy() {
        if (renterBean.getTenancy() != null && renterBean.getTenancy().getDetail() != null && !renterBean.getTenancy().getDetail().isEmpty()) {
            imgTenancy.setVisibility(View.GONE);
            tvTenancyDetail.setVisibility(View.VISIBLE);
            rvTenancy.setVisibility(View.VISIBLE);
            tvTenancyDetail.setText(renterBean.getTenancy().getDesc());
            tenancyList.clear();
            if (renterBean.getTenancy().getDetail() != null && !renterBean.getTenancy().getDetail().isEmpty()) {
                tenancyList.addAll(renterBean.getTenancy().getDetail());
            }
            tenancyAdapter.notifyDataSetChanged();
        } else {
            imgTenancy.setVisibility(View.VISIBLE);
            tvTenancyDetail.setVisibility(View.GONE);
            rvTenancy.setVisibility(View.GONE);
        }
    }

    /**
     * Matches entries by the exact gender strings for male and female and ignores any others. A
     * fraction of 0.456 shows as "45.60%". Only the male value drives the bar, truncated to 45. If
     * the same gender appears twice, the later entry wins.
     */
    public void setSex() {
        for (int i = 0; i < renterBean.getGender().getDetail().size(); i++) {
            if ("男".equals(renterBean.getGender().getDetail().get(i).getGender())) {
                double percentage = renterBean.getGender().getDetail().get(i).getPercentage() * 100;
                tvManPercent.setText(String.format(Locale.CHINA, "%.2f%%", percentage));
                percentageView.setPercentNumber((int) percentage);
            }
            if ("女".equals(renterBean.getGender().getDetail().get(i).getGender())) {
                double percentage = renterBean.getGender().getDetail().get(i).getPercentage() * 100;
                tvWomanPercent.setText(String.format(Locale.CHINA, "%.2f%%", percentage));
            }
        }
    }


    /**
     * Labels above the bars: the float is appended with a percent sign and no rounding, so 12.5
     * shows as "12.5%". Float error from the times-100 step can show up in the text.
     */
    public static class CallCountValueFormatter implements IValueFormatter {

        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
            StringBuilder sb = new StringBuilder();
            sb.append(value);
            sb.append("%");
            return sb.toString();
        }
    }

    /**
     * Maps an x position to a label from a copy of the list it was given. The index is clamped to
     * the list's range: with five labels, 3.7 shows label 3, -1 shows label 0, and 12 shows label
     * 4.
     */
    public static class ExamModelOneXValueFormatter implements IAxisValueFormatter {

        private ArrayList<String> listx = new ArrayList<>();

        public ExamModelOneXValueFormatter(List<String> list) {
            listx.clear();
            listx.addAll(list);
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            int index = (int) value;
            if (index < 0) {
                index = 0;
            }
            if (index >= listx.size()) {
                index = listx.size() - 1;
            }
            return listx.get(index % listx.size());
        }
    }


}
