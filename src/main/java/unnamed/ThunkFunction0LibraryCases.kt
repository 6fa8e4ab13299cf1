/*
 * Runs one operation chosen by caseIndex against target, and each case casts target to the type it
 * needs. Case 9 builds a polymorphic serial descriptor, 21 collects classpath roots from
 * directories and jars, 25 swaps the value in an AtomicReference and cancels the old one, and 26
 * checks a window-extensions method by reflection. Any other index returns null. Exceptions from a
 * case, including a ClassCastException when target has the wrong type, reach the caller unchanged.
 */
package unnamed

import android.net.ConnectivityManager
import com.solvirel.app.document.ReviewDocumentFormActivity
import com.solvirel.presentation.document.NoteEditorFragment
import com.solvirel.presentation.library.PublicationFragment
import com.solvirel.presentation.library.PublicationIssueListFragment
import com.solvirel.presentation.modules.PodcastEpisodeListFragment
import com.solvirel.presentation.modules.PromoDrawerFragment
import com.solvirel.presentation.modules.RecentTitlesFragment
import com.solvirel.presentation.privacy.PrivacyPolicyNotificationFragment
import java.io.File
import java.lang.reflect.Modifier
import java.net.URI
import java.util.UUID
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicReference
import kotlin.collections.CollectionsKt
import kotlin.text.StringsKt
import okhttp3.internal.ws.RealWebSocket
import okhttp3.internal.ws.WebSocketWriter
import zendesk.support.request.RequestActivity

/**
 * Library twin, kept out of the build: the cases of ThunkFunction0.invoke() that
 * copy library internals and that no code creates (9: kotlinx.serialization's polymorphic
 * descriptor; 21: a classpath scanner's root collection; 25: RxJava's cancellable disposable; 26:
 * androidx.window's WindowExtensionsProvider check), moved here word for word from
 * unnamed/ThunkFunction0.kt.
 */
class ThunkFunction0LibraryCases(
    val caseIndex: Int,
    val target: Any?
) : () -> Any? {

    /**
     * The when is the result. Each case yields its last expression, so case 21 gives a list of
     * pairs and case 25 gives Unit.
     */
    override fun invoke(): Any? {
        try {
            return when (caseIndex) {
                9 -> {
                    val holder = target as SerializerHolder2
                    // Wraps the built descriptor together with the holder's baseClass.
                    // NodeFactory2 kind 13 receives the same holder.
                    DescriptorWithContext(
                        DescriptorBuilder.buildDescriptor(
                            "kotlinx.serialization.Polymorphic",
                            PolymorphicTag.kind,
                            emptyArray(),
                            NodeFactory2(13, holder)
                        ),
                        holder.baseClass
                    )
                }
                21 -> {
                    // Collects classpath roots from plain directories and from jar manifests.
                    val scanner = target as ClassScanner
                    val classLoader = scanner.classLoader
                    val packageName = scanner.fileSystem
                    // Resources named by the empty string are the loader's root entries. Only
                    // file: URLs are kept, each as a pair of scanner.fileSystem and the mapped
                    // directory.
                    val directories = classLoader.getResources("").toList()
                        .mapNotNull { directory ->
                            if (directory.protocol == "file") Pair(packageName, PackageMapper.fromFile(File(directory.toURI()))) else null
                        }
                    // A loader sees one manifest per archive, so this visits each jar on its path.
                    val archives = classLoader.getResources("META-INF/MANIFEST.MF").toList()
                        .mapNotNull { url ->
                            val urlString = url.toString()
                            val index = urlString.indexOf("!")
                            // For example, "jar:file:/a/b.jar!/META-INF/MANIFEST.MF" passes, and
                            // substring(4, index) yields "file:/a/b.jar", a URI that File accepts.
                            // URLs without "!" or with another scheme are dropped.
                            if (urlString.startsWith("jar:file:") && index != -1) {
                                Pair(
                                    ClasspathLoader.openArchive(
                                        PackageMapper.fromFile(File(URI.create(urlString.substring(4, index)))),
                                        packageName,
                                        ClasspathFilter(23)
                                    ),
                                    ClassScanner.rootPath
                                )
                            } else null
                        }

                    // Directory pairs come first, followed by archive pairs, in the loader's
                    // order.
                    directories + archives
                }
                25 -> {
                    ((target as AtomicReference<Any?>).getAndSet(NoOpDisposable) as Cancellable?)?.cancel()
                    Unit
                }
                26 -> {
                    val loader = target as WindowLoader
                    // If the class or method is absent, loadClass or getDeclaredMethod throws, and
                    // the exception propagates.
                    val providerClass = loader.classLoader.loadClass("androidx.window.extensions.WindowExtensionsProvider")
                    val getWindowExtensions = providerClass.getDeclaredMethod("getWindowExtensions")
                    val extensionsClass = loader.classLoader.loadClass("androidx.window.extensions.WindowExtensions")
                    // This is true only when the declared return type is the very WindowExtensions
                    // class from the same loader and the method is public.
                    getWindowExtensions.returnType == extensionsClass && Modifier.isPublic(getWindowExtensions.modifiers)
                }
                else -> null
            }
        } catch (throwable: Throwable) {
            throw throwable
        }
    }
}
