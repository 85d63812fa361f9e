/* Stand-in for LitePal (org.litepal): base class of the persisted beans; written for this project; not the library's code. */
package org.litepal.crud;

/**
 * Base class of an entity: one table per subclass, one column per field of a supported type, and
 * the subclass's own long id field as the primary key. It holds no state of its own, so Gson and
 * Java serialisation see only the subclass's fields.
 */
public class LitePalSupport {

    /**
     * Inserts the object and writes the new row id into its id field; an object whose id names an
     * existing row updates that row instead.
     */
    public boolean save() {
        return LitePalStore.save(this);
    }

    /**
     * Updates every row matching the where clause (conditions[0] with ? placeholders, then the
     * values) with this object's fields; inserts the object when no row matches.
     */
    public boolean saveOrUpdate(String... conditions) {
        return LitePalStore.saveOrUpdate(this, conditions);
    }

    /**
     * Deletes the object's row; returns the number of rows deleted (0 for an unsaved object).
     */
    public int delete() {
        return LitePalStore.delete(this);
    }
}
