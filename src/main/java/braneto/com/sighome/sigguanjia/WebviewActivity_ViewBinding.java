/*
 * Binds the DWebView with id dwv_webview into WebviewActivity's field and clears it on unbind; the
 * base binding class handles the inherited views.
 */
package braneto.com.sighome.sigguanjia;

import android.view.View;

import butterknife.internal.Utils;

import wendu.dsbridge.DWebView;

public class WebviewActivity_ViewBinding extends AbstractBaseActivity_ViewBinding {
  private WebviewActivity target;

  public WebviewActivity_ViewBinding(WebviewActivity target) {
    // With no view given, the lookups run against the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public WebviewActivity_ViewBinding(WebviewActivity target, View source) {
    super(target, source);

    this.target = target;

    target.dwvWebview = Utils.findRequiredViewAsType(source, R.id.dwv_webview, "field 'dwvWebview'", DWebView.class);
  }

  @Override
  public void unbind() {
    WebviewActivity target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dwvWebview = null;

    super.unbind();
  }
}
