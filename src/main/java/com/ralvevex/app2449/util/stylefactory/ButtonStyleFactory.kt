package com.ralvevex.app2449.util.stylefactory

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import android.support.annotation.ColorInt
import android.support.annotation.DrawableRes
import android.support.v4.content.ContextCompat
import android.support.v4.graphics.ColorUtils
import com.ralvevex.app2449.model.settings.BrandGradient
import com.ralvevex.app2449.util.ColorFilterHelper

/*
 * Button backgrounds and text colours built in code from the brand colour (Blueberry) or the
 * brand gradient (Substance): each has a default, a pressed (darker or filled) and, for the filled
 * ones, a disabled (grey) look.
 */

private const val CORNER_RADIUS_DP = 4f
private const val STROKE_WIDTH_DP = 1f
private const val PRESSED_DARKEN = 0.2f
private val DISABLED_COLOR = Color.parseColor("#BDBDBD")

private val PRESSED = intArrayOf(android.R.attr.state_pressed)
private val DISABLED = intArrayOf(-android.R.attr.state_enabled)
private val DEFAULT = intArrayOf()

private fun Resources.dp(value: Float): Int = Math.round(value * displayMetrics.density)

private fun darker(@ColorInt color: Int): Int = ColorUtils.blendARGB(color, Color.BLACK, PRESSED_DARKEN)

private fun Resources.roundedShape(): GradientDrawable =
        GradientDrawable().apply { cornerRadius = dp(CORNER_RADIUS_DP).toFloat() }

private fun Resources.filled(@ColorInt color: Int): GradientDrawable = roundedShape().apply { setColor(color) }

private fun Resources.gradient(colors: IntArray, orientation: GradientDrawable.Orientation): GradientDrawable =
        roundedShape().apply {
            this.orientation = orientation
            this.colors = colors
        }

/** A gradient in the shape of the given drawable resource, or a rounded one when there is none. */
private fun Resources.gradientShape(colors: IntArray, orientation: GradientDrawable.Orientation,
                                    @DrawableRes shapeRes: Int): Drawable {
    if (shapeRes == 0) return gradient(colors, orientation)
    val shape = getDrawable(shapeRes, null).mutate()
    if (shape is GradientDrawable) {
        shape.orientation = orientation
        shape.colors = colors
    } else {
        ColorFilterHelper.colorifyDrawable(shape, colors[0])
    }
    return shape
}

private fun states(normal: Drawable, pressed: Drawable, disabled: Drawable? = null): StateListDrawable =
        StateListDrawable().apply {
            addState(PRESSED, pressed)
            if (disabled != null) addState(DISABLED, disabled)
            addState(DEFAULT, normal)
        }

/** Outlined in the brand colour on a transparent ground; filled with it while pressed. */
fun borderedButtonBg(resources: Resources, @ColorInt color: Int): StateListDrawable {
    val normal = resources.roundedShape().apply { setStroke(resources.dp(STROKE_WIDTH_DP), color) }
    return states(normal, resources.filled(color))
}

/** Brand-coloured text that turns white while its bordered button is pressed. */
fun Int.borderedButtonTextColor(): ColorStateList =
        ColorStateList(arrayOf(PRESSED, DEFAULT), intArrayOf(Color.WHITE, this))

/** Filled with the brand colour, darker while pressed, grey when disabled. */
fun filledRoundedButtonBg(resources: Resources, @ColorInt color: Int): StateListDrawable =
        states(resources.filled(color), resources.filled(darker(color)), resources.filled(DISABLED_COLOR))

/** Filled with the brand gradient, darker while pressed, grey when disabled. */
@JvmOverloads
fun substanceButtonBg(resources: Resources, gradient: BrandGradient,
                      orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.LEFT_RIGHT,
                      @DrawableRes shapeRes: Int = 0): StateListDrawable {
    val colors = gradient.colors
    return states(resources.gradientShape(colors, orientation, shapeRes),
            resources.gradientShape(colors.map { darker(it) }.toIntArray(), orientation, shapeRes),
            resources.gradientShape(intArrayOf(DISABLED_COLOR, DISABLED_COLOR), orientation, shapeRes))
}

@JvmName("substanceButtonBgOf")
fun Resources.substanceButtonBg(gradient: BrandGradient,
                                orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.LEFT_RIGHT,
                                @DrawableRes shapeRes: Int = 0): StateListDrawable =
        substanceButtonBg(this, gradient, orientation, shapeRes)

/** A gradient outline on a white ground; filled with the gradient while pressed. */
fun substanceButtonStrokeBg(resources: Resources, gradient: BrandGradient): StateListDrawable {
    val orientation = GradientDrawable.Orientation.LEFT_RIGHT
    val stroke = resources.dp(STROKE_WIDTH_DP)
    val outline = LayerDrawable(arrayOf(resources.gradient(gradient.colors, orientation), resources.filled(Color.WHITE)))
    outline.setLayerInset(1, stroke, stroke, stroke, stroke)
    return states(outline, resources.gradient(gradient.colors, orientation))
}

@JvmName("substanceButtonStrokeBgOf")
fun Resources.substanceButtonStrokeBg(gradient: BrandGradient): StateListDrawable = substanceButtonStrokeBg(this, gradient)

/** The card of a Substance profile tab: the brand gradient in the given direction. */
fun substanceTabViewBg(resources: Resources, gradient: BrandGradient, orientation: GradientDrawable.Orientation): Drawable =
        resources.gradient(gradient.colors, orientation)

/** Same as the bordered button: outlined in the colour, filled with it while pressed. */
fun addButtonBackground(resources: Resources, @ColorInt color: Int): StateListDrawable = borderedButtonBg(resources, color)

/** Same as the bordered button's text: the colour, white while pressed. */
fun addButtonTextColor(@ColorInt color: Int): ColorStateList = color.borderedButtonTextColor()

/** The icon tinted in the brand colour, switched to the pressed icon while pressed. */
fun addAboutIcon(context: Context, @DrawableRes iconId: Int, @DrawableRes pressedIconId: Int, @ColorInt color: Int): Drawable {
    val icon = ContextCompat.getDrawable(context, iconId)!!
    ColorFilterHelper.colorifyDrawable(icon, color)
    return states(icon, ContextCompat.getDrawable(context, pressedIconId)!!)
}
