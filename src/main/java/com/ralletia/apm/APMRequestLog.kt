/*
 * Holds one HTTP call's log values as nullable strings and renders them as labelled lines, one per
 * field.
 */
package com.ralletia.apm

class APMRequestLog {
    var url: String? = null
    var method: String? = null
    var protocol: String? = null
    var ua: String? = null
    var contentType: String? = null
    var contentLength: String? = null
    var requestStartTime: String? = null
    var requestEndTime: String? = null
    var responseStartTime: String? = null
    var responseEndTime: String? = null
    var duration: String? = null
    var formData: String? = null
    /**
     * Starts as "0" rather than null, so Code:0 is printed until a value is set.
     */
    var code: String? = "0"
    var message: String? = null
    var success: String? = null
    var errorCode: String? = null
    var errorMessage: String? = null

    /**
     * Each null field prints as an empty value after its label. No line has a | margin prefix, so
     * trimMargin only drops the blank first and last lines, and the text still opens with one
     * empty line.
     */
    override fun toString(): String {
        return """

URL:${this.url ?: ""}
Method:${this.method ?: ""}
Protocol:${this.protocol ?: ""}
User-Agent:${this.ua ?: ""}
Content-Type:${this.contentType ?: ""}
Content-Length:${this.contentLength ?: ""}
RequestStartTime:${this.requestStartTime ?: ""}
RequestEndTime:${this.requestEndTime ?: ""}
ResponseStartTime:${this.responseStartTime ?: ""}
ResponseEndTime:${this.responseEndTime ?: ""}
Duration:${this.duration ?: ""}
Form-Data:${this.formData ?: ""}
Code:${this.code ?: ""}
Message:${this.message ?: ""}
Success:${this.success ?: ""}
ErrorCode:${this.errorCode ?: ""}
ErrorMessage:${this.errorMessage ?: ""}
""".trimMargin()
    }
}
