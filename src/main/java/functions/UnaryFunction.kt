package functions

/**
 * A function with one parameter of type [P1] that returns [R].
 */
interface UnaryFunction<P1, R> : Function<R> {
    /**
     * The operator form lets an instance be called directly as f(x).
     */
    operator fun invoke(p1: P1): R
}
