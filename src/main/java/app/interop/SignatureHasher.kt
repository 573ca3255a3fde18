/*
 * Builds one string from the app's own signing certificates: each signature is SHA-1 hashed,
 * Base64-encoded and joined with colons, and a failed package lookup or missing algorithm yields
 * an empty string.
 */
package app.interop

import android.content.Context
import android.content.pm.PackageManager
import android.util.Base64
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

fun computeSignatureDigests(context: Context): String {
    try {
        val signatures = context.packageManager.getPackageInfo(
            context.packageName,
            PackageManager.GET_SIGNATURES
        ).signatures
        val signatureStringBuffer = StringBuilder()
        val digest = MessageDigest.getInstance("SHA1")
        for (signature in signatures) {
            digest.update(signature.toByteArray())
            // digest() also resets the MessageDigest, so each signature's hash does not depend on
            // the one before.
            signatureStringBuffer.append(
                Base64.encodeToString(
                    digest.digest(),
                    Base64.DEFAULT
                )
            )
            signatureStringBuffer.append(":")
        }
        // Drops the trailing colon; with no signatures the result stays empty.
        if (signatureStringBuffer.isNotEmpty()) {
            signatureStringBuffer.setLength(signatureStringBuffer.length - 1)
        }
        return signatureStringBuffer.toString()
    } catch (e: PackageManager.NameNotFoundException) {
        return ""
    } catch (e: NoSuchAlgorithmException) {
        return ""
    }
}

