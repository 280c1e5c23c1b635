/*
 * Groups four small holders that each pair a response code with a text, a sub-code, a flag or a
 * state. Their fields are private and are set only through the constructors shown.
 */
package com.xiaomi.gamecenter.sdk.milink;

/**
 * Description: Milink消息定义类
 */
public class MilinkMessages {
    public static class CodeText {
        private int code;
        private String text;

        public CodeText(int code, String text) {
            this.code = code;
            this.text = text;
        }
    }

    public static class CodeMessage {
        private int code;
        private int subCode;
        private String message;
        private String detail;

        /**
         * This shorter form leaves message and detail null.
         */
        public CodeMessage(int code, int subCode) {
            this.code = code;
            this.subCode = subCode;
        }

        public CodeMessage(int code, int subCode, String message, String detail) {
            this.code = code;
            this.subCode = subCode;
            this.message = message;
            this.detail = detail;
        }
    }

    public static class FlagInfo {
        private int code;
        private boolean enabled;

        public FlagInfo(int code, boolean enabled) {
            this.code = code;
            this.enabled = enabled;
        }
    }

    public static class StatusInfo {
        private int code;
        private String text;
        /**
         * The -1 initializer never survives, because the only constructor always overwrites state
         * with its argument.
         */
        private int state = -1;

        public StatusInfo(int code, String text, int state) {
            this.code = code;
            this.text = text;
            this.state = state;
        }
    }
}
