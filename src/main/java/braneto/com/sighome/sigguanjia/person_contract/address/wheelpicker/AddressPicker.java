package braneto.com.sighome.sigguanjia.person_contract.address.wheelpicker;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import braneto.com.sighome.sigguanjia.dialog.AbstractBaseDialog;
import braneto.com.sighome.sigguanjia.person_contract.address.wheelpicker.annotation.AddressMode;
import braneto.com.sighome.sigguanjia.person_contract.address.wheelpicker.contract.AddressParser;
import braneto.com.sighome.sigguanjia.person_contract.address.wheelpicker.contract.AddressReceiver;
import braneto.com.sighome.sigguanjia.person_contract.address.wheelpicker.entity.AddressEntity;
import braneto.com.sighome.sigguanjia.person_contract.address.wheelpicker.entity.CityEntity;
import braneto.com.sighome.sigguanjia.person_contract.address.wheelpicker.entity.CountyEntity;
import braneto.com.sighome.sigguanjia.person_contract.address.wheelpicker.entity.ProvinceEntity;
import braneto.com.sighome.sigguanjia.person_contract.address.wheelpicker.impl.AssetAddressLoader;
import braneto.com.sighome.sigguanjia.person_contract.address.wheelpicker.utility.AddressJsonParser;

/**
 * 省市区选择器: a bottom dialog with linked wheels for province, city and county.
 * <p>
 * The address tree is handed in as text through {@link #loadJson(String)}; it is parsed off the
 * main thread by {@link AssetAddressLoader} with the parser given to
 * {@link #setAddressMode(String, int, AddressParser)}, and the wheels fill when it arrives (the
 * dialog may already be open). Names given to {@link #setDefaultValue(String, String, String)} are
 * preselected. Confirm reports the chosen places to the listener; a level that does not apply (the
 * county in province-city mode, or a city without counties) is reported as null. Nothing is
 * reported while no data has arrived.
 */
public class AddressPicker extends AbstractBaseDialog implements AddressReceiver {

    private final Activity activity;
    private final List<ProvinceEntity> provinces = new ArrayList<>();

    private String assetPath = "";
    private int addressMode = AddressMode.PROVINCE_CITY_COUNTY;
    private AddressParser addressParser;
    private braneto.com.sighome.sigguanjia.person_contract.address.wheelpicker.contract.OnAddressPickedListener onAddressPickedListener;

    private String defaultProvince;
    private String defaultCity;
    private String defaultCounty;

    private int provinceIndex = 0;
    private int cityIndex = 0;
    private int countyIndex = 0;

    private NumberPicker provinceWheel;
    private NumberPicker cityWheel;
    private NumberPicker countyWheel;

    public AddressPicker(Activity activity) {
        super(activity);
        this.activity = activity;
        // The transparent window background leaves only the white content root visible.
        Objects.requireNonNull(getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * Names to preselect (any may be null or unknown, which selects the first entry of that level).
     * Applied at once when the data is already there, otherwise when it arrives.
     */
    public void setDefaultValue(String province, String city, String county) {
        this.defaultProvince = province;
        this.defaultCity = city;
        this.defaultCounty = county;
        // Before data arrives, the names are only stored, and onAddressReceived applies them.
        if (!provinces.isEmpty()) {
            selectDefault();
            refreshWheels();
        }
    }

    /**
     * @param assetPath asset path handed to the loader (the data itself comes from loadJson)
     * @param mode      one of {@link AddressMode}
     * @param parser    reads the text given to loadJson; null uses an {@link AddressJsonParser}
     *                  with its default field names
     */
    public void setAddressMode(String assetPath, @AddressMode int mode, AddressParser parser) {
        this.assetPath = assetPath == null ? "" : assetPath;
        this.addressMode = mode;
        this.addressParser = parser;
        applyMode();
    }

    public void setOnAddressPickedListener(braneto.com.sighome.sigguanjia.person_contract.address.wheelpicker.contract.OnAddressPickedListener listener) {
        this.onAddressPickedListener = listener;
    }

    /**
     * Parses the address tree in the background; the wheels are filled on the main thread.
     */
    public void loadJson(String json) {
        // A default parser is built on every call while none has been set.
        AddressParser parser = addressParser != null ? addressParser : new AddressJsonParser.Builder().build();
        new AssetAddressLoader(activity, assetPath).loadJson(this, parser, json);
    }

    @Override
    public void onAddressReceived(List<ProvinceEntity> data) {
        // The new data replaces the old tree rather than adding to it. Null data leaves the wheels
        // with one blank entry each.
        provinces.clear();
        if (data != null) {
            provinces.addAll(data);
        }
        // This may run before onCreate; refreshWheels then does nothing, and onCreate fills the
        // wheels later from the same indices.
        selectDefault();
        refreshWheels();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(buildContent());
        // This is set after setContentView so the dialog sits at the bottom edge at full width.
        Objects.requireNonNull(getWindow()).setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        applyMode();
        refreshWheels();
    }

    private View buildContent() {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        FrameLayout titleBar = new FrameLayout(activity);
        TextView tvCancel = titleText("取消", 0xFF999999, Gravity.START | Gravity.CENTER_VERTICAL);
        tvCancel.setOnClickListener(v -> dismiss());
        TextView tvTitle = titleText("选择地区", 0xFF333333, Gravity.CENTER);
        TextView tvConfirm = titleText("确定", 0xFF5B84FF, Gravity.END | Gravity.CENTER_VERTICAL);
        tvConfirm.setOnClickListener(v -> confirm());
        // The title is added first, so the cancel and confirm texts lie above it and get the
        // touches where they overlap.
        titleBar.addView(tvTitle);
        titleBar.addView(tvCancel);
        titleBar.addView(tvConfirm);
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));

        LinearLayout wheels = new LinearLayout(activity);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        provinceWheel = newWheel();
        cityWheel = newWheel();
        countyWheel = newWheel();
        wheels.addView(provinceWheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(cityWheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(countyWheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Moving a wheel resets the levels below it to their first entry.
        provinceWheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
            // The lower indices must be reset before refreshing, or a city or county index from
            // the previous province would select an unrelated or missing entry.
            provinceIndex = newVal;
            cityIndex = 0;
            countyIndex = 0;
            refreshWheels();
        });
        cityWheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
            cityIndex = newVal;
            countyIndex = 0;
            refreshWheels();
        });
        // Nothing lies below the county wheel, so no refresh is needed.
        countyWheel.setOnValueChangedListener((picker, oldVal, newVal) -> countyIndex = newVal);
        return root;
    }

    private NumberPicker newWheel() {
        NumberPicker wheel = new NumberPicker(activity);
        // The wheels are only scrolled, never typed into.
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        return wheel;
    }

    private TextView titleText(String text, int color, int gravity) {
        TextView tv = new TextView(activity);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(dp(16), 0, dp(16), 0);
        tv.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, gravity));
        return tv;
    }

    /**
     * Shows the wheels the mode uses: no county wheel for province-city, no province wheel for
     * city-county.
     */
    private void applyMode() {
        // This is called from setAddressMode, possibly before the views exist; onCreate applies
        // the mode again once they are built.
        if (provinceWheel == null) {
            return;
        }
        provinceWheel.setVisibility(addressMode == AddressMode.CITY_COUNTY ? View.GONE : View.VISIBLE);
        countyWheel.setVisibility(addressMode == AddressMode.PROVINCE_CITY ? View.GONE : View.VISIBLE);
    }

    /**
     * Points the indices at the default names (first entry of a level when its name is not found).
     */
    private void selectDefault() {
        // The order matters here: cities() reads provinceIndex and counties() reads cityIndex, so
        // each level must be resolved before the one below it.
        provinceIndex = indexOf(provinces, defaultProvince);
        cityIndex = indexOf(cities(), defaultCity);
        countyIndex = indexOf(counties(), defaultCounty);
    }

    /**
     * This returns 0 for a null name, an unknown name or an empty list. An empty list then yields
     * null from the selectedX methods.
     */
    private static int indexOf(List<? extends AddressEntity> items, String name) {
        if (name == null) {
            return 0;
        }
        for (int i = 0; i < items.size(); i++) {
            if (name.equals(items.get(i).getName())) {
                return i;
            }
        }
        return 0;
    }

    private ProvinceEntity selectedProvince() {
        // The indices can outlive a data swap, so an index past the end gives null instead of
        // throwing.
        return provinceIndex < provinces.size() ? provinces.get(provinceIndex) : null;
    }

    private List<CityEntity> cities() {
        ProvinceEntity province = selectedProvince();
        return province == null ? new ArrayList<>() : province.getCityList();
    }

    private CityEntity selectedCity() {
        List<CityEntity> cities = cities();
        return cityIndex < cities.size() ? cities.get(cityIndex) : null;
    }

    private List<CountyEntity> counties() {
        CityEntity city = selectedCity();
        return city == null ? new ArrayList<>() : city.getCountyList();
    }

    private CountyEntity selectedCounty() {
        List<CountyEntity> counties = counties();
        return countyIndex < counties.size() ? counties.get(countyIndex) : null;
    }

    private void refreshWheels() {
        // The wheels exist only after onCreate.
        if (provinceWheel == null) {
            return;
        }
        fillWheel(provinceWheel, provinces, provinceIndex);
        fillWheel(cityWheel, cities(), cityIndex);
        fillWheel(countyWheel, counties(), countyIndex);
    }

    /**
     * Shows the names of the items on the wheel with the given entry selected. An empty level shows
     * one blank entry, since the wheel needs at least one value.
     */
    private static void fillWheel(NumberPicker wheel, List<? extends AddressEntity> items, int selected) {
        String[] names = new String[Math.max(1, items.size())];
        // This blank stays only when the level is empty; otherwise the loop overwrites it.
        names[0] = "";
        for (int i = 0; i < items.size(); i++) {
            names[i] = items.get(i).toString();
        }
        // Displayed values are cleared first, so that a shorter or longer list never clashes with
        // the previous range.
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.length - 1);
        wheel.setDisplayedValues(names);
        // The clamp keeps a stale index on the wheel's range. For example, with three cities and
        // cityIndex 5 the wheel shows entry 2, while cityIndex stays 5 and selectedCity() returns
        // null.
        wheel.setValue(Math.min(selected, names.length - 1));
        // This is set after every refill, so the ends of the list (and a lone blank entry) do not
        // wrap into each other.
        wheel.setWrapSelectorWheel(false);
    }

    private void confirm() {
        // With no data there is no province, so the listener is not called and the dialog just
        // closes. In city-county mode the hidden province wheel still decides which province is
        // reported.
        ProvinceEntity province = selectedProvince();
        if (province != null && onAddressPickedListener != null) {
            // Counties are dropped in province-city mode even when the data has them.
            CountyEntity county = addressMode == AddressMode.PROVINCE_CITY ? null : selectedCounty();
            onAddressPickedListener.onAddressPicked(province, selectedCity(), county);
        }
        dismiss();
    }

    private int dp(int value) {
        // For example, at density 2.75, dp(48) is 132 px and dp(16) is 44 px.
        return Math.round(value * activity.getResources().getDisplayMetrics().density);
    }

    /**
     * The listener of the chosen address; the same callback as the contract's
     * {@link braneto.com.sighome.sigguanjia.person_contract.address.wheelpicker.contract.OnAddressPickedListener},
     * named here so callers can write {@code new AddressPicker.OnAddressPickedListener()}.
     */
    public interface OnAddressPickedListener
            extends braneto.com.sighome.sigguanjia.person_contract.address.wheelpicker.contract.OnAddressPickedListener {
    }
}
