package markers

/**
 * Another marker interface.
 */
interface SubMarker : ExtendedMarker
