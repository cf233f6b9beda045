/*
 * Empty base class with no fields or methods, so it adds nothing.
 */
package braneto.com.sighomesdk.action.base;

public class BaseAction {
}
