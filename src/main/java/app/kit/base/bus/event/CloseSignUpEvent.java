/*
 * Field-less event object; receivers can react only to its type.
 */
package app.kit.base.bus.event;

public class CloseSignUpEvent {
}
