/*
 * Process-wide holder of a single client created at class load. Each configure call passes the
 * configuration to that same client.
 */
package cn.refactor.flora;

public class Flora {

    private static final String version = "1.0.0";

    private static final FloraClient client = new FloraClient();

    public static FloraClient getClient() {
        return client;
    }

    public static String getVersion() {
        return version;
    }

    public static void configure(Configuration configuration) {
        client.setConfiguration(configuration);
    }
}
