/*
 * Lets the user edit a home address. It reads the province, city and county names and the street
 * text from the launching Intent and shows the region on tvOption. An AddressPicker gets its
 * region tree from the district API, and each pick rewrites the three name fields and the label. A
 * tap on tv_cancel checks the input, then returns the values to the caller with result code 9 and
 * finishes.
 */
package braneto.com.sighome.sigguanjia.person_contract.address;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import braneto.com.sighome.sigguanjia.AbstractBaseActivity;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.bean.BaseResponse;
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;
import braneto.com.sighome.sigguanjia.person_contract.address.wheelpicker.AddressPicker;
import braneto.com.sighome.sigguanjia.person_contract.address.wheelpicker.entity.CityEntity;
import braneto.com.sighome.sigguanjia.person_contract.address.wheelpicker.entity.CountyEntity;
import braneto.com.sighome.sigguanjia.person_contract.address.wheelpicker.entity.ProvinceEntity;
import braneto.com.sighome.sigguanjia.person_contract.address.wheelpicker.utility.AddressJsonParser;
import braneto.com.sighome.sigguanjia.utils.ToastUtils;

public class AddressEditActivity extends AbstractBaseActivity {

    @BindView(R.id.tv_option)
    TextView tvOption;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    AddressPicker picker;
    /**
     * These defaults are replaced in initViews by Intent extras, which may be null. Every later
     * check uses TextUtils.isEmpty, so null behaves like "".
     */
    String provinceName = "";//省
    String cityName = "";//市
    String countyName = "";//县/区
    /**
     * Each of these two strings is used both as an Intent extra key and as a JSON field name for
     * the parser, so editing one changes both uses.
     */
    String provinceNameKey="provinceName";
    String cityNameKey="cityName";
    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_adress;
    }

    @Override
    public void initViews() {
        setTitle("家庭地址");
         provinceName = getIntent().getStringExtra(provinceNameKey);
         cityName = getIntent().getStringExtra(cityNameKey);
         countyName = getIntent().getStringExtra("countyName");
        tvOption.setText(getOptionView());
        etAddress.setText(getIntent().getStringExtra("address"));
        picker = new AddressPicker(this);
        // Preselects the region that came in with the Intent, so the picker opens on the caller's
        // current values.
        picker.setDefaultValue(provinceName, cityName, countyName);
        // Maps the API's JSON shape: provinces nest cities under mallCityList, and cities nest
        // counties under mallAreaList.
        AddressJsonParser addressJsonParser = new AddressJsonParser.Builder()
                .provinceCodeField("provinceCode")//省code
                .provinceNameField(provinceNameKey)//省字段
                .provinceChildField("mallCityList")//省下属市列表
                .cityCodeField("cityCode")//市code
                .cityNameField(cityNameKey)//市字段
                .cityChildField("mallAreaList")//市下属区县列表
                .countyCodeField("areaCode")//县code
                .countyNameField("areaName")//县字段
                .build();
        picker.setAddressMode("", 0, addressJsonParser);
        picker.setOnAddressPickedListener(new AddressPicker.OnAddressPickedListener() {
            @Override
            public void onAddressPicked(ProvinceEntity province, CityEntity city, CountyEntity county) {
                // A null level from the picker becomes "". A missing county is allowed later, but
                // a missing province or city blocks saving.
                provinceName = province == null ? "" : province.getName();//省
                cityName = city == null ? "" : city.getName();//市
                countyName = county != null ? county.getName() : "";//县/区
                tvOption.setText(getOptionView());
            }
        });
        // The load runs asynchronously, and the defaults and listener are already set before it
        // starts.
        getSdistrict();
    }

    /**
     * Builds the label from the current names, or returns a placeholder when no province is set.
     */
    public String getOptionView() {
        String optionView = provinceName;
        if (TextUtils.isEmpty(optionView))
            return "请选择";
        // The city is skipped when it has the same name as the province. For example, P/P/C gives
        // "P-C", while P/Q/"" gives "P-Q".
        if (!TextUtils.isEmpty(cityName)&&!cityName .equals( this.provinceName))
            optionView += ("-" + cityName);
        if (!TextUtils.isEmpty(countyName))
            optionView += ("-" + countyName);
        return optionView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    public void getSdistrict() {
        // The request runs on the io scheduler and its result arrives on the main thread.
        // AutoDispose ties the subscription to this activity's lifecycle, so callbacks stop once
        // the activity is torn down.
        RetrofitUitls.getApi().district().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseHttpSubscriber<BaseResponse<Object>>() {
                    @Override
                    public void onNext(BaseResponse<Object> response) {
                        super.onNext(response);
                        if (response.isSuccess()) {
                            // The picker gets the string form of the response data and parses it
                            // with the field mapping set in initViews.
                            picker.loadJson(response.getData().toString());
                        } else {
                            ToastUtils.showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void showErrorMessage(Throwable throwable) {
                        super.showErrorMessage(throwable);
                        // Network and parse errors are shown to the user as their exception
                        // message.
                        ToastUtils.showToast(throwable.getMessage());
                    }
                });
    }

    @OnClick({R.id.tv_cancel, R.id.tv_option})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // Only province and city are required, so an empty county still passes.
                if (TextUtils.isEmpty(provinceName)||TextUtils.isEmpty(cityName)) {
                    ToastUtils.showToast("家庭地址所在省市区不能为空");
                    return;
                }
                if (TextUtils.isEmpty(etAddress.getText())) {
                    ToastUtils.showToast("家庭地址不能为空");
                    return;
                }
                // The bounds are inclusive and count characters, so 2 to 50 passes. A single
                // character fails here, because the empty check above already caught zero.
                if (etAddress.getText().toString().length() > 50||etAddress.getText().toString().length() < 2) {
                    ToastUtils.showToast("地址长度为2到50个字");
                    return;
                }
                // The result uses the same extra keys that initViews reads, so the caller can pass
                // it straight back on the next launch.
                Intent intent = new Intent();
                intent.putExtra("address", etAddress.getText().toString());
                intent.putExtra(provinceNameKey, provinceName);
                intent.putExtra(cityNameKey, cityName);
                intent.putExtra("countyName", countyName);
                setResult(9, intent);
                finish();
                break;
            case R.id.tv_option:
                // Opens the picker. If the district load has not finished, it shows whatever the
                // picker holds at that moment.
                picker.show();
                break;
        }
    }
}
