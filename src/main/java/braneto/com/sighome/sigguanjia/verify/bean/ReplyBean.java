package braneto.com.sighome.sigguanjia.verify.bean;

import java.io.Serializable;

/**
 * Data part of the reply to an audit decision. The screens only look at the response code,
 * so no field of the reply is read.
 */
public class ReplyBean implements Serializable {
}
