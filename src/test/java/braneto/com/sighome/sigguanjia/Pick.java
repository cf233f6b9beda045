package braneto.com.sighome.sigguanjia;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;

/** Test helper for the pickers the app opens: the photo gallery (PictureSelector) and the time wheel. */
public final class Pick {
    private Pick() {
    }

    /**
     * Grants camera and storage access, taps the add cell of the photo grid (PhotoAddAdapter) and answers the
     * gallery the screen opened with new image files of those names, as the user picking them would.
     */
    public static void photos(Activity screen, RecyclerView grid, String... names) throws IOException {
        // The add cell is the grid's last position.
        RecyclerView.ViewHolder add = grid.findViewHolderForAdapterPosition(grid.getAdapter().getItemCount() - 1);
        // A grid that has never been laid out has no view holders, so it is laid out on a
        // phone-sized screen and looked up again.
        if (add == null) {
            grid.measure(0, 0);
            grid.layout(0, 0, 1080, 1920);
            add = grid.findViewHolderForAdapterPosition(grid.getAdapter().getItemCount() - 1);
        }
        gallery(screen, add.itemView.findViewById(R.id.iv_pic), names);
    }

    /**
     * Grants camera and storage access and lets 0.8 s pass (the gallery ignores an opening within 800 ms of the last),
     * so the next tap that picks a photo opens the gallery at once.
     */
    public static void allowPhotos() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Waiting 800 ms clears the gallery's window for repeated openings.
        Ui.idle(800);
    }

    /**
     * Taps the screen's button that opens the photo gallery and answers the gallery with new image files of those
     * names, as the user picking them would.
     */
    public static void gallery(Activity screen, View button, String... names) throws IOException {
        allowPhotos();
        button.performClick();
        // Lets the click start the gallery activity before it is looked up.
        Ui.idle(50);
        Intent gallery = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Fails unless the started activity belongs to the gallery library; a null intent means
        // nothing opened.
        if (gallery == null || gallery.getComponent() == null || !gallery.getComponent().getClassName().startsWith("com.luck.picture")) {
            throw new AssertionError("expected the photo gallery to open, got " + gallery);
        }
        ArrayList<LocalMedia> picked = new ArrayList<>();
        for (String name : names) {
            // A new directory for each file keeps equal names from overwriting each other.
            File dir = Files.createTempDirectory("photos").toFile();
            File f = new File(dir, name);
            Files.write(f.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
            LocalMedia m = new LocalMedia();
            m.setPath(f.getAbsolutePath());
            // Path and real path are both set to the same file.
            m.setRealPath(f.getAbsolutePath());
            m.setMimeType("image/jpeg");
            picked.add(m);
        }
        Intent result = new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked);
        // Delivered to the screen as the result of the gallery intent it started.
        Shadows.shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, result);
    }

    /** Confirms the time wheel (TimeDatePickerUtils) the screen shows, keeping the time it opened at. */
    public static void confirmTime(Activity screen) {
        // Looked up in the whole window, because the picker is shown inside it rather than in the
        // screen's content.
        View ok = screen.getWindow().getDecorView().findViewById(R.id.btnSubmit);
        if (ok == null) {
            throw new AssertionError("no time picker is showing");
        }
        ok.performClick();
        Ui.idle(50);
    }
}
