package app.wallpapers.listeners;

import android.database.Cursor;
import android.text.Editable;
import android.text.TextWatcher;

import com.alrenor.majesty.wallpapers.activity.SearchActivity;
import com.alrenor.majesty.wallpapers.model.CategoryDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * Filters the stored categories by title whenever the search text changes.
 */
public final class SearchTextWatcher implements TextWatcher {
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
        // Runs on every keystroke; old results are cleared before the new query replaces them.
        activity.filteredCategories.clear();
        activity.pendingQuery = s.toString();
        String query = s.toString();
        b7.g_2 builder = activity.dataRepository.daoSession.getCategoryDao().queryBuilder();
        Property title = CategoryDao.Properties.Title;
        // A query of "Sea" becomes "%sea%"; only the query is lowercased, so matching relies on
        // SQLite's LIKE ignoring ASCII case.
        String pattern = "%" + query.toLowerCase() + "%";
        // Case-insensitive "contains" match on the category title
        b7.i_2.b_2 condition = new b7.i_2.b_2(title, " LIKE ?", pattern);
        b7.h_2 conditions = builder.a;
        conditions.a(condition);
        conditions.b.add(condition);
        b7.a_2 built = builder.b();
        built.a();
        Cursor cursor = built.a.getDatabase().h(built.c, built.d);
        // loadAllAndCloseCursor closes the cursor, so none is left open.
        activity.filteredCategories = ((AbstractDao) built.b.o).loadAllAndCloseCursor(cursor);
        activity.runOnUiThread(new androidx.activity.d_2(9, this));
    }
}
