/*
 * Immutable id and status pair; toBuilder copies both into an EntryBuilder so a changed copy can
 * be built.
 */
package app.install;

import app.model.EntryBuilder;

// Status: 1 to migrate, 2 not generated, 3 id generated.
public final class Entry {
    public final String id;
    public final int status;

    public Entry(String id, int status) {
        this.id = id;
        this.status = status;
    }

    public EntryBuilder toBuilder() {
        EntryBuilder builder = new EntryBuilder();
        builder.id = id;
        builder.status = status;
        return builder;
    }
}
