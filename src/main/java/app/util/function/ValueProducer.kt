/*
 * Defines a no-argument value producer that can be created from a lambda.
 */
package app.util.function

fun interface ValueProducer<R> {
    /**
     * The operator modifier lets callers write producer() instead of invoke().
     */
    operator fun invoke(): R
}
