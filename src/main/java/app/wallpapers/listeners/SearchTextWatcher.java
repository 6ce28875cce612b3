/*
 * Runs on every text change. It queries the stored categories whose title contains the typed text
 * and keeps the result and the raw text on the activity. It then posts itself to the UI thread,
 * where run either shows the empty child 3 or builds a new grid adapter and shows child 1. The
 * other two watcher callbacks are left empty.
 */
package app.wallpapers.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.alrenor.majesty.wallpapers.activity.SearchActivity;
import com.alrenor.majesty.wallpapers.model.Category;
import com.alrenor.majesty.wallpapers.model.CategoryDao;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import adapters.CategoryGridAdapter;

/**
 * Filters the stored categories by title whenever the search text changes.
 */
public final class SearchTextWatcher implements TextWatcher, Runnable {
    public final SearchActivity activity;

    /**
     * Instantiates a new SearchTextWatcher.
     *
     * @param activity SearchActivity
     */
    public SearchTextWatcher(SearchActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.filteredCategories.clear();
        activity.pendingQuery = s.toString();
        String query = s.toString();
        QueryBuilder<Category> builder = activity.categoryRepository.daoSession.getCategoryDao().queryBuilder();
        Property title = CategoryDao.Properties.Title;
        // Example: typing "Sea" gives the pattern "%sea%", which matches a title such as "Deep
        // sea". Empty text gives "%%", which matches every non-null title.
        String pattern = "%" + query.toLowerCase() + "%";
        // Case-insensitive "contains" match on the category title
        builder.where(new WhereCondition.PropertyCondition(title, " LIKE ?", pattern));
        activity.filteredCategories = builder.build().list();
        // run is posted rather than called directly, so the adapter and flipper change on the UI
        // thread. It reads filteredCategories when it runs, so it sees the list stored by the
        // latest change.
        activity.runOnUiThread(this);
    }

    /**
     * Shows the matches in the grid (child 1), or the empty text (child 3) when none match.
     */
    @Override
    public final void run() {
        if (activity.filteredCategories.isEmpty()) {
            activity.viewFlipper.setDisplayedChild(3);
            return;
        }
        // A fresh adapter is built for each result list instead of updating the previous one.
        activity.categoryAdapter = new CategoryGridAdapter(activity.filteredCategories, activity);
        activity.recyclerView.setAdapter(activity.categoryAdapter);
        activity.viewFlipper.setDisplayedChild(1);
    }
}
