/*
 * Checks the app's packaged resources from three sides under Robolectric: every constant in R must
 * map back to its own type and name, a few resources must load with the expected content, and the
 * manifest must agree with BuildConfig. The first test also builds a sorted text table of all R
 * entries and pins its size and CRC32, so any added, removed, renamed or renumbered resource fails
 * the test until both constants are updated.
 */
package com.almetra.app.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import java.io.DataInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.TreeSet;
import java.util.zip.CRC32;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private final Resources res = app.getResources();

  /** R.java's ids are fixed; the build packages whatever R.java says, so the table's checksum pins them. */
  @Test
  public void everyIdInRResolvesToItsOwnTypeAndName() throws Exception {
    TreeSet<String> table = new TreeSet<>();
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getDeclaredFields()) {
        // Only static int constants are resource ids here, so array fields such as int[] entries
        // are skipped.
        if (!Modifier.isStatic(field.getModifiers()) || field.getType() != int.class) continue;
        String name = field.getName();
        int id = field.getInt(null);
        // getIdentifier gives 0 for an unknown name, so a missing resource fails with the field
        // name as the message.
        assertEquals(name, id, res.getIdentifier(name, type.getSimpleName(), BuildConfig.APPLICATION_ID));
        // getResourceName throws Resources.NotFoundException for an unknown id; otherwise the
        // expected form is package:type/name.
        assertEquals(BuildConfig.APPLICATION_ID + ":" + type.getSimpleName() + "/" + name, res.getResourceName(id));
        // Each entry reads like string/app_name=<id in lowercase hex>; the TreeSet sorts them, so
        // the checksum does not depend on the order reflection lists classes and fields.
        table.add(type.getSimpleName() + "/" + name + "=" + Integer.toHexString(id));
      }
    }
    CRC32 checksum = new CRC32();
    checksum.update(String.join("\n", table).getBytes(StandardCharsets.US_ASCII));
    // Both constants must be changed together whenever the resource table changes.
    assertEquals(124, table.size());
    assertEquals(4250406366L, checksum.getValue());
  }

  @Test
  public void resourcesLoadByTheirIds() throws Exception {
    assertNotNull(app.getDrawable(R.drawable.icon));
    assertNotNull(app.getDrawable(R.drawable.push));
    // try-with-resources closes the raw stream even when an assertion fails.
    try (InputStream sound = res.openRawResource(R.raw.pushsound)) {
      byte[] header = new byte[12];
      // readFully throws EOFException if the file is shorter than the 12-byte header.
      new DataInputStream(sound).readFully(header);
      // A WAV file holds RIFF in bytes 0 to 3 and WAVE in bytes 8 to 11; bytes 4 to 7 hold a size
      // and are not checked.
      assertEquals("RIFF", new String(header, 0, 4, StandardCharsets.US_ASCII));
      assertEquals("WAVE", new String(header, 8, 4, StandardCharsets.US_ASCII));
    }
    assertFalse(app.getString(R.string.dcloud_permission_read_phone_state_message).isEmpty());
    // getString throws if the id is missing, so this proves the entry exists and that its packaged
    // value is empty.
    assertEquals("", app.getString(R.string.agc_02CAC09AC82718922B7A47188A3EF7CB928CA8D0EBE456FE3A763223DC25E33E));
    TypedArray translucent = res.newTheme().obtainStyledAttributes(
        R.style.DCloudTranslucentTheme, new int[] {android.R.attr.windowIsTranslucent});
    // The default of false means an absent attribute also fails the check.
    assertTrue(translucent.getBoolean(0, false));
    translucent.recycle();
  }

  @Test
  public void packagedManifestAgreesWithBuildConfig() throws Exception {
    // getPackageInfo throws NameNotFoundException if the package is not known to the package
    // manager.
    PackageInfo info = app.getPackageManager().getPackageInfo(BuildConfig.APPLICATION_ID, 0);
    assertEquals(BuildConfig.APPLICATION_ID, info.packageName);
    assertEquals(BuildConfig.VERSION_CODE, info.versionCode);
    assertEquals(BuildConfig.VERSION_NAME, info.versionName);
    ApplicationInfo application = info.applicationInfo;
    assertEquals(R.string.app_name, application.labelRes);
    assertEquals(R.drawable.icon, application.icon);
  }
}
