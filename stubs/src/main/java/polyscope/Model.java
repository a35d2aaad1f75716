// Stand-in for PolyScope's installation data model: values kept in memory.
package polyscope;

import com.ur.urcap.api.domain.data.DataModel;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Model implements DataModel {

    /**
     * Values are kept in memory only, unlike PolyScope, which saves the model with the
     * installation.
     */
    private final Map<String, Object> values = new ConcurrentHashMap<>();

    @Override
    public String get(String key, String defaultValue) {
        return (String) values.getOrDefault(key, defaultValue);
    }

    @Override
    public boolean get(String key, boolean defaultValue) {
        return (Boolean) values.getOrDefault(key, defaultValue);
    }

    @Override
    public void set(String key, String value) {
        values.put(key, value);
    }

    @Override
    public void set(String key, boolean value) {
        values.put(key, value);
    }
}
