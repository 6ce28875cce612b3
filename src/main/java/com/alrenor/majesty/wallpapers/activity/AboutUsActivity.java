/*
 * Shows the about screen. onCreate inflates the layout, sets a fixed version label, registers this
 * activity as the click listener of both buttons and installs the toolbar with an up arrow.
 * onClick routes by view id, either to an email composer or to ReviewPrompt.rateApp, and the
 * toolbar's up item goes back through onBackPressed.
 */
package com.alrenor.majesty.wallpapers.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.alrenor.majesty.wallpapers.R;

import review.ReviewPrompt;

public class AboutUsActivity extends AppCompatActivity implements View.OnClickListener {
    public Button rateUsButton;
    public Button contactUsButton;
    public Toolbar toolbar;
    @Override
    public void onClick(View v) {
        // Only the two registered buttons reach this switch; any other id falls through with no
        // effect.
        switch (v.getId()) {
            case R.id.btnContactUs:
                // ACTION_SENDTO with a bare mailto: URI limits the choice to email apps, while the
                // recipient and subject come from the extras; if no app handles it, startActivity
                // throws ActivityNotFoundException.
                Intent contact = new Intent(Intent.ACTION_SENDTO);
                contact.setData(Uri.parse("mailto:"));

                contact.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.email)});
                contact.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));

                startActivity(contact);
                break;
            case R.id.btnRateUs:
                ReviewPrompt.rateApp(this);
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_about_us);
        toolbar = findViewById(R.id.toolbar);

        this.rateUsButton = findViewById(R.id.btnRateUs);
        this.contactUsButton = findViewById(R.id.btnContactUs);

        TextView aboutTextView = findViewById(R.id.tvAbout);
        // The label is a fixed string and is not read from the package.
        String version = "Version 1.0";
        aboutTextView.setText(version);

        rateUsButton.setOnClickListener(this);
        contactUsButton.setOnClickListener(this);

        // setSupportActionBar must run before getSupportActionBar, which returns the
        // toolbar-backed action bar only after this call.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
