/*
 * Three singleton states; each is-flag is true only for its own object.
 */
package app.network.state

sealed interface ResponseStatus {
    object Loading : ResponseStatus;object Success : ResponseStatus;object Failure : ResponseStatus

    val isFailure get() = this is Failure
    val isSuccess get() = this is Success
    val isLoading get() = this is Loading
}
