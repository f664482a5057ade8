package midevo.alexey.carscatalog;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class DetailsActivityTest extends CatalogHost {

    @Test
    public void showsTheCarsSpecsImagesAndAd() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailsActivity.class)
                .putExtra(DetailsActivity.EXTRA_CAR_ID, 1001)
                .putExtra(DetailsActivity.EXTRA_CAR_NAME, "Arrow I 2.0 GT")
                .putExtra(DetailsActivity.EXTRA_BRAND_NAME, "Alfa")
                .putExtra(DetailsActivity.EXTRA_SUBMODEL_NAME, "Arrow I");
        DetailsActivity activity = start(DetailsActivity.class, intent);
        idleUntilShown(activity, 10000);
        // The title joins the brand and submodel names with a space, and the subtitle is the car
        // name.
        assertEquals("Alfa Arrow I", activity.getSupportActionBar().getTitle());
        assertEquals("Arrow I 2.0 GT", activity.getSupportActionBar().getSubtitle());
        assertEquals(Arrays.asList("Engine | 2.0 l", "Power | 150 hp", "Doors | 3"), rows(activity, R.id.recyclerView));
        assertEquals(Collections.singletonList("image | (c) Cy"), rows(activity, R.id.recyclerViewImages));
        // The stub ad view posts its loaded callback on the view. The looper runs inside
        // idleUntilShown, so that callback has run by this point.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void specsShowWhenTheImagesFail() throws Exception {
        // Only the id is passed, so the names are absent and only the spec rows are checked.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailsActivity.class)
                .putExtra(DetailsActivity.EXTRA_CAR_ID, 1020);
        DetailsActivity activity = start(DetailsActivity.class, intent);
        idleUntilShown(activity, 10000);
        assertEquals(Collections.singletonList("Engine | 1.8 l"), rows(activity, R.id.recyclerView));
    }
}
