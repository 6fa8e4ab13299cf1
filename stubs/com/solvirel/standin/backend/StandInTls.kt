// Stand-in for the backend's and Auth0's TLS and token signing: one self-signed certificate for
// 127.0.0.1, made in this process, and the RS256 key that signs the stand-in's ID tokens. Not part of the app.
package com.solvirel.standin.backend

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.math.BigInteger
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.Signature
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.security.interfaces.RSAPublicKey
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory

/**
 * The certificate and key every stand-in server of this process shares. Auth0's SDK takes only
 * https domains and the app's client builds https URLs, so the stand-in serves TLS and the
 * process must trust this certificate ([trustInThisJvm]).
 */
internal object StandInTls {
    const val KEY_ID = "standin-rs256"
    private val PASSWORD = "standin".toCharArray()

    // One key and certificate per JVM, not per class loader: each Robolectric sandbox loads this object anew, while the
    // JDK's HTTPS defaults (HttpsURLConnection's, which Media3's HTTP source uses) keep the trust of their first use.
    // The first sandbox's pair is kept (encoded) in system properties for the others.
    val keyPair: KeyPair by lazy {
        synchronized(System.getProperties()) {
            val shared = System.getProperty("solvirel.standin.key")
            if (shared != null) {
                val (public, private) = shared.split(':').map { Base64.getDecoder().decode(it) }
                val factory = java.security.KeyFactory.getInstance("RSA")
                KeyPair(factory.generatePublic(java.security.spec.X509EncodedKeySpec(public)),
                    factory.generatePrivate(java.security.spec.PKCS8EncodedKeySpec(private)))
            } else {
                KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair().also {
                    System.setProperty("solvirel.standin.key", Base64.getEncoder().encodeToString(it.public.encoded) + ":" +
                        Base64.getEncoder().encodeToString(it.private.encoded))
                }
            }
        }
    }

    val certificate: X509Certificate by lazy {
        synchronized(System.getProperties()) {
            val shared = System.getProperty("solvirel.standin.certificate")
            if (shared != null) {
                CertificateFactory.getInstance("X.509").generateCertificate(ByteArrayInputStream(Base64.getDecoder().decode(shared))) as X509Certificate
            } else {
                selfSigned(keyPair).also { System.setProperty("solvirel.standin.certificate", Base64.getEncoder().encodeToString(it.encoded)) }
            }
        }
    }

    @Volatile
    private var trusted = false

    fun serverSocketFactory(): SSLSocketFactory {
        val keyStore = KeyStore.getInstance("PKCS12").apply {
            load(null, null)
            setKeyEntry("standin", keyPair.private, PASSWORD, arrayOf(certificate))
        }
        val keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
            .apply { init(keyStore, PASSWORD) }.keyManagers
        return SSLContext.getInstance("TLS").apply { init(keyManagers, null, null) }.socketFactory
    }

    /**
     * Makes this JVM's default trust (which OkHttp clients built afterwards use) accept the
     * stand-in certificate besides the JDK's own CAs: writes a trust store and names it in the
     * javax.net.ssl.trustStore properties.
     */
    @Synchronized
    fun trustInThisJvm() {
        if (trusted) return
        val store = KeyStore.getInstance("PKCS12").apply { load(null, null) }
        val previous = System.getProperty("javax.net.ssl.trustStore")
            ?.let { File(it) } ?: File(System.getProperty("java.home"), "lib/security/cacerts")
        try {
            val old = KeyStore.getInstance(KeyStore.getDefaultType())
            val password = System.getProperty("javax.net.ssl.trustStorePassword", "changeit")
            previous.inputStream().use { old.load(it, password.toCharArray()) }
            for (alias in old.aliases()) {
                if (old.isCertificateEntry(alias)) store.setCertificateEntry(alias, old.getCertificate(alias))
            }
        } catch (e: Exception) {
            // No readable default store: the stand-in certificate alone is trusted.
        }
        store.setCertificateEntry("solvirel-standin", certificate)
        val file = File.createTempFile("standin-trust", ".p12").apply { deleteOnExit() }
        file.outputStream().use { store.store(it, PASSWORD) }
        System.setProperty("javax.net.ssl.trustStore", file.absolutePath)
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
        System.setProperty("javax.net.ssl.trustStorePassword", String(PASSWORD))
        trusted = true
    }

    /** A compact JWS signed RS256 with [keyPair], header carrying [KEY_ID]. */
    fun signJwt(claimsJson: String): String {
        val header = b64("""{"alg":"RS256","typ":"JWT","kid":"$KEY_ID"}""".toByteArray())
        val payload = b64(claimsJson.toByteArray())
        val signature = Signature.getInstance("SHA256withRSA").run {
            initSign(keyPair.private)
            update("$header.$payload".toByteArray(Charsets.US_ASCII))
            sign()
        }
        return "$header.$payload.${b64(signature)}"
    }

    /** The claims JSON of a JWS this stand-in signed, or null when its signature doesn't check. */
    fun verifyJwt(token: String): String? {
        val parts = token.split('.')
        if (parts.size != 3) return null
        val ok = runCatching {
            Signature.getInstance("SHA256withRSA").run {
                initVerify(keyPair.public)
                update("${parts[0]}.${parts[1]}".toByteArray(Charsets.US_ASCII))
                verify(Base64.getUrlDecoder().decode(parts[2]))
            }
        }.getOrDefault(false)
        return if (ok) String(Base64.getUrlDecoder().decode(parts[1])) else null
    }

    /** The public key as the JSON Web Key Set Auth0 serves at /.well-known/jwks.json. */
    fun jwks(): Map<String, Any> {
        val key = keyPair.public as RSAPublicKey
        return mapOf(
            "keys" to listOf(
                mapOf(
                    "kty" to "RSA", "use" to "sig", "alg" to "RS256", "kid" to KEY_ID,
                    "n" to b64(unsigned(key.modulus)), "e" to b64(unsigned(key.publicExponent)),
                ),
            ),
        )
    }

    fun b64(bytes: ByteArray): String = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)

    private fun unsigned(n: BigInteger): ByteArray = n.toByteArray().let { if (it[0] == 0.toByte()) it.copyOfRange(1, it.size) else it }

    // --- A minimal DER writer for one X.509 v3 certificate: CN=127.0.0.1, SAN IP 127.0.0.1 and DNS localhost.

    private fun selfSigned(keys: KeyPair): X509Certificate {
        val sha256WithRsa = der(0x30, oid("1.2.840.113549.1.1.11"), byteArrayOf(0x05, 0x00))
        val name = der(0x30, der(0x31, der(0x30, oid("2.5.4.3"), der(0x0C, "127.0.0.1".toByteArray()))))
        val now = System.currentTimeMillis()
        val validity = der(0x30, utcTime(Date(now - 86_400_000L)), utcTime(Date(now + 3650L * 86_400_000L)))
        val altNames = der(0x30, der(0x87, byteArrayOf(127, 0, 0, 1)), der(0x82, "localhost".toByteArray()))
        val extensions = der(0xA3, der(0x30, der(0x30, oid("2.5.29.17"), der(0x04, altNames))))
        val tbs = der(
            0x30,
            der(0xA0, der(0x02, byteArrayOf(2))),
            der(0x02, BigInteger.valueOf(now).toByteArray()),
            sha256WithRsa, name, validity, name, keys.public.encoded, extensions,
        )
        val signature = Signature.getInstance("SHA256withRSA").run {
            initSign(keys.private)
            update(tbs)
            sign()
        }
        val encoded = der(0x30, tbs, sha256WithRsa, der(0x03, byteArrayOf(0) + signature))
        return CertificateFactory.getInstance("X.509").generateCertificate(ByteArrayInputStream(encoded)) as X509Certificate
    }

    private fun der(tag: Int, vararg parts: ByteArray): ByteArray {
        val content = ByteArrayOutputStream().apply { parts.forEach { write(it) } }.toByteArray()
        val n = content.size
        val length = when {
            n < 0x80 -> byteArrayOf(n.toByte())
            n < 0x100 -> byteArrayOf(0x81.toByte(), n.toByte())
            n < 0x10000 -> byteArrayOf(0x82.toByte(), (n shr 8).toByte(), n.toByte())
            else -> byteArrayOf(0x83.toByte(), (n shr 16).toByte(), (n shr 8).toByte(), n.toByte())
        }
        return byteArrayOf(tag.toByte()) + length + content
    }

    private fun oid(dotted: String): ByteArray {
        val arcs = dotted.split('.').map { it.toLong() }
        val out = ByteArrayOutputStream()
        out.write((arcs[0] * 40 + arcs[1]).toInt())
        for (arc in arcs.drop(2)) {
            val groups = ArrayList<Int>()
            var rest = arc
            do {
                groups.add((rest and 0x7F).toInt())
                rest = rest shr 7
            } while (rest > 0)
            for (i in groups.indices.reversed()) out.write(if (i > 0) groups[i] or 0x80 else groups[i])
        }
        return der(0x06, out.toByteArray())
    }

    private fun utcTime(date: Date): ByteArray {
        val format = SimpleDateFormat("yyMMddHHmmss'Z'", Locale.ROOT).apply { timeZone = TimeZone.getTimeZone("UTC") }
        return der(0x17, format.format(date).toByteArray(Charsets.US_ASCII))
    }
}
