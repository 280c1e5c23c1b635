/*
 * Declares the empty root interface that the other marker interfaces extend.
 */
package markers

interface Marker
