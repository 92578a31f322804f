/*
 * Field-less event object; receivers can react only to its type.
 */
package lib.shared.app.event.model;

public class HomeTabSelectedEvent {
}
