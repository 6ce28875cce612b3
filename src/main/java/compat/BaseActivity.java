package compat;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * Base of the app's activities: installs a toolbar as the support action bar and sets that bar up.
 */
public class BaseActivity extends AppCompatActivity {

    public final Delegate delegate() {
        return new Delegate();
    }

    public final Bar actionBar() {
        return new Bar();
    }

    public final class Delegate {
        public void setToolbar(Toolbar toolbar) {
            setSupportActionBar(toolbar);
        }
    }

    /** Acts on the support action bar, so it needs the toolbar installed first. */
    public final class Bar {
        public void hideTitle() {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        public void setHomeAsUp(boolean showHomeAsUp) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(showHomeAsUp);
        }
    }
}
