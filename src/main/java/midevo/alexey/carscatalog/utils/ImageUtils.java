package midevo.alexey.carscatalog.utils;

public class ImageUtils {

    public static String generateImageUrl(String imageName) {
        // Spaces become underscores; a null name throws.
        return "https://www.auto-data.net/img/logos2/" + imageName.replace(" ", "_") + ".png";
    }

    public static String generateImageUrlSmall(String imageName) {
        // Name follows "small" directly: "Big Car" gives smallBig_Car625.jpg.
        return "https://www.auto-data.net/img/logos/small" + imageName.replace(" ", "_") + "625.jpg";
    }

    public static String generateImageUrlModel(String imageName) {
        return "https://www.auto-data.net/images/" + imageName;
    }
}
