package braneto.com.sighome.sigguanjia.verify.bean;

import java.io.Serializable;

/**
 * Common base of the module specific audit contents. The shared parts of the contents are read
 * through the subclasses, so nothing is declared here beyond being serialisable.
 */
public class BaseContent implements Serializable {
}
