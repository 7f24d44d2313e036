/*
 * Marker interface: it declares no methods for implementers to supply.
 */
package app.events;

public interface EventPublisher {
}
