/* Stand-in for LitePal (org.litepal): the ORM on the platform's SQLite; written for this project; not the library's code. */
package org.litepal;

import android.content.Context;

import org.litepal.crud.LitePalStore;

import java.util.List;

/**
 * Entry point of the ORM: opens the database described by assets/litepal.xml and runs the static
 * queries. Results are ArrayLists in row order.
 */
public class LitePal {

    /**
     * Keeps the application context; the database is opened on first use. Calling it again with
     * the same application changes nothing.
     */
    public static void initialize(Context context) {
        LitePalStore.init(context);
    }

    /**
     * Every row of the class's table.
     */
    public static <T> List<T> findAll(Class<T> modelClass) {
        return LitePalStore.find(modelClass, null);
    }

    /**
     * A query limited by a where clause: conditions[0] holds the clause with ? placeholders, the
     * remaining strings are its values.
     */
    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    /**
     * Deletes the row with the given id; returns the number of rows deleted.
     */
    public static int delete(Class<?> modelClass, long id) {
        return LitePalStore.delete(modelClass, id);
    }
}
