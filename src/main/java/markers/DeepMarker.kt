package markers

/**
 * Deep interface.
 */
interface DeepMarker : SubMarker {

}
