/*
 * Compose building blocks for a settings menu: a divider, a row of two scroll-direction presets,
 * switch and icon-button rows, and wrappers that host Android ImageView and WebView inside
 * Compose. SettingsPresetSection renders one SettingsPresetItem per preset and forwards clicks to
 * its caller. Each item reads the configuration and selected preset from SettingsState, animates
 * its colors and border toward the selected or unselected look, and stacks an optional drawable
 * under a SettingsPresetWebView. That WebView is hidden on each update, and only a selected
 * preset's PresetWebViewClient makes it visible again after loading. Colors come from UiTheme's
 * settings color scheme throughout.
 */
package io.nutrient.presentation.settings

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.DeviceFontFamilyName
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.webkit.WebViewAssetLoader

import com.fullstory.instrumentation.InstrumentInjector
import com.pspdfkit.R
import com.pspdfkit.compose.theme.UiTheme
import com.pspdfkit.internal.utilities.StringUtils
import com.pspdfkit.internal.utilities.pxToDp

@Composable
internal fun SettingsDivider() {
  val colorScheme = UiTheme.colors.settingsColorScheme
  val borderColor = colorScheme.dividerColor

  Divider(
    modifier = Modifier
      .background(borderColor)
      .fillMaxWidth()
      .height(1.dp)
  )
}

@Composable
internal fun SettingsPresetSection(
  settingsState: SettingsState,
  click: (SettingsMenuPreset) -> Unit
) {
  Row(
    verticalAlignment = Alignment.CenterVertically,
    horizontalArrangement = Arrangement.SpaceEvenly,
    modifier = Modifier
      .fillMaxWidth()
      .padding(32.dp)
  ) {
    // The order is fixed, vertical first; the spacer after index 0 only separates the two items,
    // adding 32.dp on top of the SpaceEvenly gaps.
    listOf(SettingsMenuPreset.VERTICAL, SettingsMenuPreset.HORIZONTAL).forEachIndexed { index, preset ->
      SettingsPresetItem(
        preset = preset,
        settingsState = settingsState,
        onClick = { click(it) }
      )
      if (index == 0) {
        Spacer(modifier = Modifier.width(32.dp))
      }
    }
  }
}

@Composable
internal fun SettingsPresetItem(
  preset: SettingsMenuPreset,
  settingsState: SettingsState,
  onClick: (SettingsMenuPreset) -> Unit
) {
  val context = LocalContext.current
  // Without a configuration the item emits nothing, so the section can render with no presets at
  // all.
  val settingsConfiguration = settingsState.configuration ?: return
  val settingsColorScheme = UiTheme.colors.settingsColorScheme
  val selectedPreset = settingsState.selectedPreset
  // Any preset other than HORIZONTAL falls back to the vertical drawable and the vertical title.
  val drawable = when (preset) {
    SettingsMenuPreset.HORIZONTAL -> settingsConfiguration.horizontalScrollPresetDrawable
    else -> settingsConfiguration.verticalScrollPresetDrawable
  }
  val titleId = when (preset) {
    SettingsMenuPreset.HORIZONTAL -> R.string.pspdf__settings_menu_horizontal
    else -> R.string.pspdf__settings_menu_vertical
  }

  Column(
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.CenterHorizontally,
    modifier = Modifier
      .clickable { onClick.invoke(preset) }
  ) {

    // All three animations share a 700 ms tween, so text color, border color and border width
    // change in step when the selection moves.
    val enabledTextColor = animateColorAsState(
      if (preset.isActive(selectedPreset)) settingsColorScheme.selectedColor
      else settingsColorScheme.unselectedTextColor,
      animationSpec = tween(700),
      label = ""
    )

    val enabledBorderColor = animateColorAsState(
      if (preset.isActive(selectedPreset)) settingsColorScheme.selectedColor
      else settingsColorScheme.unselectedColor,
      animationSpec = tween(700),
      label = ""
    )

    // The configured widths are animated as plain floats and converted through pxToDp with the
    // current density when the border is drawn.
    val borderWidth = animateFloatAsState(
      if (preset.isActive(selectedPreset)) settingsConfiguration.borderWidthSelected
      else settingsConfiguration.borderWidthUnselected,
      animationSpec = tween(700),
      label = ""
    )

    val density = LocalDensity.current
    Box(
      modifier = Modifier
        .size(64.dp)
        .clip(RoundedCornerShape(12.dp))
        .border(
          pxToDp(borderWidth.value, density),
          color = enabledBorderColor.value,
          shape = RoundedCornerShape(12.dp)
        )
    ) {
      // The drawable is drawn first, so the WebView layered above covers it once visible; while
      // the WebView stays invisible, only the drawable shows.
      if (drawable != null) {
        DrawableImageView(drawable = drawable)
      }
      SettingsPresetWebView(preset = preset, isSelected = preset.isActive(selectedPreset), theme = settingsConfiguration)
    }
    Text(
      modifier = Modifier.padding(top = 8.dp),
      text = StringUtils.getString(context, titleId),
      fontSize = 12.sp,
      textAlign = TextAlign.Center,
      color = enabledTextColor.value
    )
    // The radio button and the column click report the same preset, so either one selects it.
    RadioButton(
      selected = preset.isActive(selectedPreset),
      onClick = { onClick.invoke(preset) },
      modifier = Modifier.size(32.dp),
      colors = RadioButtonDefaults.colors(
        selectedColor = settingsColorScheme.selectedColor,
        unselectedColor = settingsColorScheme.unselectedTextColor
      )
    )
  }
}

@Composable
internal fun SettingsPresetWebView(
  preset: SettingsMenuPreset,
  isSelected: Boolean,
  theme: SettingsTheme
) {
  // Here any preset other than VERTICAL maps to the horizontal URL, the mirror of the fallback in
  // SettingsPresetItem.
  val url = when (preset) {
    SettingsMenuPreset.VERTICAL -> theme.verticalScrollPreset
    else -> theme.horizontalScrollPreset
  }

  // Update runs after creation and again on recomposition with new arguments. It rebuilds the
  // asset loader, syncs JavaScript to isSelected, hides the view and installs a fresh
  // PresetWebViewClient before reloading, so only a selected preset becomes visible again when its
  // page finishes.
  AndroidView(
    factory = { context ->
      with(WebView(context)) {
        layoutParams = ViewGroup.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.MATCH_PARENT
        )
        // JavaScript runs only in the selected preset's page; file and content access stay off,
        // and bundled pages are reached through the asset loader installed in update.
        settings.javaScriptEnabled = isSelected

        settings.setAllowFileAccessFromFileURLs(false)
        settings.setAllowUniversalAccessFromFileURLs(false)
        settings.allowFileAccess = false
        settings.allowContentAccess = false

        InstrumentInjector.trackWebView(this)

        // This first load uses the default client; AndroidView then calls update, which installs
        // the asset-serving client and loads the same URL again.
        loadUrl(url)
        this
      }
    },
    update = { webView: WebView ->

      // Serves the bundled preset assets under the "/assets/" path.
      val paths = WebViewAssetLoader.Builder().addPathHandler(
        "/assets/",
        WebViewAssetLoader.AssetsPathHandler(webView.context)
      ).build()

      webView.settings.javaScriptEnabled = isSelected
      webView.visibility = View.INVISIBLE
      InstrumentInjector.setWebViewClient(
        webView,
        PresetWebViewClient(isSelected, webView, paths)
      )
      InstrumentInjector.trackWebView(webView)
      webView.loadUrl(url)
    })
}

@Composable
internal fun ResourceImageView(
  modifier: Modifier = Modifier,
  @DrawableRes resourceId: Int
) {
  // The resource is set in factory and again in update, so a changed resourceId on recomposition
  // replaces the image.
  AndroidView(
    factory = {
      return@AndroidView ImageView(it).apply {
        InstrumentInjector.Resources_setImageResource(this, resourceId)
      }
    },
    update = {
      InstrumentInjector.Resources_setImageResource(it, resourceId)
    },
    modifier = modifier
  )
}

@Composable
fun DrawableImageView(
  modifier: Modifier = Modifier,
  drawable: Drawable
) {
  // The image is set again in update, so a new drawable passed on recomposition replaces the one
  // shown.
  AndroidView(
    factory = {
      return@AndroidView ImageView(it).apply {
        setImageDrawable(drawable)
      }
    },
    update = {
      it.setImageDrawable(drawable)
    },
    modifier = modifier
  )
}

@Composable
fun SettingsFieldWithSwitch(
  value: Boolean,
  @StringRes label: Int,
  horizontalPadding: Dp,
  isEnabled: Boolean = true,
  onClick: (Boolean) -> Unit
) {
  val settingsColorScheme = UiTheme.colors.settingsColorScheme

  // A medium-weight device sans-serif font for the label, rebuilt on each composition.
  val fontFamily =
    FontFamily(Font(DeviceFontFamilyName("sans-serif-medium"), FontWeight.Medium))

  Row(
    modifier = Modifier.padding(end = 8.dp),
    verticalAlignment = Alignment.CenterVertically
  ) {
    // weight(1f) lets the label take the remaining width, pushing the switch to the end of the
    // row.
    Text(
      text = StringUtils.getString(LocalContext.current, label),
      fontSize = 16.sp,
      fontFamily = fontFamily,
      color = settingsColorScheme.titleTextColor,
      modifier = Modifier
        .weight(1f)
        .padding(horizontal = horizontalPadding)
    )
    // The switch only reports the new checked state; the caller must feed it back through value
    // for the switch to change.
    Switch(
      checked = value,
      enabled = isEnabled,
      onCheckedChange = { onClick.invoke(it) },
      colors = SwitchDefaults.colors(
        checkedThumbColor = settingsColorScheme.selectedColor
      ),
      modifier = Modifier.height(28.dp)
    )
  }
}

@Composable
fun SettingsIconButton(
  icon: Int,
  value: Boolean,
  theme: SettingsTheme,
  isEnabled: Boolean = true,
  click: () -> Unit
) {
  val settingsColorScheme = UiTheme.colors.settingsColorScheme
  // The base icon color is the state list's default, or white when the theme has no state list.
  val uiEnabledColor = theme.iconColorState?.defaultColor ?: android.graphics.Color.WHITE
  // Looks up the color for the enabled and activated state, with white when nothing matches; falls
  // back to uiEnabledColor when there is no state list.
  val iconEnabledColor = theme.iconColorState?.getColorForState(
    intArrayOf(android.R.attr.state_enabled, android.R.attr.state_activated),
    android.graphics.Color.WHITE
  ) ?: uiEnabledColor

  // A negative attribute id matches the not-enabled state.
  val iconDisabledColor = theme.iconColorState?.getColorForState(
    intArrayOf(-android.R.attr.state_enabled),
    android.graphics.Color.WHITE
  ) ?: uiEnabledColor

  // A selected button gets a filled rounded background in the selected color; an unselected one
  // stays transparent.
  IconButton(
    modifier = Modifier
      .padding(end = 8.dp)
      .background(
        if (value) settingsColorScheme.selectedColor else Color.Transparent,
        shape = RoundedCornerShape(14.dp)
      )
      .size(48.dp),
    enabled = isEnabled,
    onClick = click
  ) {
    // With dynamic color, the Icon keeps its default tint instead of the theme's state colors.
    if (theme.enableDynamicColor) {
      Icon(
        painter = painterResource(id = icon),
        contentDescription = null,
        modifier = Modifier.padding(12.dp)
      )
    } else {
      // When disabled, the icon uses iconDisabledColor whatever value is; when enabled, it takes
      // iconEnabledColor if value is true and uiEnabledColor otherwise, with the ARGB int wrapped
      // in a Compose Color.
      Icon(
        painter = painterResource(id = icon),
        contentDescription = null,
        modifier = Modifier.padding(12.dp),
        tint = Color(
          if (isEnabled) if (value) iconEnabledColor else uiEnabledColor
          else iconDisabledColor
        )
      )
    }
  }
}
