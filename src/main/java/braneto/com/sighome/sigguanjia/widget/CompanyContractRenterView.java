/*
 * Custom ConstraintLayout that inflates a renter card showing a name, phone, living time and a
 * badge that reads either living or history. XML attributes are read before the layout is
 * inflated, so initView can show them at once. The setters later update both the fields and the
 * text views.
 */
package braneto.com.sighome.sigguanjia.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import braneto.com.sighome.sigguanjia.R;

public class CompanyContractRenterView extends ConstraintLayout {

    private ImageView ivHeader;
    private TextView tvName;
    TextView tvStatus;
    TextView tvLivingTime;
    TextView tvPhone;

    /**
     * These defaults only reach the screen through the single-argument constructor; the XML
     * constructors overwrite them in initTypeValue.
     */
    private String name;
    private String phone = "手机号码 暂无";
    private String livingTime = "在住时间 暂无";
    private boolean isLiving = true;

    public CompanyContractRenterView(Context context) {
        super(context);
        initView(context);
    }

    public CompanyContractRenterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTypeValue(context, attrs);
        initView(context);
    }

    public CompanyContractRenterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTypeValue(context, attrs);
        initView(context);
    }

    public CompanyContractRenterView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initTypeValue(context, attrs);
        initView(context);
    }

    private void initTypeValue(Context context, AttributeSet attrs) {
        TypedArray tArray = context.obtainStyledAttributes(attrs, R.styleable.CompanyContractRenterView);
        name = tArray.getString(R.styleable.CompanyContractRenterView_ccrv_name);
        // getString returns null for an attribute not given in XML, so phone and livingTime then
        // become null instead of keeping their defaults.
        phone = tArray.getString(R.styleable.CompanyContractRenterView_ccrv_phone);
        livingTime = tArray.getString(R.styleable.CompanyContractRenterView_ccrv_livingTime);
        // isLiving falls back to true when the attribute is absent.
        isLiving = tArray.getBoolean(R.styleable.CompanyContractRenterView_ccrv_isLiving, true);
        tArray.recycle();
    }

    public void initView(Context context) {
        // attachToRoot is true, so the card's children become children of this layout before they
        // are looked up.
        LayoutInflater.from(context).inflate( R.layout.layout_renter_company, this, true);
        ivHeader = findViewById(R.id.iv_renter_head);
        tvName = findViewById(R.id.tv_renter_name);
        tvStatus = findViewById(R.id.tv_renter_status);
        tvPhone = findViewById(R.id.tv_renter_phone);
        tvLivingTime = findViewById(R.id.tv_renter_living_time);
        // setLiveStatus uses tvStatus, so it has to run after the lookups above.
        setLiveStatus(isLiving);
        tvName.setText(name);
        tvPhone.setText(phone);
        tvLivingTime.setText(livingTime);
    }

    public void setLiving(boolean living) {
        isLiving = living;
        setLiveStatus(living);
    }

    private void setLiveStatus(boolean isLiving) {
        // true shows the 在住 label in blue on a light-blue background; false shows the 历史 label in
        // grey on a grey background.
        tvStatus.setText(isLiving ? "在住" : "历史");
        tvStatus.setTextColor(Color.parseColor(isLiving ? "#1677FF" : "#C0C4CC"));
        tvStatus.setBackground(isLiving ? getResources().getDrawable(R.drawable.bg_e7f1ff_2,getContext().getTheme()) : getResources().getDrawable(R.drawable.bg_f0f2f5_2,getContext().getTheme()));
    }

    public void setHeadImg(Bitmap headImg) {
        ivHeader.setImageBitmap(headImg);
    }

    public void setName(String name) {
        this.name = name;
        tvName.setText(name);
    }

    public void setPhone(String phone) {
        this.phone = phone;
        // Unlike the value shown from XML, a phone set here gets the 手机号码 prefix, so 123 is shown
        // as 手机号码 123.
        tvPhone.setText(String.format("手机号码 %s", phone));
    }

    public void setLivingTime(String livingTime) {
        this.livingTime = livingTime;
        tvLivingTime.setText(livingTime);
    }
}
