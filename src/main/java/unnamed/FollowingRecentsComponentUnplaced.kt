package unnamed

/*
 * Kept out of the build: a component read of FollowingRecentsComponent
 * (unnamed/FollowingRecentsComponent.kt), moved word for word. Nothing reads appConfig, and
 * AppComponent holds no createConfig() (no file says what it stands for).
 */
internal class FollowingRecentsComponentUnplaced {
    val appConfig = AppContainer.component.createConfig()
}
