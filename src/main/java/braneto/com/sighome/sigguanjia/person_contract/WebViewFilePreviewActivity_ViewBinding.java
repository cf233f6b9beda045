/*
 * Binds the WebView of WebViewFilePreviewActivity on top of the bindings set up by its base
 * activity binding, and clears it again on unbind.
 */
package braneto.com.sighome.sigguanjia.person_contract;

import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity_ViewBinding;
import braneto.com.sighome.sigguanjia.R;

public class WebViewFilePreviewActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
  private WebViewFilePreviewActivity target;

  public WebViewFilePreviewActivity_ViewBinding(WebViewFilePreviewActivity target) {
    // With no root given, the window's decor view is used as the root to search for views.
    this(target, target.getWindow().getDecorView());
  }

  public WebViewFilePreviewActivity_ViewBinding(WebViewFilePreviewActivity target, View source) {
    // The base binding runs first, so its views are bound before webView.
    super(target, source);

    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    WebViewFilePreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;

    // The subclass field is cleared before the base class releases its own bindings. A repeated
    // unbind throws above and never reaches super.
    super.unbind();
  }
}
