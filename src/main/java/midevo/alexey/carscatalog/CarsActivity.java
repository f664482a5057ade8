/*
 * Shows the cars of one submodel. It reads the submodel id and names from the launching intent and
 * titles the toolbar with them. It wires a vertical car list and a horizontal image strip to
 * adapters built over this activity's lists. onCreate requests the car list in the device language
 * off the main thread and fills mCars; when the reply carries an "im" entry, it chains an images
 * request before refreshing. Tapping a car opens DetailsActivity with that car and the brand and
 * submodel names, and onDestroy unsubscribes every request still pending.
 */
package midevo.alexey.carscatalog;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import midevo.alexey.carscatalog.adapters.CarsAdapter;
import midevo.alexey.carscatalog.adapters.ImagesAdapter;
import midevo.alexey.carscatalog.api.ApiFactory;
import midevo.alexey.carscatalog.data.CarListData;
import midevo.alexey.carscatalog.data.CarListInfoData;
import midevo.alexey.carscatalog.data.ImagesData;
import midevo.alexey.carscatalog.data.ImagesInfoData;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class CarsActivity extends AppCompatActivity implements CarsAdapter.OnItemClickListener {
    /**
     * Intent extra keys this screen reads. The brand and submodel keys hold the same strings as
     * DetailsActivity's, so onItemClick can forward those names under these constants.
     */
    public static final String EXTRA_SUBMODEL_ID = "submodel_id";
    public static final String EXTRA_SUBMODEL_NAME = "submodel_name";
    public static final String EXTRA_BRAND_NAME = "brand_name";
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.recyclerViewImages)
    RecyclerView mRecyclerViewImages;
    CarsAdapter mAdapter;
    ImagesAdapter mAdapterImages;
    /**
     * Handed to the adapter at creation and only appended to later, with notifyDataSetChanged
     * called after each append.
     */
    List<CarListInfoData> mCars = new ArrayList<>();
    List<ImagesInfoData> mImages = new ArrayList<>();
    // The requests in flight, released with the screen.
    private final CompositeSubscription mSubscriptions = new CompositeSubscription();
    private String mBrandName;
    private String mSubmodelName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cars);
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        // getSupportActionBar() is non-null here because setSupportActionBar was called on the
        // line before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Intent intent = getIntent();
        // A missing extra yields 0, and the request is still sent with that id.
        int submodelId = intent.getIntExtra(EXTRA_SUBMODEL_ID, 0);
        mSubmodelName = intent.getStringExtra(EXTRA_SUBMODEL_NAME);
        mBrandName = intent.getStringExtra(EXTRA_BRAND_NAME);
        getSupportActionBar().setTitle(mBrandName);
        getSupportActionBar().setSubtitle(mSubmodelName);

        // With nested scrolling off, this list does not pass nested scroll events to a parent.
        mRecyclerView.setNestedScrollingEnabled(false);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);

        // A fixed size means content changes do not make the strip resize itself.
        mRecyclerViewImages.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManagerImages = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerViewImages.setLayoutManager(layoutManagerImages);
        mAdapterImages = new ImagesAdapter(mImages);
        mRecyclerViewImages.setAdapter(mAdapterImages);

        mAdapter = new CarsAdapter(mCars);
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);

        // The language is the bare code of the default locale, for example "en" for an English
        // locale.
        Observable<CarListData> observable = ApiFactory.getCarsService().getListCars(submodelId,
                Locale.getDefault().getLanguage());
        // subscribeOn(io) runs the network call on a background thread, and observeOn(mainThread)
        // delivers the callbacks on the UI thread, where views may be touched. Adding the
        // subscription to mSubscriptions lets onDestroy cancel it.
        mSubscriptions.add(observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CarListData>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // On failure only a toast appears, and the car list stays empty.
                Toast.makeText(CarsActivity.this, R.string.error_loading, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(CarListData carListData) {
                List<CarListInfoData> cars = new ArrayList<>();
                // numbered entries are cars; one extra entry ("im"), when present, holds the images
                // reference
                for (int i = 0; i < carListData.getData().keySet().size() - (carListData.getData().containsKey("im") ? 1 : 0); i++) {
                    // Each numbered entry must exist for every index from "0" up, or get(i + "")
                    // returns null. For example, keys "0", "1", "2" and "im" give a size of 4
                    // minus 1, so indices 0 to 2 are read. Within an entry, "v1" is the name, "v2"
                    // the years and "id" the numeric id.
                    CarListInfoData data = new CarListInfoData();
                    data.setName(carListData.getData().get(i + "").get("v1"));
                    data.setYears(carListData.getData().get(i + "").get("v2"));
                    data.setId(Integer.parseInt(carListData.getData().get(i + "").get("id")));
                    cars.add(data);
                }
                // Rows are appended rather than replacing existing ones, and they are not shown
                // until a later notifyDataSetChanged.
                mCars.addAll(cars);
                final Map<String, String> imagesData = carListData.getData().get("im");
                if (imagesData != null && imagesData.size() > 0) {
                    // Only the first entry the map's iterator yields is used, and its key rather
                    // than its value is the images id.
                    Map.Entry<String, String> entry = imagesData.entrySet().iterator().next();

                    String key = entry.getKey();

                    Observable<ImagesData> observable = ApiFactory.getCarsService().getImages(Integer.parseInt(key));
                    mSubscriptions.add(observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ImagesData>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // If the images request fails, the cars still appear and the image
                            // strip stays empty.
                            mAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onNext(ImagesData imagesData) {
                            List<ImagesInfoData> images = new ArrayList<>();

                            // Each entry becomes one image, read from sub-keys "b", "c" and "s".
                            // Images are added in the map's key iteration order.
                            for (String key : imagesData.getData().keySet()) {
                                Map<String, String> subKeys = imagesData.getData().get(key);
                                ImagesInfoData data = new ImagesInfoData();
                                data.setBig(subKeys.get("b"));
                                data.setCopyRight(subKeys.get("c"));
                                data.setSmall(subKeys.get("s"));
                                images.add(data);
                            }
                            mImages.addAll(images);
                            mAdapterImages.notifyDataSetChanged();
                            // The car list refreshes only after the images arrive or fail, so both
                            // lists update together.
                            mAdapter.notifyDataSetChanged();
                        }
                    }));
                } else {
                    // Without an images reference, the car list refreshes at once.
                    mAdapter.notifyDataSetChanged();
                }
            }
        }));
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing cancels both the list request and any chained images request, so no
        // callback updates this activity's views after it is destroyed.
        mSubscriptions.unsubscribe();
        super.onDestroy();
    }

    @Override
    public void onItemClick(CarListInfoData car) {
        Intent intent = new Intent(this, DetailsActivity.class);
        intent.putExtra(DetailsActivity.EXTRA_CAR_ID, car.getId());
        intent.putExtra(DetailsActivity.EXTRA_CAR_NAME, car.getName());
        intent.putExtra(EXTRA_BRAND_NAME, mBrandName);
        intent.putExtra(EXTRA_SUBMODEL_NAME, mSubmodelName);
        startActivity(intent);
    }
}
