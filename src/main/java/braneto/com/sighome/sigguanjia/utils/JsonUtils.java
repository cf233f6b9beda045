package braneto.com.sighome.sigguanjia.utils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Gson conversions for stored beans, and a deep copy of a list of Serializable beans.
 */
public class JsonUtils {

    /**
     * One Gson is shared by all callers; Gson instances can be used from several threads.
     */
    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    /**
     * JSON of the object written as the given type; "" for null.
     */
    public static String toJson(Object object, Type type) {
        if (object == null) {
            return "";
        }
        // The explicit type keeps generic element types, such as a List of beans, that the runtime
        // class alone loses.
        return GSON.toJson(object, type);
    }

    /**
     * The object read from JSON, or null when the text is empty or not valid JSON for the type.
     */
    public static <T> T fromJson(String json, Class<T> type) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            LogX.e("JsonUtils.fromJson", e.getMessage());
            return null;
        }
    }

    /**
     * A copy of the list whose elements (and everything they reference) are new objects, made by
     * serializing and reading back, so edits to the copy never reach the original.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Serializable> List<T> deepCopy(List<T> source) throws IOException, ClassNotFoundException {
        if (source == null) {
            // Null gives a new empty list, never null.
            return new ArrayList<>();
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            // Copied into an ArrayList so the list itself always serializes. Any element, or
            // anything it references, that is not Serializable makes this throw.
            out.writeObject(new ArrayList<>(source));
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            return (List<T>) in.readObject();
        }
    }
}
