/*
 * Field-less event object; receivers can react only to its type.
 */
package app.event;

public class VpnStartedEvent {
}
