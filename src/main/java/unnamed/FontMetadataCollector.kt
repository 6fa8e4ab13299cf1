package unnamed

import com.solvirel.api.models.legacy.UserLegacy
import kotlinx.coroutines.flow.FlowCollector

/**
 * One collector whose emit behaviour is chosen by variant. Downstream and payload are cast to the
 * types that variant expects, so a mismatched constructor call throws ClassCastException only at
 * emit time.
 *
 * The constructors and variants no file builds (0, 2, 3 and the else variant) stand word for word
 * in the kept-out FontMetadataCollectorUnbuiltCases.kt.
 */
public class FontMetadataCollector : FlowCollector<Any?> {
    private val variant: Int
    private val docId: Int
    private val downstream: Any
    private val payload: Any

    constructor(downstream: FlowCollector<*>, payload: Any, docId: Int, variant: Int) {
        this.variant = variant
        this.downstream = downstream
        this.payload = payload
        this.docId = docId
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (variant) {
            // The Account tab's greeting (ProfileFlow kind 1, CaseToViewSettingsUserProfileImpl):
            // value is whether a user is signed in, payload the view case (its repository, logger
            // and name) and docId the profile image's size in pixels.
            1 -> {
                val source = payload as ViewCaseHandler
                val environment = source.repository
                val collector = downstream as FlowCollector<Any?>
                var greeting: Greeting? = null
                // When the value is false, no user data is read and GreetingHidden is emitted.
                if (value as Boolean) {
                    val env = environment as AccountRepository
                    val imageUrl = try {
                        val manager = env.userManager
                        // A userId of -1 yields no image URL.
                        if (manager.userId == -1) {
                            null
                        } else {
                            imageUrl(
                                manager.userId,
                                docId,
                                docId,
                                ImageSizing.CROPPED,
                                UserLegacy().imageServerTypeName
                            )
                        }
                    } catch (e: Exception) {
                        env.rethrowAs(e, ApiException::class)
                    }
                    val name = try {
                        env.userManager.session?.name
                    } catch (e: Exception) {
                        env.rethrowAs(e, ApiException::class)
                    }
                    val username = try {
                        env.userManager.session?.username
                    } catch (e: Exception) {
                        env.rethrowAs(e, ApiException::class)
                    }
                    val message = try {
                        if (name != null && name.isNotBlank()) {
                            // Greets the user by the first word of the full name
                            val parts = name.split(" ").dropLastWhile { it.isEmpty() }
                            env.getString("copy_setting_greeting", parts[0])
                        } else if (username != null && username.isNotEmpty()) {
                            env.getString("copy_setting_greeting", username)
                        } else {
                            env.getString("copy_setting_greeting_fallback")
                        }
                    } catch (e: ApiException) {
                        val details = e.error
                        if (details == null || !details.isHandled) {
                            (source.logger as Logger).error(e, source.caseName, "Error getting user greeting message")
                        }
                        ""
                    }
                    // Without an image URL the greeting stays hidden, even when a message was
                    // built.
                    if (imageUrl != null) {
                        greeting = Greeting(message, imageUrl)
                    }
                }
                collector.emit(if (greeting != null) GreetingShown(greeting) else GreetingHidden)
            }
        }
    }
}
