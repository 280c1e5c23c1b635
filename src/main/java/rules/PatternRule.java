package rules;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import java.util.regex.Pattern;

import app.routing.UriRule;
import cn.refactor.columbus.RouteBuilder;
import routing.RouteHandler;

/**
 * A route for the paths that one regular expression describes: the expression covers the path after the host
 * (without its leading "/") and the query, as in "deep.*(?:|(.(htm|html)))(?:|(\\?.*))"; applying it hands the
 * route to the handler.
 */
public class PatternRule extends UriRule {
    private final Pattern pattern;
    private final RouteHandler handler;

    public PatternRule(@NonNull String regex, @NonNull RouteHandler handler) {
        this.pattern = Pattern.compile(regex);
        this.handler = handler;
    }

    @Override
    public boolean matches(@NonNull Uri uri) {
        String path = uri.getEncodedPath() == null ? "" : uri.getEncodedPath();
        if (path.startsWith("/")) {
            path = path.substring(1);
        }
        String query = uri.getEncodedQuery();
        return pattern.matcher(query == null ? path : path + "?" + query).matches();
    }

    @Override
    public void apply(@NonNull Context appContext, @NonNull RouteBuilder routeBuilder) {
        handler.handle(appContext, routeBuilder);
    }

    @Override
    public int getPriority() {
        return 0;
    }
}
