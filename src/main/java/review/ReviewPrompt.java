package review;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.alrenor.majesty.wallpapers.R;

/**
 * Opens this app's store page: in the store app, or as a web page where that is missing.
 */
public final class ReviewPrompt {
    private ReviewPrompt() {
    }

    public static void rateApp(Activity activity) {
        String id = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id))
                    .setPackage("com.android.vending"));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(activity.getString(R.string.store_url) + id)));
        }
    }
}
