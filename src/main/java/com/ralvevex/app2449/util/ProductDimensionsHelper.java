/*
 * Builds a product's option pickers. It groups the options of every dimension with positive
 * quantity by option name, and it sets each option's picker state: 0 for selected, 1 for normal, 2
 * for disabled. The state depends on the current selections and on which dimensions pair two
 * options together. Option objects are changed in place, so a later dimension can overwrite a
 * state set while handling an earlier one. The view methods then turn a state into background,
 * tint, text color and clickability for plain text pickers, color swatches, and the "substance"
 * variants that also color a background stroke.
 */
package com.ralvevex.app2449.util;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.model.shop.DimensionsModel;
import com.ralvevex.app2449.model.shop.productdetails.Dimension;
import com.ralvevex.app2449.model.shop.productdetails.Option;
import com.ralvevex.app2449.model.shop.productdetails.ProductModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import timber.log.Timber;

// Picker value states: 0 - selected, 1 - normal, 2 - disabled.
public class ProductDimensionsHelper {

    private static final float TABLET_ALPHA = 20.0f;
    private static final String WHITE_COLOR = "#ffffff";

    /**
     * Each DimensionsModel gets an index in the map's key order. HashMap does not fix that order,
     * so indices need not follow the product's own order of option names.
     */
    public static List<DimensionsModel> getDimensionsModels(ProductModel productModel, List<Option> selectedOptions) {
        List<DimensionsModel> dimensions = new ArrayList<>();
        HashMap<String, List<Option>> data = groupDataIntoHashMap(productModel, selectedOptions);
        int counter = 0;
        for (String key : data.keySet()) {
            List<Option> options = data.get(key);
            dimensions.add(new DimensionsModel(counter++, key, options));
        }
        return dimensions;
    }

    /**
     * Returns the first dimension whose options include every selected option, or null if none
     * does. With an empty selection containsAll is always true, so the first dimension is
     * returned.
     */
    public static Dimension getDimensionByOption(ProductModel productModel, List<Option> selectedOptions) {
        for (Dimension dimension : productModel.getDimensions()) {
            if (dimension.getOptions().containsAll(selectedOptions)) {
                return dimension;
            }
        }
        return null;
    }

    private static HashMap<String, List<Option>> groupDataIntoHashMap(ProductModel productModel, List<Option> selectedOptions) {
        List<Dimension> dimensions = productModel.getDimensions();
        HashMap<String, List<Option>> optionsMap = new HashMap<>();
        for (Dimension dimension : dimensions) {
            // Dimensions with zero or negative quantity are skipped here, so their options never
            // reach the picker. Their entries are still used later when testing whether two
            // options are paired.
            if (dimension.getQuantity() <= 0) {
                continue;
            }
            group(dimension, optionsMap, selectedOptions, dimensions);
        }

        // With exactly one selection, every other option under that selection's name is reset to
        // normal, so the user can still switch to another value in the same picker.
        if (selectedOptions != null && selectedOptions.size() == 1) {
            String name = selectedOptions.get(0).getName();
            // The name must be in the map. If no dimension with positive quantity carries it, get
            // returns null and the loop in setupState throws NullPointerException.
            List<Option> options = optionsMap.get(name);
            setupState(options, name, 1);
            for (Option option : options) {
                // setupState above reset the whole list to normal, so the selection itself is put
                // back to selected.
                if (option.equals(selectedOptions.get(0))) {
                    option.setPickerValueState(0);
                }
            }
        }
        return optionsMap;
    }

    /**
     * Adds this dimension's options to the name-keyed map, then sets the picker state of this
     * dimension's own option objects.
     */
    private static void group(Dimension dimension, HashMap<String, List<Option>> optionsMap, List<Option> selectedOptions,
                              List<Dimension> dimensions) {
        List<Option> options = dimension.getOptions();
        for (final Option option : options) {
            String optionName = option.getName();
            if (optionsMap.containsKey(optionName)) {
                List<Option> storedOptions = optionsMap.get(optionName);
                // contains uses equals, so an option shared by several dimensions is listed once,
                // as the first instance met.
                if (!storedOptions.contains(option)) {
                    storedOptions.add(option);
                }
            } else {
                List<Option> listForKey = new ArrayList<>();
                listForKey.add(option);
                optionsMap.put(optionName, listForKey);
            }
        }
        // Quantity is already positive when called from groupDataIntoHashMap, so from there only
        // isOutOfStock disables the whole dimension.
        if (dimension.getQuantity() == 0 || dimension.isOutOfStock()) {
            setupState(options, 2);
        } else {
            setOptionsState(options, selectedOptions, dimensions);
        }
    }

    /**
     * States outside 0 to 2 change nothing. Only the selected state passes a real color to the
     * stroke; normal and disabled pass -1.
     */
    public static void setSubstanceTextValueState(View optionBackground, TextView editText, int state, int color) {
        switch (state) {
            case 0:
                setupSubstanceText(optionBackground, editText, color, true);
                break;
            case 1:
                setupSubstanceText(optionBackground, editText, -1, true);
                break;
            case 2:
                // Only the disabled state sets the text color; selected and normal leave the
                // current text color as it is.
                editText.setTextColor(ContextCompat.getColor(editText.getContext(), R.color.text_dimension_item_disable));
                setupSubstanceText(optionBackground, editText, -1, false);
                break;
        }
    }

    private static void setupSubstanceText(View optionBackground, TextView editText, int color, boolean isActive) {
        ColorFilterHelper.colorifyBackgroundStroke(optionBackground, color);
        editText.setClickable(isActive);
    }

    /**
     * In the selected state the background is tinted with selectedColor and the text color is -1,
     * which is opaque white as an Android color int. Normal and disabled keep the -1 filter and
     * use resource colors for the text.
     */
    public static void setTextValueState(int state, TextView optionTextView, int selectedColor) {
        Drawable selector = PickerDrawableStorage.getNormalDrawable(optionTextView.getContext());

        switch (state) {
            case 0:
                setupTextOption(optionTextView, selector, selectedColor, -1, true);
                break;
            case 1:
                setupTextOption(optionTextView, selector, -1, ContextCompat.getColor(optionTextView.getContext(),
                        R.color.text_blue_grey_2), true);
                break;
            case 2:
                setupTextOption(optionTextView, selector, -1, ContextCompat.getColor(optionTextView.getContext(),
                        R.color.text_dimension_item_disable), false);
                break;
        }
    }

    private static void setupTextOption(TextView previous, Drawable drawable, int filterColor, int textColor, boolean isClickable) {
        ColorFilterHelper.colorifyDrawable(drawable, filterColor);
        previous.setBackground(drawable);
        previous.setTextColor(textColor);
        previous.setClickable(isClickable);
    }

    public static void setSubstanceColorValueState(int state, int selectedColor, View optionBackground,
                                                   ImageView colorImageView, String hex) {
        // A swatch whose hex starts with the white prefix is drawn entirely by
        // isNeedSubstanceSetWhiteColor, and this method returns early.
        Drawable selector = PickerDrawableStorage.getColorNormalDrawable(colorImageView.getContext());
        boolean isWhiteColor = isNeedSubstanceSetWhiteColor(colorImageView, optionBackground,
                PickerDrawableStorage.getColorNormalWhiteDrawable(colorImageView.getContext()),
                PickerDrawableStorage.getColorDisableWhiteDrawable(colorImageView.getContext()),
                hex, state, selectedColor);
        if (isWhiteColor) {
            return;
        }
        switch (state) {
            case 0:
                ColorFilterHelper.colorifyBackgroundStroke(optionBackground, selectedColor);
                setupSubstanceOptionColor(optionBackground, colorImageView, selectedColor, hex, selector, true);
                break;
            case 1:
                setupSubstanceOptionColor(optionBackground, colorImageView, -1, hex, selector, true);
                break;
            case 2:
                // The disabled swatch is drawn at alpha 20 out of 255.
                selector.setAlpha((int) TABLET_ALPHA);
                setupSubstanceOptionColor(optionBackground, colorImageView, -1, hex, selector, false);
                break;
        }
    }

    private static void setupSubstanceOptionColor(View optionBackground, ImageView colorImageView, int selectedColor,
                                                  String hex, Drawable drawable, boolean isActive) {
        // The drawable must be a LayerDrawable whose selected_background layer is a
        // GradientDrawable, or the casts throw ClassCastException. That layer is filled with the
        // option's color and given a 2-pixel black stroke.
        LayerDrawable colorBakground = (LayerDrawable) drawable;
        GradientDrawable selectedBg = (GradientDrawable) colorBakground.findDrawableByLayerId(R.id.selected_background);
        selectedBg.setColor(ColorHelper.parseColor(hex));
        selectedBg.setStroke(2, Color.BLACK); //TODO look for  stroke and color
        colorImageView.setImageDrawable(drawable);
        colorImageView.setClickable(isActive);
    }

    /**
     * Loads all five picker drawables on every call, although a white or non-white swatch uses
     * only some of them.
     */
    public static void setColorValueState(int state, ImageView optionColor, String hex) {
        Drawable selector = PickerDrawableStorage.getColorNormalDrawable(optionColor.getContext());
        Drawable normalDrawable = PickerDrawableStorage.getColorNormalWhiteDrawable(optionColor.getContext());
        Drawable disableDrawable = PickerDrawableStorage.getColorDisableWhiteDrawable(optionColor.getContext());
        Drawable selectedDrawable = PickerDrawableStorage.getColorSelectedWhiteDrawable(optionColor.getContext());
        Drawable defaultSelectorDrawable = PickerDrawableStorage.getColorSelectedColorDrawable(optionColor.getContext());

        boolean isWhiteColor = isNeedSetWhiteColor(optionColor, state, selectedDrawable, normalDrawable, disableDrawable, hex);
        if (isWhiteColor) {
            return;
        }
        switch (state) {
            case 0:
                // Selected non-white swatches use the separate selected-color drawable; normal and
                // disabled share the normal selector.
                setBlueberryColor(optionColor, defaultSelectorDrawable, hex, true);
                break;
            case 1:
                setBlueberryColor(optionColor, selector, hex, true);
                break;
            case 2:
                selector.setAlpha((int) TABLET_ALPHA);
                setBlueberryColor(optionColor, selector, hex, false);
                break;
        }
    }

    private static void setBlueberryColor(ImageView optionColor, Drawable drawable, String hex, boolean isActive) {
        LayerDrawable colorBakground = (LayerDrawable) drawable;
        GradientDrawable selectedBg = (GradientDrawable) colorBakground.findDrawableByLayerId(R.id.selected_background);
        selectedBg.setColor(ColorHelper.parseColor(hex));
        selectedBg.setStroke(2, Color.BLACK); //TODO look for  stroke and color
        optionColor.setImageDrawable(drawable);
        optionColor.setClickable(isActive);
    }

    private static boolean isNeedSetWhiteColor(ImageView optionColor, int state, Drawable selectedDrawable,
                                               Drawable normalDrawable, Drawable disableDrawable, String hex) {
        // The prefix test is case-sensitive: "#ffffff" and "#ffffff80" take the white path, but
        // "#FFFFFF" does not. A null hex throws. Any hex on the white path returns true even for
        // an unknown state, in which case nothing is drawn.
        if (hex.startsWith(WHITE_COLOR)) {
            switch (state) {
                case 0:
                    setupWhiteColor(optionColor, selectedDrawable, true);
                    break;
                case 1:
                    setupWhiteColor(optionColor, normalDrawable, true);
                    break;
                case 2:
                    setupWhiteColor(optionColor, disableDrawable, false);
                    break;
            }
            return true;
        }
        return false;
    }

    private static void setupWhiteColor(ImageView optionColor, Drawable selectedDrawable, boolean clickable) {
        optionColor.setImageDrawable(selectedDrawable);
        optionColor.setClickable(clickable);
    }

    private static boolean isNeedSubstanceSetWhiteColor(ImageView optionColor, View optionBackground, Drawable normalDrawable,
                                                        Drawable disableDrawable, String hex, int state, int selectedColor) {
        if (hex.startsWith(WHITE_COLOR)) {
            switch (state) {
                // Selected and normal white swatches both show the normal white drawable. Only the
                // stroke color marks the selection.
                case 0:
                    ColorFilterHelper.colorifyBackgroundStroke(optionBackground, selectedColor);
                    setupSubstanceWhiteColor(optionBackground, optionColor, normalDrawable, selectedColor, true);
                    break;
                case 1:
                    setupSubstanceWhiteColor(optionBackground, optionColor, normalDrawable, selectedColor, true);
                    break;
                case 2:
                    setupSubstanceWhiteColor(optionBackground, optionColor, disableDrawable, selectedColor, false);
                    break;
            }
            return true;
        }
        return false;
    }

    private static void setupSubstanceWhiteColor(View optionBackground, ImageView optionColor, Drawable normalDrawable,
                                                 int selectedColor, boolean clickable) {
        optionColor.setImageDrawable(normalDrawable);
        optionColor.setClickable(clickable);
    }

    /**
     * With selections, an option is selected if it matches a selection, disabled if some selection
     * of another name is never paired with it, and normal otherwise. Without selections, all
     * options are set to normal.
     */
    private static void setOptionsState(List<Option> options, List<Option> selectedOptions, List<Dimension> dimensions) {
        if (!Utils.isEmpty(selectedOptions)) {
            for (Option option : options) {
                // Each option starts as normal and is checked against every selection in turn.
                int state = 1;
                for (Option selectedOption : selectedOptions) {
                    if (selectedOption.equals(option)) {
                        state = 0;
                        // Stopping at a match keeps later selections from overriding the selected
                        // state.
                        break;
                    }
                    // A selection with a different name disables this option if no dimension holds
                    // both. For example, with selections Red and M, option L is disabled when no
                    // dimension contains Red and L. A later selection never sets the state back to
                    // 1.
                    if (!selectedOption.getName().equals(option.getName())
                            && !isOptionUseWithSelected(dimensions, selectedOption, option)) {
                        state = 2;
                    }
                }
                option.setPickerValueState(state);
            }
        } else {
            // Called with a null selection, this sets every option to normal.
            setupState(dimensions, options, null);
        }
    }

    private static void setupState(List<Option> options, int state) {
        for (Option option : options) {
            option.setPickerValueState(state);
        }
    }

    private static void setupState(List<Option> currentOptions, String name, int state) {
        for (Option option : currentOptions) {
            if (option.getName().equals(name)) {
                option.setPickerValueState(state);
            }
        }
    }

    /**
     * If selectedOption is in the list, it becomes selected and the others normal. If it is not,
     * each option is normal when some dimension pairs it with selectedOption, and disabled
     * otherwise.
     */
    private static void setupState(List<Dimension> dimensions, List<Option> options, Option selectedOption) {
        final boolean isOptionExist = options.contains(selectedOption);
        for (Option option : options) {
            if (selectedOption != null) {
                if (isOptionExist) {
                    setupSelectedState(selectedOption, option);
                } else {
                    setupDisableState(options, option, dimensions, selectedOption);
                }
            } else {
                option.setPickerValueState(1);
            }
        }
    }

    private static void setupDisableState(List<Option> options, Option option, List<Dimension> dimensions, Option selectedOption) {
        if (options.contains(option) && isOptionUseWithSelected(dimensions, selectedOption, option)) {
            option.setPickerValueState(1);
        } else {
            option.setPickerValueState(2);
        }
    }

    private static void setupSelectedState(Option selectedOption, Option option) {
        if (selectedOption.equals(option)) {
            option.setPickerValueState(0);
        } else {
            option.setPickerValueState(1);
        }
    }

    /**
     * Counts the dimensions holding both options, using the full list, so out-of-stock and
     * zero-quantity dimensions also count as a pairing.
     */
    private static boolean isOptionUseWithSelected(List<Dimension> dimensions, Option selectedOption, Option option) {
        int counter = 0;
        for (Dimension dimension : dimensions) {
            List<Option> options = dimension.getOptions();
            if (options.contains(selectedOption) && options.contains(option)) {
                counter++;
            }
        }
        Timber.d("ShopCounter%s", counter);
        return counter > 0;
    }
}
