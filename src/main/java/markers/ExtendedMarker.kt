package markers

/**
 * And another marker interface.
 */
interface ExtendedMarker : Marker
