/*
 * Builds image URLs by joining a Constants prefix to a name. The first two methods replace spaces
 * with underscores and add fixed text around the name.
 */
package midevo.alexey.carscatalog.utils;

import midevo.alexey.carscatalog.Constants;

public class ImageUtils {

    public static String generateImageUrl(String imageName) {
        return Constants.IMAGE_URL + imageName.replace(" ", "_") + ".png";
    }

    public static String generateImageUrlSmall(String imageName) {
        // For example, "Model X" gives IMAGE_URL_SMALL + "smallModel_X625.jpg".
        return Constants.IMAGE_URL_SMALL + "small" + imageName.replace(" ", "_") + "625.jpg";
    }

    public static String generateImageUrlModel(String imageName) {
        return Constants.IMAGE_MODEL_URL + imageName;
    }
}
