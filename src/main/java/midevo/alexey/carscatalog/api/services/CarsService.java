/*
 * Declares the catalog endpoints: brands, then models, submodels and car lists, then one car's
 * details, its images and the menu text for a language. Each returns an rx Observable, and the
 * request is made when that Observable is subscribed to.
 */
package midevo.alexey.carscatalog.api.services;

import midevo.alexey.carscatalog.data.Brand;
import midevo.alexey.carscatalog.data.CarListData;
import midevo.alexey.carscatalog.data.DetailsData;
import midevo.alexey.carscatalog.data.ImagesData;
import midevo.alexey.carscatalog.data.LanguageData;
import midevo.alexey.carscatalog.data.Model;
import midevo.alexey.carscatalog.data.Submodel;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface CarsService {

    @GET("brands.php")
    Observable<List<Brand>> getBrands();

    @GET("models.php")
    Observable<List<Model>> getModels(@Query("id") int brandId);

    /**
     * These form-encoded POST methods send id and lang in the request body, while the GET methods
     * send them as URL query parameters.
     */
    @POST("submodels.php")
    @FormUrlEncoded
    Observable<List<Submodel>> getSubModels(@Field("id") int modelId, @Field("lang") String lang);

    @POST("listcars.php")
    @FormUrlEncoded
    Observable<CarListData> getListCars(@Field("id") int submodelId, @Field("lang") String lang);

    @POST("showcar.php")
    @FormUrlEncoded
    Observable<DetailsData> getDetails(@Field("id") int carId);

    @GET("imgs.php")
    Observable<ImagesData> getImages(@Query("id") int id);

    @GET("menu.php")
    Observable<LanguageData> getMenu(@Query("lang") String lang);
}
