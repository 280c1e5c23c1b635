package markers

/**
 * Marker interface with a nested member marker.
 */
interface Group : Marker {
    /**
     * Although nested in Group, this extends Marker directly, not Group.
     */
    interface GroupMember : Marker
}
