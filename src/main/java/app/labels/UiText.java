/*
 * Declares only string constants, grouped by nested interfaces, with no methods, no state and no
 * logic of its own. Every field is implicitly public, static and final, and each initializer is a
 * literal, so each is a compile-time constant that the compiler copies into any class that reads
 * it. A changed value therefore reaches callers only after they are recompiled. No static
 * initializer code runs, so nothing depends on the order in which classes load. Many values are
 * equal to others, or are prefixes of others, even across groups, so a caller comparing with
 * equals, startsWith or contains will see the overlaps noted below.
 */
package app.labels;

/**
 * Has no fields of its own. Values are read through a group, as in UiText.ModuleKeys.rowsKey.
 * Nested member interfaces are implicitly public and static, so reading a value needs no instance
 * of anything.
 */
public interface UiText {

    /**
     * These keys are plain ASCII. String.equals compares them exactly and case-sensitively, so a
     * key arriving from elsewhere must match these spellings character for character.
     */
    interface ModuleKeys {
        String bannerKey = "banner";
        String audioColumnKey = "audio_column";
        String liveKey = "live";
        String exclusiveUpdateKey = "exclusive_update";
        String recommendColumnKey = "recommend_column";
        /**
         * Unlike audio_column or exclusive_update, this value has no underscore between its words.
         * A key built by joining words with underscores would not equal it, so copy the literal
         * instead of deriving it.
         */
        String dailyBestKey = "dailybest";
        String rowsKey = "rows";
    }

    /**
     * Non-ASCII text here is written as backslash-u escapes, which the compiler turns into
     * characters before it parses anything. The source file stays ASCII while the runtime strings
     * hold the escaped characters. Because this translation also runs inside comments, writing
     * that escape marker in a comment without valid hex digits stops compilation. An escaped line
     * break inside a literal would also end the literal early.
     */
    interface ClickEvents {
        String eventA = "\u5217\u8868\u53f3\u4e0a\u89d2\u67e5\u8be2\u529f\u80fd";
        String eventB = "\u4e13\u680f\u5217\u8868_\u70b9\u51fb\u4e13\u680f";
        String eventC = "\u4e13\u680f\u5217\u8868_\u8ba2\u9605";
        String eventD = "\u4e13\u680f\u5165\u53e3_\u8ba2\u9605";
        /**
         * Built from exactly the same escapes as eventSmallW1, so the two are equal strings.
         * Identical literals are interned to one object, so even == between them is true, and
         * either name works wherever the other is expected.
         */
        String eventE = "\u4e13\u680f\u8be6\u60c5\u9875\u5165\u53e3_\u8ba2\u9605\u529f\u80fd";
        String eventF = "\u8ba2\u9605";
        String eventG = "\u8bd5\u8bfb";
        String eventH = "\u8bd5\u542c";
        String eventI = "\u8fdb\u5165\u9605\u8bfb";
        String eventJ = "\u8fdb\u5165\u6536\u542c";
        /**
         * Uses the same escapes as eventSmallY, so both names give one string. Editing one of them
         * without the other splits them into two values.
         */
        String eventK = "\u5f00\u901a\u4f1a\u5458";
        String eventL = "\u64ad\u653e\u5668";
        String eventM = "\u6211\u7684\u81ea\u9009_\u6295\u7814tab_\u5e95\u90e8\u81ea\u9009\u70b9\u51fb";
        String eventN = "\u6295\u7814\u6587\u7ae0\u5b57\u4f53\u8c03\u6574";
        String eventO = "\u641c\u7d22\u7efc\u5408tab_\u6295\u7814";
        String eventP = "\u516c\u544atab";
        String eventQ = "\u4e2a\u80a1\u8be6\u60c5_\u65b0\u95fbtab_\u5185\u5bb9\u70b9\u51fb";
        String eventR = "\u4e2a\u80a1\u8be6\u60c5_\u516c\u544atab_\u5185\u5bb9\u70b9\u51fb";
        String eventS = "\u4e2a\u80a1\u8be6\u60c5_\u4e13\u680ftab_\u5185\u5bb9\u70b9\u51fb";
        String eventT = "\u81ea\u9009_\u6295\u7814\u5217\u8868\u9875_\u63a8\u8350\u80a1\u7968\u6a21\u5757\u66dd\u5149";
        /**
         * Contains one %s placeholder, so it is a pattern for String.format, not a finished value.
         * String.format(eventU, "x") returns "x" followed by the rest of this literal. Calling
         * format with no argument throws MissingFormatArgumentException, and using the pattern
         * unformatted leaves the %s in the text.
         */
        String eventU = "%s_\u80a1\u7968\u6a21\u5757\u70b9\u51fb";
        /**
         * Follows the same one-placeholder pattern as eventU with a different suffix. Any literal
         * percent sign added to either pattern must be written as %%, or format will misread it.
         */
        String eventV = "%s_\u6295\u7814\u6a21\u5757\u70b9\u51fb";
        String eventW = "\u56fe\u6587\u8be6\u60c5\u80a1\u7968_\u6295\u7814\u63a8\u8350\u6a21\u5757\u7684\u80a1\u7968\u70b9\u51fb";
        String eventX = "\u56fe\u6587\u8be6\u60c5_\u6295\u7814\u63a8\u8350\u6a21\u5757\u7684\u80a1\u7968\u6295\u7814\u70b9\u51fb";
        String eventY = "\u56fe\u6587\u8be6\u60c5_\u81ea\u9009\u6309\u94ae\u70b9\u51fb";
        String eventZ = "\u56fe\u6587\u8be6\u60c5_\u5b57\u4f53\u8c03\u6574\u70b9\u51fb";
        String eventA0 = "\u6587\u7ae0\u5206\u4eab_\u6587\u7ae0\u8be6\u60c5\u9875";
        String eventB0 = "\u63a8\u8350\u5185\u5bb9\u70b9\u51fb";
        String eventC0 = "\u4e00\u7ea7\u5bfc\u822a\u5c0f\u6d6e\u7a97\u5173\u95ed";
        String eventD0 = "\u4e00\u7ea7\u5bfc\u822a\u5c0f\u6d6e\u7a97\u70b9\u51fb";
        String eventE0 = "\u975e\u4f1a\u5458\u906e\u7f69";
        String eventF0 = "\u5206\u4eabicon";
        String eventG0 = "\u76f8\u5173\u516c\u53f8\u67e5\u770b\u5168\u90e8";
        String eventH0 = "\u70ed\u70b9\u89e3\u8bfb";
        String eventI0 = "\u70ed\u70b9\u89e3\u8bfb_more";
        String eventJ0 = "\u7cfb\u7edf\u63a8\u9001\u5f15\u5bfc\u6253\u5f00\u5f39\u7a97_\u53bb\u8bbe\u7f6e";
        String eventK0 = "\u7cfb\u7edf\u63a8\u9001\u5f15\u5bfc\u6253\u5f00\u5f39\u7a97_\u53d6\u6d88";
        String eventL0 = "\u540c\u610f\u534f\u8bae\u8f85\u52a9\u5f39\u7a97\u786e\u5b9a\u6309\u94ae";
        String eventM0 = "\u8d2d\u4e70\u6210\u529f\u5f39\u7a97_\u4e00\u952e\u6dfb\u52a0\u963f\u661f";
        String eventN0 = "\u4e00\u952e\u6dfb\u52a0\u963f\u661f";
        String eventO0 = "\u7acb\u5373\u652f\u4ed8";
        String eventP0 = "\u6ce8\u518c\u5f15\u5bfc\u5f39\u6846";
        String eventQ0 = "\u5355\u6761\u8bc4\u8bba\u3001\u89c2\u70b9\u5206\u4eab";
        String eventR0 = "\u6709\u4ed8\u8d39\u5386\u53f2\u4f1a\u5458\u65e0\u7eed\u8d39\u95ee\u5377\u56de\u8bbf\u5f39\u6846";
        String eventS0 = "\u6709\u4ed8\u8d39\u5386\u53f2\u4f1a\u5458\u7279\u4ef7\u8d2d\u4e70\u5f15\u5bfc\u5f39\u6846";
        String eventT0 = "\u4f53\u9a8c\u4f1a\u5458\u7279\u4ef7\u8d2d\u4e70\u5f15\u5bfc\u5f39\u6846";
        String eventU0 = "\u4f53\u9a8c\u4f1a\u5458\u798f\u5229\u7fa4\u9080\u8bf7\u5f39\u6846";
        String eventV0 = "\u8d2d\u4e70\u6210\u529f\u9875\u9762\u7684\u53f3\u4e0a\u89d2X\u53f7";
        String eventW0 = "\u6211\u77e5\u9053\u4e86\u6309\u94ae";
        String eventX0 = "\u6295\u7814\u5206\u4eab_\u81ea\u9009--\u6295\u7814\u5217\u8868\u9875";
        String eventY0 = "\u6295\u7814\u5206\u4eab_\u4e2a\u80a1\u8be6\u60c5\u9875--\u6295\u7814";
        String eventZ0 = "\u5feb\u70b9\u5206\u4eab_\u5feb\u70b9\u5217\u8868";
        /**
         * Differs from eventSmallZ0 only in the case of its first letter, a capital B against a
         * lowercase b. String.equals treats the two as separate values, while equalsIgnoreCase
         * would merge them.
         */
        String eventSmallA = "Banner\u4f4d";
        String eventSmallB = "\u6709\u58f0\u63a8\u8350_\u63a8\u8350\u4f4d";
        String eventSmallC = "\u76f4\u64ad_\u63a8\u8350\u4f4d";
        String eventSmallD = "\u72ec\u5bb6\u66f4\u65b0_\u63a8\u8350\u4f4d";
        String eventSmallE = "\u63a8\u8350\u4e13\u680f_\u63a8\u8350\u4f4d";
        String eventSmallF = "\u63a8\u8350\u4e13\u680f_\u63a8\u8350\u4f4d_\u4e13\u680f";
        String eventSmallG = "\u6bcf\u65e5\u7cbe\u9009_\u63a8\u8350\u4f4d";
        String eventSmallH = "\u6709\u58f0\u4e13\u680f_\u67e5\u770b\u66f4\u591a";
        String eventSmallI = "\u76f4\u64ad_\u67e5\u770b\u66f4\u591a";
        String eventSmallJ = "\u72ec\u5bb6\u66f4\u65b0_\u67e5\u770b\u66f4\u591a";
        String eventSmallK = "\u6bcf\u65e5\u7cbe\u9009_\u67e5\u770b\u66f4\u591a";
        String eventSmallL = "\u72ec\u5bb6\u66f4\u65b0_\u63a8\u8350\u4f4d_\u6587\u7ae0";
        String eventSmallM = "\u6bcf\u65e5\u7cbe\u9009_\u63a8\u8350\u4f4d_\u6587\u7ae0";
        String eventSmallN = "\u72ec\u5bb6\u66f4\u65b0_\u63a8\u8350\u4f4d_\u4e13\u680f\u6807\u7b7e";
        String eventSmallO = "\u63a8\u8350\u4e13\u680f_\u67e5\u770b\u66f4\u591a";
        String eventSmallP = "\u680f\u76ee\u4ecb\u7ecd\u5165\u53e3";
        String eventSmallQ = "\u64ad\u653e\u5668\u529f\u80fd";
        String eventSmallR = "\u641c\u7d22";
        String eventSmallS = "\u9884\u7ea6";
        String eventSmallT = "\u76f4\u64ad";
        String eventSmallU = "\u4e3b\u64ad\u5385";
        String eventSmallV = "\u7acb\u5373\u56de\u770b";
        String eventSmallW = "\u5206\u4eab";
        String eventSmallX = "\u5148\u770b\u770b";
        String eventSmallY = "\u5f00\u901a\u4f1a\u5458";
        String eventSmallZ = "\u4f1a\u5458\u5f15\u5bfc\u6d6e\u7a97_\u5f00\u901a\u6309\u94ae";
        String eventSmallA0 = "\u5f00\u64ad\u63d0\u9192";
        /**
         * Ends with an underscore, like eventSmallC0 and eventSmallF0, while eventSmallD0,
         * eventSmallE0 and eventSmallG0 begin with one. Joining one of those prefixes, a middle
         * value and one of those suffixes with + leaves exactly one underscore at each seam.
         * Adding a separator of your own would double it.
         */
        String eventSmallB0 = "\u4e2a\u80a1\u8be6\u60c5_\u6295\u7814tab_";
        /**
         * Both eventSmallB0 and eventSmallF0 start with this exact value, as do eventQ, eventR and
         * eventS. A startsWith test against it therefore accepts all of them, so only equals
         * singles this one out.
         */
        String eventSmallC0 = "\u4e2a\u80a1\u8be6\u60c5_";
        String eventSmallD0 = "_\u6295\u7814\u6807\u8bc6";
        String eventSmallE0 = "_\u5185\u5bb9\u70b9\u51fb";
        /**
         * Extends eventSmallB0 with a further escaped word and a closing underscore, so
         * eventSmallF0.startsWith(eventSmallB0) is true. When choosing among prefixes, test the
         * longest first, or the shorter one will claim both.
         */
        String eventSmallF0 = "\u4e2a\u80a1\u8be6\u60c5_\u6295\u7814tab_\u76ee\u5f55_";
        String eventSmallG0 = "_\u70b9\u51fb\u8df3\u8f6c";
        String eventSmallH0 = "\u6295\u7814\u6587\u7ae0\u6d4f\u89c8";
        String eventSmallI0 = "\u6295\u7814\u6587\u7ae0\u9875\u9762\u505c\u7559";
        String eventSmallJ0 = "\u8d22\u52a1\u62a5\u8868\u9875\u9762\u6d4f\u89c8";
        String eventSmallK0 = "\u516c\u53f8\u884c\u52a8\u8be6\u60c5\u9875";
        String eventSmallL0 = "\u6295\u7814\u6587\u7ae0\u8be6\u60c5\u9875_\u6295\u7814\u56de\u7b54\u66dd\u5149";
        String eventSmallM0 = "\u5feb\u70b9-\u80a1\u7968";
        String eventSmallN0 = "item\u5217\u8868";
        String eventSmallO0 = "\u63a8\u8350\u516c\u53f8";
        String eventSmallP0 = "\u76ae\u80a4\u5207\u6362\u5f39\u7a97";
        String eventSmallQ0 = "\u76ae\u80a4\u5207\u6362";
        String eventSmallR0 = "App\u5f39\u6846";
        String eventSmallS0 = "\u7acb\u5373\u5f00\u901a";
        String eventSmallT0 = "\u7eed\u8d39";
        String eventSmallU0 = "\u6392\u5e8f\u6309\u94ae";
        String eventSmallV0 = "\u5151\u6362\u7801";
        String eventSmallW0 = "\u4f18\u60e0\u5238";
        /**
         * The only purely ASCII value in this group. It is lowercase, so equals will not match the
         * same letters in capitals.
         */
        String eventSmallX0 = "sku";
        String eventSmallY0 = "\u500d\u901f\u64ad\u653e\u6309\u94ae";
        String eventSmallZ0 = "banner\u4f4d";
        String eventSmallA1 = "\u5feb\u70b9\u5206\u4eab_\u5feb\u70b9\u8be6\u60c5\u9875";
        String eventSmallB1 = "\u6309\u4e13\u680ftab";
        String eventSmallC1 = "\u6309\u5185\u5bb9tab";
        String eventSmallD1 = "\u4e13\u680f\u5b50\u5206\u7c7b\u70b9\u51fb";
        /**
         * Uses the same escapes as eventSmallQ1, so both names hold one string. The same is true
         * of eventSmallK1 with eventSmallR1, eventSmallJ1 with eventSmallS1, and eventSmallL1 with
         * eventSmallT1 below.
         */
        String eventSmallE1 = "\u4e13\u680f\u66f4\u65b0\u6d41\u680f\u76ee\u67e5\u770b\u66f4\u591a";
        String eventSmallF1 = "\u5355\u4e2a\u4e13\u680f\u70b9\u51fb";
        String eventSmallG1 = "\u5217\u8868\u53f3\u4e0a\u89d2\u9884\u7ea6\u6309\u94ae\u70b9\u51fb";
        String eventSmallH1 = "\u9884\u7ea6\u6309\u94ae\u70b9\u51fb";
        String eventSmallI1 = "\u5355\u4e2a\u76f4\u64ad\u5185\u5bb9\u70b9\u51fb";
        String eventSmallJ1 = "\u4e13\u680f\u66f4\u65b0\u6d41\u4e13\u680f\u540d\u79f0\u70b9\u51fb";
        String eventSmallK1 = "\u4e13\u680f\u66f4\u65b0\u6d41\u64ad\u653e\u5668\u70b9\u51fb";
        String eventSmallL1 = "\u4e13\u680f\u66f4\u65b0\u6d41\u70b9\u51fb";
        String eventSmallM1 = "\u5355\u7bc7\u5185\u5bb9\u4e13\u680f\u540d\u79f0\u70b9\u51fb";
        String eventSmallN1 = "\u5355\u7bc7\u5185\u5bb9\u64ad\u653e\u529f\u80fd";
        /**
         * Equal to eventSmallV1. eventSmallM1 and eventSmallN1 both start with these escapes, so a
         * startsWith check against this value accepts all three.
         */
        String eventSmallO1 = "\u5355\u7bc7\u5185\u5bb9";
        String eventSmallP1 = "\u64ad\u653e\u6700\u8fd1\u66f4\u65b0";
        String eventSmallQ1 = "\u4e13\u680f\u66f4\u65b0\u6d41\u680f\u76ee\u67e5\u770b\u66f4\u591a";
        String eventSmallR1 = "\u4e13\u680f\u66f4\u65b0\u6d41\u64ad\u653e\u5668\u70b9\u51fb";
        String eventSmallS1 = "\u4e13\u680f\u66f4\u65b0\u6d41\u4e13\u680f\u540d\u79f0\u70b9\u51fb";
        String eventSmallT1 = "\u4e13\u680f\u66f4\u65b0\u6d41\u70b9\u51fb";
        String eventSmallU1 = "\u97f3\u9891\u64ad\u653e\u6309\u94ae";
        String eventSmallV1 = "\u5355\u7bc7\u5185\u5bb9";
        String eventSmallW1 = "\u4e13\u680f\u8be6\u60c5\u9875\u5165\u53e3_\u8ba2\u9605\u529f\u80fd";
        String eventSmallX1 = "k\u7ebf\u5468\u671ftab";
        String eventSmallY1 = "\u5c55\u5f00/\u6536\u8d77";
        String eventSmallZ1 = "\u53cc\u51fbK\u7ebf\u5207\u6362\u6a2a\u5c4f";
        /**
         * Names continue here with eventA1 after eventSmallZ1. However, eventA1 and eventSmallA1
         * are distinct constants with different escapes, so the naming pattern says nothing about
         * which values match.
         */
        String eventA1 = "\u53cc\u51fbK\u7ebf\u5207\u6362\u7ad6\u5c4f";
        String eventB1 = "\u957f\u6309\u5341\u5b57\u661f\u5750\u6807";
        String eventC1 = "MA\u53e0\u52a0\u6307\u6807";
        String eventD1 = "BOLL\u53e0\u52a0\u6307\u6807";
        String eventE1 = "\u526f\u56fe\u6210\u4ea4\u989d\u6307\u6807";
        String eventF1 = "\u526f\u56fe\u6210\u4ea4\u91cf\u6307\u6807";
        String eventG1 = "\u526f\u56feMACD\u6307\u6807";
        String eventH1 = "\u526f\u56feKDJ\u6307\u6807";
        String eventI1 = "\u526f\u56feRSI\u6307\u6807";
    }

    interface ItemLabels {
        String itemA = "item\u5185\u5bb9";
        /**
         * Starts with all of itemA followed by an underscore, as itemF does. Both
         * itemB.startsWith(itemA) and itemF.startsWith(itemA) are true, so only equals tells the
         * three apart.
         */
        String itemB = "item\u5185\u5bb9_\u70ed\u533a";
        String itemC = "\u9876\u90e8tab";
        String itemD = "tab\u6309\u94ae";
        String itemE = "\u516c\u53f8\u5217\u8868";
        String itemF = "item\u5185\u5bb9_\u589e\u52a0\u6216\u5220\u9664\u81ea\u9009";
        /**
         * Has the same text as ClickEvents.eventSmallN0, so the two groups share one interned
         * string.
         */
        String itemG = "item\u5217\u8868";
    }

    /**
     * All three values end with the same two escapes, so an endsWith check cannot separate them;
     * compare whole strings. audioColumn is also the leading part of ClickEvents.eventSmallH.
     */
    interface ColumnTypes {
        String audioColumn = "\u6709\u58f0\u4e13\u680f";
        String regularColumn = "\u666e\u901a\u4e13\u680f";
        String allColumns = "\u5168\u90e8\u4e13\u680f";
    }

    interface NotifyLabels {
        String notifyA = "\u65e0\u9700\u901a\u77e5";
        String notifyB = "\u8bf7\u901a\u77e5\u6211";
        /**
         * Ends with the escapes of ClickEvents.eventF and begins with those of
         * SubscribeLabels.subscribeE. As a result, notifyC.contains(eventF) and
         * notifyC.startsWith(subscribeE) are both true.
         */
        String notifyC = "\u53d6\u6d88\u8ba2\u9605";
        String notifyD = "\u5df2\u8fc7\u671f\u70b9\u51fb\u5f00\u901a";
    }

    interface SettingsLabels {
        String settingsA = "\u97f3\u9891\u5185\u5bb9\u5217\u8868";
        /**
         * This short value also occurs inside ClickEvents.eventJ0, so a contains test for it
         * matches that event text too.
         */
        String settingsB = "\u8bbe\u7f6e";
        String settingsC = "\u67e5\u770b\u6587\u7a3f";
    }

    interface LoginStates {
        String loginA = "\u672a\u767b\u5f55";
        String loginB = "\u4f1a\u5458";
        /**
         * loginC is loginB with one extra escaped character in front. loginC.endsWith(loginB) and
         * loginC.contains(loginB) are therefore both true, and only equals keeps the two states
         * apart.
         */
        String loginC = "\u975e\u4f1a\u5458";
    }

    interface SubscribeLabels {
        String subscribeA = "\u53bb\u6ce8\u518c";
        String subscribeB = "\u518d\u60f3\u60f3";
        String subscribeC = "\u53bb\u586b\u5199";
        String subscribeD = "\u6b8b\u5fcd\u62d2\u7edd";
        /**
         * Also the leading part of NotifyLabels.notifyC and the trailing part of
         * ClickEvents.eventK0, so partial matches against it reach beyond this group.
         */
        String subscribeE = "\u53d6\u6d88";
        String subscribeF = "\u7acb\u5373\u8d2d\u4e70";
        String subscribeG = "\u4e00\u952e\u5165\u7fa4";
        /**
         * ClickEvents.eventW0 begins with this whole value, so eventW0.startsWith(subscribeH) is
         * true although the strings are not equal.
         */
        String subscribeH = "\u6211\u77e5\u9053\u4e86";
    }

    interface PageNames {
        String pageA = "\u4e2a\u80a1\u8be6\u60c5\u9875\u6295\u7814Tab--\u76ee\u5f55";
        String pageB = "\u4e2a\u80a1\u8be6\u60c5\u9875--\u4e13\u680f";
        String pageC = "\u4e2a\u80a1\u8be6\u60c5\u9875\u516c\u544aTab";
        /**
         * This value is the leading part of pageA, pageB, pageC, pageSmallY, pageSmallZ,
         * pageSmallO and pageSmallP. A startsWith test against it matches every one of those
         * names, so compare with equals when a single page is meant.
         */
        String pageD = "\u4e2a\u80a1\u8be6\u60c5\u9875";
        String pageE = "\u81ea\u9009--\u6295\u7814Tab";
        String pageF = "\u6211\u7684\u6536\u85cf";
        String pageG = "\u6d4f\u89c8\u8bb0\u5f55";
        String pageH = "\u6df1\u8272\u6a21\u5f0f";
        String pageI = "\u6d45\u8272\u6a21\u5f0f";
        String pageJ = "\u8ddf\u968f\u7cfb\u7edf";
        String pageK = "\u63a8\u9001";
        /**
         * Ends with an underscore, so text appended with + directly follows the separator. Adding
         * another one would give two.
         */
        String pageL = "\u6211\u7684\u6d88\u606f\u9875_";
        String pageM = "\u70ed\u70b9\u89e3\u8bfb(\u5185\u5bb9\u805a\u5408)\u8be6\u60c5\u9875";
        /**
         * Equals pageM followed by "--" and further escapes. pageN.startsWith(pageM) is true, so
         * test pageN first when checking by prefix.
         */
        String pageN = "\u70ed\u70b9\u89e3\u8bfb(\u5185\u5bb9\u805a\u5408)\u8be6\u60c5\u9875--\u76f8\u5173\u516c\u53f8\u5217\u8868";
        String pageSmallA = "\u6df1\u5ea6--\u72ec\u5bb6\u66f4\u65b0\u680f\u76ee";
        String pageSmallB = "\u72ec\u5bb6\u66f4\u65b0\u4e8c\u7ea7\u5217\u8868";
        String pageSmallC = "\u6df1\u5ea6--\u6bcf\u65e5\u7cbe\u9009\u680f\u76ee";
        String pageSmallD = "\u6bcf\u65e5\u7cbe\u9009\u4e8c\u7ea7\u5217\u8868";
        String pageSmallE = "\u4e13\u680f\u5185\u5bb9\u5217\u8868";
        String pageSmallF = "\u6709\u58f0\u4e13\u680f\u64ad\u653e\u9875";
        String pageSmallG = "\u8def\u7531";
        String pageSmallH = "\u6536\u85cf\u5217\u8868\u9875";
        String pageSmallI = "\u6d4f\u89c8\u8bb0\u5f55\u5217\u8868\u9875";
        String pageSmallJ = "\u6587\u7ae0\u8be6\u60c5\u9875";
        String pageSmallK = "\u56fe\u6587\u8be6\u60c5\u9875";
        String pageSmallL = "\u5feb\u70b9\u5217\u8868\u9875";
        String pageSmallM = "\u5feb\u70b9\u8be6\u60c5\u9875";
        String pageSmallN = "\u6211\u7684\u81ea\u9009-\u6295\u7814\u5217\u8868\u9875";
        String pageSmallO = "\u4e2a\u80a1\u8be6\u60c5\u9875-\u6295\u7814\u5217\u8868\u9875";
        String pageSmallP = "\u4e2a\u80a1\u8be6\u60c5\u9875-\u4e13\u680f\u5217\u8868\u9875";
        String pageSmallQ = "\u6211\u7684\u6d88\u606f-\u4f1a\u5458\u6d88\u606f\u5217\u8868\u9875";
        String pageSmallR = "\u6709\u58f0\u4e13\u680f\u5185\u5bb9\u5217\u8868\u9875";
        String pageSmallS = "\u6295\u7814\u6587\u7ae0\u8be6\u60c5\u9875";
        String pageSmallT = "\u64ad\u653e\u5668\u4e2d\u7684\u5185\u5bb9\u5217\u8868";
        String pageSmallU = "\u6211\u7684\u8bc4\u8bba\u9875";
        String pageSmallV = "\u641c\u7d22\u9875";
        String pageSmallW = "\u641c\u7d22\u9875\u7efc\u5408tab";
        String pageSmallX = "\u641c\u7d22\u9875\u6295\u7814tab";
        String pageSmallY = "\u4e2a\u80a1\u8be6\u60c5\u9875\u9762\u6d4f\u89c8";
        /**
         * pageA is exactly this value followed by two more escapes, so pageSmallZ + that text
         * reproduces pageA. Because this value ends in "--", appended text needs no separator of
         * its own.
         */
        String pageSmallZ = "\u4e2a\u80a1\u8be6\u60c5\u9875\u6295\u7814Tab--";
    }

    interface TabTitles {
        String tabA = "\u9ed8\u8ba4\u63a8\u8350";
        String tabB = "\u641c\u7d22\u7ed3\u679c";
        /**
         * These two escapes occur inside many ClickEvents and PageNames values; for example,
         * eventN starts with them. A contains test for tabC is therefore very broad.
         */
        String tabC = "\u6295\u7814";
        String tabD = "\u4e13\u680f";
    }

    /**
     * Values in this group are written as lowercase hexadecimal text. Unlike the groups above,
     * they contain no escapes and no separators.
     */
    interface Md5Digests{
        /**
         * Has 32 hex digits at 4 bits each, giving 128 bits, the length of an MD5 value printed in
         * hex.
         */
        String hashA = "c992b5bfa3ae9e62fb4ca977f242093d";
        String hashB = "f3a2d5efd472d258bcdc8909e39a84eb";
        String hashC = "3b8688598de19c0ad5467e5b44f1c48c";
        String hashD = "d2cb18ae72bee925669fa3e772e87256";
        String hashE = "9f1e596c49593d046e5e3f3f21001e03";
        String hashF = "5e04472c40faf0b876e4aff983a3b444";
        String hashG = "ac5adf097ed9cc68f408d36b29412dff";
        String hashH = "f13f4aab46f4dfcbf4284e8dc445c1e3";
        /**
         * Has exactly the same text as hashD. Used as two case labels in one switch, the compiler
         * would reject the duplicate, and an equals test cannot tell which of the two names was
         * meant.
         */
        String hashI = "d2cb18ae72bee925669fa3e772e87256";
        String hashJ = "f48c3794f700f71e182bca56fb462376";
        String hashK = "3046a787848e6259552f3b7b5ac9b252";
        String hashL = "b77ada2cc0024b7452ef6a53d44533f0";
        String hashM = "dbbaf5a9301794a9ae7f986fb584c502";
        String hashN = "0bf4cb3b91298c05329a5e1f415aab8a";
        String hashO = "b0f586a5e37844c6485e4fcf457aefde";
        String hashP = "19904f1bb0ce93862e4dbdc4530f749a";
        String hashQ = "241f0b2791b8add97e61be3febe67ed4";
        String hashR = "2aaeb4cbcbbe7856e3ed922623cf69e1";
        String hashS = "232e66afc85c5aa5ebf0fd4593462b90";
        String hashT = "2e400ce47cf4067fa3e9aaaadd27e47f";
        String hashU = "86405dfd733640484d6f479bebe917e2";
        String hashV = "85f1bae97d2d65b166396bcc27947730";
        String hashW = "c9651dc38576aea96f1bf9b2fd8d11e3";
        String hashX = "de89e92b1a53dc787705efefc646f3b0";
        String hashY = "cb2fee185d5f19fd5b3c9c367931c295";
        String hashZ = "96d79712fb0e20c3efc49d047ed4be79";
        String hashSmallA = "fd7abb8bbc84752cce188557abf84aef";
        String hashSmallB = "ec3f7be1a4e6a42a1a5d62bff14270f7";
        String hashSmallC = "99d4667ac75127d4fdc28911c1a581d1";
        String hashSmallD = "9514d79cd7b73913f991e173b5f7e384";
        String hashSmallE = "43a816bd4e8e6a3eb44e23834c8bd8fe";
        String hashSmallF = "008ee95ffb22735dfa97183d0211c524";
        String hashSmallG = "5e8d84cb8c7a3f287da463fe40b23b4d";
        String hashSmallH = "028271c1cbbc19782507b6fa69bdf0ed";
        String hashSmallI = "00195f4e9e708613687a24c23cd0b0ee";
        String hashSmallJ = "98d85944aeea8065fb098405ce7e689d";
        String hashSmallK = "fe545ff67fd39b7281d1ac2c66292ef4";
        String hashSmallL = "e47beea07b78656bd7cee593e0e88ea0";
        String hashSmallM = "4ae9ec648a4d739d6e3e905f51441cef";
        String hashSmallN = "c5f855fe76369bd1ba5321668fc41ac0";
        String hashSmallO = "ec69e25bc4360d89ce249e66e1e91eb1";
        String hashSmallP = "9eacdaca53cba1021efefb270efcd6d4";
        String hashSmallQ = "50735ab2ba2cf618bf74ca142a481c31";
        String hashSmallR = "067a50d11511f1081bd7fb990f8f7973";
        String hashSmallS = "41056dedc779842049a27416cc56f0ed";
        String hashSmallT = "2bbafd882f382c59da2fbf47ef51a333";
        String hashSmallU = "2b2059c600083fbeb70a29bc51f5c79b";
        String hashSmallV = "0bdfd8ead7b7789d34d158c34a3540a3";
        String hashSmallW = "8ef4a525e8724a46552c609cd1259228";
        String hashSmallX = "ba4d9813a5bd474c7ac1d0e50b3e4f4e";
        String hashSmallY = "9896e3443caa1446160973ee12543627";
        String hashSmallZ = "baa62c5f440de3b8078c82a46e0cbd67";
        String hashA0 = "013e362a951e43fac7afd06b257cca3e";
        String hashB0 = "229949d6e3462a4f0e3e007395a82509";
        String hashC0 = "fd3d1481c63ddd8a9494f2fea56c6361";
        String hashD0 = "d0418a08f3b69a54a829a57d97173664";
        String hashE0 = "a9300bda5755f68c0abafc6edc7ed83e";
        String hashF0 = "8f8f7ba60cbdd3a7a8845f403da00a21";
        String hashG0 = "bec58516c231b2ab62f758983136c3ff";
        String hashH0 = "2f341c2eccae3bb175e6f2a724321236";
        String hashI0 = "38b7eb83ff923351d310eb8dc709ecc1";
        String hashJ0 = "898a4c3ad79a6b19c8076d3a21130c3a";
        String hashK0 = "6555641fe72fbff5bc3a857ee18819f0";
        String hashL0 = "6620a57350d6132c9ad5b9fada318b94";
        String hashM0 = "5d745c3c979be5a02dcff42cffdc3612";
        String hashN0 = "f3989a7ad4ebd124fb1e1d98afb4c189";
        String hashO0 = "7ee99c1766826ba3262a42e56e98cf12";
        String hashP0 = "0eeaa25d4f334e08547675a27a21cd72";
        String hashQ0 = "47e713384903656f9ca7fa4a83a616ce";
        String hashR0 = "8e3b1e4f01ff30f51cc326d1a666f27d";
        String hashS0 = "9aaa39b4e82c2b412718e73d0de7e695";
        String hashT0 = "1902e0115081627b149d5923be6482fe";
        String hashU0 = "eea8692454947baa2927681b294b1e4c";
        String hashV0 = "a43494841053b925e122e465319251cb";
        String hashW0 = "0dfb0e6cd7a100e6dc5b74f5851b0aa8";
        String hashX0 = "975779cee128bb790f2d22a96af05d06";
        String hashY0 = "c603a4ce959d035aae45a57beec04a34";
        String hashZ0 = "52897160e347edcfd22fdb535ab74658";
        String hashSmallA0 = "4c8a3741e4a5da495e6496dffc5178b7";
        String hashSmallB0 = "3da67ccf08b299ca40379b727badca51";
        String hashSmallC0 = "0c23c9c96d49189f2e9c7cc355cc3b98";
        String hashSmallD0 = "7533b3301f737f3d1d447b2a634aaf9f";
        String hashSmallE0 = "08139a4f22712815c90435a5c66991d5";
        String hashSmallF0 = "481d6af3d8daba481b492341b5978a3e";
        String hashSmallG0 = "730cf5aae296a4ced1a05b8bf11159f8";
        String hashSmallH0 = "2dd6dd750f468368bf25bcbb878cb8dc";
        String hashSmallI0 = "6d16c2ea74bbcc97d291b264051004f8";
        String hashSmallJ0 = "4f3c24bd290151a4939098c73807cfdf";
        String hashSmallK0 = "6857341f5dd6b4527a99e5cbe13e4d54";
        String hashSmallL0 = "f3a2f9a8ef6eef43798b40356b4d4149";
        String hashSmallM0 = "0d0fa36dea852b63836103ea55db694b";
        String hashSmallN0 = "1beb4b142fe854a4eb71e2675949b027";
        String hashSmallO0 = "e4bb998056d1fe2ee27f7cd4176e2345";
        String hashSmallP0 = "2273506a39dca61934fbfc9b9f2c0ec1";
        String hashSmallQ0 = "9ff5bafdc0b3192d145ac8bc16d64ed3";
        String hashSmallR0 = "d8019bed2233966870d7baa950822658";
        String hashSmallS0 = "ce81c83459d4608ff63ae94ad8c5e805";
        String hashSmallT0 = "43f439b6fd0cbfdca31d2b51ea8c68a8";
        String hashSmallU0 = "960c759dd349a5c3116008ccae343b1d";
        /**
         * Has the same text as hashSmallH0. As with hashD and hashI, the two names share one
         * interned string and cannot both be case labels in a single switch.
         */
        String hashSmallV0 = "2dd6dd750f468368bf25bcbb878cb8dc";
        String hashSmallW0 = "794855ef6364c2d2ebc4f9feb01f08b3";
        String hashSmallX0 = "a92125a516fe0dcddbd36023d353e1f8";
        String hashSmallY0 = "fdf7f35935159c0dd18e6c3dc5b26e34";
        String hashSmallZ0 = "0851ec957d77c7fe726aa4fc89f2d9f3";
        String hashSmallA1 = "e1f7709421ec710a3c9cb0ce936180a9";
        /**
         * String.equals is case-sensitive. A digest produced as uppercase hex would not equal this
         * entry, or any other in the group, unless it is lowercased first.
         */
        String hashSmallB1 = "9642d598e04a46c378390a27019ec2d4";
    }
}
