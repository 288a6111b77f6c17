/*
 * Chooses between a downloaded brand logo and the bundled default logo for an ImageView or a
 * BrandPlaceholderView. Both overloads share one test: a custom logo needs a non-empty image name
 * and local path, an existing file and the WRITE_EXTERNAL_STORAGE permission. When any part fails,
 * the bundled logo is shown instead.
 */
package com.ralvevex.app2449.util;

import android.Manifest;
import android.content.Context;
import android.widget.ImageView;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.model.settings.AppBrand;
import com.ralvevex.app2449.util.permission.PermissionHelper;
import com.ralvevex.app2449.view.BrandPlaceholderView;

import java.io.File;

public class AppLogoHelper {

    /**
     * Returns a File only when both the brand image name and its local path are non-empty; it does
     * not check that the file exists, so callers must.
     */
    private static File logoFile(Context context, MenuController menuController) {
        File logoFile = null;
        AppBrand appBrand = menuController.appConfigStorage().appBrand();
        String imagePath = appBrand.localImagePath(context);
        boolean hasCustomLogo = !Utils.isEmpty(appBrand.imageName()) && !Utils.isEmpty(imagePath);
        if (hasCustomLogo) {
            logoFile = new File(imagePath);
        }
        return logoFile;
    }

    public static void initLogo(ImageView logoView, MenuController menuController) {
        Context context = logoView.getContext();
        File logoFile = logoFile(context, menuController);
        // Each condition guards the next read: a missing file or a missing storage permission
        // falls back to the bundled logo instead of failing to load.
        if (logoFile != null
                && logoFile.exists()
                && PermissionHelper.Companion.isPermissionGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // The white placeholder is shown while the image downloader loads the local file into
            // the view.
            menuController.getImageDownloader().downloadArtyGeekImage(
                    logoFile,
                    R.drawable.image_placeholder_white,
                    logoView);
        } else {
            logoView.setImageResource(R.drawable.logo);
        }
    }

    public static void initLogo(BrandPlaceholderView logoView, MenuController menuController) {
        Context context = logoView.getContext();
        File logoFile = logoFile(context, menuController);
        if (logoFile != null
                && logoFile.exists()
                && PermissionHelper.Companion.isPermissionGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // The view receives the downloader and loads the file itself, rather than this helper
            // loading the image into it.
            logoView.setLogoFile(logoFile, menuController.getImageDownloader());
        } else {
            logoView.setLogoDrawable(R.drawable.logo);
        }
    }
}
