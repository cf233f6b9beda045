package braneto.com.sighome.sigguanjia.equipment;

import static braneto.com.sighome.sigguanjia.service.fragment.WorkbenchTest.row;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import braneto.com.sighome.sigguanjia.AppTest;
import braneto.com.sighome.sigguanjia.MainActivity;
import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.Ui;
import braneto.com.sighome.sigguanjia.customview.transformersLayout.TransformersLayout;
import braneto.com.sighome.sigguanjia.equipment.activity.EquipmentDetailActivity;
import braneto.com.sighome.sigguanjia.equipment.activity.EquipmentListActivity;
import braneto.com.sighome.sigguanjia.equipment.activity.UnlockingActivity;
import org.robolectric.shadows.ShadowDialog;

/** The way to the device screens: workbench grid cell 设备管理, then a room of the list. */
public abstract class EquipmentPaths extends AppTest {

    /** Opens 设备管理 from the workbench grid, as the user does, and waits for the rooms. */
    protected EquipmentListActivity deviceList() {
        MainActivity main = openMain();
        RecyclerView grid = (RecyclerView) ((TransformersLayout) main.findViewById(R.id.tl_layout)).getChildAt(0);
        Ui.waitFor("the grid", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 9);
        for (int i = 0; i < 9; i++) {
            View cell = row(grid, i);
            if ("设备管理".contentEquals(((TextView) cell.findViewById(R.id.tv_function_content)).getText())) {
                cell.performClick();
                break;
            }
        }
        EquipmentListActivity list = Ui.launchNext(EquipmentListActivity.class);
        RecyclerView rv = list.findViewById(R.id.rv_list);
        Ui.waitFor("the rooms", () -> rv.getAdapter().getItemCount() == 3);
        return list;
    }

    /** Opens the room at that row of the device list. */
    protected EquipmentDetailActivity room(EquipmentListActivity list, int position) {
        row(list.findViewById(R.id.rv_list), position).performClick();
        EquipmentDetailActivity detail = Ui.launchNext(EquipmentDetailActivity.class);
        Ui.waitFor("the room's devices", () -> detail.findViewById(R.id.rl_water).getVisibility() == View.VISIBLE
                && "抄表".contentEquals(((TextView) detail.findViewById(R.id.tv_water_get_num)).getText())
                && "抄表".contentEquals(((TextView) detail.findViewById(R.id.tv_elec_get_num)).getText()));
        return detail;
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static View dialogView(Dialog d, int id) {
        return d.findViewById(id);
    }


    /** The room's lock screen, opened from the lock's menu (开锁) in the room's devices. */
    protected UnlockingActivity lockOf(int roomRow) {
        EquipmentDetailActivity detail = room(deviceList(), roomRow);
        Ui.click(detail, R.id.lock_more);
        Dialog menu = ShadowDialog.getLatestDialog();
        org.junit.Assert.assertTrue("menu is " + menu, menu instanceof braneto.com.sighome.sigguanjia.test.BottomSelectDialog);
        row(menu.findViewById(R.id.rv_select), 0).performClick();
        UnlockingActivity lock = Ui.launchNext(UnlockingActivity.class);
        Ui.waitFor("the lock's state", () -> server.last("GET", "/device/detail/apart") != null);
        Ui.idle(300);
        return lock;
    }

    /** Runs the main looper's delayed work (a dialog's closing step) up to that time ahead. */
    protected static void later(long millis) {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }
}
