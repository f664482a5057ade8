package midevo.alexey.carscatalog;

/**
 * These are shared base URLs. Each ends in a slash so relative paths can be appended directly.
 */
public interface Constants {
    String MAIN_URL = "https://www.auto-data.net/app/";
    String IMAGE_URL = "https://www.auto-data.net/img/logos2/";
    String IMAGE_URL_SMALL = "https://www.auto-data.net/img/logos/";
    String IMAGE_MODEL_URL = "https://www.auto-data.net/images/";
}
