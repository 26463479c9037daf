// Starts the app here: the launcher activity under Robolectric (the host on this machine), with
// the backend stand-in on a free localhost port. Prints each screen it shows (activity class and
// visible texts), the items of its menu, and saves a PNG screenshot of the last one to target/start-screen.png.
// Run: mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
package stubs.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evmero.kidsecure.TestBackend;
import com.evmero.kidsecure.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.backend.StandInBackend;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        StandInBackend backend = TestBackend.start();
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        show(activity);
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                break;
            }
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, next).setup().get();
            show(activity);
        }
        View menuButton = activity.findViewById(com.evmero.kidsecure.R.id.menuButton);
        if (menuButton != null) {
            menuButton.performClick();
            List<String> items = new ArrayList<>();
            collect(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), items);
            System.out.println("MENU " + items);
        }
        screenshot(activity.getWindow().getDecorView(), new File("target/start-screen.png"));
        backend.stop();
    }

    static void show(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("SCREEN " + activity.getClass().getName() + " " + texts);
    }

    static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    static void screenshot(View root, File file) {
        try {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("SCREENSHOT " + file.getPath());
        } catch (Throwable e) {
            System.out.println("SCREENSHOT not taken: " + e);
        }
    }
}
