/*
 * Walks the app's start-up path: it asks the package manager for the launch intent, starts that
 * activity, takes the intent the launcher then fires, and starts that one too. The final checks
 * cover the main screen's title and theme as they come from the manifest.
 */
package com.almetra.app.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app the way Android does: its launcher, then the screen that the launcher hands on to. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
  @Test
  public void launcherHandsOnToTheMainScreen() throws Exception {
    Context app = RuntimeEnvironment.getApplication();
    // This is null when the manifest declares no MAIN/LAUNCHER activity.
    Intent launch = app.getPackageManager().getLaunchIntentForPackage(BuildConfig.APPLICATION_ID);
    assertNotNull(launch);
    Activity launcher = start(launch);
    assertTrue(launcher.isFinishing());

    // Robolectric records intents passed to startActivity; this takes the next one, or null if
    // none was started.
    Intent handedOn = shadowOf(launcher).getNextStartedActivity();
    assertNotNull(handedOn);
    Activity main = start(handedOn);
    // With no title set in code, the title comes from the manifest label.
    assertEquals(app.getString(R.string.app_name), main.getTitle().toString());
    assertEquals(R.style.DCloudActivityTheme, (int) shadowOf(main).callGetThemeResId());
  }

  private static Activity start(Intent intent) throws ClassNotFoundException {
    // The intent must name an explicit component, or getComponent gives null; asSubclass throws
    // ClassCastException if the class is not an Activity.
    Class<? extends Activity> screen =
        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    // setup drives create, start, postCreate and resume, so onCreate has already run when this
    // returns.
    return Robolectric.buildActivity(screen, intent).setup().get();
  }
}
