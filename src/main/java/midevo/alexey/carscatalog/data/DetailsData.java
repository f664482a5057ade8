/*
 * Wraps a two-level map, from outer string keys to string-to-string maps, with a plain getter and
 * setter.
 */
package midevo.alexey.carscatalog.data;

import java.util.Map;

public class DetailsData {
    private Map<String, Map<String, String>> mData;

    public Map<String, Map<String, String>> getData() {
        return mData;
    }

    public void setData(Map<String, Map<String, String>> data) {
        mData = data;
    }
}
