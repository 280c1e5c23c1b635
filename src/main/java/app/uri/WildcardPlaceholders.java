/*
 * Final class holding three string constants named for a URI's scheme, authority and path.
 */
package app.uri;

public final class WildcardPlaceholders {
    public static final String wildcardScheme = "___COLUMBUS_WILDCARD_SCHEME___";
    public static final String wildcardAuthority = "___COLUMBUS_WILDCARD_AUTHORITY___";
    public static final String wildcardPath = "___COLUMBUS_WILDCARD_PATH___";
}
