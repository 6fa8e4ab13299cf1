package unnamed

/**
 * The library tab's header module (LibraryTabFragment, behind FeatureFlagV2.libraryHeader): a
 * client module of type "client_library_header" put first in the tab's module list.
 */
object LibraryHeaderModules {
    @JvmStatic
    fun create(): CarouselData = CarouselData().apply { setType("client_library_header") }
}
