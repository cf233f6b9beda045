/*
 * Binds the refresh label and the bridge WebView from the layout into the data board fragment's
 * fields, and nulls them on unbind. A second unbind throws.
 */
package braneto.com.sighome.sigguanjia.data.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import braneto.com.sighome.sigguanjia.R;

import wendu.dsbridge.DWebView;

public class H5DataFragment_ViewBinding implements Unbinder {
  private H5DataFragment target;

  public H5DataFragment_ViewBinding(H5DataFragment target, View source) {
    this.target = target;

    target.tvRefresh = Utils.findRequiredViewAsType(source, R.id.tv_refresh, "field 'tvRefresh'", TextView.class);
    target.dwvWebview = Utils.findRequiredViewAsType(source, R.id.dwv_webview, "field 'dwvWebview'", DWebView.class);
  }

  @Override
  public void unbind() {
    H5DataFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRefresh = null;
    target.dwvWebview = null;
  }
}
