/*
 * Holds one door-open record as strings, filled either through the setters or by
 * bytesToSynRecordRequest, which decodes a raw record byte array from a lock. The decoder first
 * reads a common header from the array: a type byte, a 4-byte number, two single bytes and a
 * 4-byte time. The type byte then picks which field receives the number and which open_type code
 * is stored. Some types reread their own offsets instead of using the header values. Every decoded
 * record gets success "1", and an unknown type or an out-of-range card length yields null.
 */
package braneto.com.sighomesdk.entity;

import java.io.Serializable;

import braneto.com.sighomesdk.common.StringUtils;

/**
 * 开门记录
 *
 * ble_key_id：钥匙ID
 * one_time_pw：密码
 * fingerid：指纹编号
 * card_num：卡号
 * open_time：开门成功时间
 */
public class OpenRecordsBean implements Serializable {
    /**
     * The fields are public and also have setters, so values written directly and values written
     * through the setters are the same state.
     */
    public String ble_key_id;
    public String card_num;
    public String cardid;
    public String code_id;
    public String fingerid;
    public String key_mac;
    public String one_time_pw;
    public String open_time;
    public String open_type;
    public String record_type;
    public String source_mac;
    public String success;
    public String getRecord_type() {
		return record_type;
	}
	public void setRecord_type(String record_type) {
		this.record_type = record_type;
	}
	public String getSource_mac() {
		return source_mac;
	}
	public void setSource_mac(String source_mac) {
		this.source_mac = source_mac;
	}
	public String getKey_mac() {
		return key_mac;
	}
	public void setKey_mac(String key_mac) {
		this.key_mac = key_mac;
	}
	public String getBle_key_id() {
        return ble_key_id;
    }

    public void setBle_key_id(String ble_key_id) {
        this.ble_key_id = ble_key_id;
    }

    public String getCode_id() {
        return code_id;
    }

    public void setCode_id(String code_id) {
        this.code_id = code_id;
    }

    public String getFingerid() {
        return fingerid;
    }

    public void setFingerid(String fingerid) {
        this.fingerid = fingerid;
    }

    public String getCardid() {
        return cardid;
    }

    public void setCardid(String cardid) {
        this.cardid = cardid;
    }

    public String getCard_num() {
        return card_num;
    }

    public void setCard_num(String card_num) {
        this.card_num = card_num;
    }

    public String getOpen_type() {
        return open_type;
    }

    public void setOpen_type(String open_type) {
        this.open_type = open_type;
    }

    public String getOne_time_pw() {
        return one_time_pw;
    }

    public void setOne_time_pw(String one_time_pw) {
        this.one_time_pw = one_time_pw;
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public void setOpen_time(String time){
        this.open_time = time;
    }

    public String getOpen_time(){
        return open_time;
    }


    /**
     * Requires rspData to hold at least 11 bytes, because the header (bytes 0 to 10) is read
     * before the switch and a shorter array throws ArrayIndexOutOfBoundsException. Returns null
     * when the type byte matches no case. Example: with type 0x03 and header number 5, the result
     * has cardid "5", open_type "5" and open_time set to the header time.
     */
    public static OpenRecordsBean bytesToSynRecordRequest(byte[] rspData) {
        OpenRecordsBean bean = new OpenRecordsBean();
        int index = 0;
        // Byte 0 is the record type that the switch below dispatches on.
        byte dataCode = rspData[index++];
        byte[] bytes = new byte[4];
        System.arraycopy(rspData, index, bytes, 0, 4);
        index += 4;
        // Bytes 1 to 4 are converted by StringUtils.byteArrayToInt. Cases 0x01 to 0x04 store this
        // number as a decimal string.
        int id = StringUtils.byteArrayToInt(bytes);
        byte second = rspData[index++];
        byte recordId = rspData[index++];
        byte[] bytes1 = new byte[4];
        System.arraycopy(rspData, index, bytes1, 0, 4);
        index += 4;
        // Bytes 7 to 10 give the header time, which is used by types 0x01, 0x02, 0x03 and 0x08.
        int openTime = StringUtils.byteArrayToInt(bytes1);
        switch (dataCode) {
            case 0x01:
                bean.setCode_id(id + "");
                bean.setSuccess("1");
                bean.setOpen_time(openTime + "");
                // The single byte at index 5 is compared with 17 (0x11). That value gives
                // open_type "130", and any other value gives "2".
                if (second == 17) {
                    bean.setOpen_type("130");
                } else {
                    bean.setOpen_type("2");
                }
                break;
            case 0x02:
                bean.setFingerid(id + "");
                bean.setSuccess("1");
                bean.setOpen_time(openTime + "");
                // For fingerprint records, byte 5 equal to 33 (0x21) gives "131", and anything
                // else gives "3".
                if (second == 33) {
                    bean.setOpen_type("131");
                } else {
                    bean.setOpen_type("3");
                }
                break;
            case 0x03:
                bean.setCardid(id + "");
                bean.setSuccess("1");
                bean.setOpen_time(openTime + "");
                bean.setOpen_type("5");
                break;
            case 0x04:
                // 开门时间紧跟在编号之后
                byte[] timeByte = new byte[4];
                // Reads bytes 5 to 8, directly after the number, instead of the header time at 7
                // to 10. For this type the two single header bytes therefore form part of the
                // time.
                System.arraycopy(rspData, 5, timeByte, 0, 4);
                int codeOpenTime = StringUtils.byteArrayToInt(timeByte);
                bean.setCode_id(id + "");
                bean.setSuccess("1");
                bean.setOpen_time(codeOpenTime + "");
                bean.setOpen_type("2");
                break;
            case 0x08:
                byte[] macByte = new byte[6];
                // Bytes 1 to 6 are read as a MAC, overlapping the header number and byte 5. The
                // header time at 7 to 10 then follows the MAC directly.
                System.arraycopy(rspData, 1, macByte, 0, 6);
                String macMore = StringUtils.bytesToMacString(macByte);
                bean.setKey_mac(macMore);
                bean.setSuccess("1");
                bean.setOpen_type("4");
                bean.setOpen_time(openTime + "");
                break;
            case 0x09:
                byte[] pwByte = new byte[7];
                System.arraycopy(rspData, 1, pwByte, 0, 7);
                // Each of the 7 bytes is appended as a signed decimal with no separator. For
                // example, {1,2,3,4,5,6,7} gives "1234567", while a byte of 10 adds "10" and a
                // negative byte adds a minus sign, so the string length varies.
                bean.setOne_time_pw("" + (int) pwByte[0] + (int) pwByte[1] + (int) pwByte[2] + (int) pwByte[3]
                        + (int) pwByte[4] + (int) pwByte[5] + (int) pwByte[6]);
                byte[] pwTimeByte = new byte[4];
                // The time sits at bytes 8 to 11, right after the password, so this type needs at
                // least 12 bytes.
                System.arraycopy(rspData, 8, pwTimeByte, 0, 4);
                int pwOpenTime = StringUtils.byteArrayToInt(pwTimeByte);
                bean.setSuccess("1");
                bean.setOpen_type("6");
                bean.setOpen_time(pwOpenTime + "");
                break;
            case 0x0A:
                // 第二个字节为卡号长度
                byte cardnum = rspData[1];
                // The card bytes occupy 2 to cardnum+1 and the time occupies cardnum+2 to
                // cardnum+5, so the array needs cardnum+6 bytes. For example, a 16-byte array
                // allows at most 10 card bytes. A negative signed byte is rejected too, and both
                // failures return null.
                if (cardnum < 0 || cardnum > rspData.length - 6) {
                    bean = null;
                    break;
                }
                byte[] cardbyte = new byte[cardnum];
                System.arraycopy(rspData, 2, cardbyte, 0, cardnum);
                bean.setCard_num(StringUtils.bytesToHexString(cardbyte));
                byte[] cardTimeByte = new byte[4];
                // Example: with cardnum 4, the card bytes are 2 to 5 and the time is read from
                // bytes 6 to 9.
                System.arraycopy(rspData, cardnum + 2, cardTimeByte, 0, 4);
                int cardOpenTime = StringUtils.byteArrayToInt(cardTimeByte);
                bean.setSuccess("1");
                bean.setOpen_type("5");
                bean.setOpen_time(cardOpenTime + "");
                break;
            default:
                // Unknown record types produce null, so callers must check the result before using
                // it.
                bean = null;
                break;
        }
        return bean;
    }
}
