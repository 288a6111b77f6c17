/*
 * Declares the image-loading operations that fill an ImageView. Images are addressed by local
 * file, by tech image id, by full URL or by simple URL, with optional placeholder or error
 * drawable resource ids and an optional target height and width. prefetchArtyGeekImage takes only
 * an id and no view.
 */
package com.ralvevex.app2449.component.network;

import android.widget.ImageView;

import java.io.File;

public interface ImageDownloader {
    
    public void downloadArtyGeekImage(File file, int placeHolderDrawableId, ImageView target);
    
    public void downloadArtyGeekImage(String techImageId, ImageView target);
    
    public void downloadArtyGeekImage(String techImageId, int placeHolderDrawableId, ImageView target);

	public void downloadArtyGeekImage(String techImageId, int height, int width, ImageView target);

    public void downloadArtyGeekCenterCropImage(String imageUrl, int errorDrawableId, ImageView target);

    public void downloadResizedArtyGeekImage(String techImageId, int height, int width, ImageView target);
    
    public void downloadResizedArtyGeekImage(String techImageId, int height, int width, 
        int placeHolderDrawableId, ImageView target);

    public void downloadSimpleImage(String url, int placeHolderDrawableId, ImageView target);
    
    void prefetchArtyGeekImage(String techImageId);
}
