/*
 * Exposes thin wrappers over platform APIs for broadcast receivers, autofill, scroll factors, menu
 * items, icons and foreground services, plus a file move and a conversion from Compose color
 * spaces to android.graphics.ColorSpace. The wrappers call the platform directly; the only version
 * check is in toColorSpace. The object holds no state, so its methods can be called in any order.
 * The file-level suppression lets the code reach members the compiler would otherwise treat as not
 * visible.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.ColorSpace
import android.graphics.PorterDuff
import android.graphics.drawable.Icon
import android.os.Build
import android.os.Handler
import android.view.MenuItem
import android.view.View
import android.view.ViewConfiguration
import android.view.autofill.AutofillId
import androidx.core.content.ContextCompat
import androidx.compose.ui.graphics.colorspace.ColorSpace as ColorSpaceSpec
import androidx.compose.ui.graphics.colorspace.ColorSpaces as ColorSpaceSpecs
import androidx.compose.ui.graphics.colorspace.Rgb as RgbColorSpaceSpec
import java.util.function.DoubleUnaryOperator
import java.io.File
import java.io.IOException
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.StandardCopyOption

public object CompatUtils {
  /**
   * Passes every flag straight to the platform call, unlike registerReceiverCompat.
   */
  public fun registerReceiverWithFlags(
    context: Context,
    receiver: BroadcastReceiver?,
    filter: IntentFilter,
    permission: String?,
    scheduler: Handler?,
    flags: Int
  ): Intent? = context.registerReceiver(receiver, filter, permission, scheduler, flags)

  public fun registerReceiverCompat(
    context: Context,
    receiver: BroadcastReceiver?,
    filter: IntentFilter,
    permission: String?,
    scheduler: Handler?,
    flags: Int
  ): Intent? {
    // A non-exported receiver without its own permission is guarded by the app's receiver permission
    if (flags and Context.RECEIVER_NOT_EXPORTED != 0 && permission == null) {
      // Only this path hands the full flags to ContextCompat.
      return ContextCompat.registerReceiver(context, receiver, filter,
          permission, scheduler, flags)
    }
    // The mask keeps only the RECEIVER_VISIBLE_TO_INSTANT_APPS bit and clears all other flags, so
    // RECEIVER_EXPORTED | RECEIVER_VISIBLE_TO_INSTANT_APPS arrives as
    // RECEIVER_VISIBLE_TO_INSTANT_APPS alone.
    return context.registerReceiver(receiver, filter, permission, scheduler,
        flags and Context.RECEIVER_VISIBLE_TO_INSTANT_APPS)
  }

  public fun getAutofillId(view: View): AutofillId? = view.autofillId

  /**
   * Each plain getter and its Compat twin return the same scaled factor; the Compat name adds no
   * fallback.
   */
  public fun getVerticalScrollFactor(configuration: ViewConfiguration): Float =
      configuration.scaledVerticalScrollFactor

  public fun getVerticalScrollFactorCompat(configuration: ViewConfiguration): Float =
      configuration.scaledVerticalScrollFactor

  public fun getHorizontalScrollFactor(configuration: ViewConfiguration): Float =
      configuration.scaledHorizontalScrollFactor

  public fun getHorizontalScrollFactorCompat(configuration: ViewConfiguration): Float =
      configuration.scaledHorizontalScrollFactor

  public fun moveFile(from: File, dest: File): Boolean {
    try {
      val fromPath: Path = from.toPath()
      val destPath: Path = dest.toPath()
      // REPLACE_EXISTING overwrites any file already at dest.
      Files.move(fromPath, destPath, StandardCopyOption.REPLACE_EXISTING)
    } catch (e: IOException) {
      // Only IOException becomes false; other exceptions, such as an InvalidPathException from
      // toPath, propagate to the caller.
      return false
    }
    return true
  }

  /**
   * Named Compose spaces map by equality to platform named spaces, other Rgb spaces are rebuilt
   * from their primaries, white point and transfer functions, and anything else falls back to
   * sRGB.
   */
  public fun toColorSpace(colorSpace: ColorSpaceSpec): ColorSpace {
    val colorSpaceV26: ColorSpace?
    when {
      colorSpace == ColorSpaceSpecs.Srgb -> colorSpaceV26 = ColorSpace.get(ColorSpace.Named.SRGB)

      colorSpace == ColorSpaceSpecs.Aces -> colorSpaceV26 = ColorSpace.get(ColorSpace.Named.ACES)

      colorSpace == ColorSpaceSpecs.Acescg -> colorSpaceV26 = ColorSpace.get(ColorSpace.Named.ACESCG)

      colorSpace == ColorSpaceSpecs.AdobeRgb -> colorSpaceV26 = ColorSpace.get(ColorSpace.Named.ADOBE_RGB)

      colorSpace == ColorSpaceSpecs.Bt2020 -> colorSpaceV26 = ColorSpace.get(ColorSpace.Named.BT2020)

      colorSpace == ColorSpaceSpecs.Bt709 -> colorSpaceV26 = ColorSpace.get(ColorSpace.Named.BT709)

      colorSpace == ColorSpaceSpecs.CieLab -> colorSpaceV26 = ColorSpace.get(ColorSpace.Named.CIE_LAB)

      colorSpace == ColorSpaceSpecs.CieXyz -> colorSpaceV26 = ColorSpace.get(ColorSpace.Named.CIE_XYZ)

      colorSpace == ColorSpaceSpecs.DciP3 -> colorSpaceV26 = ColorSpace.get(ColorSpace.Named.DCI_P3)

      colorSpace == ColorSpaceSpecs.DisplayP3 -> colorSpaceV26 = ColorSpace.get(ColorSpace.Named.DISPLAY_P3)

      colorSpace == ColorSpaceSpecs.ExtendedSrgb -> colorSpaceV26 = ColorSpace.get(ColorSpace.Named.EXTENDED_SRGB)

      colorSpace == ColorSpaceSpecs.LinearExtendedSrgb -> colorSpaceV26 = ColorSpace.get(ColorSpace.Named.LINEAR_EXTENDED_SRGB)

      colorSpace == ColorSpaceSpecs.LinearSrgb -> colorSpaceV26 = ColorSpace.get(ColorSpace.Named.LINEAR_SRGB)

      colorSpace == ColorSpaceSpecs.Ntsc1953 -> colorSpaceV26 = ColorSpace.get(ColorSpace.Named.NTSC_1953)

      colorSpace == ColorSpaceSpecs.ProPhotoRgb -> colorSpaceV26 = ColorSpace.get(ColorSpace.Named.PRO_PHOTO_RGB)

      colorSpace == ColorSpaceSpecs.SmpteC -> colorSpaceV26 = ColorSpace.get(ColorSpace.Named.SMPTE_C)

      // when tests its conditions in order, so this branch is reached only when none of the names
      // above matched; below API 34 Bt2020Hlg and Bt2020Pq get null here and go on to the generic
      // path below.
      Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> colorSpaceV26 = when (colorSpace) {
        ColorSpaceSpecs.Bt2020Hlg -> ColorSpace.get(ColorSpace.Named.BT2020_HLG)
        ColorSpaceSpecs.Bt2020Pq -> ColorSpace.get(ColorSpace.Named.BT2020_PQ)
        else -> null
      }

      else -> colorSpaceV26 = null
    }
    if (colorSpaceV26 != null) return colorSpaceV26
    // Reached only when no named platform space matched.
    if (colorSpace is RgbColorSpaceSpec) {
      val name = colorSpace.name
      val colorSpaceIlluminant = colorSpace.whitePoint.toXyz()
      val transferParameters = colorSpace.transferParameters
      return if (transferParameters != null) {
        ColorSpace.Rgb(
          name,
          colorSpace.primaries,
          colorSpaceIlluminant,
          ColorSpace.Rgb.TransferParameters(
            transferParameters.a,
            transferParameters.b,
            transferParameters.c,
            transferParameters.d,
            transferParameters.e,
            transferParameters.f,
            transferParameters.gamma
          )
        ).let {
          // The primaries-based space is kept when the source's transform starts with NaN or
          // already matches; otherwise it is rebuilt from the source's explicit transform matrix
          // with the same transfer parameters.
          if (java.lang.Float.isNaN(colorSpace.transform[0]) ||
              java.util.Arrays.equals(it.transform, colorSpace.transform)) it else ColorSpace.Rgb(
              name,
              colorSpace.transform,
              ColorSpace.Rgb.TransferParameters(
                transferParameters.a,
                transferParameters.b,
                transferParameters.c,
                transferParameters.d,
                transferParameters.e,
                transferParameters.f,
                transferParameters.gamma
              )
            )
        }
      } else ColorSpace.Rgb(
        name,
        colorSpace.primaries,
        colorSpaceIlluminant,
        DoubleUnaryOperator { colorSpace.oetf(it) },
        DoubleUnaryOperator { colorSpace.eotf(it) },
        colorSpace.getMinValue(0),
        colorSpace.getMaxValue(0)
      )
    }
    // Any unmatched space that is not Rgb becomes sRGB.
    return ColorSpace.get(ColorSpace.Named.SRGB)!!
  }

  /**
   * Wraps the bitmap as an adaptive icon, which the system masks to the launcher shape.
   */
  public fun createAdaptiveIcon(bitmap: Bitmap): Icon = Icon.createWithAdaptiveBitmap(bitmap)

  public fun setContentDescription(
    menuItem: MenuItem,
    contentDescription: CharSequence?
  ) {
    // Like the other menu item setters below, this forwards the value unchanged to the platform
    // MenuItem method.
    menuItem.setContentDescription(contentDescription)
  }

  public fun setTooltipText(menuItem: MenuItem, tooltipText: CharSequence?) {
    menuItem.setTooltipText(tooltipText)
  }

  public fun setIconTintList(menuItem: MenuItem, tintList: ColorStateList?) {
    menuItem.setIconTintList(tintList)
  }

  public fun setIconTintMode(menuItem: MenuItem, tintMode: PorterDuff.Mode?) {
    menuItem.setIconTintMode(tintMode)
  }

  public fun setNumericShortcut(
    menuItem: MenuItem,
    numericChar: Char,
    numericModifiers: Int
  ) {
    menuItem.setNumericShortcut(numericChar, numericModifiers)
  }

  public fun setAlphabeticShortcut(
    menuItem: MenuItem,
    alphaChar: Char,
    alphaModifiers: Int
  ) {
    menuItem.setAlphabeticShortcut(alphaChar, alphaModifiers)
  }

  /**
   * Forwards to the platform call, which expects the started service to go foreground soon after.
   */
  public fun startForegroundService(context: Context, intent: Intent) {
    context.startForegroundService(intent)
  }
}
