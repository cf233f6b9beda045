/*
 * A labelled item made of an icon, a title and a small count badge, filled from XML attributes at
 * inflation or from setters later. The badge shows only when showCount is true and the count is
 * non-zero, and getCountText caps its text at "99+". setShowCount stores the flag, so later
 * setTvHintCount calls follow it.
 */
package braneto.com.sighome.sigguanjia.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import braneto.com.sighome.sigguanjia.R;

public class VerifyItemView extends ConstraintLayout {

    private AppCompatImageView ivHintIcon;
    private AppCompatTextView tvHintTitle;
    private AppCompatTextView tvHintCount;

    /**
     * Field initializers run after super() returns and before initView, so XML-set counts are
     * treated as shown.
     */
    private boolean showCount = true;

    public VerifyItemView(Context context) {
        super(context);
        initView(context, null);
    }

    public VerifyItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public VerifyItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public VerifyItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs){
        LayoutInflater.from(context).inflate(R.layout.view_verify_item, this, true);
        ivHintIcon = findViewById(R.id.iv_hint_icon);
        tvHintTitle = findViewById(R.id.tv_hint_title);
        tvHintCount = findViewById(R.id.tv_hint_count);

        // Without attrs, the icon, title and badge keep their layout defaults.
        if (attrs == null){ return;}

        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.VerifyItemView);
        // A missing icon gives resource id 0, which clears the background.
        int hintIconId = typedArray.getResourceId(R.styleable.VerifyItemView_viv_hintIcon, 0);
        ivHintIcon.setBackgroundResource(hintIconId);
        String hintTitle = typedArray.getString(R.styleable.VerifyItemView_viv_hintTitle);
        tvHintTitle.setText(hintTitle);
        // A missing count gives 0, which hides the badge.
        int count = typedArray.getInt(R.styleable.VerifyItemView_viv_hintCount, 0);
        // Only zero hides the badge; a negative count such as -5 stays visible with the text "-5".
        tvHintCount.setVisibility(!showCount||count==0 ? GONE : VISIBLE);
        tvHintCount.setText(getCountText(count));

        typedArray.recycle();
    }

    /**
     * Tab栏图标资源
     * @param redId
     */
    public void setHintIcon(int redId){
        ivHintIcon.setBackgroundResource(redId);
    }

    /**
     * Tab栏标题
     * @param title
     */
    public void setHintTitle(String title){
        tvHintTitle.setText(title);
    }
    /**
     * Tab栏小数字
     * @param count
     */
    public void setTvHintCount(int count){
        // Uses the stored showCount, so once setShowCount(false, …) has been called the badge
        // stays hidden here.
        tvHintCount.setVisibility(!showCount||count==0 ? GONE : VISIBLE);
        tvHintCount.setText(getCountText(count));
    }

    /**
     * 设置是否显示未跳转认证数量，
     * @param show
     */
    public void setShowCount(boolean show, int count){
        // Stores the flag for later setTvHintCount calls and applies it at once with the given
        // count.
        showCount = show;
        tvHintCount.setVisibility(!show||count==0 ? GONE : VISIBLE);
        tvHintCount.setText(getCountText(count));
    }

    /**
     * Examples: 0 gives "", 5 gives "5", 99 gives "99", and 100 or more gives "99+".
     */
    private String getCountText(int count){
        String countText = "";
        if (count == 0){
            return countText;
        }
        if (count > 99){
            countText = "99+";
            return countText;
        }
        // %s on an int gives its plain decimal digits.
        countText = String.format("%s", count);
        return countText;
    }
}
