/*
 * Marker interface with no methods, so implementers need add nothing.
 */
package app.events;

public interface EventSubscriber {
}
