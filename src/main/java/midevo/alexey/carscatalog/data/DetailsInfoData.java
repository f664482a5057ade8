/*
 * Mutable pair of strings, one row of DetailsAdapter, which shows the key beside its value.
 */
package midevo.alexey.carscatalog.data;

public class DetailsInfoData {
    private String mKey;
    private String mValue;

    public String getKey() {
        return mKey;
    }

    public void setKey(String key) {
        mKey = key;
    }

    public String getValue() {
        return mValue;
    }

    public void setValue(String value) {
        mValue = value;
    }
}
