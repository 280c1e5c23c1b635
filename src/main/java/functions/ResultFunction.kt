package functions

/**
 * A function with no parameters that returns [R].
 */
interface ResultFunction<R> : Function<R> {
    /**
     * The operator form lets an instance be called directly as f().
     */
    operator fun invoke(): R
}
