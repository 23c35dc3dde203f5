package hCue.doctorLite;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README): runs the app as the phone would from its launcher activity, SplashScreen,
 * against the replacement backend, follows each activity it starts, prints the screen in front
 * and writes it to target/screen.png. Kept out of the plain test run (pom: surefire excludes).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTest {

    @Test
    public void start() throws Exception {
        Activity front = Robolectric.buildActivity(SplashScreen.class).setup().get();
        for (int i = 0; i < 5; i++) {
            try {
                front = next(front);
            } catch (AssertionError nothingStarted) {
                break;
            }
        }
        System.out.println("Screen in front: " + front.getClass().getName());
        for (String text : texts(front)) System.out.println("  " + text);
        View root = front.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Written: target/screen.png");
    }
}
