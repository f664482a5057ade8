package midevo.alexey.carscatalog.data;

public class ImagesInfoData {
    private String mBig;
    private String mSmall;
    /**
     * Null until setCopyRight is called, like the other two fields.
     */
    private String mCopyRight;

    public void setBig(String big) {
        mBig = big;
    }

    public String getSmall() {
        return mSmall;
    }

    public void setSmall(String small) {
        mSmall = small;
    }

    public String getCopyRight() {
        return mCopyRight;
    }

    public void setCopyRight(String copyRight) {
        mCopyRight = copyRight;
    }
}
