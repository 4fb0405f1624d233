/*
 * Opens the privacy screen from the drawer and checks that each of its two agreement entries
 * starts the web screen loading its own agreement page. It also checks that the web screen's back
 * button closes it, and finally that the privacy screen's back button closes that screen too.
 */
package com.example.citymanage.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.example.citymanage.R;
import com.example.citymanage.module.main.PrivacyActivity;
import com.example.citymanage.module.main.WebActivity;

import org.junit.Test;

/** Privacy, from the drawer: each agreement opens the web page with its address. */
public class PrivacyTest extends HomeScreenTest {

    @Test
    public void agreementsOpenTheirPagesAndBackCloses() throws Exception {
        PrivacyActivity privacy = fromDrawer(home(), R.id.privacy_ll);
        String[] pages = {"user", "privacy"};
        int[] entries = {R.id.agreement1, R.id.agreement2};
        // Entries and page names are paired by index: the first entry loads the user agreement
        // page, the second the privacy page.
        for (int i = 0; i < entries.length; i++) {
            click(privacy, entries[i]);
            WebActivity web = openStarted();
            assertEquals("http://203.0.113.10/api/agreement/" + pages[i] + ".html", shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
            click(web, R.id.toolbar_left);
            assertTrue(web.isFinishing());
        }
        click(privacy, R.id.toolbar_left);
        assertTrue(privacy.isFinishing());
    }
}
