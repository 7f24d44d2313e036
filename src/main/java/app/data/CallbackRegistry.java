/*
 * Keeps change-event callbacks, each paired with the executor chosen for it, in a map from event
 * class to a callback-to-executor map.
 */
package app.data;

import app.analytics.Callback;
import app.core.ChangeEvent;
import app.events.EventPublisher;
import app.events.EventSubscriber;

import app.ui.listeners.ImmediateExecutor;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

public final class CallbackRegistry implements EventSubscriber, EventPublisher {
   public final HashMap handlers = new HashMap();
   public ArrayDeque pending = new ArrayDeque();

   // Each callback is stored with the executor it should be run on.
   public final void register(ImmediateExecutor executor, Callback callback) {
      synchronized (this) {
         // The inner map is created on first registration while holding the lock on this registry.
         // Registering the same callback again replaces its executor, because the callback is the
         // map key.
         if (!this.handlers.containsKey(ChangeEvent.class)) {
            this.handlers.put(ChangeEvent.class, new ConcurrentHashMap());
         }

         ((ConcurrentHashMap) this.handlers.get(ChangeEvent.class)).put(callback, executor);
      }
   }
}
