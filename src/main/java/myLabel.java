/**
 * Type of a field in the level column that is never set or called.
 */
class myLabel {
}
