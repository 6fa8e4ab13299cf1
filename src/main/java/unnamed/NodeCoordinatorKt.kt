package unnamed

// Library twin (kept out of the build): Compose ui's NodeCoordinator shared graphics-layer scope, moved word for
// word out of unnamed/AppUtils.kt; no app code reads it. GraphicsLayer2 copies ReusableGraphicsLayerScope.

var sharedStore: GraphicsLayer2? = null
