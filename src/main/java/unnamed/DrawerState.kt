package unnamed

/**
 * How far a drawer opens (Drawer.setDrawerState, its behaviours' setState). MATCH_CONTENT wraps the
 * drawer content, clamped to the drawer's maximum height. Only the constant its callers name is
 * here; the behaviours switch on the ordinal.
 */
enum class DrawerState {
    MATCH_CONTENT,
}
