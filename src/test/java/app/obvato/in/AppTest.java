/*
 * Robolectric checks that the generated R ids, the manifest and the themes agree: each nested R
 * field must resolve to a resource of its own type and name, the app must carry R's label, icon
 * and theme, and the themes must resolve colour attributes to the colours R names.
 */
package app.obvato.in;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.util.TypedValue;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
  private final Context context = RuntimeEnvironment.getApplication();
  private final Resources res = context.getResources();

  @Test
  public void everyIdInRResolvesToItsOwnResource() throws Exception {
    int count = 0;
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getDeclaredFields()) {
        String expected = type.getSimpleName() + "/" + field.getName();
        String name = res.getResourceName(field.getInt(null));
        // The resource name has the form "package:type/entry", so this keeps the part after the
        // colon and turns dots into underscores, e.g. "style/Theme.App.SplashScreen" becomes
        // "style/Theme_App_SplashScreen".
        assertEquals(expected, name.substring(name.indexOf(':') + 1).replace('.', '_'));
        count++;
      }
    }
    // Adding or removing any resource changes this total, so the test fails until the number is
    // updated.
    assertEquals(56, count);
  }

  @Test
  public void appStartsFromItsManifest() {
    ApplicationInfo info = context.getApplicationInfo();
    assertEquals(res.getString(R.string.app_name), info.loadLabel(context.getPackageManager()).toString());
    assertEquals(R.mipmap.ic_launcher, info.icon);
    assertEquals(R.style.AppTheme, info.theme);
  }

  @Test
  public void themesGiveTheColoursThatRNames() {
    assertEquals(R.color.colorPrimary, attr(R.style.AppTheme, android.R.attr.colorPrimary));
    assertEquals(R.color.colorPrimaryDark, attr(R.style.AppTheme, android.R.attr.colorPrimaryDark));
    assertEquals(R.color.splashscreen_background,
        attr(R.style.Theme_App_SplashScreen, android.R.attr.windowBackground));
  }

  private int attr(int style, int attr) {
    Resources.Theme theme = res.newTheme();
    theme.applyStyle(style, true);
    TypedValue value = new TypedValue();
    // Passing true follows references, so resourceId names the final resource rather than an
    // intermediate attribute.
    theme.resolveAttribute(attr, value, true);
    return value.resourceId;
  }
}
