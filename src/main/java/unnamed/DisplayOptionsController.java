/*
 * Drives the reader's display options panel, which has a brightness seek bar, an auto-brightness
 * toggle and a font size control. The constructor looks up the views and restores the font scale
 * and brightness, then applies them and attaches listeners. Brightness comes from
 * SharedPreferences, or else from the window's current override, or else from the system setting.
 * applyScreenBrightness pushes a level to the window and a dimming overlay, and applyFontScale
 * pushes a scale to the article web view. The font scale is written back to preferences on every
 * change, while the brightness keys are only read in this class.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.solvirel.app.articles.ArticleReaderFragment;
import com.solvirel.app.articles.ArticleWebView;
import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.StyledToggleButton;
import com.solvirel.app.ui.UpDownControl;

import component.SolvirelImageView;

public final class DisplayOptionsController {
    public final Activity activity;
    public final StyledToggleButton autoBrightnessToggle;
    public final TextView brightnessLabel;
    public final SolvirelImageView brightnessIcon;
    public final SeekBar brightnessSeekBar;
    public final View displayOptionsLayout;
    public final TextView fontSizeLabel;
    public final UpDownControl fontSizeControl;
    /**
     * Nothing clamps this value directly. The step buttons stop working once it reaches 1.35 going
     * up or 0.65 going down.
     */
    public float fontScale;
    public final Animation flyInAnimation;
    public final Animation flyOutAnimation;
    public final View overlayView;
    public final ArticleReaderFragment readerFragment;
    public final SharedPreferences prefs;
    public final ReaderTheme theme = ReaderTheme.DEFAULT;

    public DisplayOptionsController(View view, FragmentActivity activity, SharedPreferences sharedPreferences, ArticleReaderFragment articleReaderFragment) {
        this.activity = activity;
        this.prefs = sharedPreferences;
        this.readerFragment = articleReaderFragment;
        this.overlayView = view.findViewById(R.id.overlayBrightness);
        this.displayOptionsLayout = view.findViewById(R.id.layoutDisplayOptions);
        this.brightnessIcon = (SolvirelImageView) view.findViewById(R.id.brightnessIcon);
        this.brightnessSeekBar = (SeekBar) view.findViewById(R.id.seekBarBrightness);
        this.brightnessLabel = (TextView) view.findViewById(R.id.brightnessLabel);
        this.autoBrightnessToggle = (StyledToggleButton) view.findViewById(R.id.toggleButtonAutoBrightness);
        this.fontSizeLabel = (TextView) view.findViewById(R.id.fontSizeLabel);
        this.fontSizeControl = (UpDownControl) view.findViewById(R.id.fontSizeControl);
        this.flyInAnimation = AnimationUtils.loadAnimation(activity, R.anim.fly_in_from_top);
        this.flyOutAnimation = AnimationUtils.loadAnimation(activity, R.anim.fly_out_to_top);
        this.fontScale = sharedPreferences.getFloat("fontScale", 1.0f);
        // Writes the value just read straight back to preferences and updates the buttons and web
        // view, so the controls match before any user input.
        applyFontScale(this.fontScale);
        this.fontSizeControl.setOnValueChangedListener(new FontScaleListener(this));
        // The listener is attached before the progress is restored below, so those setProgress
        // calls also reach it, which Android reports with fromUser false.
        this.brightnessSeekBar.setOnSeekBarChangeListener(new SeekBarListener(0, this));
        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        // A saved brightness wins over the other sources. With auto brightness saved, the bar
        // keeps the saved level but the bar and icon are disabled, and -1 hands the window to the
        // system.
        if (sharedPreferences.contains("brightness")) {
            int brightness = sharedPreferences.getInt("brightness", 100);
            this.brightnessSeekBar.setProgress(brightness);
            boolean autoBrightness = sharedPreferences.getBoolean("auto_brightness", false);
            this.autoBrightnessToggle.setChecked(autoBrightness);
            this.brightnessSeekBar.setEnabled(!autoBrightness);
            this.brightnessIcon.setEnabled(!autoBrightness);
            applyScreenBrightness(!autoBrightness ? brightness : -1);
        } else if (attributes.screenBrightness > 0.0f) {
            int brightness = (int) (attributes.screenBrightness * 50.0f) + 50;
            this.brightnessSeekBar.setProgress(brightness);
            applyScreenBrightness(brightness);
            this.autoBrightnessToggle.setChecked(false);
        } else {
            this.brightnessSeekBar.setEnabled(false);
            this.autoBrightnessToggle.setChecked(true);
            this.brightnessIcon.setEnabled(true);
            try {
                this.brightnessSeekBar.setProgress(Settings.System.getInt(activity.getContentResolver(), "screen_brightness"));
            } catch (Settings.SettingNotFoundException e) {
                this.brightnessSeekBar.setProgress(100);
                Logger.logErrorWithCause("DisplayOptionsController", 1, "settings not found", e);
            }
            applyScreenBrightness(-1);
        }
        // This listener is added only after the toggle's initial checked state has been set above.
        this.autoBrightnessToggle.listeners.add(new AutoBrightnessListener(0, this));
        if (this.theme != ReaderTheme.DEFAULT) {
            this.autoBrightnessToggle.applyTheme(this.theme);
        }
        // For a non-default theme, one color list tints the seek bar's track, progress and thumb
        // and the icon drawable, and the labels take the theme's primary text color.
        if (this.theme != ReaderTheme.DEFAULT) {
            ReaderTheme readerTheme = this.theme;
            int textColor = readerTheme.getPrimaryTextArgb();
            this.brightnessLabel.setTextColor(textColor);
            ThemeColorList colors = readerTheme.controlColors();
            SeekBar seekBar = this.brightnessSeekBar;
            ColorStateList colorStateList = colors.getColors();
            seekBar.setProgressBackgroundTintList(colorStateList);
            seekBar.setProgressTintList(colorStateList);
            seekBar.setThumbTintList(colorStateList);
            this.brightnessIcon.getDrawable().setTintList(colorStateList);
            this.autoBrightnessToggle.applyTheme(readerTheme);
            this.fontSizeLabel.setTextColor(textColor);
            ViewThemeHelper.themeUpDownControl(this.fontSizeControl, colors, null);
        }
    }

    // -1 hands brightness back to the system; other values are a 0-100 level, dimmed further by the overlay
    public void applyScreenBrightness(int level) {
        Window window = this.activity.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        if (level == -1) {
            this.overlayView.setBackgroundColor(Color.TRANSPARENT);
            attributes.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        } else {
            // Above 50 the level maps linearly to window brightness: 100 gives 1.0 and 75 gives
            // 0.5. At 51 and below it stays at the floor of 0.02, so the window brightness never
            // reaches zero.
            attributes.screenBrightness = ((float) Math.max((level * 2) - 100, 2)) / 100.0f;
            // Below 50 the black overlay does the dimming, with alpha equal to (60 - 1.2*level)
            // percent of 255. Level 0 gives 153 and level 25 gives 76, while 50 or more leaves the
            // overlay transparent.
            float max = 60.0f - (((float) level) * 1.2f);
            if (max > 0.0f) {
                this.overlayView.setBackgroundColor(Color.argb((int) ((max * 255.0f) / 100.0f), 0, 0, 0));
            } else {
                this.overlayView.setBackgroundColor(Color.TRANSPARENT);
            }
        }
        // Changes to the LayoutParams take effect only once they are set back on the window.
        window.setAttributes(attributes);
    }

    public void applyFontScale(float scale) {
        Logger.logInfoWithTag("DisplayOptionsController", "Scale changed from " + this.fontScale + "" + scale + ", saving...");
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        this.prefs.edit().putFloat("fontScale", scale).apply();
        this.fontScale = scale;
        // Both limits are strict. At exactly 1.35 the increase button is disabled and only
        // decrease stays enabled, and at 0.65 it is the other way round.
        this.fontSizeControl.getIncreaseButton().setEnabled(this.fontScale < 1.35f);
        this.fontSizeControl.getDecreaseButton().setEnabled(this.fontScale > 0.65f);
        // With no fragment or no web view, the scale is still saved and the buttons are updated.
        ArticleReaderFragment articleReaderFragment = this.readerFragment;
        if (articleReaderFragment != null) {
            ArticleWebView webView = articleReaderFragment.webView;
            if (webView != null) {
                webView.setTextScale(this.fontScale);
            }
        }
    }
}
