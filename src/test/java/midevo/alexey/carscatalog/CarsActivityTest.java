package midevo.alexey.carscatalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class CarsActivityTest extends CatalogHost {

    @Test
    public void showsTheSubmodelsCarsAndImages() throws Exception {
        CarsActivity activity = startCars(100, "Arrow I", "Alfa");
        idleUntilShown(activity, 10000);
        // The brand name becomes the title and the submodel name the subtitle, both taken straight
        // from the extras.
        assertEquals("Alfa", activity.getSupportActionBar().getTitle());
        assertEquals("Arrow I", activity.getSupportActionBar().getSubtitle());
        // Each car row reads its name, then its years text, in the order the server lists the
        // cars.
        assertEquals(Arrays.asList("Arrow I 1.4 | 2001 - 2004", "Arrow I 2.0 GT | 2003 - 2006"), rows(activity, R.id.recyclerView));
        assertEquals(Arrays.asList("image | (c) Ann", "image | (c) Bob"), rows(activity, R.id.recyclerViewImages));
    }

    @Test
    public void aTapOpensTheCarsDetails() throws Exception {
        CarsActivity activity = startCars(100, "Arrow I", "Alfa");
        idleUntilShown(activity, 10000);
        ((RecyclerView) activity.findViewById(R.id.recyclerView)).getChildAt(1).performClick();
        // The tap on the second row only records an intent, which is read here. It must carry that
        // car's id 1001 and name, and pass on the brand and submodel names unchanged.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1001, intent.getIntExtra(DetailsActivity.EXTRA_CAR_ID, 0));
        assertEquals("Arrow I 2.0 GT", intent.getStringExtra(DetailsActivity.EXTRA_CAR_NAME));
        assertEquals("Alfa", intent.getStringExtra(DetailsActivity.EXTRA_BRAND_NAME));
        assertEquals("Arrow I", intent.getStringExtra(DetailsActivity.EXTRA_SUBMODEL_NAME));
    }

    @Test
    public void carsWithoutOrFailingImagesAndNoServer() throws Exception {
        CarsActivity activity = startCars(101, "Arrow II", "Alfa");
        idleUntilShown(activity, 10000);
        assertEquals(Collections.singletonList("Arrow II 1.6 | 2007 - 2012"), rows(activity, R.id.recyclerView));
        // Submodel 101 yields no image rows, so the strip's adapter holds zero items.
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recyclerViewImages)).getAdapter().getItemCount());

        activity = startCars(102, "Arrow III", "Alfa");
        idleUntilShown(activity, 10000);
        assertEquals(Collections.singletonList("Arrow III 1.8 | 2013 - 2018"), rows(activity, R.id.recyclerView));

        // With the server stopped no rows can arrive, so the wait is cut to one second. The screen
        // must still come up, showing an empty list.
        mServer.stop();
        activity = startCars(100, "Arrow I", "Alfa");
        idleUntilShown(activity, 1000);
        assertTrue(rows(activity, R.id.recyclerView).isEmpty());
    }
}
