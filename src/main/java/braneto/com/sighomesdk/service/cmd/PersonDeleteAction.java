/*
 * Sends the lock a command to delete one user, identified by a numeric user id, using one of two
 * wire formats chosen by the characteristic's UUID. For the UUID checked below, the id fills the
 * first 4 bytes of a 16-byte block that is AES-encrypted with DEFAULT_CODE_HEAD plus the
 * colon-free MAC and written in fragments with command id 0x0f. Any other characteristic gets a
 * 10-byte info header with NEW_BLE_PERSON_DELETE followed by the encrypted block in one write.
 * Either result() or notifyResult() ends the action and posts message 23 to mResultHandler.
 */
package braneto.com.sighomesdk.service.cmd;

import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Message;

import java.util.Arrays;

import braneto.com.sighomesdk.SIGLockApi;
import braneto.com.sighomesdk.common.StringUtils;
import braneto.com.sighomesdk.config.SdkConfig;
import braneto.com.sighomesdk.service.AESHelper;
import braneto.com.sighomesdk.service.bluetooth.BluetoothLeClass;
import braneto.com.sighomesdk.service.entity.BleResponse;
import braneto.com.sighomesdk.utils.BlueboothUtils;

public class PersonDeleteAction  implements CmdInterface {

    private String mUserid;
    private boolean isEnd = false;
    private static final int NEW_BLE_PERSON_DELETE = 0x74; //删除用户

    /**
     * devicetoken is not stored; userId must parse as an int.
     */
    public PersonDeleteAction(String devicetoken, String userId) {
        mUserid = userId;
    }

    @Override
    public void executeAction(BluetoothLeClass bluetoothLeClass, BluetoothGattCharacteristic BleCatCha) {
        String mac = bluetoothLeClass.getmBluetoothDeviceAddress().replace(":", "").toString();
        if (BleCatCha.getUuid().toString().toLowerCase().equals("d44bc439-abfd-45a2-b575-925416129901")) {
            byte[] result = new byte[16];
            // Zero-pads the id to 8 characters, e.g. "45" becomes "00000045", which parses back to
            // 45.
            final int count = 8 - mUserid.length();
            for (int i = 0; i < count; i++) {
                mUserid = "0" + mUserid;
            }
            byte[] useridbyte = StringUtils.int2byte(Integer.valueOf(mUserid));
            System.arraycopy(useridbyte, 0, result, 0, 4);
            // Only bytes 0-3 carry the user id; the other 12 bytes stay zero before encryption.
            byte[] encr = AESHelper.encrypt(result, SdkConfig.DEFAULT_CODE_HEAD + mac);
            // Ceiling division into 16-byte fragments; the last fragment holds the remainder.
            int fragmentCount = 0;
            if (encr.length % 16 == 0) {
                fragmentCount = encr.length / 16;
            } else {
                fragmentCount = encr.length / 16 + 1;
            }
            for (int i = 0; i < fragmentCount; i++) {
                byte[] fragment;
                if (i == fragmentCount - 1) {
                    fragment = Arrays.copyOfRange(encr, i * 16, encr.length);
                } else {
                    fragment = Arrays.copyOfRange(encr, i * 16, i * 16 + 16);
                }
                byte[] packet = new byte[fragment.length + 4];
                // Header byte 0 packs fragment length minus one with a multi-fragment flag; byte 1
                // is command id 0x0f; byte 2 a fragment id; byte 3 the fragment index.
                packet[0] = BlueboothUtils.getHeaderByte(0, fragment.length - 1, fragmentCount > 1);
                packet[1] = BlueboothUtils.getCmdidByte(0X0f);
                packet[2] = (byte) BlueboothUtils.getFragmentid();
                packet[3] = (byte) i;
                System.arraycopy(fragment, 0, packet, 4, fragment.length);
                BleCatCha.setValue(packet);
                bluetoothLeClass.writeCharacteristic(BleCatCha);
            }
        } else {
            //发送第一道指令
            byte[] info = new byte[10];
            // Info header layout: byte 0 fragment id, byte 1 is 1, byte 2 NEW_BLE_PERSON_DELETE,
            // bytes 4-7 current Unix seconds truncated to int, bytes 3, 8 and 9 zero.
            info[0] = (byte) BlueboothUtils.getFragmentid();
            info[2] = (byte) NEW_BLE_PERSON_DELETE;
            byte[] time = StringUtils.int2byte((int) (System.currentTimeMillis()/1000));
            System.arraycopy(time,0,info,4,time.length);
            info[8] = (byte) 0x00;
            byte[] command = new byte[16];
				info[1] = (byte) 1;
				System.arraycopy(StringUtils.int2byte(Integer.valueOf(mUserid)),0,command,0,4);
				command = AESHelper.encrypt(command, SdkConfig.DEFAULT_CODE_HEAD + mac);
            // The 10-byte header and the encrypted body go out together in a single unfragmented
            // write.
            byte[] copmcomand = new byte[command.length+10];
            System.arraycopy(info,0,copmcomand,0,10);
            System.arraycopy(command,0,copmcomand,10,command.length);
            BleCatCha.setValue(copmcomand);
            bluetoothLeClass.writeCharacteristic(BleCatCha);
        }
    }

    @Override
    public void result(int status, String device, String macaddress) {
        // Any write status ends the action, since delete has no follow-up step.
        isEnd = true;
        sendSetCodeResult(status);
    }

    private void sendSetCodeResult(int status) {
        Message message = Message.obtain(SIGLockApi.getInstance().mResultHandler,
                23, status);
        SIGLockApi.getInstance().mResultHandler.sendMessage(message);
    }

    @Override
    public boolean isReConnect() {
        // Stays true until a result has been reported or setNoReconnect was called.
        return !isEnd;
    }

    @Override
    public void setNoReconnect() {
        isEnd = true;
    }

    @Override
    public void setDynamicKey(byte[] dynamicKey) {

    }

    @Override
    public void notifyResult(byte[] result) {
        // Reports the errcode parsed from the lock's reply under message code 23, the same code
        // result() uses.
        BleResponse response = BleResponse.toBleResponse(result);
        isEnd = true;
        sendSetCodeResult(response.errcode);
    }
}
