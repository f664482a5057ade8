/*
 * Checks the three URL builders of ImageUtils against the configured server base.
 */
package midevo.alexey.carscatalog.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ImageUtilsTest {
    /**
     * Read from the carscatalog.server system property. If the property is unset this is null, and
     * each expected string then begins with the text null.
     */
    private static final String SERVER = System.getProperty("carscatalog.server");

    @Test
    public void urlsFollowTheSettingWithUnderscoresForSpaces() {
        // Spaces become underscores: Alfa Romeo gives Alfa_Romeo in both logo URLs, which differ
        // only in folder, prefix and suffix.
        assertEquals(SERVER + "img/logos2/Alfa_Romeo.png", ImageUtils.generateImageUrl("Alfa Romeo"));
        assertEquals(SERVER + "img/logos/smallAlfa_Romeo625.jpg", ImageUtils.generateImageUrlSmall("Alfa Romeo"));
        assertEquals(SERVER + "images/red.png", ImageUtils.generateImageUrlModel("red.png"));
    }
}
