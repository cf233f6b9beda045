/*
 * Binds a renter statistics fragment to its layout, then releases those views. The constructor
 * looks up each view that the fragment's fields need from the inflated root and stores it straight
 * into the fragment's package-visible fields, so the fragment can use them only after this object
 * exists. unbind clears the same fields and this object's own reference. It can run once, and
 * after that the fragment must not touch its views.
 */
package braneto.com.sighome.sigguanjia.data.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.widget.PercentageView;
import braneto.com.sighome.sigguanjia.widget.chart.MyPieChart;

public class DataRentingFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being filled in. It stays non-null from construction until the first unbind, and
   * unbind uses that to refuse a second call.
   */
  private DataRentingFragment target;

  /**
   * Here source is the root view the layout was inflated into. Each lookup searches beneath it by
   * resource id.
   */
  public DataRentingFragment_ViewBinding(DataRentingFragment target, View source) {
    this.target = target;

    // Each lookup is required, so the whole bind fails with an IllegalStateException as soon as
    // one id is missing or its view has another type. The quoted field text is used only in that
    // error message.
    target.tvRenterTotal = Utils.findRequiredViewAsType(source, R.id.tv_renter_total, "field 'tvRenterTotal'", TextView.class);
    target.tvRenterLiving = Utils.findRequiredViewAsType(source, R.id.tv_renter_living, "field 'tvRenterLiving'", TextView.class);
    target.tvGenderTitle = Utils.findRequiredViewAsType(source, R.id.tv_gender_title, "field 'tvGenderTitle'", TextView.class);
    target.tvGenderContent = Utils.findRequiredViewAsType(source, R.id.tv_gender_content, "field 'tvGenderContent'", TextView.class);
    target.tvAgeTitle = Utils.findRequiredViewAsType(source, R.id.tv_age_title, "field 'tvAgeTitle'", TextView.class);
    target.tvAgeContent = Utils.findRequiredViewAsType(source, R.id.tv_age_content, "field 'tvAgeContent'", TextView.class);
    target.tvEducationTitle = Utils.findRequiredViewAsType(source, R.id.tv_education_title, "field 'tvEducationTitle'", TextView.class);
    target.tvEducationContent = Utils.findRequiredViewAsType(source, R.id.tv_education_content, "field 'tvEducationContent'", TextView.class);
    target.tvPoliticsTitle = Utils.findRequiredViewAsType(source, R.id.tv_politics_title, "field 'tvPoliticsTitle'", TextView.class);
    target.tvPoliticsContent = Utils.findRequiredViewAsType(source, R.id.tv_politics_content, "field 'tvPoliticsContent'", TextView.class);
    target.tvTenancyTitle = Utils.findRequiredViewAsType(source, R.id.tv_tenancy_title, "field 'tvTenancyTitle'", TextView.class);
    target.tvTenancyContent = Utils.findRequiredViewAsType(source, R.id.tv_tenancy_content, "field 'tvTenancyContent'", TextView.class);
    target.tvManPercent = Utils.findRequiredViewAsType(source, R.id.tv_man_percent, "field 'tvManPercent'", TextView.class);
    target.tvWomanPercent = Utils.findRequiredViewAsType(source, R.id.tv_woman_percent, "field 'tvWomanPercent'", TextView.class);
    // The age breakdown is drawn by a chart library bar chart, so the layout must declare that
    // exact class under bar_age.
    target.ageBar = Utils.findRequiredViewAsType(source, R.id.bar_age, "field 'ageBar'", BarChart.class);
    target.tvAgeDetail = Utils.findRequiredViewAsType(source, R.id.tv_age_detail, "field 'tvAgeDetail'", TextView.class);
    target.tvEducationDetail = Utils.findRequiredViewAsType(source, R.id.tv_education_detail, "field 'tvEducationDetail'", TextView.class);
    // The education chart must be this app's own pie chart subclass, not the library base class,
    // or the type check fails.
    target.pieEdu = Utils.findRequiredViewAsType(source, R.id.pie_edu, "field 'pieEdu'", MyPieChart.class);
    target.tvPoliticsDetail = Utils.findRequiredViewAsType(source, R.id.tv_politics_detail, "field 'tvPoliticsDetail'", TextView.class);
    // The layout id is rv_politic, singular, while the field is rvPolitics. A renamed id has to be
    // changed here as well as in the layout.
    target.rvPolitics = Utils.findRequiredViewAsType(source, R.id.rv_politic, "field 'rvPolitics'", RecyclerView.class);
    target.tvTenancyDetail = Utils.findRequiredViewAsType(source, R.id.tv_tenancy_detail, "field 'tvTenancyDetail'", TextView.class);
    target.rvTenancy = Utils.findRequiredViewAsType(source, R.id.rv_tenancy, "field 'rvTenancy'", RecyclerView.class);
    // The gender split comes from the app's custom percentage widget, which sits next to the man
    // and woman percentage labels bound above.
    target.percentageView = Utils.findRequiredViewAsType(source, R.id.percent_view, "field 'percentageView'", PercentageView.class);
    // These containers and the image icons below are bound along with the text, so a layout that
    // drops any of them fails here too, not later when they are used.
    target.llGender = Utils.findRequiredViewAsType(source, R.id.ll_gender, "field 'llGender'", LinearLayout.class);
    target.llDataRent = Utils.findRequiredViewAsType(source, R.id.ll_data_rent, "field 'llDataRent'", LinearLayout.class);
    target.imgGender = Utils.findRequiredViewAsType(source, R.id.img_gender, "field 'imgGender'", ImageView.class);
    target.imgAge = Utils.findRequiredViewAsType(source, R.id.img_age, "field 'imgAge'", ImageView.class);
    target.imgEducation = Utils.findRequiredViewAsType(source, R.id.img_education, "field 'imgEducation'", ImageView.class);
    target.imgPolitic = Utils.findRequiredViewAsType(source, R.id.img_politic, "field 'imgPolitic'", ImageView.class);
    target.imgTenancy = Utils.findRequiredViewAsType(source, R.id.img_tenancy, "field 'imgTenancy'", ImageView.class);
  }

  /**
   * The fragment must call this once when its view is torn down, so that it stops holding the old
   * view tree.
   */
  @Override
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the fields below can still
    // be nulled through it.
    DataRentingFragment target = this.target;
    // A second call finds the field already null and throws, so a double unbind shows up at once
    // and is not silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here. After this, fragment code that reads one
    // of them gets a NullPointerException, not a detached view.
    target.tvRenterTotal = null;
    target.tvRenterLiving = null;
    target.tvGenderTitle = null;
    target.tvGenderContent = null;
    target.tvAgeTitle = null;
    target.tvAgeContent = null;
    target.tvEducationTitle = null;
    target.tvEducationContent = null;
    target.tvPoliticsTitle = null;
    target.tvPoliticsContent = null;
    target.tvTenancyTitle = null;
    target.tvTenancyContent = null;
    target.tvManPercent = null;
    target.tvWomanPercent = null;
    target.ageBar = null;
    target.tvAgeDetail = null;
    target.tvEducationDetail = null;
    target.pieEdu = null;
    target.tvPoliticsDetail = null;
    target.rvPolitics = null;
    target.tvTenancyDetail = null;
    target.rvTenancy = null;
    target.percentageView = null;
    target.llGender = null;
    target.llDataRent = null;
    target.imgGender = null;
    target.imgAge = null;
    target.imgEducation = null;
    target.imgPolitic = null;
    target.imgTenancy = null;
  }
}
