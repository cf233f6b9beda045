/*
 * A container view that inflates view_sale_board into itself from each of its four constructors.
 * It has no fields, state or behaviour beyond that inflation, so everything it shows comes from
 * the layout resource.
 */
package braneto.com.sighome.sigguanjia.data.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import braneto.com.sighome.sigguanjia.R;

public class SaleBoard extends ConstraintLayout {



    public SaleBoard(Context context) {
        super(context);
        initView(context);
    }

    public SaleBoard(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SaleBoard(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public SaleBoard(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }


    private void initView(Context context){
        // Passing true attaches the layout's children directly to this ConstraintLayout.
        LayoutInflater.from(context).inflate(R.layout.view_sale_board, this,true);
    }
}
