package unnamed

/*
 * Kept out of the build: ItemStateMapper's never-read cache (unnamed/ItemStateMapper.kt), its
 * declaration and its assignment in init moved word for word. AppComponent holds no
 * createL1Cache(), and no file says what it stands for.
 */
internal class ItemStateMapperUnplaced {
    val cache: AnnotationBlockCoordinator

    init {
        val component = AppContainer.component
        cache = component.createL1Cache()
    }
}
