/*
 * Interface for business results whose success check defaults to true.
 */
package app.bizstatus

/**
 * 业务结果
 */
interface BizResult {
    fun isBizSuccessful() : Boolean {
        return true
    }
}
