/* Stand-in for LitePal (org.litepal): the query returned by LitePal.where; written for this project; not the library's code. */
package org.litepal;

import org.litepal.crud.LitePalStore;

import java.util.List;

/**
 * A where clause with its values, run against a class's table by find.
 */
public class FluentQuery {

    private final String[] conditions;

    FluentQuery(String[] conditions) {
        this.conditions = conditions;
    }

    /**
     * The rows of the class's table that match the where clause.
     */
    public <T> List<T> find(Class<T> modelClass) {
        return LitePalStore.find(modelClass, conditions);
    }
}
