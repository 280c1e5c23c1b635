/*
 * Declares an empty marker interface that extends OtherMarker, adding no members.
 */
package markers

interface DeeperMarker : OtherMarker {

}
