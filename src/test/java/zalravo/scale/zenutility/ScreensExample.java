/*
 * Drives the app through Robolectric from the splash screen to Home against the stub server, and
 * writes a PNG of the splash, login and home screens on the way. Each picture is taken by save
 * once that screen's inputs are set. Each step waits on a condition before it moves on: the login
 * reply before Home is taken, and Home's profile text before its picture.
 */
package zalravo.scale.zenutility;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import zalravo.scale.zenutility.homeActivity.HomeActivity;
import zalravo.scale.zenutility.loginSplash.LoginActivity;
import zalravo.scale.zenutility.loginSplash.SplashActivity;

/**
 * The host's part, as a person would see it: starts the app from the launcher against the stub
 * server, accepts the privacy policy, logs in and saves a picture of each screen it reaches
 * (target/screens/splash.png, login.png, home.png). Run: mvn test -Dtest=ScreensExample
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ScreensExample {

    @Test
    public void launcherLoginHome() throws Exception {
        // Gives the run a freshly started stub server, whose replies AppRun.next and waitFor below
        // depend on.
        AppRun.freshServer();
        // Both location permissions are granted before launch, so Home can start without a
        // permission request.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        save(splash, "splash");
        AppRun.click(splash, R.id.tvAccept);
        // btnOk is looked up from the decor view once tvAccept has been clicked; the idle that
        // follows lets the resulting navigation run.
        splash.getWindow().getDecorView().findViewById(R.id.btnOk).performClick();
        AppRun.idle();
        LoginActivity login = AppRun.next(splash, LoginActivity.class);
        AppRun.type(login, R.id.edCompanyCode, "ACME");
        AppRun.type(login, R.id.edIdcrd, "E100");
        AppRun.type(login, R.id.edPass, "emp@100");
        save(login, "login");
        AppRun.click(login, R.id.btnLogin);
        // HomeActivity is started only after the login reply arrives, so this waits for that
        // start.
        AppRun.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        HomeActivity home = AppRun.next(login, HomeActivity.class);
        // tvIdcrd is filled asynchronously, so the picture waits until it has text.
        AppRun.waitFor(() -> !AppRun.text(home, R.id.tvIdcrd).isEmpty());
        save(home, "home");
    }

    private static void save(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // 720 by 1280 pixels is the configured 360dp by 640dp at xhdpi's density of 2, so the
        // screen is drawn at full size.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screens/" + name + ".png");
        // Creates target/screens on first use; when the folder already exists the result is simply
        // ignored.
        out.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("[screen] " + out.getAbsolutePath());
    }
}
