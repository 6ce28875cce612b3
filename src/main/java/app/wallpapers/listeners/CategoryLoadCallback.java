/*
 * Retrofit callback for the category request. A successful response with a body replaces the
 * activity's category list and the stored category table, records the config version in
 * preferences, and switches the view flipper to child 1. A call failure shows child 2.
 */
package app.wallpapers.listeners;

import com.alrenor.majesty.wallpapers.activity.SearchActivity;
import com.alrenor.majesty.wallpapers.model.Category;
import com.alrenor.majesty.wallpapers.model.DaoSession;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores the downloaded categories in the local database
 * <p>
 * The config version they belong to is saved in the preferences
 */
public final class CategoryLoadCallback implements Callback<List<Category>> {
    public final SearchActivity activity;

    /**
     * Instantiates a new CategoryLoadCallback.
     *
     * @param activity SearchActivity
     */
    public CategoryLoadCallback(SearchActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call<List<Category>> call, Response<List<Category>> response) {
        // An unsuccessful response or a null body changes nothing, so the flipper stays on
        // whatever child it already shows.
        if (response.isSuccessful() && response.body() != null) {
            activity.categories = new ArrayList<>();
            activity.categories.addAll(response.body());
            DaoSession daoSession = activity.categoryRepository.daoSession;
            // Deleting first makes the table hold only the latest download instead of mixing it
            // with old rows.
            daoSession.getCategoryDao().deleteAll();
            daoSession.getCategoryDao().insertInTx(activity.categories);
            activity.naturePrefsEditor.putInt("nature_version", activity.appConfig.getVersion());
            // commit writes synchronously, so the version is stored before the screen switches.
            activity.naturePrefsEditor.commit();
            activity.viewFlipper.setDisplayedChild(1);
        }
    }

    @Override
    public final void onFailure(Call<List<Category>> call, Throwable t) {
        activity.viewFlipper.setDisplayedChild(2);
    }


}
