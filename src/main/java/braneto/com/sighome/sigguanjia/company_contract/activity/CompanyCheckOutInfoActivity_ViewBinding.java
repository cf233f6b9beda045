/*
 * Connects CompanyCheckOutInfoActivity to its layout. The constructor looks up each required view
 * under the given root, assigns it to the matching activity field, and sends clicks on the next
 * button through a debouncing listener to onViewClicked. unbind undoes all of this by nulling the
 * fields and the listener, and it can run only once.
 */
package braneto.com.sighome.sigguanjia.company_contract.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhy.view.flowlayout.TagFlowLayout;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity_ViewBinding;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.widget.MeterDeviceView;

public class CompanyCheckOutInfoActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
  private CompanyCheckOutInfoActivity target;

  /**
   * Kept so unbind can remove the click listener attached to it.
   */
  private View tvNextView;

  /**
   * Uses the window's decor view as the root, so the activity's content must already be set when
   * this runs.
   */
  public CompanyCheckOutInfoActivity_ViewBinding(CompanyCheckOutInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CompanyCheckOutInfoActivity_ViewBinding(final CompanyCheckOutInfoActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flowLabel = Utils.findRequiredViewAsType(source, R.id.flow_label, "field 'flowLabel'", TagFlowLayout.class);
    target.meterEle = Utils.findRequiredViewAsType(source, R.id.meter_ele, "field 'meterEle'", MeterDeviceView.class);
    target.meterColdWater = Utils.findRequiredViewAsType(source, R.id.meter_cold_water, "field 'meterColdWater'", MeterDeviceView.class);
    target.meterHotWater = Utils.findRequiredViewAsType(source, R.id.meter_hot_water, "field 'meterHotWater'", MeterDeviceView.class);
    target.meterGas = Utils.findRequiredViewAsType(source, R.id.meter_gas, "field 'meterGas'", MeterDeviceView.class);
    target.tvDeviceTitle = Utils.findRequiredViewAsType(source, R.id.tv_device_title, "field 'tvDeviceTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    CompanyCheckOutInfoActivity target = this.target;
    // A second unbind finds target null and throws, so releasing twice is a hard error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNext = null;
    target.flowLabel = null;
    target.meterEle = null;
    target.meterColdWater = null;
    target.meterHotWater = null;
    target.meterGas = null;
    target.tvDeviceTitle = null;

    tvNextView.setOnClickListener(null);
    tvNextView = null;

    // The base binding is released last, after this class's own fields are cleared.
    super.unbind();
  }
}
