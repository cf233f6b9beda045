/*
 * A compound financial-analysis view that inflates view_analysis into itself and keeps a reference
 * to its running-number text view. Every constructor calls initView, so that reference is set
 * before any public method runs. showNumAdd configures the number view with a fixed run count and
 * a fixed literal value, then starts its run.
 */
package braneto.com.sighome.sigguanjia.data.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import braneto.com.sighome.sigguanjia.R;

/**
 * 财务分析控件
 */
public class FinancialAnalysisView extends ConstraintLayout {

    private ANALYSISTYPE type = ANALYSISTYPE.DAY;

    private DcTextViewRunNumber numberRunView;

    public enum ANALYSISTYPE {
        DAY,
        MONTH
    }


    public FinancialAnalysisView(Context context) {
        super(context);
        initView(context);
    }

    public FinancialAnalysisView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FinancialAnalysisView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public FinancialAnalysisView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context){
        // Passing true attaches the inflated layout's children to this view, which is why the
        // findViewById call below can find them.
        LayoutInflater.from(context).inflate(R.layout.view_analysis, this,true);

        numberRunView = findViewById(R.id.dc_tv_account);
    }

    /**
     * The run count and shown number are set before startRun, so the run starts with this
     * configuration.
     */
    public void showNumAdd(){
        numberRunView.setRunCount(30);
        numberRunView.setShowNum("2333221.918899",2);
        numberRunView.startRun();
    }

}
