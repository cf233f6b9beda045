package braneto.com.sighomesdk.service.entity;

import braneto.com.sighomesdk.common.StringUtils;

/**
 * Reply of a new-model lock to a card command (command 0x6A), see {@link BleResponse} for the
 * header:
 * <pre>
 * byte 10     status
 * byte 11     length n of the card number (0 when the lock sends none)
 * byte 12..   the card number, n bytes
 * </pre>
 * The card number is given as upper-case hex text, the form the card numbers are handed to the
 * SDK in ("" when the reply holds none).
 */
public class IccardSetResponse {

    private static final int CARD_LENGTH_INDEX = 11;
    private static final int CARD_INDEX = 12;

    public int errcode;
    public String iccard = "";

    public static IccardSetResponse toIccardSetResponse(byte[] data) {
        IccardSetResponse response = new IccardSetResponse();
        response.errcode = BleResponse.status(data);
        // The length is unsigned, 0 to 255. range stops at the reply's end, so a length beyond it
        // yields only the bytes present.
        int length = BleResponse.unsignedAt(data, CARD_LENGTH_INDEX);
        // Length 0, or a reply ending before byte 11, leaves iccard as "".
        if (length > 0) {
            response.iccard = StringUtils.bytesToHexString(BleResponse.range(data, CARD_INDEX, length));
        }
        return response;
    }
}
