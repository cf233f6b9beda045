/*
 * A full-screen dialog with a transparent window background offers three choices: cancel, take a
 * photo, or pick from the album. The photo and album buttons only forward to the
 * SelectImgListener, which may be null or replaced later through setListener. The dialog does not
 * close itself on those two taps.
 */
package braneto.com.sighome.sigguanjia.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import braneto.com.sighome.sigguanjia.R;

public class GetImgDialog extends AbstractBaseDialog {
    public void setListener(SelectImgListener listener) {
        this.listener = listener;
    }

    private SelectImgListener listener;

    public GetImgDialog(Context context,  SelectImgListener listener) {
        super(context);
        this.setListener(listener);
        // Set in the constructor, so the transparent background applies before onCreate inflates
        // the layout.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_get_phone_img);
        // -1 is MATCH_PARENT for both width and height, so the transparent window spans the whole
        // screen.
        getWindow().setLayout(-1, -1);
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        ((TextView) findViewById(R.id.tv_cancel)).setOnClickListener(view -> dismiss());
        ((TextView) findViewById(R.id.tv_photo)).setOnClickListener(view -> {
            // The null check lets the dialog be shown without a listener; taps on these buttons
            // then do nothing.
            if (listener != null) {
                listener.onTokenPhoto();
            }

        });
        ((TextView) findViewById(R.id.tv_album)).setOnClickListener(view -> {
            if (listener != null) {
                listener.onOpenAlbum();
            }

        });
    }

    public interface SelectImgListener {
        void onTokenPhoto();

        void onOpenAlbum();
    }


}
