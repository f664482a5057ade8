package midevo.alexey.carscatalog.api;

import static org.junit.Assert.assertEquals;

import midevo.alexey.carscatalog.CatalogHost;
import midevo.alexey.carscatalog.api.services.CarsService;
import midevo.alexey.carscatalog.data.Brand;
import midevo.alexey.carscatalog.data.Model;
import midevo.alexey.carscatalog.data.Submodel;

import java.util.List;

import org.junit.Test;

public class ApiFactoryTest extends CatalogHost {

    @Test
    public void publicCallsReadTheCatalog() {
        CarsService service = ApiFactory.getCarsService();
        List<Brand> brands = service.getBrands().toBlocking().single();
        assertEquals(2, brands.size());
        assertEquals("Alfa", brands.get(0).getName());
        // Ids chain together: the first brand's id fetches its models, the first model's id
        // fetches its submodels, and the second submodel must have id 101.
        List<Model> models = service.getModels(brands.get(0).getId()).toBlocking().single();
        assertEquals("Breeze", models.get(1).getName());
        List<Submodel> submodels = service.getSubModels(models.get(0).getId(), "en").toBlocking().single();
        assertEquals(101, submodels.get(1).getId());
        assertEquals("Arrow II", submodels.get(1).getName());
        // Menus come back as numbered entries. The server falls back to the English labels for a
        // language it lacks, such as fr, so entry 2 reads About.
        assertEquals("Marken", service.getMenu("de").toBlocking().single().getData().get("0").get("name"));
        assertEquals("About", service.getMenu("fr").toBlocking().single().getData().get("2").get("name"));
    }
}
