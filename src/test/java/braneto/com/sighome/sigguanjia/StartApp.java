package braneto.com.sighome.sigguanjia;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import braneto.com.sighome.sigguanjia.network.EnvirmentConfig;
import stubserver.StubServer;

/**
 * The program's start (README): the stand-in server, then the app as Android starts it: SigApplication from the
 * manifest, then the launcher activity. Prints the texts on the screen and writes target/start-screen.png.
 * Not part of the test run; `mvn -q test -Dtest=StartApp` runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        // A fixed port, unlike AppTest's free one, so the start fails if something already listens
        // there.
        StubServer server = new StubServer().start(StubServer.DEFAULT_PORT);
        try {
            EnvirmentConfig.setURL(server.url());
            android.content.Context app = RuntimeEnvironment.getApplication();
            // The launcher activity comes from the manifest, as Android resolves it.
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            Activity screen = Robolectric.buildActivity(launcher, launch).setup().get();
            // Gives the first screen two seconds for its loads and any delayed switch.
            Ui.idle(2000);
            System.out.println("app: " + app.getClass().getName() + ", server: " + server.url() + ", screen: " + launcher.getName());
            print(screen.getWindow().getDecorView(), "");
            View root = screen.getWindow().getDecorView();
            // createBitmap throws when the decor view has zero width or height.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The target directory has to exist already.
            try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screen written to target/start-screen.png");
        } finally {
            // Stops the server even when the start fails, which frees the fixed port.
            server.stop();
        }
    }

    private static void print(View v, String indent) {
        // Invisible views and everything under them are skipped.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            TextView t = (TextView) v;
            System.out.println(indent + t.getText());
        } else if (v instanceof TextView && ((TextView) v).getHint() != null) {
            System.out.println(indent + "[" + ((TextView) v).getHint() + "]");
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                // Children keep the same indent, so the output is a flat list of texts.
                print(g.getChildAt(i), indent);
            }
        }
    }
}
