/*
 * Chooses a full-screen page fragment for each GeekFile in the given list, picking the fragment
 * kind from the file's type() value. The adapter keeps the caller's list itself, so getCount reads
 * its current size on each call.
 */
package com.ralvevex.app2449.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.ralvevex.app2449.fragment.gallery.FullscreenGalleryImageFragment;
import com.ralvevex.app2449.fragment.gallery.FullscreenGalleryVideoFragment;
import com.ralvevex.app2449.fragment.gallery.FullscreenGalleryYoutubeFragment;
import com.ralvevex.app2449.model.file.GeekFile;

import java.util.List;

public class FullScreenImageGalleryAdapter extends FragmentStatePagerAdapter {

    private final List<GeekFile> mFiles;

    public FullScreenImageGalleryAdapter(FragmentManager fragmentManager, List<GeekFile> files) {
        super(fragmentManager);
        mFiles = files;
    }

    @Override
    public Fragment getItem(int position) {
        GeekFile geekFile = mFiles.get(position);
        // Type 1 gets a video fragment built from the whole file and type 6 a YouTube fragment
        // built from its URL. Every other type gets an image fragment built from the image name.
        switch (geekFile.type()) {
            case 1:
                return FullscreenGalleryVideoFragment.newInstance(geekFile);
            case 6:
                return FullscreenGalleryYoutubeFragment.newInstance(geekFile.getYoutubeUrl());
            default:
                return FullscreenGalleryImageFragment.newInstance(geekFile.imageName());

        }

    }

    @Override
    public int getCount() {
        return mFiles.size();
    }

}
