package app.wallpapers.listeners;

import android.widget.RatingBar;

import androidx.appcompat.widget.AppCompatButton;

import com.alrenor.majesty.wallpapers.activity.MainActivity;

import review.ReviewPrompt;

/**
 * Handles the rating bar item on the review dialog.
 * <p>
 * A 5 star rating hands over to the review prompt and keeps the dialog from showing again
 */
public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    public final MainActivity activity;
    public final AppCompatButton button;

    public RatingChangeListener(MainActivity activity, AppCompatButton button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public final void onRatingChanged(RatingBar bar, float rating, boolean fromUser) {
        activity.rating = rating;
        // Only an exact 5 stars opens the review prompt and sets dontshowagain; lower ratings
        // leave the dialog open.
        if (rating == 5.0f) {
            ReviewPrompt.rateApp(activity);
            activity.appRaterEditor.putBoolean("dontshowagain", true);
            activity.appRaterEditor.apply();
            activity.ratingDialog.dismiss();
        }
        // Any change, from the user or from code, enables the button.
        button.setAlpha(1.0f);
        button.setEnabled(true);
    }
}
