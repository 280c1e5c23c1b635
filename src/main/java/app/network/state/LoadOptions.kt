/*
 * isSuccess and status are read-only aliases of success and stage.
 */
package app.network.state

/**
 * 一次加载的状态：业务是否成功、所处阶段（Loading/Failure，未知时为空）、响应码与异常
 */
data class LoadOptions(val success: Boolean, val stage: ResponseStatus?, val code: Int, val error: Throwable?) {
    val isSuccess get() = success
    val status get() = stage
}
