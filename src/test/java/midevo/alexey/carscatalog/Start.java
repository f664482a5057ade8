/*
 * Runs the app's screens by hand rather than asserting anything. It opens the cars screen for the
 * submodel named in system properties and prints its title, rows and images. If a row index is
 * given, it taps that row, starts the details screen the tap asked for, prints it the same way,
 * and reports whether the ad shows.
 */
package midevo.alexey.carscatalog;

import static org.robolectric.Shadows.shadowOf;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;

/**
 * The README's start: does the host's part, as `am start` with extras, and prints what the screens
 * show. Run by name only: mvn -q test -Dtest=Start -Dsubmodel=ID -Dsubmodel.name=NAME -Dbrand=NAME [-Drow=N]
 */
public class Start extends CatalogHost {

    @Test
    public void start() throws Exception {
        // An unset submodel gives id 0, and unset names pass null extras. A non-numeric id makes
        // parseInt throw before any screen starts.
        CarsActivity cars = startCars(Integer.parseInt(System.getProperty("submodel", "0")),
                System.getProperty("submodel.name"), System.getProperty("brand"));
        idleUntilShown(cars, 10000);
        print(cars);
        String row = System.getProperty("row");
        if (row != null) {
            ((RecyclerView) cars.findViewById(R.id.recyclerView)).getChildAt(Integer.parseInt(row)).performClick();
            // The tap only records the intent. It is started here through start, so setup runs
            // under the server's lock.
            DetailsActivity details = start(DetailsActivity.class, shadowOf(cars).getNextStartedActivity());
            idleUntilShown(details, 10000);
            print(details);
            System.out.println("ad: " + (details.findViewById(R.id.adView).getVisibility() == View.VISIBLE ? "shown" : "hidden"));
        }
    }

    /**
     * Prints "title / subtitle", then each row indented two spaces, then the image strip as one
     * bracketed list.
     */
    private static void print(AppCompatActivity activity) {
        System.out.println(activity.getSupportActionBar().getTitle() + " / " + activity.getSupportActionBar().getSubtitle());
        for (String row : rows(activity, R.id.recyclerView)) {
            System.out.println("  " + row);
        }
        System.out.println("images: " + rows(activity, R.id.recyclerViewImages));
    }
}
