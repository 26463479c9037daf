package app.theme;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.ColorInt;

import com.evmero.kidsecure.R;

import androidx.core.graphics.ColorUtils;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialAttributes;

/**
 * Applies the theme's elevation overlay colors to surface colors.
 */
public final class ElevationOverlayProvider {

    /** Alpha of the accent color composited over the overlay. */
    public static final int OVERLAY_ALPHA = (int) Math.round(5.1);

    // Whether the theme enables elevation overlays.
    public final boolean enabled;

    // The elevation overlay color.
    public final int overlayColor;

    // The elevation overlay accent color.
    public final int accentColor;

    // The theme's surface color; only this color gets an overlay.
    public final int surfaceColor;

    /**
     * Divides the elevation before the log curve; zero or negative disables the overlay.
     */
    public final float density;

    /**
     * Reads the overlay attributes from the theme of the given context.
     *
     * @param context the themed context to read the attributes from.
     */
    public ElevationOverlayProvider(Context context) {
        this.enabled = MaterialAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
        this.overlayColor = MaterialColors.getColor(context, R.attr.elevationOverlayColor, 0);
        this.accentColor = MaterialColors.getColor(context, R.attr.elevationOverlayAccentColor, 0);
        this.surfaceColor = MaterialColors.getColor(context, R.attr.colorSurface, 0);
        this.density = context.getResources().getDisplayMetrics().density;
    }

    /**
     * Calculates the overlaid color of a surface at the given elevation.
     *
     * <p>Colors other than the surface color are returned unchanged.
     */
    @ColorInt
    public int compositeOverlay(@ColorInt int surfaceColor, float elevation) {

        // Early exit if the theme doesn't want to be overlaid.
        if (!enabled) {
            return surfaceColor;
        }

        // Early exit if compositing overlay on top of a non-surface color.
        if (ColorUtils.setAlphaComponent(surfaceColor, 255 /* alpha */) != this.surfaceColor) {
            return surfaceColor;
        }

        // Example: elevation 8 at density 2 gives log1p(4) ≈ 1.609, times 4.5 plus 2 ≈ 9.24, so
        // about 0.092. Reaching the 1.0 cap needs log1p near 21.8, so in practice it stays small.
        float overlayAlphaFraction =
                (this.density <= 0 || elevation <= 0)
                        ? 0
                        : Math.min(((float) Math.log1p(elevation / this.density) * 4.5F + 2.0F) / 100.0F, 1.0F);

        // Kept so a translucent surface stays as translucent after compositing.
        final int originalColorAlpha = Color.alpha(surfaceColor);

        // Compute the overlay color without the accented color overlay.
        int compositeColor =
                MaterialColors.layer(
                        ColorUtils.setAlphaComponent(surfaceColor, 255), overlayColor, overlayAlphaFraction);

        // Composite the accent color with reduced opacity over the overlay color.
        if (overlayAlphaFraction > 0 && accentColor != android.graphics.Color.TRANSPARENT) {
            compositeColor =
                    ColorUtils.compositeColors(
                            ColorUtils.setAlphaComponent(accentColor, /* alpha= */ OVERLAY_ALPHA),
                            compositeColor);
        }

        // Comparison and mixing used the color forced opaque; the input alpha is restored only
        // here.
        return ColorUtils.setAlphaComponent(compositeColor, originalColorAlpha);
    }
}
