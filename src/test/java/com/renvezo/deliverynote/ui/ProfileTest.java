package com.renvezo.deliverynote.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.renvezo.deliverynote.R;
import com.renvezo.deliverynote.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The profile is shown from the server and a change is kept there.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Test
    public void showsAndSavesTheProfile() throws Exception {
        TestServer.start();
        // Driver 2 on dispatch 20 keeps this test's data apart from driver 1, whom the other tests
        // use.
        TestServer.signIn(2, "Brian Mwangi", 20);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btnProfile).performClick();
        Profile profile = Robolectric.buildActivity(Profile.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The phone field fills only when the server's profile arrives, so its length marks the
        // end of loading.
        TestServer.idleUntil(() -> profile.phone.length() > 0);
        assertEquals("Brian Mwangi", profile.name.getText().toString());
        assertEquals("brian@example.com", profile.email.getText().toString());

        profile.phone.setText("0799123456");
        profile.btnSave.performClick();
        TestServer.idleUntil(() -> "Profile updated".equals(ShadowToast.getTextOfLatestToast()));

        // Built without an intent, so it can only show what it loads from the server.
        Profile reopened = Robolectric.buildActivity(Profile.class).setup().get();
        TestServer.idleUntil(() -> reopened.phone.length() > 0);
        assertEquals("0799123456", reopened.phone.getText().toString());
        assertEquals("Brian Mwangi", reopened.name.getText().toString());
    }
}
