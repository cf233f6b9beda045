/*
 * Runs a firmware update over an open BLE connection through the otaManager library. executeAction
 * checks that the GATT exposes the OTA service, otaStart begins the transfer, and a background
 * thread then polls progress every 100 ms. Progress and errors go to the static mHandler, which
 * repackages them as what=8 messages on SIGLockApi's result handler. The caller must feed GATT
 * write completions into result() and OTA notifications into otaGetResult so otaManager can move
 * on. mStopUpdate is shared by the polling thread and these callbacks to end polling, and
 * disconnect restarts BluetoothService for another try when progress stayed below 99.
 */
package braneto.com.sighomesdk.service.cmd;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.quintic.libota.BluetoothLeInterface;
import com.quintic.libota.bleGlobalVariables;
import com.quintic.libota.otaManager;

import braneto.com.sighomesdk.SIGLockApi;
import braneto.com.sighomesdk.service.BluetoothService;
import braneto.com.sighomesdk.service.bluetooth.BluetoothLeClass;

public class OTAUpdateAction implements CmdInterface {

	private final String TAG = "OTAUpdateAction";
	/**
	 * Static, so it keeps the last reported progress across instances; disconnect reads it to
	 * decide whether to retry.
	 */
	private static int percent = 0;

	// OTA response
	public static final int UPDATE_DATA = 1;
	/**
	 * Message what codes posted by SendUpdateMsg and matched in mHandler's switch.
	 */
	public static final int ERROR_CODE = 2;
	public static final int CANCEL_DATA = 3;

	private boolean mConnected = false;

	/**
	 * Set by executeAction and then used by isOtaServiceSupported and startOtaUpdate, so
	 * executeAction must run first.
	 */
	private static BluetoothGatt mBluetoothGatt = null;
	private otaManager updateManager = new otaManager();
	/**
	 * Ends the polling loop; it is set on a poll failure, a GATT write error, 100% progress or
	 * disconnect.
	 */
	private boolean mStopUpdate = false;

	public String mac;
	String filename;
	String filepath;

	public OTAUpdateAction(String mac, String filename, String filepath) {
		this.mac = mac;
		this.filename = filename;
		this.filepath = filepath;
	}


	@Override
	public void executeAction(BluetoothLeClass mBLE, BluetoothGattCharacteristic mBleCatCha) {
		mBluetoothGatt = mBLE.getmBluetoothGatt();
		if (!isOtaServiceSupported()) {
			// The service check failed: -15 goes out as the obj of a what=8 message and the link
			// is dropped.
			sendFailed(-15);
			mBluetoothGatt.disconnect();
			return;
		}

		startOtaUpdate(filename);
	}

	public void sendFailed(int state) {
		Message msg = SIGLockApi.getInstance().mResultHandler.obtainMessage(8);
		msg.obj = state;
		SIGLockApi.getInstance().mResultHandler.sendMessage(msg);
	}

	@Override
	public boolean isReConnect() {
		return false;
	}

	@Override
	public void notifyResult(byte[] result) {

	}

	@Override
	public void setDynamicKey(byte[] mDynamicKey) {

	}

	@Override
	public void setNoReconnect() {

	}

	/**
	 * The no-argument Handler binds to the Looper of the thread that first loads this class.
	 */
	public static Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			if (Thread.currentThread().isInterrupted())
				return;

			switch (msg.what) {
				case UPDATE_DATA:
					// Indices as read here: [0] percent, [1] byte rate, [2] elapsed time; obj 0
					// marks a progress report, while the error branch below uses obj 2 plus an
					// extra_error string.
					int[] dataArray = msg.getData().getIntArray("UPDATE_DATA");
					percent=dataArray[0];
					int mByteRate = dataArray[1];
					int mElapsedTime = dataArray[2];
					Message msg2 = SIGLockApi.getInstance().mResultHandler.obtainMessage(8);
					msg2.obj = 0;
					Bundle bundle2 = new Bundle();
					bundle2.putInt("extra_percent", percent);
					bundle2.putInt("extra_byterate", mByteRate);
					bundle2.putInt("extra_elapsedtime", mElapsedTime);
					bundle2.putInt("extra_ota_progress", percent);
					msg2.setData(bundle2);
					SIGLockApi.getInstance().mResultHandler.sendMessage(msg2);
					break;
				case ERROR_CODE:
					Message msg1 = SIGLockApi.getInstance().mResultHandler.obtainMessage(8);
					msg1.obj = 2;
					Bundle bundle1 = new Bundle();
					bundle1.putString("extra_error", msg.getData().getString("ERROR_CODE"));
					msg1.setData(bundle1);
					SIGLockApi.getInstance().mResultHandler.sendMessage(msg1);

					break;
			}
		}

	};

	Runnable update = new Runnable() {
		@Override
		public void run() {
			int[] OtaDataArray = new int[8];

			// InterruptedException is only printed, and an interrupted thread skips polling
			// without leaving the loop, so only mStopUpdate ends it.
			while (!mStopUpdate) {
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				if (Thread.currentThread().isInterrupted()) {
					continue;
				}

				// otaGetProcess fills OtaDataArray in place; any result other than success stops
				// the manager and reports "other".
				bleGlobalVariables.otaResult ret = updateManager.otaGetProcess(OtaDataArray);
				if (ret == bleGlobalVariables.otaResult.OTA_RESULT_SUCCESS) {
					SendUpdateMsg(UPDATE_DATA,"UPDATE_DATA",OtaDataArray);
				} else {
					updateManager.otaStop();
					mStopUpdate = true;
					SendUpdateMsg(ERROR_CODE,"ERROR_CODE","other");
					break;
				}
			}
		}
	};

	/**
	 * GATT write callback: success lets otaManager send its next chunk, while failure reports the
	 * status, for example 133 gives "Gatt write fail,errCode:133", and stops polling.
	 */
	public void result(int status, String uuid, String data) {

		if (status == BluetoothGatt.GATT_SUCCESS) {
			updateManager.notifyWriteDataCompleted();
		} else {
			SendUpdateMsg(ERROR_CODE,"ERROR_CODE","Gatt write fail,errCode:" + String.valueOf(status));
			mStopUpdate = true;
		}
	}

	private boolean isOtaServiceSupported() {
		BluetoothGattService gattService = mBluetoothGatt.getService(bleGlobalVariables.UUID_QUINTIC_OTA_SERVICE);
		if (gattService == null) {
			return false;
		}
		return true;
	}


	private void startOtaUpdate(final String filename) {

		Log.e(TAG, "filename=====" + filename);

		// The wrapper binds the GATT before otaStart so otaManager has a link to write through.
		updateInstance OTAupdateInstance = new updateInstance();
		OTAupdateInstance.bleInterfaceInit(mBluetoothGatt);
		bleGlobalVariables.otaResult ret = updateManager.otaStart(filename, OTAupdateInstance);
		if (ret == bleGlobalVariables.otaResult.OTA_RESULT_SUCCESS) {
			// Polling starts only if otaStart succeeded; otherwise the failure is reported as an error.
			new Thread(update).start();
		} else {
			SendUpdateMsg(ERROR_CODE,"ERROR_CODE","other");
		}
	}

	private class updateInstance extends BluetoothLeInterface {
		public boolean bleInterfaceInit(BluetoothGatt Gatt) {
			return super.bleInterfaceInit(Gatt);
		}
	}


	private static String generateDisplayMsg(String otamsg,int mByteRate,int mElapsedTime){
		return new String(otamsg + "\n" + mByteRate + " s" + "\n" + mElapsedTime + " Bps");
	}

	private void SendUpdateMsg(int type,String key,int[] dataArray){
		Message msg = new Message();
		msg.what = type;
		msg.getData().putIntArray(key, dataArray);
		Log.e("BluetoothService","mPercent==="+dataArray[0] + "mByteRate===" + dataArray[1] + "mElapsedTime===" +dataArray[2]);
		if(mHandler != null){
			mHandler.sendMessage(msg);
		}
		// stop polling once the transfer has finished
		if(dataArray[0] == 100){
			mStopUpdate = true;
		}
	}


	/**
	 * Reports errors only; callers set mStopUpdate themselves where needed.
	 */
	private void SendUpdateMsg(int type,String key,String dataStr){
		Message msg = new Message();
		msg.what = type;
		msg.getData().putString(key, dataStr);
		if(mHandler != null){
			mHandler.sendMessage(msg);
		}
	}




	private void otaError2String(bleGlobalVariables.otaResult ret) {
	}

	/**
	 * Passes the raw characteristic value to otaManager, which needs every notification from the
	 * OTA characteristic.
	 */
	public void otaGetResult(BluetoothGattCharacteristic characteristic) {
		updateManager.otaGetResult(characteristic.getValue());
	}

	/**
	 * Stops polling; if progress is under 99, for example a drop at 45%, it waits 2 s and restarts
	 * BluetoothService with cmdid 8 and the same mac to run the update again.
	 */
	public void disconnect() {
		mConnected = false;
		mStopUpdate = true;
		Log.e("blue" , "断开连接已传" + percent);
		if (percent<99) {
			new Thread(){
				@Override
				public void run() {
					super.run();
					try {
						Thread.sleep(2 * 1000);
					} catch (Exception e) {
						e.printStackTrace();
					}
					Intent intent = new Intent();
					intent.putExtra("cmdid", 8);
					intent.putExtra("filepath", filename);
					intent.putExtra("filename", filepath);
					intent.putExtra("mac", mac);
					intent.setClass(SIGLockApi.getInstance().getContext(), BluetoothService.class);
					SIGLockApi.getInstance().getContext().startService(intent);
				}
			}.start();
		}
	}
}
