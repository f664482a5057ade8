/*
 * A submodel with an integer id and a name, filled by Gson from the JSON keys id and name.
 */
package midevo.alexey.carscatalog.data;

import com.google.gson.annotations.SerializedName;

public class Submodel {
    @SerializedName("id")
    private int mId;
    @SerializedName("name")
    private String mName;

    public int getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }
}
