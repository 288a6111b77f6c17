/*
 * Shows one YouTube link full screen. newInstance stores the link in the fragment's arguments, and
 * onCreateView inflates the fullscreen layout. onViewCreated then reads the link back and binds it
 * to the YouTubeView in that layout, so without arguments from newInstance nothing is bound.
 */
package com.ralvevex.app2449.fragment.gallery

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.ralvevex.app2449.R
import com.ralvevex.app2449.view.YouTubeView

class FullscreenGalleryYoutubeFragment : Fragment() {

    companion object {
        private const val YOUTUBE_LINK_EXTRA = "YOUTUBE_LINK_EXTRA"

        @JvmStatic
        fun newInstance(youtubeLink: String): FullscreenGalleryYoutubeFragment {
            val instance = FullscreenGalleryYoutubeFragment()
            val argumentsBundle = Bundle()
            argumentsBundle.putString(YOUTUBE_LINK_EXTRA, youtubeLink)
            instance.arguments = argumentsBundle
            return instance
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.fragment_fullscreen_web_view, container, false)!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            // The lookup goes through the fragment's own view, which onCreateView has already
            // returned by the time onViewCreated runs.
            val youTubeView: YouTubeView = this.view.findViewById(R.id.youtubeView)
            youTubeView.bind(it.getString(YOUTUBE_LINK_EXTRA))
        }
    }
}
