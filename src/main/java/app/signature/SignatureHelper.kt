package app.signature

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.util.Base64
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

/**
 * Helper class to retrieve the SHA1 signature hash of the application.
 */
object SignatureHelper {
    /**
     * Computes and returns the SHA1 signature hash of the application.
     *
     * @param ctx The application context.
     * @return The SHA1 signature hash as a String, or an empty String if retrieval fails.
     */
    @SuppressLint("PackageManagerGetSignatures")
    @JvmStatic
    fun getAppSignatureHash(ctx: Context): String =
        try {
            val sigs =
                ctx.packageManager.getPackageInfo(
                    ctx.packageName,
                    PackageManager.GET_SIGNATURES,
                ).signatures
            val sb = StringBuilder()
            val md = MessageDigest.getInstance("SHA1")
            for (sig in sigs) {
                md.update(sig.toByteArray())
                // digest() resets the MessageDigest, so each signature is hashed on its own. Flag
                // 0 is Base64.DEFAULT, which ends each hash with a newline.
                sb.append(Base64.encodeToString(md.digest(), 0)).append(":")
            }
            // Drops the trailing ':' so that two signatures give "h1:h2". With no signatures the
            // result stays empty.
            if (sb.isNotEmpty()) sb.setLength(sb.length - 1)
            sb.toString()
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        } catch (e: NoSuchAlgorithmException) {
            ""
        }
}
