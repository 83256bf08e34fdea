/**
 * Held by the drawing panel, which calls nothing on it.
 */
class eval {
}
