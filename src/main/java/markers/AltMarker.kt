/*
 * Declares an empty marker interface under SubMarker, adding no members.
 */
package markers

interface AltMarker : SubMarker
