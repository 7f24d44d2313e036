/*
 * Mutable id and status holder; build makes an Entry from their current values.
 */
package app.model;

import app.install.Entry;

public final class EntryBuilder {
    public String id;
    public int status;

    public void setStatus(int status) {
        this.status = status;
    }

    public Entry build() {
        return new Entry(id, status);
    }
}
