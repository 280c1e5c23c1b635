/*
 * Groups related constants in three nested interfaces. Interface fields are implicitly public,
 * static and final, so each one is a compile-time constant.
 */
package app.constant;

public class McsConstants {

    public interface McsSettings {
        String mcsKey                  = "isMcs";
        String clientStatisticKey = "clientStatisticData";
        String sortArrayKey = "SORT_ARRAY";
        int settingsVersion = 3;
    }

    public interface McsConfig {
        String mcsPrefix       = "mcs.";
        /**
         * Built from mcsPrefix, so it reads "mcs.enable." and changes whenever that prefix
         * changes.
         */
        String mcsEnablePrefix = mcsPrefix + "enable.";
        int mcsBufferSize      = 4096;
    }

    public interface McsCodes {
        int code20             = 20;
        int code23             = 23;
        int code24             = 24;
        int code26             = 26;
        int code30             = 30;
    }
}
