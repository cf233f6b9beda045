/*
 * Notice dialog with an icon, a blue and a gray line of text, a button and a close icon, all bound
 * through ButterKnife in onCreate. Its chainable setters fill those views, so they work only once
 * the dialog has been created. Tapping close or the button dismisses the dialog and then calls the
 * matching ClickListener method, if one is set.
 */
package braneto.com.sighome.sigguanjia.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import braneto.com.sighome.sigguanjia.R;

public class MiddleIconDialog extends AbstractBaseDialog {
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_blue_txt)
    TextView tvBlueTxt;
    @BindView(R.id.tv_gary_txt)
    TextView tvGaryTxt;
    @BindView(R.id.tv_button)
    TextView tvButton;
    private ClickListener listener;

    public MiddleIconDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_middle_icon);
        ButterKnife.bind(this);
    }

    /**
     * Both views dismiss first and then call close or next on the listener; with no listener set,
     * a tap only dismisses.
     */
    @OnClick({R.id.iv_close, R.id.tv_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                if (listener != null) listener.close();
                break;
            case R.id.tv_button:
                dismiss();
                if (listener != null) listener.next();
                break;
        }
    }

    /**
     * Returns this so calls can be chained.
     */
    public MiddleIconDialog setIvIcon(int resIcon){
        ivIcon.setImageResource(resIcon);
        return this;
    }

    public MiddleIconDialog setTvBlueTxt(String txt){
        tvBlueTxt.setText(txt);
        return this;
    }

    public MiddleIconDialog setTvGaryTxt(String txt){
        tvGaryTxt.setText(txt);
        return this;
    }

    public MiddleIconDialog setTvButton(String txt){
        tvButton.setText(txt);
        return this;
    }

    public MiddleIconDialog setClickListener(ClickListener listener){
        this.listener = listener;
        return this;
    }

    public interface ClickListener{
        void close();
        void next();
    }
}
