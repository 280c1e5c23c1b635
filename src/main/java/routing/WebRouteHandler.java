package routing;

/**
 * A route handler that opens its route's URL in a web page.
 */
public abstract class WebRouteHandler extends RouteHandler {
}
