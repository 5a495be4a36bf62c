package zalravo.scale.zenutility;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import zalravo.scale.zenutility.loginSplash.SplashActivity;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsThePrivacyChoiceAndDeclineEndsTheApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(AppRun.shown(splash.findViewById(R.id.llPrivacy)));
        assertFalse(AppRun.shown(splash.findViewById(R.id.llInternetNot)));

        AppRun.click(splash, R.id.tvDecline);
        assertTrue(splash.isFinishing());
        assertTrue(shadowOf(splash).getNextStartedActivity() == null);
    }
}
