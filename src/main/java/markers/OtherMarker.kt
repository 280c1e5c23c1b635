package markers

/**
 * Another marker interface.
 */
interface OtherMarker : Marker
