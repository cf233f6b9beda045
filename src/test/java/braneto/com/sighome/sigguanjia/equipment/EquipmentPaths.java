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
        // The function grid is the first child of the TransformersLayout.
        RecyclerView grid = (RecyclerView) ((TransformersLayout) main.findViewById(R.id.tl_layout)).getChildAt(0);
        // The seed gives 9 cells; they are scanned by label, so their order does not matter.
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
        // The seed's shop 1 has 7 rooms.
        Ui.waitFor("the rooms", () -> rv.getAdapter().getItemCount() == 7);
        return list;
    }

    /** Opens the room at that row of the device list. */
    protected EquipmentDetailActivity room(EquipmentListActivity list, int position) {
        row(list.findViewById(R.id.rv_list), position).performClick();
        EquipmentDetailActivity detail = Ui.launchNext(EquipmentDetailActivity.class);
        // Both meter buttons reading 抄表 show that the room's details have been applied.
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
        // The message names the dialog that did open if the lock's menu is not the one expected.
        org.junit.Assert.assertTrue("menu is " + menu, menu instanceof braneto.com.sighome.sigguanjia.test.BottomSelectDialog);
        row(menu.findViewById(R.id.rv_select), 0).performClick();
        UnlockingActivity lock = Ui.launchNext(UnlockingActivity.class);
        // The request for the lock's state is awaited, then 300 ms let its answer reach the
        // screen.
        Ui.waitFor("the lock's state", () -> server.last("GET", "/device/detail/apart") != null);
        Ui.idle(300);
        return lock;
    }

    /**
     * Picks a grant's validity on the screen's two time wheels: the start as its picker opens (now), the end one year
     * after the hour its picker proposes, by turning the end picker's year wheel.
     */
    protected static void period(Activity a) {
        Ui.click(a, R.id.tv_start_time);
        braneto.com.sighome.sigguanjia.Pick.confirmTime(a);
        Ui.click(a, R.id.tv_end_time);
        // The first NumberPicker in the window is taken as the end picker's year wheel.
        android.widget.NumberPicker year = Ui.find(a.getWindow().getDecorView(), android.widget.NumberPicker.class);
        int now = year.getValue();
        // NumberPicker.setValue does not notify the listener, so the listener is called by hand as
        // a user's turn would.
        year.setValue(now + 1);
        org.robolectric.Shadows.shadowOf(year).getOnValueChangeListener().onValueChange(year, now, now + 1);
        braneto.com.sighome.sigguanjia.Pick.confirmTime(a);
    }

    private org.robolectric.android.controller.ServiceController<braneto.com.sighomesdk.service.BluetoothService> lockService;
    private int starts;

    /** A SIG lock in range at that address, with Bluetooth on and allowed. */
    protected static lockdevice.SigLock sigLock(String mac, String sn) {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        org.robolectric.Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.BLUETOOTH_CONNECT,
                android.Manifest.permission.BLUETOOTH_SCAN, android.Manifest.permission.ACCESS_FINE_LOCATION);
        android.bluetooth.BluetoothAdapter adapter = app.getSystemService(android.bluetooth.BluetoothManager.class).getAdapter();
        org.robolectric.Shadows.shadowOf(adapter).setEnabled(true);
        return new lockdevice.SigLock(adapter, mac, sn, "00112233445566778899AABBCCDDEEFF", "K7s0123456789ab");
    }

    /** Android's part for the SIG SDK: hands the SDK's service starts to its BluetoothService while 4 s of lock time pass. */
    protected void runLockService() {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        // 40 rounds of 100 ms make the 4 s of lock time.
        for (int i = 0; i < 40; i++) {
            android.content.Intent next;
            while ((next = org.robolectric.Shadows.shadowOf(app).getNextStartedService()) != null) {
                // One service instance is built on the first start, and every later intent goes to
                // it, as the system does.
                if (lockService == null) {
                    lockService = org.robolectric.Robolectric.buildService(braneto.com.sighomesdk.service.BluetoothService.class, next).create();
                }
                // Start ids grow from 1 and are never reused within a test.
                lockService.withIntent(next).startCommand(0, ++starts);
            }
            later(100);
        }
    }

    @org.junit.After
    public void stopLockService() {
        // Tests that never ran the lock service have nothing to destroy.
        if (lockService != null) {
            lockService.destroy();
        }
    }

    /** Runs the main looper's delayed work (a dialog's closing step) up to that time ahead. */
    protected static void later(long millis) {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }
}
