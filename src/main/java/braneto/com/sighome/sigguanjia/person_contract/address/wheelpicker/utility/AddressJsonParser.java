package braneto.com.sighome.sigguanjia.person_contract.address.wheelpicker.utility;

import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import braneto.com.sighome.sigguanjia.person_contract.address.wheelpicker.contract.AddressParser;
import braneto.com.sighome.sigguanjia.person_contract.address.wheelpicker.entity.AddressEntity;
import braneto.com.sighome.sigguanjia.person_contract.address.wheelpicker.entity.CityEntity;
import braneto.com.sighome.sigguanjia.person_contract.address.wheelpicker.entity.CountyEntity;
import braneto.com.sighome.sigguanjia.person_contract.address.wheelpicker.entity.ProvinceEntity;

/**
 * 地址JSON解析器: reads a province → city → county tree whose field names are set through the
 * {@link Builder}, e.g. provinces {provinceCode, provinceName, mallCityList:[{cityCode, cityName,
 * mallAreaList:[{areaCode, areaName}]}]}.
 * <p>
 * The text is read leniently, so besides strict JSON it also accepts the form that Java's
 * Map/List toString gives for the same tree ({@code [{provinceName=北京市, ...}]}), as long as no
 * value holds spaces or separators. Numeric codes are given without a trailing ".0". Text that
 * cannot be read gives an empty list.
 **/
public class AddressJsonParser implements AddressParser {

    private static final String TAG = "AddressJsonParser";

    private final Builder builder;

    /**
     * The parser keeps the builder itself and reads its field names at parse time. Later setter
     * calls on that builder change how this parser reads.
     */
    private AddressJsonParser(Builder builder) {
        this.builder = builder;
    }

    @Override
    public List<ProvinceEntity> parseData(String json) {
        // Every path returns a new, modifiable list, never null.
        List<ProvinceEntity> provinces = new ArrayList<>();
        if (json == null || json.trim().isEmpty()) {
            return provinces;
        }
        try {
            JsonReader reader = new JsonReader(new StringReader(json));
            // Lenient mode makes Gson accept unquoted names and values and '=' as the name
            // separator. This is what lets the Map/List toString form be read.
            reader.setLenient(true);
            JsonArray array = provinceArray(JsonParser.parseReader(reader));
            for (JsonElement element : array) {
                // Entries that are not objects (numbers, strings, nulls) are skipped, so they do
                // not stop the whole list.
                if (!element.isJsonObject()) {
                    continue;
                }
                JsonObject object = element.getAsJsonObject();
                ProvinceEntity province = new ProvinceEntity();
                fill(province, object, builder.provinceCodeField, builder.provinceNameField);
                // A missing or non-array child field gives an empty city list, not a failure.
                province.setCityList(parseCities(childArray(object, builder.provinceChildField)));
                provinces.add(province);
            }
        } catch (RuntimeException e) {
            Log.w(TAG, "address data could not be read", e);
            provinces.clear();
        }
        return provinces;
    }

    /**
     * The list of provinces: the root itself when it is an array, a single province when the root
     * is a province object, otherwise the first array held by the root object.
     */
    private JsonArray provinceArray(JsonElement root) {
        if (root.isJsonArray()) {
            return root.getAsJsonArray();
        }
        JsonArray result = new JsonArray();
        if (root.isJsonObject()) {
            JsonObject object = root.getAsJsonObject();
            // Check this before scanning for arrays. A province object also holds its city array,
            // which would otherwise be taken for the province list.
            if (object.has(builder.provinceNameField)) {
                result.add(object);
                return result;
            }
            // Only the first array in the object's entry order is used, e.g. the list inside a
            // {data:[...]} wrapper; later arrays are ignored.
            for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
                if (entry.getValue().isJsonArray()) {
                    return entry.getValue().getAsJsonArray();
                }
            }
        }
        // Any other root, such as a primitive or JSON null, gives an empty array and so an empty
        // result.
        return result;
    }

    private List<CityEntity> parseCities(JsonArray array) {
        List<CityEntity> cities = new ArrayList<>();
        for (JsonElement element : array) {
            if (!element.isJsonObject()) {
                continue;
            }
            JsonObject object = element.getAsJsonObject();
            CityEntity city = new CityEntity();
            fill(city, object, builder.cityCodeField, builder.cityNameField);
            city.setCountyList(parseCounties(childArray(object, builder.cityChildField)));
            cities.add(city);
        }
        return cities;
    }

    private List<CountyEntity> parseCounties(JsonArray array) {
        List<CountyEntity> counties = new ArrayList<>();
        for (JsonElement element : array) {
            if (!element.isJsonObject()) {
                continue;
            }
            CountyEntity county = new CountyEntity();
            fill(county, element.getAsJsonObject(), builder.countyCodeField, builder.countyNameField);
            counties.add(county);
        }
        return counties;
    }

    /**
     * A missing field, JSON null or a non-array value all give an empty array, so one odd child
     * does not stop its siblings.
     */
    private static JsonArray childArray(JsonObject object, String field) {
        JsonElement child = object.get(field);
        return child != null && child.isJsonArray() ? child.getAsJsonArray() : new JsonArray();
    }

    private static void fill(AddressEntity entity, JsonObject object, String codeField, String nameField) {
        entity.setCode(text(object.get(codeField)));
        entity.setName(text(object.get(nameField)));
    }

    /**
     * The text of a primitive value; a number such as 110000.0 gives "110000". Null for a missing
     * value, JSON null or a non-primitive value.
     */
    private static String text(JsonElement element) {
        if (element == null || !element.isJsonPrimitive()) {
            return null;
        }
        JsonPrimitive primitive = element.getAsJsonPrimitive();
        String value = primitive.getAsString();
        // The regex also covers quoted text such as "110000.0". stripTrailingZeros alone would
        // give 1.1E+5; toPlainString turns it back into "110000". A number 1.50 gives "1.5".
        if (primitive.isNumber() || value.matches("-?\\d+\\.0+")) {
            try {
                return new BigDecimal(value).stripTrailingZeros().toPlainString();
            } catch (NumberFormatException e) {
                return value;
            }
        }
        return value;
    }

    /**
     * Names the fields of the data. Unset fields default to code and name for every level, cityList
     * for a province's cities and areaList for a city's counties.
     */
    public static class Builder {
        private String provinceCodeField = "code";
        private String provinceNameField = "name";
        private String provinceChildField = "cityList";
        private String cityCodeField = "code";
        private String cityNameField = "name";
        private String cityChildField = "areaList";
        private String countyCodeField = "code";
        private String countyNameField = "name";

        public Builder() {
        }

        public Builder provinceCodeField(String field) {
            this.provinceCodeField = field;
            return this;
        }

        public Builder provinceNameField(String field) {
            this.provinceNameField = field;
            return this;
        }

        public Builder provinceChildField(String field) {
            this.provinceChildField = field;
            return this;
        }

        public Builder cityCodeField(String field) {
            this.cityCodeField = field;
            return this;
        }

        public Builder cityNameField(String field) {
            this.cityNameField = field;
            return this;
        }

        public Builder cityChildField(String field) {
            this.cityChildField = field;
            return this;
        }

        public Builder countyCodeField(String field) {
            this.countyCodeField = field;
            return this;
        }

        public Builder countyNameField(String field) {
            this.countyNameField = field;
            return this;
        }

        public AddressJsonParser build() {
            return new AddressJsonParser(this);
        }
    }
}
