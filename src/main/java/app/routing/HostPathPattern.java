/*
 * Abstract rule base that holds host and path lists for subclasses, without implementing any of
 * UriRule's abstract methods. The single-string constructor wraps each value in an immutable
 * one-element list.
 */
package app.routing;

import java.util.Collections;
import java.util.List;

public abstract class HostPathPattern extends UriRule{
    private List<String> paths;
    private List<String> hosts;
    private HostPathPattern(){}

    public List<String> getPaths() {
        return paths;
    }

    public List<String> getHosts() {
        return hosts;
    }

    public HostPathPattern(String singleHost ,String singlePath){
        this(Collections.singletonList(singleHost),Collections.singletonList(singlePath));
    }

    public HostPathPattern(List<String> hosts,List<String> paths){
        // The lists are stored as given, not copied, so later changes by the caller show through
        // the getters.
        this.hosts = hosts;
        this.paths = paths;
    }
}
