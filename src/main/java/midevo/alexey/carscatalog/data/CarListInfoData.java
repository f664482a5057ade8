/*
 * Mutable holder for one car: an integer id, a name and a years text. CarsAdapter shows the name
 * and years, and hands the whole object to its tap listener.
 */
package midevo.alexey.carscatalog.data;

public class CarListInfoData {
    private int mId;
    private String mName;
    private String mYears;

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        mId = id;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getYears() {
        return mYears;
    }

    public void setYears(String years) {
        mYears = years;
    }
}
