package com.galnera.component.abtest.tester

/**
 * See [ABTestTypes]
 * Description: AB测试 Keys
 */
class ABTestKeys {
    /**
     * The string values, not the constant names, are the keys; they differ in casing and prefix,
     * so they must be matched exactly.
     */
    companion object {
        /**
         * PDF 文件预览
         */
        const val PDF_VIEW = "android_pdf_view"
        /**
         * 灰度模式
         */
        const val GRAY_MODE = "gray_mode"
        /**
         * 视频播放 Header Referer 配置
         */
        const val VIDEO_HEADER_REFERER = "video_header_referer"
        /**
         * 推送渠道测试
         */
        const val PUSH_CHANNEL = "push_channel"
        /**
         * 二维码扫描识别策略
         */
        const val SCAN_QR_CODE = "PictureQRCodeDetectorRules"

        /**
         * VIP 功能说明页版本
         */
        const val VIP_INTRO_PAGE = "android_New_VipIntroPage"
    }
}
