/*
 * Shows one car's specification rows and photos. It reads the car id and names from the intent and
 * titles the toolbar with brand and submodel, showing the car name as the subtitle. It loads a
 * native ad that is made visible once it loads. onCreate fetches the details by car id off the
 * main thread and fills mDetails. When the reply has an "im" entry, it chains an images request
 * and refreshes both lists after that request ends. onDestroy unsubscribes every pending request.
 */
package midevo.alexey.carscatalog;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;

import midevo.alexey.carscatalog.adapters.DetailsAdapter;
import midevo.alexey.carscatalog.adapters.ImagesAdapter;
import midevo.alexey.carscatalog.api.ApiFactory;
import midevo.alexey.carscatalog.data.DetailsData;
import midevo.alexey.carscatalog.data.DetailsInfoData;
import midevo.alexey.carscatalog.data.ImagesData;
import midevo.alexey.carscatalog.data.ImagesInfoData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class DetailsActivity extends AppCompatActivity {

    public static final String EXTRA_CAR_ID = "car_id";

    public static final String EXTRA_CAR_NAME = "car_name";
    /**
     * These two keys hold the same strings as CarsActivity's constants of the same names, which
     * that screen uses to forward the names here.
     */
    public static final String EXTRA_BRAND_NAME = "brand_name";
    public static final String EXTRA_SUBMODEL_NAME = "submodel_name";
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.recyclerViewImages)
    RecyclerView mRecyclerViewImages;
    @BindView(R.id.appbar)
    AppBarLayout mAppBarLayout;
    /**
     * Shown by the listener in onAdLoaded; if no ad loads, its visibility stays as the layout
     * defines it.
     */
    @BindView(R.id.adView)
    NativeExpressAdView mAdView;
    DetailsAdapter mAdapter;
    ImagesAdapter mAdapterImages;
    List<DetailsInfoData> mDetails = new ArrayList<>();
    List<ImagesInfoData> mImages = new ArrayList<>();
    // The requests in flight, released with the screen.
    private final CompositeSubscription mSubscriptions = new CompositeSubscription();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        Intent intent = getIntent();
        // A missing extra gives id 0, which is still requested.
        int carId = intent.getIntExtra(EXTRA_CAR_ID, 0);
        String carName = intent.getStringExtra(EXTRA_CAR_NAME);
        String brandName = intent.getStringExtra(EXTRA_BRAND_NAME);
        String submodelName = intent.getStringExtra(EXTRA_SUBMODEL_NAME);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // String concatenation turns a missing name into the text "null". For example, a missing
        // brand with submodel "Y" gives the title "null Y".
        getSupportActionBar().setTitle(brandName + " " + submodelName);
        getSupportActionBar().setSubtitle(carName);

        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mAdView.setVisibility(View.VISIBLE);
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mRecyclerView.setNestedScrollingEnabled(false);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new DetailsAdapter(mDetails);
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerViewImages.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManagerImages = new LinearLayoutManager(this, LinearLayoutManager
                .HORIZONTAL, false);
        mRecyclerViewImages.setLayoutManager(layoutManagerImages);
        mAdapterImages = new ImagesAdapter(mImages);
        mRecyclerViewImages.setAdapter(mAdapterImages);

        // Unlike the car list request, this one sends no language code.
        Observable<DetailsData> observable = ApiFactory.getCarsService().getDetails(carId);
        mSubscriptions.add(observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new
                                                                                                            Observer<DetailsData>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(DetailsActivity.this, R.string.error_loading, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(DetailsData detailsData) {
                List<DetailsInfoData> details = new ArrayList<>();
                // numbered entries are details; one extra entry ("im"), when present, holds the
                // images reference
                for (int i = 0; i < detailsData.getData().keySet().size() - (detailsData.getData().containsKey("im") ? 1 : 0); i++) {
                    // Keys "0", "1" and "im" give a size of 3 minus 1, so two rows are built. Each
                    // numbered entry supplies "p" as the row key and "v" as its value, and the
                    // numbered keys must run from "0" without gaps.
                    DetailsInfoData data = new DetailsInfoData();
                    data.setKey(detailsData.getData().get(i + "").get("p"));
                    data.setValue(detailsData.getData().get(i + "").get("v"));
                    details.add(data);
                }
                // Rows are appended but stay hidden until a notifyDataSetChanged below.
                mDetails.addAll(details);
                final Map<String, String> imagesData = detailsData.getData().get("im");
                if (imagesData != null && imagesData.size() > 0) {
                    // Only the first entry from the map's iterator is used, and its key is parsed
                    // as the images id.
                    Map.Entry<String, String> entry = imagesData.entrySet().iterator().next();

                    String key = entry.getKey();

                    Observable<ImagesData> observable = ApiFactory.getCarsService().getImages(Integer.parseInt(key));
                    mSubscriptions.add(observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ImagesData>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed images request still shows the detail rows and leaves the
                            // image strip empty.
                            mAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onNext(ImagesData imagesData) {
                            List<ImagesInfoData> images = new ArrayList<>();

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
                            // The detail rows refresh only after the images arrive or fail, so both
                            // lists update together.
                            mAdapter.notifyDataSetChanged();
                        }
                    }));
                } else {
                    // With no images reference, the rows refresh immediately.
                    mAdapter.notifyDataSetChanged();
                }
            }
        }));
    }

    @Override
    protected void onDestroy() {
        // Cancels the details request and any chained images request, so neither callback runs
        // against a destroyed activity.
        mSubscriptions.unsubscribe();
        super.onDestroy();
    }
}
