/*
 * Builds every endpoint from one base address, which the carscatalog.server system property can
 * override, falling back to the default host.
 */
package midevo.alexey.carscatalog;

public interface Constants {
    String SERVER_URL = System.getProperty("carscatalog.server", "https://www.auto-data.net/");
    String MAIN_URL = SERVER_URL + "app/";
    String IMAGE_URL = SERVER_URL + "img/logos2/";
    String IMAGE_URL_SMALL = SERVER_URL + "img/logos/";
    String IMAGE_MODEL_URL = SERVER_URL + "images/";
}
