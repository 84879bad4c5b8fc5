/*
 * Clears SingletonHelper's static sSoleInstance by reflection before the real start-up runs.
 */
package live.face.beauty;

import java.lang.reflect.Field;

import live.face.beauty.helpers.SingletonHelper;

/**
 * Robolectric starts this in place of MainBaseApplication in every test, by its name. The
 * process-wide SingletonHelper outlives a test, so each test starts from a new one.
 */
public class TestMainBaseApplication extends MainBaseApplication {

    @Override
    public void onCreate() {
        try {
            Field instance = SingletonHelper.class.getDeclaredField("sSoleInstance");
            instance.setAccessible(true);
            // The field is static, so the target is null. Clearing it before super.onCreate means
            // start-up meets no helper left by an earlier test.
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
