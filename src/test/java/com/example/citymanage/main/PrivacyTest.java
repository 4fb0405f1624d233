package com.example.citymanage.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.example.citymanage.R;
import com.example.citymanage.module.main.PrivacyActivity;
import com.example.citymanage.module.main.WebActivity;

import org.junit.Test;

/** Privacy: each agreement opens the web page with its address. */
public class PrivacyTest extends HomeScreenTest {

    @Test
    public void agreementsOpenTheirPagesAndBackCloses() throws Exception {
        PrivacyActivity privacy = fromDrawer(home(), R.id.privacy_ll);

        privacy.findViewById(R.id.agreement1).performClick();
        idle();
        WebActivity web = openStarted();
        assertEquals("http://203.0.113.10/api/agreement/user.html", shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        web.findViewById(R.id.toolbar_left).performClick();
        idle();
        assertTrue(web.isFinishing());

        privacy.findViewById(R.id.agreement2).performClick();
        idle();
        web = openStarted();
        assertEquals("http://203.0.113.10/api/agreement/privacy.html", shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());

        privacy.findViewById(R.id.toolbar_left).performClick();
        idle();
        assertTrue(privacy.isFinishing());
    }
}
