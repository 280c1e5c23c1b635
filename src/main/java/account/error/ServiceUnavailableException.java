/*
 * Server-code exception fixed at code 70008, with the service id as its description.
 */
package account.error;

public class ServiceUnavailableException extends ServerCodeException {
    public ServiceUnavailableException(String serviceId) {
        super(70008, serviceId);
    }
}
