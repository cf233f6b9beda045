/*
 * Opens a lock over BLE by sending its key, then hands off to ReadOpenRecordAction to read the
 * open record. executeAction picks the path by characteristic UUID. On the first, the key,
 * AES-encrypted when a dynamic key was set, is written in 16-byte fragments. Otherwise
 * requestAESData asks the lock for a session key; notifyResult decrypts it and openDoorRequest
 * sends the encrypted open command. Outcomes arriving through result or notifyResult are posted to
 * SIGLockApi's result handler, and after a successful open, calls are forwarded to mAction. isEnd
 * records that an answer arrived, which governs reconnect and the disconnect report.
 */
package braneto.com.sighomesdk.service.cmd;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import java.util.Arrays;
import java.util.UUID;

import braneto.com.sighomesdk.SIGLockApi;
import braneto.com.sighomesdk.common.DataUtils;
import braneto.com.sighomesdk.common.StringUtils;
import braneto.com.sighomesdk.entity.req.KeyListBean;
import braneto.com.sighomesdk.service.AESHelper;
import braneto.com.sighomesdk.service.bluetooth.BluetoothLeClass;
import braneto.com.sighomesdk.service.entity.OpenResponse;
import braneto.com.sighomesdk.utils.BlueboothUtils;

public class OpenAction implements CmdInterface {
	public boolean mIsAutoOpen = false;
	private String mMac;
	private String mBluekey;
	private String mName;
	public String mDeviceid;
	private BluetoothLeClass mBLE;
	private BluetoothGattCharacteristic mBleCatCha;
	/**
	 * Session key decrypted with the key list's aes_key, filled by setDynamicKey or by the 0x77
	 * reply in notifyResult.
	 */
	private byte[] mdynamicKey;
	/**
	 * Created only after a successful open; from then on setDynamicKey, result and the fragment
	 * path of executeAction forward to it.
	 */
	private ReadOpenRecordAction mAction;
	private String deviceVersion;
	private String deviceElec;
	/**
	 * True once any answer arrives or setNoReconnect runs; while false, isReConnect returns true
	 * and disconnectedAction reports status 1.
	 */
	private boolean isEnd = false;
	private String mBlekeyid;

	private KeyListBean mBlekey;
	BluetoothGattService mBleGatservice;
	BluetoothGattCharacteristic mRecordBleCatCha;

	/**
	 * Command ids written into header byte 2 and compared with OpenResponse.cmdid.
	 */
	private static final int NEW_BLE_GET_AES = 0x77;
	private static final int NEW_BLE_OPEN_CMD = 0x67;
	public static int count = 0;

	public OpenAction(String mac, String bluekey, String name, String mDeviceid, KeyListBean mBlekey, boolean mIsAutoOpen) {
		mMac = mac;
		mBluekey = bluekey;
		mName = name;
		this.mDeviceid = mDeviceid;
		this.mBlekey = mBlekey;
		this.mIsAutoOpen = mIsAutoOpen;
	}

	@Override
	public void setDynamicKey(byte[] mDynamicNO) {
		if (mAction != null) {
			mAction.setDynamicKey(mDynamicNO);
		} else {
			// Needs mBlekey and its keys to be non-null.
			mdynamicKey = AESHelper.decrypt(mDynamicNO, mBlekey.getKeys().getAes_key());
		}
	}

	@Override
	public void executeAction(BluetoothLeClass mBLE, BluetoothGattCharacteristic mBleCatCha) {
		this.mBLE = mBLE;
		this.mBleCatCha = mBleCatCha;

		if (mBleCatCha.getUuid().toString().toLowerCase().equals("d44bc439-abfd-45a2-b575-925416129901")) {
			if (mAction != null) {
				mAction.executeAction(mBLE, mBleCatCha);
				return;
			} else {
				this.mBLE = mBLE;
				this.mBleCatCha = mBleCatCha;
			}
			Log.e("openkey", "sending open key");
			// Key bytes use the platform default charset; with no dynamic key they are sent
			// unencrypted.
			byte[] aesorg = mBluekey.getBytes();

			if (mdynamicKey != null && mdynamicKey.length > 0) {

				try {
					aesorg = AESHelper.encrypt(aesorg, mdynamicKey);
				} catch (Exception e) {
					e.printStackTrace();
					// Encryption failure is posted as what=104 with the auto-open flag and the
					// device looked up by mDeviceid.
					Message msg = SIGLockApi.getInstance().mResultHandler.obtainMessage(104);

					Bundle bundle1 = new Bundle();
					bundle1.putBoolean("extra_isopen", mIsAutoOpen);
					bundle1.putSerializable("extra_device", DataUtils.mDevicesMap.get(mDeviceid));
					msg.setData(bundle1);
					SIGLockApi.getInstance().mResultHandler.sendMessage(msg);
					return;
				}
			}

			// Ceiling division: a 20-byte key gives 2 fragments of 16 and 4 bytes, a 32-byte key
			// exactly 2.
			int fragmentCount = 0;
			if (aesorg.length % 16 == 0) {
				fragmentCount = aesorg.length / 16;
			} else {
				fragmentCount = aesorg.length / 16 + 1;
			}

			mBleGatservice = mBLE.getmBluetoothGatt().getService(
				UUID.fromString("00005a2d-0000-1000-8000-00805f9b34fb"));
			// Looked up here and read after a successful open; when null, the cmd byte flag is
			// false and the record step is fed 0xFF instead.
			mRecordBleCatCha = mBleGatservice
				.getCharacteristic(UUID
					.fromString("d44bc439-abfd-45a2-b575-925416129905"));

			// send the key in 16-byte fragments, each prefixed with a 4-byte header
			for (int i = 0; i < fragmentCount; i++) {
				byte[] fragment = null;
				if (i == fragmentCount - 1) {
					fragment = Arrays.copyOfRange(aesorg, i * 16, aesorg.length);
				} else {
					fragment = Arrays.copyOfRange(aesorg, i * 16, i * 16 + 16);
				}

				// Frame is header byte, cmd byte for 0x03, fragment id, fragment index i, then the
				// payload; the second fragment of a 20-byte key is 8 bytes with index 1.
				byte[] commData = new byte[fragment.length + 4];
				commData[0] = BlueboothUtils.getHeaderByte(0, fragment.length - 1,
					fragmentCount > 1 ? true : false);
				commData[1] = BlueboothUtils.getCmdidByte(0x03, mRecordBleCatCha == null ? false : true);
				commData[2] = (byte) BlueboothUtils.getFragmentid();

				commData[3] = (byte) i;

				System.arraycopy(fragment, 0, commData, 4, fragment.length);
				mBleCatCha.setValue(commData);
				mBLE.writeCharacteristic(mBleCatCha);
			}
		} else {
			requestAESData();
		}

	}

	/**
	 * Builds a 10-byte frame: [fragment id, 0, 0x77, 0], a 4-byte seconds timestamp from int2byte,
	 * then 0x01 and 0.
	 */
	private void requestAESData() {
		byte[] data = new byte[6];
		byte[] fragmentbyte = new byte[]{(byte) BlueboothUtils
			.getFragmentid(), 0, (byte) NEW_BLE_GET_AES, 0};
		byte[] time = StringUtils.int2byte((int) (System.currentTimeMillis() / 1000));
		System.arraycopy(time, 0, data, 0, time.length);
		data[4] = 0x01;
		data[5] = 0;
		byte[] commData = new byte[fragmentbyte.length + data.length];
		System.arraycopy(fragmentbyte, 0, commData, 0, 4);
		System.arraycopy(data, 0, commData, 4, fragmentbyte.length + data.length - 4);

		byte sendData[] = new byte[commData.length];
		System.arraycopy(commData, 0, sendData, 0, commData.length);
		mBleCatCha.setValue(sendData);
		mBLE.writeCharacteristic(mBleCatCha);
		StringUtils.bytesToHexString(sendData);
	}

	/**
	 * An empty key means there is nothing to report, which includes after a success has cleared
	 * mBluekey; with no answer yet it reports status 1 with the last known version and battery
	 * values.
	 */
	public void disconnectedAction() {
		if (TextUtils.isEmpty(mBluekey)) {
			return;
		}
		if (!isEnd) {
			sendOpenResult(1, deviceVersion, deviceElec);
		}
	}


	@Override
	public void result(int status, String uuid, String data) {
		// Stored even when forwarding, so a later disconnect report carries the latest values.
		deviceVersion = uuid;
		deviceElec = data;

		if (mAction != null) {
			mAction.result(status, uuid, data);
			return;
		}
		isEnd = true;

        // Both branches post the result while the key is still set; success then clears mBluekey
        // so no second report goes out, and starts the record read, whose read callback reaches
        // mAction through result.
        if (status != 0) {
            if (mBluekey != null) {
                sendOpenResult(status, uuid, data);
            }
        } else {
            if (mBluekey != null) {
                sendOpenResult(status, uuid, data);
            }
            showSuccessNoftifycation();
            mBluekey = null;
            if (mAction == null) {
                mAction = new ReadOpenRecordAction(mMac, mDeviceid);
                mAction.setIsresponse(false);
                if (mRecordBleCatCha == null) {
                    mAction.result(0xFF, "", "");
                } else {
                    mBLE.readCharacteristic(mRecordBleCatCha);
                }
            }
        }
    }

    /**
     * Auto-open results go out as what=106, manual ones as what=3; obj is the status and the
     * device is looked up by the lowercased mac.
     */
    private void sendOpenResult(int status, String uuid, String data) {
        if (mIsAutoOpen) {
            Message msg = SIGLockApi.getInstance().mResultHandler.obtainMessage(106);
            msg.obj = status;
            Bundle bundle1 = new Bundle();
            bundle1.putSerializable("extra_device", DataUtils.mDevicesMap.get(mMac.toLowerCase()));
            bundle1.putSerializable("extra_version", uuid);
            bundle1.putSerializable("extra_elec", data);
            msg.setData(bundle1);
            SIGLockApi.getInstance().mResultHandler.sendMessage(msg);
        } else {
            Message msg = SIGLockApi.getInstance().mResultHandler.obtainMessage(3);
            msg.obj = status;
            Bundle bundle1 = new Bundle();
            bundle1.putSerializable("extra_device", DataUtils.mDevicesMap.get(mMac.toLowerCase()));
            bundle1.putSerializable("extra_version", uuid);
            bundle1.putSerializable("extra_elec", data);
            msg.setData(bundle1);
            SIGLockApi.getInstance().mResultHandler.sendMessage(msg);
        }

    }

    private void showSuccessNoftifycation() {
    }

    @Override
    public boolean isReConnect() {
        // Reconnect is requested only until some answer has arrived.
        if (isEnd) {
            return false;
        } else {
            return true;
        }
    }


    @Override
	public void setNoReconnect() {
		isEnd = true;
	}

	@Override
	public void notifyResult(byte[] bytes) {
		OpenResponse openResponse = OpenResponse.toDeviceInitResponse(bytes);
		Log.e("Blue","开门搜到数据=="+openResponse.cmdid);
		// A 0x77 reply carries the session key: its first 16 customData bytes are decrypted and
		// the open command follows.
		if (openResponse.cmdid == NEW_BLE_GET_AES) {
			byte[] key = new byte[16];
			System.arraycopy(openResponse.customData, 0, key, 0, 16);
			mdynamicKey = AESHelper.decrypt(key, mBlekey.getKeys().getAes_key());
			openDoorRequest();
		} else {
			isEnd = true;

			deviceVersion = openResponse.version;
			// Any other command id is the final answer, and the battery value is kept as a string
			// for the result bundle.
			deviceElec = "" + openResponse.elec;
			Log.e("open","end");
			if (openResponse.errcode != 0) {
				if (mBluekey != null) {
					sendOpenResult(openResponse.errcode, deviceVersion, deviceElec);
				}
			} else {
				if (mBluekey != null) {
					sendOpenResult(openResponse.errcode, deviceVersion, deviceElec);
				}
				showSuccessNoftifycation();
				mBluekey = null;
				if (mAction == null) {
					mAction = new ReadOpenRecordAction(mMac, mDeviceid);
					mAction.setIsresponse(false);
					if (mRecordBleCatCha == null) {
						mAction.result(0xFF, "", "");
					} else {
						mBLE.readCharacteristic(mRecordBleCatCha);
					}
				}
			}
		}
	}

	private void openDoorRequest() {
		// With no session key the open cannot be encrypted, so what=104 is posted instead.
		if (mdynamicKey == null || mdynamicKey.length == 0) {
			Message msg = SIGLockApi.getInstance().mResultHandler.obtainMessage(104);

			Bundle bundle1 = new Bundle();
			bundle1.putBoolean("extra_isopen", mIsAutoOpen);
			bundle1.putSerializable("extra_device", DataUtils.mDevicesMap.get(mDeviceid));
			msg.setData(bundle1);
			SIGLockApi.getInstance().mResultHandler.sendMessage(msg);
			return;
		}
		// 10-byte plain header followed by the encrypted 32-byte key block
		byte[] fragmentbyte = new byte[10];
		// Header layout: [0] fragment id, [1] 0x02, [2] 0x67, [3] 0, [4..7] seconds timestamp, [8]
		// and [9] 0.
		fragmentbyte[0] = (byte) BlueboothUtils.getFragmentid();
		fragmentbyte[2] = (byte) NEW_BLE_OPEN_CMD;
		byte[] time = StringUtils.int2byte((int) (System.currentTimeMillis() / 1000));
		System.arraycopy(time, 0, fragmentbyte, 4, time.length);
		fragmentbyte[8] = 0x00;
		byte[] data = new byte[32];
		fragmentbyte[1] = 0x02;
		byte[] keydata = mBluekey.getBytes();
		// The key is zero-padded into the 32-byte block; a key longer than 32 bytes makes
		// arraycopy throw.
		System.arraycopy(keydata, 0, data, 0, keydata.length);
		data[16] = 0;
		data = AESHelper.encrypt(data, mdynamicKey);
		byte[] commData = new byte[data.length + 10];
		System.arraycopy(fragmentbyte, 0, commData, 0, 10);
		System.arraycopy(data, 0, commData, 10, data.length);

		mBleCatCha.setValue(commData);
		mBLE.writeCharacteristic(mBleCatCha);

	}

}
