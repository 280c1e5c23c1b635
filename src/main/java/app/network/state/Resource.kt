/*
 * Pairs nullable data with a load status; reading status before it is set throws.
 */
package app.network.state

open class Resource<T> {
    var data: T? = null
    lateinit var status: LoadOptions

    constructor()

    constructor(data: T?, status: LoadOptions) {
        this.data = data
        this.status = status
    }
}
