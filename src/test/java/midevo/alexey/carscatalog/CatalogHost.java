package midevo.alexey.carscatalog;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import catalog.CatalogServer;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Does Android's and the catalog server's part for the screens: runs the stand-in server, starts
 * CarsActivity as the launcher does, and runs the main looper until a screen shows its data.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class CatalogHost {
    protected CatalogServer mServer;

    @Before
    public void startServer() throws IOException {
        mServer = new CatalogServer(Constants.SERVER_URL);
    }

    @After
    public void stopServer() {
        mServer.stop();
    }

    CarsActivity startCars(int submodelId, String submodelName, String brandName) {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra(CarsActivity.EXTRA_SUBMODEL_ID, submodelId)
                .putExtra(CarsActivity.EXTRA_SUBMODEL_NAME, submodelName)
                .putExtra(CarsActivity.EXTRA_BRAND_NAME, brandName);
        return start(CarsActivity.class, intent);
    }

    /** Starts a screen; the stand-in answers only once it has had its first layout, as on a device. */
    <T extends Activity> T start(Class<T> screen, Intent intent) {
        synchronized (mServer) {
            return Robolectric.buildActivity(screen, intent).setup().get();
        }
    }

    /** Runs the main looper, letting time pass, until the screen has rows and its strip's images, or millis have gone. */
    static void idleUntilShown(Activity activity, long millis) throws InterruptedException {
        long deadline = System.currentTimeMillis() + millis;
        while ((rows(activity, R.id.recyclerView).isEmpty() || rows(activity, R.id.recyclerViewImages).toString().contains("no image"))
                && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    /** What each row of a list shows: its texts, and "image" or "no image" for a loaded image, joined by " | ". */
    static List<String> rows(Activity activity, int listId) {
        RecyclerView list = (RecyclerView) activity.findViewById(listId);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) list.getChildAt(i);
            StringBuilder shown = new StringBuilder();
            for (int j = 0; j < row.getChildCount(); j++) {
                View view = row.getChildAt(j);
                shown.append(j > 0 ? " | " : "").append(view instanceof ImageView
                        ? (((ImageView) view).getDrawable() != null ? "image" : "no image") : ((TextView) view).getText());
            }
            rows.add(shown.toString());
        }
        return rows;
    }
}
