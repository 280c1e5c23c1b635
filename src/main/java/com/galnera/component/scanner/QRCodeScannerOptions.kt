/*
 * Its Builder holds no settings yet; build returns the same instance.
 */
package com.galnera.component.scanner

/**
 * Description:   二维码扫描的一些属性设置
 */
class QRCodeScannerOptions {

    class Builder {

        fun build(): Builder {
            return this
        }
    }
}
