/*
 * Radio group listener for the report dialog. Any check change enables the button. Checking one of
 * four known reasons sets the activity's reportMessage to its reportDescription followed by the
 * quoted reason label.
 */
package app.wallpapers.listeners;

import android.widget.Button;
import android.widget.RadioGroup;

import com.alrenor.majesty.wallpapers.R;
import com.alrenor.majesty.wallpapers.activity.SetWallpaperActivity;

/**
 * Captures the selection of a report reason on the radio view
 */
public final class ReportReasonListener implements RadioGroup.OnCheckedChangeListener {
    public final SetWallpaperActivity activity;
    public final Button button;

    /**
     * Instantiates a new ReportReasonListener.
     *
     * @param activity SetWallpaperActivity
     * @param button   Button
     */
    public ReportReasonListener(SetWallpaperActivity activity, Button button) {
        super();
        this.activity = activity;
        this.button = button;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // The button is enabled before the switch, so even an unknown id enables it, while
        // reportMessage stays unchanged.
        button.setEnabled(true);
        StringBuilder builder;
        String reason;
        switch (checkedId) {
            case R.id.radio2:
                builder = new StringBuilder();
                builder.append(activity.reportDescription);
                reason = " 'Offensive'";
                break;
            case R.id.radio3:
                builder = new StringBuilder();
                builder.append(activity.reportDescription);
                reason = " 'Not of Public Interest'";
                break;
            case R.id.radio4:
                builder = new StringBuilder();
                builder.append(activity.reportDescription);
                reason = " 'Bad Quality'";
                break;
            case R.id.radio5:
                builder = new StringBuilder();
                builder.append(activity.reportDescription);
                reason = " 'Soumis a droits d'auteur (Copyrighted)'";
                break;
            // Any other id, including -1 when the selection is cleared, returns without touching
            // reportMessage.
            default:
                return;
        }
        // Each pick rebuilds the message from reportDescription, so changing the choice replaces
        // the previous reason instead of appending another. Example: with reportDescription
        // "Wallpaper 12" and radio3 checked, the message becomes "Wallpaper 12 'Not of Public
        // Interest'". The leading space in each label separates it from the description.
        activity.reportMessage = builder.append(reason).toString();
    }
}
